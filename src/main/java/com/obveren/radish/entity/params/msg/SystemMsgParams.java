/*
 * Holds _t, pn and a list of ListBean entries, each pairing its own id and create_time with one
 * nested BodyBean. Nothing is parsed or defaulted, so all values stay text, and unset strings,
 * lists and bodies are null.
 */
package com.obveren.radish.entity.params.msg;

import java.io.Serializable;
import java.util.List;

public class SystemMsgParams implements Serializable {
    private String _t;
    private String pn;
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
     * The entry id and the body id are separate fields at two levels, reached as
     * getList().get(i).getId() and getList().get(i).getBody().getId(); nothing here requires them
     * to match.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String create_time;
        /**
         * Null until setBody runs, so readers of the body fields must check it first.
         */
        private BodyBean body;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public BodyBean getBody() {
            return body;
        }

        public void setBody(BodyBean body) {
            this.body = body;
        }

        /**
         * Holds four strings returned as set; status and user_id stay text, so a check on status
         * compares strings unless the reader parses it.
         */
        public static class BodyBean implements Serializable {
            private String id;
            private String user_id;
            private String status;
            private String cnt;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }
        }
    }
}
