/*
 * Gson target for ChatDao.getResultMsgFromRemote, holding remote chat messages as a
 * ChatMsgDetailsInfo list; extends LitePal DataSupport.
 */
package com.obveren.radish.entity;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ResChatMsgList extends DataSupport{
    private List<ChatMsgDetailsInfo> list;

    public List<ChatMsgDetailsInfo> getList() {
        return list;
    }

    public void setList(List<ChatMsgDetailsInfo> list) {
        this.list = list;
    }
}
