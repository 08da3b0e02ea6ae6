/*
 * code, password and phone can only be written, so they leave the object through serialization.
 * token has only a getter, so it is set solely by deserializing a reply into this same class.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class RegisterParams implements Serializable {
    private String token;
    private String code;
    private String password;
    private String phone;

    public String getToken() {
        return token;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
