/*
 * Looks up the shared views of a home module row by id and keeps them in public fields for binding
 * code. A field stays null when the inflated layout lacks that id. The four error widgets are
 * searched for only inside the status view, so all of them stay null when the status view is
 * missing, and callers have to check before use.
 */
package com.tencent.txentertainment.home.support;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.txentertainment.R;

public class ModuleViewHolder extends RecyclerView.ViewHolder {
    public TextView moduleTitle;
    public RelativeLayout statusView;
    public LinearLayout dataMore;
    public TextView tvChangeTosee;
    public View channelDivider;
    public View gridItemViewWrapper;
    public LinearLayout channelHeaderItem;
    //错误提示
    public LinearLayout errContainer;
    public View emptyIcon;
    public TextView tvErrorView;
    //重试按钮
    public View retryButton;

    public ModuleViewHolder(View itemView) {
        super(itemView);
        moduleTitle = (TextView) itemView.findViewById(R.id.tv_title);
        statusView = (RelativeLayout) itemView.findViewById(R.id.mainitem_empty_layout);
        dataMore = (LinearLayout) itemView.findViewById(R.id.ll_morecontent);
        tvChangeTosee = (TextView) itemView.findViewById(R.id.tv_change_see);
        channelDivider = itemView.findViewById(R.id.channel_divider);
        gridItemViewWrapper = itemView.findViewById(R.id.gl_module_item_wrapper);
        channelHeaderItem = (LinearLayout) itemView.findViewById(R.id.ll_channel_header_item);
        if (statusView != null) {
            errContainer = (LinearLayout) statusView.findViewById(R.id.ll_error);
            emptyIcon = statusView.findViewById(R.id.tv_empty_icon);
            tvErrorView = (TextView) statusView.findViewById(R.id.tv_emptymsg);
            if (tvErrorView != null) {
                // The default empty-content message is set once here, so every holder starts with
                // it before any binding.
                tvErrorView.setText("这里暂时还没有内容哦");
            }
            retryButton = statusView.findViewById(R.id.tv_retry);
        }
    }
}
