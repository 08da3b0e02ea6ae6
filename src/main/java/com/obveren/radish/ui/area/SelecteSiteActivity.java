/*
 * First level of a site picker that returns a chosen site to the screen that started it. initViews
 * reads a date string and a city name from the launching intent, and loadData fetches the site
 * list with the user token and fills the list once the request succeeds. Tapping the first row, or
 * the row named for all sites, returns that site at once with empty coordinates. Any other row
 * opens ChooseSecondSiteActivityAll, and onActivityResult passes its answer unchanged to this
 * activity's caller before finishing.
 */
package com.obveren.radish.ui.area;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.Site.SiteListParams;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class SelecteSiteActivity extends CustomBaseActivity {

    @BindView(R.id.EasyRecyclerView)
    EasyRecylerView easyRecylerView;
    //日期
    private String time;
    private String cityName;
    /**
     * Marks results coming back from ChooseSecondSiteActivityAll in onActivityResult.
     */
    public static final int REQUEST_SECOND_SITE=0x01;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_site;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle("场所选择");
        Intent intent=getIntent();
        time=intent.getStringExtra("returnChooseBirth");
        cityName=intent.getStringExtra("cityName");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
    }

    @Override
    public void loadData() {
        // Both callbacks dismiss the dialog, so it closes whether the request succeeds or fails.
        DialogManager.showLoading(this);
        SiteListParams ids = new SiteListParams();
        ids.set_t(getToken());
        // PUT to "site/list" carrying the token; the success callback casts the response to
        // SiteListParams.
        RookieHttpUtils.executePut(this, "site/list", ids, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                SiteListParams bean= (SiteListParams) w;
                SiteListAdapter adapter=new SiteListAdapter(bean.getSite());
                easyRecylerView.setLayoutManager(new LinearLayoutManager(SelecteSiteActivity.this));
                easyRecylerView.setAdapter(adapter);
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                // On failure only the message is shown and no adapter is attached.
                showToast(failedMessage);
            }
        });
    }

    public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteListHolder> {

        private List<SiteListParams.SiteBean> list;

        public SiteListAdapter(List<SiteListParams.SiteBean> list) {
            this.list = list;
        }

        @Override
        public SiteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SiteListHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_rv_site_list,parent,false));
        }

        @Override
        public void onBindViewHolder(SiteListHolder holder, final int position) {
            holder.site.setText(list.get(position).getName());
            holder.itemLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row 0 counts as "all sites" whatever its name. Longitude and latitude are
                    // sent as empty strings because no single place is chosen.
                    if (position==0 || list.get(position).getName().equals("所有场所")){
                        Intent intent=new Intent();
                        intent.putExtra("citySiteName",list.get(position).getName());
                        intent.putExtra("longitude","");
                        intent.putExtra("latitude","");
                        intent.putExtra("site",list.get(position).getId());
                        // When this activity is embedded in a parent activity, the result is set
                        // on the parent so that it reaches the parent's caller.
                        if (getParent() == null) {
                            setResult(RESULT_OK, intent);
                        } else {
                            getParent().setResult(RESULT_OK, intent);
                        }
                        finish();
                    }else {
                        Intent intent=new Intent();
                        intent.setClass(SelecteSiteActivity.this,ChooseSecondSiteActivityAll.class);
                        intent.putExtra("siteName",list.get(position).getName());
                        intent.putExtra("site",list.get(position).getId());
                        intent.putExtra("cityName",cityName);
                        intent.putExtra("returnChooseBirth",time);
                        // The chosen site's name and id, the city and the date go to the second
                        // level, whose answer comes back under REQUEST_SECOND_SITE.
                        startActivityForResult(intent,REQUEST_SECOND_SITE);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class SiteListHolder extends RecyclerView.ViewHolder{
            TextView site;
            LinearLayout itemLL;
            public SiteListHolder(View itemView) {
                super(itemView);
                site= (TextView) itemView.findViewById(R.id.tv_site);
                itemLL= (LinearLayout) itemView.findViewById(R.id.ll_item);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from the second-level picker is passed on; a cancel or a
        // result without data leaves this screen open so the user can pick again.
        if(data!=null){
            if (resultCode==RESULT_OK){
                if (requestCode==REQUEST_SECOND_SITE){
                    // The four extras are copied under the same keys, so the caller gets a result
                    // of the same shape whether the pick ended here or one level deeper.
                    String citySiteName=data.getStringExtra("citySiteName");
                    String longitude=data.getStringExtra("longitude");
                    String latitude=data.getStringExtra("latitude");
                    String siteCode=data.getStringExtra("site");
                    Intent intent=new Intent();
                    intent.putExtra("citySiteName",citySiteName);
                    intent.putExtra("longitude",longitude);
                    intent.putExtra("latitude",latitude);
                    intent.putExtra("site",siteCode);
                    if (getParent() == null) {
                        setResult(RESULT_OK, intent);
                    } else {
                        getParent().setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            }
        }
    }
}
