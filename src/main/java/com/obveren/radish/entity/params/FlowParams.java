/*
 * Callers set _t and phone, and result is read back as a list of ResultBean. Each ResultBean holds
 * company, name and a list of FlowsBean entries with string money, p, id and inprice values. None
 * of the getter-only fields is assigned in these classes, so a result that was never populated
 * yields null rather than an empty list.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class FlowParams implements Serializable {
    private String _t;
    private List<ResultBean> result;
    private String phone;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Message
    public static class ResultBean implements Serializable {
        private String company;
        private List<FlowsBean> flows;
        private String name;

        public String getCompany() {
            return company;
        }

        public List<FlowsBean> getFlows() {
            return flows;
        }

        public String getName() {
            return name;
        }

        @Message
        public static class FlowsBean implements Serializable {
            /**
             * money and inprice are strings, so numeric use needs parsing, and a null or
             * non-numeric value fails at that point.
             */
            private String money;
            private String p;
            private String id;
            private String inprice;

            public String getMoney() {
                return money;
            }

            public String getP() {
                return p;
            }

            public String getId() {
                return id;
            }

            public String getInprice() {
                return inprice;
            }
        }
    }
}
