/*
 * Loads an existing post from the "question/info" endpoint, fills an edit form with its content,
 * contact details, category, region, site and photos, and saves the changes to
 * "passport/editquestion". The photo grid keeps one list, datas, that holds server image URLs
 * followed by newly picked local paths, and idlist holds the matching server image ids. When local
 * photos were picked, the save first uploads them one at a time through uploadIMG, appending each
 * returned id to idlist. It then posts message 2 to the handler, which runs the save. Category
 * choices arrive through an EventBus event, while region, site and gallery edits come back through
 * onActivityResult.
 */
package com.obveren.radish.ui.notice;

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
import com.obveren.radish.ui.publish.GenreOneListActivity;
import com.obveren.radish.ui.publish.PlaceActivity;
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

/**
 * 编辑公告
 */
public class UpdateNoticeActivity extends CustomBaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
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
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.rl_publish_type)
    RelativeLayout rlPublishType;
    @BindView(R.id.rl_publis_area)
    RelativeLayout rlPublisArea;
    @BindView(R.id.rl_publish_place)
    RelativeLayout rlPublishPlace;
    @BindView(R.id.iv_type_arrow)
    ImageView ivTypeArrow;
    @BindView(R.id.iv_area_arrow)
    ImageView ivAreaArrow;
    @BindView(R.id.iv_site_arrow)
    ImageView ivSiteArrow;
    /**
     * Post details returned by the load request; its region adcodes and category and site ids seed
     * the fields the save sends.
     */
    private Questionparams.InfoBean info;
    /**
     * Current character count of the content field, updated on every text change.
     */
    private int num;
    private String userid;
    /**
     * Post id from the launching intent, used both to load the post and as the id of the edit
     * request.
     */
    private String id;
    private String status;
    /**
     * Site id sent as S_id, taken from the loaded post or replaced by the site picker's result
     * under request code 100.
     */
    private String changsuoID;

    /**
     * Request code for the region picker, whose result processAreaData reads.
     */
    private final int PUBLISH_INTENT = 256;
    private static final int PICK_PHOTO = 1;
    /**
     * Request code for the gallery viewer, which returns the photo list after any deletions under
     * the PHOTOS key.
     */
    private static final int DELETE_PHOTO = 2;
    private static final String PHOTOS = "photos";
    /**
     * Photos shown in the grid: entries containing "http" are server images and come first,
     * followed by local file paths added in this session.
     */
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Bytes of the local photos for the current upload run, rebuilt from datas by uploadImage.
     */
    private List<byte[]> paramsImageByte = new ArrayList<>();
    private List<PhotoParams> list = new ArrayList<>();
    /**
     * Server image ids, kept in the same order as the server entries at the front of datas,
     * followed by ids returned for uploaded local photos.
     */
    private List<String> idlist = new ArrayList<>();
    /**
     * Local paths picked in this session; a non-empty list makes the save button upload images
     * before saving.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Parent and child category ids, sent as F_g_id and G_id.
     */
    private String oneid;
    private String twoid;
    /**
     * 省
     */
    private Province resultProvince;

    /**
     * 市
     */
    private Province resultCity;

    /**
     * 区/县
     */
    private Province resultDistrict;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public void initVariables() {
        // Registration lets getData receive the category chosen in GenreOneListActivity; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        userid = intent.getStringExtra("userid");
        status = intent.getStringExtra("status");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    /**
     * Grid adapter, created in initViews after initData has been called; the load callback later
     * fills it with the server photos.
     */
    private MyViewAdapter adapter;
    /**
     * Index of the last tapped photo cell, kept so the DELETE_PHOTO result can remove the matching
     * server id.
     */
    private int position = 0;
    private boolean isVideoUrl = false;

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("修改信息");
        btnPublish.setText("修改");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        initData();
        adapter = new MyViewAdapter(this);
        addCertificatePhotos.setLayoutManager(new GridLayoutManager(this, 3));
        addCertificatePhotos.setAdapter(adapter);
        // The last cell is the add slot until the grid shows 9 cells. At a count of 9, a tap on
        // the last index opens the gallery at that index instead of the picker.
        adapter.setOnClickLisener(new OnClickLisener() {
            @Override
            public void onClick(int position) {
                if (position == adapter.getItemCount() - 1) {//添加图片
                    if (adapter.getItemCount() == 9) {
                        UpdateNoticeActivity.this.position = position;
                        imageBrower(position, datas);
                    } else {
                        chooseAddImages();
                    }
                } else {//图片详情
                    UpdateNoticeActivity.this.position = position;
                    imageBrower(position, datas);
                }

            }
        });

        // Shows "n/500" under the content field, grey below 500 characters and red from 500 on;
        // for example 120 characters shows "120/500" in grey.
        releaseAnnouncementEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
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


    }

    /**
     * Fetches the post, fills the form, and loads the server photos into datas and idlist in the
     * same order so that index i in both lists refers to one image.
     */
    private void initData() {
        DialogManager.showLoading(this);
        Questionparams params = new Questionparams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(this, "question/info", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String action) {
                DialogManager.dimissDialog();
                Questionparams questionparams = (Questionparams) result;
                info = questionparams.getInfo();
                releaseAnnouncementEditText.setText(info.getContent());
                etContactsName.setText(info.getName());
                etContactNumber.setText(info.getPhone());
                tvTypeLabel.setText(info.getG_name());
                tvPublishArea.setText(info.getCity() + " " + info.getArea());
                tvPublishSite.setText(info.getS_name());
                // The layout manager is set again here with the application context and three
                // columns, as in initViews.
                addCertificatePhotos.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                List<Questionparams.InfoBean.ImagesBean> imagesBeanList = info.getImages();
                // Uses the "m" URL of each image for display and the image's own id for the save
                // request.
                for (int i = 0; i < imagesBeanList.size(); i++) {
                    Questionparams.InfoBean.ImagesBean imagesBean = imagesBeanList.get(i);
                    Questionparams.InfoBean.ImagesBean.ImageBean imageBean = imagesBean.getImage();
                    String m = imageBean.getM();
                    datas.add(m);
                    idlist.add(imagesBean.getId());
                }
                adapter.addData(datas);


                // The Province objects carry only adcodes, which is all xiuGai sends; the area
                // text keeps the loaded city and area names until the region picker replaces them.
                resultProvince = new Province();
                resultDistrict = new Province();
                resultCity = new Province();
                resultProvince.setAdcode(info.getUpdate_province());
                resultDistrict.setAdcode(info.getUpdate_area());
                resultCity.setAdcode(info.getUpdate_city());
                oneid = info.getF_g_id();
                twoid = info.getG_id();
                changsuoID = info.getS_id();

            }

            @Override
            public void requestFailed(int errorCode, String failedMsg, String action) {
                DialogManager.dimissDialog();
                showToast(failedMsg);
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


    /**
     * Type opens the category list, whose choice comes back through EventBus. Area and place open
     * pickers for a result, and the save button validates the form.
     */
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
                Intent intent = new Intent(this, PlaceActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_publish:
                // With new local photos, nextStep validates and uploads before saving; otherwise
                // the same checks run here and xiuGai saves with the current idlist.
                if (photoList.size() != 0) {
                    nextStep();
                } else {
                    String realName = releaseAnnouncementEditText.getText().toString();
                    String phone = etContactNumber.getText().toString();
                    String quyu = tvPublishArea.getText().toString();
                    String chansuo = tvPublishSite.getText().toString();
                    String s = tvTypeLabel.getText().toString();
                    // Checks run in a fixed order (content, contact name, phone, type, area,
                    // site), and only the first empty field is reported.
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
                }

                break;
        }
    }

    /**
     * 选择区域
     */
    private void chooseArea() {
        Intent intent = new Intent(this, ProvinceActivity.class);
        startActivityForResult(intent, PUBLISH_INTENT);
    }

    /**
     * 处理区域数据
     *
     * @param data
     */
    private void processAreaData(Intent data) {
        resultProvince = (Province) data.getSerializableExtra("province_info");
        resultCity = (Province) data.getSerializableExtra("city_info");
        resultDistrict = (Province) data.getSerializableExtra("district_info");
        tvPublishArea.setText(resultProvince.getName() + " " + resultCity.getName() + " " + resultDistrict.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, so a picker that is cancelled without data leaves
        // the form as it was.
        if (data != null) {
            if (requestCode == PICK_PHOTO) {
                switch (resultCode) {
                    case RESULT_OK:
                        ArrayList<String> photos = null;
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // The picked paths go through the handler as message 0, so setImages2Local
                        // runs from the handler's queue rather than inside this callback.
                        Message message = new Message();
                        message.obj = photos;
                        message.what = 0;
                        handler.sendMessage(message);
                        break;
                    default:
                        break;
                }
            }

            if (requestCode == DELETE_PHOTO) {
                // If the gallery returned fewer photos and the tapped one was a server image, its
                // id is removed at the same index. This works because server images sit at the
                // front of datas in idlist order; for example, deleting the second of three server
                // photos removes idlist index 1.
                if (datas.size() > data.getStringArrayListExtra(PHOTOS).size()
                        && datas.get(position).contains("http")) {
                    idlist.remove(position);
                }
                datas.clear();
                datas.addAll(data.getStringArrayListExtra(PHOTOS));
                adapter.clear();
                adapter.addData(datas);
            }

            if (requestCode == PUBLISH_INTENT) {
                processAreaData(data);
            }
            if (requestCode == 100) {
                changsuoID = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                tvPublishSite.setText(name);
            }
        }
    }

    /**
     * Opens the gallery at the tapped index with the full photo list; the result arrives under
     * DELETE_PHOTO.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, PhotosGalleryActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivityForResult(intent, DELETE_PHOTO);
    }

    private void chooseAddImages() {
        // Limits the picker to the free slots out of 8; for example, 3 photos already shown allow
        // 5 more.
        int photoCount = 8 - datas.size();
        PhotoPicker.builder()
                .setPhotoCount(photoCount)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PICK_PHOTO);
    }

    /**
     * Sends the edited post. The resultProvince, resultCity and resultDistrict fields are
     * dereferenced here, so they must have been set by initData's success or by processAreaData.
     */
    private void xiuGai() {
        FaBuParams params = new FaBuParams();
        params.set_t(getToken());
        params.setId(id);
        params.setContent(releaseAnnouncementEditText.getText().toString());
        StringBuffer buffer = new StringBuffer();
        // Joins the ids with commas and then drops the trailing comma: ids a and b give "a,b,",
        // which becomes "a,b". With no ids, no images value is set.
        for (int i = 0; i < idlist.size(); i++) {
            buffer.append(idlist.get(i) + ",");
        }
        String s = buffer.toString();
        if (s.length() != 0) {
            String s1 = s.substring(0, s.length() - 1);
            params.setImages(s1);
        }
        params.setName(etContactsName.getText().toString());
        params.setPhone(etContactNumber.getText().toString());
        params.setProvince(resultProvince.getAdcode());
        params.setArea(resultDistrict.getAdcode());
        params.setCity(resultCity.getAdcode());
        params.setG_id(twoid);
        params.setS_id(changsuoID);
        params.setF_g_id(oneid);

        RookieHttpUtils.executePut(this, "passport/editquestion", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String action) {
                DialogManager.dimissDialog();
                showToast("修改成功！");
                // The detail screen is closed and reopened with the same user id, post id and
                // status, so it shows the edited post; this editor then finishes.
                finishActivity(PublishDetailsActivity.class);

                Intent intent = new Intent(UpdateNoticeActivity.this, PublishDetailsActivity.class);
                intent.putExtra("user_id", userid);
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                startActivity(intent);
                finish();
            }

            @Override
            public void requestFailed(int errorCode, String failedMsg, String action) {
                DialogManager.dimissDialog();
                showToast(failedMsg + "(" + errorCode + ")");
            }
        });

    }

    /**
     * Message 0 adds picked photos to the grid. Message 2 comes after every local photo has
     * uploaded, and it runs the save.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ArrayList<String> photos = (ArrayList<String>) msg.obj;
                    setImages2Local(photos);
                    break;
                case 2:
                    DialogManager.dimissDialog();
                    xiuGai();
                    break;
            }
        }
    };

    /**
     * Appends the picked paths to both the display list and photoList, then rebuilds the adapter's
     * list and sets it on the grid again.
     */
    private void setImages2Local(ArrayList<String> photos){
        // The check uses the size before adding, so a list of 8 is still accepted; the picker
        // limit set in chooseAddImages is what normally keeps the total at 8.
        if (datas.size() <= 8) {
            datas.addAll(photos);
            photoList.addAll(photos);
            adapter.clear();
            adapter.addData(datas);
            addCertificatePhotos.setAdapter(adapter);
        }else {
            showToast("最多添加8张图片");
        }
    }


    /**
     * Collects the bytes of every local path in datas and counts the server entries. It trims
     * idlist to that count and then starts the sequential upload at index 0.
     */
    private void uploadImage() {
        paramsImageByte.clear();
        int serverCount = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (!datas.get(i).contains("http")) {
                String path = datas.get(i);
                paramsImageByte.add(FileUtil.getByteArrayFromFile(path));

            } else {
                serverCount++;
            }
        }
        // Ids from an earlier upload attempt follow the server ids and are dropped before uploading.
        while (idlist.size() > serverCount) {
            idlist.remove(idlist.size() - 1);
        }
        uploadIMG(paramsImageByte, 0);
    }

    /**
     * Uploads one image per call, and the success callback starts the next index, so ids are
     * appended in the same order as the local photos in datas. A failure shows the error and stops
     * the chain, so the save is not sent.
     */
    private void uploadIMG(final List<byte[]> paramsImageByte, final int index) {
        // With no local bytes at all, index 0 already equals the size, so this goes straight to
        // the save message.
        if (index < paramsImageByte.size()) {
            PhotoParams photoParams = new PhotoParams();
            photoParams.set_t(getToken());
            photoParams.setImage(paramsImageByte.get(index));
            RookieHttpUtils.executePut(this, "upload/img", photoParams, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object result, String action) {
                    PhotoParams params = (PhotoParams) result;
                    idlist.add(params.getId());
                    uploadIMG(paramsImageByte, index + 1);
                }

                @Override
                public void requestFailed(int errorCode, String failedMsg, String action) {
                    DialogManager.dimissDialog();
                    showToast(failedMsg + "(" + errorCode + ")");
                }
            });
        } else {
            DialogManager.dimissDialog();
            LoggerUtils.e("图片上传完毕");
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Receives the category chosen in GenreOneListActivity on the main thread. It shows "parent
     * child" and stores both ids for the save.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getData(QuYuBean msg) {
        tvTypeLabel.setText(msg.getOnename() + "  " + msg.getTwoname());
        oneid = msg.getOneid();
        twoid = msg.getTwoid();
    }

    /**
     * 校验输入后上传新添加的图片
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
     * Grid adapter showing the photos plus a trailing add cell. It keeps its own copy of the
     * paths, which callers replace through clear and addData.
     */
    public class MyViewAdapter extends RecyclerView.Adapter<MyViewAdapter.MyViewHolder> {
        private List<String> photos = new ArrayList<>();
        Context mContext;
        /**
         * Must be set before a cell is tapped, since every holder's click calls it without a null
         * check.
         */
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_image);
                // Starts each cell with the add-photo image; onBindViewHolder then replaces it
                // with a photo or keeps it for the add slot.
                iv.setImageResource(R.mipmap.addphoto_publish);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the holder's current adapter position, which initViews compares
                        // with getItemCount() - 1 to tell the add slot from a photo.
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }

        public MyViewAdapter(Context context) {
            // Assigns a new list to the activity's PhotoParams list field, since the adapter
            // declares no field of that name.
            list = new ArrayList<>();
            mContext = context;
        }

        // 获得新数据
        public void addData(List<String> photos) {
            this.photos.addAll(photos);
            notifyDataSetChanged();
        }

        public void clear() {
            photos.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates with a null parent, so the cell's root layout parameters from the XML are
            // not applied against the grid.
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.certificate_grid_item, null));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The position just past the last photo is the add slot; it is hidden once 8 photos
            // are shown, so no more can be added.
            if (position == photos.size()) {
                holder.iv.setImageResource(R.mipmap.addphoto_publish);
                holder.iv.setVisibility(View.VISIBLE);
                if (photos.size() == 8) {
                    holder.iv.setVisibility(View.GONE);
                }
            } else {
                holder.iv.setVisibility(View.VISIBLE);
                if (photos.get(position).contains("http")) {
                    Glide.with(UpdateNoticeActivity.this).load(photos.get(position)).into(holder.iv);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + photos.get(position), holder.iv);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Adds one add-slot cell except at 9 photos: 3 photos give 4 cells, 8 give 9 (with the
            // add slot hidden), and 9 give 9 with no add slot.
            return photos.size() != 9 ? photos.size() + 1 : 9;
        }
    }

}
