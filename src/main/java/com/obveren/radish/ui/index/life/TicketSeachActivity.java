/*
 * Searches cities as the user types and hands the chosen one back through EventBus. initVariables
 * reads the extras type and order: type "feiji" queries airport/getcitycode with the text as name,
 * and any other type queries train/citycode with it as stationName. Each change to the search box
 * sends a PUT request, and a response is dropped unless its query still equals the box text.
 * Tapping an item posts a TicketSeachMsgBean with type, order, city name and code, closes
 * LiftCityIndexActivity and finishes this screen.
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
import com.obveren.radish.entity.eventbus.TicketSeachMsgBean;
import com.obveren.radish.entity.params.FigureThreeParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class TicketSeachActivity extends CustomBaseActivity {
    @BindView(R.id.seach)
    EditText seach;
    @BindView(R.id.mEasyRecylerView)
    ListView mEasyRecylerView;

    /**
     * type picks both the endpoint and which response list is read, while order is only passed on
     * in the posted event; both extras must be present, since equals is called on them.
     */
    private String type;
    private String order;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_publiccity;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        order = intent.getStringExtra("order");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("城市搜索");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                 // Every text change sends a request, including clearing the box to empty.
                 // Responses may arrive out of order; only one matching the current text fills the list.
                 initData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void loadData() {

    }

    private void initData(final String s){
        // The token from the base activity goes out with every search.
        FigureThreeParams figureThreeParams = new FigureThreeParams();
        figureThreeParams.set_t(getToken());
        final String url;
        // For example, text "a" with type "feiji" sends name "a" to airport/getcitycode; with any
        // other type it sends stationName "a" and all "1" to train/citycode.
        if(type.equals("feiji")){
            figureThreeParams.setName(s);//获取飞机城市id特有字段
            url = "airport/getcitycode";
        }else {
            figureThreeParams.setStationName(s);//获取火车城市id特有字段
            figureThreeParams.setAll("1");//获取火车城市id特有字段
            url = "train/citycode";
        }
        RookieHttpUtils.executePut(this, url, figureThreeParams, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String url) {
                final FigureThreeParams params = (FigureThreeParams) w;
                // The dialog is dismissed before the staleness check, so it closes even for a
                // response that is then discarded.
                DialogManager.dimissDialog();
                // s is the text this request was sent for; a request sent for "sh" is ignored if
                // the box now reads "sha".
                if (!s.equals(seach.getText().toString())) {
                    return;
                }
                // Names are added in response order, so list position i matches index i in
                // params.getList() or params.getRes() when an item is tapped.
                ArrayList<String> strings = new ArrayList<>();
                if(type.equals("feiji")){
                    for(int i=0;i<params.getList().size();i++){
                        String city_name = params.getList().get(i).getCity_name();
                        strings.add(city_name);
                    }
                }else{
                    for(int i=0;i<params.getRes().size();i++){
                        String city_name = params.getRes().get(i).getName();
                        strings.add(city_name);
                    }
                }
                // Each accepted response replaces the adapter and the click listener, and the new
                // listener captures this response's params.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(TicketSeachActivity.this,
                        android.R.layout.simple_list_item_1, strings);
                mEasyRecylerView.setAdapter(adapter);
                mEasyRecylerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // LiftCityIndexActivity is closed both before and after the event is
                        // posted.
                        finishActivity(LiftCityIndexActivity.class);
                        if(type.equals("feiji")){
                            String city_name = params.getList().get(i).getCity_name();
                            String city_code = params.getList().get(i).getCity_code();
                            // Both branches post the same event, which carries order along with
                            // it.
                            if(order.equals("1")){
                                EventBus.getDefault().post(new TicketSeachMsgBean(type,order,city_name,city_code));
                            }else {
                                EventBus.getDefault().post(new TicketSeachMsgBean(type,order,city_name,city_code));
                            }
                        }else {
                            String city_name = params.getRes().get(i).getName();
                            String city_code = params.getRes().get(i).getCode();
                            if(order.equals("1")){
                                EventBus.getDefault().post(new TicketSeachMsgBean(type,order,city_name,city_code));
                            }else {
                                EventBus.getDefault().post(new TicketSeachMsgBean(type,order,city_name,city_code));
                            }
                        }
                        finishActivity(LiftCityIndexActivity.class);
                        finish();
                    }
                });
            }

            // A failure shows the status code and message as "code:message" and leaves the current
            // list as it was.
            @Override
            public void requestFailed(int i, String s, String url) {
                DialogManager.dimissDialog();
                showToast(i + ":" + s);
            }
        });
    }
}
