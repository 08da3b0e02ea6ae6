/*
 * Collects a note shorter than 500 characters and sends it with the record id by PUT to the
 * passport/editstatus endpoint, then hands RESULT_OK back to the caller and closes. The caller
 * supplies the id and f_g_id extras, which initVariables reads. initViews binds the views and adds
 * a watcher that keeps the counter label and the num field in step with the text. The button
 * handler checks num and the field's contents before editStatus sends the request, and its success
 * callback picks a toast from f_g_id.
 */
package com.obveren.radish.ui.index.details;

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

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.YZDParams;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class AlreadyFoundActivity extends CustomBaseActivity {




    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ed_text)
    EditText edText;
    @BindView(R.id.btn_jb)
    TextView btnJb;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Text length as last reported by the watcher; onClick tests it, so it stays 0 until the first
     * edit.
     */
    private int num;
    private String id;
    /**
     * Code from the caller; it is only compared with string values to choose the success toast.
     */
    private String f_g_id;
    private String content;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_already_found;
    }

    @Override
    public void initVariables() {
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        f_g_id=intent.getStringExtra("f_g_id");
    }

    @Override
    public void initViews() {
        // Fills the @BindView fields; they are null until this runs, so the watcher must be added
        // after it.
        ButterKnife.bind(this);

        toolbarTitle.setText("已找到");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: 499 characters shows "499/500" in the first color; 500 shows "500/500"
                // in the second color, and the button will refuse to send it.
                if (charSequence.length() < 500) {
                    tvNum.setText(charSequence.length() + "/" + "500");
                    tvNum.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    tvNum.setText(charSequence.length() + "/" + "500");
                    tvNum.setTextColor(Color.parseColor("#ce2e29"));
                }
                num = charSequence.length();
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
        // The length limit is checked before emptiness, and emptiness is read from the field
        // itself rather than from num.
        if (num >= 500) {
            showToast("长度不能超过500字");
        } else {
            if (TextUtils.isEmpty(edText.getText())) {
                showToast("请输入内容");
            } else {
                editStatus();

            }
        }
    }


    /**
     * 修改状态
     */
    private void editStatus() {
        DialogManager.showLoading(this);
        content = edText.getText().toString();
        YZDParams params = new YZDParams();
        params.set_t(getToken());
        params.setId(id);
        params.setNote(content);
        // Sends the token, id and note. Each of the two callbacks dismisses the loading dialog
        // opened above.
        RookieHttpUtils.executePut(this, "passport/editstatus", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String t) {
                DialogManager.dimissDialog();
                // "1" or "2" gives the +1 toast and "3", "4" or "6" gives the +3 toast; any other
                // value shows no toast but still sets the result and finishes.
                if (f_g_id.equals("1")||f_g_id.equals("2")) {
                    showToast("设置成功，爱心值+1");
                }else if(f_g_id.equals("3")||f_g_id.equals("4")||f_g_id.equals("6")){
                    showToast("设置成功，爱心值+3");
                }


                Intent intent = new Intent();
                // When this activity is embedded in a parent activity, the result has to be set on
                // the parent, or the caller would not receive RESULT_OK.
                if (getParent() == null) {
                    setResult(RESULT_OK, intent);
                }else{
                    getParent().setResult(RESULT_OK,intent);
                }
                finish();

            }

            @Override
            public void requestFailed(int errorCode, String err, String t) {
                DialogManager.dimissDialog();
                // Shows the server message followed by the code in parentheses, for example
                // "err(500)".
                showToast(err + "(" + errorCode + ")");
            }
        });
    }
}
