/*
 * Lets a volunteer resubmit two identity-certificate photos and sends them to the server. The grid
 * shows photos passed in from the previous screen, plus any picked with the photo picker. Two
 * lists are kept in step: datas holds each photo as a remote URL or a local path, and
 * paramsImageBean holds a server descriptor for each photo already uploaded. On submit, local
 * files are read to bytes and uploaded one at a time by a chain of callbacks, each reply appending
 * a descriptor. After the last upload the handler calls reviewedAdd, which sends two descriptors
 * to passport/updateimg.
 */
package com.obveren.radish.ui_new.register;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.ChooseImgBean;
import com.obveren.radish.entity.ImageBean;
import com.obveren.radish.entity.params.AvatarParams;
import com.obveren.radish.entity.params.UpdateImageBean;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.me.MyIdentifySubmitActivity;
import com.obveren.radish.ui.me.widget.PhotosGalleryActivityReWrite;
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

/**
 * 志愿者-再次提交身份认证
 */
public class VolunteerAgainActivity extends CustomBaseActivity implements View.OnClickListener {
    private static final int PICK_PHOTO = 1; // 选择照片 启动码

    /**
     * Serves both as the gallery request code and as the handler message that triggers reviewedAdd
     * once uploads finish.
     */
    private static final int DELETE_PHOTO = 2;  //删除图片
    private ArrayList<String> imgData;
    /**
     * Extra key under which the gallery returns the photo list left after deletions.
     */
    private static final String PHOTOS = "photos";
    @BindView(R.id.add_certificate_photos)
    EasyRecylerView addCertificatePhotos;  //证件照片网格
    @BindView(R.id.btn_add_certificate)
    TextView btnAddCertificate;  //提交
    private ArrayList<String> datas = new ArrayList<>(); //存放图片路径
    private MyViewAdapter adapter; //适配器
    private List<byte[]> paramsImageByte = new ArrayList<>(); //存放字节数组，图片上传需要
    /**
     * Server descriptors with s/m/b variants; reviewedAdd only attaches images when this holds
     * exactly two.
     */
    private List<ImageBean> paramsImageBean = new ArrayList<>();
    private int position = 0;
    private Intent mInent;
    private String id;
    /**
     * A value of 1 sends the user to login after success; any other value goes to the
     * submit-status screen.
     */
    private int type;
    /**
     * Only 0 builds the photo grid.
     */
    private int status;
    /**
     * Carried-over descriptors and paths from the caller; the grid is seeded from them only when
     * both are non-null.
     */
    private List<ImageBean> paramsImageBeanNext;
    private ArrayList<String> datasNext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_verification_rewrite;
    }

    @Override
    public void initVariables() {
        // initViews depends on the status and carried-over lists read here.
        mInent = getIntent();
        if (mInent != null) {
            id = mInent.getStringExtra("id");
            type = mInent.getIntExtra("type", 0);
            status = mInent.getIntExtra("status", 0);
            paramsImageBeanNext = (List<ImageBean>) mInent.getSerializableExtra("paramsImageBeanNext");
            datasNext = (ArrayList<String>) mInent.getSerializableExtra("datasNext");
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("身份认证");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        initEvent();
        // When status is not 0, no adapter is created, so the grid stays empty and the click
        // listener below is never attached.
        if (status == 0) {
            if (paramsImageBeanNext != null && datasNext != null) {
                initPhotoView();
            } else {
                adapter = new MyViewAdapter(this);
                addCertificatePhotos.setLayoutManager(new GridLayoutManager(this, 2));
                adapter.addData(datas);
                addCertificatePhotos.setAdapter(adapter);
            }
        }
        if (adapter != null) {
            adapter.setOnClickLisener(new OnClickLisener() {
                @Override
                public void onClick(int position) {
                    // Example: with two photos the count is 3, so tapping position 2 opens the
                    // gallery; with one photo the count is 2, and position 1 is the add tile that
                    // opens the picker.
                    if (position == adapter.getItemCount() - 1) {
                        if (adapter.getItemCount() == 3) {
                            imageBrower(position, datas);
                        } else {
                            chooseAddImages();
                        }
                    } else {
                        imageBrower(position, datas);
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
    }

    private void initEvent() {
        btnAddCertificate.setOnClickListener(this);
    }

    private void initPhotoView() {
        // Copies the carried-over lists into this activity's own lists, which uploads and
        // deletions then modify.
        for (int i = 0; i < paramsImageBeanNext.size(); i++) {
            paramsImageBean.add(paramsImageBeanNext.get(i));
        }
        for (int i = 0; i < datasNext.size(); i++) {
            datas.add(datasNext.get(i));
        }
        adapter = new MyViewAdapter(this);
        addCertificatePhotos.setLayoutManager(new GridLayoutManager(this, 2));
        adapter.addData(datas);
        addCertificatePhotos.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_certificate: {
                uploadImage();
                break;
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Cleared first so a repeated submit does not upload bytes left from an earlier attempt.
        paramsImageByte.clear();
        if (datas.size() == 0) {
            showToast("请选择上传的照片");
            return;
        } else {
            for (int i = 0; i < datas.size(); i++) {
                // Entries without "http" are local paths that still need uploading; remote entries
                // already have descriptors.
                if (!(datas.get(i).contains("http"))) {
                    String s = datas.get(i);
                    paramsImageByte.add(FileUtil.getByteArrayFromFile(s));
                }
            }
        }

        // This check runs after the files are read, so fewer than two photos returns without any
        // upload.
        if (datas.size() < 2) {
            showToast("请您上传两张照片");
            return;
        }

        // Keep only the descriptors of remote entries; local ones are uploaded again below.
        while (paramsImageBean.size() > datas.size() - paramsImageByte.size()) {
            // Example: datas holds one URL and one local path while paramsImageBean holds two; 2 -
            // 1 = 1, so one descriptor is dropped from the end and the upload appends one back.
            // This relies on descriptors of local entries sitting after those of remote ones.
            paramsImageBean.remove(paramsImageBean.size() - 1);
        }

        // Starts the chain at index 0; the final step hands off to the handler.
        uplodaImage(paramsImageByte, 0);// 上传证件照片
    }

    /**
     * 选择照片
     */
    private void chooseAddImages() {

        // 最多选择图片个数 1 张
        int maxNum = 1;
        // The result comes back to onActivityResult under PICK_PHOTO.
        PhotoPicker.builder()
                .setPhotoCount(maxNum)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PICK_PHOTO);
    }

    /**
     * 查看大图
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        // The gallery returns the remaining list under PHOTOS and may return a removed index under
        // "position", both handled in onActivityResult under DELETE_PHOTO.
        Intent intent = new Intent(this, PhotosGalleryActivityReWrite.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position); //图片索引
        startActivityForResult(intent, DELETE_PHOTO);
    }

    /**
     * 异步上传图片
     * 采用递归逐张上传图片
     */
    private void uplodaImage(final List<byte[]> imageBeans, final int index) {
        // Called on each step, including the final call where index equals the size, which
        // dismisses the dialog straight away.
        DialogManager.showLoading(this);
        // Example: two local files give calls with index 0, 1 and 2, and only call 2 signals
        // completion; with no local files, call 0 completes at once.
        if (index < imageBeans.size()) {
            byte[] s = imageBeans.get(index);
            AvatarParams uploadImage = new AvatarParams();
            uploadImage.set_t(getToken());
            uploadImage.setImage(s);
            RookieHttpUtils.executePut(VolunteerAgainActivity.this, "upload/image", uploadImage, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    AvatarParams image = (AvatarParams) obj;
                    // A null reply stops the chain with a size hint and no submission.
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
                    // A failed upload also ends the chain, so reviewedAdd is not reached.
                    DialogManager.dimissDialog();
                    showToast(failedMessage + "(" + failedCode + ")");
                }
            });
        } else {
            DialogManager.dimissDialog();
            LoggerUtils.e("图片上传完毕");
            // Completion is routed through mHandler rather than calling reviewedAdd directly.
            mHandler.sendEmptyMessage(DELETE_PHOTO);
        }
    }

    /**
     * 重新提交认证图片
     */
    private void reviewedAdd() {
        UpdateImageBean imageBean = new UpdateImageBean();
        imageBean.set_t(getToken());
        imageBean.setId(id);
        // Builds img1 from descriptor 0 and img2 from descriptor 1, each a map of s, m and b; with
        // any other count the request goes out without img.
        if (paramsImageBean.size() == 2) {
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
        RookieHttpUtils.executePut(this, "passport/updateimg", imageBean, new IHttpDoneListener() {
            @Override
            public void requestSuccess(Object w, String action) {
                // Type 1 opens login and closes the registration screens; otherwise the status
                // screen opens and the paths are saved.
                if (type == 1) {
                    showToast("注册成功");
                    startActivity(new Intent(VolunteerAgainActivity.this, LoginActivity.class));
                    finishCurrentActivity();
                    finishActivity(CompleteRegistrationActivity.class);
                    finishActivity(VolunteerRegisterActivity.class);
                    finishActivity(RegisterActivity.class);
                } else {

                    showToast("您已提交申请，请耐心等待");
                    startActivity(new Intent(VolunteerAgainActivity.this, MyIdentifySubmitActivity.class));
                    finish();
                    finishActivity(VolunteerRegisterActivity.class);
                    ChooseImgBean chooseImg = new ChooseImgBean();
                    chooseImg.setList(datas);
                    Gson gson = new Gson();
                    String jsonBean1 = gson.toJson(chooseImg);
                    // Saves datas as JSON at the moment of success, a mix of URLs and local paths.
                    Remember.putString("volunteer_two_img_one", jsonBean1);
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String action) {
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });
    }

    /**
     * Message 0 carries the picker's path list; DELETE_PHOTO signals that every upload has
     * finished.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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

    /**
     * 添加图片到图片路径集合，然后更新适配器!
     *
     * @param result 保存图片路径的集合
     */
    private void setImages2Local(ArrayList<String> result) {
        // Only adds when the list held at most two paths before this pick.
        if (datas.size() <= 2) {
            datas.addAll(result);
            adapter.clear();
            adapter.addData(datas);
            addCertificatePhotos.setAdapter(adapter);
        } else {
            showToast("最多添加2张图片");
        }

    }

    /**
     * 图片处理后返回的参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择照片-->返回
        if (requestCode == PICK_PHOTO) {
            switch (resultCode) {
                case RESULT_OK:
                    // The picked paths are forwarded to the handler as message 0 rather than
                    // applied here.
                    ArrayList<String> result = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    imgData = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    Message message = new Message();
                    message.obj = result;
                    message.what = 0;
                    mHandler.sendMessage(message);
                    break;
                case RESULT_CANCELED:
                    break;
            }
        }
        //删除图片返回
        if (requestCode == DELETE_PHOTO) {
            if (datas.size() > data.getStringArrayListExtra(PHOTOS).size()) {
            }
            // A non-empty "position" is parsed as an index and that descriptor removed, keeping
            // paramsImageBean aligned with datas.
            if (data.getStringExtra("position") != null && !(data.getStringExtra("position").equals(""))) {
                paramsImageBean.remove(Integer.parseInt(data.getStringExtra("position")));
            }
            // datas is replaced by the gallery's remaining list, then the adapter is refilled from
            // it.
            datas.clear();
            datas.addAll(data.getStringArrayListExtra(PHOTOS));
            adapter.clear();
            adapter.addData(datas);
        }

    }


    /**
     * Shows one cell per path plus a trailing add tile, and reports taps by adapter position to
     * the listener set through setOnClickLisener.
     */
    public class MyViewAdapter extends RecyclerView.Adapter<MyViewAdapter.MyViewHolder> {
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public MyViewAdapter(Context mContext) {
            this.mContext = mContext;
        }

        Context mContext;
        private List<String> photos = new ArrayList<>(); //准备好的文件存储集合

        /**
         * Appends rather than replaces, so callers clear first to avoid duplicate cells.
         */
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

            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.certificate_grid_item, null));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // A position equal to the photo count is the add tile, hidden once two photos are
            // present.
            if (position == photos.size()) {
                holder.iv.setImageResource(R.mipmap.add_authentication);
                if (photos.size() == 2) {
                    holder.iv.setVisibility(View.GONE);
                }
            } else {
                // Restored here because a recycled holder may have been hidden as the add tile.
                holder.iv.setVisibility(View.VISIBLE);
                // Remote URLs load through Glide; local paths load through ImageLoader with a
                // "file://" prefix.
                if (photos.get(position).contains("http")) {
                    Glide.with(VolunteerAgainActivity.this).load(photos.get(position)).into(holder.iv);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + photos.get(position), holder.iv);
                }
            }
        }

        @Override
        public int getItemCount() {

            // Example: 0 photos give 1 cell, 2 give 3, and 3 give 3 with no add tile.
            return photos.size() != 3 ? photos.size() + 1 : photos.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_image);
                iv.setImageResource(R.mipmap.add_authentication);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps reach the listener set in initViews; that happens only when the
                        // adapter exists.
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });

            }
        }
    }

}
