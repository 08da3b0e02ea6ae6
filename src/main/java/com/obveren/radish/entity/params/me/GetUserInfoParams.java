/*
 * Holds a user profile: the outer object carries _t, id, q_count, find and fav as strings plus a
 * nested InfoBean with the profile details, read through getInfo(), which is null until setInfo()
 * runs. Every field except InfoBean.parent is a reference that starts as null, while parent is an
 * int that starts at 0, so code must treat the two kinds of absence differently. Both classes are
 * Serializable, so the profile and its avatar ImageBean are written along with the outer object.
 */
package com.obveren.radish.entity.params.me;

import com.obveren.radish.entity.ImageBean;
import java.io.Serializable;

public class GetUserInfoParams implements Serializable {
    private String _t;
    private String id;
    /**
     * Like the rest, q_count, find and fav are strings; any numeric use needs parsing, and
     * compared as text "10" sorts before "9".
     */
    private String q_count;
    private String find;
    private String fav;
    private InfoBean info;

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

    public String getQ_count() {
        return q_count;
    }

    public void setQ_count(String q_count) {
        this.q_count = q_count;
    }

    public String getFind() {
        return find;
    }

    public void setFind(String find) {
        this.find = find;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {
        /**
         * id also exists on the outer object; the code sets each one independently, so the two can
         * differ.
         */
        private String id;
        private String name;
        private String phone;
        private String org_tel;
        private String type;
        /**
         * The only primitive field: when never set it reads 0, which cannot be told apart from an
         * explicit 0, and it can never be null.
         */
        private int parent;
        /**
         * banlance and love are strings, so arithmetic on them requires parsing, and a non-numeric
         * value fails only at that step.
         */
        private String banlance;
        private String love;
        /**
         * Each location level comes as a pair, such as province with province_id; the setters
         * store each half on its own, so keeping a pair consistent is up to the caller.
         */
        private String province;
        private String province_id;
        private String city;
        private String city_id;
        private String area;
        private String area_id;
        private String site;
        private String site_name;
        /**
         * site_name and site_two_name are two independent strings attached to site.
         */
        private String site_two_name;
        /**
         * Serializing this bean also serializes avatar when it is non-null, which requires
         * ImageBean to be serializable.
         */
        private ImageBean avatar;
        private String sex;
        private String birthday;
        /**
         * memory_phone is stored separately from phone and org_tel; setting one never changes the
         * others.
         */
        private String memory_phone;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOrg_tel() {
            return org_tel;
        }

        public void setOrg_tel(String org_tel) {
            this.org_tel = org_tel;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getParent() {
            return parent;
        }

        public void setParent(int parent) {
            this.parent = parent;
        }

        public String getBanlance() {
            return banlance;
        }

        public void setBanlance(String banlance) {
            this.banlance = banlance;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public String getSite_name() {
            return site_name;
        }

        public void setSite_name(String site_name) {
            this.site_name = site_name;
        }

        public String getSite_two_name() {
            return site_two_name;
        }

        public void setSite_two_name(String site_two_name) {
            this.site_two_name = site_two_name;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public void setAvatar(ImageBean avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getMemory_phone() {
            return memory_phone;
        }

        public void setMemory_phone(String memory_phone) {
            this.memory_phone = memory_phone;
        }
    }
}
