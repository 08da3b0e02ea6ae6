/*
 * Callers fill _t, all, name and stationName through setters, while list and res have only getters
 * and nothing in the class assigns them, so they stay null unless written by reflection or
 * deserialization. Each element of those two lists is one of the nested bean types below.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class FigureThreeParams implements Serializable {
    private String _t;
    private List<ListBean> list;
    private List<ResBean> res;
    private String all;
    private String name;
    private String stationName;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<ResBean> getRes() {
        return res;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Message
    public static class ListBean implements Serializable {
        private String city_name;
        private String city_code;

        public String getCity_name() {
            return city_name;
        }

        public String getCity_code() {
            return city_code;
        }
    }

    @Message
    public static class ResBean implements Serializable {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
