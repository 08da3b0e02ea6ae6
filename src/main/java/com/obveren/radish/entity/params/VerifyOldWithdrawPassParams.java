/*
 * Holds _t and password as plain strings; the password is stored and returned as given, with no
 * hashing or masking in this class.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class VerifyOldWithdrawPassParams implements Serializable {
    private String _t;
    private String password;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
