/*
 * Serializable pair of strings, cityname and citycode, with plain getters and setters and no
 * checks; both are null until set.
 */
package com.obveren.radish.entity;

import java.io.Serializable;

public class CityBean implements Serializable {
    private String cityname;
    private String citycode;

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

}
