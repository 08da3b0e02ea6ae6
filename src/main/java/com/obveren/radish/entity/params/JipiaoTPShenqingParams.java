/*
 * Callers set _t, freewillFlag, orderId and ticketNum, and error_code is the only value read back.
 * It is a string that is never assigned here, so comparisons should put the constant first in
 * equals to stay null-tolerant.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class JipiaoTPShenqingParams implements Serializable {
    private String _t;
    private String error_code;
    private String freewillFlag;
    private String orderId;
    private String ticketNum;

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getError_code() {
        return error_code;
    }

    public void setFreewillFlag(String freewillFlag) {
        this.freewillFlag = freewillFlag;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }
}
