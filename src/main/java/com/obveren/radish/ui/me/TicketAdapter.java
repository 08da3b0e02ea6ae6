/*
 * Holds the order list and binds each ListBean to a ticket_item row. Each row shows the stations,
 * date, departure time, train number, a passenger summary, the price split into yuan and fen
 * parts, and a status label. addData appends and clean empties, and each is followed by a full
 * refresh. A tap on a row reports its position to the OnclickLiseren, if one is set.
 */
package com.obveren.radish.ui.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obveren.radish.R;
import com.obveren.radish.entity.params.OrderListParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 火车票订单列表适配器
 * Rows of the train order list (OrderListParams.ListBean); TicketActivity keeps a mirror of the
 * rows and opens the order behind a tapped position.
 */
public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketHolder> {
    /**
     * Created empty and changed only through addData and clean, so getItemCount never sees null.
     */
    private List<OrderListParams.ListBean> list = new ArrayList<>();
    private Context context;
    private OnclickLiseren onclickLiseren;

    public interface OnclickLiseren {
        /**
         * Receives the position the tapped row was bound at.
         */
        void OnClick(int position);
    }

    public void setOnclickLiseren(OnclickLiseren onclickLiseren) {
        this.onclickLiseren = onclickLiseren;
    }

    public TicketAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends a page; refresh calls clean() first.
     */
    public void addData(List<OrderListParams.ListBean> list) {
        // addAll needs a non-null page; an empty page still redraws the list.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clean() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public TicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketHolder(LayoutInflater.from(context).inflate(R.layout.ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TicketHolder holder, final int position) {
        OrderListParams.ListBean bean = list.get(position);
        holder.ticketItemDepart.setText(bean.getFrom_station_name());
        holder.ticketItemTarget.setText(bean.getTo_station_name());
        //价格拆分为整数部分和小数部分显示，价格单位为分
        double yuan = Double.parseDouble(bean.getPrice()) / 100;
        // Locale.US keeps '.' as the separator the split depends on. E.g. price "12345" becomes
        // 123.45, then "123.45", so 123 and .45; "500" becomes 5.00, so 5 and .00.
        String[] split = String.format(Locale.US, "%.2f", yuan).split("\\.");
        holder.moneyInt.setText(split[0]);
        holder.moneyDouble.setText("." + split[1]);
        holder.ticketItemData.setText(bean.getTrain_start_date());
        holder.ticketItemTime.setText(bean.getStart_time() + "出发");
        holder.ticketItemTrain.setText(bean.getCheci());
        // One passenger shows that name; three show the first name followed by 等3人. None or null
        // clears the field, which is needed because rows are reused.
        if (bean.getPassengers() != null && bean.getPassengers().size() != 0) {
            if (bean.getPassengers().size() == 1) {
                holder.ticketItemName.setText(bean.getPassengers().get(0).getPassengersename());
            } else {
                holder.ticketItemName.setText(bean.getPassengers().get(0).getPassengersename() + "等" + bean.getPassengers().size() + "人");
            }
        } else {
            holder.ticketItemName.setText("");
        }
        //订单状态
        String status = String.valueOf(bean.getStatus());
        // Codes 0, 1, 2, 4, 6 and 7 have labels; any other value clears the text, so a reused row
        // shows no old label.
        if (status.equals("0")) {
            holder.ticketItemState.setText("待处理");
        } else if (status.equals("1")) {
            holder.ticketItemState.setText("订单取消");
        } else if (status.equals("2")) {
            holder.ticketItemState.setText("待支付");
        } else if (status.equals("4")) {
            holder.ticketItemState.setText("出票成功");
        } else if (status.equals("6")) {
            holder.ticketItemState.setText("退票中");
        } else if (status.equals("7")) {
            holder.ticketItemState.setText("退票成功");
        } else {
            holder.ticketItemState.setText("");
        }
        // Each bind sets a new listener that reports the position this row was bound at.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclickLiseren != null) {
                    onclickLiseren.OnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TicketHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;//父布局
        TextView ticketItemDepart;//始发站
        TextView ticketItemTarget;  //目的站
        TextView ticketItemData;  //出发日期
        TextView ticketItemTime;    //出发时间
        TextView ticketItemTrain;  //车次
        TextView ticketItemName;  //乘客名称
        TextView ticketItemState; //订单状态
        /**
         * Yuan part of the price; moneyDouble holds the decimal point and the fen.
         */
        TextView moneyInt;
        TextView moneyDouble;

        public TicketHolder(View v) {
            super(v);
            itemLayout = (LinearLayout) v.findViewById(R.id.ticket_item_layout);
            ticketItemDepart = (TextView) v.findViewById(R.id.ticket_item_depart);
            ticketItemTarget = (TextView) v.findViewById(R.id.ticket_item_target);
            ticketItemData = (TextView) v.findViewById(R.id.ticket_item_data);
            ticketItemTime = (TextView) v.findViewById(R.id.ticket_item_time);
            ticketItemTrain = (TextView) v.findViewById(R.id.ticket_item_Train);
            ticketItemName = (TextView) v.findViewById(R.id.ticket_item_name);
            ticketItemState = (TextView) v.findViewById(R.id.ticket_item_state);
            moneyInt = (TextView) v.findViewById(R.id.tv_pay_money);
            moneyDouble = (TextView) v.findViewById(R.id.tv_pay_money_double);
        }
    }
}
