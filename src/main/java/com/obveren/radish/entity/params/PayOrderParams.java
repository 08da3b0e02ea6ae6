/*
 * Callers fill _t, id, info, jh_orderid, money, orderId, pay, price, title and type through
 * setters, and alipay and unionpay are read back. pay and type are primitive ints, so when never
 * set they hold 0 rather than null. A receiver therefore cannot tell an unset value from an
 * explicit 0.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.HashMap;

public class PayOrderParams implements Serializable {
    private String _t;
    private String alipay;
    private UnionpayBean unionpay;
    private String id;
    /**
     * setInfo stores the caller's map itself, not a copy, so later changes to that map show
     * through in this object.
     */
    private HashMap<String, String> info;
    private String jh_orderid;
    private String money;
    private String orderId;
    private int pay;
    private String price;
    private String title;
    private int type;

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getAlipay() {
        return alipay;
    }

    public UnionpayBean getUnionpay() {
        return unionpay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(HashMap<String, String> info) {
        this.info = info;
    }

    public void setJh_orderid(String jh_orderid) {
        this.jh_orderid = jh_orderid;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    /**
     * UnionpayBean carries only tn, and getUnionpay returns null until the field is written by
     * reflection or deserialization, so check it before calling getTn.
     */
    @Message
    public static class UnionpayBean implements Serializable {
        private String tn;

        public String getTn() {
            return tn;
        }
    }
}
