/*
 * A write-only serializable bean of seven strings, `_t` and six passenger fields, filled through
 * setters. It has no getters, so the values can be read only by reflection or by code inside the
 * class.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class TrainAddParams implements Serializable {
    private String _t;
    private String passengersename;
    private String passportseno;
    /**
     * The id and name strings come in pairs (passporttypeseid and passporttypeseidname, piaotype
     * and piaotypename) that are independent fields, so setting one of a pair leaves the other
     * null.
     */
    private String passporttypeseid;
    private String passporttypeseidname;
    private String piaotype;
    private String piaotypename;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setPassengersename(String passengersename) {
        this.passengersename = passengersename;
    }

    public void setPassportseno(String passportseno) {
        this.passportseno = passportseno;
    }

    public void setPassporttypeseid(String passporttypeseid) {
        this.passporttypeseid = passporttypeseid;
    }

    public void setPassporttypeseidname(String passporttypeseidname) {
        this.passporttypeseidname = passporttypeseidname;
    }

    public void setPiaotype(String piaotype) {
        this.piaotype = piaotype;
    }

    public void setPiaotypename(String piaotypename) {
        this.piaotypename = piaotypename;
    }
}
