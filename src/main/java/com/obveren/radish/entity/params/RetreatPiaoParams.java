/*
 * Serializable request object holding a string _t, an order id and one nested TicketsBean, each
 * with plain getters and setters. The order id and every ticket field are typed Object, so callers
 * may store any value and must cast when reading it back. TicketsBean is a static nested class
 * that groups a passenger name, two passport fields and a ticket number.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

import org.msgpack.annotation.Message;

public class RetreatPiaoParams implements Serializable{

    private String _t;
    private Object orderid;
    private TicketsBean tickets;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public Object getOrderid() {
        return orderid;
    }

    public void setOrderid(Object orderid) {
        this.orderid = orderid;
    }

    public TicketsBean getTickets() {
        return tickets;
    }

    public void setTickets(TicketsBean tickets) {
        this.tickets = tickets;
    }

    @Message
    public static class TicketsBean{
        private Object passengername;
        private Object passportseno;
        private Object passporttypeseid;
        private Object ticket_no;

        public Object getTicket_no() {
            return ticket_no;
        }

        public void setTicket_no(Object ticket_no) {
            this.ticket_no = ticket_no;
        }

        public Object getPassengername() {
            return passengername;
        }

        public void setPassengername(Object passengername) {
            this.passengername = passengername;
        }

        public Object getPassporttypeseid() {
            return passporttypeseid;
        }

        public void setPassporttypeseid(Object passporttypeseid) {
            this.passporttypeseid = passporttypeseid;
        }

        public Object getPassportseno() {
            return passportseno;
        }

        public void setPassportseno(Object passportseno) {
            this.passportseno = passportseno;
        }
    }
}
