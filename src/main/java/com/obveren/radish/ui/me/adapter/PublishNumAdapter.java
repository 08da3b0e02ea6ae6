/*
 * Lists publishing statistics, one row per entry showing its name and its count followed by a unit
 * character. Tapping a row opens MeReleaseActivityNum with the name as "titleName" and a "type"
 * string. That type is worked out from the row position, not from any field of the entry. addData
 * appends entries and clear empties them, each followed by a full refresh.
 */
package com.obveren.radish.ui.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obveren.radish.R;
import com.obveren.radish.entity.params.me.PublishNumParams;
import com.obveren.radish.ui.me.MeReleaseActivityNum;

import java.util.ArrayList;
import java.util.List;

public class PublishNumAdapter extends RecyclerView.Adapter<PublishNumAdapter.BalanceRecordViewHolder> {

    private Context context;
    private List<PublishNumParams.StatBean> list;

    public PublishNumAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void addData(List<PublishNumParams.StatBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public BalanceRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_publish_num, parent, false));
    }

    @Override
    public void onBindViewHolder(BalanceRecordViewHolder holder, final int position) {
        holder.balanceTypeTv.setText(list.get(position).getName());
        holder.payMoney.setText(list.get(position).getCount()+"条");
        // Replaced on each bind. The position used is the one captured when this row was bound.
        holder.itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,MeReleaseActivityNum.class);
                intent.putExtra("titleName",list.get(position).getName());
                // Position maps to type as position + 1, except that 5 and 6 are swapped: 0 to 4
                // give "1" to "5", 5 gives "7", 6 gives "6", and 7 gives "8". The type sent
                // therefore depends on the order of the entries in the list.
                if (position == 5){
                    intent.putExtra("type",""+(position+2));
                } else {
                    if (position ==6){
                        intent.putExtra("type",""+(position));
                    } else {
                        intent.putExtra("type",""+(position+1));
                    }
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BalanceRecordViewHolder extends RecyclerView.ViewHolder {
        TextView balanceTypeTv;
        TextView payMoney;
        LinearLayout itemLL;

        public BalanceRecordViewHolder(View itemView) {
            super(itemView);
            balanceTypeTv = (TextView) itemView.findViewById(R.id.tv_balance_type);
            payMoney = (TextView) itemView.findViewById(R.id.tv_pay_money);
            itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
