/*
 * Lets the user look up a question by the number typed into the search box and then request an
 * association with it. A search key press calls initData, which sends the number and the session
 * token to question/info. A successful reply goes to setData, which fills the hidden result card
 * with topic, text, author, avatar, user type and age. setData then shows either a picture grid
 * through ImgAdapter or a video preview. The card's button sends a second request to
 * question/assoc with the found id; on success an EventBus message is posted and the screen
 * closes.
 */
package com.obveren.radish.ui_new.fg_me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.Questionparams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.media.LookPhotoActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.MyTextUtil;
import com.obveren.radish.utils.TimesUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class MyRelatedSearchActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.tv_status)
    TextView status;
    @BindView(R.id.tv_user_type)
    TextView userType;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_content)
    TextView content;
    @BindView(R.id.tv_topic)
    TextView topic;
    @BindView(R.id.tv_from)
    TextView from;
    @BindView(R.id.tv_delete)
    TextView delete;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.ll_item)
    LinearLayout itemLL;
    @BindView(R.id.ll_user)
    LinearLayout userLL;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rv_pic)
    EasyRecylerView recylerView;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;

    /**
     * Text of the search box at the last search attempt; initData stores it before checking it, so
     * it may hold an empty string.
     */
    private String search;

    @Override
    protected int setLayoutId() {
        // This layout must contain every id bound in the fields above, because a missing id makes
        // binding throw.
        return R.layout.activity_related_search;

    }

    @Override
    public void initVariables() {
        // Keeps the keyboard hidden when the screen opens, even though it holds a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void initViews() {
        // Fills every @BindView field; it must come before the toolbar title and the listener
        // setup below, which use those fields.
        ButterKnife.bind(this);
        toolbarTitle.setText("新增关联信息");
        //返回按钮
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // The result card stays hidden until setData shows it after a successful search.
        itemLL.setVisibility(View.GONE);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or a hardware Enter key; event may
                // be null, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    initData();
                    // Returning true marks the action as handled, so the editor does not process
                    // it further.
                    return true;
                }
                // Any other action falls through to the editor's default handling.
                return false;
            }
        });

    }

    private void initData() {
        search = searchEt.getText().toString();
        // Null or empty input stops here with a toast and no request.
        if (MyTextUtil.isNullOrEmpty(search)) {
            showToast("请输入搜索编号");
        } else {

            // The request body carries the session token and the typed number as the id.
            Questionparams params = new Questionparams();
            params.set_t(getToken());
            params.setId(search);
            // The loading dialog is dismissed in both callbacks, so it closes whether the request
            // succeeds or fails.
            DialogManager.showLoading(this);
            RookieHttpUtils.executePut(this, "question/info", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    // The reply is cast directly to Questionparams, and setData relies on its
                    // getInfo() being filled.
                    Questionparams result = (Questionparams) w;
                    setData(result);
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage);
                }
            });
        }
    }

    /**
     * 数据回显
     */
    private void setData(final Questionparams result) {
        // Each call rewrites the card's texts, visibility and click handlers, replacing whatever
        // the previous search result set.
        itemLL.setVisibility(View.VISIBLE);
        // The card's button is relabeled here and, at the end of this method, wired to the
        // association request.
        delete.setText("关联");
        String genre_name = result.getInfo().getGenre_name();
        // A null or empty genre name hides the topic label instead of showing it blank.
        if (genre_name == null || genre_name.equals("")) {
            topic.setVisibility(View.GONE);
        } else {
            topic.setText(result.getInfo().getGenre_name());
            topic.setVisibility(View.VISIBLE);
        }

        content.setText(result.getInfo().getContent());
        from.setText(result.getInfo().getUser_name());
        // Without an avatar object the default head image is loaded directly; with one, its s URL
        // is loaded, and a failed load also falls back to the head image.
        if (result.getInfo().getAvatar() != null) {
            Glide.with(this).load(result.getInfo().getAvatar().getS())
                    .placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(ivAvatar);
        } else {
            Glide.with(this).load(R.mipmap.head).into(ivAvatar);
        }
        // Maps user type codes: "0" personal, "1" volunteer, "2" organization; any other code is
        // shown as personal.
        if (result.getInfo().getUser_type().equals("0")) {
            userType.setText("个人");
        } else if (result.getInfo().getUser_type().equals("1")) {
            userType.setText("志愿者");
        } else if (result.getInfo().getUser_type().equals("2")) {
            userType.setText("机构");
        } else {
            userType.setText("个人");
        }

        time.setText(TimesUtils.getTimeAgo(result.getInfo().getCreate_time()));
        // The status label and the user row are always hidden on this screen.
        status.setVisibility(View.GONE);
        userLL.setVisibility(View.GONE);

        // Holds the subset of images that the grid will show.
        List<Questionparams.InfoBean.ImagesBean> list = new ArrayList<>();
        // Pictures take priority: the video block is considered only when the image list is empty.
        if (result.getInfo().getImages().size() == 0) {
            recylerView.setVisibility(View.GONE);
            // A null or empty video path hides the video block.
            if (result.getInfo().getVideo() != null && !result.getInfo().getVideo().equals("")) {
                rlVideo.setVisibility(View.VISIBLE);
                tvVideoTime.setVisibility(View.VISIBLE);
                // The duration is read off the main thread; if reading throws, "0" is kept and
                // formatted by TimesUtils.getTimeFromMS.
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        String s = "0";
                        try {
                            s = VideoUtils.getTimeFromMedia(result.getInfo().getVideo());
                        } catch (Exception e) {
                        }
                        return s;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);
                        String s = (String) o;
                        tvVideoTime.setText(TimesUtils.getTimeFromMS(s));

                    }
                }.execute();

                // Thumbnail extraction also runs in the background; on any exception the
                // placeholder resource is decoded and shown instead.
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = VideoImageUtils.getVideoImage(MyRelatedSearchActivity.this, result.getInfo().getVideo());
                        } catch (Exception e) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.default_load_img2x);
                        }
                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);
                        Bitmap bitmap = (Bitmap) o;
                        ivVideoImg.setImageBitmap(bitmap);

                    }
                }.execute();
                // The play icon and the whole video area both open the viewer with the same video
                // path.
                ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyRelatedSearchActivity.this, VideoViewerActivity.class);
                        intent.putExtra("videopath", result.getInfo().getVideo());
                        startActivity(intent);
                    }
                });
                rlVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MyRelatedSearchActivity.this, VideoViewerActivity.class);
                        intent.putExtra("videopath", result.getInfo().getVideo());
                        startActivity(intent);
                    }
                });
            } else {
                rlVideo.setVisibility(View.GONE);
            }
        } else {
            recylerView.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            // Status "0" shows up to three images: 5 images give the first 3, while 2 images give
            // both.
            if (result.getInfo().getStatus().equals("0")) {
                if (result.getInfo().getImages().size() < 3) {
                    // Here the grid shares the result's own list rather than a copy.
                    list = result.getInfo().getImages();
                } else {
                    list.add(result.getInfo().getImages().get(0));
                    list.add(result.getInfo().getImages().get(1));
                    list.add(result.getInfo().getImages().get(2));
                }
                ImgAdapter adapter = new ImgAdapter(list, result.getInfo().getStatus());
                // Three columns, so this branch fills at most one row.
                recylerView.setLayoutManager(new GridLayoutManager(this, 3));
                recylerView.setAdapter(adapter);
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int pos) {
                        // pos is the tapped tile's index. The viewer receives every image, so
                        // tapping the third tile of five opens it at index 2 of the full list.
                        Intent intent = new Intent(MyRelatedSearchActivity.this, LookPhotoActivity.class);
                        intent.putExtra("position", pos);
                        intent.putExtra("status", "0");
                        intent.putExtra("f_g_id", result.getInfo().getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        // Collects the b URL of every image in the result, in order, not just the
                        // ones shown in the grid.
                        if (result.getInfo().getImages().size() != 0) {
                            for (int i = 0; i < result.getInfo().getImages().size() + 1; i++) {
                                if (i < result.getInfo().getImages().size()) {
                                    Questionparams.InfoBean.ImagesBean b = result.getInfo().getImages().get(i);
                                    list.add(b.getImage().getB());
                                }
                            }
                        } else if (result.getInfo().getStatus().equals("0")) {

                        } else {
                            String URL = "http://img1.photos.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg";
                            list.add(URL);
                        }
                        // ArrayList is Serializable, so the cast lets the list travel in the
                        // bundle.
                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            } else {
                // Any other status shows only the first image, but a tap still passes every image
                // to the viewer.
                list.add(result.getInfo().getImages().get(0));
                ImgAdapter adapter = new ImgAdapter(list, result.getInfo().getStatus());
                recylerView.setLayoutManager(new GridLayoutManager(this, 3));
                recylerView.setAdapter(adapter);
                adapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int pos) {
                        // The viewer is set up the same way as above, with the status extra fixed
                        // to "0".
                        Intent intent = new Intent(MyRelatedSearchActivity.this, LookPhotoActivity.class);
                        intent.putExtra("position", pos);
                        intent.putExtra("status", "0");
                        intent.putExtra("f_g_id", result.getInfo().getF_g_id());
                        Bundle bundle = new Bundle();
                        List<String> list = new ArrayList<>();
                        if (result.getInfo().getImages().size() != 0) {
                            for (int i = 0; i < result.getInfo().getImages().size() + 1; i++) {
                                if (i < result.getInfo().getImages().size()) {
                                    Questionparams.InfoBean.ImagesBean b = result.getInfo().getImages().get(i);
                                    list.add(b.getImage().getB());
                                }
                            }
                        } else if (result.getInfo().getStatus().equals("0")) {

                        } else {
                            String URL = "http://img1.photos.example/app/images/47d6dc0890ad5039fe11e9b51675b9be/3.jpg";
                            list.add(URL);
                        }
                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        }

        // The association request uses the id from the returned info, not the typed search text.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Questionparams params = new Questionparams();
                params.set_t(getToken());
                params.setId(result.getInfo().getId());
                DialogManager.showLoading(MyRelatedSearchActivity.this);
                RookieHttpUtils.executePut(MyRelatedSearchActivity.this, "question/assoc", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        DialogManager.dimissDialog();
                        // Posts a plain string event, which reaches subscribers to String events
                        // on the default bus.
                        EventBus.getDefault().post("关联成功，刷新数据...");
                        // The screen closes only on success; on failure the toast shows and the
                        // result card stays.
                        finish();
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        DialogManager.dimissDialog();
                        showToast(failedMessage);
                    }
                });
            }
        });


    }


    /**
     * Nothing is loaded on start; all data comes from user searches.
     */
    @Override
    public void loadData() {
    }

    /**
     * Grid adapter for the result images; it holds the list it is given and reports taps through
     * onClickLisener.
     */
    public class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ImgHolder> {
        private List<Questionparams.InfoBean.ImagesBean> imgList;
        /**
         * Must be set before any tile is tapped, because the holders call it without a null check.
         */
        private OnClickLisener onClickLisener;
        private String status;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public ImgAdapter(List<Questionparams.InfoBean.ImagesBean> imgs, String status) {
            this.imgList = imgs;
            this.status = status;
        }

        @Override
        public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each tile inflates the shared publish-image layout with the activity as context.
            return new ImgHolder(LayoutInflater.from(MyRelatedSearchActivity.this).inflate(R.layout.item_rv_my_publish_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ImgHolder holder, int position) {
            // The blur overlay is hidden on every tile.
            holder.bg_blur.setVisibility(View.GONE);
            // Tiles load the m URL of each image, while the viewer is handed b URLs.
            Glide.with(MyRelatedSearchActivity.this).load(imgList.get(position).getImage().getM()).error(R.mipmap.default_load_img2x).placeholder(R.mipmap.default_load_img2x).into(holder.img);

        }

        @Override
        public int getItemCount() {
            // Size of the list given at construction, so it is at most 3 in this screen.
            return imgList.size();
        }

        class ImgHolder extends RecyclerView.ViewHolder {
            ImageView img;
            ImageView bg_blur;

            public ImgHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.iv_img);
                bg_blur = (ImageView) itemView.findViewById(R.id.bg_blur);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the tile's current index, which the activity
                        // passes on as the viewer's start position.
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
                // The overlay forwards taps the same way, although it is hidden at bind time.
                bg_blur.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }

    }


}
