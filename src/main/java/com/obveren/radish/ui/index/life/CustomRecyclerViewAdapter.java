/*
 * Shows the images of one nearby item in a RecyclerView, in a mode chosen by status. Status "0"
 * shows every image with the bj overlay hidden; any other value shows a single cell with bj
 * visible. addData appends images, sets status and refreshes. Taps on either image view report the
 * adapter position through onClickLisener.
 */
package com.obveren.radish.ui.index.life;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.NearbyParams;
import com.obveren.radish.oninterface.OnClickLisener;

import java.util.ArrayList;
import java.util.List;

public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {

    private Context context;

    /**
     * Starts empty and only grows, since addData appends rather than replaces.
     */
    private List<NearbyParams.ListBean.ImagesBean> list = new ArrayList<>();
    private OnClickLisener onClickLisener;
    /**
     * Read by getItemCount and onBindViewHolder, so addData has to run before the RecyclerView
     * asks for a count.
     */
    private String status;

    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public CustomRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<NearbyParams.ListBean.ImagesBean> list, String status) {
        this.list.addAll(list);
        this.status = status;
        notifyDataSetChanged();
    }

    @Override
    public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));
    }

    @Override
    public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {
        // Needed because a status other than "0" reports one item even with no images; in that
        // case the cell is left unbound.
        if (list.size() != 0) {
            NearbyParams.ListBean.ImagesBean imagesBean = list.get(position);
            if (status.equals("0")) {
                holder.bj.setVisibility(View.GONE);
                Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);

            } else {
                Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                holder.bj.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With status "0" and 4 images the count is 4; any other status gives 1, so only the image
        // at position 0 is bound.
        if (status.equals("0")) {
            if (list.size() == 0) {
                return 0;
            } else {
                return list.size();

            }
        }
        return 1;
    }

    class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        ImageView bj;

        public CustomRecyclerViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            bj = (ImageView) itemView.findViewById(R.id.bj);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both iv and bj report the same adapter position, so the listener cannot tell
                    // which of the two was tapped.
                    onClickLisener.onClick(getAdapterPosition());
                }
            });
            bj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisener.onClick(getAdapterPosition());
                }
            });
        }
    }
}
