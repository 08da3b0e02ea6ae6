/*
 * Callers set _t and city, and two lists are read back. Each BannerBean entry in banner carries a
 * link and one ImagesBean with b and m strings. Each SiteBean entry in site carries name,
 * new_count, id and an AvatarBean with s and m strings. Both lists and every nested field have
 * getters only, so any part that was never filled reads as null.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class IdexHomeParams implements Serializable {
    private String _t;
    private List<BannerBean> banner;
    private List<SiteBean> site;
    private String city;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<SiteBean> getSite() {
        return site;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Message
    public static class SiteBean implements Serializable {
        private AvatarBean avatar;
        private String name;
        /**
         * new_count is held as a string, so showing or comparing it as a number requires parsing,
         * and a null or non-numeric value fails there.
         */
        private String new_count;
        private String id;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getNew_count() {
            return new_count;
        }

        public String getId() {
            return id;
        }

        @Message
        public static class AvatarBean implements Serializable {
            private String s;
            private String m;

            public String getS() {
                return s;
            }

            public String getM() {
                return m;
            }
        }
    }

    @Message
    public static class BannerBean implements Serializable {
        /**
         * BannerBean holds a single ImagesBean rather than a list, unlike the list-valued images
         * fields elsewhere in this package.
         */
        private ImagesBean images;
        private String link;

        public ImagesBean getImages() {
            return images;
        }

        public String getLink() {
            return link;
        }

        @Message
        public static class ImagesBean implements Serializable {
            private String b;
            private String m;

            public String getB() {
                return b;
            }

            public String getM() {
                return m;
            }
        }
    }
}
