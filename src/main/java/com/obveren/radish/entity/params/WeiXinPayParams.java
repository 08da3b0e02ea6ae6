/*
 * Sends `_t`, id, an info map, money, price, title, package_id and the ints pay and type through
 * setters. It reads back a WeixinBean of seven strings through getWeixin.
 */
package com.obveren.radish.entity.params;

import com.google.gson.annotations.SerializedName;
import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.HashMap;

public class WeiXinPayParams implements Serializable {
    private String _t;
    private WeixinBean weixin;
    private String id;
    private HashMap<String, String> info;
    private String money;
    private String package_id;
    /**
     * pay and type are primitive ints, so an unset value is 0 rather than null and cannot be told
     * apart from an explicit 0.
     */
    private int pay;
    private String price;
    private String title;
    private int type;

    public void set_t(String _t) {
        this._t = _t;
    }

    public WeixinBean getWeixin() {
        return weixin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(HashMap<String, String> info) {
        this.info = info;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Message
    public static class WeixinBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * "package" is a Java keyword, so Gson's SerializedName links that JSON key to packageX.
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
