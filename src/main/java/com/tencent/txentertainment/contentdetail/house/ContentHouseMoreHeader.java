/*
 * Holds the user's own entries above the main list, built from an inflated layout with a section
 * container, a divider and a list container. setData fills the list with one row per entry and
 * shows the section, or hides the section and divider when there is nothing to show. Rows are
 * rebuilt from scratch on each call, so the activity can call it again on every refresh.
 */
package com.tencent.txentertainment.contentdetail.house;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.QAInfo;

import java.util.List;

public class ContentHouseMoreHeader extends FrameLayout {


    private TextView dividerView;
    private LinearLayout listLayout;
    private LinearLayout mineLayout;

    public ContentHouseMoreHeader(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ContentHouseMoreHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {

        // Inflated with no parent, so the XML root's own layout attributes are not applied and
        // addView gives it default FrameLayout parameters.
        View root = LayoutInflater.from(context).inflate(R.layout.content_house_more_header, null, false);
        mineLayout = (LinearLayout) root.findViewById(R.id.mLlMine);
        listLayout = (LinearLayout) root.findViewById(R.id.mLlList);
        dividerView = (TextView) root.findViewById(R.id.mTvDiver);
        addView(root);
    }


    public void setData(List<QAInfo> myqaList) {
        if (myqaList != null && !myqaList.isEmpty()) {
            mineLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated refreshes from stacking old rows under the new ones.
            listLayout.removeAllViews();
            for (QAInfo qaInfo : myqaList) {
                ContentHouseMoreItem item = new ContentHouseMoreItem(getContext());
                item.setData(qaInfo);
                listLayout.addView(item);
            }
            // The list was just cleared and one row added per entry, so the last row is at index
            // size minus 1; with 3 entries that is child 2, whose divider is hidden.
            ContentHouseMoreItem last = (ContentHouseMoreItem) listLayout.getChildAt(myqaList.size() - 1);
            last.hideDivider();
        } else {
            mineLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }
}
