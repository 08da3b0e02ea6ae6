package com.obveren.radish.ui.me;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.JcUpData;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class CopyrightActivity extends CustomBaseActivity {

    @BindView(R.id.tv_copyright_code)
    TextView copyrightCodeTv;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_copyright;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("版权声明");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);


    }

    @Override
    public void loadData() {

        DialogManager.showLoading(this);

        JcUpData params=new JcUpData();
        params.set_t(getToken());
        params.set_v("and");
        RookieHttpUtils.executePut(this, "index/refresh", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W data, String subUrl) {
                // Dismissed first in both callbacks so the dialog never outlives the request.
                DialogManager.dimissDialog();
                JcUpData params= (JcUpData) data;

                copyrightCodeTv.setText("小萝卜v"+params.getV().getNumber());


            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Shows the server message followed by the status code in brackets, for example
                // "msg(404)".
                showToast(failedMessage+"("+statusCode+")");
            }
        });

    }
}
