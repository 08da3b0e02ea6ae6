/*
 * Carries three strings, _t, q_id and note, through plain getters and setters. note is stored as
 * given, with no length limit or trimming.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class JBParams implements Serializable {

    private String _t;
    private String q_id;
    private String note;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getQ_id() {
        return q_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
