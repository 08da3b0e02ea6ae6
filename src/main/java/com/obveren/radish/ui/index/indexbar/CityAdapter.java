/*
 * Binds a list of CityBean to rows that each show an entry's city, and passes taps, with the row
 * index and the whole list, to the single listener that is set.
 */
package com.obveren.radish.ui.index.indexbar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obveren.radish.R;

import java.util.List;

/**
 * Rows of an index-bar list, one name per row. A tap reports the row's index in the data list
 * (headers of a wrapping adapter are not counted) together with that list.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {
    protected Context mContext;
    private LayoutInflater mInflater;
    private List<CityBean> mDatas;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(int position, List<CityBean> mDatas);
    }

    public CityAdapter(Context context, List<CityBean> datas) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
    }

    /**
     * Replaces the list reference without copying and redraws every row; null is allowed and shows
     * no rows.
     */
    public void setDatas(List<CityBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(mInflater.inflate(R.layout.region_choice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, final int position) {
        // getItemCount is 0 for a null list, so mDatas is set whenever a row is bound.
        holder.tvCity.setText(mDatas.get(position).getCity());
        // Each bind sets a new click listener, replacing the one a recycled row had, so the row
        // reports the position it was last bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnClickListener is called, or after it is set to null, are
                // ignored.
                if (onClickListener != null) {
                    onClickListener.onClick(position, mDatas);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class CityHolder extends RecyclerView.ViewHolder {
        TextView tvCity;

        public CityHolder(View itemView) {
            super(itemView);
            tvCity = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }
}
