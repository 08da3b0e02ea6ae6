package com.obveren.radish.ui_new.login;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

/**
 * Shows a web page in the app: the extra "title" goes into the title bar and the extra "url" is
 * loaded into the WebView. Links followed on the page open in the same view.
 */
public class WebActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.webView)
    WebView webView;
    private String title;
    private String url;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
    }
}
