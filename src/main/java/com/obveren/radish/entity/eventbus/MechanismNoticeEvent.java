/*
 * Carries one id string fixed at construction; there is no setter.
 */
package com.obveren.radish.entity.eventbus;

public class MechanismNoticeEvent {

    private String id;

    public MechanismNoticeEvent(String id){
        this.id=id;
    }

    public String getId() {
        return id;
    }
}
