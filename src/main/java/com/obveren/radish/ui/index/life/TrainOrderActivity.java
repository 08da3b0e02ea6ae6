/*
 * Shows the fare details for one train picked from a list and lets the user book one of its seat
 * classes. initViews reads a train list and an index from the launching Intent, fills the header
 * with departure and arrival times, station names, train code and run time, then passes the chosen
 * train to setViewData. setViewData uses the first letter of the train code to decide which seat
 * classes go into up to four rows, and shows each class's price split into whole and fractional
 * parts plus a remaining-ticket count. setViewData stores the formatted prices in the tempPrice
 * fields, and onClick reads them back. onClick forwards the tapped row's label and price, together
 * with the original index and list, to ReserveActivity, so the rows must be filled before any
 * booking tap.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.TrainParams;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Supplies its layout id to CustomBaseActivity and does all setup in initViews. initVariables and
 * loadData are empty, because everything shown comes from the Intent extras.
 */
public class TrainOrderActivity extends CustomBaseActivity {


    /**
     * Header views for the selected train, bound by ButterKnife and given text once in initViews.
     * tvflight holds the train code and time holds the formatted run duration.
     */
    @BindView(R.id.fromTime)
    TextView fromTime;
    @BindView(R.id.fromCity)
    TextView fromCity;
    @BindView(R.id.toTime)
    TextView toTime;
    @BindView(R.id.toCity)
    TextView toCity;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tvflight)
    TextView tvflight;

    /**
     * Containers for the four seat rows. A row is set to GONE when its seat count is "--". ll4 is
     * hidden for G, C and D trains and shown for every other letter unless its own count is "--".
     */
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;

    /**
     * Per-row price views that setViewData only hides, alongside the other views of an empty row,
     * and never gives text. The visible price comes from the moneyInt and moneyDouble pairs.
     */
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_price3)
    TextView tvPrice3;
    @BindView(R.id.tv_price4)
    TextView tvPrice4;

    /**
     * Each row shows its price in two parts: moneyInt gets the digits before the point and
     * moneyDouble gets the point plus two decimals. onClick forwards both parts as "priceInt" and
     * "priceDouble".
     */
    @BindView(R.id.tv_pay_money1)
    TextView moneyInt_1;
    @BindView(R.id.tv_pay_money_double1)
    TextView moneyDouble_1;
    @BindView(R.id.tv_pay_money2)
    TextView moneyInt_2;
    @BindView(R.id.tv_pay_money_double2)
    TextView moneyDouble_2;
    @BindView(R.id.tv_pay_money3)
    TextView moneyInt_3;
    @BindView(R.id.tv_pay_money_double3)
    TextView moneyDouble_3;
    @BindView(R.id.tv_pay_money4)
    TextView moneyInt_4;
    @BindView(R.id.tv_pay_money_double4)
    TextView moneyDouble_4;


    /**
     * Remaining-ticket text for each row, red when fewer than 10 tickets are left and gray
     * otherwise.
     */
    @BindView(R.id.tv_zw_num1)
    TextView tvZwNum1;
    @BindView(R.id.tv_zw_num2)
    TextView tvZwNum2;
    @BindView(R.id.tv_zw_num3)
    TextView tvZwNum3;
    @BindView(R.id.tv_zw_num4)
    TextView tvZwNum4;
    /**
     * Seat-class label for each row. Which class lands in which row depends on the train-letter
     * branch in setViewData, and onClick sends this label back out as "name".
     */
    @BindView(R.id.tv_type_zw1)
    TextView tvTypeZw1;
    @BindView(R.id.tv_type_zw2)
    TextView tvTypeZw2;
    @BindView(R.id.tv_type_zw3)
    TextView tvTypeZw3;
    @BindView(R.id.tv_type_zw4)
    TextView tvTypeZw4;
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;
    /**
     * Index of the chosen train in list, read from the "position" extra and passed unchanged to
     * ReserveActivity.
     */
    private int position;
    /**
     * Train list deserialized from the "list" extra. Only the element at position is displayed,
     * but the whole list is forwarded on booking.
     */
    private List<TrainParams.ListBean> list;
    /**
     * First character of the train code, which selects the seat layout in setViewData.
     */
    private String s;
    /**
     * Two-decimal price string for row 1, written by setViewData and read by onClick. It stays
     * null until its row is filled, and onClick's + "" would then send the text "null".
     */
    private String tempPrice1;
    private String tempPrice2;
    private String tempPrice3;
    private String tempPrice4;

    @Override
    protected int setLayoutId() {
        // ButterKnife requires every id bound above, plus the four tv_yd booking ids, to exist in
        // this layout; a missing required view makes bind fail.
        return R.layout.activity_aircraft_order;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Must come first, because every bound field is null until binding has run.
        ButterKnife.bind(this);
        // The title is today's month and day from getTime, not the train's travel date.
        setToolbarTitle(getTime());
        getToolbar().setNavigationIcon(R.mipmap.btn_return_head);
        Intent intent = getIntent();
        // Defaults to 0 when no "position" extra is present, which selects the first train.
        position = intent.getIntExtra("position", 0);
        // Unchecked cast of the serialized extra. If the extra is missing this returns null and
        // the next line throws.
        list = (List<TrainParams.ListBean>) intent.getSerializableExtra("list");
        TrainParams.ListBean bean = list.get(position);
        fromTime.setText(bean.getStart_time());
        toTime.setText(bean.getArrive_time());
        fromCity.setText(bean.getFrom_station_name());
        toCity.setText(bean.getTo_station_name());
        tvflight.setText(bean.getTrain_code());
        String runTime = bean.getRun_time();
        // Expects the run time as "hours:minutes". For "05:32" the text becomes "05时32分钟". A value
        // without a colon has no strings[1] and throws ArrayIndexOutOfBoundsException.
        String[] strings = runTime.split(":");
        time.setText(strings[0] + "时" + strings[1] + "分钟");
        // Takes only the leading letter, so "G1234" gives "G". An empty train code throws
        // StringIndexOutOfBoundsException.
        s = bean.getTrain_code().substring(0, 1);
        setViewData(bean, s);

    }

    /**
     * 按车次类型（车次首字母）显示座位类型、价格和余票
     */
    private void setViewData(TrainParams.ListBean bean, String s) {

        // Four layouts are chosen by letter. G or C uses three rows: second class, first class,
        // business. D uses second class, soft sleeper, standing. Any letter other than G, C, D, Z,
        // K or T uses four rows: hard seat, hard sleeper, soft sleeper, standing. Z, K or T uses
        // hard seat, hard sleeper, soft sleeper, senior soft sleeper.
        if (s.equals("G") || s.equals("C")) {
            // G and C trains only fill rows 1 to 3, so the fourth row is removed up front.
            ll4.setVisibility(View.GONE);


            // "--" is the marker for a seat class the train lacks. In that case the row, label,
            // count and price views are all hidden and tempPrice1 keeps its earlier value. Any
            // other non-numeric count reaches Integer.parseInt below and throws
            // NumberFormatException.
            if (bean.getEdz_num().equals("--")) {
                ll1.setVisibility(View.GONE);
                tvTypeZw1.setVisibility(View.GONE);
                tvZwNum1.setVisibility(View.GONE);
                tvPrice1.setVisibility(View.GONE);
            } else {
                tvTypeZw1.setText("二等座");
                // Parses the price string. An unparsable price throws NumberFormatException before
                // anything in this row is shown.
                double all = Double.parseDouble(bean.getEdz_price());
                // The "#.00" pattern always gives two decimals and drops a zero integer part, so
                // 553.5 becomes "553.50" and 0.5 becomes ".50". Locale.US fixes the separator as
                // '.', which the split on "\\." below depends on; a locale using ',' would leave
                // nothing to split on.
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                // Kept so onClick can forward the full formatted price for this row.
                tempPrice1 = temp;
                String tempInt = "";
                String tempDouble = "";
                // A finite price formatted with this pattern always contains '.'. If it did not,
                // both parts would stay empty and the views would show "" and ".".
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    // Handles prices below 1: ".50" splits into "" and "50", and the empty integer
                    // part is shown as "0".
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                // For "553.50" this shows "553" in the integer view and ".50" in the decimal view.
                moneyInt_1.setText(tempInt);
                moneyDouble_1.setText("." + tempDouble);

                // The count must be numeric here. Below 10 the text uses the "仅剩" (only-left)
                // wording in red; for example "8" gives "仅剩8张". From 10 up it uses "剩余" in gray,
                // so "15" gives "剩余15张".
                if (Integer.parseInt(bean.getEdz_num()) < 10) {
                    tvZwNum1.setText("仅剩" + bean.getEdz_num() + "张");
                    tvZwNum1.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum1.setText("剩余" + bean.getEdz_num() + "张");
                    tvZwNum1.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

            // Row 2 for G and C trains holds first class, taken from the ydz fields, and fills
            // tempPrice2.
            if (bean.getYdz_num().equals("--")) {
                ll2.setVisibility(View.GONE);
                tvPrice2.setVisibility(View.GONE);
                tvZwNum2.setVisibility(View.GONE);
                tvTypeZw2.setVisibility(View.GONE);
            } else {
                tvTypeZw2.setText("一等座");
                // Same two-decimal split as row 1, applied to the first-class price.
                double all = Double.parseDouble(bean.getYdz_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice2 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_2.setText(tempInt);
                moneyDouble_2.setText("." + tempDouble);

                // Same threshold of 10 as row 1, applied to the first-class count.
                if (Integer.parseInt(bean.getYdz_num()) < 10) {
                    tvZwNum2.setText("仅剩" + bean.getYdz_num() + "张");
                    tvZwNum2.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum2.setText("剩余" + bean.getYdz_num() + "张");
                    tvZwNum2.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

            // Row 3 for G and C trains holds business class, taken from the swz fields, and fills
            // tempPrice3.
            if (bean.getSwz_num().equals("--")) {
                ll3.setVisibility(View.GONE);
                tvPrice3.setVisibility(View.GONE);
                tvZwNum3.setVisibility(View.GONE);
                tvTypeZw3.setVisibility(View.GONE);
            } else {
                tvTypeZw3.setText("商务座");
                // Same formatting and split as the other rows, here for the business price.
                double all = Double.parseDouble(bean.getSwz_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice3 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }

                    tempDouble = split[1];
                }
                moneyInt_3.setText(tempInt);
                moneyDouble_3.setText("." + tempDouble);

                if (Integer.parseInt(bean.getSwz_num()) < 10) {
                    tvZwNum3.setText("仅剩" + bean.getSwz_num() + "张");
                    tvZwNum3.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum3.setText("剩余" + bean.getSwz_num() + "张");
                    tvZwNum3.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }
        } else if (s.equals("D")) {

            // D trains use three rows as well: second class in row 1, soft sleeper in row 2 and
            // standing in row 3.
            ll4.setVisibility(View.GONE);

            // Same second-class handling as the G and C branch, writing the same row-1 views and
            // tempPrice1.
            if (bean.getEdz_num().equals("--")) {
                ll1.setVisibility(View.GONE);
                tvPrice1.setVisibility(View.GONE);
                tvZwNum1.setVisibility(View.GONE);
                tvTypeZw1.setVisibility(View.GONE);
            } else {
                tvTypeZw1.setText("二等座");
                double all = Double.parseDouble(bean.getEdz_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice1 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_1.setText(tempInt);
                moneyDouble_1.setText("." + tempDouble);

                if (Integer.parseInt(bean.getEdz_num()) < 10) {
                    tvZwNum1.setText("仅剩" + bean.getEdz_num() + "张");
                    tvZwNum1.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum1.setText("剩余" + bean.getEdz_num() + "张");
                    tvZwNum1.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

            // For D trains the soft-sleeper fields (rw) go into row 2. In the four-row branches
            // the same fields fill row 3 instead.
            if (bean.getRw_num().equals("--")) {
                tvPrice2.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                tvZwNum2.setVisibility(View.GONE);
                tvTypeZw2.setVisibility(View.GONE);
            } else {
                tvTypeZw2.setText("软卧");
                // Formats the soft-sleeper price with the shared two-decimal split.
                double all = Double.parseDouble(bean.getRw_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice2 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_2.setText(tempInt);
                moneyDouble_2.setText("." + tempDouble);

                if (Integer.parseInt(bean.getRw_num()) < 10) {
                    tvZwNum2.setText("仅剩" + bean.getRw_num() + "张");
                    tvZwNum2.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum2.setText("剩余" + bean.getRw_num() + "张");
                    tvZwNum2.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

            // For D trains standing tickets (wz) sit in row 3. The four-row branch below puts them
            // in row 4.
            if (bean.getWz_num().equals("--")) {
                ll3.setVisibility(View.GONE);
                tvPrice3.setVisibility(View.GONE);
                tvZwNum3.setVisibility(View.GONE);
                tvTypeZw3.setVisibility(View.GONE);
            } else {
                tvTypeZw3.setText("无座");
                // Same price formatting for the standing fare, stored in tempPrice3.
                double all = Double.parseDouble(bean.getWz_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice3 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_3.setText(tempInt);
                moneyDouble_3.setText("." + tempDouble);

                if (Integer.parseInt(bean.getWz_num()) < 10) {
                    tvZwNum3.setText("仅剩" + bean.getWz_num() + "张");
                    tvZwNum3.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum3.setText("剩余" + bean.getWz_num() + "张");
                    tvZwNum3.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }
        } else if (!s.equals("Z") && !s.equals("K") && !s.equals("T")) {
            // Row 4 is made visible before its seat count is checked, so a "--" count further down
            // can still hide it again. Reversing this order would show an empty row.
            ll4.setVisibility(View.VISIBLE);


            // Row 1 here holds hard seat, taken from the yz fields.
            if (bean.getYz_num().equals("--")) {
                ll1.setVisibility(View.GONE);
                tvPrice1.setVisibility(View.GONE);
                tvZwNum1.setVisibility(View.GONE);
                tvTypeZw1.setVisibility(View.GONE);
            } else {
                tvTypeZw1.setText("硬座");
                // Formats the hard-seat price with the shared two-decimal split.
                double all = Double.parseDouble(bean.getYz_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice1 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_1.setText(tempInt);
                moneyDouble_1.setText("." + tempDouble);

                if (Integer.parseInt(bean.getYz_num()) < 10) {
                    tvZwNum1.setText("仅剩" + bean.getYz_num() + "张");
                    tvZwNum1.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum1.setText("剩余" + bean.getYz_num() + "张");
                    tvZwNum1.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

            // Row 2 holds hard sleeper, taken from the yw fields.
            if (bean.getYw_num().equals("--")) {
                ll2.setVisibility(View.GONE);
                tvPrice2.setVisibility(View.GONE);
                tvZwNum2.setVisibility(View.GONE);
                tvTypeZw2.setVisibility(View.GONE);
            } else {
                tvTypeZw2.setText("硬卧");
                // Formats the hard-sleeper price, stored in tempPrice2.
                double all = Double.parseDouble(bean.getYw_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice2 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_2.setText(tempInt);
                moneyDouble_2.setText("." + tempDouble);

                if (Integer.parseInt(bean.getYw_num()) < 10) {
                    tvZwNum2.setText("仅剩" + bean.getYw_num() + "张");
                    tvZwNum2.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum2.setText("剩余" + bean.getYw_num() + "张");
                    tvZwNum2.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

            // Row 3 holds soft sleeper; only the row it lands in differs from the D branch.
            if (bean.getRw_num().equals("--")) {
                ll3.setVisibility(View.GONE);
                tvPrice3.setVisibility(View.GONE);
                tvZwNum3.setVisibility(View.GONE);
                tvTypeZw3.setVisibility(View.GONE);
            } else {
                tvTypeZw3.setText("软卧");
                // Formats the soft-sleeper price, stored in tempPrice3.
                double all = Double.parseDouble(bean.getRw_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice3 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_3.setText(tempInt);
                moneyDouble_3.setText("." + tempDouble);

                if (Integer.parseInt(bean.getRw_num()) < 10) {
                    tvZwNum3.setText("仅剩" + bean.getRw_num() + "张");
                    tvZwNum3.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum3.setText("剩余" + bean.getRw_num() + "张");
                    tvZwNum3.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

            // Row 4 holds standing tickets in this branch. Hiding it here undoes the VISIBLE set
            // at the top of the branch.
            if (bean.getWz_num().equals("--")) {
                ll4.setVisibility(View.GONE);
                tvPrice4.setVisibility(View.GONE);
                tvZwNum4.setVisibility(View.GONE);
                tvTypeZw4.setVisibility(View.GONE);
            } else {
                tvTypeZw4.setText("无座");
                // Formats the standing fare into the row-4 views and tempPrice4.
                double all = Double.parseDouble(bean.getWz_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice4 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_4.setText(tempInt);
                moneyDouble_4.setText("." + tempDouble);

                // Same threshold of 10, applied to row 4's count.
                if (Integer.parseInt(bean.getWz_num()) < 10) {
                    tvZwNum4.setText("仅剩" + bean.getWz_num() + "张");
                    tvZwNum4.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum4.setText("剩余" + bean.getWz_num() + "张");
                    tvZwNum4.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }
        } else {
            // Z, K and T trains also use four rows, and row 4 is again shown before its own "--"
            // check can hide it.
            ll4.setVisibility(View.VISIBLE);


            // Rows 1 to 3 repeat the previous branch: hard seat, hard sleeper, soft sleeper.
            if (bean.getYz_num().equals("--")) {
                ll1.setVisibility(View.GONE);
                tvPrice1.setVisibility(View.GONE);
                tvZwNum1.setVisibility(View.GONE);
                tvTypeZw1.setVisibility(View.GONE);
            } else {
                tvTypeZw1.setText("硬座");
                double all = Double.parseDouble(bean.getYz_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice1 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_1.setText(tempInt);
                moneyDouble_1.setText("." + tempDouble);

                if (Integer.parseInt(bean.getYz_num()) < 10) {
                    tvZwNum1.setText("仅剩" + bean.getYz_num() + "张");
                    tvZwNum1.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum1.setText("剩余" + bean.getYz_num() + "张");
                    tvZwNum1.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

            // Hard sleeper in row 2, same as in the previous branch.
            if (bean.getYw_num().equals("--")) {
                ll2.setVisibility(View.GONE);
                tvPrice2.setVisibility(View.GONE);
                tvZwNum2.setVisibility(View.GONE);
                tvTypeZw2.setVisibility(View.GONE);
            } else {
                tvTypeZw2.setText("硬卧");
                double all = Double.parseDouble(bean.getYw_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice2 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_2.setText(tempInt);
                moneyDouble_2.setText("." + tempDouble);

                if (Integer.parseInt(bean.getYw_num()) < 10) {
                    tvZwNum2.setText("仅剩" + bean.getYw_num() + "张");
                    tvZwNum2.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum2.setText("剩余" + bean.getYw_num() + "张");
                    tvZwNum2.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

            // Soft sleeper in row 3, same as in the previous branch.
            if (bean.getRw_num().equals("--")) {
                ll3.setVisibility(View.GONE);
                tvPrice3.setVisibility(View.GONE);
                tvZwNum3.setVisibility(View.GONE);
                tvTypeZw3.setVisibility(View.GONE);
            } else {
                tvTypeZw3.setText("软卧");
                double all = Double.parseDouble(bean.getRw_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice3 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_3.setText(tempInt);
                moneyDouble_3.setText("." + tempDouble);

                if (Integer.parseInt(bean.getRw_num()) < 10) {
                    tvZwNum3.setText("仅剩" + bean.getRw_num() + "张");
                    tvZwNum3.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum3.setText("剩余" + bean.getRw_num() + "张");
                    tvZwNum3.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }

            // Row 4 differs from the previous branch: it holds senior soft sleeper (gjrw) instead
            // of standing tickets.
            if (bean.getGjrw_num().equals("--")) {
                ll4.setVisibility(View.GONE);
                tvPrice4.setVisibility(View.GONE);
                tvZwNum4.setVisibility(View.GONE);
                tvTypeZw4.setVisibility(View.GONE);
            } else {
                tvTypeZw4.setText("高级软卧");
                // Formats the senior-soft-sleeper price into the row-4 views and tempPrice4.
                double all = Double.parseDouble(bean.getGjrw_price());
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String temp = df.format(all);
                tempPrice4 = temp;
                String tempInt = "";
                String tempDouble = "";
                if (temp.contains(".")) {
                    String[] split = temp.split("\\.");
                    if(split[0].equals("")||split[0]==null){
                        tempInt = "0";
                    }else{
                        tempInt = split[0];
                    }
                    tempDouble = split[1];
                }
                moneyInt_4.setText(tempInt);
                moneyDouble_4.setText("." + tempDouble);

                // Same threshold of 10, applied to the senior-soft-sleeper count.
                if (Integer.parseInt(bean.getGjrw_num()) < 10) {
                    tvZwNum4.setText("仅剩" + bean.getGjrw_num() + "张");
                    tvZwNum4.setTextColor(getResources().getColor(R.color.text_red2));
                } else {
                    tvZwNum4.setText("剩余" + bean.getGjrw_num() + "张");
                    tvZwNum4.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }
        }
    }

    /**
     * One handler serves all four booking buttons. The id of the tapped button picks which row's
     * label and prices are copied into the Intent for ReserveActivity.
     */
    @OnClick({R.id.tv_yd1, R.id.tv_yd2, R.id.tv_yd3, R.id.tv_yd4})
    public void onClick(View view) {
        Intent intent = new Intent(this, ReserveActivity.class);
        switch (view.getId()) {
            case R.id.tv_yd1:
                // getText returns a CharSequence, so "name", "priceInt" and "priceDouble" are
                // stored as CharSequence extras, while "price" is stored as a String.
                intent.putExtra("name", tvTypeZw1.getText());
                // Concatenating with "" turns the field into a String; if the row was never
                // filled, this sends the text "null".
                intent.putExtra("price", tempPrice1 + "");
                intent.putExtra("priceInt", moneyInt_1.getText());
                intent.putExtra("priceDouble", moneyDouble_1.getText());
                break;
            case R.id.tv_yd2:
                intent.putExtra("name", tvTypeZw2.getText());
                intent.putExtra("price", tempPrice2 + "");
                intent.putExtra("priceInt", moneyInt_2.getText());
                intent.putExtra("priceDouble", moneyDouble_2.getText());
                break;
            case R.id.tv_yd3:
                intent.putExtra("name", tvTypeZw3.getText());
                intent.putExtra("price", tempPrice3 + "");
                intent.putExtra("priceInt", moneyInt_3.getText());
                intent.putExtra("priceDouble", moneyDouble_3.getText());
                break;
            case R.id.tv_yd4:
                intent.putExtra("name", tvTypeZw4.getText());
                intent.putExtra("price", tempPrice4 + "");
                intent.putExtra("priceInt", moneyInt_4.getText());
                intent.putExtra("priceDouble", moneyDouble_4.getText());
                break;
        }
        // Sends the same index and list onward, so the next screen can look up the same train
        // entry.
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        // The cast works because the list was deserialized from a Serializable extra in initViews.
        bundle.putSerializable("list", (Serializable) list);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the toolbar title from the current device date in the "MM月dd号 今天" form. Month and day
     * keep their leading zeros because of the MM and dd pattern letters.
     */
    private String getTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String time = formatter.format(curDate);
        // Splits "yyyy-MM-dd" into year, month and day; only the month and day parts are used.
        // This local s hides the field of the same name inside this method.
        String[] s = time.split("-");
        return s[1] + "月" + s[2] + "号 今天";
    }


    @Override
    public void loadData() {

    }
}
