/*
 * Holds a `_t` string and a list of SiteBean id and name pairs in a serializable bean. getSite
 * returns the stored list itself rather than a copy, so edits made through it change this object.
 */
package com.obveren.radish.entity.params.Site;

import java.io.Serializable;
import java.util.List;

public class SiteListParams implements Serializable {
    private String _t;
    private List<SiteBean> site;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<SiteBean> getSite() {
        return site;
    }

    public void setSite(List<SiteBean> site) {
        this.site = site;
    }

    /**
     * One site entry with two strings, id and name, each null until set or filled by a mapper.
     */
    public static class SiteBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
