/*
 * Callers set _t, isall and pn, and list is read back as ListBean entries holding seven string
 * fields. The entry fields have getters only, and no constructor or setter fills them. Every value
 * therefore comes from whatever writes the fields by reflection or deserialization, and an absent
 * one reads as null.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class GetTrainPersonInfoParams implements Serializable {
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

    /**
     * Five of these field names also appear in OrderListParams.PassengersBean: passengersename,
     * passportseno, passporttypeseid, passporttypeseidname and piaotypename. The two classes are
     * unrelated types, so no cast or assignment between them works, and values move across only by
     * copying field by field.
     */
    @Message
    public static class ListBean implements Serializable {
        private String passengersename;
        private String passportseno;
        private String passporttypeseid;
        private String passporttypeseidname;
        private String piaotype;
        private String piaotypename;
        private String id;

        public String getPassengersename() {
            return passengersename;
        }

        public String getPassportseno() {
            return passportseno;
        }

        public String getPassporttypeseid() {
            return passporttypeseid;
        }

        public String getPassporttypeseidname() {
            return passporttypeseidname;
        }

        public String getPiaotype() {
            return piaotype;
        }

        public String getPiaotypename() {
            return piaotypename;
        }

        public String getId() {
            return id;
        }
    }
}
