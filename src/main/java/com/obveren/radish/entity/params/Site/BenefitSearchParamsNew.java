/*
 * Carries a search by name, type and pn together with a flat list of results, and every field has
 * a getter and a setter. Unlike BenefitSearchParams, whose results are split over six fixed slots
 * in one object, the results here form one List of ListBean. Each ListBean adds f_g_id, video and
 * an avatar of the imported entity ImageBean type to the fields that GyBean has. It keeps its
 * images as a list of its own nested ImagesBean.
 */
package com.obveren.radish.entity.params.Site;

import com.obveren.radish.entity.ImageBean;
import java.io.Serializable;
import java.util.List;

public class BenefitSearchParamsNew implements Serializable {
    private String _t;
    private String name;
    private String type;
    /**
     * type and pn are plain Strings with no checks, so any value, including null, is accepted and
     * passed on as it is.
     */
    private String pn;
    /**
     * Stays null until it is set or decoded, so loops over getList need a null check; an empty
     * list is returned as it is.
     */
    private List<ListBean> list;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String user_id;
        private String user_name;
        private String user_type;
        private String genre_name;
        private String f_g_id;
        private String status;
        private String content;
        private String create_time;
        /**
         * comment_count stays a String; Integer.parseInt("15") gives 15, and null or blank input
         * makes the parse throw, so guard it before doing arithmetic.
         */
        private String comment_count;
        private String video;
        /**
         * avatar is typed with the entity package's ImageBean, whereas images uses the ImagesBean
         * nested below, so the avatar and the images are separate types.
         */
        private ImageBean avatar;
        private List<ImagesBean> images;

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public void setAvatar(ImageBean avatar) {
            this.avatar = avatar;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * Has the same s, m and b shape as the other ImagesBean classes in this package but is a
         * separate type, so a list of one cannot be passed where a list of the other is expected.
         */
        public static class ImagesBean implements Serializable {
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
