/*
 * A paged list of QAInfo items for one collection. It starts with an id taken from the intent
 * extra, or with a loader in its flagged mode when no id is given. onInitView runs the first load
 * at offset 0, and loadMore continues from the running offset. Every result goes through the
 * HotSetCallback, which clears the list on the first page and appends later pages while advancing
 * the offset.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListActivity;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.DisplayUtils;
import com.tencent.view.DividerItemDecoration;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotSetActivity extends PtrListActivity<QAInfo> {
    HotSetLoader hotSetModel;
    private CustomActionBar mCustomActionBar;

    public static void actionStart(Context context, String hotSetId) {
        // FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, as Android
        // requires for starts from other contexts.
        context.startActivity(new Intent(context, HotSetActivity.class).putExtra("id", hotSetId).addFlags(context instanceof android.app.Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void actionStart4RJ(Context context) {
        context.startActivity(new Intent(context, HotSetActivity.class));
    }

    /**
     * This initial value is always replaced in onInitView by the intent extra, which can be null.
     */
    String id = "1031505467460152739";

    @Override
    public void onRetryBtnClick(View parent) {
        loadMore();
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_sheet_list;
    }

    @Override
    protected void onInitView() {
        mCustomActionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
        mCustomActionBar.setTitle("热门合集");
        mCustomActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                // Back closes the screen with a slide-out-to-right animation.
                HotSetActivity.this.finish();
                HotSetActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        id = getIntent().getStringExtra("id");
        // A missing or empty id selects the loader's flagged mode (true). The id, possibly null,
        // is still passed to every load.
        if (TextUtils.isEmpty(id)) {
            hotSetModel = new HotSetLoader(true);
        } else {
            hotSetModel = new HotSetLoader();
        }
        setTotalCnt(0);
        // The first page is requested here, before the scroll listener is attached, and exposure
        // page 22 is reported.
        hotSetModel.loadHotSet(0, id, listener);
        setIPtrRvScrollListener(new ScrollListener() {
            @Override
            public void onScrollStateChange(RecyclerView recyclerView, int newState) {
                LogUtil.error("BUGFIX", "RECYCLE VIEW STATE:" + newState);
                if (newState != 0) {
                    LogUtil.error("BUGFIX", "RECYCLE VIEW STATE:" + "idle");
                    HelpView.stopPlayerOnScroll(recyclerView);
                }
            }
        });
        ReportHelper.reportExposePageNumber(22);
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        // When the offset is positive, the request starts one position before it. For example,
        // after 10 items the loader is asked for offset 9.
        if (getOffset() > 0) {
            hotSetModel.loadHotSet(getOffset() - 1, id, listener);
        } else {
            hotSetModel.loadHotSet(getOffset(), id, listener);
        }
    }

    @Override
    protected LoadMoreAdapter<QAInfo> createListViewAdapter(Context context, ArrayList<ItemClickListener> onItemClickListeners) {
        return new QAInfoAdapter(context);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        ArrayList<RecyclerView.ItemDecoration> decorations = new ArrayList<RecyclerView.ItemDecoration>();
        //设置首个item 隐藏divider
        DividerItemDecoration decoration = new DividerItemDecoration(context, 0, DisplayUtils.dip2px(AppContext.getContext(), 1f),
                Color.parseColor("#F8F8F8"));
        // The divider index starts at 1, so no divider is drawn above the first item, as the
        // comment above notes.
        decoration.setFirstDividerIndex(1);
        decorations.add(decoration);
        return decorations;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected String getPageName() {
        return "expose_page_22";
    }

    HotSetLoader.HotSetCallback listener = new HotSetLoader.HotSetCallback() {
        @Override
        public void onHotSetLoaded(boolean success, List<QAInfo> qaInfos, int total) {
            if (success) {
                // On the first page the list is cleared and the total is set one above the
                // server's count. For example, total 20 with 10 items gives a total of 21 and an
                // offset of 10.
                if (getOffset() == 0) {
                    mListViewAdapter.clearItems();
                    setTotalCnt(total + 1);
                }
                mListViewAdapter.appendItems(qaInfos);
                setOffset(getOffset() + qaInfos.size());
                onLoadCompleted(false);
            } else {
                // A failed load ends loading with the no-more-data flag.
                onLoadCompleted(true);
            }
        }
    };
}
