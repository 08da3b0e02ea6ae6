/*
 * Shows a second-level genre list for the parent genre whose id and name arrive in the launching
 * Intent. The view setup starts a PUT request to "genre/list" with the token and parent id, and
 * the success callback fills both the bean list and a plain text adapter of names. Tapping a row
 * posts a QuYuBean with both parent and child id and name on the default EventBus, then closes
 * this screen and GenreOneListActivity.
 */
package com.obveren.radish.ui.publish;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.QuYuBean;
import com.obveren.radish.entity.params.GenreParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class GenreTwoListActivity extends CustomBaseActivity {
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Parent genre id from the Intent, sent as the request id and posted as the bean's oneid.
     */
    private String id;
    private String name;
    /**
     * Holds fetched genres in the same order as the adapter's rows, so a clicked position indexes
     * both.
     */
    private List<GenreParams.GenreBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_genrelist;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("类型选择");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        initData();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuYuBean bean = new QuYuBean();
                // The click callback's long id parameter shadows the field, so the outer instance
                // is named explicitly.
                bean.setOneid(GenreTwoListActivity.this.id);
                bean.setOnename(name);
                bean.setTwoid(list.get(position).getId());
                bean.setTwoname(list.get(position).getName());
                EventBus.getDefault().post(bean);
                finishCurrentActivity();
                // Closing the first-level list as well means one choice closes both picker
                // screens.
                finishActivity(GenreOneListActivity.class);
            }
        });
    }
    private void initData() {
        GenreParams params = new GenreParams();
        params.set_t(getToken());
        params.setId(id);
        RookieHttpUtils.executePut(GenreTwoListActivity.this, "genre/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                GenreParams p = (GenreParams) w;
                List<GenreParams.GenreBean> genre = p.getGenre();
                // The names list is built from the same genre list in order, keeping row positions
                // aligned with list.
                list.addAll(genre);
                ArrayList<String> arr = new ArrayList<>();
                for (int i = 0; i < genre.size(); i++) {
                    arr.add(genre.get(i).getName());
                }
                ArrayAdapter<String> adapter = new
                        ArrayAdapter<String>(GenreTwoListActivity.this,
                        android.R.layout.simple_list_item_1, arr);
                lv.setAdapter(adapter);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                // A status of 500 with message "timeout" shows "timeout(500)".
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });
    }
    @Override
    public void loadData() {

    }
}
