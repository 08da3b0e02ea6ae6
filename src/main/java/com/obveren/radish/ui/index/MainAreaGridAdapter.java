package com.obveren.radish.ui.index;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.IdexHomeParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.area.SiteDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MainAreaGridAdapter extends RecyclerView.Adapter<MainAreaGridAdapter.MainAreaHolder> {
    private List<IdexHomeParams.SiteBean> lists = new ArrayList<>();
    private Context mContext;

    private OnClickLisener onClickLisener;

    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public MainAreaGridAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * Appends to the current items rather than replacing them. Call clear first to show a fresh
     * list. Every change redraws all rows.
     */
    public void addData(final List<IdexHomeParams.SiteBean> list) {
        lists.addAll(list);
        notifyDataSetChanged();
    }

    public void  clear(){
        lists.clear();
        notifyDataSetChanged();
    }

    @Override
    public MainAreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainAreaHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(MainAreaHolder holder, int position) {
        final IdexHomeParams.SiteBean bean = lists.get(position);
        holder.tvAreaType.setText(bean.getName());
        holder.tvAreaNum.setText("最新发布信息"+bean.getNew_count()+"条");
        // Loads the site's "s" avatar URL and shows R.mipmap.picture if loading fails.
        Glide.with(mContext).load(bean.getAvatar().getS()).error(R.mipmap.picture).into(holder.ivAreaImage);
        // Set on every bind, this replaces the listener installed in MainAreaHolder. A row tap
        // opens SiteDetailsActivity with the site name as "title".
        holder.relLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, SiteDetailsActivity.class);
                intent.putExtra("title",bean.getName());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class MainAreaHolder extends RecyclerView.ViewHolder {
        ImageView ivAreaImage;
        TextView tvAreaType;
        TextView tvAreaNum;
        LinearLayout relLayoutItem;

        public MainAreaHolder(View v) {
            super(v);
            ivAreaImage = (ImageView) v.findViewById(R.id.iv_area_image);
            tvAreaType = (TextView) v.findViewById(R.id.tv_area_type);
            tvAreaNum = (TextView) v.findViewById(R.id.tv_area_num);
            relLayoutItem = (LinearLayout) v.findViewById(R.id.rel_layout_item);
            relLayoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisener.onClick(getAdapterPosition());
                }
            });
        }

    }
}
