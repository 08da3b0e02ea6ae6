/*
 * Subclass of EasyRecylerView that adds no behaviour; its one constructor only passes the context
 * to the parent.
 */
package com.obveren.radish.utils;

import android.content.Context;

import com.hellosliu.easyrecyclerview.EasyRecylerView;

/**
 * Description：自定义封装recyclerview类
 */
public class CoolRecyclerView extends EasyRecylerView {
    public CoolRecyclerView(Context context) {
        super(context);

    }

}
