/*
 * Serializable record of three strings, uid, screen_name and profile_image_url, each with a plain
 * getter and setter and each null until set.
 */
package com.obveren.radish.entity;

import java.io.Serializable;

public class QQUserBean implements Serializable {
    private String uid;
    private String screen_name;
    private String profile_image_url;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

}
