/*
 * A write-only bean carrying `_t`, a code and a phone string, each set through its own setter.
 * There are no getters, so code outside the class cannot read them back without reflection.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class VerifyPhoneCodeParams implements Serializable {
    private String _t;
    private String code;
    private String phone;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
