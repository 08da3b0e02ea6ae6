/*
 * Edits an already posted entry: it loads the entry by id from "question/info", fills the form and
 * media grid, lets the user change text, contacts, type, area, places, item class, police note and
 * images or video, then saves through "passport/editquestion". Image state lives in parallel lists
 * indexed by grid slot: datas (what is shown now), datasSelected (each slot's starting version),
 * uriArrayList, bitmapList and bitmapSelectList. With images, a save runs nextStep, uploadImage,
 * the uploadIMGEdit chain, handler message 3, the uploadIMGAll chain, message 2 and FaBu(256),
 * while isLoad ignores repeat taps. The static type field switches both the activity and its grid
 * adapter between image and video mode.
 */
package com.obveren.radish.ui.publish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.QuYuBean;
import com.obveren.radish.entity.params.FaBuParams;
import com.obveren.radish.entity.params.PhotoParams;
import com.obveren.radish.entity.params.Questionparams;
import com.obveren.radish.entity.params.VideoParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.message.VideoRecordingActivity;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui_new.common.SelectCityActivity;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;
import com.obveren.radish.ui_new.fg_publish.MechanisSelectActivity;
import com.obveren.radish.ui_new.media.PhotoSelectActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.BitmapUriUtils;
import com.obveren.radish.utils.EditPublishPhotoActivity;
import com.obveren.radish.utils.pictureselection.PrivilegeManagementUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.FileUtil;
import me.pingwei.rookielib.utils.LoggerUtils;

public class UpdateNewsActivity extends CustomBaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release;
    }

    /**
     * Id of the entry being edited, read from the launching intent. It is sent to "question/info"
     * to load the entry and to "passport/editquestion" so the save targets the same entry, and it
     * is handed back to PublishDetailsActivity after a successful save.
     */
    private String id;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.tv_area_publish)
    public TextView tvPublishArea;
    @BindView(R.id.tv_site_publish)
    public TextView tvPublishSite;
    @BindView(R.id.tv_site_publish_second)
    TextView tvPublishSiteSecond;
    @BindView(R.id.lineview_publish_Relat)
    View relatView;
    @BindView(R.id.et_relat)
    TextView et_relat;
    @BindView(R.id.RelatLayout)
    RelativeLayout RelatLayout;
    /**
     * Sent as assoc_id. initData seeds it from the loaded entry's assoc phone, and a choice made
     * in MechanisSelectActivity (held in mechanisPhone) replaces it at save time; FaBu and
     * FaBuVideoUrl send an empty string when it is null.
     */
    String assoc_id;
    @BindView(R.id.id_lx)
    View id_lx;
    @BindView(R.id.iv_area_arrow)
    ImageView ivAreaArrow;
    @BindView(R.id.iv_site_arrow)
    ImageView ivSiteArrow;
    @BindView(R.id.rl_publis_area)
    RelativeLayout rlPublisArea;
    @BindView(R.id.rl_publish_place)
    RelativeLayout rlPublishPlace;
    @BindView(R.id.rl_publish_place_second)
    RelativeLayout rlPublishPlaceSecond;
    @BindView(R.id.line_view_second)
    View lineViewSecond;
    /**
     * 物品类型
     */
    @BindView(R.id.rl_publish_type)
    RelativeLayout rlPublishType;
    @BindView(R.id.tv_type_label)
    TextView tvTypeLabel;
    @BindView(R.id.iv_type_arrow)
    ImageView ivTypeArrow;

    /**
     * Opens the city picker; its result comes back in onActivityResult under PUBLISH_INTENT and is
     * applied by processAreaData.
     */
    private void chooseArea() {
        Intent intent = new Intent(this, SelectCityActivity.class);
        startActivityForResult(intent, PUBLISH_INTENT);
    }


    private MyViewAdapter adapter;
    @BindView(R.id.add_certificate_photos)
    EasyRecylerView addCertificatePhotos;
    private final int PUBLISH_INTENT = 256;

    /**
     * Paths or URLs the grid shows now, in slot order: server URLs from initData, local files from
     * picks and edits, or a single video path in video mode. Each index is kept in step with
     * datasSelected and uriArrayList by the delete, pick and edit handlers.
     */
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Bytes for each current datas slot, rebuilt by uploadImage; uploadIMGAll reads it in image
     * mode and uploadVideo sends only element 0 in video mode.
     */
    private List<byte[]> paramsImageByte = new ArrayList<>();

    private int count = 0;

    /**
     * True while a save is in flight, so repeat taps on the publish button start nothing.
     * Validation failures, upload failures and the final save callbacks set it back to false.
     */
    private boolean isLoad = false;

    /**
     * File name handed to the camera by takePicture and read back under REQUEST_TAKE_PICTURE to
     * find the captured image.
     */
    private String tempName = "";

    /**
     * Upload results in upload order; FaBu joins their ids into the images parameter. uploadImage
     * clears it, so a retried save starts from an empty list.
     */
    private List<PhotoParams> list = new ArrayList<>();
    /**
     * Results of the first upload pass only (uploadIMGEdit), added in slot order so it lines up
     * with datas; uploadIMGAll reads listEdit.get(index).getId() as the parent for an edited slot.
     */
    private List<PhotoParams> listEdit = new ArrayList<>();
    private ArrayList<String> datasAll = new ArrayList<>();

    /**
     * Parallel to datas, holding each slot's starting version: the server URL, or the downsampled
     * copy of a fresh pick. Editing an existing slot changes only datas, so datas.get(i) differing
     * from datasSelected.get(i) is what marks slot i as edited for both upload passes.
     */
    private ArrayList<String> datasSelected = new ArrayList<>();

    /**
     * Bytes for each datasSelected slot, uploaded first by uploadIMGEdit.
     */
    private List<byte[]> paramsImageByteEdit = new ArrayList<>();
    /**
     * Raw paths returned by PhotoSelectActivity for the latest pick.
     */
    private ArrayList<String> listList = new ArrayList<>();
    /**
     * Server ids of the loaded images, filled by initData in the same order as datas.
     */
    private List<String> idlist = new ArrayList<>();
    /**
     * True while the loaded entry's server video is still the chosen media; with an empty image
     * grid the publish button then resends that URL through FaBuVideoUrl instead of uploading
     * anything. Deleting the video sets it back to false.
     */
    private boolean isVideoUrl = false;
    private String userType;
    private static final int PICK_PHOTO = 1;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;

    @BindView(R.id.icon_delete)
    ImageView ivVideoDelete;

    private static final int DELETE_PHOTO = 2;

    private static final String PHOTOS = "photos";

    /**
     * Holds PhotoSelectActivity.IMAGE_TYPE or VIDEO_TYPE. Because it is static, the static
     * MyViewAdapter reads it directly, and its value is shared by every instance of this activity;
     * it decides grid rendering, what a slot tap does, which branch uploadImage takes and whether
     * FaBu sends images or a video.
     */
    private static String type;

    private String userid;
    private String status;
    //公告的内容输入框-----修改数据用
    @BindView(R.id.et_publish_announcement)
    EditText releaseAnnouncementEditText;
    //联系人的输入框-----修改数据用
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    //联系人电话输入框-----修改数据用
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.tv_publish_announcement_number)
    TextView releaseAnnouncementNumber;
    /**
     * Entry loaded by initData; the save path reads its video URL when the server video is kept,
     * so it expects the load to have finished.
     */
    private Questionparams.InfoBean info;
    /**
     * Category ids sent as f_g_id (oneid) and g_id (twoid); seeded from the loaded entry and
     * replaced when getData receives a QuYuBean event.
     */
    private String oneid;
    private String twoid;
    private String cityName;
    /**
     * Passed to both place pickers so they list places for the chosen city.
     */
    private String cityCode;
    private String areaName;
    /**
     * Sent as code; processAreaData sets it to cityCode when the picker returns no area.
     */
    private String areaCode;
    private static final int REQUEST_TAKE_PICTURE = 0;
    private static final int REQUEST_TAKE_VIDEO = 3333;
    private static final int REQUEST_SECOND_SITE = 1111;
    /**
     * animation, popupView and popupWindow are built once by showpopWindow and reused on later
     * opens.
     */
    private TranslateAnimation animation;
    private View popupView;
    private PopupWindow popupWindow;
    /**
     * Current length of the announcement text, kept by its TextWatcher; the publish button refuses
     * to save when it is above 500.
     */
    private int num;
    @BindView(R.id.tv_site_lx)
    TextView tv_site_lx;
    @BindView(R.id.rl_publish_lx)
    RelativeLayout rl_publish_lx;

    @BindView(R.id.rl_publish_police)
    RelativeLayout policeRL;
    /**
     * Note for the police, taken from the loaded entry's q_remark or from MsgToPoliceActivity;
     * sent as q_remark only when non-null, and also stored in Remember under
     * remember_publish_msg_police.
     */
    private String msgPolice;
    private static final int REQUEST_EDIT_PHOTO = 2222;
    private static final int REQUEST_MSG_POLICE = 4444;
    @BindView(R.id.tv_publish_police)
    TextView policeTv;

    @BindView(R.id.tv_publish_remark_number)
    TextView tvRemarkNum;
    @BindView(R.id.et_publish_remark)
    EditText etPublishRemark;
    private int remarkNum;

    /**
     * Fetches the signed-in user's profile from "passport/center" and fills contact name and
     * number, preferring the organisation phone when it is non-empty. initData sets the same two
     * fields from the entry, so whichever response arrives later decides what is shown. A failed
     * request is ignored and the fields keep their current text.
     */
    private void initInfo() {
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GetUserInfoParams bean = (GetUserInfoParams) w;
                etContactsName.setText(bean.getInfo().getName());
                if (bean.getInfo().getOrg_tel() != null && !bean.getInfo().getOrg_tel().equals("")) {
                    etContactNumber.setText(bean.getInfo().getOrg_tel());
                } else {
                    etContactNumber.setText(bean.getInfo().getPhone());
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
    }

    @Override
    public void initVariables() {
        // Reads the extras the caller must supply: the entry id to load, plus userid and status,
        // which are only passed on to PublishDetailsActivity after a successful save.
        Intent intent = getIntent();
        //获得点击listview状态
        id = intent.getStringExtra("id");
        userid = intent.getStringExtra("userid");
        status = intent.getStringExtra("status");
    }

    @Override
    public void initViews() {
        // Binding must come first: every @BindView field used below, and the callbacks of initInfo
        // and initData, refer to these views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; while registered, getData receives QuYuBean
        // events from the type picker.
        EventBus.getDefault().register(this);// 订阅
        toolbarTitle.setText("修改信息");
        btnPublish.setText("修改");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        // Starts in image mode; initData switches to video mode when the loaded entry has a video.
        type = PhotoSelectActivity.IMAGE_TYPE;

        initInfo();
        // initData's success callback calls adapter.addData, so it relies on the adapter assigned
        // just below existing by the time the response is handled.
        initData();


        adapter = new MyViewAdapter(this);

        // Four columns per row; with at most 8 photos plus the add tile the grid spans three rows.
        addCertificatePhotos.setLayoutManager(new GridLayoutManager(this, 4));
        addCertificatePhotos.setAdapter(adapter);
        if (uriArrayList == null) {
            for (int i = 0; i < datas.size(); i++) {
                uriArrayList.add(Uri.parse(datas.get(i)));
            }
        }
        // datas, datasSelected and uriArrayList are trimmed at the same index so they stay
        // aligned. bitmapList and bitmapSelectList are each trimmed only when they hold that index.
        adapter.setOnIvDeleteListener(new MyViewAdapter.OnIvDeleteListener() {
            @Override
            public void onDelete(int position) {
                datas.remove(position);
                datasSelected.remove(position);
                uriArrayList.remove(position);
                adapter.clear();
                adapter.addData(datas);
                if (position <= bitmapList.size() - 1) {
                    bitmapList.remove(position);
                }
                if (position <= bitmapSelectList.size() - 1) {
                    bitmapSelectList.remove(position);
                }
                // Any delete returns to image mode, and an emptied grid sets flag true, which
                // chooseAddImages passes to the picker as isSelectedVideo.
                type = PhotoSelectActivity.IMAGE_TYPE;
                if (datas.size() == 0) {
                    Remember.putBoolean("flag", true);
                }
            }
        });

        // Handles a tap on a grid slot. In image mode the last slot is the add tile and opens the
        // camera/album chooser, e.g. 3 photos give 4 items and a tap on position 3 calls
        // changeStorePicture(3). Once the count is 9 the last slot is either the hidden add tile
        // (8 photos) or a ninth photo, so a tap there opens the editor like any other slot. In
        // video mode every tap plays datas.get(0).
        adapter.setOnClickLisener(new OnClickLisener() {
            @Override
            public void onClick(int position) {
                if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
                    if (position == adapter.getItemCount() - 1) {
                        if (adapter.getItemCount() == 9) {
                            imageBrowerNew(position, uriArrayList, datas, "false");
                        } else {
                            changeStorePicture(position);
                        }
                    } else {
                        imageBrowerNew(position, uriArrayList, datas, "false");
                    }
                } else {
                    Intent intent = new Intent(UpdateNewsActivity.this, VideoViewerActivity.class);
                    intent.putExtra("videopath", datas.get(0));
                    startActivity(intent);
                }
            }
        });

        // Dropping the video returns to an empty image grid: all three slot lists are cleared,
        // flag is set so the picker may offer video again, and isVideoUrl is cleared so a save no
        // longer resends the server video URL.
        ivVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = PhotoSelectActivity.IMAGE_TYPE;
                Remember.putBoolean("flag", true);
                rlVideo.setVisibility(View.GONE);
                datas.clear();
                datasSelected.clear();
                uriArrayList.clear();
                adapter.clear();
                addCertificatePhotos.setVisibility(View.VISIBLE);
                isVideoUrl = false;
            }
        });


        // Plays datas.get(0); when the loaded entry has a server video, initData replaces this
        // listener with one that plays that URL.
        ivVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdateNewsActivity.this, VideoViewerActivity.class);
                intent.putExtra("videopath", datas.get(0));
                startActivity(intent);
            }
        });

        ivVideoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        /**
         * 输入的公告内容监听
         */
        releaseAnnouncementEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // From 500 characters on the counter turns red and a toast appears, but the text
                // is not cut. num is stored for the publish check, which accepts exactly 500
                // characters and refuses 501.
                if (charSequence.length() < 500) {
                    releaseAnnouncementNumber.setText(charSequence.length() + "/500");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    showToast("字数不能超过500字");
                    releaseAnnouncementNumber.setText(charSequence.length() + "/500");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#ce2e29"));
                }
                num = charSequence.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etPublishRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Same counter rules as the announcement field, applied to the remark text.
                if (s.length() < 500) {
                    tvRemarkNum.setText(s.length() + "/500");
                    tvRemarkNum.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    showToast("字数不能超过500字");
                    tvRemarkNum.setText(s.length() + "/500");
                    tvRemarkNum.setTextColor(Color.parseColor("#ce2e29"));
                }
                remarkNum = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    /**
     * Loads the entry by id and copies it into the form and the shared state, dismissing the
     * loading dialog in either callback. Each image's m URL goes into datas, datasSelected and
     * uriArrayList at the same index and its id into idlist; networkTask then decodes them on a
     * background thread, so bitmapList and bitmapSelectList fill in later, after the grid is
     * already showing the URLs.
     */
    private void initData() {
        DialogManager.showLoading(this);
        Questionparams params = new Questionparams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(this, "question/info", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                Questionparams result = (Questionparams) w;

                info = result.getInfo();

                releaseAnnouncementEditText.setText(info.getContent());
                etContactsName.setText(info.getName());
                etContactNumber.setText(info.getPhone());
                tvTypeLabel.setText(info.getG_name());
                // A type label containing "认人" or "认领" shows the relation row, then hides it again
                // when the entry has no assoc name. The item-class row is made visible in every
                // branch here; only labels containing "认领" also restore its text and tag from
                // is_rich.
                if (info.getG_name().contains("认人") || info.getG_name().contains("认领")) {

                    RelatLayout.setVisibility(View.VISIBLE);
                    relatView.setVisibility(View.VISIBLE);
                    if (info.getAssoc() != null && info.getAssoc().getName() != null) {
                        et_relat.setText(info.getAssoc().getName());
                    } else {
                        RelatLayout.setVisibility(View.GONE);
                        relatView.setVisibility(View.GONE);
                    }
                    if (info.getG_name().contains("认领")) {
                        id_lx.setVisibility(View.VISIBLE);
                        rl_publish_lx.setVisibility(View.VISIBLE);
                        // is_rich values "0" to "3" map to the same labels and tags the popup
                        // uses, so an unchanged entry is sent back with its original code. Any
                        // other value leaves the label and tag as they were.
                        if (info.getIs_rich().equals("0")) {
                            tv_site_lx.setText("一般物品");
                            tv_site_lx.setTag("0");
                        } else if (info.getIs_rich().equals("1")) {
                            tv_site_lx.setText("贵重物品");
                            tv_site_lx.setTag("1");
                        } else if (info.getIs_rich().equals("2")) {
                            tv_site_lx.setText("生鲜物品");
                            tv_site_lx.setTag("2");
                        } else if (info.getIs_rich().equals("3")) {
                            tv_site_lx.setText("可疑物品");
                            tv_site_lx.setTag("3");
                        }
                    } else {
                        id_lx.setVisibility(View.VISIBLE);
                        rl_publish_lx.setVisibility(View.VISIBLE);
                    }

                } else {
                    RelatLayout.setVisibility(View.GONE);
                    relatView.setVisibility(View.GONE);
                    id_lx.setVisibility(View.VISIBLE);
                    rl_publish_lx.setVisibility(View.VISIBLE);
                }
                // The area label is "city area" with a space, and the stored names and codes are
                // copied so FaBu sends the loaded area code until the user picks a new area.
                tvPublishArea.setText(info.getCity() + " " + info.getArea());
                tvPublishSite.setText(info.getS_name());
                assoc_id = info.getAssoc() != null ? info.getAssoc().getPhone() : null;

                provinceName = info.getProvince();
                provinceCode = info.getUpdate_province();
                cityName = info.getCity();
                cityCode = info.getUpdate_city();
                areaName = info.getArea();
                areaCode = info.getUpdate_area();

                // A loaded note marks the police row "已填" and is stored in Remember, the same
                // handling as a note returned from MsgToPoliceActivity.
                msgPolice = info.getQ_remark();
                if (msgPolice != null) {
                    Remember.putString("remember_publish_msg_police", msgPolice);
                    policeTv.setText("已填");
                    policeTv.setVisibility(View.VISIBLE);
                }

                // The second place row is shown only when the entry has a non-empty second site
                // name; otherwise it keeps its layout visibility.
                if (info.getSite_two_name() != null && !info.getSite_two_name().equals("")) {
                    tvPublishSiteSecond.setText(info.getSite_two_name());
                    rlPublishPlaceSecond.setVisibility(View.VISIBLE);
                    lineViewSecond.setVisibility(View.VISIBLE);
                }
                addCertificatePhotos.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));

                // A non-empty video URL switches to video mode: the grid is hidden, the video
                // panel shown and isVideoUrl set. The thumbnail is produced from the URL in an
                // AsyncTask and placed in ivVideoImg when it finishes.
                if (info.getVideo() != null && !info.getVideo().equals("")) {
                    addCertificatePhotos.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                    type = PhotoSelectActivity.VIDEO_TYPE;
                    isVideoUrl = true;
                    new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] objects) {
                            Bitmap bitmap = VideoImageUtils.getVideoImage(UpdateNewsActivity.this, info.getVideo());
                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            Bitmap bitmap = (Bitmap) o;
                            ivVideoImg.setImageBitmap(bitmap);
                        }
                    }.execute();
                    ivVideoPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UpdateNewsActivity.this, VideoViewerActivity.class);
                            intent.putExtra("videopath", info.getVideo());
                            startActivity(intent);
                        }
                    });
                } else {
                   type = PhotoSelectActivity.IMAGE_TYPE;
                    addCertificatePhotos.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                }
                List<Questionparams.InfoBean.ImagesBean> images = info.getImages();
                for (int i = 0; i < images.size(); i++) {
                    Questionparams.InfoBean.ImagesBean imagesBean = images.get(i);
                    Questionparams.InfoBean.ImagesBean.ImageBean image = imagesBean.getImage();
                    String m = image.getM();
                    datas.add(m);
                    datasSelected.add(m);
                    idlist.add(imagesBean.getId());
                    uriArrayList.add(Uri.parse(m));
                }
                // With server images present, flag is stored as false; chooseAddImages passes it
                // to PhotoSelectActivity as isSelectedVideo.
                if (!datas.isEmpty()) {
                    Remember.putBoolean("flag", false);
                }
                // networkTask reads datas and datasSelected, so it starts only after the loop
                // above has filled both.
                new Thread(networkTask).start();

                adapter.addData(datas);
               oneid = info.getF_g_id();
               twoid = info.getG_id();
                // The place id is kept so a save without a new place choice sends the loaded one
                // as s_id.
                changsuoID = info.getS_id();

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 取消订阅
    }

    @Override
    public void loadData() {

    }

    private String longitude;
    private String latitude;
    private String changsuoName;
    private String changsuoID;

    private String citySiteName;

    @OnClick({R.id.rl_publish_type, R.id.et_relat, R.id.rl_publis_area, R.id.rl_publish_place, R.id.rl_publish_lx, R.id.rl_publish_place_second, R.id.rl_publish_police, R.id.btn_publish})
    public void onClick(View view) {
        String realName = null;
        String phone = null;
        String quyu = null;
        String chansuo = null;
        String s1 = null;
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_publis_area:
                chooseArea();
                break;

            case R.id.rl_publish_type:
            // Not started for a result; within this class tvTypeLabel, oneid and twoid are updated
            // afterwards only by getData, from a QuYuBean event.
            Intent intent1 = new Intent(this, GenreOneListActivity.class);
                startActivity(intent1);
                break;

            case R.id.et_relat:
                Intent intent2 = new Intent(this, MechanisSelectActivity.class);
                startActivityForResult(intent2, SELECT_MECHANIS);
                break;

            // Request code 100 returns the chosen place, handled in onActivityResult.
            case R.id.rl_publish_place:
                intent = new Intent(this, PlaceNoAllActivity.class);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("cityName", cityName);
                intent.putExtra("siteName", changsuoName);
                startActivityForResult(intent, 100);
                break;


            case R.id.rl_publish_lx:
                showpopWindow();
                break;
            case R.id.rl_publish_place_second:
                // The placeholder "请选择" in the area and place labels means nothing has been chosen
                // yet, so the second-place picker is refused until both are set.
                if (tvPublishArea.getText().toString().equals("请选择")) {
                    showToast("请先选择区域");
                    return;
                }
                if (tvPublishSite.getText().toString().equals("请选择")) {
                    showToast("请先选择场所");
                    return;
                }
                intent = new Intent(this, ChooseSecondSiteActivity.class);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("cityName", cityName);
                intent.putExtra("siteName", changsuoName);
                startActivityForResult(intent, REQUEST_SECOND_SITE);
                break;
            case R.id.rl_publish_police:
                intent = new Intent(this, MsgToPoliceActivity.class);
                startActivityForResult(intent, REQUEST_MSG_POLICE);
                break;
            case R.id.btn_publish:
                // With any path in datas, validation and upload go through nextStep, with isLoad
                // set first so taps during the upload are ignored. With an empty grid nothing
                // needs uploading: the same checks run here, plus a check on a visible second
                // place, and the entry is saved directly through FaBuVideoUrl when the server
                // video is kept, otherwise FaBu(257), which sends no images parameter.
                if (num <= 500) {
                    if (datas.size() != 0) {
                        if (!isLoad) {
                            isLoad = true;
                            nextStep();
                        }
                    } else {
                        realName = releaseAnnouncementEditText.getText().toString();
                        phone = etContactNumber.getText().toString();
                        quyu = tvPublishArea.getText().toString();
                        chansuo = tvPublishSite.getText().toString();
                        s1 = tvTypeLabel.getText().toString();
                        String secondPlace = tvPublishSiteSecond.getText().toString();
                        if (TextUtils.isEmpty(realName)) {
                            showToast("发布的信息不能为空");
                            isLoad = false;
                        } else if (TextUtils.isEmpty(etContactsName.getText().toString())) {
                            showToast("请输入联系人");
                            isLoad = false;
                        } else if (TextUtils.isEmpty(phone)) {
                            showToast("请输入电话号码");
                            isLoad = false;
                        } else if (mechanisPhone != null) {
                            // A newly chosen institution replaces assoc_id before saving; the
                            // checks below are the same as in the branch without one.
                            assoc_id = mechanisPhone;
                            if (s1.equals("请选择")){
                                showToast("请选择类型");
                                isLoad = false;
                            }else if (quyu.equals("请选择")) {
                                showToast("请选择区域");
                                isLoad = false;
                            } else if (chansuo.equals("请选择")) {
                                showToast("请输入场所");
                                isLoad = false;
                            } else if (rlPublishPlaceSecond.getVisibility() == View.VISIBLE && secondPlace.equals("请选择")) {
                                showToast("请选择二级场所");
                                isLoad = false;
                            } else {
                                if (!isLoad) {
                                    isLoad = true;
                                    // isVideoUrl with an empty grid means the loaded video was
                                    // kept, so its URL is resent without an upload.
                                    if (isVideoUrl) {
                                        FaBuVideoUrl(info.getVideo());
                                    } else {
                                        FaBu(257);
                                    }
                                }
                            }
                        } else {
                            if (s1.equals("请选择")){
                                showToast("请选择类型");
                                isLoad = false;
                            }else if (quyu.equals("请选择")) {
                                showToast("请选择区域");
                                isLoad = false;
                            } else if (chansuo.equals("请选择")) {
                                showToast("请输入场所");
                                isLoad = false;
                            } else if (rlPublishPlaceSecond.getVisibility() == View.VISIBLE && secondPlace.equals("请选择")) {
                                showToast("请选择二级场所");
                                isLoad = false;
                            } else {
                                if (!isLoad) {
                                    isLoad = true;
                                    if (isVideoUrl) {
                                        FaBuVideoUrl(info.getVideo());
                                    } else {
                                        FaBu(257);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    showToast("信息不能超过500字");
                }
                break;

        }
    }


    /**
     * Dims the window to 0.3 alpha and slides the item-class popup up from the bottom. The popup
     * is built on first use; each option sets tv_site_lx's label and tag, which FaBu sends as
     * is_rich, then dismisses, and the dismiss listener restores full brightness.
     */
    private void showpopWindow() {
        lightoff();
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.pop_wplb, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Moves from one parent height below its place (fromY 1) to its place over 200 ms,
            // accelerating, so the popup appears to rise from the bottom edge.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            popupView.findViewById(R.id.tv_pt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_site_lx.setText("一般物品");
                    tv_site_lx.setTag("0");
                    popupWindow.dismiss();
                }
            });
            popupView.findViewById(R.id.tv_gz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_site_lx.setText("贵重物品");
                    tv_site_lx.setTag("1");
                    popupWindow.dismiss();
                }
            });

            popupView.findViewById(R.id.tv_sx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_site_lx.setText("生鲜物品");
                    tv_site_lx.setTag("2");

                    popupWindow.dismiss();
                }
            });

            popupView.findViewById(R.id.tv_ky).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_site_lx.setText("可疑物品");
                    tv_site_lx.setTag("3");
                    popupWindow.dismiss();
                }
            });

        }
        // A popup already showing is closed before showAtLocation is called again.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupWindow.showAtLocation((View) findViewById(R.id.rl_publish_lx), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);

    }

    /**
     * 使手机边上恢复原亮度
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * 使手机边上灰暗
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }


    private String provinceName;
    private String provinceCode;

    /**
     * Applies the city picker's extras. When no area comes back the city itself serves as the
     * area: areaName becomes "" and areaCode takes cityCode, so FaBu sends the city code. The
     * label prefers citycityname; otherwise it shows the city name alone, or "city area" with a
     * space when an area exists. Example: cityname X, areaname null, citycityname empty gives the
     * label "X" and code equal to citycode.
     */
    private void processAreaData(Intent data) {
        if (data != null) {
            cityName = data.getStringExtra("cityname");
            cityCode = data.getStringExtra("citycode");
            areaName = data.getStringExtra("areaname");
            areaCode = data.getStringExtra("areacode");
            String citycityname = data.getStringExtra("citycityname");
            if (areaName == null) {
                areaName = "";
                areaCode = cityCode;
                if (citycityname != null && !citycityname.equals(""))
                    tvPublishArea.setText(citycityname);
                else
                    tvPublishArea.setText(cityName + areaName);
            } else {
                if (citycityname != null && !citycityname.equals(""))
                    tvPublishArea.setText(citycityname);
                else
                    tvPublishArea.setText(cityName + " " + areaName);
            }
        }
    }

    /**
     * Phone of the institution chosen in MechanisSelectActivity; it replaces assoc_id only when
     * the user saves.
     */
    private String mechanisPhone;//机构电话
    private final int SELECT_MECHANIS = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry an intent reach the blocks inside this test; the camera,
        // recording and police results further down are gated on RESULT_OK instead.
        if (data != null) {

            if (requestCode == SELECT_MECHANIS) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                et_relat.setText(name);
                mechanisPhone = phone;

            }

            // Picker result. type is taken from the picker, so this also switches the activity
            // between image and video mode.
            if (requestCode == PICK_PHOTO) {
                Remember.putBoolean("flag", false);
                type = data.getStringExtra(PhotoSelectActivity.TYPE);
                if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
                    listList = (ArrayList<String>) data.getSerializableExtra(PhotoSelectActivity.DATA);
                    List<String> newlist = new ArrayList<String>();
                    for (int i = 0; i < listList.size(); i++) {
                        String filePath = listList.get(i);
                        uriArrayList.add(Uri.parse("file://" + filePath));
                        Bitmap bitmap = decodeSampledBitmapFromResource(filePath, 250, 250);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                        File sss = FileUtil.getFile(System.currentTimeMillis() + ".png");
                        String absolutePath = sss.getAbsolutePath();
                        try {
                            FileOutputStream stream = new FileOutputStream(absolutePath);
                            stream.write(bos.toByteArray(), 0, bos.toByteArray().length);
                            stream.flush();
                            stream.close();
                            newlist.add(absolutePath);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // A single pick goes to the editor first: only datasSelected gets its
                    // downsampled path here, and the editor's REQUEST_EDIT_PHOTO result, opened
                    // with isOne set to the current count, appends the edited file to datas.
                    // Several picks skip the editor and reach datas and datasSelected through
                    // handler message 0.
                    if (listList.size() == 1) {
                        datasSelected.addAll(newlist);
                        imageBrowerNew(0, uriArrayList, listList, datas.size() + "");
                    } else {
                        Message message = new Message();
                        message.obj = newlist;
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                } else {
                    // In video mode the picked paths reach the grid through message 0, the first
                    // one becomes the thumbnail, and the grid is hidden in favour of the video
                    // panel.
                    listList = (ArrayList<String>) data.getSerializableExtra(PhotoSelectActivity.DATA);
                    Message message = new Message();
                    message.obj = listList;
                    message.what = 0;
                    handler.sendMessage(message);
                    Glide.with(this).load(listList.get(0)).into(ivVideoImg);
                    rlVideo.setVisibility(View.VISIBLE);
                    addCertificatePhotos.setVisibility(View.GONE);
                }
            }
            // A position extra removes that slot from
            // datasSelected and bitmapSelectList. datas is then replaced with the returned list,
            // and bitmapList is rebuilt to match it by index.
            if (requestCode == DELETE_PHOTO) {
                if (data.getStringExtra("position") != null && !data.getStringExtra("position").equals("")
                        && datasSelected.size() != 0) {
                    datasSelected.remove(Integer.parseInt((data.getStringExtra("position"))));
                    bitmapSelectList.remove(Integer.parseInt((data.getStringExtra("position"))));
                }
                datas.clear();
                datas.addAll(data.getStringArrayListExtra(PHOTOS));
                bitmapList.clear();
                for(int i = 0; i < data.getStringArrayListExtra(PHOTOS).size(); i++) {
                    bitmapList.add(BitmapFactory.decodeFile(data.getStringArrayListExtra(PHOTOS).get(i)));
                }
                adapter.clear();
                adapter.addData(datas);
                Remember.putBoolean("flag", true);
            }
            // City picker result; see processAreaData.
            if (requestCode == PUBLISH_INTENT) {
                processAreaData(data);
            }
            // Place picker result. A non-empty citySiteName fills the second place label at once
            // and is saved in Remember. The second place row is shown for any place except "其他场所";
            // hiding it also drops the second place check in the empty-grid save path, which tests
            // its visibility.
            if (requestCode == 100) {
                changsuoID = data.getStringExtra("id");
                changsuoName = data.getStringExtra("name");
                citySiteName = data.getStringExtra("citySiteName");
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                if (citySiteName != null && !citySiteName.equals("")) {
                    tvPublishSiteSecond.setText(citySiteName);
                    Remember.putString("remember_publish_site_two_name", citySiteName);
                }
                if (changsuoName != null) {
                    tvPublishSite.setText(changsuoName);
                    if (!changsuoName.equals("其他场所")) {
                        lineViewSecond.setVisibility(View.VISIBLE);
                        rlPublishPlaceSecond.setVisibility(View.VISIBLE);
                    } else {
                        lineViewSecond.setVisibility(View.GONE);
                        rlPublishPlaceSecond.setVisibility(View.GONE);
                    }
                }
            }

            // Second place result; longitude and latitude from here are sent with site_two.
            if (requestCode == REQUEST_SECOND_SITE && data != null) {
                citySiteName = data.getStringExtra("citySiteName");
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                tvPublishSiteSecond.setText(citySiteName);
            }

            /**
             * 编辑图片之后返回的数据
             */

            if (requestCode == REQUEST_EDIT_PHOTO && data != null) {
                // The edited file is downsampled and saved again as a timestamped PNG. isOne
                // "false" means an existing slot was edited: datas[position] is replaced in place
                // while datasSelected keeps the old entry, which is what marks the slot for the
                // upload passes, and bitmapList's entry is replaced when it has one. Any other
                // isOne value appends the new file to datas.
                String filePath = data.getStringExtra("filePath");
                int position = data.getIntExtra("position",0);
                String isOne = data.getStringExtra("isOne");
                Bitmap bitmap = decodeSampledBitmapFromResource(filePath, 250, 250);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                String absolutePath = FileUtil.getFile(System.currentTimeMillis() + ".png").getAbsolutePath();
                try {
                    FileOutputStream stream = new FileOutputStream(absolutePath);
                    stream.write(bos.toByteArray(), 0, bos.toByteArray().length);
                    stream.flush();
                    stream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (isOne.equals("false")) {
                    datas.remove(position);
                    datas.add(position, absolutePath);
                    if(position <= bitmapList.size() -1){
                        bitmapList.remove(position);
                        bitmapList.add(position, BitmapFactory.decodeFile(absolutePath));
                    }
                } else {
                    if(Integer.parseInt(isOne) == 0) {
                        datas.add(absolutePath);
                    } else {
                        datas.add(absolutePath);
                    }
                }
                // Nothing in this class adds to datasAll, so this call appends nothing and only
                // rebuilds the grid from datas when datas holds 8 or fewer entries.
                setImages2Local(datasAll);
            }
        }
        if (resultCode == RESULT_OK) {
            // The camera wrote its full-size image to the file named by tempName. A 250 px-sampled
            // PNG copy is saved, its path added only to datasSelected, and the editor opened on
            // the last URI with isOne set to the current count, so the edited file is appended to
            // datas on return.
            if (requestCode == REQUEST_TAKE_PICTURE) {
                Remember.putBoolean("flag", false);
                File temp = FileUtil.getFile(tempName);
                Bitmap bitmap = decodeSampledBitmapFromResource(temp.getAbsolutePath(), 250, 250);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                String absolutePath = FileUtil.getFile(System.currentTimeMillis() + ".png").getAbsolutePath();
                try {
                    FileOutputStream stream = new FileOutputStream(absolutePath);
                    stream.write(bos.toByteArray(), 0, bos.toByteArray().length);
                    stream.flush();
                    stream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                uriArrayList.add(Uri.fromFile(temp));
                datasSelected.add(absolutePath);
                imageBrowerNew(uriArrayList.size() - 1, uriArrayList, datasSelected, datas.size() + "");
            }

            // A recorded video replaces the whole grid: datas holds just its path and type
            // switches to video; datasSelected has the path appended rather than replaced.
            if (requestCode == REQUEST_TAKE_VIDEO) {
                String videoPath = data.getStringExtra("video_path");
                datas.clear();
                datas.add(videoPath);
                adapter.clear();
                adapter.addData(datas);
                type = PhotoSelectActivity.VIDEO_TYPE;
                datasSelected.add(videoPath);
                Glide.with(this).load(videoPath).into(ivVideoImg);
                rlVideo.setVisibility(View.VISIBLE);
                addCertificatePhotos.setVisibility(View.GONE);
            }

            // A returned police note marks the row "已填" and is saved in Remember; a null note
            // leaves the previous one in place.
            if (requestCode == REQUEST_MSG_POLICE) {
                msgPolice = data.getStringExtra("msgPolice");
                if (msgPolice != null) {
                    Remember.putString("remember_publish_msg_police", msgPolice);
                    policeTv.setText("已填");
                    policeTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Decoded bitmaps per datas slot, filled by networkTask through handler case 8 and kept in
     * step on delete and edit; uploadImage takes bytes from these for the first bitmapList.size()
     * slots and reads files for the rest.
     */
    List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    /**
     * Decoded bitmaps per datasSelected slot; uploadImage reads bitmapSelectList.get(i) for every
     * i below bitmapList.size(), so it must be at least as long as bitmapList.
     */
    List<Bitmap> bitmapSelectList = new ArrayList<Bitmap>();
    /**
     * Runs off the main thread and decodes each URL in list order into lists of its own. The
     * handler's case 8 adds them to bitmapSelectList and bitmapList on the main thread, the only
     * thread that changes those, so they line up with datasSelected and datas.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            List<Bitmap> decodedSelectList = new ArrayList<Bitmap>();
            List<Bitmap> decodedList = new ArrayList<Bitmap>();
            for(int i =0; i < datasSelected.size(); i++) {
                String imgUrl = datasSelected.get(i);
                Bitmap photoBmp = BitmapUriUtils.returnBitmap(imgUrl);
                decodedSelectList.add(photoBmp);
            }
            for(int i =0; i < datas.size(); i++) {
                String imgUrl = datas.get(i);
                Bitmap photoBmp = BitmapUriUtils.returnBitmap(imgUrl);
                decodedList.add(photoBmp);
            }
            Log.e("============","bitmapSelectList的size:"+decodedSelectList.size());
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("value","请求结果");
            data.putSerializable("bitmapList",(Serializable) decodedList);
            data.putSerializable("bitmapSelectList",(Serializable) decodedSelectList);
            msg.setData(data);
            msg.what=8;
            handler.sendMessage(msg);
        }
    };

    /**
     * URIs handed to EditPublishPhotoActivity as "uris": parsed server URLs for loaded images and
     * file URIs for picks and photos. As a field initializer it exists before initViews runs, even
     * though it is declared further down.
     */
    ArrayList<Uri> uriArrayList = new ArrayList<>();
    /**
     * Message codes: 0 appends a list of local paths to the grid, 2 runs the final FaBu(256)
     * submit after uploads, 3 starts the second image pass with paramsImageByte, and 8 adds the
     * bitmaps decoded by networkTask.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ArrayList<String> result = (ArrayList<String>) msg.obj;
                    setImages2Local(result);
                    break;
                case 2:
                    FaBu(256);
                    break;
                case 3:
                    uploadIMGAll(paramsImageByte, 0);
                    break;
                case 8:
                    // The decoded lists are appended, not swapped in, so bitmapList and
                    // bitmapSelectList line up with datas and datasSelected only if they were
                    // empty when networkTask started.
                    bitmapSelectList.addAll((List<Bitmap>) msg.getData().getSerializable("bitmapSelectList"));
                    bitmapList.addAll((List<Bitmap>) msg.getData().getSerializable("bitmapList"));
                    break;
            }
        }
    };

    /**
     * Picks a power-free sample factor as the smaller of the rounded height and width ratios,
     * staying 1 when the image already fits. Example: 1000 high by 800 wide with 250x250 gives
     * heightRatio round(4.0)=4 and widthRatio round(3.2)=3, so 3; BitmapFactory may then decode at
     * the next lower power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Two-pass decode: the first pass with inJustDecodeBounds only fills outWidth and outHeight
     * without allocating a bitmap, the second decodes at the computed inSampleSize. BitmapFactory
     * returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromResource(String res, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(res, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(res, options);
        return bitmap;
    }


    /**
     * Chooser for the add tile: camera, album, and video recording only when position is 0,
     * meaning the grid is empty. Each option starts its action and dismisses the dialog; touching
     * outside does not close it.
     */
    public void changeStorePicture(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view_Alert = LayoutInflater.from(this).inflate(R.layout.store_picture_choose_alert, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) view_Alert.findViewById(R.id.tv_titleName);
        TextView tvCamera = (TextView) view_Alert.findViewById(R.id.tv_camera);
        TextView tvAlbum = (TextView) view_Alert.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        TextView tvCameraVideo = (TextView) view_Alert.findViewById(R.id.tv_camera_video);
        View lineView = view_Alert.findViewById(R.id.lineview_video);
        tvTitle.setText("请选择");
        tvCamera.setText("拍  照");
        tvAlbum.setText("相  册");
        tvCameraVideo.setText("录视频");
        tvCancel.setText("取  消");
        if (position == 0) {
            tvCameraVideo.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            tvCameraVideo.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePicture();
                dialog.dismiss();
            }
        });

        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseAddImages();
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvCameraVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeVideo();
                dialog.dismiss();
            }
        });
    }

    /**
     * Names the capture file with a timestamp and asks the camera to write there through
     * EXTRA_OUTPUT; onActivityResult finds it again through tempName.
     */
    private void takePicture() {
        tempName = "radish_publish_" + System.currentTimeMillis() + ".png";
        File file = FileUtil.getFile(tempName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /**
     * The recording screen returns its file path as the "video_path" extra under
     * REQUEST_TAKE_VIDEO.
     */
    private void takeVideo() {
        Intent intent = new Intent(this, VideoRecordingActivity.class);
        startActivityForResult(intent, REQUEST_TAKE_VIDEO);
    }

    /**
     * Opens the photo editor on one entry. position indexes uris and urls; isOne "false" marks an
     * existing grid slot to replace, while any other value (the current datas size) makes the
     * returned file append. The edited file comes back under REQUEST_EDIT_PHOTO.
     */
    private void imageBrowerNew(int position, ArrayList<Uri> uris, ArrayList<String> urls, String isOne) {
        Intent intent = new Intent(this, EditPublishPhotoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("uris", uris);
        intent.putExtra("urls", urls);
        intent.putExtra("isOne", isOne);
        startActivityForResult(intent, REQUEST_EDIT_PHOTO);
    }

    /**
     * Both permission callbacks open the same picker. IMAGE_NUM is what is left of eight, e.g. 3
     * entries in datas allow 5 more picks, and the stored flag (default true) is passed as
     * isSelectedVideo.
     */
    private void chooseAddImages() {
        PrivilegeManagementUtils.setSDJurisdiction(this, new PrivilegeManagementUtils.OnSettingJurisdictionvListener() {
            @Override
            public void notOpen() {
                Intent intent = new Intent(UpdateNewsActivity.this, PhotoSelectActivity.class);
                boolean flag = Remember.getBoolean("flag", true);
                intent.putExtra("isSelectedVideo", flag);
                intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 8 - datas.size());
                startActivityForResult(intent, PICK_PHOTO);
            }
            @Override
            public void alreadyOpen() {
                Intent intent = new Intent(UpdateNewsActivity.this, PhotoSelectActivity.class);
                boolean flag = Remember.getBoolean("flag", true);
                intent.putExtra("isSelectedVideo", flag);
                intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 8 - datas.size());
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    /**
     * Appends result to both datas and datasSelected, so new entries start equal and count as
     * unedited, then rebuilds the adapter. The size test runs before the append and refuses only
     * when datas already holds more than 8.
     */
    private void setImages2Local(ArrayList<String> result) {
        if (datas.size() <= 8) {
            datas.addAll(result);
            datasSelected.addAll(result);
            adapter.clear();
            adapter.addData(datas);
            Log.e("---------", "data;;;;size:" + datas.size());
            addCertificatePhotos.setAdapter(adapter);
        } else {
            showToast("最多添加8张图片");
        }
    }

    String video_url;

    /**
     * Uploads element 0 of the list to "upload/video". On success the returned URL is kept in
     * video_url and message 2 runs FaBu(256), which puts it in the video field; a null result only
     * closes the dialog. isLoad is cleared on either outcome.
     */
    private void uploadVideo(List<byte[]> paramsImageByte) {
        VideoParams params = new VideoParams();
        params.set_t(getToken());
        params.setVideo(paramsImageByte.get(0));
        RookieHttpUtils.executePut(this, "upload/video", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                isLoad = false;
                VideoParams result = (VideoParams) w;
                if (result != null) {
                    video_url = result.getVideo_url();
                    handler.sendEmptyMessage(2);
                } else {
                    DialogManager.dimissDialog();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");
                isLoad = false;
            }
        });
    }

    /**
     * Rebuilds every upload buffer from the current grid, then picks the upload path. Slots below
     * bitmapList.size(), normally the server images decoded by networkTask, are turned into bytes
     * with FileUtil.getBitmapByte; later slots are read from their paths. Example: 2 decoded
     * server images plus 1 new pick take bytes 0 and 1 from bitmaps and byte 2 from datas.get(2)'s
     * file. Image mode starts uploadIMGEdit; video mode reads datas.get(0) fully and calls
     * uploadVideo.
     */
    private void uploadImage() {
        paramsImageByte.clear();
        paramsImageByteEdit.clear();
        list.clear();
        listEdit.clear();

        if(bitmapList.size() != 0) {
            for(int i = 0; i < bitmapList.size(); i++) {
                Bitmap bitmap = bitmapList.get(i);
                paramsImageByte.add(FileUtil.getBitmapByte(bitmap));
                Bitmap bitmapS = bitmapSelectList.get(i);
                paramsImageByteEdit.add(FileUtil.getBitmapByte(bitmapS));
            }
            for (int i = bitmapList.size(); i < datas.size(); i ++){
                String s = datas.get(i);
                paramsImageByte.add(FileUtil.getByteArrayFromFile(s));
                String ds = datasSelected.get(i);
                paramsImageByteEdit.add(FileUtil.getByteArrayFromFile(ds));
            }
        } else {
            for (int i = 0; i < datas.size(); i ++){
                String s = datas.get(i);
                paramsImageByte.add(FileUtil.getByteArrayFromFile(s));
                String ds = datasSelected.get(i);
                paramsImageByteEdit.add(FileUtil.getByteArrayFromFile(ds));
            }
        }


        Log.e("=============","paramsImageByteEdit的size:"+paramsImageByteEdit.size());
        for(int i  = 0; i < paramsImageByteEdit.size(); i++) {
            Log.e("===============","paramsImageByteEdit:" + paramsImageByteEdit.get(i));
        }
        if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
           uploadIMGEdit(paramsImageByteEdit, 0);
        } else {

            ByteArrayOutputStream finalBos;
            ByteArrayOutputStream bos = null;
            try {
                FileInputStream is = new FileInputStream(datas.get(0));
                bos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int len;
                while ((len = is.read(b)) != -1) {
                    bos.write(b, 0, len);
                }
                bos.flush();
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                DialogManager.dimissDialog();
                isLoad = false;
                return;
            }
            finalBos = bos;
            paramsImageByte.add(finalBos.toByteArray());
            uploadVideo(paramsImageByte);
        }

        for (int i = 0; i < datas.size(); i++) {

        }

    }
    /**
     * 上传图片
     * @param paramsImageByte
     * @param index
     */
    private void uploadIMGAll(final List<byte[]> paramsImageByte, final int index){
        // Second pass, one request at a time, each success starting the next index. Slots whose
        // datas entry equals datasSelected are skipped; edited slots upload their current bytes
        // with parent set to listEdit.get(index).getId(), the first-pass upload of the same slot.
        // Example: datas [a, b2] and datasSelected [a, b] skip index 0 and upload b2 with b's
        // upload as parent. After the last index message 2 runs FaBu(256); a null result or
        // failure stops the chain and clears isLoad.
        if (index < paramsImageByte.size()){
            if(!datas.get(index).equals(datasSelected.get(index))) {
                PhotoParams params = new PhotoParams();
                params.set_t(getToken());
                params.setImage(paramsImageByte.get(index));
                params.setParent(listEdit.get(index).getId());
                RookieHttpUtils.executePut(this, "upload/img", params, new IHttpDoneListener() {
                    @Override
                    public void requestSuccess(Object obj, String action) {
                        PhotoParams image = (PhotoParams) obj;
                        if (image != null) {
                            list.add(image);
                            uploadIMGAll(paramsImageByte, index+1);
                        } else {
                            DialogManager.dimissDialog();
                            showToast("图片尺寸不小于240*240");
                            isLoad = false;
                        }

                    }

                    @Override
                    public void requestFailed(int failedCode, String failedMessage, String action) {
                        DialogManager.dimissDialog();
                        showToast(failedMessage+"("+failedCode+")");
                        isLoad = false;
                    }
                });
            } else {
                uploadIMGAll(paramsImageByte, index+1);
            }

        } else {
            DialogManager.dimissDialog();
            LoggerUtils.e("剩余图片上传完毕");
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * First pass: uploads the starting version of every slot in order, adding each result to list
     * and listEdit so listEdit lines up with datas. An edited slot sends parent "0". When all are
     * done message 3 starts uploadIMGAll. Example: datas [a, b2] and datasSelected [a, b] upload a
     * then b, giving listEdit [A, B]; the second pass adds B2, so FaBu sends the ids of A, B and
     * B2 in that order.
     */
    private void uploadIMGEdit(final List<byte[]> paramsImageByte, final int index) {
        if (index < paramsImageByte.size()){
            PhotoParams params = new PhotoParams();
            params.set_t(getToken());
            params.setImage(paramsImageByte.get(index));
            if (!datas.get(index).equals(datasSelected.get(index))) {
                params.setParent("0");
            }
            RookieHttpUtils.executePut(this, "upload/img", params, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    PhotoParams image = (PhotoParams) obj;
                    if (image != null) {
                        list.add(image);
                        listEdit.add(image);
                        uploadIMGEdit(paramsImageByte, index+1);
                    } else {
                        DialogManager.dimissDialog();
                        showToast("图片尺寸不小于240*240");
                        isLoad = false;
                    }

                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage+"("+failedCode+")");
                    isLoad = false;
                }
            });

        } else {
            DialogManager.dimissDialog();
            LoggerUtils.e("显示原图片上传完毕");
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * Single-pass upload of the given bytes in order, giving edited slots their listEdit entry as
     * parent and ending with message 2; unlike the two-pass chain, each success clears isLoad.
     */
    private void uploadIMG(final List<byte[]> paramsImageByte, final int index){
       if (index < paramsImageByte.size()){
            PhotoParams params = new PhotoParams();
            params.set_t(getToken());
            params.setImage(paramsImageByte.get(index));
           if (!datas.get(index).equals(datasSelected.get(index))){
            params.setParent(listEdit.get(index).getId());
       }
            RookieHttpUtils.executePut(this, "upload/img", params, new IHttpDoneListener() {
            @Override
            public void requestSuccess(Object obj, String action) {
                isLoad = false;
                PhotoParams image = (PhotoParams) obj;
                if (image != null) {
                    list.add(image);
                    uploadIMG(paramsImageByte, index+1);
                } else {
                    DialogManager.dimissDialog();
                    showToast("图片尺寸不小于240*240");
                }

            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                DialogManager.dimissDialog();
                showToast(failedMessage+"("+failedCode+")");
                isLoad = false;
            }
        });

        } else {
            DialogManager.dimissDialog();
            LoggerUtils.e("图片上传完毕");
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Builds the save request from the form and shared state. In image mode the ids in list are
     * comma-joined, e.g. ids 12 and 15 give "12,15" once the trailing comma is trimmed, and sent
     * as images only when flag is 256, the value the upload chain passes; the empty-grid path
     * passes 257. In video mode the uploaded video_url is sent when set. On success the details
     * screen is started again with user_id, id and status and this activity finishes.
     */
    private void FaBu(int flag) {
        FaBuParams params = new FaBuParams();
        params.set_t(getToken());
        params.setId(id);
        params.setContent(releaseAnnouncementEditText.getText().toString());
        if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                PhotoParams lists = list.get(i);
                buffer.append(lists.getId() + ",");
            }
            String s = buffer.toString();
            if (s.length() != 0) {
                s = s.substring(0, s.length() - 1);
                if (flag == 256) {
                    params.setImages(s);
                }
            }
        } else {
            if(video_url != null && !video_url.equals("")){
                params.setVideo(video_url);
            }
        }
        params.setName(etContactsName.getText().toString());
        params.setPhone(etContactNumber.getText().toString());
        params.setCode(areaCode);
        params.setG_id(twoid);
        params.setS_id(changsuoID);
        params.setF_g_id(oneid);
        if (assoc_id == null) {
            params.setAssoc_id("");
        } else {
            params.setAssoc_id(assoc_id);
        }

        if(msgPolice != null){
            params.setQ_remark(msgPolice);
        }
        // is_rich is sent only while its row is visible and has a tag. Its value is the tag set by
        // initData, the popup, or getData.
        if(rl_publish_lx.getVisibility() == View.VISIBLE && tv_site_lx.getTag() != null){
            params.setIs_rich(tv_site_lx.getTag().toString());
        }

        // Longitude and latitude are set only by the place pickers in this session, so they can be
        // null when the second place label came from the loaded entry.
        if (!TextUtils.isEmpty(tvPublishSiteSecond.getText())) {
            params.setSite_two(tvPublishSiteSecond.getText().toString());
            params.setLongitude(longitude);
            params.setLatitude(latitude);
        }

        RookieHttpUtils.executePut(this, "passport/editquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                showToast("修改成功！");
                finishActivity(PublishDetailsActivity.class);
                Intent intent = new Intent(UpdateNewsActivity.this, PublishDetailsActivity.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                startActivity(intent);
                finish();
                isLoad = false;
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");
                isLoad = false;
            }
        });

    }

    /**
     * Used when the server video stays unchanged, so its URL is resent without an upload. Like
     * FaBu, it sends assoc_id and is_rich.
     */
    private void FaBuVideoUrl(String video_url) {
        FaBuParams params = new FaBuParams();
        params.set_t(getToken());
        params.setId(id);
        params.setContent(releaseAnnouncementEditText.getText().toString());
        params.setVideo(video_url);
        params.setName(etContactsName.getText().toString());
        params.setPhone(etContactNumber.getText().toString());
        params.setCode(areaCode);
        params.setG_id(twoid);
        params.setS_id(changsuoID);
        params.setF_g_id(oneid);
        if (assoc_id == null) {
            params.setAssoc_id("");
        } else {
            params.setAssoc_id(assoc_id);
        }

        if(msgPolice != null){
            params.setQ_remark(msgPolice);
        }
        if(rl_publish_lx.getVisibility() == View.VISIBLE && tv_site_lx.getTag() != null){
            params.setIs_rich(tv_site_lx.getTag().toString());
        }
        if (!TextUtils.isEmpty(tvPublishSiteSecond.getText())) {
            params.setSite_two(tvPublishSiteSecond.getText().toString());
            params.setLongitude(longitude);
            params.setLatitude(latitude);
        }

        RookieHttpUtils.executePut(this, "passport/editquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                showToast("修改成功！");
                finishActivity(PublishDetailsActivity.class);
                Intent intent = new Intent(UpdateNewsActivity.this, PublishDetailsActivity.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                startActivity(intent);
                finish();
                isLoad = false;
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");
                isLoad = false;
            }
        });

    }


    /**
     * Receives the category chosen in the type picker on the main thread. A oneid other than "3"
     * or "4" hides the relation and item-class rows, so FaBu then sends no is_rich; "3" shows the
     * relation row only; "4" shows both and resets the item class to label "普通" with tag "0". The
     * visibility set here replaces what initData decided from the label text.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getData(QuYuBean msg) {
        tvTypeLabel.setText(msg.getOnename() + "  " + msg.getTwoname());
        oneid = msg.getOneid();
        twoid = msg.getTwoid();
        if (!oneid.equals("3") && !oneid.equals("4")) {
                    RelatLayout.setVisibility(View.GONE);
                    relatView.setVisibility(View.GONE);
                    id_lx.setVisibility(View.GONE);
                    rl_publish_lx.setVisibility(View.GONE);
                } else {
                    RelatLayout.setVisibility(View.VISIBLE);
                    relatView.setVisibility(View.VISIBLE);
                    if (oneid.equals("4")) {
                        id_lx.setVisibility(View.VISIBLE);
                        rl_publish_lx.setVisibility(View.VISIBLE);
                        tv_site_lx.setText("普通");
                        tv_site_lx.setTag("0");
                    } else {
                        id_lx.setVisibility(View.GONE);
                        rl_publish_lx.setVisibility(View.GONE);
                    }
                }
    }


    /*
    * 下一步，输入信息是否有空
    * */
    private void nextStep() {
        // Checks for the path with images, in order: content, contact name, phone, type, area,
        // place, stopping at the first failure with a toast and clearing isLoad. When all pass it
        // shows the loading dialog, which the upload chain or FaBu dismisses, lets a chosen
        // institution's phone replace assoc_id, and starts uploadImage.
        String realName = releaseAnnouncementEditText.getText().toString();
        String phone = etContactNumber.getText().toString();
        String quyu = tvPublishArea.getText().toString();
        String chansuo = tvPublishSite.getText().toString();
        String s1 = tvTypeLabel.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showToast("发布的信息不能为空");
            isLoad = false;
        } else if (TextUtils.isEmpty(etContactsName.getText().toString())) {
            showToast("请输入联系人");
            isLoad = false;
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入电话号码");
            isLoad = false;
        } else if (s1.equals("请选择")) {
                            showToast("请选择类型");
                            isLoad = false;
        } else {
            if (quyu.equals("请选择")) {
                showToast("请选择区域");
                isLoad = false;
            } else if (chansuo.equals("请选择")) {
                showToast("请输入场所");
                isLoad = false;
            } else {
                DialogManager.showLoading(this);
                if (mechanisPhone != null) {
                    assoc_id = mechanisPhone;
                }
                uploadImage();
            }
        }
    }

    /**
     * Grid adapter over a list of paths or URLs plus one trailing add tile. It reads the
     * activity's static type to choose photo or video rendering, and forwards slot taps and delete
     * taps to the two listeners that initViews sets; both must be set before any item is tapped.
     */
    public static class MyViewAdapter extends RecyclerView.Adapter<MyViewAdapter.MyViewHolder> {

        Context mContext;
        private List<String> photos = new ArrayList<>();
        private List<Questionparams.InfoBean.ImagesBean> list = new ArrayList<>();

        public MyViewAdapter(Context context) {

            this.mContext = context;
        }

        //添加数据
        public void addData(List<String> photos) {
            // Appends rather than replaces, so callers run clear first when they want the grid to
            // match a list exactly, as onDelete does with datas.
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }

        public void addDatas(List<Questionparams.InfoBean.ImagesBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }


        //清空数据
        public void clear() {
            photos.clear();
            list.clear();
            notifyDataSetChanged();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.publish_grid_item, null));
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
                holder.video_play.setVisibility(View.GONE);
                if (position == photos.size()) {
                    holder.iv.setImageResource(R.mipmap.addphoto_publish);
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.ivDelete.setVisibility(View.GONE);
                    if (photos.size() == 8) {
                        holder.iv.setVisibility(View.GONE);
                        holder.ivDelete.setVisibility(View.GONE);
                    }
                } else {
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.ivDelete.setVisibility(View.VISIBLE);
                    if (photos.get(position).contains("http")) {
                        Glide.with(mContext).load(photos.get(position)).into(holder.iv);
                    } else {
                        ImageLoader.getInstance().displayImage("file://" + photos.get(position), holder.iv);
                    }
                }
            } else {
                // Video mode: the add tile is hidden once one entry is present. A remote video's
                // thumbnail is built in an AsyncTask from photos.get(0) whatever the position,
                // which matches because video mode holds a single entry.
                if (position == photos.size()) {
                    holder.video_play.setVisibility(View.GONE);

                    holder.iv.setImageResource(R.mipmap.addphoto_publish);
                    holder.ivDelete.setVisibility(View.GONE);
                    if (photos.size() == 1) {
                        holder.iv.setVisibility(View.GONE);
                        holder.ivDelete.setVisibility(View.GONE);
                    }
                } else {
                    holder.video_play.setVisibility(View.VISIBLE);

                    holder.iv.setVisibility(View.VISIBLE);
                    holder.ivDelete.setVisibility(View.VISIBLE);
                    if (photos.get(position).contains("http")) {
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                Bitmap bitmap = VideoImageUtils.getVideoImage(mContext, photos.get(0));
                                return bitmap;
                            }

                            @Override
                            protected void onPostExecute(Object o) {
                                super.onPostExecute(o);
                                Bitmap bitmap = (Bitmap) o;
                                holder.iv.setImageBitmap(bitmap);
                            }
                        }.execute();
                    } else {
                        ImageLoader.getInstance().displayImage("file://" + photos.get(position), holder.iv);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // One more than the photo count for the add tile, except at exactly 9 photos, where
            // the count stays 9. Example: 0 photos give 1 item (just the add tile), 8 photos give
            // 9 with the tile hidden by onBindViewHolder.
            return photos.size() == 9 ? 9 : (photos.size() + 1);
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            ImageView ivDelete;
            ImageView video_play;
            /**
             * Positions are read with getAdapterPosition at tap time, so taps report the current
             * slot even after items shift; it returns RecyclerView.NO_POSITION (-1) while a change
             * is still pending, and that value is passed on as is.
             */
            public MyViewHolder(View itemView) {
                super(itemView);

                iv = (ImageView) itemView.findViewById(R.id.iv_image);
                ivDelete = (ImageView) itemView.findViewById(R.id.icon_delete);
                video_play = (ImageView) itemView.findViewById(R.id.video_play);
                iv.setImageResource(R.mipmap.addphoto_publish);
                iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisener.onClick(getAdapterPosition());
                }
            });
                ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIvDeleteListener.onDelete(getAdapterPosition());
                }
            });

            }


        }


        /**
         * Item子项点击事件监听器
         */
        private OnClickLisener onClickLisener;


        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }


        /**
         * Item子项中图片X监听器
         */
        private OnIvDeleteListener onIvDeleteListener;

        public void setOnIvDeleteListener(OnIvDeleteListener onIvDeleteListener) {
            this.onIvDeleteListener = onIvDeleteListener;
        }

        /**
         * Receives the adapter position of the tapped delete icon; the implementation in initViews
         * removes that slot from every parallel list and refreshes the grid.
         */
        public interface OnIvDeleteListener {
            void onDelete(int position);
        }

    }

}
