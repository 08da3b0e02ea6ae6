/*
 * Carries a request keyed by id together with its answer. The caller sets _t and id, which have
 * setters only, and reads fav, privilege and a nested InfoBean, which have getters only and so are
 * filled solely by deserialization or reflection. InfoBean gathers forty fields, mostly Strings,
 * plus an AssocBean, an AvatarBean, a list of ImagesBean each wrapping one ImageBean, a list of
 * NoteBean and a list of CommentsBean. Three different classes share the name AvatarBean, and Java
 * resolves each avatar field to the one declared in the nearest enclosing class, so the three
 * avatars expose different fields.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class Questionparams implements Serializable {
    /**
     * No getter exists for _t or id, so once set they leave the object only through serialization
     * or reflection.
     */
    private String _t;
    private String fav;
    private InfoBean info;
    private String privilege;
    private String id;

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getFav() {
        return fav;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Message
    public static class InfoBean implements Serializable {
        private String area;
        private AssocBean assoc;
        private String city;
        private String content;
        private String f_g_id;
        private String g_id;
        private String g_name;
        private List<ImagesBean> images;
        private String is_rich;
        private String name;
        private String phone;
        private String province;
        private String q_remark;
        private String s_id;
        private String s_name;
        private String site_two_name;
        private String update_area;
        private String update_city;
        private String update_province;
        private String video;
        private String user_id;
        private String genre_name;
        private String id;
        /**
         * Coordinates are Strings, so map code must parse them; Double.parseDouble("30.5") gives
         * 30.5, while a null value throws NullPointerException and an empty string throws
         * NumberFormatException.
         */
        private String longitude;
        private String latitude;
        /**
         * reword_count, issue_num and find_num are Strings, so comparisons are textual;
         * "9".compareTo("10") is positive, which places 9 after 10 unless the values are parsed
         * first.
         */
        private String reword_count;
        private String user_type;
        private String time;
        private String user_name;
        private String issue_num;
        private String find_num;
        private String love;
        /**
         * Resolves to InfoBean.AvatarBean declared further down, the variant that holds both m and
         * s.
         */
        private AvatarBean avatar;
        private List<NoteBean> note;
        private List<CommentsBean> comments;
        private String status;
        /**
         * The only primitive field: when the source omits it, getSubaccount returns 0, which
         * callers cannot tell apart from an explicit 0.
         */
        private int subaccount;
        private String r_remark;
        private String remark;
        private String create_time;

        public String getArea() {
            return area;
        }

        public AssocBean getAssoc() {
            return assoc;
        }

        public String getCity() {
            return city;
        }

        public String getContent() {
            return content;
        }

        public String getF_g_id() {
            return f_g_id;
        }

        public String getG_id() {
            return g_id;
        }

        public String getG_name() {
            return g_name;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public String getIs_rich() {
            return is_rich;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getQ_remark() {
            return q_remark;
        }

        public String getS_id() {
            return s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public String getSite_two_name() {
            return site_two_name;
        }

        public String getUpdate_area() {
            return update_area;
        }

        public String getUpdate_city() {
            return update_city;
        }

        public String getUpdate_province() {
            return update_province;
        }

        public String getVideo() {
            return video;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getGenre_name() {
            return genre_name;
        }

        public String getId() {
            return id;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getReword_count() {
            return reword_count;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getTime() {
            return time;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getIssue_num() {
            return issue_num;
        }

        public String getFind_num() {
            return find_num;
        }

        public String getLove() {
            return love;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public List<NoteBean> getNote() {
            return note;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public String getStatus() {
            return status;
        }

        public int getSubaccount() {
            return subaccount;
        }

        public String getR_remark() {
            return r_remark;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Wraps one ImageBean per images entry; getImage returns null if the entry arrived without
         * one.
         */
        @Message
        public static class ImagesBean implements Serializable {
            private String id;
            private ImageBean image;

            public String getId() {
                return id;
            }

            public ImageBean getImage() {
                return image;
            }

            /**
             * setImage and the setters on ImageBean let code rewrite an image after it has been
             * decoded; the other nested types in this class offer no setters at all.
             */
            public void setImage(ImageBean image) {
                this.image = image;
            }

            @Message
            public static class ImageBean implements Serializable {
                /**
                 * m and b have both getters and setters, while s has only a setter, so a value
                 * written into s cannot be read back through this class.
                 */
                private String m;
                private String b;
                private String s;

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

                public void setS(String s) {
                    this.s = s;
                }
            }
        }

        @Message
        public static class NoteBean implements Serializable {
            /**
             * Inside NoteBean the name AvatarBean refers to NoteBean.AvatarBean below, which
             * shadows InfoBean's class of the same name, so a note avatar exposes only getS.
             */
            private AvatarBean avatar;
            private String content;
            private String create_time;
            private String user_name;
            private String user_id;

            public AvatarBean getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_id() {
                return user_id;
            }

            @Message
            public static class AvatarBean implements Serializable {
                private String s;

                public String getS() {
                    return s;
                }
            }
        }

        @Message
        public static class CommentsBean implements Serializable {
            private String user_name;
            private String create_time;
            /**
             * num_like arrives as text; Integer.parseInt("12") yields 12, and a null or
             * non-numeric value makes the parse throw.
             */
            private String num_like;
            private String type;
            private String to_user_name;
            private String content;
            /**
             * Resolves to CommentsBean.AvatarBean, which holds only m, unlike the note avatar,
             * which holds only s, and InfoBean's avatar, which holds both.
             */
            private AvatarBean avatar;
            private String is_like;
            private String id;
            private String user_id;

            public String getUser_name() {
                return user_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getNum_like() {
                return num_like;
            }

            public String getType() {
                return type;
            }

            public String getTo_user_name() {
                return to_user_name;
            }

            public String getContent() {
                return content;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public String getIs_like() {
                return is_like;
            }

            public String getId() {
                return id;
            }

            public String getUser_id() {
                return user_id;
            }

            @Message
            public static class AvatarBean implements Serializable {
                private String m;

                public String getM() {
                    return m;
                }
            }
        }

        /**
         * Read-only pair exposed through getName and getPhone; both stay null when the source
         * omits them.
         */
        @Message
        public static class AssocBean implements Serializable {
            private String name;
            private String phone;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }

        /**
         * Shares its simple name with the classes nested in NoteBean and CommentsBean, so outside
         * code must qualify it, e.g. Questionparams.InfoBean.AvatarBean, to reach this two-field
         * variant.
         */
        @Message
        public static class AvatarBean implements Serializable {
            private String m;
            private String s;

            public String getM() {
                return m;
            }

            public String getS() {
                return s;
            }
        }
    }
}
