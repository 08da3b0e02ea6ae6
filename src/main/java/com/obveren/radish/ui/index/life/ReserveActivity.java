/*
 * Lets the user fill in a train ticket order. It shows the train picked from the list passed in
 * the intent, collects passengers that arrive as TrainBean events, keeps a running total of unit
 * price times passenger count, and submits the booking. Passengers live in lists, with
 * positionlist kept index-aligned beside it and mirrored into the inner ReserveAdapter, so every
 * add or delete has to touch all three. Booking runs in two stages: reserveTrainTickets sends
 * train/submit, and on success a Timer ticks every 5 seconds, posting the order id through the
 * main-thread handler to bookingStatus, which queries train/info. Status "2" opens the order
 * detail screen and closes this one, "1" stops polling and reopens the book button, and "0" keeps
 * waiting.
 */
package com.obveren.radish.ui.index.life;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.PassengerBean;
import com.obveren.radish.entity.eventbus.TrainBean;
import com.obveren.radish.entity.params.TicketStateParams;
import com.obveren.radish.entity.params.TrainParams;
import com.obveren.radish.entity.params.TrainTicketsParams;
import com.obveren.radish.oninterface.OnClickLisener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.ValidateUtils;

/**
 * 填写订单页面
 */

public class ReserveActivity extends CustomBaseActivity {
    @BindView(R.id.tv_price_reserve)
    TextView tvPrice;
    @BindView(R.id.tvflight)
    TextView tvflight;
    @BindView(R.id.mEasyRecyclerView)
    EasyRecylerView mEasyRecyclerView;
    @BindView(R.id.fromTime)
    TextView fromTime;
    @BindView(R.id.toTime)
    TextView toTime;
    @BindView(R.id.tv_zw)
    TextView tvZw;
    @BindView(R.id.fromCity)
    TextView fromCity;
    @BindView(R.id.toCity)
    TextView toCity;
    @BindView(R.id.addperson)
    TextView addperson;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_YD)
    TextView tvYD;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.iv_More)
    ImageView ivMore;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_pay_money)
    TextView moneyInt;
    @BindView(R.id.tv_runZZ)
    TextView tvrunzz;

    @BindView(R.id.tv_pay_money_double)
    TextView moneyDouble;
    @BindView(R.id.popwindow)
    RelativeLayout window;
    @BindView(R.id.tv_price_pj)
    TextView tv_price_pj;
    @BindView(R.id.tv_person_pj)
    TextView tv_person_pj;
    @BindView(R.id.iv_pop)
    ImageView ivpop;
    @BindView(R.id.tv_pay_money_all)
    TextView allMoneyInt;
    @BindView(R.id.tv_pay_money_double_all)
    TextView allMoneyDouble;
    @BindView(R.id.tv_price)
    TextView P_price;
    @BindView(R.id.tv_allprice)
    TextView tvAllprice;
    /**
     * True while the price popup is hidden. The two arrow handlers and the popup's close button
     * flip it together with the arrow icon and the popup visibility.
     */
    private boolean flag = true;
    private int height;
    private ReserveAdapter adapter;
    /**
     * Passengers in display and submit order. Entry i pairs with positionlist entry i and with row
     * i of the adapter.
     */
    private List<PassengerBean> lists = new ArrayList<>();
    /**
     * Train list and index from the intent. list.get(position) is the train being booked; it is
     * read in initViews and again in reserveTrainTickets.
     */
    private List<TrainParams.ListBean> list;
    private int position;
    private Timer timer;
    /**
     * Counts polling ticks, one every 5 seconds. Tick 12 (55 s after the first tick) and tick 24
     * (115 s) change the waiting text. Tick 36 (175 s) gives up. It is reset when polling starts.
     */
    private int count =0;
    private String name;
    /**
     * Unit price as text. It is parsed with Float.parseFloat for the total and for each
     * passenger's submitted price, so it must be numeric.
     */
    private String price;
    private String priceInt;
    private String priceDouble;
    /**
     * Order total: unit price times passenger count. A deletion lowers it by one unit price, and
     * the submit sends it multiplied by 100.
     */
    private float allprice;
    /**
     * Passenger count shown in the popup as "×n人". It is refreshed on each passenger event and
     * each deletion.
     */
    private int size;
    /**
     * Integers taken from each TrainBean. They are handed to AddPassengerActivity when at least
     * one is present.
     */
    private List<Integer>  positionlist = new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.activity_reserve;
    }

    @Override
    public void initVariables() {
        //注册eventbus
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        priceInt = intent.getStringExtra("priceInt");
        priceDouble = intent.getStringExtra("priceDouble");
        list = (List<TrainParams.ListBean>) intent.getSerializableExtra("list");
        // The index defaults to 0, and the intent must carry a non-null "list"; otherwise list.get
        // in initViews fails.
        position = intent.getIntExtra("position", 0);

    }

    /**
     * Polling keeps running while the screen is in the background and stops when it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("填写订单");
        getToolbar().setNavigationIcon(R.mipmap.btn_return_head);
        //获得手机号
        String phone = Remember.getString("user_phone", "");
        if(phone!=null&&!phone.equals("")) {
            tvPhone.setText(phone);
        }
        //默认预定框的不可见
        tvrunzz.setVisibility(View.GONE);
        height = ll_layout.getLayoutParams().height;
        TrainParams.ListBean bean = list.get(position);
        //传递价格和座位信息
        tvZw.setText(name);
        ivpop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当点击返回后降件浮层隐藏
                ivMore.setImageResource(R.mipmap.down);
                window.setVisibility(View.GONE);
                flag = true;
                window.setFocusable(false);
            }
        });
        //获取价格传递进来
        moneyInt.setText(priceInt);
        moneyDouble.setText(priceDouble);
        //获取列车信息传入
        fromTime.setText(bean.getStart_time());
        toTime.setText(bean.getArrive_time());
        fromCity.setText(bean.getFrom_station_name());
        toCity.setText(bean.getTo_station_name());
        // The start date is read as at least eight characters: characters 0–3, 4–5 and 6–7 are
        // joined with hyphens. A shorter string throws StringIndexOutOfBoundsException.
        String date = bean.getTrain_start_date();
        String s = date.substring(0, 4);
        String y = date.substring(4, 6);
        String d = date.substring(6, 8);
        tvflight.setText(s + "-" + y + "-" + d);
        // The run time is read as hours in characters 0–1 and minutes in characters 3–4, so
        // "05:30" is shown as "05时30分".
        String runTime = bean.getRun_time();
        String shi = runTime.substring(0, 2);
        String fen = runTime.substring(3, 5);
        time.setText(bean.getTrain_code() + " " + shi + "时" + fen + "分");
        //传递总价格
        allMoneyInt.setText("0");
        allMoneyDouble.setText(".00");

    }

    @Override
    public void loadData() {

    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getData(TrainBean bean) {
        lists.addAll(bean.getList());
        positionlist.addAll(bean.getPosition());
        adapter = new ReserveAdapter(this);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mEasyRecyclerView.setAdapter(adapter);
        adapter.addData(lists);
        //刪除乘客信息
        adapter.setOnClickLinsener(new OnClickLisener() {
            @Override
            public void onClick(int position) {
                lists.remove(position);
                size = lists.size();
                positionlist.remove(position);
                adapter.remove(position);
                // Subtracts one unit price instead of recomputing. For example, three passengers
                // at 12.5 go from 37.5 to 25.0.
                allprice -= Float.parseFloat(price);
                double all = Double.parseDouble(allprice+"");
                // Locale.US forces a dot as the separator, which the split below relies on. The
                // "#.00" pattern drops a zero integer part, so 0.5 formats as ".50", split gives
                // "" and "50", and "0" is put in its place. After the last deletion, 0 becomes
                // ".00", shown as "0" and ".00".
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                String tempInt = "",tempDouble = "";
                if(temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0] == null) {
                        tempInt= "0";
                    }else {
                        tempInt= split[0];
                    }
                    tempDouble = split[1];
                }
                allMoneyInt.setText(tempInt);
                allMoneyDouble.setText("."+tempDouble);
                showToast("删除成功");
            }
        });
        // Recomputes the total from scratch. Three passengers at "12.5" give 37.5, formatted
        // "37.50" and shown as "37" and ".50".
        size = lists.size();
        allprice = Float.parseFloat(price) * size;
        double all = Double.parseDouble(allprice+"");
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String temp = df.format(all);
        String tempInt = "",tempDouble = "";
        if(temp.contains(".")) {
            String[] split = temp.split("\\.");
            if(split[0].equals("")||split[0] == null) {
                tempInt= "0";
            }else {
                tempInt= split[0];
            }
            tempDouble = split[1];
        }
        allMoneyInt.setText(tempInt);
        allMoneyDouble.setText("."+tempDouble);
    }

    @OnClick({R.id.addperson, R.id.ll_item, R.id.iv_More, R.id.tv_YD})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addperson:
                Intent intent = new Intent(this, AddPassengerActivity.class);
                intent.putExtra("modlue", "train");
                intent.putExtra("F","f");
                // The positions are attached only when the list is non-empty; otherwise the intent
                // has no "positionlist" extra.
                if(positionlist.size()!=0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("positionlist", (Serializable) positionlist);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
            case R.id.ll_item:
                //下拉箭头点击
                if (flag) {
                    ivMore.setImageResource(R.mipmap.up);
                    window.setVisibility(View.VISIBLE);
                    flag = false;
                    window.setFocusable(true);
                } else {
                    ivMore.setImageResource(R.mipmap.down);
                    window.setVisibility(View.GONE);
                    flag = true;
                    window.setFocusable(false);
                }

                //获取价格传递进来
                tv_price_pj.setText("￥"+price);
                tv_person_pj.setText("×"+size+"人");

                break;
            case R.id.iv_More:
                //右侧箭头点击
                if (flag) {
                    ivMore.setImageResource(R.mipmap.up);
                    window.setVisibility(View.VISIBLE);
                    flag = false;
                    window.setFocusable(true);
                } else {
                    ivMore.setImageResource(R.mipmap.down);
                    window.setVisibility(View.GONE);
                    flag = true;
                    window.setFocusable(false);
                }
                //获取价格传递进来
                tv_price_pj.setText("￥"+price);
                tv_person_pj.setText("×"+size+"人");
                break;
            case R.id.tv_YD:
                //预定出票
                if (!verifyPhone()) {
                    // Locks the passenger list, the phone field and the book button before
                    // submitting. The give-up tick, status "1" and a failed submit make the button
                    // clickable again.
                    addperson.setClickable(false);
                    addperson.setTextColor(Color.parseColor("#c7c7c7"));
                    noClicks();
                    tvPhone.setFocusable(false);
                    tvYD.setClickable(false);
                    reserveTrainTickets();
                }
                break;
        }
    }
    /**
     * Clears each passenger's delete flag so that, after the adapter is cleared and refilled,
     * every row rebinds with its delete icon hidden. Adding at i+1 and then removing at i leaves
     * each bean at its own index.
     */
    private void noClicks() {
        for (int i = 0; i < lists.size(); i++) {
            PassengerBean bean = lists.get(i);
            bean.setFlags(false);
            lists.add(i + 1, bean);
            lists.remove(i);
        }
        //改变样式
        adapter.clear();
        adapter.addData(lists);
    }

    /**
     * Keeps its own list, filled by addData and trimmed by remove. Callers must keep it in step
     * with lists. Delete taps are reported through onClickLinsener with the row's adapter
     * position.
     */
    class ReserveAdapter extends RecyclerView.Adapter<ReserveAdapter.ReserveHolder> {
        private Context context;
        private List<PassengerBean> list;
        private OnClickLisener onClickLinsener;
        public void setOnClickLinsener(OnClickLisener onClickLinsener) {
            this.onClickLinsener = onClickLinsener;
        }
        public ReserveAdapter(Context context) {
            this.context = context;
            this.list = new ArrayList<>();
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        public void addData(List<PassengerBean> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public ReserveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row is not attached here; the RecyclerView attaches
            // it later.
            return new ReserveHolder(LayoutInflater.from(context).inflate(R.layout.item_bookairtickets, null));
        }

        @Override
        public void onBindViewHolder(ReserveHolder holder, int position) {
            PassengerBean bean = list.get(position);
            holder.name.setText(bean.getName());
            holder.tvType.setText(bean.getPassengerName());
            holder.tvId.setText(bean.getIDNumber());
            holder.idType.setText(bean.getIdtype());
            // The passenger's flag decides whether the delete icon shows. noClicks sets it to
            // false before submitting.
            boolean flag = bean.isFlags();
            if (flag) {
                holder.deleteInfo.setVisibility(View.VISIBLE);
            } else {
                holder.deleteInfo.setVisibility(View.GONE);
            }
        }
        public void remove(int position) {
            list.remove(position);
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ReserveHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView tvType;
            TextView tvId;
            TextView idType;
            ImageView deleteInfo;

            public ReserveHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.name);
                tvType = (TextView) view.findViewById(R.id.tv_type);
                tvId = (TextView) view.findViewById(R.id.tv_id);
                idType = (TextView) view.findViewById(R.id.id_type);
                deleteInfo = (ImageView) view.findViewById(R.id.delete_info);
                //删除条目
                deleteInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = getAdapterPosition();
                        // A row being removed reports NO_POSITION, and such taps are ignored.
                        if (pos != RecyclerView.NO_POSITION) {
                            onClickLinsener.onClick(pos);
                        }
                    }
                });
            }
        }
    }
    //预定出票的流程
    private void reserveTrainTickets() {
        // Shows the loading dialog and the waiting text, then builds the request from the booked
        // train and every passenger in lists.
        DialogManager.showLoading(this);
        tvrunzz.setVisibility(View.VISIBLE);
        TrainParams.ListBean bean = list.get(position);
        TrainTicketsParams params = new TrainTicketsParams();
        params.set_t(getToken());
        params.setMoble(tvPhone.getText().toString());
        String date = bean.getTrain_start_date();
        String s = date.substring(0, 4);
        String y = date.substring(4, 6);
        String d = date.substring(6, 8);
        // The date is hyphenated the same way as in initViews and sent as both the start date and
        // the train date.
        params.setTrain_start_date(s + "-" + y + "-" + d);
        params.setFrom_station_name(bean.getFrom_station_name());
        params.setTo_station_name(bean.getTo_station_name());
        params.setFrom_station_code(bean.getFrom_station_code());
        params.setTo_station_code(bean.getTo_station_code());
        params.setCheci(bean.getTrain_code());
        params.setTrain_date(s + "-" + y + "-" + d);
        params.setStart_time(list.get(position).getStart_time());
        params.setArrive_time(list.get(position).getArrive_time());
        params.setRun_time_minute(list.get(position).getRun_time_minute());
        params.setArrive_days(list.get(position).getArrive_days());
        params.setAccess_byidcard(list.get(position).getAccess_byidcard());
        params.setRun_time(list.get(position).getRun_time());
        params.setTrain_no(list.get(position).getTrain_no());
        // The total is sent multiplied by 100 as a float string, so 37.5 becomes "3750.0".
        params.setAllprice(allprice*100+"");
        ArrayList<TreeMap<String,Object>> passengers = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            PassengerBean bean1 = lists.get(i);
            TreeMap<String,Object> map = new TreeMap<>();
            // Passenger ids are 1-based and follow list order.
            map.put("passengerid",(i+1)+"");
            map.put("passengersename",bean1.getName());
            map.put("piaotype",bean1.getPassengerType());
            map.put("piaotypename",bean1.getPassengerName());
            map.put("passporttypeseid",bean1.getIdtypenum());
            map.put("passporttypeseidname",bean1.getIdtype());
            map.put("passportseno",bean1.getIDNumber());
            // Parses the whole unit price, then scales to cents. A price of 12.5 is sent as
            // "1250.0".
            map.put("price",(Float.parseFloat(price) *100)+"");
            // The seat code is derived from the seat name through getZWCode; the name itself is
            // also sent.
            map.put("zwcode",getZWCode(name));
            map.put("zwname",name);
            passengers.add(map);
        }
        params.setPassengers(passengers);

        RookieHttpUtils.executePut(this, "train/submit", params, new IHttpDoneListener() {
            @Override
            public<W> void requestSuccess(W w, String subUrl) {
                // Dismisses the loading dialog once the order id is back. The status text stays
                // visible while polling.
                DialogManager.dimissDialog();
                final TrainTicketsParams result = (TrainTicketsParams) w;
                TrainTicketsParams.ResultBean resultBean = result.getResult();
                final String orderid = resultBean.getOrderid();
                // Each successful submit resets the tick count and replaces the timer field, so
                // onDestroy cancels the latest timer.
                count = 0;
                timer = new Timer();
                // With a delay of 0, the first poll happens at once.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread, so view changes go through runOnUiThread.
                        // Ticks 1 to 35 each post a poll, including 12 and 24. Tick 36 cancels the
                        // timer and does not poll.
                        count++;
                        if(count==12) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvrunzz.setText("正在排队请您耐心等候...");
                                }
                            });
                        }
                        if(count==24) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvrunzz.setText("正在处理中请您耐心等候...");
                                }
                            });
                        }
                        if(count == 36) {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvYD.setClickable(true);
                                    tvYD.setBackgroundColor(Color.parseColor("#fda249"));
                                    tvrunzz.setText("预定失败！");
                                    showToast("请求失败!");
                                }
                            });
                        }else {
                            // The message carries the order id in obj and uses arg1 == 1 as its
                            // marker for the handler.
                            Message msg = handler.obtainMessage();
                            msg.arg1 = 1;
                            msg.obj = orderid;
                            handler.sendMessage(msg);
                        }

                    }
                }, 0, 5 * 1000);
            }
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Unlocks the passenger button, phone field and book button so the user can retry.
                DialogManager.dimissDialog();
                addperson.setClickable(true);
                tvPhone.setFocusableInTouchMode(true);
                tvYD.setClickable(true);
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });
    }

    /**
     * Created in a field initializer while the activity is built on the main thread, so
     * handleMessage, and through it bookingStatus, run on the main thread. Only messages with arg1
     * == 1 are acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                bookingStatus((String) msg.obj);
            }
        }
    };

    private void bookingStatus(String orderid) {
        final TicketStateParams stateParams = new TicketStateParams();
        stateParams.set_t(getToken());
        stateParams.setOrderid(orderid);
        // Each tick sends its own request, and replies are handled as they arrive.
        RookieHttpUtils.executePut(this, "train/info", stateParams, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(final W w, String subUrl) {

                TicketStateParams result = (TicketStateParams) w;
                // Status "2" means booked. The timer is cancelled before the detail screen opens
                // and this screen closes.
                if (result.getInfo().getStatus().equals("2")) {
                    DialogManager.dimissDialog();
                    showToast("预定成功!");
                    tvrunzz.setText("预定成功");
                    timer.cancel();
                    //傳遞一些數據
                    Intent intent = new Intent(ReserveActivity.this, TrainOrderDetailActivity.class);
                    intent.putExtra("style",result.getInfo().getStatus());
                    intent.putExtra("name","yuding");
                    intent.putExtra("Order_id",result.getInfo().getOrder_id());
                    intent.putExtra("fromCity",result.getInfo().getFrom_station_name());
                    intent.putExtra("toCity",result.getInfo().getTo_station_name());
                    intent.putExtra("fromTime",result.getInfo().getStart_time());
                    intent.putExtra("orderid",result.getInfo().getOrderid());
                    intent.putExtra("toTime",result.getInfo().getArrive_time());
                    intent.putExtra("train_no",result.getInfo().getCheci());
                    intent.putExtra("time",result.getInfo().getRun_time());
                    intent.putExtra("date",result.getInfo().getTrain_start_date());
                    intent.putExtra("ordernumber",result.getInfo().getOrdernumber());
                    Bundle bundle = new Bundle();
                    // The whole info object is also passed as a Serializable extra, so the cast
                    // needs its runtime type to implement Serializable.
                    bundle.putSerializable("info", (Serializable) result.getInfo());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finishCurrentActivity();
                } else if (result.getInfo().getStatus().equals("0")) {
                    // Status "0" only updates the text. Polling continues until a final status or
                    // tick 36.
                    tvrunzz.setText("正在处理请稍等...");
                } else if (result.getInfo().getStatus().equals("1")) {
                    // Status "1" stops polling, restores the book button's color and clickability,
                    // and shows the server message. Any other status is ignored.
                    tvYD.setClickable(true);
                    tvYD.setBackgroundColor(Color.parseColor("#fda249"));
                    tvrunzz.setText(result.getInfo().getMsg());
                    timer.cancel();
                    showToast(result.getInfo().getMsg());
                }

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // A failed poll only shows a toast. The timer keeps running, so the next tick
                // tries again.
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });
    }

    /**
     * 校验乘客和手机号，校验不通过时返回true
     */
    private boolean verifyPhone() {
        // Checks run in order: passengers, then an empty phone, then the phone format. Only the
        // first failure is reported.
        boolean z = true;
        if (lists.size() == 0) {
            showToast("请添加乘客");
        } else if (tvPhone.getText().toString().equalsIgnoreCase("")) {
            showToast("请输入手机号");
        } else if (!ValidateUtils.isMobileNO(tvPhone.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
        } else {
            z = false;
        }
        return z;
    }
    /**
     * 判断座位类型
     */
    private String getZWCode(String code) {
        // Maps the seat name to the code sent with each passenger. Any name not listed returns "",
        // the same as "无座".
        String newcode = "";
        if (code.equals("二等座")) {
            newcode = "O";
        } else if (code.equals("一等座")) {
            newcode = "M";
        } else if (code.equals("软卧")) {
            newcode = "4";
        } else if (code.equals("无座")) {
            newcode = "";
        } else if (code.equals("硬座")) {
            newcode = "1";
        } else if (code.equals("硬卧")) {
            newcode = "3";
        } else if (code.equals("高级软卧")) {
            newcode = "6";
        } else if (code.equals("软座")) {
            newcode = "2";
        }
        return newcode;
    }

}
