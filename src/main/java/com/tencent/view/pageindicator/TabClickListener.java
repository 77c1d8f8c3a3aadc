package com.tencent.view.pageindicator;

/**
 * Told which tab of a TabWithIndicator was tapped.
 */
public interface TabClickListener {
    void onTabClick(int position);
}
