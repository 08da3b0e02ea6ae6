package com.obveren.radish.utils;

import android.content.Context;

import com.baidu.mobad.feeds.NativeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ads of the feeds.
 */
public class BaiDuAdvertisementUtils {

    /**
     * The ads that can be shown in the feed now; the ad service of this build delivers none, so
     * the list is empty and the feeds show their own items only.
     */
    public static List<NativeResponse> initGuanggao(Context context) {
        return new ArrayList<NativeResponse>();
    }
}
