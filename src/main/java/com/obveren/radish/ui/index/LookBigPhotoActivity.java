/*
 * Shows one picture full screen from the "url" and "status" intent extras: a status of "0" loads
 * the url into iv with Glide and hides bj, while any other status hides iv and shows bj instead.
 * Tapping iv closes the screen through the base class's finishCurrentActivity, tapping bj through
 * plain finish(). initViews reads status, so it relies on initVariables having stored it first.
 */
package com.obveren.radish.ui.index;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

public class LookBigPhotoActivity extends CustomBaseActivity {


    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.bj)
    ImageView bj;
    private String url;
    private String status;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_lookbigphoto;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        status = intent.getStringExtra("status");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact string "0" takes the picture branch; every other value shows the
                // bj view alone.
                if(status.equals("0")){
                    bj.setVisibility(View.GONE);
                    // The same default image is the placeholder while loading and the fallback
                    // when loading fails.
                    Glide.with(LookBigPhotoActivity.this)
                            .load(url)
                            .error(R.mipmap.default_load_img2x)
                            .placeholder(R.mipmap.default_load_img2x)
                            .into(iv);
                }else{
                    bj.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                }
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentActivity();
            }
        });

        bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    @Override
    public void loadData() {

    }


}
