/*
 * Fills an edit form from the GetUserInfoParams passed in, lets each row change one value, and
 * sends them all with one passport/edit request. The avatar takes two steps. First,
 * onActivityResult decodes the picked image down with readScaled and shows it, and uploadAvatar
 * posts it as JPEG to upload/image and keeps the returned references in avatarBean. Later, submit
 * sends those references together with the name, sex and birthday texts. A changed phone number
 * comes back through onActivityResult from ChangePhoneActivity; the birthday comes from a date
 * pop-up and the sex from a two-item dialog.
 */
package com.obveren.radish.ui.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.ImageBean;
import com.obveren.radish.entity.params.AvatarParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.entity.params.me.UpdateUserInfoParams;
import com.obveren.radish.ui.me.widget.choosebirthday.MyPopUpWindowChooseDate;
import com.obveren.radish.utils.GlideRoundTransform;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 编辑资料
 * Opened from the avatar of the "我" tab with the loaded user info under "userInfo". The user
 * changes the avatar (picked from the album and uploaded through upload/image), nickname, sex and
 * birthday and saves them with passport/edit. The phone and password rows open the same screens
 * as in the settings.
 */
public class UpdateUserInfoActivity extends CustomBaseActivity {
    /**
     * These request codes tell the album pick and the phone change apart in onActivityResult.
     */
    private static final int REQUEST_SELECT_ALBUM = 1;
    private static final int CHANGE_PHONE_REQUEST = 3000;
    /**
     * Longest side of the avatar sent to the server, in pixels.
     */
    private static final int AVATAR_SIZE = 480;

    @BindView(R.id.ll_user_avatar)
    LinearLayout userAvatarLL;
    @BindView(R.id.iv_user_avatar)
    ImageView userAvatarIv;
    @BindView(R.id.ll_user_name)
    LinearLayout userNameLL;
    @BindView(R.id.et_user_name)
    EditText userNameEt;
    @BindView(R.id.ll_user_sex)
    LinearLayout userSexLL;
    @BindView(R.id.tv_user_sex)
    TextView userSexTv;
    @BindView(R.id.ll_user_birthday)
    LinearLayout userBirthdayLL;
    @BindView(R.id.tv_user_birthday)
    TextView userBirthdayTv;
    @BindView(R.id.ll_change_phone)
    LinearLayout changePhoneLL;
    @BindView(R.id.tv_change_name)
    TextView phoneTv;
    @BindView(R.id.ll_change_password)
    LinearLayout changPasswordLL;
    @BindView(R.id.tv_sure)
    TextView submitBtn;

    /**
     * The profile received from the caller. It may stay null; then the form starts empty and
     * ChangePhoneActivity gets null under "userInfo".
     */
    private GetUserInfoParams userInfo;
    /**
     * Image references of the newly uploaded avatar; null while the avatar is unchanged.
     */
    private ImageBean avatarBean;
    /**
     * Rebuilt on each birthday tap; keeping it in a field lets the confirm listener read the
     * chosen date from the window it belongs to.
     */
    private MyPopUpWindowChooseDate chooseDateWindow;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    public void initVariables() {
        if (getIntent().getExtras() != null) {
            // A missing extra leaves userInfo null.
            userInfo = (GetUserInfoParams) getIntent().getExtras().get("userInfo");
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("编辑资料");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        if (userInfo != null && userInfo.getInfo() != null) {
            GetUserInfoParams.InfoBean info = userInfo.getInfo();
            // Only getS() is loaded; a load error shows R.mipmap.head, and a missing avatar keeps
            // what the layout shows.
            if (info.getAvatar() != null && info.getAvatar().getS() != null) {
                Glide.with(this).load(info.getAvatar().getS()).error(R.mipmap.head)
                        .transform(new GlideRoundTransform(this, 5)).into(userAvatarIv);
            }
            // submit reads these texts back, so values the user did not change are sent again on
            // save.
            userNameEt.setText(info.getName());
            userSexTv.setText(info.getSex());
            userBirthdayTv.setText(info.getBirthday());
            phoneTv.setText(info.getPhone());
        }
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.ll_user_avatar, R.id.ll_user_name, R.id.ll_user_sex, R.id.ll_user_birthday,
            R.id.ll_change_phone, R.id.ll_change_password, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_avatar:
                // ACTION_PICK on the external image collection asks a gallery app for one image;
                // the result arrives in onActivityResult under REQUEST_SELECT_ALBUM.
                Intent album = new Intent(Intent.ACTION_PICK, null);
                album.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(album, REQUEST_SELECT_ALBUM);
                break;
            case R.id.ll_user_name:
                userNameEt.requestFocus();
                // Puts the cursor after the last character so editing starts at the end.
                userNameEt.setSelection(userNameEt.getText().length());
                break;
            case R.id.ll_user_sex:
                chooseSex();
                break;
            case R.id.ll_user_birthday:
                chooseBirthday();
                break;
            case R.id.ll_change_phone:
                Intent phoneIntent = new Intent(this, ChangePhoneActivity.class);
                Bundle bundle = new Bundle();
                // The whole profile is passed on; the new number comes back under "newPhone".
                bundle.putSerializable("userInfo", userInfo);
                phoneIntent.putExtras(bundle);
                startActivityForResult(phoneIntent, CHANGE_PHONE_REQUEST);
                break;
            case R.id.ll_change_password:
                Intent passwordIntent = new Intent(this, ChangePasswordActivity.class);
                // The phone is taken from the row, so a number changed on this screen is the one
                // passed.
                passwordIntent.putExtra("phone", phoneTv.getText().toString());
                startActivity(passwordIntent);
                break;
            case R.id.tv_sure:
                submit();
                break;
            default:
                break;
        }
    }

    private void chooseSex() {
        final String[] sexes = {"男", "女"};
        new AlertDialog.Builder(this)
                .setTitle("选择性别")
                .setItems(sexes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item in sexes.
                        userSexTv.setText(sexes[which]);
                    }
                })
                .show();
    }

    /**
     * The picker opens at the shown birthday, or today when none is set.
     */
    private void chooseBirthday() {
        // Default used when the text is empty or cannot be parsed.
        long birth = System.currentTimeMillis();
        String shown = userBirthdayTv.getText().toString();
        if (!shown.equals("")) {
            try {
                // The shown text is read as yyyy-MM-dd; e.g. "1990-05-01" opens the picker at that
                // day.
                birth = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(shown).getTime();
            } catch (ParseException e) {
                // An unreadable date opens the picker at today.
            }
        }
        chooseDateWindow = new MyPopUpWindowChooseDate(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up's chosen time is copied into the row, where submit reads it.
                userBirthdayTv.setText(chooseDateWindow.getchooseTime());
                chooseDateWindow.dismiss();
            }
        }, birth);
        // Anchored to the content root so the pop-up opens at the bottom of the screen.
        chooseDateWindow.showAtLocation(findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void submit() {
        String name = userNameEt.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is refused and nothing is sent.
        if (name.equals("")) {
            showToast("请输入昵称");
            return;
        }
        UpdateUserInfoParams params = new UpdateUserInfoParams();
        params.set_t(getToken());
        params.setName(name);
        // Holds keys s, m and b only after an upload; otherwise it is sent empty.
        HashMap<String, String> map = new HashMap<>();
        if (avatarBean != null) {
            map.put("s", avatarBean.getS());
            map.put("m", avatarBean.getM());
            map.put("b", avatarBean.getB());
        }
        params.setAvatar(map);
        // Sex and birthday are sent as shown, including empty text when none was ever set.
        params.setSex(userSexTv.getText().toString());
        params.setBirthday(userBirthdayTv.getText().toString());
        DialogManager.showLoading(this);
        RookieHttpUtils.executePut(this, "passport/edit", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // The loading dialog is closed on both outcomes before the toast.
                DialogManager.dimissDialog();
                showToast("修改成功");
                // Closing returns to the caller; no result is set, so the new values are not
                // passed back.
                finish();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or phone change, or one without data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SELECT_ALBUM && data.getData() != null) {
            Bitmap photo = readScaled(data.getData());
            if (photo == null) {
                showToast("图片读取失败");
                return;
            }
            // The new picture is shown before the upload finishes; if the upload fails, avatarBean
            // keeps its earlier value.
            userAvatarIv.setImageBitmap(photo);
            uploadAvatar(photo);
        } else if (requestCode == CHANGE_PHONE_REQUEST) {
            String newPhone = data.getStringExtra("newPhone");
            if (newPhone != null) {
                phoneTv.setText(newPhone);
            }
        }
    }

    /**
     * Decodes the picked image at a size no larger than needed for AVATAR_SIZE.
     */
    private Bitmap readScaled(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This first pass only reads the image size; no pixels are decoded.
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            // The size pass consumes the stream, so a second stream is opened for the real decode.
            in.close();
            int sample = 1;
            // Doubles the sample while halving again would still leave the longest side at least
            // AVATAR_SIZE. E.g. for 4000x3000 the halved sides 2000, 1000 and 500 pass and 250
            // does not, so sample 8 decodes about 500x375. Images whose longest side is under 960
            // px keep sample 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= AVATAR_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // Any failure, including an unreadable uri, returns null, which onActivityResult
            // reports with a toast.
            return null;
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(Bitmap photo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 90, whatever the picked file's format.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        AvatarParams params = new AvatarParams();
        params.set_t(getToken());
        params.setImage(out.toByteArray());
        DialogManager.showLoading(this);
        RookieHttpUtils.executePut(this, "upload/image", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                // The success value is cast to AvatarParams, the response type this request relies
                // on.
                AvatarParams result = (AvatarParams) w;
                if (result != null && result.getImages() != null) {
                    // Kept until submit; a later upload replaces it.
                    avatarBean = result.getImages();
                } else {
                    showToast("头像上传失败");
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
