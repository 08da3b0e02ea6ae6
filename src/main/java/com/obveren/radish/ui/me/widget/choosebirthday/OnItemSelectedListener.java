/*
 * Callback a LoopView invokes with the index its wheel settled on.
 */
package com.obveren.radish.ui.me.widget.choosebirthday;

/**
 * LoopView滚轮停下时回调选中的位置
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
