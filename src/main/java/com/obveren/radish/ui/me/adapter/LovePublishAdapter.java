/*
 * Lists love records, filling a row only when its typeX matches the single type passed to the
 * latest addData call. A matching row shows the creation time, one label for typeX "1" and another
 * for any other value, and the love amount prefixed with "+". getItemCount counts every stored
 * row, so rows of another type still take a place in the list, but their views are not set.
 */
package com.obveren.radish.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obveren.radish.R;
import com.obveren.radish.entity.params.me.LoveListParams;

import java.util.ArrayList;
import java.util.List;

public class LovePublishAdapter extends RecyclerView.Adapter<LovePublishAdapter.BalanceRecordViewHolder> {

    private Context context;
    private List<LoveListParams.ListBean> list;
    /**
     * One type covers the whole list. Each addData call overwrites it, which also changes how rows
     * added earlier are bound.
     */
    private int type;

    public LovePublishAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void addData(List<LoveListParams.ListBean> list,int type) {
        this.list.addAll(list);
        this.type = type;
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public BalanceRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_love_publish, parent, false));
    }

    @Override
    public void onBindViewHolder(BalanceRecordViewHolder holder, final int position) {
        // The int type is turned into text for the comparison; for example, 2 becomes "2".
        if (list.get(position).getTypeX().equals(""+type)) {
            holder.balanceTimeTv.setText(list.get(position).getCreate_time());
            if (list.get(position).getTypeX().equals("1")){
                holder.balanceTypeTv.setText("发布信息");
            } else {
                holder.balanceTypeTv.setText("信息已找到");
            }
            holder.payMoney.setText("+"+list.get(position).getLove());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BalanceRecordViewHolder extends RecyclerView.ViewHolder {
        TextView balanceTypeTv;
        TextView balanceTimeTv;
        TextView payMoney;
        LinearLayout itemLL;

        public BalanceRecordViewHolder(View itemView) {
            super(itemView);
            balanceTypeTv = (TextView) itemView.findViewById(R.id.tv_balance_type);
            balanceTimeTv = (TextView) itemView.findViewById(R.id.tv_balance_time);
            payMoney = (TextView) itemView.findViewById(R.id.tv_pay_money);
            itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
