/*
 * Holds one page of balance records: _t, type and pn sit on the outer object and the rows are a
 * list of ListBean items. getList() hands back the stored list itself, not a copy, so edits made
 * by a caller change this object, and it stays null until setList() runs.
 */
package com.obveren.radish.entity.params.me;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BalanceRecordParams implements Serializable {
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

    /**
     * Each row carries its own id, from_passid and status; none of these fields are checked or
     * parsed.
     */
    public static class ListBean implements Serializable {
        private String id;
        /**
         * Gson maps the key "type" to typeX, so the row's type never clashes with the outer type
         * field in Java code, and changing the annotation value changes the key read and written.
         */
        @SerializedName("type")
        private String typeX;
        private String from_passid;
        /**
         * price and money are text, so callers parse them before any arithmetic, and a non-numeric
         * value fails only there.
         */
        private String price;
        private String money;
        private String status;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeX() {
            return typeX;
        }

        public void setTypeX(String typeX) {
            this.typeX = typeX;
        }

        public String getFrom_passid() {
            return from_passid;
        }

        public void setFrom_passid(String from_passid) {
            this.from_passid = from_passid;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
