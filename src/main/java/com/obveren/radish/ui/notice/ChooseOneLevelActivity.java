/*
 * Lists units fetched from the server and returns the tapped one to the calling activity. loadData
 * sends a PUT to "unit/getunit" with the user token and type 1, stores the reply's list in
 * unitBeans and binds it to listView. A failed request shows the message and closes the screen.
 * The item click reads unitBeans at the clicked position, which lines up because the adapter is
 * built from that same list. It hands back the unit's name as "title" and its id as "site" with
 * RESULT_OK.
 */
package com.obveren.radish.ui.notice;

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
import com.obveren.radish.ui.province.unit.UnitAdapter;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

/**
 *选择单位
 */
public class ChooseOneLevelActivity extends CustomBaseActivity {

    @BindView(R.id.lv_province)
    public ListView listView;
    private List<UnitBean> unitBeans;
    private UnitBean oneLevelBean;

    private static final int  UNIT_INTENT = 0x100;
    private Intent mIntent;
    private String areaId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_province;
    }

    @Override
    public void initVariables() {
        mIntent = getIntent();
        if (mIntent!=null){
            // Read under the "areaid" key; stays null when there is no intent.
            areaId = mIntent.getStringExtra("areaid");
        }
    }
    @Override
    public void initViews() {

        ButterKnife.bind(this);

        setToolbarTitle("选择单位");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // unitBeans is set only when the request succeeds, and rows exist only after the
                // adapter is set, so a click cannot arrive before the list is loaded.
                oneLevelBean =  unitBeans.get(position);

                Intent intent = new Intent();
                intent.putExtra("title",oneLevelBean.getName());
                intent.putExtra("site",oneLevelBean.getId());
                //提供两种方式的回传
                if (getParent() == null) {
                    setResult(Activity.RESULT_OK,intent);
                }else{
                    getParent().setResult(Activity.RESULT_OK, intent);
                }
                finish();

            }
        });
    }
    @Override
    public void loadData() {
        DialogManager.showLoading(this);
        //获取单位列表
        UnitBeanParams unit = new UnitBeanParams();
        unit.set_t(getToken());
        unit.setType(1);
        RookieHttpUtils.executePut(this, "unit/getunit", unit, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {

                // The loading dialog opened at the start of loadData is dismissed on both success
                // and failure.
                DialogManager.dimissDialog();

                UnitBeanParams bean = (UnitBeanParams) w;
                unitBeans = bean.getList();
                UnitAdapter adapter = new UnitAdapter(unitBeans,ChooseOneLevelActivity.this);
                listView.setAdapter(adapter);

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();

                showToast(failedMessage);
                finishCurrentActivity();

            }
        });
    }

}
