/*
 * Holds _t and hasPassword as strings. hasPassword is not a boolean, so callers compare its text
 * themselves and must allow for null.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class IsSetPasswordParams implements Serializable {
    private String _t;
    private String hasPassword;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(String hasPassword) {
        this.hasPassword = hasPassword;
    }
}
