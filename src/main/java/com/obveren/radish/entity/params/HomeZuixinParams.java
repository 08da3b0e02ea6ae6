/*
 * Callers set _t and pn, and list is read back as ListBean entries. Each entry has string fields
 * such as content, create_time and comment_num, an AssocBean and an AvatarBean with one string
 * each, and a list of ImagesBean. The layout matches NearbyParams.ListBean field for field, yet
 * the types are distinct, so shared handling must be written against each one separately. ListBean
 * fields have getters only, so they are null unless written by reflection or deserialization.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class HomeZuixinParams implements Serializable {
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
        private AssocBean assoc;
        private AvatarBean avatar;
        /**
         * comment_num is a string, so sorting by it compares text: "10" comes before "9" unless
         * both are parsed to numbers first.
         */
        private String comment_num;
        private String content;
        private String create_time;
        private String f_g_id;
        private String genre_name;
        /**
         * images may be null rather than empty when no list was written, so check for null before
         * iterating.
         */
        private List<ImagesBean> images;
        private String status;
        private String user_name;
        private String user_type;
        private String video;
        private String id;
        private String user_id;

        public AssocBean getAssoc() {
            return assoc;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getF_g_id() {
            return f_g_id;
        }

        public String getGenre_name() {
            return genre_name;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getVideo() {
            return video;
        }

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        @Message
        public static class AssocBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }

        @Message
        public static class AvatarBean implements Serializable {
            private String s;

            public String getS() {
                return s;
            }
        }

        /**
         * ImagesBean is the only nested type here with setters, so its b, m and s values can be
         * replaced after decoding. s can be written but has no getter, so a value stored there can
         * be observed only through serialization or reflection.
         */
        @Message
        public static class ImagesBean implements Serializable {
            private String b;
            private String m;
            private String s;

            public String getB() {
                return b;
            }

            public void setB(String b) {
                this.b = b;
            }

            public String getM() {
                return m;
            }

            public void setM(String m) {
                this.m = m;
            }

            public void setS(String s) {
                this.s = s;
            }
        }
    }
}
