/*
 * Callers set _t, id and pn, and question is read back as QuestionBean entries. Their fields
 * follow the item beans in NearbyParams but add open and time and lack assoc, comment_num and
 * create_time. Images sit two levels deep, since each ImagesBean wraps one ImageBean that holds
 * only b. All of these fields have getters only, so any level can be null.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class MyFaBuParams implements Serializable {
    private String _t;
    private List<QuestionBean> question;
    private String id;
    private String pn;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    @Message
    public static class QuestionBean implements Serializable {
        private AvatarBean avatar;
        private String content;
        private String genre_name;
        private List<ImagesBean> images;
        /**
         * open is kept as a string rather than a boolean, so any yes or no meaning is decided by
         * string comparison wherever it is read.
         */
        private String open;
        private String status;
        private String time;
        private String user_name;
        private String user_type;
        private String video;
        private String id;
        private String user_id;
        private String f_g_id;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getGenre_name() {
            return genre_name;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public String getOpen() {
            return open;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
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

        public String getF_g_id() {
            return f_g_id;
        }

        @Message
        public static class AvatarBean implements Serializable {
            private String s;

            public String getS() {
                return s;
            }
        }

        /**
         * Reading a picture takes getImages() on the question, then getImages() on each
         * ImagesBean, then getB(). The inner getImages returns a single ImageBean, not a list,
         * despite sharing the name.
         */
        @Message
        public static class ImagesBean implements Serializable {
            private ImageBean images;

            public ImageBean getImages() {
                return images;
            }

            @Message
            public static class ImageBean implements Serializable {
                private String b;

                public String getB() {
                    return b;
                }
            }
        }
    }
}
