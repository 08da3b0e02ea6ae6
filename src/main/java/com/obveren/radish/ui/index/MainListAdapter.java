/*
 * Binds the rows of the home list's newest-posts screen from a growing list of post entries. Each
 * row shows the post text, poster name, comment count, avatar, a user-type label and a relative
 * time. It then shows either a video tile, whose duration and first frame come from caches or from
 * background tasks, or a three-column grid of image thumbnails served by the inner
 * CustomRecyclerViewAdapter. Rows are added with addData and removed with clearData, and each call
 * refreshes the list. Tap handlers look the post up again through data.get(position) when tapped
 * and open the post detail, photo viewer or video viewer screens.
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
import com.obveren.radish.entity.params.HomeZuixinParams;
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
 * 首页的  最新 上的适配器
 */

public class MainListAdapter extends BaseAdapter {

    /**
     * Used for inflation, image loading and starting activities from the click handlers.
     */
    private Context context;
    /**
     * Backing rows in display order; the adapter position indexes straight into this list, so
     * getView and every click handler depend on it not shrinking while rows are visible.
     */
    private List<HomeZuixinParams.ListBean> data;
    private LayoutInflater mInflater;
    /**
     * Ad responses appended by addGGDatas; only the first entry is ever read when an ad row is
     * bound.
     */
    private List<NativeResponse> adList = new ArrayList<NativeResponse>();
    /**
     * Listener kept for callers; both setters below write this one field, so the last call wins.
     */
    public OnClickLisener onClickLisener;

    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    /**
     * Same effect as setOnClickLisener; either spelling replaces the stored listener.
     */
    public void setOnClickListener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    /**
     * The post list starts empty, so getCount is 0 until addData is called.
     */
    public MainListAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the rows already shown rather than replacing them, so a caller loading page
     * one again must call clearData first or rows repeat.
     */
    public void addData(List<HomeZuixinParams.ListBean> list){
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends ad responses and refreshes the list; the ad list is not cleared by clearData.
     */
    public void addGGDatas(List<NativeResponse> list){
        adList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties only the post rows; any collected ads stay in adList.
     */
    public void clearData(){
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both arms of the conditional give data.size(), so an empty list yields 0 rows.
        return data.size() == 0?0:data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids are not stable once clearData and addData
        // change what sits at a position.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    //创建一个常亮标记广告
    private static final int GUANGGAO = 1;
    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Throws if position is outside data, so the list must not be changed without the notify
        // calls in addData and clearData.
        final HomeZuixinParams.ListBean listBean = data.get(position);
        final List<HomeZuixinParams.ListBean.ImagesBean> images = listBean.getImages();
        // A one-element array lets this local stay final, as an anonymous class may capture it,
        // while its slot is still filled in by the branches below.
        final MainListViewHolder[] vh = {null};

        GGHolder gg = null;
        // The view type picks both the layout to inflate and the holder class kept in the view's
        // tag, so a recycled view is always cast to the holder matching its type.
        int i = this.getItemViewType(position);
        if (convertView == null) {
            switch (i) {
                case GUANGGAO:
                    convertView = mInflater.inflate(R.layout.item_guanggao, null);
                    gg = new GGHolder();
                    gg.gg_content = (TextView) convertView.findViewById(R.id.guanggao_content);
                    gg.gg_iv = (ImageView) convertView.findViewById(R.id.guanggao_iv);
                    gg.GG_item = (LinearLayout) convertView.findViewById(R.id.guanggao_item);
                    convertView.setTag(gg);
                    break;
                case 2:
                    // Inflating with the parent and false applies the parent's layout params
                    // without attaching the view, which the adapter view does itself.
                    convertView = mInflater.inflate(R.layout.item_home_zuixin, parent, false);
                    vh[0] = new MainListViewHolder();
                    vh[0].tvInfoType = (TextView) convertView.findViewById(R.id.tv_info_type);
                    vh[0].llPictureLayout = (CustomRecyclerView) convertView.findViewById(R.id.gv_main_area);
                    vh[0].tvPuishInfo = (TextView) convertView.findViewById(R.id.tv_puish_info);
                    vh[0].tvInfoFrom = (TextView) convertView.findViewById(R.id.tv_info_from);
                    vh[0].tvNum = (TextView) convertView.findViewById(R.id.tv_num);
                    vh[0].itemLl = (LinearLayout) convertView.findViewById(R.id.item_ll);
                    vh[0].tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                    vh[0].tvUserType = (TextView) convertView.findViewById(R.id.tv_user_type);
                    vh[0].ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                    vh[0].rlVideo = (RelativeLayout) convertView.findViewById(R.id.rl_video);
                    vh[0].ivVideoImg = (ImageView) convertView.findViewById(R.id.iv_video_img);
                    vh[0].ivVideoPlay = (ImageView) convertView.findViewById(R.id.iv_video_play);
                    vh[0].tvVideoTime = (TextView) convertView.findViewById(R.id.tv_video_time);
                    // 第一次加载
                    convertView.setTag(vh[0]);
                    break;

            }
        } else {
            // A recycled view already carries the holder set when it was first inflated, so no
            // lookups are repeated.
            switch (i) {
                case GUANGGAO:
                    gg = (GGHolder) convertView.getTag();
                    break;
                case 2:
                    vh[0] = (MainListViewHolder) convertView.getTag();
                    break;

            }
        }
        switch (i){
            case GUANGGAO:
                if (adList.size() != 0){
                    gg.gg_content.setText(adList.get(0).getDesc());
                    Glide.with(context).load(adList.get(0).getImageUrl()).into(gg.gg_iv);
                    gg.GG_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NativeResponse nrAd = adList.get(0);
                            nrAd.handleClick(view);

                        }
                    });
                }

                break;
            case 2:

                // Every field of the holder is rebound on each call, because a recycled row still
                // shows the previous post's values until overwritten.
                vh[0].tvInfoType.setText(listBean.getGenre_name());
                // Status "0" shows the content as it is; any other status runs it through
                // TextUtils.contentGone first. getStatus must not return null, or equals throws
                // here and in the branches below.
                if (listBean.getStatus().equals("0")){
                    vh[0].tvPuishInfo.setText(listBean.getContent());
                }else {
                    vh[0].tvPuishInfo.setText(TextUtils.contentGone(listBean.getContent()));
                }
                // The video URL is put into the tags of the frame image and duration text so the
                // background tasks below can check whether this row still shows the same video
                // when they finish.
                if (listBean.getVideo() != null && !listBean.getVideo().equals("")){
                    vh[0].ivVideoImg.setTag(listBean.getVideo());
                    vh[0].tvVideoTime.setTag(listBean.getVideo());
                }
                vh[0].tvInfoFrom.setText(listBean.getUser_name());
                vh[0].tvNum.setText(listBean.getComment_num());
                // The raw timestamp written here is replaced a few lines later by setTime's
                // relative text.
                vh[0].tv_time.setText(listBean.getCreate_time());
                // Without an avatar no load is started, so a recycled row keeps whatever avatar it
                // showed before.
                if (listBean.getAvatar() != null){
                    Glide.with(context).load(listBean.getAvatar().getS()).placeholder(R.mipmap.default_load_img2x)
                            .error(R.mipmap.head).into(vh[0].ivAvatar);
                }
                // Maps user_type "1" and "2" to the volunteer and organisation labels; "0" and any
                // other value fall back to the personal label. A null user_type throws.
                if (listBean.getUser_type().equals("0")){
                    vh[0].tvUserType.setText("个人");
                }else if (listBean.getUser_type().equals("1")){
                    vh[0].tvUserType.setText("志愿者");
                }else if (listBean.getUser_type().equals("2")){
                    vh[0].tvUserType.setText("机构");
                }else {
                    vh[0].tvUserType.setText("个人");
                }


                // Caches of first-frame bitmaps and formatted durations, keyed by video URL and
                // captured by both background tasks below.
                final BitmapCompress bitmapCompress = BitmapCompress.newIntence();
                final TimeCompress timeCompress = TimeCompress.newIntence();

               // create_time must be a whole number of seconds as text, or Long.parseLong in
               // setTime throws and the row fails to bind.
               setTime(vh[0].tv_time, listBean.getCreate_time());

                /*论坛视频隐藏*/
                if (images.size() == 0){
                    // The video path applies only to posts that have no images and a non-empty
                    // video URL.
                    if (listBean.getVideo() != null && !listBean.getVideo().equals("")){
                        // For status "0" the grid is hidden and the video tile shown with a
                        // placeholder frame and "00:00" until the real values arrive; any other
                        // status keeps the grid visible and hides the tile, although the duration
                        // and frame are still fetched below.
                        if (data.get(position).getStatus().equals("0")){
                            vh[0].llPictureLayout.setVisibility(View.GONE);
                            vh[0].rlVideo.setVisibility(View.VISIBLE);
                            vh[0].tvVideoTime.setVisibility(View.VISIBLE);
                            vh[0].ivVideoImg.setImageResource(R.mipmap.default_load_img2x);
                            vh[0].tvVideoTime.setText("00:00");
                        }else {
                            vh[0].llPictureLayout.setVisibility(View.VISIBLE);
                            vh[0].rlVideo.setVisibility(View.GONE);
                        }
                        // Copied into a final local so the anonymous task can reach this holder
                        // after getView returns.
                        final MainListViewHolder finalVh1 = vh[0];
                        // A cached duration is shown at once and no task is started; only a cache
                        // miss reads the media in the background.
                        if (timeCompress.getStringTime(listBean.getVideo()) != null){
                            vh[0].tvVideoTime.setText(timeCompress.getStringTime(listBean.getVideo()));
                        }else {

                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    // null is returned when reading the media throws, so nothing
                                    // is cached and a later bind tries again.
                                    String time = null;
                                    try {
                                        time = VideoUtils.getTimeFromMedia(listBean.getVideo());
                                    } catch (Exception e) {
                                        Log.e("===========","视频时间读取失败：" + listBean.getVideo(), e);
                                    }
                                    return time;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    super.onPostExecute(o);
                                    String time = (String) o;
                                    // The tag holds the video URL this row was last bound to. A
                                    // recycled row may show another post by now, so the duration
                                    // is written only when the tag still matches the video this
                                    // task started for; otherwise it is only cached.
                                    String videoTime = (String) finalVh1.tvVideoTime.getTag();
                                    if (time != null){
                                        if (videoTime != null && videoTime.equals(listBean.getVideo())){
                                            finalVh1.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                                            Log.e("===========","视频时间：" + TimesUtils.getTimeFromMS(time));
                                            timeCompress.putStringTime(listBean.getVideo(),TimesUtils.getTimeFromMS(time));
                                        }else {
                                            timeCompress.putStringTime(listBean.getVideo(),TimesUtils.getTimeFromMS(time));
                                        }


                                    }else {
                                        Log.e("===========","视频时间为空：" + listBean.getVideo());
                                    }
                                }
                            }.execute();

                        }
                        // Final copy of the holder for the frame task, for the same reason as the
                        // duration task's copy.
                        final MainListViewHolder finalVh = vh[0];

                        // A cached first frame is shown straight away; otherwise a background task
                        // extracts it and the placeholder stays until it finishes.
                        if (bitmapCompress.getBitmap(listBean.getVideo()) != null){
                            vh[0].ivVideoImg.setImageBitmap(bitmapCompress.getBitmap(listBean.getVideo()));
                        }else {

                            new AsyncTask() {
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = VideoImageUtils.getVideoImage(context,listBean.getVideo());
                                    } catch (Exception e) {
                                        // On failure the result stays null, so the placeholder is
                                        // kept on screen but not cached, and a later bind tries
                                        // again. The null branch below logs it.
                                        Log.e("===============","视频第一帧图片读取失败：" + listBean.getVideo(), e);
                                    }
                                    return bitmap;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    super.onPostExecute(o);
                                    Bitmap bitmap = (Bitmap) o;
                                    // This is the same guard as the duration task. The frame is
                                    // shown only if the image view's tag still names this video;
                                    // otherwise it is only cached.
                                    String videoImg = (String) finalVh.ivVideoImg.getTag();
                                    if (bitmap != null){
                                        if (videoImg != null && videoImg.equals(listBean.getVideo())){
                                            finalVh.ivVideoImg.setImageBitmap(bitmap);
                                            bitmapCompress.putBitmap(listBean.getVideo(),bitmap);
                                            Log.e("===============","视频第一帧图片：" + videoImg);
                                        }else {
                                            bitmapCompress.putBitmap(listBean.getVideo(),bitmap);
                                        }

                                    }else {
                                        Log.e("===============","视频第一帧图片为空：" + videoImg);
                                    }

                                }
                            }.execute();

                        }

                        // The whole video tile and the play icon both open the video viewer with
                        // this post's video URL under the "videopath" extra.
                        vh[0].rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", data.get(position).getVideo());
                                context.startActivity(intent);
                            }
                        });
                        vh[0].ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", data.get(position).getVideo());
                                context.startActivity(intent);
                            }
                        });
                    }else {
                        // With neither images nor video, the tile is hidden; the grid is shown
                        // only when status is not "0", where the inner adapter fills its single
                        // cell with a fixed remote image.
                        vh[0].rlVideo.setVisibility(View.GONE);
                        if (data.get(position).getStatus().equals("0")){
                            vh[0].llPictureLayout.setVisibility(View.GONE);
                        }else {
                            vh[0].llPictureLayout.setVisibility(View.VISIBLE);
                        }
                    }

                }else {
                    // Posts with images always use the grid and hide the video tile, whatever
                    // their video field holds.
                    vh[0].llPictureLayout.setVisibility(View.VISIBLE);
                    vh[0].rlVideo.setVisibility(View.GONE);

                }

                // A fresh inner adapter is built on every bind, so no image state carries over
                // from the post a recycled row showed before.
                CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(context);

                // A span count of 3 matches the at most three images handed to the inner adapter.
                vh[0].llPictureLayout.setLayoutManager(new GridLayoutManager(context,3));
                vh[0].llPictureLayout.setAdapter(adapter);
                // Only the first three images go to the grid; with 5 images, indices 0 to 2 are
                // shown, while the photo viewer handlers below still pass all 5 large URLs.
                if (images.size() >= 3){
                    List<HomeZuixinParams.ListBean.ImagesBean> imageList = new ArrayList<>();
                    imageList.add(images.get(0));
                    imageList.add(images.get(1));
                    imageList.add(images.get(2));
                    adapter.addData(imageList,listBean.getStatus(),listBean.getF_g_id(),listBean.getVideo());

                }else {
                    // On this branch BaiDuAdvertisementUtils.initGuanggao is called on every bind,
                    // then all images, possibly none, are handed to the grid.
                    BaiDuAdvertisementUtils.initGuanggao(context);
                    HomeZuixinParams.ListBean.ImagesBean bean2 = new HomeZuixinParams.ListBean.ImagesBean();
                    List<HomeZuixinParams.ListBean.ImagesBean> imgList = new ArrayList<>();
                    imgList.addAll(images);
                    adapter.addData(imgList,listBean.getStatus(),listBean.getF_g_id(),listBean.getVideo());
                }
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int adapterPosition) {
                        Intent intent =  new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position",adapterPosition);
                        intent.putExtra("status",data.get(position).getStatus());
                        intent.putExtra("f_g_id",data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0){
                            if (data.get(position).getStatus().equals("0")){
                                for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                    if (i < data.get(position).getImages().size()){
                                        HomeZuixinParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                        list.add(imagesBean.getB());
                                    }
                                }
                            }else {
                                list.add(data.get(position).getImages().get(0).getB());
                            }

                        }else {
                            if (!data.get(position).getStatus().equals("0")){
                                list.add("http://img1.media-host.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }

                        }

                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                // Opens the photo viewer at the tapped cell with the large URL of every image in
                // the post, or only the first one when its status is not "0". When the post has no
                // images and its status is not "0", it passes the fixed remote image instead. The
                // final pass of the loop adds nothing.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int adapterPosition) {
                        Intent intent =  new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position",adapterPosition);
                        intent.putExtra("status",data.get(position).getStatus());
                        intent.putExtra("f_g_id",data.get(position).getF_g_id());

                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0 && !data.get(position).getStatus().equals("0")){
                            list.add(data.get(position).getImages().get(0).getB());
                        }else if (data.get(position).getImages().size() != 0){
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()){
                                    HomeZuixinParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    list.add(imagesBean.getB());
                                }
                            }
                        }else {
                            if (!data.get(position).getStatus().equals("0")){
                                list.add("http://img1.media-host.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }

                        }

                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }


                });

                // Tapping the row body opens the post detail screen with the post's id, user_id
                // and status extras.
                vh[0].itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("=========","position:" + position);
                        Intent intent = new Intent(context,PublishDetailsActivity.class);
                        intent.putExtra("id",data.get(position).getId());
                        intent.putExtra("user_id",data.get(position).getUser_id());
                        intent.putExtra("status",data.get(position).getStatus());
                        context.startActivity(intent);
                    }
                });

                // Tapping the grid outside a cell opens the photo viewer at index 0 with the large
                // URL of every image, whatever the status; with no images it passes the fixed
                // remote image only when status is not "0".
                vh[0].llPictureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =  new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position",0);
                        intent.putExtra("status",data.get(position).getStatus());
                        intent.putExtra("f_g_id",data.get(position).getF_g_id());

                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        if (data.get(position).getImages().size() != 0){
                            // The loop runs size + 1 times, but the guard keeps it to exactly one
                            // large URL per image.
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()){
                                    HomeZuixinParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    list.add(imagesBean.getB());
                                }
                            }
                        }else {
                            if (!data.get(position).getStatus().equals("0")){
                                list.add("http://img1.media-host.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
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
     * Caches a post row's views so a recycled row skips findViewById; it is stored as the row
     * view's tag.
     */
    class MainListViewHolder {
        TextView tvInfoType;
        CustomRecyclerView llPictureLayout;
        TextView tvPuishInfo;
        TextView tvInfoFrom,tv_time;

        TextView tvNum;
        LinearLayout itemLl;

        TextView tvUserType;
        ImageView ivAvatar;

        // 视频
        RelativeLayout rlVideo;
        ImageView ivVideoImg;
        ImageView ivVideoPlay;
        TextView tvVideoTime;
    }

    class GGHolder{
        TextView gg_content;
        ImageView gg_iv;
        LinearLayout GG_item;
    }


    /**
     * Fills the nested grid with a post's thumbnails and reports a tapped cell's adapter position
     * to the listener set by getView, which opens the photo viewer at that index.
     */
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder>{

        private Context context;
        /**
         * Images to show, appended by addData; each outer bind creates a new adapter, so this list
         * holds one post's images.
         */
        private List<HomeZuixinParams.ListBean.ImagesBean> list = new ArrayList<>();
        private OnClickLisener onClickLisener;
        /**
         * status and f_g_id are null until addData runs, and getItemCount and onBindViewHolder
         * both call equals on them, so addData must be called before the grid lays out its cells.
         */
        private String status;
        private String f_g_id;
        private String video;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context){
            this.context = context;
        }

        /**
         * Copies the images and the post fields that decide the overlay and the cell count, then
         * refreshes the grid.
         */
        public void addData(List<HomeZuixinParams.ListBean.ImagesBean> list1,String status,String f_g_id,String video){
            list.addAll(list1);
            this.status = status;
            this.f_g_id = f_g_id;
            this.video = video;
            notifyDataSetChanged();
        }

        @Override
        public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with no parent, so the cell layout's own layout params from the XML root
            // are not applied.
            return new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment,null));
        }

        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {

            // With images, the cell loads the medium-size URL; status "0" hides the overlay, and
            // other statuses show it over the image.
            if (list.size() != 0){
                holder.ivVideoPlay.setVisibility(View.GONE);
                HomeZuixinParams.ListBean.ImagesBean imagesBean = list.get(position);
                if (imagesBean != null){
                    if (status.equals("0")){
                        holder.bj.setVisibility(View.GONE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }else {
                        // f_g_id "1" or "2" selects the bj2 overlay and "3" or "4" the bj overlay;
                        // any other value sets no resource, so a reused cell keeps the overlay it
                        // had before.
                        if (f_g_id.equals("1") || f_g_id.equals("2")) {
                            holder.bj.setImageResource(R.mipmap.bj2);
                        } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                            holder.bj.setImageResource(R.mipmap.bj);
                        }
                        holder.bj.setVisibility(View.VISIBLE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }
                }

            }else {
                // With no images, status "0" hides the cell's views, while other statuses show the
                // overlay over a fixed remote image.
                holder.ivVideoPlay.setVisibility(View.GONE);
                if (status.equals("0")){
                    holder.bj.setVisibility(View.GONE);
                    holder.iv.setVisibility(View.GONE);
                }else {
                    if (f_g_id.equals("1") || f_g_id.equals("2")) {
                        holder.bj.setImageResource(R.mipmap.bj2);
                    } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                        holder.bj.setImageResource(R.mipmap.bj);
                    }
                    holder.bj.setVisibility(View.VISIBLE);
                    Glide.with(context).load("http://img1.media-host.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg").error(R.mipmap.default_load_img2x).into(holder.iv);
                }
            }


        }

        @Override
        public int getItemCount() {
            // Status "0" shows one cell per image; any other status shows exactly one cell, so
            // e.g. three images with status "1" display only the first.
            if (status.equals("0")){
                return list.size() == 0?0:list.size();
            }else {
                return  1;
            }

        }

        /**
         * Holds a grid cell's views and forwards taps on the image or the overlay to the adapter's
         * listener.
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
                // getAdapterPosition gives the cell's current index in the grid; onClickLisener
                // must have been set before a tap, as getView does right after building the
                // adapter.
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
     * Writes a coarse relative time using 30-day months and 360-day years. For example, 7,500
     * seconds ago is past the minute band but under 86,400, so it shows 7500 / 3600 = 2 with the
     * hours-ago suffix.
     */
    public void setTime(TextView tv, String time){
        // The input is seconds since the epoch; multiplying by 1000 puts it on the same
        // millisecond scale as currentTimeMillis.
        long create_time = Long.parseLong(time) * 1000;
        long current_millis = System.currentTimeMillis();
        // Integer division drops the leftover milliseconds, so every band below compares whole
        // elapsed seconds.
        long sub_time = (current_millis - create_time) / 1000;

        // Anything under a minute, including a creation time slightly in the future that gives a
        // negative difference, shows the just-now label.
        if (sub_time < 60){
            tv.setText("刚刚");
        }else if (sub_time < 60*60){
            tv.setText(sub_time /60 + "分钟前");
        }else if (sub_time < 60*60*24){
            tv.setText(sub_time /60/60 + "小时前");
        }else if (sub_time < 60*60*24*30){
            tv.setText(sub_time /60/60/24 + "天前");
        }else if(sub_time < 60*60*24*30*12){
            // 60*60*24*30*12 is 31,104,000, which fits in an int; a difference of 40 days gives
            // 3,456,000 / 2,592,000 = 1 month.
            tv.setText(sub_time /60/60/24/30 + "月前");
        }else if (sub_time >= 60*60*24*30*12){
            tv.setText(sub_time /60/60/24/30/12 + "年前");
        }

    }

}
