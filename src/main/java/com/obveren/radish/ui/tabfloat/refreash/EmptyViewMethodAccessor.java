/*
 * Declares two setters for an empty-state view, one public and one internal.
 */
package com.obveren.radish.ui.tabfloat.refreash;

import android.view.View;

public interface EmptyViewMethodAccessor {
    public void setEmptyView(View emptyView);
    public void setEmptyViewInternal(View emptyView);
}
