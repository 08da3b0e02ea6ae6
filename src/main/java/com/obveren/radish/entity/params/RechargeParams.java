/*
 * Sends cardnum, phoneno and _t through setters that have no getters. It exposes a ResultBean
 * whose five String fields have only getters, so the result is filled solely by deserialization or
 * reflection. ResultBean alone carries @Message, so MessagePack encodes its fields by position in
 * the order they are declared.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;

public class RechargeParams implements Serializable {
    private String _t;
    private ResultBean result;
    private String cardnum;
    private String phoneno;

    public void set_t(String _t) {
        this._t = _t;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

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
