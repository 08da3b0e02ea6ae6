/*
 * Lists the sites from "site/list", without the "所有场所" entry and without sites with an empty id,
 * and lets the user pick one. Picking "其他场所" returns at once with the site and the city passed in.
 * Any other pick opens ChooseSecondSiteActivity, and its result is copied into this activity's own
 * result before this activity finishes. The two paths put different extras in the result, so the
 * caller has to read both sets.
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

//场所选择
public class PlaceNoAllActivity extends CustomBaseActivity {
    /**
     * Request code checked in onActivityResult to recognise the second-level site screen's reply.
     */
    private static final int REQUEST_SECOND_INTENT = 0;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Holds the fetched sites that are shown, in display order.
     */
    private List<ChangsuoParams.SiteBean> list = new ArrayList<>();
    private String siteName;
    private String cityCode;
    private String cityName;
    private String siteCode;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_genrelist;
    }


    @Override
    public void initVariables() {
        // cityCode and cityName come from the caller and are passed on in both result paths; a
        // missing extra is passed on as null.
        Intent intent = getIntent();
        siteName = intent.getStringExtra("siteName");
        cityCode = intent.getStringExtra("cityCode");
        cityName = intent.getStringExtra("cityName");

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
                // Only the exact name "其他场所" skips the second level; every other site goes on to
                // ChooseSecondSiteActivity.
                if (list.get(position).getName().equals("其他场所")) {
                    Intent intent = new Intent();
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("cityName", cityName);
                    // siteName here is the tapped site's name, the same value as "name", not the
                    // siteName that came from the caller.
                    intent.putExtra("siteName", list.get(position).getName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(PlaceNoAllActivity.this, ChooseSecondSiteActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("siteName", list.get(position).getName());
                    // This screen stays open under the second level until that screen returns, and
                    // onActivityResult then finishes it.
                    startActivityForResult(intent, REQUEST_SECOND_INTENT);
                }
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
                List<String> list = new ArrayList<>();
                for (int i = 0; i < sites.size(); i++) {
                    // The display omits "所有场所" and any site whose id is empty.
                    if (!sites.get(i).getName().equals("所有场所") && !sites.get(i).getId().equals("")) {
                        list.add(sites.get(i).getName());
                        // The site is added in the same branch as its name, so the field and the
                        // adapter skip the same entries and stay aligned.
                        PlaceNoAllActivity.this.list.add(sites.get(i));
                    }
                }
                // A custom row layout is used here, where PlaceActivity uses the platform's simple
                // list item.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(PlaceNoAllActivity.this, R.layout.simple_item_lv_stie_two, list);
                lv.setAdapter(adapter);
            }

            @Override
            public void requestFailed(int code, String msg, String subUrl) {
                showToast(msg + "(" + code + ")");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply is ignored, so the user comes back to this list and can pick
        // again.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SECOND_INTENT:
                    String citySiteName = data.getStringExtra("citySiteName");
                    String longi = data.getStringExtra("longitude");
                    String lati = data.getStringExtra("latitude");
                    String site = data.getStringExtra("site");
                    String id = data.getStringExtra("id");
                    String name = data.getStringExtra("name");
                    // The reply is copied extra by extra under the same keys; any other extra it
                    // carries is not passed on.
                    String sss = data.getStringExtra("Direction");
                    Intent intent = new Intent();
                    intent.putExtra("citySiteName",citySiteName);
                    intent.putExtra("longitude", longi);
                    intent.putExtra("latitude", lati);
                    intent.putExtra("Direction", sss);
                    intent.putExtra("site", site);
                    intent.putExtra("id", id);
                    intent.putExtra("name", name);
                    // When this activity runs inside a parent activity, the result is set on the
                    // parent so it reaches the parent's caller.
                    if (getParent() == null) {
                        setResult(RESULT_OK, intent);
                    } else {
                        getParent().setResult(RESULT_OK, intent);
                    }
                    finish();
                    break;
            }
        }
    }
}
