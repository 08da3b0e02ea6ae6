/*
 * Holds another CityBean list shaped like RememberPlaneTicketCityBean; getList returns the stored
 * reference, null before setList.
 */
package com.obveren.radish.entity;

import com.obveren.radish.ui.index.indexbar.CityBean;

import java.util.List;

/**
 * Item集合的缓存数据
 */

public class RememberPlaneTicketCityBeanOnce {

    private List<CityBean> list;

    public List<CityBean> getList() {
        return list;
    }

    public void setList(List<CityBean> list) {
        this.list = list;
    }
}
