/*
 * Shows a feed of posts in a RecyclerView and puts an ad row at positions 3, 7, 11 and so on, as
 * chosen by getItemViewType. Each post row shows the genre, the text, the author, the avatar, the
 * user type and a relative time from setTime. It then shows either a video block, filled by two
 * background tasks, or a nested three-column grid that gets a fresh CustomRecyclerViewAdapter on
 * every bind. Taps on the grid cells, the grid background, the video block or the row open viewer
 * or detail activities, with extras read from the post at tap time. addData and addGGDatas append
 * to the post and ad lists and refresh the whole feed, and ad rows use only the first loaded ad.
 */
package com.obveren.radish.ui.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.widget.CustomRecyclerView;

public class MainListAdapaterRecyclerRight  extends RecyclerView.Adapter {

    /**
     * Posts backing the feed; getItemCount is its size, so ad rows take positions out of this
     * list.
     */
    private List<NearbyParams.ListBean> data = new ArrayList<>();
    /**
     * Loaded ads; only the first entry is ever bound or clicked.
     */
    private List<NativeResponse> ggDatas = new ArrayList<>();
    /**
     * Used for Glide loads, for building intents and starting activities, and as the context of
     * every nested grid adapter.
     */
    private Context context;

    public MainListAdapaterRecyclerRight(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current posts instead of replacing them, then rebinds every row.
     */
    public void addData(List<NearbyParams.ListBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();

    }

    /**
     * Appends ads and rebinds every row; later entries beyond the first never appear.
     */
    public void addGGDatas(List<NativeResponse> data){
        ggDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears only the posts; loaded ads stay in ggDatas.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only type 1 is an ad row; types 0 and 2 from getItemViewType both inflate the post
        // layout.
        if (viewType == 1){
            return new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao,parent,false));
        }else {
            return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_zuixin,parent,false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The post is read for every position, ad rows included, so the post at an ad position is
        // not shown.
        final NearbyParams.ListBean bean = data.get(position);

        final List<NearbyParams.ListBean.ImagesBean> images = bean.getImages();

        // GGHolder rows show the first loaded ad. With no ad loaded, their layout shows whatever
        // item_guanggao inflates with.
        if (holder instanceof MyPublishHolder) {  //要想对MyPublishHolder的属性操作  需要先获取对象

            final MyPublishHolder viewHolder = (MyPublishHolder) holder;
            // The tag records which post this holder now shows; the background tasks compare it by
            // reference before writing.
            viewHolder.rlVideo.setTag(bean);

            viewHolder.tvInfoType.setText(bean.getGenre_name());
            // Status "0" shows the full content; any other status shows the text returned by
            // TextUtils.contentGone.
            if (bean.getStatus().equals("0")){
                viewHolder.tvPuishInfo.setText(bean.getContent());
            }else {
                viewHolder.tvPuishInfo.setText(TextUtils.contentGone(bean.getContent()));
            }
            viewHolder.tvInfoFrom.setText(bean.getUser_name());
            viewHolder.tvNum.setText(bean.getComment_num());
            // This raw value is replaced a few lines later by the relative text from setTime.
            viewHolder.tv_time.setText(bean.getCreate_time());


            // With no avatar, a null load replaces whatever the recycled holder last showed with
            // the head image.
            if (bean.getAvatar() != null) {
                // The small avatar URL is loaded, with the head image as the error drawable.
                Glide.with(context).load(bean.getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(viewHolder.ivAvatar);
            } else {
                Glide.with(context).load((String) null).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(viewHolder.ivAvatar);
            }
            // Types "0", "1" and "2" map to individual, volunteer and organization labels; any
            // other value falls back to the individual label.
            if (bean.getUser_type().equals("0")) {
                viewHolder.tvUserType.setText("个人");
            } else if (bean.getUser_type().equals("1")) {
                viewHolder.tvUserType.setText("志愿者");
            } else if (bean.getUser_type().equals("2")) {
                viewHolder.tvUserType.setText("机构");
            }else {
                viewHolder.tvUserType.setText("个人");
            }
            //显示时间
            setTime(viewHolder.tv_time, bean.getCreate_time());

            // Visibility depends on images, video and status. With images, the grid shows and the
            // video hides. With no images but a video, status "0" shows the video block and any
            // other status shows the grid, which then holds one default cell. With neither, the
            // video hides and the grid follows status.
            if (images.size() == 0) {
                if (bean.getVideo() != null && !bean.getVideo().equals("")) {
                    if (data.get(position).getStatus().equals("0")){
                        viewHolder.llPictureLayout.setVisibility(View.GONE);
                        viewHolder.rlVideo.setVisibility(View.VISIBLE);
                        viewHolder.tvVideoTime.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                        viewHolder.rlVideo.setVisibility(View.GONE);
                    }

                    //异步获取视频长度
                    final MyPublishHolder durationHolder = viewHolder;
                    // The duration is read off the main thread. Any failure leaves "0", which is
                    // still passed through getTimeFromMS. The result is written to the holder
                    // captured at bind time while it still shows this bean.
                    new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] params) {
                            // This default is what reaches the UI if the media read throws.
                            String time = "0";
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
                            if (durationHolder.rlVideo.getTag() == bean)
                                durationHolder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                        }
                    }.execute();


                    // Same guard as the duration task: the thumbnail is set only while the
                    // holder's tag still points at this post.
                    final MyPublishHolder thumbHolder = viewHolder;

                    //异步获取视频缩略图
                    new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] params) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = VideoImageUtils.getVideoImage(context, bean.getVideo());
                            } catch (Exception e) {
                                // A failed frame grab falls back to the default loading image
                                // decoded from resources.
                                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_load_img2x);
                            }

                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            Bitmap bitmap = (Bitmap) o;
                            if (thumbHolder.rlVideo.getTag() == bean)
                                thumbHolder.ivVideoImg.setImageBitmap(bitmap);
                        }
                    }.execute();

                    //设置事件监听
                    viewHolder.rlVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The video URL is passed under "videopath". The post is looked up at
                            // tap time by the position captured at bind.
                            Intent intent = new Intent(context, VideoViewerActivity.class);
                            intent.putExtra("videopath", data.get(position).getVideo());
                            context.startActivity(intent);
                        }
                    });
                    // The play icon opens the same viewer with the same extra as the whole video
                    // block.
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

                    //status为0时没有任何资源，隐藏图片列表；其他status有默认缺省图
                    if (data.get(position).getStatus().equals("0")){
                        viewHolder.llPictureLayout.setVisibility(View.GONE);
                    }else {
                        viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                    }

                }
            }else {
                viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                viewHolder.rlVideo.setVisibility(View.GONE);
            }


            //给自定义recyclerview设置适配器
            final CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(context);

            //设置自定义recyclerview的 布局模式 和适配器
            viewHolder.llPictureLayout.setLayoutManager(new GridLayoutManager(context, 3));
            viewHolder.llPictureLayout.setAdapter(adapter);


            // The grid gets at most three cells. With 5 images only images 0 to 2 appear, while
            // the viewer list built on tap can still hold all 5.
            if (images.size() >= 3) {
                List<NearbyParams.ListBean.ImagesBean> nlist = new ArrayList<NearbyParams.ListBean.ImagesBean>();
                nlist.add(images.get(0));
                nlist.add(images.get(1));
                nlist.add(images.get(2));
                //把images数据传给自定义的recyclerview
                adapter.addData(nlist,bean.getStatus(),bean.getF_g_id(),bean.getVideo());
            } else {
                // Ads are fetched again on each bind that has fewer than three images; only the
                // first entry is used.
                List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                NearbyParams.ListBean.ImagesBean ggImg = new  NearbyParams.ListBean.ImagesBean();
                List<NearbyParams.ListBean.ImagesBean> nlist = new ArrayList<NearbyParams.ListBean.ImagesBean>();
                nlist.addAll(images);
                // The ad is added as a fourth-like cell only when there is at least one image. For
                // example, 2 images and a loaded ad give 3 cells, and 0 images give an empty list.
                if (images.size() != 0 && guanggao.size() != 0){
                    // All three sizes get the ad URL, so the grid's medium-size load shows the ad
                    // image.
                    ggImg.setB(guanggao.get(0).getImageUrl());
                    ggImg.setM(guanggao.get(0).getImageUrl());
                    ggImg.setS(guanggao.get(0).getImageUrl());
                    nlist.add(ggImg);
                }
                adapter.addData(nlist,bean.getStatus(),bean.getF_g_id(),bean.getVideo());
            }

            adapter.setOnClickLisener(new OnClickLisener() {
                @Override
                public void onClick(int photoPosition) {
                    Intent intent = new Intent(context, LookPhotoActivity.class);
                    intent.putExtra("position", photoPosition);
                    intent.putExtra("status", data.get(position).getStatus());
                    intent.putExtra("f_g_id",data.get(position).getF_g_id());
                    Bundle bundle = new Bundle();
                    List<String> list = new ArrayList<>();
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                    if (data.get(position).getImages().size() != 0) {
                        if (data.get(position).getStatus().equals("0")) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i<data.get(position).getImages().size()){
                                    NearbyParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                    list.add(imagesBean.getB());
                                }else {
                                    list.add(guanggao.get(0).getImageUrl());
                                }
                            }
                        } else {
                            list.add(data.get(position).getImages().get(0).getB());
                        }
                    } else {
                        if (!data.get(position).getStatus().equals("0")) {
                            list.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            if (guanggao.size() != 0) {
                                list.add(guanggao.get(0).getImageUrl());
                            }
                        }
                    }

                    bundle.putSerializable("list", (Serializable) list);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            // The grid adapter keeps one listener and reads it at tap time, so this one is called.
            // photoPosition is the tapped cell's adapter position.
            adapter.setOnClickLisener(new OnClickLisener() {
                @Override
                public void onClick(int photoPosition) {
                    Intent intent = new Intent(context, LookPhotoActivity.class);
                    intent.putExtra("position", photoPosition);
                    intent.putExtra("status", data.get(position).getStatus());
                    intent.putExtra("f_g_id",data.get(position).getF_g_id());
                    Bundle bundle = new Bundle();
                    List<String> list = new ArrayList<>();
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                    // A post with images and a status other than "0" sends only the first big URL,
                    // which matches its single-cell grid.
                    if (data.get(position).getImages().size() != 0 && !data.get(position).getStatus().equals("0")) {
                        list.add(data.get(position).getImages().get(0).getB());
                    } else if (data.get(position).getImages().size() != 0) {
                        // The list holds every image's big URL, then the first ad's URL when one
                        // is loaded. For example, 4 images give 5 URLs.
                        for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                            if (i<data.get(position).getImages().size()){
                                NearbyParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                list.add(imagesBean.getB());
                            }else if (guanggao.size() != 0) {
                                list.add(guanggao.get(0).getImageUrl());
                            }
                        }
                    } else {
                        // With no images, status "0" sends an empty list. Any other status sends
                        // the fixed default image and then the ad URL when one is loaded; for
                        // example, status "2" with an ad gives 2 URLs.
                        if (!data.get(position).getStatus().equals("0")) {
                            list.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            if (guanggao.size() != 0) {
                                list.add(guanggao.get(0).getImageUrl());
                            }
                        }
                    }

                    bundle.putSerializable("list", (Serializable) list);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });


            // Tapping the row opens the post detail with its id, user_id and status, read from the
            // post at tap time.
            viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("=========", "position:" + position);
                    Intent intent = new Intent(context, PublishDetailsActivity.class);
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("user_id", data.get(position).getUser_id());
                    intent.putExtra("status", data.get(position).getStatus());
                    context.startActivity(intent);
                }
            });

            // A tap on the grid background opens the viewer at index 0 with every image's big
            // URL, then the first ad's URL when one is loaded.
            viewHolder.llPictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LookPhotoActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("status", data.get(position).getStatus());
                    intent.putExtra("f_g_id",data.get(position).getF_g_id());
                    Bundle bundle = new Bundle();
                    List<String> list = new ArrayList<String>();
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                    if (data.get(position).getImages().size() != 0) {
                        for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                            if (i<data.get(position).getImages().size()){
                                NearbyParams.ListBean.ImagesBean imagesBean = data.get(position).getImages().get(i);
                                list.add(imagesBean.getB());
                            }else if (guanggao.size() != 0) {
                                list.add(guanggao.get(0).getImageUrl());
                            }
                        }
                    } else {
                        // With no images, status "0" sends an empty list. Any other status sends
                        // the fixed default image URL, then the ad URL when one is loaded.
                        if (!data.get(position).getStatus().equals("0")) {
                            list.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            if (guanggao.size() != 0) {
                                list.add(guanggao.get(0).getImageUrl());
                            }
                        }
                    }

                    bundle.putSerializable("list", (Serializable) list);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof GGHolder && ggDatas.size() != 0) {
            GGHolder ggHolder = (GGHolder) holder;
            ggHolder.gg_content.setText(ggDatas.get(0).getDesc());
            Glide.with(context).load(ggDatas.get(0).getImageUrl()).into(ggHolder.gg_iv);
            ggHolder.GG_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ad response handles the click itself, given the tapped view.
                    ggDatas.get(0).handleClick(view);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public int getItemViewType(int position) {
        int type;
        // Type 1 marks ad rows. Position 3 is one, and past 4 every position with remainder 3 mod
        // 4 is one: 7, 11, 15. Positions 5, 6, 8 give 2, and 0, 1, 2, 4 give the default 0.
        if (position==3){
            type = 1;
        }else if (position>4){
            if (position%4!=3){
                type = 2;
            }else {
                type = 1;
            }
        }else {
            type = super.getItemViewType(position);
        }
        return type;
    }


    /**
     * Looks up the post row's views once, when the holder is created, for reuse across binds.
     */
    class MyPublishHolder extends RecyclerView.ViewHolder {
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
        ImageView ivVideoPlay;
        TextView tvVideoTime;


        public MyPublishHolder(View itemView) {
            super(itemView);
            tvInfoType = (TextView) itemView.findViewById(R.id.tv_info_type);
            llPictureLayout = (CustomRecyclerView) itemView.findViewById(R.id.gv_main_area);
            tvPuishInfo = (TextView) itemView.findViewById(R.id.tv_puish_info);
            tvInfoFrom = (TextView) itemView.findViewById(R.id.tv_info_from);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            itemLl = itemView.findViewById(R.id.item_ll);
            tv_time = itemView.findViewById(R.id.tv_time);

            tvUserType = itemView.findViewById(R.id.tv_user_type);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);

            rlVideo = itemView.findViewById(R.id.rl_video);
            ivVideoImg = itemView.findViewById(R.id.iv_video_img);
            ivVideoPlay = itemView.findViewById(R.id.iv_video_play);
            tvVideoTime = itemView.findViewById(R.id.tv_video_time);
        }
    }

    //自定义recyclerview，recyclerview的---适配器
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {

        /**
         * Cells to show, appended by addData. On one bind path addData runs once per adapter, so
         * the list holds a single post's images.
         */
        private List<NearbyParams.ListBean.ImagesBean> list = new ArrayList<>();
        private Context context;
        /**
         * status and f_g_id are set by addData and read by getItemCount and binding. addData must
         * run before the grid first lays out, or status.equals would throw a NullPointerException.
         */
        private String status;
        private OnClickLisener onClickLisener;
        private String f_g_id;
        private String video;


        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends the images and records the post's status, group id and video, then refreshes the
         * grid.
         */
        public void addData(List<NearbyParams.ListBean.ImagesBean> list, String status, String f_g_id, String video) {
            this.list.addAll(list);
            this.status = status;
            this.f_g_id = f_g_id;
            this.video = video;
            notifyDataSetChanged();
        }

        @Override
        public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell inflates the item_publishfragment layout with no parent.
            CustomRecyclerViewHolder holder = new CustomRecyclerViewHolder(View.inflate(context, R.layout.item_publishfragment, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {
            if (list.size() != 0) {
                // The cell's play icon is hidden in every bound cell.
                holder.ivVideoPlay.setVisibility(View.GONE);
                NearbyParams.ListBean.ImagesBean imagesBean = list.get(position);
                if (imagesBean != null) {
                    // Status "0" hides the overlay and loads the medium image. Other statuses show
                    // the overlay: bj2 for group ids 1 and 2, bj for 3 and 4. Any other id keeps
                    // the overlay image the cell already had.
                    if (status.equals("0")) {
                        holder.bj.setVisibility(View.GONE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    } else {
                        if (f_g_id.equals("1")||f_g_id.equals("2")){
                            holder.bj.setImageResource(R.mipmap.bj2);
                        }else if (f_g_id.equals("3")||f_g_id.equals("4")){
                            holder.bj.setImageResource(R.mipmap.bj);
                        }
                        holder.bj.setVisibility(View.VISIBLE);
                        Glide.with(context).load(imagesBean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }
                }
            }else {
                // Reached only when status is not "0", because an empty list with status "0" gives
                // a count of 0. The cell then shows the overlay over a fixed default image.
                holder.ivVideoPlay.setVisibility(View.GONE);
                if (status.equals("0")) {
                    holder.bj.setVisibility(View.GONE);
                    holder.iv.setVisibility(View.GONE);
                } else {
                    if (f_g_id.equals("1")||f_g_id.equals("2")){
                        holder.bj.setImageResource(R.mipmap.bj2);
                    }else if (f_g_id.equals("3")||f_g_id.equals("4")){
                        holder.bj.setImageResource(R.mipmap.bj);
                    }
                    holder.bj.setVisibility(View.VISIBLE);
                    Glide.with(context).load("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg").error(R.mipmap.default_load_img2x).into(holder.iv);
                }
            }
        }

        /**
         * Status "0" shows every entry. Any other status shows one cell, so a status "1" post with
         * 3 images shows only the first image.
         */
        @Override
        public int getItemCount() {
            if (status.equals("0")) {
                return list.size() == 0 ? 0 : list.size();
            } else {
                return 1;
            }
        }

        //自定义RecyclerView的子控件视图布局
        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            ImageView bj;
            ImageView ivVideoPlay;


            /**
             * Both the image and the overlay report the cell's adapter position. onClickLisener is
             * read at tap time, so whichever listener was set last before the tap is called.
             */
            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);

                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = itemView.findViewById(R.id.bj);
                ivVideoPlay = itemView.findViewById(R.id.iv_video_play);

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

    /**
     * Holds the ad row's text, image and clickable container, looked up once at creation.
     */
    class GGHolder extends RecyclerView.ViewHolder {

        TextView gg_content;
        ImageView gg_iv;
        LinearLayout GG_item;

        public GGHolder( View itemView) {
            super(itemView);

            gg_content = itemView.findViewById(R.id.guanggao_content);
            gg_iv = itemView.findViewById(R.id.guanggao_iv);
            GG_item = itemView.findViewById(R.id.guanggao_item);
        }
    }



    /**
     * Turns a creation time in epoch seconds into relative Chinese text. Months count as 30 days
     * and years as 360 days. For example, 7200 seconds ago gives 2 hours ago, and a future time
     * gives a negative gap and "just now". Long.parseLong throws NumberFormatException on
     * non-numeric input.
     */
    public void setTime(TextView tv, String time) {
        //发布的时候时间戳 --->long
        long l = Long.parseLong(time) * 1000;
        //得到当前系统时间---long

        long l1 = System.currentTimeMillis();
        //相差？秒
        long l2 = (l1 - l) / 1000;
        //判断这个时间差距多少
        if (l2 < 60) {
            //秒
            tv.setText("刚刚");
        } else if (l2 < 60 * 60) {
            //分钟
            tv.setText((l2 / 60) + "分钟前");

        } else if (l2 < 60 * 60 * 24) {
            //小时
            tv.setText((l2 / 60 / 60) + "小时前");
        } else if (l2 < 60 * 60 * 24 * 30) {
            //日
            tv.setText((l2 / 60 / 60 / 24) + "天前");
        } else if (l2 < 60 * 60 * 24 * 30 * 12) {
            //月
            tv.setText((l2 / 60 / 60 / 24 / 30) + "月前");
        } else if (l2 >= 60 * 60 * 24 * 30 * 12) {
            //年
            tv.setText((l2 / 60 / 60 / 24 / 30 / 12) + "年前");
        }
    }
}
