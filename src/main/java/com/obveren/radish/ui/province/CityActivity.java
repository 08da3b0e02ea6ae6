/*
 * Shows the second step of a three-level area picker. It reads the chosen province from the
 * starting intent, asks the "area/list" endpoint for the areas under that province's code, and
 * lists them. Tapping a row saves it in mCity and opens DistrictActivity for a result. When that
 * result comes back OK, it is passed up together with mCity as this activity's own result, and the
 * screen closes.
 */
package com.obveren.radish.ui.province;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * Description:    城市
 */
public class CityActivity extends CustomBaseActivity {

    @BindView(R.id.lv_province)
    public ListView lvCity;


    private Intent mIntent;

    /**
     * Request code for the district picker; onActivityResult acts only on results that carry this
     * code.
     */
    public static final int CITY_INTENT = 1;
    /**
     * Parent code parsed from the province's adcode in initVariables. loadData sends it as the
     * area/list filter, so it must be set before loading.
     */
    private int cityCode;
    /**
     * The row picked last, kept here because onActivityResult needs it after DistrictActivity
     * returns.
     */
    private Province mCity;
    /**
     * Filled only by a successful area/list response. Clicks index into it, and rows exist only
     * once that response has set the adapter.
     */
    private List<Province> provinces;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_province;
    }

    @Override
    public void initVariables() {
        mIntent = getIntent();
        if(mIntent != null){

            Province mProvince = (Province) mIntent.getSerializableExtra("province_info");
            // The adcode string is parsed as a decimal int, so "440100" becomes 440100; a
            // non-numeric adcode throws NumberFormatException.
            cityCode = Integer.parseInt(mProvince.getAdcode());
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle( "选择城市");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCity = provinces.get(position);
                Intent intent = new Intent(CityActivity.this,DistrictActivity.class);
                intent.putExtra("city_info",mCity);
                startActivityForResult(intent,CITY_INTENT);
            }
        });

    }

    @Override
    public void loadData() {
        DialogManager.showLoading(this);
        ProvinceParams mParams = new ProvinceParams();
        mParams.set_t(getToken());
        mParams.setCode(cityCode);
        // The request runs asynchronously, and both callbacks dismiss the loading dialog shown
        // above.
        RookieHttpUtils.executePut(CityActivity.this, "area/list", mParams, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W object, String m) {
                DialogManager.dimissDialog();
                ProvinceParams mParam = (ProvinceParams) object;

                provinces = mParam.getList();
                processCityList(provinces);
            }

            @Override
            public void requestFailed(int statusCode, String statusMSG, String request) {
                DialogManager.dimissDialog();
                showToast(statusMSG);
                // On failure the screen closes without setting a result, so the caller gets no
                // data.
                finishCurrentActivity();
            }
        });
    }

    private void processCityList(List<Province> list) {

        ProvinceAdapter adapter = new ProvinceAdapter(list,CityActivity.this);
        lvCity.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result counts only when data is present, the code is OK and the request code matches;
        // backing out of DistrictActivity leaves this screen open.
        if(data != null){
            if(resultCode ==RESULT_OK){
                if(requestCode ==CITY_INTENT){

                    Province mDistrict  = (Province) data.getSerializableExtra("district_info");
                    LoggerUtils.e(mDistrict.getName()+" : " +mDistrict.getAdcode());
                    // The target class is only stored in the intent; setResult hands the intent
                    // back to whichever activity started this one.
                    Intent mIntent = new Intent(CityActivity.this,ProvinceActivity.class);
                    mIntent.putExtra("district_info",mDistrict);
                    mIntent.putExtra("city_info",mCity);

                    setResult(RESULT_OK,mIntent);
                    finishCurrentActivity();
                }
            }
        }

    }
}
