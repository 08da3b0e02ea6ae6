/*
 * Lets the user write a message meant only for the police and returns it to the caller as the
 * "msgPolice" extra with RESULT_OK. initViews fills the box from the value stored under
 * "remember_publish_msg_police", or shows a hint when none is stored. It then adds a watcher that
 * updates a count out of 200 and records the length in num. The submit click checks num and the
 * text before returning the result and finishing.
 */
package com.obveren.radish.ui.publish;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

//填写警方留言
public class MsgToPoliceActivity extends CustomBaseActivity {
    private String content;
    /**
     * Length last reported by the watcher; it stays 0 until the first edit because the stored text
     * is set before the watcher is added.
     */
    private int num;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ed_text)
    EditText edText;
    @BindView(R.id.btn_jb)
    TextView btnJb;
    @BindView(R.id.tv_num)
    TextView tvNum;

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
        toolbarTitle.setText("警方留言");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        btnJb.setText("提交");
        String msgPolice = Remember.getString("remember_publish_msg_police", "");
        // Both null and "" count as nothing stored, so only then does the hint appear instead of
        // prefilled text.
        if (msgPolice == null || msgPolice.equals("")) {
            edText.setHint("在此输入的信息只有警方可查看，您可以留下身份证号码等敏感信息");
        } else {
            edText.setText(msgPolice);
        }

        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter turns red from 200 on: 199 shows gray "199/200", while 200 and 201
                // show red, though only 201 is refused on submit.
                if (s.length() < 200) {
                    tvNum.setText(s.length() + "/200");
                    tvNum.setTextColor(Color.parseColor("#ffc7c7c7"));//灰色
                } else {
                    tvNum.setText(s.length() + "/200");
                    tvNum.setTextColor(Color.parseColor("#ce2e29"));
                }
                num = s.length();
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
     * Input of more than 200 characters is rejected, so 200 passes. Empty input is rejected next.
     */
    @OnClick(R.id.btn_jb)
    public void onClick() {
        if (num > 200) {
            showToast("长度不能超过200字");
        } else {
            // Runs only when num is within the limit; whitespace-only text counts as non-empty and
            // is submitted.
            if (TextUtils.isEmpty(edText.getText())) {
                showToast("请输入内容");
            } else {
                editStatus();
            }
        }
    }

    private void editStatus() {
        // The text is read at submit time, not from the watcher, so it always holds what the box
        // shows.
        content = edText.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("msgPolice", content);
        setResult(RESULT_OK, intent);
        finish();
    }

}
