/*
 * Holds headImg, msgNum and nickname as strings; unlike most neighbouring holders it has no _t
 * field.
 */
package com.obveren.radish.entity.params;

import java.io.Serializable;

public class PersonalMsgParams implements Serializable{
    private String headImg;
    /**
     * msgNum is text, not a number, so null or non-digit values pass through unchecked.
     */
    private String msgNum;
    private String nickname;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(String msgNum) {
        this.msgNum = msgNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
