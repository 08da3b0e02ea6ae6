/*
 * Holds _t, an id, pn and a list of NoticeBean entries of three strings each. Accessors store and
 * return values unchanged, and the list is kept by reference.
 */
package com.obveren.radish.entity.params.notice;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MechanNoticeParams implements Serializable {
    private String _t;
    private String id;
    private String pn;
    private List<NoticeBean> notice;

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

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public List<NoticeBean> getNotice() {
        return notice;
    }

    public void setNotice(List<NoticeBean> notice) {
        this.notice = notice;
    }

    public static class NoticeBean implements Serializable {
        /**
         * The annotation gives this field the serialized key id, while Java code uses idX and its
         * accessors. Renaming the field keeps the key, but changing the annotation value changes
         * it. The outer class's own id field is separate, so the two never collide.
         */
        @SerializedName("id")
        private String idX;
        private String content;
        private String create_time;

        public String getIdX() {
            return idX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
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
