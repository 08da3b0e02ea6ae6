package com.obveren.radish.ui.message.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 推送订阅管理
 * Each signed-in user listens on a topic named by the user id. The push service itself is not part
 * of this build, so the subscribed topics are kept here, in the private preferences file
 * "yunba_topics"; a message that arrives for one of them is shown by MyReceiver.
 */
public class YunBaUtils {
    private static final String PREFS = "yunba_topics";
    private static final String KEY_TOPICS = "topics";

    /**
     * 订阅用户id对应的主题；空id不订阅
     */
    public static void subscribeUserIdTopic(Context context, String userId) {
        if (userId == null || userId.equals("")) {
            return;
        }
        Set<String> topics = new HashSet<>(prefs(context).getStringSet(KEY_TOPICS, new HashSet<String>()));
        topics.add(userId);
        prefs(context).edit().putStringSet(KEY_TOPICS, topics).commit();
    }

    /**
     * 取消该用户的全部订阅
     */
    public static void unSubscribeAllTopic(Context context, String userId) {
        prefs(context).edit().remove(KEY_TOPICS).commit();
    }

    /**
     * 获取当前的订阅列表
     */
    public static List<String> getTopicList(Context context) {
        return new ArrayList<>(prefs(context).getStringSet(KEY_TOPICS, new HashSet<String>()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
