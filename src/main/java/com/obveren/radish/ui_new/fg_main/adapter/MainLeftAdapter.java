/*
 * Binds a list of feed posts to ListView rows, each showing avatar, author, type label, category,
 * text, comment count, relative age, and either a video block or a three-column picture grid.
 * Callers fill the shared list through addData and clearData, which both refresh the list. getView
 * then reads a post by position, reuses the row's holder from the view tag, and binds it. Video
 * durations and thumbnails come from caches keyed by video path, or from AsyncTasks whose results
 * are shown only if the row's view tags still carry that path. The status field switches between
 * full content and a masked form with an overlay, and taps open the detail, video or photo screens
 * with extras read from the list at tap time.
 */
package com.obveren.radish.ui_new.fg_main.adapter;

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

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.HomeZuixinParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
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
 * Row views share one holder type per layout, and each bind creates a fresh inner grid adapter, so
 * the grid keeps no state from one bind to the next.
 */
public class MainLeftAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView; it starts empty, grows only through
     * addData and is emptied by clearData.
     */
    private List<HomeZuixinParams.ListBean> data;
    private LayoutInflater mInflater;
    private Context context;
    public OnClickLisener onClickLisener;


    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    /**
     * The inflater is taken once from the given context, and the same context later starts
     * activities and drives Glide.
     */
    public MainLeftAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so a full refresh calls clearData first; a null list throws
     * from addAll. notifyDataSetChanged makes the ListView ask for the count and the rows again.
     */
    public void addData(List<HomeZuixinParams.ListBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Yields the list size; the zero test gives the same value either way.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the index rather than the post and change
        // after clearData or a reorder.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 2. ListView uses the type as an index into its recycle bins, so
        // the value must stay below getViewTypeCount, which is 3 here.
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Inflates or reuses a row, then binds every field of the post at position. A recycled row
     * keeps the texts, listeners and visibility of its previous post, so each media branch below
     * sets the visibility of both the video block and the picture grid.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeZuixinParams.ListBean bean = data.get(position);
        // An empty list leads to the video or no-media path below, and a null list would throw at
        // images.size().
        final List<HomeZuixinParams.ListBean.ImagesBean> images = bean.getImages();

        MainListViewHolder viewHolder = null;
        GGHolder viewHolderGG = null;
        final int type = getItemViewType(position);
        // A null convertView means a new row. The layout is inflated, its views are looked up once
        // and kept in the tag, so later binds of the recycled view skip findViewById.
        if (convertView == null) {


            switch (type) {
                case 1:
                    convertView = mInflater.inflate(R.layout.item_guanggao, null);
                    viewHolderGG = new GGHolder();
                    viewHolderGG.gg_content = (TextView) convertView.findViewById(R.id.guanggao_content);
                    viewHolderGG.gg_iv = (ImageView) convertView.findViewById(R.id.guanggao_iv);
                    viewHolderGG.GG_item = (LinearLayout) convertView.findViewById(R.id.guanggao_item);
                    convertView.setTag(viewHolderGG);
                    break;
                case 2:
                    // Inflating against parent with attachToRoot false keeps the root's layout
                    // parameters from the XML while letting the ListView add the view itself.
                    convertView = mInflater.inflate(R.layout.item_home_zuixin, parent, false);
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

            switch (type) {
                case 1:
                    GGHolder tag = (GGHolder) convertView.getTag();
                    break;
                case 2:
                    // The holder stored at inflation is reused; its views still show the previous
                    // post until the steps below overwrite them.
                    viewHolder = (MainListViewHolder) convertView.getTag();
                    break;
            }
        }
        // Only type 2 has a binding step; its holder is non-null here because the same type
        // created or fetched it above.
        switch (type) {
            case 2:

                viewHolder.tvInfoType.setText(bean.getGenre_name());
                // Status must be non-null because equals is called on it. "0" shows the content as
                // is, and any other value passes it through TextUtils.contentGone first.
                if (bean.getStatus().equals("0")) {
                    viewHolder.tvPuishInfo.setText(bean.getContent());
                } else {
                    viewHolder.tvPuishInfo.setText(TextUtils.contentGone(bean.getContent()));
                }


                // The video path is written into both tags so the AsyncTasks below can compare it
                // with the path still on the view when they finish.
                if (bean.getVideo() != null && !bean.getVideo().equals("")) {
                    viewHolder.ivVideoImg.setTag(bean.getVideo());
                    viewHolder.tvVideoTime.setTag(bean.getVideo());
                }
                viewHolder.tvInfoFrom.setText(bean.getUser_name());
                viewHolder.tvNum.setText(bean.getComment_num());
                // This raw value is replaced a few lines down by setTime with a relative age.
                viewHolder.tv_time.setText(bean.getCreate_time());
                // A post without an avatar shows the default head image; otherwise the small image
                // URL is loaded with a placeholder while loading and the head image on error.
                if (bean.getAvatar() != null) {
                    Glide.with(context).load(bean.getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).
                            error(R.mipmap.head).into(viewHolder.ivAvatar);
                } else {
                    Glide.with(context).load(R.mipmap.head).into(viewHolder.ivAvatar);
                }


                // user_type must be non-null. "0", "1" and "2" pick three different labels, each
                // extended with the association name when both assoc and its name are present; any
                // other code falls back to the plain text used for "0".
                if (bean.getUser_type().equals("0")) {

                    if (bean.getAssoc() != null && bean.getAssoc().getName() != null) {
                        viewHolder.tvUserType.setText("个人  (已上交给" + bean.getAssoc().getName() + ")");
                    } else {
                        viewHolder.tvUserType.setText("个人");
                    }


                } else if (bean.getUser_type().equals("1")) {
                    if (bean.getAssoc() != null && bean.getAssoc().getName() != null) {
                        viewHolder.tvUserType.setText("志愿者  (已上交给" + bean.getAssoc().getName() + ")");
                    } else {
                        viewHolder.tvUserType.setText("志愿者");
                    }
                } else if (bean.getUser_type().equals("2")) {
                    if (bean.getAssoc() != null && bean.getAssoc().getName() != null) {
                        viewHolder.tvUserType.setText("机构  (由" + bean.getAssoc().getName() + "个人上交的)");
                    } else {
                        viewHolder.tvUserType.setText("机构");
                    }
                } else {
                    viewHolder.tvUserType.setText("个人");
                }

                // The tasks below put their results into these objects under the video path, and
                // later binds read them back before starting a new task.
                final BitmapCompress bitmapCompress = BitmapCompress.newIntence();
                final TimeCompress timeCompress = TimeCompress.newIntence();
                setTime(viewHolder.tv_time, bean.getCreate_time());
                // With no images, a non-empty video path chooses the video path; otherwise no
                // media is shown.
                if (images.size() == 0) {
                    if (bean.getVideo() != null && !bean.getVideo().equals("")) {
                        // For status "0", the video block starts with the placeholder image and a
                        // 00:00 duration until a cached or computed value replaces them. For other
                        // statuses the grid is shown instead, yet the duration and thumbnail are
                        // still fetched and cached below.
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
                        // A cached duration is shown at once; a miss starts a task that reads the
                        // duration from the media off the main thread.
                        if (timeCompress.getStringTime(bean.getVideo()) != null) {
                            viewHolder.tvVideoTime.setText(timeCompress.getStringTime(bean.getVideo()));
                        } else {
                            final MainListViewHolder finalViewHolder1 = viewHolder;
                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] params) {
                                    // Stays null if reading the media fails, so nothing is cached
                                    // and a later bind tries again.
                                    String time = null;
                                    try {
                                        time = VideoUtils.getTimeFromMedia(bean.getVideo());
                                    } catch (Exception e) {
                                    }
                                    return time;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    super.onPostExecute(o);
                                    String time = (String) o;
                                    String videoTime = (String) finalViewHolder1.tvVideoTime.getTag();
                                    if (time != null) {
                                        // If the view was recycled for another video, the result
                                        // is only cached. Only a matching result is shown.
                                        if (videoTime != null && videoTime.equals(bean.getVideo())) {
                                            finalViewHolder1.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                            Log.e("===========", "视频时间：" + TimesUtils.getTimeFromMS(time));
                                            timeCompress.putStringTime(bean.getVideo(), TimesUtils.getTimeFromMS(time));
                                        } else {
                                            timeCompress.putStringTime(bean.getVideo(), TimesUtils.getTimeFromMS(time));
                                        }
                                    } else {
                                        Log.e("===========", "视频时间为空：" + bean.getVideo());
                                    }
                                }

                            }.execute();
                        }
                        // Same scheme for the thumbnail: a cached bitmap is shown directly, and a
                        // miss extracts a frame in the background through VideoImageUtils.
                        if (bitmapCompress.getBitmap(bean.getVideo()) != null) {

                            viewHolder.ivVideoImg.setImageBitmap(bitmapCompress.getBitmap(bean.getVideo()));
                        } else {
                            final MainListViewHolder finalViewHolder = viewHolder;
                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = VideoImageUtils.getVideoImage(context, bean.getVideo());
                                    } catch (Exception e) {
                                        // On failure the result stays null, so the placeholder is
                                        // kept but not cached, and a later bind tries again.
                                    }
                                    return bitmap;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    super.onPostExecute(o);
                                    Bitmap bitmap = (Bitmap) o;
                                    String videoImg = (String) finalViewHolder.ivVideoImg.getTag();
                                    if (bitmap != null) {
                                        // The bitmap is shown only when the tag still matches
                                        // this video. A stale result is only cached.
                                        if (videoImg != null && videoImg.equals(bean.getVideo())) {
                                            finalViewHolder.ivVideoImg.setImageBitmap(bitmap);
                                            bitmapCompress.putBitmap(bean.getVideo(), bitmap);
                                        } else {
                                            bitmapCompress.putBitmap(bean.getVideo(), bitmap);
                                        }
                                    }

                                }
                            }.execute();
                        }
                        // Both the whole video block and the play icon open the player, each
                        // passing the video path read from the list at tap time.
                        viewHolder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", data.get(position).getVideo());
                                context.startActivity(intent);
                            }
                        });
                        viewHolder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", data.get(position).getVideo());
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        // No images and no video: the video block is hidden, and the grid is shown
                        // only for a status other than "0", where the inner adapter fills its
                        // single cell with a fixed image.
                        viewHolder.rlVideo.setVisibility(View.GONE);
                        if (data.get(position).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Posts with images always use the grid, even when a video path is also
                    // present.
                    viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                    viewHolder.rlVideo.setVisibility(View.GONE);

                }

                // A new adapter and a three-column GridLayoutManager are attached on each bind, so
                // the grid never shows images left over from the post this row displayed before.
                CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(context);
                viewHolder.llPictureLayout.setLayoutManager(new GridLayoutManager(context, 3));
                viewHolder.llPictureLayout.setAdapter(adapter);
                // Only the first three images go to the grid: five images yield a list with images
                // 0, 1 and 2, while two images are copied as they are. The inner adapter still
                // shows a single cell when status is not "0".
                if (images.size() >= 3) {
                    List<HomeZuixinParams.ListBean.ImagesBean> arrayList = new ArrayList<>();
                    arrayList.add(images.get(0));
                    arrayList.add(images.get(1));
                    arrayList.add(images.get(2));
                    adapter.addData(arrayList, bean.getStatus(), bean.getF_g_id(), bean.getVideo());
                } else {
                    List<HomeZuixinParams.ListBean.ImagesBean> arrayList = new ArrayList<>();
                    arrayList.addAll(images);
                    adapter.addData(arrayList, bean.getStatus(), bean.getF_g_id(), bean.getVideo());
                }

                // The extras are read from data at tap time by the captured position, so the
                // detail screen gets the id, user_id and status of whatever post then sits at that
                // index.
                viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(context, PublishDetailsActivity.class);
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("user_id", data.get(position).getUser_id());
                        intent.putExtra("status", data.get(position).getStatus());

                        context.startActivity(intent);
                    }
                });

                // p is the adapter position of the tapped grid cell and becomes the viewer's start
                // index; the URL list sent with it is built from the post's large image URLs.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int p) {

                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", p);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        // For status "0", every image is added in order; the i < size test skips
                        // the last loop pass. For other statuses only the first image goes in, so
                        // the list has one entry. A post with no images gets the fixed URL for a
                        // status other than "0", and an empty list otherwise.
                        if (data.get(position).getImages().size() != 0) {
                            if (data.get(position).getStatus().equals("0")) {
                                for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                    if (i < data.get(position).getImages().size()) {
                                        HomeZuixinParams.ListBean.ImagesBean bean = data.get(position).getImages().get(i);
                                        list.add(bean.getB());
                                    }
                                }
                            } else {
                                list.add(data.get(position).getImages().get(0).getB());
                            }
                        } else {
                            if (!data.get(position).getStatus().equals("0")) {
                                list.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }

                        // The cast relies on the runtime ArrayList being Serializable; the bundle
                        // carries it under the key list.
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
     * fbtime is a decimal count of seconds since the epoch; parseLong throws NumberFormatException
     * on null or non-numeric text. The elapsed seconds pick one relative-age unit, with a month
     * counted as 30 days and a year as 360 days.
     */
    public void setTime(TextView tv, String fbtime) {
        long yimaomiao = Long.parseLong(fbtime) * 1000;

        long currentTime = System.currentTimeMillis();

        // Example: a post 5000 seconds old falls in the hour range and shows 5000 / 3600 = 1 with
        // the hour suffix, while 150 seconds shows 2 minutes. A timestamp in the future gives a
        // negative difference and lands in the first branch.
        long timeShu = (currentTime - yimaomiao) / 1000;

        if (timeShu < 60) {

            tv.setText("刚刚");
        } else if (timeShu >= 60 && timeShu < 60 * 60) {
            tv.setText(timeShu / 60 + "分钟前");
        } else if (timeShu >= 60 * 60 && timeShu < 60 * 60 * 24) {
            tv.setText(timeShu / 60 / 60 + "小时前");
        } else if (timeShu >= 60 * 60 * 24 && timeShu < 60 * 60 * 24 * 30) {
            tv.setText(timeShu / 60 / 60 / 24 + "天前");
        } else if (timeShu >= 60 * 60 * 24 * 30 && timeShu < 60 * 60 * 24 * 30 * 12) {
            tv.setText(timeShu / 60 / 60 / 24 / 30 + "月前");
        } else if (timeShu >= 60 * 60 * 24 * 30 * 12) {
            tv.setText(timeShu / 60 / 60 / 24 / 30 / 12 + "年前");
        }

    }


    /**
     * Keeps a row's view references between binds; it lives in the row view's tag.
     */
    class MainListViewHolder {
        ImageView ivAvatar;
        TextView tvInfoType;
        TextView tvPuishInfo;
        TextView tvInfoFrom;
        TextView tvNum;
        CustomRecyclerView llPictureLayout;
        LinearLayout itemLl;
        TextView tv_time;
        TextView tvUserType;
        RelativeLayout rlVideo;
        ImageView ivVideoPlay;
        TextView tvVideoTime;
        ImageView ivVideoImg;

    }

    /**
     * Holds the views of the item_guanggao layout, stored in the tag in the same way as
     * MainListViewHolder.
     */
    class GGHolder {
        TextView gg_content;
        ImageView gg_iv;
        LinearLayout GG_item;
    }


    /**
     * Shows the image cells of one post. Status and f_g_id decide between plain images and images
     * under an overlay, and taps are forwarded by cell position to the listener set from getView.
     */
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {


        private List<HomeZuixinParams.ListBean.ImagesBean> list = new ArrayList<>();
        private OnClickLisener onClickLisener;
        private String status;
        private String f_g_id;
        private String video;

        private Context context;
        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }
        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;

        }

        /**
         * Appends the images and records status, f_g_id and video for later binds. getItemCount
         * and onBindViewHolder call equals on status, and on f_g_id when status is not "0", so
         * this must run before the grid is laid out, with those values non-null.
         */
        public void addData(List<HomeZuixinParams.ListBean.ImagesBean> list, String status, String f_g_id, String video) {
            this.list.addAll(list);
            this.status = status;
            this.f_g_id = f_g_id;
            this.video = video;
            notifyDataSetChanged();

        }

        @Override
        public CustomRecyclerViewAdapter.CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the item root's layout attributes from the XML are ignored, and
            // the layout manager supplies default parameters.
            return new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));
        }

        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {

            // A non-empty list binds the image at position. An empty list is bound only for the
            // single cell that a status other than "0" forces, because getItemCount returns 0 for
            // status "0" with no images.
            if (list.size() != 0) {
                holder.ivVideoPlay.setVisibility(View.GONE);
                HomeZuixinParams.ListBean.ImagesBean bean = list.get(position);
                if (bean != null) {

                    if (status.equals("0")) {
                        holder.bj.setVisibility(View.GONE);
                        Glide.with(context).load(bean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    } else {
                        // f_g_id "1" or "2" selects bj2, and "3" or "4" selects bj. Any other
                        // value leaves the overlay with whatever image it last had, and the
                        // overlay is made visible either way.
                        if (f_g_id.equals("1") || f_g_id.equals("2")) {
                            holder.bj.setImageResource(R.mipmap.bj2);
                        } else {
                            if (f_g_id.equals("3") || f_g_id.equals("4")) {
                                holder.bj.setImageResource(R.mipmap.bj);
                            }
                        }
                        holder.bj.setVisibility(View.VISIBLE);
                        Glide.with(context).load(bean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }
                }
            } else {
                holder.ivVideoPlay.setVisibility(View.GONE);
                if (status.equals("0")) {
                    holder.bj.setVisibility(View.GONE);
                    holder.iv.setVisibility(View.GONE);
                } else {
                    if (f_g_id.equals("1") || f_g_id.equals("2")) {
                        holder.bj.setImageResource(R.mipmap.bj2);
                    } else {
                        if (f_g_id.equals("3") || f_g_id.equals("4")) {
                            holder.bj.setImageResource(R.mipmap.bj);
                        }
                    }
                    holder.bj.setVisibility(View.VISIBLE);
                    Glide.with(context).load("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg").error(R.mipmap.default_load_img2x).into(holder.iv);
                }
            }


        }

        @Override
        public int getItemCount() {
            // Status "0" gives one cell per image, 0 to 3 after the trimming in getView. Any other
            // status gives exactly one cell: the first image or, with no images, the fixed one.
            return status.equals("0") ? list.size() == 0 ? 0 : list.size() : 1;
        }

        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            ImageView bj;
            ImageView ivVideoPlay;


            /**
             * Both the image and the overlay report the holder's current adapter position, so a
             * tap on either opens the viewer at that cell. onClickLisener must be set before the
             * first tap, and getAdapterPosition returns NO_POSITION while the cell is being
             * removed.
             */
            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = (ImageView) itemView.findViewById(R.id.bj);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                bj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }


    }
}
