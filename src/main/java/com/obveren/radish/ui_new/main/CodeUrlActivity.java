/*
 * Builds a detail-page URL from the "id" Intent extra and shows it in a WebView with JavaScript
 * enabled, keeping navigation inside the view. initVariables must run before initViews, because
 * initViews loads the url field that initVariables prepares.
 */
package com.obveren.radish.ui_new.main;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

public class CodeUrlActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView tvTitlebar;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbar_search;
    @BindView(R.id.webview)
    WebView webView;
    private String url;
    private String id;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_codeurl;
    }

    @Override
    public void initVariables() {
        url = "http://www.app.example/web/question/info?id=";
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // The id is appended only when it is non-null and non-empty; otherwise a message is shown,
        // and the bare base URL is still loaded later.
        if (id != null &&!id.equals("")) {
            url = url + id;
        }else {
            showMsg("参数错误");
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        tvTitlebar.setText("信息详情");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbar_search.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void loadData() {

    }
}
