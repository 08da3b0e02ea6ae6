/*
 * Shows a swipeable set of pinch-zoomable images built from a list of strings in the launching
 * Intent, and can save the current image to the public Pictures folder. onCreate reads position,
 * status, f_g_id and list from the Intent and builds one PinchImageView per page into imagelist.
 * It hands that list to MyAdapter and keeps urlPosition in step with the selected page, so a tap
 * on tv_bc knows which entry of urls to save. When status is "0", every list entry becomes a page
 * loaded by Glide; otherwise there are at most two pages, a bundled image picked by f_g_id and,
 * with more than one entry, the last URL. download picks the target file, then an AsyncTask
 * fetches the original through Glide, copies it and asks the media scanner to index it.
 */
package com.obveren.radish.ui_new.media;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.obveren.radish.R;
import com.obveren.radish.view.PinchImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.utils.FileUtil;

/**
 * 看图片的界面
 */

public class LookPhotoActivity extends AppCompatActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they stay null until that call.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_bc)
    TextView tv_bc;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Starting page index from the Intent, 0 when the extra is absent.
     */
    private int position;
    /**
     * "0" selects one page per list entry; any other value selects the bundled-image mode of at
     * most two pages.
     */
    private String status;
    /**
     * Picks the bundled image: "1" or "2" gives bj2, "3" or "4" gives bj, and any other value
     * leaves that page without an image.
     */
    private String f_g_id;
    private List<String> list;
    /**
     * Pages in display order; MyAdapter holds this same list instance rather than a copy.
     */
    private List<PinchImageView> imagelist = new ArrayList<>();
    /**
     * Filled only in status "0" mode, index for index with list, so urls[i] is the image on page
     * i.
     */
    private String[] urls;
    /**
     * Index of the page on screen, starting at position and updated in onPageSelected.
     */
    private int urlPosition=0;
    /**
     * Assigned at the start of download and read later by the background task and the result
     * toast.
     */
    private File pictureFolder;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookphoto);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        status = intent.getStringExtra("status");
        f_g_id = intent.getStringExtra("f_g_id");
        // The cast is unchecked; the entries are used as URL strings.
        list = (List<String>) intent.getSerializableExtra("list");
        urlPosition = position;
        tv_bc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside status "0" urls stays null, so a tap only shows the cannot-save toast;
                // an empty-string entry is refused the same way.
                if (urls!=null && !urls[urlPosition].equals("")){
                    download(urls[urlPosition]);
                }else {
                    Toast.makeText(LookPhotoActivity.this, "该图片无法保存", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (status.equals("0")) {
            tv_bc.setVisibility(View.VISIBLE);
            //多张图片
            tvNum.setText((position + 1) + "/" + list.size());
            urls = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                final String url = list.get(i);
                urls[i]=url;
                final PinchImageView view = new PinchImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);

                // onCreate already runs on the UI thread, so runOnUiThread runs this at once;
                // status is "0" in this branch, so the page gets the default image and Glide then
                // loads url with that same image as placeholder and error fallback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (status.equals("0")) {
                            view.setImageResource(R.mipmap.default_load_img2x);
                            Glide.with(LookPhotoActivity.this).load(url)
                                    .error(R.mipmap.default_load_img2x)
                                    .placeholder(R.mipmap.default_load_img2x)
                                    .into(view);
                        } else if (f_g_id.equals("1") || f_g_id.equals("2")) {

                            view.setImageResource(R.mipmap.bj2);
                        } else if (f_g_id.equals("3") || f_g_id.equals("4")) {

                            view.setImageResource(R.mipmap.bj);
                        }
                    }
                });
                // Added in loop order, which keeps page i aligned with urls[i].
                imagelist.add(view);
            }

            MyAdapter adapter = new MyAdapter(imagelist);
            vp.setAdapter(adapter);
            vp.setCurrentItem(position);

        } else {
            // Two or more entries give exactly two pages: the bundled image first, then only the
            // last URL.
            if (list.size() > 1) {
                // Counter clamps to two pages: position 0 shows "1/2", any position of 1 or more
                // shows "2/2".
                tvNum.setText((Math.min(position, 1) + 1) + "/2");
                final String url = list.get(list.size()-1);
                final PinchImageView view = new PinchImageView(this);
                final PinchImageView view2 = new PinchImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                view2.setLayoutParams(params);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (f_g_id.equals("1") || f_g_id.equals("2")) {

                            view.setImageResource(R.mipmap.bj2);
                        } else if (f_g_id.equals("3") || f_g_id.equals("4")) {

                            view.setImageResource(R.mipmap.bj);
                        }
                            view2.setImageResource(R.mipmap.default_load_img2x);
                            Glide.with(LookPhotoActivity.this).load(url)
                                    .error(R.mipmap.default_load_img2x)
                                    .placeholder(R.mipmap.default_load_img2x)
                                    .into(view2);

                    }
                });

                // Order matters: index 0 is the bundled image and index 1 the downloaded one,
                // matching the counter.
                imagelist.add(view);
                imagelist.add(view2);

            } else if (list.size() == 1) {
                // A single entry has no downloadable page, so tv_bc is hidden.
                tv_bc.setVisibility(View.GONE);
                // For any non-negative position this shows "1/1".
                tvNum.setText((Math.min(position, 0) + 1) + "/1");
                final PinchImageView view = new PinchImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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

                imagelist.add(view);

            }

            // With an empty list, imagelist is empty and the pager shows no pages.
            MyAdapter adapter = new MyAdapter(imagelist);
            vp.setAdapter(adapter);
            // ViewPager clamps an index past the last page, so a large position lands on the final
            // page.
            vp.setCurrentItem(position);
        }

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps tv_bc's download target in step with the page the user swiped to.
                urlPosition = position;
                if (status.equals("0")) {
                    //多张图片
                    tvNum.setText((position + 1) + "/" + list.size());
                } else {
                    // Outside status "0" the total is fixed at 1 or 2, matching the pages built
                    // above.
                    if (list.size() == 1) {
                        tvNum.setText((position + 1) + "/1");
                    } else {
                        tvNum.setText((position + 1) + "/2");
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the prebuilt views; each page's key object is the view itself.
     */
    class MyAdapter extends PagerAdapter {


        private List<PinchImageView> list;

        public MyAdapter(List<PinchImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are never recreated: a page scrolled back into range reattaches the same
            // instance that destroyItem detached.
            PinchImageView view = list.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PinchImageView view = list.get(position);
            container.removeView(view);
        }

    }

    //下載图片到本地
    public void download(final String url) {

        //获取存储卡的目录
        pictureFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        // The file name is the last path segment, e.g. "a/b/c.jpg" gives "c.jpg"; two URLs ending
        // in the same name map to the same file.
        String[] split = url.split("/");
        final String fileNames = split[split.length - 1];
        File file = new File(pictureFolder, "xiaoluobo/" + fileNames);

        // An existing file with that name counts as saved, and nothing is downloaded.
        if (file.exists()) {
            Toast.makeText(LookPhotoActivity.this, "图片已存在", Toast.LENGTH_SHORT).show();
        } else {
            AsyncTask<Void, Integer, File> update = new AsyncTask<Void, Integer, File>() {
                //运行内
                @Override
                protected File doInBackground(Void... params) {



                    File file = null;
                    try {
                        // downloadOnly at SIZE_ORIGINAL fetches the full-size file, and get()
                        // blocks this background thread until it is ready.
                        FutureTarget<File> future = Glide.with(LookPhotoActivity.this)
                                .load(url)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        file = future.get();
                        File appDir = new File(pictureFolder, "xiaoluobo");
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }

                        File file1 = new File(appDir, fileNames);
                        // 下载完成了会在后台执行这行代码
                        if (!FileUtil.copy(file.toString(), file1.toString())) {
                            return null;
                        }
                        // Broadcasting the new file's Uri lets the media scanner index it so
                        // galleries can list it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file1.getPath()))));
                    } catch (Exception e) {
                        // Any failure is logged, and the method then returns null.
                        file = null;
                        Log.e("图片保存", e.getMessage());

                    }
                    // Returns Glide's downloaded file, not the copy; onPostExecute uses it only as
                    // a non-null success signal.
                    return file;

                }

                //运行后
                @Override
                protected void onPostExecute(File o) {
                    // null from any failure path above ends with the failure toast.
                    if (o == null) {
                        Toast.makeText(LookPhotoActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(LookPhotoActivity.this, "图片已保存到" + pictureFolder + "/xiaoluobo", Toast.LENGTH_SHORT).show();

                }

                //运行中
                @Override
                protected void onProgressUpdate(Integer... values) {
                    // Nothing calls publishProgress, so this never receives values.
                    super.onProgressUpdate(values);

                }
            };

            // Runs doInBackground off the UI thread; onPostExecute then runs back on the UI
            // thread.
            update.execute();
        }
    }
}
