/*
 * Phone top-up screen: it fills the phone field from the user's account, then on demand asks the
 * server for the packages offered for that number and shows them in a three-column grid. After
 * onViewCreated creates the adapter, getUser sends a PUT to "passport/center" to prefill the
 * number. A tap on btn_CX clears the grid, checks the number, and runs the "flow/check" request. A
 * tap on a package in the result opens PaymentActivity with that package's details. The results
 * list is filled by each successful check and read by the item click handler.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.BaseFragment;
import com.obveren.radish.entity.params.FlowParams;
import com.obveren.radish.entity.params.me.GetUserInfoParams;
import com.obveren.radish.oninterface.OnClickLisener;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.ValidateUtils;

public class BillRechargeFragment extends BaseFragment {
    @BindView(R.id.EasyRecylerView)
    EasyRecylerView mEasyRecylerView;
    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.btn_CX)
    TextView btnCX;
    /**
     * Created in onViewCreated, so it is null before the view exists; onClick checks for that.
     */
    private PhoneRechargeAdapter adapter;

    /**
     * Copy of the last "flow/check" result list; item clicks read only its first entry.
     */
    private List<FlowParams.ResultBean> list=new ArrayList<>();

    /**
     * Arguments bundle is empty; the fragment takes no parameters.
     */
    public static BillRechargeFragment createFragment(){
        Bundle args = new Bundle();
        BillRechargeFragment fragment = new BillRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_recharge, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new PhoneRechargeAdapter(getActivity());
        // The adapter must exist before getUser runs, and the grid shows three items per row.
        mEasyRecylerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mEasyRecylerView.setAdapter(adapter);
        getUser();
    }

    /**
     * @用户信息
     */
    private void getUser(){
        GetUserInfoParams params = new GetUserInfoParams();
        // The session token authenticates the request; the reply replaces whatever is in the phone
        // field.
        params.set_t(getToken());
        RookieHttpUtils.executePut(getContext(), "passport/center", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W data, String subUrl) {
                GetUserInfoParams bean = (GetUserInfoParams) data;
                String userPhone=bean.getInfo().getPhone();
                phonenumber.setText(userPhone);
            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(failedMessage);
            }
        });
    }

    /**
     * @话费充值_查询id
     */
    private void initData() {
        // verifyPhone returns true when the number is invalid, so the request runs only for a
        // valid number.
        if (!verifyPhone()) {
            FlowParams params = new FlowParams();
            params.set_t(getToken());
            params.setPhone(phonenumber.getText().toString());
            // The loading dialog is dismissed in both callbacks, so every request path closes it.
            DialogManager.showLoading(getActivity());
            RookieHttpUtils.executePut(getActivity(), "flow/check", params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W data, String subUrl) {
                    DialogManager.dimissDialog();
                    FlowParams result = (FlowParams) data;
                    final List<FlowParams.ResultBean> bean=result.getResult();
                    // Only the packages of the first result entry are shown; an empty result list
                    // throws here.
                    final List<FlowParams.ResultBean.FlowsBean> flows=result.getResult().get(0).getFlows();
                    list.clear();
                    list.addAll(bean);
                    adapter.addData(flows);
                    // A new listener replaces the previous one on each successful check, so clicks
                    // always use the latest flows and list.
                    adapter.setOnclickLisener(new OnClickLisener() {
                        @Override
                        public void onClick(int position) {
                            FlowParams.ResultBean bean=list.get(0);
                            Intent intent=new Intent(getActivity(),PaymentActivity.class);
                            intent.putExtra("style","Bill");
                            intent.putExtra("type",2);
                            // "id" is sent as text while "cardid" keeps its original type, though
                            // both read the same package id.
                            intent.putExtra("id",(flows.get(position).getId())+"");
                            intent.putExtra("cardid",bean.getFlows().get(position).getId());
                            intent.putExtra("phone",phonenumber.getText().toString());
                            intent.putExtra("cardname",bean.getName());
                            intent.putExtra("inprice",bean.getFlows().get(position).getInprice());
                            intent.putExtra("game_area",bean.getCompany());
                            intent.putExtra("money",bean.getFlows().get(position).getMoney());
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    // The message shows the status code before the server text, separated by a
                    // colon.
                    showToast(statusCode + ":" + failedMessage);
                }
            });
        }
    }

    /**
     * Clearing first stops a second query from adding to the old packages; the grid stays empty if
     * validation fails.
     */
    @OnClick(R.id.btn_CX)
    public void onClick() {
        if (adapter!=null){
            adapter.clear();
        }
        initData();
    }

    /**
     * Returns true after showing a toast when the trimmed field is empty or not a mobile number by
     * ValidateUtils; false means the number can be sent.
     */
    private boolean verifyPhone() {
        if (phonenumber.getText().toString().trim().equalsIgnoreCase("")) {
            showToast("请输入手机号");
            return true;
        } else if (!ValidateUtils.isMobileNO(phonenumber.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
            return true;
        }
        return false;
    }

}
