/*
 * Carries _t, orderId and pay as strings plus a WeixinBean of seven strings. Every accessor stores
 * or returns its value unchanged, so values such as timestamp and sign are kept as text exactly as
 * received. The nested bean is null until setWeixin runs, and reading a field through getWeixin()
 * before that throws NullPointerException.
 */
package com.obveren.radish.entity.params.msg;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AaircraFtPayParams implements Serializable {
    private String _t;
    private String orderId;
    private String pay;
    private WeixinBean weixin;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public WeixinBean getWeixin() {
        return weixin;
    }

    public void setWeixin(WeixinBean weixin) {
        this.weixin = weixin;
    }

    /**
     * Groups seven strings; none is computed or verified here, so sign, noncestr and timestamp are
     * passed on exactly as set.
     */
    public static class WeixinBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a reserved word in Java and cannot name a field, so Gson maps the JSON key
         * package onto packageX, while the accessors follow the field name.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
