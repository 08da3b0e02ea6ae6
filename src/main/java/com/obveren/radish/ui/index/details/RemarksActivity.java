/*
 * Adds a remark of 1 to 299 characters to the item named by the id extra by PUT to
 * comments/create. On success it closes PublishDetailsActivity and starts a new one with the same
 * id, user_id and status extras, then finishes itself. The text watcher works like the one in
 * AlreadyFoundActivity but with a 300 limit. The button handler validates by num alone.
 */
package com.obveren.radish.ui.index.details;

import android.content.Intent;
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
import com.obveren.radish.entity.params.BZParams;
import com.obveren.radish.ui_new.detail.PublishDetailsActivity;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class RemarksActivity extends CustomBaseActivity {




    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ed_text)
    EditText edText;
    @BindView(R.id.btn_jb)
    TextView btnJb;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Text length from the watcher; 0 until the first edit, so an untouched field is rejected.
     */
    private int num;
    private String id;
    /**
     * This and status are only passed on to the relaunched details screen.
     */
    private String user_id;
    private String status;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_remarks;
    }

    @Override
    public void initVariables() {
        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        user_id=intent.getStringExtra("user_id");
        status=intent.getStringExtra("status");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        toolbarTitle.setText("添加备注");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: 299 characters shows "299/300" in the first color; 300 shows "300/300"
                // in the second color and is refused on click.
                if (charSequence.length() < 300) {
                    tvNum.setText(charSequence.length() + "/" + "300");
                    tvNum.setTextColor(Color.parseColor("#ffc7c7c7"));
                } else {
                    tvNum.setText(charSequence.length() + "/" + "300");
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
        // Emptiness is judged by length only, so text made only of spaces has a nonzero length and
        // is sent.
        if(num==0){
            showToast("请输入信息");
        }else if (num >= 300) {
            showToast("长度不能超过300字");
        } else {
            String content=edText.getText().toString();
            beiZhu(content);
        }

    }



    /**
     * 备注
     */
    private void beiZhu(String content) {
        DialogManager.showLoading(this);
        BZParams params = new BZParams();
        params.set_t(getToken());
        params.setQ_id(id);
        params.setContent(content);
        params.setType("1");
        RookieHttpUtils.executePut(this, "comments/create", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String t) {
                DialogManager.dimissDialog();
                showToast("添加备注成功！");


                // Closes the open details activity through the base helper, then starts a new one
                // with the same three extras, so only one copy remains.
                finishActivity(PublishDetailsActivity.class);
                Intent intent=new Intent(RemarksActivity.this,PublishDetailsActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("user_id",user_id);
                intent.putExtra("status",status);
                startActivity(intent);
                // Closes this remark screen once the details screen has been started.
                finishCurrentActivity();

            }

            @Override
            public void requestFailed(int errorCode, String err, String t) {
                DialogManager.dimissDialog();
                // Shows the server message followed by the code in parentheses; the screen stays
                // open so the user can retry.
                showToast(err + "(" + errorCode + ")");
            }
        });
    }
}
