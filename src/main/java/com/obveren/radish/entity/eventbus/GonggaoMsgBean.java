/*
 * Carries a name and a code that can be set only through the constructor, since the class has no
 * setters.
 */
package com.obveren.radish.entity.eventbus;

public class GonggaoMsgBean {
    private String name;
    private String code;

    public GonggaoMsgBean(String name, String code) {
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
