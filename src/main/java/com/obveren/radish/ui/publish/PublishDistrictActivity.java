/*
 * Shows the districts of one city, fetched from "area/list" by the city code the caller passed as
 * the "citycode" string. The city name and code from the caller are returned unchanged, together
 * with the tapped district's name and adcode, with RESULT_OK. initVariables has to run before
 * loadData, because loadData sends the code parsed there. provinces is filled only when the
 * request succeeds, and a failed request closes the screen without a result.
 */
package com.obveren.radish.ui.publish;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.Province;
import com.obveren.radish.entity.params.ProvinceParams;
import com.obveren.radish.ui.province.ProvinceAdapter;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

//当前位置选择区域
public class PublishDistrictActivity extends CustomBaseActivity {
    @BindView(R.id.lv_province)
    public ListView lvDistrict;
    private List<Province> provinces;
    private Intent mIntent;
    /**
     * Stays 0 when "citycode" is missing or empty; 0 is then sent to the server and returned as
     * "0".
     */
    private int distrcitCode;
    private String cityname;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_province;
    }


    @Override
    public void initVariables() {
        // 将上一个参数传过来
        mIntent = getIntent();
        if (mIntent != null) {
            // A non-numeric code such as "abc" makes Integer.parseInt throw NumberFormatException.
            if (mIntent.getStringExtra("citycode") != null && !mIntent.getStringExtra("citycode").equals("")) {
                distrcitCode = Integer.parseInt(mIntent.getStringExtra("citycode"));
            }
            cityname = mIntent.getStringExtra("cityname");
        }
    }


    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("选择区域");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        lvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // provinces is set in the same success callback that sets the adapter, so rows
                // exist, and can be tapped, only once it is non-null.
                Province province = provinces.get(position);
                Log.e("ssssssssss", "DistrictActivity    " + province.getAdcode());
                Intent intent = new Intent();
                intent.putExtra("cityname", cityname);
                // The code goes back as a String, as it arrived and as the callers read it.
                intent.putExtra("citycode", String.valueOf(distrcitCode));
                intent.putExtra("areaname", province.getName());
                intent.putExtra("areacode", province.getAdcode());
                Log.e("ccccccccc", "cityName:" + cityname + ",,," + "cityCode:" + distrcitCode + ",,," + "areaName:" + province.getName() + ",,,"
                        + "areaCode:" + province.getAdcode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        DialogManager.showLoading(this);
        ProvinceParams params = new ProvinceParams();
        params.set_t(getToken());
        params.setCode(distrcitCode);
        RookieHttpUtils.executePut(this, "area/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // The loading dialog is closed before the list is built, in both the success and
                // the failure path.
                DialogManager.dimissDialog();
                ProvinceParams provinceParams = (ProvinceParams) w;
                provinces = provinceParams.getList();
                processCityList(provinces);
            }

            @Override
            public void requestFailed(int code, String msg, String subUrl) {
                DialogManager.dimissDialog();
                showToast(msg);
                // Finishing here returns the default cancelled result, so the caller receives no
                // district.
                finishCurrentActivity();
            }
        });
    }

    /**
     * The adapter is rebuilt from the given list each time; the click handler reads the provinces
     * field, which holds the same list.
     */
    private void processCityList(List<Province> provinces) {
        ProvinceAdapter adapter = new ProvinceAdapter(provinces, this);
        lvDistrict.setAdapter(adapter);
    }
}
