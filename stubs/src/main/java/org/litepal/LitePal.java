// Stand-in for org.litepal.LitePal (the LitePal ORM's set-up): gives DataSupport the application
// context that its SQLite database lives in.
package org.litepal;

import android.content.Context;

import org.litepal.crud.DataSupport;

public class LitePal {

    /** Call once at start, e.g. in Application.onCreate. */
    public static void initialize(Context context) {
        DataSupport.attach(context.getApplicationContext());
    }
}
