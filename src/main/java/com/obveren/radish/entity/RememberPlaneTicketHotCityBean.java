/*
 * Cache holder for plane-ticket hot cities, wrapping one CityBeans object rather than a list; null
 * until set.
 */
package com.obveren.radish.entity;

import com.obveren.radish.ui.index.indexbar.CityBeans;

/**
 * Item集合的缓存数据，热门城市
 */

public class RememberPlaneTicketHotCityBean {
    private CityBeans cityBeans;

    public CityBeans getCityBeans() {
        return cityBeans;
    }

    public void setCityBeans(CityBeans cityBeans) {
        this.cityBeans = cityBeans;
    }
}
