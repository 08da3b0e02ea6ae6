/*
 * Shows a list of recharge options in a RecyclerView, each as one text cell, and reports taps by
 * position. Callers feed data through addData and clear. Both methods refresh the whole list.
 */
package com.obveren.radish.ui.index.life;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obveren.radish.R;
import com.obveren.radish.entity.params.FlowParams;
import com.obveren.radish.oninterface.OnClickLisener;

import java.util.ArrayList;
import java.util.List;

public class PhoneRechargeAdapter extends RecyclerView.Adapter<PhoneRechargeAdapter.PhoneRechargeHolder> {
    public void setOnclickLisener(OnClickLisener onclickLisener) {
        this.onclickLisener = onclickLisener;
    }

    private OnClickLisener onclickLisener;
    /**
     * Starts empty and only grows through addData. Items keep their insertion order, and
     * duplicates are kept.
     */
    private List<FlowParams.ResultBean.FlowsBean> list = new ArrayList<>();
    private Context context;

    public PhoneRechargeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so call clear first to show a fresh set.
     */
    public void addData(List<FlowParams.ResultBean.FlowsBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public PhoneRechargeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhoneRechargeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.phonerecharge_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PhoneRechargeHolder holder, int position) {
        FlowParams.ResultBean.FlowsBean bean = list.get(position);
        // Puts P and money on two lines. For example, P "10" and money "9.8" display as
        // "10\n￥9.8".
        holder.rechargeLl.setText(bean.getP() + "\n￥" + bean.getMoney());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PhoneRechargeHolder extends RecyclerView.ViewHolder {

        TextView rechargeLl;

        public PhoneRechargeHolder(View itemView) {
            super(itemView);
            rechargeLl = (TextView) itemView.findViewById(R.id.recharge_ll);
            rechargeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener must be set before any item is tapped. The position can be
                    // RecyclerView.NO_POSITION (-1) while the list is being updated.
                    onclickLisener.onClick(getAdapterPosition());
                }
            });
        }
    }
}
