/*
 * A serializable data holder for a notice list: top-level string fields, a PageBean carrying a
 * count, and a list of ListBean entries, each of which may hold an ImageBean and a list of
 * ImagesBean. The classes only store and return values; nothing is parsed, checked, defaulted or
 * copied, so a field that is never set stays null.
 */
package com.obveren.radish.entity.params.notice;

import com.obveren.radish.entity.ImageBean;
import java.io.Serializable;
import java.util.List;

/**
 * Each accessor pair reads or writes one field directly, so the getter and setter names follow the
 * field names, underscores included (get_t, getSite_two, getNew_type).
 */
public class NoticeListParamsNew implements Serializable {
    private String _t;
    private String adcode;
    private String site;
    private String site_two;
    /**
     * Times, counts and codes are all kept as text; a caller that needs a number or a date must
     * convert it, and a null or non-numeric value fails at that point, not here.
     */
    private String time;
    private String pn;
    private String new_type;
    private String city_name;
    private String city_code;
    private PageBean page;
    /**
     * Null until setList is called, which is not the same as an empty list; code that iterates the
     * entries has to handle both.
     */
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

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSite_two() {
        return site_two;
    }

    public void setSite_two(String site_two) {
        this.site_two = site_two;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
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

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list are seen through
     * getList, and the other way round.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The count is a String like the other fields; for example, Integer.parseInt is needed before
     * comparing it with a list size.
     */
    public static class PageBean implements Serializable {
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * One entry of the list; its images list, like the outer list, is null unless it has been set.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String user_id;
        private String name;
        private ImageBean avatar;
        private String status;
        private String content;
        private String create_time;
        private String comment_count;
        private String video;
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

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        /**
         * Three independent strings with plain accessors; nothing in the class ties them together
         * or requires any of them to be set.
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
