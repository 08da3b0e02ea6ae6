/*
 * Starts the three-level area picker: it loads the top list from the "area/list" endpoint, shows
 * it, and on a tap saves the province and opens CityActivity for a result. When CityActivity
 * reports RESULT_OK, its city and district extras are combined with the saved province. They are
 * returned as one result before the screen closes. The current_city row is bound to an empty click
 * handler.
 */
package com.obveren.radish.ui.province;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.Province;
import com.obveren.radish.entity.params.ProvinceParams;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;
import me.pingwei.rookielib.utils.LoggerUtils;

/**
 * Description:      省份
 */

public class ProvinceActivity extends CustomBaseActivity {

    @BindView(R.id.lv_province)
    public ListView lvProvince;
    @BindView(R.id.tv_cityname)
    TextView tvCityname;
    @BindView(R.id.current_city)
    LinearLayout currentCity;


    private Intent mIntent;
    public static final int REGISTER_INTENT = 16;
    /**
     * Request code for CityActivity; onActivityResult does not compare it, so any OK result with
     * data is handled.
     */
    public static final int PROVINCE_INTENT = 1;

    /**
     * The province tapped last, kept for onActivityResult, which runs after CityActivity returns.
     */
    private Province mProvince;
    /**
     * Set only from a successful response; list rows, and so clicks, exist only once the adapter
     * is built from it.
     */
    private List<Province> provinces;
    private ComponentName componentName;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_province;
    }

    @Override
    public void initVariables() {
        mIntent = getIntent();

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle( "选择省份");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProvince = provinces.get(position);
                Intent intent = new Intent(ProvinceActivity.this,CityActivity.class);
                intent.putExtra("province_info",mProvince);
                startActivityForResult(intent,PROVINCE_INTENT);
            }
        });

    }

    @Override
    public void loadData() {
        DialogManager.showLoading(this);
        ProvinceParams mParams = new ProvinceParams();
        mParams.set_t(getToken());
        // Unlike the city and district screens, no code is set on the params, only the token.
        RookieHttpUtils.executePut(ProvinceActivity.this, "area/list", mParams, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W object, String m) {
                DialogManager.dimissDialog();
                ProvinceParams mParam = (ProvinceParams) object;
                // A null response body is treated as no data: a toast is shown and the screen
                // closes without a result.
                if(mParam != null) {
                    provinces = mParam.getList();
                    processProvinceList(provinces);
                }else{
                    showToast("暂无数据");
                    finishCurrentActivity();
                }
            }

            @Override
            public void requestFailed(int statusCode, String statusMSG, String request) {
                DialogManager.dimissDialog();
                showToast(statusMSG);
                finishCurrentActivity();
            }
        });
    }

    private void processProvinceList(List<Province> list) {

        ProvinceAdapter adapter = new ProvinceAdapter(list,ProvinceActivity.this);
        lvProvince.setAdapter(adapter);
    }

    @OnClick(R.id.current_city)
    public void onClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of CityActivity gives no data or a non-OK code, which leaves this list open
        // for another pick.
        if(data != null){
            if(resultCode ==RESULT_OK){

                        Province mCity  = (Province) data.getSerializableExtra("city_info");
                        Province mDistrict  = (Province) data.getSerializableExtra("district_info");
                        LoggerUtils.e(mCity.getName()+" : " +mCity.getAdcode());

                        // The returned intent carries all three levels under the keys the child
                        // screens use: "province_info", "city_info" and "district_info".
                        Intent mIntent = new Intent();
                        mIntent.putExtra("province_info",mProvince);
                        mIntent.putExtra("city_info",mCity);
                        mIntent.putExtra("district_info",mDistrict);
                        setResult(RESULT_OK,mIntent);
                        finishCurrentActivity();

            }
        }

    }
}
