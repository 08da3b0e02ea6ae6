/*
 * Holds eight top-level strings, among them adcode, city_name, city_code, type, new_type and time,
 * plus a list of ListBean entries. Every accessor only stores or returns a value, so nothing links
 * adcode with city_code or city_name, and nothing checks type against new_type; keeping them
 * consistent is up to whoever sets them. Unset fields stay null, and the list is kept by
 * reference.
 */
package com.obveren.radish.entity.params.notice;

import com.obveren.radish.entity.ImageBean;
import java.io.Serializable;
import java.util.List;

public class NoticeListParams implements Serializable {
    private String _t;
    private String adcode;
    private String type;
    private String pn;
    /**
     * This top-level time and each entry's own time are distinct fields, so setting one never
     * changes the other.
     */
    private String time;
    private String new_type;
    private String city_name;
    private String city_code;
    private List<ListBean> list;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNew_type() {
        return new_type;
    }

    public void setNew_type(String new_type) {
        this.new_type = new_type;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One list entry of five values: id, name, content and time as strings and avatar as an
     * ImageBean reference. An unset avatar is null, so display code must check it before reading
     * from it.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private ImageBean avatar;
        private String content;
        /**
         * Kept as unparsed text, so any ordering of entries by time needs parsing first.
         */
        private String time;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
