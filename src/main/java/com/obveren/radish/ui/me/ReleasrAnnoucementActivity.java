/*
 * Lets the user write an announcement of under 5000 characters and submit it. A TextWatcher
 * updates a length counter and keeps the current length in num. The submit click checks num and,
 * if it is within the limit, sends the text with the token as a PUT to passport/notice. On success
 * the screen closes; on failure the server message is toasted.
 */
package com.obveren.radish.ui.me;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.PortNoticeParams;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

/**
 * 发布公告
 */
public class ReleasrAnnoucementActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.release_announcement_Number)
    TextView releaseAnnouncementNumber;
    @BindView(R.id.release_announcement_EditText)
    EditText releaseAnnouncementEditText;
    @BindView(R.id.release_announcement_Release)
    TextView releaseAnnouncementRelease;
    /**
     * Length of the text as of the last change; it starts at 0, so submitting an untouched field
     * sends empty content.
     */
    private int num;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release_announcement;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("发布公告");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        releaseAnnouncementEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Below 5000 the counter is gray; at 5000 or more it turns pink, e.g. 4999 shows
                // "4999/5000" in gray and 5000 shows in pink, matching the limit onClick enforces.
                if (charSequence.length() < 5000) {
                    releaseAnnouncementNumber.setText(charSequence.length() + "/5000");
                    releaseAnnouncementNumber.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    releaseAnnouncementNumber.setText(charSequence.length() + "/5000");
                    releaseAnnouncementNumber.setTextColor(Color.parseColor("#FF4081"));
                }
                num=charSequence.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.release_announcement_Release)
    public void onClick() {
        // Blocks submission at 5000 characters or more, so the longest accepted text is 4999
        // characters.
        if (num>=5000){
            showToast("输入字符过长");
        }else {
            sendPortNotice();
        }

    }

    private void sendPortNotice() {
        PortNoticeParams params = new PortNoticeParams();
        params.set_t(getToken());
        // The content is read from the field at click time, not derived from num, so it is
        // whatever the field holds when tapped.
        params.setContent(releaseAnnouncementEditText.getText().toString());
        RookieHttpUtils.executePut(ReleasrAnnoucementActivity.this, "passport/notice", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                showToast("发布成功");
                // The screen closes only after the server confirms; on failure the user stays here
                // with the text still in the field.
                finish();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }
}
