/*
 * Shows one train ticket order and lets the user pay for it, cancel it, or open a per-passenger
 * refund screen, all driven by the "style" and "name" intent extras. initVariables copies route,
 * time and id values into fields, either from a serialized OrderListParams.ListBean through
 * getData or, for style "2" with name "yuding", from separate extras plus a
 * TicketStateParams.InfoBean. initViews then fills the header from those fields and, per style,
 * sets the status text, shows or hides sections and attaches one of two passenger adapters. Both
 * adapters inflate the same row layout; the second reads the activity's style field to decide each
 * row's action area and forwards a row click to a listener the activity registers. Cancel sends a
 * PUT through RookieHttpUtils and on success opens TicketActivity, while pay opens
 * PaymentActivity.
 */
package com.obveren.radish.ui.index.life;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.CancleOrderParams;
import com.obveren.radish.entity.params.OrderListParams;
import com.obveren.radish.entity.params.TicketStateParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.me.TicketActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

/**
 * 订单详情
 */
public class TrainOrderDetailActivity extends CustomBaseActivity {

    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.fromTime)
    TextView tvfromTime;
    @BindView(R.id.toTime)
    TextView tvtoTime;
    @BindView(R.id.fromCity)
    TextView tvfromCity;
    @BindView(R.id.toCity)
    TextView tvtoCity;
    @BindView(R.id.tvflight)
    TextView tvflight;
    @BindView(R.id.time)
    TextView tvtime;
    @BindView(R.id.mEasyRecylerView)
    EasyRecylerView mEasyRecylerView;
    @BindView(R.id.tv_details_ok)
    TextView tvDetailsOk;
    @BindView(R.id.llmargin)
    LinearLayout llmargin;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * Route, time and order values filled by initVariables from whichever intent source applies,
     * then shown by initViews. price is set only in getData, so on the style "2"/"yuding" path it
     * stays null and pay reads info.getPrice() instead.
     */
    private String style, ordernumber,price,name,date,fromCity1,toCity1,fromTime1,toTime1,time1;
    /**
     * Set only by getData; every branch of initViews, pay and the refund click that reads it is
     * reached only after getData ran, the "yuding" path being the one that uses info instead.
     */
    private OrderListParams.ListBean bean;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private int position;//用来标记位置
     private ProgressDialog dialog;
    private Timer timer,timer1;//计时器
    /**
     * orderid is what the header order field shows and what cancle sends to the server; checi and
     * runtime feed the header's train and duration text.
     */
    private   String orderid,order_id,train_no,checi,runtime;
    /**
     * Set only for style "2" with name "yuding", where it supplies checi, run time, the status
     * message, the passenger list and the payment values.
     */
    private TicketStateParams.InfoBean info;
    private int count=0;
    /**
     * Shows the order number inside the ll_qupiaohao section; which styles fill it and show that
     * section is decided in initViews.
     */
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.ll_qupiaohao)
    LinearLayout ll_qupiaohao;
    @BindView(R.id.ll_order_number)
    LinearLayout orderNumLL;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_orderdetails_train;
    }

    @Override
    public void initVariables() {
        Intent i = getIntent();
        style = i.getStringExtra("style");
        name=i.getStringExtra("name");
        if (style.equals("1")){
             getData(i);
         }else if (style.equals("2")){
            if (name.equals("yuding")){
                ordernumber=i.getStringExtra("ordernumber");
                order_id=i.getStringExtra("Order_id");
                fromCity1=i.getStringExtra("fromCity");
                toCity1=i.getStringExtra("toCity");
                date=i.getStringExtra("date");
                orderid=i.getStringExtra("orderid");
                fromTime1=i.getStringExtra("fromTime");
                toTime1= i.getStringExtra("toTime");
                time1=i.getStringExtra("time");
                train_no=i.getStringExtra("train_no");
                // The "info" extra must deserialize to a TicketStateParams.InfoBean; checi and
                // runtime come from it because the separate extras read above do not carry them.
                info= (TicketStateParams.InfoBean)i.getSerializableExtra("info");
                checi=info.getCheci();
                runtime=info.getRun_time();
            }else {
                 getData(i);
             }
         }else if (style.equals("4")){
            getData(i);
         }else if (style.equals("7")) {
           getData(i);
         }else if(style.equals("0")){
            getData(i);
         }else if (style.equals("6")){
             getData(i);
         }
    }

    /**
     * Requires the "list" extra to hold an OrderListParams.ListBean. Both time1 and runtime come
     * from getRun_time, while fromTime1 and toTime1 come from the start and arrive times, so every
     * field the header needs is filled from this one bean.
     */
    private void getData(Intent i) {
        position = i.getIntExtra("position", 0);
        bean = (OrderListParams.ListBean) i.getSerializableExtra("list");
        orderid = bean.getOrderid();
        order_id = bean.getOrder_id();
        ordernumber=bean.getOrdernumber();
        fromCity1=bean.getFrom_station_name();
        toCity1=bean.getTo_station_name();
        date=bean.getTrain_start_date();
         fromTime1=bean.getStart_time();
         toTime1= bean.getArrive_time();
         time1=bean.getRun_time();
         train_no=bean.getTrain_no();
        checi=bean.getCheci();
        price=bean.getPrice();
        runtime=bean.getRun_time();
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("订单详情");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        tvOrdernum.setText(orderid);
            tvfromTime.setText(fromTime1);
            tvtoTime.setText(toTime1);
            tvfromCity.setText(fromCity1);
            tvtoCity.setText(toCity1);
            // Train code and run time are joined with a space, e.g. checi "K1" and runtime "10:00"
            // give "K1 10:00"; the date line gets "开" appended.
            tvtime.setText(checi + " " + runtime);
            tvflight.setText(date + "开");


        if (style.equals("1")) {
            tvDetailsOk.setText("订单取消");
            tvOrdernum.setText(orderid);
              llLayout.setVisibility(View.GONE);
            // The pickup-number section is hidden when the order number is the empty string or
            // "0"; any other value, e.g. "E123", is shown in tv_ordernumber.
            if (bean.getOrdernumber().equals("")){
                ll_qupiaohao.setVisibility(View.GONE);
            }else if (bean.getOrdernumber().equals("0")){
                ll_qupiaohao.setVisibility(View.GONE);
            } else {
                tv_ordernumber.setText(bean.getOrdernumber());
                ll_qupiaohao.setVisibility(View.VISIBLE);
            }
            // The cast requires llmargin's parent to be a FrameLayout; otherwise getLayoutParams
            // returns another type and the cast throws ClassCastException. The bottom margin is
            // zeroed in styles "1", "4", "7", "0" and "6", where llLayout is hidden.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llmargin.getLayoutParams();
            params.bottomMargin = 0;
            llmargin.setLayoutParams(params);
            mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            TrainOrderDetailsAdapter2 adapter = new TrainOrderDetailsAdapter2();
            mEasyRecylerView.setAdapter(adapter);
            adapter.addData(bean.getPassengers());
        } else if (style.equals("2")) {
            // The "yuding" branch uses the first adapter, whose rows always hide their action
            // area, and takes the status text from info.getMsg(); ll_qupiaohao keeps whatever
            // visibility the layout gives it.
            if (name.equals("yuding")){
                tvOrdernum.setText(orderid);
                tv_ordernumber.setText(ordernumber);
                llLayout.setVisibility(View.VISIBLE);
                tvDetailsOk.setText(info.getMsg());
                mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                TrainOrderDetailsAdapter adapter = new TrainOrderDetailsAdapter();
                mEasyRecylerView.setAdapter(adapter);
                adapter.addData(info.getPassengers());
            }else {
                tvDetailsOk.setText("待支付");
                tvOrdernum.setText(orderid);
                tv_ordernumber.setText(bean.getOrdernumber());
                ll_qupiaohao.setVisibility(View.VISIBLE);
                llLayout.setVisibility(View.VISIBLE);
                mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                TrainOrderDetailsAdapter2 adapter = new TrainOrderDetailsAdapter2();
                mEasyRecylerView.setAdapter(adapter);
                adapter.addData(bean.getPassengers());
            }

        } else if (style.equals("4")) {
             tvDetailsOk.setText("出票成功");
            tvOrdernum.setText(orderid);
             tv_ordernumber.setText(bean.getOrdernumber());
            ll_qupiaohao.setVisibility(View.VISIBLE);
            llLayout.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llmargin.getLayoutParams();
            params.bottomMargin = 0;
            llmargin.setLayoutParams(params);
            mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            TrainOrderDetailsAdapter2 adapter = new TrainOrderDetailsAdapter2();
            mEasyRecylerView.setAdapter(adapter);
            adapter.addData(bean.getPassengers());
            // The position passed in indexes bean.getPassengers(), the same list handed to addData
            // just above, so a row's position maps to the same passenger here.
            adapter.setOnClickLisenertuipiao(new OnClickLisener() {
                @Override
                public void onClick(int position) {
                    Intent i=new Intent(TrainOrderDetailActivity.this,UnsubscribeActivity.class);
                     i.putExtra("tick_num",bean.getPassengers().get(position).getTicket_no());
                    i.putExtra("order_id",orderid);
                    // The order price is parsed as a float, divided by 100 and then split evenly
                    // over the passengers, e.g. "30000" with 2 passengers gives 300.0 / 2 = 150.0,
                    // sent as the string "150.0".
                    i.putExtra("price",(Float.parseFloat(price)/100)/bean.getPassengers().size()+"");
                    i.putExtra("Passengername",bean.getPassengers().get(position).getPassengersename());
                    i.putExtra("Passportseno",bean.getPassengers().get(position).getPassportseno());
                    i.putExtra("Passporttypeseid",bean.getPassengers().get(position).getPassporttypeseid());
                    startActivity(i);
                }
            });
        } else if (style.equals("7")) {
            tvOrdernum.setText(orderid);
            tvDetailsOk.setText("退票成功");
            tv_ordernumber.setText(bean.getOrdernumber());
            ll_qupiaohao.setVisibility(View.VISIBLE);
            llLayout.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llmargin.getLayoutParams();
            params.bottomMargin = 0;
            llmargin.setLayoutParams(params);
            mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            TrainOrderDetailsAdapter2 adapter = new TrainOrderDetailsAdapter2();
            mEasyRecylerView.setAdapter(adapter);
            adapter.addData(bean.getPassengers());
            // Same refund hand-off as style "4"; which rows expose the refund action in this style
            // is decided by the returntickets check in TrainOrderDetailsAdapter2.
            adapter.setOnClickLisenertuipiao(new OnClickLisener() {
                @Override
                public void onClick(int position) {
                    Intent i=new Intent(TrainOrderDetailActivity.this,UnsubscribeActivity.class);
                    i.putExtra("tick_num",bean.getPassengers().get(position).getTicket_no());
                    i.putExtra("order_id",orderid);
                    i.putExtra("price",(Float.parseFloat(price)/100)/bean.getPassengers().size()+"");
                    i.putExtra("Passengername",bean.getPassengers().get(position).getPassengersename());
                    i.putExtra("Passportseno",bean.getPassengers().get(position).getPassportseno());
                    i.putExtra("Passporttypeseid",bean.getPassengers().get(position).getPassporttypeseid());
                    startActivity(i);
                }
            });
        }else if (style.equals("0")) {
            // Unlike the other list-based styles, style "0" hides the pickup-number section and
            // never fills tv_ordernumber.
            tvDetailsOk.setText("待处理");
            tvOrdernum.setText(orderid);
            ll_qupiaohao.setVisibility(View.GONE);
            llLayout.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llmargin.getLayoutParams();
            params.bottomMargin = 0;
            llmargin.setLayoutParams(params);
            mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            TrainOrderDetailsAdapter2 adapter = new TrainOrderDetailsAdapter2();
            mEasyRecylerView.setAdapter(adapter);
            adapter.addData(bean.getPassengers());
        }else if (style.equals("6")){
            tvDetailsOk.setText("退票中");
            tvOrdernum.setText(orderid);
            tv_ordernumber.setText(bean.getOrdernumber());
            ll_qupiaohao.setVisibility(View.VISIBLE);
            llLayout.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llmargin.getLayoutParams();
            params.bottomMargin = 0;
            llmargin.setLayoutParams(params);
            mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            TrainOrderDetailsAdapter2 adapter = new TrainOrderDetailsAdapter2();
            mEasyRecylerView.setAdapter(adapter);
            adapter.addData(bean.getPassengers());
        }

    }


    @Override
    public void loadData() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                  cancle("train/cancel");
                break;
            case R.id.tv_pay:
                pay();
                break;
        }
    }

    /**
     * 订单取消
     */
    private void cancle(String url) {
        CancleOrderParams params=new CancleOrderParams();
        params.set_t(getToken());
        params.setOrderid(orderid);
        RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // The cast relies on the HTTP library returning the parsed CancleOrderParams for
                // this request; the message shown is read from its list.
                CancleOrderParams result=(CancleOrderParams)w;

                String msg=result.getList().getMsg();
                showToast(msg);
                // finishActivity(TicketActivity.class) runs only when name is the empty string;
                // for "yuding" or any other non-empty name it is skipped. In every success case a
                // new TicketActivity is then started and this one is finished.
                if (!name.equals("yuding")){
                    if (name.equals("")){
                        finishActivity(TicketActivity.class);
                    }

                }
                Intent i=new Intent(TrainOrderDetailActivity.this,TicketActivity.class);
                i.putExtra("style","huoche");
                startActivity(i);
              finishCurrentActivity();
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                showToast(statusCode+":"+failedMessage);
            }
        });
    }
    /**
     * 订单支付
     */
    private void pay() {
         if (style.equals("2")){
             // The "yuding" path reads everything from info because bean was never set on that
             // path; the other path reads from bean.
             if (name.equals("yuding")){
                 Intent i = new Intent(TrainOrderDetailActivity.this, PaymentActivity.class);
                 i.putExtra("style", "huoche");
                 i.putExtra("fromcityname", info.getFrom_station_name());
                 i.putExtra("tocityname", info.getTo_station_name());
                 i.putExtra("date", info.getTrain_start_date());
                 i.putExtra("time", fromTime1);
                 i.putExtra("price", Float.parseFloat(info.getPrice())/100+"");
                 i.putExtra("order_Id", info.getOrder_id());
                 i.putExtra("orderid",info.getOrderid());
                 startActivity(i);
             }else {
                 Intent i = new Intent(TrainOrderDetailActivity.this, PaymentActivity.class);
                 i.putExtra("style", "huoche");
                 i.putExtra("fromcityname", bean.getFrom_station_name());
                 i.putExtra("tocityname", bean.getTo_station_name());
                 i.putExtra("date", bean.getTrain_start_date());
                 i.putExtra("time", fromTime1);
                 i.putExtra("price", Float.parseFloat(bean.getPrice())/100+"");
                 i.putExtra("order_Id", bean.getOrder_id());
                 i.putExtra("orderid",bean.getOrderid());
                 startActivity(i);
             }
         }else if (style.equals("1")){
             showToast("订单已取消");
         }
    }
    /**
     * 预订返回的乘客列表
     */
    class TrainOrderDetailsAdapter extends RecyclerView.Adapter<TrainOrderDetailsAdapter.OrderDetailsHolder> {
        private List<TicketStateParams.InfoBean.PassengersBean> list = new ArrayList<>();

         public void addData(List<TicketStateParams.InfoBean.PassengersBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public OrderDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderDetailsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookairtickets_hc, null));
        }

        @Override
        public void onBindViewHolder(TrainOrderDetailsAdapter.OrderDetailsHolder holder, int position) {
            // Copies name, ticket type name, id number, id type name and the getCxin value into
            // the row; no click handling is set up in this adapter.
            TicketStateParams.InfoBean.PassengersBean bean = list.get(position);
            holder.name.setText(bean.getPassengersename());
            holder.tvType.setText(bean.getPiaotypename());
            holder.tvId.setText(bean.getPassportseno());
            holder.idType.setText(bean.getPassporttypeseidname());
            holder.tvzwh.setText(bean.getCxin());
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        class OrderDetailsHolder extends RecyclerView.ViewHolder {
            TextView name, tvType, tvId, idType, tvzwh;
              LinearLayout llLayout;
            public OrderDetailsHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                tvType = (TextView) view.findViewById(R.id.tv_type);
                tvId = (TextView) view.findViewById(R.id.tv_id);
                idType = (TextView) view.findViewById(R.id.id_type);
                tvzwh = (TextView) view.findViewById(R.id.tv_zwh);
                llLayout= (LinearLayout) view.findViewById(R.id.ll_layout);
                // The action area is hidden once per holder and never shown again, so rows from
                // this adapter never expose it regardless of style.
                llLayout.setVisibility(View.GONE);
            }
        }

    }
    /**
     * 订单列表传入的乘客列表
     */
    class TrainOrderDetailsAdapter2 extends RecyclerView.Adapter<TrainOrderDetailsAdapter2.OrderDetailsHolder> {
        private List<OrderListParams.ListBean.PassengersBean> list = new ArrayList<>();
         private   OnClickLisener onClickLisenertuipiao;

        public void setOnClickLisenertuipiao(OnClickLisener onClickLisenertuipiao) {
            this.onClickLisenertuipiao = onClickLisenertuipiao;
        }

        /**
         * Appends rather than replaces, so repeated calls duplicate rows; initViews calls it once
         * per branch.
         */
        public void addData(List<OrderListParams.ListBean.PassengersBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public OrderDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderDetailsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookairtickets_hc, null));
        }

        @Override
        public void onBindViewHolder(TrainOrderDetailsAdapter2.OrderDetailsHolder holder, int position) {
            OrderListParams.ListBean.PassengersBean bean = list.get(position);
            holder.name.setText(bean.getPassengersename());
            holder.tvType.setText(bean.getPiaotypename());
            holder.tvId.setText(bean.getPassportseno());
            holder.idType.setText(bean.getPassporttypeseidname());
            holder.tvzwh.setText(bean.getCxin());
            // Visibility is set in every listed style because holders are recycled and may carry
            // an earlier state. Styles "1", "2", "6" and "0" hide the area, "4" shows it, and "7"
            // hides it only when returntickets is non-null and returnsuccess equals "true",
            // otherwise it is shown; any other style leaves the recycled state as is.
            if (style.equals("1")){
                holder.llLayout.setVisibility(View.GONE);
            }else if (style.equals("2")){
                holder.llLayout.setVisibility(View.GONE);
            }else if (style.equals("4")){
                holder.llLayout.setVisibility(View.VISIBLE);
            }else if (style.equals("7")){
                if (bean.getReturntickets()!=null){
                    if (bean.getReturntickets().getReturnsuccess().equals("true")){
                        holder.llLayout.setVisibility(View.GONE);
                    }else {
                        holder.llLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    holder.llLayout.setVisibility(View.VISIBLE);
                }

            }else if (style.equals("6")){
                holder.llLayout.setVisibility(View.GONE);
            }else if (style.equals("0")){
                holder.llLayout.setVisibility(View.GONE);
            }
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        class OrderDetailsHolder extends RecyclerView.ViewHolder {
            TextView name, tvType, tvId, idType,tvTuipiao,tvzwh;
             LinearLayout llLayout;
            public OrderDetailsHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                tvType = (TextView) view.findViewById(R.id.tv_type);
                tvId = (TextView) view.findViewById(R.id.tv_id);
                idType = (TextView) view.findViewById(R.id.id_type);
                tvTuipiao= (TextView) view.findViewById(R.id.tv_tuipiao);
                llLayout= (LinearLayout) view.findViewById(R.id.ll_layout);
                tvzwh= (TextView) view.findViewById(R.id.tv_zwh);
                // Passes the row's current adapter position to the activity's listener, which the
                // activity registers only in styles "4" and "7" and uses to pick the passenger for
                // the refund screen.
                tvTuipiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickLisenertuipiao.onClick(getAdapterPosition());
                    }
                });
            }
        }

    }
}
