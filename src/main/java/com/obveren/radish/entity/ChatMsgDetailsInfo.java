/*
 * Serializable record with from_id and to_id, an int type_value, create_time and a nested
 * BodyBean, all behind plain getters and setters with no checks.
 */
package com.obveren.radish.entity;

import java.io.Serializable;

public class ChatMsgDetailsInfo implements Serializable {
    private String from_id;
    private String to_id;
    /**
     * An int, so it is 0 when never set, while the other fields are null.
     */
    private int type_value;
    /**
     * Held as a String; nothing here parses or checks it.
     */
    private String create_time;
    private BodyBean body;

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public int getType_value() {
        return type_value;
    }

    public void setType_value(int type_value) {
        this.type_value = type_value;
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
     * Three strings, cnt, min and url, with plain getters and setters; it is Serializable, as
     * serializing the enclosing record requires.
     */
    public static class BodyBean implements Serializable {
        private String cnt;
        private String min;
        private String url;

        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
