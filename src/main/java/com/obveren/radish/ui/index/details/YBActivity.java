/*
 * Report screen: the user types a note about the item whose "id" came in the intent, and a live
 * counter shows its length against 300. On submit, an empty note or a tracked length over 300 is
 * refused with a toast. Otherwise initData sends the token, id and note as a PUT to
 * "question/report" behind a loading dialog that both callbacks dismiss. Success shows a
 * confirmation and closes the screen; failure shows the reason and response code and keeps the
 * text.
 */
package com.obveren.radish.ui.index.details;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.JBParams;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class YBActivity extends CustomBaseActivity {

    @BindView(R.id.ed_text)
    EditText edText;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private String id;
    /**
     * Last known length of edText, updated on every change; onClick checks this value, not the
     * text itself.
     */
    private int textnum = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_jb;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("举报信息");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is not trimmed: at 305 characters this toast shows on each edit and the
                // counter reads "305/300".
                if (charSequence.length() > 300) {
                    showToast("评论内容不能大于300字");
                }
                textnum = charSequence.length();
                tvTextCount.setText(textnum + "/300");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    private void initData(String content) {
        JBParams params = new JBParams();
        params.set_t(getToken());
        params.setQ_id(id);
        params.setNote(content);
        // Shown before the request starts; each callback dismisses it before showing its toast.
        DialogManager.showLoading(YBActivity.this);
        RookieHttpUtils.executePut(YBActivity.this, "question/report", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W entity, String url) {
                DialogManager.dimissDialog();
                showToast("您的举报信息已提交审核，我们会尽快为您处理");
                finishCurrentActivity();
            }

            @Override
            public void requestFailed(int responseCode, String failedReason, String url) {
                DialogManager.dimissDialog();
                showToast(failedReason + "(" + responseCode + ")");
            }
        });
    }

    @OnClick(2131689707)
    public void onClick() {
        // Only a truly empty field is refused; whitespace-only text passes on to the length check.
        if (edText.getText().toString().equals("")) {
            showToast("请输入举报信息");
        } else if (textnum <= 300) {
            initData(edText.getText().toString());
        } else {
            showToast("字数不能超过300字");
        }
    }
}
