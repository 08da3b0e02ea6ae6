/*
 * Holds three setter-only String fields that are readable only through serialization or
 * reflection; any field left unset stays null.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class SetNewPasswordParams implements Serializable {
    private String _t;
    private String password;
    private String phone;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
