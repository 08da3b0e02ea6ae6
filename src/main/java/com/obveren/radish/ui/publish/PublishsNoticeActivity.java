/*
 * Collects an announcement (text, contact name and phone, region, venue, optional second address,
 * remark, and either images or one video) and posts it to the server. Picker, camera, recorder and
 * editor results arrive in onActivityResult and are kept in two index-aligned path lists, datas
 * and datasSelected, which feed the grid adapter. Publishing is a chain: nextStep reads the files
 * into byte lists, uploads images one request at a time (or the video in one request), and posts
 * handler messages so that each next stage and finally FaBu run on the main thread. The isLoad
 * flag, the static type field read by the adapter, and the "flag" preference passed to the picker
 * are the shared state these steps depend on.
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
import com.obveren.radish.ui.province.ProvinceActivity;
import com.obveren.radish.ui_new.main.MainActivity;
import com.obveren.radish.ui_new.media.PhotoSelectActivity;
import com.obveren.radish.ui_new.media.VideoViewerActivity;
import com.obveren.radish.utils.EditPublishPhotoActivity;
import com.obveren.radish.utils.pictureselection.DeleteVideoMsg;
import com.obveren.radish.utils.pictureselection.PrivilegeManagementUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
 * Activity whose views are bound by ButterKnife in initViews; the fields split into view bindings,
 * request codes, and the lists and results that the media and upload steps share.
 */
public class PublishsNoticeActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_area_arrow)
    ImageView ivAreaArrow;
    @BindView(R.id.iv_site_arrow)
    ImageView ivSiteArrow;
    @BindView(R.id.iv_type_arrow)
    ImageView ivTypeArrow;

    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.tv_area_publish)
    public TextView tvPublishArea;
    @BindView(R.id.tv_site_publish)
    public TextView tvPublishSite;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;

    @BindView(R.id.et_contact_number)
    EditText etContactNumber;

    @BindView(R.id.add_certificate_photos)
    EasyRecylerView addCertificatePhotos;
    @BindView(R.id.lineview_publish_type)
    View lineviewPublishType;
    @BindView(R.id.rl_publish_type)
    RelativeLayout rlPublishType;

    @BindView(R.id.tv_type_label)
    TextView tvTypeLabel;
    @BindView(R.id.rl_publis_area)
    RelativeLayout rlPublisArea;
    @BindView(R.id.rl_publish_place)
    RelativeLayout rlPublishPlace;
    @BindView(R.id.et_publish_remark)
    EditText etPublishRemark;
    @BindView(R.id.tv_publish_remark_number)
    TextView tvRemarkNum;
    @BindView(R.id.et_publish_announcement)
    EditText releaseAnnouncementEditText;
    @BindView(R.id.tv_publish_announcement_number)
    TextView releaseAnnouncementNumber;

    @BindView(R.id.tv_site_publish_second)
    TextView tvPublishSiteSecond;
    @BindView(R.id.rl_publish_place_second)
    RelativeLayout rlPublishPlaceSecond;
    @BindView(R.id.line_view_second)
    View lineViewSecond;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.icon_delete)
    ImageView ivVideoDelete;
    /**
     * Character count of the remark box, refreshed by its TextWatcher on each edit.
     */
    private int remarkNum;
    /**
     * Request codes that onActivityResult dispatches on; REQUEST_TAKE_PICTURE is zero, so it has
     * to stay distinct from PICK_PHOTO and DELETE_PHOTO, which are 1 and 2.
     */
    private static final int REQUEST_EDIT_PHOTO = 2222;
    private static final int REQUEST_TAKE_PICTURE = 0;
    private static final int REQUEST_TAKE_VIDEO = 3333;
    /**
     * Static so that the static MyViewAdapter can read it; holds the picker's IMAGE_TYPE or
     * VIDEO_TYPE and decides both how grid cells render and which upload path uploadImage takes.
     * As a static field it is shared by every instance of this activity.
     */
    private static String type;
    private static final int PICK_PHOTO = 1;//图片选择
    private static final int DELETE_PHOTO = 2;//图片预览
    private static final String PHOTOS = "photos";//选择图片
    /**
     * Created once in initViews; its listeners call back into this activity.
     */
    private MyViewAdapter adapter; //适配器
    /**
     * Paths shown in the grid and uploaded: for images the re-encoded or edited copies, for a
     * video the single video path at index 0.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private static final int REQUEST_SECOND_SITE = 1111;
    //地址选择结果
    private final int PUBLISH_INTENT = 256;
    /**
     * Region picked in ProvinceActivity, all three set together by processAreaData; FaBu sends
     * their adcodes, and resultCity must be set before the second-site picker opens.
     */
    private Province resultProvince;
    private Province resultCity;
    private Province resultDistrict;
    /**
     * Bytes of each datas entry, filled by uploadImage in the same order as datas.
     */
    private List<byte[]> paramsImageByte = new ArrayList<>();
    private int count = 0;
    /**
     * Guards the publish button against starting a second upload while one is running. Every
     * failure callback and the publish callbacks reset it.
     */
    private boolean isLoad = false;
    /**
     * Upload results collected in order across both image passes; FaBu joins their ids into the
     * images field.
     */
    private List<PhotoParams> list = new ArrayList<>();
    /**
     * Results of the first image pass, one per index; uploadIMGAll reads the id at the same index
     * as the parent of a second upload.
     */
    private List<PhotoParams> listEdit = new ArrayList<>();
    /**
     * Genre ids from the QuYuBean event, sent by FaBu as f_g_id and g_id.
     */
    private String oneid;
    private String twoid;
    /**
     * URL returned by the video upload; FaBu sends it only when it is non-empty.
     */
    String video_url;
    /**
     * Venue id and name returned under request code 100; the name also controls whether the
     * second-site row is shown.
     */
    private String changsuoID;
    private String changsuoName;
    /**
     * Second-site result; FaBu sends these only when the second-site label has text.
     */
    private String citySiteName;
    private String longitude, latitude;
    /**
     * Announcement length from its TextWatcher; the publish button refuses anything above 5000.
     */
    private int num;
    private ArrayList<String> datasAll = new ArrayList<>();
    /**
     * Paths as first selected, kept index-aligned with datas; where an entry differs from datas at
     * the same index, that image went through the editor, and the upload methods use this
     * comparison to tell edited images from unedited ones.
     */
    private ArrayList<String> datasSelected = new ArrayList<>();
    /**
     * Bytes of each datasSelected entry, the files sent by the first upload pass.
     */
    private List<byte[]> paramsImageByteEdit = new ArrayList<>();
    /**
     * File name for the system camera output, set by takePicture and read back when
     * REQUEST_TAKE_PICTURE returns.
     */
    private String tempName = "";
    private String tempVideoName = "";
    /**
     * Last path list returned by the picker; cleared when a DeleteVideoMsg arrives.
     */
    private ArrayList<String> listList = new ArrayList<>();
    /**
     * File URIs handed to the editor; appended on each album pick and camera shot.
     */
    ArrayList<Uri> uriArrayList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release_notice;
    }

    @Override
    public void initVariables() {
    }

    /**
     * Binds views, registers for EventBus events, resets the video flag, loads contact info and
     * the draft, and wires the grid and text listeners. ButterKnife.bind must run before any bound
     * field is touched, and type must be set before the adapter binds its first row.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // The "flag" preference is passed to the picker as isSelectedVideo; it is set true
        // whenever the selection is emptied and false once media is picked or shot.
        Remember.putBoolean("flag", true);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        btnPublish.setText("发布");
        toolbarTitle.setText("发布公告");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Start in image mode so the adapter renders the add-photo cell.
        type = PhotoSelectActivity.IMAGE_TYPE;

        //若类型选择不可选暂时隐藏
        rlPublishType.setVisibility(View.GONE);
        lineviewPublishType.setVisibility(View.GONE);


        // Fills name and phone asynchronously from the server.
        initInfo();

        //草稿箱
        initRemember();

        adapter = new MyViewAdapter(this);
        // Four-column grid; the adapter shows one trailing add cell after the photos.
        addCertificatePhotos.setLayoutManager(new GridLayoutManager(this, 4));
        addCertificatePhotos.setAdapter(adapter);
        adapter.setOnIvDeleteListener(new MyViewAdapter.OnIvDeleteListener() {
            @Override
            public void onDelete(int position) {

                datasSelected.remove(position);
                datas.remove(position);
                // addData appends, so the adapter is cleared first and refilled from datas to
                // avoid duplicate cells.
                adapter.clear();

                adapter.addData(datas);
                type = PhotoSelectActivity.IMAGE_TYPE;
                // An emptied grid allows a video to be picked again.
                if (datas.size() == 0) {
                    Remember.putBoolean("flag", true);
                }
            }
        });
        adapter.setOnClickLisener(new OnClickLisener() {
            @Override
            public void onClick(int position) {
                // In image mode the last cell is normally the add cell. When the adapter reports
                // nine items the last cell is opened in the editor; otherwise it opens the
                // chooser. Example: with 3 photos there are 4 cells, and tapping position 3 opens
                // the chooser.
                if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
                    if (position == adapter.getItemCount() - 1) {
                        if (adapter.getItemCount() == 9) {
                            imageBrowerNew(position, uriArrayList, datas, "false");
                        } else {
                            changeStorePicture(position);
                        }
                    } else {
                        // Any photo cell opens the editor at its index with isOne "false", which
                        // the edit result treats as replace-in-place.
                        imageBrowerNew(position, uriArrayList, datas, "false");
                    }
                } else {
                    //预览 视频
                    Intent intent = new Intent(PublishsNoticeActivity.this, VideoViewerActivity.class);
                    // In video mode datas holds only the video path, at index 0.
                    intent.putExtra("videopath", datas.get(0));
                    startActivity(intent);
                }
            }


        });

        ivVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the video returns to image mode, empties both lists and the grid, and
                // shows the grid again in place of the thumbnail.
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
                //预览 视频
                Intent intent = new Intent(PublishsNoticeActivity.this, VideoViewerActivity.class);
                // Same preview as tapping the video cell; datas.get(0) is the video path.
                intent.putExtra("videopath", datas.get(0));
                startActivity(intent);
            }
        });

        ivVideoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //公告内容字数提示，并缓存草稿
        releaseAnnouncementEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows n/5000, switching color and warning at 5000 or more. Example: 4999
                // characters show 4999/5000 in the normal color; 5000 show the warning color, yet
                // the publish button still accepts that text because it tests num <= 5000.
                if (s.length() < 5000) {
                    releaseAnnouncementNumber.setText(s.length() + "/" + "5000");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    showToast("字数不能超过5000字");
                    releaseAnnouncementNumber.setText(s.length() + "/" + "5000");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#ce2e29"));
                }
                // Stored for the length check in the publish click handler.
                num = s.length();
                if (s != null && !s.equals("")) {
                    try {
                        //文章内容非空时缓存到本地

                        Remember.putString("remember_publish_notice_content", s.toString());
                        // The length is stored as a string next to the text for initRemember's
                        // counter.
                        Remember.putString("remember_publish_notice_content_text_num", s.length() + "");

                    } catch (Exception e) {
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //填写补充信息
        etPublishRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter pattern as the announcement with a limit of 500. Example: 500
                // characters show 500/500 in the warning color with a toast.
                if (s.length() < 500) {
                    tvRemarkNum.setText(s.length() + "/" + "500");
                    tvRemarkNum.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    showToast("字数不能超过500字");
                    tvRemarkNum.setText(s.length() + "/" + "500");
                    tvRemarkNum.setTextColor(Color.parseColor("#ce2e29"));
                }
                // Kept in remarkNum on each change.
                remarkNum = s.length();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    /**
     * 当文章内容不为空时显示在内容区
     */
    private void initRemember() {
        // Restores the draft written by the announcement watcher; both keys are empty after a
        // successful publish, so nothing is restored then.
        String content = Remember.getString("remember_publish_notice_content", "");
        String contentNum = Remember.getString("remember_publish_notice_content_text_num", "");
        if (content != null && !content.equals("")) {
            releaseAnnouncementEditText.setText(content);

        }

        if (contentNum != null && !contentNum.equals("")) {

            // Shows the saved length against the 5000 limit in the normal color.
            releaseAnnouncementNumber.setText(contentNum + "/" + "5000");
            releaseAnnouncementNumber.setTextColor(Color.parseColor("#ffc7c7c7"));
        }
    }

    private void initInfo() {
        // Fetches the user's profile with the session token and prefills the contact fields; a
        // failure is ignored and leaves them for manual entry.
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GetUserInfoParams bean = (GetUserInfoParams) w;

                //公告的数据显示相关人名字和联系人电话，个人或是公司都显示，
                etContactsName.setText(bean.getInfo().getName());
                // The organisation phone is used when present; a null or empty one falls back to
                // the personal phone.
                if (bean.getInfo().getOrg_tel() == null || bean.getInfo().getOrg_tel().equals("")) {
                    etContactNumber.setText(bean.getInfo().getPhone());
                } else {
                    etContactNumber.setText(bean.getInfo().getOrg_tel());
                }


            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps the bus from delivering events to this finished instance.
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void loadData() {
    }

    /**
     * ButterKnife routes taps on these five views here.
     */
    @OnClick({R.id.rl_publis_area, R.id.rl_publish_place,  R.id.rl_publish_place_second, R.id.rl_publish_type,
            R.id.btn_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            //类型（一级/二级）
            case R.id.rl_publish_type:
                // Started without a request code; the genre label and ids are filled by getData
                // when a QuYuBean event arrives.
                startActivity(new Intent(this, GenreOneListActivity.class));
                break;
            //区域
            case R.id.rl_publis_area:
                chooseArea();
                break;
            //场所（教育培训、陪玩、其他场所）
            case R.id.rl_publish_place:
                Intent intent = new Intent(PublishsNoticeActivity.this,
                        PlaceNoAllActivity.class);
                // Request code 100 is handled in onActivityResult, which reads the venue id and
                // name.
                startActivityForResult(intent, 100);

                break;
            //二级场所（地址+地址定位）
            case R.id.rl_publish_place_second:
                // The second-site picker needs resultCity, so it is gated on both labels having
                // left their placeholder text; the area label changes only in processAreaData,
                // which also sets resultCity.
                if (tvPublishArea.getText().toString().equals("请选择")) {
                    showToast("请先选择区域");
                } else if (tvPublishSite.getText().toString().equals("请选择")) {
                    showToast("请先选择场所");
                } else {

                    Intent intentSecond = new Intent(PublishsNoticeActivity.this,
                            ChooseSecondSiteActivity.class);
                    intentSecond.putExtra("cityCode", resultCity.getAdcode());
                    intentSecond.putExtra("cityName", resultCity.getName());
                    intentSecond.putExtra("siteName", changsuoName);
                    // Result arrives under REQUEST_SECOND_SITE with the address and its
                    // coordinates.
                    startActivityForResult(intentSecond, REQUEST_SECOND_SITE);

                }


                break;
            case R.id.btn_publish:

                // With media attached the whole upload chain starts through nextStep; without
                // media only the text is checked and FaBu(257) posts directly, a flag other than
                // 256 so no image ids are attached. isLoad blocks repeated taps until a callback
                // resets it.
                if (num <= 5000) {
                    if (datas.size() != 0) {
                        //上传
                        if (!isLoad) {
                            isLoad = true;
                            nextStep();
                        }
                    } else {
                        String realName = releaseAnnouncementEditText.getText().toString();
                        String connetPhone = etContactNumber.getText().toString();
                        String area = tvPublishArea.getText().toString();
                        String place = tvPublishSite.getText().toString();
                        // This local shadows the static type field inside this block.
                        String type = tvTypeLabel.getText().toString();
                        String Accurateplace = tvPublishSiteSecond.getText().toString();
                        if (TextUtils.isEmpty(realName)) {
                            showToast("发布的信息不能为空");
                            isLoad = false;
                        } else {
                            if (!isLoad) {
                                isLoad = true;
                                FaBu(257);
                            }
                        }


                    }

                    break;
                } else {
                    showToast("信息不能超过5000字");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开区域地址
     */
    private void chooseArea() {
        Intent intent = new Intent(this, ProvinceActivity.class);
        // The result arrives under PUBLISH_INTENT and goes to processAreaData.
        startActivityForResult(intent, PUBLISH_INTENT);
    }

    /**
     * 处理地址问题
     *
     * @param data
     */
    private void processAreaData(Intent data) {
        //处理地址选择逻辑
        resultProvince = (Province) data.getSerializableExtra("province_info");
        // All three extras are dereferenced, so the picker has to return province, city and
        // district; the label joins their names with spaces, e.g. names A, B and C give "A B C".
        resultCity = (Province) data.getSerializableExtra("city_info");
        resultDistrict = (Province) data.getSerializableExtra("district_info");
        tvPublishArea.setText(resultProvince.getName() + " " + resultCity.getName() + " " + resultDistrict.getName());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches each child screen's result by request code. Most branches need a data intent,
        // while the camera branch below checks only RESULT_OK and finds its file through tempName.
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            //选择图片
            if (requestCode == PICK_PHOTO) {
                // Once media is chosen, later picker launches receive false for isSelectedVideo
                // until the selection is emptied.
                Remember.putBoolean("flag", false);
                // The picker reports whether images or a video were chosen, which also switches
                // how the adapter renders.
                type = data.getStringExtra(PhotoSelectActivity.TYPE);

                if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
                    listList = (ArrayList<String>) data.getSerializableExtra(PhotoSelectActivity.DATA);
                    List<String> newlist = new ArrayList<>();
                    // Each picked file is downsampled to about 280x280 and re-encoded into a new
                    // PNG file, so uploads use the smaller copy; a file whose write fails is left
                    // out of newlist.
                    for (int i = 0; i < listList.size(); i++) {
                        String filePath = listList.get(i);
                        uriArrayList.add(Uri.parse("file://" + filePath));
                        Bitmap bitmap = decodeSampledBitmapFromResource(filePath, 280, 280);

                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument 30 has no effect on the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                        // The new file is named by the current millisecond and resolved through
                        // FileUtil.getFile.
                        File file = FileUtil.getFile(System.currentTimeMillis() + ".png");
                        String s = file.getAbsolutePath();
                        FileOutputStream fos;
                        try {
                            fos = new FileOutputStream(s);
                            fos.write(bos.toByteArray(), 0, bos.toByteArray().length);
                            fos.flush();
                            fos.close();
                            newlist.add(s);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    // A single image goes straight to the editor with isOne set to the current
                    // count, so the edit result appends it; several images skip the editor and
                    // reach setImages2Local through handler message 0.
                    if (listList.size() == 1) {
                        Log.e("----",
                                "ssssss++uri:" + data.getData());
                        // The original path goes into datasSelected while the editor's output will
                        // go into datas, so a mismatch at that index marks the image as edited.
                        datasSelected.addAll(listList);

                        imageBrowerNew(0, uriArrayList, listList, datas.size() + "");
                        Log.e("----",
                                "datas.size:" + datas.size());
                    } else {
                        Message message = new Message();
                        message.obj = newlist;
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                } else {
                    // For a video the picker's path list goes through message 0 unchanged, and the
                    // grid is swapped for the thumbnail view.
                    listList = (ArrayList<String>) data.getSerializableExtra(PhotoSelectActivity.DATA);
                    Log.e("===========", "选视频的路径:" + listList.get(0).toString());
                    Message message = new Message();
                    message.obj = listList;
                    message.what = 0;
                    handler.sendMessage(message);
                    // Glide renders a frame of the local video file as the thumbnail.
                    Glide.with(this).load(listList.get(0)).into(ivVideoImg);
                    rlVideo.setVisibility(View.VISIBLE);
                    addCertificatePhotos.setVisibility(View.GONE);

                }


            }

            //预览
            if (requestCode == DELETE_PHOTO) {
                // When the gallery reports a removed position, that index is dropped from
                // datasSelected; datas is then replaced wholesale by the gallery's remaining list.
                if (data.getStringExtra("position") != null && !data.getStringExtra("position").equals("")) {
                    if (datasSelected.size() != 0) {
                        datasSelected.remove(Integer.parseInt(data.getStringExtra("position")));
                    }
                }

                datas.clear();
                datas.addAll(data.getStringArrayListExtra(PHOTOS));
                adapter.clear();
                adapter.addData(datas);
                Remember.putBoolean("flag", true);
            }

            //区域选择结果
            if (requestCode == PUBLISH_INTENT) {
                // Sets the three region fields and the area label.
                processAreaData(data);

            }
            if (requestCode == 100) {
                // The name is null-checked before use; the id is stored as returned.
                changsuoID = data.getStringExtra("id");
                changsuoName = data.getStringExtra("name");
                if (changsuoName != null) {
                    tvPublishSite.setText(changsuoName);
                    // Every venue except the "其他场所" one shows the second-site row.
                    if (!changsuoName.equals("其他场所")) {
                        lineViewSecond.setVisibility(View.VISIBLE);
                        rlPublishPlaceSecond.setVisibility(View.VISIBLE);
                    } else {
                        lineViewSecond.setVisibility(View.GONE);
                        rlPublishPlaceSecond.setVisibility(View.GONE);
                    }
                }
            }
            //二级场所
            if (requestCode == REQUEST_SECOND_SITE && data != null) {
                // Coordinates are stored as strings and sent unchanged by FaBu.
                citySiteName = data.getStringExtra("citySiteName");
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                tvPublishSiteSecond.setText(citySiteName);

            }
            //预览--》编辑并上传

            if (requestCode == REQUEST_EDIT_PHOTO && data != null) {

                // The editor returns the edited file path, its index and the isOne marker passed
                // in by imageBrowerNew.
                String filePath = data.getStringExtra("filePath");
                int position = data.getIntExtra("position", 0);
                String isOne = data.getStringExtra("isOne");
                // The edited image is downsampled and re-encoded the same way as album picks.
                Bitmap bitmap = decodeSampledBitmapFromResource(filePath, 280, 280);

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                File file = FileUtil.getFile(System.currentTimeMillis() + ".png");
                String s = file.getAbsolutePath();
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(s);
                    fos.write(bos.toByteArray(), 0, bos.toByteArray().length);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // "false" means an existing cell was edited, so the path at position is replaced;
                // any other value appends. Example: editing cell 1 of three replaces datas[1];
                // adding one image to two existing ones appends it as datas[2].
                if (isOne.equals("false")) {
                    datas.remove(position);
                    datas.add(position, s);
                } else {

                    int integer = Integer.parseInt(isOne);
                    if (datas.size() == 0) {
                        datas.add(s);
                    } else {
                        datas.add(s);
                    }

                }
                // With datasAll empty this adds nothing to datas and only rebuilds the adapter
                // from it.
                setImages2Local(datasAll);
            }
        }
        //拍照返回
        if (resultCode == RESULT_OK) {
            // The camera writes to the EXTRA_OUTPUT file and may return no data intent, so this
            // branch relies on tempName rather than data.
            if (requestCode == REQUEST_TAKE_PICTURE) {
                Remember.putBoolean("flag", false);

                File temp = FileUtil.getFile(tempName);
                Log.e("========", "拍照完成temp:" + temp);
                // Reads the photo back, downsamples it to about 250x250 and re-encodes it as a new
                // PNG.
                Bitmap bitmap = decodeSampledBitmapFromResource(temp.getAbsolutePath(), 250, 250);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                File file = FileUtil.getFile(System.currentTimeMillis() + ".png");
                String s = file.getAbsolutePath();
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(s);
                    fos.write(bos.toByteArray(), 0, bos.toByteArray().length);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Keeps the original shot's URI and the re-encoded path; the editor opens at the
                // newest URI with isOne as the current count, so its result appends. Example:
                // after two earlier URIs the editor opens at index 2.
                uriArrayList.add(Uri.fromFile(temp));
                datasSelected.add(s);
                imageBrowerNew(uriArrayList.size() - 1, uriArrayList, datasSelected, datas.size() + "");

            }

            if (requestCode == REQUEST_TAKE_VIDEO) {
                // Replaces any selection with the single recorded video, records it in
                // datasSelected too, and switches to video mode and the thumbnail view.
                String videoPath = data.getStringExtra("video_path");
                datas.clear();
                datas.add(videoPath);
                datasSelected.add(videoPath);
                adapter.clear();
                adapter.addData(datas);
                type = PhotoSelectActivity.VIDEO_TYPE;
                Glide.with(this).load(videoPath).into(ivVideoImg);
                rlVideo.setVisibility(View.VISIBLE);
                addCertificatePhotos.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Returns the smaller of the rounded height and width ratios, or 1 when the image already
     * fits. Example: 3000 high by 4000 wide to 280x280 gives round(10.71)=11 and round(14.29)=14,
     * so 11; BitmapFactory rounds this down to a power of two, 8, decoding at 375x500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Takes a file path: the first pass reads only the bounds, the second decodes with the
     * computed sample size. decodeFile returns null when the file cannot be decoded.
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
        Bitmap src = BitmapFactory.decodeFile(res, options);
        return src;
    }

    /**
     * 数据适配器
     */
    public static class MyViewAdapter extends RecyclerView.Adapter<MyViewAdapter.MyViewHolder> {
        Context mContext;
        private OnClickLisener onClickLisener;

        public void setOnIvDeleteListener(PublishsNoticeActivity.MyViewAdapter.OnIvDeleteListener onIvDeleteListener) {
            this.onIvDeleteListener = onIvDeleteListener;
        }

        private OnIvDeleteListener onIvDeleteListener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public interface OnIvDeleteListener {
            void onDelete(int position);
        }

        public MyViewAdapter(Context context) {
            mContext = context;
        }

        private List<String> photos = new ArrayList<>();
        private List<Questionparams.InfoBean.ImagesBean> list = new ArrayList<>();

        /**
         * Appends rather than replaces, so callers clear first to avoid duplicate cells.
         */
        public void addData(List<String> photos) {
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }

        public void addDatas(List<Questionparams.InfoBean.ImagesBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Empties both backing lists; the item count then drops to one, the add cell alone.
         */
        public void clear() {
            this.photos.clear();
            this.list.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.publish_grid_item, null));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Position equal to photos.size() is the trailing add cell in both modes.
            if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
                holder.video_play.setVisibility(View.GONE);
                if (position == photos.size()) {
                    holder.iv.setImageResource(R.mipmap.addphoto_publish);
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.ivDelete.setVisibility(View.GONE);
                    //根据需求进行图片数量控制，手动修改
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
                if (position == photos.size()) {
                    holder.video_play.setVisibility(View.GONE);
                    holder.iv.setImageResource(R.mipmap.addphoto_publish);
                    holder.ivDelete.setVisibility(View.GONE);
                    //根据需求进行图片数量控制，手动修改
                    if (photos.size() == 1) {
                        holder.iv.setVisibility(View.GONE);
                        holder.ivDelete.setVisibility(View.GONE);
                    }

                } else {
                    holder.video_play.setVisibility(View.VISIBLE);
                    holder.iv.setVisibility(View.VISIBLE);
                    holder.ivDelete.setVisibility(View.VISIBLE);
                    // Loads index 0 because video mode holds a single path.
                    Glide.with(mContext).load(photos.get(0)).into(holder.iv);

                }
            }

        }

        @Override
        public int getItemCount() {
            // One more cell than photos for the add cell, capped at nine. Example: 3 photos give 4
            // cells; 8 photos give 9, the ninth being the hidden add cell.
            return photos.size() == 9 ? 9 : photos.size() + 1;

        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv, ivDelete, video_play;

            /**
             * Listeners are attached once per holder and read the current adapter position on each
             * tap instead of capturing the bind position.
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

    }

    //底部弹窗
    public void changeStorePicture(int position) {
        // Builds a chooser dialog with camera, album, video and cancel; touches outside do not
        // close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view_Alert = LayoutInflater.from(this).inflate(R.layout.store_picture_choose_alert, null);
        builder.setView(view_Alert);
        Dialog dialog = builder.create();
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
        // The record-video option appears only when the tapped add cell is at position 0, that is,
        // when the grid is empty.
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
                // Each action launches its screen and then dismisses the dialog.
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

    private void takePicture() {
        // Names the output file by timestamp and keeps the name in tempName, which
        // onActivityResult needs to find the photo the camera writes through EXTRA_OUTPUT.
        tempName = "radish_publish_" + System.currentTimeMillis() + ".png";
        File file = FileUtil.getFile(tempName);

        //创建系统拍照的隐式意图
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //设置拍照后的照片保存的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        //开启一个带有返回值的Activity
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);

    }

    private void takeVideo() {

        // The recorder returns its file as the "video_path" extra under REQUEST_TAKE_VIDEO.
        Intent intent = new Intent(this, VideoRecordingActivity.class);
        startActivityForResult(intent, REQUEST_TAKE_VIDEO);

    }

    /**
     * 预览
     *
     * @param position
     * @param urls
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        // Opens the gallery preview; its result, under DELETE_PHOTO, carries the remaining paths
        // and the removed position.
        Intent intent = new Intent(this, PhotosGalleryActivityReWrite.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivityForResult(intent, DELETE_PHOTO);//2
    }

    private void imageBrowerNew(int position, ArrayList<Uri> uris, ArrayList<String> urls, String isOne) {
        // Launches the editor with all URIs, the path list, the start index and isOne; isOne is
        // "false" to edit in place or the current count as a string to append, and the editor
        // sends it back with its result.
        Intent intent = new Intent(this, EditPublishPhotoActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("uris", uris);
        intent.putExtra("urls", urls);
        intent.putExtra("isOne", isOne);
        startActivityForResult(intent, REQUEST_EDIT_PHOTO);//2222

    }

    /**
     * 添加图片
     */
    private void chooseAddImages() {

        // Both callbacks of the storage-permission helper launch the same picker.
        PrivilegeManagementUtils.setSDJurisdiction(this, new PrivilegeManagementUtils.OnSettingJurisdictionvListener() {
            @Override
            public void notOpen() {

                Intent intent = new Intent(PublishsNoticeActivity.this, PhotoSelectActivity.class);
                boolean flag = Remember.getBoolean("flag", true);
                // The remaining quota is 8 minus the current count, e.g. 3 images leave room for
                // 5.
                intent.putExtra("isSelectedVideo", flag);
                //总共还能选多少图片
                intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 8 - datas.size());
                startActivityForResult(intent, PICK_PHOTO);//1
            }

            @Override
            public void alreadyOpen() {

                Intent intent = new Intent(PublishsNoticeActivity.this, PhotoSelectActivity.class);
                boolean flag = Remember.getBoolean("flag", true);
                intent.putExtra("isSelectedVideo", flag);
                //总共还能选多少图片
                intent.putExtra(PhotoSelectActivity.IMAGE_NUM, 8 - datas.size());
                startActivityForResult(intent, PICK_PHOTO);//1

            }
        });


    }

    /**
     * 显示选中的图片
     *
     * @param result
     */
    private void setImages2Local(ArrayList<String> result) {

        //总共的图片的数量
        if (datas.size() <= 8) {
            // Appends the same paths to datas and datasSelected, so the upload passes see them as
            // unedited, then rebuilds the adapter from datas.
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

    @Subscribe
    public void videodelete(DeleteVideoMsg msg) {
        listList.clear();
        datasSelected.clear();
        datas.clear();
        adapter.clear();
        type = PhotoSelectActivity.IMAGE_TYPE;
        adapter.notifyDataSetChanged();
        Remember.putBoolean("flag", true);

    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // All four lists are reset so that a retry after a failure starts from scratch.
        paramsImageByte.clear();
        paramsImageByteEdit.clear();
        list.clear();
        listEdit.clear();
        // Reads both the shown file and the selected file at each index; datasSelected has to be
        // at least as long as datas.
        for (int i = 0; i < datas.size(); i++) {
            String s = datas.get(i);
            paramsImageByte.add(FileUtil.getByteArrayFromFile(s));
            String s1 = datasSelected.get(i);
            paramsImageByteEdit.add(FileUtil.getByteArrayFromFile(s1));
        }

        // Images take two passes, uploadIMGEdit and then uploadIMGAll through message 3; a video
        // is sent in one request.
        if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
            uploadIMGEdit(paramsImageByteEdit, 0);
        } else {
            uploadVideo(paramsImageByte);

        }
        for (int i = 0; i < datas.size(); i++) {
        }


    }

    private void uploadVideo(List<byte[]> paramsImageByte) {
        // Sends only the first byte array as the video; on success message 2 leads to FaBu(256).
        VideoParams params = new VideoParams();
        params.set_t(getToken());
        params.setVideo(paramsImageByte.get(0));

        RookieHttpUtils.executePut(this, "upload/video", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // isLoad is cleared as soon as the upload succeeds, before the notice is posted.
                isLoad = false;

                VideoParams result = (VideoParams) w;
                if (result != null) {
                    video_url = result.getVideo_url();
                    handler.sendEmptyMessage(2);
                } else {
                    // A null result only dismisses the loading dialog.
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


    private void uploadIMGAll(List<byte[]> paramsImageByte, int index) {
        // Second pass over the bytes of datas, recursive by index and one request at a time.
        // Unedited entries are skipped; each edited one is uploaded with the first-pass id at the
        // same index as parent, and its result is appended to list. Example: three images with
        // only index 1 edited skip 0 and 2 and upload once with listEdit[1]'s id.
        if (index < paramsImageByte.size()) {
            //未编辑过的照片跳过
            if (datas.get(index).equals(datasSelected.get(index))) {

                uploadIMGAll(paramsImageByte, index + 1);
            } else {

                PhotoParams params = new PhotoParams();
                params.set_t(getToken());
                params.setImage(paramsImageByte.get(index));
                params.setParent(listEdit.get(index).getId());
                RookieHttpUtils.executePut(PublishsNoticeActivity.this, "upload/img2", params, new IHttpDoneListener() {
                    @Override
                    public void requestSuccess(Object obj, String action) {
                        PhotoParams image = (PhotoParams) obj;
                        if (image != null) {

                            list.add(image);
                            uploadIMGAll(paramsImageByte, index + 1);
                        } else {
                            //图片尺寸不能小于240*240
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
            }
        } else {
            // Past the end of the list, message 2 leads to FaBu(256).
            DialogManager.dimissDialog();

            LoggerUtils.e("剩余图片上传完毕");
            handler.sendEmptyMessage(2);
        }
    }

    private void uploadIMGEdit(List<byte[]> paramsImageByte, int index) {
        // First pass: uploads the selected file at each index, each request started from the
        // previous success. Edited entries are sent with parent "0"; unedited ones leave parent
        // unset. Each result goes to both list and listEdit, so listEdit[i] lines up with index i.
        // Example: three images with one edited end with four ids in list after both passes.
        if (index < paramsImageByte.size()) {
            PhotoParams params = new PhotoParams();
            params.set_t(getToken());
            params.setImage(paramsImageByte.get(index));
            //编辑过的图片
            if (datas.get(index).equals(datasSelected.get(index))) {

            } else {
                params.setParent("0");
            }
            RookieHttpUtils.executePut(PublishsNoticeActivity.this, "upload/img2", params, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    PhotoParams image = (PhotoParams) obj;
                    if (image != null) {

                        list.add(image);
                        listEdit.add(image);
                        uploadIMGEdit(paramsImageByte, index + 1);
                    } else {
                        //图片尺寸不能小于240*240
                        DialogManager.dimissDialog();
                        showToast("图片尺寸不小于240*240");
                        // A null result ends the chain here, so later indexes are not sent and the
                        // button can be tapped again.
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
            LoggerUtils.e("显示原图片上传完毕");
            // Message 3 starts uploadIMGAll from index 0.
            handler.sendEmptyMessage(3);
        }

    }

    private void uploadIMG(List<byte[]> paramsImageByte, int index) {
        // Single-pass variant: uploads each entry in index order, giving edited ones the parent id
        // from listEdit at the same index, and sends message 2 when done.
        if (index < paramsImageByte.size()) {
            PhotoParams params = new PhotoParams();
            params.set_t(getToken());
            params.setImage(paramsImageByte.get(index));
            //参照物ID
            if (datas.get(index).equals(datasSelected.get(index))) {


            } else {
                params.setParent(listEdit.get(index).getId());
            }
            RookieHttpUtils.executePut(PublishsNoticeActivity.this, "upload/img2", params, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    // isLoad is cleared on each successful upload in this chain.
                    isLoad = false;
                    PhotoParams image = (PhotoParams) obj;
                    if (image != null) {

                        list.add(image);
                        uploadIMG(paramsImageByte, index + 1);
                    } else {
                        //图片尺寸不能小于240*240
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
            handler.sendEmptyMessage(2);
        }

    }

    /**
     * Created with the activity on the main thread, so every message runs there: 0 adds picked
     * paths to the grid, 2 posts the notice with images attached, 3 starts the second image pass.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                //显示选中的图片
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
                default:
                    break;
            }
        }
    };

    /**
     * 发布了公告
     */
    private void FaBu(int flag) {
        // Builds the notice from the form fields and the upload results and posts it; only flag
        // 256 attaches image ids.
        FaBuParams params = new FaBuParams();
        params.set_t(getToken());
        //公告内容
        params.setContent(releaseAnnouncementEditText.getText().toString());
        //是图片类型，返回图片；反之返回视频
        if (type.equals(PhotoSelectActivity.IMAGE_TYPE)) {
            StringBuffer buffer = new StringBuffer();//拼接图片
            String substring = null;
            // Ids are joined with commas and the trailing comma dropped; e.g. ids 12, 15 and 20
            // give "12,15,20". With no results the string stays empty and no images are set.
            for (int i = 0; i < list.size(); i++) {
                PhotoParams lists = list.get(i);
                buffer.append(lists.getId() + ",");
            }
            String s = buffer.toString();

            if (s.length() != 0) {
                substring = s.substring(0, s.length() - 1);
                if (flag == 256) {
                    params.setImages(substring);
                }

            }
        } else {

            // In video mode the URL from uploadVideo is sent only when one was returned.
            if (video_url != null && !video_url.equals("")) {
                params.setVideo(video_url);
            }

        }
        //姓名
        params.setName(etContactsName.getText().toString());
        //电话
        params.setPhone(etContactNumber.getText().toString());
        //区域（省+市+区）
        if (resultProvince != null) {
            // Region codes are sent only for the parts that were chosen.
            params.setProvince(resultProvince.getAdcode());
        }
        if (resultDistrict != null) {
            params.setArea(resultDistrict.getAdcode());
        }
        if (resultCity != null) {
            params.setCity(resultCity.getAdcode());
        }
        //二级类型的ID
        params.setG_id(twoid);
        //场所id
        params.setS_id(changsuoID);
        //一级类型ID
        params.setF_g_id(oneid);
        // The second site and its coordinates are sent only when the label has text.
        if (!TextUtils.isEmpty(tvPublishSiteSecond.getText())) {
            params.setSite_two(tvPublishSiteSecond.getText().toString());
            params.setLongitude(longitude);
            params.setLatitude(latitude);
        }
        if (!TextUtils.isEmpty(etPublishRemark.getText())) {
            params.setQ_remark(etPublishRemark.getText().toString());
        }

        RookieHttpUtils.executePut(this, "passport/notice", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // On success any running MainActivity is finished and a new one started before
                // this screen closes, and the draft keys are emptied so the next visit starts
                // blank.
                DialogManager.dimissDialog();
                finishActivity(MainActivity.class);
                startActivity(new Intent(PublishsNoticeActivity.this, MainActivity.class));
                finishCurrentActivity();
                isLoad = false;
                //发布成功清空草稿箱
                Remember.putString("remember_publish_notice_content", "");
                Remember.putString("remember_publish_notice_content_text_num", "");

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // A failure keeps the form and draft as they are so the user can tap publish
                // again.
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");
                isLoad = false;
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getData(QuYuBean msg) {
        // Runs on the main thread as the label update needs; both ids are kept for FaBu.
        tvTypeLabel.setText(msg.getOnename() + "  " + msg.getTwoname());
        oneid = msg.getOneid();
        twoid = msg.getTwoid();

    }


    /**
     * 下一步
     */
    private void nextStep() {
        String realName = releaseAnnouncementEditText.getText().toString();
        String connetPhone = etContactNumber.getText().toString();
        String area = tvPublishArea.getText().toString();
        String place = tvPublishSite.getText().toString();
        String type = tvTypeLabel.getText().toString();
        // Only the announcement text is required here.
        if (TextUtils.isEmpty(realName)) {
            showToast("发布的信息不能为空");
            isLoad = false;
        } else {
            // The loading dialog stays up until an upload or publish callback dismisses it.
            DialogManager.showLoading(this);
            uploadImage();
        }
    }
}
