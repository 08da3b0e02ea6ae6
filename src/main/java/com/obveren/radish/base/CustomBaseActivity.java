package com.obveren.radish.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;

import me.pingwei.rookielib.app.ActivityTask;

/**
 * Template of every screen. onCreate runs, in this order: the stored text size, hideNotice,
 * initVariables (intent extras; window features must be requested here, before any content),
 * the layout from setLayoutId, the toolbar of the layout, initViews (the subclass binds its views
 * here), loadData.
 */
public abstract class CustomBaseActivity extends AppCompatActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String size = Remember.getString("remember_set_textsize", "");
        if (!size.equals("")) {
            setContentTextSize(size);
        }
        hideNotice();
        initVariables();
        setContentView(setLayoutId());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The title goes into the layout's toolbar_title when there is one.
            toolbar.setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initViews();
        loadData();
    }

    /**
     * The layout of the screen.
     */
    protected abstract int setLayoutId();

    /**
     * Reads what the screen was started with; runs before the layout is set.
     */
    public abstract void initVariables();

    public abstract void initViews();

    public abstract void loadData();

    /**
     * Window flags for the status bar; screens that draw under it override this.
     */
    public void hideNotice() {
    }

    /**
     * The layout's toolbar (id toolbar), or null when the layout has none.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbarTitle(String title) {
        TextView titleTv = (TextView) findViewById(R.id.toolbar_title);
        if (titleTv != null) {
            titleTv.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * The token of the signed-in user, "" when nobody is signed in.
     */
    public String getToken() {
        return Remember.getString("token_value", "");
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Finishes every open screen of that class.
     */
    public void finishActivity(Class<?> cls) {
        ActivityTask.finishActivity(cls);
    }

    public void finishCurrentActivity() {
        finish();
    }

    public void finishAllActivity() {
        ActivityTask.finishAllActivity();
    }

    /**
     * Text size of the app: "small", "normal" or "big". Applies to what is laid out from now on,
     * in this screen and the ones started after it.
     */
    public void setContentTextSize(String size) {
        float scale = 1.0f;
        if (size.equals("small")) {
            scale = 0.85f;
        } else if (size.equals("big")) {
            scale = 1.15f;
        }
        applyFontScale(getResources(), scale);
        applyFontScale(getApplicationContext().getResources(), scale);
    }

    private static void applyFontScale(Resources res, float scale) {
        Configuration config = new Configuration(res.getConfiguration());
        config.fontScale = scale;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
