/*
 * Set-only holder for _t, password and newpassword. With no getters, these values can be read back
 * only through reflection or serialization.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class EditWithdrawPassParams implements Serializable {
    private String _t;
    private String newpassword;
    private String password;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
