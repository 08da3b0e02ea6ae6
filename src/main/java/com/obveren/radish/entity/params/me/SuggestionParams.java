/*
 * Stores _t and a content string exactly as given, with no trimming, length limit or null check;
 * each getter returns what its setter last received.
 */
package com.obveren.radish.entity.params.me;

import java.io.Serializable;

public class SuggestionParams implements Serializable {
    private String _t;
    private String content;

    public String get_t() {
        return _t;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
