/*
 * Shows one flight chosen from the flight search results kept on the application object, along
 * with its cabins, and opens booking for a chosen cabin. The flight index arrives in the launching
 * Intent in initVariables, and initViews uses it to pick an entry from
 * CustomApplication.getParams_2(). It fills the time, city and flight views from that entry. It
 * lists the cabins in an AircraftBookingAdapter, and a cabin click starts BookAirTicketsActivity
 * with both the flight index and the cabin index. The toolbar title is today's date, and the
 * duration text comes from the two time strings.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomApplication;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.QueryFlightParams;
import com.obveren.radish.oninterface.OnClickLisener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Describe订单页面
 */

public class AircraftOrderActivity extends CustomBaseActivity {
    @BindView(R.id.fromTime)
    TextView fromTime;
    @BindView(R.id.toTime)
    TextView toTime;
    @BindView(R.id.fromCity)
    TextView fromCity;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.toCity)
    TextView toCity;
    @BindView(R.id.tvflight)
    TextView tvflight;
    @BindView(R.id.ticket_EasyRecyclerView)
    EasyRecylerView ticketEasyRecyclerView;
    /**
     * Index of the shown flight within the stored search list, read from the "position" extra,
     * which defaults to 0 when absent.
     */
    private int position;
    private String flag;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initVariables() {
        position=getIntent().getIntExtra("position",0);

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // The no-argument getTime overload builds the title from the current date, not from the
        // flight.
        setToolbarTitle(getTime());
        getToolbar().setNavigationIcon(R.mipmap.btn_return_head);
        CustomApplication application= (CustomApplication) getApplicationContext();
        final QueryFlightParams mData= application.getParams_2();
        // When no search result is stored, every view keeps its layout text and no cabin list or
        // click handler is set up.
        if(mData!=null) {
            // The position must be a valid index into the stored list, or get throws.
            QueryFlightParams.ListBean bean=mData.getData().getList().get(position);
            fromTime.setText(getTime(bean.getTakeoffTime()));
            toTime.setText(getTime(bean.getLandingTime()));
            fromCity.setText(bean.getTakeoffPortName());
            toCity.setText(bean.getLandingPortName());
            // The trailing space is part of the displayed flight label.
            tvflight.setText(bean.getAirlineName()+bean.getFlightNum()+" ");
            time.setText(calculationTime(bean.getTakeoffTime(),bean.getLandingTime()));
            final AircraftBookingAdapter adapter=new AircraftBookingAdapter();
            ticketEasyRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            ticketEasyRecyclerView.setAdapter(adapter);
            adapter.addData(bean.getCabinInfos());
            adapter.setOnClickLisener(new OnClickLisener() {
                @Override
                public void onClick(int position) {
                    Intent intent=new Intent(AircraftOrderActivity.this,BookAirTicketsActivity.class);
                    // Both indexes are passed so the next screen can find the same flight and
                    // cabin in the stored list.
                    intent.putExtra("position2",position);
                    intent.putExtra("position1",AircraftOrderActivity.this.position);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * @Describe 截取时间字符串
     */
    private String getTime(String date){
        // Drops the first eight characters and the last one, then reads hours from the next two
        // and minutes from the two after. For example "ABCDEFGH0930Z" gives "0930", which becomes
        // "09:30". Shorter input throws StringIndexOutOfBoundsException.
        String time=date.substring(8,date.length()-1);
        String m=time.substring(0,2);
        String s=time.substring(2,4);
        time=m+":"+s;
        return time;
    }

    /**
     * @Describe计算时间差
     */
    private String calculationTime(String time1, String time2){
        // Returns landing minus takeoff as hours and minutes, after cutting each string the same
        // way getTime does. When the landing clock value is lower, the result wraps past midnight
        // by adding 24 hours, and a 60-minute borrow handles a smaller minute part.
        int i = 0,j = 0;
        time1=time1.substring(8,time1.length()-1);
        String m1=time1.substring(0,2);
        String s1=time1.substring(2,4);
        time2=time2.substring(8,time2.length()-1);
        String m2=time2.substring(0,2);
        String s2=time2.substring(2,4);
        // Landing hour earlier but minutes not earlier: 22:10 to 01:40 gives 1+24-22 = 3 and 40-10
        // = 30, so "3时30分钟".
        if(Integer.parseInt(m2)<Integer.parseInt(m1)&&Integer.parseInt(s2)>=Integer.parseInt(s1)){
            i=(Integer.parseInt(m2)+24)-Integer.parseInt(m1);
            j=Integer.parseInt(s2)-Integer.parseInt(s1);
        }else if(Integer.parseInt(m2)>=Integer.parseInt(m1)&&Integer.parseInt(s2)>=Integer.parseInt(s1)){
            i=Integer.parseInt(m2)-Integer.parseInt(m1);
            j=Integer.parseInt(s2)-Integer.parseInt(s1);
        }else if(Integer.parseInt(m2)<=Integer.parseInt(m1)&&Integer.parseInt(s2)<Integer.parseInt(s1)){
            i=(Integer.parseInt(m2)+24)-Integer.parseInt(m1)-1;
            j=(Integer.parseInt(s2)+60)-Integer.parseInt(s1);
        }else if(Integer.parseInt(m2)>Integer.parseInt(m1)&&Integer.parseInt(s2)<Integer.parseInt(s1)){
            i=Integer.parseInt(m2)-Integer.parseInt(m1)-1;
            j=(Integer.parseInt(s2)+60)-Integer.parseInt(s1);
        }
        return i+"时"+j+"分钟";
    }

    /**
     * @Describe获取当前日期
     */
    private String getTime(){
        // Formats today as yyyy-MM-dd and rebuilds it from the month and day parts. A month of 03
        // and a day of 07 give "03月07号 今天", keeping the leading zeros.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate=new Date(System.currentTimeMillis());
        String str=formatter.format(curDate);
        String[] timeStrArr = str.split("-");
        str=timeStrArr[1]+"月"+timeStrArr[2]+"号"+" "+"今天";
        return str;
    }
}
