/*
 * Wraps one passenger list behind a getter and a setter; it has no constructor arguments, so list
 * starts null.
 */
package com.obveren.radish.entity.eventbus;

import com.obveren.radish.entity.PassengerBean;
import java.util.List;

public class PayMsgBean {
    private List<PassengerBean> list;

    public List<PassengerBean> getList() {
        return list;
    }

    public void setList(List<PassengerBean> list) {
        this.list = list;
    }

}
