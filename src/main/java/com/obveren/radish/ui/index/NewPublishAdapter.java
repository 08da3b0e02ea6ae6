/*
 * Shows the newest published posts as a RecyclerView list and turns every fourth slot into a
 * separate ad-style row. The fragment feeds rows through addDatas, and getItemViewType picks which
 * holder onCreateViewHolder inflates for each position. Each post row gets its own nested
 * three-column image grid, backed by a fresh CustomRecyclerViewAdapter. Taps on an image open
 * PublishDetailsActivity directly. Taps on the row body or the grid go through the outer
 * onClickLisener, which the fragment supplies.
 */
package com.obveren.radish.ui.index;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.HomeZuixinParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.widget.CustomRecyclerView;

public class NewPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. This includes the duplicated entries the fragment inserts at ad
     * slots, so indexes here match adapter positions.
     */
    private List<HomeZuixinParams.ListBean> data;
    private Context mContext;
    /**
     * Receives the adapter position of taps on a post row's body or image grid; MyViewHolder calls
     * it without a null check, so it must be set before the user can tap.
     */
    public OnClickLisener onClickLisener;

    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    /**
     * Writes the same field as setOnClickLisener, so whichever setter runs last wins.
     */
    public void setOnClickListener(OnClickLisener onClickListener){
        this.onClickLisener = onClickListener;
    }

    public NewPublishAdapter(Context context) {
        mContext = context;
        data = new ArrayList<>();
    }

    /**
     * Appends to the end and redraws every row, so callers pass only the new page's rows, not the
     * whole list.
     */
    public void addDatas(List<HomeZuixinParams.ListBean> listBean) {
        data.addAll(listBean);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only type 1 gets the ad layout; types 0 and 2 both fall through to the post layout.
        if (viewType == 1) {
            holder = new GGHolder(LayoutInflater.from(mContext).inflate(R.layout.item_guanggao, parent, false));
        } else {
            holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_zuixin, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final HomeZuixinParams.ListBean listBean = data.get(position);
            // The image list is read without a null check, so each row needs a non-null images
            // list.
            final List<HomeZuixinParams.ListBean.ImagesBean> images = listBean.getImages();

            viewHolder.tvInfoType.setText(listBean.getGenre_name());
            viewHolder.tvPuishInfo.setText(listBean.getContent());
            viewHolder.tvInfoFrom.setText("来自" + listBean.getUser_name() + "发布");
            viewHolder.tvNum.setText(listBean.getComment_num());
            viewHolder.tv_time.setText(listBean.getCreate_time());
            // Maps user_type "0", "1" and "2" to person, volunteer and organisation labels; any
            // other value falls back to the person label.
            if (listBean.getUser_type().equals("0")) {
                viewHolder.tvUserType.setText("个人");
            } else if (listBean.getUser_type().equals("1")) {
                viewHolder.tvUserType.setText("志愿者");
            } else if (listBean.getUser_type().equals("2")) {
                viewHolder.tvUserType.setText("机构");
            } else {
                viewHolder.tvUserType.setText("个人");
            }

            // Replaces the raw timestamp set a few lines above with relative text.
            setTime(viewHolder.tv_time, listBean.getCreate_time());
            if (images.size() == 0) {
                viewHolder.llPictureLayout.setVisibility(View.GONE);
            } else {
                viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
            }

            // A new image adapter is built on every bind, so a recycled holder never shows images
            // from its previous row.
            final CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(mContext);
            viewHolder.llPictureLayout.setLayoutManager(new GridLayoutManager(mContext, 3));
            viewHolder.llPictureLayout.setAdapter(adapter);
            // The row's status decides whether the grid shows every image or one covered cell.
            adapter.addData(images, listBean.getStatus());
            adapter.setOnClickLisener(new OnClickLisener() {
                @Override
                public void onClick(int p) {
                    Intent intent = new Intent(mContext, PublishDetailsActivity.class);
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("user_id",data.get(position).getUser_id());
                    intent.putExtra("status", data.get(position).getStatus());
                    mContext.startActivity(intent);
                }
            });

            // This replaces the handler set just above. The tapped image index p is ignored, and
            // details open for the row captured at bind time.
            adapter.setOnClickLisener(new OnClickLisener() {
                @Override
                public void onClick(int p) {
                    Intent intent = new Intent(mContext, PublishDetailsActivity.class);
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("user_id",data.get(position).getUser_id());
                    intent.putExtra("status", data.get(position).getStatus());
                    mContext.startActivity(intent);
                }
            });

        } else if (holder instanceof GGHolder) {
            // Ad rows get no data bound; only their own layout is shown.
            GGHolder holder1 = (GGHolder) holder;

        }
    }

    /**
     * Fills one post's image grid. The status passed with the images controls both the cell count
     * and whether the bj overlay covers each image.
     */
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {
        private List<HomeZuixinParams.ListBean.ImagesBean> list;
        private String status;
        private Context context;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context) {
            list = new ArrayList<>();
            this.context = context;
        }

        public void addData(List<HomeZuixinParams.ListBean.ImagesBean> beanList, String status) {
            list.addAll(beanList);
            // Status applies to the whole grid, not per image.
            this.status = status;
            notifyDataSetChanged();
        }

        @Override
        public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));
        }

        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {
            if (list.size() != 0) {
                HomeZuixinParams.ListBean.ImagesBean imagesBean = list.get(position);
                if (imagesBean != null) {
                    // Status "0" shows the image plainly; any other status shows the bj overlay on
                    // top, while the same image still loads underneath.
                    if (status.equals("0")) {
                        holder.bj.setVisibility(View.GONE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    } else {
                        holder.bj.setVisibility(View.VISIBLE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }
                }

            }
        }

        @Override
        public int getItemCount() {
            // For example, status "0" with 5 images gives 5 cells, but status "1" gives a single
            // cell showing only the first image, even when the list is empty; onBindViewHolder
            // then skips the empty-list case.
            if (status.equals("0")) {
                return list.size() == 0 ? 0 : list.size();
            } else {
                return 1;
            }

        }

        /**
         * Both the image and its overlay report the cell position to the grid's listener, which
         * the outer adapter sets on each bind.
         */
        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            ImageView bj;

            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = (ImageView) itemView.findViewById(R.id.bj);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

    /**
     * Row-body and grid taps forward getAdapterPosition to the outer adapter's listener, so the
     * fragment resolves the post by that position.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvInfoType;
        CustomRecyclerView llPictureLayout;
        TextView tvPuishInfo;
        TextView tvInfoFrom;
        TextView tvNum;
        LinearLayout itemLl;
        TextView tv_time;
        TextView tvUserType;

        public MyViewHolder(final View itemView) {
            super(itemView);
            tvInfoType = (TextView) itemView.findViewById(R.id.tv_info_type);
            llPictureLayout = (CustomRecyclerView) itemView.findViewById(R.id.gv_main_area);
            tvPuishInfo = (TextView) itemView.findViewById(R.id.tv_puish_info);
            tvInfoFrom = (TextView) itemView.findViewById(R.id.tv_info_from);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            itemLl = (LinearLayout) itemView.findViewById(R.id.item_ll);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tvUserType = (TextView) itemView.findViewById(R.id.tv_user_type);
            itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisener.onClick(getAdapterPosition());
                }
            });
            llPictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisener.onClick(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Holds the ad row's views; none of them are filled or made clickable.
     */
    class GGHolder extends RecyclerView.ViewHolder {
        LinearLayout GG_item;
        ImageView gg_iv;
        TextView gg_content;

        public GGHolder(View itemView) {
            super(itemView);
            gg_content = (TextView) itemView.findViewById(R.id.guanggao_content);
            gg_iv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
            GG_item = (LinearLayout) itemView.findViewById(R.id.guanggao_item);

        }
    }

    @Override
    public int getItemCount() {
        // Returns the row count, including the inserted ad slots.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 and every later position p with p % 4 == 3 get type 1. Positions 0 to 2 and 4
        // use the default type 0. Other positions get type 2. For example, positions 7 and 11 are
        // ads, while 5, 6 and 8 are posts.
        int type = 2;
        if (position == 3) {
            type = 1;
        } else {
            if (position <= 4) {
                type = super.getItemViewType(position);
            } else {
                if (position % 4 == 3) {
                    type = 1;
                } else {
                    type = 2;
                }
            }
        }
        return type;
    }

    public void setTime(TextView textView, String createTime) {
        // The server time is in epoch seconds as a string; a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        long creatTime1 = Long.parseLong(createTime) * 1000;
        long systemTime = System.currentTimeMillis();
        // For example, 7,500 elapsed seconds is at least 3,600 but under 86,400, giving 7500/3600
        // = 2 hours ago. A future time gives a negative gap and shows "just now".
        long spac = (systemTime - creatTime1) / 1000;
        if (spac < 60) {
            textView.setText("刚刚");
        } else if (spac < 60 * 60) {
            textView.setText(spac / 60 + "分钟前");
        } else if (spac < 60 * 60 * 24) {
            textView.setText(spac / 60 / 60 + "小时前");
        } else if (spac < 60 * 60 * 24 * 30) {
            // Months count as 30 days and years as 360 days, so 40 days gives 1 month ago.
            textView.setText(spac / 60 / 60 / 24 + "天前");
        } else if (spac < 60 * 60 * 24 * 30 * 12) {
            textView.setText(spac / 60 / 60 / 24 / 30 + "月前");
        } else if (spac >= 60 * 60 * 24 * 30 * 12) {
            textView.setText(spac / 60 / 60 / 24 / 30 / 12 + "年前");
        }
    }
}
