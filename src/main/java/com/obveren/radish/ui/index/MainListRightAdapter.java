/*
 * Binds a feed of posts (NearbyParams.ListBean) to list rows and wires taps on each row to detail,
 * photo and video screens. Posts arrive through addData and are removed by clearData, and each
 * call triggers notifyDataSetChanged so the list rebinds. getView reuses row holders through the
 * view tag, fills the text fields, then picks between a video preview and a nested three-column
 * image grid. A video's duration and first frame come from TimeCompress and BitmapCompress when
 * cached, or are computed on AsyncTasks and written back. The inner CustomRecyclerViewAdapter is
 * built anew on every bind and draws the post's images, with an overlay chosen by status and
 * f_g_id.
 */
package com.obveren.radish.ui.index;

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
import com.obveren.radish.entity.params.NearbyParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.index.details.LookPhotoActivity;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.BaiDuAdvertisementUtils;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.videocache.BitmapCompress;
import com.obveren.radish.utils.videocache.TimeCompress;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.widget.CustomRecyclerView;

/**
 * The row count comes only from data, so the ad responses held in ggList never add rows of their
 * own.
 */
public class MainListRightAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Posts in display order. The click listeners capture a position and look it up here when
     * tapped, so they read whatever entry is at that index at tap time.
     */
    private List<NearbyParams.ListBean> data;
    /**
     * Ad responses appended by addGGDatas. Only the first element is read, when a row is bound as
     * type 1.
     */
    private List<NativeResponse> ggList = new ArrayList<>();
    /**
     * Listener stored by either setter below. Both setters write this same field.
     */
    public OnClickLisener onClickLisener;

    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public void setOnClickListener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    /**
     * data starts empty, so getCount is 0 until addData is called. The inflater is taken once from
     * the given context and reused for every row.
     */
    public MainListRightAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();

        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces. A refresh must call clearData first, or the old posts stay in
     * front of the new ones.
     */
    public void addData(List<NearbyParams.ListBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends ad responses and rebinds. Rows still bind only ggList.get(0), so later additions do
     * not change what is shown.
     */
    public void addGGDatas(List<NativeResponse> data) {
        this.ggList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties only the posts. Ad responses in ggList are kept.
     */
    public void clearData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches yield data.size(), so an empty list gives 0 and no row is requested.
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
    public int getViewTypeCount() {
        // Three view types are declared. The adapter must report at least as many types as
        // getItemViewType can return.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 for every position, so each switch in getView takes its case 2 branch and
        // every row uses item_home_zuixin with a MainListViewHolder.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GGHolder ggHolder = null;
        MainListViewHolder holder = null;
        // The bean is read before any view work, so position must be a valid index into data.
        // getImages() must not return null, because images.size() is called below.
        final NearbyParams.ListBean bean = data.get(position);
        final List<NearbyParams.ListBean.ImagesBean> images = bean.getImages();
        // A new row is inflated only when no recycled view is given. Otherwise the holder stored
        // in the tag is reused, which keeps the findViewById calls to one per inflated row.
        if (convertView == null) {
            switch (getItemViewType(position)) {
                case 1:
                    convertView = mInflater.inflate(R.layout.item_guanggao, null);
                    ggHolder = new GGHolder();
                    ggHolder.gg_content = (TextView) convertView.findViewById(R.id.guanggao_content);
                    ggHolder.gg_iv = (ImageView) convertView.findViewById(R.id.guanggao_iv);
                    ggHolder.GG_item = (LinearLayout) convertView.findViewById(R.id.guanggao_item);
                    convertView.setTag(ggHolder);
                    break;
                case 2:
                    // Inflating with the parent but attachToRoot false keeps the layout params
                    // from the XML without adding the view to the list itself.
                    convertView = mInflater.inflate(R.layout.item_home_zuixin, parent, false);
                    holder = new MainListViewHolder();
                    holder.tvInfoType = (TextView) convertView.findViewById(R.id.tv_info_type);
                    holder.llPictureLayout = (CustomRecyclerView) convertView.findViewById(R.id.gv_main_area);
                    holder.tvPuishInfo = (TextView) convertView.findViewById(R.id.tv_puish_info);
                    holder.tvInfoFrom = (TextView) convertView.findViewById(R.id.tv_info_from);
                    holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                    holder.itemLl = (LinearLayout) convertView.findViewById(R.id.item_ll);
                    holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.tvUserType = (TextView) convertView.findViewById(R.id.tv_user_type);
                    holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                    holder.rlVideo = (RelativeLayout) convertView.findViewById(R.id.rl_video);
                    holder.ivVideoImg = (ImageView) convertView.findViewById(R.id.iv_video_img);
                    holder.ivVideoPlay = (ImageView) convertView.findViewById(R.id.iv_video_play);
                    holder.tvVideoTime = (TextView) convertView.findViewById(R.id.tv_video_time);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            switch (getItemViewType(position)) {
                case 1:
                    ggHolder = (GGHolder) convertView.getTag();
                    break;
                case 2:
                    holder = (MainListViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (getItemViewType(position)) {
            case 1:
                if (ggList.size() != 0) {
                    ggHolder.gg_content.setText(ggList.get(0).getDesc());
                    Glide.with(context).load(ggList.get(0).getImageUrl()).into(ggHolder.gg_iv);

                    ggHolder.GG_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NativeResponse nrAd = ggList.get(0);
                            nrAd.handleClick(v);
                        }
                    });
                }

                break;
            case 2:
                // Every field below is set again on each bind because the holder may still show a
                // previous post.
                holder.tvInfoType.setText(bean.getGenre_name());

                // Status "0" shows the full content. Any other status passes the text through
                // TextUtils.contentGone first.
                if (bean.getStatus().equals("0")) {
                    holder.tvPuishInfo.setText(bean.getContent());
                } else {
                    holder.tvPuishInfo.setText(TextUtils.contentGone(bean.getContent()));
                }
                // The video path is stored as the tag of the frame view and the duration view. The
                // AsyncTask callbacks compare against these tags to tell whether the row still
                // shows this post.
                if (bean.getVideo()!=null&&!bean.getVideo().equals(""))
                {
                    holder.ivVideoImg.setTag(bean.getVideo());
                    holder.tvVideoTime.setTag(bean.getVideo());
                }
                holder.tvInfoFrom.setText(bean.getUser_name());
                holder.tvNum.setText(bean.getComment_num());
                holder.tv_time.setText(bean.getCreate_time());
                if (bean.getAvatar() != null) {
                    // Loads the avatar's getS() variant, shows default_load_img2x while loading
                    // and the head image if loading fails. With no avatar the view is left as it
                    // is.
                    Glide.with(context).load(bean.getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(holder.ivAvatar);
                }
                // Maps user_type "0" to individual, "1" to volunteer and "2" to organisation. Any
                // other value also falls back to individual.
                if (bean.getUser_type().equals("0")) {
                    holder.tvUserType.setText("个人");
                } else if (bean.getUser_type().equals("1")) {
                    holder.tvUserType.setText("志愿者");
                } else if (bean.getUser_type().equals("2")) {
                    holder.tvUserType.setText("机构");
                } else {
                    holder.tvUserType.setText("个人");
                }
                final BitmapCompress bitmapCompress = BitmapCompress.newIntence();
                final TimeCompress timeCompress = TimeCompress.newIntence();
                // A final copy of the holder so the anonymous AsyncTasks and listeners below can
                // capture it.
                final MainListViewHolder viewHolder = holder;
                // Overwrites the raw create_time text set just above, so the row ends up showing a
                // relative time such as "3小时前".
                setTime(holder.tv_time, bean.getCreate_time());
                // A post with no images shows either a video preview or nothing. A post with
                // images always shows the grid and hides the video area.
                if (images.size() == 0) {
                    if (bean.getVideo()!=null&&!bean.getVideo().equals("")){
                        // Status "0" shows the video preview with a placeholder frame and "00:00"
                        // until the real values arrive. Other statuses hide the video and show the
                        // grid instead, which then holds a single fallback cell (see
                        // getItemCount).
                        if (data.get(position).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                            viewHolder.rlVideo.setVisibility(View.VISIBLE);
                            viewHolder.tvVideoTime.setVisibility(View.VISIBLE);
                            viewHolder.ivVideoImg.setImageResource(R.mipmap.default_load_img2x);
                            viewHolder.tvVideoTime.setText("00:00");
                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                            viewHolder.rlVideo.setVisibility(View.GONE);
                        }
                        // A cached duration is shown at once. Otherwise it is read on a background
                        // thread and cached when the read succeeds.
                        if (timeCompress.getStringTime(bean.getVideo()) != null) {//已缓存的视频时长
                            viewHolder.tvVideoTime.setText(timeCompress.getStringTime(bean.getVideo()));
                        } else {//获取原视频时长
                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] params) {
                                    // null is returned when reading the media duration throws, so
                                    // nothing is cached and a later bind tries again.
                                    String timeFromMS = null;
                                    try {
                                        timeFromMS = VideoUtils.getTimeFromMedia(bean.getVideo());
                                    } catch (Exception e) {
                                        Log.e("===========", "视频时间读取失败：" + bean.getVideo(), e);
                                    }
                                    return timeFromMS;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    super.onPostExecute(o);
                                    String timeFromMS = (String) o;
                                    // A recycled row may now belong to another entry. The duration
                                    // is shown only when the tag still matches this bean's video;
                                    // otherwise it is only cached.
                                    String videoTime = (String) viewHolder.tvVideoTime.getTag();
                                    if (timeFromMS!=null) {
                                        if (videoTime!=null&&videoTime.equals(bean.getVideo())) {
                                            viewHolder.tvVideoTime.setText(TimesUtils.getTimeFromMS(timeFromMS));
                                            Log.e("===========", "视频时间：" + TimesUtils.getTimeFromMS(timeFromMS));
                                            timeCompress.putStringTime(bean.getVideo(), TimesUtils.getTimeFromMS(timeFromMS));
                                        } else {
                                            timeCompress.putStringTime(bean.getVideo(), TimesUtils.getTimeFromMS(timeFromMS));
                                        }
                                    } else {
                                        Log.e("===========", "视频时间为空：" + bean.getVideo());
                                    }
                                }
                            }.execute();
                        }
                        // The cached first frame is used when present. Otherwise it is extracted
                        // off the main thread and stored by putBitmap once a frame is returned.
                        if (bitmapCompress.getBitmap(bean.getVideo()) != null) {//显示原视频第一帧图片
                            viewHolder.ivVideoImg.setImageBitmap(bitmapCompress.getBitmap(bean.getVideo()));
                        } else {//获取原视频第一帧图片
                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = VideoImageUtils.getVideoImage(context, bean.getVideo());
                                    } catch (Exception e) {
                                        // If frame extraction throws, the result stays null so the
                                        // placeholder is kept on screen but not cached, and a
                                        // later bind tries again. The null branch below logs it.
                                        Log.e("===============", "视频第一帧图片读取失败：" + bean.getVideo(), e);
                                    }
                                    return bitmap;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    super.onPostExecute(o);
                                    Bitmap bitmap = (Bitmap) o;
                                    // This is the same recycling check as for the duration. The
                                    // frame is shown only while the image view's tag still equals
                                    // this bean's video; otherwise it is only cached.
                                    String videoImg = (String) viewHolder.ivVideoImg.getTag();
                                    if (bitmap !=null) {
                                        if (videoImg!=null&&videoImg.equals(bean.getVideo())) {
                                            //显示原视频第一帧图片
                                            viewHolder.ivVideoImg.setImageBitmap(bitmap);
                                            bitmapCompress.putBitmap(bean.getVideo(), bitmap);
                                            Log.e("===============", "视频第一帧图片：" + videoImg);
                                        } else {
                                            bitmapCompress.putBitmap(bean.getVideo(), bitmap);
                                        }
                                    } else {
                                        Log.e("===============", "视频第一帧图片为空：" + videoImg);
                                    }

                                }
                            }.execute();
                        }

                        // Both the video area and the play icon open VideoViewerActivity with the
                        // path under "videopath", read from data at tap time.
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
                    }else {
                        // No images and no video. Status "0" hides the grid entirely, while other
                        // statuses keep it visible for the inner adapter's single default cell.
                        viewHolder.rlVideo.setVisibility(View.GONE);
                        if (data.get(position).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Having images always means the grid is shown and the video area is hidden.
                    holder.rlVideo.setVisibility(View.GONE);
                    holder.llPictureLayout.setVisibility(View.VISIBLE);
                }
                // A fresh inner adapter is made on every bind, so images from a previous post
                // never carry over. The grid is laid out in three columns.
                CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(context);
                holder.llPictureLayout.setLayoutManager(new GridLayoutManager(context, 3));
                holder.llPictureLayout.setAdapter(adapter);
                // At most the first three images go to the grid. For example, five images give
                // three cells when status is "0".
                if (images.size() >= 3) {
                    List<NearbyParams.ListBean.ImagesBean> data = new ArrayList<>();
                    data.add(images.get(0));
                    data.add(images.get(1));
                    data.add(images.get(2));
                    adapter.addData(data, bean.getStatus(), bean.getF_g_id(),bean.getVideo());
                } else {
                    // Fewer than three images: all of them (zero, one or two) are passed on,
                    // together with the status, f_g_id and video that the inner adapter uses to
                    // choose overlays and its item count.
                    BaiDuAdvertisementUtils.initGuanggao(context);
                    NearbyParams.ListBean.ImagesBean imagesBean = new NearbyParams.ListBean.ImagesBean();

                    List<NearbyParams.ListBean.ImagesBean> data = new ArrayList<>();
                    data.addAll(images);
                    adapter.addData(data, bean.getStatus(), bean.getF_g_id(),bean.getVideo());
                }
                // Opens LookPhotoActivity at the tapped cell index, with this post's status and
                // f_g_id and the list of large image URLs.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int pos) {
                        /**
                         * 查看大图
                         * */
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", pos);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0) {
                            // The extra last index is skipped by the inner check, so the list gets
                            // every image's getB() in order, not just the three shown in the grid.
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    NearbyParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    list.add(imagesBean.getB());
                                }
                            }
                        } else {
                            // With no images, status "0" sends an empty list. Any other status
                            // sends one fixed default image URL, matching the single fallback
                            // cell.
                            if (!data.get(position).getStatus().equals("0")) {
                                String url = "http://images.example/default/3.jpg";
                                list.add(url);
                            }
                        }

                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int position1) {
                        /**
                         * 查看大图
                         * */
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", position1);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    NearbyParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    list.add(imagesBean.getB());
                                }
                            }
                        } else {
                            if (!data.get(position).getStatus().equals("0")) {
                                String url = "http://images.example/default/3.jpg";
                                list.add(url);
                            }
                        }

                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                // Tapping the row body opens PublishDetailsActivity with the post's id, user_id
                // and status.
                holder.itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PublishDetailsActivity.class);
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("user_id", data.get(position).getUser_id());
                        intent.putExtra("status", data.get(position).getStatus());
                        context.startActivity(intent);
                    }
                });
                // Tapping the grid container outside a cell opens the photo viewer at index 0 with
                // the same URL list as a cell tap.
                holder.llPictureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 查看大图
                         * */
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    NearbyParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    list.add(imagesBean.getB());
                                }
                            }
                        } else {
                            if (!data.get(position).getStatus().equals("0")) {
                                String url = "http://images.example/default/3.jpg";
                                list.add(url);
                            }
                        }

                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Views of one type-2 row, found once at inflation and kept in the row's tag for reuse.
     */
    class MainListViewHolder {
        TextView tvInfoType;
        TextView tvPuishInfo;
        CustomRecyclerView llPictureLayout;
        TextView tvInfoFrom;
        TextView tvNum;
        LinearLayout itemLl;
        public TextView tv_time;
        public TextView tvUserType;
        ImageView ivAvatar;
        RelativeLayout rlVideo;
        ImageView ivVideoImg;
        ImageView ivVideoPlay;
        TextView tvVideoTime;
    }

    /**
     * Views of an ad row (type 1): description text, image and the clickable container.
     */
    class GGHolder {
        TextView gg_content;
        ImageView gg_iv;
        LinearLayout GG_item;
    }

    /**
     * 切换时间格式
     *
     * @param tv
     * @param str
     */
    public void setTime(TextView tv, String str) {
        // create_time is parsed as seconds since the epoch and scaled to milliseconds. A
        // non-numeric string makes Long.parseLong throw NumberFormatException.
        long time = Long.parseLong(str) * 1000;

        long currentTimeMillis = System.currentTimeMillis();
        // Elapsed whole seconds. A time in the future gives a negative value, which falls into the
        // first branch.
        long second = (currentTimeMillis - time) / 1000;
        if (second < 60) {
            tv.setText("刚刚");
        } else if (second < 60 * 60) {
            // Whole minutes, for example 150 seconds gives "2分钟前".
            tv.setText(second / 60 + "分钟前");
        } else if (second < 60 * 60 * 24) {
            tv.setText(second / 60 / 60 + "小时前");
        } else if (second < 60 * 60 * 24 * 30) {
            // Days up to 29. For example 200000 seconds is 2 whole days, giving "2天前".
            tv.setText(second / 60 / 60 / 24 + "天前");
        } else if (second < 60 * 60 * 24 * 30 * 12) {
            // Months are counted as 30 days, so 70 days (6048000 seconds) gives "2月前".
            tv.setText(second / 60 / 60 / 24 / 30 + "月前");
        } else if (second >= 60 * 60 * 24 * 30 * 12) {
            // Years are counted as twelve 30-day months (360 days). The bound 31104000 still fits
            // in an int, so the product does not overflow.
            tv.setText(second / 60 / 60 / 24 / 30 / 12 + "年前");
        }
    }


    /**
     * Grid adapter for one post's images. Its item count and overlay depend on the status and
     * f_g_id passed to addData, so addData must run before the grid is drawn.
     */
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {

        private Context context;
        private List<NearbyParams.ListBean.ImagesBean> list = new ArrayList<>();
        private String status;
        private String f_g_id;
        private OnClickLisener onClickLisener;
        private String video;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends the images but overwrites status, f_g_id and video, so the last call decides how
         * every cell is drawn.
         */
        public void addData(List<NearbyParams.ListBean.ImagesBean> data, String status, String f_g_id, String video) {
            this.list.addAll(data);
            this.status = status;
            this.f_g_id = f_g_id;
            this.video = video;
            notifyDataSetChanged();
        }

        @Override
        public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout's own root params are not applied and the
            // grid's layout manager sizes the cell.
            return new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));
        }

        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {
            // With images, status "0" hides the overlay and shows the medium image (getM). Any
            // other status shows the same image under an overlay.
            if (list.size() != 0) {
                NearbyParams.ListBean.ImagesBean imagesBean = list.get(position);
                if (imagesBean != null) {
                    if (status.equals("0")) {
                        holder.bj.setVisibility(View.GONE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    } else {
                        // f_g_id "1" or "2" selects bj2 and "3" or "4" selects bj. Any other id
                        // leaves whatever drawable the overlay already has, and it is still made
                        // visible.
                        if (f_g_id.equals("1") || f_g_id.equals("2")) {
                            holder.bj.setImageResource(R.mipmap.bj2);
                        } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                            holder.bj.setImageResource(R.mipmap.bj);
                        }
                        holder.bj.setVisibility(View.VISIBLE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }
                }
            } else {
                // An empty list with a non-"0" status draws one cell: the overlay over a fixed
                // default image.
                if (status.equals("0")) {
                    holder.bj.setVisibility(View.GONE);
                } else {
                    if (f_g_id.equals("1") || f_g_id.equals("2")) {
                        holder.bj.setImageResource(R.mipmap.bj2);
                    } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                        holder.bj.setImageResource(R.mipmap.bj);
                    }
                    holder.bj.setVisibility(View.VISIBLE);
                    Glide.with(context).load("http://images.example/default/2.jpg").error(R.mipmap.default_load_img2x).into(holder.iv);
                }
            }

        }

        @Override
        public int getItemCount() {
            // Status "0" shows one cell per image. Any other status shows exactly one cell, so a
            // status "1" post with two images shows only the first, under the overlay.
            return status.equals("0") ? list.size() == 0 ? 0 : list.size() : 1;
        }


        /**
         * Both the image and the overlay forward taps to the adapter's listener with this cell's
         * adapter position.
         */
        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            ImageView bj;
            ImageView ivVideoPlay;

            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = (ImageView) itemView.findViewById(R.id.bj);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the cell's current index, which becomes the
                        // start index in the photo viewer. The listener must be set before any
                        // tap, which getView does on every bind.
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
}
