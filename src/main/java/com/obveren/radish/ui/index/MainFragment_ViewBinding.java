/*
 * Connects a MainFragment to its layout, storing forty-five views in the fragment's fields and
 * routing clicks on five containers to the fragment's single onClick. For each clickable
 * container, the constructor looks the view up once and casts it into the fragment's field. It
 * also keeps its own private reference and installs a debouncing listener that passes the clicked
 * view to target.onClick. unbind reverses this in a fixed order: it first nulls all forty-five
 * fields, then detaches the five listeners through the private references. Last, it drops the
 * target, so a second call throws.
 */
package com.obveren.radish.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.youth.banner.Banner;
import com.obveren.radish.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * These five private references survive the nulling of the fragment's fields in unbind, which is
   * what lets unbind still reach the views to remove their listeners.
   */
  private View llMainCityView;

  private View llMainCommonwealView;

  private View llMainLifeView;

  private View llMainNoticeView;

  private View llSearchLayoutView;

  /**
   * Non-null between construction and unbind; unbind's null check depends on it.
   */
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivSearchImage = Utils.findRequiredViewAsType(source, R.id.iv_search_image, "field 'ivSearchImage'", ImageView.class);
    target.ivMainCity = Utils.findRequiredViewAsType(source, R.id.iv_main_city, "field 'ivMainCity'", ImageView.class);
    target.ivMainCommonweal = Utils.findRequiredViewAsType(source, R.id.iv_main_commonweal, "field 'ivMainCommonweal'", ImageView.class);
    target.ivMainLife = Utils.findRequiredViewAsType(source, R.id.iv_main_life, "field 'ivMainLife'", ImageView.class);
    target.ivMainNotice = Utils.findRequiredViewAsType(source, R.id.iv_main_notice, "field 'ivMainNotice'", ImageView.class);
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.mRollPagerView, "field 'mRollPagerView'", RollPagerView.class);
    target.new_banner = Utils.findRequiredViewAsType(source, R.id.new_banner, "field 'new_banner'", Banner.class);
    // The description names both the field and the onClick method, so an error for a missing view
    // points at both uses. The view is fetched untyped first because the same view serves the
    // typed field and the listener.
    View view = Utils.findRequiredView(source, R.id.ll_main_city, "field 'llMainCity' and method 'onClick'");
    // castView throws IllegalStateException if ll_main_city is not a LinearLayout in the layout.
    target.llMainCity = Utils.castView(view, R.id.ll_main_city, "field 'llMainCity'", LinearLayout.class);
    llMainCityView = view;
    // In Butter Knife, DebouncingOnClickListener drops clicks that arrive after one click has been
    // handled and before the main thread runs its posted re-enable. This suppression is shared by
    // all debounced listeners, so a quick double tap across two of these containers runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five containers call this one handler, so onClick must tell them apart by the view
        // it receives, for example by its id ll_main_city.
        target.onClick(p0);
      }
    });
    target.tvMainCity = Utils.findRequiredViewAsType(source, R.id.tv_main_city, "field 'tvMainCity'", TextView.class);
    // The local view variable is reused for each clickable container. Its previous value is
    // already saved in the matching private field, so overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.ll_main_commonweal, "field 'llMainCommonweal' and method 'onClick'");
    target.llMainCommonweal = Utils.castView(view, R.id.ll_main_commonweal, "field 'llMainCommonweal'", LinearLayout.class);
    llMainCommonwealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMainCommonweal = Utils.findRequiredViewAsType(source, R.id.tv_main_commonweal, "field 'tvMainCommonweal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_life, "field 'llMainLife' and method 'onClick'");
    // Unlike the other clickable containers, ll_main_life must be a FrameLayout, otherwise the
    // cast check throws.
    target.llMainLife = Utils.castView(view, R.id.ll_main_life, "field 'llMainLife'", FrameLayout.class);
    llMainLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // item_new_game must be a TextView in the layout, whatever the field's name suggests.
    target.newGameLL = Utils.findRequiredViewAsType(source, R.id.item_new_game, "field 'newGameLL'", TextView.class);
    target.tvMainLife = Utils.findRequiredViewAsType(source, R.id.tv_main_life, "field 'tvMainLife'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_notice, "field 'llMainNotice' and method 'onClick'");
    target.llMainNotice = Utils.castView(view, R.id.ll_main_notice, "field 'llMainNotice'", LinearLayout.class);
    llMainNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMainNotice = Utils.findRequiredViewAsType(source, R.id.tv_main_notice, "field 'tvMainNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_layout, "field 'llSearchLayout' and method 'onClick'");
    target.llSearchLayout = Utils.castView(view, R.id.ll_search_layout, "field 'llSearchLayout'", LinearLayout.class);
    llSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The TabLayout and ViewPager are only stored here. Linking them together is left to the
    // fragment.
    target.tabStripLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabStripLayout'", TabLayout.class);
    target.pagers = Utils.findRequiredViewAsType(source, R.id.pagers, "field 'pagers'", ViewPager.class);
    // Six item groups, 01 through 06, each bind a container, a name text, a publish text and a
    // picture. Adding a seventh needs matching layout ids and fragment fields, plus four more
    // lines in unbind.
    target.item_01 = Utils.findRequiredViewAsType(source, R.id.item_01, "field 'item_01'", LinearLayout.class);
    target.tv_name_01 = Utils.findRequiredViewAsType(source, R.id.tv_item_01_name, "field 'tv_name_01'", TextView.class);
    target.tv_publish_01 = Utils.findRequiredViewAsType(source, R.id.tv_item_01_publish, "field 'tv_publish_01'", TextView.class);
    target.iv_pic_01 = Utils.findRequiredViewAsType(source, R.id.iv_item_01_pic, "field 'iv_pic_01'", ImageView.class);
    target.item_02 = Utils.findRequiredViewAsType(source, R.id.item_02, "field 'item_02'", LinearLayout.class);
    target.tv_name_02 = Utils.findRequiredViewAsType(source, R.id.tv_item_02_name, "field 'tv_name_02'", TextView.class);
    target.tv_publish_02 = Utils.findRequiredViewAsType(source, R.id.tv_item_02_publish, "field 'tv_publish_02'", TextView.class);
    target.iv_pic_02 = Utils.findRequiredViewAsType(source, R.id.iv_item_02_pic, "field 'iv_pic_02'", ImageView.class);
    target.item_03 = Utils.findRequiredViewAsType(source, R.id.item_03, "field 'item_03'", LinearLayout.class);
    target.tv_name_03 = Utils.findRequiredViewAsType(source, R.id.tv_item_03_name, "field 'tv_name_03'", TextView.class);
    target.tv_publish_03 = Utils.findRequiredViewAsType(source, R.id.tv_item_03_publish, "field 'tv_publish_03'", TextView.class);
    target.iv_pic_03 = Utils.findRequiredViewAsType(source, R.id.iv_item_03_pic, "field 'iv_pic_03'", ImageView.class);
    target.item_04 = Utils.findRequiredViewAsType(source, R.id.item_04, "field 'item_04'", LinearLayout.class);
    target.tv_name_04 = Utils.findRequiredViewAsType(source, R.id.tv_item_04_name, "field 'tv_name_04'", TextView.class);
    target.tv_publish_04 = Utils.findRequiredViewAsType(source, R.id.tv_item_04_publish, "field 'tv_publish_04'", TextView.class);
    target.iv_pic_04 = Utils.findRequiredViewAsType(source, R.id.iv_item_04_pic, "field 'iv_pic_04'", ImageView.class);
    target.item_05 = Utils.findRequiredViewAsType(source, R.id.item_05, "field 'item_05'", LinearLayout.class);
    target.tv_name_05 = Utils.findRequiredViewAsType(source, R.id.tv_item_05_name, "field 'tv_name_05'", TextView.class);
    target.tv_publish_05 = Utils.findRequiredViewAsType(source, R.id.tv_item_05_publish, "field 'tv_publish_05'", TextView.class);
    target.iv_pic_05 = Utils.findRequiredViewAsType(source, R.id.iv_item_05_pic, "field 'iv_pic_05'", ImageView.class);
    target.item_06 = Utils.findRequiredViewAsType(source, R.id.item_06, "field 'item_06'", LinearLayout.class);
    target.tv_name_06 = Utils.findRequiredViewAsType(source, R.id.tv_item_06_name, "field 'tv_name_06'", TextView.class);
    target.tv_publish_06 = Utils.findRequiredViewAsType(source, R.id.tv_item_06_publish, "field 'tv_publish_06'", TextView.class);
    target.iv_pic_06 = Utils.findRequiredViewAsType(source, R.id.iv_item_06_pic, "field 'iv_pic_06'", ImageView.class);
    // Typed as SwipeRefreshLayout, so the cast check accepts that class or any subclass of it at
    // this id.
    target.mMaterialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mMaterialRefreshLayout, "field 'mMaterialRefreshLayout'", SwipeRefreshLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails before touching any view if the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases every stored view so the fragment does not keep its destroyed layout reachable.
    target.ivSearchImage = null;
    target.ivMainCity = null;
    target.ivMainCommonweal = null;
    target.ivMainLife = null;
    target.ivMainNotice = null;
    target.mRollPagerView = null;
    target.new_banner = null;
    target.llMainCity = null;
    target.tvMainCity = null;
    target.llMainCommonweal = null;
    target.tvMainCommonweal = null;
    target.llMainLife = null;
    target.newGameLL = null;
    target.tvMainLife = null;
    target.llMainNotice = null;
    target.tvMainNotice = null;
    target.llSearchLayout = null;
    target.tabStripLayout = null;
    target.pagers = null;
    target.item_01 = null;
    target.tv_name_01 = null;
    target.tv_publish_01 = null;
    target.iv_pic_01 = null;
    target.item_02 = null;
    target.tv_name_02 = null;
    target.tv_publish_02 = null;
    target.iv_pic_02 = null;
    target.item_03 = null;
    target.tv_name_03 = null;
    target.tv_publish_03 = null;
    target.iv_pic_03 = null;
    target.item_04 = null;
    target.tv_name_04 = null;
    target.tv_publish_04 = null;
    target.iv_pic_04 = null;
    target.item_05 = null;
    target.tv_name_05 = null;
    target.tv_publish_05 = null;
    target.iv_pic_05 = null;
    target.item_06 = null;
    target.tv_name_06 = null;
    target.tv_publish_06 = null;
    target.iv_pic_06 = null;
    target.mMaterialRefreshLayout = null;
    target.appbarlayout = null;

    // The listeners are removed through the private references because the fragment's fields were
    // just nulled. Removing them also lets go of the fragment that each listener captured, in case
    // the views outlive it. All five references are set whenever the constructor returns normally,
    // so these calls never see null on a first unbind.
    llMainCityView.setOnClickListener(null);
    llMainCityView = null;
    llMainCommonwealView.setOnClickListener(null);
    llMainCommonwealView = null;
    llMainLifeView.setOnClickListener(null);
    llMainLifeView = null;
    llMainNoticeView.setOnClickListener(null);
    llMainNoticeView = null;
    llSearchLayoutView.setOnClickListener(null);
    llSearchLayoutView = null;

    // Cleared last so the guard above catches any repeat call.
    this.target = null;
  }
}
