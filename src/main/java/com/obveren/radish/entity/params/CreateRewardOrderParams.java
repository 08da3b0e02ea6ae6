/*
 * Sets _t, price and q_id; orderId has only a getter, so it arrives through direct field writes.
 * price is a String and must be parsed before arithmetic.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class CreateRewardOrderParams implements Serializable {
    private String _t;
    private String orderId;
    private String price;
    private String q_id;

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }
}
