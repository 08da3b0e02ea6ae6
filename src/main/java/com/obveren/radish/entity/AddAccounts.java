/*
 * Serializable record of five strings and an int flag, held in private fields with plain getters
 * and setters and no checks.
 */
package com.obveren.radish.entity;

import java.io.Serializable;

public class AddAccounts implements Serializable {
    private String _t;
    private String id;
    private String name;
    private String account;
    private String password;
    /**
     * An int, so an object whose flag was never set reports 0, while the string fields report
     * null.
     */
    private int flag;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
