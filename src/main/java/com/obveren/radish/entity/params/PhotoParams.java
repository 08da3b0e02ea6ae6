/*
 * Callers set _t, image and parent, and id is the only value read back. setImage keeps the
 * caller's array, not a copy, so later edits to that array change what this object holds.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class PhotoParams implements Serializable {
    private String _t;
    private String id;
    private byte[] image;
    private String parent;

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getId() {
        return id;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
