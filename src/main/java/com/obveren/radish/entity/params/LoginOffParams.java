/*
 * Holds password, phone, type and user_id set by callers. No getter exists, so nothing outside the
 * class can read these values except through serialization or reflection.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class LoginOffParams implements Serializable {
    private String password;
    private String phone;
    private String type;
    private String user_id;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
