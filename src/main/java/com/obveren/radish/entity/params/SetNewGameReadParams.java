/*
 * Holds only the string _t, with a getter and setter that store and return it unchanged.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class SetNewGameReadParams implements Serializable{

    private String _t;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }
}
