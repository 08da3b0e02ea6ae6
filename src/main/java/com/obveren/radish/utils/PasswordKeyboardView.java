/*
 * Builds all its keys in code: one horizontal row per entry of KEYS, with each key a TextView of
 * equal width and fixed height. A click calls the listener with the key's label, or
 * onDeleteKeyEvent for the delete key. The view keeps no entered text of its own, so the listener
 * has to track what was typed.
 */
package com.obveren.radish.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number pad for entering a pay password: keys 1-9, 0 and delete, reported to the listener.
 */
public class PasswordKeyboardView extends LinearLayout {

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }

    /**
     * This label is both shown on the delete key and compared in the click handler to tell that
     * key from the digit keys.
     */
    private static final String DELETE = "删除";
    /**
     * The empty string at the bottom left is a blank spacer key.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {"", "0", DELETE}};

    private IOnKeyboardListener listener;

    public PasswordKeyboardView(Context context) {
        this(context, null);
    }

    public PasswordKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        // 52 dp converted to pixels; for example, 156 px on a density-3 screen.
        int rowHeight = (int) (52 * getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (final String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(20);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setGravity(Gravity.CENTER);
                // A width of 0 with weight 1 splits each row into three equal keys.
                LayoutParams params = new LayoutParams(0, rowHeight, 1);
                // The 1 px margins let the grey background show between the white keys as grid
                // lines.
                params.setMargins(1, 1, 1, 1);
                keyView.setLayoutParams(params);
                // The blank key gets neither a white background nor a click listener, so it stays
                // grey and does nothing.
                if (!key.equals("")) {
                    keyView.setBackgroundColor(Color.WHITE);
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks made before a listener is set are dropped.
                            if (listener == null) {
                                return;
                            }
                            if (key.equals(DELETE)) {
                                listener.onDeleteKeyEvent();
                            } else {
                                listener.onInsertKeyEvent(key);
                            }
                        }
                    });
                }
                rowLayout.addView(keyView);
            }
            addView(rowLayout);
        }
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        this.listener = listener;
    }
}
