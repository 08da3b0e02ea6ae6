/*
 * Edits an existing notice: it loads the notice's text, images or video and the user's contact
 * details, lets the user add, edit, remove or replace media, then uploads the media and sends the
 * edit. Media state sits in index-aligned lists: datas holds the final paths or URLs,
 * datasSelected the matching originally chosen versions, uriArrayList the URIs for the photo
 * editor, and bitmapList and bitmapSelectList decoded copies of the loaded images. Child screens
 * report back through onActivityResult, and a main-thread Handler links background decoding with
 * the upload chain. Publishing uploads the originals, then the edited versions or a video, then
 * calls FaBu with the collected ids, while isLoad blocks a second run.
 */
package com.obveren.radish.ui.publish;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.obveren.radish.entity.Province;
import com.obveren.radish.entity.eventbus.QuYuBean;
import com.obveren.radish.entity.params.FaBuParams;
import com.obveren.radish.entity.params.PhotoParams;
import com.obveren.radish.entity.params.Questionparams;
import com.obveren.radish.entity.params.VideoParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.me.widget.PhotosGalleryActivityReWrite;
import com.obveren.radish.ui.message.VideoRecordingActivity;
import com.obveren.radish.ui.message.utils.VideoImageUtils;
import com.obveren.radish.ui.notice.NoticeDetailsActivity;
import com.obveren.radish.ui.notice.NoticeDetailsActivityNew;
import com.obveren.radish.ui.province.ProvinceActivity;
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

/**
 * Extends CustomBaseActivity, overriding its setLayoutId, initVariables, initViews and loadData
 * hooks, and uses its getToken, showToast, getToolbar and finishActivity methods.
 */
public class UpdateNoticeActivity extends CustomBaseActivity {

    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them, so together
     * with the literal 100, PUBLISH_INTENT and the three codes below they must stay distinct: 0,
     * 1, 2, 100, 256, 1111, 2222 and 3333.
     */
    private static final int PICK_PHOTO = 1;
    /**
     * Extra key under which the gallery result of DELETE_PHOTO returns the remaining paths.
     */
    private static final String PHOTOS = "photos";
    private static final int DELETE_PHOTO = 2;
    private static final int REQUEST_TAKE_PICTURE = 0;
    /**
     * Static because the static nested MyViewAdapter reads it in onBindViewHolder. It holds
     * IMAGE_TYPE or VIDEO_TYPE and decides whether the grid and the upload treat datas as images
     * or as one video. Being static, it is shared by every instance of this activity.
     */
    private static String type;
    private static final int REQUEST_SECOND_SITE = 1111;
    private static final int REQUEST_EDIT_PHOTO = 2222;
    private static final int REQUEST_TAKE_VIDEO = 3333;
    /**
     * Filled by initInfo from the user's account.
     */
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.tv_area_publish)
    public TextView tvPublishArea;
    @BindView(R.id.tv_site_publish)
    public TextView tvPublishSite;
    @BindView(R.id.tv_type_label)
    TextView tvTypeLabel;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.et_publish_announcement)
    EditText releaseAnnouncementEditText;
    @BindView(R.id.tv_publish_announcement_number)
    TextView releaseAnnouncementNumber;
    @BindView(R.id.iv_type_arrow)
    ImageView ivTypeArrow;
    @BindView(R.id.iv_area_arrow)
    ImageView ivAreaArrow;
    @BindView(R.id.iv_site_arrow)
    ImageView ivSiteArrow;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Media grid driven by MyViewAdapter in four columns; hidden while a video is shown in
     * rlVideo.
     */
    @BindView(R.id.add_certificate_photos)
    EasyRecylerView addCertificatePhotos;
    @BindView(R.id.rl_publish_type)
    RelativeLayout rlPublishType;
    @BindView(R.id.lineview_publish_type)
    View lineviewPublishType;
    @BindView(R.id.et_publish_remark)
    EditText etPublishRemark;
    @BindView(R.id.tv_publish_remark_number)
    TextView tvRemarkNum;
    @BindView(R.id.rl_publis_area)
    RelativeLayout rlPublisArea;
    @BindView(R.id.rl_publish_place)
    RelativeLayout rlPublishPlace;
    @BindView(R.id.rl_publish_place_second)
    RelativeLayout rlPublishPlaceSecond;
    @BindView(R.id.line_view_second)
    View lineViewSecond;
    @BindView(R.id.tv_site_publish_second)
    TextView tvPublishSiteSecond;
    /**
     * Video panel, shown in place of the grid while type is VIDEO_TYPE.
     */
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.icon_delete)
    ImageView ivVideoDelete;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;

    /**
     * Set together by processAreaData. FaBu and FaBuVideoUrl send their adcodes only when they are
     * non-null, and the second-site row reads resultCity.
     */
    private Province resultProvince;
    private Province resultCity;
    private Province resultDistrict;

    /**
     * Length of the content text, kept by its TextWatcher; the publish button refuses anything
     * above 5000.
     */
    private int num;
    private int remarkNum;
    /**
     * Site id and name from the place picker (request 100). The id is sent as s_id, and the name
     * is passed on to the second-site picker.
     */
    private String changsuoID;
    private String changsuoName;
    /**
     * Category ids, set only by the QuYuBean event in getData; they are sent as f_g_id and g_id
     * even while still null.
     */
    private String oneid, twoid;
    /**
     * Notice id, user id and status from the launching intent. id selects the notice to load and
     * edit, and all three are forwarded to the details screen after a successful edit.
     */
    private String id;
    private String userid, status;
    /**
     * Coordinates and name from the second-site picker; sent only when the second-site text is not
     * empty.
     */
    private String longitude;
    private String latitude;
    private String citySiteName;
    /**
     * Paths from the last PICK_PHOTO result.
     */
    private ArrayList<String> listList = new ArrayList<String>();
    private MyViewAdapter adapter;
    /**
     * Name of the camera output file, set by takePicture and read back when REQUEST_TAKE_PICTURE
     * returns.
     */
    private String tempName = "";
    /**
     * Request code for the area picker, and also the flag value that FaBu requires before it
     * attaches image ids.
     */
    private final int PUBLISH_INTENT = 256;


    /**
     * Media to publish, in grid order: server URLs for loaded images, local file paths for added
     * or edited ones, or a single video path. Its entries line up by index with datasSelected and
     * uriArrayList.
     */
    private ArrayList<String> datas = new ArrayList<String>();
    /**
     * Bytes built by uploadImage from datas, the final versions; uploadIMGAll reads this field
     * through the SET_IMAGE_BACK handler case.
     */
    private List<byte[]> paramsImageByte = new ArrayList<>();
    private int count = 0;
    /**
     * True while a publish is running. It is set before the first request, and reset when a
     * request fails or the run ends, so repeated taps on the publish button start only one run.
     */
    private boolean isLoad = false;
    /**
     * Upload results whose ids FaBu joins into the images field, in the order the responses
     * arrive.
     */
    private List<PhotoParams> list = new ArrayList<>();
    /**
     * Upload results for the original versions, one per datas index, so listEdit.get(i).getId()
     * becomes the parent of the edited version of entry i.
     */
    private List<PhotoParams> listEdit = new ArrayList<>();

    /**
     * Notice loaded by initData; its video URL is reused by the play button and by FaBuVideoUrl.
     */
    private Questionparams.InfoBean info;
    private ArrayList<String> datasAll = new ArrayList<String>();
    /**
     * Originally picked or loaded version of each datas entry, at the same index. When a photo is
     * edited, datas gets the edited file and this list keeps the unedited copy; the upload methods
     * compare the two strings to find edited entries.
     */
    private ArrayList<String> datasSelected = new ArrayList<String>();
    /**
     * Bytes of the datasSelected versions, sent first by uploadIMGEdit.
     */
    private List<byte[]> paramsImageByteEdit = new ArrayList<>();
    /**
     * Server ids of the loaded images, in the order they were added to datas.
     */
    private List<String> idlist = new ArrayList<>();
    /**
     * True while the notice's existing server video is kept. Publishing with no local media then
     * resends info.getVideo() unchanged through FaBuVideoUrl.
     */
    private boolean isVideoUrl = false;
    /**
     * URL returned by uploadVideo; FaBu sends it when type is VIDEO_TYPE.
     */
    String video_url;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release_notice;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        userid = intent.getStringExtra("userid");
        status = intent.getStringExtra("status");
        // Keeps the soft keyboard closed when the screen opens, even though the form starts with
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void initViews() {
        // Binding must come before every view access below. The EventBus registration is undone in
        // onDestroy; getData receives category choices through it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        toolbarTitle.setText("修改公告");
        btnPublish.setText("修改");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Starts in image mode; initData switches to VIDEO_TYPE if the loaded notice has a video.
        type = PhotoSelectActivity.IMAGE_TYPE;
        // initData's response handler calls adapter.addData, so adapter must be assigned before
        // that handler runs.
        initInfo();
        initData();
        rlPublishType.setVisibility(View.GONE);
        lineviewPublishType.setVisibility(View.GONE);
        adapter = new MyViewAdapter(this);
        addCertificatePhotos.setLayoutManager(new GridLayoutManager(this, 4));
        addCertificatePhotos.setAdapter(adapter);
        if (uriArrayList == null) {
            for (int i = 0; i < datas.size(); i++) {
                uriArrayList.add(Uri.parse(datas.get(i)));
            }
        }
        // Removes one entry from every index-aligned list, so datas, datasSelected and
        // uriArrayList keep matching positions, then redraws the grid from datas. The bitmap lists
        // cover only the images loaded with the notice, so they may be shorter; the size checks
        // skip them when position lies past their end. Once datas is empty the stored flag goes
        // back to true.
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
                type = PhotoSelectActivity.IMAGE_TYPE;
                if (datas.size() == 0) {
                    Remember.putBoolean("flag", true);
                }
            }
        });
        // In image mode the last cell is the add tile. Example: 3 photos give 4 cells; tapping
        // position 3 opens the source dialog with position 3, which hides the video option, and
        // positions 0 to 2 open the photo editor on that photo. With no photos the only cell is
        // position 0, so the dialog offers video recording. In video mode any tap plays
        // datas.get(0).
        adapter.setOnClickLisener(new OnClickLisener() {
            @Override
            public void onClick(int position) {
                if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
                    if (position == adapter.getItemCount() - 1) {
                        // A count of 9 means 8 or 9 entries; the last cell then opens the editor
                        // instead of the picker, which matches the hidden add tile in
                        // onBindViewHolder.
                        if (adapter.getItemCount() == 9) {
                            imageBrowerNew(position, uriArrayList, datas, "false");
                        } else {
                            changeStorePicture(position);

                        }
                    } else {
                        imageBrowerNew(position, uriArrayList, datas, "false");
                    }
                } else {
                    Intent intent = new Intent(UpdateNoticeActivity.this, VideoViewerActivity.class);
                    intent.putExtra("videopath", datas.get(0));
                    startActivity(intent);
                }
            }
        });
        // Dropping the video returns the screen to an empty image grid and clears isVideoUrl, so a
        // later publish with no media does not resend the old video.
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
        // Plays the local video path held in datas. When the notice already has a video, initData
        // replaces this listener with one that plays the server URL.
        ivVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdateNoticeActivity.this, VideoViewerActivity.class);
                intent.putExtra("videopath", datas.get(0));
                startActivity(intent);
            }
        });
        ivVideoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Counter for the content field. Example: at 4999 characters it shows 4999/5000 in grey;
        // at 5000 or more it turns red and shows a toast on each change. num keeps the length, and
        // the publish button allows up to 5000, so 5000 characters still publish while 5001 do
        // not.
        releaseAnnouncementEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 5000) {
                    releaseAnnouncementNumber.setText(s.length() + "/5000");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    showToast("字数不能超过5000字");
                    releaseAnnouncementNumber.setText(s.length() + "/5000");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#ce2e29"));
                }
                num = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same counter for the remark field, with a 500 limit; remarkNum keeps the length.
        etPublishRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
     * Fills the contact name and number from the user's account. The organisation phone is used
     * when present; a null or empty one falls back to the personal phone. A failed request leaves
     * both fields as they were.
     */
    private void initInfo() {
        final GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String SubUrl) {
                GetUserInfoParams Bean = (GetUserInfoParams) w;
                etContactsName.setText(Bean.getInfo().getName());
                if (Bean.getInfo().getOrg_tel() == null || Bean.getInfo().getOrg_tel().equals("")) {
                    etContactNumber.setText(Bean.getInfo().getPhone());
                } else {
                    etContactNumber.setText(Bean.getInfo().getOrg_tel());
                }
            }

            @Override
            public void requestFailed(int FailedCode, String FailedMessage, String SubUrl) {
            }
        });
    }

    /**
     * Loads the notice being edited and builds the media lists from it; both callbacks dismiss the
     * loading dialog shown here.
     */
    private void initData() {
        DialogManager.showLoading(this);
        final Questionparams params = new Questionparams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(this, "notice/info", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String SubUrl) {
                DialogManager.dimissDialog();
                final Questionparams bean = (Questionparams) w;
                info = bean.getInfo();
                releaseAnnouncementEditText.setText(info.getContent());
                addCertificatePhotos.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                // A non-empty video URL switches the screen to video mode. The grid is hidden, the
                // AsyncTask extracts a thumbnail on a background thread, and onPostExecute sets it
                // on the main thread.
                if (info.getVideo() != null && !info.getVideo().equals("")) {
                    addCertificatePhotos.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                    type = PhotoSelectActivity.VIDEO_TYPE;
                    isVideoUrl = true;
                    new AsyncTask() {
                        @Override
                        protected Object doInBackground(Object[] objects) {
                            Bitmap bitmap = VideoImageUtils.getVideoImage(UpdateNoticeActivity.this,
                                    info.getVideo());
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
                            Intent intent = new Intent(UpdateNoticeActivity.this, VideoViewerActivity.class);
                            intent.putExtra("videopath", info.getVideo());
                            startActivity(intent);
                        }
                    });
                } else {
                    type = PhotoSelectActivity.IMAGE_TYPE;
                    addCertificatePhotos.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                }
                // Each server image adds one entry to datas, datasSelected, idlist and
                // uriArrayList, keeping them aligned. Both string lists get the same getM() URL,
                // so no entry counts as edited yet. Example: two images give datas = [u0, u1] and
                // datasSelected = [u0, u1].
                List<Questionparams.InfoBean.ImagesBean> list = info.getImages();

                for (int i = 0; i < list.size(); i++) {
                    Questionparams.InfoBean.ImagesBean imagesBean = list.get(i);
                    Questionparams.InfoBean.ImagesBean.ImageBean m_image = imagesBean.getImage();
                    String m = m_image.getM();
                    datas.add(m);
                    datasSelected.add(m);
                    idlist.add(imagesBean.getId());
                    uriArrayList.add(Uri.parse(m));
                }
                // flag false records that media is present; chooseAddImages passes it to the
                // picker as isSelectedVideo.
                if (!datas.isEmpty()) {
                    Remember.putBoolean("flag", false);
                }
                // The decoding thread reads datas and datasSelected, so it starts only after both
                // are filled; its results reach bitmapList and bitmapSelectList later through
                // ASYNCHRONOUS_1.
                new Thread(networkTask).start();
                adapter.addData(datas);
            }

            @Override
            public void requestFailed(int FailedCode, String FailedMessage, String SubUrl) {
                DialogManager.dimissDialog();
                showToast(FailedMessage);
            }
        });
    }

    /**
     * Matches the register call in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {
    }

    /**
     * Handles the form rows and the publish button; the type row is hidden by initViews.
     */
    @OnClick({R.id.rl_publish_type, R.id.rl_publis_area, R.id.rl_publish_place, R.id.rl_publish_place_second, R.id.btn_publish})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_publish_type:
                intent = new Intent(this, GenreOneListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_publis_area:
                chooseArea();
                break;
            case R.id.rl_publish_place:
                intent = new Intent(this, PlaceNoAllActivity.class);
                // The literal request code 100 matches the site branch in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_publish_place_second:
                // The second-site picker needs a city, so the area and the first site must be
                // chosen first; both are detected by comparing the row text with its placeholder.
                // resultCity is read here and is set by processAreaData.
                if (tvPublishArea.getText().toString().equals("请选择")) {
                    showToast("请先选择区域");
                } else if (tvPublishSite.getText().toString().equals("请选择")) {
                    showToast("请先选择场所");
                } else {
                    intent = new Intent(this, ChooseSecondSiteActivity.class);
                    intent.putExtra("cityCode", resultCity.getAdcode());
                    intent.putExtra("cityName", resultCity.getName());
                    intent.putExtra("siteName", changsuoName);
                    startActivityForResult(intent, REQUEST_SECOND_SITE);
                }
                break;
            // isLoad stops a second tap from starting another run. With any media in datas,
            // nextStep uploads everything and then sends the edit. With none, the edit is sent at
            // once: through FaBuVideoUrl with the kept server video, or else through FaBu with
            // 257, which is not PUBLISH_INTENT, so no image ids are attached.
            case R.id.btn_publish:
                if (num <= 5000) {
                    if (datas.size() != 0) {
                        if (!isLoad) {
                            isLoad = true;
                            nextStep();

                        }
                    } else {
                        String realName = releaseAnnouncementEditText.getText().toString();
                        String numberString = etContactNumber.getText().toString();
                        String area = tvPublishArea.getText().toString();
                        String site = tvPublishSite.getText().toString();
                        String infoType = tvTypeLabel.getText().toString();
                        String infostr = tvPublishSiteSecond.getText().toString();
                        if (TextUtils.isEmpty(realName)) {
                            showToast("发布的信息不能为空");
                        } else {
                            if (!isLoad) {
                                isLoad = true;
                                if (isVideoUrl) {//视频修改
                                    FaBuVideoUrl(info.getVideo()); //修改上传
                                } else {//图片修改
                                    FaBu(257);
                                }
                            }
                        }
                    }
                } else {
                    showToast("信息不能超过5000字");
                }
                break;
        }
    }

    /**
     * The result arrives under PUBLISH_INTENT and is read by processAreaData.
     */
    private void chooseArea() {
        Intent intent = new Intent(this, ProvinceActivity.class);
        startActivityForResult(intent, PUBLISH_INTENT);
    }

    /**
     * Reads province, city and district from the area picker and shows their names joined by
     * single spaces, e.g. P, C and D give "P C D". All three extras are dereferenced, so the
     * picker must return each of them.
     */
    private void processAreaData(Intent data) {
        resultProvince = (Province) data.getSerializableExtra("province_info");
        resultCity = (Province) data.getSerializableExtra("city_info");
        resultDistrict = (Province) data.getSerializableExtra("district_info");
        tvPublishArea.setText(resultProvince.getName() + " " + resultCity.getName() + " " + resultDistrict.getName());
    }

    /**
     * Dispatches every child-screen result. Results that carry an intent are handled first; camera
     * and recorder results are handled in the RESULT_OK block further down.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Picker result; the returned type decides between image and video mode. Each picked
            // image is also written as a copy downsampled toward 250 by 250 pixels, to a new file
            // named after the current time. Only copies that were written reach newlist, while
            // uriArrayList gets the original file URI.
            if (requestCode == PICK_PHOTO) {
                Remember.putBoolean("flag", false);
                type = data.getStringExtra(PhotoSelectActivity.TYPE);
                if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
                    listList = (ArrayList<String>) data.getSerializableExtra(PhotoSelectActivity.DATA);
                    List<String> newlist = new ArrayList<>();
                    for (int i = 0; i < listList.size(); i++) {
                        String filePath = listList.get(i);
                        uriArrayList.add(Uri.parse("file://" + filePath));
                        Bitmap bitmap = decodeSampledBitmapFromResource(
                                filePath, 250, 250);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 30 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                        File file = FileUtil.getFile(System.currentTimeMillis() + ".png");
                        String fileName = file.getAbsolutePath();
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(fileName);
                            fos.write(bos.toByteArray(), 0, bos.toByteArray().length);
                            fos.flush();
                            newlist.add(fileName);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // A single pick goes through the photo editor first: datasSelected gets the
                    // copy now, and the editor's REQUEST_EDIT_PHOTO result appends the edited file
                    // to datas, because isOne carries datas.size() and not "false". Several picks
                    // skip the editor and are appended to both lists through SET_IMAGE_LOCAL.
                    if (listList.size() == 1) {
                        Log.e("----", "ssssss++uri:" + data.getData());
                        datasSelected.addAll(newlist);
                        imageBrowerNew(0, uriArrayList, listList, datas.size() + "");
                        Log.e("----", "datas.size:" + datas.size());
                    } else {
                        android.os.Message message = new android.os.Message();
                        message.obj = newlist;
                        message.what = SET_IMAGE_LOCAL;
                        handler.sendMessage(message);
                    }
                } else {
                    listList = (ArrayList<String>) data.getSerializableExtra(PhotoSelectActivity.DATA);
                    Log.e("===========", "选视频的路径:" + listList.get(0).toString());
                    android.os.Message message = new android.os.Message();
                    message.obj = listList;
                    message.what = SET_IMAGE_LOCAL;
                    handler.sendMessage(message);
                    Glide.with(this).load(listList.get(0)).into(ivVideoImg);
                    rlVideo.setVisibility(View.VISIBLE);
                    addCertificatePhotos.setVisibility(View.GONE);
                }
            }

            // Result of the gallery opened by imageBrower. A position extra removes that index
            // from datasSelected and bitmapSelectList; datas is then replaced by the returned
            // list, and bitmapList is rebuilt by decoding each returned path. The position goes
            // through Integer.parseInt, so it must be a decimal string.
            if (requestCode == DELETE_PHOTO) {
                if (data.getStringExtra("position") != null && !data.getStringExtra("position").equals("")
                        && datasSelected.size() != 0) {
                    datasSelected.remove(Integer.parseInt(data.getStringExtra("position")));
                    bitmapSelectList.remove(Integer.parseInt(data.getStringExtra("position")));
                }
                datas.clear();
                datas.addAll(data.getStringArrayListExtra(PHOTOS));
                bitmapList.clear();
                for (int i = 0; i < data.getStringArrayListExtra(PHOTOS).size(); i++) {
                    bitmapList.add(BitmapFactory.decodeFile(data.getStringArrayListExtra(PHOTOS).get(i)));
                }
                adapter.clear();
                adapter.addData(datas);
                Remember.putBoolean("flag", true);
            }
            if (requestCode == PUBLISH_INTENT) {
                processAreaData(data);
            }

            // Site picker result. The second-site row is shown for any site name except the one
            // compared here; a null name leaves the text and both rows unchanged.
            if (requestCode == 100) {
                changsuoID = data.getStringExtra("id");
                changsuoName = data.getStringExtra("name");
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
            // Second-site result; the name, longitude and latitude are sent by FaBu and
            // FaBuVideoUrl whenever the second-site text is not empty.
            if (requestCode == REQUEST_SECOND_SITE) {
                if (data == null) {
                    return;
                } else {
                    citySiteName = data.getStringExtra("citySiteName");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    tvPublishSiteSecond.setText(citySiteName);
                }
            }
            // Photo editor result; the edited file is saved again as a downsampled copy. isOne
            // "false" means an existing entry was edited: datas gets the copy at the same
            // position, and bitmapList is updated there only when it covers that position, so
            // uploadImage reads the new bitmap. Any other value is the datas size when the editor
            // opened, and the copy is appended to match the datasSelected entry added before.
            // Example: with 2 entries, a newly picked photo takes index 2 in both lists.
            if (requestCode == REQUEST_EDIT_PHOTO) {
                if (data == null) {
                    return;
                } else {
                    String filePath = data.getStringExtra("filePath");
                    int position = data.getIntExtra("position", 0);
                    String isOne = data.getStringExtra("isOne");
                    Bitmap bitmap = decodeSampledBitmapFromResource(
                            filePath, 250, 250);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                    File file = FileUtil.getFile(System.currentTimeMillis() + ".png");
                    String fileName = file.getAbsolutePath();
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(fileName);
                        fos.write(bos.toByteArray(), 0, bos.toByteArray().length);
                        fos.flush();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (isOne.equals("false")) {
                        datas.remove(position);
                        datas.add(position, fileName);
                        if (position <= bitmapList.size() - 1) {
                            bitmapList.remove(position);
                            bitmapList.add(position, BitmapFactory.decodeFile(fileName));
                        }
                    } else {
                        int onePosition = Integer.parseInt(isOne);
                        Log.e("------", "onePosition:" + onePosition);
                        if (onePosition == 0) {
                            datas.add(fileName);
                        } else {
                            datas.add(fileName);
                        }
                    }
                    // Redraws the grid from datas; the entries of datasAll are also appended to
                    // datas and datasSelected.
                    setImages2Local(datasAll);
                }
            }
        }
        // Camera capture is handled outside the data != null block
        // because ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT writes to the given file and may return
        // no result intent.
        if (resultCode == RESULT_OK) {
            // Camera result, located through tempName. As with a single pick, datasSelected gets a
            // downsampled copy, uriArrayList the original file, and the editor opens at the new
            // last index; its result appends the edited file to datas.
            if (requestCode == REQUEST_TAKE_PICTURE) {
                Remember.putBoolean("flag", false);
                File temp = FileUtil.getFile(tempName);
                Log.e("========", "拍照完成temp:" + temp);
                Bitmap bitmap = decodeSampledBitmapFromResource(
                        temp.getAbsolutePath(), 250, 250);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                File file = FileUtil.getFile(System.currentTimeMillis() + ".png");
                String fileName = file.getAbsolutePath();
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(fileName);
                    fos.write(bos.toByteArray(), 0, bos.toByteArray().length);
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                uriArrayList.add(Uri.fromFile(temp));
                datasSelected.add(fileName);
                imageBrowerNew(uriArrayList.size() - 1, uriArrayList, datasSelected, datas.size() + "");
            }
            // A recorded video replaces everything in datas and switches to video mode;
            // datasSelected gets the path appended.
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
        }
    }

    /**
     * Chooses a subsampling factor from the bounds that a bounds-only decode stored in options. It
     * takes the smaller of the rounded height and width ratios, so the decoded image stays at
     * least about the requested size on one side. Example: 1000 wide by 750 high against 250 by
     * 250 gives a width ratio of 4 and a height ratio of 3, so 3. An image within both bounds gets
     * 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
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
     * Decodes a file path in two passes: the first reads only the dimensions into options, the
     * second decodes with the factor from calculateInSampleSize. BitmapFactory.decodeFile returns
     * null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromResource(String res,
                                                         int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(res, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(res, options);
    }

    /**
     * Shows the source dialog for the add tile. The record-video choice appears only for position
     * 0, which is the add tile's index only when the grid is empty, since that tile sits at
     * photos.size(). Each choice starts its screen and then dismisses the dialog; a touch outside
     * does not close it.
     */
    public void changeStorePicture(int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(UpdateNoticeActivity.this);
        View view_Alert = LayoutInflater.from(UpdateNoticeActivity.this).inflate(
                R.layout.store_picture_choose_alert, null);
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
            public void onClick(View v) {
                takePicture();
                dialog.dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAddImages();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCameraVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeVideo();
                dialog.dismiss();
            }
        });
    }

    /**
     * Names the output file after the current time and asks the camera to write there;
     * onActivityResult finds the file again through tempName.
     */
    private void takePicture() {
        tempName = "radish_publish_" + System.currentTimeMillis() + ".png";
        File file = FileUtil.getFile(tempName);
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intentFromCapture, REQUEST_TAKE_PICTURE);
    }

    /**
     * The recorder reports the file path under the video_path extra of its result.
     */
    private void takeVideo() {
        Intent intent = new Intent(this, VideoRecordingActivity.class);
        startActivityForResult(intent, REQUEST_TAKE_VIDEO);
    }

    /**
     * Opens the full-screen gallery; its result arrives as DELETE_PHOTO, with the remaining paths
     * under PHOTOS.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, PhotosGalleryActivityReWrite.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivityForResult(intent, DELETE_PHOTO);
    }

    /**
     * Opens the photo editor on uris at position. isOne is "false" to replace the entry at
     * position in datas, or the current datas size as a decimal string to append the edited file;
     * see the REQUEST_EDIT_PHOTO branch.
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
     * Both permission callbacks open the picker the same way. The picker may return at most 8 -
     * datas.size() images, e.g. 5 when 3 are present, and gets the stored flag as isSelectedVideo;
     * the flag defaults to true when nothing is stored.
     */
    private void chooseAddImages() {
        PrivilegeManagementUtils.setSDJurisdiction(this, new PrivilegeManagementUtils.OnSettingJurisdictionvListener() {
            @Override
            public void notOpen() {
                Intent intent = new Intent(UpdateNoticeActivity.this, PhotoSelectActivity.class);
                boolean flag = Remember.getBoolean("flag", true);
                intent.putExtra("isSelectedVideo", flag);
                intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 8 - datas.size());
                startActivityForResult(intent, PICK_PHOTO);
            }

            @Override
            public void alreadyOpen() {
                Intent intent = new Intent(UpdateNoticeActivity.this, PhotoSelectActivity.class);
                boolean flag = Remember.getBoolean("flag", true);
                intent.putExtra("isSelectedVideo", flag);
                intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 8 - datas.size());
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    /**
     * Appends the paths to datas and datasSelected together so they stay aligned, then redraws the
     * grid. The limit is checked on the size before adding: with 8 entries the paths are still
     * added, with 9 a toast is shown instead.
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


    /**
     * Uploads the first byte array as the notice video. On success video_url is stored, and
     * DELETE_BACK makes the handler call FaBu(PUBLISH_INTENT), which sends video_url because type
     * is VIDEO_TYPE. A null response only closes the dialog, isLoad having been reset already.
     */
    private void uploadVideo(final List<byte[]> paramsImageByte) {
        VideoParams params = new VideoParams();
        params.set_t(getToken());
        params.setVideo(paramsImageByte.get(0));
        RookieHttpUtils.executePut(this, "upload/video", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String SubUrl) {
                isLoad = false;
                VideoParams bean = (VideoParams) w;
                if (bean != null) {
                    video_url = bean.getVideo_url();
                    handler.sendEmptyMessage(DELETE_BACK);
                } else {
                    DialogManager.dimissDialog();
                }
            }

            @Override
            public void requestFailed(int FailedCode, String FailedMessage, String SubUrl) {
                DialogManager.dimissDialog();
                showToast(FailedMessage + "(" + FailedCode + ")");
                isLoad = false;
            }
        });
    }

    /**
     * Builds two aligned byte lists, from datas (final versions) and datasSelected (original
     * versions), then starts the image or video upload. Indices covered by bitmapList take bytes
     * from the decoded bitmaps of the loaded images; the rest are read from files. Example: two
     * loaded images plus one added photo give indices 0 and 1 from bitmaps and index 2 from its
     * file. bitmapSelectList must be at least as long as bitmapList.
     */
    private void uploadImage() {
        paramsImageByte.clear();
        paramsImageByteEdit.clear();
        list.clear();
        listEdit.clear();
        if (bitmapList.size() != 0) {
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap bitmap = bitmapList.get(i);
                paramsImageByte.add(FileUtil.getBitmapByte(bitmap));
                Bitmap bitmapS = bitmapSelectList.get(i);
                paramsImageByteEdit.add(FileUtil.getBitmapByte(bitmapS));
            }
            for (int i = bitmapList.size(); i < datas.size(); i++) {
                String s = datas.get(i);
                paramsImageByte.add(FileUtil.getByteArrayFromFile(s));
                String ds = datasSelected.get(i);
                paramsImageByteEdit.add(FileUtil.getByteArrayFromFile(ds));
            }
        } else {
            for (int i = 0; i < datas.size(); i++) {
                String s = datas.get(i);
                paramsImageByte.add(FileUtil.getByteArrayFromFile(s));
                String ds = datasSelected.get(i);
                paramsImageByteEdit.add(FileUtil.getByteArrayFromFile(ds));
            }
        }
        // Image mode: the originals go up first; the handler starts the edited versions once
        // SET_IMAGE_BACK arrives.
        if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
            uploadIMGEdit(paramsImageByteEdit, 0);
        } else {
            // Video mode: reads the whole video file into memory in 1024-byte chunks and appends
            // it to paramsImageByte; uploadVideo sends the list's first element. A read failure
            // closes the dialog and frees isLoad before returning.
            FileInputStream is = null;
            ByteArrayOutputStream bos = null;
            try {
                is = new FileInputStream(datas.get(0));
                bos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int len;
                while ((len = is.read(b)) != -1) {
                    bos.write(b, 0, len);
                }
                bos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                DialogManager.dimissDialog();
                isLoad = false;
                return;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            ByteArrayOutputStream finalBos = bos;
            paramsImageByte.add(finalBos.toByteArray());
            uploadVideo(paramsImageByte);
        }
        for (int i = 0; i < datas.size(); i++) {
        }
    }

    /**
     * Second upload pass, one request at a time by recursing on index. Only entries whose datas
     * and datasSelected strings differ are uploaded, with the edited bytes and listEdit.get(index)
     * as parent, and each result is added to list; unchanged entries are skipped. Example: three
     * images with index 1 edited: after uploadIMGEdit list holds a0, a1 and a2, and this pass adds
     * b1 with a1's id as parent. At the end DELETE_BACK triggers FaBu.
     */
    private void uploadIMGAll(final List<byte[]> paramsImageByte, final int index) {
        if (index < paramsImageByte.size()) {
            if (!datas.get(index).equals(datasSelected.get(index))) {
                PhotoParams params = new PhotoParams();
                params.set_t(getToken());
                params.setImage(paramsImageByte.get(index));
                params.setParent(listEdit.get(index).getId());
                RookieHttpUtils.executePut(this, "upload/img2", params, new IHttpDoneListener() {
                    @Override
                    public void requestSuccess(Object obj, String action) {
                        PhotoParams bean = (PhotoParams) obj;
                        if (bean != null) {
                            list.add(bean);
                            uploadIMGAll(paramsImageByte, index + 1);
                        } else {
                            DialogManager.dimissDialog();
                            showToast("图片尺寸不小于240*240");
                            isLoad = false;
                        }
                    }

                    @Override
                    public void requestFailed(int failedCode, String failedMessage, String action) {
                        DialogManager.dimissDialog();
                        showToast(failedMessage + "(" + failedCode + ")");
                        isLoad = false;
                    }
                });
            } else {
                uploadIMGAll(paramsImageByte, index + 1);
            }
        } else {
            DialogManager.dimissDialog();
            LoggerUtils.e("剩余图片上传完毕");
            handler.sendEmptyMessage(DELETE_BACK);
        }
    }

    /**
     * First upload pass: sends every original version in order, one request per call, recursing on
     * index after each success. Edited entries get parent "0". Each result goes into both list and
     * listEdit, so listEdit indices match datas for uploadIMGAll. A null result or a failure stops
     * the chain, closes the dialog and frees isLoad; finishing posts SET_IMAGE_BACK.
     */
    private void uploadIMGEdit(final List<byte[]> paramsImageByte, final int index) {
        if (index < paramsImageByte.size()) {
            PhotoParams params = new PhotoParams();
            params.set_t(getToken());
            params.setImage(paramsImageByte.get(index));
            if (!datas.get(index).equals(datasSelected.get(index))){
                params.setParent("0");
            }
            RookieHttpUtils.executePut(this, "upload/img2", params, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    PhotoParams bean = (PhotoParams) obj;
                    if (bean != null) {
                        list.add(bean);
                        listEdit.add(bean);
                        uploadIMGEdit(paramsImageByte, index + 1);
                    } else {
                        DialogManager.dimissDialog();
                        showToast("图片尺寸不小于240*240");
                        isLoad = false;
                    }
                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage + "(" + failedCode + ")");
                    isLoad = false;
                }
            });
        } else {
            DialogManager.dimissDialog();
            LoggerUtils.e("显示原图片上传完毕");
            handler.sendEmptyMessage(SET_IMAGE_BACK);
        }
    }

    /**
     * Sequential upload of every entry to upload/img, using the listEdit id as parent for edited
     * ones, so listEdit must already hold an entry at each edited index. After the last one,
     * DELETE_BACK leads to FaBu; isLoad is reset on every successful response.
     */
    private void uploadIMG(final List<byte[]> paramsImageByte, final int index) {
        if (index < paramsImageByte.size()) {
            PhotoParams params = new PhotoParams();
            params.set_t(getToken());
            params.setImage(paramsImageByte.get(index));
            if (!datas.get(index).equals(datasSelected.get(index))) {
                params.setParent(listEdit.get(index).getId());
            }
            RookieHttpUtils.executePut(this, "upload/img", params, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    isLoad = false;
                    PhotoParams bean = (PhotoParams) obj;
                    if (bean != null) {
                        list.add(bean) ;
                        uploadIMG(paramsImageByte, index + 1);
                    } else {
                        DialogManager.dimissDialog();
                        showToast("图片尺寸不小于240*240");
                    }

                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage + "(" + failedCode + ")");
                    isLoad = false;
                }
            });
        } else {
            DialogManager.dimissDialog();
            LoggerUtils.e("图片上传完毕");
            handler.sendEmptyMessage(DELETE_BACK);
        }
    }

    /**
     * Sends the edited notice. In image mode the ids in list are joined by commas and the trailing
     * comma dropped, e.g. ids 11 and 12 give "11,12"; they are attached only when flag is
     * PUBLISH_INTENT, so the 257 call from onClick sends none. In video mode a non-empty video_url
     * is sent. Area codes go only when chosen, the category and site ids even when null, and the
     * second site and remark only when their text is not empty.
     */
    private void FaBu(int flag) {
        final FaBuParams params = new FaBuParams();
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
                String substring = s.substring(0, s.length() - 1);
                if (flag == PUBLISH_INTENT) {
                    params.setImages(substring);
                }
            }
        } else {
            if (video_url != null && !video_url.equals("")) {
                params.setVideo(video_url);
            }
        }
        if (resultProvince != null) {
            params.setProvince(resultProvince.getAdcode());
        }
        if (resultDistrict != null) {
            params.setArea(resultDistrict.getAdcode());
        }
        if (resultCity != null) {
            params.setCity(resultCity.getAdcode());
        }
        params.setG_id(twoid);
        params.setS_id(changsuoID);
        params.setF_g_id(oneid);
        if (!TextUtils.isEmpty(tvPublishSiteSecond.getText())) {
            params.setSite_two(tvPublishSiteSecond.getText().toString());
            params.setLongitude(longitude);
            params.setLatitude(latitude);
        }
        if (!TextUtils.isEmpty(etPublishRemark.getText())) {
            params.setQ_remark(etPublishRemark.getText().toString());
        }

        // On success it asks finishActivity to close NoticeDetailsActivity, opens
        // NoticeDetailsActivityNew with the same id, user id and status, and finishes this screen.
        RookieHttpUtils.executePut(this, "notice/edit", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String SubUrl) {
                DialogManager.dimissDialog();
                showToast("修改成功！");
                finishActivity(NoticeDetailsActivity.class);
                Intent intent = new Intent(UpdateNoticeActivity.this, NoticeDetailsActivityNew.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                startActivity(intent);
                finish();
                isLoad = false;

            }

            @Override
            public void requestFailed(int FailedCode, String FailedMessage, String SubUrl) {
                DialogManager.dimissDialog();
                showToast(FailedMessage + "(" + FailedCode + ")");
                isLoad = false;
            }
        });
    }

    /**
     * Same edit request as FaBu but with the given video URL and no images; used when publishing
     * with the notice's existing video and no local media.
     */
    private void FaBuVideoUrl(String video_url) {
        FaBuParams params = new FaBuParams();
        params.set_t(getToken());
        params.setId(id);
        params.setContent(releaseAnnouncementEditText.getText().toString());
        params.setVideo(video_url);
        if (resultProvince != null) {
            params.setProvince(resultProvince.getAdcode());
        }
        if (resultDistrict != null) {
            params.setArea(resultDistrict.getAdcode());
        }
        if (resultCity != null) {
            params.setCity(resultCity.getAdcode());
        }
        params.setG_id(twoid);

        params.setS_id(changsuoID);

        params.setF_g_id(oneid);
        if (!TextUtils.isEmpty(tvPublishSiteSecond.getText())) {
            params.setSite_two(tvPublishSiteSecond.getText().toString());
            params.setLongitude(longitude);
            params.setLatitude(latitude);
        }
        if (!TextUtils.isEmpty(etPublishRemark.getText())) {
            params.setQ_remark(etPublishRemark.getText().toString());
        }

        RookieHttpUtils.executePut(this, "notice/edit", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String SubUrl) {
                DialogManager.dimissDialog();
                showToast("修改成功！");
                finishActivity(NoticeDetailsActivity.class);
                Intent intent = new Intent(UpdateNoticeActivity.this, NoticeDetailsActivityNew.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                startActivity(intent);
                finish();
                isLoad = false;

            }

            @Override
            public void requestFailed(int FailedCode, String FailedMessage, String SubUrl) {
                DialogManager.dimissDialog();
                showToast(FailedMessage + "(" + FailedCode + ")");
                isLoad = false;
            }
        });
    }

    /**
     * EventBus handler run on the main thread, and the only code here that sets oneid and twoid;
     * it shows both names separated by two spaces.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getData(QuYuBean msg) {
        tvTypeLabel.setText(msg.getOnename() + "  " + msg.getTwoname());
        oneid = msg.getOneid();
        twoid = msg.getTwoid();
    }

    /**
     * Requires non-empty content before uploading. Empty content frees isLoad, which onClick set,
     * so the button works again; otherwise the loading dialog stays up while uploadImage runs.
     */
    private void nextStep() {
        String realName = releaseAnnouncementEditText.getText().toString();
        String numberString = etContactNumber.getText().toString();
        String area = tvPublishArea.getText().toString();
        String site = tvPublishSite.getText().toString();
        String infoType = tvTypeLabel.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showToast("发布的信息不能为空");
            isLoad = false;
        } else {
            DialogManager.showLoading(this);
            uploadImage();
        }
    }

    /**
     * Grid adapter over a list of paths or URLs with one trailing add tile. Being static, it reads
     * the activity's static type to choose the image or video layout, and it forwards taps to
     * listeners that must be set before any cell is tapped.
     */
    public static class MyViewAdapter extends RecyclerView.Adapter<MyViewAdapter.MyViewHolder> {
        Context mContext;
        private List<String> photos = new ArrayList<String>();
        /**
         * Filled only by addDatas and emptied by clear; binding does not read it.
         */
        private List<Questionparams.InfoBean.ImagesBean> list = new ArrayList<>();
        private OnIvDeleteListener onIvDeleteListener;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public void setOnIvDeleteListener(OnIvDeleteListener onIvDeleteListener) {
            this.onIvDeleteListener = onIvDeleteListener;
        }

        public MyViewAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Appends rather than replaces; callers that redraw the whole grid call clear first.
         */
        public void addData(List<String> photos) {
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }

        public void addDatas(List<Questionparams.InfoBean.ImagesBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            photos.clear();
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.publish_grid_item, null);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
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
                                // Extracts from photos.get(0), the only entry in video mode.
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

        /**
         * One cell per entry plus the add tile, except that exactly 9 entries give 9 cells.
         * Examples: 0 entries give 1, 8 give 9, and 9 give 9.
         */
        @Override
        public int getItemCount() {
            return photos.size() != 9 ? photos.size() + 1 : 9;
        }

        /**
         * Its click listeners pass the holder's current adapter position to the adapter's
         * listeners.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;
            ImageView ivDelete;
            ImageView video_play;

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
         * Implemented by the activity, which removes the entry at the tapped position from its
         * lists.
         */
        public interface OnIvDeleteListener {
            void onDelete(int position);
        }
    }

    /**
     * Decoded copies of the loaded images, aligned by index with the start of datas and
     * datasSelected; uploadImage takes bytes from them for those indices. Filled by the
     * ASYNCHRONOUS_1 handler case, so they stay empty until decoding finishes.
     */
    List<Bitmap> bitmapList = new ArrayList<>();
    List<Bitmap> bitmapSelectList = new ArrayList<>();
    /**
     * This runs on a plain thread started by initData. It decodes bitmaps for datasSelected and
     * then for datas, in index order, into lists of its own; the handler adds them to
     * bitmapSelectList and bitmapList on the main thread, the only thread that changes those. At
     * load time both lists hold the same entries, so bitmapSelectList and bitmapList end up the
     * same length.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            List<Bitmap> decodedSelectList = new ArrayList<>();
            List<Bitmap> decodedList = new ArrayList<>();
            // Each string goes through BitmapUriUtils.returnBitmap, whether it is a server URL or
            // a local path, and whatever it returns, null included, is added, so positions keep
            // matching the source lists.
            for (int i = 0; i < datasSelected.size(); i++) {
                String imgUrl = datasSelected.get(i);
                Bitmap photoBmp = BitmapUriUtils.returnBitmap(imgUrl);
                decodedSelectList.add(photoBmp);
            }
            for (int i = 0; i < datas.size(); i++) {
                String imgUrl = datas.get(i);
                Bitmap photoBmp = BitmapUriUtils.returnBitmap(imgUrl);
                decodedList.add(photoBmp);
            }
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("value", "请求结果");
            data.putSerializable("bitmapList", (Serializable) decodedList);
            data.putSerializable("bitmapSelectList", (Serializable) decodedSelectList);
            msg.setData(data);
            msg.what = ASYNCHRONOUS_1;
            handler.sendMessage(msg);
        }

    };
    /**
     * URIs passed to the photo editor. Loaded images add their server URIs in datas order, and
     * picked or captured photos add their original file URIs.
     */
    ArrayList<Uri> uriArrayList = new ArrayList<>();
    /**
     * Handler message codes; they form a separate namespace from the request codes, even where the
     * values coincide.
     */
    private static final int ASYNCHRONOUS_1 = 8;
    private static final int SET_IMAGE_LOCAL = 0;
    private static final int SET_IMAGE_BACK = 3;
    private static final int DELETE_BACK = 2;
    /**
     * Created with the activity on its main thread, so every case runs there. SET_IMAGE_LOCAL
     * appends picked paths, ASYNCHRONOUS_1 stores decoded bitmaps, SET_IMAGE_BACK starts the
     * second upload pass over the final-version bytes, and DELETE_BACK sends the edit.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_IMAGE_LOCAL:
                    ArrayList<String> result = (ArrayList<String>) msg.obj;
                    setImages2Local(result);
                    break;
                case ASYNCHRONOUS_1:
                    bitmapSelectList.addAll((List<Bitmap>) msg.getData().getSerializable("bitmapSelectList"));
                    bitmapList.addAll((List<Bitmap>) msg.getData().getSerializable("bitmapList"));
                    break;
                case DELETE_BACK:
                    DialogManager.dimissDialog();
                    FaBu(PUBLISH_INTENT);
                    break;
                case SET_IMAGE_BACK:
                    DialogManager.dimissDialog();
                    uploadIMGAll(paramsImageByte, 0);
                    break;
            }
        }
    };
}
