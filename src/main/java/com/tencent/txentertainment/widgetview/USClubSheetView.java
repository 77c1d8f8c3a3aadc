/*
 * Card for one sheet in a list. bindData draws the cover, title, summary and chase count (cnt_op)
 * from a YszSheetInfoBean. A tap opens the sheet's share page, built from the server path and
 * sheet_id, in the in-app web page activity. handleUserOperation is an EventBus subscriber that
 * runs on the main thread. When an operation targets the same sheet, it changes cnt_op in the bean
 * returned by getData and shows the new count. Both the click and the event read the bean through
 * getData.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PhotoImageLoader;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.RequestUtils;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.model.UserOperation;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class USClubSheetView extends BaseWidgetView {
    ImageView ivCover;
    TextView tvChaseNum;
    TextView tvTitle;
    TextView tvDesc;


  public USClubSheetView(@NonNull Context context) {
        super(context);
    }

    public USClubSheetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public USClubSheetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }




    @Override
    protected void bindViews(Context context, View view) {
            ivCover = (ImageView) view.findViewById(R.id.iv_sheet_cover);
        tvChaseNum = (TextView) view.findViewById(R.id.tv_sheet_chase_num);
        tvTitle = (TextView) view.findViewById(R.id.tv_sheet_title);
        tvDesc = (TextView) view.findViewById(R.id.tv_sheet_desc);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_us_club_sheet;
    }

    @Override
    protected void bindData(Object data) {
        // Any other type, including null, leaves the views untouched.
        if (data instanceof  YszSheetInfoBean) {
            YszSheetInfoBean sheet = (YszSheetInfoBean) data;
            PhotoImageLoader.loadSmallImage(sheet.cover_url, ivCover);
            // Title and summary are set only when they are non-empty, so an empty value keeps
            // whatever text the view already had.
            if (!StringUtils.isEmpty(sheet.title)) {
                tvTitle.setText(sheet.title);
            }
            if (!StringUtils.isEmpty(sheet.summary)) {
                tvDesc.setText(sheet.summary);
            }
            // The count is always rewritten on each bind, as a plain number.
            tvChaseNum.setText(String.valueOf(sheet.cnt_op));
        }
    }

    @Override
    protected View getClickTarget() {
        return this;
    }

    @Override
    protected OnClickListener getOnClickLister() {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
               // getData must be null or a YszSheetInfoBean here; null makes the tap do nothing.
               final YszSheetInfoBean sheetInfo = (YszSheetInfoBean) getData();
                if (sheetInfo != null) {
                    // Appends share/hotsheet/<sheet_id>.html?showtitle=0 to the server path, e.g.
                    // sheet_id 42 gives share/hotsheet/42.html?showtitle=0.
                    String url = RequestUtils.getServerPath()
                            + String.format("share/hotsheet/%s.html?showtitle=0", sheetInfo.sheet_id);
                    // The page is opened with an empty second argument and a new CookieInfoBean.
                    BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(), url, "", new CookieInfoBean());
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleUserOperation(UserOperation userOp) {
        YszSheetInfoBean sheet = (YszSheetInfoBean) getData();
        // Reacts only when the views are bound, data is present, and the operation matches this
        // sheet_id with content type SHEET.
        if (tvChaseNum != null && sheet != null && userOp.matches(sheet.sheet_id, OpYszMessager.ContentType.SHEET)) {
            //可以直接更新视图，也可以更新数据之后通过bindData函数重新渲染View
            int chaseCnt = sheet.cnt_op;
            // CHASE adds one and any other operation type subtracts one, e.g. a count of 10
            // becomes 11 on CHASE and 9 otherwise.
            sheet.cnt_op = userOp.opType == OpYszMessager.OpType.CHASE ? chaseCnt + 1 : chaseCnt - 1;
            tvChaseNum.setText(String.valueOf(sheet.cnt_op));
        }
    }
}
