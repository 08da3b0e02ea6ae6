/*
 * Backs a ListView feed of published posts, mixes native ad rows in among them, and nests a
 * three-column image grid inside each post row. getView gets the row type from getItemViewType,
 * inflates a new holder or reuses the one in the recycled view's tag, then binds either the first
 * loaded ad or the post's text, avatar, user-type label, video block and image tiles. Posts and
 * ads build up in two separate lists, and each add or clear refreshes the list. Video length and
 * thumbnail load on background tasks and are written back only while the holder's tag still points
 * at the same post. Taps on a row, a tile or a video start a detail, photo-viewer or video-viewer
 * screen, with extras read from the post at click time.
 */
package com.obveren.radish.ui.index.main;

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
import com.obveren.radish.entity.params.me.MyPublishParams;
import com.obveren.radish.entity.params.me.MyPublishParams.QuestionBean;
import com.obveren.radish.entity.params.me.MyPublishParams.QuestionBean.ImagesBean;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.index.details.LookPhotoActivity;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.BaiDuAdvertisementUtils;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.widget.CustomRecyclerView;

/**
 * Each position maps to one entry in data, but positions picked by getItemViewType show an ad row
 * instead of that entry's post.
 */
public class MainNewsListAdapter extends BaseAdapter {
    private Context context;
    private List<MyPublishParams.QuestionBean> data;
    private LayoutInflater mInflater;
    /**
     * Read only by the row click handler, where "1" opens PublishDetailsActivity and any other
     * value opens NoticeDetailsActivityNew.
     */
    private String typePosition;
    public OnClickLisener onClickLisener;
    /**
     * Appended to by addGGDatas and never trimmed; binding and ad clicks only ever use the entry
     * at index 0.
     */
    private List<NativeResponse> ads = new ArrayList<>();
    /**
     * Both this setter and setOnClickListener below write the same field, so whichever is called
     * last wins.
     */
    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public void setOnClickListener(OnClickLisener onClickListener) {
        this.onClickLisener = onClickListener;
    }

    public MainNewsListAdapter(Context context, String type) {
        this.context = context;
        data = new ArrayList<>();
        typePosition = type;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends to the posts already held rather than replacing them, so paging can add one page at
     * a time; call clearData first for a fresh list.
     */
    public void addData(List<MyPublishParams.QuestionBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void addGGDatas(List<NativeResponse> ads) {
        this.ads.addAll(ads);
        notifyDataSetChanged();
    }

    /**
     * Empties the posts only; ads loaded through addGGDatas stay and are reused for later ad rows.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Ad rows take up post positions instead of adding positions, so the row count is exactly
        // the number of posts.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // At an ad position this still returns the post at that index, which the ad row hides.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 1 = ad row (position 3, then every position > 4 with position % 4 == 3), 2 = news row
    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 1, 2, 4, 5 and 6 give 2, while 3, 7 and 11 give 1, because 7 % 4
        // and 11 % 4 are both 3.
        int tag = 1;
        if (position != 3) {
            if (position > 4) {
                if (position % 4 != 3) {
                    tag = 2;
                }
            } else {
                tag = 2;
            }
        } else {
            tag = 1;
        }
        return tag;
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter expects every type to be below this count, and the types used are 1 and 2,
        // so the count must be at least 3.
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MainListViewHolder viewHolder = null;
        GGHolder viewHolderGG = null;
        // The post is fetched even for ad rows, so data must hold an entry at every position,
        // including ad positions.
        QuestionBean bean = data.get(position);
        List<ImagesBean> images = bean.getImages();
        int tag = getItemViewType(position);
        // ListView hands back only a recycled view of the same type as this position, so the tag
        // cast below matches the holder class created for that type.
        if (convertView == null) {
            switch (tag) {
                case 1://广告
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
            switch (tag) {
                case 1:
                    viewHolderGG = (GGHolder) convertView.getTag();
                    break;
                case 2:
                    viewHolder = (MainListViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (tag) {
            case 1:
                // With no ads loaded, nothing is bound and the row shows whatever the reused view
                // or the layout already holds.
                if (ads.size() != 0) {
                    viewHolderGG.gg_content.setText(ads.get(0).getDesc());
                    Glide.with(context).load(ads.get(0).getImageUrl()).into(viewHolderGG.gg_iv);
                    // The click reads ads.get(0) when tapped rather than when bound, so it uses
                    // the first ad in the list at that time.
                    viewHolderGG.GG_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NativeResponse nrAd = ads.get(0);
                            nrAd.handleClick(v);
                        }
                    });
                }
                break;
            case 2:
                // The genre label is hidden for a null or empty genre name and shown for anything
                // else.
                if (bean.getGenre_name() == null || bean.getGenre_name().equals("")) {
                    viewHolder.tvInfoType.setVisibility(View.GONE);
                } else {
                    viewHolder.tvInfoType.setText(bean.getGenre_name());
                    viewHolder.tvInfoType.setVisibility(View.VISIBLE);
                }
                // Status "0" shows the content as is; any other status shows the result of
                // TextUtils.contentGone instead.
                if (bean.getStatus().equals("0")) {
                    viewHolder.tvPuishInfo.setText(bean.getContent());
                } else {
                    viewHolder.tvPuishInfo.setText(TextUtils.contentGone(bean.getContent()));
                }
                viewHolder.tvInfoFrom.setText(bean.getUser_name());
                viewHolder.tvNum.setText(bean.getOpen());
                viewHolder.tv_time.setText(bean.getCreate_time());
                if (bean.getAvatar() != null) {
                    // Glide shows default_load_img2x while loading and R.mipmap.head if the load
                    // fails.
                    Glide.with(context).load(bean.getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(viewHolder.ivAvatar);
                }
                // User type codes "0", "1" and "2" pick three labels, and any other code gets the
                // same label as "0".
                if (bean.getUser_type().equals("0")) {
                    viewHolder.tvUserType.setText("个人");
                } else if (bean.getUser_type().equals("1")) {
                    viewHolder.tvUserType.setText("志愿者");
                } else if (bean.getUser_type().equals("2")) {
                    viewHolder.tvUserType.setText("机构");
                } else {
                    viewHolder.tvUserType.setText("个人");
                }
                // Replaces the raw create_time set a few lines up with the text
                // TimesUtils.getTimeAgo builds from it.
                viewHolder.tv_time.setText(TimesUtils.getTimeAgo(bean.getCreate_time()));
                // Set on every bind, for video and non-video posts alike, so a recycled holder's
                // tag always names the post it shows last; the background tasks below check this
                // identity before writing.
                viewHolder.rlVideo.setTag(bean);
                // Any images take priority: the grid is shown and the video block hidden, even if
                // the post also has a video.
                if (images.size() != 0) {
                    viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                    viewHolder.rlVideo.setVisibility(View.GONE);
                } else {
                    //如果为视频
                    if (bean.getVideo() != null && !bean.getVideo().equals("")) {
                        // Only a status "0" post shows its video block; for other statuses the
                        // grid is shown instead, and its adapter reports a single tile for such a
                        // status.
                        if (data.get(position).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                            viewHolder.rlVideo.setVisibility(View.VISIBLE);
                            viewHolder.tvVideoTime.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                            viewHolder.rlVideo.setVisibility(View.GONE);
                        }
                        // The anonymous AsyncTask needs an effectively final reference to the
                        // holder. Its result is written to that holder only while it still shows
                        // this post.
                        final MainListViewHolder finalViewHolder1 = viewHolder;
                        // doInBackground runs off the main thread, so reading the media length
                        // doesn't block scrolling; onPostExecute runs on the main thread, where
                        // touching views is allowed.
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
                                if (finalViewHolder1.rlVideo.getTag() != bean) {
                                    return;
                                }
                                // TimesUtils.getTimeFromMS turns the string from
                                // VideoUtils.getTimeFromMedia into the text shown on the video.
                                finalViewHolder1.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));
                            }
                        }.execute();
                        final MainListViewHolder finalViewHolder = viewHolder;
                        // A second, independent task fetches a frame bitmap for the thumbnail; the
                        // two tasks may finish in either order.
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
                                // Drops the bitmap when the holder has since been rebound to
                                // another post, so a slow load can't paint a stale thumbnail.
                                if (finalViewHolder.rlVideo.getTag() != bean) {
                                    return;
                                }
                                finalViewHolder.ivVideoImg.setImageBitmap(bitmap);
                            }
                        }.execute();
                        // The video block and the play icon both open VideoViewerActivity with the
                        // same "videopath" extra, read from data when tapped.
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
                        // With neither images nor video the video block is hidden, and the grid is
                        // made visible only for a status other than "0".
                        viewHolder.rlVideo.setVisibility(View.GONE);
                        if (!data.get(position).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // A new grid adapter is built on every bind, so tiles never carry over from the
                // post this recycled row showed before.
                final MainNewsListAdapter.CustomRecyclerViewAdapter adapter = new MainNewsListAdapter.CustomRecyclerViewAdapter(context);
                viewHolder.llPictureLayout.setLayoutManager(new GridLayoutManager(context, 3));
                viewHolder.llPictureLayout.setAdapter(adapter);
                // Three or more images show only the first three, with no ad tile. Fewer images
                // show all of them, plus one ad tile when there is at least one image and
                // initGuanggao returns an ad. Example: 2 images and a loaded ad give 3 tiles, and
                // 0 images give an empty list.
                if (images.size() >= 3) {
                    List<ImagesBean> arrayList = new ArrayList<>();
                    arrayList.add(images.get(0));
                    arrayList.add(images.get(1));
                    arrayList.add(images.get(2));
                    adapter.addData(arrayList, bean.getStatus());
                } else {
                    List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                    // The ad tile is an ImagesBean whose small, medium and big URLs all hold the
                    // ad's image URL, so the tile adapter loads it like any other picture.
                    ImagesBean.PicBean ggImg = new ImagesBean.PicBean();
                    ImagesBean ggImgT = new ImagesBean();
                    List<ImagesBean> arrayList = new ArrayList<>();
                    arrayList.addAll(images);
                    if (images.size() != 0 && guanggao.size() != 0) {
                        ggImg.setB(guanggao.get(0).getImageUrl());
                        ggImg.setM(guanggao.get(0).getImageUrl());
                        ggImg.setS(guanggao.get(0).getImageUrl());
                        ggImgT.setImages(ggImg);
                        arrayList.add(ggImgT);
                    }
                    adapter.addData(arrayList, bean.getStatus());
                }
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int p) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", p);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list2 = new ArrayList<>();
                        List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    ImagesBean bean = data.get(position).getImages().get(i);
                                    list2.add(bean.getImages().getB());
                                } else {
                                    list2.add(guanggao.get(0).getImageUrl());
                                }

                            }
                        }else {
                            if(!data.get(position).getStatus().equals("0")){
                                list2.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                list2.add(guanggao.get(0).getImageUrl());
                            }
                        }
                        bundle.putSerializable("list", (Serializable) list2);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                // Opens the photo viewer at tile index p, passing the post's status and f_g_id
                // along with the URL list built below.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int p) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", p);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list2 = new ArrayList<>();
                        // Ads are fetched again at tap time, so the viewer's trailing ad may be
                        // different from the one drawn on the tile.
                        List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                        // The viewer list holds each image's large URL followed by one ad URL when
                        // one is loaded. Example: 2 images give 3 entries, and entry 2 is the ad.
                        // This matches the tile order above, so p from the grid indexes the same
                        // picture.
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    ImagesBean bean = data.get(position).getImages().get(i);
                                    list2.add(bean.getImages().getB());
                                } else if (guanggao.size() != 0) {
                                    list2.add(guanggao.get(0).getImageUrl());
                                }

                            }
                        }else {
                            // A post without images but with a status other than "0" gets the
                            // fixed image URL below, then the ad if one is loaded; a status "0"
                            // post without images sends an empty list.
                            if(!data.get(position).getStatus().equals("0")){
                                list2.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                if (guanggao.size() != 0) {
                                    list2.add(guanggao.get(0).getImageUrl());
                                }
                            }
                        }
                        bundle.putSerializable("list", (Serializable) list2);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                // A tap anywhere on the row opens the detail screen chosen by typePosition, with
                // the post's id, user_id and status.
                viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (typePosition.equals("1")) {
                            Intent intent = new Intent(context, PublishDetailsActivity.class);
                            intent.putExtra("id", data.get(position).getId());
                            intent.putExtra("user_id", data.get(position).getUser_id());
                            intent.putExtra("status", data.get(position).getStatus());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, NoticeDetailsActivityNew.class);
                            intent.putExtra("id", data.get(position).getId());
                            intent.putExtra("user_id", data.get(position).getUser_id());
                            intent.putExtra("status", data.get(position).getStatus());
                            context.startActivity(intent);
                        }

                    }
                });
                // A tap on the grid outside any tile opens the viewer at the first entry, with the
                // same URL list the tile handler builds.
                viewHolder.llPictureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LookPhotoActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("status", data.get(position).getStatus());
                        intent.putExtra("f_g_id", data.get(position).getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list2 = new ArrayList<>();
                        List<NativeResponse> guanggao = BaiDuAdvertisementUtils.initGuanggao(context);
                        // Same list rule as the tile handler: each image's large URL, then one ad
                        // URL when an ad is loaded.
                        if (data.get(position).getImages().size() != 0) {
                            for (int i = 0; i < data.get(position).getImages().size() + 1; i++) {
                                if (i < data.get(position).getImages().size()) {
                                    ImagesBean bean = data.get(position).getImages().get(i);
                                    list2.add(bean.getImages().getB());
                                } else if (guanggao.size() != 0) {
                                    list2.add(guanggao.get(0).getImageUrl());
                                }

                            }
                        }else {
                            if(!data.get(position).getStatus().equals("0")){
                                list2.add("http://img1.cdn.example/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                                if (guanggao.size() != 0) {
                                    list2.add(guanggao.get(0).getImageUrl());
                                }
                            }
                        }
                        bundle.putSerializable("list", (Serializable) list2);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });


                break;
        }
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, since its top two bits store
        // the mode, so AT_MOST lets the row measure to its full content height before that height
        // is logged.
        int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        convertView.measure(w, h);
        int height = convertView.getMeasuredHeight();
        Log.e("------", "listview的item高度：" + convertView.getMeasuredHeight());
        return convertView;

    }

    /**
     * Holds the ad row's views, kept in the row's tag so a recycled ad row skips the findViewById
     * lookups.
     */
    class GGHolder {
        TextView gg_content;
        ImageView gg_iv;
        LinearLayout GG_item;
    }

    /**
     * Holds the post row's views, kept in the row's tag; rlVideo's own tag marks which post the
     * holder shows now.
     */
    class MainListViewHolder {
        TextView tvInfoType, tvPuishInfo, tvInfoFrom, tvNum, tv_time;
        CustomRecyclerView llPictureLayout;
        LinearLayout itemLl;
        TextView tvUserType;
        ImageView ivAvatar;
        RelativeLayout rlVideo;
        ImageView ivVideoImg;
        ImageView ivVideoPlay;
        TextView tvVideoTime;
    }

    /**
     * Tile adapter for one post's grid: the row binds a new instance each time, fills it once
     * through addData, and routes tile taps to the listener the row sets.
     */
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {

        private List<ImagesBean> list = new ArrayList<>();
        private Context context;
        private String status;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;
        }

        /**
         * status stays null until this runs, and getItemCount dereferences it, so this must be
         * called before the RecyclerView lays out; getView calls it right after setAdapter.
         */
        public void addData(List<ImagesBean> list, String status) {
            this.list.addAll(list);
            this.status = status;
            notifyDataSetChanged();
        }

        @Override
        public CustomRecyclerViewAdapter.CustomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CustomRecyclerViewAdapter.CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));
        }

        @Override
        public void onBindViewHolder(MainNewsListAdapter.CustomRecyclerViewAdapter.CustomRecyclerViewHolder holder, int position) {
            // When the list is empty but getItemCount reports 1 (a status other than "0"), the one
            // tile shows only the bj overlay.
            if (list.size() != 0) {
                ImagesBean bean = list.get(position);
                if (bean != null) {
                    // Both branches load the medium URL, with default_load_img2x on failure;
                    // status decides only whether the bj overlay covers the image.
                    if (status.equals("0")) {
                        holder.bj.setVisibility(View.GONE);
                        Glide.with(context).load(bean.getImages().getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    } else {
                        holder.bj.setVisibility(View.VISIBLE);
                        Glide.with(context).load(bean.getImages().getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }
                }
            } else {
                holder.bj.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
          // Example: status "0" with 2 entries gives 2 tiles, while any other status gives 1 tile,
          // even with 3 entries or none.
          return status.equals("0")?(list.size() == 0 ? 0 : list.size()) : 1;
        }
        /**
         * Holds one tile's image and its bj overlay; a tap on either reports the tile's adapter
         * position to the listener.
         */
        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder{
            ImageView iv;
            ImageView bj;

            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = (ImageView) itemView.findViewById(R.id.bj);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the tile
                        // isn't bound at tap time, and a tap before setOnClickLisener finds the
                        // listener still null.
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
