/*
 * Sends `_t`, name, address, card_num, code and an avatar map through setters. id is the only
 * readable field, and since it has no setter it can be filled only by a reflective mapper.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;
import java.util.HashMap;

public class VolunteesBean implements Serializable {
    private String _t;
    private String id;
    private String address;
    /**
     * The avatar map is stored by reference, so the caller's later changes to it remain visible in
     * this bean.
     */
    private HashMap<String, String> avatar;
    private String card_num;
    private String code;
    private String name;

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

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
