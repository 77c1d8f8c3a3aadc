/*
 * One actor or tag row: it shows an image, the name with the keyword highlighted in the theme
 * colour and a count of related Ysz entries, and it opens SearchMoreActivity when tapped.
 * setItemInfo does all the binding. useFirstDivider and useSecondDivider choose which of the two
 * divider views is visible.
 */
package com.tencent.txentertainment.searchpage.searchnew;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.txentertainment.searchpage.SearchMoreActivity;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.RichTextView;

import java.util.Locale;

public class SearchResultHeaderViewListItem extends FrameLayout {
    private ImageView icon;
    private RichTextView nameText;
    private TextView descText;
    public View mDiver;
    public View mDiver1;
    /**
     * Read when the row is tapped, not when it is bound, so it may be set before or after
     * setItemInfo.
     */
    public int pageId;
    private RelativeLayout container;
    private Context context;

    public SearchResultHeaderViewListItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchResultHeaderViewListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.header_search_result_list_item, null, false);
        icon = (ImageView) view.findViewById(R.id.mIv);
        nameText = (RichTextView) view.findViewById(R.id.mTvName);
        descText = (TextView) view.findViewById(R.id.mTvDesc);
        mDiver = view.findViewById(R.id.mDiver);
        mDiver1 = view.findViewById(R.id.mDiver1);
        container = (RelativeLayout) view.findViewById(R.id.mRlContainer);
        addView(view);
    }

    /**
     * itemType 5 gives moreType 3, report code 15 and a circular image. 6 gives moreType 4, code
     * 16 and a plain image. Any other value gives 0 for both and loads no image.
     */
    public void setItemInfo(final String keyWord, int itemType, final SearchItemBean itemInfo) {
        int moreType = 0;
        final int reportMount;
        if (itemType == 5) {
            moreType = 3;
            reportMount = 15;
            ImageLoader.loadCircleImage(context, PhotosUrlUtils.appendSizeSuffix(itemInfo.img_url, PhotosUrlUtils.Size.SMALL), icon, R.drawable.default_head_circle);
        } else if (itemType == 6) {
            moreType = 4;
            ImageLoader.loadUrl(icon, PhotosUrlUtils.appendSizeSuffix(itemInfo.img_url, PhotosUrlUtils.Size.SMALL) , context, R.drawable.ic_tag_default);
            reportMount = 16;
        } else {
            reportMount = 0;
        }
        nameText.setText(itemInfo.name,keyWord,ContextCompat.getColor(context,R.color.theme_color));
        String desc = "100\u4f59\u90e8\u76f8\u5173\u5f71\u89c6\u5267";
        // Counts above 100 show the fixed capped text; otherwise the count is formatted in. For
        // example, total_num 42 puts 42 in the text.
        if (itemInfo.total_num > 100) {
            desc = "100\u4f59\u90e8\u76f8\u5173\u5f71\u89c6\u5267";
        } else {
            desc = String.format(Locale.getDefault(), "%1$d\u90e8\u76f8\u5173\u5f71\u89c6\u5267",itemInfo.total_num);
        }
        descText.setText(desc);
        // Copied into a final local so the anonymous click listener can capture it.
        final int finalMoreType = moreType;
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports first and then starts SearchMoreActivity with the item's name, item_id,
                // the chosen moreType and 2.
                ReportHelper.reportSearchClickCollection(String.valueOf(pageId), keyWord, reportMount, itemInfo.name);

                SearchMoreActivity.actionStart(context, itemInfo.name, itemInfo.item_id, finalMoreType, 2);
            }
        });

    }

    public void useSecondDivider() {
        // Both dividers must exist; if either one is missing, neither is changed.
        if (mDiver != null && mDiver1 != null) {
            mDiver.setVisibility(GONE);
            mDiver1.setVisibility(VISIBLE);
        }
    }

    public void useFirstDivider() {
        if (mDiver != null && mDiver1 != null) {
            mDiver.setVisibility(VISIBLE);
            mDiver1.setVisibility(GONE);
        }
    }

}
