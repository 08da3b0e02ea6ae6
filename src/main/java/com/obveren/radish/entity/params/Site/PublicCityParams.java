/*
 * Pairs a name with a list of entries, each holding a name and an adcode, all behind getters and
 * setters. Its ListBean has the same two fields as PublicTypeListParams.ListBean.CityNameBean, but
 * the types are distinct, so converting between them means copying both fields.
 */
package com.obveren.radish.entity.params.Site;

import java.io.Serializable;
import java.util.List;

public class PublicCityParams implements Serializable {
    private String _t;
    private String name;
    private List<ListBean> list;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String adcode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }
    }
}
