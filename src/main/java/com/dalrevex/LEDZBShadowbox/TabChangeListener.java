/*
 * Stores the tag of the newly selected tab in the activity's currentTab field, so the activity can
 * read which tab is showing.
 */
package com.dalrevex.LEDZBShadowbox;

import android.widget.TabHost;

final class TabChangeListener implements TabHost.OnTabChangeListener {

    final LEDControlTabFragmentActivityBase activity;

    TabChangeListener(LEDControlTabFragmentActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabTag) {
        activity.currentTab = tabTag;
    }
}
