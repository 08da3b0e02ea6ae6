/*
 * Shows and edits an advertiser's company name, slogan and logo. On creation it asks "ads/index"
 * for the current record and, by the record's state, shows one of three panels: the editing panel
 * (layou01), a review-status panel (layout02) or a display panel (layout03). Picking a logo runs a
 * chain of activity results: camera or album, then a square crop, then decoding the cropped file,
 * re-encoding it to the temp file and uploading it to "upload/image". The returned size URLs are
 * kept in avatarBeans. The submit button compares the form against the last loaded values and
 * sends "ads/edit" only when something changed, then shows the in-review panel.
 */
package com.obveren.radish.ui_new.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.ImageBean;
import com.obveren.radish.entity.params.AdInfoParams;
import com.obveren.radish.entity.params.AdPackageParams;
import com.obveren.radish.entity.params.AvatarParams;
import com.obveren.radish.utils.GlideRoundTransform;
import com.obveren.radish.utils.MyTextUtil;
import com.obveren.radish.utils.log.Rlog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.FileUtil;
import me.pingwei.rookielib.utils.LoggerUtils;

public class AdContentFragment extends BaseFragment {
    private EditText nameEdit;
    private EditText adEdit;
    private ImageView imageLogo;
    private Button button;
    private TextView textView05;
    private TextView textView06;
    private LinearLayout textView06Layout;

    private TextView companyGuanggao;
    private TextView companyName;
    /**
     * Last response from "ads/index". It stays null until that request succeeds, and the edit
     * button reuses it to refill the form.
     */
    AdInfoParams adInfoParams;
    private View view;
    private RelativeLayout layou01;
    private LinearLayout layout02;
    private RelativeLayout layout03;

    /**
     * The three request codes tell onActivityResult which step of the pick, then crop, then decode
     * chain has returned, so they must stay distinct.
     */
    private static final int REQUEST_TAKE_PICTURE = 0;
    private static final int REQUEST_SELECT_ALBUM = 1;
    private static final int REQUEST_CUTTING = 2;
    /**
     * One name per fragment instance, built from the creation time in milliseconds. The camera
     * output, the crop output and the re-encoded upload all reuse it, so each new pick overwrites
     * the previous image.
     */
    private String tempName = System.currentTimeMillis() + ".png";
    /**
     * Holds the s, m and b logo URLs. It is filled from the loaded record or from an upload
     * response, and save refuses to send unless its s value is non-null.
     */
    private ImageBean avatarBeans;
    private ImageView imageView;
    // 标记图片不符合要求，
    private boolean isPhotoSmall = false;

    /**
     * Each flag is true while its field still matches the loaded record. initViews sets all three
     * to true. The button click clears the name and slogan flags on a mismatch, and any successful
     * activity result clears the logo flag. If all three are still true, submission is refused.
     */
    boolean isSubmitName;
    boolean isSubmitGua;
    boolean isSubmitLogo;
    /**
     * Baselines for the change check, copied from the record in initViews. Before any load they
     * are empty strings.
     */
    String name = "";
    String guanggao = "";
    private ImageView imagelogo01;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout attributes on the XML root are not applied. The view is
        // kept in a field because initView looks everything up through it.
        view = inflater.inflate(R.layout.fragment_adcontent_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because the request callbacks write into the views
        // found there.
        initView();
        initData();
    }

    private void initView() {
        layou01 = (RelativeLayout) view.findViewById(R.id.layout01);
        layout02 = (LinearLayout) view.findViewById(R.id.layout02);
        layout03 = (RelativeLayout) view.findViewById(R.id.layout03);
        textView05 = (TextView) view.findViewById(R.id.textView05);
        textView06 = (TextView) view.findViewById(R.id.textView06);
        textView06Layout = (LinearLayout) view.findViewById(R.id.textView06Layout);

        nameEdit = (EditText) view.findViewById(R.id.nameEdit);
        adEdit = (EditText) view.findViewById(R.id.adEdit);
        imageLogo = (ImageView) view.findViewById(R.id.imageLogo);

        imagelogo01 = (ImageView) view.findViewById(R.id.companyLogo);
        imageView = (ImageView) view.findViewById(R.id.shenhezhong);
        companyName = (TextView) view.findViewById(R.id.companyName);
        companyGuanggao = (TextView) view.findViewById(R.id.companyGuanggao);

        button = (Button) view.findViewById(R.id.button);
        imageLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStorePicture();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label doubles as the mode. "提交" means submit; any other label, such
                // as "修改广告资料", switches the screen into editing.
                if (button.getText().equals("提交")) {

                    // Flags are only cleared here, never set back. For example, changing the
                    // loaded name "A" to "B" and back to "A" still counts as a change until
                    // initViews runs again.
                    if (!name.equals(nameEdit.getText().toString())) {
                        isSubmitName = false;
                    }
                    if (!guanggao.equals(adEdit.getText().toString())) {
                        isSubmitGua = false;
                    }
                    if (isSubmitName && isSubmitGua && isSubmitLogo) {
                        showToast("您没有修改内容，不能提交。");
                    } else {
                        save();
                    }
                } else {
                    // Switches to the editing panel and relabels the button as submit. initViews
                    // then refills both inputs from the last record and resets all three change
                    // flags.
                    layou01.setVisibility(View.VISIBLE);
                    layout02.setVisibility(View.GONE);
                    layout03.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    button.setText("提交");
                    initViews(adInfoParams);
                }
            }
        });

    }

    private void initData() {
        AdInfoParams params = new AdInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(getActivity(), "ads/index", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                adInfoParams = (AdInfoParams) w;
                // Panels change only when info is present, the company name is non-empty and a
                // state exists. Otherwise the layout stays as inflated.
                if (adInfoParams != null && adInfoParams.getInfo() != null && !adInfoParams.getInfo().getCompony_name().equals("") && adInfoParams.getInfo().getState() != null) {
                    // State "0" means the record is under review: the status panel is shown with
                    // the waiting image and text, and the button is hidden.
                    if (adInfoParams.getInfo().getState().equals("0")) {
                        layou01.setVisibility(View.GONE);
                        layout02.setVisibility(View.VISIBLE);
                        layout03.setVisibility(View.GONE);
                        button.setVisibility(View.GONE);
                        imageView.setImageResource(R.mipmap.determine_authentication2x);
                        textView05.setText("审核中");
                        textView06.setText("请耐心等待，正在帮您审核");
                        textView06.setVisibility(View.VISIBLE);
                        textView06Layout.setVisibility(View.GONE);
                    } else if (adInfoParams.getInfo().getState().equals("1")) {
                        // State "1" shows the display panel with an edit button and fills both the
                        // display views and the inputs.
                        layou01.setVisibility(View.GONE);
                        layout02.setVisibility(View.GONE);
                        layout03.setVisibility(View.VISIBLE);
                        button.setVisibility(View.VISIBLE);
                        button.setText("修改广告资料");
                        // 审核通过赋值
                        initViews(adInfoParams);
                    } else if (adInfoParams.getInfo().getState().equals("2")) {
                        // State "2" shows the status panel with the failure image, the resubmit
                        // row and an edit button. Any other state value leaves the views
                        // unchanged.
                        layou01.setVisibility(View.GONE);
                        layout02.setVisibility(View.VISIBLE);
                        layout03.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                        imageView.setImageResource(R.mipmap.error_authentication2x);
                        textView05.setText("审核失败");
                        textView06.setText("审核失败，请重新提交");
                        textView06.setVisibility(View.GONE);
                        textView06Layout.setVisibility(View.VISIBLE);
                        button.setText("修改广告资料");
                        // 审核失败赋值
                        initViews(adInfoParams);
                    }
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Code and message are joined with no separator, so status 500 with message
                // "error" shows as "500error".
                showToast(statusCode + failedMessage);
            }
        });
    }

    private void initViews(AdInfoParams adInfoParams) {
        // Copies the name and brief into both the inputs and the display text views, then stores
        // them as the baselines for the change check.
        if (adInfoParams != null && adInfoParams.getInfo() != null) {
            isSubmitName = true;
            isSubmitGua = true;
            isSubmitLogo = true;

            nameEdit.setText(adInfoParams.getInfo().getCompony_name());
            companyName.setText(adInfoParams.getInfo().getCompony_name());
            adEdit.setText(adInfoParams.getInfo().getCompony_brief());
            companyGuanggao.setText(adInfoParams.getInfo().getCompony_brief());
            name = adInfoParams.getInfo().getCompony_name();
            guanggao = adInfoParams.getInfo().getCompony_brief();

            // avatarBeans is created only once. If the record has no logo, any URLs from an
            // earlier upload are kept.
            if (avatarBeans == null) {
                avatarBeans = new ImageBean();
            }
            if (adInfoParams.getInfo().getLogo() != null) {
                avatarBeans.setB(adInfoParams.getInfo().getLogo().getB());
                avatarBeans.setM(adInfoParams.getInfo().getLogo().getM());
                avatarBeans.setS(adInfoParams.getInfo().getLogo().getS());
            }
            if (adInfoParams.getInfo().getLogo() != null && adInfoParams.getInfo().getLogo().getS() != null) {
                // The small variant is loaded into both the form image and the display image, with
                // a corner radius of 6. The add-photo image is shown if loading fails.
                Glide.with(getContext()).load(adInfoParams.getInfo().getLogo().getS()).transform(new GlideRoundTransform(getContext(), 6)).error(R.mipmap.tianjiazhaopian).into(imageLogo);
                Glide.with(getContext()).load(adInfoParams.getInfo().getLogo().getS()).transform(new GlideRoundTransform(getContext(), 6)).error(R.mipmap.tianjiazhaopian).into(imagelogo01);
            }
        }
    }

    public void changeStorePicture() {
        // Builds the source chooser from a custom layout. Touching outside does not close it, so
        // it closes only through its three items. The camera and album items start their activity
        // before dismissing.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view_Alert = LayoutInflater.from(getActivity()).inflate(R.layout.store_picture_choose_alert, null);
        builder.setView(view_Alert);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView tvCamera = (TextView) view_Alert.findViewById(R.id.tv_camera);//相机
        TextView tvAlbum = (TextView) view_Alert.findViewById(R.id.tv_album);//相册
        TextView tvCancel = (TextView) view_Alert.findViewById(R.id.tv_cancel);//取消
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
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // The picked image comes back under REQUEST_SELECT_ALBUM, with its content Uri in the
        // result intent's data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_SELECT_ALBUM);
    }

    private void takePicture() {
        // The camera writes the full image straight to the temp file named in EXTRA_OUTPUT. The
        // result handler then reads that file, not the returned intent.
        File file = FileUtil.getFile(tempName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//启动android系统拍照功能
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_TAKE_PICTURE);
    }

    /**
     * 加载照片到页面显示，并添加到数据源
     *
     * @param data
     */
    private void setPic2View(Intent data) {
        // The image is read from photoPath, the crop output set in startPhotoZoom, not from data.
        // The decoded bitmap is shown first, then re-encoded, and it is uploaded only if writing
        // the file succeeded. FileNotFoundException is an IOException, so a missing crop file ends
        // in the toast.
        Bitmap photo;
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(photoPath);
            photo = BitmapFactory.decodeStream(in);//decode photo raw datacontentResolver
            in.close();
            imageLogo.setImageBitmap(photo);
            if (saveAvatar2File(photo)) {
                uploadAvatar();
            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("LOGO上传异常，请重新上传...");
        }
    }

    /**
     * 上传图片
     */
    private void uploadAvatar() {
        // Reads back the bytes that saveAvatar2File just wrote to the temp file and sends them
        // with the token.
        File file = FileUtil.getFile(tempName);
        byte[] photo = FileUtil.getByteArrayFromFile(file.getAbsolutePath());
        LoggerUtils.e(file.getAbsolutePath());
        AvatarParams params = new AvatarParams();
        params.setImage(photo);
        params.set_t(getToken());
        RookieHttpUtils.executePut(getActivity(), "upload/image", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                AvatarParams avatarParams = (AvatarParams) w;
                // A non-null response replaces avatarBeans with the server's size URLs, so the
                // next save sends the new logo. A null response is treated as an undersized image
                // and blocks save until a later upload returns data.
                if (avatarParams != null) {
                    Rlog.d("-------images.size() == " + avatarParams.getImages().toString());
                    avatarBeans = avatarParams.getImages();
                    isPhotoSmall = false;
                } else {
                    showToast("图片尺寸不小于240*240");
                    isPhotoSmall = true;
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(statusCode + failedMessage);
            }
        });

    }

    /**
     * 保存头像到本地文件
     *
     * @param photo
     */
    private boolean saveAvatar2File(Bitmap photo) {
        // Writes the bitmap over the temp file. PNG is lossless, so the quality value 100 has no
        // effect. The result is true only if compress, flush and close finish without an
        // IOException; the close in finally is a no-op after a successful close.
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

    private void save() {
        // Checks run in order, and the first one that fails shows its toast and stops. For
        // example, a slogan of 16 characters after trimming fails the third check.
        if (MyTextUtil.isNullOrEmpty(nameEdit.getText().toString())) {
            showToast("请输入公司名称");
        } else if (MyTextUtil.isNullOrEmpty(adEdit.getText().toString())) {
            showToast("请设置广告语");
        } else if (adEdit.getText().toString().trim().length() > 15) {
            showToast("请设置15个字以内的广告语");
        } else if (isPhotoSmall){
            showToast("图片尺寸不小于240*240");
        } else {
            // The loading dialog is shown before the logo check, so both the request callbacks and
            // the no-logo branch must dismiss it.
            DialogManager.showLoading(getActivity());
            AdPackageParams params = new AdPackageParams();
            params.set_t(getToken());
            params.setPre_compony_name(nameEdit.getText().toString());
            params.setPre_compony_brief(adEdit.getText().toString());
            // The logo is sent as a map with keys s, m and b. No request is made unless an s URL
            // is known.
            HashMap<String, String> map = new HashMap<>();
            if (avatarBeans != null && avatarBeans.getS() != null) {
                map.put("s", avatarBeans.getS());
                map.put("m", avatarBeans.getM());
                map.put("b", avatarBeans.getB());
                params.setPre_logo(map);
                RookieHttpUtils.executePut(getActivity(), "ads/edit", params, new IHttpDoneListener() {
                    @Override
                    public <W> void requestSuccess(W w, String subUrl) {
                        // On success the screen switches to the same in-review panel as state "0",
                        // and the button is hidden.
                        DialogManager.dimissDialog();
                        layou01.setVisibility(View.GONE);
                        layout02.setVisibility(View.VISIBLE);
                        layout03.setVisibility(View.GONE);
                        button.setVisibility(View.GONE);
                        imageView.setImageResource(R.mipmap.determine_authentication2x);
                        textView05.setText("审核中");
                        textView06.setText("请耐心等待，正在帮您审核");
                        textView06.setVisibility(View.VISIBLE);
                        textView06Layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                        DialogManager.dimissDialog();
                        showToast(statusCode + failedMessage);
                    }
                });
            } else {
                DialogManager.dimissDialog();
                showToast("LOGO上传异常，请重新上传...");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled camera, album or crop leaves everything
        // untouched. Any OK result marks the logo as changed, even if a later step produces no
        // image.
        if (resultCode == Activity.RESULT_OK) {
            isSubmitLogo = false;
            switch (requestCode) {
                case REQUEST_TAKE_PICTURE:// 拍摄照片完毕的回调
                    // The camera result carries no image in data. The photo is taken from the temp
                    // file it wrote and passed on to cropping.
                    File temp = FileUtil.getFile(tempName);
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case REQUEST_SELECT_ALBUM:// 从相册中选择图片的回调
                    // Returning here also skips the super call at the end.
                    if (data == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    startPhotoZoom(uri);
                    break;

                case REQUEST_CUTTING:
                    // The cropped image is at photoPath. The data intent is only used as a sign
                    // that the crop returned something.
                    if (data != null) {
                        setPic2View(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The crop output location is reassigned on every startPhotoZoom call and read by setPic2View.
     */
    Uri photoPath;

    public void startPhotoZoom(Uri uri) {
        // The crop is fixed at a 1:1 aspect with a 240 by 240 output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        // This builds a file URI from the external storage root and tempName; the crop activity
        // writes there, and setPic2View opens it through the content resolver.
        photoPath = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + tempName);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoPath);
        // The crop is asked for JPEG output. BitmapFactory detects the format from the file
        // contents, so the file name's extension does not affect decoding.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CUTTING);
    }

}
