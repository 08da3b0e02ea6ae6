/*
 * Holds a few string fields, an int pn and a list of ListBean entries, each entry with a name,
 * phone, address and avatar. Every field in both classes has a getter and a setter. Both classes
 * implement Serializable. Java serialization of a whole instance therefore also needs ImageBean
 * and the stored List implementation to be serializable.
 */
package com.obveren.radish.entity;

import java.io.Serializable;
import java.util.List;

public class SelectMechanis implements Serializable {
    private String _t;
    private String type;
    private String key;
    private String code;
    /**
     * A primitive int, so it reads 0 until setPn is called and is never null.
     */
    private int pn;
    /**
     * Null until setList runs; getList returns the stored reference itself, not a copy.
     */
    private List<ListBean> list;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPn() {
        return pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String phone;
        private String address;
        /**
         * ImageBean is not imported, so it resolves to a type in this same package.
         */
        private ImageBean avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public void setAvatar(ImageBean avatar) {
            this.avatar = avatar;
        }
    }
}
