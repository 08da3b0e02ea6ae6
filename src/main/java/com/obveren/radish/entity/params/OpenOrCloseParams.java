package com.obveren.radish.entity.params;

import java.io.Serializable;

public class OpenOrCloseParams implements Serializable {
    private String id;
    private String open;

    public void setId(String id) {
        this.id = id;
    }

    public void setOpen(String open) {
        this.open = open;
    }
}
