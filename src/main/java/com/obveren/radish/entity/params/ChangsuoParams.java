/*
 * Takes _t and type through setters and exposes a list of SiteBean entries. Each entry is an id
 * and name pair with getters only, so entries are filled by direct field writes such as
 * deserialization.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class ChangsuoParams implements Serializable {
    private String _t;
    private List<SiteBean> site;
    private String type;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<SiteBean> getSite() {
        return site;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Message
    public static class SiteBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
