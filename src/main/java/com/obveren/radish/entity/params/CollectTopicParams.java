/*
 * Set-only holder for four Strings: _t, id, password and type. Having no getters, it can be read
 * back only through reflection or serialization.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class CollectTopicParams implements Serializable {
    private String _t;
    private String id;
    private String password;
    private String type;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }
}
