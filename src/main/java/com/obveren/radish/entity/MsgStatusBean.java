/*
 * Plain mutable holder for a message status record: a string pair _t and _v, sender and recipient
 * role numbers, a recipient string and an int read value. Each field has its own getter and setter
 * with no checks, and stays null or zero until set.
 */
package com.obveren.radish.entity;

public class MsgStatusBean {

    private String _t;
    private String _v;
    private int from_role;
    private int read;
    private String to;
    private int to_role;

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public int getFrom_role() {
        return from_role;
    }

    public void setFrom_role(int from_role) {
        this.from_role = from_role;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getTo_role() {
        return to_role;
    }

    public void setTo_role(int to_role) {
        this.to_role = to_role;
    }

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }
}
