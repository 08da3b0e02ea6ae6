/*
 * Supplies the activity_info layout to the shared base activity; variable setup, view setup and
 * data loading hooks are all left empty.
 */
package com.obveren.radish.ui.index.life;

import com.obveren.radish.R;
import com.obveren.radish.base.CustomBaseActivity;

public class InfoActivity extends CustomBaseActivity {
    @Override
    protected int setLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }
}
