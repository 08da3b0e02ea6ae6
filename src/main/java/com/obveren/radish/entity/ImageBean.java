/*
 * Serializable holder of three strings, s, m and b, with plain getters and setters.
 * Accounts.ListBean and CityCs.StatBean keep it as their avatar field, and serializing them needs
 * it to be Serializable.
 */
package com.obveren.radish.entity;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String s;
    private String m;
    private String b;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

}
