// Stand-in for me.pingwei.rookielib.app.ActivityTask (the utility library's activity stack): keeps
// the live activities of the app, in the order they were created, so that any of them can be
// finished by class.
package me.pingwei.rookielib.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityTask {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    /** Starts tracking every activity of the application; call once in Application.onCreate. */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Finishes every live activity of the given class. */
    public static void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity. */
    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
