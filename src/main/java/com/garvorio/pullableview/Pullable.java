package com.garvorio.pullableview;

/**
 * Content of a PullToRefreshLayout: tells whether it is at its top or its end.
 */
public interface Pullable {
    /**
     * True when the content shows its start, so a pull down opens the refresh head.
     */
    boolean canPullDown();

    /**
     * True when the content shows its end, so a pull up opens the load-more foot.
     */
    boolean canPullUp();
}
