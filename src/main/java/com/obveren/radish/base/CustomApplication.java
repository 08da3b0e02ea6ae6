package com.obveren.radish.base;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.QueryFlightParams;

import org.litepal.LitePal;

import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.app.ActivityTask;
import me.pingwei.rookielib.utils.FileUtil;

/**
 * The application: sets up storage, the server address, the image loader and the local database,
 * and keeps the last flight search result for the booking screens.
 */
public class CustomApplication extends Application {

    /**
     * The last flight search result (BuyticketActivity stores it, the order screens read it).
     */
    private QueryFlightParams params;

    @Override
    public void onCreate() {
        super.onCreate();
        Remember.init(getApplicationContext(), getPackageName());
        ActivityTask.init(this);
        FileUtil.init(this);
        RookieHttpUtils.setBaseUrl(serverUrl(this));
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        LitePal.initialize(this);
    }

    /** The backend's address: the app's setting, overridable by the system property radish.server. */
    public static String serverUrl(Context context) {
        return System.getProperty("radish.server", context.getString(R.string.server_url));
    }

    public void setParams(QueryFlightParams params) {
        this.params = params;
    }

    public QueryFlightParams getParams_2() {
        return params;
    }
}
