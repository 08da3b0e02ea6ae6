/*
 * Binds a list of flight results to rows that show the route, departure and landing times, the
 * flight number with its airline, and the first cabin's price split into whole and fractional
 * parts. The adapter keeps the caller's list by reference, so clear() empties the caller's own
 * list and then redraws. A tap on a row goes to the listener set through setOnclicklisener, along
 * with the row's adapter position.
 */
package com.obveren.radish.ui.index.life;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obveren.radish.R;
import com.obveren.radish.entity.params.QueryFlightParams;
import com.obveren.radish.oninterface.OnClickLisener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class FlightAdapter extends RecyclerView.Adapter<FlightAdapter.FlightHolder> {

    private Context context;
    private List<QueryFlightParams.ListBean> list;
    private OnClickLisener onclicklisener;
    public void setOnclicklisener(OnClickLisener onclicklisener) {
        this.onclicklisener = onclicklisener;
    }

    public FlightAdapter(Context context, List<QueryFlightParams.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * When no list was given this does nothing; otherwise it empties the shared list in place.
     */
    public void clear(){
        if(list != null){
            list.clear();
            notifyDataSetChanged();
        }
    }




    @Override
    public FlightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FlightHolder(LayoutInflater.from(context).inflate(R.layout.queryflight_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FlightHolder holder, final int position) {
        if(list == null){
            return;
        }
        final QueryFlightParams.ListBean bean = list.get(position);
        holder.fromCity.setText(bean.getTakeoffPortName());
        holder.toCity.setText(bean.getLandingPortName());
        // Only the first cabin's price is read. The times and flight number are set only when that
        // price is non-empty; otherwise they and the price are cleared.
        if(!bean.getCabinInfos().get(0).getFinallyPrice().equals("")) {
            // The price string is parsed as a double, so a non-numeric value makes parseDouble
            // throw.
            double all = Double.parseDouble(bean.getCabinInfos().get(0).getFinallyPrice());
            String finallyDouble = "";
            String mSDouble = "";
            // The pattern keeps two decimals, and the US symbols force a dot separator for the
            // split below; 1234.5 formats as "1234.50" and is shown as "1234" and ".50".
            DecimalFormat df=new   DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            String temp = df.format(all);
            if(temp.contains(".")){
                String []strings = temp.split("\\.");
                // Under "#.00" a value below 1 has no integer digit, so 0.5 formats as ".50" and
                // the empty whole part becomes "0".
                if(strings[0].equals("")||strings[0] == null){
                    strings[0] = "0";
                }
                finallyDouble = strings[0];
                mSDouble=strings[1];
            }
            holder.moneyInt.setText(finallyDouble);
            holder.moneyDouble.setText("."+mSDouble);

            holder.fromTime.setText(getTime(bean.getTakeoffTime()));
            holder.toTime.setText(getTime(bean.getLandingTime()));
            holder.tvflight.setText(bean.getFlightNum()+" "+bean.getAirlineName());
        } else {
            holder.moneyInt.setText("");
            holder.moneyDouble.setText("");
            holder.fromTime.setText("");
            holder.toTime.setText("");
            holder.tvflight.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which matches the null guard in onBindViewHolder.
        return list!=null?list.size():0;
    }



    /**
     * Finds the row's views once for each inflated row, so binding never searches the layout
     * again.
     */
    class FlightHolder extends RecyclerView.ViewHolder {
        TextView fromTime;
        TextView toTime;
        TextView price,xs;
        TextView fromCity;
        TextView toCity;
        TextView tvflight,moneyInt,moneyDouble;
        RelativeLayout rlItem;
        public FlightHolder(View itemView) {
            super(itemView);
            fromTime = (TextView) itemView.findViewById(R.id.fromTime);
            toTime = (TextView) itemView.findViewById(R.id.toTime);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            fromCity = (TextView) itemView.findViewById(R.id.fromCity);
            toCity = (TextView) itemView.findViewById(R.id.toCity);
            tvflight = (TextView) itemView.findViewById(R.id.tvflight);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            xs = (TextView) itemView.findViewById(R.id.xiaoshu);
            moneyInt = (TextView) itemView.findViewById(R.id.tv_pay_money);
            moneyDouble = (TextView) itemView.findViewById(R.id.tv_pay_money_double);
            // The click reports getAdapterPosition(), which is the row's position at the moment of
            // the tap and not the position it was bound with.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclicklisener.onClick(getAdapterPosition());
                }
            });
        }
    }
    /**
     * Takes the characters from index 8 up to, but not including, the last one, then reads the
     * first four as two-digit pairs. For "AAAAAAAA0930X" the slice is "0930" and the result is
     * "09:30". An input shorter than 13 characters makes substring throw.
     */
    private String getTime(String date) {

        String time=date.substring(8,date.length()-1);
        String s = time.substring(2, 4);
        String m = time.substring(0, 2);


        return m + ":" + s;
    }

}
