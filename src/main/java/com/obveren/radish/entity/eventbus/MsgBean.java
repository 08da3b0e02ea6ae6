/*
 * Bundles a passenger list with a list of Integer positions, both fixed at construction. The
 * getters return those same list objects, so their contents stay mutable.
 */
package com.obveren.radish.entity.eventbus;

import com.obveren.radish.entity.PassengerBean;
import java.util.List;

public class MsgBean {
    private List<PassengerBean> list;
    private List<Integer> position;

    public MsgBean(List<PassengerBean> list, List<Integer> position) {
        this.list = list;
        this.position = position;
    }

    public List<PassengerBean> getList() {
        return list;
    }

    public List<Integer> getPosition() {
        return position;
    }

}
