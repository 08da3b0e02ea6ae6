/*
 * Holds six string fields, _t, city and four more, each read and written through a matching getter
 * and setter with no conversion or validation.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class HomeTongjiParams implements Serializable{
    private String _t;
    private String city;
    /**
     * The _num fields are kept as strings, so any numeric use means parsing them elsewhere. A null
     * or non-numeric value passes through untouched.
     */
    private String city_num;
    private String gy_num;
    private String notice_num;


    /**
     * Like the other fields, it starts as null and is returned exactly as stored.
     */
    private String game_read;
    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_num() {
        return city_num;
    }

    public void setCity_num(String city_num) {
        this.city_num = city_num;
    }

    public String getGy_num() {
        return gy_num;
    }

    public void setGy_num(String gy_num) {
        this.gy_num = gy_num;
    }

    public String getNotice_num() {
        return notice_num;
    }

    public void setNotice_num(String notice_num) {
        this.notice_num = notice_num;
    }

    public String getGame_read() {
        return game_read;
    }

    public void setGame_read(String game_read) {
        this.game_read = game_read;
    }
}
