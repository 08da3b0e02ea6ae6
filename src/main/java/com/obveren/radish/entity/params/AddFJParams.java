/*
 * Collects _t and a passenger's name, mobile, birthday, ID type, ID number and passengerType. It
 * has setters but no getters, so Java code can only fill it, and its fields are read back only
 * through reflection or serialization. Every value is a String with no format checks here, so the
 * caller must enforce formats such as birthday or ID number.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class AddFJParams implements Serializable {
    private String _t;
    private String birthday;
    private String idNumber;
    private String idType;
    private String passengerMobile;
    private String passengerName;
    private String passengerType;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }
}
