/*
 * Holds one row of an index-bar city list: a suspension tag and an index-bar tag set in the
 * constructor, plus an optional string list and a hot-city header list. It declares no pinyin
 * target and turns pinyin conversion off, so its index tag stays the one passed to the
 * constructor.
 */
package com.obveren.radish.ui.index.indexbar;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.obveren.radish.entity.params.AircraftCityListParams;

import java.util.List;

public class CityBeans extends BaseIndexPinyinBean {
    List<String> list;
    List<AircraftCityListParams.HotBean> meituanHeaderBean;
    private String suspensionTag;//一级悬停的tag

    public List<String> getList() {
        return list;
    }

    public CityBeans(String suspensionTag, String indexBarTag){
        this.suspensionTag=suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public void setList(List<String> list) {
        this.list = list;
    }
    public List<AircraftCityListParams.HotBean> getMeituanHeaderBean() {
        return meituanHeaderBean;
    }

    public void setMeituanHeaderBean(List<AircraftCityListParams.HotBean> meituanHeaderBean) {
        this.meituanHeaderBean = meituanHeaderBean;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
