/*
 * Serializable pair of strings, name and adcode, with plain getters and setters and no checks;
 * both are null until set.
 */
package com.obveren.radish.entity;

import java.io.Serializable;

public class IndexCityBean implements Serializable {
    private String name;
    private String adcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

}
