/*
 * Shows the details of one flight ticket order and lets the user pay, cancel the order or refund a
 * single passenger's ticket. The launching Intent supplies every value, and the "modle" extra
 * picks one of two modes. In "yuding" the data is a just-booked flight with its passenger list. In
 * "my_yuding" it is an existing order with a status code and ticket rows. initVariables stores the
 * extras in fields, and initViews then fills the header, fee rows and passenger list from them. A
 * refund goes through two PUT requests in a row: a check request, then, through a Handler message,
 * the refund request itself.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.PassengerBean;
import com.obveren.radish.entity.params.AaircraftListParams;
import com.obveren.radish.entity.params.JiPiaoCancleParams;
import com.obveren.radish.entity.params.JiPiaoTPyanzhengParams;
import com.obveren.radish.entity.params.JipiaoTPShenqingParams;
import com.obveren.radish.entity.params.QueryFlightParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.ui.me.TicketActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * Fields bound by ButterKnife are only usable after ButterKnife.bind in initViews, so any code
 * that reads them must run after that call.
 */
public class OrderDetailsActivity extends CustomBaseActivity {
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private String style;
    /**
     * Mode switch read by nearly every method and by the adapter, always through
     * modle.equals(...), so the launching Intent must provide it. A value other than "yuding" or
     * "my_yuding" leaves both data sets unset and the passenger list empty.
     */
    private String modle;
    /**
     * Total order amount as a decimal string; initViews parses it with both Float.parseFloat and
     * Double.parseDouble, so it must be numeric.
     */
    private String price;
    private String order_id;
    private String fromcityname;
    private  String tocityname;
    private  String date;
    private String time;
    @BindView(R.id.fromCity)
    TextView tvfromCity;
    @BindView(R.id.toCity)
    TextView tvtoCity;
    @BindView(R.id.tv_Fzhantai)
    TextView tvFzhantai;
    @BindView(R.id.tv_RYF_person_num)
    TextView tvRYFPersonNum;
    @BindView(R.id.tv_RYF_num)
    TextView tvRYFNum;
    @BindView(R.id.tv_JJF_person_num)
    TextView tvJJFPersonNum;
    @BindView(R.id.tv_JJF_num)
    TextView tvJJFNum;
    @BindView(R.id.tv_PJ_person_num)
    TextView tvPJPersonNum;
    @BindView(R.id.tv_PJ_num)
    TextView tvPJNum;
    @BindView(R.id.tv_HKYM_person_num)
    TextView tvHKYWPersonNum;
    @BindView(R.id.tv_HKYW)
    TextView tvHKYW;

    @BindView(R.id.tv_pay_money)
    TextView moneyInt;
    @BindView(R.id.tv_pay_money_double)
    TextView moneyDouble;
    @BindView(R.id.tv_pay_money_jj)
    TextView moneyInt_jj;
    @BindView(R.id.tv_pay_money_double_jj)
    TextView moneyDouble_jj;
    @BindView(R.id.tv_pay_money_ry)
    TextView moneyInt_ry;
    @BindView(R.id.tv_pay_money_double_ry)
    TextView moneyDouble_ry;
    @BindView(R.id.tv_pay_money_pj)
    TextView moneyInt_pj;
    @BindView(R.id.tv_pay_money_double_pj)
    TextView moneyDouble_pj;
    @BindView(R.id.tv_pay_money_bx)
    TextView moneyInt_bx;
    @BindView(R.id.tv_pay_money_double_bx)
    TextView moneyDouble_bx;


    /**
     * Per-category amounts as decimal strings; each is parsed with Double.parseDouble in
     * initViews, so a missing or non-numeric extra throws there.
     */
    private String jijianfei;
    private String ranyoufei;
    private String jipiaojia;
    private String yiwaixian;

    /**
     * Passenger counts for each fee line, shown exactly as received with no parsing.
     */
    private String jijianfeirenshu;
    private String ranyoufeirenshu;
    private String jipiaojiarenshu;
    private String yiwaixianrenshu;

    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tvflight)
    TextView tvflight;

    @BindView(R.id.fromTime)
    TextView tvfromTime;
    @BindView(R.id.toTime)
    TextView tvtoTime;
    @BindView(R.id.time)
    TextView tvtime;
    @BindView(R.id.mEasyRecylerView)
    EasyRecylerView mEasyRecylerView;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_details_ok)
    TextView tvDetailsOk;
    @BindView(R.id.isqupiao)
    LinearLayout isqupiao;
    @BindView(R.id.tv_qupiaonum)
    TextView tvQupiaonum;
    @BindView(R.id.tv_allprice)
    TextView tvAllprice;
    private String takeoffTime;
    private String landingTime;

    private OrderDetailsAdapter adapter;
    private String phone;

    /**
     * Set only in "yuding" mode: the booked flight and the passengers entered for it.
     */
    private QueryFlightParams.ListBean bean;
    private List<PassengerBean> list;

    /**
     * Set only in "my_yuding" mode: the ordered flight and its ticket rows; the refund requests
     * look up a ticket number in list1 by the row position.
     */
    private AaircraftListParams.ListBean.OrderFlightsBean bean1;
    private List<AaircraftListParams.ListBean.TicketlistBean> list1;
    /**
     * Ticket collection number, shown only when state is "SUCC_ISSUE".
     */
    private String qupiao;
    private String state;
    private int position;
    /**
     * Index into bean.getCabinInfos() that picks the cabin shown on every passenger row in
     * "yuding" mode.
     */
    private int position2;


    private String fromTerminal;
    private String toTerminal;
    private String airlineName;
    private String flightNum;




    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_details;
    }


    /**
     * Reads every extra into fields before initViews uses them. The keys are case-sensitive
     * ("Date", "AirlineName", "FlightNum"), so callers must use the same spelling.
     */
    @Override
    public void initVariables() {
        Intent intent = getIntent();
        style = intent.getStringExtra("style");
        modle = intent.getStringExtra("modle");
        price = intent.getStringExtra("price");
        order_id = intent.getStringExtra("order_id");
        fromcityname = intent.getStringExtra("fromcityname");
        tocityname = intent.getStringExtra("tocityname");
        date = intent.getStringExtra("Date");
        time = intent.getStringExtra("time");

        jijianfei = intent.getStringExtra("jijianfei");
        ranyoufei = intent.getStringExtra("ranyoufei");
        jipiaojia = intent.getStringExtra("jipiaojia");
        yiwaixian = intent.getStringExtra("yiwaixian");

        jijianfeirenshu = intent.getStringExtra("jijianfeirenshu");
        ranyoufeirenshu = intent.getStringExtra("ranyoufeirenshu");
        jipiaojiarenshu = intent.getStringExtra("jipiaojiarenshu");
        yiwaixianrenshu = intent.getStringExtra("yiwaixianrenshu");

        takeoffTime = intent.getStringExtra("takeoffTime");
        landingTime = intent.getStringExtra("landingTime");

        fromTerminal = intent.getStringExtra("fromTerminal");
        toTerminal = intent.getStringExtra("toTerminal");

        airlineName = intent.getStringExtra("AirlineName");
        flightNum = intent.getStringExtra("FlightNum");

        // The "bean" and "list" keys carry different types in the two modes, so the casts are
        // chosen by modle; passing the wrong type for the mode throws ClassCastException here.
        if (modle.equals("yuding")) {
            bean = (QueryFlightParams.ListBean) intent.getSerializableExtra("bean");
            list = (List<PassengerBean>) intent.getSerializableExtra("list");
            phone = intent.getStringExtra("phone");
            position2 = intent.getIntExtra("position2", 0);
        }else if (modle.equals("my_yuding")){
            qupiao = intent.getStringExtra("qupiao");
            state = intent.getStringExtra("state");
            position = intent.getIntExtra("position",0);
            bean1 = (AaircraftListParams.ListBean.OrderFlightsBean) intent.getSerializableExtra("bean");
            list1 = (List<AaircraftListParams.ListBean.TicketlistBean>) intent.getSerializableExtra("list");
        }
    }

    /**
     * Binds the views, then fills the status banner, route, amounts and passenger list, and
     * finally wires refund clicks to tuipiaoYZ. ButterKnife.bind must come first because every
     * later line writes to bound views.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("订单详情");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        Log.i("sssssssssssssstime", calculationTime("19:05", "20:05"));

        // Maps the order state to a banner text. ll_layout is visible only for "SUCC_CREATE" and
        // "FAIL_CANCEL", and "SUCC_ISSUE" also reveals the ticket collection block. An unknown
        // state leaves both views at their layout defaults. The phone number comes from the first
        // ticket row, so list1 must not be empty.
        if (modle.equals("my_yuding")){
            tvPhoneNumber.setText(list1.get(0).getPassengerMobile());
            if (state.equals("SUCC_CREATE")){
                tvDetailsOk.setText("预定成功");
                llLayout.setVisibility(View.VISIBLE);
            }else if (state.equals("FAIL_CREATE")){
                llLayout.setVisibility(View.GONE);
                tvDetailsOk.setText("预定失败");
            }else if (state.equals("SUCC_CANCEL")){
                llLayout.setVisibility(View.GONE);
                tvDetailsOk.setText("取消订单成功");
            }else if (state.equals("FAIL_CANCEL")){
                llLayout.setVisibility(View.VISIBLE);
                tvDetailsOk.setText("取消订单失败");
            }else if (state.equals("ISSUE_ING")){
                llLayout.setVisibility(View.GONE);
                tvDetailsOk.setText("正在出票");
            }else if (state.equals("SUCC_ISSUE")){
                llLayout.setVisibility(View.GONE);
                tvDetailsOk.setText("出票成功");
                isqupiao.setVisibility(View.VISIBLE);
                tvQupiaonum.setText(qupiao);
            }else if (state.equals("FAIL_ISSUE")){
                llLayout.setVisibility(View.GONE);
                tvDetailsOk.setText("出票失败");
            }else if (state.equals("REFUND_ING")){
                llLayout.setVisibility(View.GONE);
                tvDetailsOk.setText("正在退票");
            }else if (state.equals("SUCC_REFUND")){
                llLayout.setVisibility(View.GONE);
                tvDetailsOk.setText("退票成功");
            }else if (state.equals("FAIL_REFUND")){
                llLayout.setVisibility(View.GONE);
                tvDetailsOk.setText("退票失败");
            }else if (state.equals("CANCELED")){
                llLayout.setVisibility(View.GONE);
                tvDetailsOk.setText("已取消");
            }
        }else{
            llLayout.setVisibility(View.VISIBLE);
            tvDetailsOk.setText("预订成功");
        }


        // String concatenation writes "null" for any missing extra, e.g. a city with no terminal
        // extra shows as the city name followed by "null".
        tvfromCity.setText(fromcityname+fromTerminal);
        tvtoCity.setText(tocityname+toTerminal);
        tvFzhantai.setText(airlineName+flightNum);
        // Float.toString output is shown as is, e.g. "1234.5" shows as "￥1234.5" and "100" as
        // "￥100.0", unlike the two-decimal split amounts below.
        tvAllprice.setText("￥"+ Float.parseFloat(price));
        tvJJFNum.setText(jijianfei);
        tvRYFNum.setText(ranyoufei);
        tvPJNum.setText(jipiaojia);
        tvHKYW.setText(yiwaixian);


        tvfromCity.setText(fromcityname+fromTerminal);
        tvtoCity.setText(tocityname+toTerminal);
        tvFzhantai.setText(airlineName+flightNum);



        // Splits the total into an integer part and a two-digit fraction for two separately styled
        // text views. Locale.US symbols fix the decimal separator to '.', so the split on "\\."
        // works on any device locale.
        double all = Double.parseDouble(price);
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String temp = df.format(all);
        String tempInt = "";
        String tempDouble = "";
        // Worked values: 1234.5 formats to "1234.50", giving "1234" and ".50"; 3 formats to
        // "3.00". The "#" pattern drops a leading zero, so 0.5 formats to ".50", split[0] is empty
        // and the integer part falls back to "0".
        if (temp.contains(".")) {
            String[] split = temp.split("\\.");
            if (!split[0].equals("") && split[0] != null) {
                tempInt = split[0];
            } else {
                tempInt = "0";
            }
            tempDouble = split[1];
        }
        moneyInt.setText(tempInt);
        moneyDouble.setText("." + tempDouble);


        // The same format-and-split routine is repeated for the ticket fare, airport fee, fuel fee
        // and insurance amounts, each into its own pair of views.
        double all_pj = Double.parseDouble(jipiaojia);
        DecimalFormat df_pj = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String temp_pj = df_pj.format(all_pj);
        String tempInt_pj = "";
        String tempDouble_pj = "";
        if (temp_pj.contains(".")) {
            String[] split = temp_pj.split("\\.");
            if (!split[0].equals("") && split[0] != null) {
                tempInt_pj = split[0];
            } else {
                tempInt_pj = "0";
            }
            tempDouble_pj = split[1];
        }
        moneyInt_pj.setText(tempInt_pj);
        moneyDouble_pj.setText("." + tempDouble_pj);

        double all_jj = Double.parseDouble(jijianfei);
        DecimalFormat df_jj = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String temp_jj = df_jj.format(all_jj);
        String tempInt_jj = "";
        String tempDouble_jj = "";
        if (temp_jj.contains(".")) {
            String[] split = temp_jj.split("\\.");
            if (!split[0].equals("") && split[0] != null) {
                tempInt_jj = split[0];
            } else {
                tempInt_jj = "0";
            }
            tempDouble_jj = split[1];
        }
        moneyInt_jj.setText(tempInt_jj);
        moneyDouble_jj.setText("." + tempDouble_jj);

        double all_ry = Double.parseDouble(ranyoufei);
        DecimalFormat df_ry = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String temp_ry = df_ry.format(all_ry);
        String tempInt_ry = "";
        String tempDouble_ry = "";
        if (temp_ry.contains(".")) {
            String[] split = temp_ry.split("\\.");
            if (!split[0].equals("") && split[0] != null) {
                tempInt_ry = split[0];
            } else {
                tempInt_ry = "0";
            }
            tempDouble_ry = split[1];
        }
        moneyInt_ry.setText(tempInt_ry);
        moneyDouble_ry.setText("." + tempDouble_ry);


        // This copy reads split[1] before checking split[0]; the result is the same because "#.00"
        // always yields exactly two fraction digits after the '.'.
        double all_bx = Double.parseDouble(yiwaixian);
        DecimalFormat df_bx = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String temp_bx = df_bx.format(all_bx);
        String tempInt_bx = "";
        String tempDouble_bx = "";
        if (temp_bx.contains(".")) {
            String[] split = temp_bx.split("\\.");
            tempDouble_bx = split[1];
            if (!split[0].equals("") && split[0] != null) {
                tempInt_bx = split[0];
            } else {
                tempInt_bx = "0";
            }
        }
        moneyInt_bx.setText(tempInt_bx);
        moneyDouble_bx.setText("." + tempDouble_bx);




        tvJJFPersonNum.setText(jijianfeirenshu);
        tvRYFPersonNum.setText(ranyoufeirenshu);
        tvPJPersonNum.setText(jipiaojiarenshu);
        tvHKYWPersonNum.setText(yiwaixianrenshu);


        // The adapter constructor reads modle to decide which backing list to allocate, so it must
        // be created after initVariables has run.
        adapter = new OrderDetailsAdapter();
        mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mEasyRecylerView.setAdapter(adapter);
        // In "yuding" the times come from the flight bean through gettime, and the duration text
        // comes from the "time" extra as is.
        if (modle.equals("yuding")){
           adapter.addData(list);
            tvPhoneNumber.setText(phone);
            tvfromTime.setText(""+gettime(bean.getTakeoffTime()));
            tvtoTime.setText(""+gettime(bean.getLandingTime()));
            tvtime.setText(time);
            tvOrdernum.setText("" + order_id);
            tvflight.setText(bean.getFlightNum() + " " + date);
        }else if (modle.equals("my_yuding")){
           adapter.addDatas(list1);
            tvfromTime.setText(""+takeoffTime );
            tvOrdernum.setText("" + order_id);
            tvtoTime.setText(landingTime);
            tvtime.setText("" + OrderDetailsActivity.this.calculationTime(takeoffTime, landingTime));
            tvflight.setText(date + " " + bean1.getFlightNum());
        }






        // The row position is passed on unchanged, and tuipiaoYZ uses it as an index into list1,
        // which only "my_yuding" mode fills.
        adapter.setOnClickLisener(new OnClickLisener() {
            @Override
            public void onClick(int position) {
                tuipiaoYZ(position);
            }
        });
    }

    @Override
    public void loadData() {



    }

    /**
     * Takes characters 8–9 as hours and 10–11 as minutes, e.g. a value whose characters from index
     * 8 on are "1905" becomes "19:05". Input shorter than 12 characters throws
     * StringIndexOutOfBoundsException.
     */
    private String gettime(String time){
        String substring = time.substring(8,10);
        String substring1 = time.substring(10, 12);
       return substring+":"+substring1;
    }

    /**
     * Single handler for both buttons of the bottom bar, told apart by view id.
     */
    @OnClick({R.id.tv_pay,R.id.tv_cancel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_cancel:
                cancle();
                break;
            case R.id.tv_pay:
                pay();
                break;
        }

    }
    /**
     * Sends the cancel request for order_id with a fixed reason text. On success the body of the
     * response is not inspected. The loading dialog stays up while a Timer waits 3000 ms, then the
     * banner is switched to cancelled and the action bar hidden.
     */
    private void cancle(){
        DialogManager.showLoading(this);
        JiPiaoCancleParams params = new JiPiaoCancleParams();
        params.set_t(getToken());
        params.setExplain("自愿取消");
        params.setOrderId(order_id);
        RookieHttpUtils.executePut(this, "airport/ordercancel", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response,String url) {
                      // Timer runs its task on a background thread, so the view updates are posted
                      // through runOnUiThread. Cancelling the timer inside the task ends its
                      // thread after this one-shot run.
                      final Timer timer = new Timer();
                      timer.schedule(new TimerTask() {
                          @Override
                          public void run() {
                              timer.cancel();
                              OrderDetailsActivity.this.runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      showToast("取消成功!");
                                      llLayout.setVisibility(View.GONE);
                                      tvDetailsOk.setText("订单已取消");
                                      DialogManager.dimissDialog();
                                  }
                              });
                          }
                      },3000);
            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String url) {
                  DialogManager.dimissDialog();
                  showToast(statusCode+" "+failedMessage);
            }
        });

    }

    /**
     * Both modes send the same extras to PaymentActivity, with takeoffTime passed as "time". Any
     * other mode starts nothing.
     */
    private void pay(){
        if (modle.equals("yuding")){
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("style", "feiji");
            intent.putExtra("price", ""+price);
            intent.putExtra("order_id", order_id);
            intent.putExtra("fromcityname", fromcityname);
            intent.putExtra("tocityname",tocityname);
            intent.putExtra("Date",date);
            intent.putExtra("time",takeoffTime);
            startActivity(intent);
        }else if (modle.equals("my_yuding")){
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("style", "feiji");
            intent.putExtra("price", ""+price);
            intent.putExtra("order_id", order_id);
            intent.putExtra("fromcityname", fromcityname);
            intent.putExtra("tocityname",tocityname);
            intent.putExtra("Date",date);
            intent.putExtra("time",takeoffTime);
            startActivity(intent);
        }
    }

    /**
     * Row adapter whose backing list depends on the mode: list (PassengerBean) for "yuding" and
     * lists (ticket rows) for "my_yuding". Only the list for the current mode is allocated, so
     * each method must be used in its matching mode.
     */
    class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderDetailsHolder> {
        private List<PassengerBean> list;
        private List<AaircraftListParams.ListBean.TicketlistBean> lists;
        private OnClickLisener onClickLisener;

        /**
         * Reads the outer activity's modle; the other list field stays null.
         */
        public OrderDetailsAdapter() {
            if (modle.equals("yuding")){
                list = new ArrayList<>();
            }else if (modle.equals("my_yuding")) {
                lists = new ArrayList<>();
            }
        }

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        /**
         * Appends rather than replaces, so calling it twice shows the passengers twice.
         */
        public void addData(List<PassengerBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
        public void addDatas(List<AaircraftListParams.ListBean.TicketlistBean> lists) {
            this.lists.addAll(lists);
            notifyDataSetChanged();
        }
        /**
         * clears empties the "my_yuding" list and clear the "yuding" list, mirroring addDatas and
         * addData.
         */
        public void clears(){
            lists.clear();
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

        /**
         * "yuding" rows show the passenger type label in idType and hide the per-row action area.
         * "my_yuding" rows show the identity document label in idType, and the action area is
         * toggled by the order state.
         */
        @Override
        public void onBindViewHolder(OrderDetailsHolder holder, int position) {
            if (modle.equals("yuding")){
                holder.tvType.setVisibility(View.GONE);
                holder.name.setText(list.get(position).getName());
                holder.tvId.setText(list.get(position).getIDNumber());
                holder.llLayout.setVisibility(View.GONE);

                String type = list.get(position).getPassengerType();
                if (type.equals("ADULT")){
                    holder.idType.setText("成人票");
                }else if (type.equals("CHILD")){
                    holder.idType.setText("儿童票");
                }else if (type.equals("BABY")){
                    holder.idType.setText("婴儿票");
                }

                if (list.get(position).getIdtype().equals("0")){
                    holder.tvType.setText("身份证");
                }else if (list.get(position).getIdtype().equals("1")) {
                    holder.tvType.setText("其他");
                }
                // Every passenger row shows the cabin that was booked.
                holder.tvZwh.setText("舱位："+bean.getCabinInfos().get(position2).getCabin());
            }else if (modle.equals("my_yuding")){
                holder.llLayout.setVisibility(View.GONE);
                holder.name.setText(lists.get(position).getPassengerName());
                holder.tvId.setText(lists.get(position).getIdNumber());
                if (lists.get(position).getIdType().equals("0")){
                    holder.idType.setText("身份证");
                }else if (lists.get(position).getIdType().equals("1")) {
                    holder.idType.setText("其他");
                }
                holder.tvType.setVisibility(View.GONE);
                holder.tvZwh.setText("舱位："+bean1.getCabin());

                // Only "SUCC_ISSUE" and "FAIL_REFUND" make the row's action area visible; every
                // other state, including an unknown one, keeps the GONE set above.
                if (state.equals("SUCC_CREATE")){
                    holder.llLayout.setVisibility(View.GONE);
                }else if (state.equals("FAIL_CREATE")){
                    holder.llLayout.setVisibility(View.GONE);
                }else if (state.equals("SUCC_CANCEL")){
                    holder.llLayout.setVisibility(View.GONE);
                }else if (state.equals("FAIL_CANCEL")){
                    holder.llLayout.setVisibility(View.GONE);
                }else if (state.equals("ISSUE_ING")){
                    holder.llLayout.setVisibility(View.GONE);
                }else if (state.equals("SUCC_ISSUE")){
                    holder.llLayout.setVisibility(View.VISIBLE);
                 }else if (state.equals("FAIL_ISSUE")){
                    holder.llLayout.setVisibility(View.GONE);
                }else if (state.equals("REFUND_ING")){
                    holder.llLayout.setVisibility(View.GONE);
                }else if (state.equals("SUCC_REFUND")){
                    holder.llLayout.setVisibility(View.GONE);
                }else if (state.equals("FAIL_REFUND")){
                    holder.llLayout.setVisibility(View.VISIBLE);
                }else if (state.equals("CANCELED")){
                    holder.llLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Returns the size of the list allocated for the current mode, and 0 for any other mode,
         * matching the constructor.
         */
        @Override
        public int getItemCount() {
            if (modle.equals("yuding")){
                return list.size();
            }else if (modle.equals("my_yuding")) {
                return lists.size();
            }
            return 0;
        }

        /**
         * Caches the row's views once per holder so binding does no further lookups.
         */
        class OrderDetailsHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView tvType;
            TextView tvId;
            TextView idType;
            TextView tvZwh;
            TextView tvTuipiao;
            LinearLayout llLayout;

            public OrderDetailsHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                tvType = (TextView) view.findViewById(R.id.tv_type);
                tvId = (TextView) view.findViewById(R.id.tv_id);
                idType = (TextView) view.findViewById(R.id.id_type);
                tvZwh = (TextView) view.findViewById(R.id.tv_zwh);
                tvTuipiao = (TextView) view.findViewById(R.id.tv_tuipiao);
                llLayout = (LinearLayout) view.findViewById(R.id.ll_layout);

                // Forwards the current adapter position, not the position at bind time, so the
                // index stays right after list changes. The adapter's listener must be set before
                // a tap, or this call throws NullPointerException.
                tvTuipiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });
            }
        }

    }

    /**
     * First refund step: checks whether the ticket at this row can be refunded. The dialog is
     * dismissed on either outcome, and only a flag of "Y" continues to the refund request.
     */
    private void tuipiaoYZ(final int position){
        DialogManager.showLoading(this);
        JiPiaoTPyanzhengParams params = new JiPiaoTPyanzhengParams();
        params.set_t(getToken());
        params.setOrderId(order_id);
        list1.get(position).getTicketNum();
        params.setTicketNum(list1.get(position).getTicketNum());
        RookieHttpUtils.executePut(this, "airport/refundcheck", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String url) {
                DialogManager.dimissDialog();
                JiPiaoTPyanzhengParams result = (JiPiaoTPyanzhengParams) response;
                // The position travels in arg2 and arg1 = 1 marks the message as a refund request,
                // so handleMessage can start tuipiaoSQ on the handler's thread.
                if (result.getRefundCheckResult().getFlag().equals("Y")) {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = 1;
                    msg.arg2 = position;
                    handler.sendMessage(msg);

                } else {
                    showToast("退票验证失败");
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String url) {
                showToast(statusCode+" "+failedMessage);
                DialogManager.dimissDialog();
            }
        });
    }
    /**
     * Created in a field initializer with no Looper argument, so it binds to the thread that
     * constructs the activity. Messages with any arg1 other than 1 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                tuipiaoSQ("airport/refundapply", msg.arg2);
            }
        }
    };

    /**
     * Second refund step: applies for a voluntary refund (freewill flag "Y") of the ticket at this
     * row. The order is identified by order_id and the ticket number by list1[position].
     */
    private void tuipiaoSQ(String url, final int position) {
        DialogManager.showLoading(this);
        JipiaoTPShenqingParams params = new JipiaoTPShenqingParams();
        params.set_t(getToken());
        params.setOrderId(order_id);
        params.setFreewillFlag("Y");
        params.setTicketNum(list1.get(position).getTicketNum());
        RookieHttpUtils.executePut(this, url, params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String url) {
                DialogManager.dimissDialog();
                JipiaoTPShenqingParams result = (JipiaoTPShenqingParams) response;
                // Success is judged only by error_code "200" in the body. On success the ticket
                // list screen opens in the "feiji" style and this screen is closed; otherwise the
                // user stays here with a failure toast.
                if(result.getError_code().equals("200")) {
                    showToast("退票成功！");
                    Intent intent = new Intent(OrderDetailsActivity.this,TicketActivity.class);
                    intent.putExtra("style","feiji");
                    startActivity(intent);
                    finishCurrentActivity();
                } else {
                    showToast("退票失败！");
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String url) {
                showToast(statusCode+" "+failedMessage);
                DialogManager.dimissDialog();
            }
        });
    }
    /**
     * Computes flight duration from two "HH:mm" strings, taking hours from characters 0–1 and
     * minutes from 3–4, and returns it as hours and minutes text.
     */
    private String calculationTime(String time1, String time2) {
        String s1 = time1.substring(0,2);
        String times1 = time1.substring(3,5);

        String s2 = time2.substring(0,2);
        String times2 = time2.substring(3,5);

        String[] split = {s1, times1};
        String[] split1 = {s2, times2};

        int i, j;
        // Landing hour before takeoff hour means the flight lands on the next day
        if (Integer.parseInt(split1[0]) < Integer.parseInt(split[0]) && Integer.parseInt(split1[1]) >= Integer.parseInt(split[1])) {
            i = Integer.parseInt(split1[0]) + 24 - Integer.parseInt(split[0]);
            j = Integer.parseInt(split1[1]) - Integer.parseInt(split[1]);
        } else if (Integer.parseInt(split1[0]) > Integer.parseInt(split[0]) && Integer.parseInt(split1[1]) > Integer.parseInt(split[1])) {
            i = Integer.parseInt(split1[0]) - Integer.parseInt(split[0]);
            j = Integer.parseInt(split1[1]) - Integer.parseInt(split[1]);
        } else if (Integer.parseInt(split1[0]) < Integer.parseInt(split[0]) && Integer.parseInt(split1[1]) < Integer.parseInt(split[1])) {
            i = Integer.parseInt(split1[0]) + 24 - Integer.parseInt(split[0]) - 1;
            j = Integer.parseInt(split1[1]) + 60 - Integer.parseInt(split[1]);
        } else if (Integer.parseInt(split1[0]) > Integer.parseInt(split[0]) && Integer.parseInt(split1[1]) < Integer.parseInt(split[1])) {
            i = Integer.parseInt(split1[0]) - Integer.parseInt(split[0]) - 1;
            j = Integer.parseInt(split1[1]) + 60 - Integer.parseInt(split[1]);
        } else {
            i = Integer.parseInt(split1[0]) - Integer.parseInt(split[0]);
            j = Integer.parseInt(split1[1]) - Integer.parseInt(split[1]);
        }
        // E.g. 2 hours and 40 minutes return "2时40分钟".
        return i + "时" + j + "分钟";
    }
}
