/*
 * Holds a list of CityBean items for caching; the list stays null until set and is stored by
 * reference.
 */
package com.obveren.radish.entity;

import com.obveren.radish.ui.index.indexbar.CityBean;

import java.util.List;

/**
 * Item集合的缓存数据
 */

public class RememberCityBean {

    private List<CityBean> list;

    public List<CityBean> getList() {
        return list;
    }

    public void setList(List<CityBean> list) {
        this.list = list;
    }
}
