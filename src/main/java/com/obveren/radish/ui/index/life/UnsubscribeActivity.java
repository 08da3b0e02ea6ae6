/*
 * Shows a refund breakdown for one train ticket and submits the refund request. initVariables must
 * run before initViews, because initViews prints the price passed in the launching Intent and
 * subtracts a fixed fee of 2 to show the total. Tapping the unsubscribe view sends a PUT to
 * "train/refund" with the token, order, ticket and passenger data. On success it shows status
 * toasts, opens TicketActivity on its train tab and finishes this screen.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.TuiPiaoParams;
import com.obveren.radish.ui.me.TicketActivity;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class UnsubscribeActivity extends CustomBaseActivity {


    @BindView(R.id.chepiao_price)
    TextView chepiaoPrice;
    @BindView(R.id.baoxian_price)
    TextView baoxianPrice;
    @BindView(R.id.shouxu_price)
    TextView shouxuPrice;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.all_price)
    TextView allPrice;
    /**
     * These six values come only from Intent extras; the keys keep the caller's exact casing, such
     * as "Passengername", and a missing key leaves the field null.
     */
    private String tick_num;
    private String order_id;
    private String price;
    private String passengername;
    private String passportseno;
    private String passporttypeseid;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_unsubscribe;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        tick_num = intent.getStringExtra("tick_num");
        order_id = intent.getStringExtra("order_id");
        price = intent.getStringExtra("price");
        passengername = intent.getStringExtra("Passengername");
        passportseno = intent.getStringExtra("Passportseno");
        passporttypeseid = intent.getStringExtra("Passporttypeseid");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("退票说明");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        chepiaoPrice.setText(price);
        baoxianPrice.setText("￥0");
        shouxuPrice.setText("￥2");
        Log.i("sssssssssss", price);
        // The total is the price minus the fixed fee of 2, so a price extra of "100" is shown as
        // "￥98.0". A null or non-numeric price makes parseFloat throw here.
        allPrice.setText("￥" + (Float.parseFloat(price) - 2));
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.tv_unsubscribe)
    public void onClick() {
        tuipiao();
    }

    //退款接口
    private void tuipiao() {
        // The loading dialog opened here is dismissed in both callbacks, so neither path leaves it
        // showing.
        DialogManager.showLoading(this);
        TuiPiaoParams params = new TuiPiaoParams();
        params.set_t(getToken());
        params.setOrderid(order_id);
        params.setTicket_no(tick_num);
        params.setPassengername(passengername);
        params.setPassportseno(passportseno);
        params.setPassporttypeseid(passporttypeseid);
        RookieHttpUtils.executePut(this, "train/refund", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String s) {
                DialogManager.dimissDialog();
                TuiPiaoParams params1 = (TuiPiaoParams) w;
                TuiPiaoParams.ResultBean result = params1.getResult();
                // Status "6" and status "7" each add their own toast. The server message is shown
                // afterwards in every case, so two toasts can appear one after the other.
                if (params1.getResult().getStatus().equals("6")) {
                    showToast("已申请退票");
                }
                if (params1.getResult().getStatus().equals("7")) {
                    showToast("已退票");
                }
                showToast(result.getMsg());
                Intent intent = new Intent(UnsubscribeActivity.this, TicketActivity.class);
                // The "huoche" style picks the train tab in TicketActivity, and finish removes
                // this screen so that Back does not lead to it again.
                intent.putExtra("style", "huoche");
                startActivity(intent);
                finish();
            }

            @Override
            public void requestFailed(int i, String s, String s1) {
                DialogManager.dimissDialog();
                // Only the numeric code and the first message string are shown; the second string
                // is not used.
                showToast(i + " " + s);
            }
        });
    }
}
