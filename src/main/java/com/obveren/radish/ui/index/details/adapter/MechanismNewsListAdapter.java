/*
 * Binds a list of entries into ListView rows, each showing a genre tag, content, author name,
 * avatar, user-type label, relative time, and either an image grid or a video thumbnail. getView
 * inflates or reuses a row holder, fills it from the entry at that position, and wires clicks that
 * start a detail, photo-viewer or video-viewer activity. The image grid is driven by the inner
 * RecyclerView adapter, which is rebuilt on every bind and reports taps by adapter position back
 * to a listener set up in getView. Callers feed rows through addData and clearData, and the
 * typePosition given at construction chooses which detail activity an item tap opens.
 */
package com.obveren.radish.ui.index.details.adapter;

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
import com.obveren.radish.entity.params.me.MyPublishParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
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

public class MechanismNewsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Compared with "1" when a row is tapped: "1" opens PublishDetailsActivity and any other value
     * opens NoticeDetailsActivityNew. It must be non-null because equals is called on it.
     */
    private String typePosition;
    /**
     * Backing list owned by the adapter, grown by addData and emptied by clearData. getView and
     * every click handler index it by row position.
     */
    private List<MyPublishParams.QuestionBean> data;
    public OnClickLisener onClickLisener;
    private LayoutInflater mInflater;

    /**
     * Both setter names assign the same field, so calling either one replaces whatever the other
     * stored.
     */
    public void setOnClickLisener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    public void setOnClickListener(OnClickLisener onClickLisener) {
        this.onClickLisener = onClickLisener;
    }

    /**
     * The list starts empty, so getCount is 0 until addData runs. The inflater is cached once here
     * and reused for every row.
     */
    public MechanismNewsListAdapter(Context context,String typePosition) {
        this.context = context;
        this.data = new ArrayList<>();
        this.typePosition = typePosition;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Appends rather than replaces, so paging can add batches. A null argument makes addAll throw.
     * The notify call makes the ListView call getView again for the visible rows.
     */
    public void addData(List<MyPublishParams.QuestionBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place and refreshes, leaving the adapter ready for a new addData.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Both branches of the ternary give the list size, for example 0 gives 0 and 5 gives 5.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position throws from List.get.
        return data.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever clearData or addData changes the
        // list.
        return i;
    }


    //返回第position处的条目类型
    @Override
    public int getItemViewType(int position) {
        // Every row reports type 2, so getView always takes the full-row branch and the case 1
        // layout is never chosen.
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        // The ListView requires every returned type to be below this count. A count of 3 allows
        // types 0 to 2, so the constant 2 above is in range.
        int count = 3;
        return count;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Stays null unless the type is 2. The second switch only dereferences it inside case 2,
        // which matches the first switch.
        MechanismNewsListAdapter.MainListViewHolder viewHolder = null;
        final GGHolder viewHolderGG;
        final MyPublishParams.QuestionBean bean = data.get(i);

        // The images list must be non-null, because its size is read below for every type-2 row.
        final List<MyPublishParams.QuestionBean.ImagesBean> images = bean.getImages();
        // The first switch gets or creates the holder and the second fills it. Both are keyed on
        // this same type so they stay in step.
        int type = getItemViewType(i);
        switch (type) {
            case 1:
                // A recycled row carries its holder in its tag, so findViewById runs only once for
                // each inflated view.
                if (view == null) {
                    // With a null parent, the root layout parameters of the inflated file are not
                    // applied to the row.
                    view = mInflater.inflate(R.layout.item_guanggao, null);
                    viewHolderGG = new GGHolder();
                    viewHolderGG.gg_content = (TextView) view.findViewById(R.id.guanggao_content);
                    viewHolderGG.gg_iv = (ImageView) view.findViewById(R.id.guanggao_iv);
                    viewHolderGG.GG_item = (LinearLayout) view.findViewById(R.id.guanggao_item);
                    view.setTag(viewHolderGG);
                } else {
                    viewHolderGG = (GGHolder) view.getTag();
                }
                break;
            case 2:
                // Same recycle pattern as above, for the full entry layout.
                if (view == null) {
                    view = mInflater.inflate(R.layout.item_home_zuixin, null);
                    viewHolder = new MainListViewHolder();
                    viewHolder.tvInfoType = (TextView) view.findViewById(R.id.tv_info_type);
                    viewHolder.llPictureLayout = (CustomRecyclerView) view.findViewById(R.id.gv_main_area);
                    viewHolder.tvPuishInfo = (TextView) view.findViewById(R.id.tv_puish_info);
                    viewHolder.tvInfoFrom = (TextView) view.findViewById(R.id.tv_info_from);
                    viewHolder.tvNum = (TextView) view.findViewById(R.id.tv_num);
                    viewHolder.itemLl = (LinearLayout) view.findViewById(R.id.item_ll);
                    viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                    viewHolder.tvUserType = (TextView) view.findViewById(R.id.tv_user_type);
                    viewHolder.ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
                    viewHolder.rlVideo = (RelativeLayout) view.findViewById(R.id.rl_video);
                    viewHolder.ivVideoImg = (ImageView) view.findViewById(R.id.iv_video_img);
                    viewHolder.ivVideoPlay = (ImageView) view.findViewById(R.id.iv_video_play);
                    viewHolder.tvVideoTime = (TextView) view.findViewById(R.id.tv_video_time);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (MainListViewHolder) view.getTag();
                }
                break;
            default:

                break;
        }


        switch (type) {
            case 2:


                // The label is hidden when the genre name is null or empty, so a recycled row does
                // not keep the previous entry's tag.
                if (bean.getGenre_name() != null && !bean.getGenre_name().equals("")) {
                    viewHolder.tvInfoType.setText(bean.getGenre_name());
                    viewHolder.tvInfoType.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvInfoType.setVisibility(View.GONE);
                }
                // A status of "0" shows the raw content, and any other status passes it through
                // TextUtils.contentGone first. The status must be non-null here and in every later
                // equals call.
                if (bean.getStatus().equals("0")) {
                    viewHolder.tvPuishInfo.setText(bean.getContent());
                } else {
                    viewHolder.tvPuishInfo.setText(TextUtils.contentGone(bean.getContent()));
                }

                viewHolder.tvInfoFrom.setText(bean.getUser_name());
                viewHolder.tvNum.setText(bean.getOpen());
                // This raw time is overwritten below by the relative form, so only the getTimeAgo
                // text stays visible.
                viewHolder.tv_time.setText(bean.getCreate_time());
                // When there is no avatar, a null model is still loaded, so the view gets a
                // request that ends on the head error image instead of keeping a recycled row's
                // picture.
                if (bean.getAvatar() != null) {
                    Glide.with(context)
                            .load(bean.getAvatar().getS())
                            .placeholder(R.mipmap.default_load_img2x)
                            .error(R.mipmap.head)
                            .into(viewHolder.ivAvatar);
                } else {
                    Glide.with(context)
                            .load((String) null)
                            .error(R.mipmap.head)
                            .into(viewHolder.ivAvatar);
                }

                // The codes "0", "1" and "2" map to three labels. Any other code falls back to the
                // same label as "0". The user type must be non-null.
                if (bean.getUser_type().equals("0")) {
                    //个人
                    viewHolder.tvUserType.setText("个人");
                } else if (bean.getUser_type().equals("1")) {
                    //志愿者
                    viewHolder.tvUserType.setText("志愿者");
                } else if (bean.getUser_type().equals("2")) {
                    //机构
                    viewHolder.tvUserType.setText("机构");
                } else {
                    //普通用户
                    viewHolder.tvUserType.setText("个人");
                }

                viewHolder.tv_time.setText(TimesUtils.getTimeAgo(bean.getCreate_time()));

                // The current entry is stored on the video container before the background tasks
                // start. Their results compare against this tag to tell whether the holder still
                // shows this entry.
                viewHolder.rlVideo.setTag(bean);
                // The video branch is only considered when there are no images. If there is any
                // image, the grid is shown and the video box is hidden.
                if (images.size() != 0) {
                    //图片
                    viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                    viewHolder.rlVideo.setVisibility(View.GONE);
                } else {
                    if (bean.getVideo() != null && !bean.getVideo().equals("")) {
                        //视频

                        if (data.get(i).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.GONE);
                            viewHolder.rlVideo.setVisibility(View.VISIBLE);
                            viewHolder.tvVideoTime.setVisibility(View.VISIBLE);

                        } else {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);
                            viewHolder.rlVideo.setVisibility(View.GONE);
                        }

                        // The duration and the first frame are loaded off the main thread. Each
                        // result is written to the holder captured here while it still shows this
                        // post.
                        final MainListViewHolder finalViewHolder1 = viewHolder;
                        // A raw AsyncTask that reads the media duration on a worker thread and
                        // hands it to onPostExecute on the main thread as an Object.
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] params) {
                                String time = VideoUtils.getTimeFromMedia(bean.getVideo());
                                return time;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                String time3 = (String) o;
                                // This is an identity comparison. If the row was reused for entry
                                // B while entry A's task ran, the tag is now B and A's late result
                                // is dropped.
                                if (finalViewHolder1.rlVideo.getTag() != bean) {
                                    return;
                                }
                                // The duration string from the worker is formatted by
                                // TimesUtils.getTimeFromMS before it is shown.
                                finalViewHolder1.tvVideoTime.setText(TimesUtils.getTimeFromMS(time3));
                            }
                        }.execute();

                        final MainListViewHolder finalViewHolder = viewHolder;
                        // A second task extracts a frame bitmap from the same video path and is
                        // guarded the same way.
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
                                if (finalViewHolder.rlVideo.getTag() != bean) {
                                    return;
                                }
                                finalViewHolder.ivVideoImg.setImageBitmap(bitmap);
                            }
                        }.execute();

                        // The whole video box and the play icon both open the video viewer. Each
                        // reads data.get(i) when clicked, so it uses whatever entry sits at
                        // position i at that moment.
                        viewHolder.rlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", data.get(i).getVideo());
                                context.startActivity(intent);
                            }
                        });

                        viewHolder.ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoViewerActivity.class);
                                intent.putExtra("videopath", data.get(i).getVideo());
                                context.startActivity(intent);
                            }
                        });


                    } else {
                        // With neither images nor video the video box is hidden. For status "0"
                        // the grid's visibility is not set on this path.
                        viewHolder.rlVideo.setVisibility(View.GONE);
                        if (!data.get(i).getStatus().equals("0")) {
                            viewHolder.llPictureLayout.setVisibility(View.VISIBLE);

                        }
                    }
                }
                // A new grid adapter and a three-column GridLayoutManager are attached on every
                // bind. Replacing the adapter drops the images a recycled row showed before.
                CustomRecyclerViewAdapter adapter = new CustomRecyclerViewAdapter(context);
                viewHolder.llPictureLayout.setLayoutManager(new GridLayoutManager(context, 3));
                viewHolder.llPictureLayout.setAdapter(adapter);
                // Only the first three images go to the grid. For example, five images pass
                // indices 0, 1 and 2.
                if (images.size() >= 3) {
                    List<MyPublishParams.QuestionBean.ImagesBean> images1 = new ArrayList<>();
                    images1.add(images.get(0));
                    images1.add(images.get(1));
                    images1.add(images.get(2));
                    adapter.addData(images1, bean.getStatus());
                } else {
                    new MyPublishParams.QuestionBean.ImagesBean.PicBean();
                    new MyPublishParams.QuestionBean.ImagesBean();


                    // Fewer than three images are copied as they are, so the list has zero to two
                    // items.
                    List<MyPublishParams.QuestionBean.ImagesBean> l2 = new ArrayList<>();

                    l2.addAll(images);
                    adapter.addData(l2, bean.getStatus());
                }

                // The inner adapter holds a single listener field, so the identical listener set
                // just below replaces this one.
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent1 = new Intent(context, LookPhotoActivity.class);
                        // The tapped cell's adapter position is passed on as the viewer's starting
                        // index.
                        intent1.putExtra("position", position);
                        intent1.putExtra("status", data.get(i).getStatus());
                        intent1.putExtra("f_g_id", data.get(i).getF_g_id());


                        Bundle bundle = new Bundle();
                        List<String> list1 = new ArrayList<>();
                        // The loop runs size+1 times, but the inner check skips the last index. So
                        // list1 gets one "B" URL per image, and it covers all of them, not only
                        // the three shown. For example, 4 images give j from 0 to 4, j=4 is
                        // skipped, and 4 URLs are added.
                        if (data.get(i).getImages().size() != 0) {
                            for (int j = 0; j < data.get(i).getImages().size() + 1; j++) {
                                if (j < data.get(i).getImages().size()) {
                                    MyPublishParams.QuestionBean.ImagesBean bean = data.get(i).getImages().get(j);
                                    list1.add(bean.getImages().getB());
                                }
                            }
                        } else {
                            if (!data.get(i).getStatus().equals("0")) {
                                list1.add("http://img1.cdn.example/radish/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }
                        // The cast works because ArrayList implements Serializable.
                        bundle.putSerializable("list", (Serializable) list1);
                        intent1.putExtras(bundle);
                        context.startActivity(intent1);
                    }
                });


                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int position) {
                        Intent intent1 = new Intent(context, LookPhotoActivity.class);
                        intent1.putExtra("position", position);
                        intent1.putExtra("status", data.get(i).getStatus());
                        intent1.putExtra("f_g_id", data.get(i).getF_g_id());


                        Bundle bundle = new Bundle();
                        List<String> list1 = new ArrayList<>();
                        if (data.get(i).getImages().size() != 0) {
                            for (int j = 0; j < data.get(i).getImages().size() + 1; j++) {
                                if (j < data.get(i).getImages().size()) {
                                    MyPublishParams.QuestionBean.ImagesBean bean = data.get(i).getImages().get(j);
                                    list1.add(bean.getImages().getB());
                                }
                            }
                        } else {
                            if (!data.get(i).getStatus().equals("0")) {
                                list1.add("http://img1.cdn.example/radish/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }
                        bundle.putSerializable("list", (Serializable) list1);
                        intent1.putExtras(bundle);
                        context.startActivity(intent1);
                    }
                });


                // A tap on the row body passes the entry's id, user id and status to the activity
                // chosen by typePosition.
                viewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(typePosition.equals("1")){
                            Intent intent = new Intent(context, PublishDetailsActivity.class);
                            intent.putExtra("id", data.get(i).getId());
                            intent.putExtra("user_id", data.get(i).getUser_id());
                            intent.putExtra("status", data.get(i).getStatus());
                            context.startActivity(intent);
                        }else{
                            Intent intent = new Intent(context, NoticeDetailsActivityNew.class);
                            intent.putExtra("id", data.get(i).getId());
                            intent.putExtra("user_id", data.get(i).getUser_id());
                            intent.putExtra("status", data.get(i).getStatus());
                            context.startActivity(intent);
                        }

                    }
                });

                // A tap on the grid itself, outside any cell, opens the photo viewer at index 0
                // with the same URL list the cell taps build.
                viewHolder.llPictureLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent1 = new Intent(context, LookPhotoActivity.class);
                        intent1.putExtra("position", 0);
                        intent1.putExtra("status", data.get(i).getStatus());
                        intent1.putExtra("f_g_id", data.get(i).getF_g_id());

                        Bundle bundle = new Bundle();
                        List<String> list1 = new ArrayList<>();
                        if (data.get(i).getImages().size() != 0) {
                            for (int j = 0; j < data.get(i).getImages().size() + 1; j++) {
                                if (j < data.get(i).getImages().size()) {
                                    MyPublishParams.QuestionBean.ImagesBean bean = data.get(i).getImages().get(j);
                                    list1.add(bean.getImages().getB());
                                }
                            }
                        } else {
                            if (!data.get(i).getStatus().equals("0")) {
                                list1.add("http://img1.cdn.example/radish/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg");
                            }
                        }
                        bundle.putSerializable("list", (Serializable) list1);
                        intent1.putExtras(bundle);
                        context.startActivity(intent1);
                    }
                });

                break;
            default:

                break;
        }
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST here lets the row
        // take its natural size. The measured height is only used for the log line.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.getMeasuredHeight();
        Log.e("------", "listview的item高度：" + view.getMeasuredHeight());

        return view;
    }

    /**
     * A non-static inner class that shows one row's images. The status passed with the data
     * decides the cell count and whether the overlay shows.
     */
    public class CustomRecyclerViewAdapter extends RecyclerView.Adapter<CustomRecyclerViewAdapter.CustomRecyclerViewHolder> {


        private Context context;
        /**
         * Appended to by addData. Each getView builds a fresh instance, so it only ever holds one
         * row's images.
         */
        private List<MyPublishParams.QuestionBean.ImagesBean> list = new ArrayList<>();

        /**
         * The click handlers call this without a null check, so it must be set before any cell can
         * be tapped.
         */
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }


        private String status;

        public CustomRecyclerViewAdapter(Context context) {
            this.context = context;
        }

        /**
         * The status stored here is read by getItemCount, so addData must run before the
         * RecyclerView asks for a count, or the null status throws.
         */
        public void addData(List<MyPublishParams.QuestionBean.ImagesBean> list, String status) {
            this.list.addAll(list);
            this.status = status;
            notifyDataSetChanged();
        }


        @Override
        public CustomRecyclerViewAdapter.CustomRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with a null parent, so the layout's root parameters are not applied to the
            // cell.
            CustomRecyclerViewHolder holder = new CustomRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publishfragment, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(CustomRecyclerViewHolder holder, final int i) {
            // An empty list only happens here when a non-"0" status forces one cell. That cell
            // then just shows the overlay.
            if (list.size() != 0) {
                final MyPublishParams.QuestionBean.ImagesBean imagesBean = list.get(i);
                if (imagesBean != null) {
                    // Both branches load the "M" image with the same error fallback. Status "0"
                    // hides the bj overlay, and any other status shows it over the image.
                    if (status.equals("0")) {
                        holder.bj.setVisibility(View.GONE);

                        Glide.with(context).load(imagesBean.getImages().getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    } else {
                        holder.bj.setVisibility(View.VISIBLE);
                        Glide.with(context).load(imagesBean.getImages().getM()).error(R.mipmap.default_load_img2x).into(holder.iv);
                    }


                }
            } else {
                holder.bj.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public int getItemCount() {
            // Status "0" gives the list size, because the inner ternary returns list.size() in
            // both branches. Any other status gives exactly one cell. For example, status "1" with
            // 3 images shows only the first image under the overlay.
            return status.equals("0") ? list.size() == 0 ? 0 : list.size() : 1;
        }


        //必不可少的viewholder
        class CustomRecyclerViewHolder extends RecyclerView.ViewHolder {

            /**
             * iv shows the image and bj is the overlay drawn for non-"0" status. Tapping either
             * one reports the same position.
             */
            ImageView iv;
            ImageView bj;

            public CustomRecyclerViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv);
                bj = (ImageView) itemView.findViewById(R.id.bj);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is
                        // being removed when the tap arrives.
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
     * Cached child views of the full entry layout, stored in the row's tag so recycled rows skip
     * findViewById.
     */
    class MainListViewHolder {
        TextView tvInfoType;
        TextView tvPuishInfo;
        TextView tvInfoFrom;
        TextView tvNum;
        TextView tv_time;
        LinearLayout itemLl;
        TextView tvUserType;
        ImageView ivAvatar;
        RelativeLayout rlVideo;
        ImageView ivVideoImg;
        ImageView ivVideoPlay;
        TextView tvVideoTime;
        /**
         * The grid that receives a new CustomRecyclerViewAdapter on every bind.
         */
        CustomRecyclerView llPictureLayout;
    }

    //广告viewholder
    class GGHolder {
        /**
         * Child views of the item_guanggao layout, filled only in the type 1 branch of getView.
         */
        TextView gg_content;
        ImageView gg_iv;
        LinearLayout GG_item;
    }

}
