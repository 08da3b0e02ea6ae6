/*
 * Callers set _t, chargetype, phoneno, price and teltype, and a single ResultBean is read back
 * through getResult. Unlike the list-based holders in this package, result is one nested object.
 * It is never assigned here, so getResult returns null until the field is written by reflection or
 * deserialization.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;

public class GHparams implements Serializable {
    private String _t;
    private ResultBean result;
    private String chargetype;
    private String phoneno;
    private String price;
    private String teltype;

    public void set_t(String _t) {
        this._t = _t;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setChargetype(String chargetype) {
        this.chargetype = chargetype;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTeltype(String teltype) {
        this.teltype = teltype;
    }

    /**
     * All five fields are strings, including money and inprice, so callers parse them before any
     * arithmetic; a null check comes first because any of them may be absent.
     */
    @Message
    public static class ResultBean implements Serializable {
        private String cardid;
        private String cardname;
        private String inprice;
        private String game_area;
        private String money;

        public String getCardid() {
            return cardid;
        }

        public String getCardname() {
            return cardname;
        }

        public String getInprice() {
            return inprice;
        }

        public String getGame_area() {
            return game_area;
        }

        public String getMoney() {
            return money;
        }
    }
}
