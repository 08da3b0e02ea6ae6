/*
 * Composes and publishes a report: text, contact name and phone, category, area, site and optional
 * second site, an optional contact from MechanisSelectActivity, an optional note for police, and
 * either photos (the picker is capped at eight) or one video. Form values are written to Remember
 * preferences as they change and read back on open, so an unsent draft survives; a successful
 * publish clears the draft but keeps its location. Publishing with media validates, shows a
 * loading dialog, uploads the images or the video one request at a time, and only then sends
 * question/create through FaBu. Each step is started from the previous request's callback or from
 * the handler. The static type field and the index-aligned lists datas, datasSelected and
 * uriArrayList are shared by the grid adapter, the activity-result handling and the upload chain.
 */
package com.obveren.radish.ui_new.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import com.obveren.radish.ui.me.MyBalanceActivityNew;
import com.obveren.radish.ui.message.VideoRecordingActivity;
import com.obveren.radish.ui.publish.ChooseSecondSiteActivity;
import com.obveren.radish.ui.publish.GenreOneListActivity;
import com.obveren.radish.ui.publish.MsgToPoliceActivity;
import com.obveren.radish.ui.publish.PlaceNoAllActivity;
import com.obveren.radish.ui_new.common.SelectCityActivity;
import com.obveren.radish.ui_new.fg_publish.MechanisSelectActivity;
import com.obveren.radish.ui_new.media.PhotoSelectActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.EditPublishPhotoActivity;
import com.obveren.radish.utils.MyTextUtil;
import com.obveren.radish.utils.pictureselection.PrivilegeManagementUtils;
import com.obveren.radish.utils.voiceandvideo.VideoUtils;
import com.obveren.radish.view.PublishAdDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.FileUtil;
import me.pingwei.rookielib.utils.LoggerUtils;

/**
 * Relies on CustomBaseActivity for getToken, showToast, getToolbar, finishActivity and
 * finishCurrentActivity; setLayoutId, initViews and loadData are its hooks.
 */
public class PublishsActivity extends CustomBaseActivity {
    @BindView(R.id.RelatLayout)
    RelativeLayout RelatLayout;
    /**
     * Request codes for startActivityForResult. onActivityResult tells results apart only by these
     * values, plus 100 for the site picker, 256 for the area picker and 1001 for the contact
     * picker, so any new code must differ from all of them.
     */
    private static final int PICK_PHOTO = 1;
    private static final int DELETE_PHOTO = 2;
    /**
     * Extra key holding the remaining photo paths when a DELETE_PHOTO result comes back.
     */
    private static final String PHOTOS = "photos";
    private static final int REQUEST_TAKE_PICTURE = 0;
    private static final int REQUEST_SECOND_SITE = 1111;
    private static final int REQUEST_EDIT_PHOTO = 2222;
    private static final int REQUEST_TAKE_VIDEO = 3333;
    private static final int REQUEST_MSG_POLICE = 4444;
    @BindView(R.id.icon_delete)
    ImageView ivVideoDelete;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    /**
     * Request code for SelectCityActivity; its result is only used when resultCode is RESULT_OK.
     */
    private final int PUBLISH_INTENT = 256;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    /**
     * 机构手机和名字
     **/
    private final int SELECT_MECHANIS = 1001;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.add_certificate_photos)
    EasyRecylerView addCertificatePhotos;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.tv_site_publish)
    public TextView tvPublishSite;
    @BindView(R.id.tv_type_label)
    TextView tvTypeLabel;
    @BindView(R.id.tv_site_lx)
    TextView tv_site_lx;
    @BindView(R.id.et_publish_announcement)
    EditText releaseAnnouncementEditText;
    @BindView(R.id.tv_publish_announcement_number)
    TextView releaseAnnouncementNumber;
    @BindView(R.id.tv_publish_remark_number)
    TextView tvRemarkNum;
    @BindView(R.id.tv_area_publish)
    public TextView tvPublishArea;
    @BindView(R.id.et_publish_remark)
    EditText etPublishRemark;
    @BindView(R.id.tv_site_publish_second)
    TextView tvPublishSiteSecond;
    @BindView(R.id.iv_area_arrow)
    ImageView ivAreaArrow;
    @BindView(R.id.iv_type_arrow)
    ImageView ivTypeArrow;
    @BindView(R.id.et_relat)
    TextView et_relat;
    @BindView(R.id.iv_site_arrow)
    ImageView ivSiteArrow;
    @BindView(R.id.line_view_second)
    View lineViewSecond;
    @BindView(R.id.lineview_publish_Relat)
    View relatView;
    @BindView(R.id.tv_publish_police)
    TextView policeTv;
    @BindView(R.id.rl_publish_place)
    RelativeLayout rlPublishPlace;
    @BindView(R.id.rl_publish_place_second)
    RelativeLayout rlPublishPlaceSecond;
    @BindView(R.id.rl_publis_area)
    RelativeLayout rlPublisArea;
    @BindView(R.id.rl_publish_type)
    RelativeLayout rlPublishType;
    @BindView(R.id.rl_publish_police)
    RelativeLayout policeRL;
    @BindView(R.id.id_lx)
    View id_lx;
    @BindView(R.id.rl_publish_lx)
    RelativeLayout rl_publish_lx;

    /**
     * Set from mechanisPhone when publish is pressed; FaBu sends an empty string when it is still
     * null.
     */
    String assoc_id;
    /**
     * Current announcement length kept by its text watcher; publish is refused when it is above
     * 500.
     */
    private int num;
    private MyViewAdapter adapter;
    /**
     * Paths shown in the grid and uploaded on publish: compressed image copies, or exactly one
     * video path in video mode.
     */
    private ArrayList<String> datas = new ArrayList<>();/*选择的图片存放地*/
    /**
     * Bytes of each datas entry, filled by uploadImage; uploadIMGAll reads it by index and
     * uploadVideo reads element 0.
     */
    private List<byte[]> paramsImageByte = new ArrayList<>();
    private int count = 0;
    /**
     * Re-entry guard for publishing: set true before validation or upload starts, and set back to
     * false on every validation failure, upload failure and after publish succeeds.
     */
    private boolean isLoad = false;
    /**
     * File name the camera writes into; set by takePicture and read again when
     * REQUEST_TAKE_PICTURE returns.
     */
    private String tempName = "";
    private String tempVideoName = "";
    /**
     * Every upload result from both image passes; FaBu joins their ids into the images field.
     */
    private List<PhotoParams> list = new ArrayList<>();
    /**
     * Results of the first image pass, in the same order as datas; uploadIMGAll uses its ids as
     * parents.
     */
    private List<PhotoParams> listEdit = new ArrayList<>();
    private ArrayList<String> datasAll = new ArrayList<>();
    /**
     * 裁剪的图片存放地
     **/
    private ArrayList<String> datasSelected = new ArrayList<>();
    /**
     * File URIs handed to EditPublishPhotoActivity; removed by the same index as datas and
     * datasSelected when a grid item is deleted.
     */
    ArrayList<Uri> uriArrayList;
    private List<byte[]> paramsImageByteEdit = new ArrayList<>();
    /**
     * Last list of paths returned by PhotoSelectActivity.
     */
    private ArrayList<String> listList = new ArrayList<>();
    /**
     * First and second level category ids, set from a saved draft or from the EventBus category
     * event; "3" and "4" in oneid change which rows are shown.
     */
    private String oneid;
    private String twoid;
    /**
     * Location of the report. FaBu sends areaCode, falling back to cityCode; both come from the
     * saved draft, the user profile or SelectCityActivity.
     */
    private String cityName;
    private String cityCode;
    private String areaCode;
    private String areaName;
    private String provinceCode;
    private String provinceName;
    private String changsuoName;
    /**
     * Site chosen in PlaceNoAllActivity; sent as s_id and saved with the draft.
     */
    private String changsuoID;
    private String citySiteName;
    /**
     * Coordinates of the second site, sent as strings and replaced by "0" when null.
     */
    private String longitude;
    private String latitude;
    private int remarkNum;
    /**
     * Phone returned by MechanisSelectActivity, later sent as assoc_id.
     */
    private String mechanisPhone;
    /**
     * Text returned by MsgToPoliceActivity, sent as q_remark only when not null.
     */
    private String msgPolice;
    /**
     * Media mode, PhotoSelectActivity.IMAGE_TYPE or VIDEO_TYPE. It is static because the static
     * adapter reads it while binding; being static it also outlives the activity, which is why
     * initViews and a successful publish set it back to image mode.
     */
    private static String type;
    private View popupView;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    /**
     * Balance from the profile request, passed on to MyBalanceActivityNew after an ad dialog.
     */
    String banlan;
    /**
     * URL and duration of the uploaded video, filled by uploadVideo and read by FaBu.
     */
    String video_url;
    private String videotime;


    /**
     * Created on the main thread, so messages sent from upload callbacks are handled there. what 0
     * adds picked paths to the grid, 2 sends the final publish with images attached, 3 starts the
     * second image upload pass.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Used for multi-image and video picks; a single picked image goes to the editor
                // instead.
                case 0:
                    ArrayList<String> result = (ArrayList<String>) msg.obj;
                    setImages2Local(result);
                    break;
                case 2:
                    // Last step after all uploads; 256 makes FaBu attach the uploaded image ids.
                    FaBu(256);
                    break;
                case 3:
                    // Runs after uploadIMGEdit has finished every index, so listEdit is fully
                    // filled before parent ids are read.
                    uploadIMGAll(paramsImageByte, 0);
                    break;
            }
        }
    };

    public PublishsActivity() {
        // Initialised here so the list exists before any result or click handler adds to it.
        uriArrayList = new ArrayList<>();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public void initVariables() {


    }

    @Override
    public void initViews() {
        // Binding must come first; every listener and value set below uses the bound views.
        ButterKnife.bind(this);
        // Registration lets getData receive category events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The flag is passed to PhotoSelectActivity as isSelectedVideo; true means no media is
        // chosen yet, and it is set false once a photo or video is added.
        Remember.putBoolean("flag", true);
        btnPublish.setText("发布");
        toolbarTitle.setText("发布信息");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Reset because the static field can still hold VIDEO_TYPE from an earlier instance.
        type = PhotoSelectActivity.IMAGE_TYPE;
        // initInfo only starts an asynchronous request, so initRemember fills category and site
        // fields before contact and area values arrive.
        initInfo();
        initRemember();
        adapter = new MyViewAdapter(this);
        addCertificatePhotos.setLayoutManager(new GridLayoutManager(this, 4));
        addCertificatePhotos.setAdapter(adapter);
        // Removes the same index from all three parallel lists so later reads by index stay
        // aligned, then rebuilds the grid; an empty grid re-enables video in the picker.
        adapter.setOnIvDeleteListener(new MyViewAdapter.OnIvDeleteListener() {
            @Override
            public void onDelete(int position) {
                datasSelected.remove(position);
                datas.remove(position);
                uriArrayList.remove(position);
                adapter.clear();
                adapter.addData(datas);
                type = PhotoSelectActivity.IMAGE_TYPE;
                if (datas.size() == 0) {
                    Remember.putBoolean("flag", true);
                }
            }
        });
        adapter.setOnClickLisener(new OnClickLisener() {
            @Override
            public void onClick(int position) {
                if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
                    // The last cell is the add cell, except when the item count is 9, where it is
                    // an image and opens the editor.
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
                    Intent intent = new Intent(PublishsActivity.this, VideoViewerActivity.class);
                    intent.putExtra("videopath", datas.get(0));
                    startActivity(intent);
                }
            }
        });


        ivVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to image mode with empty lists, showing the photo grid again and allowing
                // video selection in the picker.
                type = PhotoSelectActivity.IMAGE_TYPE;
                Remember.putBoolean("flag", true);
                rlVideo.setVisibility(View.GONE);
                datas.clear();
                datasSelected.clear();
                adapter.clear();
                addCertificatePhotos.setVisibility(View.VISIBLE);
            }
        });

        ivVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishsActivity.this, VideoViewerActivity.class);
                intent.putExtra("videopath", datas.get(0));
                startActivity(intent);
            }
        });
        ivVideoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        etContactsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Saved on each change so initInfo can restore the contact name next time.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("")) {
                    Remember.putString("remember_publish_person", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContactNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Saved on each change so initInfo prefers it over the profile phone.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.equals("")) {
                    Remember.putString("remember_publish_phone", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        releaseAnnouncementEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Counter stays grey below 500 characters; at 500 or more it turns red and a toast is
            // shown, while publishing only refuses lengths above 500.
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.length() < 500) {
                    releaseAnnouncementNumber.setText(s.length() + "/500");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    showToast("字数不能超过500字");
                    releaseAnnouncementNumber.setText(s.length() + "/500");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#ce2e29"));
                }
                num = s.length();
                if (s != null && !s.equals("")) {
                    try {
                        // Text and its length are saved together; initRemember restores both so
                        // the counter matches the text.
                        Remember.putString("remember_publish_content", s.toString());
                        Remember.putString("remember_publish_content_text_num", s.length() + "");
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPublishRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Same counter rule with a 200 limit; the remark is not saved to the draft.
                if (s.length() < 200) {
                    tvRemarkNum.setText(s.length() + "/200");
                    tvRemarkNum.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    showToast("字数不能超过200字");
                    tvRemarkNum.setText(s.length() + "/200");
                    tvRemarkNum.setTextColor(Color.parseColor("#ce2e29"));
                }
                remarkNum = s.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initRemember(){
        // Restores the saved draft. Contact and area keys are read again in initInfo, where the
        // profile response decides their fallback.
        String content = Remember.getString("remember_publish_content", "");
        String contentNum = Remember.getString("remember_publish_content_text_num", "");
        Remember.getString("remember_publish_person", "");
        Remember.getString("remember_publish_phone", "");
        // This local type is the saved category label and hides the static media type field, which
        // is not changed here.
        String type = Remember.getString("remember_publish_type", "");
        String type_one_id = Remember.getString("remember_publish_type_one_id", "");
        String type_two_id = Remember.getString("remember_publish_type_two_id", "");
        Remember.getString("remember_publish_area", "");
        Remember.getString("remember_publish_province_name", "");
        Remember.getString("remember_publish_province_id", "");
        Remember.getString("remember_publish_city_name", "");
        Remember.getString("remember_publish_city_id", "");
        Remember.getString("remember_publish_area_name", "");
        Remember.getString("remember_publish_area_id", "");
        String site_one_name = Remember.getString("remember_publish_site_one_name", "");
        String site_one_id = Remember.getString("remember_publish_site_one_id", "");
        String site_two_name = Remember.getString("remember_publish_site_two_name", "");
        String site_two_longitude = Remember.getString("remember_publish_site_two_longitude", "");
        String site_two_latitude = Remember.getString("remember_publish_site_two_latitude", "");

        if (content != null && !content.equals("")){
            releaseAnnouncementEditText.setText(content);
        }
        if (contentNum != null && !contentNum.equals("")){
            releaseAnnouncementNumber.setText(contentNum+"/500");
            releaseAnnouncementNumber.setTextColor(Color.parseColor("#ffc7c7c7"));
        }

        if (type != null && !type.equals("")){
            tvTypeLabel.setText(type);
            oneid = type_one_id;
            twoid = type_two_id;
            // Same rule as getData: categories "3" and "4" show the associated contact row, and
            // "4" also shows the item kind row reset to tag "0".
            if (oneid.equals("3") || oneid.equals("4")) {
                RelatLayout.setVisibility(View.VISIBLE);
                relatView.setVisibility(View.VISIBLE);
                if (oneid.equals("4")){
                    id_lx.setVisibility(View.VISIBLE);
                    rl_publish_lx.setVisibility(View.VISIBLE);
                    tv_site_lx.setText("一般物品");
                    tv_site_lx.setTag("0");
                }else {
                    id_lx.setVisibility(View.GONE);
                    rl_publish_lx.setVisibility(View.GONE);
                }
            }else {
                RelatLayout.setVisibility(View.GONE);
                relatView.setVisibility(View.GONE);
                id_lx.setVisibility(View.GONE);
                rl_publish_lx.setVisibility(View.GONE);
            }
        }
        // A saved site restores both its label and its id, so FaBu can send s_id without reopening
        // the picker.
        if (site_one_name != null && !site_one_name.equals("")){
            tvPublishSite.setText(site_one_name);
            changsuoName = site_one_name;
            changsuoID = site_one_id;
        }
        // The second site row is shown only when a second site name was saved.
        if (site_two_name != null && !site_two_name.equals("")){
            rlPublishPlaceSecond.setVisibility(View.VISIBLE);
            lineViewSecond.setVisibility(View.VISIBLE);
            tvPublishSiteSecond.setText(site_two_name);
            citySiteName = site_two_name;
            longitude = site_two_longitude;
            latitude = site_two_latitude;
        }else{
            rlPublishPlaceSecond.setVisibility(View.GONE);
            lineViewSecond.setVisibility(View.GONE);
        }
    }

    private void initInfo(){
        // Loads the user profile with a PUT to passport/center; the balance is kept for the ad
        // dialog flow.
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GetUserInfoParams bean = (GetUserInfoParams) w;
                banlan = bean.getInfo().getBanlance();
                String person = Remember.getString("remember_publish_person", "");
                String phone = Remember.getString("remember_publish_phone", "");
                String area = Remember.getString("remember_publish_area", "");
                String province_name = Remember.getString("remember_publish_province_name", "");
                String province_id = Remember.getString("remember_publish_province_id", "");
                String city_name = Remember.getString("remember_publish_city_name", "");
                String city_id = Remember.getString("remember_publish_city_id", "");
                String area_name = Remember.getString("remember_publish_area_name", "");
                String area_id = Remember.getString("remember_publish_area_id", "");

                // A saved name wins unless it is empty or equals the literal checked here;
                // otherwise the profile name is used.
                if (person != null && !person.equals("") && !person.equals("热心群众")){
                    etContactsName.setText(person);
                }else{
                    etContactsName.setText(bean.getInfo().getName());
                }

                // Phone order: saved draft, then the profile's org_tel when non-empty, then the
                // profile phone.
                if (phone != null && !phone.equals("")){
                    etContactNumber.setText(phone);
                }else{
                    if (bean.getInfo().getOrg_tel() != null && !bean.getInfo().getOrg_tel().equals("")) {
                        etContactNumber.setText(bean.getInfo().getOrg_tel());
                    } else {
                        etContactNumber.setText(bean.getInfo().getPhone());
                    }
                }

                // A saved area restores all six location fields together; otherwise the profile
                // location is used, and the placeholder is shown when it is missing.
                if (area != null && !area.equals("")){
                    tvPublishArea.setText(area);
                    provinceName = province_name;
                    provinceCode = province_id;
                    cityName = city_name;
                    cityCode = city_id;
                    areaName = area_name;
                    areaCode = area_id;
                }else{
                    if (!bean.getInfo().getProvince().equals("") && !bean.getInfo().getCity().equals("") && !bean.getInfo().equals("")) {
                        tvPublishArea.setText(bean.getInfo().getCity() + " " + bean.getInfo().getArea());
                        provinceName = bean.getInfo().getProvince();
                        provinceCode = bean.getInfo().getProvince_id();
                        cityName = bean.getInfo().getCity();
                        cityCode = bean.getInfo().getCity_id();
                        areaName = bean.getInfo().getArea();
                        areaCode = bean.getInfo().getArea_id();
                    } else {
                        tvPublishArea.setText("请选择");
                    }
                }
            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.rl_publish_type, R.id.et_relat, R.id.rl_publis_area, R.id.rl_publish_place, R.id.rl_publish_lx,
            R.id.rl_publish_place_second, R.id.rl_publish_police, R.id.btn_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_publish_type:
                // Started without a result; the category choice comes back through getData.
                startActivity(new Intent(PublishsActivity.this, GenreOneListActivity.class));
                break;
            case R.id.et_relat:
                // The returned name is shown and the phone is kept in mechanisPhone.
                startActivityForResult(new Intent(PublishsActivity.this, MechanisSelectActivity.class), SELECT_MECHANIS);
                break;
            case R.id.rl_publis_area:
                chooseArea();
                break;
            case R.id.rl_publish_place:
                // Passes the current city and site so the picker can start from them; the result
                // comes back with code 100.
                Intent intent = new Intent(this, PlaceNoAllActivity.class);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("cityName", cityName);
                intent.putExtra("siteName", changsuoName);
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_publish_lx:
                showpopWindow();
                break;
            case R.id.rl_publish_place_second:
                // A second site needs area and first site first; the placeholder text marks an
                // unset field.
                if (tvPublishArea.getText().toString().equals("请选择")){
                    showToast("请先选择区域");
                    return;
                }
                if (tvPublishSite.getText().toString().equals("请选择")){
                    showToast("请先选择场所");
                    return;
                }
                Intent intent1 = new Intent(this, ChooseSecondSiteActivity.class);
                intent1.putExtra("cityCode", cityCode);
                intent1.putExtra("cityName", cityName);
                intent1.putExtra("siteName", changsuoName);
                startActivityForResult(intent1, REQUEST_SECOND_SITE);
                break;
            case R.id.rl_publish_police:
                Intent intent2 = new Intent(this, MsgToPoliceActivity.class);
                startActivityForResult(intent2, REQUEST_MSG_POLICE);
                break;
            case R.id.btn_publish:
                /**
                 * 发布
                 */
                if (num <= 500) {
                    assoc_id = mechanisPhone;
                    // With media, nextStep validates and then uploads before publishing; isLoad
                    // stops a second tap from starting a parallel chain.
                    if (datas.size() != 0) {
                        if (!isLoad) {
                            isLoad = true;
                            nextStep();
                        }
                    } else {
                        // Without media the same checks run here, plus the second site check when
                        // its row is visible, and FaBu(257) publishes without an images field.
                        String realName = releaseAnnouncementEditText.getText().toString();
                        String phone = etContactNumber.getText().toString();
                        String quyu = tvPublishArea.getText().toString();
                        String chansuo = tvPublishSite.getText().toString();
                        String s = tvTypeLabel.getText().toString();
                        String secondPlace = tvPublishSiteSecond.getText().toString();
                        if (TextUtils.isEmpty(realName)) {
                            showToast("发布的信息不能为空");
                            isLoad = false;
                        } else if (TextUtils.isEmpty(etContactsName.getText().toString())) {
                            showToast("请输入联系人");
                            isLoad = false;
                        }  else if (TextUtils.isEmpty(phone)) {
                            showToast("请输入电话号码");
                            isLoad = false;
                        }  else if(TextUtils.isEmpty(phone)){
                            showToast("请输入电话号码");
                            isLoad = false;
                        }else if(s.equals("请选择")){
                            showToast("请选择类型");
                            isLoad = false;
                        }else if (quyu.equals("请选择") || quyu.equals("")) {
                            showToast("请选择区域");
                            isLoad = false;
                        } else if (chansuo.equals("请选择")) {
                            showToast("请输入场所");
                            isLoad = false;
                        } else if (rlPublishPlaceSecond.getVisibility() == View.VISIBLE && secondPlace.equals("请选择")){
                            showToast("请选择二级场所");
                            isLoad = false;
                        } else {
                            if (!isLoad) {
                                isLoad = true;
                                FaBu(257);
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
     * 选择区域
     */
    private void chooseArea() {
        Intent intent = new Intent(this, SelectCityActivity.class);
        startActivityForResult(intent, PUBLISH_INTENT);
    }

    /**
     * Reads the area picker result. Example: cityname A, citycode 1, no areaname gives areaName
     * "", areaCode 1 and the label A, so a city-level choice still has a code to send.
     */
    private void processAreaData(Intent data) {
        if (data != null) {
            cityName = data.getStringExtra("cityname");
            cityCode = data.getStringExtra("citycode");
            areaName = data.getStringExtra("areaname");
            areaCode = data.getStringExtra("areacode");
            String citycityname = data.getStringExtra("citycityname");
            Log.e("aaaaaaaaaa", "cityName:" + cityName + ",,,cityCode:" + cityCode + ",,,areaName:" + areaName + ",,,areaCode:" + areaCode);
            if (areaName == null) {
                areaName = "";
                areaCode = cityCode;
                // A non-empty citycityname from the picker always overrides the composed label.
                if (citycityname != null && !citycityname.equals("")) {
                    tvPublishArea.setText(citycityname);
                } else {
                    tvPublishArea.setText(cityName + areaName);
                }
            } else {
                if (citycityname != null && !citycityname.equals("")) {
                    tvPublishArea.setText(citycityname);
                } else {
                    tvPublishArea.setText(cityName + " " + areaName);
                }
            }
            // Each value is saved only when not null, so a missing extra keeps the older saved
            // value.
            if (cityName != null){
                Remember.putString("remember_publish_area", tvPublishArea.getText().toString());
            }
            if (cityName != null){
                Remember.putString("remember_publish_city_name", cityName);
            }
            if (cityCode != null){
                Remember.putString("remember_publish_city_id", cityCode);
            }
            if (areaName != null){
                Remember.putString("remember_publish_area_name", areaName);
            }
            if (areaCode != null){
                Remember.putString("remember_publish_area_id", areaCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The results below read extras from data, so they are skipped when no Intent comes back.
        if (data != null) {
            if (requestCode == SELECT_MECHANIS) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                et_relat.setText(name);
                mechanisPhone = phone;
            }
            if (requestCode == PICK_PHOTO) {
                // Marks that media is present, so the picker is told not to offer video.
                Remember.putBoolean("flag", false);
                type = data.getStringExtra(PhotoSelectActivity.TYPE);
                if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
                    listList = (ArrayList<String>) data.getSerializableExtra(PhotoSelectActivity.DATA);
                    final List<String> newlist = new ArrayList<>();
                    // Each pick is decoded at reduced size and written as a new PNG; only paths
                    // that were written are added to newlist, while a URI is added for every pick.
                    // The quality value 30 does not affect PNG, which is lossless.
                    for (int i = 0; i < listList.size(); i++) {
                        String filePath = listList.get(i);
                        uriArrayList.add(Uri.parse("file://" + filePath));
                        Bitmap bitmap = decodeSampledBitmapFromResource(filePath, 250, 600);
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
                    // A single pick opens the editor at index 0, with the current grid size as
                    // isOne; several picks go straight to the grid through the handler.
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
                    // Video pick: the path goes to the grid through the handler, and the video
                    // preview replaces the photo grid.
                    listList = (ArrayList<String>) data.getSerializableExtra(PhotoSelectActivity.DATA);
                    Message message = new Message();
                    message.obj = listList;
                    message.what = 0;
                    handler.sendMessage(message);
                    Glide.with(PublishsActivity.this).load(listList.get(0)).into(ivVideoImg);
                    rlVideo.setVisibility(View.VISIBLE);
                    addCertificatePhotos.setVisibility(View.GONE);
                }
            }
            if (requestCode == DELETE_PHOTO) {
                // The position extra is a string; an entry is removed from datasSelected only when
                // it is present and the list is non-empty, then datas is replaced with the
                // returned paths.
                if (data.getStringExtra("position") != null && !data.getStringExtra("position").equals("") && datasSelected.size() != 0) {
                    datasSelected.remove(Integer.parseInt(data.getStringExtra("position")));
                }
                datas.clear();
                datas.addAll(data.getStringArrayListExtra(PHOTOS));
                adapter.clear();
                adapter.addData(datas);
                Remember.putBoolean("flag", true);
            }
            if (requestCode == PUBLISH_INTENT && resultCode == RESULT_OK) {
                processAreaData(data);
            }
            if (requestCode == 100) {
                // Site picker result. Second site name and coordinates are saved only when
                // non-empty, and the second site row is hidden when the site name equals the
                // literal compared below.
                changsuoID = data.getStringExtra("id");
                changsuoName = data.getStringExtra("name");
                citySiteName = data.getStringExtra("citySiteName");
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                if (citySiteName != null && !citySiteName.equals("")){
                    tvPublishSiteSecond.setText(citySiteName);
                    Remember.putString("remember_publish_site_two_name", citySiteName);
                }
                if (longitude != null && !longitude.equals("")){
                    Remember.putString("remember_publish_site_two_longitude", longitude);
                }
                if (latitude != null && !latitude.equals("")){
                    Remember.putString("remember_publish_site_two_latitude", latitude);
                }
                if (changsuoName != null && !changsuoName.equals("")){
                    Remember.putString("remember_publish_site_one_name", changsuoName);
                }
                if (changsuoID != null && !changsuoID.equals("")){
                    Remember.putString("remember_publish_site_one_id", changsuoID);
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
            if (requestCode == REQUEST_SECOND_SITE && data != null) {
                // The second site picker result replaces name and coordinates even when they are
                // null.
                citySiteName = data.getStringExtra("citySiteName");
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                tvPublishSiteSecond.setText(citySiteName);
            }
            if (requestCode == REQUEST_EDIT_PHOTO && data != null) {
                // The edited file is decoded and written as a new PNG. isOne "false" replaces the
                // image at position; any other value must be a number and appends the new path.
                String filePath = data.getStringExtra("filePath");
                int position = data.getIntExtra("position", 0);
                String isOne = data.getStringExtra("isOne");
                Bitmap bitmap = decodeSampledBitmapFromResource(filePath, 250, 600);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                File sss = FileUtil.getFile(System.currentTimeMillis() + ".png");
                String absolutePath = sss.getAbsolutePath();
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
                } else if (Integer.parseInt(isOne) == 0) {
                    datas.add(absolutePath);
                } else {
                    datas.add(absolutePath);
                }
                // datasAll is passed to refresh the grid; when it is empty nothing is added and
                // the grid is only rebuilt from datas.
                setImages2Local(datasAll);
            }
        }

        // These results run even when data is null; camera capture to EXTRA_OUTPUT can return no
        // Intent, so the photo is read from tempName instead.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TAKE_PICTURE) {
                Remember.putBoolean("flag", false);
                File temp = FileUtil.getFile(tempName);
                Bitmap bitmap = decodeSampledBitmapFromResource(temp.getAbsolutePath(), 250, 600);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                File sss = FileUtil.getFile(System.currentTimeMillis() + ".png");
                String absolutePath = sss.getAbsolutePath();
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
                // The URI points at the original capture, while datasSelected receives the
                // compressed copy; the editor opens at the last URI with the current grid size as
                // isOne.
                uriArrayList.add(Uri.fromFile(temp));
                datasSelected.add(absolutePath);
                imageBrowerNew(uriArrayList.size() - 1, uriArrayList, datasSelected, datas.size() + "");
            }
            if (requestCode == REQUEST_TAKE_VIDEO) {
                // Recording a video replaces any grid content with the single video path and
                // switches to video mode.
                String videoPath = data.getStringExtra("video_path");
                datas.clear();
                datas.add(videoPath);
                adapter.clear();
                adapter.addData(datas);
                type = PhotoSelectActivity.VIDEO_TYPE;
                datasSelected.add(videoPath);
                Glide.with(PublishsActivity.this).load(videoPath).into(ivVideoImg);
                rlVideo.setVisibility(View.VISIBLE);
                addCertificatePhotos.setVisibility(View.GONE);
            }
            if (requestCode == REQUEST_MSG_POLICE){
                // A non-null note is saved and the row shows a filled marker.
                msgPolice = data.getStringExtra("msgPolice");
                if (msgPolice != null){
                    Remember.putString("remember_publish_msg_police", msgPolice);
                    policeTv.setText("已填");
                    policeTv.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Returns the largest reduction that keeps both sides near the requested size. Example:
     * 1000x2400 against 250x600 gives ratios 4 and 4, so 4; 3000 wide and 1200 high gives 12 and
     * 2, so 2. If neither side exceeds its limit the result is 1.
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
     * Decodes twice: first only the bounds, to compute inSampleSize, then the pixels at that
     * reduction, so large photos are never fully loaded.
     */
    public static Bitmap decodeSampledBitmapFromResource(String res,  int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(res, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(res, options);
    }


    /**
     * Source chooser shown from the add cell; cancelling outside the dialog is disabled so one of
     * the four buttons must be used.
     */
    public void changeStorePicture(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PublishsActivity.this);
        View view_Alert = LayoutInflater.from(PublishsActivity.this).inflate(R.layout.store_picture_choose_alert, null);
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
        // Video is offered only when the add cell is at position 0, that is, when the grid is
        // empty.
        if (position == 0) {
            tvCameraVideo.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }else{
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
     * 拍照上传
     */
    private void takePicture() {
        // The file name includes the current time, so each capture gets a new file.
        tempName = "radish_publish_" + System.currentTimeMillis() + ".png";
        File file = FileUtil.getFile(tempName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /**
     * 录视频上传
     */
    private void takeVideo() {
        Intent intent = new Intent(this, VideoRecordingActivity.class);
        startActivityForResult(intent, REQUEST_TAKE_VIDEO);
    }

    /**
     * Opens the photo editor with the result code REQUEST_EDIT_PHOTO; isOne is "false" to edit in
     * place or the grid size to append.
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
     * 选择相册上传图片
     */
    private void chooseAddImages() {
        // Both permission outcomes open the picker in the same way.
        PrivilegeManagementUtils.setSDJurisdiction(PublishsActivity.this, new PrivilegeManagementUtils.OnSettingJurisdictionvListener() {
            @Override
            public void notOpen() {
                Intent intent = new Intent(PublishsActivity.this, PhotoSelectActivity.class);
                boolean flag = Remember.getBoolean("flag", true);
                intent.putExtra("isSelectedVideo", flag);
                //最大限制
                intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 8 - datas.size());
                startActivityForResult(intent, PICK_PHOTO);
            }

            @Override
            public void alreadyOpen() {
                Intent intent = new Intent(PublishsActivity.this, PhotoSelectActivity.class);
                boolean flag = Remember.getBoolean("flag", true);
                intent.putExtra("isSelectedVideo", flag);
                //最大限制
                intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 8 - datas.size());
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    /**
     * The limit is checked on the current count before adding, and the new paths go into both
     * datas and datasSelected so the lists stay aligned.
     */
    private void setImages2Local(ArrayList<String> result) {
        if (datas.size() <= 8) {
            datas.addAll(result);
            datasSelected.addAll(result);
            adapter.clear();
            adapter.addData(datas);
            addCertificatePhotos.setAdapter(adapter);
        } else {
            showToast("最多添加8张图片");
        }
    }

    private void uploadImage() {
        // Clears the outputs of an earlier attempt so a retry does not resend stale bytes or ids.
        paramsImageByte.clear();
        paramsImageByteEdit.clear();
        list.clear();
        listEdit.clear();
        for (int i = 0; i < datas.size(); i++) {
            String s = datas.get(i);
            paramsImageByte.add(FileUtil.getByteArrayFromFile(s));
            // Expects datasSelected to hold at least as many entries as datas; each index is read
            // from both.
            String ds = datasSelected.get(i);
            paramsImageByteEdit.add(FileUtil.getByteArrayFromFile(ds));
        }
        if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
            // Image mode uploads the datasSelected bytes first; uploadIMGEdit then triggers the
            // second pass through the handler.
            uploadIMGEdit(paramsImageByteEdit, 0);
        } else {
            // Video mode reads the file into memory in 1 KB chunks and appends the bytes;
            // uploadVideo sends only element 0 of the list.
            ByteArrayOutputStream bos = null;
            try {
                FileInputStream is = new FileInputStream(datas.get(0));
                bos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int len = 0;
                while ((len = is.read(b)) != -1) {
                    bos.write(b, 0, len);
                }
                bos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final ByteArrayOutputStream finalBos = bos;
            paramsImageByte.add(finalBos.toByteArray());
            uploadVideo(paramsImageByte);
        }
    }

    private void uploadVideo(List<byte[]> paramsImageByte) {
        // Single PUT to upload/video; on success it stores the URL and duration and moves to the
        // final publish through the handler.
        VideoParams params = new VideoParams();
        params.set_t(getToken());
        params.setVideo(paramsImageByte.get(0));
        RookieHttpUtils.executePut(PublishsActivity.this, "upload/video", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                isLoad = false;
                final VideoParams result = (VideoParams) w;
                if (result != null) {
                    video_url = result.getVideo_url();
                    // The duration is read from the uploaded URL, not from the local file.
                    videotime = VideoUtils.getTimeFromMedia(video_url);
                    handler.sendEmptyMessage(2);
                } else {
                    DialogManager.dimissDialog();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage+"("+statusCode+")");
                isLoad = false;
            }
        });
    }

    /**
     * Second image pass, one request at a time, each started from the previous success. Only
     * positions where datas and datasSelected differ are uploaded, with the first-pass image at
     * the same index as parent. Example: 2 images with the second edited gives 2 uploads in the
     * first pass and 1 here, so list ends with 3 ids.
     */
    private void uploadIMGAll(final List<byte[]> paramsImageByte, final int index) {
        if (index < paramsImageByte.size()) {
            if (!datas.get(index).equals(datasSelected.get(index))) {
                PhotoParams params = new PhotoParams();
                params.set_t(getToken());
                params.setImage(paramsImageByte.get(index));
                // listEdit must hold an entry for each index, which uploadIMGEdit guarantees when
                // it finishes.
                params.setParent(listEdit.get(index).getId());
                RookieHttpUtils.executePut(PublishsActivity.this, "upload/img", params, new IHttpDoneListener() {
                    @Override
                    public void requestSuccess(final Object obj, String action) {
                        final PhotoParams image = (PhotoParams) obj;
                        if (image != null) {
                            list.add(image);
                            uploadIMGAll(paramsImageByte, index + 1);
                        } else {
                            // A null result stops the chain, closes the loading dialog and unlocks
                            // publishing.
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
                uploadIMGAll(paramsImageByte, index + 1);
            }
        } else {
            LoggerUtils.e("剩余图片上传完毕");
            handler.sendEmptyMessage(2);
        }

    }

    /**
     * First image pass, uploading datasSelected bytes in order; every result goes into list and
     * listEdit, and the end of the list posts message 3.
     */
    private void uploadIMGEdit(final List<byte[]> paramsImageByte, final int index) {
        if (index < paramsImageByte.size()) {
            PhotoParams params = new PhotoParams();
            params.set_t(getToken());
            params.setImage(paramsImageByte.get(index));
            if (!datas.get(index).equals(datasSelected.get(index))) {
                // Images that differ from their datas entry are sent with parent "0".
                params.setParent("0");
            }
            RookieHttpUtils.executePut(PublishsActivity.this, "upload/img", params, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    PhotoParams image = (PhotoParams) obj;
                    if (image != null) {
                        list.add(image);
                        listEdit.add(image);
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
                    showToast(failedMessage+"("+failedCode+")");
                    isLoad = false;
                }
            });
        } else {
            LoggerUtils.e("显示原图片上传完毕");
            handler.sendEmptyMessage(3);
        }

    }

    private void FaBu(final int flag) {
        // Builds and sends question/create. flag 256 attaches the joined image ids; 257, used when
        // no media is chosen, leaves them out.
        FaBuParams params = new FaBuParams();
        params.set_t(getToken());
        params.setContent(releaseAnnouncementEditText.getText().toString());
        if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
            StringBuffer buffer = new StringBuffer();
            // Ids are joined with commas and the trailing comma removed: ids 12 and 15 become
            // "12,15".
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
        }else{
            // Video URL and duration are sent only when an upload produced a non-empty URL.
            if (video_url != null && !video_url.equals("")) {
                params.setVideo(video_url);
                params.setVideo_time(videotime);
            }
        }
        params.setName(etContactsName.getText().toString());
        params.setPhone(etContactNumber.getText().toString());
        if (assoc_id != null) {
            params.setAssoc_id(assoc_id);
        } else {
            params.setAssoc_id("");
        }
        // The area code is preferred and the city code is the fallback; a null or "0" value counts
        // as missing. When both are missing a toast is shown and the request goes on without a
        // code.
        if (areaCode != null && !areaCode.equals("0")) {
            params.setCode(areaCode);
        } else if (cityCode != null && !cityCode.equals("0")) {
            params.setCode(cityCode);
        } else {
            showToast("选择的区域信息有误，请重新选择！");
        }
        params.setG_id(twoid);
        params.setS_id(changsuoID);
        params.setF_g_id(oneid);
        params.setR_remark(etPublishRemark.getText().toString() != null ? etPublishRemark.getText().toString() : "");
        if (msgPolice != null){
            params.setQ_remark(msgPolice);
        }
        // The second site and coordinates are sent whenever the label has text, with "0" for
        // missing coordinates.
        if (!TextUtils.isEmpty(tvPublishSiteSecond.getText())){
            params.setSite_two(tvPublishSiteSecond.getText().toString());
            params.setLongitude(longitude == null ? "0" : longitude);
            params.setLatitude(latitude == null ? "0" : latitude);
        }
        if (rl_publish_lx.getVisibility() == View.VISIBLE){
            // The tag is one of "0" to "3", set in the item kind popup or in the category
            // handlers.
            params.setIs_rich(tv_site_lx.getTag().toString());
        }
        RookieHttpUtils.executePut(PublishsActivity.this, "question/create", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                final FaBuParams bean = (FaBuParams) w;
                // When the response reports ads, a dialog decides where to go; tag 0 returns to
                // MainActivity, any other tag opens the balance screen.
                if (bean != null && bean.getAdsExist() == 1){
                    PublishAdDialog dialog = new PublishAdDialog(PublishsActivity.this, bean.getMoney(), bean.getAds(),new PublishAdDialog.DialogClickListener() {
                        @Override
                        public void onOKClick(int tag) {
                            if (tag == 0){
                                finishActivity(MainActivity.class);
                                startActivity(new Intent(PublishsActivity.this, MainActivity.class));
                                finishCurrentActivity();
                            }else{
                                Intent intent = new Intent();
                                intent.setClass(PublishsActivity.this, MyBalanceActivityNew.class);
                                intent.putExtra("balance", banlan);
                                startActivity(intent);
                                finishCurrentActivity();
                            }
                        }
                    });
                    dialog.show();
                }else{
                    finishActivity(MainActivity.class);
                    startActivity(new Intent(PublishsActivity.this, MainActivity.class));
                    finishCurrentActivity();
                }
                // Resets the static mode and the guard, then clears the draft; area and site keys
                // are rewritten with the current values so the next report starts at the same
                // place.
                type = PhotoSelectActivity.IMAGE_TYPE;
                isLoad = false;
                Remember.putString("remember_publish_content", "");
                Remember.putString("remember_publish_content_text_num", "");
                Remember.putString("remember_publish_person", "");
                Remember.putString("remember_publish_phone", "");
                Remember.putString("remember_publish_type", "");
                Remember.putString("remember_publish_type_one_id", "");
                Remember.putString("remember_publish_type_two_id", "");
                Remember.putString("remember_publish_area", MyTextUtil.isNullOrEmpty(tvPublishArea.getText().toString()) ? "" : tvPublishArea.getText().toString());
                Remember.putString("remember_publish_province_name", "");
                Remember.putString("remember_publish_province_id", "");
                Remember.putString("remember_publish_city_name", MyTextUtil.isNullOrEmpty(cityName) ? "" : cityName);
                Remember.putString("remember_publish_city_id", MyTextUtil.isNullOrEmpty(cityCode) ? "" : cityCode);
                Remember.putString("remember_publish_area_name", MyTextUtil.isNullOrEmpty(areaName) ? "" : areaName);
                Remember.putString("remember_publish_area_id", MyTextUtil.isNullOrEmpty(areaCode) ? "" : areaCode);
                Remember.putString("remember_publish_site_one_name", MyTextUtil.isNullOrEmpty(changsuoName) ? "" : changsuoName);
                Remember.putString("remember_publish_site_one_id", MyTextUtil.isNullOrEmpty(changsuoID) ? "" : changsuoID);
                Remember.putString("remember_publish_site_two_name", MyTextUtil.isNullOrEmpty(citySiteName) ? "" : citySiteName);
                Remember.putString("remember_publish_site_two_longitude", MyTextUtil.isNullOrEmpty(longitude) ? "" : longitude);
                Remember.putString("remember_publish_site_two_latitude", MyTextUtil.isNullOrEmpty(latitude) ? "" : latitude);
                Remember.putString("remember_publish_msg_police", "");
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage+"("+statusCode+")");
                isLoad = false;
                // Drops uploaded ids so a retry after re-uploading does not send duplicates.
                list.clear();
            }
        });
    }

    /**
     * 得到EventBus发的数据
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getData(QuYuBean msg) {
        // Receives the category choice through EventBus on the main thread, shows both names and
        // saves label and ids to the draft, then shows or hides the extra rows by first-level id.
        tvTypeLabel.setText(msg.getOnename() + "  " + msg.getTwoname());
        oneid = msg.getOneid();//一级类型
        twoid = msg.getTwoid();//二级类型
        Remember.putString("remember_publish_type", tvTypeLabel.getText().toString());
        Remember.putString("remember_publish_type_one_id", oneid);
        Remember.putString("remember_publish_type_two_id", twoid);
        if (oneid.equals("3") || oneid.equals("4")) {
            RelatLayout.setVisibility(View.VISIBLE);
            relatView.setVisibility(View.VISIBLE);
            if (oneid.equals("4")){
                id_lx.setVisibility(View.VISIBLE);
                rl_publish_lx.setVisibility(View.VISIBLE);
                tv_site_lx.setText("一般物品");
                tv_site_lx.setTag("0");
            }else {
                id_lx.setVisibility(View.GONE);
                rl_publish_lx.setVisibility(View.GONE);
            }
        }else {
            RelatLayout.setVisibility(View.GONE);
            relatView.setVisibility(View.GONE);
            id_lx.setVisibility(View.GONE);
            rl_publish_lx.setVisibility(View.GONE);
        }
    }

    private void nextStep() {
        String realName = releaseAnnouncementEditText.getText().toString();
        String phone = etContactNumber.getText().toString();
        String quyu = tvPublishArea.getText().toString();
        String chansuo = tvPublishSite.getText().toString();
        String s = tvTypeLabel.getText().toString();
        // Same checks as the no-media publish path, without the second site check; only when all
        // pass does the loading dialog appear and uploading start.
        if (TextUtils.isEmpty(realName)) {
            showToast("发布的信息不能为空");
            isLoad = false;
        } else if (TextUtils.isEmpty(etContactsName.getText().toString())) {
            showToast("请输入联系人");
            isLoad = false;
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入电话号码");
            isLoad = false;
        } else if (s.equals("请选择")) {
            showToast("请选择类型");
            isLoad = false;
        }else if (quyu.equals("请选择") || quyu.equals("")) {
            showToast("请选择区域");
            isLoad = false;
        } else if (chansuo.equals("请选择")) {
            showToast("请输入场所");
            isLoad = false;
        } else {
            DialogManager.showLoading(PublishsActivity.this);
            uploadImage();
        }
    }

    private void showpopWindow() {
        // Dims the window first; the dismiss listener restores it.
        lightoff();
        // Built once and reused, so listeners and the animation are created only on the first
        // call.
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.pop_wplb, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A background drawable with focus and outside touch enabled lets a tap outside or
            // back close the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // Slides the content up from one parent height below to its place in 200 ms.
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1f, TranslateAnimation.RELATIVE_TO_PARENT, 0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            // Each option sets the label and a tag from "0" to "3"; FaBu sends the tag as is_rich.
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
        // A popup that is already showing is dismissed first so it can be shown again at the
        // bottom.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupWindow.showAtLocation((View) findViewById(R.id.rl_publish_lx), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);

    }

    // 设置窗口变暗
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.3 dims the whole activity window behind the popup; lighton sets it back to 1.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    // 设置窗口恢复亮度
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Grid of chosen media plus a trailing add cell. It reads the static type field of the outer
     * class to choose image or video binding, and reports clicks and deletes through the two
     * listeners.
     */
    public static class MyViewAdapter extends RecyclerView.Adapter<MyViewAdapter.MyViewHolder> {
        Context mContext;
        private List<String> photos = new ArrayList<>();
        /**
         * Filled only through addDatas; clear empties it together with photos.
         */
        private List<Questionparams.InfoBean.ImagesBean> list = new ArrayList<>();
        private OnClickLisener onClickLisener;
        private OnIvDeleteListener onIvDeleteListener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public MyViewAdapter(Context context) {
            mContext = context;
        }

        /**
         * Appends rather than replaces; callers call clear first to avoid duplicates.
         */
        public void addData(List<String> list) {
            photos.addAll(list);
            notifyDataSetChanged();
        }

        public void addDatas(List<Questionparams.InfoBean.ImagesBean> bean) {
            list.addAll(bean);
            notifyDataSetChanged();
        }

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
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // In image mode the cell at photos.size() is the add cell, hidden once 8 images are
            // shown; other cells load the local file.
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
                    ImageLoader.getInstance().displayImage("file://" + photos.get(position), holder.iv);
                }
            } else {
                // In video mode the add cell is hidden as soon as one item exists, and every other
                // cell shows the first path with the play icon.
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
                    Glide.with(mContext).load(photos.get(0)).into(holder.iv);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra cell for adding: 3 photos give 4 items, 8 give 9, and 9 photos give 9 with
            // no add cell.
            return photos.size() != 9 ? photos.size() + 1 : 9;
        }

        public void setOnIvDeleteListener(OnIvDeleteListener onIvDeleteListener) {
            this.onIvDeleteListener = onIvDeleteListener;
        }

        /**
         * Clicks report getAdapterPosition, so both listeners must be set before the grid is shown
         * or a tap has no listener to call.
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
         * Called with the position of the tapped delete icon; the activity removes that index from
         * its parallel lists.
         */
        public interface OnIvDeleteListener {
            void onDelete(int position);
        }
    }
}
