/*
 * Shows the advertiser's ad numbers from the "ads/index" request, animates a progress ring to the
 * remaining share of the total, and opens the pay screen only for filled-in, approved ad details.
 * onCreateView binds the views, registers for EventBus events and starts the request. The success
 * callback stores the response in adInfoParams, and initView fills the text views, builds the
 * share url and starts the ring animation. onViewClicked and openShare later read adInfoParams and
 * url. A posted payment string reloads the data and offers a share dialog, and onDestroy
 * unregisters the fragment.
 */
package com.obveren.radish.ui_new.ad;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.AdInfoParams;
import com.obveren.radish.ui.index.details.MyThirdSharePopWindow;
import com.obveren.radish.utils.MyTextUtil;
import com.obveren.radish.view.CompletedView;
import com.obveren.radish.view.ShareAdDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class AdInfoFragment extends BaseFragment {
    @BindView(R.id.totalNumber)
    TextView totalNumber;
    @BindView(R.id.dayNumber)
    TextView dayNumber;
    @BindView(R.id.completedView)
    CompletedView completedView;
    @BindView(R.id.shengyuNumber)
    TextView shengyuNumber;
    @BindView(R.id.count)
    TextView count;
    /**
     * Last successful response; it stays null until the first request succeeds, so every reader
     * checks it for null first.
     */
    AdInfoParams adInfoParams;
    /**
     * Share link; initData resets it to the base form without an id, and initView appends the ad
     * id once info is present.
     */
    String url;
    private MyThirdSharePopWindow sharePopWindow;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adinfo_layout, null);
        ButterKnife.bind(this, view);
        // onCreateView can run more than once for one fragment instance, so the check keeps the
        // fragment from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        return view;
    }

    /**
     * Called from onCreateView and again after a payment event; each call sends a fresh PUT with
     * the current token and hands the reply to initView.
     */
    private void initData() {
        url = "http://www.share-host.example/radishweb/ads/share?id=";
        AdInfoParams params = new AdInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(getActivity(), "ads/index", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // The listener is generic, so the reply is cast to the type this endpoint is
                // expected to return.
                adInfoParams = (AdInfoParams) w;
                initView(adInfoParams);
            }

            @Override
            public void requestFailed(int errorCode, String errorMessage, String subUrl) {
                // Code and message are joined with no separator, e.g. 500 and "fail" show as
                // "500fail".
                showToast(errorCode + errorMessage);
            }
        });
    }

    /**
     * count and shengyuNumber both show left_num; when info is missing all four views show "0".
     */
    private void initView(AdInfoParams adInfoParams) {
        if (adInfoParams != null && adInfoParams.getInfo() != null) {
            url = "http://qa.share-host.example:8080/radishweb/ads/share?id=" + adInfoParams.getInfo().getId();

            count.setText(adInfoParams.getInfo().getLeft_num());
            totalNumber.setText(adInfoParams.getInfo().getCount());
            dayNumber.setText(adInfoParams.getInfo().getUsed_num());
            shengyuNumber.setText(adInfoParams.getInfo().getLeft_num());
        } else {
            count.setText("0");
            totalNumber.setText("0");
            dayNumber.setText("0");
            shengyuNumber.setText("0");
        }
        // Any missing value, a "0" left_num or a "0" count gives zero progress, which also keeps
        // the division below from using a zero count.
        if (adInfoParams == null || adInfoParams.getInfo() == null || adInfoParams.getInfo().getLeft_num() == null || adInfoParams.getInfo().getLeft_num().equals("0") || adInfoParams.getInfo().getCount() == null || adInfoParams.getInfo().getCount().equals("0")) {
            mTotalProgress = 0;
        } else {
            // leftNum is a float, so the division keeps its fraction until the cast: left_num "25"
            // and count "200" give 25f / 200 * 100 = 12.5, stored as 12.
            float leftNum = Float.parseFloat(adInfoParams.getInfo().getLeft_num());
            int count = Integer.parseInt(adInfoParams.getInfo().getCount());
            mTotalProgress = (int) (leftNum / count * 100);
        }
        // Each load starts a new thread that animates from the current progress value toward the
        // new target.
        new Thread(new ProgressRunable()).start();
    }

    /**
     * Shared with ProgressRunable and never reset, so a later load only animates upward from where
     * the last one stopped, and a lower target leaves the ring as it is.
     */
    private int mCurrentProgress = 0;//当前的进度
    private int mTotalProgress = 0;//目标进度

    /**
     * Raises progress by 1 every 10 ms until the target is reached, so 0 to 12 takes about 120 ms;
     * an interrupt ends the loop early.
     */
    class ProgressRunable implements Runnable {

        @Override
        public void run() {
            while (mCurrentProgress < mTotalProgress) {
                mCurrentProgress += 1;
                completedView.setProgress(mCurrentProgress);//不断的给进度条设进度
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * A non-empty company name is required first; then only state "1" opens AdPayActivity, and any
     * other state shows the under-review toast.
     */
    @OnClick(R.id.button)
    public void onViewClicked() {
        if (adInfoParams != null && adInfoParams.getInfo() != null && !MyTextUtil.isNullOrEmpty(adInfoParams.getInfo().getCompony_name())) {
            if (adInfoParams != null && adInfoParams.getInfo() != null && !MyTextUtil.isNullOrEmpty(adInfoParams.getInfo().getState()) && adInfoParams.getInfo().getState().equals("1")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AdPayActivity.class);
                getActivity().startActivity(intent);
            }else {
                showToast("广告资料正在审核中，审核通过后进行充值操作。");
            }

        } else {
            showToast("您没有填写广告资料，请先去填写广告资料。");
        }
    }
    /**
     * Reacts only to this exact string: it reloads the numbers and shows a ShareAdDialog whose OK
     * button opens the share window.
     */
    @Subscribe
    public void onEvent(String s){
        if(s.equals("支付成功，刷新数据")){
            initData();
            new ShareAdDialog(getActivity(), new ShareAdDialog.DialogClickListener() {
                @Override
                public void onOKClick() {
                    openShare();
                }
            }).show();
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses url as last built by initView, and anchors the popup to R.id.ll_container looked up on
     * the host activity, so that activity's layout must contain it.
     */
    private void openShare() {
        sharePopWindow = new MyThirdSharePopWindow(getContext(), getActivity(), url, "小萝卜公益", "我参加了企业爱心捐助，邀请你一起来为公益做贡献。");
        sharePopWindow.showAtLocation((View) getActivity().findViewById(R.id.ll_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
