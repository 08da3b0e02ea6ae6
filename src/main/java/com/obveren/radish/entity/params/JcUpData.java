/*
 * Callers set _t and _v, and a single VBean carrying code, number, url and cr strings is read back
 * through getV. v is never assigned in this class, so getV returns null until the field is filled
 * by reflection or deserialization. Each VBean value is likewise null when absent.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;

public class JcUpData implements Serializable {
    private String _t;
    private VBean v;
    private String _v;

    public void set_t(String _t) {
        this._t = _t;
    }

    public VBean getV() {
        return v;
    }

    public void set_v(String _v) {
        this._v = _v;
    }

    @Message
    public static class VBean implements Serializable {
        private String code;
        private String number;
        private String url;
        private String cr;

        public String getCode() {
            return code;
        }

        public String getNumber() {
            return number;
        }

        public String getUrl() {
            return url;
        }

        public String getCr() {
            return cr;
        }
    }
}
