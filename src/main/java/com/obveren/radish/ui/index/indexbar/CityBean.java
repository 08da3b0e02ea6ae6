package com.obveren.radish.ui.index.indexbar;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * One row of an index-bar list: a name (city, or a contact's name) and its code (city code, or the
 * contact's number). The row is indexed and sorted by the pinyin of the name.
 */
public class CityBean extends BaseIndexPinyinBean {
    private String city;
    private String citycode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
