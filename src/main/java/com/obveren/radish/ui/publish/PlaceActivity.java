/*
 * Shows the site list fetched from "site/list" with type "1" and the user's token, and returns the
 * tapped site's id and name to the caller. initViews starts the request, and the success callback
 * both fills the list field and builds the adapter of names from the same response. A row tap
 * therefore indexes the field by its position. The result goes back with code 100, not RESULT_OK.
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
import com.obveren.radish.entity.params.ChangsuoParams;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

//选择场所
public class PlaceActivity extends CustomBaseActivity {
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Row positions in the ListView match indexes here because both are filled from the same sites
     * in the same order.
     */
    private List<ChangsuoParams.SiteBean> list = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_genrelist;
    }


    @Override
    public void initVariables() {
    }


    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("场所选择");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        initData();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                // The caller must check for result code 100; a back press leaves the default
                // cancelled result instead.
                setResult(100, intent);
                finishCurrentActivity();
            }
        });
    }

    @Override
    public void loadData() {

    }

    private void initData() {
        ChangsuoParams params = new ChangsuoParams();
        params.set_t(getToken());
        params.setType("1");
        RookieHttpUtils.executePut(this, "site/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                ChangsuoParams changsuoParams = (ChangsuoParams) w;
                List<ChangsuoParams.SiteBean> sites = changsuoParams.getSite();
                // Sites are appended, so the field stays aligned with the adapter only while one
                // response is loaded.
                list.addAll(sites);
                // This local list of names shadows the field; the adapter gets names while the
                // field keeps the site objects.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < sites.size(); i++) {
                    list.add(sites.get(i).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(PlaceActivity.this, android.R.layout.simple_list_item_1, list);
                lv.setAdapter(adapter);
            }

            @Override
            public void requestFailed(int code, String msg, String subUrl) {
                // On failure the toast shows the message with the code in brackets, e.g.
                // "timeout(500)", and the list stays empty.
                showToast(msg + "(" + code + ")");
            }
        });
    }
}
