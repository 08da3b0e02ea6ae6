/*
 * Holds _t, pn, a top-level count and a list of ListBean summaries, all as strings or references
 * set from outside. Each ListBean also carries its own count, so there are two different counts:
 * getCount() on this class and getList().get(i).getCount() on an entry. Nothing here keeps them
 * consistent or sums one into the other.
 */
package com.obveren.radish.entity.params.msg;

import java.io.Serializable;
import java.util.List;

public class MsgListParams implements Serializable {
    private String _t;
    private String pn;
    private String count;
    private List<ListBean> list;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One summary entry; from, to and identifier are separate strings, and last_message is a
     * single string rather than a nested message object.
     */
    public static class ListBean implements Serializable {
        private String identifier;
        private String from;
        private String to;
        private String name;
        private String img;
        /**
         * A string, so sorting or badge logic that treats it as a number must parse it first.
         */
        private String count;
        private String last_message;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getLast_message() {
            return last_message;
        }

        public void setLast_message(String last_message) {
            this.last_message = last_message;
        }
    }
}
