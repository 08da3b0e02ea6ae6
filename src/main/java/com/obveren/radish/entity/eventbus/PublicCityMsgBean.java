/*
 * Carries a name and a code fixed by the constructor; there are no setters, so neither value can
 * change afterwards.
 */
package com.obveren.radish.entity.eventbus;

public class PublicCityMsgBean {
    private String name;
    private String code;

    public PublicCityMsgBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

}
