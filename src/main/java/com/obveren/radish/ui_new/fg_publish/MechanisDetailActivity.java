/*
 * Shows the details of one selected organisation or person, which arrives as a Serializable extra,
 * and lets the user confirm that choice. The button only reports RESULT_OK to the opener and
 * closes, so deciding what data to return is left to the opener.
 */
package com.obveren.radish.ui_new.fg_publish;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.SelectMechanis;
import com.obveren.radish.utils.GlideRoundTransform;

/**
 * 机构详情
 */

public class MechanisDetailActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.nicheng)
    TextView nicheng;
    @BindView(R.id.me_avatar)
    ImageView head;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;

    /**
     * Read from the extra under the key "SelectMechanis.ListBean", the same key
     * MechanisSelectActivity uses when it starts this screen. It stays null when the extras or
     * that entry are missing.
     */
    SelectMechanis.ListBean detail;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mechanis_detail;
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("详细资料");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToast("发布完成后，完成关联。");
                // MechanisSelectActivity only returns the chosen name and
                // phone when it sees this result. No data intent is attached here.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        // The views filled below are bound in initViews, so that binding has to happen before this
        // runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            detail = (SelectMechanis.ListBean) bundle.getSerializable("SelectMechanis.ListBean");
        }
        if (detail == null) {
            showToast("用户数据异常");
        } else {
            // The avatar is loaded only when both the avatar object and its URL are present,
            // rounded through GlideRoundTransform. Otherwise the image view keeps its layout
            // default.
            if (detail.getAvatar() != null) {
                if (detail.getAvatar().getS() != null) {
                    Glide.with(this)
                            .load(detail.getAvatar().getS())
                            .transform(new GlideRoundTransform(this, 6))
                            .error(R.mipmap.head)
                            .into(head);
                }
            }
            nicheng.setText(detail.getName());
            phone.setText(detail.getPhone());
            address.setText(detail.getAddress());
        }
    }


}
