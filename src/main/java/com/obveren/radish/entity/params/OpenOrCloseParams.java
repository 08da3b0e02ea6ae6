/*
 * Callers set _t, id and open, and no getter exposes them.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class OpenOrCloseParams implements Serializable {
    private String _t;
    private String id;
    private String open;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpen(String open) {
        this.open = open;
    }
}
