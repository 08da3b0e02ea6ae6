/*
 * Holds _t, id, phone and a string-keyed map of objects named img, plus an inner ImgBean type with
 * two string-to-string maps. getImgBean builds a fresh, empty ImgBean on each call and does not
 * store it. Nothing set on the returned object is kept by this instance or reaches img.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;
import java.util.HashMap;

import org.msgpack.annotation.Message;

public class UpdateImageBean implements Serializable {
    private String _t;
    private String id;
    private String phone;
    /**
     * Values are typed Object, so readers must cast them to whatever type was put in.
     */
    private HashMap<String, Object> img;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public HashMap<String, Object> getImg() {
        return img;
    }

    public void setImg(HashMap<String, Object> img) {
        this.img = img;
    }

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Because ImgBean is an inner class, the new instance is bound to this UpdateImageBean as its
     * enclosing object.
     */
    public  ImgBean getImgBean(){
        return new ImgBean();
    }

    @Message
    public class ImgBean implements Serializable{
        private HashMap<String, String> img1;
        private HashMap<String, String> img2;

        public HashMap<String, String> getImg1() {
            return img1;
        }

        public void setImg1(HashMap<String, String> img1) {
            this.img1 = img1;
        }

        public HashMap<String, String> getImg2() {
            return img2;
        }

        public void setImg2(HashMap<String, String> img2) {
            this.img2 = img2;
        }
    }
}
