/*
 * Binds balance record rows of four kinds, chosen by typeX, into a RecyclerView. Each row shows a
 * label, a sign, the amount split into an integer part and a two-digit fraction, and the creation
 * time. Rows of types "1" to "3" open a detail screen with the row's id when tapped. addData
 * appends to the list held here and clear empties it, each followed by a full data-set refresh.
 * For type "1", the row is shown as spent or received by comparing from_passid with the "user_id"
 * stored through Remember.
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

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.me.BalanceRecordParams;
import com.obveren.radish.ui.me.BalanceInfoActivity;
import com.obveren.radish.ui.me.RechargeInfoActivity;
import com.obveren.radish.ui.me.WithdrawInfoActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BalanceRecordAdapter extends RecyclerView.Adapter<BalanceRecordAdapter.BalanceRecordViewHolder> {

    private Context context;
    /**
     * Owned by the adapter and grows across addData calls; callers' rows are added into it with
     * addAll.
     */
    private List<BalanceRecordParams.ListBean> list;

    public BalanceRecordAdapter(Context context) {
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
    public BalanceRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_balance_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final BalanceRecordViewHolder holder, final int position) {
        // equals is called on the row's typeX, so every row needs a non-null typeX. Type "1"
        // splits by payer, "2" and "3" split by status, and "4" has one label. Any other type sets
        // only the time and the click listener.
        if (list.get(position).getTypeX().equals("1")) {
            // Defaults to "0" when no id is stored. When from_passid matches, the row is shown as
            // an outgoing payment using the price field; otherwise it is shown as income using the
            // money field.
            String userid = Remember.getString("user_id","0");
            if (list.get(position).getFrom_passid().equals(userid)) {
                holder.balanceTypeTv.setText("打赏支出");
                double all = Double.parseDouble(list.get(position).getPrice());
                // "#.00" always gives two decimals and may drop the leading zero. For example,
                // 12.3 becomes "12.30", split into "12" and "30"; 0.5 becomes ".50", whose empty
                // integer part is shown as "0". The separator is always a dot, whatever the
                // default locale.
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
                    // Inside this branch the "#.00" pattern leaves exactly two fraction digits, so
                    // split[1] holds those two digits.
                    tempDouble = split[1];
                }
                holder.payMoney.setText(tempInt);
                // The fraction goes in its own view with its dot put back, so 12.30 appears as
                // "12" and ".30".
                holder.payMoneyDouble.setText("." + tempDouble);
                // The sign lives in its own view: "-" for money paid out, "+" for money received.
                holder.addReduceTv.setText("-");
            } else {
                holder.balanceTypeTv.setText("打赏收入");
                // Income is read from the money field, not from the price field used for outgoing
                // rows.
                double all = Double.parseDouble(list.get(position).getMoney());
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
                    tempDouble = split[1];
                }
                holder.payMoney.setText(tempInt);
                holder.payMoneyDouble.setText("." + tempDouble);
                holder.addReduceTv.setText("+");
            }
        } else if (list.get(position).getTypeX().equals("2")){
            // Status "1" selects the success label; any other status, an empty one included,
            // selects the failure label. The amount is then formatted as above and shown with "-".
            if (list.get(position).getStatus().equals("1")){
                holder.balanceTypeTv.setText("提现成功");
            } else {
                holder.balanceTypeTv.setText("提现失败");
            }
            double all = Double.parseDouble(list.get(position).getMoney());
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
                tempDouble = split[1];
            }
            holder.payMoney.setText(tempInt);
            holder.payMoneyDouble.setText("." + tempDouble);
            holder.addReduceTv.setText("-");
        } else if (list.get(position).getTypeX().equals("3")){
            // Same status rule as type "2", but the amount is shown with "+".
            if (list.get(position).getStatus().equals("1")){
                holder.balanceTypeTv.setText("充值成功");
            } else {
                holder.balanceTypeTv.setText("充值失败");
            }
            double all = Double.parseDouble(list.get(position).getMoney());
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
                tempDouble = split[1];
            }
            holder.payMoney.setText(tempInt);
            holder.payMoneyDouble.setText("." + tempDouble);
            holder.addReduceTv.setText("+");
        } else if (list.get(position).getTypeX().equals("4")){
            // Type "4" has a single label, no status check and always "+". Tapping it opens
            // nothing.
            holder.balanceTypeTv.setText("支持金收入");
            double all = Double.parseDouble(list.get(position).getMoney());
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
                tempDouble = split[1];
            }
            holder.payMoney.setText(tempInt);
            holder.payMoneyDouble.setText("." + tempDouble);
            holder.addReduceTv.setText("+");
        }
        // Set for every row, whatever its type.
        holder.balanceTimeTv.setText(list.get(position).getCreate_time());
        // A new listener replaces the old one on each bind. It keeps the bind-time position and
        // reads the list when tapped, so the id sent belongs to whatever row sits at that index at
        // that moment.
        holder.itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types "1", "2" and "3" open BalanceInfoActivity, WithdrawInfoActivity and
                // RechargeInfoActivity, each given the row id under "id"; other types ignore the
                // tap.
                if (list.get(position).getTypeX().equals("1")){
                    Intent intent = new Intent(context,BalanceInfoActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    context.startActivity(intent);
                } else if (list.get(position).getTypeX().equals("2")){
                    Intent intent = new Intent(context,WithdrawInfoActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    context.startActivity(intent);
                } else if  (list.get(position).getTypeX().equals("3")){
                    Intent intent = new Intent(context,RechargeInfoActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the six row views once per inflated layout, so binding does no view searches.
     */
    class BalanceRecordViewHolder extends RecyclerView.ViewHolder {
        TextView balanceTypeTv;
        TextView balanceTimeTv;
        TextView addReduceTv;
        TextView payMoney;
        TextView payMoneyDouble;
        LinearLayout itemLL;

        public BalanceRecordViewHolder(View itemView) {
            super(itemView);
            balanceTypeTv = (TextView) itemView.findViewById(R.id.tv_balance_type);
            balanceTimeTv = (TextView) itemView.findViewById(R.id.tv_balance_time);
            addReduceTv = (TextView) itemView.findViewById(R.id.tv_add_or_reduce);
            payMoney = (TextView) itemView.findViewById(R.id.tv_pay_money);
            payMoneyDouble = (TextView) itemView.findViewById(R.id.tv_pay_money_double);
            itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
