/*
 * Sets _t and orderid and reads back list. Despite that name, list is a single ListBean rather
 * than a collection, and it holds one msg String. Guard it for null before calling getMsg.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;

public class CancleOrderParams implements Serializable {
    private String _t;
    private ListBean list;
    private String orderid;

    public void set_t(String _t) {
        this._t = _t;
    }

    public ListBean getList() {
        return list;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    @Message
    public static class ListBean implements Serializable {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
