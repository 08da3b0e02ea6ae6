/*
 * Phone top-up screen. The number field is filled in from the user's profile and can be replaced
 * by a contact picked in ContactActivity. Each amount button asks for a recharge quote for that
 * number. A quote goes to ofpay/query with the token, number and amount. On success its result
 * fields are passed to PaymentActivity with style "Bill"; on failure a toast shows the status and
 * message. The phonenumber field is the shared state: getUser, the contact result and the user all
 * write it, and recharge reads it.
 */
package com.obveren.radish.ui.index.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.RechargeParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.ui.index.life.contact.ContactActivity;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.ValidateUtils;

public class MobilePhoneFragment extends BaseFragment {
    @BindView(R.id.iv_contacts)
    ImageView contactsIv;
    @BindView(R.id.recharge_ll_S)
    TextView rechargeLlS;
    @BindView(R.id.recharge_ll_E)
    TextView rechargeLlE;
    @BindView(R.id.recharge_ll_SA)
    TextView rechargeLlSA;
    @BindView(R.id.recharge_ll_SB)
    TextView rechargeLlSB;
    @BindView(R.id.recharge_ll_W)
    TextView rechargeLlW;
    @BindView(R.id.recharge_ll_YB)
    TextView rechargeLlYB;
    @BindView(R.id.phonenumber)
    EditText phonenumber;
    /**
     * This request code is matched in onActivityResult to recognise the contact picker's reply.
     */
    public static final int REQUEST_CONTACT = 1111;

    /**
     * The argument bundle is empty, so callers get a fragment with no settings.
     */
    public static MobilePhoneFragment newInstance() {

        Bundle args = new Bundle();

        MobilePhoneFragment fragment = new MobilePhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobilephone, container, false);
        // Binding here makes the @BindView fields usable from onViewCreated onward.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only once the views exist, because its callback writes into
        // phonenumber.
        getUser();
    }

    /**
     * The amount buttons pass a fixed value as cardnum; for example, recharge_ll_E sends "30".
     * iv_contacts opens the contact picker instead.
     */
    @OnClick({R.id.recharge_ll_S, R.id.recharge_ll_E, R.id.recharge_ll_SA, R.id.recharge_ll_SB, R.id.recharge_ll_W, R.id.recharge_ll_YB, R.id.iv_contacts})
    public void onClick(View view) {
        switch (view.getId()) {
            //充值面额，现充20
            case R.id.recharge_ll_S:
                recharge("20");

                break;
            //现充30
            case R.id.recharge_ll_E:
                recharge("30");

                break;
            //现充50
            case R.id.recharge_ll_SA:
                recharge("50");

                break;
            //现充100
            case R.id.recharge_ll_W:
                recharge("100");

                break;
            //现充300
            case R.id.recharge_ll_YB:
                recharge("300");

                break;

            case R.id.iv_contacts:
                showToast("获取联系人");
                Intent intent = new Intent(getContext(), ContactActivity.class);
                startActivityForResult(intent, REQUEST_CONTACT);
                break;
        }
    }

    private void getUser() {
        GetUserInfoParams params = new GetUserInfoParams();
        params.set_t(getToken());
        RookieHttpUtils.executePut(getContext(), "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                //获取用户信息成功
                GetUserInfoParams bean = (GetUserInfoParams) w;
                // When the reply arrives, the profile's phone number replaces whatever is in the
                // field, including any number typed in the meantime.
                String userPhone = bean.getInfo().getPhone();
                phonenumber.setText(userPhone);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    /**
     * cardnum is the top-up amount as text. It is sent to the server and later passed on as the
     * cardnumber extra.
     */
    private void recharge(final String cardnum) {
        // verifyPhone returns true for bad input, so the negation lets only a valid number
        // through; an invalid number stops here after verifyPhone's toast.
        if (!verifyPhone()) {
            RechargeParams params = new RechargeParams();
            params.set_t(getToken());
            params.setPhoneno(phonenumber.getText().toString());
            params.setCardnum(cardnum);
            // The loading dialog covers the request and is dismissed first in both callbacks.
            DialogManager.showLoading(getActivity());
            RookieHttpUtils.executePut(getContext(), "ofpay/query", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    RechargeParams result = (RechargeParams) w;
                    Intent intent = new Intent(getActivity(), PaymentActivity.class);
                    intent.putExtra("style", "Bill");
                    intent.putExtra("type", "1");
                    intent.putExtra("cardid", result.getResult().getCardid());
                    // The number is read from the field again when the reply arrives, so an edit
                    // made during the request is what reaches PaymentActivity.
                    intent.putExtra("phone", phonenumber.getText().toString());
                    intent.putExtra("cardname", result.getResult().getCardname());
                    // inprice is turned into text by string concatenation, so PaymentActivity gets
                    // it as a string.
                    intent.putExtra("inprice", result.getResult().getInprice() + "");
                    intent.putExtra("game_area", result.getResult().getGame_area());
                    intent.putExtra("money", result.getResult().getMoney());
                    intent.putExtra("cardnumber", cardnum);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    showToast(statusCode + ":" + failedMessage);
                }
            });
        }
    }

    /**
     * Returns true when the input is rejected and false when it is accepted. A blank entry such as
     * "   " is empty after trimming and gives true with one toast. A number failing
     * ValidateUtils.isMobileNO gives true with another toast. Only a passing number gives false.
     */
    private boolean verifyPhone() {
        boolean flag = true;
        if (phonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入手机号");
        } else if (!ValidateUtils.isMobileNO(phonenumber.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
        } else {
            flag = false;
        }
        return flag;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without RESULT_OK leaves the field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CONTACT:
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    // Only the phone extra reaches the field, and the picked number replaces the
                    // current text.
                    phonenumber.setText(phone);
                    break;

                default:
                    break;
            }
        }
    }
}
