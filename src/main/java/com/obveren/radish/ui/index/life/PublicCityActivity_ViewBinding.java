/*
 * Connects PublicCityActivity's seach and mEasyRecylerView fields to their views by id when built,
 * and sets them back to null on unbind. After unbind the binder holds no target, so a second
 * unbind throws.
 */
package com.obveren.radish.ui.index.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveren.radish.R;

public class PublicCityActivity_ViewBinding<T extends PublicCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublicCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This fails with the given field description if the id is missing from the layout or the view
    // is not the expected type.
    target.seach = Utils.findRequiredViewAsType(source, R.id.seach, "field 'seach'", EditText.class);
    target.mEasyRecylerView = Utils.findRequiredViewAsType(source, R.id.mEasyRecylerView, "field 'mEasyRecylerView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Holding the target in a local before clearing the field lets the views be released after the
    // binder has dropped it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seach = null;
    target.mEasyRecylerView = null;
  }
}
