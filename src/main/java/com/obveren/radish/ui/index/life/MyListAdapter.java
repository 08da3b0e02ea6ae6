/*
 * Shows a list of city entries in a RecyclerView, one text row per entry, and reports taps by
 * adapter position. Callers fill it through addData or empty it through clear; both refresh the
 * whole list. A tap goes through the holder's click listener to the callback set with
 * setClickCallBack, which must be set before any row is tapped.
 */
package com.obveren.radish.ui.index.life;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obveren.radish.R;
import com.obveren.radish.entity.params.FigureThreeParams;
import com.obveren.radish.oninterface.OnClickLisener;

import java.util.ArrayList;
import java.util.List;

public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.MyListHolder> {
    private Context context;
    private List<FigureThreeParams.ListBean> list;

    private OnClickLisener clickCallBack;

    /**
     * Shared by every holder, because each holder's listener reads this field when the tap happens
     * rather than at creation.
     */
    public void setClickCallBack(OnClickLisener callBack) {
        this.clickCallBack = callBack;
    }

    public MyListAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    /**
     * Appends after the current entries rather than replacing them; call clear first to show a
     * fresh result set.
     */
    public void addData(List<FigureThreeParams.ListBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyListHolder(LayoutInflater.from(context).inflate(R.layout.region_choice_item,parent,false));
    }

    @Override
    public void onBindViewHolder(MyListHolder holder, int position) {
        // Only the city name from each entry is shown; the rest of the entry's data is not used by
        // the row.
        holder.tv.setText(list.get(position).getCity_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyListHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public MyListHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_item);
            // The listener goes on the text view, not the whole row, so only taps on the text
            // reach the callback.
            tv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // getAdapterPosition gives the row's current place in the list, so the caller
                  // can index the same list it passed to addData.
                  clickCallBack.onClick(getAdapterPosition());
              }
          });
        }
    }
}
