/*
 * Landline top-up screen. Once the view exists, it fetches the user's profile from
 * "passport/center" and pre-fills the saved phone number. Each amount view maps to a carrier type
 * and a price. recharge checks the entered number, queries "broadband/query" with that pair and
 * charge type "1", and on success opens PaymentActivity with the returned card details. Network
 * results come back through callbacks, and a loading dialog is shown for the duration of the
 * query.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.GHparams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.ValidateUtils;

public class fixedLineFragment extends BaseFragment {


    /**
     * These TextViews act as amount buttons, and onClick dispatches on their ids.
     */
    @BindView(R.id.recharge_ll_S)
    TextView rechargeLlS;
    @BindView(R.id.recharge_ll_E)
    TextView rechargeLlE;
    @BindView(R.id.recharge_ll_SA)
    TextView rechargeLlSA;
    @BindView(R.id.recharge_ll_W)
    TextView rechargeLlW;
    @BindView(R.id.recharge_ll_YB)
    TextView rechargeLlYB;
    @BindView(R.id.recharge_ll_LTWS)
    TextView rechargeLlLTWS;
    @BindView(R.id.recharge_ll_LTYB)
    TextView rechargeLlLTYB;
    @BindView(R.id.recharge_ll_SB)
    TextView rechargeLlSB;
    @BindView(R.id.phonenumber)
    EditText phonenumber;


    public fixedLineFragment() {
        // Required empty public constructor
    }

    /**
     * The argument bundle is empty, so the fragment does not depend on any arguments.
     */
    public static fixedLineFragment newInstance() {
        Bundle args = new Bundle();
        fixedLineFragment fragment = new fixedLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fixedline, container, false);
        // Binding before the view is returned means every field is set by the time onViewCreated
        // starts the profile request.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getUser();
    }

    private void getUser() {
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(getContext(), "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String s) {
                GetUserInfoParams params1 = (GetUserInfoParams) w;
                GetUserInfoParams.InfoBean info = params1.getInfo();
                String memory_phone = info.getMemory_phone();
                // The field is filled only when the server returns a non-empty number; otherwise
                // any text the user typed stays.
                if (memory_phone != null && !memory_phone.equals("")) {
                    phonenumber.setText(memory_phone);
                }
            }

            @Override
            public void requestFailed(int i, String s, String s1) {
                // A failed profile fetch only shows a toast, and the field keeps its current text.
                showToast(s);
            }
        });
    }

    @OnClick({R.id.recharge_ll_S, R.id.recharge_ll_E, R.id.recharge_ll_SA, R.id.recharge_ll_W, R.id.recharge_ll_YB, R.id.recharge_ll_LTWS, R.id.recharge_ll_LTYB, R.id.recharge_ll_SB})
    public void onClick(View view) {
        // The first argument is the carrier type and the second the amount. For example,
        // recharge_ll_LTWS calls recharge(2, 50), which sends teltype "2" and price "50".
        // recharge_ll_SB matches a case but does nothing.
        switch (view.getId()) {
            case R.id.recharge_ll_S:
                recharge(1, 20);
                break;
            case R.id.recharge_ll_E:
                recharge(1, 30);
                break;
            case R.id.recharge_ll_SA:
                recharge(1, 50);
                break;
            case R.id.recharge_ll_W:
                recharge(1, 100);
                break;
            case R.id.recharge_ll_YB:
                recharge(1, 300);
                break;
            case R.id.recharge_ll_LTWS:
                recharge(2, 50);
                break;
            case R.id.recharge_ll_LTYB:
                recharge(2, 100);
                break;
            case R.id.recharge_ll_SB:
                break;
        }
    }

    /**
     * The parameter named token is the carrier type sent as teltype, not the session token; that
     * comes from getToken(). verifyPhone returns true when the number is invalid, so the request
     * goes out only when it returns false.
     */
    private void recharge(final int token, final int price) {
        if (!verifyPhone()) {
            GHparams params = new GHparams();
            params.set_t(getToken());
            // The number is sent exactly as typed; trimming is used only for the emptiness check.
            params.setPhoneno(phonenumber.getText().toString());
            params.setTeltype(token + "");
            params.setPrice(price + "");
            params.setChargetype("1");
            DialogManager.showLoading(getActivity());
            RookieHttpUtils.executePut(getContext(), "broadband/query", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String s) {
                    DialogManager.dimissDialog();
                    GHparams ghparams = (GHparams) w;
                    // The phone extra is read from the field again when the response arrives, so
                    // it reflects the field's text at that moment. teltype comes from the captured
                    // parameter, and the card fields come from the server result.
                    Intent intent = new Intent(getActivity(), PaymentActivity.class);
                    intent.putExtra("style", "Bill");
                    intent.putExtra("teltype", token + "");
                    intent.putExtra("cardid", ghparams.getResult().getCardid());
                    intent.putExtra("phone", phonenumber.getText().toString());
                    intent.putExtra("cardname", ghparams.getResult().getCardname());
                    intent.putExtra("inprice", ghparams.getResult().getInprice());
                    intent.putExtra("game_area", ghparams.getResult().getGame_area());
                    intent.putExtra("money", ghparams.getResult().getMoney());
                    intent.putExtra("type", 3);
                    startActivity(intent);

                }

                @Override
                public void requestFailed(int i, String s, String s1) {
                    DialogManager.dimissDialog();
                    showToast(i + ":" + s);

                }
            });

        }
    }

    /**
     * Returns true when the input is bad, after showing a toast that explains why. Blank or
     * whitespace-only text fails first. Otherwise the untrimmed text must pass
     * ValidateUtils.isPhoneNumber.
     */
    private boolean verifyPhone() {

        if (phonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入固话号码");
            return true;

        } else {
            if (!ValidateUtils.isPhoneNumber(phonenumber.getText().toString())) {
                showToast("请输入正确的固话");
                return true;
            }
        }
        return false;
    }

}
