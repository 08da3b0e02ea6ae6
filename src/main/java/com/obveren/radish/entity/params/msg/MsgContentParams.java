/*
 * Holds _t, identifier, to and a list of ListBean entries, each of which nests one BodyBean.
 * Accessors only store and return references, so every string is unparsed text and every object or
 * list is null until set. A caller reads one entry's payload as getList().get(i).getBody() and
 * then picks among its five strings; a null list, entry or body makes that chain throw
 * NullPointerException.
 */
package com.obveren.radish.entity.params.msg;

import java.io.Serializable;
import java.util.List;

public class MsgContentParams implements Serializable {
    private String _t;
    private String identifier;
    private String to;
    private List<ListBean> list;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the list. is_read and create_time are strings, so a read check must compare
     * text or parse it, and nothing here orders entries by time.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String from;
        private String name;
        private String img;
        private String type;
        private String is_read;
        private String create_time;
        /**
         * Each entry owns at most one BodyBean; setting a new one replaces the reference rather
         * than merging its fields.
         */
        private BodyBean body;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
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
         * Five independent optional strings; nothing here ties which of them are filled to the
         * entry's type, so readers should expect any of cnt, m0, duration, audio or video to be
         * null.
         */
        public static class BodyBean implements Serializable {
            private String cnt;
            private String m0;
            /**
             * duration is text, so a reader that needs a number must parse it and handle a null or
             * non-numeric value.
             */
            private String duration;
            private String audio;
            private String video;

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public String getM0() {
                return m0;
            }

            public void setM0(String m0) {
                this.m0 = m0;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }
    }
}
