/*
 * Shows one shared-resource record as a description plus a formatted post time, and reports a
 * record click when the row is tapped.
 */
package com.tencent.txentertainment.personalcenter;

import android.view.View;
import android.widget.TextView;

import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;

public class ShareResViewHolder extends ClickableViewHolder {

    private TextView descView;
    private TextView timeView;

    public ShareResViewHolder(View itemView) {
        super(itemView);

        descView = (TextView) itemView.findViewById(R.id.tv_item_desc);
        timeView = (TextView) itemView.findViewById(R.id.tv_item_time);

    }
    @Override
    protected void bindData(final int dataIndex, final Object data) {

        if (data instanceof ShareUser2ResBean) {
            ShareUser2ResBean bean = (ShareUser2ResBean) data;
            String desc = "";
            // Resource type "0" describes a new online playback address on a platform, "2" a new
            // resource on a platform, and "1" an uploaded short video. Any other value sets an
            // empty description.
            if (bean.getResType().equals("0")) {
                desc = "新增了《" + bean.getResTitle() + "》的" + bean.getPlatForm() + "在线播放地址";
            } else if (bean.getResType().equals("2")){
                desc = "新增了《" + bean.getResTitle() + "》的" + bean.getPlatForm() + "资源";
            } else if (bean.getResType().equals("1")){
                desc = "上传了短视频《" + bean.getResTitle() + "》";
            }

            descView.setText(desc);
            timeView.setText(StringUtils.formatTime(bean.getPostTime()));

        }

    }

    @Override
    protected View getClickView() {
        // The whole row is the tap target.
        return itemView;
    }

    /**
     * Builds a new listener on each call. Its only action is the record click report, whatever the
     * position or item.
     */
    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object itemData) {
                ReportEvents.RecordReport.reportRecordClick();
            }
        };
    }
}
