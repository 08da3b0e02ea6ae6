/*
 * Shows per-site statistics for one city and lets the user switch to another city. initVariables
 * reads the page title and site from the launching intent, and reads the last saved area name and
 * code from Remember. loadData then either fetches stats for that code or shows the empty
 * placeholder. Tapping the city row or the toolbar icon opens CityIndexActivity with request code
 * 1000, and onActivityResult takes the chosen city and calls getData again. getData sends a PUT to
 * "site/stat" and binds the returned list into SiteListAdapter, whose rows open CsXxActivity with
 * the current city.
 */
package com.obveren.radish.ui_new.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hellosliu.easyrecyclerview.EasyRecylerView;
import com.tumblr.remember.Remember;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.CityCs;
import com.obveren.radish.ui_new.common.CityIndexActivity;

import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class PublishCityActivity extends CustomBaseActivity implements View.OnClickListener {
    @BindView(R.id.EasyRecyclerView)
    EasyRecylerView easyRecylerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvTitlebar;
    @BindView(R.id.tv_cityname)
    TextView tv_cityname;
    @BindView(R.id.rela_city)
    RelativeLayout rela_city;
    @BindView(R.id.rela_img)
    RelativeLayout rela_img;
    @BindView(R.id.toolbar_menu_right_search)
    ImageView toolbar_more;
    /**
     * These start as the saved area code and name, which are empty strings when nothing was saved,
     * and are replaced by a city picked in CityIndexActivity. Both are passed on to CsXxActivity
     * on each row tap.
     */
    private String cityCode;
    private String cityName;
    /**
     * title sets the toolbar text; site is sent as the site filter with every stats request.
     */
    private String title;
    private String site;
    @Override
    public void initVariables() {
        // This must run before loadData, which tests the cityCode set here.
        title=getIntent().getStringExtra("title");
        site=getIntent().getStringExtra("site");
        cityName = Remember.getString("area_name", "");
        cityCode = Remember.getString("area_code", "");
    }
    @Override
    public void initViews() {
        // Binding has to come first, because the lines below use the bound toolbar views.
        ButterKnife.bind(PublishCityActivity.this);
        tvTitlebar.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        toolbar_more.setImageDrawable(getResources().getDrawable(R.drawable.icon_xia));
        setListener();
    }
    /**
     * Both views go to onClick, which opens the same city picker.
     */
    private void setListener() {
        toolbar_more.setOnClickListener(this);
        rela_city.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // City chosen in CityIndexActivity
            case 1000:
                // Only result code 1001 carries a city. Any other result, such as backing out of
                // the picker, keeps the current city and list.
                if (resultCode == 1001) {
                    cityName = data.getStringExtra("cityname");
                    cityCode = data.getStringExtra("citycode");

                    getData();
                }
                break;
        }
    }
    @Override
    public void loadData() {
        // A missing or empty code (Remember returns "" for an unsaved key) means no request is
        // sent; the label reads as unknown and the empty placeholder is shown.
        if (cityCode!=null&&!cityCode.equals("")){
            getData();
        }else{
            showMsg("无法获取当前位置");
            tv_cityname.setText("未知");
            rela_img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label is set first so the chosen name shows while the request runs. The loading dialog
     * is closed in both callbacks.
     */
    private void getData() {
        tv_cityname.setText(cityName);
        DialogManager.showLoading(PublishCityActivity.this);
        CityCs params=new CityCs();
        // This always asks for page 1, so only the first page of results is shown.
        params.setPn("1");
        params.setSite(site);
        params.setCity(cityCode);
        RookieHttpUtils.executePut(PublishCityActivity.this, "site/stat", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W response, String subUrl) {
                DialogManager.dimissDialog();
                CityCs bean=(CityCs)response;
                // Each load builds a new adapter that replaces the old list rather than updating
                // it.
                SiteListAdapter adapter = new SiteListAdapter(bean.getStat());
                easyRecylerView.setLayoutManager(new LinearLayoutManager(PublishCityActivity.this));
                easyRecylerView.setAdapter(adapter);
                // The placeholder follows the list: an empty stat list shows rela_img and a
                // non-empty one hides it. So an earlier empty state clears after switching to a
                // city that has sites.
                if (bean.getStat().size()<1){
                    rela_img.setVisibility(View.VISIBLE);
                }else{
                    rela_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void requestFailed(int statusCode, String failedMessage, String subUrl) {
                DialogManager.dimissDialog();
                showToast(failedMessage + "(" + statusCode + ")");
            }
        });
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_publishcity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rela_city:
            // Both views use the same request code, 1000, which onActivityResult checks.
            case R.id.toolbar_menu_right_search:
                Intent intent = new Intent(PublishCityActivity.this, CityIndexActivity.class);
                intent.putExtra("style", "new");
                startActivityForResult(intent, 1000);
                break;
        }
    }
    /**
     * Adapter over a fixed list, one row per StatBean, built from the response of a single
     * request.
     */
    public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteListHolder> {
        private List<CityCs.StatBean> list;

        public SiteListAdapter(List<CityCs.StatBean> list) {
            this.list = list;
        }

        @Override
        public SiteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SiteListHolder(LayoutInflater.from(PublishCityActivity.this).inflate(
                    R.layout.item_publishcity, parent, false));
        }

        @Override
        public void onBindViewHolder(SiteListHolder holder, final int position) {
            // Rows are recycled, so when there is no avatar the pending Glide load is cleared
            // before the default head is set; otherwise an older image could land in this row.
            // With an avatar, the placeholder shows while loading and the head image shows on
            // error.
            if (list.get(position).getAvatar() != null) {
                Glide.with(PublishCityActivity.this).load(list.get(position).getAvatar().getS()).placeholder(R.mipmap.default_load_img2x).error(R.mipmap.head).into(holder.iv_head);
            } else {
                Glide.clear(holder.iv_head);
                holder.iv_head.setImageResource(R.mipmap.head);
            }
            holder.tv_name.setText(list.get(position).getOrg_name());
            // Appending "" turns the counts into text so setText shows the value itself.
            holder.tv_fb.setText(list.get(position).getPublish_num()+"");
            holder.tv_find.setText(list.get(position).getFind_num()+"");
            holder.tv_money.setText(list.get(position).getCharge()+"元");
            holder.rela_cs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // title and siteName both take the item name, and site and id both take the
                    // item id.
                    Intent intent=new Intent(PublishCityActivity.this,CsXxActivity.class);
                    intent.putExtra("title",list.get(position).getName());
                    intent.putExtra("siteName",list.get(position).getName());
                    intent.putExtra("site",list.get(position).getId());
                    intent.putExtra("cityname",cityName);
                    intent.putExtra("citycode",cityCode);
                    intent.putExtra("id",list.get(position).getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The holder looks its views up once, so binding a row doesn't search the layout again.
         */
        class SiteListHolder extends RecyclerView.ViewHolder {
            TextView tv_name,tv_fb,tv_find,tv_money;
            ImageView iv_head;
            RelativeLayout rela_cs;
            public SiteListHolder(View itemView) {
                super(itemView);
                tv_name=(TextView)itemView.findViewById(R.id.tv_name);
                tv_fb=(TextView)itemView.findViewById(R.id.tv_fb);
                tv_find=(TextView)itemView.findViewById(R.id.tv_find);
                tv_money=(TextView)itemView.findViewById(R.id.tv_money);
                iv_head=(ImageView)itemView.findViewById(R.id.iv_head);
                rela_cs=(RelativeLayout)itemView.findViewById(R.id.rela_cs);
            }
        }

    }




}
