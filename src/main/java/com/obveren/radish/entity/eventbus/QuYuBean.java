/*
 * Plain holder for two id-name pairs, oneid with onename and twoid with twoname, each set
 * independently with no check that an id matches its name. Any field left unset reads null.
 */
package com.obveren.radish.entity.eventbus;

public class QuYuBean {
    private String oneid;
    private String onename;
    private String twoid;
    private String twoname;

    public String getOneid() {
        return oneid;
    }

    public void setOneid(String oneid) {
        this.oneid = oneid;
    }

    public String getOnename() {
        return onename;
    }

    public void setOnename(String onename) {
        this.onename = onename;
    }

    public String getTwoid() {
        return twoid;
    }

    public void setTwoid(String twoid) {
        this.twoid = twoid;
    }

    public String getTwoname() {
        return twoname;
    }

    public void setTwoname(String twoname) {
        this.twoname = twoname;
    }
}
