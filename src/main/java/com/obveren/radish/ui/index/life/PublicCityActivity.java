/*
 * Searches cities by name while the user types and lets them pick one from the results. Each text
 * change sends a PUT to area/searchcity carrying the token and the typed text. A sequence counter
 * makes sure only the reply to the latest request fills the list. The intent extra "style" decides
 * where a pick goes. For "gonggao" or "gongyi" the name and adcode are posted on EventBus. For any
 * other style a site details screen is opened with the extras saved at start.
 */
package com.obveren.radish.ui.index.life;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.eventbus.GonggaoMsgBean;
import com.obveren.radish.entity.eventbus.PublicCityMsgBean;
import com.obveren.radish.entity.params.Site.PublicCityParams;
import com.obveren.radish.ui.area.SiteDetailsActivity;
import com.obveren.radish.ui_new.common.CityIndexActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class PublicCityActivity extends CustomBaseActivity {
    /**
     * A plain ListView; every successful search gives it a new ArrayAdapter.
     */
    @BindView(R.id.mEasyRecylerView) ListView mEasyRecylerView;
    @BindView(R.id.seach) EditText seach;
    /**
     * Read from the intent in initVariables and checked again when a result is tapped.
     */
    private String style;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_publiccity;
    }

    @Override
    public void initVariables() {
        Intent intent=getIntent();
        style = intent.getStringExtra("style");
        // The title, site, siteName and birth-choice extras are only read for "tongcheng"; they
        // stay null for other styles.
        if (style.equals("tongcheng")){
            title = intent.getStringExtra("title");
            site = intent.getStringExtra("site");
            siteName = intent.getStringExtra("siteName");
            time = intent.getStringExtra("returnChooseBirth");
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("城市搜索");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // Searches start from typing only, since loadData sends no request.
        seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke, deletion or paste starts its own request, so fast typing can
                // have several in flight at once.
                initData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    private String cityName,cityCode,title,site,siteName,time;
    /**
     * Counts the requests sent so far; a reply whose number no longer matches is out of date.
     */
    private int searchSeq;

    private void initData(String s) {
        PublicCityParams params = new PublicCityParams();
        params.set_t(getToken());
        params.setName(s);
        // Pre-increment gives each request a new number. For example, typing "a" then "ab" sends
        // requests 1 and 2, and searchSeq ends at 2.
        final int seq = ++searchSeq;
        RookieHttpUtils.executePut(this, "area/searchcity", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W resultObject, String countryInfo) {
                final PublicCityParams message = (PublicCityParams)resultObject;
                // The dialog is dismissed before the staleness check, so an out-of-date reply
                // still clears it.
                DialogManager.dimissDialog();
                // In the example, whenever request 1's reply comes, searchSeq is already 2, so it
                // returns here and cannot overwrite the results for "ab".
                if (seq != searchSeq) {
                    return;
                }
                // The names list is built in the same order as listBeen, so a tapped position
                // indexes both lists alike.
                final ArrayList<String> list = new ArrayList<>();
                final List<PublicCityParams.ListBean> listBeen = message.getList();
                for (int i =0;i<listBeen.size();i++){
                    list.add(listBeen.get(i).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(PublicCityActivity.this,
                        android.R.layout.simple_list_item_1,list);
                mEasyRecylerView.setAdapter(adapter);
                // The click listener is set again for each new result set so that it reads that
                // set's listBeen.
                mEasyRecylerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Both the city index screen and this one are closed before the choice is
                        // sent on, so the user goes back past both.
                        finishActivity(CityIndexActivity.class);
                        finish();
                        // Posts the chosen name and adcode; another screen must be subscribed to
                        // the matching event type to receive them.
                        if (style.equals("gonggao")){
                            EventBus.getDefault().post(new GonggaoMsgBean(listBeen.get(position).getName(),listBeen.get(position).getAdcode()));
                        }else if (style.equals("gongyi")){
                            EventBus.getDefault().post(new PublicCityMsgBean(listBeen.get(position).getName(),listBeen.get(position).getAdcode()));
                        }else {
                            // Any open site details screen is closed first, then a new one is
                            // started with the chosen city plus the extras saved in initVariables.
                            finishActivity(SiteDetailsActivity.class);
                            Intent intent =new Intent(PublicCityActivity.this, SiteDetailsActivity.class);
                            intent.putExtra("title",title);
                            intent.putExtra("site",site);
                            intent.putExtra("returnChooseBirth",time);
                            intent.putExtra("cityname",listBeen.get(position).getName());
                            intent.putExtra("citycode",listBeen.get(position).getAdcode());
                            intent.putExtra("siteName",siteName);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void requestFailed(int responseCode, String failTypeMessage, String countryInfo) {
                // Failures are not checked against searchSeq, so a failed older request can still
                // show a toast after newer results.
                DialogManager.dimissDialog();
                showToast(responseCode + ":" + failTypeMessage);
            }
        });

    }
}
