/*
 * Form screen that creates a sub-account or, when started with a serialized "Account" extra, edits
 * that account. initVariables reads the extra into accounts, initViews prefills the fields from it
 * and keeps the stored password in psEncryption, and save validates the fields and PUTs them to
 * subaccount/create or subaccount/edit. The activity sets RESULT_OK and finishes only when the
 * reply flag is 0. Each edit of the account field sends a subaccount/check request that warns when
 * its reply flag is 1. The accounts field is the mode switch read by initViews, save and the reply
 * handlers: null means create, non-null means edit.
 */
package com.obveren.radish.ui_new.fg_me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.Accounts;
import com.obveren.radish.entity.AddAccounts;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class AddAccountActivity extends CustomBaseActivity {

    @BindView(R.id.input_name)
    EditText input_name;
    @BindView(R.id.input_phonenumber)
    EditText input_phonenumber;
    @BindView(R.id.input_newspassword)
    EditText input_newspassword;
    Bundle bundle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Account being edited, or null in create mode, including when the intent has no extras or no
     * "Account" entry.
     */
    Accounts.ListBean accounts;
    /**
     * Stored password as received. It stays null in create mode, or when the edited account has
     * none, and save then requires a password of at least 6 characters.
     */
    String psEncryption ;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    public void initVariables() {
        bundle = getIntent().getExtras();
        if(bundle != null)
            accounts = (Accounts.ListBean) bundle.getSerializable("Account");
    }

    @Override
    public void initViews() {
        // Binding must come before any use of the bound views below.
        ButterKnife.bind(this);
        toolbarTitle.setText("添加子账号");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        if(accounts != null){
            input_name.setText(accounts.getName());
            input_phonenumber.setText(accounts.getAccount());
            psEncryption  = accounts.getPassword();
            // The stored password is shown as-is so that save can tell whether the user changed
            // it.
            input_newspassword.setText(psEncryption);
        }
        // The watcher is added after the prefill, so the setText calls above do not send a check
        // request.
        input_phonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One subaccount/check request is sent per text change, carrying the whole current
                // text.
                Check(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.register_PT})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_PT:
                save();
                break;
        }
    }

    //完成提供信息确定
    private void save() {
        // Trimming makes whitespace-only input count as empty, and lengths below are measured
        // after trimming.
        String name = input_name.getText().toString().trim();
        String phonenumber = input_phonenumber.getText().toString().trim();
        String psword = input_newspassword.getText().toString().trim();

        if (name == null || name.equals("") || name.equals(input_name.getHint().toString())) {
            showToast("请输入正确的昵称，部门+姓名/工号");
            return;
        }
        if (phonenumber == null || phonenumber.equals("") || phonenumber.equals(input_name.getHint().toString())) {
            showToast("请输入正确的帐号3-15位，字母+数字形式");
            return;
        }
        // Example: "ab" is rejected, and 15 characters are accepted.
        if (phonenumber.length() < 3||phonenumber.length() > 15) {
            showToast("请输入正确的帐号3-15位，字母+数字形式");
            return;
        }
        if (psEncryption == null){
            if (psword == null || psword.equals("") || psword.equals(input_name.getHint().toString())) {
                showToast("请输入密码");
                return;
            }
            if (psword.length() < 6) {
                showToast("密码最小长度为6位");
                return;
            }
        }else {
            // In edit mode an unchanged prefilled password is sent as an empty string rather than
            // the stored value; a changed password must be at least 6 characters.
            if (psEncryption.equals(psword)){
                psword = "";
            } else if (psword.length() > 0 && psword.length() < 6) {
                showToast("密码最小长度为6位");
                return;
            }
        }
        String url;
        AddAccounts register = new AddAccounts();
        // Create posts without an id, while edit adds the edited account's id so the server knows
        // which record to change.
        if(accounts == null){
            url = "subaccount/create";
        }else{
            url = "subaccount/edit";
            register.setId(accounts.getId());
        }
        register.set_t(getToken());
        register.setName(name);
        register.setAccount(phonenumber);
        register.setPassword(psword);
        RookieHttpUtils.executePut(this, url, register, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W data, String subUrl) {
                AddAccounts result = (AddAccounts) data;
                // Only flag 0 closes the screen; any other flag leaves the form open with a
                // failure message.
                if (result.getFlag() == 0) {
                    // RESULT_OK is set before finish so the calling list screen reloads.
                    setResult(RESULT_OK);
                    if(accounts == null)
                        showToast("添加成功");
                    else
                        showToast("修改成功");
                    finish();
                } else {
                    if(accounts == null)
                        showToast("添加失败");
                    else
                        showToast("修改失败");
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // A request failure only shows the message, and the form stays open for another
                // try.
                showToast(failedMessage);
            }
        });
    }
    //验证账号是否存在
    private void Check(String phonenumber) {
        AddAccounts register = new AddAccounts();
        register.set_t(getToken());
        // Only the token and the account text are sent. The reply does not block save.
        register.setAccount(phonenumber);
        RookieHttpUtils.executePut(this, "subaccount/check", register, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W data, String subUrl) {
                AddAccounts result = (AddAccounts) data;
                // Flag 1 means the account name is taken, and any other flag is silent.
                if (result.getFlag() == 1) {
                    showToast("该用户名已存在，请重新输入。");
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

}
