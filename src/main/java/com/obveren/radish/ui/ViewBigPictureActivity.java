/*
 * Full-screen viewer for two fixed sample images that the user can swipe between, zoom and save.
 * initVariables reads the starting page from the intent. initViews then decodes both drawables,
 * wraps each ImageView in a PhotoViewAttacher, hands the views to a ViewPager through MyAdapter
 * and keeps an "n/2" counter in step with the page. The save button writes the bitmap of the
 * current page to a PNG file through saveAvatar2File, and a tap on either image closes the screen.
 */
package com.obveren.radish.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;
import com.obveren.radish.ui.index.details.adapter.MutipleTouchViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.pingwei.rookielib.utils.FileUtil;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 局部放大图片界面
 */

public class ViewBigPictureActivity extends CustomBaseActivity {
    @BindView(R.id.big_picture)
    ImageView bigPicture;
    @BindView(R.id.vp)
    MutipleTouchViewPager vp;
    /**
     * Starting page taken from the "status" extra; initViews calls equals and Integer.parseInt on
     * it, so it must be present and hold a page index, "0" or "1".
     */
    private String piocturepath;
    @BindView(R.id.tv_img_position)
    TextView imgPositionTv;
    @BindView(R.id.tv_save)
    TextView saveImgTv;
    private File imageFile;
   /**
    * Fixed when the activity is constructed, so every save during one visit targets the same file
    * name and a later save replaces the earlier file.
    */
   private String tempName=System.currentTimeMillis()+".png";
    /**
     * Pages in display order: index 0 shows mechanismsample1_document and index 1 shows
     * shenqingshu2x; the counter and the save button both rely on this order.
     */
    private List<ImageView> imagelist=new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.activity_viewbigpicture;
    }

    @Override
    public void initVariables() {
        Intent intent=getIntent();
       piocturepath=intent.getStringExtra("status");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // Any value other than "0" is labelled as the second page, e.g. "1" gives "2/2"; the pager
        // itself is moved to the same index further down.
        if (piocturepath.equals("0")){
            imgPositionTv.setText("1/2");
        }else {
            imgPositionTv.setText("2/2");
        }
        final ImageView image_doucument=new ImageView(this);
        final ImageView image_application=new ImageView(this);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        image_doucument.setLayoutParams(params);
        image_application.setLayoutParams(params);
        // Both bitmaps are decoded once here and captured by the save listener, which compresses
        // these objects again rather than reading anything back from the views.
        final Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.mipmap.mechanismsample1_document);
        image_doucument.setImageBitmap(bitmap);
        final Bitmap bitmap_two=BitmapFactory.decodeResource(getResources(),R.mipmap.shenqingshu2x);
        image_application.setImageBitmap(bitmap_two);
        // The attacher adds zoom gestures to the plain ImageView; a tap on the photo closes the
        // activity, while a tap outside it is ignored.
        final PhotoViewAttacher attacher=new PhotoViewAttacher(image_doucument);
        attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
        final PhotoViewAttacher attacher_2=new PhotoViewAttacher(image_application);
        attacher_2.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                finish();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
        imagelist.add(image_doucument);
        imagelist.add(image_application);
        MyAdapter adapter=new MyAdapter(imagelist);
        vp.setAdapter(adapter);
        // Must run after setAdapter so that the requested index exists; with two pages only 0 and
        // 1 are meaningful.
        vp.setCurrentItem(Integer.parseInt(piocturepath));
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0, so position 1 shows "2/2"; the total is fixed at 2
                // to match imagelist.
                imgPositionTv.setText(position+1+"/2");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        saveImgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the bitmap that belongs to the visible page, relying on the order of
                // imagelist.
                if (vp.getCurrentItem()==0){
                    saveAvatar2File(bitmap);
                }else {
                    saveAvatar2File(bitmap_two);
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    /**
     * Serves the pre-built ImageViews instead of creating views. instantiateItem attaches the list
     * entry to the container and returns that view itself as the page key, which is why
     * isViewFromObject is a plain identity check. destroyItem detaches the same view so it can be
     * added again when the page comes back.
     */
    class MyAdapter extends PagerAdapter{
        private  List<ImageView> list;
        public MyAdapter(List<ImageView> list){
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
           ImageView image;
           image=list.get(position);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView image;
            image=list.get(position);

            container.removeView(image);
        }
    }
    /**
     * Writes the bitmap as PNG to the file FileUtil resolves for tempName. The success toast
     * appears only after compress, flush and close have all finished; on IOException the stack
     * trace is printed and nothing is shown. The finally block closes the stream again whenever it
     * was opened and swallows any error from that second close.
     */
    private void saveAvatar2File(Bitmap photo) {
        imageFile = FileUtil.getFile(tempName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(imageFile);
            photo.compress(Bitmap.CompressFormat.PNG, 100, fOut);// 把Bitmap对象解析成流
            fOut.flush();
            fOut.close();

            Log.e("-----", "保存马赛克图片成功");
            showToast("保存成功!");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

}
