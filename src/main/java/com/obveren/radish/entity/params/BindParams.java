/*
 * token has a getter but no setter, so it is filled only by writing the field directly, for
 * example during deserialization. type and user_id can be both read and set. avatar, code,
 * nickname and phone can only be set, so reading them back needs reflection or serialization.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class BindParams implements Serializable {
    private String token;
    private String type;
    private String user_id;
    private String avatar;
    private String code;
    private String nickname;
    private String phone;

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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
