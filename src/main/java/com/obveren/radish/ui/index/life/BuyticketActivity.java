/*
 * Search screen for plane tickets (style "feiji") or train tickets: the user picks a departure, a
 * destination and a date, and a query fills the EasyRecylerView with results. City choices arrive
 * either as activity results from LiftCityIndexActivity (request codes 1 and 2) or as
 * TicketSeachMsgBean events through EventBus, and the date comes back from SelectDataActivity
 * (request code 3). The code and name fields must stay in step with the texts in edCFD and edMBD,
 * because the queries read the codes while judgeNull and the swap button read the texts. Each
 * search saves the route for its mode, so initViews can preload it next time.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomApplication;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.TicketSeachMsgBean;
import com.obveren.radish.entity.params.QueryFlightParams;
import com.obveren.radish.entity.params.TrainParams;
import com.obveren.radish.oninterface.OnClickLisener;
import com.obveren.radish.utils.TimesUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.asynchttplibs.ssl.HttpDoneListener;
import me.pingwei.rookielib.manager.DialogManager;

import org.json.JSONObject;

/**
 * 机票或者火车
 */
public class BuyticketActivity extends CustomBaseActivity {


    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ed_CFD)
    TextView edCFD;
    @BindView(R.id.ed_MBD)
    TextView edMBD;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.button2)
    TextView button2;
    @BindView(R.id.EasyRecylerView)
    EasyRecylerView mEasyRecylerView;
    @BindView(R.id.ll_RQXZ)
    LinearLayout llRQXZ;


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Holds an airport code in plane mode and a station code in train mode; it stays null until a
     * route is restored or chosen.
     */
    private String airport_code1;//出发地机场或者火车站code
    private String airport_code2;//目的机场或者火车站code
    /**
     * Taken from the "type" extra. "feiji" selects plane mode; any other value takes the train
     * paths in initViews and in the search button, while onActivityResult acts only on "feiji" or
     * "huoche".
     */
    private String style;//判断进入机票还是火车票的情景
    private String title;//标题
    private String date;//日期
    /**
     * Scratch slot used only by the swap button, first to exchange the codes and then the names.
     */
    private String code;//记录
    private String city_name1;//出发地名称
    private String city_name2;//目的地名称
    private FlightAdapter flightAdapter;//机票适配器
    /**
     * Flips on every successful swap. Both swap branches exchange the same fields, so this only
     * tracks whether the route is currently reversed.
     */
    private boolean flag = true;//判断当前是否未互换
    private TrainAdapter trainAdapter;//火车票适配器

    @Override
    protected int setLayoutId() {
        return R.layout.activity_buyticket;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // The "type" extra sets the mode for the whole screen and is not read again afterwards.
        style = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so onEvent only updates a screen that
        // still exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        //直接设置默认值
        if (style.equals("feiji")) {
            String remember_recent_plane_name_1 = Remember.getString("remember_recent_plane_name_1", "");
            String remember_recent_plane_name_2 = Remember.getString("remember_recent_plane_name_2", "");
            String remember_recent_plane_code_1 = Remember.getString("remember_recent_plane_code_1", "");
            String remember_recent_plane_code_2 = Remember.getString("remember_recent_plane_code_2", "");
            // The saved route is used only if all four values are non-empty; a partial save falls
            // back to the placeholders and leaves both codes unset.
            if (!remember_recent_plane_name_1.equals("") && !remember_recent_plane_name_2.equals("") && !remember_recent_plane_code_1.equals("") && !remember_recent_plane_code_2.equals("")) {

                city_name1 = remember_recent_plane_name_1;
                city_name2 = remember_recent_plane_name_2;
                airport_code1 = remember_recent_plane_code_1;
                airport_code2 = remember_recent_plane_code_2;


            } else {
                // This placeholder text is the marker that judgeNull and the swap handler compare
                // against, so it must match those comparisons exactly.
                city_name1 = "请选择城市";
                city_name2 = "请选择城市";
            }


        } else {
            // Train routes use their own keys, so each mode remembers its own last route.
            String remember_recent_train_name_1 = Remember.getString("remember_recent_train_name_1", "");
            String remember_recent_train_name_2 = Remember.getString("remember_recent_train_name_2", "");
            String remember_recent_train_code_1 = Remember.getString("remember_recent_train_code_1", "");
            String remember_recent_train_code_2 = Remember.getString("remember_recent_train_code_2", "");
            if (!remember_recent_train_name_1.equals("") && !remember_recent_train_name_2.equals("") && !remember_recent_train_code_1.equals("") && !remember_recent_train_code_2.equals("")) {
                city_name1 = remember_recent_train_name_1;
                city_name2 = remember_recent_train_name_2;
                airport_code1 = remember_recent_train_code_1;
                airport_code2 = remember_recent_train_code_2;
            } else {
                city_name1 = "请选择城市";
                city_name2 = "请选择城市";
            }


        }
        edCFD.setText(city_name1);
        edMBD.setText(city_name2);

        //系统日历
        tvTime.setText(TimesUtils.getCurrentTime());

        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Codes, names and the shown text are swapped together, so airport_code1 and
                // city_name1 always follow the text in edCFD.
                if (flag) {
                    //进行互换
                    if (edCFD.getText().toString().equals("请选择城市")) {
                        showToast("请选择出发地");
                    } else if (edMBD.getText().toString().equals("请选择城市")) {
                        showToast("请选择目的地");
                    } else {
                        flag = false;
                        edCFD.setText(city_name2);
                        edMBD.setText(city_name1);
                        // Codes pass through code first, then code is reused for the names; with
                        // codes A/B and names X/Y, the result is codes B/A and names Y/X.
                        code = airport_code1;
                        airport_code1 = airport_code2;
                        airport_code2 = code;
                        code = city_name1;
                        city_name1 = city_name2;
                        city_name2 = code;
                    }
                } else {
                    //进行互换
                    if (edCFD.getText().toString().equals("请选择城市")) {
                        showToast("请选择出发地");
                    } else if (edMBD.getText().toString().equals("请选择城市")) {
                        showToast("请选择目的地");
                    } else {
                        flag = true;
                        edCFD.setText(city_name2);
                        edMBD.setText(city_name1);
                        // The same exchange, written in the other order; the end state equals that
                        // of the first branch.
                        code = airport_code2;
                        airport_code2 = airport_code1;
                        airport_code1 = code;
                        code = city_name1;
                        city_name1 = city_name2;
                        city_name2 = code;
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //EventBus
    @Subscribe
    public void onEvent(TicketSeachMsgBean bean) {
        String order = bean.getOrder();
        String cityname = bean.getCityname();
        String citycode = bean.getCitycode();
        if (order.equals("1")) {
            airport_code1 = citycode;//机场code
            city_name1 = cityname;//城市名字
            edCFD.setText(cityname);
        } else {
            city_name2 = cityname;//城市名字
            airport_code2 = citycode;//机场code
            edMBD.setText(cityname);
        }
    }

    /**
     * 火车查询
     */
    private void queryFlight(Object tp, String url) {
        if (judgeNull()) return;
        Remember.putString("remember_recent_train_code_1", airport_code1);
        Remember.putString("remember_recent_train_code_2", airport_code2);
        Remember.putString("remember_recent_train_name_1", city_name1);
        Remember.putString("remember_recent_train_name_2", city_name2);
        DialogManager.showLoading(this);
        RookieHttpUtils.executePut(this, url, tp, new IHttpDoneListener() {


            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                TrainParams bean = ((TrainParams) w);
                final List<TrainParams.ListBean> list = bean.getList();
                trainAdapter = new TrainAdapter(list);
                mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                mEasyRecylerView.setAdapter(trainAdapter);
                trainAdapter.setOnClickLisener(new OnClickLisener() {
                    @Override
                    public void onClick(int position) {
                        Intent intents = new Intent(BuyticketActivity.this, TrainOrderActivity.class);
                        Bundle bundle;
                        bundle = new Bundle();
                        // The captured list is the same object the adapter displays, so the tapped
                        // position indexes the same rows.
                        bundle.putSerializable("list", (Serializable) list);
                        intents.putExtra("position", position);
                        intents.putExtras(bundle);
                        startActivity(intents);
                    }
                });

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // Shown as status, then message, joined by a colon.
                showToast(statusCode + ":" + failedMessage);
            }
        });

    }


    /**
     * 飞机查询
     */
    private void queryFlight() {
        if (judgeNull()) return;
        Remember.putString("remember_recent_plane_code_1", airport_code1);
        Remember.putString("remember_recent_plane_code_2", airport_code2);
        Remember.putString("remember_recent_plane_name_1", city_name1);
        Remember.putString("remember_recent_plane_name_2", city_name2);
        DialogManager.showLoading(this);
        QueryFlightParams params = new QueryFlightParams();
        params.set_t(getToken());
        params.setFromCity(airport_code1);
        params.setToCity(airport_code2);
        params.setFlightDate(tvTime.getText().toString());

        RookieHttpUtils.executesPuts(this,"airport/policy",params,new HttpDoneListener() {
            @Override
            public void requestSuccess(String subUrl) {
                try {
                    // Dismissed first inside the try, so the loading dialog closes even when the
                    // parsing below throws.
                    DialogManager.dimissDialog();
                    JSONObject jsonObject = new JSONObject(subUrl);
                    // The response string is parsed as JSON and re-serialized before Gson maps it,
                    // so malformed text fails at JSONObject and ends up in the catch.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    QueryFlightParams flightParams = gson.fromJson(jsonObject.toString(), QueryFlightParams.class);
                    CustomApplication customApplication = (CustomApplication) getApplicationContext();
                    // The parsed result is kept on the application object; the order screen opened
                    // below receives only the position in its intent.
                    customApplication.setParams(flightParams);

                    final List<QueryFlightParams.ListBean> list = flightParams.getData().getList();
                    // A missing list with flag "1" is reported with the server's message instead
                    // of building an adapter.
                    if (list==null&&flightParams.getFlag().equals("1")){
                        showToast(flightParams.getMsg());
                    }else {
                        flightAdapter = new FlightAdapter(BuyticketActivity.this, list);
                        mEasyRecylerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        mEasyRecylerView.setAdapter(flightAdapter);
                        flightAdapter.setOnclicklisener(new OnClickLisener() {
                            @Override
                            public void onClick(int position) {
                                //跳转到确定订单页面
                                Intent intent = new Intent(BuyticketActivity.this, AircraftOrderActivity.class);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception here, such as a parse failure or a missing data object, is
                    // shown as this single no-flights message.
                    showToast("暂无当天航班信息");
                }


            }

            @Override
            public void requestFailed(int statusCode, String failedMessage) {
                DialogManager.dimissDialog();
                // Shown as the message followed by the status code in parentheses.
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });


    }

    /**
     * 查询是否为空
     */
    private boolean judgeNull() {
        if (edCFD.getText().toString().equals("请选择城市")) {
            showToast("请选择出发地");
            return true;
        } else if (edMBD.getText().toString().equals("请选择城市")) {
            showToast("请选择目的地");
            return true;
        } else if (tvTime.getText().equals("")) {
            showToast("出发时间不能为空");
            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no data leaves everything unchanged. Request codes match onClick:
        // 1 for departure, 2 for destination, 3 for the date.
        if (data != null) {
            if (style.equals("feiji")) {
                if (requestCode == 1) {

                    // Plane results use the airport_code extras. Name and code are stored even
                    // when the code is null, but the text only changes when a code came back.
                    airport_code1 = data.getStringExtra("airport_code1");
                    city_name1 = data.getStringExtra("city_name1");
                    if (airport_code1 != null) {
                        edCFD.setText(city_name1);
                    }
                } else if (requestCode == 2) {
                    airport_code2 = data.getStringExtra("airport_code2");
                    city_name2 = data.getStringExtra("city_name2");
                    if (airport_code2 != null) {
                        edMBD.setText(city_name2);
                    }
                } else if (requestCode == 3) {

                    date = data.getStringExtra("date");
                    // Month and day are zero-padded by value: parts "3" and "5" become "03" and
                    // "05", and "07" parses to 7 and comes back as "07". The first part is kept as
                    // given.
                    String[] split = date.split("-");
                    String mouth;
                    if (Integer.parseInt(split[1]) < 10) {
                        mouth = "0" + Integer.parseInt(split[1]);
                    } else {
                        mouth = Integer.parseInt(split[1]) + "";
                    }
                    String day = "";
                    if (Integer.parseInt(split[2]) < 10) {
                        day = "0" + Integer.parseInt(split[2]);
                    } else {
                        day = Integer.parseInt(split[2]) + "";
                    }
                    date = split[0] + "-" + mouth + "-" + day;

                    if (date != null) {
                        tvTime.setText(date);
                    }

                }
            } else if (style.equals("huoche")) {
                if (requestCode == 1) {

                    // Train results carry city_code extras instead of airport_code extras;
                    // otherwise the handling mirrors the plane branch.
                    airport_code1 = data.getStringExtra("city_code1");
                    city_name1 = data.getStringExtra("city_name1");
                    if (airport_code1 != null) {
                        edCFD.setText(city_name1);
                    }
                } else if (requestCode == 2) {
                    airport_code2 = data.getStringExtra("city_code2");
                    city_name2 = data.getStringExtra("city_name2");
                    if (airport_code2 != null) {
                        edMBD.setText(city_name2);
                    }
                } else if (requestCode == 3) {
                    date = data.getStringExtra("date");
                    String[] split = date.split("-");
                    String mouth;
                    if (Integer.parseInt(split[1]) < 10) {
                        mouth = "0" + Integer.parseInt(split[1]);
                    } else {
                        mouth = Integer.parseInt(split[1]) + "";
                    }
                    String day = "";
                    if (Integer.parseInt(split[2]) < 10) {
                        day = "0" + Integer.parseInt(split[2]);
                    } else {
                        day = Integer.parseInt(split[2]) + "";
                    }
                    date = split[0] + "-" + mouth + "-" + day;
                    if (date != null) {
                        tvTime.setText(date);
                    }
                }
            }
        }
    }

    /**
     * Opens the city picker for the departure (order "1", request code 1) or the destination
     * (order "2", request code 2), or the date picker (request code 3), passing the mode as
     * "type". The results come back through onActivityResult.
     */
    @OnClick({R.id.ed_CFD, R.id.ed_MBD, R.id.ll_RQXZ})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ed_CFD:
                Intent intentss = new Intent(this, LiftCityIndexActivity.class);
                intentss.putExtra("order", "1");
                intentss.putExtra("type", style);
                startActivityForResult(intentss, 1);
                break;
            case R.id.ed_MBD:
                Intent intent1 = new Intent(this, LiftCityIndexActivity.class);
                intent1.putExtra("order", "2");
                intent1.putExtra("type", style + "");
                startActivityForResult(intent1, 2);
                break;
            case R.id.ll_RQXZ:
                //选择日历
                Intent intents = new Intent(BuyticketActivity.this, SelectDataActivity.class);
                intents.putExtra("type", style + "");
                startActivityForResult(intents, 3);
                break;
        }
    }

    /**
     * 查询
     *
     */
    @OnClick(R.id.button2)
    public void onClick() {
        if (style.equals("feiji")) {
            if (flightAdapter != null) {
                // Clearing happens before judgeNull runs, so a blocked search still empties the
                // previous results.
                flightAdapter.clear();
            }
            queryFlight();
        } else {
            if (trainAdapter != null) {
                trainAdapter.clear();
            }
            TrainParams trainParams = new TrainParams();
            trainParams.set_t(getToken());
            trainParams.setFrom_station(airport_code1);
            trainParams.setTo_station(airport_code2);
            trainParams.setTrain_date(tvTime.getText().toString());
            queryFlight(trainParams, "train/available");
        }
    }


    /**
     * 火车票
     */
    class TrainAdapter extends RecyclerView.Adapter<TrainAdapter.TrainHolder> {
        private List<TrainParams.ListBean> list;
        private OnClickLisener onClickLisener;

        public void setOnClickLisener(OnClickLisener onClickLisener) {
            this.onClickLisener = onClickLisener;
        }

        public TrainAdapter(List<TrainParams.ListBean> bean) {
            this.list = bean;
        }

        /**
         * 清空数据
         */
        public void clear() {
            // Empties the list given to the constructor, which is the same object the activity's
            // click listener captured.
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public TrainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TrainHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train, parent, false));
        }

        @Override
        public void onBindViewHolder(TrainHolder holder, int position) {
            // Both price fields are blanked first because holders are recycled; otherwise a row
            // without a usable price would show a previous row's amount.
            TrainParams.ListBean bean = list.get(position);
            holder.fromTime.setText(bean.getStart_time());
            holder.toTime.setText(bean.getArrive_time());
            holder.fromCity.setText(bean.getFrom_station_name());
            holder.moneyInt.setText("");
            holder.moneyDouble.setText("");

            // Hard seat wins whenever its count is not "--". If its price is empty, the price
            // stays blank and second class is not tried.
            if (!bean.getYz_num().equals("--")) {//硬座
                if (!bean.getYz_price().equals("")) {
                    double v = Double.parseDouble(bean.getYz_price());
                    // Locale.US makes the decimal separator a dot, so the split below works. With
                    // "#.00", 45.5 gives "45.50", shown as "45" and ".50"; 0.5 gives ".50", whose
                    // empty integer part is shown as "0".
                    DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String format = df.format(v);
                    String total = "";
                    String xiaoshu = "";
                    if (format.contains(".")) {
                        String[] result = format.split("\\.");
                        if (result[0].equals("") || result[0] == null) {
                            total = "0";
                        } else {
                            total = result[0];
                        }
                        xiaoshu = result[1];
                    }

                    holder.moneyInt.setText(total);
                    holder.moneyDouble.setText("." + xiaoshu);
                }


            } else if (!bean.getEdz_num().equals("--") && !bean.getEdz_price().equals("")) {
                //二等座

                double v = Double.parseDouble(bean.getEdz_price());
                // Second class is used only when hard seat shows "--" and second class has both a
                // count and a price; the formatting matches the hard-seat case.
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String format = df.format(v);
                String total = "";
                String xiaoshu = "";

                if (format.contains(".")) {
                    String[] result = format.split("\\.");
                    if (result[0].equals("") || result[0] == null) {
                        total = "0";
                    } else {
                        total = result[0];
                    }
                    xiaoshu = result[1];
                }

                holder.moneyInt.setText(total);
                holder.moneyDouble.setText("." + xiaoshu);
            }
            holder.toCity.setText(bean.getTo_station_name());
            holder.tvflight.setText(bean.getTrain_code());

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class TrainHolder extends RecyclerView.ViewHolder {
            //价钱
            TextView moneyInt;
            TextView moneyDouble;
            //出发时间
            TextView fromTime;
            TextView xiaoshu;
            //到达时间
            TextView toTime;
            //出发地点
            TextView fromCity;
            TextView tvprice;
            TextView trainName;
            //到达城市
            TextView toCity;
            //哪个班次
            TextView tvflight;
            RelativeLayout rlItem;

            public TrainHolder(View v) {
                super(v);
                moneyInt = (TextView) v.findViewById(R.id.tv_pay_money);
                moneyDouble = (TextView) v.findViewById(R.id.tv_pay_money_double);
                fromTime = (TextView) v.findViewById(R.id.fromTime);
                xiaoshu = (TextView) itemView.findViewById(R.id.xiaoshu);
                toTime = (TextView) v.findViewById(R.id.toTime);
                fromCity = (TextView) v.findViewById(R.id.fromCity);
                toCity = (TextView) v.findViewById(R.id.toCity);
                tvflight = (TextView) v.findViewById(R.id.tvflight);
                rlItem = (RelativeLayout) v.findViewById(R.id.rl_item);
                //点击事件
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps report getAdapterPosition to the listener the activity sets, which
                        // must be set before the first tap.
                        onClickLisener.onClick(getAdapterPosition());
                    }
                });

            }
        }
    }


}
