/*
 * Holds three independent string values, _t, id and note, each null until its own setter assigns
 * it.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class YZDParams implements Serializable {
    private String _t;
    private String id;
    private String note;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
