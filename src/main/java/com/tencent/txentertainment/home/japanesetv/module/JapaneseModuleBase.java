/*
 * Shared base for the channel page's module adapters. It holds one module's info, asks
 * JapanesePresenter for that module's content one page at a time, and turns the answer into list
 * items, an offset and a view state. reload or onRetry picks an item offset and calls loadPage.
 * The presenter fetches the page and calls back bindModuleData, which picks the list matching the
 * module's content type, sets or appends it, and stores the next offset. The class also binds film
 * grids, reports clicks, and opens the page behind a module's "view all" action.
 */
package com.tencent.txentertainment.home.japanesetv.module;

import android.content.Context;
import android.view.View;
import android.view.animation.RotateAnimation;

import com.tencent.app.BaseActivity;
import com.tencent.mvp.presenter.Presenter;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.TypeMapper;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.ModuleJumpBean;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.common.itemlist.ItemListActivity;
import com.tencent.txentertainment.home.japanesetv.adapter.ChannelVideoAdapter;
import com.tencent.txentertainment.home.japanesetv.holder.FilmGridHolder;
import com.tencent.txentertainment.home.japanesetv.JapaneseFragment;
import com.tencent.txentertainment.home.support.ChannelAdapter;
import com.tencent.txentertainment.home.support.ChannelActivity;
import com.tencent.txentertainment.shortvideo.ShortVideoListActivity;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;
import com.tencent.txentertainment.viewholder.FilmGridViewHolder;

import java.util.ArrayList;

public abstract class JapaneseModuleBase extends ChannelAdapter {
    /**
     * Set through setPresenter. While it is null, reload falls back to the base class and loadPage
     * does nothing.
     */
    protected JapanesePresenter presenter;
    /**
     * Off until setLoadEnabled(true). While it is off, reload defers to the base class.
     */
    private boolean loadEnabled;
    /**
     * Null until setModuleInfo is called. isLoading, the title and the id all depend on it, and
     * bindModuleData ignores results while it is null.
     */
    public ModuleInfoBean mModuleInfoBean;
    protected boolean cacheOnly;
    protected boolean firstModule;
    /**
     * Turns one full circle about the view's own center. The constructor sets the duration to 600
     * ms.
     */
    private final RotateAnimation refreshAnimation = new RotateAnimation(0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

    public JapaneseModuleBase(Context context) {
        super(context);
        refreshAnimation.setDuration(600);
    }

    @Override
    protected boolean isLoading() {
        // The adapter counts as loading until module info is set, not while a request is running.
        return mModuleInfoBean == null;
    }


    public void setModuleInfo(ModuleInfoBean moduleInfo) {
        mModuleInfoBean = moduleInfo;
    }

    /**
     * 是否为频道页的第一个模块
     */
    public void setFirstModule(boolean firstModule) {
        this.firstModule = firstModule;
    }

    protected void bindFilmItems(final FilmGridHolder gridHolder,
                                 final ModuleInfoBean moduleInfoBean,
                                 final ArrayList filmInfoBeans) {

        // Only the first entry's type is checked. Up to six films fill the six grid slots, and any
        // further entries are not shown. Slots past the end of the list are hidden.
        if (null == moduleInfoBean
                || null == filmInfoBeans
                || filmInfoBeans.isEmpty()
                || !(filmInfoBeans.get(0) instanceof FilmInfoBean)) {
            return;
        }

        // The first slot is never hidden by this method. It is only made visible when its entry is
        // non-null.
        if (null != filmInfoBeans.get(0)) {
            bindFilmItem(0, gridHolder.gridModuleItemOne, (FilmInfoBean) filmInfoBeans.get(0), moduleInfoBean, gridHolder.filmItemVHOne);
        }
        if (filmInfoBeans.size() > 1 && null != filmInfoBeans.get(1)) {
            bindFilmItem(1, gridHolder.gridModuleItemTwo, (FilmInfoBean) filmInfoBeans.get(1), moduleInfoBean, gridHolder.filmItemVHTwo);
        } else {
            gridHolder.gridModuleItemTwo.setVisibility(View.GONE);
        }
        if (filmInfoBeans.size() > 2 && null != filmInfoBeans.get(2)) {
            bindFilmItem(2, gridHolder.gridModuleItemThree, (FilmInfoBean) filmInfoBeans.get(2), moduleInfoBean, gridHolder.filmItemVHThree);
        } else {
            gridHolder.gridModuleItemThree.setVisibility(View.GONE);
        }
        if (filmInfoBeans.size() > 3 && null != filmInfoBeans.get(3)) {
            bindFilmItem(3, gridHolder.gridModuleItemFour, (FilmInfoBean) filmInfoBeans.get(3), moduleInfoBean, gridHolder.filmItemVHFour);
        } else {
            gridHolder.gridModuleItemFour.setVisibility(View.GONE);
        }
        if (filmInfoBeans.size() > 4 && null != filmInfoBeans.get(4)) {
            bindFilmItem(4, gridHolder.gridModuleItemFive, (FilmInfoBean) filmInfoBeans.get(4), moduleInfoBean, gridHolder.filmItemVHFive);
        } else {
            gridHolder.gridModuleItemFive.setVisibility(View.GONE);
        }
        if (filmInfoBeans.size() > 5 && null != filmInfoBeans.get(5)) {
            bindFilmItem(5, gridHolder.gridModuleItemSix, (FilmInfoBean) filmInfoBeans.get(5), moduleInfoBean, gridHolder.filmItemVHSix);
        } else {
            gridHolder.gridModuleItemSix.setVisibility(View.GONE);
        }
    }

    protected void bindFilmItem(final int position,
                                final View targetView,
                                final FilmInfoBean film,
                                final ModuleInfoBean moduleInfo,
                                FilmGridViewHolder itemHolder) {
        if (null != targetView && targetView.getVisibility() == View.GONE) {
            targetView.setVisibility(View.VISIBLE);
        }

        itemHolder.bindItem(position, film);
        itemHolder.setMainClickListener(new ClickableViewHolder.OnViewClickListener() {
            @Override
            public void onViewClick() {
                // Nothing is reported when the passed module is null. The module id comes from
                // this adapter's own module info, while the title comes from the module passed in.
                if (moduleInfo != null) {
                    //影视条目为模块子内容，点击上报模块item
                    ReportEvents.FilmReport.reportClickFilmTiaomu(film, pageId,
                            mModuleInfoBean.moduleId, 1, moduleInfo.title);
                }
            }
        });
    }

    @Override
    public void reload() {
        if (!loadEnabled || presenter == null) {
            super.reload();
            return;
        }

        // The first load starts at offset 0. Later loads let the presenter check the stored offset
        // against the module total, so a module whose items have all been shown wraps back to the
        // start. The value passed on is an item offset, which loadSingleModule uses as pageOffset.
        int pageIndex;
        if (!isInitialized()) {
            pageIndex = 0;
        } else {
            pageIndex = presenter.adjustPageIndex(getOffset(), mModuleInfoBean);
        }

        loadPage(pageIndex, getPageSize());
    }

    @Override
    public void loadPage(int pageIndex, int pageSize) {
        if (presenter != null) {
            presenter.loadSingleModule(this, mModuleInfoBean, pageIndex, pageSize);
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = (JapanesePresenter) presenter;
    }

    @Override
    protected void onRetry() {
        reload();
    }

    @Override
    protected String getModuleTitle() {
        // While loading, the title is null and the id is an empty string, so callers must accept
        // both.
        return !isLoading() ? mModuleInfoBean.title : null;
    }

    @Override
    protected String getModuleId() {
        return !isLoading() ? String.valueOf(mModuleInfoBean.moduleId) : "";
    }

    @Override
    protected void onLoadMore() {
        //查看全部上报
        ReportEvents.AllButtonReport.reportClickAllButton(pageId, mModuleInfoBean);
        jumpToRelated(mModuleInfoBean);
    }

    /**
     * 按模块的跳转配置打开对应页面
     *
     * @param item 当前标题父模块
     */
    private void jumpToRelated(ModuleInfoBean item) {
        // Only the first jump entry is used, and a null first entry falls back to opening the list
        // by content type. moduleJumps itself must not be null.
        if (item.moduleJumps.isEmpty() || item.moduleJumps.get(0) == null) {
            //如果moduleJumps为空，则按模块内容类型打开列表
            openModuleList(item);
            return;
        }

        ModuleJumpBean moduleJumpBean = item.moduleJumps.get(0);
        // Detail pages and new module lists receive the mapped type, while the switch below tests
        // the raw relatedType.
        int type = TypeMapper.mapType(moduleJumpBean.relatedType);
        String title;
        if (StringUtils.isEmpty(moduleJumpBean.title)) {
            title = item.title;
        } else {
            title = moduleJumpBean.title;
        }
        switch (moduleJumpBean.relatedType) {
            case 1:
            case 8:
            case 9:
            case 10:
            case 7:
                //打开详情页
                ReportHelper.openDetailByModuleType(BaseActivity.getOnResumeActivity(), type, moduleJumpBean.relatedId, "",item.coverUrl);
                BaseActivity.getOnResumeActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case 2:
            case 3:
            case 5:
            case 11:
                //模块
                ModuleInfoBean moduleInfoBean = new ModuleInfoBean(moduleJumpBean.relatedId, type);
                moduleInfoBean.title = title;
                ItemListActivity.actionStart(BaseActivity.getOnResumeActivity(), null, title, moduleInfoBean, 1);
                break;
            case 4://频道
                ChannelActivity.actionStart(BaseActivity.getOnResumeActivity(), moduleJumpBean.relatedId, title);
                break;
            case 6://短视频列表
                ShortVideoListActivity.actionStart(BaseActivity.getOnResumeActivity(), new ModuleInfoBean(moduleJumpBean.relatedId), title);
                BaseActivity.getOnResumeActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            // Unknown relatedType values fall back to the content-type list, the same as an empty
            // jump list.
            default:
                openModuleList(item);
                break;
        }
    }

    /**
     * 按模块内容类型打开列表页
     *
     * @param moduleInfoBean 模块信息
     */
    protected void openModuleList(ModuleInfoBean moduleInfoBean) {
        // Content type 8 opens the short video list, 15 opens nothing, and every other type opens
        // the generic item list with the module title.
        switch (moduleInfoBean.contentType) {
            case 8:
                ShortVideoListActivity.actionStart(BaseActivity.getOnResumeActivity(), moduleInfoBean);
                break;
            case 15:
                // 问答模块不跳转
                break;
            default:
                ItemListActivity.actionStart(BaseActivity.getOnResumeActivity(), null, moduleInfoBean.title, moduleInfoBean, 1);
                break;
        }
    }


    public void bindModuleData(ModuleInfoBean referModeule, ArrayList<FilmInfoBean> filmInfoBeans,
                               ArrayList<SheetInfoBean> sheetInfoBeans, ArrayList<ShortVideoInfoBean> shortVideoInfoBeans,
                               ArrayList<NewsInfoBean> newsInfoBeans, ArrayList<QAInfo> qaInfoBeans,
                               int total, boolean isCache) {
        if (mModuleInfoBean == null) {
            return;
        }
        ArrayList items;
        // The content type decides which one of the five lists becomes the adapter's items, and
        // the others are dropped. Example: type 11 uses the short videos, and its films are handed
        // to the video adapter separately.
        switch (mModuleInfoBean.contentType) {
            case 15:
                //问答
                items = qaInfoBeans;
                break;
            case 8:
            case 11://影视模块的短视频内容
                items = shortVideoInfoBeans;
                break;
            case 14:
                items = newsInfoBeans;
                break;
            case 2://专辑模块
            case 21:
                items = sheetInfoBeans;
                break;
            default:
                items = filmInfoBeans;
                break;
        }
        // The total is kept on the module for adjustPageIndex. The content type 11 branch below
        // casts this adapter, so such modules must be bound by a ChannelVideoAdapter.
        mModuleInfoBean.moduleItemTotal = total;

        //影视模块的短视频要绑定对应的内容装配数据
        if (mModuleInfoBean.contentType == 11) {
            ((ChannelVideoAdapter) this).setFilms(filmInfoBeans);
        }

        // A zero offset means a fresh start, so the list is replaced; otherwise the new page is
        // appended. The old offset is read here, before setOffset below changes it.
        if (!isEnabled() || getOffset() == 0) {
            setItems(items);
        } else {
            appendItems(items);
        }
        //记录总列表数和条目位置，如果发现还有更多条目则继续加载
        int count = (items == null) ? 0 : items.size();
        exposeReported = isCache;
        int newOffset = 0;
        // For fresh data the offset advances when items remain, and it always advances for content
        // type 2. Cached data resets it to 0. Example: offset 4, four items and total 10 give
        // offset 8. Offset 8, two items and total 10 give 0, so the next reload starts over.
        if (!isCache && (mModuleInfoBean.contentType == 2 || items != null && getOffset() + count < mModuleInfoBean.moduleItemTotal)) {
            newOffset = getOffset() + count;
        }
        setOffset(newOffset);
        setTotalCnt(total);
        setViewState(2);

        if (isEnabled()) {
            // When enabled, the owning fragment is told to finish loading. The fragment must be a
            // JapaneseFragment.
            if (fragment != null) {
                ((JapaneseFragment) fragment).forceFinishLoad();
            }
        }
    }

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        cacheOnly = noMoreData;
    }
}
