/*
 * Callers set password and phone, while _t and pass are read back; unlike most holders in this
 * package, _t has a getter instead of a setter. pass is a PassBean with id, phone and type
 * strings. It is never assigned here, so getPass returns null until the field is filled by
 * reflection or deserialization.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;

public class LoginParams implements Serializable {
    private String _t;
    private PassBean pass;
    private String password;
    private String phone;

    public String get_t() {
        return _t;
    }

    public PassBean getPass() {
        return pass;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Message
    public static class PassBean implements Serializable {
        private String id;
        private String phone;
        private String type;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getType() {
            return type;
        }
    }
}
