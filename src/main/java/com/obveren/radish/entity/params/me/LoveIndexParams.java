/*
 * Holds three strings, _t, publish and befound, each returned exactly as last set and null before
 * that; no field is parsed or derived from another.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;

public class LoveIndexParams implements Serializable {
    private String _t;
    private String publish;
    private String befound;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPublish() {
        return publish;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getBefound() {
        return befound;
    }

    public void setBefound(String befound) {
        this.befound = befound;
    }

}
