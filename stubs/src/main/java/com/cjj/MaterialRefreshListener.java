// Stand-in for com.cjj.MaterialRefreshListener (a pull-to-refresh library's callback): told when
// the user pulls the list down to refresh or up to load more.
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** Nothing to do by default; overriders call it through super. */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
