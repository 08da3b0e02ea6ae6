/*
 * Shows the last step of the area picker. It reads the chosen city from the starting intent, loads
 * the areas under that city's code from the "area/list" endpoint and lists them. Tapping a row
 * returns that area as "district_info" with RESULT_OK and closes the screen; no further activity
 * is opened.
 */
package com.obveren.radish.ui.province;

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

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * Description:  区域
 */

public class DistrictActivity extends CustomBaseActivity {

    @BindView(R.id.lv_province)
    public ListView lvDistrict;


    private Intent mIntent;

    /**
     * Parent code from the city's adcode, set in initVariables and sent by loadData as the filter;
     * adcode "440100" gives 440100.
     */
    private int distrcitCode ;
    /**
     * Set only by a successful response; rows, and so clicks, exist only after the adapter is
     * built from it.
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

            Province mProvince = (Province) mIntent.getSerializableExtra("city_info");
            distrcitCode = Integer.parseInt(mProvince.getAdcode());
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle( "选择区域");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        lvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Province mDistrict = provinces.get(position);
                Log.i("ssssssssss","DistrictActivity    "+ mDistrict.getAdcode() );
                // The class set here does not route the result. setResult delivers the intent to
                // whichever activity started this one, which reads the "district_info" extra.
                Intent intent = new Intent(DistrictActivity.this,CityActivity.class);
                intent.putExtra("district_info",mDistrict);
                setResult(RESULT_OK,intent);
                finishCurrentActivity();
            }
        });

    }

    @Override
    public void loadData() {
        DialogManager.showLoading(this);
        ProvinceParams mParams = new ProvinceParams();
        mParams.set_t(getToken());
        mParams.setCode(distrcitCode);
        // Asynchronous call; both callbacks dismiss the loading dialog before doing anything else.
        RookieHttpUtils.executePut(DistrictActivity.this, "area/list", mParams, new IHttpDoneListener() {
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
                // A failed load closes the screen without a result, so CityActivity sees no data
                // and stays open.
                finishCurrentActivity();
            }
        });
    }

    private void processCityList(List<Province> list) {

        ProvinceAdapter adapter = new ProvinceAdapter(list,DistrictActivity.this);
        lvDistrict.setAdapter(adapter);
    }


}
