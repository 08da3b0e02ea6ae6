/*
 * A serializable bean of four strings. phone and token are readable but can be set only by a
 * reflective mapper, while type and user_id have both a getter and a setter. It has no `_t` field.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class UmengLoginPrarms implements Serializable {
    private String phone;
    private String token;
    private String type;
    private String user_id;

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
