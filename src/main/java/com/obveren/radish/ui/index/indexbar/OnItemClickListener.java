/*
 * Callback for taps and long presses on a list item, receiving the parent view, item view, item
 * data and position.
 */
package com.obveren.radish.ui.index.indexbar;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    /**
     * Item的点击事件
     */
    void onItemClick(ViewGroup parentView, View view, T t, int position);

    /**
     * Item的长按事件
     */
    boolean onItemLongClick(ViewGroup parentVie, View view, T t, int position);
}
