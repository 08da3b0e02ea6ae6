package com.obveren.radish.entity.eventbus;

/**
 * 首页 附近 页面消息的bean
 */

public class HomeFJMsgBean {
}
