/*
 * Drives a screen where the user picks photos into a grid, uploads them one at a time and then
 * submits the returned image records to the server. Picked images are downsampled, re-encoded as
 * PNG files and appended to datas through mHandler. Tapping the add button reads every path in
 * datas into bytes and uploads them in sequence, collecting one ImageBean per upload in
 * paramsImageBean. After the last upload succeeds, a handler message triggers reviewedAdd, which
 * sends the records with the id from the launching intent and then routes the user according to
 * type. The isClick flag blocks a second submission until the chain ends.
 */
package com.obveren.radish.ui_new.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.obveren.radish.ui.ViewBigPictureActivity;
import com.obveren.radish.ui.me.CurrencyGalleryViewAdapter;
import com.obveren.radish.ui.me.MyIdentifySubmitActivity;
import com.obveren.radish.ui.photos.PhotosGalleryActivity;
import com.obveren.radish.ui_new.login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.FileUtil;
import me.pingwei.rookielib.utils.LoggerUtils;

public class CompleteFirstActivity extends CustomBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request codes given to startActivityForResult; onActivityResult uses them to tell the
     * picker's result (PICK_PHOTO) from the gallery viewer's result (DELETE_PHOTO).
     */
    private static final int PICK_PHOTO = 1;
    private static final int DELETE_PHOTO = 2;
    @BindView(R.id.btn_add_certificate)
    TextView btnAddCertificate;
    @BindView(R.id.add_certificate_photos)
    GridView addCertificatePhotos;
    @BindView(R.id.pop)
    ImageView pop;
    @BindView(R.id.pop2)
    ImageView pop2;
    /**
     * Paths of the chosen photos in grid order; uploadImage reads each one, and reWritePhotoView
     * can append m values from a server record.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private Intent mInent;
    private CurrencyGalleryViewAdapter adapter;
    private static final String PHOTOS = "photos";
    /**
     * id is sent with the final submission, and type chooses the route after it succeeds: 1 goes
     * to login, any other value goes to the submitted-status screen.
     */
    private String id;
    private int type;
    private int status;
    /**
     * Built in step with datas: paramsImageByte holds each file's bytes at the same index, and
     * paramsImageBean receives the server's ImageBean for each successful upload in the same
     * order.
     */
    private List<byte[]> paramsImageByte = new ArrayList<>();
    private List<ImageBean> paramsImageBean = new ArrayList<>();
    /**
     * Set to false when an upload chain starts and back to true wherever it ends: no photos
     * chosen, a null or failed upload response, or either result of the final submission.
     */
    private boolean isClick=true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mechanism;
    }

    @Override
    public void initVariables() {
        // Missing extras leave id null and type and status at 0, so by default the route after
        // submission is the non-login one.
        mInent = getIntent();
        if (mInent != null) {
            id = mInent.getStringExtra("id");
            type = mInent.getIntExtra("type",0);
            status=mInent.getIntExtra("status",0);
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("机构认证");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // 监听
        initView();
        initEvent();
        // The two sample images open the large-picture viewer, passing status "0" or "1" as a
        // String extra.
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CompleteFirstActivity.this,ViewBigPictureActivity.class);
                intent.putExtra("status","0");
                startActivity(intent);
            }
        });
        pop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CompleteFirstActivity.this,ViewBigPictureActivity.class);
                intent.putExtra("status","1");
                startActivity(intent);
            }
        });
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

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_certificate:
                // Ignores taps while an earlier upload and submit chain is still running.
                if (isClick){
                    isClick=false;
                    uploadImage();
                }
                break;
            default:
                break;
        }
    }

    private void uploadImage() {
        // Both lists are cleared first, so a retry after a failure does not resend bytes or
        // records from the earlier attempt.
        paramsImageByte.clear();
        paramsImageBean.clear();
        if (datas.size() == 0) {
            showToast("请选择上传的照片");
            isClick=true;
        } else {
            // Every file is read fully into memory before the first request; the chain then starts
            // at index 0.
            for (int i = 0; i < datas.size(); i++) {
                String s = datas.get(i);
                paramsImageByte.add(FileUtil.getByteArrayFromFile(s));
            }
            uplodaImage(paramsImageByte, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The grid's last cell is the add slot, but when getAdapterCount reports 3 it is treated
        // as an ordinary photo and opens the viewer instead of the picker.
        if (position == adapter.getCount() - 1) {//添加
            if (adapter.getAdapterCount()==3) {
                imageBrower(position, datas);
            }else {
                chooseAddImages();
            }
        } else {
            imageBrower(position, datas);
        }
    }
    private void chooseAddImages() {
        // One photo per pick, so each add appends at most one path.
        int maxNum=1;
        PhotoPicker.builder()
                .setPhotoCount(maxNum)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PICK_PHOTO);
    }

    protected void imageBrower(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, PhotosGalleryActivity.class);
        // The viewer gets the whole path list and the tapped index; its DELETE_PHOTO result
        // replaces datas with the list it returns.
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivityForResult(intent, DELETE_PHOTO);
    }


    /**
     * Uploads imageBeans[index] and, on success, calls itself with index + 1 from the response
     * callback, so requests run strictly one after another and paramsImageBean stays in photo
     * order. For two photos, index 0 succeeds, index 1 succeeds, then index 2 equals the size and
     * sends message 2, which calls reviewedAdd. A null response or a failure stops the chain and
     * re-enables the button.
     */
    private void uplodaImage(List<byte[]> imageBeans, final int index) {
        //显示圈圈
        DialogManager.showLoading(this);
        if (index < imageBeans.size()) {
            byte[] s = imageBeans.get(index);
            AvatarParams uploadImage = new AvatarParams();
            uploadImage.set_t(getToken());
            uploadImage.setImage(s);
            RookieHttpUtils.executePut(this, "upload/image", uploadImage, new IHttpDoneListener() {
                @Override
                public void requestSuccess(Object obj, String action) {
                    AvatarParams image = (AvatarParams) obj;
                    // A null parsed response is treated as a rejected image and reported with the
                    // minimum 240*240 size message.
                    if (image != null) {
                        ImageBean bean = image.getImages();
                        paramsImageBean.add(bean);
                        uplodaImage(imageBeans, index + 1);
                    } else {
                        DialogManager.dimissDialog();
                        showToast("图片尺寸不小于240*240");
                        isClick=true;
                    }
                }

                @Override
                public void requestFailed(int failedCode, String failedMessage, String action) {
                    //关闭圈圈
                    DialogManager.dimissDialog();
                    showToast(failedMessage + "(" + failedCode + ")");
                    isClick=true;
                }
            });
        } else {
            //关闭圈圈
            DialogManager.dimissDialog();
            LoggerUtils.e("图片上传完毕");
            // Submission is started through mHandler with what 2 instead of a direct call to
            // reviewedAdd.
            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Sends the collected image records together with the id from the intent. Each ImageBean
     * becomes a map of its s, m and b values, keyed img1, img2 and so on by position, so two
     * uploads give keys img1 and img2; with no records, no img map is set at all.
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
        RookieHttpUtils.executePut(this, "passport/updateimg", imageBean, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                UpdateImageBean o = (UpdateImageBean) w;
                isClick=true;
                // type 1 opens login with the phone number returned by the server, then closes
                // this screen and the three registration screens behind it.
                if (type == 1) {
                    String phone = o.getPhone();
                    Intent intent = new Intent(CompleteFirstActivity.this, LoginActivity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    finishCurrentActivity();
                    finishActivity(CompleteRegistrationActivity.class);
                    finishActivity(VolunteerRegisterActivity.class);
                    finishActivity(RegisterActivity.class);
                } else {
                        // Any other type opens the submitted-status screen, closes this screen and
                        // the registration screen, and stores datas as JSON under
                        // volunteer_two_img_two.
                        showToast("您已提交申请，请耐心等待");
                    startActivity(new Intent(CompleteFirstActivity.this, MyIdentifySubmitActivity.class));
                        finish();
                        finishActivity(CompleteRegistrationActivity.class);
                        ChooseImgBean chooseImg = new ChooseImgBean();
                        chooseImg.setList(datas);
                        Gson gson = new Gson();
                        String jsonBean = gson.toJson(chooseImg);
                        Remember.putString("volunteer_two_img_two", jsonBean);
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage + "(" + statusCode + ")");
                isClick=true;
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the activity. what 0 carries the list of newly written PNG paths from onActivityResult, and
     * what 2 marks the end of the upload chain and starts reviewedAdd.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ArrayList<String> result = (ArrayList<String>) msg.obj;
                        setImages2Local(result);
                    break;
                case 2:
                    DialogManager.dimissDialog();
                    reviewedAdd();
                    break;
                default:
                    break;
            }
        }

    };

    private void setImages2Local(ArrayList<String> result) {
        // Appends instead of replacing, so each pick adds to the photos already shown; the adapter
        // is set again to redraw the grid.
        datas.addAll(result);
        adapter.setData(datas);
        addCertificatePhotos.setAdapter(adapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked image is decoded at about 250x250, re-encoded as PNG and written to a new
        // file named by the current time in milliseconds. Images that fail to decode or write are
        // left out, and the paths that remain go to mHandler as message 0.
        if (requestCode == PICK_PHOTO) {
            switch (resultCode) {
                // 图库选择返回
                case Activity.RESULT_OK:
                    ArrayList<String> result = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    List<String> newlist = new ArrayList<String>();
                    for (int i = 0; i < result.size(); i++) {
                        Bitmap bitmap = decodeSampledBitmapFromResource(result.get(i), 250, 250);
                        if (bitmap == null) {
                            continue;
                        }
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // The quality argument 30 has no effect here because PNG is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);//压缩后的数据存放到bos中
                        File sss = FileUtil.getFile(System.currentTimeMillis() + ".png");
                        String absolutePath = sss.getAbsolutePath();
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(absolutePath);
                            fos.write(bos.toByteArray(), 0, bos.toByteArray().length);
                            fos.flush();
                            newlist.add(absolutePath);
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
                    Message message = new Message();
                    message.obj = newlist;
                    message.what = 0;
                    mHandler.sendMessage(message);
                    break;
                default:
                    break;
            }
        }
        // Runs for any result code, replaces the whole list with the viewer's "photos" extra, and
        // then refreshes the grid in place.
        if (requestCode == DELETE_PHOTO) {
            // 删除返回
            datas=data.getStringArrayListExtra("photos");
            adapter.setData(datas);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Uses the rounded ratio of actual to requested size and takes the smaller of the height and
     * width ratios, so the image shrinks only as far as its less oversized side allows. Example:
     * 1000 high and 800 wide against 250x250 gives round(4.0)=4 and round(3.2)=3, so 3, which the
     * decoder rounds down to the power of two 2. An image no larger than the request on both sides
     * gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image 原图尺寸
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中较小的比率作为inSampleSize的值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first pass, with inJustDecodeBounds set, fills only outWidth and
     * outHeight without allocating pixels, and the second decodes at the computed sample size.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmapFromResource(String res, int reqWidth, int reqHeight) {
        // 首先解码图片边界
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(res, options);
        // 计算采样的尺寸
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 然后解码返回图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(res, options);
    }

    /**
     * Requests the apply record for type "2" and adds its img1 and img2 to paramsImageBean as
     * ImageBean records, and their m values to datas.
     */
    private void reWritePhotoView() {
        GetIdentifyStatusParams params = new GetIdentifyStatusParams();
        params.set_t(getToken());
        params.setType("2");
        RookieHttpUtils.executePut(this, "passport/applyrecord", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GetIdentifyStatusParams o = (GetIdentifyStatusParams) w;
                if (o != null) {
                    ImageBean imageBeans = new ImageBean();
                    imageBeans.setB(o.getApply().getImg().getImg1().getB());
                    imageBeans.setM(o.getApply().getImg().getImg1().getM());
                    imageBeans.setS(o.getApply().getImg().getImg1().getS());
                    ImageBean imageBeans2 = new ImageBean();
                    imageBeans2.setB(o.getApply().getImg().getImg2().getB());
                    imageBeans2.setM(o.getApply().getImg().getImg2().getM());
                    imageBeans2.setS(o.getApply().getImg().getImg2().getS());
                    paramsImageBean.add(imageBeans);
                    paramsImageBean.add(imageBeans2);
                    datas.add(o.getApply().getImg().getImg1().getM());
                    datas.add(o.getApply().getImg().getImg2().getM());
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }
}
