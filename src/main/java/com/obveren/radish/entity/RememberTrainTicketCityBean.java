/*
 * Cache holder for the train-ticket city selection, a CityBean list that stays null until setList
 * assigns it.
 */
package com.obveren.radish.entity;

import com.obveren.radish.ui.index.indexbar.CityBean;

import java.util.List;

/**
 * 城市选择，缓存的火车票bean
 */

public class RememberTrainTicketCityBean {

    private List<CityBean> list;

    public List<CityBean> getList() {
        return list;
    }

    public void setList(List<CityBean> list) {
        this.list = list;
    }
}
