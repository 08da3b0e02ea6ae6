/*
 * Carries two top-level strings, _t and pn, plus a list of ListBean entries, each holding six
 * strings. Every accessor just stores or returns a reference, so nothing is parsed, checked or
 * copied, and each field stays null until its setter runs. Both types implement Serializable, so
 * Java serialization of an instance also needs the List passed to setList to be a serializable
 * implementation.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;
import java.util.List;

public class MyPhoneOrderParams implements Serializable {
    private String _t;
    private String pn;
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

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getList; a null list and
     * an empty list are stored as given and stay distinct.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String type;
        private String money;
        private String create_time;
        private String id;
        private String cardname;
        private String pay;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCardname() {
            return cardname;
        }

        public void setCardname(String cardname) {
            this.cardname = cardname;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }
    }
}
