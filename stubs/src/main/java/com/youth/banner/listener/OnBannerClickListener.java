// Stand-in for com.youth.banner.listener.OnBannerClickListener (the image carousel library's click
// callback): told which page was tapped, counting pages from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
