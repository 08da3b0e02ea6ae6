/*
 * Loads a genre list from "genre/list" and opens GenreTwoListActivity for the genre the user taps.
 * initViews starts the request itself; initVariables and loadData do nothing. The names fill a
 * plain ArrayAdapter while the full beans are kept in list in the same order, so a row position
 * selects the matching bean's id and name for the next screen.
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
import com.obveren.radish.entity.params.GenreParams;

import java.util.ArrayList;
import java.util.List;

import me.pingwei.asynchttplibs.IHttpDoneListener;
import me.pingwei.asynchttplibs.RookieHttpUtils;

public class GenreOneListActivity extends CustomBaseActivity {
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Beans in the same order as the adapter's names. Entries are only appended, so loading again
     * would add to the end.
     */
    private List<GenreParams.GenreBean> list = new ArrayList<>();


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
        setToolbarTitle("类型选择");
        getToolbar().setNavigationIcon(R.mipmap.ic_back_black);
        // The request starts before the click listener is set. Rows only appear after a successful
        // response, so no tap can arrive before list is filled.
        initData();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GenreOneListActivity.this, GenreTwoListActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {

    }

    private void initData() {
        GenreParams params = new GenreParams();
        params.set_t(getToken());
        // Sends id "0" for this first-level list. The tapped genre's id is passed on to the next
        // screen under "id".
        params.setId("0");
        RookieHttpUtils.executePut(this, "genre/list", params, new IHttpDoneListener() {
            @Override
            public <W> void requestSuccess(W o, String s) {
                GenreParams genreParams = (GenreParams) o;
                List<GenreParams.GenreBean> genre = genreParams.getGenre();
                list.addAll(genre);
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < genre.size(); i++) {
                    arrayList.add(genre.get(i).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(GenreOneListActivity.this, android.R.layout.simple_list_item_1, arrayList);
                lv.setAdapter(adapter);
            }

            @Override
            public void requestFailed(int i, String s, String s1) {
                // Shows the message followed by the code, for example message "timeout" with code
                // 408 gives "timeout(408)". The screen stays open with an empty list.
                showToast(s + "(" + i + ")");
            }
        });
    }
}
