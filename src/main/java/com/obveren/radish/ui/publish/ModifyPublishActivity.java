/*
 * Lets a user edit an item they published earlier. The screen loads the item from "question/info",
 * fills the form and a photo grid, and sends the edited form to "passport/editquestion". Server
 * photos are URLs kept in datas, with their ids at matching indexes in idlist; photos picked on
 * the device are local paths added to both datas and photoList. On submit with new photos, each
 * local path is uploaded in turn to "upload/img" and each returned id is appended to idlist; only
 * after the last upload does the handler call xiuGai. Type, area and site choices arrive through
 * EventBus, the ProvinceActivity result and the PlaceActivity result, and they overwrite the ids
 * loaded from the server.
 */
package com.obveren.radish.ui.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.Province;
import com.obveren.radish.entity.eventbus.QuYuBean;
import com.obveren.radish.entity.params.FaBuParams;
import com.obveren.radish.entity.params.PhotoParams;
import com.obveren.radish.entity.params.Questionparams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.photos.PhotosGalleryActivity;
import com.obveren.radish.ui.province.ProvinceActivity;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.FileUtil;
import me.pingwei.rookielib.utils.LoggerUtils;

public class ModifyPublishActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.iv_type_arrow)
    ImageView ivTypeArrow;
    @BindView(R.id.rl_publish_type)
    RelativeLayout rlPublishType;
    @BindView(R.id.iv_area_arrow)
    ImageView ivAreaArrow;
    @BindView(R.id.rl_publis_area)
    RelativeLayout rlPublisArea;
    @BindView(R.id.iv_site_arrow)
    ImageView ivSiteArrow;
    @BindView(R.id.rl_publish_place)
    RelativeLayout rlPublishPlace;
    @BindView(R.id.et_publish_announcement)
    EditText releaseAnnouncementEditText;
    @BindView(R.id.tv_publish_announcement_number)
    TextView releaseAnnouncementNumber;
    @BindView(R.id.add_certificate_photos)
    EasyRecylerView addCertificatePhotos;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.tv_type_label)
    TextView tvTypeLabel;
    @BindView(R.id.tv_area_publish)
    public TextView tvPublishArea;
    @BindView(R.id.tv_site_publish)
    public TextView tvPublishSite;
    @BindView(R.id.et_publish_remark)
    EditText etPublishRemark;
    @BindView(R.id.tv_publish_remark_number)
    TextView tvRemarkNum;
    /**
     * Request code for the area picker; its result carries province, city and district objects,
     * which processAreaData reads.
     */
    private final int PUBLISH_INTENT = 256;
    /**
     * Every entry shown in the grid, in order. An entry containing "http" is a server image and
     * any other entry is a local file path; uploadImage and the adapter both rely on this test.
     */
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Bytes of each local photo, rebuilt by uploadImage on every submit and sent one at a time by
     * uploadIMG.
     */
    private List<byte[]> paramsImageByte = new ArrayList<>();
    private int remarkNum;
    /**
     * Character counts kept by the content and remark text watchers.
     */
    private int num;
    private Province resultProvince;
    private Province resultDistrict;
    private Province resultCity;
    private List<PhotoParams> list = new ArrayList<>();
    /**
     * Image ids sent as the images parameter. Its first entries match the server URLs in datas by
     * index, and ids returned by new uploads are appended after them.
     */
    private List<String> idlist = new ArrayList<>();
    private String id;
    private Questionparams.InfoBean info;
    private String oneid;
    private String twoid;
    private String changsuoID;
    private String userid;
    private String status;
    /**
     * Every local path added through the picker; when it is empty on submit, the upload step is
     * skipped.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Index of the tile last opened in the viewer, read when the viewer returns so the matching
     * server id can be dropped from idlist.
     */
    private int position = 0;
    private static final String PHOTOS = "photos";
    private static final int PICK_PHOTO = 1;
    /**
     * Also used as the handler message code sent when all uploads finish; its value 2 matches the
     * handler's case 2.
     */
    private static final int DELETE_PHOTO = 2;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public void initVariables() {
        // Registered here and unregistered in onDestroy, so getData receives the category chosen
        // in GenreOneListActivity while this screen exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // id selects the item to load and edit; userid and status are only passed on to
        // PublishDetailsActivity after a successful edit.
        id = intent.getStringExtra("id");
        userid = intent.getStringExtra("userid");
        status = intent.getStringExtra("status");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("修改信息");
        btnPublish.setText("修改");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // initData starts the load before adapter is assigned below, and its success callback
        // calls adapter.addData, so the adapter must exist by the time that callback runs.
        initData();
        adapter = new MyViewAdapter(this);
        addCertificatePhotos.setLayoutManager(new GridLayoutManager(this, 3));
        addCertificatePhotos.setAdapter(adapter);
        adapter.setOnClickLisener(new OnClickLisener() {
            @Override
            public void onClick(int position) {
                // The last tile is the add tile unless the count is 9. With 3 photos there are 4
                // tiles, and tapping tile 3 opens the picker. With nine photos the last tile is a
                // photo, so it opens the viewer.
                if (position == adapter.getItemCount() - 1) {
                    if (adapter.getItemCount() == 9) {
                        ModifyPublishActivity.this.position = position;
                        imageBrower(position, datas);
                    } else {
                        chooseAddImages();
                    }
                } else {
                    ModifyPublishActivity.this.position = position;
                    imageBrower(position, datas);
                }
            }
        });
        releaseAnnouncementEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // The counter shows the length out of 500, grey below 500 and red from 500 on. For
                // example, 499 characters shows "499/500" in grey and 500 shows "500/500" in red;
                // typing past the limit is not stopped here.
                if (s.length() < 500) {
                    releaseAnnouncementNumber.setText(s.length() + "/500");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    releaseAnnouncementNumber.setText(s.length() + "/500");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#ce2e29"));
                }
                num = s.length();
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
                if (s.length() < 500) {
                    tvRemarkNum.setText(s.length() + "/500");
                    tvRemarkNum.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    // Unlike the content counter, the remark counter also shows a toast on every
                    // change that leaves 500 or more characters.
                    showToast("字数不能超过500字");
                    tvRemarkNum.setText(s.length() + "/500");
                    tvRemarkNum.setTextColor(Color.parseColor("#ce2e29"));
                }
                remarkNum = s.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Sends the token and item id, then fills each form field from the reply. It builds datas from
     * each image's "m" URL and idlist from each image's id, in the same order.
     */
    private void initData() {
        DialogManager.showLoading(this);
        Questionparams params = new Questionparams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(this, "question/info", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String action) {
                DialogManager.dimissDialog();
                Questionparams result = (Questionparams) w;
                info = result.getInfo();

                //补充页面信息
                releaseAnnouncementEditText.setText(info.getContent());
                etContactsName.setText(info.getName());
                etContactNumber.setText(info.getPhone());
                tvTypeLabel.setText(info.getG_name());
                // Shows city and area separated by a space; choosing an area later replaces this
                // with province, city and district names.
                tvPublishArea.setText(info.getCity() + " " + info.getArea());
                tvPublishSite.setText(info.getS_name());
                addCertificatePhotos.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                List<Questionparams.InfoBean.ImagesBean> images = info.getImages();
                for (int i = 0; i < images.size(); i++) {
                    Questionparams.InfoBean.ImagesBean imagesBean = images.get(i);
                    Questionparams.InfoBean.ImagesBean.ImageBean image = imagesBean.getImage();
                    String m = image.getM();
                    datas.add(m);
                    idlist.add(imagesBean.getId());
                }
                adapter.addData(datas);
                // Only adcodes are set here, so if the area picker is never used, xiuGai sends the
                // item's stored province, district and city codes unchanged.
                resultProvince = new Province();
                resultDistrict = new Province();
                resultCity = new Province();
                resultProvince.setAdcode(info.getUpdate_province());
                resultDistrict.setAdcode(info.getUpdate_area());
                resultCity.setAdcode(info.getUpdate_city());
                // These ids keep the server values until a new type (getData) or site (request
                // code 100) is chosen.
                oneid = info.getF_g_id();
                twoid = info.getG_id();
                changsuoID = info.getS_id();
            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {

    }


    @OnClick({R.id.rl_publish_type, R.id.rl_publis_area, R.id.rl_publish_place, R.id.btn_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_publish_type:
                startActivity(new Intent(this, GenreOneListActivity.class));
                break;
            case R.id.rl_publis_area:
                chooseArea();
                break;
            case R.id.rl_publish_place:
                Intent intent1 = new Intent(this, PlaceActivity.class);
                startActivityForResult(intent1, 100);
                break;
            case R.id.btn_publish:
                // photoList is empty when no picker result was added, so there is nothing to
                // upload and xiuGai is called right after the same checks that nextStep makes.
                if (photoList.size() == 0) {
                    String realName = releaseAnnouncementEditText.getText().toString();
                    String phone = etContactNumber.getText().toString();
                    String quyu = tvPublishArea.getText().toString();
                    String chansuo = tvPublishSite.getText().toString();
                    String s = tvTypeLabel.getText().toString();
                    // Checks run in the order content, contact name, phone, type, area, site; the
                    // first empty one shows its toast and nothing is sent.
                    if (TextUtils.isEmpty(realName)) {
                        showToast("发布的信息不能为空");
                    } else if (TextUtils.isEmpty(etContactsName.getText().toString())) {
                        showToast("请输入联系人");
                    } else if (TextUtils.isEmpty(phone)) {
                        showToast("请输入电话号码");
                    } else if (TextUtils.isEmpty(s)) {
                        showToast("请选择类型");
                    } else if (TextUtils.isEmpty(quyu)) {
                        showToast("请选择区域");
                    } else if (TextUtils.isEmpty(chansuo)) {
                        showToast("请输入场所");
                    } else {
                        xiuGai();
                    }
                } else {
                    nextStep();
                }
                break;
        }
    }

    private void chooseArea() {
        Intent intent2 = new Intent(this, ProvinceActivity.class);
        startActivityForResult(intent2, PUBLISH_INTENT);
    }

    /**
     * 处理地区数据
     *
     * @param data
     */
    private void processAreaData(Intent data) {
        // These three objects replace the adcode-only ones built in initData, and xiuGai later
        // reads their adcodes.
        resultProvince = (Province) data.getSerializableExtra("province_info");
        resultCity = (Province) data.getSerializableExtra("city_info");
        resultDistrict = (Province) data.getSerializableExtra("district_info");
        this.tvPublishArea.setText(resultProvince.getName() + " "
                + resultCity.getName() + " " + resultDistrict.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with null data changes nothing; each request code is tested on its own.
        if (data != null) {
            if (requestCode == PICK_PHOTO) {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // The picked paths are posted to the handler as message 0, and
                        // setImages2Local adds them there.
                        ArrayList<String> result = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        Message message = new Message();
                        message.obj = result;
                        message.what = 0;
                        handler.sendMessage(message);
                        break;
                }
            }
            // The viewer returns the remaining paths under "photos". If the list shrank, one photo
            // is taken to be gone and it is assumed to be the one opened; if it is a server image,
            // its id is removed before datas is rebuilt from the result.
            if (requestCode == DELETE_PHOTO) {
                if (datas.size() > data.getStringArrayListExtra(PHOTOS).size()
                        && datas.get(position).contains("http")) {
                    idlist.remove(position);
                }
                this.datas.clear();
                this.datas.addAll(data.getStringArrayListExtra(PHOTOS));
                this.adapter.clear();
                this.adapter.addData(this.datas);
            }
            if (requestCode == PUBLISH_INTENT) {
                processAreaData(data);
            }
            // 100 is the request code used when starting PlaceActivity; the result holds the site
            // id and its display name.
            if (requestCode == 100) {
                changsuoID = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                tvPublishSite.setText(name);
            }
        }
    }

    /**
     * 打开相册查看器
     *
     * @param position
     * @param urls2
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        // The viewer receives the full datas list and the tapped index, and returns under
        // DELETE_PHOTO with the remaining paths, which onActivityResult handles.
        Intent intent = new Intent(this, PhotosGalleryActivity.class);
        // 激活相册查看器
        // 图片的路径
        intent.putExtra("image_urls", urls2);
        // 当前点击图片的索引
        intent.putExtra("image_index", position);
        startActivityForResult(intent, DELETE_PHOTO);
    }




    ///////////////////////////////
    //选择图片
    /////////////////////////////
    private void chooseAddImages() {
        // The picker limit is what is left of eight: with 3 photos, up to 5 more can be picked;
        // with 8, the limit is 0.
        int maxNum = 8 - datas.size();
        PhotoPicker.builder()
                .setPhotoCount(maxNum)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PICK_PHOTO);
    }

    /**
     * Builds the edit request from the form and the stored ids. On success it closes the open
     * details screen, starts a new one with the same id, user id and status, and finishes this
     * one.
     */
    private void xiuGai() {
        FaBuParams params = new FaBuParams();
        params.set_t(getToken());
        params.setId(id);
        params.setContent(releaseAnnouncementEditText.getText().toString());
        // Joins the ids with commas and then drops the trailing comma: [10, 11, 42] gives
        // "10,11,42," and then "10,11,42". An empty idlist leaves images unset.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < idlist.size(); i++) {
            buffer.append(idlist.get(i) + ",");
        }
        String s = buffer.toString();
        if (s.length() != 0) {
            String substring = s.substring(0, s.length() - 1);
            params.setImages(substring);
        }
        params.setName(etContactsName.getText().toString());
        params.setPhone(etContactNumber.getText().toString());
        // These objects are dereferenced, so they must have been set by initData's success
        // callback or by processAreaData before a submit.
        params.setProvince(resultProvince.getAdcode());
        params.setArea(resultDistrict.getAdcode());
        params.setCity(resultCity.getAdcode());
        params.setG_id(twoid);
        params.setS_id(changsuoID);
        params.setF_g_id(oneid);
        RookieHttpUtils.executePut(this, "passport/editquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String action) {
                DialogManager.dimissDialog();
                showToast("修改成功！");
                finishActivity(PublishDetailsActivity.class);
                Intent intent = new Intent(ModifyPublishActivity.this, PublishDetailsActivity.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                startActivity(intent);
                finish();
            }

            @Override
            public void requestFailed(int failedCode, String failedMessage, String action) {
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + failedCode + ")");
            }
        });
    }

    /**
     * Handles two message codes: 0 carries picker results from onActivityResult, and 2, sent by
     * uploadIMG once every upload has finished, closes the loading dialog and sends the edit.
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
                    DialogManager.dimissDialog();
                    xiuGai();
                    break;
                default:
                    break;
            }
        }
    };

    private void setImages2Local(ArrayList<String> result) {
        // The limit is checked against the size before adding; chooseAddImages already caps the
        // picker at eight minus the current count.
        if (datas.size() <= 8) {
            this.datas.addAll(result);
            this.photoList.addAll(result);
            this.adapter.clear();
            this.adapter.addData(this.datas);
            // The adapter is attached again after it is refilled with the new datas list.
            addCertificatePhotos.setAdapter(adapter);
        } else {
            showToast("最多添加8张图片");
        }
    }

    /**
     * Reads the bytes of every local path in datas and counts the server URLs, so idlist can be
     * cut back to the ids that belong to those URLs before new ids are appended.
     */
    private void uploadImage() {
        paramsImageByte.clear();
        int serverCount = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).contains("http")) {
                serverCount++;
            }
            if (!datas.get(i).contains("http")) {
                String s = datas.get(i);
                paramsImageByte.add(FileUtil.getByteArrayFromFile(s));
            }
        }
        // Trims from the end, dropping ids appended by an earlier upload run that stopped on a
        // failure. For example, with idlist [10, 11, 99] and two "http" entries, 99 is removed,
        // leaving [10, 11].
        while (idlist.size() > serverCount) {
            idlist.remove(idlist.size() - 1);
        }
        uploadIMG(paramsImageByte, 0);
    }

    /**
     * Uploads the byte arrays one at a time through recursion: each success appends the returned
     * id and then uploads index + 1. Once index reaches the list size, it notifies the handler.
     */
    private void uploadIMG(final List<byte[]> paramsImageByte, final int index) {
        if (index < paramsImageByte.size()) {
            final PhotoParams params = new PhotoParams();
            params.set_t(getToken());
            params.setImage(paramsImageByte.get(index));
            RookieHttpUtils.executePut(this, "upload/img", params, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    PhotoParams image = (PhotoParams) obj;
                    idlist.add(image.getId());
                    // The next upload starts only after this one succeeds, so the new ids follow
                    // the order of the local paths in datas.
                    uploadIMG(paramsImageByte, index + 1);
                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage + "(" + failedCode + ")");
                }
            });
        } else {
            DialogManager.dimissDialog();
            LoggerUtils.e("图片上传完毕");
            // The message code 2 reaches the handler case that calls xiuGai; with no local photos
            // it is sent at once.
            handler.sendEmptyMessage(DELETE_PHOTO);
        }
    }

    /**
     * Delivered on the main thread because it updates a TextView. The label joins both names with
     * two spaces, and the ids replace the f_g_id and g_id loaded from the server.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getData(QuYuBean msg) {
        tvTypeLabel.setText(msg.getOnename() + "  " + msg.getTwoname());
        oneid = msg.getOneid();
        twoid = msg.getTwoid();
    }

    /**
     * Runs the same field checks as the direct submit path, then shows the loading dialog and
     * starts the upload chain.
     */
    private void nextStep() {
        String realName = releaseAnnouncementEditText.getText().toString();
        String phone = etContactNumber.getText().toString();
        String quyu = tvPublishArea.getText().toString();
        String chansuo = tvPublishSite.getText().toString();
        String s = tvTypeLabel.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showToast("发布的信息不能为空");
        } else if (TextUtils.isEmpty(etContactsName.getText().toString())) {
            showToast("请输入联系人");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入电话号码");
        } else if (TextUtils.isEmpty(s)) {
            showToast("请选择类型");
        } else if (TextUtils.isEmpty(quyu)) {
            showToast("请选择区域");
        } else if (TextUtils.isEmpty(chansuo)) {
            showToast("请输入场所");
        } else {
            DialogManager.showLoading(this);
            uploadImage();
        }
    }

    /**
     * Grid adapter holding its own copy of the paths; callers refill it with clear then addData
     * whenever datas changes.
     */
    private MyViewAdapter adapter;

    /////////////////////////////////////////////////
    //grideview
    //////////////////////////////////////////////////
    public class MyViewAdapter extends RecyclerView.Adapter<MyViewAdapter.MyViewHolder> {
        private List<String> photos = new ArrayList<>();
        Context mContext;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public MyViewAdapter(Context context) {
            // Assigns a new empty list to the activity's list field.
            list = new ArrayList<>();
            mContext = context;
        }

        public void addData(List<String> photos) {
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }

        public void clear() {
            this.photos.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.certificate_grid_item, null));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The position just past the last photo is the add tile, and it is hidden once there
            // are 8 photos.
            if (position == photos.size()) {
                holder.iv.setImageResource(R.mipmap.addphoto_publish);
                holder.iv.setVisibility(View.VISIBLE);
                if (photos.size() == 8) {
                    holder.iv.setVisibility(View.GONE);
                }
            } else {
                holder.iv.setVisibility(View.VISIBLE);
                if (photos.get(position).contains("http")) {
                    Glide.with(ModifyPublishActivity.this).load(photos.get(position)).into(holder.iv);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + photos.get(position), holder.iv);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One tile more than the number of photos for the add tile, except at nine: 3 photos
            // give 4 tiles, 8 give 9 with the add tile hidden, and 9 give 9.
            return photos.size() != 9 ? photos.size() + 1 : 9;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_image);
                iv.setImageResource(R.mipmap.addphoto_publish);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the holder's current position to the listener set in initViews;
                        // that listener must be set before any tap.
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }

    }
}
