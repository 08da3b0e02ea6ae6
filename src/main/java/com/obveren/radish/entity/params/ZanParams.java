/*
 * Holds two strings, _t and id, which its getter and setter pairs store and return unchanged.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class ZanParams implements Serializable {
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
