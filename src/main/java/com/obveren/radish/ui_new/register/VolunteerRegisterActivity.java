/*
 * Collects a volunteer applicant's region, real name, ID card number, work address and, when type
 * is 1, an avatar, then submits them with a PUT to passport/volunapply. The intent extras read in
 * initVariables set the flow: type shows or hides the avatar area, and status 0 first prefills the
 * form from passport/applyrecord, then after submit forwards the prefilled images to
 * VolunteerAgainActivity; any other status goes to VolunteerFirstActivity. The region, camera,
 * album and crop screens all answer through onActivityResult, which routes by request code. The
 * avatar path runs camera or album, crop to 240 by 240, save to the temp file, upload to
 * upload/image, and keeps the returned sizes in avatarBean for the submit.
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
import android.view.WindowManager;
import android.widget.Button;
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
import com.obveren.radish.entity.params.AvatarParams;
import com.obveren.radish.entity.params.VolunteesBean;
import com.obveren.radish.entity.params.me.GetIdentifyStatusParams;
import com.obveren.radish.ui_new.common.SelectCityActivity;
import com.obveren.radish.utils.IDCardNumUtils;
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
import me.pingwei.rookielib.utils.FileUtil;
import me.pingwei.rookielib.utils.LoggerUtils;

/*
*  填写申请志愿者的基本信息
* */
public class VolunteerRegisterActivity extends CustomBaseActivity {

    @BindView(R.id.become_region_name)
    TextView becomeRegionName;
    @BindView(R.id.become_region)
    LinearLayout becomeRegion;
    @BindView(R.id.become_Real_name)
    EditText becomeRealName;
    @BindView(R.id.become_ID_number)
    EditText becomeIDNumber;
    @BindView(R.id.become_Unit_address)
    EditText becomeUnitAddress;
    @BindView(R.id.become_next)
    Button becomeNext;
    @BindView(R.id.photo)
    RoundImageView photo;
    @BindView(R.id.photo_rl)
    RelativeLayout photoRl;
    /**
     * Filled by the region picker result or by reWrite; areaCode is the region code that nextStep
     * sends.
     */
    private String cityName;
    private String cityCode;
    private String areaName;
    private String areaCode;
    /**
     * Read from the intent: 1 shows the avatar area and sends the avatar, 2 hides it, and any
     * other value leaves the layout's default visibility.
     */
    private int type;

    /**
     * Set only by reWrite from the earlier application record.
     */
    private Province resultProvince;
    private Province resultCity;
    private Province resultDistrict;
    private String provinceName;
    private String provinceCode;
    /**
     * Results that arrive with this code are handled as region data, the same as PUBLISH_INTENT.
     */
    public static final int VOLUNTEERS_INTENT=17;
    /**
     * The two saved images and their m-size URLs from reWrite, passed on to
     * VolunteerAgainActivity; they stay null when the record lacks either image.
     */
    private List<ImageBean> paramsImageBeanNext;
    private ArrayList<String> datasNext;
    /**
     * 0 means the form is prefilled from the earlier application and the submit leads to
     * VolunteerAgainActivity.
     */
    private int status;
    private String title;
    /**
     * The s, m and b sizes of the uploaded avatar; null until an upload succeeds, and set back to
     * null when an upload fails.
     */
    private ImageBean avatarBean;
    /**
     * Set when the upload answers with no body, which is shown as an image under 240 by 240;
     * nextStep refuses to submit until a later upload succeeds.
     */
    private boolean isPhotoSmall=false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_become_volunteers;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // Missing extras default to 0, so without a status extra the form is prefilled from the
        // server.
        type=intent.getIntExtra("type",0);
        title=intent.getStringExtra("title");
        status=intent.getIntExtra("status",0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void initViews() {
        // Binding has to come before the visibility and prefill steps below, which use the bound
        // views.
        ButterKnife.bind(this);
        if (type==2){
            photoRl.setVisibility(View.GONE);
        }else if (type==1){
            photoRl.setVisibility(View.VISIBLE);
        }
        setToolbarTitle(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // reWrite is asynchronous, so the fields are filled only when its response arrives.
        if (status==0){
            reWrite();
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Each of the three bound views reaches this method through the debouncing listener set up at
     * bind time.
     */
    @OnClick({R.id.become_region, R.id.become_next,R.id.photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo:
                changeStorePicture();
                break;
            case R.id.become_region:
                chooseAreaProcess();
                break;
            case R.id.become_next:
                    nextStep();
                break;
        }
    }

    /**
     * 下一步
     */
    private void nextStep() {
        // Checks run in a fixed order and only the first failing one is shown as a toast; nothing
        // is sent until all of them pass.
        final String realName=becomeRealName.getText().toString();
        final String idNum=becomeIDNumber.getText().toString();
        final String unitAddress=becomeUnitAddress.getText().toString();
        String area=becomeRegionName.getText().toString();
        if (isPhotoSmall){
            showToast("图片尺寸不小于240*240");
        }else if (TextUtils.isEmpty(area)){
            showToast("请选择区域");
        }else if (TextUtils.isEmpty(realName)){
            showToast("请输入真实姓名");
        }else if (TextUtils.isEmpty(idNum)){
            showToast("请输入身份证号码");
        }else if (!idNum.equals(IDCardNumUtils.validate_effective(idNum))){
            showToast(IDCardNumUtils.validate_effective(idNum));
        }
        else if (TextUtils.isEmpty(unitAddress)){
            showToast("请输入单位地址");
        }else {
            final VolunteesBean bean=new VolunteesBean();
            bean.set_t(getToken());
            bean.setName(realName);
            final HashMap<String,String> map=new HashMap<>();
            // The avatar map is attached only for type 1 with a finished upload; otherwise the
            // request has no avatar, yet the same empty map is still saved locally below.
            if (type==1&&avatarBean!=null){
                map.put("s",avatarBean.getS());
                map.put("m",avatarBean.getM());
                map.put("b",avatarBean.getB());
                bean.setAvatar(map);
            }
            bean.setAddress(unitAddress);
            bean.setCard_num(idNum);
            // areaCode comes from the picker, which puts in the city code when no district was
            // chosen, or from reWrite; if neither ran it is null.
            bean.setCode(areaCode);
            RookieHttpUtils.executePut(VolunteerRegisterActivity.this, "passport/volunapply", bean, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W result, String subUrl) {
                    // Only the returned id is used, to hand to the next screen.
                    VolunteesBean b= (VolunteesBean) result;
                    VolunteesBean rememberBean=new VolunteesBean();
                    //保存方便下次直接进入
                    rememberBean.setAddress(unitAddress);
                    rememberBean.setCard_num(idNum);
                    rememberBean.setName(realName);
                    rememberBean.setAvatar(map);
                    Gson gson=new Gson();
                    String json = gson.toJson(rememberBean);
                    // Saved as JSON under become_volunteer_one without the region code, and
                    // overwritten by each successful submit.
                    Remember.putString("become_volunteer_one",json);
                    // With status 0 the two images from reWrite are forwarded; they are null if
                    // the saved record lacked either one.
                    if (status==0) {
                        Intent intent = new Intent(VolunteerRegisterActivity.this, VolunteerAgainActivity.class);
                        intent.putExtra("id", b.getId());
                        intent.putExtra("type", type);
                        intent.putExtra("status",status);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paramsImageBeanNext", (Serializable) paramsImageBeanNext);
                        bundle.putSerializable("datasNext",datasNext);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(VolunteerRegisterActivity.this, VolunteerFirstActivity.class);
                        intent.putExtra("id", b.getId());
                        intent.putExtra("type", type);
                        intent.putExtra("status",status);
                        startActivity(intent);
                    }
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    showToast(failedMessage);
                }
            });
        }

    }


    /**
     * 选择地区
     */
    private void chooseAreaProcess() {
        Intent intent=new Intent(this,SelectCityActivity.class);
        // The result comes back with PUBLISH_INTENT (256) and is read by processAreaData.
        startActivityForResult(intent,PUBLISH_INTENT);
    }

    private void processAreaData(Intent data) {
        // Null data leaves the current region and its codes unchanged.
        if (data!=null)
        {
            cityName=data.getStringExtra("cityname");
            cityCode=data.getStringExtra("citycode");
            areaName=data.getStringExtra("areaname");
            areaCode=data.getStringExtra("areacode");
            // With no district the city code becomes the area code, so nextStep still has a code
            // to send; for example city X with no area shows X, while city X with area Y shows X
            // Y.
            if (areaName==null){
                areaName="";
                areaCode=cityCode;
                becomeRegionName.setText(cityName+areaName);
            }else {
                becomeRegionName.setText(cityName+" "+areaName);
            }
        }
    }

    /**
     * One name fixed from the current time when the activity is created, shared by camera capture,
     * the saved crop and the upload, so each new avatar overwrites the same file.
     */
    private String tempName=System.currentTimeMillis()+".png";
    /**
     * 调用系统相册相机的请求码
     */
    private static final int REQUEST_TAKE_PICTURE = 0x000000;
    private static final int REQUEST_SELECT_ALBUM = 0x000001;
    private static final int REQUEST_CUTTING = 0x000002;
    private final int PUBLISH_INTENT=0X0100;

    /**
     * 处理拍照、相册、裁剪及选择地区的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, album, crop or city picker
        // returns here and changes nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PICTURE:
                // The camera writes to the temp file given as EXTRA_OUTPUT and may return no data,
                // so the file itself is sent to cropping.
                File temp = FileUtil.getFile(tempName);

                Uri uri = Uri.fromFile(temp);
                startPhotoZoom(uri);

                break;
            case REQUEST_SELECT_ALBUM: //从相册选择照片
                if (data != null) {
                    // The album returns the chosen image's Uri in data, which goes straight to
                    // cropping.
                    startPhotoZoom(data.getData());
                }
                break;
            case REQUEST_CUTTING: //剪切照片
                if (data != null) {
                    setPic2View(data);
                }
                break;
            case PUBLISH_INTENT:
                processAreaData(data);
                break;
            case VOLUNTEERS_INTENT:
                processAreaData(data);
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        /**
         *为intent绑定要裁剪的图片及其类型
         */
        Intent intent = new Intent("com.android.camera.action.CROP");

        // The 1:1 aspect and 240 by 240 output match the size named in the too-small toast.
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        // return-data asks for the bitmap in the result extras, which setPic2View reads under the
        // key data.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CUTTING);
    }

    /**
     * 弹出选择照片窗口
     * 拍照或从相册选照片
     */
    public void changeStorePicture() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view_Alert = LayoutInflater.from(this).inflate(R.layout.store_picture_choose_alert, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        // Touches outside do not close the dialog; the camera and album buttons each start their
        // picker and then dismiss it.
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

    /**
     * 从相册选照片
     */
    private void selectFromAlbum() {
        // The result comes back with REQUEST_SELECT_ALBUM and is then sent to cropping.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 如果朋友们要限制上传到服务器的图片类型时可以直接写如：”image/jpg“；
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_SELECT_ALBUM);
    }

    /**
     * 拍照选照片
     */
    private void takePicture() {
        // The same temp file is later read back as the crop source when the camera returns.
        File file = FileUtil.getFile(tempName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); //调用系统相机
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)); //将拍取的照片保存到指定URI
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /**
     * 将裁剪好的图片显示到控件上，保存到文件并上传
     */
    private void setPic2View(Intent data) {
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                // The cropped bitmap is shown at once, before any upload; it is uploaded only when
                // writing it to the temp file succeeded.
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
     * 上传照片到服务器
     */
    private void uploadAvatar() {
        final File file = FileUtil.getFile(tempName);
        // Reads back the PNG just written by saveAvatar2File, so that write has to finish before
        // this runs.
        byte[] image = FileUtil.getByteArrayFromFile(file.getAbsolutePath());
        LoggerUtils.e(file.getAbsolutePath());
        AvatarParams params = new AvatarParams();
        params.setImage(image);
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "upload/image", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String subUrl) {
                AvatarParams params = (AvatarParams) result;
                // A success with no body counts as a too-small image and sets isPhotoSmall, which
                // makes nextStep refuse; a body with images clears the flag.
                if (params != null) {
                       avatarBean=params.getImages();
                       isPhotoSmall=false;
                } else {
                    showToast("图片尺寸不小于240*240");
                    isPhotoSmall=true;
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // On failure the avatar is dropped from the next submit, while isPhotoSmall keeps
                // its earlier value.
                avatarBean=null;
                showToast(failedMessage);
            }
        });
    }

    /**
     * Writes the bitmap as lossless PNG over the temp file, where the quality 100 has no effect,
     * and returns true only when no IOException occurred; the finally block closes the stream on
     * the error path.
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
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    private void reWrite() {
        // Asks passport/applyrecord for the earlier type 1 application and copies it into the form
        // and region fields, so a resubmission starts from those values.
        GetIdentifyStatusParams params=new GetIdentifyStatusParams();
        params.set_t(getToken());
        params.setType("1");
        RookieHttpUtils.executePut(this, "passport/applyrecord", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String subUrl) {
                 GetIdentifyStatusParams bean= (GetIdentifyStatusParams) result;
                 if (bean!=null){
                     becomeUnitAddress.setText(bean.getApply().getAddress());//单位地址
                     becomeRealName.setText(bean.getApply().getName());//真实姓名
                     becomeIDNumber.setText(bean.getApply().getCard_num());//身份证号码
                     // The region text always joins city and area with a space, unlike
                     // processAreaData, which drops the space when there is no area.
                     becomeRegionName.setText(bean.getApply().getCity_name()+" "+bean.getApply().getArea_name());//区域

                     resultProvince = new Province();
                     resultProvince.setName(bean.getApply().getProvince_name());
                     resultProvince.setAdcode(bean.getApply().getProvince());
                     resultCity = new Province();
                     resultCity.setName(bean.getApply().getCity_name());
                     resultCity.setAdcode(bean.getApply().getCity());
                     resultDistrict = new Province();
                     resultDistrict.setName(bean.getApply().getArea_name());
                     resultDistrict.setAdcode(bean.getApply().getArea());
                     provinceName=bean.getApply().getProvince_name();
                     provinceCode=bean.getApply().getProvince();
                     cityName=bean.getApply().getCity_name();
                     cityCode=bean.getApply().getCity();
                     areaName=bean.getApply().getArea_name();
                     areaCode=bean.getApply().getArea();

                     //两张图片
                     if (bean.getApply().getImg().getImg1()!=null&&bean.getApply().getImg().getImg2() !=null) {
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
