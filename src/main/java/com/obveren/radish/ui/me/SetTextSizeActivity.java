/*
 * Lets the user pick a small, normal or big content text size and keeps the choice under the
 * Remember key "remember_set_textsize". initViews binds the views, then reads the stored value to
 * show the matching check indicator. Each row click updates the indicators, stores the value and
 * applies it through setContentTextSize. Back navigation replaces the settings screen with a new
 * one that receives the current choice as the "sizeName" extra.
 */
package com.obveren.radish.ui.me;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

public class SetTextSizeActivity extends CustomBaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_small_textsize)
    ImageView smallSizeIv;
    @BindView(R.id.iv_normal_textsize)
    ImageView normalSizeIv;
    @BindView(R.id.iv_big_textsize)
    ImageView bigSizeIv;
    @BindView(R.id.ll_small_textsize)
    LinearLayout smallSizeLL;
    @BindView(R.id.ll_normal_textsize)
    LinearLayout normalSizeLL;
    @BindView(R.id.ll_big_textsize)
    LinearLayout bigSizeLL;

    /**
     * Holds the stored size, or the last clicked one, and is what gets sent back as "sizeName"; it
     * is empty when nothing was ever stored.
     */
    private String sizeCurrent = "";

    private String sizeRemember = "";  //记住字体大小

    /**
     * Set by any row click, even one that picks the size already stored; it only decides whether
     * the success toast is shown on back.
     */
    private boolean isSetSize=false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_textsize;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("字体设置");
        toolbar.setNavigationIcon(R.mipmap.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSetSize){
                    showToast("字体设置成功");
                }
                // The settings screen is replaced rather than returned to, so the new instance
                // gets the current size; for example, after tapping the big row it starts with
                // sizeName "big".
                finishActivity(SettingsActivity.class);
                Intent intent = new Intent(SetTextSizeActivity.this, SettingsActivity.class);
                intent.putExtra("sizeName", sizeCurrent);
                startActivity(intent);
                finish();
            }
        });

        // An empty value (nothing stored yet) shows the normal indicator, the same as "normal";
        // any other unknown value leaves all three indicators as the layout defines them.
        sizeCurrent = Remember.getString("remember_set_textsize", "");
        if (sizeCurrent.equals("")) {
            smallSizeIv.setVisibility(View.GONE);
            normalSizeIv.setVisibility(View.VISIBLE);
            bigSizeIv.setVisibility(View.GONE);
        } else if (sizeCurrent.equals("small")) {
            smallSizeIv.setVisibility(View.VISIBLE);
            normalSizeIv.setVisibility(View.GONE);
            bigSizeIv.setVisibility(View.GONE);
        } else if (sizeCurrent.equals("normal")) {
            smallSizeIv.setVisibility(View.GONE);
            normalSizeIv.setVisibility(View.VISIBLE);
            bigSizeIv.setVisibility(View.GONE);
        } else if (sizeCurrent.equals("big")) {
            smallSizeIv.setVisibility(View.GONE);
            normalSizeIv.setVisibility(View.GONE);
            bigSizeIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Each branch shows only its own indicator and saves the value before applying it, so
     * reopening the screen shows the same choice.
     */
    @OnClick({R.id.ll_small_textsize, R.id.ll_normal_textsize, R.id.ll_big_textsize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_small_textsize:
                smallSizeIv.setVisibility(View.VISIBLE);
                normalSizeIv.setVisibility(View.GONE);
                bigSizeIv.setVisibility(View.GONE);
                sizeCurrent = "small";
                sizeRemember = "small";
                Remember.putString("remember_set_textsize", sizeRemember);
                isSetSize=true;
                setContentTextSize(sizeCurrent);
                break;
            case R.id.ll_normal_textsize:
                smallSizeIv.setVisibility(View.GONE);
                normalSizeIv.setVisibility(View.VISIBLE);
                bigSizeIv.setVisibility(View.GONE);
                sizeCurrent = "normal";
                sizeRemember = "normal";
                Remember.putString("remember_set_textsize", sizeRemember);
                isSetSize=true;
                setContentTextSize(sizeCurrent);
                break;
            case R.id.ll_big_textsize:
                smallSizeIv.setVisibility(View.GONE);
                normalSizeIv.setVisibility(View.GONE);
                bigSizeIv.setVisibility(View.VISIBLE);
                sizeCurrent = "big";
                sizeRemember = "big";
                Remember.putString("remember_set_textsize", sizeRemember);
                isSetSize=true;
                setContentTextSize(sizeCurrent);
                break;
        }
    }
}
