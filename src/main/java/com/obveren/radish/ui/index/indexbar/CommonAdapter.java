/*
 * Binds each element of mDatas to a row inflated from mLayoutId. onCreateViewHolder builds the
 * indexbar ViewHolder, and onBindViewHolder passes it with the element at that position to the
 * subclass's convert. The adapter keeps the caller's list itself, so later changes to that list
 * appear after a notify call.
 */
package com.obveren.radish.ui.index.indexbar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list, every row inflated from one layout; a subclass fills a row
 * in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is created or bound.
        return mDatas != null ? mDatas.size() : 0;
    }
}
