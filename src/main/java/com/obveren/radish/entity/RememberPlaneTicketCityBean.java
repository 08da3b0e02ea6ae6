/*
 * Cache holder for the plane-ticket city list, a CityBean list that stays null until setList
 * assigns it.
 */
package com.obveren.radish.entity;

import com.obveren.radish.ui.index.indexbar.CityBean;

import java.util.List;

/**
 * Item集合的缓存数据机票
 */

public class RememberPlaneTicketCityBean {

    private List<CityBean> list;

    public List<CityBean> getList() {
        return list;
    }

    public void setList(List<CityBean> list) {
        this.list = list;
    }
}
