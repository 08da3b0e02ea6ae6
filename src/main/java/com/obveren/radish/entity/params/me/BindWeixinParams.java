/*
 * Carries the three strings _t, openid and nickname, each a plain field with a getter and setter
 * and null until set; nothing ties openid to nickname in code.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;

public class BindWeixinParams implements Serializable {
    private String _t;
    private String openid;
    private String nickname;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
