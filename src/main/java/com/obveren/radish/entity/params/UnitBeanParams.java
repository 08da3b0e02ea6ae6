/*
 * Sends `_t`, area, parent and an int type through setters and reads back a list of UnitBean
 * entries through getList.
 */
package com.obveren.radish.entity.params;

import com.obveren.radish.entity.UnitBean;

import java.io.Serializable;
import java.util.List;

public class UnitBeanParams implements Serializable {
    private String _t;
    private List<UnitBean> list;
    private String area;
    private String parent;
    /**
     * type is a primitive int, so it is 0 rather than absent when setType is never called, and an
     * unset value cannot be told apart from an explicit 0.
     */
    private int type;

    public void set_t(String _t) {
        this._t = _t;
    }

    public List<UnitBean> getList() {
        return list;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setType(int type) {
        this.type = type;
    }
}
