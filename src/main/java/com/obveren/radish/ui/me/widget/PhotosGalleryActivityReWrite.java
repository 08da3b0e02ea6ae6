/*
 * Runs a full-screen pager over one list of image paths and keeps position in step with the page
 * shown, so the indicator and the delete action act on that page. initVariables reads the list and
 * start index from the launching Intent, and initViews wires the pager and clamps the index. Every
 * exit goes through back, which sets RESULT_OK with the current list and finishes. The same list
 * object is read live by the pager adapter, the indicator and the delete action.
 */
package com.obveren.radish.ui.me.widget;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

import java.util.ArrayList;

import me.pingwei.rookielib.manager.DialogManager;

/**
 * 图片预览（可删除）
 * Shows the paths or URLs given in "image_urls" from "image_index" on. Deleting the shown photo
 * returns at once with the remaining list under "photos" and the deleted index, as a string, under
 * "position", so the caller can drop the matching entry of its own lists. Leaving any other way
 * returns the list unchanged and an empty "position".
 */
public class PhotosGalleryActivityReWrite extends CustomBaseActivity implements View.OnClickListener {
    /**
     * Keys a caller uses to pass the image list and the page to open on.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * Keys of the result Intent that the caller reads in its onActivityResult.
     */
    private static final String PHOTOS = "photos";
    private static final String POSITION = "position";
    @BindView(R.id.photos_viewPage)
    ViewPager photosViewPage;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.gallery_back)
    ImageView galleryBack;
    @BindView(R.id.gallery_delete)
    ImageView galleryDelete;
    @BindView(R.id.gallery_ok)
    ImageView galleryOk;
    /**
     * Starts empty, so a launch without the list still opens and shows "0/0".
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Index of the page shown; it is both the indicator's number and the index removed on delete.
     */
    private int position;

    @Override
    protected int setLayoutId() {
        return R.layout.photos_gallery;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        if (intent.getStringArrayListExtra(EXTRA_IMAGE_URLS) != null) {
            // Replaced only when the extra exists, so the empty default survives a missing list.
            photos = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS);
        }
        // Defaults to the first page when no index is passed.
        position = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);
    }

    @Override
    public void initViews() {
        // Binding must come before the listeners below, which use the bound views.
        ButterKnife.bind(this);
        galleryBack.setOnClickListener(this);
        galleryDelete.setOnClickListener(this);
        galleryOk.setOnClickListener(this);
        photosViewPage.setAdapter(new ImagePagerAdapter());
        photosViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Keeping position synced here makes delete remove the photo actually on screen,
                // not the one the gallery opened on.
                position = index;
                showIndicator();
            }
        });
        // An index outside the list, such as 5 for three photos, falls back to the first page;
        // with an empty list it stays 0.
        if (position < 0 || position >= photos.size()) {
            position = 0;
        }
        photosViewPage.setCurrentItem(position);
        showIndicator();
    }

    @Override
    public void loadData() {

    }

    private void showIndicator() {
        // For example, position 1 of three photos shows "2/3".
        indicator.setText(photos.size() == 0 ? "0/0" : (position + 1) + "/" + photos.size());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gallery_delete:
                // With nothing to delete, it leaves at once without a dialog.
                if (photos.size() == 0) {
                    back("");
                    break;
                }
                DialogManager.showConfirmDialog(this, "确认删除", "", "删除", "取消", new DialogManager.OnConfirmListener() {
                    @Override
                    public void Ok() {
                        // The index is captured before removal; e.g. with [a, b, c] on the second
                        // page the result is [a, c] with position "1".
                        int deleted = position;
                        photos.remove(deleted);
                        back(String.valueOf(deleted));
                    }

                    @Override
                    public void cancel() {
                        // Cancelling only closes the dialog; the list and page are unchanged.
                        DialogManager.dimissDialog();
                    }
                });
                break;
            case R.id.gallery_back:
            case R.id.gallery_ok:
                back("");
                break;
            default:
                break;
        }
    }

    /**
     * Every way out hands the list back, so the caller's onActivityResult always gets data.
     */
    private void back(String deletedPosition) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(PHOTOS, photos);
        intent.putExtra(POSITION, deletedPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed so the result is always set before finishing.
            back("");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int index) {
            // Every page gets a fresh ImageView, scaled to fit and loaded by Glide; tapping it
            // leaves like the back button.
            ImageView imageView = new ImageView(PhotosGalleryActivityReWrite.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PhotosGalleryActivityReWrite.this).load(photos.get(index)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back("");
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int index, Object object) {
            // Removes the same view instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
