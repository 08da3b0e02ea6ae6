/*
 * Collects _t, code, name and an avatar map through setters, and exposes only phone through a
 * getter. phone has no setter, so it is filled only by direct field writes. setAvatar keeps the
 * caller's HashMap itself.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;
import java.util.HashMap;

public class CompRegBean implements Serializable {
    private String _t;
    private String phone;
    private HashMap<String, String> avatar;
    private String code;
    private String name;

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPhone() {
        return phone;
    }

    public void setAvatar(HashMap<String, String> avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
