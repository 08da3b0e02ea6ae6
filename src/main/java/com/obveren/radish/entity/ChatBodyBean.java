/*
 * Holds the body fields of a response: strings named _v, _t and idhash, and two ints, lastid and
 * history, each behind a getter and setter that store and return values with no checks.
 */
package com.obveren.radish.entity;

/**
 * 接口返回数据的，body的处理类
 */

public class ChatBodyBean {
    private String _v;
    private String idhash;
    private String _t;
    /**
     * As a primitive int it reads 0 until set, so an unset lastid or history looks the same as 0.
     */
    private int lastid;
    private int history;

    public String get_v() {
        return _v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }

    public String getIdhash() {
        return idhash;
    }

    public void setIdhash(String idhash) {
        this.idhash = idhash;
    }

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public int getLastid() {
        return lastid;
    }

    public void setLastid(int lastid) {
        this.lastid = lastid;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }
}
