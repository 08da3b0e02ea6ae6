/*
 * Shows the ad account counts from the "ads/index" request in four text views and opens
 * AdPayActivity from a button. onCreateView inflates the layout and keeps its root in view.
 * onViewCreated looks up the text views and the button from that root. onResume runs after these,
 * so the views exist when the reply arrives, and each resume fetches the counts again.
 */
package com.obveren.radish.ui_new.ad;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.AdInfoParams;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class AdTotalFragment extends BaseFragment {

    /**
     * Root of the inflated layout; initView reads it, so it must be set in onCreateView before
     * onViewCreated runs.
     */
    View view;
    private TextView surplusNumber;
    private TextView leiNumber;
    private TextView totalNumber;
    private TextView weiNumber;
    private Button button;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_adtotal_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        surplusNumber = (TextView) view.findViewById(R.id.surplusNumber);
        weiNumber = (TextView) view.findViewById(R.id.weiNumber);
        totalNumber = (TextView) view.findViewById(R.id.totalNumber);
        leiNumber = (TextView) view.findViewById(R.id.leiNumber);
        button = (Button) view.findViewById(R.id.button);
        // The button opens the pay screen with no check on the ad details.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), AdPayActivity.class));

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        AdInfoParams params = new AdInfoParams();
        params.set_t(getToken());
        // Same request as AdInfoFragment: the current token is sent by PUT, and the reply goes to
        // the one-argument initView.
        RookieHttpUtils.executePut(getActivity(), "ads/index", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                AdInfoParams adInfoParams = (AdInfoParams) w;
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
     * surplusNumber and weiNumber both show left_num, totalNumber shows used_num, and leiNumber
     * shows count. When the reply or its info is null, all four show "0".
     */
    private void initView(AdInfoParams adInfoParams) {
        if (adInfoParams != null && adInfoParams.getInfo() != null) {

            surplusNumber.setText(adInfoParams.getInfo().getLeft_num());
            weiNumber.setText(adInfoParams.getInfo().getLeft_num());
            totalNumber.setText(adInfoParams.getInfo().getUsed_num());
            leiNumber.setText(adInfoParams.getInfo().getCount());
        } else {
            surplusNumber.setText("0");
            weiNumber.setText("0");
            totalNumber.setText("0");
            leiNumber.setText("0");
        }
    }

}
