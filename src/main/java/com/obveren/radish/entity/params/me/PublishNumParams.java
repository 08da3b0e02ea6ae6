/*
 * Holds _t and a list of StatBean name and count pairs, both stored by reference and null until
 * set.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;
import java.util.List;

public class PublishNumParams implements Serializable {
    private String _t;
    private List<StatBean> stat;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<StatBean> getStat() {
        return stat;
    }

    public void setStat(List<StatBean> stat) {
        this.stat = stat;
    }

    /**
     * count is text, not a number, so totals need parsing first; nothing stops two entries from
     * sharing the same name.
     */
    public static class StatBean implements Serializable {
        private String name;
        private String count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
