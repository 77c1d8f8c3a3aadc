package com.tencent.txentertainment.personalcenter.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.yszbean.FeedsInfoBean;
import com.tencent.txentertainment.personalcenter.base.HeaderAdapter;
import com.tencent.txentertainment.personalcenter.base.PcBaseListFragment;
import com.tencent.txentertainment.personalcenter.feeds.FeedsAdapter;
import com.tencent.txentertainment.personalcenter.feeds.FeedsContract;
import com.tencent.txentertainment.personalcenter.feeds.FeedsPresenterImpl;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DisplayUtils;
import com.tencent.utils.PreferenceUtils;
import com.tencent.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed list for the current user. Pages of 10 are requested by the last seen feeds_id plus a
 * running offset.
 */
public class PcPushListFragment extends PcBaseListFragment implements FeedsContract.FeedsView {
    private FeedsContract.FeedsPresenter mMessageFeedsPresenter;
    private String mFeedsId;
    private FeedsAdapter mMessageAdapter;


    @Override
    protected void onFragmentArgument(Bundle args) {
    }

    @Override
    public void onRetryBtnClick(View v) {
        initData();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onInitView() {
        // the presenter registers itself through setPresenter
        new FeedsPresenterImpl(this);
        // Must run after the presenter is constructed, because addData dereferences
        // mMessageFeedsPresenter.
        initData();
    }

    @Override
    protected void initData() {
        // Clearing the cursor and the offset together makes the next request start from the first
        // page.
        mFeedsId = "";
        setOffset(0);
        addData();
    }

    private void addData() {
        mMessageFeedsPresenter.requestFeeds(String.valueOf(GlobalInfo.mUserId), mFeedsId, getOffset(), 10);
    }

    public void refreshData() {
        // Always asks for the first page but leaves mFeedsId and the offset unchanged, so
        // showMessageFeedsSucc handles the reply against the current offset.
        mMessageFeedsPresenter.requestFeeds(String.valueOf(GlobalInfo.mUserId), "", 0, 10);
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        // At offset 0 the feeds_id cursor is dropped so the request starts from the top.
        if (mLoadInfo.getOffset() == 0) {
            mFeedsId = "";
        }
        addData();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        //因为Header是一个，所以第二个开始需要绘画ItemDecoration;
        DividerItemDecoration recyclerViewDivider = new DividerItemDecoration(context, 0,
                DisplayUtils.dip2px(AppContext.getContext(), 1.0f),
                DisplayUtils.dip2px(AppContext.getContext(), 14.4f),
                0,
                Color.parseColor("#EEEEEE"));
        recyclerViewDivider.setFirstDividerIndex(1);

        return new ArrayList<RecyclerView.ItemDecoration>() {
            {
                add(recyclerViewDivider);
            }
        };
    }


    @Override
    protected ArrayList<PtrListFragment.ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected HeaderAdapter createCustomPcListViewAdapter(Context context, ArrayList data) {
        mMessageAdapter = new FeedsAdapter(context);
        return mMessageAdapter;
    }

    @Override
    public void setPresenter(FeedsContract.FeedsPresenter presenter) {
        mMessageFeedsPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showMessageFeedsSucc(ArrayList<FeedsInfoBean> feedsList, int resultInfoOffset) {
        // An empty first page shows the empty state and does not call onLoadCompleted. An empty
        // later page falls through to onLoadCompleted(true).
        if (getOffset() == 0 && (feedsList == null || feedsList.isEmpty())) {
            mStatusView.showWithIcon("这里暂时还没有内容哦~", R.drawable.juice_cup);
        } else {
            setTotalCnt(resultInfoOffset);   //用来确定是否已经加载完毕;

            // On the first page the old items are cleared before the new ones are appended. The
            // stored unread count, the badge and the "我" tab are then all reset to zero.
            if (getOffset() == 0) {
                //清空适配器的历史数据;
                mMessageAdapter.clearItems();
                //重置保存的Feeds未读条数为0
                PreferenceUtils.putIntAsync(mContext, "SP_PC_FEED__CNT", 0);

                //重置Feeds消息数角标为0
                com.tencent.badge.BadgeManager.setBadgeCount(mContext, 0);

                //通知"我"item角标数变化
                org.greenrobot.eventbus.EventBus.getDefault().post(new String("clear"));
            }

            if (feedsList != null && !feedsList.isEmpty()) {
                //设置下一次数据申请的偏移;
                FeedsInfoBean info = CollectionUtils.getLast(feedsList);
                // The last item's feeds_id becomes the cursor for the next request. For example, a
                // first page of 10 sets the offset to 10 and the cursor to the tenth item's id.
                if (info != null) {
                    mFeedsId = info.feeds_id;
                }
                addOffset(feedsList.size());

                mMessageAdapter.appendItems(feedsList);
                // false means more pages may follow; true below marks the list as finished.
                onLoadCompleted(false);
            } else {
                onLoadCompleted(true);
            }
        }
    }

    @Override
    public void showMessageFeedsFail() {
        //这里加载异常也做为加载完毕处理;
        onLoadCompleted(true);
    }


}
