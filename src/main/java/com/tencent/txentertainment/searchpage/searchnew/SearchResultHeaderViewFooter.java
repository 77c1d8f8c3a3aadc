/*
 * Footer row of a header section: it shows a count text and forwards taps to the shared click
 * listener together with a stored type value. The parent item calls
 * setOnHeaderFooterItemClickListener and then setFooterInfo, and the second call attaches the tap
 * handler.
 */
package com.tencent.txentertainment.searchpage.searchnew;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.txentertainment.R;

public class SearchResultHeaderViewFooter extends FrameLayout {

    private Context context;
    private TextView infoText;
    private RelativeLayout footerRoot;
    /**
     * Holds the value passed as type, which SearchResultHeaderView fills with the section's
     * pageId. This is the value onItemClick receives.
     */
    private int itemPosition;
    private SearchResultHeaderView.OnHeaderFooterItemClickListener clickListener;

    public void setOnHeaderFooterItemClickListener(int type,SearchResultHeaderView.OnHeaderFooterItemClickListener listener) {
        this.itemPosition = type;
        this.clickListener = listener;
    }

    public SearchResultHeaderViewFooter(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchResultHeaderViewFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.header_search_result_item_footer, null, false);
        footerRoot = (RelativeLayout) view.findViewById(R.id.mRlFooter);
        infoText = (TextView) view.findViewById(R.id.mTvInfo);
        addView(view);

    }

    /**
     * The tap handler is attached here, not at inflation, so a footer that never receives info
     * does not respond to taps. Listener and type are read at tap time, so a later
     * setOnHeaderFooterItemClickListener call still takes effect.
     */
    public void setFooterInfo(String info) {
        if (infoText != null) {
            infoText.setText(info);
            if (footerRoot != null) {
                footerRoot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(itemPosition);
                        }

                    }
                });
            }

        }

    }

}
