package com.obveren.radish.entity.eventbus;

/**
 * 服务器返回的信息状态，取消接口
 */

public class MsgStatusBean {
}
