/*
 * Serializable record of three strings and a list of StatBean entries. Each entry has id, name,
 * org_name, publish_num, find_num and charge strings and an ImageBean avatar. All fields are
 * private, behind plain getters and setters.
 */
package com.obveren.radish.entity;

import java.io.Serializable;
import java.util.List;

public class CityCs implements Serializable {
    private String pn;
    private String site;
    private String city;
    /**
     * Null until set; serializing a CityCs also needs the List instance itself to be serializable.
     */
    private List<StatBean> stat;

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<StatBean> getStat() {
        return stat;
    }

    public void setStat(List<StatBean> stat) {
        this.stat = stat;
    }

    public static class StatBean implements Serializable {
        private String id;
        private String name;
        private String org_name;
        /**
         * publish_num, find_num and charge are Strings, so callers must parse them before any
         * arithmetic.
         */
        private String publish_num;
        private String find_num;
        private String charge;
        /**
         * The same ImageBean type that Accounts.ListBean uses for its avatar.
         */
        private ImageBean avatar;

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

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getPublish_num() {
            return publish_num;
        }

        public void setPublish_num(String publish_num) {
            this.publish_num = publish_num;
        }

        public String getFind_num() {
            return find_num;
        }

        public void setFind_num(String find_num) {
            this.find_num = find_num;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public ImageBean getAvatar() {
            return avatar;
        }

        public void setAvatar(ImageBean avatar) {
            this.avatar = avatar;
        }
    }
}
