/*
 * Cache holder for train-ticket hot cities, wrapping one CityBeans object rather than a list; null
 * until set.
 */
package com.obveren.radish.entity;

import com.obveren.radish.ui.index.indexbar.CityBeans;

/**
 * 城市选择，火车票热点城市缓存
 */

public class RememberTrainTicketHotCityBean {
    private CityBeans cityBeans;

    public CityBeans getCityBeans() {
        return cityBeans;
    }

    public void setCityBeans(CityBeans cityBeans) {
        this.cityBeans = cityBeans;
    }
}
