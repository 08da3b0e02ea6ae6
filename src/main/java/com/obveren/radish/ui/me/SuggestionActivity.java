/*
 * Feedback screen that reuses the activity_already_found layout, counts the typed characters
 * against a limit of 500, and on the button tap sends the text with the session token to
 * "advertise/create". The TextWatcher stores the current length in num, and the tap handler reads
 * num to decide whether to submit; on success the screen shows a toast and closes.
 */
package com.obveren.radish.ui.me;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.SuggestionParams;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class SuggestionActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_jb)
    TextView btnJb;
    @BindView(R.id.ed_text)
    EditText edText;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Length of the text after the last edit, set in onTextChanged; it stays 0 until the first
     * change.
     */
    private int num;
    private  String content;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_already_found;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("意见反馈");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        edText.setHint("请留下您的意见或建议");
        btnJb.setText("发布");

        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Below 500 characters the counter is grey, and from 500 up it turns red; at
                // exactly 500 it reads "500/500" in red, yet the text can still be sent because
                // the tap check rejects only lengths above 500.
                if (s.length()< 500) {


                    tvNum.setText(s.length() + "/500");
                    tvNum.setTextColor(Color.parseColor("#ffc7c7c7"));

                } else {

                    tvNum.setText(s.length() + "/500");
                    tvNum.setTextColor(Color.parseColor("#ce2e29"));
                }
                num = s.length();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void loadData() {

    }


    @OnClick(R.id.btn_jb)
    public void onClick() {

        // Checked in order: over 500 first, then empty, otherwise send; 501 characters shows the
        // length toast, and an empty field shows the prompt to enter content.
        if (num > 500) {
            showToast("长度不能超过500字");
        }else if (TextUtils.isEmpty(edText.getText())) {
            showToast("请输入内容");
        } else {

                editStatus();
            }

        }

    private void editStatus() {
        // The loading dialog is dismissed in both callbacks; on failure the screen stays open with
        // the text kept so it can be sent again.
        DialogManager.showLoading(this);

        SuggestionParams params = new SuggestionParams();
        params.set_t(getToken());
        params.setContent(edText.getText().toString());
        RookieHttpUtils.executePut(SuggestionActivity.this, "advertise/create", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                showToast("反馈成功");
                finish();

            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });

    }
}
