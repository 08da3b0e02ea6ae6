/*
 * Serializable record of one passenger: price strings, name and document fields, a contact number,
 * a nested ExtInfoBean and four boolean flags, each behind a getter and setter that store and
 * return values without checks. isFlags starts true and the other three flags start false.
 */
package com.obveren.radish.entity;

import java.io.Serializable;

import org.msgpack.annotation.Message;

/**
 * 乘机人
 */

public class PassengerBean implements Serializable{
    /**
     * Prices are strings, so any comparison or sum needs parsing by the caller; a null or
     * non-numeric value is not caught here.
     */
    private String airportPrice;
    private String finallyPrice;
    private String fuelPrice;
    private String id;
    private String idtypenum;
    private String passengerType;
    /**
     * name and passengerName are separate fields; setting one leaves the other untouched, so a
     * caller must set the one its reader uses.
     */
    private String name;
    private String IDNumber;
    private String idtype;
    private ExtInfoBean extInfo;
    private String passengerName; //传参的姓名
    private String phoneNumber;//预定人的手机号
    private String piaotype;//证件类型
    private String idBirthday;//身份证
    private boolean isChecked = false;
    private boolean isChecked_YW = false;
    private boolean flag = false;
    private boolean isFlags = true;

    public String getPiaotype() {
        return piaotype;
    }

    public void setPiaotype(String piaotype) {
        this.piaotype = piaotype;
    }

    public boolean isFlags() {
        return isFlags;
    }

    /**
     * Accessor names do not match field names: setFlags writes isFlags, and below getChecked and
     * getFlag return booleans with a get prefix instead of is.
     */
    public void setFlags(boolean flags) {
        isFlags = flags;
    }

    public String getIdBirthday() {
        return idBirthday;
    }

    public void setIdBirthday(String idBirthday) {
        this.idBirthday = idBirthday;
    }


    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFinallyPrice() {
        return finallyPrice;
    }

    public void setFinallyPrice(String finallyPrice) {
        this.finallyPrice = finallyPrice;
    }

    public String getAirportPrice() {
        return airportPrice;
    }

    public void setAirportPrice(String airportPrice) {
        this.airportPrice = airportPrice;
    }

    public String getFuelPrice() {
        return fuelPrice;
    }

    public void setFuelPrice(String fuelPrice) {
        this.fuelPrice = fuelPrice;
    }




    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * isChecked_YW is a separate flag from isChecked; changing one leaves the other as it was.
     */
    public boolean getChecked_YW() {
        return isChecked_YW;
    }

    public void setChecked_YW(boolean checked_YW) {
        isChecked_YW = checked_YW;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getIdtypenum() {
        return idtypenum;
    }

    public void setIdtypenum(String idtypenum) {
        this.idtypenum = idtypenum;
    }

    public ExtInfoBean getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(ExtInfoBean extInfo) {
        this.extInfo = extInfo;
    }

    @Message
    public static class ExtInfoBean implements Serializable{
        /**
         * tripInsuCount : 1
         * birthday : null
         */

        private int tripInsuCount;
        /**
         * Separate from the outer idBirthday field; nothing here copies one into the other.
         */
        private String birthday;

        /**
         * A primitive int, so it reads 0 until set.
         */
        public int getTripInsuCount() {
            return tripInsuCount;
        }

        public void setTripInsuCount(int tripInsuCount) {
            this.tripInsuCount = tripInsuCount;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
