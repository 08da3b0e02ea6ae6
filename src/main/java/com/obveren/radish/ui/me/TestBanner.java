/*
 * Shows a demo image carousel. initViews binds the views and then calls initData, which fills
 * imgUrl with five fixed image addresses, sets up the banner's style, interval, indicator position
 * and a Glide-based loader, and starts it. Auto-play is switched on in onStart and off in onStop,
 * so the carousel only turns while the activity is visible.
 */
package com.obveren.radish.ui.me;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui.me.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TestBanner extends CustomBaseActivity {
    @BindView(R.id.new_banner)
    Banner banner;
    //Banner图片的网址
    List<String> imgUrl = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_text_banner;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Binding must run before initData, because banner stays null until ButterKnife fills it.
        ButterKnife.bind(this);
        setToolbarTitle("测试banner");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        initData();
    }

    @Override
    public void loadData() {

    }

    private void initData() {
        imgUrl.add("http://img1.sample-cdn.example/app/images/97853fc1ff18017307e590c5ef76e8f1/1.png");
        imgUrl.add("http://img1.sample-cdn.example/app/images/076e3caed758a1c18c91a0e9cae3368f/1.jpg");
        imgUrl.add("http://img1.sample-cdn.example/app/images/7f69da8460cc522c06d9515f111c7581/1.png");
        imgUrl.add("http://img1.sample-cdn.example/app/images/a2f9f52615f17aa1eb5278afe46a0448/2.png");
        imgUrl.add("http://img1.sample-cdn.example/app/images/47d2d89e448feda7b976269dfd2eb4f2/1.jpg");
        //设置banner样式
        banner.setBannerStyle(1);
        //设置轮播图片间隔时间
        banner.setDelayTime(3000);
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // The loader is set before the images are given to the banner.
        banner.setImages(imgUrl);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so auto-scrolling resumes each time the activity becomes visible
        // again.
        banner.isAutoPlay(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops auto-scrolling once the activity is no longer visible.
        banner.isAutoPlay(false);
    }
}
