/*
 * Set-only holder for _t, content, q_id and type. It has no getters, so its values can be read
 * only through reflection or serialization.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class BZParams implements Serializable {
    private String _t;
    private String content;
    private String q_id;
    private String type;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
