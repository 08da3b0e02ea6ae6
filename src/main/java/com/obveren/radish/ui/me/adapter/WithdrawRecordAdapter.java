/*
 * Binds withdrawal rows for WithdrawRecordActivity, which appends each loaded page with addData
 * and empties the list with clear on refresh. Only rows whose typeX is "2" are filled. Such a row
 * gets a fixed state label, the creation time, a fixed account label and the money amount split
 * into an integer part and a two-digit fraction. Tapping it opens WithdrawInfoActivity with the
 * row's id under "id". Rows of other types are bound blank with no click listener.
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
import com.obveren.radish.entity.params.me.BalanceRecordParams;
import com.obveren.radish.ui.me.WithdrawInfoActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawRecordAdapter extends RecyclerView.Adapter<WithdrawRecordAdapter.WithdrawRecordViewHolder> {

    private Context context;
    /**
     * Grows across pages; the activity empties it through clear before reloading page 1.
     */
    private List<BalanceRecordParams.ListBean> list;

    public WithdrawRecordAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void addData(List<BalanceRecordParams.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public WithdrawRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_withdraw_record, parent, false));
    }

    @Override
    public void onBindViewHolder(WithdrawRecordViewHolder holder, final int position) {
       // Rows of any other type are counted but get no text or listener; their views are
       // cleared so a recycled holder shows nothing it last held.
       if (list.get(position).getTypeX().equals("2")){
           holder.withdrawStateTv.setText("提现成功");
           holder.balanceTimeTv.setText(list.get(position).getCreate_time());
           holder.balanceTypeTv.setText("微信钱包");
           // Double.parseDouble throws NumberFormatException on a money value that is not a
           // number, and NullPointerException on null.
           double all = Double.parseDouble(list.get(position).getMoney());
           // Two-decimal format split at the point. For example, 7.5 becomes "7" and ".50", and
           // 0.25 gives "0" and ".25". The point is used as the separator whatever the locale.
           DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
           String temp = df.format(all);
           String tempInt = "";
           String tempDouble = "";
           if (temp.contains(".")) {
               String[] split = temp.split("\\.");
               if (!split[0].equals("") && split[0] != null) {
                   tempInt = split[0];
               } else {
                   tempInt = "0";
               }
               // Inside this branch split[1] holds exactly the two fraction digits from the
               // pattern.
               tempDouble = split[1];
           }
           holder.payMoney.setText(tempInt);
           // The fraction view gets its dot back because the split dropped it.
           holder.payMoneyDouble.setText("."+tempDouble);

           // Set on every bind of a type "2" row, and the other branch clears it, so a recycled
           // holder never keeps an old target. The bind-time position is looked up in the list
           // when the row is tapped.
           holder.itemLL.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent = new Intent(context,WithdrawInfoActivity.class);
                   intent.putExtra("id",list.get(position).getId());
                   context.startActivity(intent);
               }
           });
       } else {
           holder.withdrawStateTv.setText("");
           holder.balanceTimeTv.setText("");
           holder.balanceTypeTv.setText("");
           holder.payMoney.setText("");
           holder.payMoneyDouble.setText("");
           holder.itemLL.setOnClickListener(null);
       }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the six row views once per inflated layout.
     */
    class WithdrawRecordViewHolder extends RecyclerView.ViewHolder {
        TextView balanceTypeTv;
        TextView balanceTimeTv;
        TextView payMoney;
        TextView payMoneyDouble;
        TextView withdrawStateTv;
        LinearLayout itemLL;

        public WithdrawRecordViewHolder(View itemView) {
            super(itemView);
            balanceTypeTv = (TextView) itemView.findViewById(R.id.tv_balance_type);
            balanceTimeTv = (TextView) itemView.findViewById(R.id.tv_balance_time);
            payMoney = (TextView) itemView.findViewById(R.id.tv_pay_money);
            payMoneyDouble = (TextView) itemView.findViewById(R.id.tv_pay_money_double);
            withdrawStateTv = (TextView) itemView.findViewById(R.id.tv_withdraw_state);
            itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
