/*
 * Full-screen pager that shows images from a URL list passed in the intent, with a "current/total"
 * counter. With status "0" every URL gets its own page, loaded by Glide. With any other status at
 * most two pages are built: a fixed background drawable chosen by f_g_id, plus the last URL loaded
 * by Glide when the list has more than one entry. All page ImageViews are created up front in
 * onCreate and held in imagelist. MyAdapter only attaches and detaches those views, and a page
 * listener keeps the counter in step with the selected page.
 */
package com.obveren.radish.ui.index.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;

import java.util.ArrayList;
import java.util.List;

public class LookPhotoActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Pages built once in onCreate; MyAdapter reuses these same instances instead of making a view
     * per position.
     */
    private List<ImageView> imagelist = new ArrayList<ImageView>();
    private List<String> list;
    private int position;
    private String status, f_g_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookphoto);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Start page; defaults to the first page when the extra is absent.
        position = intent.getIntExtra("position", 0);
        status = intent.getStringExtra("status");
        f_g_id = intent.getStringExtra("f_g_id");
        // Expects a serializable List<String> of image URLs under "list"; the cast is unchecked.
        list = (List<String>) intent.getSerializableExtra("list");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // status and list are used without null checks, so callers must send both extras.
        if (status.equals("0")) {
            // Counter is 1-based: position 0 in a list of 3 shows "1/3".
            tvNum.setText(position + 1 + "/" + list.size());
            for (int i = 0; i < list.size(); i++) {
                final String url = list.get(i);
                final ImageView view = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                // onCreate already runs on the UI thread, so runOnUiThread runs this block at once
                // rather than posting it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (status.equals("0")) {
                            // The placeholder is set first so the page is not blank while Glide
                            // loads; the same drawable is shown on error.
                            view.setImageResource(R.mipmap.default_load_img2x);
                            Glide.with(LookPhotoActivity.this)
                                    .load(url)
                                    .error(R.mipmap.default_load_img2x)
                                    .placeholder(R.mipmap.default_load_img2x)
                                    .into(view);
                        } else {
                            if (f_g_id.equals("1") || f_g_id.equals("2")) {
                                view.setImageResource(R.mipmap.bj2);
                            } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                                view.setImageResource(R.mipmap.bj);
                            }
                        }

                    }
                });
                //设置适配器填充数据
                imagelist.add(view);
            }
            MyAdapter myAdapter = new MyAdapter(imagelist);
            vp.setAdapter(myAdapter);
            // setCurrentItem comes after setAdapter because the pager has no pages to select
            // before an adapter is set.
            vp.setCurrentItem(position);
        } else {
            if (list.size() > 1) {
                // Only two pages exist here, so the counter caps the position: 0 shows "1/2", and
                // 1 or more shows "2/2".
                tvNum.setText(Math.min(position, 1) + 1 + "/2");
                // Only the last URL is loaded; for a list of 3, the pages are the background and
                // then the third URL.
                final String url = list.get(list.size() - 1);
                final ImageView view = new ImageView(this);

                // view holds the background drawable and comes first; view1 holds the loaded photo
                // and comes second, matching the add order below.
                final ImageView view1 = new ImageView(this);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                view1.setLayoutParams(params);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For f_g_id values other than "1" to "4" no image is set, so this page
                        // stays empty.
                        if (f_g_id.equals("1") || f_g_id.equals("2")) {
                            view.setImageResource(R.mipmap.bj2);
                        } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                            view.setImageResource(R.mipmap.bj);
                        }
                        view1.setImageResource(R.mipmap.default_load_img2x);
                        Glide.with(LookPhotoActivity.this)
                                .load(url)
                                .error(R.mipmap.default_load_img2x)
                                .placeholder(R.mipmap.default_load_img2x)
                                .into(view1);
                    }
                });
                //设置适配器填充数据
                imagelist.add(view);
                imagelist.add(view1);
            } else if (list.size() == 1) {
                // With a single URL only the background page is built; the URL itself is not
                // loaded.
                tvNum.setText(Math.min(position, 0) + 1 + "/1");
                final ImageView view = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (f_g_id.equals("1") || f_g_id.equals("2")) {
                            view.setImageResource(R.mipmap.bj2);
                        } else if (f_g_id.equals("3") || f_g_id.equals("4")) {
                            view.setImageResource(R.mipmap.bj);
                        }


                    }
                });
                //设置适配器填充数据
                imagelist.add(view);
            }
            // An empty list leaves imagelist empty, so the pager shows no pages and the counter
            // keeps its layout text.
            MyAdapter myAdapter = new MyAdapter(imagelist);
            vp.setAdapter(myAdapter);
            // ViewPager clamps a position past the last page to the last page, e.g. position 3
            // with two pages selects the second.
            vp.setCurrentItem(position);

        }
        // Recomputes the counter from the selected index with the same totals as onCreate: the
        // list size for status "0", otherwise "/1" or "/2".
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (status.equals("0")) {
                    tvNum.setText(i + 1 + "/" + list.size());
                } else {
                    if (list.size() == 1) {
                        tvNum.setText(i + 1 + "/1");
                    } else {
                        tvNum.setText(i + 1 + "/2");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Adapter over pre-built views: each page object is the ImageView itself, which is why
     * isViewFromObject compares identity.
     */
    class MyAdapter extends PagerAdapter {

        private List<ImageView> list;

        public MyAdapter(List<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are reused, not recreated, so destroyItem must have removed this view first.
            // Adding a view that still has a parent throws.
            ImageView view = list.get(position);
            //设置适配器填充数据
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the view up by position instead of casting object; both are the same view
            // because instantiateItem returned it.
            ImageView view = list.get(position);
            container.removeView(view);
        }
    }
}
