/*
 * Callers set _t and id, and genre is read back as a list of GenreBean items, each exposing only
 * an id and a name string. genre is never assigned in this class, so it is null until filled by
 * reflection or deserialization.
 */
package com.obveren.radish.entity.params;

import org.msgpack.annotation.Message;

import java.io.Serializable;
import java.util.List;

public class GenreParams implements Serializable {
    private String _t;
    private List<GenreBean> genre;
    private String id;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<GenreBean> getGenre() {
        return genre;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Message
    public static class GenreBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
