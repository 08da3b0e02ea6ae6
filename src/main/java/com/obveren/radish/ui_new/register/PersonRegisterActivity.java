/*
 * Runs the ordinary-user registration screen. It collects a nickname, an area picked in
 * SelectCityActivity and an optional avatar, then PUTs them to "passport/reg2". On success it
 * opens LoginActivity with the returned phone and closes itself. The avatar comes from the camera
 * or the album, is cropped to 240 by 240, written as a PNG to the tempName file and uploaded to
 * "upload/image". That upload fills avatarBean and isPhotoSmall, which completeRegister reads
 * later, so the avatar upload must finish before registering for the avatar to be sent.
 */
package com.obveren.radish.ui_new.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.ImageBean;
import com.obveren.radish.entity.Province;
import com.obveren.radish.entity.params.AvatarParams;
import com.obveren.radish.entity.params.CompRegBean;
import com.obveren.radish.ui_new.common.SelectCityActivity;
import com.obveren.radish.ui_new.login.LoginActivity;
import com.obveren.radish.utils.RoundImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.FileUtil;
import me.pingwei.rookielib.utils.LoggerUtils;

public class PersonRegisterActivity extends CustomBaseActivity {
    @BindView(R.id.photo)
    RoundImageView photo;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.input_nickname)
    EditText inputNickname;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.ll_area)
    LinearLayout llAreaLayout;
    @BindView(R.id.complete_register)
    TextView completeRegister;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Filled only by processAreaData. areaCode is the code sent at registration and falls back to
     * the city code when no area is returned.
     */
    private String areaName;
    private String areaCode;

    private String provinceName;
    private String cityName;
    private String cityCode;
    private String provinceCode;
    private Province resultProvince;
    private Province resultCity;
    private Province resultDistrict;
    /**
     * Set only by the upload callback. It starts false, so registering without choosing an avatar
     * is not blocked, and while true it stops completeRegister.
     */
    private boolean isPhotoSmall = false;



    @Override
    protected int setLayoutId() {
        return R.layout.activity_registre_ordinary;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("注册普通用户");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {

    }

    /**
     * One handler for the three bound views; each id goes to its own flow.
     */
    @OnClick({R.id.photo, R.id.ll_area, R.id.complete_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo:
                changeStorePicture();
                break;
            case R.id.ll_area:
                chooseAreaProcess();
                break;
            case R.id.complete_register:
                completeRegister();
                break;
        }
    }

    /**
     *完成注册
     */
    private void completeRegister() {
        // The checks run in order (area label, then name, then photo flag), and only the first one
        // that fails shows a toast.
        String area = tvAreaName.getText().toString();
        String name = inputNickname.getText().toString();
        // tvAreaName is written only by processAreaData, so an empty label means no area was
        // picked yet.
        if (area.equals("")){
            showToast("请输入地区");
        }else if (TextUtils.isEmpty(name)){
            showToast("请选择姓名");
        }else if (isPhotoSmall){
            showToast("图片尺寸不小于240*240");
        }else {
            CompRegBean regBean  = new CompRegBean();
            regBean.set_t(getToken());
            regBean.setName(name);
            HashMap<String,String> map = new HashMap<>();
            // With no successful upload the map stays empty but is still set on the request.
            if (avatarBean!= null){
                map.put("s",avatarBean.getS());
                map.put("m",avatarBean.getM());
                map.put("b",avatarBean.getB());
            }
            regBean.setAvatar(map);
            regBean.setCode(areaCode);
            RookieHttpUtils.executePut(this, "passport/reg2", regBean, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    // The success payload is cast to CompRegBean, and its phone is both saved
                    // under "user_phone" and passed to the login screen as the "phone" extra.
                    CompRegBean result = (CompRegBean)w;
                    Intent intent = new Intent(PersonRegisterActivity.this,LoginActivity.class);
                    String phone  =result.getPhone();
                    Remember.putString("user_phone",phone);
                    intent.putExtra("phone",phone);
                    startActivity(intent);
                    // RegisterActivity is finished too, before this screen finishes itself.
                    finishActivity(RegisterActivity.class);
                    finishCurrentActivity();
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    // Failure only shows the server message, and the entered fields stay so the
                    // user can submit again.
                    showToast(failedMessage);
                }
            });

        }

    }

    /**
     * 选择地区
     */
    private void chooseAreaProcess() {
        Intent intent = new Intent(this, SelectCityActivity.class);
        // PUBLISH_INTENT is 0x0100, which is 256, distinct from the photo request codes 0, 1 and
        // 2.
        startActivityForResult(intent, PUBLISH_INTENT);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel ends every flow here, so a cancelled camera never sends the old or empty temp
        // file to the cropper.
        if (resultCode == RESULT_CANCELED)
            return;
        switch (requestCode) {
            // The camera was given EXTRA_OUTPUT, so the photo is read back from the tempName file
            // rather than from data.
            case REQUEST_TAKE_PICTURE:
                // 点击相机的处理
                // 把图片存储到本地SD卡,点击保存照片的时候,会去SD卡取得图片的地址的临时路径临时文件,一会裁剪图片还得用
                File temp = FileUtil.getFile(tempName);
                // 把图片存储到本地后,把SD卡中保存的临存路径去出来裁剪
                startPhotoZoom(Uri.fromFile(temp));
                break;
            case REQUEST_SELECT_ALBUM:
                // 本地图册的处理
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case REQUEST_CUTTING:
                // 上传的处理
                if (data != null) {
                    setPic2View(data);
                }
                break;
            // Request code 16 is handled the same way as PUBLISH_INTENT.
            case 16:
                processAreaData(data);
                break;
            case PUBLISH_INTENT:
                processAreaData(data);
                break;
            default:
                break;
        }
    }
    private void processAreaData(Intent data) {
        if (data != null) {
            cityName = data.getStringExtra("cityname");
            cityCode = data.getStringExtra("citycode");
            areaName = data.getStringExtra("areaname");
            areaCode = data.getStringExtra("areacode");
            // With no area in the result, the city stands in. For example, cityname "A" and
            // citycode "1" give the label "A" and areaCode "1", while areaname "B" gives the label
            // "A B" and keeps the returned areacode.
            if (areaName == null) {
                areaName = "";
                areaCode = cityCode;
                tvAreaName.setText(cityName + areaName);
            } else {
                tvAreaName.setText(cityName + " " + areaName);
            }
        }
    }

    /***
     * 裁剪图片的前处理
     *
     * @param uri
     *            把你要裁剪图片的地址传入
     */
    public void startPhotoZoom(Uri uri) {
        // 裁剪图片的意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 裁剪的资源
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // 裁剪的比例，这里为正方形
        intent.putExtra("aspectX", 1);
        // A 1:1 ratio gives a square crop. The output is fixed at 240 by 240 pixels.
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        // return-data makes the cropper send the cropped Bitmap back in the "data" extra, which
        // setPic2View reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CUTTING);
    }

    private static final int REQUEST_TAKE_PICTURE = 0;
    private static final int REQUEST_SELECT_ALBUM = 1;
    private static final int REQUEST_CUTTING = 2;
    private final int PUBLISH_INTENT = 0x0100;
    /**
     * The name is fixed once per activity instance from the current milliseconds. The camera
     * output, the cropped PNG and the upload all use this one file, so each new photo overwrites
     * the previous one.
     */
    private String tempName = System.currentTimeMillis() + ".png";


    public void changeStorePicture() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view_Alert = LayoutInflater.from(this).inflate(R.layout.store_picture_choose_alert, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        // Touching outside does not close the dialog; only the three choices do.
        dialog.setCanceledOnTouchOutside(false);
        // 实例化相机,相册等
        TextView tvCamera = (TextView) view_Alert.findViewById(R.id.tv_camera);
        TextView tvAlbum = (TextView) view_Alert.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            // 调取系统相机
            @Override
            public void onClick(View v) {
                takePicture();
                // The intent is started first, and the dialog is dismissed after.
                dialog.dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            // 调取本地图册
            @Override
            public void onClick(View v) {
                selectFromAlbum();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            // 取消按钮,关闭dialog
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void selectFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image's Uri comes back as data.getData() and is sent on to the cropper.
        startActivityForResult(intent, REQUEST_SELECT_ALBUM);
    }

    private void takePicture() {
        // 把图片存入文件
        File file = FileUtil.getFile(tempName);
        // 开启打开照相机的意图 ipc(进程间通讯)
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 把图片的临时文件传送给这个路径,并把它保存下来
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // 请求码0 表示从相机取得数据
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }
    private void setPic2View(Intent data) {
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The cropped bitmap is shown with a corner radius of 12 before being saved.
                Bitmap photo = extras.getParcelable("data");// 拿到了dataz中保存的数据,裁剪后保存的数据
                this.photo.setImageBitmap(photo);
                this.photo.setRect_adius(12);
                // The upload runs only if the PNG was written, because uploadAvatar reads that
                // file back.
                if (saveAvatar2File(photo)) {
                    uploadAvatar();
                }

            }
        }
    }

    private ImageBean avatarBean;
    /**
     * 上传头像
     */
    private void uploadAvatar() {
        File file = FileUtil.getFile(tempName);
        // Reads back the bytes saveAvatar2File just wrote to the same temp file.
        byte[] photo = FileUtil.getByteArrayFromFile(file.getAbsolutePath());
        LoggerUtils.e(file.getAbsolutePath());
        AvatarParams params = new AvatarParams();
        params.setImage(photo);
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "upload/image", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                final AvatarParams result = (AvatarParams)w;
                // A null result is taken to mean the image was too small. That sets the flag that
                // blocks completeRegister until a later upload succeeds.
                if (result != null){
                    //设置好真实路径
                    avatarBean = result.getImages();
                    isPhotoSmall = false;
                }else {
                    showToast("图片尺寸不小于240*240");
                    isPhotoSmall = true;
                }
            }

            // A failed request is only reported, so avatarBean and isPhotoSmall keep their earlier
            // values.
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });

    }
    /**
     * 把Bitmap存在文件
     *
     *
     */
    private boolean saveAvatar2File(Bitmap photo) {
        // 取得SD卡上的临时文件
        File imageFile = FileUtil
                .getFile(tempName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    // Runs on both paths; on success the stream was already closed, and closing a
                    // FileOutputStream again does nothing.
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after an IOException, so no upload follows.
        return false;
    }
}
