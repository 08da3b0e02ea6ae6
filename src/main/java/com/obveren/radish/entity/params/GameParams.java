/*
 * Callers set _t and pn, and list is read back. Each ListBean carries short_desc, title, url and
 * an AvatarBean whose only value is m. The nested objects come from getters that can return null,
 * so calling getAvatar().getM() on an element without an avatar throws NullPointerException.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class GameParams implements Serializable {
    private String _t;
    private List<ListBean> list;
    private String pn;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    @Message
    public static class ListBean implements Serializable {
        private AvatarBean avatar;
        private String short_desc;
        private String title;
        private String url;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getShort_desc() {
            return short_desc;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Every nested class is Serializable because Java serialization of the outer object fails
         * with NotSerializableException if any object reachable through its fields is not.
         */
        @Message
        public static class AvatarBean implements Serializable {
            private String m;

            public String getM() {
                return m;
            }
        }
    }
}
