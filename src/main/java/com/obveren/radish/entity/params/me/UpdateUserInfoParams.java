/*
 * Holds the profile values name, sex and birthday as plain strings beside _t and a
 * string-to-string avatar map. No format is checked, so a birthday or sex value reaches callers
 * exactly as it was set, and any field left unset stays null.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;
import java.util.HashMap;

/**
 * passport/edit：修改用户资料（昵称、头像、性别、生日）
 */
public class UpdateUserInfoParams implements Serializable {
    private String _t;
    private String name;
    /**
     * Image references of the uploaded avatar under keys s, m and b; empty keeps the old avatar.
     */
    private HashMap<String, String> avatar;
    private String sex;
    private String birthday;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HashMap<String, String> getAvatar() {
        return avatar;
    }

    /**
     * Keeps the caller's map rather than a copy, so later puts into that map change this object
     * too.
     */
    public void setAvatar(HashMap<String, String> avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
