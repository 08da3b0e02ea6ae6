/*
 * Drives the order form for one cabin of one flight. Two intent indexes pick the flight and the
 * cabin from the flight query result held by the application, and the header, times and duration
 * are filled from that entry. Passengers arrive as EventBus events from the passenger picker and
 * are appended to a list that the RecyclerView adapter shares. Each add, delete or insurance
 * toggle adjusts the running float total allprice, which is then shown split into an integer part
 * and a decimal part. Booking first validates the passengers and the phone, then PUTs a price
 * check, and only when that succeeds PUTs the order built from the same list, total and insurance
 * flag before opening the order details screen.
 */
package com.obveren.radish.ui.index.life;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomApplication;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.PassengerBean;
import com.obveren.radish.entity.eventbus.MsgBean;
import com.obveren.radish.entity.params.JiPiaoYZparams;
import com.obveren.radish.entity.params.QueryFlightParams;
import com.obveren.radish.entity.params.TicketsParams;
import com.obveren.radish.oninterface.OnClickLisener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.asynchttplibs.ssl.HttpDoneListener;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.ValidateUtils;

/*
 * 预订页面
 * */
public class BookAirTicketsActivity extends CustomBaseActivity {
    @BindView(R.id.mLinearLayout)
    EasyRecylerView mLinearLayout;
    @BindView(R.id.addperson)
    TextView addperson;
    @BindView(R.id.tv_pay_money)
    TextView moneyInt;
    @BindView(R.id.tv_pay_money_double)
    TextView moneyDouble;
    @BindView(R.id.tv_allprice)
    TextView tvAllprice;
    @BindView(R.id.tv_price_SJF)
    TextView tvPriceSJF;
    @BindView(R.id.tv_YIW_price)
    TextView YIWPrice;
    @BindView(R.id.Choice_YIW)
    CheckBox ChoiceYIW;
    @BindView(R.id.Unit_Price_YIW)
    TextView UnitPriceYIW;
    @BindView(R.id.tv_price_YAWX)
    TextView tvPriceYAWX;
    @BindView(R.id.tv_price_RYF)
    TextView tvPriceRYF;
    @BindView(R.id.tv_price_YWX)
    TextView tvPriceYWX;
    @BindView(R.id.iv_More)
    ImageView ivMore;
    @BindView(R.id.window)
    LinearLayout window;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.iv_pop)
    ImageView ivpop;
    @BindView(R.id.tv_phone)
    EditText tvPhone;

    /**
     * Created by YZprice() before its request; the callbacks of reservePlaneTicket() reuse it, so
     * the order call depends on the price check having run first.
     */
    private ProgressDialog dialog;
    /**
     * Flight query result taken from the application in initViews(); every price, fee and flight
     * field here reads entry position of its list and entry position2 of that flight's cabinInfos.
     */
    private QueryFlightParams params;
    @BindView(R.id.fromCity)
    TextView fromCity;
    @BindView(R.id.fromTime)
    TextView fromTime;
    @BindView(R.id.toCity)
    TextView toCity;
    @BindView(R.id.toTime)
    TextView toTime;
    @BindView(R.id.tvflight)
    TextView tvflight;
    @BindView(R.id.region)
    TextView region;
    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.tv_person_jj)
    TextView tv_person_jj;
    @BindView(R.id.tv_price_jj)
    TextView tv_price_jj;

    @BindView(R.id.tv_person_ry)
    TextView tv_person_ry;
    @BindView(R.id.tv_price_ry)
    TextView tv_price_ry;

    @BindView(R.id.tv_person_pj)
    TextView tv_person_pj;
    @BindView(R.id.tv_price_pj)
    TextView tv_price_pj;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_person_yanw)
    TextView tv_person_yanw;
    @BindView(R.id.tv_price_yanw)
    TextView tv_price_yanw;
    @BindView(R.id.tv_person_yiw)
    TextView tv_person_yiw;
    @BindView(R.id.ll_pop)
    LinearLayout llpop;
    private int height;
    /**
     * The same list instance is handed to the adapter, so additions and removals here are what the
     * RecyclerView shows once it is notified.
     */
    private List<PassengerBean> list = new ArrayList<>();
    private BookAirTicketsAdapter adapter;
    /**
     * Passenger count for the insurance line; refreshed from list.size() on each add, on each
     * checkbox toggle, and on a delete while insurance is on.
     */
    int YIW = 0;
    /**
     * True while the insurance box is ticked, including when it was ticked with no passengers; it
     * decides whether adds and deletes also move the total by 20 per passenger, and whether each
     * order passenger carries extInfo.
     */
    private boolean isChieckYI = false;
    /**
     * Index of the chosen flight in the query result's list, taken from extra position1 (0 when
     * the extra is absent).
     */
    private int position;
    /**
     * Index of the chosen cabin in that flight's cabinInfos, taken from extra position2 (0 when
     * the extra is absent).
     */
    private int position2;
    /**
     * Running order total as a float, updated step by step rather than recomputed from list; it is
     * set to exactly 0 when the last passenger is deleted, and it is sent as totalAmount when
     * ordering.
     */
    private float allprice = 0;
    private int pn = 1;
    private String fuelPrice;
    /**
     * Values delivered alongside the passengers in each MsgBean; on delete, the entry at the same
     * index as in list is removed, and the rest are passed back to the picker when more passengers
     * are added.
     */
    private List<Integer> positionlist = new ArrayList<>();
    /**
     * True while the fee breakdown window is hidden; iv_More, ll_item and iv_pop flip it together
     * with the window's visibility.
     */
    private boolean flag = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bookairtickets;
    }

    @Override
    public void initVariables() {
        // Paired with the unregister call in onDestroy(); onEvent() receives the picker's
        // passengers while this activity is registered.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        position = intent.getIntExtra("position1", 0);
        position2 = intent.getIntExtra("position2", 0);

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("填写订单");
        getToolbar().setNavigationIcon(R.mipmap.btn_return_head);
        // Prefills the contact phone with the saved user_phone value; an empty saved value leaves
        // the field as the layout set it.
        String phone = Remember.getString("user_phone", "");
        if (phone != null && !phone.equals("")) {
            tvPhone.setText(phone);
        }
        // getParams_2() lives on the application object, so the cast throws ClassCastException
        // unless the application is a CustomApplication.
        CustomApplication app = (CustomApplication) getApplicationContext();
        tvPriceYAWX.setVisibility(View.GONE);
        tv_person_yanw.setVisibility(View.GONE);
        tv_price_yanw.setVisibility(View.GONE);
        ivpop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.setVisibility(View.GONE);
                ivMore.setImageResource(R.mipmap.down);
                flag = true;
            }
        });
        // An empty listener still makes llpop clickable, so taps on it are consumed here instead
        // of reaching the views behind the window.
        llpop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        params = app.getParams_2();
        // Throws IndexOutOfBoundsException if position, or position2 on the next lines, falls
        // outside the stored lists.
        QueryFlightParams.ListBean listBean = params.getData().getList().get(position);
        fromTime.setText(getTime(listBean.getTakeoffTime()));
        toTime.setText(getTime(listBean.getLandingTime()));
        fromCity.setText(listBean.getTakeoffPortName());
        toCity.setText(listBean.getLandingPortName());
        tvflight.setText(listBean.getAirlineName() + listBean.getFlightNum() + " ");
        region.setText(params.getData().getList().get(position).getCabinInfos().get(position2).getCabinGrade());
        // The duration text comes only from the hour and minute digits of the two time strings;
        // see calculationTime().
        time.setText(calculationTime(listBean.getTakeoffTime(), listBean.getLandingTime()));
        ChoiceYIW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking adds 20 × list.size() to the total and unticking subtracts the same
                // amount. With 3 passengers and a total of 1500, a tick gives 1560 and an untick
                // returns the total to 1500.
                if (isChecked) {
                    YIW = list.size();
                    // With no passengers nothing is added, but the flag is still set, so
                    // passengers added later are each charged 20 in onEvent().
                    if (YIW == 0) {
                        showToast("请添加乘客");
                        isChieckYI = true;
                    } else {
                        //当前金额+20*乘客数量
                        allprice = allprice + YIW * 20;
                        tv_person_yiw.setText("×" + YIW + "人");
                        // Going through the float's string keeps the printed decimal: 0.1f becomes
                        // 0.1, not the 0.10000000149011612 that direct widening gives.
                        double all = Double.parseDouble(allprice + "");
                        // Pattern #.00 always prints two decimals, and the US symbols force a dot,
                        // so the split finds the separator. For example, 1560.5 formats as 1560.50
                        // and is shown as 1560 and .50.
                        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                        String temp = df.format(all);
                        String str = "";
                        String str2 = "";
                        if (temp.contains(".")) {
                            String[] s = temp.split("\\.");
                            // Values below 1 format with nothing before the dot (0 gives .00), so
                            // an empty integer part is shown as 0.
                            if (s[0].equals("") || s[0] == null) {
                                str = "0";
                            } else {
                                str = s[0];
                            }
                            str2 = s[1];
                        }
                        moneyInt.setText(str);
                        moneyDouble.setText("." + str2);
                        // Shows the per-person charge and the passenger count, e.g. 20*3.
                        YIWPrice.setText("20" + "*" + list.size());
                        isChieckYI = true;
                    }

                } else {
                    // Unticking always shows ×0人; the subtraction is skipped for an empty list,
                    // matching the tick path, which added nothing in that case.
                    tv_person_yiw.setText("×0人");
                    YIW = list.size();
                    if (YIW > 0) {
                        //当前金额-20*乘客数量
                        allprice = allprice - YIW * 20;
                    }
                    double all = Double.parseDouble(allprice + "");
                    DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String temp = df.format(all);
                    String str = "";
                    String str2 = "";
                    if (temp.contains(".")) {
                        String[] s = temp.split("\\.");
                        if (s[0].equals("") || s[0] == null) {
                            str = "0";
                        } else {
                            str = s[0];
                        }
                        str2 = s[1];
                    }
                    moneyInt.setText(str);
                    moneyDouble.setText("." + str2);
                    isChieckYI = false;
                }
            }
        });

    }

    /**
     * Runs on the main thread for each MsgBean. New passengers are appended after those already
     * listed, so a passenger delivered twice is listed and charged twice.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MsgBean set_msg) {
        List<PassengerBean> msg = set_msg.getList();
        List<Integer> position = set_msg.getPosition();
        positionlist.addAll(position);
        list.addAll(msg);
        YIW = list.size();
        // The fare line's passenger count is refreshed from the combined list, not only from the
        // new arrivals.
        tv_person_jj.setText("×" + YIW + "人");
        // Only the last passenger's type decides fuelPrice. The total below uses each new
        // passenger's own airport and fuel fees.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPassengerType().equals("ADULT")) {
                fuelPrice = params.getData().getList().get(this.position).getAdultFuelPrice();
            } else if (list.get(i).getPassengerType().equals("CHILD")) {
                fuelPrice = params.getData().getList().get(this.position).getChildFuelPrice();
            } else if (list.get(i).getPassengerType().equals("BABY")) {
                fuelPrice = params.getData().getList().get(this.position).getBabyFuelPrice();
            }

        }

        // Each new passenger adds cabin price plus the airport and fuel fees of their type, as the
        // order sends them. For example, with price 500, adult airport 50, fuel 0, 2 new adults and
        // a previous total of 100, the result is 1200.
        float finallyPrice = allprice;
        // The cabin price string is parsed on every event; a non-numeric value throws
        // NumberFormatException before allprice changes.
        float price = Float.parseFloat(params.getData().getList().get(this.position).getCabinInfos().get(position2).getFinallyPrice());
        float jijianfei = 0;
        for (int i = 0; i < msg.size(); i++) {
            jijianfei = jijianfei + getFees(msg.get(i));
        }
        float singleprice = price * (msg.size());
        float sumprice = singleprice + jijianfei;
        //总的price
        allprice = sumprice + finallyPrice;
        // Insurance adds 20 per newly arrived passenger: with two passengers already listed and
        // three arriving, the total rises by 60. The leading plus signs are unary and change
        // nothing.
        if (isChieckYI) {
            if (list.size() == 1) {
                allprice = +allprice + 20;
            } else if (list.size() > 1) {
                allprice = +allprice + msg.size() * 20;
            }
            tv_person_yiw.setText("×" + YIW + "人");
        }
        double all = Double.parseDouble(allprice + "");
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String temp = df.format(all);
        String str = "";
        String str2 = "";
        if (temp.contains(".")) {
            String[] s = temp.split("\\.");
            if (s[0].equals("") || s[0] == null) {
                str = "0";
            } else {
                str = s[0];
            }
            str2 = s[1];
        }
        moneyInt.setText(str);
        moneyDouble.setText("." + str2);
        // Each event rebuilds the layout manager and the adapter over the same list and reattaches
        // the delete listener, so the listener is in place before rows are laid out.
        mLinearLayout.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new BookAirTicketsAdapter(BookAirTicketsActivity.this, list);
        mLinearLayout.setAdapter(adapter);
        adapter.setOnClickLinsener(new OnClickLisener() {
            @Override
            public void onClick(int position) {
                // The row index from the holder is used for both list and positionlist; because it
                // is an int, List.remove drops the element at that index rather than an element
                // equal to it.
                PassengerBean removed = list.remove(position);
                // notifyItemRemoved is called after the shared list has already shrunk, which is
                // the order RecyclerView expects.
                adapter.notifyItemRemoved(position);
                positionlist.remove(position);
                // A delete subtracts that passenger's fare: cabin price plus the airport and fuel
                // fees of their type, as on the add path.
                allprice = allprice - (Float.parseFloat(params.getData().getList().get(BookAirTicketsActivity.this.position).getCabinInfos().get(position2).getFinallyPrice()) + getFees(removed));
                // With insurance on, the delete also subtracts one 20 and recounts YIW.
                if (isChieckYI) {
                    allprice = allprice - 20;
                    YIW = list.size();
                    tv_person_yiw.setText("×" + list.size() + "人");
                }
                tv_person_jj.setText("×" + list.size() + "人");
                // Deleting the last passenger sets the count and the total to zero outright,
                // discarding any float residue left by repeated subtractions.
                if (list.size() == 0) {
                    YIW = 0;
                    allprice = 0;
                }
                tvPriceYWX.setText("20" + "*" + YIW);
                // Shows the raw float text, e.g. 1200.0, unlike the two-part display below.
                tvAllprice.setText("￥" + allprice);
                double all = Double.parseDouble(allprice + "");
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                String str = "";
                String str2 = "";
                if (temp.contains(".")) {
                    String[] s = temp.split("\\.");
                    if (s[0].equals("") || s[0] == null) {
                        str = "0";
                    } else {
                        str = s[0];
                    }
                    str2 = s[1];
                }
                moneyInt.setText(str);
                moneyDouble.setText("." + str2);
            }
        });


    }

    @Override
    public void loadData() {

    }

    /**
     * Airport plus fuel fee of one passenger, by the type the order sends them as (see
     * reservePlaneTicket); any other type carries no fees there and none here.
     */
    private float getFees(PassengerBean bean) {
        // Reads the type from getPassengerName(), the same getter reservePlaneTicket() uses for
        // passengerType; a fee string that is not a number makes parseFloat throw.
        QueryFlightParams.ListBean flight = params.getData().getList().get(position);
        if (bean.getPassengerName().equals("ADULT")) {
            return Float.parseFloat(flight.getAdultAirportPrice()) + Float.parseFloat(flight.getAdultFuelPrice());
        } else if (bean.getPassengerName().equals("CHILD")) {
            return Float.parseFloat(flight.getChildAirportPrice()) + Float.parseFloat(flight.getChildFuelPrice());
        } else if (bean.getPassengerName().equals("BABY")) {
            return Float.parseFloat(flight.getBabyAirportPrice()) + Float.parseFloat(flight.getBabyFuelPrice());
        }
        return 0;
    }


    /**
     * Builds the order from the chosen flight and cabin, the passenger list, the phone and
     * allprice, then PUTs it. It is called only from the price check's success callback, while the
     * progress dialog from YZprice() is still showing.
     */
    private void reservePlaneTicket() {
        TicketsParams param = new TicketsParams();
        param.setTakeoffTime(getTime(params.getData().getList().get(position).getTakeoffTime()));
        param.setLandingTime(getTime(params.getData().getList().get(position).getLandingTime()));
        // An empty departure terminal is sent as T1; the arrival terminal is sent as received.
        if (params.getData().getList().get(position).getFromTerminal().equals("")) {
            param.setFromTerminal("T1");
        } else {
            param.setFromTerminal(params.getData().getList().get(position).getFromTerminal());
        }
        param.setToTerminal(params.getData().getList().get(position).getToTerminal());
        param.set_t(getToken());
        param.setAirlineName(params.getData().getList().get(position).getAirlineName());
        // The same phone is sent as the order's contact and as every passenger's passengerMobile.
        param.setMoble(tvPhone.getText().toString());
        // allprice is sent as its float text, e.g. 1200.0, not in the two-decimal display form.
        param.setTotalAmount(allprice + "");
        param.setPaymentFlag("N");
        ArrayList<HashMap<String, Object>> passengers = new ArrayList<>();
        param.setTakeoffPort(params.getData().getList().get(position).getTakeoffPort());
        param.setLandingPort(params.getData().getList().get(position).getLandingPort());
        param.setFlightDate(getDate(params.getData().getList().get(position).getTakeoffTime()));
        param.setFlightNum(params.getData().getList().get(position).getFlightNum());
        param.setCabin(params.getData().getList().get(position).getCabinInfos().get(position2).getCabin());
        for (int i = 0; i < list.size(); i++) {
            PassengerBean bean = list.get(i);
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, String> hashMap = new HashMap<>();
            // passengerType takes getPassengerName(). Only ADULT, CHILD and BABY get finallyPrice,
            // airportPrice and fuelPrice, so any other value sends a passenger without prices.
            map.put("passengerType", bean.getPassengerName());
            map.put("passengerName", bean.getName());
            map.put("passengerMobile", tvPhone.getText().toString());
            map.put("idType", bean.getIdtypenum());
            map.put("idNumber", bean.getIDNumber());
            if (bean.getPassengerName().equals("ADULT")) {
                map.put("finallyPrice", params.getData().getList().get(position).getCabinInfos().get(position2).getFinallyPrice());
                map.put("airportPrice", params.getData().getList().get(position).getAdultAirportPrice());
                map.put("fuelPrice", params.getData().getList().get(position).getAdultFuelPrice());
            } else if (bean.getPassengerName().equals("CHILD")) {
                map.put("airportPrice", params.getData().getList().get(position).getChildAirportPrice());
                map.put("fuelPrice", params.getData().getList().get(position).getChildFuelPrice());
                map.put("finallyPrice", params.getData().getList().get(position).getCabinInfos().get(position2).getFinallyPrice());
            } else if (bean.getPassengerName().equals("BABY")) {
                map.put("airportPrice", params.getData().getList().get(position).getBabyAirportPrice());
                map.put("fuelPrice", params.getData().getList().get(position).getBabyFuelPrice());
                map.put("finallyPrice", params.getData().getList().get(position).getCabinInfos().get(position2).getFinallyPrice());
            }
            // With insurance on, each passenger carries one trip insurance and their birthday
            // inside extInfo; otherwise the extInfo key is left out.
            if (isChieckYI) {
                hashMap.put("tripInsuCount", "1");
                hashMap.put("birthday", bean.getIdBirthday());
                map.put("extInfo", hashMap);
            }
            passengers.add(map);
        }
        param.setPassengers(passengers);
        // Success casts the result to TicketsParams; failure dismisses the dialog and shows the
        // status code with the message.
        RookieHttpUtils.executePut(this, "airport/ordercreate", param, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W result, String url) {
                dialog.setMessage("预定成功！");
                dialog.dismiss();
                TicketsParams params1 = (TicketsParams) result;
                Intent intent = new Intent(BookAirTicketsActivity.this, OrderDetailsActivity.class);
                intent.putExtra("style", "feiji");
                // The returned money is divided by 100 for display, so 123450 becomes 1234.5.
                float v = Float.parseFloat(params1.getMoney()) / 100;
                intent.putExtra("price", v + "");
                intent.putExtra("order_id", params1.getOrder_id());
                intent.putExtra("phone", tvPhone.getText().toString());
                // Every passenger overwrites the same fee extras, so the last passenger's type
                // decides them: ADULT sends ×n人 for both fee counts, while CHILD and BABY send
                // ×0人.
                for (int i = 0; i < list.size(); i++) {
                    PassengerBean bean = list.get(i);
                    if (bean.getPassengerType().equals("ADULT")) {
                        intent.putExtra("jijianfei", params.getData().getList().get(position).getAdultAirportPrice());
                        intent.putExtra("ranyoufei", params.getData().getList().get(position).getAdultFuelPrice());
                        intent.putExtra("jijianfeirenshu", "×" + list.size() + "人");
                        intent.putExtra("ranyoufeirenshu", "×" + list.size() + "人");
                    } else if (bean.getPassengerType().equals("CHILD")) {
                        intent.putExtra("jijianfei", params.getData().getList().get(position).getChildAirportPrice());
                        intent.putExtra("ranyoufei", params.getData().getList().get(position).getChildFuelPrice());
                        intent.putExtra("jijianfeirenshu", "×0人");
                        intent.putExtra("ranyoufeirenshu", "×0人");
                    } else if (bean.getPassengerType().equals("BABY")) {
                        intent.putExtra("jijianfei", params.getData().getList().get(position).getBabyAirportPrice());
                        intent.putExtra("ranyoufei", params.getData().getList().get(position).getBabyFuelPrice());
                        intent.putExtra("jijianfeirenshu", "×0人");
                        intent.putExtra("ranyoufeirenshu", "×0人");
                    }
                }
                // Both branches send a unit price of 20; only the count depends on the insurance
                // flag.
                if (isChieckYI) {
                    intent.putExtra("yiwaixian", "20");
                    intent.putExtra("yiwaixianrenshu", "×" + list.size() + "人");
                } else {
                    intent.putExtra("yiwaixian", "20");
                    intent.putExtra("yiwaixianrenshu", "×0人");
                }
                intent.putExtra("jipiaojia", params.getData().getList().get(position).getCabinInfos().get(position2).getFinallyPrice());
                intent.putExtra("jipiaojiarenshu", "×" + list.size() + "人");
                intent.putExtra("fromcityname", params.getData().getList().get(position).getTakeoffPortName());
                intent.putExtra("tocityname", params.getData().getList().get(position).getLandingPortName());
                intent.putExtra("Date", getDate(params.getData().getList().get(position).getTakeoffTime()));
                intent.putExtra("time", calculationTime(params.getData().getList().get(position).getTakeoffTime(), params.getData().getList().get(position).getLandingTime()));
                intent.putExtra("takeoffTime", getTime(params.getData().getList().get(position).getTakeoffTime()));
                intent.putExtra("landingTime", getTime(params.getData().getList().get(position).getLandingTime()));
                intent.putExtra("fromTerminal", params.getData().getList().get(position).getFromTerminal());
                intent.putExtra("toTerminal", params.getData().getList().get(position).getToTerminal());
                intent.putExtra("AirlineName", params.getData().getList().get(position).getAirlineName());
                intent.putExtra("FlightNum", params.getData().getList().get(position).getFlightNum());
                Bundle bundle1 = new Bundle();
                QueryFlightParams.ListBean bean1 = params.getData().getList().get(position);
                bundle1.putSerializable("bean", bean1);
                // list is an ArrayList, so the cast holds. The passengers and the flight bean
                // travel as serializable extras under the keys list and bean.
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) list);
                intent.putExtras(bundle);
                intent.putExtras(bundle1);
                intent.putExtra("modle", "yuding");
                intent.putExtra("position2", position2);
                startActivity(intent);
                // Closes this screen, then asks the base class to finish AircraftOrderActivity as
                // well.
                finishCurrentActivity();
                finishActivity(AircraftOrderActivity.class);
            }

            @Override
            public void requestFailed(int statusCode, String failerMessage, String url) {
                dialog.dismiss();
                showToast(statusCode + ":" + failerMessage);
            }
        });
    }

    /**
     * iv_More and ll_item run the same toggle; each toggle also refreshes the breakdown so it
     * matches the current passenger count.
     */
    @OnClick({R.id.addperson, R.id.tv_YD, R.id.ll_item, R.id.iv_More})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_More:
                if (flag) {
                    window.setVisibility(View.VISIBLE);
                    window.setFocusable(true);
                    ivMore.setImageResource(R.mipmap.up);
                    flag = false;
                } else {
                    window.setFocusable(false);
                    window.setVisibility(View.GONE);
                    ivMore.setImageResource(R.mipmap.down);
                    flag = true;
                }
                setprice();
                break;
            case R.id.ll_item:
                if (flag) {
                    window.setVisibility(View.VISIBLE);
                    window.setFocusable(true);
                    ivMore.setImageResource(R.mipmap.up);
                    flag = false;
                } else {
                    window.setFocusable(false);
                    window.setVisibility(View.GONE);
                    ivMore.setImageResource(R.mipmap.down);
                    flag = true;
                }
                setprice();
                break;
            case R.id.addperson:
                Intent intent = new Intent(BookAirTicketsActivity.this, AddPassengerActivity.class);
                intent.putExtra("modlue", "aircraft");
                intent.putExtra("F", "f");
                // Already chosen positions go to the picker only when there are some; an empty
                // list sends no bundle at all.
                if (positionlist.size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("positionlist", (Serializable) positionlist);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;

            case R.id.tv_YD:
                // verifyPhone() returns true when a check fails, so only a passing form starts the
                // price check.
                boolean b = verifyPhone();
                if (!b) {
                    YZprice();
                }
                break;
        }
    }

    /**
     * Fills the breakdown from the cabin price and the adult airport and fuel prices, each shown
     * times list.size(), e.g. 500*2. It does not change allprice.
     */
    private void setprice() {
        tv_price_pj.setText("￥" + params.getData().getList().get(position).getCabinInfos().get(position2).getFinallyPrice());
        tv_person_pj.setText("×" + list.size() + "人");
        tv_price_ry.setText("￥" + params.getData().getList().get(position).getAdultAirportPrice());
        tv_person_ry.setText("×" + list.size() + "人");
        tvPrice.setText(params.getData().getList().get(position).getCabinInfos().get(position2).getFinallyPrice() + "" + "*" + "" + list.size());
        tvPriceSJF.setText(params.getData().getList().get(position).getAdultAirportPrice() + "" + "*" + "" + list.size());
        tvPriceRYF.setText(params.getData().getList().get(position).getAdultFuelPrice() + "" + "*" + "" + list.size());

    }

    /**
     * Shows a progress dialog that outside touches cannot dismiss, then PUTs the cabin, price,
     * date, flight and ports for a price check. Success keeps the dialog open and continues to
     * reservePlaneTicket(); failure closes the dialog and shows the error.
     */
    private void YZprice() {
        //价格验证
        dialog = new ProgressDialog(BookAirTicketsActivity.this);
        dialog.setMessage("正在验证请稍后...");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        JiPiaoYZparams params1 = new JiPiaoYZparams();
        params1.set_t(getToken());
        params1.setCabin(params.getData().getList().get(position).getCabinInfos().get(position2).getCabin());
        params1.setFinallyPrice(params.getData().getList().get(position).getCabinInfos().get(position2).getFinallyPrice());
        // The first eight characters of takeoffTime are reformatted as in getDate(): a string
        // starting 12345678 becomes 1234-56-78.
        String s = params.getData().getList().get(position).getTakeoffTime();
        String s1 = s.substring(0, 4);
        String s2 = s.substring(4, 6);
        String s3 = s.substring(6, 8);
        String date = s1 + "-" + s2 + "-" + s3;
        params1.setFlightDate(date);
        params1.setFlightNum(params.getData().getList().get(position).getFlightNum());
        params1.setTakeoffPort(params.getData().getList().get(position).getTakeoffPort());
        params1.setLandingPort(params.getData().getList().get(position).getLandingPort());
        RookieHttpUtils.executePuts(this, "airport/orderprice", params1, new HttpDoneListener() {
            @Override
            public void requestSuccess(String result) {
                dialog.setMessage("价格正确！正在预定...");
                reservePlaneTicket();
            }

            @Override
            public void requestFailed(int statusCode, String failerMessage) {
                DialogManager.dimissDialog();
                dialog.cancel();
                showToast(statusCode + " " + failerMessage);
            }
        });
    }

    /**
     * Runs three checks in order and shows a toast only for the first that fails: no passengers,
     * an empty phone, then ValidateUtils.isMobileNO on the trimmed phone.
     */
    private boolean verifyPhone() {
        boolean isPhone = false;
        if (list.size() == 0) {
            showToast("请添加乘客");
            isPhone = true;
        } else if (tvPhone.getText().toString().equalsIgnoreCase("")) {
            showToast("请输入手机号");
            isPhone = true;
        } else if (!ValidateUtils.isMobileNO(tvPhone.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
            isPhone = true;
        }
        return isPhone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adapter over the activity's own passenger list. It keeps the reference, so clear() also
     * empties the activity's list, and row deletes are reported back by index through
     * onClickLinsener.
     */
    class BookAirTicketsAdapter extends RecyclerView.Adapter<BookAirTicketsAdapter.BookAirTicketsHolder> {
        private Context context;
        private List<PassengerBean> list;
        private OnClickLisener onClickLinsener;

        public void setOnClickLinsener(OnClickLisener onClickLinsener) {
            this.onClickLinsener = onClickLinsener;
        }

        public BookAirTicketsAdapter(Context context, List<PassengerBean> list) {
            this.context = context;
            this.list = list;
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public BookAirTicketsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the row root's layout_ attributes from XML are
            // not applied.
            return new BookAirTicketsHolder(LayoutInflater.from(context).inflate(R.layout.item_bookairtickets, null));
        }

        @Override
        public void onBindViewHolder(BookAirTicketsHolder holder, int position) {
            PassengerBean bean = list.get(position);

            holder.name.setText(bean.getName());
            // Type labels follow getPassengerName(); a value other than the three leaves tvType
            // unchanged.
            if (bean.getPassengerName().equals("ADULT")) {
                holder.tvType.setText("成人票");
            } else if (bean.getPassengerName().equals("CHILD")) {
                holder.tvType.setText("儿童票");
            } else if (bean.getPassengerName().equals("BABY")) {
                holder.tvType.setText("婴儿票");
            }
            holder.tvId.setText(bean.getIDNumber());
            // Only ID type code "0" is shown as an ID card. Every other value is labelled as other.
            if (bean.getIdtypenum().equals("0")) {
                holder.idType.setText("身份证");
            } else {
                holder.idType.setText("其他");
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class BookAirTicketsHolder extends RecyclerView.ViewHolder {

            TextView name;
            TextView tvType;
            TextView tvId;
            TextView idType;
            ImageView deleteInfo;

            public BookAirTicketsHolder(View itemView) {
                super(itemView);

                name = (TextView) itemView.findViewById(R.id.name);
                tvType = (TextView) itemView.findViewById(R.id.tv_type);
                tvId = (TextView) itemView.findViewById(R.id.tv_id);
                idType = (TextView) itemView.findViewById(R.id.id_type);
                deleteInfo = (ImageView) itemView.findViewById(R.id.delete_info);
                deleteInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition() returns NO_POSITION while a row is being removed or
                        // before layout, so such taps are ignored instead of deleting a wrong
                        // index.
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            onClickLinsener.onClick(pos);
                        }
                    }
                });
            }
        }

        /**
         * Called by the generated view binding when delete_info is clicked; row deletion runs
         * through the holder's own listener above.
         */
        @OnClick(R.id.delete_info)
        public void onClick() {
        }
    }


    /**
     * Drops the last character, then takes characters 8–9 as the hour and 10–11 as the minute, so
     * 11112233093000 gives 09:30. The string needs at least 13 characters, or substring throws.
     */
    private String getTime(String time) {
        String minutes2 = time.substring(8, time.length() - 1);
        String m2 = minutes2.substring(0, 2);
        String s2 = minutes2.substring(2, 4);
        String time2 = m2 + ":" + s2;
        return time2;
    }

    /**
     * Reformats the first eight characters into groups of 4, 2 and 2 joined by dashes, so 12345678
     * becomes 1234-56-78; shorter strings throw.
     */
    private String getDate(String date) {
        String minutes = date.substring(0, 4);
        String m = date.substring(4, 6);
        String s = date.substring(6, 8);
        String date2 = minutes + "-" + m + "-" + s;
        return date2;
    }


    /**
     * Computes the duration from the HHmm digits of both strings, adding 24 hours when the landing
     * hour is earlier and borrowing an hour when the landing minutes are smaller. Takeoff 22:50
     * and landing 01:10 give h = 1 + 24 − 22 − 1 = 2 and min = 10 + 60 − 50 = 20, i.e. 2时20分钟.
     */
    private String calculationTime(String time1, String time2) {
        String minutes1 = time1.substring(8, time1.length() - 1);
        String m1 = minutes1.substring(0, 2);
        String s1 = minutes1.substring(2, 4);
        String minutes2 = time2.substring(8, time2.length() - 1);
        String m2 = minutes2.substring(0, 2);
        String s2 = minutes2.substring(2, 4);
        int h;
        int min;
        if (Integer.parseInt(m2) < Integer.parseInt(m1)) {
            if (Integer.parseInt(s2) >= Integer.parseInt(s1)) {
                h = Integer.parseInt(m2) + 24 - Integer.parseInt(m1);
                min = Integer.parseInt(s2) - Integer.parseInt(s1);
            } else {
                h = Integer.parseInt(m2) + 24 - Integer.parseInt(m1) - 1;
                min = Integer.parseInt(s2) + 60 - Integer.parseInt(s1);
            }

        } else if (Integer.parseInt(m2) > Integer.parseInt(m1)) {
            if (Integer.parseInt(s2) >= Integer.parseInt(s1)) {
                h = Integer.parseInt(m2) - Integer.parseInt(m1);
                min = Integer.parseInt(s2) - Integer.parseInt(s1);
            } else {
                h = Integer.parseInt(m2) - Integer.parseInt(m1) - 1;
                min = Integer.parseInt(s2) + 60 - Integer.parseInt(s1);
            }
        } else {
            // Equal hours give 0 hours and the plain difference of the minutes.
            h = Integer.parseInt(m2) - Integer.parseInt(m1);
            min = Integer.parseInt(s2) - Integer.parseInt(s1);
        }
        String times = h + "时" + min + "分钟";
        return times;
    }
}
