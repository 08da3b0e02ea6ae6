/*
 * Displays published posts in a recycler view, each row showing topic, content, author, relative
 * time, avatar, user type label, comment count, and either an image grid or a video preview.
 * Callers supply rows through addData and clear, and both redraw the whole list. Each bind builds
 * a fresh inner ImgAdapter for the row's grid, whose visible images and blur overlay depend on the
 * post's status and f_g_id. Video length and thumbnail come from background tasks whose results
 * are dropped if the holder has since been rebound to another position. Tapping a row opens one of
 * two detail screens, chosen by whether the post has a genre name.
 */
package com.obveren.radish.ui.area.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.entity.params.Site.PublicTypeListParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.TextUtils;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteSearchAdapter extends RecyclerView.Adapter<SiteSearchAdapter.MyPublishHolder> {

    /**
     * Used for image loading, bitmap decoding, inflating grid cells and starting the detail, photo
     * and video screens.
     */
    private Context context;
    /**
     * Backing rows, created once in the constructor; addData appends to it and clear empties it,
     * but it is never replaced.
     */
    private List<PublicTypeListParams.ListBean> list;

    public SiteSearchAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends to the existing rows rather than replacing them, so showing a new result set needs
     * clear first.
     */
    public void addData(List<PublicTypeListParams.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyPublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPublishHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_public_type_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyPublishHolder holder, final int position) {
        // Captured as final so the row click listener below picks the detail screen from the value
        // seen at bind time.
        final String genre_name = list.get(position).getGenre_name();
        // A null or empty genre hides the topic; the else branch must restore VISIBLE because a
        // recycled holder may still carry GONE from an earlier row.
        if (list.get(position).getGenre_name() == null || list.get(position).getGenre_name().equals("")) {
            holder.topic.setVisibility(View.GONE);
        } else {
            holder.topic.setText(list.get(position).getGenre_name());
            holder.topic.setVisibility(View.VISIBLE);
        }

        // Status "0" (public, per the comment below) shows content as is; any other status passes
        // it through TextUtils.contentGone first.
        if (list.get(position).getStatus().equals("0")) {
            holder.content.setText(list.get(position).getContent());
        } else {
            holder.content.setText(TextUtils.contentGone(list.get(position).getContent()));
        }

        holder.from.setText("来自" + list.get(position).getUser_name() + "发布");
        holder.time.setText(TimesUtils.getTimeAgo(list.get(position).getCreate_time()));
        // Glide runs only when an avatar object exists; the placeholder shows while loading and
        // the head icon if loading fails.
        if (list.get(position).getAvatar() != null) {
            Glide.with(context).load(list.get(position).getAvatar().getS())
                    .placeholder(R.mipmap.default_load_img2x)
                    .error(R.mipmap.head)
                    .into(holder.ivAvatar);
        }

        // Maps user_type "0", "1" and "2" to the personal, volunteer and organization labels; any
        // other value falls back to the personal label.
        if (list.get(position).getUser_type().equals("0")) {
            holder.userType.setText("个人");
        } else if (list.get(position).getUser_type().equals("1")) {
            holder.userType.setText("志愿者");
        } else if (list.get(position).getUser_type().equals("2")) {
            holder.userType.setText("机构");
        } else {
            holder.userType.setText("个人");
        }

        holder.comment.setText("评论 " + list.get(position).getComment_count());

        // Starts empty and is filled below only when the post has images.
        List<PublicTypeListParams.ListBean.ImagesBean> imgList = new ArrayList<>();
        // A new inner adapter per bind, so grid images never pile up across recycled rows; it
        // carries status and f_g_id to decide each cell's overlay.
        final ImgAdapter imgAdapter = new ImgAdapter(context, list.get(position).getStatus(), list.get(position).getF_g_id());
        // Three columns, matching the three-image cap applied below to public posts.
        holder.recylerView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.recylerView.setAdapter(imgAdapter);
        imgAdapter.setOnClickLisener(new OnClickLisener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(context, LookPhotoActivity.class);
                intent.putExtra("position", pos);
                intent.putExtra("status", list.get(position).getStatus());
                intent.putExtra("f_g_id", list.get(position).getF_g_id());

                Bundle bundle = new Bundle();
                List<String> pathList = new ArrayList<String>();
            }
        });

        // Posts without images show the video block if a video path exists, while posts with
        // images show the grid and hide the video block, so a row never shows both.
        if (list.get(position).getImages().size() == 0) {
            holder.recylerView.setVisibility(View.GONE);
            if (list.get(position).getVideo() == null || list.get(position).getVideo().equals("")) {
                holder.rlVideo.setVisibility(View.GONE);
            } else {
                //公开
                if (list.get(position).getStatus().equals("0")) {
                    holder.rlVideo.setVisibility(View.VISIBLE);
                    holder.recylerView.setVisibility(View.GONE);
                    holder.tvVideoTime.setVisibility(View.VISIBLE);
                } else {
                    // Non-public posts hide the video preview and show the grid instead.
                    holder.rlVideo.setVisibility(View.GONE);
                    holder.recylerView.setVisibility(View.VISIBLE);
                }

                // Reads the video duration off the UI thread; any exception leaves "0", which is
                // still passed on to be formatted.
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        String time = "0";
                        try {
                            time = VideoUtils.getTimeFromMedia(list.get(position).getVideo());
                        } catch (Exception e) {

                        }
                        return time;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);
                        String time = (String) o;
                        // The holder may be recycled while the task runs, so a result is applied
                        // only if the holder still sits at the bound position; for example, a task
                        // started at position 4 whose holder now shows row 9 is ignored.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        holder.tvVideoTime.setText(TimesUtils.getTimeFromMS(time));

                    }
                }.execute();

                // Extracts a thumbnail frame in the background; on any exception it decodes the
                // default placeholder resource instead, so onPostExecute still gets a bitmap.
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = VideoImageUtils.getVideoImage(context,
                                    list.get(position).getVideo());
                        } catch (Exception e) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.default_load_img2x);
                        }
                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);
                        Bitmap bitmap = (Bitmap) o;
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        holder.ivVideoImg.setImageBitmap(bitmap);
                    }
                }.execute();

                // The play icon and the whole video block both open the video viewer with the same
                // video path.
                holder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(context, VideoViewerActivity.class);
                        intent1.putExtra("videopath", list.get(position).getVideo());
                        context.startActivity(intent1);
                    }
                });
                holder.rlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(context, VideoViewerActivity.class);
                        intent1.putExtra("videopath", list.get(position).getVideo());
                        context.startActivity(intent1);
                    }
                });
            }
        } else {
            holder.recylerView.setVisibility(View.VISIBLE);
            holder.rlVideo.setVisibility(View.GONE);
            if (list.get(position).getStatus().equals("0")) {
                // Public posts show at most three images: five images yield items 0, 1 and 2,
                // while two images are copied whole.
                if (list.get(position).getImages().size() < 3) {
                    imgList = new ArrayList<>(list.get(position).getImages());
                    imgAdapter.addData(imgList);
                } else {
                    imgList = new ArrayList<>();
                    imgList.add(list.get(position).getImages().get(0));
                    imgList.add(list.get(position).getImages().get(1));
                    imgList.add(list.get(position).getImages().get(2));
                    imgAdapter.addData(imgList);
                }
            } else {
                // Non-public posts show only the first image, drawn under the overlay that
                // ImgAdapter chooses for non-public status.
                if (list.get(position).getImages().size() != 0) {
                    imgList.add(list.get(position).getImages().get(0));
                    imgAdapter.addData(imgList);
                }
            }
        }

        // Rows without a genre open NoticeDetailsActivityNew and others open
        // PublishDetailsActivity; both receive the id, user_id and status extras.
        holder.itemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (genre_name == null || genre_name.equals("")) {
                    Intent intent = new Intent(context, NoticeDetailsActivityNew.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("user_id", list.get(position).getUser_id());
                    intent.putExtra("status", list.get(position).getStatus());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PublishDetailsActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("user_id", list.get(position).getUser_id());
                    intent.putExtra("status", list.get(position).getStatus());
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the row count, which is 0 for an empty list.
        return list.size() == 0 ? 0 : list.size();
    }

    /**
     * Draws one row's image grid; status and f_g_id are fixed at construction and decide how every
     * cell is drawn.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {

        private Context context;
        private List<PublicTypeListParams.ListBean.ImagesBean> imgList = new ArrayList<>();
        private String status;
        private String f_g_id;
        /**
         * Receives the tapped cell's adapter position; it must be set before any cell is tapped,
         * because ImgHolder calls it without a null check.
         */
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(Context context, String status, String f_g_id) {
            this.context = context;
            this.status = status;
            this.f_g_id = f_g_id;
        }

        /**
         * Appends and redraws; the outer adapter calls it once on each fresh instance.
         */
        public void addData(List<PublicTypeListParams.ListBean.ImagesBean> imgList) {
            this.imgList.addAll(imgList);
            notifyDataSetChanged();
        }

        public void clear() {
            imgList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImgHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            // Public cells hide the overlay; other cells show it with a background chosen by
            // f_g_id, bj2 for "1" or "2" and bj for "3" or "4", while any other value keeps the
            // overlay's current image. Both paths load the getM image into the cell.
            if (status.equals("0")) {
                holder.bg_blur.setVisibility(View.GONE);
                Glide.with(context).load(imgList.get(position).getM()).into(holder.img);
            } else {
                if (f_g_id.equals("1") || f_g_id.equals("2")) {
                    holder.bg_blur.setImageResource(R.mipmap.bj2);
                } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                    holder.bg_blur.setImageResource(R.mipmap.bj);
                }
                holder.bg_blur.setVisibility(View.VISIBLE);
                Glide.with(context).load(imgList.get(position).getM()).into(holder.img);
            }


        }

        @Override
        public int getItemCount() {
            return imgList.size();
        }

        /**
         * A tap on either the image or the overlay reports the same adapter position to the
         * listener.
         */
        class ImgHolder extends RecyclerView.ViewHolder {

            ImageView img, bg_blur;

            public ImgHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur = (ImageView) itemView.findViewById(R.id.bg_blur);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });

                bg_blur.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Looks up the row views from item_rv_public_type_list once per holder, so onBindViewHolder
     * only has to set data.
     */
    class MyPublishHolder extends RecyclerView.ViewHolder {
        TextView topic, content, from, time, comment, userType, tvVideoTime;
        ImageView ivAvatar, ivVideoImg, ivVideoPlay;
        LinearLayout itemLL;
        EasyRecylerView recylerView;
        RelativeLayout rlVideo;

        public MyPublishHolder(View itemView) {
            super(itemView);
            topic = ((TextView) itemView.findViewById(R.id.tv_topic));
            content = ((TextView) itemView.findViewById(R.id.tv_content));
            from = ((TextView) itemView.findViewById(R.id.tv_from));
            time = ((TextView) itemView.findViewById(R.id.tv_time));
            comment = ((TextView) itemView.findViewById(R.id.tv_comment));
            userType = ((TextView) itemView.findViewById(R.id.tv_user_type));
            ivAvatar = ((ImageView) itemView.findViewById(R.id.iv_avatar));
            rlVideo = ((RelativeLayout) itemView.findViewById(R.id.rl_video));
            ivVideoImg = ((ImageView) itemView.findViewById(R.id.iv_video_img));
            ivVideoPlay = ((ImageView) itemView.findViewById(R.id.iv_video_play));
            tvVideoTime = ((TextView) itemView.findViewById(R.id.tv_video_time));
            itemLL = ((LinearLayout) itemView.findViewById(R.id.ll_item));
            recylerView = ((EasyRecylerView) itemView.findViewById(R.id.rv_pic));
        }
    }
}
