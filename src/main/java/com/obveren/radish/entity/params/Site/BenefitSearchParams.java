/*
 * Holds a search by name and its grouped results, with a getter and a setter for every field, so
 * the same class serves both for sending and for receiving. The results sit in one ListBean object
 * rather than a list; its six fields, gy_1 to gy_6, each hold a list of the same GyBean type. Each
 * GyBean carries String fields and a list of ImagesBean, each holding three strings s, m and b.
 * None of these types carries @Message, unlike the classes in the parent params package, so only
 * Java serialization is declared for them.
 */
package com.obveren.radish.entity.params.Site;

import java.io.Serializable;
import java.util.List;

public class BenefitSearchParams implements Serializable {
    private String _t;
    private String name;
    /**
     * A single ListBean, not a list: all results arrive split into its six named slots, and any
     * slot the source omits stays null.
     */
    private ListBean list;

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

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * All six slots share GyBean, so code that treats them alike can loop over the getters,
         * for example joining gy_1 through gy_6 into one combined list; each slot must be
         * null-checked first because the setters accept null.
         */
        private List<GyBean> gy_1;
        private List<GyBean> gy_2;
        private List<GyBean> gy_3;
        private List<GyBean> gy_4;
        private List<GyBean> gy_5;
        private List<GyBean> gy_6;

        public List<GyBean> getGy_1() {
            return gy_1;
        }

        public void setGy_1(List<GyBean> gy_1) {
            this.gy_1 = gy_1;
        }

        public List<GyBean> getGy_2() {
            return gy_2;
        }

        public void setGy_2(List<GyBean> gy_2) {
            this.gy_2 = gy_2;
        }

        public List<GyBean> getGy_3() {
            return gy_3;
        }

        public void setGy_3(List<GyBean> gy_3) {
            this.gy_3 = gy_3;
        }

        public List<GyBean> getGy_4() {
            return gy_4;
        }

        public void setGy_4(List<GyBean> gy_4) {
            this.gy_4 = gy_4;
        }

        public List<GyBean> getGy_5() {
            return gy_5;
        }

        public void setGy_5(List<GyBean> gy_5) {
            this.gy_5 = gy_5;
        }

        public List<GyBean> getGy_6() {
            return gy_6;
        }

        public void setGy_6(List<GyBean> gy_6) {
            this.gy_6 = gy_6;
        }

        /**
         * Declared inside ListBean, so its full name is BenefitSearchParams.ListBean.GyBean, a
         * type distinct from the ListBean classes in the other Site files.
         */
        public static class GyBean implements Serializable {
            private String id;
            private String user_id;
            private String user_name;
            private String user_type;
            private String genre_name;
            private String status;
            private String content;
            private String create_time;
            /**
             * comment_count is a String, and comparing counts textually puts "9" after "10", so
             * parse with Integer.parseInt before sorting.
             */
            private String comment_count;
            /**
             * Each GyBean may hold several ImagesBean entries, each with its own three strings; an
             * empty list needs no guard, but a null list does.
             */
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

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            /**
             * Has the same three fields as the ImagesBean nested in
             * BenefitSearchParamsNew.ListBean, yet the two classes are distinct types, so values
             * must be copied field by field between them.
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
}
