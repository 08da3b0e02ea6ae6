/*
 * Lists the user's phone-recharge orders in pages, with pull-to-refresh and load-more. The
 * PullToRefreshRecyclerView listener and the MaterialRefreshLayout listener drive the same cycle:
 * refresh resets pn to 1 and clears the adapter, and load-more increments pn. Either way, initData
 * then sends the token and page to "ofpay/list" and appends the returned rows to MyPublishAdapter.
 * The adapter owns the accumulated rows, and tapping a row hands it to
 * MyPhoneOrderDetailsActivity. pn is shared between the listeners and the request callbacks, which
 * roll it back when a later page fails.
 */
package com.obveren.radish.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.me.MyPhoneOrderParams;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class MyPhoneOrderActivity extends CustomBaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.EasyRecylerView)
    PullToRefreshRecyclerView easyRecylerView;
    @BindView(R.id.mMaterialRefreshLayout)
    MaterialRefreshLayout mMaterialRefreshLayout;

    private MyPublishAdapter adapter;
    /**
     * Number of the last requested page, starting at 1. Each load-more asks for the page after it.
     */
    private int pn = 1;
    /**
     * Holds only the rows of the latest response; the accumulated rows live in the adapter.
     */
    private List<MyPhoneOrderParams.ListBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_phone_order;
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText("话费订单");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        adapter = new MyPublishAdapter(this);
        easyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        easyRecylerView.setAdapter(adapter);
        // The first page is requested here, before either refresh listener is attached.
        initData(1);
        mMaterialRefreshLayout.setProgressColors(new int[]{0xffff0000, 0xffffff00, 0xff00ff00});
        mMaterialRefreshLayout.setLoadMore(true);
        mMaterialRefreshLayout.setShowArrow(true);
        easyRecylerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay, closes the pull indicator, resets to page 1 and clears the
                // adapter before requesting. The reloaded page therefore replaces the old rows
                // instead of being appended after them.
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easyRecylerView.setRefreshComplete();
                        pn = 1;
                        adapter.clear();
                        initData(pn);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                easyRecylerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pn is incremented before the request; requestFailed undoes this if the
                        // page cannot be loaded.
                        easyRecylerView.setLoadMoreComplete();
                        pn++;
                        initData(pn);
                    }
                }, 500);
            }
        });

        mMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Same reset as the pull-to-refresh path but without the delay. Clearing before
                // initData keeps page 1 from being appended after the old rows.
                pn = 1;
                adapter.clear();
                initData(pn);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                pn++;
                initData(pn);
            }
        });

    }

    @Override
    public void loadData() {

    }

    /**
     * The parameter pn shadows the field. The request and its callbacks use the page this call was
     * made for, while the field may have moved on by the time a response arrives.
     */
    private void initData(final int pn) {
        // When offline, shows a no-network view whose image retries the same page, stops both
        // MaterialRefreshLayout indicators and sends no request.
        if (!NetworkHelper.isNetworkConnected(this)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            easyRecylerView.showEmptyView(view);
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData(pn);
                }
            });
            if (mMaterialRefreshLayout != null) {
                mMaterialRefreshLayout.finishRefresh();
                mMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }

        DialogManager.showLoading(this);
        MyPhoneOrderParams params = new MyPhoneOrderParams();
        params.set_t(getToken());
        params.setPn(pn + "");
        // The response is delivered as MyPhoneOrderParams, the same class used for the request
        // parameters, and cast back in requestSuccess.
        RookieHttpUtils.executePut(this, "ofpay/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                MyPhoneOrderParams bean = (MyPhoneOrderParams) w;
                list = bean.getList();
                // An empty first page shows the no-orders view, and an empty page of any number
                // also shows the no-more-data toast. The empty list is still passed to addData,
                // where it adds nothing.
                if (bean.getList().size() == 0 && pn == 1) {//获取到的列表数据为空，并且是第一页的时候，返回暂无数据
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_order, null);
                    easyRecylerView.showEmptyView(view);
                    if (mMaterialRefreshLayout != null) {
                        mMaterialRefreshLayout.finishRefresh();
                        mMaterialRefreshLayout.finishRefreshLoadMore();
                    }
                }
                if (bean.getList().size() == 0) {
                    showToast("暂无更多数据");
                }
                adapter.addData(list);
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Rolls back only for a load-more page, and only while no newer request has
                // changed the field. Example: page 3 fails while pn is still 3, so pn becomes 2
                // and the next load-more asks for page 3 again. If a refresh has already set pn to
                // 1, pn is left alone.
                if (pn > 1 && MyPhoneOrderActivity.this.pn == pn) {
                    MyPhoneOrderActivity.this.pn = pn - 1;
                }
                showToast(failedMessage);
                if (mMaterialRefreshLayout != null) {
                    mMaterialRefreshLayout.finishRefresh();
                    mMaterialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * Accumulates rows across pages. addData appends and clear empties, each followed by a full
     * notifyDataSetChanged.
     */
    public class MyPublishAdapter extends RecyclerView.Adapter<MyPhoneOrderActivity.MyPublishAdapter.MyPublishHolder> {

        private List<MyPhoneOrderParams.ListBean> list = new ArrayList<>();
        private Context context;

        public MyPublishAdapter(Context context) {
            this.context = context;

        }

        public void addData(List<MyPhoneOrderParams.ListBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public MyPhoneOrderActivity.MyPublishAdapter.MyPublishHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyPhoneOrderActivity.MyPublishAdapter.MyPublishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_my_phone_order, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyPhoneOrderActivity.MyPublishAdapter.MyPublishHolder holder, final int position) {
            //充值类型
            if (Integer.parseInt(list.get(position).getType()) == 1) {
                // Type codes 1, 2 and 3 select the mobile, data and landline recharge labels. Any
                // other code leaves whatever text the recycled holder already shows, and a
                // non-numeric code throws NumberFormatException.
                holder.phoneType.setText("手机充值");
            } else if (Integer.parseInt(list.get(position).getType()) == 2) {
                holder.phoneType.setText("流量充值");
            } else if (Integer.parseInt(list.get(position).getType()) == 3) {
                holder.phoneType.setText("固话充值");
            }
            //支付金额
            double all = Double.parseDouble(list.get(position).getMoney()) / 100;
            // Money arrives as a string of cents and is divided by 100. The US symbols force '.'
            // as the separator, so the split below works in any device locale. Example: "1999"
            // formats to "19.99" and is shown as "19" and ".99"; "50" formats to ".50", and its
            // empty integer part becomes "0".
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            String temp = df.format(all);
            String tempInt = "";
            String tempDouble = "";
            if (temp.contains(".")) {
                String[] split = temp.split("\\.");
                if (!split[0].equals("") && split[0] != null) {
                    tempInt = split[0];
                } else {
                    tempInt = "0";
                }
                tempDouble = split[1];
            }
            holder.payMoney.setText(tempInt);
            holder.payMoneyDouble.setText("." + tempDouble);
            //支付时间
            long time = Long.parseLong(list.get(position).getCreate_time()) * 1000;
            // create_time holds seconds and is multiplied by 1000 because Date takes milliseconds.
            // The formatter uses the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = new Date(time);
            holder.payTime.setText(formatter.format(d));
            //支付结果
            holder.payResult.setText("充值成功");

            // The captured position indexes the adapter's list when the row is clicked. The row
            // travels as a Serializable "bean" extra, which MyPhoneOrderDetailsActivity reads
            // back.
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyPhoneOrderActivity.this, MyPhoneOrderDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", (Serializable) list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds a row's views, each looked up by id once when the holder is created.
         */
        class MyPublishHolder extends RecyclerView.ViewHolder {

            TextView phoneType;
            TextView payMoney;
            TextView payTime;
            TextView payResult;
            TextView payMoneyDouble;
            LinearLayout itemLL;

            public MyPublishHolder(View itemView) {
                super(itemView);
                phoneType = (TextView) itemView.findViewById(R.id.tv_phone_type);
                payMoney = (TextView) itemView.findViewById(R.id.tv_pay_money);
                payTime = (TextView) itemView.findViewById(R.id.tv_pay_time);
                payResult = (TextView) itemView.findViewById(R.id.tv_pay_result);
                payMoneyDouble = (TextView) itemView.findViewById(R.id.tv_pay_money_double);
                itemLL = (LinearLayout) itemView.findViewById(R.id.ll_item);
            }
        }
    }
}
