/*
 * Searches benefit records by name and shows the result across six tabbed pages. The query and
 * toolbar title come from the launching intent. On each resume, initData sends them with the token
 * to "benefit/search". On success it builds one BenefitSearchFragment per title, each given its
 * tab index and the whole result, and sets them on the ViewPager. The pager opens on the first
 * page whose category in the result is non-null, then the TabLayout is tied to the pager and its
 * tab views are stretched to equal width. Submitting a new query relaunches this activity with the
 * new text and finishes the current one, so each search starts on a fresh screen.
 */
package com.obveren.radish.ui.area;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.entity.params.Site.BenefitSearchParams;
import com.obveren.radish.ui.SitedtailsViewpageAdapterNew;

import java.lang.reflect.Field;
import java.util.ArrayList;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;
import me.pingwei.rookielib.manager.DialogManager;

public class BenefitSearchActivity extends CustomBaseActivity {

    /**
     * Tab titles in page order; index i here matches the "find-1" index given to page i and the
     * gy_(i+1) check that chooses the first page.
     */
    String[] titles = {"寻人", "寻物", "认人", "认领", "好人风范", "突发情况"};
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.sitedtails_tablayout)
    TabLayout sitedtailsTablayout;
    @BindView(R.id.sitedtails_viewpager)
    ViewPager sitedtailsViewpager;

    private SitedtailsViewpageAdapterNew viewpageAdapter;

    private ArrayList<Fragment> fragmentlist = new ArrayList<>();
    private String title;
    @BindView(R.id.et_search)
    EditText searchEt;
    private String search;
    private BenefitSearchParams result;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_benefit_search;
    }

    @Override
    public void initVariables() {
        // Keeps the keyboard hidden on entry even though the screen opens with a text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // May be null when the launcher passes no query; it is sent as the search name unchanged.
        search = intent.getStringExtra("search");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        toolbarTitle.setText(title);
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        searchEt.setText(search);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key; checking
                // ACTION_DOWN keeps one key press from firing on both its down and up events.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    fragmentlist.clear();
                    // An empty field becomes an empty string rather than null, so the relaunched
                    // screen always receives a query extra.
                    if (TextUtils.isEmpty(searchEt.getText())){
                        search="";
                    }else {
                        search=searchEt.getText().toString();
                    }
                    // Instead of refreshing in place, the screen restarts itself with the new
                    // query and the same title, and finish removes the old instance from the back
                    // stack.
                    Intent intent=new Intent(BenefitSearchActivity.this,BenefitSearchActivity.class);
                    intent.putExtra("search",search);
                    intent.putExtra("title",title);
                    startActivity(intent);
                    finish();

                    return true; //消费掉该事件
                }
                return false; //继续传递事件
            }


        });



    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each resume sends the search again with the current query.
        initData(search);

    }

    private void initData(String search) {
        DialogManager.showLoading(BenefitSearchActivity.this);
        BenefitSearchParams params = new BenefitSearchParams();
        params.set_t(getToken());
        params.setName(search);

        RookieHttpUtils.executePut(this, "benefit/search", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W w, String subUrl) {
                DialogManager.dimissDialog();
                BenefitSearchParams bean = (BenefitSearchParams) w;
                result=(BenefitSearchParams) w;
                // A local list, separate from the fragmentlist field, collects the pages built for
                // this response.
                ArrayList<Fragment> fragmentlist = new ArrayList<>();
                for (int i = 0; i < titles.length; i++) {
                    sitedtailsTablayout.addTab(sitedtailsTablayout.newTab().setText(titles[i]));
                    Bundle bundle = new Bundle();
                    // Each page gets its tab index as a string, e.g. "2" for the third tab, and
                    // also the full result under "find" when the response is not null.
                    bundle.putString("find-1", "" + i);
                    if (bean!=null){
                        bundle.putSerializable("find", bean);
                    }

                    BenefitSearchFragment fragment = BenefitSearchFragment.createFragment(bundle);
                    fragmentlist.add(fragment);
                }
                final SitedtailsViewpageAdapterNew viewpageAdapter = new SitedtailsViewpageAdapterNew(getSupportFragmentManager(), titles);
                // The adapter is cleared before the new pages are added, so it holds just the six
                // fragments built above.
                viewpageAdapter.cleatData();
                viewpageAdapter.addData(fragmentlist);
                sitedtailsViewpager.setAdapter(viewpageAdapter);
                // Opens on the first category that has data: if gy_1 and gy_2 are null but gy_3 is
                // not, the pager starts on page 2, "认人"; with all six null it falls back to page
                // 0.
                if (result.getList().getGy_1()!=null){
                    sitedtailsViewpager.setCurrentItem(0);
                }else if (result.getList().getGy_2()!=null){
                    sitedtailsViewpager.setCurrentItem(1);
                }else if (result.getList().getGy_3()!=null){
                    sitedtailsViewpager.setCurrentItem(2);
                }else if (result.getList().getGy_4()!=null){
                    sitedtailsViewpager.setCurrentItem(3);
                }else if (result.getList().getGy_5()!=null){
                    sitedtailsViewpager.setCurrentItem(4);
                }else if (result.getList().getGy_6()!=null){
                    sitedtailsViewpager.setCurrentItem(5);
                }else {
                    sitedtailsViewpager.setCurrentItem(0);
                }

                // setupWithViewPager rebuilds the tabs from the pager, so the loop below writes
                // each title back onto its tab explicitly.
                sitedtailsTablayout.setupWithViewPager(sitedtailsViewpager);
                for (int i = 0; i < titles.length; i++) {
                    sitedtailsTablayout.getTabAt(i).setText(titles[i]);
                }

                // Reaches TabLayout's private mTabStrip container through reflection to change the
                // layout of each tab view.
                Class c = sitedtailsTablayout.getClass();
                Field tabStrip = null;//获取对应的属性对象
                try {
                    tabStrip = c.getDeclaredField("mTabStrip");
                    //设置对应的属性可见
                    tabStrip.setAccessible(true);
                    LinearLayout ll_tab = (LinearLayout) tabStrip.get(sitedtailsTablayout);
                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View child = ll_tab.getChildAt(i);
                        child.setPadding(0, 0, 0, 0);
                        // Width 0 with weight 1 gives every tab an equal share of the strip, and
                        // padding and margins are cleared so nothing pushes the text aside.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        params.setMarginStart(0);
                        params.setMarginEnd(0);
                        child.setLayoutParams(params);
                        child.invalidate();
                    }

                } catch (Exception e) {
                    // If the field is missing or inaccessible, the error is only printed and the
                    // tabs keep their default layout.
                    e.printStackTrace();
                }

            }
    @Override
    public void requestFailed(int statusCode, String failedMessage, String subUrl) {
        DialogManager.dimissDialog();
        // Only the message is shown here, without the status code.
        showToast(failedMessage);

    }
});
    }
}
