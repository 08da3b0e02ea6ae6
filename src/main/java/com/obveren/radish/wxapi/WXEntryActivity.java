package com.obveren.radish.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 分享或授权回调 未写逻辑
 */
public class WXEntryActivity extends WXCallbackActivity
{

}
