// Stand-in for com.baidu.mobad.feeds.NativeResponse (one native advert). No advert service is
// present here, so none is ever made; this is only the shape the app's lists read.
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    String getDesc();

    String getImageUrl();

    void handleClick(View view);
}
