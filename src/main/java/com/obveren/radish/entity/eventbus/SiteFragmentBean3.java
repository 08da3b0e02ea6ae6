package com.obveren.radish.entity.eventbus;

import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import java.util.List;

/**
 * Holds a list of SiteOrCityParams.ListBean.GyBean plus five Strings: site, cityCode, site_two,
 * time and type, each with a getter and a setter. It has the same members as SiteFragmentBean4 and
 * SiteFragmentBean5 but remains a distinct type.
 */
public class SiteFragmentBean3 {
    private List<SiteOrCityParams.ListBean.GyBean> list;
    private String site;
    private String cityCode;
    private String site_two;
    private String time;
    private String type;

    /**
     * Leaves every field null, including list, until the setters run.
     */
    public SiteFragmentBean3() {
    }

    /**
     * Stores the given list reference itself and leaves the five string fields null, so callers
     * that need them must call the setters afterwards.
     */
    public SiteFragmentBean3(List<SiteOrCityParams.ListBean.GyBean> list) {
        this.list = list;
    }

    public List<SiteOrCityParams.ListBean.GyBean> getList() {
        return list;
    }

    public void setList(List<SiteOrCityParams.ListBean.GyBean> list) {
        this.list = list;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getSite_two() {
        return site_two;
    }

    public void setSite_two(String site_two) {
        this.site_two = site_two;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
