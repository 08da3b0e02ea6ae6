/*
 * Wraps one balance entry: the outer object holds _t and id, and every other detail lives in the
 * nested InfoBean reached through getInfo(). All values, amounts included, are plain strings
 * stored and returned without checks, so getInfo() gives null until setInfo() runs and each string
 * is null until set.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;

public class BalanceInfoParams implements Serializable {
    private String _t;
    private String id;
    private InfoBean info;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Carries eleven string fields with matching getters and setters; serializing the outer object
     * also writes this bean when it is set, which works only while this class stays Serializable.
     */
    public static class InfoBean implements Serializable {
        private String type;
        /**
         * from_passid and to_passid sit beside from and to; the code ties none of them together,
         * so each value must be set on its own.
         */
        private String from_passid;
        private String to_passid;
        private String from;
        private String to;
        /**
         * price and money are separate text fields, so any sum or comparison needs parsing by the
         * caller, and a non-numeric value fails only at that step.
         */
        private String price;
        private String money;
        private String pay;
        private String status;
        private String create_time;
        private String update_time;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFrom_passid() {
            return from_passid;
        }

        public void setFrom_passid(String from_passid) {
            this.from_passid = from_passid;
        }

        public String getTo_passid() {
            return to_passid;
        }

        public void setTo_passid(String to_passid) {
            this.to_passid = to_passid;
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

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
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

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
