/*
 * Carries four Strings, type, order, cityname and citycode, fixed by the constructor in that
 * order. Since every parameter is a String, swapping two arguments at a call site still compiles,
 * so the argument order must be kept by hand.
 */
package com.obveren.radish.entity.eventbus;

public class TicketSeachMsgBean {
    private String type;
    private String order;
    private String cityname;
    private String citycode;

    public TicketSeachMsgBean(String type, String order, String cityname, String citycode) {
        this.type = type;
        this.order = order;
        this.cityname = cityname;
        this.citycode = citycode;
    }

    public String getType() {
        return type;
    }

    public String getOrder() {
        return order;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCitycode() {
        return citycode;
    }

}
