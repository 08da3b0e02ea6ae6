/*
 * Feeds an Android list with one row per GyBean post, showing its category, content, author,
 * avatar, user type, relative time and comment count. Each row shows either a video frame, whose
 * duration and thumbnail load on background AsyncTasks, or a three-column image grid driven by the
 * nested CustomRecyclerViewAdapter. The post's status string decides whether the content, grid and
 * video appear normally or as an overlay with a single image. Taps open PublishDetailsActivity for
 * the post, VideoViewerActivity for the video, or LookPhotoActivity with a list of large image
 * addresses. Posts are appended with addData and removed with clearData, and both refresh the
 * list.
 */
package com.obveren.radish.ui_new.fg_tab.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.Site.SiteOrCityParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.widget.CustomRecyclerView;

/**
 * BaseAdapter whose rows are built in getView from the shared data list; every click handler
 * re-reads data at click time rather than holding a copy of the bean.
 */
public class SiteListAdapter extends BaseAdapter {
    private List<SiteOrCityParams.ListBean.GyBean> data;//数据源
    private LayoutInflater mInflater;//布局装载器对象
    private Context context;
    /**
     * Set by both setOnClickLisener and setOnClickListener, which assign the same field, so
     * whichever is called last wins.
     */
    public OnClickLisener onClickLisener;

    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public void setOnClickListener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    /**
     * Starts with an empty list, so getCount is zero until addData is called, and caches one
     * inflater for all rows.
     */
    public SiteListAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        //创建Layout对象
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the existing posts rather than replacing them, so paging can call this
     * repeatedly; call clearData first for a fresh load.
     */
    public void addData(List<SiteOrCityParams.ListBean.GyBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches give data.size(), so an empty list reports zero rows.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when clearData and addData change the
        // list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 2, so getView always builds and reuses the item_home_zuixin
        // layout with a MainListViewHolder.
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        // The list reserves three view types, a count the framework needs to be larger than any
        // value getItemViewType returns.
        return 3;
    }

    /**
     * Reuses convertView when given one, taking its holder from the tag, then rebinds every field
     * because a reused row still shows the previous post.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SiteOrCityParams.ListBean.GyBean bean = data.get(position);
        final List<SiteOrCityParams.ListBean.GyBean.ImagesBean> images = bean.getImages();

        int type = getItemViewType(position);
        MainListViewHolder viewHolder = null;
        // New rows are inflated and their child views looked up once, and the holder is stored in
        // the tag so recycled rows skip findViewById.
        if (convertView == null) {
            switch (type) {
                case 1:
                    convertView = mInflater.inflate(R.layout.item_guanggao, null);
                    GGHolder viewHolderGG = new GGHolder();
                    viewHolderGG.gg_content = (TextView) convertView.findViewById(R.id.guanggao_content);//广告内容
                    viewHolderGG.gg_iv = (ImageView) convertView.findViewById(R.id.guanggao_iv);//广告图片
                    viewHolderGG.GG_item = (LinearLayout) convertView.findViewById(R.id.guanggao_item);//广告整体
                    convertView.setTag(viewHolderGG);
                    break;
                case 2:
                    convertView = mInflater.inflate(R.layout.item_home_zuixin, null);
                    viewHolder = new MainListViewHolder();
                    viewHolder.tvInfoType = (TextView) convertView.findViewById(R.id.tv_info_type);//类别
                    viewHolder.llPictureLayout = (CustomRecyclerView) convertView.findViewById(R.id.gv_main_area);//图片
                    viewHolder.tvPuishInfo = (TextView) convertView.findViewById(R.id.tv_puish_info);//内容
                    viewHolder.tvInfoFrom = (TextView) convertView.findViewById(R.id.tv_info_from);//姓名
                    viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);//评论数
                    viewHolder.itemLl = (LinearLayout) convertView.findViewById(R.id.item_ll);//点击
                    viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);//时间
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
            // A recycled view keeps the holder from its inflation, so its type must match the row
            // being bound, which holds while one type is returned.
            switch (type) {
                case 1:
                    GGHolder tag = (GGHolder) convertView.getTag();
                    break;
                case 2:
                    viewHolder = (MainListViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 1:
                break;
            case 2:
                viewHolder.tvInfoType.setText(bean.getGenre_name());
                // Status "0" shows the content as is; any other status passes it through
                // TextUtils.contentGone first.
                if (bean.getStatus().equals("0")) {
                    viewHolder.tvPuishInfo.setText(bean.getContent());
                } else {
                    viewHolder.tvPuishInfo.setText(TextUtils.contentGone(bean.getContent()));
                }
                viewHolder.tvInfoFrom.setText(bean.getUser_name());
                viewHolder.tvNum.setText(bean.getComment_count());
                viewHolder.tv_time.setText(bean.getCreate_time());

                // With no avatar the head image is shown.
                if (bean.getAvatar() != null) {
                    // Loads the avatar's small image from getS, showing default_load_img2x while
                    // loading and the head image if loading fails.
                    Glide.with(context).load(bean.getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(viewHolder.ivAvatar);
                } else {
                    Glide.with(context).load(R.mipmap.head).into(viewHolder.ivAvatar);
                }
                // Maps the user type: "1" to 志愿者, "2" to 机构, and both "0" and any other value to
                // 个人.
                if (bean.getUser_type().equals("0")) {
                    viewHolder.tvUserType.setText("个人");
                } else if (bean.getUser_type().equals("1")) {
                    viewHolder.tvUserType.setText("志愿者");
                } else if (bean.getUser_type().equals("2")) {
                    viewHolder.tvUserType.setText("机构");
                } else {
                    viewHolder.tvUserType.setText("个人");
                }
                // Replaces the raw create_time set a few lines above with relative text from
                // TimesUtils.getTimeAgo.
                viewHolder.tv_time.setText(TimesUtils.getTimeAgo(bean.getCreate_time()));
                // The tag marks which post this row now shows, so the background tasks below can
                // ignore results that arrive after the row was reused.
                viewHolder.rlVideo.setTag(bean);
                // Picks the media area: no images but a video shows the video frame when status is
                // "0" and the grid otherwise; no images and no video hides the video and hides the
                // grid only for status "0"; any images show the grid and hide the video.
                if (images.size() == 0) {
                    if (bean.getVideo() != null && !bean.getVideo().equals("")) {  //如果该条是有视频的话
                        if (data.get(position).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                            viewHolder.rlVideo.setVisibility(View.VISIBLE);
                            viewHolder.tvVideoTime.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                            viewHolder.rlVideo.setVisibility(View.GONE);
                        }

                        final MainListViewHolder finalViewHolder1 = viewHolder;
                        // Reads the video's duration off the main thread and formats it with
                        // TimesUtils.getTimeFromMS once it returns.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                String time = VideoUtils.getTimeFromMedia(bean.getVideo());
                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object result) {
                                super.onPostExecute(result);
                                String time = (String) result;
                                // If scrolling has bound this row to another post since the task
                                // started, the tag no longer matches and the stale duration is
                                // dropped.
                                if (finalViewHolder1.rlVideo.getTag() != bean) {
                                    return;
                                }
                                finalViewHolder1.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                            }
                        }.execute();


                        final MainListViewHolder finalViewHolder = viewHolder;
                        // Builds a thumbnail bitmap from the video off the main thread, using the
                        // same tag check so a reused row never shows another post's frame.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap = VideoImageUtils.getVideoImage(context, bean.getVideo());
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object result) {
                                super.onPostExecute(result);
                                Bitmap bitmap = (Bitmap) result;
                                if (finalViewHolder.rlVideo.getTag() != bean) {
                                    return;
                                }
                                finalViewHolder.ivVideoImg.setImageBitmap(bitmap);
                            }
                        }.execute();

                        // Both the video frame and the play button open VideoViewerActivity with
                        // the post's video path under "videopath".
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
                        viewHolder.rlVideo.setVisibility(View.GONE);
                        if (data.get(position).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // With at least one image the grid is shown and the video frame hidden,
                    // whatever the status.
                    viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                    viewHolder.rlVideo.setVisibility(View.GONE);
                }
                // A new grid adapter with a three-column layout is built on every bind, so a
                // recycled row never keeps the previous post's images.
                CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(context);
                viewHolder.llPictureLayout.setLayoutManager(new GridLayoutManager(context, 3));
                viewHolder.llPictureLayout.setAdapter(adapter);

                // Passes at most the first three images; for example five images give three cells,
                // while two images give both.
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
                // Taps on a grid cell open LookPhotoActivity at the tapped index with every
                // image's large address from getB, in order.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int clickedIndex) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", clickedIndex);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<String>();
                        if (data.get(position).getImages().size() != 0) {
                            // The loop runs one step past the last image, but the inner check
                            // skips that step, so exactly one address is added per image.
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    SiteOrCityParams.ListBean.GyBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    list.add(imagesBean.getB());
                                }
                            }
                        } else {
                            if (!data.get(position).getStatus().equals("0")) {
                                // With no images and a status other than "0", a fixed image
                                // address is sent so the viewer has one picture to show.
                                list.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }
                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                // Calling setOnClickLisener again replaces the listener set just above, so this
                // one handles grid taps.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int clickedIndex) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", clickedIndex);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<String>();
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    SiteOrCityParams.ListBean.GyBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    list.add(imagesBean.getB());
                                }
                            }
                        } else {
                            if (!data.get(position).getStatus().equals("0")) {
                                list.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }

                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                // Tapping the row body opens PublishDetailsActivity with the post's id, user_id
                // and status.
                viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PublishDetailsActivity.class);
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("user_id", data.get(position).getUser_id());
                        intent.putExtra("status", data.get(position).getStatus());
                        context.startActivity(intent);
                    }
                });
                // Tapping the grid area itself, outside a cell, opens the viewer at index zero.
                viewHolder.llPictureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<String>();
                        if (data.get(position).getImages().size() != 0) {
                            // Status "0" sends every large image address; any other status sends
                            // only the first image's address, to match the single overlaid cell
                            // the grid shows.
                            if (data.get(position).getStatus().equals("0")) {
                                for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                    if (i < data.get(position).getImages().size()) {
                                        SiteOrCityParams.ListBean.GyBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                        list.add(imagesBean.getB());
                                    }
                                }
                            } else {
                                list.add(data.get(position).getImages().get(0).getB());
                            }
                        } else {
                            // With no images, status "0" sends an empty list, while any other
                            // status sends the fixed image address.
                            if (!data.get(position).getStatus().equals("0")) {
                                list.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }

                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                break;
        }

        // (1 << 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST with it lets the
        // row measure to its natural width and height before it is returned.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        convertView.measure(widthMeasureSpec, heightMeasureSpec);
        convertView.getMeasuredHeight();

        return convertView;
    }

    /**
     * RecyclerView adapter for one post's image grid; status and f_g_id come from addData and
     * decide both the cell count and whether the overlay shows.
     */
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {
        /**
         * Both click handlers in the holder call this without a check, so it must be set before a
         * cell can be tapped.
         */
        private OnClickLisener onClickLisener;
        private List<SiteOrCityParams.ListBean.GyBean.ImagesBean> list = new ArrayList<>();
        private Context context;
        private String status, f_g_id;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends images and overwrites status and f_g_id; getItemCount and onBindViewHolder read
         * status, so this must run before the grid is laid out.
         */
        public void addData(List<SiteOrCityParams.ListBean.GyBean.ImagesBean> list, String status, String f_g_id) {
            this.list.addAll(list);
            this.status = status;
            this.f_g_id = f_g_id;
            notifyDataSetChanged();
        }

        @Override
        public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));
        }

        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {
            // An empty list binds nothing, which leaves the single cell counted for a non-"0"
            // status blank.
            if (list.size() != 0) {
                SiteOrCityParams.ListBean.GyBean.ImagesBean imagesBean = list.get(position);
                if (imagesBean != null) {
                    // Status "0" hides the overlay and shows the medium image from getM; other
                    // statuses show an overlay over the image.
                    if (status.equals("0")) {
                        holder.bj.setVisibility(View.GONE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    } else {
                        // f_g_id "1" or "2" selects the bj2 overlay, and "3" or "4" selects bj;
                        // any other value keeps the overlay the reused holder already had.
                        if (f_g_id.equals("1") || f_g_id.equals("2")) {
                            holder.bj.setImageResource(R.mipmap.bj2);

                        } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                            holder.bj.setImageResource(R.mipmap.bj);
                        }
                        holder.bj.setVisibility(View.VISIBLE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Status "0" shows one cell per image; any other status shows exactly one cell, so
            // three images with status "1" show only the first, overlaid.
            if (status.equals("0")) {
                return list.size() == 0 ? 0 : list.size();
            } else {
                return 1;
            }
        }

        /**
         * Both the image and its overlay report the holder's current adapter position, which is
         * the index the grid listener passes to LookPhotoActivity.
         */
        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView iv, bj;

            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = (ImageView) itemView.findViewById(R.id.bj);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * 主页工程数据的listview的holder
     */
    class MainListViewHolder {
        TextView tvInfoType;//类别
        CustomRecyclerView llPictureLayout;//图片的布局
        TextView tvPuishInfo;//发布信息，内容
        TextView tvInfoFrom;//发布人姓名
        TextView tvNum; //评论数
        LinearLayout itemLl;
        TextView tv_time;
        ImageView ivAvatar;
        TextView tvUserType;
        /**
         * Its tag holds the post currently bound to the row, which the duration and thumbnail
         * tasks compare against before updating the views.
         */
        RelativeLayout rlVideo;
        ImageView ivVideoImg;
        ImageView ivVideoPlay;
        TextView tvVideoTime;
    }

    /**
     * 广告的holder
     */
    class GGHolder {
        TextView gg_content;//广告内容
        ImageView gg_iv;//广告图片
        LinearLayout GG_item;//广告整体

    }
}
