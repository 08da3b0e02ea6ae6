/*
 * Sets _t along with pre_compony_brief, pre_compony_name and pre_logo, and reads back a list of
 * packagesBean entries. Each package has an int id and the Strings money and num, with getters
 * only.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AdPackageParams implements Serializable {
    private String _t;
    private List<packagesBean> packages;
    private String pre_compony_brief;
    private String pre_compony_name;
    /**
     * setPre_logo stores the caller's map itself, so later changes to that map show here.
     */
    private HashMap<String, String> pre_logo;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<packagesBean> getPackages() {
        return packages;
    }

    public void setPre_compony_brief(String pre_compony_brief) {
        this.pre_compony_brief = pre_compony_brief;
    }

    public void setPre_compony_name(String pre_compony_name) {
        this.pre_compony_name = pre_compony_name;
    }

    public void setPre_logo(HashMap<String, String> pre_logo) {
        this.pre_logo = pre_logo;
    }

    @Message
    public static class packagesBean implements Serializable {
        /**
         * A primitive int, so a missing id reads 0 rather than null, while money and num remain
         * Strings that may be null.
         */
        private int id;
        private String money;
        private String num;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }
    }
}
