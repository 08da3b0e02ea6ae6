/*
 * Carries _t and one id string, returned exactly as stored; no number parsing or null check
 * happens here.
 */
package com.obveren.radish.entity.params.msg;

import java.io.Serializable;

public class SetMsgReadParams implements Serializable {
    private String _t;
    private String id;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
