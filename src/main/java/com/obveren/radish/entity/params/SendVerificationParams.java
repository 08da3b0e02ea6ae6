/*
 * phone and type can only be written and role can only be read, so role gains a value solely when
 * this object is deserialized.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class SendVerificationParams implements Serializable {
    private String role;
    private String phone;
    private String type;

    public String getRole() {
        return role;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }
}
