/*
 * Subclasses supply convert. getView gets a ViewHolder for the row, either recycled or new, passes
 * it to convert together with the item at that position, and returns the holder's view.
 */
package com.obveren.radish.utils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter of one row layout; convert fills a row from its item.
 */
public abstract class MyAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<?> mDatas;
    private final int mItemLayoutId;

    public MyAdapter(Context context, List<?> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows rather than failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with their items when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, Object item);
}
