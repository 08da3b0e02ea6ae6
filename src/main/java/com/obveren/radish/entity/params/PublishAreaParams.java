/*
 * Callers set _t and code, and list is read back as Province items. code here is a string that
 * stays null when unset, unlike the int code in ProvinceParams.
 */
package com.obveren.radish.entity.params;

import com.obveren.radish.entity.Province;

import java.io.Serializable;
import java.util.List;

public class PublishAreaParams implements Serializable {
    private String _t;
    private List<Province> list;
    private String code;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<Province> getList() {
        return list;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
