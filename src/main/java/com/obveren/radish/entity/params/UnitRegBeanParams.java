/*
 * Collects `_t`, name, address, code, linkname, linkphone, phone, site, site_two and an avatar map
 * through setters. Only id can be read back, and it has no setter, so it is filled only by a
 * reflective mapper.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;
import java.util.HashMap;

public class UnitRegBeanParams implements Serializable {
    private String _t;
    private String id;
    private String address;
    /**
     * avatar is a map of string keys to string values whose required keys are decided by whoever
     * builds it. The setter stores the reference without a copy, so later edits to the map still
     * show here.
     */
    private HashMap<String, String> avatar;
    private String code;
    private String linkname;
    private String linkphone;
    private String name;
    private String phone;
    private String site;
    private String site_two;

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getId() {
        return id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(HashMap<String, String> avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLinkname(String linkname) {
        this.linkname = linkname;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSite_two(String site_two) {
        this.site_two = site_two;
    }
}
