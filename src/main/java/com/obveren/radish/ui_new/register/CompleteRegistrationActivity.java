/*
 * Collects an organization's registration details (region, first-level site, optional second-level
 * site, name, phones, address, contact person and an optional avatar) and submits them with a PUT
 * to "passport/orgapply". Region and site pickers return through onActivityResult, which stores
 * codes and names in fields that processCompleteNext later validates and sends. The avatar path
 * runs in this order: dialog, camera or album, system crop, saving a PNG to the tempName file,
 * then upload to "upload/image", which stores the returned ImageBean in avatarBean. With status 0,
 * reWrite pre-fills the form from "passport/applyrecord". After a successful submit, the entered
 * values are saved as JSON under "become_jigou", and CompleteAgainActivity (status 0) or
 * CompleteFirstActivity opens next.
 */
package com.obveren.radish.ui_new.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.ImageBean;
import com.obveren.radish.entity.Province;
import com.obveren.radish.entity.UnitBean;
import com.obveren.radish.entity.params.AvatarParams;
import com.obveren.radish.entity.params.UnitRegBeanParams;
import com.obveren.radish.entity.params.me.GetIdentifyStatusParams;
import com.obveren.radish.ui.publish.ChooseSecondSiteActivity;
import com.obveren.radish.ui.publish.PlaceNoAllActivity;
import com.obveren.radish.ui_new.common.SelectCityActivity;
import com.obveren.radish.utils.RoundImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.FileUtil;
import me.pingwei.rookielib.utils.LoggerUtils;

/**
 * 单位信息填写
 */
public class CompleteRegistrationActivity extends CustomBaseActivity {

    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    @BindView(R.id.complete_Company_name)
    EditText completeCompanyName;
    @BindView(R.id.complete_Company_contact)
    EditText completeCompanyContact;
    @BindView(R.id.complete_Company_call)
    TextView completeCompanyCall;
    /**
     * Row that opens the first-level site picker (request code 100); its label shows the chosen
     * site name.
     */
    @BindView(R.id.complete_Company)
    LinearLayout completeCompany;
    @BindView(R.id.complete_Company_call_two)
    TextView completeCompanyCallTwo;
    /**
     * Second-level site row; processCompleteNext requires a second-level site only while this row
     * is visible.
     */
    @BindView(R.id.complete_Company_two)
    LinearLayout completeCompanyTwo;
    @BindView(R.id.line_view_second)
    LinearLayout lineViewSecond;
    @BindView(R.id.complete_Company_address)
    EditText completeCompanyAddress;
    @BindView(R.id.complete_Company_contactname)
    EditText completeCompanyContactname;
    @BindView(R.id.complete_Company_LXRLXFS)
    EditText completeCompanyLXRLXFS;
    @BindView(R.id.complete_region)
    LinearLayout completeRegion;
    @BindView(R.id.complete_next)
    TextView completeNext;
    @BindView(R.id.photo)
    RoundImageView photo;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.complete_region_name)
    TextView completeRegionName;
    /**
     * Stays null until an avatar upload succeeds; while it is null, the submission carries no
     * avatar map.
     */
    private ImageBean avatarBean;

    /**
     * Camera result; the photo is written to the tempName file, not returned in the Intent.
     */
    private static final int REQUEST_TAKE_PICTURE = 0;//照相
    private static final int REQUEST_SELECT_ALBUM = 1;//相册
    /**
     * Crop result; the cropped bitmap arrives in the result extras under "data".
     */
    private static final int REQUEST_CUTTING  =2;//裁剪
    private static final int REQUEST_SECOND_SITE  =1111;//选择二级单位
    /**
     * Its results are read by processResultUnit as a UnitBean under "one_level".
     */
    private static final int UNIT_INTENT = 256;

    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    /**
     * Its results are handled exactly like PUBLISH_INTENT, through processAreaData.
     */
    public static final int REGISTRATION_INTENT = 17;

    /**
     * Acts as the "region chosen" check in chooseUnit and chooseUnitTwo, and is sent as the
     * request's code; without a district it falls back to cityCode.
     */
    private String areaCode;
    private String areaName;

    //地址
    private Province resultProvince;
    private Province resultCity;
    private Province resultDistrict;
    private UnitBean oneLevel;
    /**
     * Id of the chosen first-level site, sent as the request's site field.
     */
    private String changsuoID;
    /**
     * Must be non-null before a submit or a second-level pick; the value "其他场所" hides the
     * second-level row.
     */
    private String changsuoName;//一级单位名字
    /**
     * Name of the second-level site, sent as site_two and used as the prefix of the submitted name
     * when status is not 0.
     */
    private String citySiteName;//二级单位名字
    private String directionAddress;//地址
    private String longitude;//经度
    private String latitude;//纬度

    /**
     * Set by the upload response; while true, processCompleteNext refuses to submit.
     */
    private boolean isPhotoSmall = false;
    /**
     * 2 hides the avatar row and 1 shows it; the value is forwarded to the next activity.
     */
    private int type;
    private String title;
    /**
     * 0 triggers reWrite on start, sends the name without a second-level prefix, and leads to
     * CompleteAgainActivity.
     */
    private int status;//是 重写 还是 正常
    /**
     * Filled only by reWrite when both earlier images exist; otherwise it stays null when
     * forwarded.
     */
    private ArrayList<String> datasNext;
    private List<ImageBean> paramsImageBeanNext;
    /**
     * Request code of the SelectCityActivity region picker.
     */
    private final int PUBLISH_INTENT = 22222;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_complete_registration;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        // Defaults to 0, so a launch without this extra also runs reWrite.
        status = intent.getIntExtra("status",0);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // Other type values leave the avatar row as the layout defines it.
        if (type== 2) {
            photoRl.setVisibility(View.GONE);
        } else if (type == 1) {
            photoRl.setVisibility(View.VISIBLE);
        }
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        // The second-level row starts hidden and is shown only after a site other than "其他场所" is
        // picked or loaded.
        lineViewSecond.setVisibility(View.GONE);
        completeCompanyTwo.setVisibility(View.GONE);

        if(status == 0){//被打回 重新申请
            // reWrite is asynchronous, so its fields are filled after initViews returns and can
            // overwrite anything typed in the meantime.
            reWrite();
        }

        completeCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns and does not truncate; the toast repeats on every edit while the text
                // is longer than 20 characters.
                if (s.length()>20){
                    showToast("最多输入20个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Reads the city and area picked in SelectCityActivity. For example, cityname "A" with no
     * areaname gives areaName "", sets areaCode to cityCode, and shows "A" with no trailing space;
     * with areaname "B" the label reads "A B".
     */
    private void processAreaData(Intent data) {
        // A null Intent leaves all earlier region state unchanged.
        if(data!=null){
            cityName = data.getStringExtra("cityname");
            cityCode = data.getStringExtra("citycode");
            areaName = data.getStringExtra("areaname");
            areaCode = data.getStringExtra("areacode");
            if (areaName == null){
                areaName = "";
                areaCode = cityCode;
                completeRegionName.setText(cityName+areaName);
            }else{
                completeRegionName.setText(cityName+" "+areaName);
            }
        }
    }

    private void chooseAreaProcess() {
        Intent intent = new Intent(this, SelectCityActivity.class);
        startActivityForResult(intent,PUBLISH_INTENT);
    }



    /**
     * One handler for all five clickable views, dispatched on the view id.
     */
    @OnClick({R.id.photo, R.id.complete_region, R.id.complete_Company, R.id.complete_Company_two, R.id.complete_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo://修改头像
                changeStorePicture();
                break;
            case R.id.complete_region://区域
                chooseAreaProcess();
                break;
            case R.id.complete_Company://单位
                chooseUnit();
                break;
            case R.id.complete_Company_two://二级单位
                chooseUnitTwo();
                break;
            case R.id.complete_next://下一步
                processCompleteNext();
                break;
        }
    }

    /**
     * Checks the fields in order and shows a toast only for the first check that fails; only when
     * every check passes does it build UnitRegBeanParams and send the PUT.
     */
    private void processCompleteNext() {
        // This local shadows the areaName field and reads the region label, so it also holds the
        // text filled in by reWrite.
        String areaName = completeRegionName.getText().toString();
        completeCompanyCall.getText().toString();
        final String unitNameTwo = completeCompanyCallTwo.getText().toString();
        final String companyName = completeCompanyName.getText().toString();
        final String companyContact = completeCompanyContact.getText().toString();
        final String companyAddress = completeCompanyAddress.getText().toString();
        final String companyContactName = completeCompanyContactname.getText().toString();
        final String companyContactStyle = completeCompanyLXRLXFS.getText().toString();
        if (isPhotoSmall){
            showToast("图片尺寸不小于240*240");
        }else if(TextUtils.isEmpty(areaName)||areaName.equals("请选择省市区域")){
            showToast("请选择区域");
        }else if(TextUtils.isEmpty(changsuoName)||areaName.equals("请选择单位类型")){
            showToast("请选择单位");
        }else if (completeCompanyTwo.getVisibility() == View.VISIBLE && TextUtils.isEmpty(unitNameTwo)) {
            showToast("请选择二级单位");
        }
        else if (changsuoName.equals("其他场所") && TextUtils.isEmpty(companyName)) {
            showToast("请输入部门名称");
        }
        else if (TextUtils.isEmpty(companyContact)) {
            showToast("请输入单位联系方式");
        }
        else if (TextUtils.isEmpty(companyAddress)) {
            showToast("请输入单位地址");
        }
        else if (TextUtils.isEmpty(companyContactName)) {
            showToast("请输入单位联系人姓名");
        }
        else if (TextUtils.isEmpty(companyContactStyle)) {
            showToast("请输入单位联系人联系方式");
        }
        else{
            final UnitRegBeanParams params = new UnitRegBeanParams();
            params.set_t(getToken());
            params.setCode(areaCode);
            // Builds the name. For example, second site "A" and department "B" give "AB" when
            // status is not 0, and just "B" when status is 0.
            if(status == 0){
                params.setName(companyName);
            }else{
                params.setName(unitNameTwo + companyName);
            }

            params.setPhone(companyContact);
            params.setAddress(companyAddress);
            params.setLinkname(companyContactName);
            params.setLinkphone(companyContactStyle);
            // The map is created even without an avatar, so the remembered bean stores an empty
            // map in that case.
            final HashMap<String, String> map = new HashMap<>();
            if (avatarBean != null) {
                map.put("s", avatarBean.getS());
                map.put("m", avatarBean.getM());
                map.put("b", avatarBean.getB());
                params.setAvatar(map);
            }

            params.setSite(changsuoID);
            params.setSite_two(citySiteName);
            // The loading dialog is dismissed in both callbacks, so each completed request closes
            // it.
            DialogManager.showLoading(this);
            RookieHttpUtils.executePut(this, "passport/orgapply", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    // The response is cast to UnitRegBeanParams, and its id is passed to the next
                    // screen.
                    UnitRegBeanParams bean = (UnitRegBeanParams)w;
                    //保存已填写的单位信息
                    UnitRegBeanParams rememberBean = new UnitRegBeanParams();
                    rememberBean.setAvatar(map);
                    rememberBean.setName(companyName);
                    rememberBean.setPhone(companyContact);
                    rememberBean.setLinkname(companyContactName);
                    rememberBean.setLinkphone(companyContactStyle);
                    rememberBean.setAddress(companyAddress);

                    Gson gson = new Gson();
                    String json = gson.toJson(rememberBean);
                    Remember.putString("become_jigou",json);

                    if (status == 0){
                        Intent intent = new Intent(CompleteRegistrationActivity.this,CompleteAgainActivity.class);
                        intent.putExtra("id",bean.getId());
                        intent.putExtra("type", type);
                        intent.putExtra("status", status);
                        Bundle bundle = new Bundle();
                        // paramsImageBeanNext and datasNext are null if reWrite has not finished
                        // or found fewer than two images.
                        bundle.putSerializable("paramsImageBeanNext", (Serializable) paramsImageBeanNext);
                        bundle.putSerializable("datasNext", datasNext);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(CompleteRegistrationActivity.this,CompleteFirstActivity.class);
                        intent.putExtra("id",bean.getId());
                        intent.putExtra("type", type);
                        intent.putExtra("status", status);
                        startActivity(intent);
                    }

                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(failedMessage);
                }
            });
        }

    }

    /**
     * Opens the first-level site picker with the current city and the previous site name; its
     * result is handled under request code 100.
     */
    private void chooseUnit() {//单位
        if (areaCode == null) {
            showToast("请选择区域");
            return;
        }
        Intent intent = new Intent(this, PlaceNoAllActivity.class);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityName", cityName);
        intent.putExtra("siteName", changsuoName);
        startActivityForResult(intent, 100);
    }

    /**
     * Needs both a region and a first-level site, which it passes on so the picker can list the
     * matching second-level sites.
     */
    private void chooseUnitTwo() {
        if (areaCode == null) {
            showToast("请选择区域");
            return;
        }
        if (changsuoName == null) {
            showToast("请选择单位");
            return;
        }
        Intent intent1 = new Intent(this, ChooseSecondSiteActivity.class);
        intent1.putExtra("cityCode",cityCode);
        intent1.putExtra("cityName",cityName);
        intent1.putExtra("siteName",changsuoName);
        startActivityForResult(intent1,REQUEST_SECOND_SITE);
    }

    /**
     * Stores the chosen UnitBean and shows its name in the first-level row.
     */
    private void processResultUnit(Intent data) {
        oneLevel = (UnitBean) data.getSerializableExtra("one_level");
        completeCompanyCall.setText(oneLevel.getName());
    }

    /**
     * Routes each picker or camera result by request code to the step that updates the fields and
     * labels.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning here keeps all earlier choices when any picker or the
        // camera is cancelled.
        if(resultCode == RESULT_CANCELED){
            return;
        }

        switch (requestCode) {
            case REQUEST_TAKE_PICTURE://照相
                // The camera wrote its photo to this same tempName file, so it is cropped from
                // there.
                File temp = FileUtil.getFile(tempName);
                startPhotoZoom(Uri.fromFile(temp));
                break;
            case REQUEST_SELECT_ALBUM://相册
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case REQUEST_CUTTING:
                // The crop result is saved to the same tempName file and then uploaded.
                if (data != null) {
                    setPic2View(data);
                }
                break;
            case REGISTRATION_INTENT:
                processAreaData(data);
                break;
            case PUBLISH_INTENT:
                processAreaData(data);
                break;
            case UNIT_INTENT:
                processResultUnit(data);
                break;
            // Result of chooseUnit. It replaces the site id, name, second-level name and
            // coordinates, and fills the address only when the picker returned a non-empty one.
            case 100:
                changsuoID = data.getStringExtra("id");
                changsuoName = data.getStringExtra("name");
                citySiteName = data.getStringExtra("citySiteName");
                longitude = data.getStringExtra("longitude");
                latitude = data.getStringExtra("latitude");
                directionAddress = data.getStringExtra("Direction");
                if (directionAddress != null && !directionAddress.equals("")){
                    completeCompanyAddress.setText(directionAddress);
                }
                // The second-level label is overwritten even when the picker returned no
                // citySiteName.
                completeCompanyCallTwo.setText(citySiteName);
                if (changsuoName != null) {
                    completeCompanyCall.setText(changsuoName);
                    // Any site other than "其他场所" shows the second-level row and makes the
                    // department name optional.
                    if (!changsuoName.equals("其他场所")) {
                        lineViewSecond.setVisibility(View.VISIBLE);
                        completeCompanyTwo.setVisibility(View.VISIBLE);
                        completeCompanyName.setHint("部门名称（选填）");
                    } else {
                        lineViewSecond.setVisibility(View.GONE);
                        completeCompanyTwo.setVisibility(View.GONE);
                        completeCompanyName.setHint("单位、部门名称");
                    }
                }
                break;
            // Changes only the second-level name, the coordinates and the address; the first-level
            // site stays as it was.
            case REQUEST_SECOND_SITE:
                if (data!=null){
                    citySiteName = data.getStringExtra("citySiteName");
                    longitude = data.getStringExtra("longitude");
                    latitude = data.getStringExtra("latitude");
                    directionAddress = data.getStringExtra("Direction");
                    completeCompanyCallTwo.setText(citySiteName);
                    if (directionAddress != null && !directionAddress.equals("")){
                        completeCompanyAddress.setText(directionAddress);
                    }
                }

                break;
        }

    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 240×240 and returned as a bitmap in
     * the result extras, which setPic2View reads.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //输出是X方向的像素
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CUTTING);
    }

    /*更换图片弹框*/
    public void changeStorePicture() {
        // Builds a dialog with camera, album and cancel options; each option dismisses it after
        // starting its action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view_Alert = LayoutInflater.from(this).inflate(R.layout.store_picture_choose_alert, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        // Only taps outside are blocked; cancel has its own button.
        dialog.setCanceledOnTouchOutside(false);
        TextView tvCamera = (TextView) view_Alert.findViewById(R.id.tv_camera);
        TextView tvAlbum = (TextView) view_Alert.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void selectFromAlbum() {
        // The result comes back as a content Uri in data.getData(), which is passed to
        // startPhotoZoom.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_SELECT_ALBUM);
    }

    private void takePicture() {
        // The camera writes to the tempName file; REQUEST_TAKE_PICTURE later reads that same file
        // back.
        File file = FileUtil.getFile(tempName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /**
     * Shows the cropped bitmap with a corner radius of 12 and uploads it only if saving to the
     * tempName file succeeded.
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

    //图片名
    private String tempName = System.currentTimeMillis() + ".png";
    /**
     * Reads back the PNG written by saveAvatar2File and sends its bytes with the token; no loading
     * dialog is shown.
     */
    private void uploadAvatar() {
        File file = FileUtil.getFile(tempName);
        byte[] photo = FileUtil.getByteArrayFromFile(file.getAbsolutePath());
        LoggerUtils.e(file.getAbsolutePath());
        AvatarParams params = new AvatarParams();
        params.setImage(photo);
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "upload/image", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                AvatarParams avatarParams = (AvatarParams) w;
                // A null response is treated as an image that is too small, which blocks
                // submission until a later upload succeeds.
                if(avatarParams!=null){
                    avatarBean = avatarParams.getImages();
                    isPhotoSmall = false;
                }else{
                    showToast("图片尺寸不小于240*240");
                    isPhotoSmall = true;
                }
            }

            // A failed upload is only reported: the previous avatarBean and isPhotoSmall stay as
            // they were.
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    //保存文件
    private boolean saveAvatar2File(Bitmap photo) {
        // Compresses the bitmap to PNG in the tempName file and returns true only after flush and
        // close succeed.
        File imageFile = FileUtil.getFile(tempName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imageFile);
            photo.compress(Bitmap.CompressFormat.PNG,100, fOut);
            fOut.flush();
            fOut.close();
            return true;
        } catch (IOException e) {
            // A write error is only logged, and the caller then skips the upload.
            e.printStackTrace();
        } finally {
            // Closes the stream a second time if an exception occurred before the close in the try
            // block.
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    /*被打回再次申请*/
    private void reWrite() {
        // Requests the previous application record with type "2" and copies it into the views and
        // into the region and site fields that processCompleteNext needs.
        final GetIdentifyStatusParams params = new GetIdentifyStatusParams();
        params.set_t(getToken());
        params.setType("2");
        RookieHttpUtils.executePut(this, "passport/applyrecord", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GetIdentifyStatusParams bean = (GetIdentifyStatusParams)w;
                if (bean != null){
                    completeCompanyName.setText(bean.getApply().getName());
                    completeCompanyContact.setText(bean.getApply().getPhone());
                    completeCompanyAddress.setText(bean.getApply().getAddress());
                    completeCompanyContactname.setText(bean.getApply().getLinkname());
                    completeCompanyLXRLXFS.setText(bean.getApply().getLinkphone());
                    // Shows the city and area names separated by a space, the same format
                    // processAreaData uses when an area exists.
                    completeRegionName.setText(bean.getApply().getCity_name()+" "+bean.getApply().getArea_name());
                    completeCompanyCall.setText(bean.getApply().getSite_name());

                    changsuoID = bean.getApply().getSite();
                    changsuoName = bean.getApply().getSite_name();
                    // Shows the second-level row for any site other than "其他场所", as the site
                    // picker result does.
                    if(!bean.getApply().getSite_name().equals("其他场所")){
                        completeCompanyCallTwo.setText(bean.getApply().getSite_two_name());
                        citySiteName = bean.getApply().getSite_two_name();
                        lineViewSecond.setVisibility(View.VISIBLE);
                        completeCompanyTwo.setVisibility(View.VISIBLE);
                    }else{
                        lineViewSecond.setVisibility(View.GONE);
                        completeCompanyTwo.setVisibility(View.GONE);
                    }
                    //省
                    resultProvince = new Province();
                    resultProvince.setName(bean.getApply().getProvince_name());
                    resultProvince.setAdcode(bean.getApply().getProvince());
                    //市
                    resultCity = new Province();
                    resultCity.setName(bean.getApply().getCity_name());
                    resultCity.setAdcode(bean.getApply().getCity());
                    //区
                    resultDistrict = new Province();
                    resultDistrict.setName(bean.getApply().getArea_name());
                    resultDistrict.setAdcode(bean.getApply().getArea());

                    provinceName = bean.getApply().getProvince_name();
                    provinceCode = bean.getApply().getProvince();

                    cityName = bean.getApply().getCity_name();
                    cityCode = bean.getApply().getCity();

                    areaName = bean.getApply().getArea_name();
                    // Setting areaCode lets chooseUnit and chooseUnitTwo open without a new region
                    // pick.
                    areaCode = bean.getApply().getArea();

                    //图片
                    if (bean.getApply().getImg().getImg1() != null && bean.getApply().getImg().getImg2() != null){
                        ImageBean imageBeans = new ImageBean();
                        imageBeans.setB(bean.getApply().getImg().getImg1().getB());
                        imageBeans.setM(bean.getApply().getImg().getImg1().getM());
                        imageBeans.setS(bean.getApply().getImg().getImg1().getS());

                        ImageBean imageBeans2 = new ImageBean();
                        imageBeans2.setB(bean.getApply().getImg().getImg2().getB());
                        imageBeans2.setM(bean.getApply().getImg().getImg2().getM());
                        imageBeans2.setS(bean.getApply().getImg().getImg2().getS());

                        paramsImageBeanNext = new ArrayList<>();
                        datasNext = new ArrayList<>();
                        paramsImageBeanNext.add(imageBeans);
                        paramsImageBeanNext.add(imageBeans2);
                        // datasNext holds the medium-size image entries, in the same order as
                        // paramsImageBeanNext.
                        datasNext.add(bean.getApply().getImg().getImg1().getM());
                        datasNext.add(bean.getApply().getImg().getImg2().getM());
                    }

                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }
}
