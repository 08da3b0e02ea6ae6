/*
 * Turns server response text into chat beans and keeps chat data in the local database. Parsing
 * methods pass the string to one shared Gson instance, or to org.json for the unread count, and
 * storage methods delegate to DBUtils with LitePal DataSupport types. saveChatList runs deleteAll
 * on MainChatList before save, and findMainChatList reads back through findFirst.
 */
package com.obveren.radish.entity;

import com.google.gson.Gson;
import com.obveren.radish.ui.message.utils.DBUtils;

import java.util.List;

import me.pingwei.rookielib.utils.LoggerUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 聊天页面的数据层
 */

public class ChatDao {

    Gson gson = new Gson();

    /**
     * 网络获取信息的数据处理
     *
     * @param result
     */
    public int getUnreadMsg(String result) {
        JSONObject jsonObject = null;
        // A malformed string is caught and only printed, leaving jsonObject null, so the method
        // returns 0 rather than throwing.
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int unread = 0;
        if (null != jsonObject) {
            // optInt yields 0 when the key is missing or cannot be read as a number, e.g.
            // {"unread":3} gives 3 and {} gives 0.
            unread = jsonObject.optInt("unread");
        }
        return unread;
    }


    /**
     * 聊天列表的处理数据
     *
     * @param result
     * @return
     */
    public ChatListBean getChatList(String result) {
        // Unlike getUnreadMsg, malformed JSON here makes Gson throw JsonSyntaxException, which is
        // not caught.
        return gson.fromJson(result, ChatListBean.class);
    }

    /**
     * 从本地数据库获得数据
     *
     * @return
     */
    public List<ChatList> getChatListsFromNative() {
        return DBUtils.findAll(ChatList.class);
    }


    /**
     * 缓存消息列表
     *
     * @param values
     */
    public void updateWithIdhash(DataSupport values, String idhash) {
        DBUtils.updateWithCondition(values, "idhash", idhash);
    }

    /**
     * 获取本地数据
     *
     * @param key
     * @return
     */
    public ChatNativeBean getListByIdhash(String key, String value) {

        ChatNativeBean chatNativeBean;
        List<ChatNativeBean> cityList = DBUtils.findAllWithIdhash(key, value, ChatNativeBean.class);
        // Only the first match is returned; with no match the result is null and an error is
        // logged, so callers must check for null.
        if (cityList.size() > 0) {
            chatNativeBean = cityList.get(0);
        } else {
            chatNativeBean = null;
            LoggerUtils.e("查询聊天页缓存数据为空");
        }
        return chatNativeBean;
    }

    /**
     * 获取远程的消息列表
     *
     * @param result
     * @return
     */
    public ResChatMsgList getResultMsgFromRemote(String result) {
        return gson.fromJson(result, ResChatMsgList.class);
    }


    /**
     * 转数据类型
     *
     * @param result
     * @return
     */
    public ChatMsgDetailsInfo getMsgDetailsInfo(String result) {
        return gson.fromJson(result, ChatMsgDetailsInfo.class);
    }


    /**
     * 保存聊天页面的数据到本地
     *
     * @param chatLists
     */
    public void saveChatList(MainChatList chatLists) {
        DBUtils.deleteAll(MainChatList.class);
        DBUtils.save(chatLists);
    }

    /**
     * 删除聊天本地数据
     */
    public void deleteChatList() {
        DBUtils.deleteAll(MainChatList.class);
    }


    /**
     * 从数据库获取存储主聊天页的数据
     *
     * @return
     */
    public MainChatList findMainChatList() {
        return DBUtils.findFirst(MainChatList.class);
    }

}
