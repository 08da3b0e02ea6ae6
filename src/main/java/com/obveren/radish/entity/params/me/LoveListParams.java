/*
 * Holds a page of entries as a list of ListBean rows beside _t, type and pn; getList() returns the
 * stored list itself, not a copy, and null until setList() runs.
 */
package com.obveren.radish.entity.params.me;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class LoveListParams implements Serializable {
    private String _t;
    private String type;
    private String pn;
    private List<ListBean> list;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * Gson reads and writes typeX under the key "type", so a row's type and the outer type
         * share a key name while living in separate objects.
         */
        @SerializedName("type")
        private String typeX;
        /**
         * love is text; totals across rows need each value parsed first.
         */
        private String love;
        private String create_time;

        public String getTypeX() {
            return typeX;
        }

        public void setTypeX(String typeX) {
            this.typeX = typeX;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
