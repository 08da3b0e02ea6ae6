/*
 * Feeds a RecyclerView with posts, each shown as text, an avatar, a relative time, and either a
 * video preview or a three-column picture grid, with ad rows at fixed positions. Callers append
 * posts with addData and ads with addGGDatas, and getItemViewType picks which rows use the ad
 * layout. For each post row, onBindViewHolder builds a fresh CustomRecyclerViewAdapter that gets
 * up to three images and possibly one ad image. Taps open the photo viewer, the video viewer or
 * the post details screen, and the post is read by its bound position only when the tap happens. A
 * video's duration and thumbnail load on AsyncTasks and are applied only if the holder still shows
 * that post.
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
import com.obveren.radish.entity.params.HomeZuixinParams;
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

public class MainListAdapaterRecycler extends RecyclerView.Adapter {
    private Context context;
    /**
     * Posts in display order. getItemCount returns this list's size, so every adapter position, ad
     * rows included, maps to one entry here.
     */
    private List<HomeZuixinParams.ListBean> data = new ArrayList<HomeZuixinParams.ListBean>();
    /**
     * Ads appended by addGGDatas. Only the entry at index 0 is ever read, and clearData leaves
     * this list untouched.
     */
    private List<NativeResponse> guanggaoList = new ArrayList<NativeResponse>();

    public MainListAdapaterRecycler(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current posts rather than replacing them, so each page of results can be
     * added in turn; the whole list is then redrawn.
     */
    public void addData(List<HomeZuixinParams.ListBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends ads and redraws, so ad rows bound before any ad arrived get filled on the next bind.
     */
    public void addGGDatas(List<NativeResponse> nativeResponses) {
        guanggaoList.addAll(nativeResponses);
        notifyDataSetChanged();
    }

    /**
     * Empties only the posts; ads already loaded stay in place for the next batch of posts.
     */
    public void clearData() {
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 from getItemViewType gets the ad layout; types 0 and 2 both fall through to the
        // post layout.
        if (viewType == 1) {
            return new GGHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanggao, parent, false));
        }
        return new MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_zuixin, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The post is fetched before the holder type is checked, so data needs an entry at every
        // position, ad rows included. getImages must be non-null, because its size is read below.
        final HomeZuixinParams.ListBean listBean = data.get(position);

        final List<HomeZuixinParams.ListBean.ImagesBean> images = listBean.getImages();
        // Post rows are filled from listBean; a GGHolder row shows the first loaded ad, if any.
        if (holder instanceof MyPublishHolder) {
            final MyPublishHolder viewHolder = (MyPublishHolder) holder;
            // Tagging the video block with this exact post lets the background tasks check by
            // identity that a recycled holder has not since been bound to another post.
            viewHolder.rlVideo.setTag(listBean);

            viewHolder.tvInfoType.setText(listBean.getGenre_name());
            // Status "0" shows the full content, and any other status shows it passed through
            // TextUtils.contentGone. getStatus must not be null, since equals is called on it.
            if (listBean.getStatus().equals("0")) {
                viewHolder.tvPuishInfo.setText(listBean.getContent());

            } else {

                viewHolder.tvPuishInfo.setText(TextUtils.contentGone(listBean.getContent()));
            }
            viewHolder.tvInfoFrom.setText(listBean.getUser_name());
            viewHolder.tvNum.setText(listBean.getComment_num());
            // The raw create_time set here is overwritten below by setTime with relative text, so
            // only the relative form is seen.
            viewHolder.tv_time.setText(listBean.getCreate_time());
            // When a post has no avatar, clearing Glide first stops a load still pending from an
            // earlier bind of this recycled holder from filling the view later. The default head
            // image is then set.
            if (listBean.getAvatar() != null) {
                Glide.with(context).load(listBean.getAvatar().getS()).placeholder(R.mipmap.default_load_img2x)
                        .error(R.mipmap.head).into(viewHolder.ivAvatar);
            } else {
                Glide.clear(viewHolder.ivAvatar);
                viewHolder.ivAvatar.setImageResource(R.mipmap.head);
            }

            // Maps user_type "0", "1" and "2" to their three labels, and any other value, such as
            // "5", gets the same label as "0".
            if (listBean.getUser_type().equals("0")) {
                viewHolder.tvUserType.setText("个人");
            } else if (listBean.getUser_type().equals("1")) {
                viewHolder.tvUserType.setText("志愿者");
            } else if (listBean.getUser_type().equals("2")) {
                viewHolder.tvUserType.setText("机构");
            } else {
                viewHolder.tvUserType.setText("个人");
            }

            //发布时间
            setTime(viewHolder.tv_time, listBean.getCreate_time());
            //是否有视频
            if (images.size() == 0) {
                // With no images and no video (null or empty), the video block is hidden. The grid
                // is hidden for status "0" and shown otherwise, where the inner adapter then
                // renders one fixed cell.
                if (listBean.getVideo() == null || listBean.getVideo().equals("")) {
                    viewHolder.rlVideo.setVisibility(View.GONE);
                    if (data.get(position).getStatus().equals("0"))
                        viewHolder.llPictureLayout.setVisibility(View.GONE);
                    else
                        viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                } else {
                    // With a video and no images, status "0" shows the video block and its
                    // duration, and any other status shows the single-cell grid instead. Both
                    // background tasks still run either way.
                    if (data.get(position).getStatus().equals("0")) {
                        viewHolder.llPictureLayout.setVisibility(View.GONE);
                        viewHolder.rlVideo.setVisibility(View.VISIBLE);
                        viewHolder.tvVideoTime.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                        viewHolder.rlVideo.setVisibility(View.GONE);
                    }
                    // Reads the duration off the UI thread. Any exception leaves the value at "0",
                    // which TimesUtils.getTimeFromMS formats on the UI thread.
                    AsyncTask asyncTask = new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] params) {
                            String time = "0";
                            try {
                                time = VideoUtils.getTimeFromMedia(listBean.getVideo());
                            } catch (Exception e) {

                            }
                            return time;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            String time = (String) o;
                            // The identity check drops the result if the holder was rebound to
                            // another post while the task ran, so a fast scroll cannot show a
                            // stale duration.
                            if (viewHolder.rlVideo.getTag() == listBean)
                                viewHolder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                        }
                    };
                    asyncTask.execute();


                    // Builds the video thumbnail in the background. If extraction throws, the
                    // default load image is decoded instead, so the result is replaced by that
                    // image on failure.
                    AsyncTask asyncTask2 = new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] objects) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = VideoImageUtils.getVideoImage(context, listBean.getVideo());
                            } catch (Exception e) {
                                bitmap = BitmapFactory.decodeResource(context.getResources(),
                                        R.mipmap.default_load_img2x);
                            }
                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            Bitmap bitmap = (Bitmap) o;
                            // Same identity guard as the duration task, so a late thumbnail never
                            // lands on a row now showing another post.
                            if (viewHolder.rlVideo.getTag() == listBean)
                                viewHolder.ivVideoImg.setImageBitmap(bitmap);

                        }


                    };
                    asyncTask2.execute();
                    // The video block and the play icon both open VideoViewerActivity with the
                    // post's video path, read at tap time from the bound position.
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

                }
            } else {
                // When there are images, the grid wins and the video block is hidden even if the
                // post also has a video.
                viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                viewHolder.rlVideo.setVisibility(View.GONE);
            }
            // A new grid adapter is made on every bind, so addData on it starts from an empty list
            // and the previous post's cells are never carried over.
            final CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(context);
            viewHolder.llPictureLayout.setLayoutManager(new GridLayoutManager(context, 3));
            viewHolder.llPictureLayout.setAdapter(adapter);
            // Only the first three images go to the grid and no ad cell is added; for example,
            // five images yield cells [0, 1, 2].
            if (images.size() >= 3) {
                List<HomeZuixinParams.ListBean.ImagesBean> list = new ArrayList<HomeZuixinParams.ListBean.ImagesBean>();
                list.add(images.get(0));
                list.add(images.get(1));
                list.add(images.get(2));
                adapter.addData(list, listBean.getStatus(), listBean.getF_g_id(), listBean.getVideo());
            } else {
                // With fewer than three images, the list is copied and one ad cell is appended
                // when there is at least one image and initGuanggao returned an ad. Two images
                // give [0, 1, ad], and zero images give an empty list with no ad.
                List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                HomeZuixinParams.ListBean.ImagesBean ggImg = new HomeZuixinParams.ListBean.ImagesBean();
                List<HomeZuixinParams.ListBean.ImagesBean> list = new ArrayList<HomeZuixinParams.ListBean.ImagesBean>();
                list.addAll(images);
                if (images.size() != 0 && guanggao.size() != 0) {
                    // The ad URL goes into all three sizes, so whichever size a consumer reads,
                    // the grid (medium) or anything using large or small, gets the ad image.
                    ggImg.setB(guanggao.get(0).getImageUrl());
                    ggImg.setM(guanggao.get(0).getImageUrl());
                    ggImg.setS(guanggao.get(0).getImageUrl());
                    list.add(ggImg);
                }
                adapter.addData(list, listBean.getStatus(), listBean.getF_g_id(), listBean.getVideo());
            }
            //查看照片
            adapter.setOnClickLisener(new OnClickLisener() {
                @Override
                public void onClick(int position2) {
                    Intent intent = new Intent(context, LookPhotoActivity.class);
                    intent.putExtra("position", position2);
                    intent.putExtra("status", data.get(position).getStatus());
                    intent.putExtra("f_g_id", data.get(position).getF_g_id());
                    Bundle bundle = new Bundle();
                    List<String> list = new ArrayList<String>();
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                    if (data.get(position).getImages().size() != 0) {
                        if (data.get(position).getStatus().equals("0")) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    HomeZuixinParams.ListBean.ImagesBean bean = data.get(position).getImages().get(i);
                                    list.add(bean.getB());
                                } else list.add(guanggao.get(0).getImageUrl());
                            }
                        } else {
                            list.add(data.get(position).getImages().get(0).getB());
                        }
                    } else {
                        if (!data.get(position).getStatus().equals("0")) {
                            list.add("http://img1.photo-host.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            list.add(guanggao.get(0).getImageUrl());
                        }
                    }
                    bundle.putSerializable("list", (Serializable) list);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // The viewer list holds every large image in order, then the first ad image when there
            // is one, so a cell index points at the same picture. For example, two images plus an
            // ad give grid [0, 1, ad] and list [b0, b1, ad]. A status other than "0" sends only the
            // first large image. With no images, status "0" sends an empty list, and any other
            // status sends a fixed placeholder and then the ad.
            adapter.setOnClickLisener(new OnClickLisener() {
                @Override
                public void onClick(int p) {
                    Intent intent = new Intent(context, LookPhotoActivity.class);
                    intent.putExtra("position", p);
                    intent.putExtra("status", data.get(position).getStatus());
                    intent.putExtra("f_g_id", data.get(position).getF_g_id());
                    Bundle bundle = new Bundle();
                    List<String> list = new ArrayList<String>();
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                    if (data.get(position).getImages().size() != 0 && !data.get(position).getStatus().equals("0")) {
                        list.add(data.get(position).getImages().get(0).getB());
                    } else if (data.get(position).getImages().size() != 0) {
                        for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                            if (i < data.get(position).getImages().size()) {
                                HomeZuixinParams.ListBean.ImagesBean bean = data.get(position).getImages().get(i);
                                list.add(bean.getB());
                            } else if (guanggao.size() != 0) list.add(guanggao.get(0).getImageUrl());
                        }
                    } else {
                        if (!data.get(position).getStatus().equals("0")) {
                            list.add("http://img1.photo-host.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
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
            //点进动态详情页
            viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("=========", "position:" + position);
                    Intent intent = new Intent(context, PublishDetailsActivity.class);
                    intent.putExtra("id", data.get(position).getId());
                    intent.putExtra("user_id", data.get(position).getUser_id());
                    intent.putExtra("status", data.get(position).getStatus());
                    context.startActivity(intent);
                }
            });


            // Tapping the grid area itself opens the viewer at index 0 with every large image plus
            // the ad, whatever the status. For example, status "1" with two images sends [b0, b1,
            // ad], where a cell tap sends only [b0].
            viewHolder.llPictureLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LookPhotoActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("status", data.get(position).getStatus());
                    intent.putExtra("f_g_id", data.get(position).getF_g_id());
                    Bundle bundle = new Bundle();
                    List<String> list = new ArrayList<String>();
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                    if (data.get(position).getImages().size() != 0) {
                        for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                            if (i < data.get(position).getImages().size()) {
                                HomeZuixinParams.ListBean.ImagesBean bean = data.get(position).getImages().get(i);
                                list.add(bean.getB());
                            } else if (guanggao.size() != 0) list.add(guanggao.get(0).getImageUrl());
                        }
                    } else {
                        if (!data.get(position).getStatus().equals("0")) {
                            list.add("http://img1.photo-host.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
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

        } else if (holder instanceof GGHolder && guanggaoList.size() != 0) {
            GGHolder ggHolder = (GGHolder) holder;
            ggHolder.gg_content.setText(guanggaoList.get(0).getDesc());
            Glide.with(context).load(guanggaoList.get(0).getImageUrl()).into(ggHolder.gg_iv);
            ggHolder.GG_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is handed to the ad response, which handles what the ad does on
                    // tap.
                    guanggaoList.get(0).handleClick(v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {

        // No extra rows are added for ads, so an ad row takes the place of the post at that index
        // in the count.
        return data.size();
    }
    //声明两种ViewType

    public int getItemViewType(int position) {
        // Position 3 is an ad row. Above 4, every position whose remainder mod 4 is 3 is too, so
        // 7, 11 and 15 are ads. Positions 5, 6, 8 and 9 return 2, and positions 0–2 and 4 return
        // the default type 0, so both of those types get post rows.
        if (position == 3) {
            return 1;
        } else if (position > 4) {
            if (position % 4 != 3) {
                return 2;
            } else {

                return 1;
            }
        } else {
            return super.getItemViewType(position);
        }

    }

    /*
    广告
     */
    class GGHolder extends RecyclerView.ViewHolder {
        ImageView gg_iv;
        TextView gg_content;
        LinearLayout GG_item;

        /**
         * Looks up the ad text, image and clickable container once, so each bind only sets their
         * content.
         */
        public GGHolder(View itemView) {
            super(itemView);
            gg_content = (TextView) itemView.findViewById(R.id.guanggao_content);
            gg_iv = (ImageView) itemView.findViewById(R.id.guanggao_iv);
            GG_item = (LinearLayout) itemView.findViewById(R.id.guanggao_item);
        }
    }

    /*
     * 信息
     * */
    class MyPublishHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the picture grid, which gets its own layout manager and adapter on each bind.
         */
        CustomRecyclerView llPictureLayout;
        TextView tvInfoType, tvPuishInfo, tvInfoFrom, tvNum, tv_time;
        LinearLayout itemLl;
        TextView tvUserType;
        ImageView ivAvatar;
        ImageView ivVideoImg, ivVideoPlay;
        RelativeLayout rlVideo;
        TextView tvVideoTime;


        /**
         * Resolves every view of the post layout once, so binds reuse them, including the video
         * block whose tag the background tasks check.
         */
        public MyPublishHolder(View itemView) {
            super(itemView);

            tvInfoType = (TextView) itemView.findViewById(R.id.tv_info_type);
            llPictureLayout = (CustomRecyclerView) itemView.findViewById(R.id.gv_main_area);
            tvPuishInfo = (TextView) itemView.findViewById(R.id.tv_puish_info);
            tvInfoFrom = (TextView) itemView.findViewById(R.id.tv_info_from);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            itemLl = (LinearLayout) itemView.findViewById(R.id.item_ll);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tvUserType = (TextView) itemView.findViewById(R.id.tv_user_type);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            ivVideoImg = (ImageView) itemView.findViewById(R.id.iv_video_img);
            ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
            tvVideoTime = (TextView) itemView.findViewById(R.id.tv_video_time);
        }
    }


    /**
     * Renders a post's picture grid. For status "0" there is one cell per image, and for any other
     * status there is a single cell with an overlay image chosen by f_g_id. Taps on a cell pass
     * its adapter position to the one listener set through setOnClickLisener.
     */
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {
        private Context context;
        /**
         * Only one listener is kept, so each call to setOnClickLisener replaces the previous one.
         */
        private OnClickLisener onClickLisener;
        private List<HomeZuixinParams.ListBean.ImagesBean> list = new ArrayList<HomeZuixinParams.ListBean.ImagesBean>();
        private String status, f_g_id;
        private String video;

        public void setOnClickLisener(OnClickLisener onClickLisener) {

            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;

        }

        /**
         * Appends the images and overwrites status, f_g_id and video. The outer adapter calls this
         * once per fresh instance, so the list holds just that post's cells.
         */
        public void addData(List<HomeZuixinParams.ListBean.ImagesBean> list, String status, String f_g_id, String video) {
            this.list.addAll(list);
            this.status = status;
            this.f_g_id = f_g_id;
            this.video = video;
            notifyDataSetChanged();
        }

        public CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));
        }

        public void onBindViewHolder(CustomRecyclerViewHolder holder, int position) {
            // Non-empty list: the play icon is hidden and the cell's medium image is loaded, with
            // the default image on error.
            if (list.size() != 0) {
                holder.ivVideoPlay.setVisibility(View.GONE);
                HomeZuixinParams.ListBean.ImagesBean bean = list.get(position);
                if (bean != null) {
                    if (this.status.equals("0")) {
                        holder.bj.setVisibility(View.GONE);
                        Glide.with(context).load(bean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    } else {
                        // f_g_id "1" or "2" and "3" or "4" pick the two overlay images. Any other
                        // value keeps whatever image the overlay view already had, such as one
                        // from a recycled cell, and still makes it visible.
                        if (f_g_id.equals("1") || f_g_id.equals("2")) {
                            holder.bj.setImageResource(R.mipmap.bj2);
                        } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                            holder.bj.setImageResource(R.mipmap.bj);
                        }
                        holder.bj.setVisibility(View.VISIBLE);
                        Glide.with(context).load(bean.getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }
                }
            } else {
                // An empty list reaches bind only through getItemCount's single cell for a status
                // other than "0". That cell shows the overlay over a fixed image.
                holder.ivVideoPlay.setVisibility(View.GONE);
                if (this.status.equals("0")) {
                    holder.bj.setVisibility(View.GONE);
                    holder.iv.setVisibility(View.GONE);
                } else {
                    if (f_g_id.equals("1") || f_g_id.equals("2")) {
                        holder.bj.setImageResource(R.mipmap.bj2);
                    } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                        holder.bj.setImageResource(R.mipmap.bj);
                    }
                    holder.bj.setVisibility(View.VISIBLE);
                    Glide.with(context).load("http://img1.photo-host.example/images/47d6dc0890ad5039fe11e9b51675b9be/2.jpg").error(R.mipmap.default_load_img2x).into(holder.iv);
                }
            }
        }

        /**
         * Status "0" gives one cell per list entry, such as three for [0, 1, ad], and zero when
         * the list is empty. Any other status always gives one cell, even with several images.
         */
        public int getItemCount() {
            if (this.status.equals("0")) {
                return list.size() == 0 ? 0 : list.size();
            } else return 1;
        }


        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView iv, bj;
            ImageView ivVideoPlay;

            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = (ImageView) itemView.findViewById(R.id.bj);
                ivVideoPlay = (ImageView) itemView.findViewById(R.id.iv_video_play);
                // Both the photo and the overlay forward the holder's current adapter position. A
                // listener must have been set before any tap, as it is called without a null
                // check.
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
     * Turns a creation time given in seconds (a string) into text relative to now, in whole units
     * rounded down. For example, a post 5,400 seconds old fails the one-hour test, passes the
     * one-day test, and shows 5400 / 3600 = 1 hour ago.
     */
    public void setTime(TextView tv, String s) {
        long currentime = System.currentTimeMillis();
        //将传递进来的时间戳转化
        long otherTime = Long.parseLong(s) * 1000;

        //当前时间去转化后的时间
        long space = currentime - otherTime;
        //转化为秒为单位的
        space = space / 1000;
        // A time in the future gives a negative span, which falls into the first branch and shows
        // the just-now text.
        if (space < 60) {
            tv.setText("刚刚");
        } else if (space < 60 * 60) {
            tv.setText(space / 60 + "分钟前");
        } else if (space < 24 * 60 * 60) {
            tv.setText(space / 60 / 60 + "小时前");
        } else if (space < 30 * 24 * 60 * 60) {
            // Months here are 30 days and years 12 such months, so 40 days shows 1 month and 400
            // days shows 1 year. The largest bound, 31,104,000 seconds, fits in an int.
            tv.setText(space / 60 / 60 / 24 + "天前");
        } else if (space < 12 * 30 * 24 * 60 * 60) {
            tv.setText(space / 60 / 60 / 24 / 30 + "月前");
        } else if (space >= 12 * 30 * 24 * 60 * 60) {
            tv.setText(space / 60 / 60 / 24 / 30 / 12 + "年前");

        }
    }


}
