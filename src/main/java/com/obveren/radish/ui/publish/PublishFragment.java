package com.obveren.radish.ui.publish;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obveren.radish.base.BaseFragment;

/**
 * 发布页签
 * Holds the publish tab's place in the old main screen. The tab itself never shows it: tapping
 * the tab opens the publish screens (or login) from the main screen, so the page is empty.
 */
public class PublishFragment extends BaseFragment {

    public static PublishFragment createFragment() {
        return new PublishFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }
}
