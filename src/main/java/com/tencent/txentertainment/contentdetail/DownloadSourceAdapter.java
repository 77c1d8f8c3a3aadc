/*
 * Binds a detail page's download sources into a load-more RecyclerView list, one download_rc_item
 * row per DownloadSourceInfoBean. Each row shows an extraction code when source_pw is set and an
 * uploader label. For is_vip 0 that label comes from an asynchronous matchShareUserInfo lookup,
 * and otherwise from the bean's own user fields. Tapping a row copies the code, opens the source
 * in a web view, reports the choice and writes a watch record. setIds must run before rows bind,
 * because resId, fromPage and subjectId feed the lookup, the reports and the record, and they stay
 * null until it is called.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;
import com.tencent.txentertainment.filmwatchrecord.FilmWatchRecordModel;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.shareuserpage.ShareUserActivity;
import com.tencent.txentertainment.shareuserpage.ShareUserModelImpl;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 详情页下载源适配器
 */

public class DownloadSourceAdapter extends LoadMoreAdapter<DownloadSourceInfoBean> {

    /**
     * The context given to the constructor, used to start ShareUserActivity from the async
     * lookup's click handler.
     */
    Context launchContext;
    /**
     * One model instance is shared by every row's uploader lookup.
     */
    ShareUserModelImpl shareUserApi = new ShareUserModelImpl();
    String resId;
    String subjectId;
    String fromPage;


    /**
     * Stores the ids that later binds and clicks read; it does not refresh rows that are already
     * bound.
     */
    public void setIds(String resId, String fromPage, String subjectId) {
        this.resId = resId;
        this.fromPage = fromPage;
        this.subjectId = subjectId;
    }

    public DownloadSourceAdapter(Context context) {
        super(context);
        this.launchContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.download_rc_item, parent, false);

        return new DownloadSourceViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList<PtrListFragment.ItemClickListener> itemClickListener) {
        // Returns before items.get so that an empty list binds nothing.
        if (items.size() == 0) {
            return;
        }
        final DownloadSourceInfoBean downloadSourceInfoBean = items.get(position);
        final DownloadSourceViewHolder viewHolder = (DownloadSourceViewHolder)holder;
        // Visibility is set in both branches so a recycled holder never keeps the code from its
        // previous row.
        if(TextUtils.isEmpty(downloadSourceInfoBean.source_pw)){
            viewHolder.tvCode.setVisibility(View.GONE);
        }else {
            viewHolder.tvCode.setVisibility(View.VISIBLE);
            viewHolder.tvCode.setText("提取码：" + downloadSourceInfoBean.source_pw);
        }
        // The tag marks which bean the row currently shows; the lookup callback compares it by
        // identity to drop results for a row that has since been rebound.
        viewHolder.tvUpLoader.setTag(downloadSourceInfoBean);
        // With is_vip 0 the label is cleared and its click handler removed until the lookup
        // answers, so a recycled row never shows the previous uploader.
        if (downloadSourceInfoBean.is_vip == 0) {
            viewHolder.tvUpLoader.setText("");
            viewHolder.tvUpLoader.setOnClickListener(null);
            ShareUser2ResBean shareUser2ResBean = new ShareUser2ResBean();
            shareUser2ResBean.setResId(resId);
            shareUser2ResBean.setPlatForm(downloadSourceInfoBean.source_from);
            shareUser2ResBean.setPassword(downloadSourceInfoBean.source_pw);
            final List<ShareUser2ResBean> dataList = new ArrayList<>();
            dataList.add(shareUser2ResBean);
            // This sends one request each time such a row binds. onFail leaves the uploader text
            // empty and no click handler set.
            shareUserApi.matchShareUserInfo(dataList, new ShareUserModelImpl.ShareUserInfoListener() {
                @Override
                public void onShareUserInfoListSuc(final List<ShareUserBean> users) {
                    // If the holder now carries a different bean, this answer belongs to an old
                    // row and is ignored.
                    if (viewHolder.tvUpLoader.getTag() != downloadSourceInfoBean) {
                        return;
                    }
                    // The first returned user supplies the nickname and is the user opened on
                    // click.
                    viewHolder.tvUpLoader.setText("网友\"" + users.get(0).nickName + "\"提供");
                    viewHolder.tvUpLoader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUserActivity.actionStart(launchContext, users.get(0));
                            ReportEvents.DetailReport.reportClickPlay(users.get(0).nickName, fromPage);
                        }
                    });
                }

                @Override
                public void onFail() {

                }
            });
        } else {
            // Other sources name the uploader from user_name, and a click opens that user's
            // profile by user_id.
            viewHolder.tvUpLoader.setText(downloadSourceInfoBean.user_name + "提供");
            viewHolder.tvUpLoader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUserBean shareUserBean = new ShareUserBean();
                    shareUserBean.setNickName(downloadSourceInfoBean.user_name);
                    shareUserBean.setHeadImgUrl(downloadSourceInfoBean.user_img);
                    shareUserBean.setUserId(downloadSourceInfoBean.user_id);
                    ReportEvents.DetailReport.reportClickPlay(downloadSourceInfoBean.user_name, fromPage);
                    OtherPcActivity.actionStart(context, downloadSourceInfoBean.user_id);

                }
            });
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is copied only when one exists; the web view is launched either way and
                // also receives the code.
                if (!TextUtils.isEmpty(downloadSourceInfoBean.source_pw)) {

                    Toast toast =
                            Toast.makeText(context, "已经为您复制提取码,准备跳往百度云盘", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(downloadSourceInfoBean.source_pw);
                }
                WebviewActivity.launchBaiDuPan(context, downloadSourceInfoBean.source_url, "汁源",
                        downloadSourceInfoBean.source_pw, downloadSourceInfoBean.ysz_id);
                ReportHelper.reportChooseDownloadSource(resId, fromPage, downloadSourceInfoBean.source_from);
                // Each tap adds a WatchHistoryItem built from resId, subjectId and fromPage with
                // the fixed values 1, 1, 1.
                FilmWatchRecordModel recordModel = new FilmWatchRecordModel();
                WatchHistoryItem recordBean = new WatchHistoryItem(resId, subjectId, fromPage, 1, 1, 1);
                recordModel.addRecord(recordBean);
            }


        });
    }

    private class DownloadSourceViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUpLoader;

        public View llCode;
        public TextView tvCode;

        public DownloadSourceViewHolder(View view) {
            super(view);
            tvUpLoader = (TextView) view.findViewById(R.id.tvUpLoader);
            tvCode = (TextView) view.findViewById(R.id.tvCode);
            llCode = view.findViewById(R.id.llCode);
        }
    }
}
