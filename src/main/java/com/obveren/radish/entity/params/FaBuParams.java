/*
 * Mixes many set-only fields with three read-only values. ads, adsExist and money have getters but
 * no setters, so they are filled only by direct field writes such as deserialization, while every
 * other field from area to video_time can only be set. All the set-only fields are Strings,
 * including latitude, longitude and video_time, so numeric values must be turned into text by the
 * caller before being stored. The nested AdsBean and LogoBean are marked with msgpack's @Message
 * and have getters only.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class FaBuParams implements Serializable {
    private String _t;
    private List<AdsBean> ads;
    /**
     * A primitive int, so it reads 0 when never filled. Nothing here links its value to whether
     * ads is null or empty, so check ads itself before iterating.
     */
    private int adsExist;
    private String money;
    private String area;
    private String assoc_id;
    private String city;
    private String code;
    private String content;
    private String f_g_id;
    private String g_id;
    private String id;
    /**
     * A single String rather than a list, so whatever it holds is passed through unchanged.
     */
    private String images;
    private String is_rich;
    private String latitude;
    private String longitude;
    private String name;
    private String phone;
    private String province;
    private String q_remark;
    private String r_remark;
    private String s_id;
    private String site_two;
    private String video;
    private String video_time;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public int getAdsExist() {
        return adsExist;
    }

    public String getMoney() {
        return money;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAssoc_id(String assoc_id) {
        this.assoc_id = assoc_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setF_g_id(String f_g_id) {
        this.f_g_id = f_g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIs_rich(String is_rich) {
        this.is_rich = is_rich;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQ_remark(String q_remark) {
        this.q_remark = q_remark;
    }

    public void setR_remark(String r_remark) {
        this.r_remark = r_remark;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public void setSite_two(String site_two) {
        this.site_two = site_two;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    /**
     * Each entry carries compony_brief, compony_name and a LogoBean. logo can be null, so guard it
     * before calling getS.
     */
    @Message
    public static class AdsBean implements Serializable {
        private String compony_brief;
        private String compony_name;
        private LogoBean logo;

        public String getCompony_brief() {
            return compony_brief;
        }

        public String getCompony_name() {
            return compony_name;
        }

        public LogoBean getLogo() {
            return logo;
        }

        @Message
        public static class LogoBean implements Serializable {
            private String s;

            public String getS() {
                return s;
            }
        }
    }
}
