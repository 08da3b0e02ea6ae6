/*
 * Callers set _t, orderId and ticketNum, and refundCheckResult is read back as a
 * RefundCheckResultBean whose only value is the string flag. Both refundCheckResult and flag may
 * be null, so getRefundCheckResult().getFlag() needs a null check at each step.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;

public class JiPiaoTPyanzhengParams implements Serializable {
    private String _t;
    private RefundCheckResultBean refundCheckResult;
    private String orderId;
    private String ticketNum;

    public void set_t(String _t) {
        this._t = _t;
    }

    public RefundCheckResultBean getRefundCheckResult() {
        return refundCheckResult;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    @Message
    public static class RefundCheckResultBean implements Serializable {
        private String flag;

        public String getFlag() {
            return flag;
        }
    }
}
