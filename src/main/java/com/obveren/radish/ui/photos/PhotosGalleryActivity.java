/*
 * Full-screen viewer that pages through image paths or URLs passed in the intent and lets the user
 * delete them. initViews binds views, reads EXTRA_IMAGE_URLS and EXTRA_IMAGE_INDEX, builds one
 * ImageView per entry and gives that list to a ViewPager adapter. photos and views are parallel
 * lists indexed by the page position tracked in onPageSelected, and a deletion removes the same
 * index from both. Every exit (back, ok, tapping the pager, the back key, or deleting the last
 * photo) returns the remaining list under "photos" with result code DELETE_PHOTO.
 */
package com.obveren.radish.ui.photos;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

import java.util.ArrayList;

import me.pingwei.rookielib.manager.DialogManager;

/**
 * 图片查看activity
 */

public class PhotosGalleryActivity extends CustomBaseActivity implements View.OnClickListener{
    /**
     * Result code for every finish in this activity, not only after a deletion.
     */
    private static final int DELETE_PHOTO = 0x0002;
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    private Intent mIntent;
    private int pagerPosition;
    private static final String STATE_POSITION = "STATE_POSITION";
    @BindView(R.id.photos_viewPage)
    ViewPager photosViewPage;
    @BindView(R.id.photos_page)
    TextView photosPage;
    @BindView(R.id.gallery_back)
    ImageView galleryBack;
    @BindView(R.id.gallery_delete)
    ImageView galleryDelete;
    @BindView(R.id.gallery_ok)
    ImageView galleryOk;
    LayoutInflater inflater;
    private TextView indicator;
    private ImagePagerAdapter mAdapter;
    private ArrayList<String> photos = new ArrayList<>();
    private ArrayList<ImageView> views = new ArrayList<>();
    Intent intent;

    /**
     * Current page as reported by onPageSelected; deletePhotos removes this index from both lists.
     */
    private int position;
    private static final String PHOTOS = "photos";


    @Override
    protected int setLayoutId() {
        return R.layout.photos_gallery;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // Binding must come before initEvent and initView, which use the bound fields.
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        // Must run before initView, which builds one ImageView for each entry of photos read from
        // the intent.
        initVariable();
        initEvent();
        initView();
    }

    @Override
    public void loadData() {

    }

    private void initEvent() {
        galleryBack.setOnClickListener(this);
        galleryDelete.setOnClickListener(this);
        galleryOk.setOnClickListener(this);
        photosViewPage.setOnClickListener(this);
    }

    private void deletePhotos() {
        // Deleting the only photo skips the pager: the list is emptied and returned at once, so
        // the adapter never holds zero views.
        if (views.size() == 1) {
            photos.clear();
            intent = new Intent();
            intent.putStringArrayListExtra("photos", photos);
            setResult(DELETE_PHOTO, intent);
            finish();
        } else {
            // Removing all child views, together with getItemPosition returning POSITION_NONE,
            // makes the pager re-create its pages from the shortened list after
            // notifyDataSetChanged.
            photosViewPage.removeAllViews();
            // Removing the same index from both parallel lists keeps each ImageView matched to its
            // path.
            photos.remove(position);
            views.remove(views.get(position));
            mAdapter.setListViews(views);
            mAdapter.notifyDataSetChanged();
            // getCount is one past the last index, and ViewPager clamps it to the last page; with
            // 3 photos left, 3 becomes page 2.
            photosViewPage.setCurrentItem(photosViewPage.getAdapter().getCount());
            CharSequence text = getString(R.string.viewpager_indicator, position + 1, photosViewPage.getAdapter().getCount());
            indicator.setText(text);
        }
    }

    private void initView() {
        for (int i = 0; i < photos.size(); i++) {
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (photos.get(i).contains("http")) {
                ImageLoader.getInstance().displayImage(photos.get(i), view);
            } else {
                ImageLoader.getInstance().displayImage("file://" + photos.get(i), view);
            }
            views.add(view);
        }
        mAdapter = new ImagePagerAdapter(views);
        photosViewPage.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        //默认指示灯
        CharSequence text = getString(R.string.viewpager_indicator, 1, photosViewPage.getAdapter().getCount());
        indicator.setText(text);
        photosViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                position = arg0;
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, photosViewPage.getAdapter().getCount());
                indicator.setText(text);
            }

        });
        photosViewPage.setCurrentItem(pagerPosition);
    }

    private void initVariable() {
        mIntent = getIntent();
        if (mIntent != null) {
            // Replaces the empty default list with the caller's list; the start page defaults to
            // 0.
            photos = mIntent.getStringArrayListExtra(EXTRA_IMAGE_URLS);
            pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gallery_back:
                intent = new Intent();
                intent.putStringArrayListExtra("photos", photos);
                setResult(DELETE_PHOTO, intent);
                finish();
                break;
            case R.id.gallery_delete:
                // A photo is deleted only after the user confirms in the dialog; cancel just
                // dismisses it.
                DialogManager.showConfirmDialog(this, "确认删除", "", "删除", "取消", new DialogManager.OnConfirmListener() {
                    @Override
                    public void Ok() {
                        deletePhotos();
                    }

                    @Override
                    public void cancel() {
                        DialogManager.dimissDialog();
                    }
                });
                break;
            case R.id.gallery_ok:
                intent = new Intent();
                intent.putStringArrayListExtra("photos", photos);
                setResult(DELETE_PHOTO, intent);
                finish();
                break;
            // Tapping the pager itself also closes the gallery and returns the list.
            case R.id.photos_viewPage:
                intent = new Intent();
                intent.putStringArrayListExtra("photos", photos);
                setResult(DELETE_PHOTO, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that this result is set before finishing, instead of the
        // default result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            intent = new Intent();
            intent.putStringArrayListExtra("photos", photos);
            setResult(DELETE_PHOTO, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each page is one of the prebuilt ImageViews, so isViewFromObject compares identity.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        public ArrayList<ImageView> fileList;
        private int size;

        public ImagePagerAdapter(ArrayList<ImageView> fileList) {
            this.fileList = fileList;
            // size caches the count for the modulo in destroyItem and instantiateItem;
            // setListViews must be called after the list changes to keep it current.
            size = fileList == null ? 0 : fileList.size();
        }

        public void setListViews(ArrayList<ImageView> fileList) {
            this.fileList = fileList;
            size = fileList == null ? 0 : fileList.size();
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Uses the cached size, so it reflects the list as of the last setListViews call.
            container.removeView(fileList.get(position%size));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            try {
                // Adds at index 0. Any exception, such as the view already having a parent, is
                // ignored, and the same view is still returned.
                container.addView(fileList.get(position%size), 0);
            } catch (Exception e) {

            }
            return fileList.get(position%size);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-instantiate every page, which
            // deletePhotos relies on after shortening the list.
            return POSITION_NONE;
        }
    }
}
