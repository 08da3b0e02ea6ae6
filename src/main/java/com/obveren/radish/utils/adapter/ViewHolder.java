package com.obveren.radish.utils.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row of a MyAdapter list: its inflated view and the views found in it, by id.
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private final Context context;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.convertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new row of the layout.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Loads the picture at the address into the ImageView.
     */
    public ViewHolder setHeadImage(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(context).load(url).into(view);
        return this;
    }
}
