/*
 * Holds _t, phone and code as plain strings; the setters store values exactly as given, so no
 * format check on the phone number or code happens here.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;

public class ChangePhoneParams implements Serializable {
    private String _t;
    private String phone;
    private String code;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
