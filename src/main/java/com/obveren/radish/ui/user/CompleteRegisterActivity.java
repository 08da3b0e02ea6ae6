/*
 * Second registration step for an ordinary user. It collects a nickname, an area picked in
 * PublishCityIndexActivity and an optional avatar, then sends them with the session token in a PUT
 * to passport/reg2. The avatar path runs through chained activity results: camera or gallery, then
 * the system crop intent at 240 by 240, then the returned bitmap is written to one temp file and
 * uploaded to upload/image. The upload reply fills avatarBean and isPhotoSmall, and
 * completeRegister reads that shared state, so an avatar is only included if its upload had
 * already succeeded when the button is pressed. On success the returned phone number is saved with
 * Remember and the login screen is opened.
 */
package com.obveren.radish.ui.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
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
import com.obveren.radish.ui.publish.PublishCityIndexActivity;
import com.obveren.radish.ui_new.register.RegisterActivity;
import com.obveren.radish.utils.RoundImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.utils.FileUtil;
import me.pingwei.rookielib.utils.LoggerUtils;

public class CompleteRegisterActivity extends CustomBaseActivity {
    private static final int REQUEST_TAKE_PICTURE = 0;
    private static final int REQUEST_SELECT_ALBUM = 1;
    private static final int REQUEST_CUTTING = 2;

    @BindView(R.id.photo)
    RoundImageView photo;

    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.input_nickname)
    EditText inputNickname;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.complete_register)
    TextView completeRegister;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_area)
    LinearLayout llAreaLayout;

    /**
     * Set only by the avatar upload reply: true when the server returned no image data, false
     * after a good upload. While true, completeRegister refuses to submit; a failed request leaves
     * it unchanged.
     */
    private boolean isPhotoSmall = false;

    private Province resultDistrict;
    private Province resultProvince;
    private Province resultCity;
    /**
     * Request code for the area picker; 0x100 is 256, which keeps it apart from the 0 to 2 used by
     * the photo steps.
     */
    private final int PUBLISH_INTENT = 0x100;
    /**
     * Fixed once per activity instance from the creation time, so the camera output, the cropped
     * PNG and the uploaded bytes all use the same file, and each new photo overwrites the last.
     */
    private String tempName = System.currentTimeMillis()+".png";
    private String cityName;
    private String areaName;
    private String provinceName;
    /**
     * Sent as the region code on registration; it comes from the picker's area code, or from the
     * city code when the picker returns no area.
     */
    private String areaCode;
    private String cityCode;
    private String provinceCode;
    /**
     * Image set from the last successful upload; its s, m and b values become the avatar map.
     * While null, registration is sent with an empty avatar map.
     */
    private ImageBean avatarBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_registre_ordinary;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Binding must happen before toolbarTitle is used on the next line, or that field would
        // still be null.
        ButterKnife.bind(this);
        toolbarTitle.setText("注册普通用户");

        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {

    }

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

    private void completeRegister() {
        // Checks run in the order area, nickname, photo size, and only the first failing one shows
        // a toast. The area label stays empty until processAreaData writes to it, so its text
        // stands for whether an area was picked.
        String area = tvAreaName.getText().toString();
        String name = inputNickname.getText().toString();
        if (area.equals("")) {
            showToast("请输入地区");
        } else if (TextUtils.isEmpty(name)){
            showToast("请选择姓名");
        } else if(isPhotoSmall){
            showToast("图片尺寸不小于240*240");
        }else{
            CompRegBean regBean = new CompRegBean();
            regBean.set_t(getToken());
            regBean.setName(name);
            HashMap<String, String> map = new HashMap<>();
            // With no uploaded avatar the map is sent empty rather than null.
            if(avatarBean != null){
                map.put("s",avatarBean.getS());
                map.put("m",avatarBean.getM());
                map.put("b",avatarBean.getB());
            }
            regBean.setAvatar(map);
            regBean.setCode(areaCode);
            // The reply is cast to CompRegBean, and its phone is the value handed on, not anything
            // typed on this screen.
            RookieHttpUtils.executePut(this, "passport/reg2", regBean, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    CompRegBean result = (CompRegBean) w;
                    Intent intent = new Intent(CompleteRegisterActivity.this, LoginActivity.class);
                    String phone = result.getPhone();
                    // Persisted under user_phone and also passed to LoginActivity as the phone
                    // extra.
                    Remember.putString("user_phone", phone);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    finishActivity(RegisterActivity.class);
                    finishCurrentActivity();
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    // A failure leaves every field as it is, so the user can press the button
                    // again.
                    showToast(failedMessage);
                }
            });
        }
    }

    private void chooseAreaProcess() {
        Intent intent = new Intent(this, PublishCityIndexActivity.class);
        startActivityForResult(intent, PUBLISH_INTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is dropped before any request code is checked, so a cancelled crop,
        // camera or picker leaves the current avatar and area untouched.
        if(resultCode == RESULT_CANCELED){
            return;
        }
        switch (requestCode){
            case PUBLISH_INTENT:
                processAreaData(data);
                break;
            // Request code 16 is handled exactly like PUBLISH_INTENT.
            case 16:
                processAreaData(data);
                break;
            // The camera wrote to the temp file through EXTRA_OUTPUT, so the intent data is not
            // read here; the file itself is passed to the crop step.
            case REQUEST_TAKE_PICTURE:
                File temp = FileUtil.getFile(tempName);
                startPhotoZoom(Uri.fromFile(temp));
                break;
            case REQUEST_SELECT_ALBUM:
                if(data!=null){
                    startPhotoZoom(data.getData());
                }
                break;
            case REQUEST_CUTTING:
                if (data != null) {
                    setPic2View(data);
                }
                break;
        }
    }

    /**
     * Example: cityname A, citycode 100 and no areaname give the label A and areaCode 100; with
     * areaname B and areacode 101 the label is A B and areaCode 101. A null intent changes
     * nothing.
     */
    private void processAreaData(Intent data){
        if(data != null){
            cityName = data.getStringExtra("cityname");
            cityCode = data.getStringExtra("citycode");
            areaName = data.getStringExtra("areaname");
            areaCode = data.getStringExtra("areacode");
            if(areaName == null){
                areaName = "";
                areaCode = cityCode;
                tvAreaName.setText(cityName+areaName);
            }else{
                tvAreaName.setText(cityName+" "+areaName);
            }
        }
    }

    /**
     * Crops to a square 240 by 240 image. "return-data" puts the bitmap into the result extras
     * under "data", which setPic2View reads.
     */
    public void startPhotoZoom(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CUTTING);
    }

    /**
     * The dialog is shown first and its buttons are wired afterwards. Touches outside do not close
     * it, so it ends through one of its three buttons or the back key.
     */
    public void changeStorePicture() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view_Alert = LayoutInflater.from(this).inflate(R.layout.store_picture_choose_alert, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        TextView tvCamera = (TextView) view_Alert.findViewById(R.id.tv_camera);
        TextView tvAlbum = (TextView) view_Alert.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera or gallery activity is started before the dialog closes; its result
                // comes back through onActivityResult.
                takePicture();
                dialog.dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFromAlbum();
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    /**
     * Opens the picker over external image media; the chosen URI arrives under
     * REQUEST_SELECT_ALBUM and goes on to cropping.
     */
    private void selectFromAlbum() {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_SELECT_ALBUM);
    }
    /**
     * The camera writes the full picture to the temp file, which onActivityResult later reads for
     * cropping.
     */
    private void takePicture() {
        File file = FileUtil.getFile(tempName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /**
     * Reads the cropped bitmap from the data extra and shows it with corner radius 12. It is then
     * written to the temp file and uploaded only if that write succeeded.
     */
    private void setPic2View(Intent data) {

        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                this.photo.setImageBitmap(photo);
                this.photo.setRect_adius(12);
                if (saveAvatar2File(photo)) {
                    uploadAvatar();
                }
            }
        }
    }

    /**
     * Reads the PNG back from the temp file as bytes and sends them with the token. A non-null
     * reply stores the image set and clears isPhotoSmall; a null reply sets the flag and warns. A
     * failed request only shows the message, keeping any earlier avatarBean and flag.
     */
    private void uploadAvatar() {
        File file = FileUtil.getFile(tempName);
        byte[] photo = FileUtil.getByteArrayFromFile(file.getAbsolutePath());
        LoggerUtils.e(file.getAbsolutePath());
        AvatarParams params = new AvatarParams();
        params.setImage(photo);
        params.set_t(getToken());
        Log.e("----","注册选择图片："+photo.toString());
        RookieHttpUtils.executePut(this, "upload/image", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                AvatarParams avatarParams = (AvatarParams) w;
                if(avatarParams != null){
                   avatarBean = avatarParams.getImages();
                    isPhotoSmall = false;
                }else{
                    showToast("图片尺寸不小于240*240");
                    isPhotoSmall = true;
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    /**
     * Overwrites the same temp file each time. PNG is lossless, so the quality value of 100 has no
     * effect. On IOException the trace is printed and false is returned, so nothing is uploaded.
     */
    private boolean saveAvatar2File(Bitmap photo) {

        File imageFile = FileUtil.getFile(tempName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imageFile);
            photo.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This also runs after the successful return and closes the stream a second time; a
            // second close on a FileOutputStream does nothing.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }
}
