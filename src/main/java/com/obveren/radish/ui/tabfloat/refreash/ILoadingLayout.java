/*
 * Declares setters for a loading layout's texts and look: the last-updated, pull, release and
 * refreshing labels, the drawable it shows, and the typeface for its text.
 */
package com.obveren.radish.ui.tabfloat.refreash;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

    public void setLastUpdatedLabel(CharSequence label);

    public void setLoadingDrawable(Drawable drawable);

    public void setPullLabel(CharSequence pullLabel);

    public void setReleaseLabel(CharSequence releaseLabel);

    public void setRefreshingLabel(CharSequence refreshingLabel);

    public void setTextTypeface(Typeface tf);
}
