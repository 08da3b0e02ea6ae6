/*
 * LitePal entity that caches one chat page as a string, chatListStr, alongside an idHash that may
 * be null and an id marked unique. ChatDao.getListByIdhash reads it back through a key-value
 * query.
 */
package com.obveren.radish.entity;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class ChatNativeBean extends DataSupport {
    @Column(unique = true)
    private int id;
    @Column(nullable = true)
    private String idHash;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdHash() {
        return idHash;
    }

    public void setIdHash(String idHash) {
        this.idHash = idHash;
    }

    public String getChatListStr() {
        return chatListStr;
    }

    public void setChatListStr(String chatListStr) {
        this.chatListStr = chatListStr;
    }

    private String chatListStr;
}
