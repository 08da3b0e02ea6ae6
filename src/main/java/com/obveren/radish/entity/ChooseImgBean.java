/*
 * Serializable holder of one ArrayList of strings. The getter returns the stored list itself, so
 * changes made through it show in this object.
 */
package com.obveren.radish.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ChooseImgBean implements Serializable {
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }

    public void setList(ArrayList<String> list) {
        this.list = list;
    }

}
