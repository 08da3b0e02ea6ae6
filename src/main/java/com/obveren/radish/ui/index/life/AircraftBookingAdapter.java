/*
 * Binds cabin offers for a flight into rows showing the cabin grade, the remaining count and a
 * price split into integer and fractional parts. Rows are supplied through addData and emptied
 * through clear, both of which refresh the whole list. Tapping a row's booking view reports its
 * position through an OnClickLisener that must be set beforehand.
 */
package com.obveren.radish.ui.index.life;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obveren.radish.R;
import com.obveren.radish.entity.params.QueryFlightParams;
import com.obveren.radish.oninterface.OnClickLisener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AircraftBookingAdapter extends RecyclerView.Adapter<AircraftBookingAdapter.AircraftBookingHolder> {
    /**
     * Owned by the adapter. addData appends copies of the caller's elements into it, and clear
     * empties it.
     */
    private List<QueryFlightParams.ListBean.CabinInfosBean> list = new ArrayList<>();
    private OnClickLisener onClickLisener;

    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public void addData(List<QueryFlightParams.ListBean.CabinInfosBean> list) {
        this.list.addAll(list);
       notifyDataSetChanged();
    }

    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public AircraftBookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AircraftBookingHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aircraft_booking, parent, false));
    }

    @Override
    public void onBindViewHolder(AircraftBookingHolder holder, int position) {
        QueryFlightParams.ListBean.CabinInfosBean bean = list.get(position);
        holder.tvName.setText(bean.getCabinGrade());

        // The discount field is parsed as the remaining count and must be an integer string, or
        // parseInt throws. Below 10, the text uses the fixed highlight colour and the "only N
        // left" wording. From 10 up, it uses the layout's default colours and the "N remaining"
        // wording.
        if (Integer.parseInt(bean.getDiscount()) < 10) {
            holder.tvSYPS.setTextColor(Color.parseColor("#fb492c"));
            holder.tvSYPS.setText("仅剩" + bean.getDiscount() + "张");
        } else {
            holder.tvSYPS.setTextColor(holder.defaultSYPSColors);
            holder.tvSYPS.setText("剩余" + bean.getDiscount() + "张");
        }
        double all = Double.parseDouble(bean.getFinallyPrice());
        // Always two decimals with a "." separator. For example, 1234.5 formats to "1234.50",
        // giving "1234" and "50".
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String temp = df.format(all);
        String tempInt = "";
        String tempDouble = "";
        // DecimalFormat uses US symbols here, so the separator is always ".". Without a "." both
        // parts stay empty and only "." is shown.
        if (temp.contains(".")) {
            String[] split = temp.split("\\.");
            // "#.00" drops a zero integer part, so 0.5 becomes ".50". split[0] is then empty and
            // the integer part is shown as "0".
            if (split[0].equals("")||split[0]==null){
                tempInt="0";
            }else {
                tempInt = split[0];
            }
            tempDouble = split[1];
        }
        holder.moneyInt.setText(tempInt);
        holder.moneyDouble.setText("." + tempDouble);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

   class AircraftBookingHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvSYPS;
        TextView tvPrice;
        TextView tvYD;
        TextView moneyInt;
        TextView moneyDouble;
        /**
         * Captured from the inflated layout before any bind, so a recycled row that was
         * highlighted can be reset to its original colours.
         */
        ColorStateList defaultSYPSColors;

        public AircraftBookingHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSYPS = (TextView) itemView.findViewById(R.id.tv_SYPS);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvYD = (TextView) itemView.findViewById(R.id.tv_YD);
            moneyInt = (TextView) itemView.findViewById(R.id.tv_pay_money);
            moneyDouble = (TextView) itemView.findViewById(R.id.tv_pay_money_double);
            defaultSYPSColors = tvSYPS.getTextColors();
            // Reports the holder's current adapter position, which can differ from the position it
            // was bound at after other rows change.
            tvYD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisener.onClick(getAdapterPosition());
                }
            });
        }
    }
}
