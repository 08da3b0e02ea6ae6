/*
 * Sets _t, isall and pn, both as Strings, and reads back a list of ListBean entries. Each entry
 * holds a passenger's id, name, type, birthday and ID fields with getters only, so entries arrive
 * only through direct field writes such as deserialization. These fields match the ones
 * AddFJParams sets, except that ListBean adds id and lacks passengerMobile.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class FeiJiPersonListParams implements Serializable {
    private String _t;
    private List<ListBean> list;
    private String isall;
    private String pn;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setIsall(String isall) {
        this.isall = isall;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    @Message
    public static class ListBean implements Serializable {
        private String birthday;
        private String id;
        private String idNumber;
        private String idType;
        private String passengerName;
        private String passengerType;

        public String getBirthday() {
            return birthday;
        }

        public String getId() {
            return id;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getIdType() {
            return idType;
        }

        public String getPassengerName() {
            return passengerName;
        }

        public String getPassengerType() {
            return passengerType;
        }
    }
}
