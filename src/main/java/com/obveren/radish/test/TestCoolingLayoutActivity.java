/*
 * A test screen that wraps a TestExpandRecyclerView in pull-to-refresh and fills it with a
 * TestCoolingAdapter. initViews binds the views first and then builds the adapter from them. Each
 * pull clears the adapter and fires two PUT requests, "index/getcount" and "index/home". Both
 * requests carry the stored token and, when one is saved, the city, and their results are kept in
 * fields. It also posts two EventBus messages so listening pages can reload. Only the home
 * request's callbacks turn the refresh indicator off.
 */
package com.obveren.radish.test;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.HomeFJMsgBean;
import com.obveren.radish.entity.eventbus.HomeZXMsgBean;
import com.obveren.radish.entity.params.HomeTongjiParams;
import com.obveren.radish.entity.params.IdexHomeParams;
import com.obveren.radish.utils.view.TestExpandRecyclerView;

import de.greenrobot.event.EventBus;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class TestCoolingLayoutActivity extends CustomBaseActivity {

    /**
     * These four fields are filled by ButterKnife.bind in initViews and are null before it runs.
     */
    @BindView(R.id.EasyRecyclerView)
    TestExpandRecyclerView easyRecylerView;
    @BindView(R.id.ll_tabLayout)
    LinearLayout tabStripLayoutLL;
    @BindView(R.id.mMaterialRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_search_layout)
    LinearLayout searchLL;



    private TestCoolingAdapter testCoolingAdapter;

    private int pn = 1;
    private boolean flag = true;
    ProgressBar footview_progress;
    private TextView footview_tv;
    /**
     * Latest successful "index/home" response; it stays at its last value when a request fails.
     */
    private IdexHomeParams idexResult;
    /**
     * Latest successful "index/getcount" response; failures leave it unchanged.
     */
    private HomeTongjiParams tongjiResult;
    private View view;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_test_coolinglayout;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Must run before initAdapter, which dereferences the bound views.
        ButterKnife.bind(this);
        setToolbarTitle("测试coolinglayout");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);

        initAdapter();

    }

    @Override
    public void loadData() {


    }






    private void initAdapter() {
        // TestCoolingAdapter casts the layout manager to LinearLayoutManager, so another manager
        // type would break its scroll math.
        easyRecylerView.setLayoutManager(new LinearLayoutManager(this));






        // The activity's own tab strip is handed in along with the list and the fragment manager
        // that the pager pages use.
        testCoolingAdapter =new TestCoolingAdapter(this,getSupportFragmentManager(),easyRecylerView,tabStripLayoutLL);
        easyRecylerView.setAdapter(testCoolingAdapter);
        //设置顶部刷新颜色
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.RED, Color.YELLOW);
        //刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (testCoolingAdapter != null) {
                    testCoolingAdapter.clearData();
                }
                initGetcount();
                initData();
                // These events go out as soon as the requests are started, not when their
                // responses arrive.
                EventBus.getDefault().post(new HomeZXMsgBean());
                EventBus.getDefault().post(new HomeFJMsgBean());
            }
        });




    }


    private void initGetcount() {
        //统计个数
        final HomeTongjiParams params = new HomeTongjiParams();

        // The token defaults to an empty string and is sent even when nothing is stored.
        String token = Remember.getString("token_value", "");
        params.set_t(token);

        String maps = Remember.getString("Maps", "");
        // The city is only added when one has been saved; otherwise the parameter stays unset.
        if (!maps.equals("")) {
            params.setCity(maps);
        }

        RookieHttpUtils.executePut(this, "index/getcount", params, new IHttpDoneListener() {

            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                // The library delivers the parsed result as a generic W, and here it is cast to
                // the params type that was sent.
                HomeTongjiParams result = (HomeTongjiParams) w;
                tongjiResult = result;
            }

            // A failed count request is ignored and leaves the refresh indicator as it is.
            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {

            }
        });

    }

    private void initData() {
        //网络请求
        IdexHomeParams params = new IdexHomeParams();

        String token = Remember.getString("token_value", "");
        params.set_t(token);

        String city = Remember.getString("Maps", "");
        if (!city.equals("")) {
            params.setCity(city);
        }


        RookieHttpUtils.executePut(this, "index/home", params, new IHttpDoneListener() {

            @Override
            public <W> void requestSuccess(W w, String subUrl) {

                IdexHomeParams result = (IdexHomeParams) w;

                idexResult = result;
                // Stops the pull-to-refresh spinner once the home data has arrived.
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // Also stops the spinner on failure so it does not spin forever, and shows the
                // failure message.
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(TestCoolingLayoutActivity.this, failedMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
