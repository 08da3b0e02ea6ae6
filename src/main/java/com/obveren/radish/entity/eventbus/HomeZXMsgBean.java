package com.obveren.radish.entity.eventbus;

/**
 * 首页 资讯 页面刷数据的bean
 */

public class HomeZXMsgBean {
}
