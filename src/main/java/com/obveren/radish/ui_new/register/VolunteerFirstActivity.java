/*
 * Lets the user pick two or three certificate photos, uploads them one at a time, then sends the
 * returned image descriptors to "passport/updateimg" with the intent's id. Grid taps open the
 * photo picker, which returns one photo per pick, or the gallery viewer. Picker results reach
 * datas through handler message 0, while viewer results replace datas directly. The button reads
 * each path's bytes and needs at least two before uplodaImage starts a chain of uploads that fills
 * paramsImageBean. When the chain ends, a DELETE_PHOTO message runs reviewedAdd. On success the
 * screen either returns to login or records the chosen paths under a Remember key that
 * initPhotoView reads back.
 */
package com.obveren.radish.ui_new.register;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.ChooseImgBean;
import com.obveren.radish.entity.ImageBean;
import com.obveren.radish.entity.params.AvatarParams;
import com.obveren.radish.entity.params.UpdateImageBean;
import com.obveren.radish.entity.params.me.GetIdentifyStatusParams;
import com.obveren.radish.ui.me.CurrencyGalleryViewAdapter;
import com.obveren.radish.ui.me.MyIdentifySubmitActivity;
import com.obveren.radish.ui.photos.PhotosGalleryActivity;
import com.obveren.radish.ui_new.login.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.FileUtil;
import me.pingwei.rookielib.utils.LoggerUtils;

public class VolunteerFirstActivity extends CustomBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.btn_add_certificate)
    TextView btnAddCertificate;

    @BindView(R.id.add_certificate_photos)
    GridView addCertificatePhotos;

    private int status;
    /**
     * Read from the "type" extra with a default of 0; the value 1 selects the login branch after
     * submission, and any other value takes the waiting-for-review branch.
     */
    private int type;
    private Intent mInent;
    /**
     * Sent as the id of the updateimg request, so it stays null if the intent lacks an "id" extra.
     */
    private String id;

    private ArrayList<String> imgData;
    private CurrencyGalleryViewAdapter adapter;

    //相册的请求码
    private static final int PICK_PHOTO = 1;
    private static final String PHOTOS = "photos";
    /**
     * Photo paths shown in the grid, in selection order; uploadImage reads these paths, so the
     * upload order follows the grid order.
     */
    private ArrayList<String> datas = new ArrayList<>();


    /**
     * Used both as the request code for the gallery viewer and as the handler message that signals
     * all uploads are done.
     */
    private static final int DELETE_PHOTO = 2;

    //用于上传到服务器的list
    private List<byte[]> paramsImageByte = new ArrayList<>();
    /**
     * Descriptors returned by the server, one per successful upload and in upload order;
     * reviewedAdd reads entries 0 and 1.
     */
    private List<ImageBean> paramsImageBean = new ArrayList<>();

    //更新UI的handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 carries the picker's path list from onActivityResult, and DELETE_PHOTO
            // comes from the end of the upload chain.
            switch (msg.what) {
                case 0:
                    ArrayList<String> result = (ArrayList<String>) msg.obj;

                    setImages2Local(result);
                    break;
                case DELETE_PHOTO:
                    DialogManager.dimissDialog();
                    reviewedAdd();
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public void initVariables() {
        mInent = getIntent();
        if (mInent != null) {
            id = mInent.getStringExtra("id");
            type = mInent.getIntExtra("type", 0);
            status = mInent.getIntExtra("status", 0);
        }
    }

    @Override
    public void initViews() {
        // Must run before initView and initEvent, because the bound view fields are null until
        // then.
        ButterKnife.bind(this);
        setToolbarTitle("身份认证");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        initView();
        initEvent();
    }

    @Override
    public void loadData() {


    }


    private void initView() {
        adapter = new CurrencyGalleryViewAdapter(this);
        addCertificatePhotos.setAdapter(adapter);

    }

    private void initEvent() {
        btnAddCertificate.setOnClickListener(this);
        addCertificatePhotos.setOnItemClickListener(this);
    }


    /**
     * 加载本地数据
     */
    private void initPhotoView() {
        String photo1 = Remember.getString("volunteer_two_img_one", "");
        // The empty default means nothing was saved, so the grid keeps the empty adapter that
        // initView created.
        if (!(photo1.equals(""))) {
            Gson photoGson1 = new Gson();
            ChooseImgBean imageBean1 = photoGson1.fromJson(photo1, ChooseImgBean.class);
            // Replaces datas, so the restored paths become the source for the next upload.
            datas = imageBean1.getList();
            adapter = new CurrencyGalleryViewAdapter(this);
            adapter.setData(imageBean1.getList());
            addCertificatePhotos.setAdapter(adapter);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_certificate:
                uploadImage();
                break;
        }
    }


    /**
     * 上传图片
     */
    private void uploadImage() {
        // Both lists are cleared so that pressing the button again after a failed upload does not
        // append to the previous attempt's bytes or descriptors.
        paramsImageByte.clear();
        paramsImageBean.clear();
        if (datas.size() == 0) {
            showToast("请选择上传的照片");
        } else {
            for (int i = 0; i < datas.size(); i++) {
                String path = datas.get(i);
                // Reads each whole file into memory, giving one byte array per path, so the count
                // below equals datas.size().
                paramsImageByte.add(FileUtil.getByteArrayFromFile(path));
            }
            // For example, one chosen photo gives one array and only shows the toast; two or three
            // arrays start the upload at index 0.
            if (paramsImageByte.size() < 2) {
                showToast("请您上传两张照片");
            } else {
                //将图片上传到后台
                uplodaImage(paramsImageByte, 0);
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The last cell is the add button unless getAdapterCount reports 3, in which case the grid
        // is full and that cell is a photo to preview.
        if (position == adapter.getCount() - 1) {
            // 表示点击添加
            if (adapter.getAdapterCount() == 3) {
                // 表示布局图片最多放三个，如果大于三个，表示，图片索引都不是添加的
                imageBrower(position, datas);
            } else {
                // 表示选中添加的图片
                chooseAddImages();
            }
        } else {
            // 跳转到图片查看
            imageBrower(position, datas);
        }
    }

    // 选择添加的图片
    private void chooseAddImages() {
        // Only one photo comes back per pick, so two picks are needed to reach the two photos that
        // uploadImage requires.
        int maxNum = 1;
        // 跳转到相册或拍照
        PhotoPicker.builder().setPhotoCount(maxNum)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PICK_PHOTO);

    }

    // 预览已经选择的图片
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, PhotosGalleryActivity.class);
        // 这里传递的是放图片的路径
        intent.putExtra("image_urls", urls);
        // 传递图片的索引
        intent.putExtra("image_index", position);
        // The viewer's list returns in onActivityResult under DELETE_PHOTO, in the "photos" extra.
        startActivityForResult(intent, DELETE_PHOTO);
    }


    /**
     * 将图片逐张上传到后台
     */
    private void uplodaImage(final List<byte[]> imageBeans, final int index) {
        // Runs on every step of the chain, including the final call, which then dismisses the
        // loading dialog.
        DialogManager.showLoading(this);
        // Each call uploads the entry at index and, on success, calls itself with index + 1. With
        // two images the calls are 0, 1, then 2, and the call at 2 finishes. A failure stops the
        // chain and leaves paramsImageBean partly filled.
        if (index < imageBeans.size()) {
            byte[] imageBytes = imageBeans.get(index);
            AvatarParams uploadImage = new AvatarParams();
            uploadImage.set_t(getToken());
            uploadImage.setImage(imageBytes);
            RookieHttpUtils.executePut(this, "upload/image",
                    uploadImage, new IHttpDoneListener() {
                        @Override
                        public void requestSuccess(Object obj, String action) {
                            AvatarParams image = (AvatarParams) obj;
                            // A null parsed result is reported to the user as an image-size
                            // rejection, and the chain stops there.
                            if (image != null) {
                                ImageBean bean = image.getImages();
                                paramsImageBean.add(bean);
                                uplodaImage(imageBeans, index + 1);
                            } else {
                                DialogManager.dimissDialog();
                                showToast("图片尺寸不小于240*240");
                            }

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
            // Posting to the handler runs reviewedAdd as a separate message on the handler's
            // thread instead of inside this call.
            mHandler.sendEmptyMessage(DELETE_PHOTO);
        }

    }


    /**
     * 图片上传完毕 开始绑定
     */
    private void reviewedAdd() {
        UpdateImageBean imageBean = new UpdateImageBean();
        imageBean.set_t(getToken());
        imageBean.setId(id);
        // img1 and img2 take the first two uploads in selection order, and the img map is attached
        // only when at least two uploads came back.
        if (paramsImageBean.size() >= 2) {
            HashMap<String, String> map = new HashMap<>();
            HashMap<String, String> map1 = new HashMap<>();
            map.put("s", paramsImageBean.get(0).getS());
            map.put("m", paramsImageBean.get(0).getM());
            map.put("b", paramsImageBean.get(0).getB());


            map1.put("s", paramsImageBean.get(1).getS());
            map1.put("m", paramsImageBean.get(1).getM());
            map1.put("b", paramsImageBean.get(1).getB());

            HashMap<String, Object> map2 = new HashMap<>();
            map2.put("img1", map);
            map2.put("img2", map1);
            imageBean.setImg(map2);

        }
        // The request is sent even with fewer than two descriptors; in that case it carries only
        // the token and id.
        RookieHttpUtils.executePut(this, "passport/updateimg",
                imageBean, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        UpdateImageBean result = (UpdateImageBean) w;
                        // Type 1 belongs to the registration flow. It opens login with the
                        // returned phone and closes this screen and the three registration
                        // screens.
                        if (type == 1) {
                            String phone = result.getPhone();
                            Intent intent = new Intent(VolunteerFirstActivity.this, LoginActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                            finishCurrentActivity();
                            finishActivity(CompleteRegistrationActivity.class);
                            finishActivity(VolunteerRegisterActivity.class);
                            finishActivity(RegisterActivity.class);
                        } else {
                            showToast("您已提交申请，请耐心等待");
                            startActivity(new Intent(VolunteerFirstActivity.this, MyIdentifySubmitActivity.class));
                            finish();
                            finishActivity(VolunteerRegisterActivity.class);
                            // Saves the chosen paths as JSON under the key that initPhotoView
                            // reads, so they can be shown again later.
                            ChooseImgBean chooseImg = new ChooseImgBean();
                            chooseImg.setList(datas);
                            Gson gson = new Gson();
                            String jsonBean1 = gson.toJson(chooseImg);
                            Remember.putString("volunteer_two_img_one", jsonBean1);
                        }


                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        showToast(failedMessage + "(" + statusCode + ")");
                    }
                });


    }

    /**
     * 更新到本地图片到本地
     */
    private void setImages2Local(ArrayList<String> result) {
        // Appends rather than replaces, so successive single-photo picks add up in the grid.
        datas.addAll(result);
        adapter.setData(datas);
        addCertificatePhotos.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes anything; a cancelled pick leaves datas as it was.
        if (requestCode == PICK_PHOTO)
            switch (resultCode) {
                case RESULT_OK:
                    final ArrayList<String> result =
                            data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // Stores a separate list read from the same "SELECTED_PHOTOS" extra;
                    // setImages2Local receives the list passed in the message.
                    imgData = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    Message message = new Message();
                    message.obj = result;
                    message.what = 0;

                    mHandler.sendMessage(message);

                    break;

                case RESULT_CANCELED:
                    break;
            }

        if (requestCode == DELETE_PHOTO) {
            // The viewer returns the full remaining list, so deletions there replace datas instead
            // of being merged into it.
            datas = data.getStringArrayListExtra(PHOTOS);
            adapter.setData(datas);
            adapter.notifyDataSetChanged();

        }
    }


    /**
     * 重新审核时加载网络图片
     */
    private void reWritePhotoView() {
        GetIdentifyStatusParams params = new GetIdentifyStatusParams();
        params.set_t(getToken());
        // Requests the apply record with type "1". The img1 and img2 entries of the result fill
        // both paramsImageBean and the grid.
        params.setType("1");
        RookieHttpUtils.executePut(this, "passport/applyrecord",
                params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        GetIdentifyStatusParams bean = (GetIdentifyStatusParams) w;
                        if (bean != null) {
                            ImageBean imageBeans = new ImageBean();
                            // Copies the server's b, m and s values for img1 into a new
                            // descriptor; img2 below is handled the same way.
                            imageBeans.setB(bean.getApply().getImg().getImg1().getB());
                            imageBeans.setM(bean.getApply().getImg().getImg1().getM());
                            imageBeans.setS(bean.getApply().getImg().getImg1().getS());

                            ImageBean imageBeans2 = new ImageBean();
                            imageBeans2.setB(bean.getApply().getImg().getImg2().getB());
                            imageBeans2.setM(bean.getApply().getImg().getImg2().getM());
                            imageBeans2.setS(bean.getApply().getImg().getImg2().getS());

                            paramsImageBean.add(imageBeans);
                            paramsImageBean.add(imageBeans2);

                            // Only the m value of each image is shown in the grid, so datas holds
                            // remote URLs here rather than local paths.
                            datas.add(bean.getApply().getImg().getImg1().getM());
                            datas.add(bean.getApply().getImg().getImg2().getM());

                            // A new adapter is created and set so that the grid shows the remote
                            // images.
                            adapter = new CurrencyGalleryViewAdapter(VolunteerFirstActivity.this);
                            adapter.setData(datas);
                            addCertificatePhotos.setAdapter(adapter);


                        }

                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        showToast(failedMessage);
                    }
                });

    }


}
