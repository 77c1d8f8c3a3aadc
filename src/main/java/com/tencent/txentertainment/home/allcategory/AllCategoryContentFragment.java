/*
 * Shows a three-column film grid filtered by rows of category tags, with one tag row per module
 * and one selected tag per row. onInitView asks the presenter for the module list, which arrives
 * in showTag; each module's tags then arrive in showTagContent, which records that module's
 * default tag in a shared condition map. The first page is requested only once every module has
 * reported a condition. The same tag rows are drawn twice: mAllCategoryHeaderPinedView sits as the
 * adapter header, and mAllCategoryHeaderFlowView is an overlay from the layout. A tap or
 * horizontal scroll in one row is mirrored into the other, and a scroll listener swaps between the
 * overlay and a compact summary bar that lists the selected titles.
 */
package com.tencent.txentertainment.home.allcategory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.PtrGridFragment;
import com.tencent.app.PtrListFragment;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.FilmGridAdapter;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.GetItemByTagResponseBean;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.TagInfoBean;
import com.tencent.txentertainment.common.base.ModuleRequestManager;
import com.tencent.txentertainment.discover.SheetGridSpacingDecoration;
import com.tencent.utils.ActivityLauncher;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PageListAdapter;
import com.tencent.view.StatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class AllCategoryContentFragment extends PtrGridFragment
        implements AllCategoryCallbacks.ListView2<GetItemByTagResponseBean>,
        AllCategoryCallbacks.TagView<ModuleContentResponseBean> {

    private static final String TAG = AllCategoryContentFragment.class.getSimpleName();
    private static final String INTENT_MODULE_ID = "INTENT_MODULE_ID";
    private static final String INTENT_TAG_VAL = "INTENT_TAG_VAL";
    private static final String INTENT_POS = "INTENT_TAG_POS";
    /**
     * Id of the locally built sort module ("最新"/"好评"), which showTag appends to the server's
     * modules so it gets its own row.
     */
    public static final long NATIVE_MODULE_ID = 11111111111111111L;
    private FilmGridAdapter mAllCategoryAdapter;
    private AllCategoryHeaderView mAllCategoryHeaderFlowView;
    private AllCategoryPresenter mAllCategoryPresenter;
    /**
     * Module id to the tagVal chosen in that module; its values, together with mAllTagInfoList,
     * form the query in refreshtItemContent.
     */
    private HashMap<Long, String> mQyeryConditionMaps;
    /**
     * Row tag (the Integer on each row's RecyclerView) to the title shown in the summary bar; a
     * TreeMap, so titles come out in ascending key order.
     */
    private TreeMap<Integer, String> mHeaderTitleMaps;
    private RelativeLayout mRlPinHead;
    private AllCategoryHeaderView mAllCategoryHeaderPinedView;
    private boolean isPinHeadShow;
    private boolean isFlowHeadShow;
    private boolean mClickPinhead;
    /**
     * Last scroll state seen by the scroll listener; onScrolled checks it against
     * SCROLL_STATE_SETTLING.
     */
    private int mState;
    /**
     * Number of modules that must put a condition into mQyeryConditionMaps before
     * requestItemContent starts the first page; it counts the native module and is lowered for
     * modules that have no tags.
     */
    private int mTagLines;
    /**
     * Summary-map key under which showTag seeds "最新"; processLastLineHeaderTitle removes that
     * entry when "好评" is picked.
     */
    private int mLastLineTitleKey;
    /**
     * Index of the tag matching mTagVal, with mCurrentSelectParentModuleIdl as its module; both
     * are shared by all modules, so the last match wins, and the header callbacks scroll to it.
     */
    private int selectPos = 0;
    private long mCurrentSelectParentModuleIdl = 0l;
    private String mTagVal;
    private long mModuleId;
    private LinearLayout mLlCover;
    private LinearLayout mLlPinHeadShower;
    private Handler mHandler;
    /**
     * Tab position from the arguments; 0 and 1 choose report codes 41 and 42, and any other value
     * reports nothing.
     */
    private int mPos;
    /**
     * True once tag content has arrived; onRetryBtnClick uses it to pick between refetching items
     * and reloading modules.
     */
    private boolean mHasConditon;
    /**
     * Default first-tag values other than "0"; refreshtItemContent always adds them to the query.
     */
    private List<String> mAllTagInfoList = new ArrayList<>();
    /**
     * Pending delayed append of a later page; refreshtItemContent cancels it when a new first page
     * starts.
     */
    private Runnable mAppendRunnable;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if (mPos==0){
                ReportEvents.FilterReport.reportExposePage(41);

            }else if (mPos==1){
                ReportEvents.FilterReport.reportExposePage(42);
            }
        }
    }

    /**
     * Makes the headers visible before the null checks, so an empty response still leaves the
     * overlay showing at full alpha.
     */
    @Override
    public void showTag(final ModuleContentResponseBean moduleContentResponseBean) {
        mAllCategoryHeaderPinedView.setVisibility(View.VISIBLE);
        showFlowHeadView();
        if(moduleContentResponseBean==null)return;
        List<ModuleInfoBean> mChildModuleInfos = moduleContentResponseBean.mChildModuleInfos;
        if (mChildModuleInfos == null) {
            return;
        }
        ModuleInfoBean filterModule = new ModuleInfoBean();
        filterModule.moduleId = NATIVE_MODULE_ID;
        filterModule.title = "状态查询-筛选按钮";
        // Only adds the native module when the list does not already contain an equal one.
        if (!mChildModuleInfos.contains(filterModule)) {
            mChildModuleInfos.add(filterModule);
        }
        // Counts the native module too, so the first item request also waits for its default
        // condition.
        mTagLines = mChildModuleInfos.size();

        mLastLineTitleKey = mTagLines;
        // The key equals the module count, so it sorts after smaller row keys and "最新" is listed
        // last.
        mHeaderTitleMaps.put(mLastLineTitleKey, "最新");

        // A tap in the overlay row mirrors the selection into the pinned row, stores the condition
        // and updates the summary titles; its scroll listener drags the matching pinned row by the
        // same offset.
        mAllCategoryHeaderFlowView.addModules(mChildModuleInfos
                , new OnTagClickListener() {
                    @Override
                    public void onTagClick(RecyclerView recyclerView, TextView pagItem, TagInfoBean tagInfoBean, long moduleId, int pos, boolean isNativeSelect) {
                        ReportEvents.FilterReport.reportClickFilter(tagInfoBean.tagTitle);
                        LogUtil.info(TAG, "onTagClickListener|pos: " + pos + " |moduelId:" + moduleId + " |tagInfoBean: " + tagInfoBean);
                        long Id = moduleId;
                        mAllCategoryHeaderPinedView.updateTagView(pagItem, Id, pos, "mAllCategoryHeaderPinedView");
                        ///设置查询条件
                        mQyeryConditionMaps.put(Id, tagInfoBean.tagVal);
                        LogUtil.debug(TAG, "onTagClickListener|mQyeryConditionMaps: " + mQyeryConditionMaps);
                        ///设置列表头
                        if (pos == 0 && !"最新".equals(tagInfoBean.tagTitle)) {
                            mHeaderTitleMaps.remove((Integer) recyclerView.getTag());
                        } else {
                            processLastLineHeaderTitle(tagInfoBean.tagTitle);
                            mHeaderTitleMaps.put((Integer) recyclerView.getTag(), tagInfoBean.tagTitle);
                        }
                        // A native selection only updates state; a user tap resets paging to
                        // offset 0 and refetches the first page.
                        if (!isNativeSelect) {
//                        重置offset为0并重新请求
                            setOffset(0);
                            refreshtItemContent();
                        }
                    }
                }, new OnScrollOffsetListener() {
                    @Override
                    public void onScrollOffset(long moduleId, float offset) {
                        mAllCategoryHeaderPinedView.scrollModuleBy(moduleId, offset);
                    }
                });
        // Mirror of the overlay handlers: a tap or scroll in the pinned row is copied into the
        // overlay row.
        mAllCategoryHeaderPinedView.addModules(mChildModuleInfos, new OnTagClickListener() {
            @Override
            public void onTagClick(RecyclerView recyclerView, TextView pagItem, TagInfoBean tagInfoBean, long moduleId, int pos, boolean isNativeSelect) {
                ReportEvents.FilterReport.reportClickFilter(tagInfoBean.tagTitle);
                long Id = moduleId;
                mAllCategoryHeaderFlowView.updateTagView(pagItem, Id, pos, "mAllCategoryHeaderFlowView");
                ///设置查询条件
                mQyeryConditionMaps.put(Id, tagInfoBean.tagVal);
                ///设置列表头
                if (pos == 0 && !"最新".equals(tagInfoBean.tagTitle)) {
                    mHeaderTitleMaps.remove((Integer) recyclerView.getTag());
                } else {
                    processLastLineHeaderTitle(tagInfoBean.tagTitle);
                    mHeaderTitleMaps.put((Integer) recyclerView.getTag(), tagInfoBean.tagTitle);
                }
                if (!isNativeSelect) {
//                        重置offset为0并重新请求
                    setOffset(0);
                    refreshtItemContent();
                }
            }
        }, new OnScrollOffsetListener() {
            @Override
            public void onScrollOffset(long moduleId, float offset) {
                mAllCategoryHeaderFlowView.scrollModuleBy(moduleId, offset);
            }
        });

        LogUtil.info(TAG, "showTag: " + mChildModuleInfos);
        // Asks for each module's tags (offset 0, up to 100); each reply comes back through
        // showTagContent or showTagFail.
        for (int i = 0; i < mChildModuleInfos.size(); i++) {
            ModuleInfoBean moduleInfoBean = mChildModuleInfos.get(i);
            mAllCategoryPresenter.requestTagContent(moduleInfoBean.moduleId, 0, 100);
        }


    }

    private void processLastLineHeaderTitle(String tagTitle) {
        if ("好评".equals(tagTitle)) {
            mHeaderTitleMaps.remove(mLastLineTitleKey);
        }
    }

    /**
     * Builds the native module's tags locally, "最新" (value "0", preselected) and "好评" (value "1"),
     * and sends them down the same path as server tags. Since setModuleContent skips "0", the
     * default "最新" is not added to mAllTagInfoList.
     */
    @Override
    public void showNativeTagContent() {
        ModuleContentResponseBean moduleContentResponseBean = new ModuleContentResponseBean();
        ModuleInfoBean moduleInfoBean = new ModuleInfoBean();
        moduleInfoBean.moduleId = NATIVE_MODULE_ID;
        moduleContentResponseBean.mModuleInfo = moduleInfoBean;
        List<TagInfoBean> tagInfoBeanList = new ArrayList<>();
        TagInfoBean newestTag = new TagInfoBean();
        newestTag.hasSelected = true;
        newestTag.tagTitle = "最新";
        newestTag.tagVal = "0";
        tagInfoBeanList.add(newestTag);
        TagInfoBean topRatedTag = new TagInfoBean();
        topRatedTag.hasSelected = false;
        topRatedTag.tagTitle = "好评";
        topRatedTag.tagVal = "1";
        tagInfoBeanList.add(topRatedTag);
        moduleContentResponseBean.mTagInfos = tagInfoBeanList;
        showTagContent(moduleContentResponseBean);

    }

    @Override
    public void showTagContent(ModuleContentResponseBean moduleContentResponseBean) {
        setModuleContent(moduleContentResponseBean); //用以处理头的显示
        requestItemContent();
        mHasConditon = true;
    }

    @Override
    public void showTagFail() {
        mAllCategoryHeaderPinedView.setVisibility(View.GONE);
        mAllCategoryHeaderFlowView.setVisibility(View.GONE);
        isFlowHeadShow = false;
        showListFail();
        mHasConditon = false;
    }

    @Override
    public void showList(final GetItemByTagResponseBean response) {
        // The total is stored before paging is decided.
        int mTotal = response.mTotal;
        setTotalCnt(mTotal);
        LogUtil.info("AllCategoryAdapter", "<<<<<<<<<<<<<<<<<showList<<<<<<<<<|total: " + mTotal);
        setPtrFrameShow();
        mStatusView.hide();
        // Offset 0 means a first page: it replaces the list. Any other offset appends a later
        // page.
        if (getOffset() == 0) {
            if (mTotal == 0) {
                // With no results the grid is hidden and the overlay stays opaque, so the filters
                // can still be changed while the empty text shows.
                mAllCategoryHeaderFlowView.setVisibility(View.VISIBLE);
                mAllCategoryHeaderFlowView.setAlpha(1);
                isFlowHeadShow = true;
                setPtrFrameHide();
                mStatusView.showText("暂时没有相关内容哦~");
            } else {
                mRecyclerView.scrollToPosition(0);
                mAllCategoryHeaderFlowView.setVisibility(View.VISIBLE);
                // The overlay is left VISIBLE but transparent, so showFlowHeadView can reveal it
                // by alpha alone.
                mAllCategoryHeaderFlowView.setAlpha(0);
                isFlowHeadShow = false;
                mAllCategoryHeaderPinedView.setVisibility(View.VISIBLE);
                mAllCategoryAdapter.clearItems();
                // For a first page the offset becomes the page size, so the next loadMore starts
                // after these items.
                setOffset(response.mFilmInfoBeen.size());
                mAllCategoryAdapter.appendItems(response.mFilmInfoBeen);
                onLoadCompleted(false);
            }
        } else {
            // The append is delayed 500 ms and kept in a field, so a filter change in the meantime
            // can cancel it before it adds stale items.
            mAppendRunnable = new Runnable() {
                @Override
                public void run() {
                    addOffset(response.mFilmInfoBeen.size());
                    mAllCategoryAdapter.appendItems(response.mFilmInfoBeen);
                    onLoadCompleted(false);
                }
            };
            mHandler.postDelayed(mAppendRunnable, 500);
        }
    }

    @Override
    public void showListFail() {
        setPtrFrameHide();
        mStatusView.showErrorOrRetry();
    }


    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, AllcategoryActivity.class));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Passes the module id and tag value as extras, under the same keys newInstance uses for the
     * fragment's arguments.
     */
    public static void actionStart(Activity activity, long moduleId, String tagVal) {
        activity.startActivity(new Intent(activity, AllcategoryActivity.class)
                .putExtra(INTENT_MODULE_ID, moduleId)
                .putExtra(INTENT_TAG_VAL, tagVal));
        activity.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    /**
     * onInitView reads these arguments: the module to load, a tag value to preselect, and the tab
     * position used in reports.
     */
    public static AllCategoryContentFragment newInstance(long moduleId, String tagVal, int pos){
        AllCategoryContentFragment fragment = new AllCategoryContentFragment();
        Bundle args = new Bundle();
        args.putLong(INTENT_MODULE_ID,moduleId);
        args.putString(INTENT_TAG_VAL,tagVal);
        args.putInt(INTENT_POS,pos);
        fragment.setArguments(args);

        return fragment;
    }
    @Override
    public PageListAdapter createGridAdapter(Context context, ArrayList list) {
        // Keeps the adapter so onInitView can attach the pinned header to it.
        mAllCategoryAdapter = new FilmGridAdapter(context, getSpanCount(), list);
        return mAllCategoryAdapter;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    protected int getCustomLayout() {
        return R.layout.fragment_all_category_content;
    }

    @Override
    protected void onFragmentArgument(Bundle bundle) {
    }

    @Override
    protected void onInitView() {
        // Reads the tab position before the null check below.
        mPos = getArguments().getInt(INTENT_POS);
        mQyeryConditionMaps = new HashMap<>();
        mHeaderTitleMaps = new TreeMap<>();
        // The fragment is passed twice, as the list view and as the tag view.
        mAllCategoryPresenter = new AllCategoryPresenter(new AllCategoryModel(new ModuleRequestManager()), this, this);
        mHandler = new Handler();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mTagVal = bundle.getString(INTENT_TAG_VAL);
            mModuleId = bundle.getLong(INTENT_MODULE_ID, 0);
            LogUtil.info(TAG, "tagVAl: " + mTagVal + "|moduleId: " + mModuleId);
        }
        setPtrFrameHide();

        //更换头元素 将指定头元素替换成当前头元素
        mAllCategoryHeaderPinedView = new AllCategoryHeaderView(AppContext.getContext());
        // Needs createGridAdapter to have run before this, since that is the only place
        // mAllCategoryAdapter is set.
        mAllCategoryAdapter.setHeaderView(mAllCategoryHeaderPinedView);


        //初始化占位控件
        mLlCover = (LinearLayout) view.findViewById(R.id.ll_cover_container);
        //初始化statusView
        mStatusView = (StatusView) view.findViewById(R.id.inc_status);
        // Binds the status view to the cover container, with this fragment as its second argument;
        // onRetryBtnClick is this fragment's retry entry point.
        mStatusView.bind(mLlCover,this);

        //初始化浮动头部view
        mAllCategoryHeaderFlowView = (AllCategoryHeaderView) view.findViewById(R.id.custom_headerview);
        mRlPinHead = (RelativeLayout) view.findViewById(R.id.rl_pin_head);
        mRlPinHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a page is loading. It brings back the overlay, fades out the
                // summary bar, and sets mClickPinhead so the fling that follows does not hide the
                // overlay again at once.
                if (!mLoadInfo.isLoading()) {
                    LogUtil.info(TAG, "mState: " + mState);
                    mClickPinhead = true;
                    showFlowHeadView();
                    hideByAlphaAnimation(mRlPinHead);
                    isPinHeadShow = false;
                }
            }
        });
        mLlPinHeadShower = (LinearLayout) view.findViewById(R.id.ll_pinhead_shower);
        // Until a filter is chosen, the summary bar shows just "最新" and the arrow.
        setDefaultHeaderShower(mLlPinHeadShower);
        //顶部头控件
        mAllCategoryHeaderPinedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the scroll listener below
                // is added only once, after the pinned header has a measured height.
                mAllCategoryHeaderPinedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The summary bar appears 100 px before the pinned header is fully scrolled away;
                // a 400 px header gives a 300 px threshold.
                final int headViewHeight = mAllCategoryHeaderPinedView.getMeasuredHeight() - 100;
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        mState = newState;
                        switch (newState) {
                            // 0 is SCROLL_STATE_IDLE and 2 is SCROLL_STATE_SETTLING: image loading
                            // resumes when scrolling stops and pauses during a fling. Dragging (1)
                            // leaves it as it is.
                            case 0:
                                if (isAdded() && !ActivityLauncher.isActivityUnavailable(getActivity())) {
                                    ImageLoader.resumeLoading(mContext);
                                }
                                break;
                            case 2:
                                if (isAdded() && !ActivityLauncher.isActivityUnavailable(getActivity())) {
                                    ImageLoader.pauseLoading(mContext);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy != 0) {
                            LogUtil.info(TAG, "isFlowHeadShow: " + isFlowHeadShow + " mClickPinhead: " + mClickPinhead + " mState:" + RecyclerView.SCROLL_STATE_SETTLING);
                            // Any vertical movement while the overlay shows hides it and shows the
                            // summary bar instead. The one exception is the fling right after the
                            // summary bar was tapped.
                            if (isFlowHeadShow) {
                                if (mClickPinhead && mState == RecyclerView.SCROLL_STATE_SETTLING) {
                                    return;
                                }
                                LogUtil.info(TAG, "<<<<<<<<<<<showByAlphaAnimation<<<<<<<<<<<<<<<<<< dy != 0");
                                showByAlphaAnimation(mRlPinHead);
                                isPinHeadShow = true;
                                hideFlowHeadView();
                                mClickPinhead = false;
                            }
                        }

                        // Direction-based hysteresis: scrolling down shows the bar once the
                        // distance reaches the threshold, and scrolling up hides it once the
                        // distance drops below.
                        if (dy >= 0) {
                            if (!isPinHeadShow && getScrolledDistance() >= headViewHeight) {
                                isPinHeadShow = true;
                                LogUtil.info(TAG, "<<<<<<<<<<<showByAlphaAnimation<<<<<<<<<<<<<<<<<< mHandler.post" + getScrolledDistance());
                                showByAlphaAnimation(mRlPinHead);
                            }
                        } else {
                            if (isPinHeadShow && getScrolledDistance() < headViewHeight) {
                                isPinHeadShow = false;
                                hideByAlphaAnimation(mRlPinHead);
                            }
                        }
                    }
                });
            }
        });
        mAllCategoryPresenter.requestModule(mModuleId, 0, 100);
    }


    /**
     * Selects each module's first tag by default and records it as the query condition; a module
     * with no tags loses its row in both headers and is no longer counted in mTagLines.
     */
    public void setModuleContent(ModuleContentResponseBean moduleContentResponseBean) {
        LogUtil.info(TAG, "setModuleContent: " + moduleContentResponseBean.mTagInfos);
        ModuleInfoBean moduleInfo = moduleContentResponseBean.mModuleInfo;
        long moduleId = 0;
        if (moduleInfo != null) {
            moduleId = moduleInfo.moduleId;
        }
        List<TagInfoBean> tagInfos = moduleContentResponseBean.mTagInfos;
        //有些请求条件没得选择
        if (tagInfos != null && !tagInfos.isEmpty()) {
            TagInfoBean tagInfoBean = tagInfos.get(0);
            tagInfoBean.hasSelected = true;
            // The module id is 0 when the response has no module info.
            mQyeryConditionMaps.put(moduleId, tagInfoBean.tagVal);
            if (!"0".equals(tagInfoBean.tagVal)) {
                mAllTagInfoList.add(tagInfoBean.tagVal);
            }
        } else {
            mTagLines--;
            mAllCategoryHeaderPinedView.removeModule(moduleId);
            mAllCategoryHeaderFlowView.removeModule(moduleId);
        }
        //选中参数中指定的标签
        if (!TextUtils.isEmpty(mTagVal)) {
            // Returning early here, or at the missing-row check below, also skips binding this
            // module into the headers.
            if (tagInfos == null || tagInfos.isEmpty()) return;
            for (int i = 0; i < tagInfos.size(); i++) {

                TagInfoBean tagInfoBean = tagInfos.get(i);
                if (tagInfoBean != null && tagInfoBean.tagVal.equals(mTagVal)) {
                    tagInfoBean.hasSelected = true;
                    selectPos = i;
                    // When the match is not the first tag, the first tag is deselected and the
                    // match's title goes under this row's summary key.
                    if (selectPos != 0) {
                        tagInfos.get(0).hasSelected = false;
                        RecyclerView moduleView = mAllCategoryHeaderPinedView.getModuleView(moduleId);
                        if (moduleView == null) return;
                        mHeaderTitleMaps.put((Integer) moduleView.getTag(), tagInfoBean.tagTitle);
                    }
                    mCurrentSelectParentModuleIdl = moduleId;
                    // The matched tag replaces the default condition for this module.
                    mQyeryConditionMaps.put(moduleId, tagInfoBean.tagVal);
                    break;
                }
            }
        }
        showFlowHeadView();
        //浮动头添加模块
        mAllCategoryHeaderFlowView.setModuleData(moduleContentResponseBean, mHandler, new OnDataBoundListener() {
            @Override
            public void onDataBound() {
                mAllCategoryHeaderFlowView.scrollToSelectedPosition(mCurrentSelectParentModuleIdl, selectPos);
                hideFlowHeadView();
            }

        });
        //顶部头添加模块
        mAllCategoryHeaderPinedView.setModuleData(moduleContentResponseBean, mHandler, new OnDataBoundListener() {
            @Override
            public void onDataBound() {
                mAllCategoryHeaderPinedView.scrollToSelectedPosition(mCurrentSelectParentModuleIdl, selectPos);
            }
        });
    }

    /**
     * Changes alpha only, not visibility; onScrolled reads isFlowHeadShow to decide whether to
     * swap in the summary bar.
     */
    private void showFlowHeadView() {
        mAllCategoryHeaderFlowView.setAlpha(1);
        isFlowHeadShow = true;
    }

    private void hideFlowHeadView() {
        mAllCategoryHeaderFlowView.setAlpha(0);
        isFlowHeadShow = false;
    }


    /**
     * 初始化Header头设置显示形式
     */
    private void setDefaultHeaderShower(LinearLayout linearLayout) {
        // Rebuilt from scratch every time, because the summary contents are replaced wholesale.
        linearLayout.removeAllViews();
        TextView currentTv = new TextView(mContext);
        currentTv.setTextColor(0xff333333);
        currentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.42f);
        currentTv.setText("最新");
        linearLayout.addView(currentTv);
        addArrwowDown(linearLayout);
    }

    /**
     * 设置Header头显示形式
     */
    private void setHeaderShower(LinearLayout linearLayout) {
        if (!isAdded()) return;
        LogUtil.info(TAG, "setHeaderShower|mHeaderTitleMaps: " + mHeaderTitleMaps);
        linearLayout.removeAllViews();
        int index = 0;
        for (Integer moduleIndx : mHeaderTitleMaps.keySet()) {
            index++;
            String tagTitle = mHeaderTitleMaps.get(moduleIndx);
            TextView currentTv = new TextView(mContext);
            currentTv.setTextColor(0xff333333);
            currentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.42f);
            currentTv.setText(tagTitle);
            linearLayout.addView(currentTv);
            if (mHeaderTitleMaps.size() > 1) {
                // getLayoutParams is non-null here only because addView gave the child a default
                // LinearLayout.LayoutParams; the same holds for the icon views below.
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) currentTv.getLayoutParams();
                titleParams.leftMargin = (int) DensityUtils.dpToPx(AppContext.getContext(), 6);
                currentTv.setLayoutParams(titleParams);
            }
            if (index < mHeaderTitleMaps.size()) {
                IconFontTextView iconFontTextView = new IconFontTextView(mContext);
                iconFontTextView.setTextColor(0xff333333);
                iconFontTextView.setText(getResources().getString(R.string.fg_dot));
                iconFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 4.42f);
                iconFontTextView.setGravity(Gravity.CENTER);
                linearLayout.addView(iconFontTextView);
                LinearLayout.LayoutParams dotParams = (LinearLayout.LayoutParams) iconFontTextView.getLayoutParams();
                dotParams.leftMargin = (int) DensityUtils.dpToPx(AppContext.getContext(), 6);
                dotParams.gravity = Gravity.CENTER;
                iconFontTextView.setLayoutParams(dotParams);
            }
        }
        addArrwowDown(linearLayout);
    }

    private void addArrwowDown(LinearLayout linearLayout) {
        // getString needs the fragment to be attached; if it is not, the arrow is skipped and an
        // error is logged.
        if (isAdded()){
            IconFontTextView arrowView = new IconFontTextView(mContext);
            arrowView.setTextColor(0xff333333);
            arrowView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.44f);
            arrowView.setText(getString(R.string.fg_arrow_down));
            linearLayout.addView(arrowView);
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
            arrowParams.leftMargin = (int) DensityUtils.dpToPx(mContext, 6);
            arrowView.setLayoutParams(arrowParams);

        }else{
            LogUtil.error(TAG,"fragment not attach activity!");
        }
    }


    /**
     * Skips views that are already GONE, so repeated scroll events do not restart the fade.
     * Visibility is set at the start, and the hardware layer is used only for the 400 ms fade.
     */
    private void hideByAlphaAnimation(final View target) {
        if (target.getVisibility() == View.GONE) {
            return;
        } else {
            AlphaAnimation mHiddenAnimation = new AlphaAnimation(1.0f, 0.0f);
            mHiddenAnimation.setDuration(400);
            mHiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    target.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                    target.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    target.setLayerType(View.LAYER_TYPE_NONE, null);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            target.startAnimation(mHiddenAnimation);
        }
    }

    private void showByAlphaAnimation(final View target) {
        // Skips views that are already VISIBLE. Visibility is set when the fade starts, so the 0
        // to 1 alpha fade is drawn.
        if (target.getVisibility() == View.VISIBLE) {
            return;
        } else {
            AlphaAnimation mHiddenAnimation = new AlphaAnimation(0.0f, 1.0f);
            mHiddenAnimation.setDuration(400);
            mHiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    target.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    target.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    target.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            target.startAnimation(mHiddenAnimation);
        }
    }

    /**
     * Estimates the scrolled height by assuming every row is as tall as the first visible child.
     * For example, position 2 with a 300 px child whose decorated bottom is at 150 gives 3*300-150
     * = 750. At the top, child 0 is the pinned header, so the result is how far the header has
     * scrolled out.
     */
    private int getScrolledDistance() {
        GridLayoutManager linearLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        View firstVisibilityItem = mRecyclerView.getChildAt(0);
        int itemHeight = firstVisibilityItem.getHeight();
        int firstVisibilityItemPos = linearLayoutManager.findFirstVisibleItemPosition();
        return (firstVisibilityItemPos + 1) * itemHeight - linearLayoutManager.getDecoratedBottom(firstVisibilityItem);
    }

    @Override
    protected void loadMore() {
        // The next page starts from the offset that showList advanced.
        refreshtItemContent();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return new ArrayList<RecyclerView.ItemDecoration>() {
            {
                // Spacing values are given in dp and converted to px; the span count is taken from
                // getSpanCount so it stays in step with the grid.
                add(new SheetGridSpacingDecoration(0, (int) DensityUtils.dpToPx(AppContext.getContext(), 8.64f), (int) DensityUtils.dpToPx(AppContext.getContext(), 19.2f), (int) DensityUtils.dpToPx(AppContext.getContext(), 14.4f), (int) DensityUtils.dpToPx(AppContext.getContext(), 14.4f), getSpanCount(), true));
            }
        };
    }


    @Override
    protected ArrayList<PtrListFragment.ItemClickListener> getOnItemClickListener() {
        return new ArrayList<PtrListFragment.ItemClickListener>() {
            {
                add(new PtrListFragment.ItemClickListener<FilmInfoBean>() {
                    @Override
                    public void onItemClick(View view, FilmInfoBean filmInfoBeen, int position) {
                        // Reports the click with the tab's code, then opens the detail screen,
                        // using the small cover as the shared image for the transition.
                        if (mPos==0){
                            ReportEvents.FilterReport.reportClickTiaomu(filmInfoBeen.movie_id,filmInfoBeen.movie_title,41);
                        }else if (mPos==1){
                            ReportEvents.FilterReport.reportClickTiaomu(filmInfoBeen.movie_id,filmInfoBeen.movie_title,42);
                        }
                        ReportHelper.openDetailWithTransition(getActivity(), view, PhotosUrlUtils.appendSizeSuffix(filmInfoBeen.cover_url, PhotosUrlUtils.Size.SMALL), filmInfoBeen.style, filmInfoBeen.movie_id, filmInfoBeen.movie_title);
                    }
                });
            }

        };
    }

    @Override
    protected void setPtrFrameHide() {
        // Hiding the frame also disables pull-to-refresh; setPtrFrameShow turns both back on.
        mPtrFrame.setVisibility(View.GONE);
        mPtrFrame.setEnabled(false);
    }

    @Override
    protected void setPtrFrameShow() {
        mPtrFrame.setVisibility(View.VISIBLE);
        mPtrFrame.setEnabled(true);
    }

    @Override
    protected String getPageName() {
        String pageName = "expose_page_";
        // Reads mPos from the arguments itself, so the value does not depend on onInitView having
        // run. Positions other than 0 and 1 get the bare prefix.
        mPos = getArguments().getInt(INTENT_POS);
        if (mPos ==0){
            pageName = pageName+41;
        }else if (mPos ==1){
            pageName = pageName+42;
        }
        return pageName;
    }

    @Override
    public void onRetryBtnClick(View view) {
        // With conditions already known, only the items are refetched. Otherwise all tag state is
        // cleared and loading restarts from the module request.
        setOffset(0);
        if (mHasConditon){
            refreshtItemContent();
        }else{
            mAllTagInfoList.clear();
            mQyeryConditionMaps.clear();
            mAllCategoryPresenter.requestModule(mModuleId, 0, 100);
        }
    }

    private void requestItemContent() {
        LogUtil.info(TAG, "requestItemContent|mQyeryConditionMaps:" + mQyeryConditionMaps + " mTagLines| " + mTagLines);
        // Waits until each module has reported. With three server modules plus the native one, the
        // fourth showTagContent is the first whose map size reaches 4 and starts the request; the
        // earlier calls only end the loading state.
        if (mQyeryConditionMaps.size() >= mTagLines) {
            refreshtItemContent();
            return;
        }
        onLoadCompleted(false);
    }

    private void refreshtItemContent() {
        // Starting a new first page cancels any delayed append from the previous query, so its
        // items are not added to the new list.
        if (getOffset() == 0 && mAppendRunnable != null) {
            mHandler.removeCallbacks(mAppendRunnable);
        }
        // The summary bar is rebuilt from mHeaderTitleMaps before each request.
        if (mHeaderTitleMaps == null || mHeaderTitleMaps.isEmpty()) {
            setDefaultHeaderShower(mLlPinHeadShower);
        } else {
            setHeaderShower(mLlPinHeadShower);
        }
//删除无关条件
        Iterator<Long> iterator = mQyeryConditionMaps.keySet().iterator();
        while (iterator.hasNext()) {
            final Long next = iterator.next();
            final String tagVal = mQyeryConditionMaps.get(next);
            LogUtil.info(TAG, "requestItemContent|tagVal:" + tagVal + " mAllTagInfoList| " + mAllTagInfoList);
            if (mAllTagInfoList.contains(tagVal)) {
                iterator.remove();
            }
        }
        List<String> tagVals = new ArrayList<>(mQyeryConditionMaps.values());
        tagVals.addAll(mAllTagInfoList);
        LogUtil.info(TAG, "requestItemContent|tagVals:" + tagVals + " " + tagVals.size() + " mTagLines: " + mTagLines);
        // Requests 9 items per page, three rows of three columns, starting at the current offset.
        mAllCategoryPresenter.requestItemList(tagVals, getOffset(), 9);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any pending delayed append so it cannot run after the fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Both header views report taps through this. When isNativeSelect is true, the handlers here
     * update the selection state but do not refetch.
     */
    public interface OnTagClickListener {
        void onTagClick(RecyclerView v, TextView p, TagInfoBean tagInfoBean, long moduleId, int pos, boolean isNativeSelect);
    }

    /**
     * Reports a row's horizontal scroll by module id, so the same row in the other header can be
     * moved by the same amount.
     */
    public interface OnScrollOffsetListener {
        void onScrollOffset(long moduleId, float dx);
    }

    /**
     * Called after a header has bound a module's tags; setModuleContent uses it to scroll to the
     * preselected tag.
     */
    public interface OnDataBoundListener {
        void onDataBound();
    }
}
