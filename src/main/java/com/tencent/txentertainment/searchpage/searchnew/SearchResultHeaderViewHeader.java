/*
 * Title row for a search result section; it inflates one layout with a TextView and sets that
 * view's text on request.
 */
package com.tencent.txentertainment.searchpage.searchnew;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.txentertainment.R;

public class SearchResultHeaderViewHeader extends FrameLayout {

    private TextView titleView;

    public SearchResultHeaderViewHeader(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchResultHeaderViewHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.header_search_result_item_header, null, false);
        titleView = (TextView) view.findViewById(R.id.mTvTitle);
        addView(view);

    }

    public void setHeaderTitle(String title) {
        // If the layout has no title view, the call does nothing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
