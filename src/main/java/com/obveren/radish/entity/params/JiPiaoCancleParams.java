/*
 * Callers set _t, explain and orderId, and the class offers no getter for any of them.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class JiPiaoCancleParams implements Serializable {
    private String _t;
    private String explain;
    private String orderId;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
