/*
 * LitePal entity holding the main chat list as one string, mainChatStr, with a unique long id;
 * ChatDao saves, deletes and reads it.
 */
package com.obveren.radish.entity;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

/**
 * 本地数据库，会话列表信息的实体类
 */

public class MainChatList extends DataSupport {

    @Column(unique = true)
    private long id;

    private String mainChatStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMainChatStr() {
        return mainChatStr;
    }

    public void setMainChatStr(String mainChatStr) {
        this.mainChatStr = mainChatStr;
    }
}
