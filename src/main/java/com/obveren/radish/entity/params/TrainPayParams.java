/*
 * Sends `_t`, jh_orderid, orderId and pay through setters and reads back either an alipay string
 * or a WeixinBean of seven strings through getters.
 */
package com.obveren.radish.entity.params;

import com.google.gson.annotations.SerializedName;
import org.msgpack.annotation.Message;

import java.io.Serializable;

public class TrainPayParams implements Serializable {
    private String _t;
    private String alipay;
    private WeixinBean weixin;
    private String jh_orderid;
    private String orderId;
    private String pay;

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getAlipay() {
        return alipay;
    }

    public WeixinBean getWeixin() {
        return weixin;
    }

    public void setJh_orderid(String jh_orderid) {
        this.jh_orderid = jh_orderid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    @Message
    public static class WeixinBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Gson maps the JSON key "package" to packageX because package is a reserved word in Java
         * and cannot name a field.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
