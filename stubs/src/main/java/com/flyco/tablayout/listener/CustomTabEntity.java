// Stand-in for com.flyco.tablayout.listener.CustomTabEntity (the tab bar library's tab
// description): a tab's title and its icons when selected and when not.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
