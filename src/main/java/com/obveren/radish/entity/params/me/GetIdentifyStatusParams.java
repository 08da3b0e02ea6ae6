/*
 * Carries an identity application record: the outer object holds _t and type, and the applicant's
 * details sit in a nested ApplyBean whose own ImgBean holds up to two ImageBean values. Reaching
 * an image takes getApply().getImg().getImg1(), and each step returns null until its setter runs,
 * so callers must check every level. All three classes are Serializable so the whole nested graph
 * can be serialized together, which also needs ImageBean to be serializable whenever img1 or img2
 * is set.
 */
package com.obveren.radish.entity.params.me;

import com.google.gson.annotations.SerializedName;
import com.obveren.radish.entity.ImageBean;
import java.io.Serializable;

public class GetIdentifyStatusParams implements Serializable {
    private String _t;
    private String type;
    private ApplyBean apply;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ApplyBean getApply() {
        return apply;
    }

    public void setApply(ApplyBean apply) {
        this.apply = apply;
    }

    /**
     * Groups the applicant's contact, location and image fields; each location level appears as a
     * plain field and a matching name field (province and province_name, city and city_name, area
     * and area_name, site and site_name), and nothing here keeps each pair consistent.
     */
    public static class ApplyBean implements Serializable {
        /**
         * Gson uses the key "type" for typeX, so the outer type and the application's type stay
         * distinct in Java while sharing a key name in their separate objects; editing the
         * annotation value changes the key Gson matches.
         */
        @SerializedName("type")
        private String typeX;
        private String status;
        private String name;
        private String phone;
        /**
         * card_num is held as text like every other field, so leading zeros or letters survive
         * unchanged.
         */
        private String card_num;
        private String address;
        /**
         * linkname and linkphone are separate from name and phone; setting one pair leaves the
         * other untouched.
         */
        private String linkname;
        private String linkphone;
        private String province;
        private String province_name;
        private String city;
        private String city_name;
        private String area;
        private String area_name;
        /**
         * site has both site_name and site_two_name, two independent strings with no code linking
         * them.
         */
        private String site;
        private String site_name;
        private String site_two_name;
        private ImgBean img;

        public String getTypeX() {
            return typeX;
        }

        public void setTypeX(String typeX) {
            this.typeX = typeX;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getCard_num() {
            return card_num;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLinkname() {
            return linkname;
        }

        public void setLinkname(String linkname) {
            this.linkname = linkname;
        }

        public String getLinkphone() {
            return linkphone;
        }

        public void setLinkphone(String linkphone) {
            this.linkphone = linkphone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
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

        public ImgBean getImg() {
            return img;
        }

        public void setImg(ImgBean img) {
            this.img = img;
        }

        /**
         * Holds exactly two image slots, img1 and img2; a third image would need a new field,
         * since there is no list here.
         */
        public static class ImgBean implements Serializable {
            private ImageBean img1;
            private ImageBean img2;

            public ImageBean getImg1() {
                return img1;
            }

            public void setImg1(ImageBean img1) {
                this.img1 = img1;
            }

            public ImageBean getImg2() {
                return img2;
            }

            public void setImg2(ImageBean img2) {
                this.img2 = img2;
            }
        }
    }
}
