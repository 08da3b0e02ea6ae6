package com.obveren.radish.ui.index.indexbar;

import android.content.Context;

import java.util.List;

/**
 * The city rows of the ticket city picker; the same rows and tap callback as CityAdapter.
 */
public class CityAdapter2 extends CityAdapter {

    public CityAdapter2(Context context, List<CityBean> datas) {
        super(context, datas);
    }
}
