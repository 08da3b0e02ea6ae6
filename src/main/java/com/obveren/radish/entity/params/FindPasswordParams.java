/*
 * Carries code, pass and phone set by the caller and exposes only data, which nothing in the class
 * assigns, so it stays null unless written by reflection or deserialization.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class FindPasswordParams implements Serializable {
    private String data;
    private String code;
    private String pass;
    private String phone;

    public String getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
