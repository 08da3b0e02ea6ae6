/*
 * Lets the user write a report note about the item whose id comes in the "id" intent extra, shows
 * a live character count against a 300-character limit, and on submit sends the note with the
 * token and id as a PUT to "question/report". A loading dialog covers the request; success shows a
 * confirmation and closes the screen, while failure shows the server message with its code and
 * leaves the text in place.
 */
package com.obveren.radish.ui_new.setting;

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

/**
 * 举报信息界面
 */

public class FeedBackActivity extends CustomBaseActivity {
    @BindView(R.id.ed_text)
    EditText edText;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    private String id;
    /**
     * Mirrors the editor's current length; onTextChanged keeps it updated and onClick checks it
     * against the limit.
     */
    private int textnum=0;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_jb;
    }

    @Override
    public void initVariables() {
         // May be null when the extra is absent; it is passed unchanged as q_id.
         id = getIntent().getStringExtra("id");
    }
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("举报信息");

        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Going over 300 only warns; the text is kept, and onClick refuses to submit it.
                if (s.length() > 300) {
                    showToast("评论内容不能大于300字");
                }
                textnum=s.length();
                // For example, 12 typed characters show "12/300".
                tvTextCount.setText(textnum +"/300");
            }

            @Override
            public void afterTextChanged(Editable s) {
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
    DialogManager.showLoading(FeedBackActivity.this);
    RookieHttpUtils.executePut(FeedBackActivity.this, "question/report", params, new IHttpDoneListener() {
        @Override
        public <W> void requestSuccess(W entity, String apiName) {
            // The dialog is dismissed in both callbacks, so the loading indicator ends with the
            // request.
            DialogManager.dimissDialog();
            showToast("您的举报信息已提交审核，我们会尽快为您处理");
            finishCurrentActivity();
        }

        @Override
        public void requestFailed(int failedCode, String failedMsg, String apiName) {
            DialogManager.dimissDialog();
            showToast(failedMsg + "(" + failedCode + ")");

          }
    });
    }

    @OnClick(R.id.bt_submit)
    public void onClick() {
        // The empty check runs first, then the length check: exactly 300 characters is sent and
        // 301 is refused. Whitespace-only text is not empty here, so it is sent.
        if(edText.getText().toString().equals("")){

            showToast("请输入举报信息");
        }else if (textnum <=300){
            initData(edText.getText().toString());
        }else {
            showToast("字数不能超过300字");
        }
    }
}
