/*
 * Holds four top-level strings and a list of QuestionBean records nested three levels deep: each
 * QuestionBean may hold a list of ImagesBean, and each ImagesBean wraps one PicBean of three
 * strings. Accessors only store and return references, so no value is validated, defaulted or
 * copied, and unset objects and lists stay null. Reading one bottom string walks the whole chain:
 * the second image of the first record is
 * getQuestion().get(0).getImages().get(1).getImages().getS(), and any null link along that chain
 * throws NullPointerException.
 */
package com.obveren.radish.entity.params.me;

import com.obveren.radish.entity.ImageBean;
import java.io.Serializable;
import java.util.List;

public class MyPublishParams implements Serializable {
    private String _t;
    private String id;
    private String content;
    private String pn;
    /**
     * Stored by reference, so a caller that adds to the returned list also changes this object's
     * list.
     */
    private List<QuestionBean> question;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public void setQuestion(List<QuestionBean> question) {
        this.question = question;
    }

    /**
     * One record in the question list; apart from assoc_id every scalar is a String, so times, ids
     * and status values reach callers as unparsed text.
     */
    public static class QuestionBean implements Serializable {
        private String id;
        private String user_id;
        private String user_name;
        private String user_type;
        /**
         * Held as an ImageBean reference, separate from the images list below; either one can be
         * null independently of the other.
         */
        private ImageBean avatar;
        private String sub;
        /**
         * The only numeric field in the file: as an int it reads 0, not null, when never set, so a
         * missing value cannot be told apart from a real 0.
         */
        private int assoc_id;
        private String genre_name;
        private String f_g_id;
        private String status;
        private String content;
        /**
         * time and create_time are two independent strings, and nothing here keeps them in step.
         */
        private String time;
        private String create_time;
        private String video;
        /**
         * Each element adds one wrapper level, so a list of two images holds two ImagesBean
         * objects, each pointing to its own PicBean.
         */
        private List<ImagesBean> images;
        private String open;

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

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public void setAvatar(ImageBean avatar) {
            this.avatar = avatar;
        }

        public String getSub() {
            return sub;
        }

        public void setSub(String sub) {
            this.sub = sub;
        }

        public int getAssoc_id() {
            return assoc_id;
        }

        public void setAssoc_id(int assoc_id) {
            this.assoc_id = assoc_id;
        }

        public String getGenre_name() {
            return genre_name;
        }

        public void setGenre_name(String genre_name) {
            this.genre_name = genre_name;
        }

        public String getF_g_id() {
            return f_g_id;
        }

        public void setF_g_id(String f_g_id) {
            this.f_g_id = f_g_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public String getOpen() {
            return open;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public static class ImagesBean implements Serializable {
            /**
             * The inner field reuses the name images, so the outer getImages returns the list
             * while this getImages returns a single PicBean.
             */
            private PicBean images;

            public PicBean getImages() {
                return images;
            }

            public void setImages(PicBean images) {
                this.images = images;
            }

            /**
             * Three strings under the keys s, m and b, stored and returned exactly as given.
             */
            public static class PicBean implements Serializable {
                private String s;
                private String m;
                private String b;

                public String getS() {
                    return s;
                }

                public void setS(String s) {
                    this.s = s;
                }

                public String getM() {
                    return m;
                }

                public void setM(String m) {
                    this.m = m;
                }

                public String getB() {
                    return b;
                }

                public void setB(String b) {
                    this.b = b;
                }
            }
        }
    }
}
