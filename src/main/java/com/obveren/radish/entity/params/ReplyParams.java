/*
 * Every field has a setter and none has a getter, so the five values set here leave the object
 * only through serialization or reflection; any field left unset stays null.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class ReplyParams implements Serializable {
    private String _t;
    private String content;
    private String notice_id;
    private String q_id;
    private String to_id;

    public void set_t(String _t) {
        this._t = _t;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public void setQ_id(String q_id) {
        this.q_id = q_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }
}
