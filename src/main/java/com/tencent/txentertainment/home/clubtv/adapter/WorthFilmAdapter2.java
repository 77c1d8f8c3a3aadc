/*
 * Shows one module as a single horizontally scrolling row between a header and a footer, filled
 * from the presenter's unjudged film list. loadPage asks ClubDataPresenter.loadJudgedList for list
 * type 2, and the answer comes back through onModulesLoaded or onModulesFailed, which set the
 * items and the view state. Binding hands the whole item list to the inner adapter of the one
 * content row. The footer's load-more opens a full list screen with the bundle built in
 * setModuleInfo.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.apputils.report.ModuleReporter;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts;
import com.tencent.txentertainment.home.clubtv.viewholder.InnerWorthFilmHolder;
import com.tencent.txentertainment.uicomponent.yszlist.YszListHelperActivity;
import com.tencent.txentertainment.uicomponent.yszlist.adapter.WorthFilmAdapter;
import com.tencent.view.SmoothScrollRecycleView;

import java.util.ArrayList;

/** 值得看的电影模块 */
public class WorthFilmAdapter2 extends BaseModuleAdapter implements ClubContracts.ModuleListCallback {

    public WorthFilmAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public int getItemCount() {
        // An empty list gives just the header row; otherwise there are three rows (header, the
        // single content row holding every item, and footer), however many items there are.
        return items.size() == 0 ? 1 : 3;
    }

    @Override
    public void loadPage(int position, int size) {
        if (presenter != null) {
            if (moduleInfo != null) {
                // Position and size are not passed on, and list type 2 makes the presenter deliver
                // nojudge_list; nothing is requested until both the presenter and the module info
                // are set.
                presenter.loadJudgedList(this, moduleInfo.module_id, 2);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Fixed to the three-row layout of getItemCount: position 0 is the header, 1 the content
        // row and 2 the footer, whereas the base class rule would work out the footer from the
        // item count.
        if (position == 0 && hasHeader()) {
            return 100;
        } else if (position >= 2 && shouldShowFooter()) {
            return 102;
        } else {
            return 101;
        }
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // Every item goes into the inner adapter of this one row, so any change to the list shows
        // only once the content row is rebound.
        if (holder instanceof InnerWorthFilmHolder) {
            ((InnerWorthFilmHolder) holder).mInnerWorthFilmViewAdapter.setFromTypeBean(getFromType());
            ((InnerWorthFilmHolder) holder).mInnerWorthFilmViewAdapter.setItems(getItems());
            ((InnerWorthFilmHolder) holder).mInnerWorthFilmViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 100) {
            holder = createHeaderHolder(parent);
        } else if (viewType == 102) {
            holder = createFooterHolder(parent);
        } else {
            SmoothScrollRecycleView bannerListView = new SmoothScrollRecycleView(context);
            bannerListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // moduleInfo is read when scrolling stops, so the report uses the module
                        // set at that moment rather than at creation.
                        ModuleReporter.reportSlideAction(moduleInfo);
                    }
                }
            });
            holder = new InnerWorthFilmHolder(bannerListView);
        }
        return holder;
    }

    @Override
    public void setModuleInfo(YszModuleInfoBean moduleInfo) {
        // super must run first because it creates the moduleArgs bundle these keys are added to; a
        // later super call would replace the bundle and drop them.
        super.setModuleInfo(moduleInfo);
        if (moduleInfo != null) {
            moduleArgs.putString("bundle_key_title", getModuleTitle());
            moduleArgs.putSerializable("bundle_key_from_type_bean",
                    new FromTypeBean(getModuleId(), getModuleId(), 19, getModuleTitle()));
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        BaseActivity activity = BaseActivity.getOnResumeActivity();
        // Opens the list screen with WorthFilmAdapter's class name and the bundle from
        // setModuleInfo, on whichever activity is currently resumed.
        YszListHelperActivity.actionStart(activity, WorthFilmAdapter.class.getName(), moduleArgs);
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    @Override
    protected boolean shouldShowFooter() {
        return true;
    }


    @Override
    public void onModulesLoaded(ArrayList<YszInfoBean> infoBeans, boolean isCacheData) {
        if (infoBeans != null && !infoBeans.isEmpty()) {
            // The cache flag is not consulted, so a cached answer and a later fresh one each
            // replace the items in turn.
            setItems(infoBeans);
            setViewState(2);
        } else {
            getItems().clear();
            setViewState(1);
        }
    }

    @Override
    public void onModulesFailed() {
        // Failure changes the view state only when nothing is shown, so items from an earlier
        // load, cached or fresh, stay visible.
        if (items == null || items.size() == 0) {
            setViewState(3);
        }
    }


}
