/*
 * Serializable holder of two strings and a list of ListBean records. Each record carries id, name,
 * account and password strings plus an ImageBean avatar. All fields are private and reached only
 * through plain getters and setters that store and return what they are given, with no checks.
 */
package com.obveren.radish.entity;

import java.io.Serializable;
import java.util.List;

public class Accounts implements Serializable {
    private String _t;
    private String pn;
    /**
     * Null until set; serializing an Accounts object also needs the List instance itself to be
     * serializable.
     */
    private List<ListBean> list;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field of a ListBean, including the nested ImageBean, is Serializable, so a record can
     * be serialized on its own.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String account;
        private String password;
        private ImageBean avatar;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public void setAvatar(ImageBean avatar) {
            this.avatar = avatar;
        }
    }
}
