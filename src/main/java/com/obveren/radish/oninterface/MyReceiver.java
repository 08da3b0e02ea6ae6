/*
 * Broadcast receiver that acts only on the message-received action, reading the topic and message
 * string extras and passing them with the context to DemoUtil.showNotifation; an absent extra
 * comes through as null.
 */
package com.obveren.radish.oninterface;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public  class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("io.yunba.android.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            String topic = intent.getStringExtra("topic");
            String msg = intent.getStringExtra("message");
            new StringBuilder().append("Received message from server: ").append("topic").append(" = ").append(topic)
                    .append(" ").append("message").append(" = ").append(msg);
            DemoUtil.showNotifation(context,topic,msg);
        }
    }
}
