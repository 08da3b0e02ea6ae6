/*
 * Holds two strings, _t and identifier, which are stored and returned as given; neither is
 * checked, and both are null until their setters run.
 */
package com.obveren.radish.entity.params.msg;

import java.io.Serializable;

public class DeleteChatParams implements Serializable {
    private String _t;
    private String identifier;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

}
