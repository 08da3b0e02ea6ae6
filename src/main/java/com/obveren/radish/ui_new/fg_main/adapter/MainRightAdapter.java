/*
 * A ListView adapter that turns a list of feed posts into rows, each showing text, an avatar, a
 * user-type label, a relative time and either a video preview or a three-column picture grid.
 * getView inflates or recycles a row, then fills it from the post at that position. Video
 * durations and first frames are read on AsyncTask threads and stored in the TimeCompress and
 * BitmapCompress caches, keyed by the video path. View tags let a finished task tell whether its
 * row still shows that video. Click handlers read the shared data list when tapped and open the
 * video viewer, the photo viewer or the detail screen. The nested CustomRecyclerViewAdapter draws
 * each row's picture cells.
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
import com.obveren.radish.entity.params.NearbyParams;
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
 * Row content comes from the data list it owns. Every click handler keeps the position from
 * binding and reads data at tap time, so adding or clearing posts changes what a later tap on a
 * row that has not been redrawn will read.
 */
public class MainRightAdapter extends BaseAdapter {
    /**
     * Grows only through addData and empties only through clearData. ListView reads it by index,
     * which is why both methods call notifyDataSetChanged after changing it.
     */
    private List<NearbyParams.ListBean> data;
    private LayoutInflater mInflater;
    private Context context;
    public  OnClickLisener onClickLisener;

    /**
     * Both setters write this one field, so whichever runs last wins.
     */
    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public void setOnClickListener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    /**
     * The same context is later used to inflate rows, to drive Glide and to call startActivity
     * from click handlers. A non-Activity context would need FLAG_ACTIVITY_NEW_TASK on those
     * intents.
     */
    public MainRightAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Appends rather than replaces, so pages of results pile up. Call clearData first to show a
     * fresh list. A null list throws from addAll.
     */
    public void addData(List<NearbyParams.ListBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, which leaves zero rows until the next addData.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches return the size, so an empty list gives 0 rows.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size-1.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow a post when the list is cleared and
        // refilled.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, so each row takes the post layout and its holder.
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        // ListView sizes its recycle bins from this count and expects every value from
        // getItemViewType to be below it. 3 leaves room for type 2.
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // images must be non-null, because its size is read below without a check.
        final NearbyParams.ListBean bean = data.get(position);
        final List<NearbyParams.ListBean.ImagesBean> images = bean.getImages();

        MainListViewHolder viewHolder = null;
        int type = getItemViewType(position);
        // A view is inflated only when ListView offers no recycled one. Otherwise the holder
        // stored in the tag is reused, so every field below must be rewritten on each bind or it
        // keeps the previous post's values.
        if (convertView == null) {
            switch (type) {
                case 1:
                    convertView = mInflater.inflate(R.layout.item_guanggao, null);
                    GGHolder viewHolderGG = new GGHolder();
                    viewHolderGG.gg_content = (TextView) convertView.findViewById(R.id.guanggao_content);
                    viewHolderGG.gg_iv = (ImageView) convertView.findViewById(R.id.guanggao_iv);
                    viewHolderGG.GG_item = (LinearLayout) convertView.findViewById(R.id.guanggao_item);
                    convertView.setTag(viewHolderGG);
                    break;
                case 2:
                    // Passing the parent with attachToRoot false lets the root's layout params
                    // from XML apply without adding the view twice.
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
                    viewHolder = (MainListViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case 1:
                break;
            case 2:
                viewHolder.tvInfoType.setText(bean.getGenre_name());
                // Status "0" shows the content unchanged. Any other status passes it through
                // TextUtils.contentGone first. getStatus must not return null.
                if (bean.getStatus().equals("0")) {
                    viewHolder.tvPuishInfo.setText(bean.getContent());
                } else {
                    viewHolder.tvPuishInfo.setText(TextUtils.contentGone(bean.getContent()));
                }
                // Both video views are tagged with the path. The async tasks below compare against
                // these tags when they finish, to tell whether the recycled row still belongs to
                // this video.
                if (bean.getVideo() != null && !bean.getVideo().equals("")) {
                    viewHolder.ivVideoImg.setTag(bean.getVideo());
                    viewHolder.tvVideoTime.setTag(bean.getVideo());
                }

                viewHolder.tvInfoFrom.setText(bean.getUser_name());

                viewHolder.tvNum.setText(bean.getComment_num());
                // This raw value is replaced a few lines below by setTime's relative text.
                viewHolder.tv_time.setText(bean.getCreate_time());
                // Glide shows default_load_img2x while loading and head on failure. A post with no
                // avatar object loads head directly.
                if (bean.getAvatar() != null) {
                    Glide.with(context).load(bean.getAvatar().getS())
                            .placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(viewHolder.ivAvatar);
                } else {
                    Glide.with(context).load(R.mipmap.head).into(viewHolder.ivAvatar);
                }
                // getUser_type must be non-null. "0", "1" and "2" each pick their own label, with
                // the assoc name appended in parentheses only when both assoc and its name are
                // non-null. Any other value gets the same plain label as "0".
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
                // Cache handles from newIntence, captured by the tasks below, which write into
                // them after the row may have moved on. Entries are keyed by video path, so two
                // posts with the same video share one entry.
                final BitmapCompress bitmapCompress = BitmapCompress.newIntence();
                final TimeCompress timeCompress = TimeCompress.newIntence();
                // Turns the seconds timestamp into text such as minutes or hours ago, over the raw
                // value set earlier.
                setTime(viewHolder.tv_time, bean.getCreate_time());
                // Three cases: no images but a video, no images and no video, or at least one
                // image. Only the first case touches the video views and caches.
                if (images.size() == 0) {
                    if (bean.getVideo() != null && !bean.getVideo().equals("")) {
                        // Status "0" shows the player area with a loading frame and "00:00" until
                        // the cache or a task fills them. Any other status hides the player and
                        // shows the grid, whose inner adapter then draws a single fixed picture.
                        if (data.get(position).getStatus().equals("0")) {
                            //视频
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                            viewHolder.rlVideo.setVisibility(View.VISIBLE);
                            viewHolder.tvVideoTime.setVisibility(View.VISIBLE);
                            viewHolder.ivVideoImg.setImageResource(R.mipmap.default_load_img2x);
                            viewHolder.tvVideoTime.setText("00:00");
                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                            viewHolder.rlVideo.setVisibility(View.GONE);
                        }
                        // A cached duration is used straight away. Otherwise a background probe
                        // runs. The check runs whatever the status, so durations are cached even
                        // for rows whose player stays hidden.
                        if (timeCompress.getStringTime(bean.getVideo()) != null) {
                            viewHolder.tvVideoTime.setText(timeCompress.getStringTime(bean.getVideo()));
                        } else {
                            final MainListViewHolder finalViewHolder1 = viewHolder;
                            // execute() queues the task on AsyncTask's default serial executor, so
                            // probes for many rows run one after another.
                            new AsyncTask() {

                                @Override
                                protected Object doInBackground(Object[] params) {
                                    // null is kept when the probe throws, so nothing is cached
                                    // and a later bind probes again.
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
                                    // The tag is read when the task finishes, not at bind time, so
                                    // a row recycled for another video in the meantime fails the
                                    // match below.
                                    String tag = (String) finalViewHolder1.tvVideoTime.getTag();
                                    if (time != null) {
                                        // The text is written only when the row still shows this
                                        // video. Otherwise it is only cached.
                                        if (tag != null && tag.equals(bean.getVideo())) {
                                            // getTimeFromMS turns the probed value into display
                                            // text. Both branches cache that same text, so any
                                            // later bind with this video takes the cached branch
                                            // and skips the probe.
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

                        // Same pattern as the duration: a cached first frame is shown at once,
                        // otherwise a task extracts it and caches any non-null result.
                        if (bitmapCompress.getBitmap(bean.getVideo()) != null) {
                            viewHolder.ivVideoImg.setImageBitmap(bitmapCompress.getBitmap(bean.getVideo()));
                        } else {

                            final MainListViewHolder finalViewHolder = viewHolder;
                            new AsyncTask() {

                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    Bitmap bitmap = null;
                                    try {
                                        // If frame extraction throws, the result stays null, so
                                        // the placeholder is kept but not cached and a later bind
                                        // tries again. The null branch below logs it.
                                        bitmap = VideoImageUtils.getVideoImage(context,bean.getVideo());
                                    } catch (Exception e) {
                                    }
                                    return bitmap;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    super.onPostExecute(o);
                                    Bitmap bitmap = (Bitmap) o;
                                    // As with the duration, the tag read here shows what the row
                                    // holds now, which may no longer be this post.
                                    String tag = (String) finalViewHolder.ivVideoImg.getTag();
                                    if (bitmap != null) {
                                        // The bitmap is shown only when the tag matches. For a row
                                        // that moved on it is only cached.
                                        if (tag != null && tag.equals(bean.getVideo())) {
                                            finalViewHolder.ivVideoImg.setImageBitmap(bitmap);
                                            bitmapCompress.putBitmap(bean.getVideo(), bitmap);
                                            Log.e("===============", "视频第一帧图片：" + tag);
                                        } else {
                                            bitmapCompress.putBitmap(bean.getVideo(), bitmap);
                                        }
                                    } else {
                                        Log.e("===============", "视频第一帧图片为空：" + tag);

                                    }
                                }
                            }.execute();
                        }
                        // Both the player area and the play icon open the viewer. The path is read
                        // from data at tap time using the position captured at bind.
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
                        // No images and no video: the player is hidden. Status "0" hides the grid
                        // too. Other statuses show the grid, which draws one fixed picture because
                        // the inner getItemCount returns 1 for them.
                        viewHolder.rlVideo.setVisibility(View.GONE);
                        if (data.get(position).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);

                        }
                    }
                } else {
                    // With images present the grid is shown and the player hidden, even if the
                    // post also has a video.
                    viewHolder.rlVideo.setVisibility(View.GONE);
                    viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                }
                // A fresh inner adapter per bind, so its list holds only this row's images. The
                // grid lays them out in 3 columns.
                final CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(context);
                viewHolder.llPictureLayout.setLayoutManager(new GridLayoutManager(context, 3));
                viewHolder.llPictureLayout.setAdapter(adapter);
                // Only the first three images become cells. With 5 images and status "0", 3 cells
                // appear. With any other status the inner count is 1, so only images.get(0) is
                // drawn.
                if (images.size() >= 3) {
                    List<NearbyParams.ListBean.ImagesBean> list1 = new ArrayList<>();
                    list1.add(images.get(0));
                    list1.add(images.get(1));
                    list1.add(images.get(2));
                    adapter.addData(list1, bean.getStatus(), bean.getF_g_id(), bean.getVideo());
                } else {
                    new NearbyParams.ListBean.ImagesBean();
                    List<NearbyParams.ListBean.ImagesBean> list1 = new ArrayList<>();

                    list1.addAll(images);
                    adapter.addData(list1, bean.getStatus(), bean.getF_g_id(), bean.getVideo());
                }
                // Builds the viewer's list from every image's getB, not just the cells shown, so
                // tapped index p points into the full list. The loop runs size+1 times, but the
                // inner check skips the last pass, giving one entry per image. With no images and
                // a status other than "0", one fixed address is sent instead.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int p) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", p);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle b = new Bundle();
                        List<String> listimages = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    NearbyParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    listimages.add(imagesBean.getB());
                                }
                            }
                        } else {
                            if (!data.get(position).getStatus().equals("0")) {
                                listimages.add("http://img1.media.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }
                        // The list is an ArrayList, which implements Serializable, so the cast
                        // holds. The viewer gets it under "list" along with position, status and
                        // f_g_id.
                        b.putSerializable("list", (Serializable) listimages);
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                });
                // The inner adapter keeps only one listener, so this call replaces the one just
                // set. Both build the same intent.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int p) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", p);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle b = new Bundle();
                        List<String> listimages = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    NearbyParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    listimages.add(imagesBean.getB());
                                }
                            }
                        } else {
                            if (!data.get(position).getStatus().equals("0")) {
                                listimages.add("http://img1.media.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }
                        b.putSerializable("list", (Serializable) listimages);
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                });

                // A tap anywhere on the row opens the detail screen with the post's id, user_id
                // and status read at tap time.
                viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PublishDetailsActivity.class);
                        intent.putExtra("id", data.get(position).getId());
                        intent.putExtra("user_id", data.get(position).getUser_id());
                        intent.putExtra("status",data.get(position).getStatus());
                        context.startActivity(intent);
                    }
                });
                // A tap on the grid's own area, outside a cell, opens the viewer at index 0 with
                // the same list the cell handler builds.
                viewHolder.llPictureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());

                        Bundle b = new Bundle();
                        List<String> listimages = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    NearbyParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    listimages.add(imagesBean.getB());
                                }
                            }
                        } else {
                            if (!data.get(position).getStatus().equals("0")) {
                                listimages.add("http://img1.media.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }
                        b.putSerializable("list", (Serializable) listimages);
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                });
                break;
        }
        return convertView;
    }


    /**
     * times is a Unix time in seconds as a decimal string. Null or non-numeric input makes
     * parseLong throw NumberFormatException. A month counts as 30 days and a year as 12 such
     * months, 360 days.
     */
    public void setTime(TextView tv, String times) {
        long l = Long.parseLong(times);
        l = l * 1000;
        long l1 = System.currentTimeMillis();

        // Elapsed whole seconds. Example: created 7,500 s ago is not under 3,600 but is under
        // 86,400, giving 7500/60/60 = 2 hours. Example: 400 days is 34,560,000 s, at least
        // 31,104,000, giving 1 year. A future timestamp gives a negative value and falls in the
        // first bucket.
        long l2 = (l1 - l) / 1000;
        if (l2 < 60) {
            tv.setText("刚刚");
        } else if (l2 < 60 * 60) {
            tv.setText(l2 / 60 + "分钟前");
        } else if (l2 < 60 * 60 * 24) {
            tv.setText((l2 / 60) / 60 + "小时前");
        } else if (l2 < 60 * 60 * 24 * 30) {
            tv.setText((l2 / 60 / 60 / 24 + "天前"));
        } else if (l2 < 60 * 60 * 24 * 30 * 12) {
            tv.setText((l2 / 60 / 60 / 24 / 30) + "月前");
        } else if (l2 >= 60 * 60 * 24 * 30 * 12) {
            tv.setText((l2 / 60 / 60 / 24 / 30 / 12) + "年前");
        }
    }


    /**
     * Caches the post layout's subviews in the row's tag, so recycled rows skip findViewById.
     */
    class MainListViewHolder {
        TextView tvInfoType, tvPuishInfo, tvInfoFrom, tvNum, tv_time, tvUserType, tvVideoTime;
        CustomRecyclerView llPictureLayout;
        ImageView ivAvatar, ivVideoImg, ivVideoPlay;
        RelativeLayout rlVideo;
        LinearLayout itemLl;
    }

    /**
     * Holds the views of the item_guanggao layout, set as the tag when that layout is inflated.
     */
    class GGHolder {
        TextView gg_content;
        ImageView gg_iv;
        LinearLayout GG_item;
    }

    /**
     * Draws one post's picture cells. It is rebuilt on every bind of the outer row and reports
     * taps by cell index through its single listener.
     */
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {
        private List<NearbyParams.ListBean.ImagesBean> list = new ArrayList<>();
        private Context context;
        private String status;
        private String f_g_id, video;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends the images and overwrites status, f_g_id and video. status and f_g_id must be
         * non-null, because getItemCount and onBindViewHolder call equals on them. It must run
         * before the grid's first layout.
         */
        public void addData(List<NearbyParams.ListBean.ImagesBean> list, String status, String f_g_id, String video) {
            this.list.addAll(list);
            this.status = status;
            this.f_g_id = f_g_id;
            this.video = video;//视频
            notifyDataSetChanged();
        }

        @Override
        public CustomRecyclerViewAdapter.CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the root's XML layout params, so RecyclerView
            // supplies default ones for each cell.
            return new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));
        }

        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {

            if (list.size() != 0) {
                NearbyParams.ListBean.ImagesBean imagesBean = list.get(position);
                if (imagesBean != null) {
                    // Status "0" hides the overlay and loads the image's getM. Other statuses pick
                    // the overlay drawable by f_g_id: "1" or "2" gives bj2 and "3" or "4" gives
                    // bj. Any other f_g_id keeps whatever drawable the overlay already had, from
                    // the XML or from an earlier bind of a recycled holder.
                    if (status.equals("0")) {
                        holder.bj.setVisibility(View.GONE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    } else {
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
                // An empty list can only reach binding when status is not "0", since the count is
                // 1 then and 0 otherwise. So this path shows the overlay over a fixed remote
                // picture.
                if (status.equals("0")) {
                    holder.bj.setVisibility(View.GONE);
                } else {

                    if (f_g_id.equals("1") || f_g_id.equals("2")) {
                        holder.bj.setImageResource(R.mipmap.bj2);
                    } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                        holder.bj.setImageResource(R.mipmap.bj);
                    }
                    holder.bj.setVisibility(View.VISIBLE);
                    Glide.with(context).load("http://img1.media.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg").error(R.mipmap.default_load_img2x).into(holder.iv);
                }
            }

        }

        @Override
        public int getItemCount() {
            // Status "0" gives one cell per stored image (0 when empty). Any other status gives
            // exactly 1 cell. Example: status "1" with 3 images shows one cell bound to
            // images.get(0).
            return status.equals("0") ? list.size() == 0 ? 0 : list.size() : 1;
        }

        /**
         * Holds the cell's picture, its overlay and the play icon.
         */
        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView iv, bj, ivVideoPlay;

            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = (ImageView) itemView.findViewById(R.id.bj);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                // The picture and the overlay both report getAdapterPosition to the adapter's
                // listener. A listener must be set before any tap, or this throws
                // NullPointerException. While an update is pending, the position can be
                // RecyclerView.NO_POSITION, -1, and it is passed on unchanged.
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
}
