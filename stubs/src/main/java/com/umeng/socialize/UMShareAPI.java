// Stand-in for com.umeng.socialize.UMShareAPI (social sign-in). No social platform is present
// here: getPlatformInfo and deleteOauth report onStart and then onError ("not available", with the
// code 2008 that the app's callers read as "platform app not installed") to the listener on the
// main thread; no user data is ever returned. No platform screen is ever opened,
// so onActivityResult has no answer to pass on.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notAvailable(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notAvailable(platform, ACTION_DELETE, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform screen was started, so there is no result to hand on.
    }

    private void notAvailable(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                    listener.onError(platform, action,
                            new UnsupportedOperationException("2008: " + platform + " 登录不可用 (not available)"));
                }
            }
        });
    }
}
