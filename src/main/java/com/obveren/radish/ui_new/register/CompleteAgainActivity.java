/*
 * Lets the user attach up to two certificate photos in a two-column grid and submit them as an
 * identity-verification request. Photos passed in from the previous screen, or picked with
 * PhotoPicker, are kept as path/URL strings in datas, and their server records in paramsImageBean.
 * On submit, each local path is read into bytes and uploaded one at a time to "upload/image", each
 * returned ImageBean is appended, and the handler then sends the full bean list to
 * "passport/updateimg". The isClick flag blocks a second submit until that chain succeeds or
 * fails.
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
import com.obveren.radish.ui.ViewBigPictureActivity;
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

public class CompleteAgainActivity extends CustomBaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_add_certificate)
    TextView btnAddCertificate;
    @BindView(R.id.add_certificate_photos)
    EasyRecylerView addCertificatePhotos;
    /**
     * Request code for PhotoPicker; its result arrives in onActivityResult and is posted to
     * mHandler as message 0.
     */
    private static final int PICK_PHOTO = 1;
    /**
     * Extra key under which the gallery screen returns the photo list that is left.
     */
    private static final String PHOTOS = "photos";
    /**
     * Request code for the gallery screen, whose result may remove a photo.
     */
    private static final int DELETE_PHOTO = 2;
    @BindView(R.id.pop)
    ImageView pop;
    @BindView(R.id.pop2)
    ImageView pop2;
    private MyViewAdapter adapter;
    private ArrayList<String> datas = new ArrayList<>();
    private ArrayList<String> imgData;
    /**
     * Bytes of local (non-"http") photos, rebuilt from datas on each submit, in datas order.
     */
    private List<byte[]> paramsImageByte = new ArrayList<>();
    private List<ImageBean> paramsImageBean = new ArrayList<>();//仅仅用作于push给后台的list
    private int type;//1标识来自注册
    /**
     * Guard against double submit; every success and failure path of the upload chain sets it back
     * to true.
     */
    private boolean isClick = true;
    private Intent mInent;
    private int status;//0，添加图片  1，不添加图片
    private List<ImageBean> paramsImageBeanNext;
    private ArrayList<String> datasNext;
    private String id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_rewrite_mechanism;
    }

    @Override
    public void initVariables() {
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
        // Only status 0 builds the adapter; otherwise adapter stays null and the null check below
        // skips the tile click listener.
        if (status == 0) {
            if (paramsImageBeanNext != null && datasNext != null) {
                initPhotoView();
            } else {
                adapter = new MyViewAdapter(this);
                addCertificatePhotos.setLayoutManager(new GridLayoutManager(CompleteAgainActivity.this, 2));
                adapter.addData(datas);
                addCertificatePhotos.setAdapter(adapter);
            }
        }
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompleteAgainActivity.this, ViewBigPictureActivity.class);
                intent.putExtra("status", "0");
                startActivity(intent);
            }
        });
        pop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompleteAgainActivity.this, ViewBigPictureActivity.class);
                intent.putExtra("status", "1");
                startActivity(intent);
            }
        });

        //添加图片的点击事件
        if (adapter != null) adapter.setOnClickLisener(new OnClickLisener() {
            @Override
            public void onClick(int position) {
                //最后一项未满时为添加图片，其余情况查看图片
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


    @Override
    public void loadData() {

    }

    private void initEvent() {
        btnAddCertificate.setOnClickListener(this);
    }

    private void initPhotoView() {
        //复制传入的图片数据
        for (int i = 0; i < paramsImageBeanNext.size(); i++) {
            paramsImageBean.add(paramsImageBeanNext.get(i));
        }
        for (int i = 0; i < datasNext.size(); i++) {
            datas.add(datasNext.get(i));
        }
        adapter = new MyViewAdapter(this);
        addCertificatePhotos.setLayoutManager(new GridLayoutManager(CompleteAgainActivity.this, 2));
        adapter.addData(datas);
        addCertificatePhotos.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_certificate:
                if (isClick) {
                    isClick = false;
                    uploadImage();
                }
                break;
        }
    }

    private void uploadImage() {
        //先清空再重新添加本地图片
        paramsImageByte.clear();
        // An empty list shows a toast and releases the guard, so no request is sent.
        if (this.datas.size() == 0) {
            showToast("请选择上传的照片");
            isClick = true;
        } else {
            for (int i = 0; i < this.datas.size(); i++) {
                // Only strings without "http" are treated as local files; URLs already on the
                // server are not uploaded again.
                if (!this.datas.get(i).contains("http")) {
                    String s = this.datas.get(i);
                    paramsImageByte.add(FileUtil.getByteArrayFromFile(s));
                }
            }
            // Keep only the records of remote entries; local ones are uploaded again below.
            while (paramsImageBean.size() > datas.size() - paramsImageByte.size()) {
                paramsImageBean.remove(paramsImageBean.size() - 1);
            }
            // Starts the sequential upload at index 0; an empty byte list goes straight to the
            // final step.
            uplodaImage(paramsImageByte, 0);
        }
    }

    private void chooseAddImages() {
        // One photo per pick; each further photo needs another tap on the add tile.
        int maxNum = 1;
        PhotoPicker.builder()
                .setPhotoCount(maxNum)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PICK_PHOTO);
    }

    /**
     * Sends the current list and the tapped index to the gallery screen; its result comes back
     * under DELETE_PHOTO.
     */
    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(CompleteAgainActivity.this, PhotosGalleryActivityReWrite.class);
        // 图片地址
        intent.putExtra("image_urls", urls);
        // 当前位置
        intent.putExtra("image_index", position);
        startActivityForResult(intent, DELETE_PHOTO);
    }

    /**
     * Recursive chain: each success appends the returned bean and calls itself with index + 1, so
     * uploads run strictly one after another and the beans end up in upload order. The loading
     * dialog is shown on every step, including the final one, which dismisses it and posts message
     * 2.
     */
    private void uplodaImage(final List<byte[]> imageBeans, final int index) {
        DialogManager.showLoading(CompleteAgainActivity.this);
        //上传图片
        if (index < imageBeans.size()) {
            byte[] s = imageBeans.get(index);
            AvatarParams uploadImage = new AvatarParams();
            uploadImage.set_t(getToken());
            uploadImage.setImage(s);
            RookieHttpUtils.executePut(CompleteAgainActivity.this, "upload/image", uploadImage, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    AvatarParams image = (AvatarParams) obj;
                    // A null result is the rejected-size case; the chain stops and the beans
                    // already added stay in the list.
                    if (image != null) {
                        //没有问题请求成功
                        ImageBean bean = image.getImages();
                        paramsImageBean.add(bean);
                        //当上传成功后，再循环继续上传图片
                        uplodaImage(imageBeans, index + 1);
                    } else {
                        //图片尺寸不符合上传不成功的情况
                        DialogManager.dimissDialog();
                        showToast("图片尺寸不小于240*240");
                        isClick = true;
                    }
                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage + "(" + failedCode + ")");
                    isClick = true;
                }
            });
        } else {
            DialogManager.dimissDialog();
            LoggerUtils.e("图片上传完毕");
            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Builds the map sent to the server: bean i becomes key "img" + (i + 1) with its "s", "m" and
     * "b" values. For example, two beans give "img1" and "img2". With no beans, no img map is set
     * and the request is still sent.
     */
    private void reviewedAdd() {
        UpdateImageBean imageBean = new UpdateImageBean();
        imageBean.set_t(getToken());
        imageBean.setId(id);
        if (paramsImageBean.size() > 0) {
            HashMap<String, Object> allMap = new HashMap<>();
            for (int i = 0; i < paramsImageBean.size(); i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("s", paramsImageBean.get(i).getS());
                map.put("m", paramsImageBean.get(i).getM());
                map.put("b", paramsImageBean.get(i).getB());
                allMap.put("img" + (i + 1), map);
            }
            imageBean.setImg(allMap);
        }
        //最后将路径上传到服务器
        RookieHttpUtils.executePut(CompleteAgainActivity.this, "passport/updateimg", imageBean, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                isClick = true;
                // Type 1 is the registration flow: it goes to login and closes the registration
                // screens. Any other type opens the submitted-status screen and stores the chosen
                // photos as JSON under "volunteer_two_img_one".
                if (type == 1) {
                    showToast("注册成功");
                    startActivity(new Intent(CompleteAgainActivity.this, LoginActivity.class));
                    finishCurrentActivity();
                    finishActivity(CompleteRegistrationActivity.class);
                    finishActivity(VolunteerRegisterActivity.class);
                    finishActivity(RegisterActivity.class);
                } else {
                    showToast("您已提交申请，请耐心等待");
                    startActivity(new Intent(CompleteAgainActivity.this, MyIdentifySubmitActivity.class));
                    finish();
                    finishActivity(CompleteRegistrationActivity.class);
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
                isClick = true;
            }
        });
    }

    /**
     * Runs on the thread whose looper was current when the activity was created. Message 0 carries
     * picked photo paths; message 2 marks the end of the upload chain.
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
                case 2:
                    //上传到服务器
                    DialogManager.dimissDialog();
                    reviewedAdd();
                    break;

            }
        }
    };

    private void setImages2Local(ArrayList<String> result) {
        // The size is checked before the new paths are added, so a list of 2 still accepts the
        // pick.
        if (datas.size() <= 2) {
            datas.addAll(result);
            // The adapter keeps its own copy of the list, so it is cleared and refilled from datas
            // after every change.
            adapter.clear();
            adapter.addData(datas);
            addCertificatePhotos.setAdapter(adapter);
        } else {
            showToast("最多添加2张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only on RESULT_OK here; a cancelled pick leaves everything unchanged.
        if (requestCode == PICK_PHOTO) {
            switch (resultCode) {
                case RESULT_OK:
                    ArrayList<String> result = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    imgData = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    Message message = new Message();
                    message.obj = result;
                    message.what = 0;
                    mHandler.sendMessage(message);
                    break;
                default:
                    break;
            }
        }
        //图片浏览页返回后刷新图片
        if (requestCode == DELETE_PHOTO) {
            // The gallery returns the removed index as a string, and that index is also removed
            // from paramsImageBean. This assumes the beans are in the same order as datas.
            if (data.getStringExtra("position") != null && !data.getStringExtra("position").equals("")) {
                paramsImageBean.remove(Integer.parseInt(data.getStringExtra("position")));
            }
            datas.clear();
            datas.addAll(data.getStringArrayListExtra(PHOTOS));
            adapter.clear();
            adapter.addData(datas);
        }
    }

    /**
     * Grid adapter holding its own copy of the photo strings plus one trailing add tile. Taps
     * report the tile position to the listener set on it.
     */
    public class MyViewAdapter extends RecyclerView.Adapter<MyViewAdapter.MyViewHolder> {
        Context mContext;
        private List<String> photos = new ArrayList<>();
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public MyViewAdapter(Context mContext) {
            this.mContext = mContext;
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
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            //位置等于图片数量时为添加按钮
            if (position == photos.size()) {
                holder.iv.setImageResource(R.mipmap.add_authentication);
                holder.iv.setVisibility(View.VISIBLE);
                if (photos.size() == 2) {
                    holder.iv.setVisibility(View.GONE);
                }
            } else {
                holder.iv.setVisibility(View.VISIBLE);
                // Remote URLs are loaded with Glide. Local paths are given a "file://" prefix for
                // ImageLoader.
                if (photos.get(position).contains("http")) {
                    Glide.with(CompleteAgainActivity.this).load(photos.get(position)).into(holder.iv);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + photos.get(position), holder.iv);
                }
            }
        }

        @Override
        public int getItemCount() {
            // 0 photos give 1 tile (add only), 2 photos give 3 tiles (the third is the hidden add
            // tile), and 3 photos give 3 tiles with no add tile.
            return photos.size() != 3 ? photos.size() + 1 : 3;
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
                        // The listener field is read when the tap happens, so it can be set after
                        // the holders are created; getAdapterPosition gives the current position,
                        // not the one at bind time.
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }

        }

    }
}
