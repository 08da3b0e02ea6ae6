/*
 * Sets _t and reads back a single InfoBean with a company name and brief, a state, an id, a
 * LogoBean and three counters. The nested types have getters only and are marked with msgpack's
 * @Message, so their values arrive through direct field writes such as deserialization.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;

public class AdInfoParams implements Serializable {
    private String _t;
    private InfoBean info;

    public void set_t(String _t) {
        this._t = _t;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Check getInfo for null before chaining getters, since info is never assigned in shown Java
     * code.
     */
    @Message
    public static class InfoBean implements Serializable {
        private String compony_name;
        private String state;
        private String compony_brief;
        private LogoBean logo;
        private String id;
        /**
         * left_num, count and used_num are Strings, so comparing or summing them needs parsing
         * first; this class keeps whatever text it received.
         */
        private String left_num;
        private String count;
        private String used_num;

        public String getCompony_name() {
            return compony_name;
        }

        public String getState() {
            return state;
        }

        public String getCompony_brief() {
            return compony_brief;
        }

        public LogoBean getLogo() {
            return logo;
        }

        public String getId() {
            return id;
        }

        public String getLeft_num() {
            return left_num;
        }

        public String getCount() {
            return count;
        }

        public String getUsed_num() {
            return used_num;
        }

        /**
         * Holds three Strings, b, m and s, each exposed only through a getter.
         */
        @Message
        public static class LogoBean implements Serializable {
            private String b;
            private String m;
            private String s;

            public String getB() {
                return b;
            }

            public String getM() {
                return m;
            }

            public String getS() {
                return s;
            }
        }
    }
}
