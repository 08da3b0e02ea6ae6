/*
 * Builds the rows of a list of posts (GyBean items) plus a separate list of native ads, reusing
 * each row's child views through holder objects kept in the view tag. getView fills the text
 * fields, picks between a video block and a three-column picture grid, and wires clicks that start
 * the detail, photo and video screens with extras read from data at click time. Each bind creates
 * a fresh nested RecyclerView adapter holding up to three images, whose cell count and overlay
 * depend on the post's status and f_g_id. A video's duration and preview frame load in AsyncTasks
 * that check the row's tag before writing, so a recycled row is not given another post's result.
 */
package com.obveren.radish.ui.tabfloat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.index.details.LookPhotoActivity;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.widget.CustomRecyclerView;

/**
 * List adapter whose row count follows the post list only; ads sit in their own list and are read
 * just at its first element.
 */
public class SiteListAdapter extends BaseAdapter {

    /**
     * Filled by addGGDatas and never cleared here; getView reads only index 0, so later ads stay
     * stored but unshown.
     */
    private List<NativeResponse> adList = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Backing rows for getCount, getItem and getView; a row's position indexes straight into this
     * list.
     */
    private List<SiteOrCityParams.ListBean.GyBean> data;
    public OnClickLisener onClickLisener;


    /**
     * Both spellings of the setter store the listener in the same public field.
     */
    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public void setOnClickListener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public SiteListAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so paging callers add each new page; use clearData first to
     * reload from scratch.
     */
    public void addData(List<SiteOrCityParams.ListBean.GyBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();

    }

    /**
     * Appends ads and refreshes; the row count does not change, since getCount reads only data.
     */
    public void addGGDatas(List<NativeResponse> ggList) {
        this.adList.addAll(ggList);
        notifyDataSetChanged();
    }

    /**
     * Empties the post list only; the ads in adList are kept.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, otherwise exactly one row per post.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, so getView always takes the post-row branches.
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        // Tells the list to keep separate recycle pools for three view types, so a recycled view
        // handed back for a type carries the holder matching that type.
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Captured as final so the async tasks and the rlVideo tag can refer to this exact post
        // object.
        final SiteOrCityParams.ListBean.GyBean bean = data.get(position);
        final List<SiteOrCityParams.ListBean.GyBean.ImagesBean> images = bean.getImages();
        MainListViewHolder viewHolder = null;
        GGHolder viewHolderGG = null;
        // The same type value drives inflate-or-reuse and the later binding switch, so a holder is
        // only ever cast from a view built for that type.
        int Type = getItemViewType(position);
        // 如果converView为空,则加载ListItem布局
        if (convertView == null) {
            switch (Type) {
                case 1:
                    convertView = mInflater.inflate(R.layout.item_guanggao, null);
                    viewHolderGG = new GGHolder();
                    viewHolderGG.gg_content = (TextView) convertView.findViewById(R.id.guanggao_content);
                    viewHolderGG.gg_iv = (ImageView) convertView.findViewById(R.id.guanggao_iv);
                    viewHolderGG.GG_item = (LinearLayout) convertView.findViewById(R.id.guanggao_item);
                    convertView.setTag(viewHolderGG);
                    break;
                case 2:
                    convertView = mInflater.inflate(R.layout.item_home_zuixin, null);
                    viewHolder = new MainListViewHolder();
                    viewHolder.tvInfoType = (TextView) convertView.findViewById(R.id.tv_info_type);
                    viewHolder.llPictureLayout = (CustomRecyclerView) convertView.findViewById(R.id.gv_main_area);
                    viewHolder.tvPuishInfo = (TextView) convertView.findViewById(R.id.tv_puish_info);
                    viewHolder.tvInfoFrom = (TextView) convertView.findViewById(R.id.tv_info_from);
                    viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                    viewHolder.itemLl = (LinearLayout) convertView.findViewById(R.id.item_ll);
                    viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    viewHolder.tvUserType = (TextView) convertView.findViewById(R.id.tv_user_type);
                    viewHolder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                    viewHolder.rlVideo = (RelativeLayout) convertView.findViewById(R.id.rl_video);
                    viewHolder.ivVideoImg = (ImageView) convertView.findViewById(R.id.iv_video_img);
                    viewHolder.ivVideoPlay = (ImageView) convertView.findViewById(R.id.iv_video_play);
                    viewHolder.tvVideoTime = (TextView) convertView.findViewById(R.id.tv_video_time);
                    convertView.setTag(viewHolder);
                    break;
            }

        } else {
            // A recycled view already carries the holder set when it was inflated, so the
            // findViewById lookups are skipped.
            switch (Type) {
                case 1:
                    viewHolderGG = (GGHolder) convertView.getTag();
                    break;
                case 2:


                    viewHolder = (MainListViewHolder) convertView.getTag();
                    break;

            }

        }
        switch (Type) {
            case 1:
                // Shows the first ad's description and image; the click is passed back to that
                // ad's own handleClick.
                if (adList.size() != 0) {
                    viewHolderGG.gg_content.setText(adList.get(0).getDesc());
                    Glide.with(context).load(adList.get(0).getImageUrl()).into(viewHolderGG.gg_iv);
                    viewHolderGG.GG_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NativeResponse nrAd = adList.get(0);
                            nrAd.handleClick(v);
                        }
                    });
                }

                break;
            case 2:
                viewHolder.tvInfoType.setText(bean.getGenre_name());
                // Status "0" shows the text as is; any other status passes it through
                // TextUtils.contentGone before display.
                if (bean.getStatus().equals("0")) {
                    viewHolder.tvPuishInfo.setText(bean.getContent());
                } else {
                    viewHolder.tvPuishInfo.setText(TextUtils.contentGone(bean.getContent()));
                }
                viewHolder.tvInfoFrom.setText(bean.getUser_name());

                viewHolder.tvNum.setText(bean.getComment_count());
                viewHolder.tv_time.setText(bean.getCreate_time());
                // With no avatar object, no Glide request is made for this row.
                if (bean.getAvatar() != null) {
                    Glide.with(context).load(bean.getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(viewHolder.ivAvatar);
                }
                // Maps the user type code to a label: "0" individual, "1" volunteer, "2"
                // organization; any other code also shows the individual label.
                if (bean.getUser_type().equals("0")) {
                    viewHolder.tvUserType.setText("个人");
                } else if (bean.getUser_type().equals("1")) {
                    viewHolder.tvUserType.setText("志愿者");
                } else if (bean.getUser_type().equals("2")) {
                    viewHolder.tvUserType.setText("机构");
                } else {
                    viewHolder.tvUserType.setText("个人");
                }
                // This relative time replaces the raw create_time written a few lines above, so
                // the row ends up showing only the relative form.
                viewHolder.tv_time.setText(TimesUtils.getTimeAgo(bean.getCreate_time()));
                // The tag marks which post currently owns this row; the async callbacks below
                // compare against it by reference.
                viewHolder.rlVideo.setTag(bean);
                //------------------------------------------------------视频------------------
                if (images.size() == 0) {
                    if (bean.getVideo() != null && !bean.getVideo().equals("")) {
                        // Status "0" shows the video block and its duration in place of the grid;
                        // other statuses hide it, and the grid then has one cell with no image
                        // bound, since its list is empty.
                        if (data.get(position).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                            viewHolder.rlVideo.setVisibility(View.VISIBLE);
                            viewHolder.tvVideoTime.setVisibility(View.VISIBLE);

                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                            viewHolder.rlVideo.setVisibility(View.GONE);
                        }
                        final MainListViewHolder finalViewHolder1 = viewHolder;
                        // Reading the duration and the frame touches the media source, so both run
                        // off the main thread and set the holder's views in onPostExecute while it
                        // still shows this post.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                String time = VideoUtils.getTimeFromMedia(bean.getVideo());
                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time = (String) o;
                                // Example: row bound to post A starts loading, then is scrolled
                                // and rebound to post B; the tag is now B, so A's duration is
                                // dropped.
                                if (finalViewHolder1.rlVideo.getTag() != bean) {
                                    return;
                                }
                                // TimesUtils.getTimeFromMS turns the duration string from
                                // VideoUtils into the shown text.
                                finalViewHolder1.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                            }
                        }.execute();

                        final MainListViewHolder finalViewHolder = viewHolder;
                        new AsyncTask() {

                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap = VideoImageUtils.getVideoImage(context, bean.getVideo());
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                // Same reference check as the duration task, so a late preview
                                // frame never lands on a row now showing another post.
                                if (finalViewHolder.rlVideo.getTag() != bean) {
                                    return;
                                }
                                finalViewHolder.ivVideoImg.setImageBitmap(bitmap);
                            }
                        }.execute();


                        // Both the block and the play button open the viewer with the video path
                        // of whatever post sits at this position when tapped.
                        viewHolder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", data.get(position).getVideo());
                                context.startActivity(intent);
                            }
                        });

                        viewHolder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", data.get(position).getVideo());
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        // No images and no video: status "0" hides the grid entirely, other
                        // statuses keep it visible.
                        viewHolder.rlVideo.setVisibility(View.GONE);
                        if (data.get(position).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                        }

                    }

                } else {

                    viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                    viewHolder.rlVideo.setVisibility(View.GONE);


                }

                // A new grid adapter per bind means recycled rows never keep the previous post's
                // images.
                CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(context);
                viewHolder.llPictureLayout.setLayoutManager(new GridLayoutManager(context, 3));
                viewHolder.llPictureLayout.setAdapter(adapter);
                // At most the first three images go to the grid, filling one row of the
                // three-column layout; fewer are passed as they are, including an empty list.
                if (images.size() >= 3) {
                    List<SiteOrCityParams.ListBean.GyBean.ImagesBean> arrayList = new ArrayList<>();
                    arrayList.add(images.get(0));
                    arrayList.add(images.get(1));
                    arrayList.add(images.get(2));
                    adapter.addData(arrayList, bean.getStatus(), bean.getF_g_id());
                } else {
                    new SiteOrCityParams.ListBean.GyBean.ImagesBean();
                    List<SiteOrCityParams.ListBean.GyBean.ImagesBean> arrayList = new ArrayList<>();
                    arrayList.addAll(images);
                    adapter.addData(arrayList, bean.getStatus(), bean.getF_g_id());
                }
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int index) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", index);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    SiteOrCityParams.ListBean.GyBean.ImagesBean bean = data.get(position).getImages().get(i);
                                    list.add(bean.getB());
                                }
                            }
                        } else {
                            if (!data.get(position).getStatus().equals("0")) {
                                list.add("http://img.example/images/default/3.jpg");
                            }
                        }
                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                // Set after the listener above, so this one is what the grid cells call. It opens
                // the photo viewer at the tapped index with every image's big URL (getB) in order;
                // a post with no images gets an empty list for status "0" and one fixed default
                // URL otherwise.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int index) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", index);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    SiteOrCityParams.ListBean.GyBean.ImagesBean bean = data.get(position).getImages().get(i);
                                    list.add(bean.getB());
                                }
                            }
                        } else {
                            if (!data.get(position).getStatus().equals("0")) {
                                list.add("http://img.example/images/default/3.jpg");
                            }
                        }
                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });


                // 跳转到详情页面
                viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the post detail with its id, author id and status, read from data
                        // at click time.
                        Intent in = new Intent(context, PublishDetailsActivity.class);
                        in.putExtra("id", data.get(position).getId());
                        in.putExtra("user_id", data.get(position).getUser_id());
                        in.putExtra("status", data.get(position).getStatus());
                        context.startActivity(in);
                    }
                });
                // A tap on the grid area outside any cell opens the photo viewer at index 0.
                viewHolder.llPictureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", 0);

                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        // Status "0" passes every image's big URL; other statuses pass only the
                        // first image's, matching the single cell the grid shows for them.
                        if (data.get(position).getImages().size() != 0) {
                            if (data.get(position).getStatus().equals("0")) {
                                for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                    if (i < data.get(position).getImages().size()) {
                                        SiteOrCityParams.ListBean.GyBean.ImagesBean bean = data.get(position).getImages().get(i);
                                        list.add(bean.getB());
                                    }
                                }
                            } else {
                                list.add(data.get(position).getImages().get(0).getB());
                            }
                        } else {
                            // With no images, only non-"0" statuses get the default image, so
                            // status "0" sends an empty list.
                            if (!data.get(position).getStatus().equals("0")) {
                                list.add("http://img.example/images/default/3.jpg");
                            }


                        }
                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

        }
        // Measures the row with the largest size a MeasureSpec can carry in AT_MOST mode, so each
        // row reports its natural height.
        int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        convertView.measure(w, h);
        convertView.getMeasuredHeight();
        // Logs the measured row height on every bind; the value is used nowhere else.
        Log.e("------", "listview的item高度：" + convertView.getMeasuredHeight());


        return convertView;


    }

    class GGHolder {
        TextView gg_content;
        ImageView gg_iv;
        LinearLayout GG_item;
    }


    class MainListViewHolder {
        TextView tvInfoType;
        CustomRecyclerView llPictureLayout;
        TextView tvPuishInfo;
        TextView tvInfoFrom;
        TextView tvNum;
        LinearLayout itemLl;
        TextView tv_time;
        TextView tvUserType;
        ImageView ivAvatar;
        RelativeLayout rlVideo;
        ImageView ivVideoImg;
        TextView tvVideoTime;
        ImageView ivVideoPlay;
    }


    /**
     * Grid adapter for one post's images; status and f_g_id set by addData decide how many cells
     * show and which overlay each cell gets.
     */
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {

        private Context context;
        /**
         * Starts empty; addData appends, so with the one-adapter-per-bind use in getView it holds
         * only that post's images.
         */
        private List<SiteOrCityParams.ListBean.GyBean.ImagesBean> list = new ArrayList<>();
        private String status;
        private String f_g_id;


        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }


        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;
        }

        /**
         * Status and f_g_id must be set here before the grid lays out, since getItemCount and
         * onBindViewHolder compare them with equals.
         */
        public void addData(List<SiteOrCityParams.ListBean.GyBean.ImagesBean> list, String status, String f_g_id) {
            this.list.addAll(list);
            this.status = status;
            this.f_g_id = f_g_id;
            notifyDataSetChanged();
        }

        @Override
        public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so each cell takes its size from the grid's layout manager.
            CustomRecyclerViewHolder holder = new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(final CustomRecyclerViewHolder holder, final int position) {
            // Guards the empty case: a non-"0" post with no images still gets one cell, which is
            // left unbound here.
            if (list.size() != 0) {


                SiteOrCityParams.ListBean.GyBean.ImagesBean bean = list.get(position);

                if (bean != null) {
                    // Status "0" shows the plain image; other statuses show the same image under
                    // an overlay picked by f_g_id.
                    if (status.equals("0")) {
                        holder.bgImage.setVisibility(View.GONE);

                        Glide.with(context).load(bean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    } else {
                        // f_g_id "1" or "2" uses bj2, "3" or "4" uses bj; any other value leaves
                        // the overlay the layout or a previous bind set.
                        if (f_g_id.equals("1") || f_g_id.equals("2")) {
                            holder.bgImage.setImageResource(R.mipmap.bj2);
                        } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                            holder.bgImage.setImageResource(R.mipmap.bj);
                        }

                        holder.bgImage.setVisibility(View.VISIBLE);
                        Glide.with(context).load(bean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Example: status "0" with 3 images gives 3 cells; status "1" with 3 images gives 1
            // cell showing only the first image.
            return status.equals("0") ? (list.size() == 0 ? 0 : list.size()) : 1;

        }

        /**
         * Both the image and its overlay forward taps with the cell's current adapter position.
         */
        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            ImageView bgImage;


            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                bgImage = (ImageView) itemView.findViewById(R.id.bj);
                // Calls the adapter's listener directly, so setOnClickLisener must run before any
                // cell can be tapped; getView sets it right after addData.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                bgImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }
    }
}
