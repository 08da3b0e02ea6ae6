/*
 * Shows the user's two 爱心值 counts and opens the detail list behind each one. initViews binds the
 * views, sets up the toolbar and calls initData. initData shows a loading dialog and sends the
 * token to "love/index" through executePut. The success callback fills the published and found
 * counts from the returned LoveIndexParams, the failure callback toasts the message, and both
 * dismiss the dialog. Tapping either count row starts LovePublishActivity with a "love_type" extra
 * of "publish" or "already", which that screen uses to choose which list to load.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.LoveIndexParams;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class LoveNumActivity extends CustomBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_love_publish_num)
    TextView publishNumTv;
    @BindView(R.id.tv_love_already_num)
    TextView alreadyNumTv;
    @BindView(R.id.ll_love_publish)
    LinearLayout publishLL;
    @BindView(R.id.ll_love_already)
    LinearLayout alreadyLL;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_love_num;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Binding must happen before toolbarTitle or the other @BindView fields are touched,
        // otherwise they are still null.
        ButterKnife.bind(this);
        toolbarTitle.setText("爱心值");
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        // The fetch is started here rather than from loadData, which is left empty.
        initData();
    }

    @Override
    public void loadData() {

    }

    private void initData(){
        DialogManager.showLoading(this);
        LoveIndexParams params = new LoveIndexParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(this, "love/index", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W data, String subUrl) {
                DialogManager.dimissDialog();
                // One LoveIndexParams class carries both the request token and the parsed
                // response, and the cast relies on the HTTP layer returning that type for this
                // call.
                LoveIndexParams result = (LoveIndexParams) data;
                publishNumTv.setText(result.getPublish());
                alreadyNumTv.setText(result.getBefound());

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage);
            }
        });
    }

    @OnClick({R.id.ll_love_publish, R.id.ll_love_already})
    public void onClick(View view){
        // A fresh Intent is filled in each branch; both branches target the same screen and differ
        // only in the "love_type" extra.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.ll_love_publish:
                intent.setClass(LoveNumActivity.this,LovePublishActivity.class);
                intent.putExtra("love_type","publish");
                startActivity(intent);
                break;
            case R.id.ll_love_already:
                intent.setClass(LoveNumActivity.this,LovePublishActivity.class);
                intent.putExtra("love_type","already");
                startActivity(intent);
                break;
        }
    }
}
