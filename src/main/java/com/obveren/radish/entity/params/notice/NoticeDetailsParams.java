/*
 * Holds _t, an id and one InfoBean, which groups seven strings with an ImageBean avatar. Values
 * are stored and returned as given, so counts and times arrive as text and nothing is defaulted.
 * Because info is a single object, not a list, reading any detail goes through getInfo() first,
 * and that returns null until setInfo runs.
 */
package com.obveren.radish.entity.params.notice;

import com.obveren.radish.entity.ImageBean;
import java.io.Serializable;

public class NoticeDetailsParams implements Serializable {
    private String _t;
    private String id;
    private InfoBean info;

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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * user_issue, user_find and love are strings, so showing them is direct, but comparing or
     * adding them needs parsing first, with null handled.
     */
    public static class InfoBean implements Serializable {
        private String user_id;
        private String user_name;
        private String user_issue;
        private String user_find;
        private String love;
        /**
         * Kept as an ImageBean reference without copying; it is null when unset, regardless of
         * whether user_id and user_name are set.
         */
        private ImageBean avatar;
        private String content;
        /**
         * create_time is text and is never reformatted here; the reader chooses how to parse and
         * display it.
         */
        private String create_time;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_issue() {
            return user_issue;
        }

        public void setUser_issue(String user_issue) {
            this.user_issue = user_issue;
        }

        public String getUser_find() {
            return user_find;
        }

        public void setUser_find(String user_find) {
            this.user_find = user_find;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public void setAvatar(ImageBean avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
