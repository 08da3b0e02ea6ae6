/*
 * Stores one string, _t, returned as given and null until set.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;

public class UnBindParams implements Serializable {
    private String _t;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

}
