/*
 * Holds three strings, _t, bind and rate, with no parsing: rate stays text, so any arithmetic on
 * it must convert it first, and each field is null until set.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;

public class WithdrawStateParams implements Serializable {
    private String _t;
    private String bind;
    private String rate;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

}
