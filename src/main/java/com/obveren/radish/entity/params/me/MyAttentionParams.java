/*
 * Holds one page of user entries: _t and pn on the outer object and a list of UsersBean rows.
 * getUsers() returns the stored list itself rather than a copy, so edits by a caller change this
 * object, and the list is null until setUsers() runs.
 */
package com.obveren.radish.entity.params.me;

import com.obveren.radish.entity.ImageBean;
import java.io.Serializable;
import java.util.List;

public class MyAttentionParams implements Serializable {
    private String _t;
    private String pn;
    private List<UsersBean> users;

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

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Each row holds six strings and an avatar ImageBean; love, find and publish are text, so any
     * numeric use parses them first, and compared as strings "10" sorts before "9".
     */
    public static class UsersBean implements Serializable {
        private String id;
        private String name;
        private String type;
        private String love;
        private String find;
        private String publish;
        /**
         * Serializing a row also serializes avatar when set, which requires ImageBean to be
         * serializable.
         */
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public String getFind() {
            return find;
        }

        public void setFind(String find) {
            this.find = find;
        }

        public String getPublish() {
            return publish;
        }

        public void setPublish(String publish) {
            this.publish = publish;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public void setAvatar(ImageBean avatar) {
            this.avatar = avatar;
        }
    }
}
