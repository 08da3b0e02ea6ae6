/*
 * Holds the same pair as MsgBean, Integer positions and passengers. Its constructor, however,
 * takes position first and list second, which is the reverse of MsgBean's order.
 */
package com.obveren.radish.entity.eventbus;

import com.obveren.radish.entity.PassengerBean;
import java.util.List;

public class TrainBean {
    private List<Integer> position;
    private List<PassengerBean> list;

    public TrainBean(List<Integer> position, List<PassengerBean> list) {
        this.position = position;
        this.list = list;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public List<PassengerBean> getList() {
        return list;
    }

}
