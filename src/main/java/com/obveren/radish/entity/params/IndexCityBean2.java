/*
 * Exposes city_code and city_name, which have getters only and are never assigned here.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class IndexCityBean2 implements Serializable {
    private String city_code;
    private String city_name;

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }
}
