/*
 * RecyclerView adapter over a list of strings, with each row inflated from bill_item. addData
 * appends entries and redraws everything. onBindViewHolder writes no data, so every row shows only
 * the layout's own content. A tap on a row's bill_item container is passed to the registered
 * OnClickLisener along with that row's adapter position.
 */
package com.obveren.radish.ui.me;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obveren.radish.R;
import com.obveren.radish.oninterface.OnClickLisener;

import java.util.ArrayList;

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> {
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Has to be set before any row is tapped, because the holder calls it without checking for
     * null.
     */
    private OnClickLisener onClickLisener;

    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    @Override
    public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false, since RecyclerView attaches the row view
        // itself.
        return new BillHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_item,parent,false));
    }

    @Override
    public void onBindViewHolder(BillHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends entries and keeps duplicates. notifyDataSetChanged then rebinds every visible row,
     * not just the new ones.
     */
    public void addData(ArrayList<String> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    class BillHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.bill_item_mode)
        TextView billItemMode;
        @BindView(R.id.bill_item_price)
        TextView billItemPrice;
        @BindView(R.id.bill_item_data)
        TextView billItemData;
        @BindView(R.id.bill_item_time)
        TextView billItemTime;
        @BindView(R.id.bill_item_state)
        TextView billItemState;
        @BindView(R.id.bill_item)
        LinearLayout billItem;
        /**
         * The fields are filled by findViewById here; this constructor makes no ButterKnife bind
         * call.
         */
        public BillHolder(View v) {
            super(v);
            billItemMode=(TextView)v.findViewById(R.id.bill_item_mode);
            billItemPrice=(TextView)v.findViewById(R.id.bill_item_price);
            billItemData=(TextView)v.findViewById(R.id.bill_item_data);
            billItemTime=(TextView)v.findViewById(R.id.bill_item_time);
            billItemState=(TextView)v.findViewById(R.id.bill_item_state);
            billItem=(LinearLayout)v.findViewById(R.id.bill_item);
            billItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                    // removed or rebound, and that value is passed on to the listener unchanged.
                    onClickLisener.onClick(getAdapterPosition());
                }
            });
        }
    }
}
