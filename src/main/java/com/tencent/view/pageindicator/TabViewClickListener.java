package com.tencent.view.pageindicator;

import android.view.View;
import android.widget.TextView;

/**
 * Click listener of one tab container: selects the tab in the strip and tells the strip's
 * TabClickListener the tab's position, which setTabText stores as the label's tag.
 */
class TabViewClickListener implements View.OnClickListener {

    private final TabWithIndicator tabs;
    private final TextView label;

    TabViewClickListener(TabWithIndicator tabs, TextView label) {
        this.tabs = tabs;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        tabs.selectTab((Integer) label.getTag());
        if (tabs.tabClickListener != null && label.getTag() instanceof Integer) {
            tabs.tabClickListener.onTabClick((Integer) label.getTag());
        }
    }
}
