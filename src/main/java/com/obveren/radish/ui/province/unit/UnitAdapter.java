/*
 * Binds the caller's list of UnitBean items to a list view, putting each unit's getName in a row.
 * It uses the same row layout and the same recycling pattern as the area list. The data is not
 * copied, so the adapter always reflects the list's current contents.
 */
package com.obveren.radish.ui.province.unit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveren.radish.R;
import com.obveren.radish.entity.UnitBean;

import java.util.List;

/**
 * List rows of units, one unit name per row.
 */
public class UnitAdapter extends BaseAdapter {
    private List<UnitBean> list;
    private Context context;

    public UnitAdapter(List<UnitBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular unit.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Without a row to recycle, one is inflated and its TextView is cached in a holder set as
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.region_choice_item, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows keep their old text until this line overwrites it.
        holder.tvName.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
    }
}
