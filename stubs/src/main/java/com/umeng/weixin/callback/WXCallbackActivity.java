// Stand-in for com.umeng.weixin.callback.WXCallbackActivity (the screen WeChat returns sign-in and
// share answers to). WeChat is not present here, so no answer ever arrives: the screen closes at
// once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
