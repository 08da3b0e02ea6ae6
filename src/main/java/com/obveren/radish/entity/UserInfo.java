/*
 * Holds a user's id, phone and type, all as Strings with getters and setters. Because type is a
 * String rather than an enum, any value stored is kept as-is.
 */
package com.obveren.radish.entity;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String id;
    private String phone;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
