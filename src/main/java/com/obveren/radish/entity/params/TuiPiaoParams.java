/*
 * Bundles six request strings, _t, orderid, ticket_no and three passenger fields, with a nested
 * ResultBean holding status, msg and refund_time. All values are strings kept as set. The outer
 * object only points to the ResultBean it is given, so result stays null until setResult is
 * called.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

import org.msgpack.annotation.Message;

public class TuiPiaoParams implements Serializable {

    private String _t;
    private String orderid;
    private String ticket_no;
    /**
     * The three passenger fields are independent strings; nothing checks that passportseno fits
     * passporttypeseid.
     */
    private String passportseno;
    private String passengername;
    private String passporttypeseid;
    private ResultBean result;

    public String getTicket_no() {
        return ticket_no;
    }

    public void setTicket_no(String ticket_no) {
        this.ticket_no = ticket_no;
    }

    public String getPassengername() {
        return passengername;
    }

    public void setPassengername(String passengername) {
        this.passengername = passengername;
    }

    public String getPassporttypeseid() {
        return passporttypeseid;
    }

    public void setPassporttypeseid(String passporttypeseid) {
        this.passporttypeseid = passporttypeseid;
    }

    public String getPassportseno() {
        return passportseno;
    }

    public void setPassportseno(String passportseno) {
        this.passportseno = passportseno;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Message
    public static class ResultBean implements Serializable {

        private String status;
        private String msg;
        /**
         * refund_time is text; no time format is parsed here.
         */
        private String refund_time;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        /**
         * status is a string, so comparisons must be done on its text and must allow for null.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
