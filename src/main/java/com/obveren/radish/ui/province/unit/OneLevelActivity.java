/*
 * Shows the top-level units from the "unit/getunit" endpoint and returns the one the user taps to
 * the caller. initVariables reads the intent, initViews binds the list and its click handler, and
 * loadData sends the request, strips placeholder entries and fills the list through UnitAdapter.
 * The chosen UnitBean goes back under the "one_level" extra with RESULT_OK, and then the screen
 * closes. A failed request shows the server message and closes without setting a result.
 */
package com.obveren.radish.ui.province.unit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.UnitBean;
import com.obveren.radish.entity.params.UnitBeanParams;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 * 一级单位列表
 */

public class OneLevelActivity extends CustomBaseActivity{
    @BindView(R.id.lv_province)
    public ListView listView;

    /**
     * Last unit tapped. onActivityResult forwards it again, and it stays null until a row has been
     * clicked.
     */
    private UnitBean oneLevelBean;
    private List<UnitBean> unitBeans;
    private static final int UNIT_INTENT=256;
    private Intent mIntent;
    private String areaId;//当前地区id

    @Override
    protected int setLayoutId() {
        return R.layout.activity_province;
    }

    @Override
    public void initVariables() {
        mIntent=getIntent();
        if (mIntent!=null){
            areaId=mIntent.getStringExtra("areaid");
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("选择单位");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes unitBeans directly, which matches the adapter because the
                // adapter was built from this same filtered list.
                oneLevelBean=unitBeans.get(i);
                Intent intent=new Intent();
                intent.putExtra("one_level",oneLevelBean);
                setResult(Activity.RESULT_OK,intent);
                finishCurrentActivity();
            }
        });
    }

    @Override
    public void loadData() {
        DialogManager.showLoading(this);
        UnitBeanParams unitBeanParams=new UnitBeanParams();
        unitBeanParams.set_t(getToken());
        // Type 1 is sent with only the token, with no area or parent, unlike the second-level
        // request.
        unitBeanParams.setType(1);
        RookieHttpUtils.executePut(this, "unit/getunit", unitBeanParams, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W o, String s) {
                DialogManager.dimissDialog();
                UnitBeanParams params= (UnitBeanParams) o;
                // unitBeans is the very list returned by params.getList(), so removals below
                // shrink both and the loop bound is re-read on each pass.
                unitBeans =params.getList();
                //去除所有单位
                for (int i = 0; i < params.getList().size(); i++) {
                    if (params.getList().get(i).getName().equals("所有单位")||params.getList().get(i).getId().equals("")) {
                        // After a removal the next element shifts into slot i, so i-- makes the
                        // loop check it. For example, [A, 所有单位, 所有单位, B] drops both placeholders
                        // and keeps A and B.
                        unitBeans.remove(i);
                        i--;
                    }
                }
                UnitAdapter adapter=new UnitAdapter(unitBeans,OneLevelActivity.this);
                listView.setAdapter(adapter);
            }

            @Override
            public void requestFailed(int i, String s, String s1) {
                DialogManager.dimissDialog();
                showToast(s);
                finishCurrentActivity();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result for request code 256 comes back OK, oneLevelBean is forwarded to the
        // caller and this screen closes; other results are ignored.
        if (resultCode==Activity.RESULT_OK&&requestCode==UNIT_INTENT){
            Intent intent=new Intent();
            intent.putExtra("one_level",oneLevelBean);
            setResult(Activity.RESULT_OK,intent);
            finishCurrentActivity();
        }
    }
}
