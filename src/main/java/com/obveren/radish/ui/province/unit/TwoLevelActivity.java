/*
 * Lists the second-level units under a first-level unit and returns the tapped one to the caller.
 * The caller passes the parent UnitBean as "one_level" and an "areaid". initViews titles the
 * screen with the parent's name, and loadData sends type 2 with the area and the parent's id to
 * "unit/getunit". When the server returns no children, a single "其他" entry with id "0" is offered
 * instead, so the list is never empty after a successful load. The pick goes back under
 * "two_level" with RESULT_OK; a failed request shows the message and closes.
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

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class TwoLevelActivity extends CustomBaseActivity{
    @BindView(R.id.lv_province)
    public ListView listView;
    /**
     * Parent unit from the intent. It must be present, because loadData reads its id without a
     * null check.
     */
    private UnitBean oneLevelUnitBean;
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
            oneLevelUnitBean= (UnitBean) mIntent.getSerializableExtra("one_level");
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // The title only changes when a parent was passed; otherwise the default toolbar title
        // stays.
        if (oneLevelUnitBean!=null){
            setToolbarTitle(oneLevelUnitBean.getName());
        }
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // unitBeans holds exactly what the adapter shows, including the synthetic fallback
                // entry, so the position maps straight to a bean.
                UnitBean twoLevelUnitBean=unitBeans.get(i);
                Intent intent=new Intent(TwoLevelActivity.this,TwoLevelActivity.class);
                intent.putExtra("two_level",twoLevelUnitBean);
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
        unitBeanParams.setType(2);
        unitBeanParams.setArea(areaId);
        unitBeanParams.setParent(oneLevelUnitBean.getId());

        RookieHttpUtils.executePut(this, "unit/getunit", unitBeanParams, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W o, String s) {
                DialogManager.dimissDialog();

                UnitBeanParams params= (UnitBeanParams) o;
                List<UnitBean> beenlist=params.getList();
                // A new list is built and the response's entries are copied into it, so the
                // adapter does not hold the response's own list.
                unitBeans =new ArrayList<>();
                if (beenlist.size()!=0){
                    unitBeans.addAll(beenlist);
                    UnitAdapter adapter=new UnitAdapter(unitBeans,TwoLevelActivity.this);
                    listView.setAdapter(adapter);
                }else{
                    // Fallback for a parent with no children: one entry named 其他 with id "0". It
                    // is returned like any server unit when tapped.
                    UnitBean twoLevelUnitBean=new UnitBean();
                    twoLevelUnitBean.setName("其他");
                    twoLevelUnitBean.setId("0");
                    List<UnitBean> unitBeanList=new ArrayList<>();
                    unitBeanList.add(twoLevelUnitBean);
                    unitBeans.addAll(unitBeanList);
                    UnitAdapter adapter=new UnitAdapter(unitBeans,TwoLevelActivity.this);
                    listView.setAdapter(adapter);
                }
            }
            @Override
            public void requestFailed(int i, String s, String s1) {
                DialogManager.dimissDialog();
                showToast(s);
                finishCurrentActivity();
            }
        });
    }
}
