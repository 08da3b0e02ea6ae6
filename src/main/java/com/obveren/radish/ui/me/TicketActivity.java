/*
 * Lists the user's ticket orders, one page at a time, for either trains or flights, as chosen by
 * the "style" intent extra. initVariables reads the extras, and initViews then picks a toolbar
 * title, adapter and click handler for that style and loads page 1. Two refresh sources, the
 * pull-to-refresh recycler and the MaterialRefreshLayout, share the page counter and the backing
 * lists. A refresh resets to page 1 and clears both the list and the adapter, while load more
 * moves to the next page. load() checks the network, sends a PUT with the token and page, and
 * appends each result both to the activity's list and to the adapter, so a clicked position
 * indexes the same order in both.
 */
package com.obveren.radish.ui.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.obveren.radish.entity.params.AaircraftListParams;
import com.obveren.radish.entity.params.OrderListParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.pulltorefresh.PullToRefreshListener;
import com.obveren.radish.pulltorefresh.PullToRefreshRecyclerView;
import com.obveren.radish.ui.index.life.OrderDetailsActivity;
import com.obveren.radish.ui.index.life.TrainOrderDetailActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.NetworkHelper;

public class TicketActivity extends CustomBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ticket_EasyRecyclerView)
    PullToRefreshRecyclerView ticketEasyRecyclerView;
    @BindView(R.id.ticket_MaterialRefreshLayout)
    MaterialRefreshLayout ticketMaterialRefreshLayout;
    /**
     * Current page, counted from 1. A refresh sets it back to 1, and load more raises it before
     * the request is sent.
     */
    private int pn = 1;
    private String style;
    private String title;
    private boolean flag = true;
    private TicketAdapter adapter;
    /**
     * Train orders received so far, in the same order as the TicketAdapter rows, so a click
     * position can be used directly as an index here.
     */
    private List<OrderListParams.ListBean> list = new ArrayList<>();
    private AaircraftListAdapter aaircraftListAdapter;
    /**
     * Flight orders received so far, kept parallel to the list inside aaircraftListAdapter, which
     * row clicks rely on.
     */
    private List<AaircraftListParams.ListBean> flist = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        style = intent.getStringExtra("style");
        title = intent.getStringExtra("title");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // "huoche" selects the train screen, and any other style value takes the flight branch.
        if (style.equals("huoche")) {
            setToolbarTitle("火车票订单");
            initRefreshLayout();
            adapter = new TicketAdapter(this);
            ticketEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            ticketEasyRecyclerView.setAdapter(adapter);
            adapter.setOnclickLiseren(new TicketAdapter.OnclickLiseren() {
                @Override
                public void OnClick(int position) {
                    // An empty list means there is no order behind the click yet, so nothing
                    // opens.
                    if (list.size() != 0) {

                        Intent intent = new Intent(TicketActivity.this, TrainOrderDetailActivity.class);
                        // The numeric status is turned into a string by concatenation before it is
                        // passed on.
                        intent.putExtra("style", list.get(position).getStatus() + "");
                        intent.putExtra("name", "");
                        Bundle bundle = new Bundle();
                        // The whole train order bean goes to the detail screen under "list".
                        bundle.putSerializable("list", (Serializable) list.get(position));
                        intent.putExtras(bundle);
                        intent.putExtra("position", position);
                        TicketActivity.this.startActivity(intent);
                    }
                }
            });
            // The first page is requested as soon as the views are set up. Later pages come from
            // the refresh listeners.
            load("/train/list", pn + "");
        } else {
            setToolbarTitle("飞机票订单");
            initRefreshLayout();
            // The flight adapter inflates its rows with the application context given here.
            aaircraftListAdapter = new AaircraftListAdapter(getApplicationContext());
            ticketEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            ticketEasyRecyclerView.setAdapter(aaircraftListAdapter);
            aaircraftListAdapter.setOnClickLisener(new OnClickLisener() {
                @Override
                public void onClick(int position) {
                    if (flist.size() != 0) {
                        Intent intent = new Intent(TicketActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("style", "feiji");
                        intent.putExtra("modle", "my_yuding");
                        intent.putExtra("position", position);
                        intent.putExtra("state", flist.get(position).getStatus());
                        // The stored amount is divided by 100 before it is shown, so "12345"
                        // becomes "123.45".
                        intent.putExtra("price", Float.parseFloat(flist.get(position).getMoney()) / 100 + "");
                        intent.putExtra("order_id", flist.get(position).getOrder_id());
                        // Only the first ticket's final price is passed on, and only when the
                        // order has tickets.
                        if (flist.get(position).getTicketlist().size() != 0) {
                            intent.putExtra("jipiaojia", flist.get(position).getTicketlist().get(0).getFinallyPrice());
                        }
                        // The multiplier text carries the passenger count, so two passengers give
                        // "×2人". The same text is reused for each fee below.
                        intent.putExtra("jipiaojiarenshu", "×" + flist.get(position).getPassengers().size() + "人");

                        // Airport and fuel fees are taken from the first passenger only.
                        intent.putExtra("jijianfei", flist.get(position).getPassengers().get(0).getAirportPrice());
                        intent.putExtra("jijianfeirenshu", "×" + flist.get(position).getPassengers().size() + "人");

                        intent.putExtra("ranyoufei", flist.get(position).getPassengers().get(0).getFuelPrice());
                        intent.putExtra("ranyoufeirenshu", "×" + flist.get(position).getPassengers().size() + "人");


                        intent.putExtra("fromcityname", flist.get(position).getOrderFlights().getTakeoffname());
                        intent.putExtra("tocityname", flist.get(position).getOrderFlights().getLandingname());

                        intent.putExtra("Date", flist.get(position).getOrderFlights().getFlightDate());
                        intent.putExtra("time", flist.get(position).getCreate_time());

                        if (flist.get(position).getTicketlist().size() != 0) {
                            intent.putExtra("qupiao", flist.get(position).getTicketlist().get(0).getTicketNum());
                        }

                        // A non-null extInfo on the first passenger sends "20", and otherwise "0"
                        // is sent. The passenger-count text is the same either way.
                        if (flist.get(position).getPassengers().get(0).getExtInfo() != null) {
                            intent.putExtra("yiwaixian", "20");
                            intent.putExtra("yiwaixianrenshu", "×" + flist.get(position).getPassengers().size() + "人");
                        } else {
                            intent.putExtra("yiwaixian", "0");
                            intent.putExtra("yiwaixianrenshu", "×" + flist.get(position).getPassengers().size() + "人");
                        }
                        intent.putExtra("takeoffTime", flist.get(position).getTakeoffTime());
                        intent.putExtra("landingTime", flist.get(position).getLandingTime());
                        intent.putExtra("fromTerminal", flist.get(position).getFromTerminal());
                        intent.putExtra("toTerminal", flist.get(position).getToTerminal());
                        intent.putExtra("AirlineName", flist.get(position).getAirlineName());
                        intent.putExtra("FlightNum", flist.get(position).getOrderFlights().getFlightNum());
                        Bundle bundle = new Bundle();
                        // Two bundles are built: "bean" holds the flight segment and "list" holds
                        // the ticket list. putExtras merges both into the intent's extras.
                        bundle.putSerializable("bean", flist.get(position).getOrderFlights());
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("list", (Serializable) flist.get(position).getTicketlist());
                        intent.putExtras(bundle1);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }
                }
            });
            load("airport/list", pn + "");
        }

    }

    @Override
    public void loadData() {

    }

    /**
     * Wires the same reset and next-page logic into both refresh widgets. Both branch on style
     * again, because only one of the adapters exists for a given screen.
     */
    private void initRefreshLayout() {
        ticketMaterialRefreshLayout.setLoadMore(true);//设置上拉加载更多
        ticketMaterialRefreshLayout.setShowArrow(true); //设置是否在加载的时候显示箭头
        ticketMaterialRefreshLayout.setProgressColors(new int[]{Color.RED, Color.GREEN, Color.YELLOW}); //设置进度条颜色
        ticketEasyRecyclerView.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, then hides the pull header before the reload starts, so the header
                // does not wait for the network reply.
                ticketEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ticketEasyRecyclerView.setRefreshComplete();
                        flag = true;
                        pn = 1;
                        if (style.equals("huoche")) {
                            // The adapter and the backing list are cleared together so that click
                            // positions stay aligned after the reload.
                            adapter.clean();
                            list.clear();
                            load("/train/list", "1");
                        } else {
                            aaircraftListAdapter.clear();
                            flist.clear();
                            load("airport/list", "1");
                        }

                    }
                }, (long) 500f);
            }

            @Override
            public void onLoadMore() {
                ticketEasyRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ticketEasyRecyclerView.setLoadMoreComplete();
                        // The page number is raised before the request, so the first load-more
                        // asks for page 2.
                        pn++;
                        flag = false;
                        if (style.equals("huoche")) {
                            load("/train/list", pn + "");
                        } else {
                            load("airport/list", pn + "");
                        }
                    }
                }, (long) 500f);

            }
        });
        // Same reset and next-page logic without the delay. This widget's indicators are stopped
        // in load's callbacks.
        ticketMaterialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Page 1 is requested as the literal "1", which load's empty-page check compares
                // against.
                flag = true;
                pn = 1;
                if (style.equals("huoche")) {
                    adapter.clean();
                    list.clear();
                    load("/train/list", "1");
                } else {
                    aaircraftListAdapter.clear();
                    flist.clear();
                    load("airport/list", "1");
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pn++;
                flag = false;
                if (style.equals("huoche")) {
                    load("/train/list", pn + "");
                } else {
                    load("airport/list", pn + "");
                }
            }
        });
    }

    /**
     * The pn parameter shadows the field. The page travels as a string and is sent as-is in the
     * request params.
     */
    private void load(String url, String pn) {
        // When offline, a no-network view replaces the list, tapping its image retries with the
        // same path and page, and both refresh indicators are stopped before returning with no
        // request sent.
        if (!NetworkHelper.isNetworkConnected(TicketActivity.this)) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_network, null);
            ticketEasyRecyclerView.showEmptyView(view);
            //点击重新加载
            view.findViewById(R.id.iv_no_network).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry reuses the url and pn captured by this call, not the current value
                    // of the field.
                    load(url, pn);
                }
            });
            if (ticketMaterialRefreshLayout != null) {
                ticketMaterialRefreshLayout.finishRefresh();
                ticketMaterialRefreshLayout.finishRefreshLoadMore();
            }
            return;
        }
        // The loading dialog shown here is dismissed in every success, failure and unknown-style
        // path below.
        DialogManager.showLoading(this);
        if (style.equals("huoche")) {
            OrderListParams params = new OrderListParams();
            params.set_t(getToken());
            params.setPn(pn);
            // Sends a PUT carrying the token and the page. The reply arrives in requestSuccess
            // already typed as OrderListParams.
            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    ticketMaterialRefreshLayout.finishRefresh();
                    ticketMaterialRefreshLayout.finishRefreshLoadMore();
                    OrderListParams result = (OrderListParams) w;
                    // This local list shadows the field, which is why the append below names
                    // TicketActivity.this.list.
                    List<OrderListParams.ListBean> list = result.getList();
                    // An empty reply on page "1" shows the no-order view. An empty later page,
                    // such as "3", only shows the no-more-data toast below.
                    if (list.size() == 0 && pn.equals("1")) {
                        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_order, null);
                        ticketEasyRecyclerView.showEmptyView(view);
                        if (ticketMaterialRefreshLayout != null) {
                            ticketMaterialRefreshLayout.finishRefresh();
                            ticketMaterialRefreshLayout.finishRefreshLoadMore();
                        }
                    }
                    if (list.size() == 0) {
                        showToast("暂无更多数据");
                    }
                    // The new rows are appended to the backing list and to the adapter in the same
                    // order, which keeps the two aligned for clicks.
                    TicketActivity.this.list.addAll(result.getList());
                    adapter.addData(result.getList());
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    ticketMaterialRefreshLayout.finishRefresh();
                    ticketMaterialRefreshLayout.finishRefreshLoadMore();
                    // The train failure toast includes the status code, while the flight one below
                    // shows only the message.
                    showToast(statusCode + " " + failedMessage);
                }
            });
        } else if (style.equals("feiji")) {
            AaircraftListParams params = new AaircraftListParams();
            params.set_t(getToken());
            params.setPn(pn);
            RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
                @Override
                public <W> void requestSuccess(W w, String subUrl) {
                    DialogManager.dimissDialog();
                    ticketMaterialRefreshLayout.finishRefresh();
                    ticketMaterialRefreshLayout.finishRefreshLoadMore();
                    AaircraftListParams result = (AaircraftListParams) w;
                    List<AaircraftListParams.ListBean> list1 = result.getList();
                    // Same empty-first-page handling as the train branch, but for flight orders.
                    if (list1.size() == 0 && pn.equals("1")) {
                        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_no_order, null);
                        ticketEasyRecyclerView.showEmptyView(view);
                        ticketMaterialRefreshLayout.finishRefresh();
                        ticketMaterialRefreshLayout.finishRefreshLoadMore();
                    }
                    if (list1.size() == 0) {
                        showToast("暂无更多数据");
                    }
                    // The flight rows are appended to flist and the adapter together so that
                    // positions keep matching.
                    flist.addAll(result.getList());
                    aaircraftListAdapter.addData(result.getList());
                }

                @Override
                public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                    DialogManager.dimissDialog();
                    ticketMaterialRefreshLayout.finishRefresh();
                    ticketMaterialRefreshLayout.finishRefreshLoadMore();
                    showToast(failedMessage);
                }
            });
        } else {
            // A style that is neither "huoche" nor "feiji" sends no request. This branch only
            // stops the indicators and closes the dialog.
            ticketMaterialRefreshLayout.finishRefresh();
            ticketMaterialRefreshLayout.finishRefreshLoadMore();
            DialogManager.dimissDialog();
        }
    }

    /**
     * Renders flight orders from its own copy of the rows, filled through addData and emptied
     * through clear. Clicks are passed on as positions to the listener the activity sets.
     */
    class AaircraftListAdapter extends RecyclerView.Adapter<AaircraftListAdapter.AaircraftListHolder> {
        private List<AaircraftListParams.ListBean> list = new ArrayList<>();
        private Context context;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public AaircraftListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Appends to the rows already shown and redraws the whole list.
         */
        public void addData(List<AaircraftListParams.ListBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public AaircraftListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates ticket_item against the parent without attaching it, as
            // RecyclerView expects.
            return new AaircraftListHolder(LayoutInflater.from(context).inflate(R.layout.ticket_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final AaircraftListHolder holder, final int position) {
            // The bean for this position supplies the cities, date, flight number, passengers and
            // status shown on the row.
            AaircraftListParams.ListBean bean = list.get(position);
            holder.ticketItemDepart.setText(bean.getOrderFlights().getTakeoffname());
            holder.ticketItemTarget.setText(bean.getOrderFlights().getLandingname());
            //价格拆分为整数部分和小数部分显示
            double all = Double.parseDouble(list.get(position).getMoney()) / 100;
            // Locale.US keeps '.' as the separator on any device. The "#" pattern drops a zero
            // integer part, so 0.5 formats as ".50", while 123.45 formats as "123.45".
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            String temp = df.format(all);
            String[] split;
            String tempInt = "";
            String tempDouble = "";
            // For an amount like "12345", the text "123.45" splits into "123" for the large part
            // and "45" for the small part.
            if (temp.contains(".")) {
                //能被拆开
                split = temp.split("\\.");
                // Covers amounts below 1, where the text starts with '.', so ".50" shows as "0"
                // and "50".
                if (split[0].equals("") || split[0] == null) {
                    tempInt = "0";
                } else {
                    tempInt = split[0];
                }
                tempDouble = split[1];
            }

            holder.moneyInt.setText(tempInt);
            // The fractional part is shown with its leading dot added back.
            holder.moneyDouble.setText("." + tempDouble);
            holder.ticketItemData.setText(bean.getOrderFlights().getFlightDate());
            holder.ticketItemTime.setText(list.get(position).getTakeoffTime() + "出发");
            holder.ticketItemTrain.setText(bean.getAirlineName() + bean.getOrderFlights().getFlightNum());
            // One ticket shows that passenger's name. Three tickets show the first name followed
            // by "等3人". With no tickets, the name text is not set.
            if (bean.getTicketlist().size() != 0) {
                if (bean.getTicketlist().size() == 1) {
                    holder.ticketItemName.setText(bean.getTicketlist().get(0).getPassengerName());
                } else {
                    holder.ticketItemName.setText(bean.getTicketlist().get(0).getPassengerName() + "等" + bean.getTicketlist().size() + "人");
                }
            }
            //订单状态
            if (bean.getStatus().equals("SUCC_CREATE")) {
                // Each known status string maps to one label. A status that matches no branch sets
                // no text.
                holder.ticketItemState.setText("预定成功");
            } else if (bean.getStatus().equals("FAIL_CREATE")) {
                holder.ticketItemState.setText("预定失败");
            } else if (bean.getStatus().equals("SUCC_CANCEL")) {
                holder.ticketItemState.setText("取消订单成功");
            } else if (bean.getStatus().equals("FAIL_CANCEL")) {
                holder.ticketItemState.setText("取消订单失败");
            } else if (bean.getStatus().equals("ISSUE_ING")) {
                holder.ticketItemState.setText("正在出票");
            } else if (bean.getStatus().equals("SUCC_ISSUE")) {
                holder.ticketItemState.setText("出票成功");
            } else if (bean.getStatus().equals("FAIL_ISSUE")) {
                holder.ticketItemState.setText("出票失败");
            } else if (bean.getStatus().equals("REFUND_ING")) {
                holder.ticketItemState.setText("正在退票");
            } else if (bean.getStatus().equals("SUCC_REFUND")) {
                holder.ticketItemState.setText("退票成功");
            } else if (bean.getStatus().equals("FAIL_REFUND")) {
                holder.ticketItemState.setText("退票失败");
            } else if (bean.getStatus().equals("CANCELED")) {

                holder.ticketItemState.setText("已取消");
            }
            // A tap passes this row's position back to the activity, which reads the same index
            // from flist.
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisener.onClick(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's views once per holder, so binding only sets their text.
         */
        class AaircraftListHolder extends RecyclerView.ViewHolder {
            LinearLayout item_layout;//父布局
            TextView ticketItemDepart;//始发站
            TextView ticketItemTarget;  //目的站
            TextView ticketItemData;  //出发日期
            TextView ticketItemTime;    //出发时间
            TextView ticketItemTrain;  //航班号
            TextView ticketItemPrice;  //价钱
            TextView ticketItemName;  //乘客名称
            TextView ticketItemState; //订单状态
            TextView moneyInt;
            TextView moneyDouble;

            public AaircraftListHolder(View v) {
                super(v);
                item_layout = (LinearLayout) v.findViewById(R.id.ticket_item_layout);
                ticketItemDepart = (TextView) v.findViewById(R.id.ticket_item_depart);
                ticketItemTarget = (TextView) v.findViewById(R.id.ticket_item_target);
                ticketItemData = (TextView) v.findViewById(R.id.ticket_item_data);
                ticketItemTime = (TextView) v.findViewById(R.id.ticket_item_time);
                ticketItemTrain = (TextView) v.findViewById(R.id.ticket_item_Train);
                ticketItemName = (TextView) v.findViewById(R.id.ticket_item_name);
                ticketItemState = (TextView) v.findViewById(R.id.ticket_item_state);
                // The price is split across two views, one for the integer part and one for the
                // fraction.
                moneyInt = (TextView) v.findViewById(R.id.tv_pay_money);
                moneyDouble = (TextView) v.findViewById(R.id.tv_pay_money_double);
            }
        }
    }
}
