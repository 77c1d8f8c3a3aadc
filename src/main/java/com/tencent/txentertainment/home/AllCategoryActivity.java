/*
 * Shows a three-column grid of films filtered by one selected tag per category row, with the row
 * headers kept in two copies that stay in sync. The chain runs loadModule, then showTag, which
 * builds the rows and calls loadTags once per child module, then showTagContent per row, and film
 * loading starts only once enough rows have reported a selection. mQyeryConditionMaps and
 * mHeaderTitleMaps hold the shared selection state; each tag click or horizontal scroll in one
 * header is mirrored into the other. Pages of films arrive in showList: offset 0 replaces the
 * grid, and later pages are appended after a short delay. A scroll listener swaps between the
 * in-list header and a compact pinned summary bar as the header scrolls out of view.
 */
package com.tencent.txentertainment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.tencent.app.PtrGridActivity;
import com.tencent.app.PtrListFragment;
import com.tencent.image.ImageLoader;
import com.tencent.log.Logger;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.CategoryGridAdapter;
import com.tencent.txentertainment.apputils.AppActionStats;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.GetItemByTagResponseBean;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.TagInfoBean;
import com.tencent.txentertainment.common.data.HttpDataSource;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.discover.GridSpacingDecoration;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ScreenUtils;
import com.tencent.view.GridAdapter;
import com.tencent.view.StatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Plays both the item-list and the tag view for AllCategoryPresenter, which is created with this
 * activity for both roles.
 */
public class AllCategoryActivity extends PtrGridActivity implements CategoryContract.ItemListView<GetItemByTagResponseBean>, CategoryContract.TagView<ModuleContentResponseBean> {
    /**
     * Extra keys used by the second actionStart overload; when onInitView reads them, a missing
     * module id becomes 0 and a missing tag value becomes null.
     */
    private static final String INTENT_MODULE_ID = "INTENT_MODULE_ID";
    private static final String INTENT_TAG_VAL = "INTENT_TAG_VAL";

    private CategoryGridAdapter mAllCategoryAdapter;
    /**
     * Header added to the grid adapter, so it scrolls away with the films.
     */
    private AllCategoryHeaderView mAllCategoryHeaderPinedView;
    /**
     * Header copy taken from the layout and shown or hidden only through its alpha, opened when
     * the pinned bar is tapped.
     */
    private AllCategoryHeaderView mAllCategoryHeaderFlowView;

    private static final String TAG = AllCategoryActivity.class.getSimpleName();
    /**
     * Tracks whether the compact pinned bar (mRlPinHead) is on screen, so each fade runs once per
     * threshold crossing.
     */
    private boolean isPinHeadShow;
    private boolean isFlowHeadShow;

    private AllCategoryPresenter mAllCategoryPresenter;
    private boolean mHasConditon;
    private LinearLayout mLlCover;
    private LinearLayout mLlPinHeadShower;
    private RelativeLayout mRlPinHead;
    /**
     * Last RecyclerView scroll state, read by onScrolled to tell a settling fling from a drag.
     */
    private int mState;
    /**
     * Set when the pinned bar is tapped; while true and the list is settling, scrolling does not
     * close the flow header again.
     */
    private boolean mClickPinhead;
    private Handler mHandler;
    private String mTagVal;
    private long mModuleId;
    /**
     * Maps module id to the tagVal currently selected in that row; its size is compared against
     * mTagLines before the first film request.
     */
    private HashMap<Long, String> mQyeryConditionMaps;
    /**
     * Row tag to the title of a non-first selected tag. Being a TreeMap, it keeps the summary
     * titles in row order.
     */
    private TreeMap<Integer, String> mHeaderTitleMaps;
    /**
     * Number of rows expected to report a selection; it is set from the child module count and
     * lowered for every row that returns no tags.
     */
    private int mTagLines;
    /**
     * Position of the tag preselected from the intent, and its row id, used to auto-scroll both
     * headers after their data is set.
     */
    private int selectPos = 0;
    private long mCurrentSelectParentModuleIdl = 0;
    /**
     * tagVal of the first, default tag of each row that has tags, added as each row's tags arrive.
     */
    private List<String> mAllTagInfoList = new ArrayList<>();
    /**
     * Pending delayed append of a later page, kept so a reset to offset 0 can cancel it.
     */
    private Runnable mAppendRunnable;

    @Override
    public int getSpanCount() {
        return 3;
    }

    /**
     * Opens the screen with no preselected module or tag, sliding in from the right.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, AllCategoryActivity.class));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Opens the screen for a module with one tag preselected, using a fade transition.
     */
    public static void actionStart(Activity activity, long moduleId, String tagVal) {
        activity.startActivity(new Intent(activity, AllCategoryActivity.class).putExtra(INTENT_MODULE_ID, moduleId).putExtra(INTENT_TAG_VAL, tagVal));
        activity.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_all_category;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending runnable, including a delayed page append, so none runs after the
        // activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onInitView() {
        // Sets up state, the presenter and both headers, then installs the scroll logic once the
        // in-list header has been measured, and finally starts loading the module.
        mQyeryConditionMaps = new HashMap<>();
        mHeaderTitleMaps = new TreeMap<>();
        mAllCategoryPresenter = new AllCategoryPresenter(new AllCategoryModel(new HttpDataSource()), this, this);
        mHandler = new Handler();
        Intent intent = getIntent();
        if (intent != null) {
            mTagVal = intent.getStringExtra(INTENT_TAG_VAL);
            mModuleId = intent.getLongExtra(INTENT_MODULE_ID, 0);
            Logger.d(TAG,"tagVAl: "+mTagVal+"|moduleId: " +mModuleId);
        }
        CustomActionBar actionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
        actionBar.setTitle("分类");
        actionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
        actionBar.initView();

        setPtrFrameHide();
        mAllCategoryHeaderPinedView = new AllCategoryHeaderView(ApplicationContextHolder.getContext());
        // mAllCategoryAdapter is only assigned in createGridAdapter, so that must already have run
        // before this line.
        mAllCategoryAdapter.setHeaderView(mAllCategoryHeaderPinedView);
        mLlCover = (LinearLayout) findViewById(R.id.ll_cover_container);
        mStatusView = (StatusView) findViewById(R.id.inc_status);
        mStatusView.setCoverAndRetryListener(mLlCover, this);
        mAllCategoryHeaderFlowView = (AllCategoryHeaderView) findViewById(R.id.custom_headerview);

        mRlPinHead = (RelativeLayout) findViewById(R.id.rl_pin_head);
        mRlPinHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a page is loading; otherwise the full flow header is
                // shown over the list and the pinned bar fades out.
                if (!mLoadInfo.isLoading()) {
                    Logger.d(TAG, "mState: " + mState);
                    mClickPinhead = true;
                    showFlowHeadView();
                    hideByAlphaAnimation(mRlPinHead);
                    isPinHeadShow = false;
                }
            }
        });

        mLlPinHeadShower = (LinearLayout) findViewById(R.id.ll_pinhead_shower);
        setDefaultHeaderShower(mLlPinHeadShower);

        // The threshold depends on the measured header height, so the scroll listener is added
        // only after the first layout pass.
        mAllCategoryHeaderPinedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregistered at once so the scroll listener is installed a single time.
                mAllCategoryHeaderPinedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Measured height minus 100 px, so the pinned bar appears 100 px before the header
                // has fully scrolled away.
                final int headerViewHeight = mAllCategoryHeaderPinedView.getMeasuredHeight() - 100;
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        mState = newState;
                        // Image loading pauses during a fling and resumes when the list stops;
                        // dragging leaves it as it is.
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                ImageLoader.resume(getApplicationContext());
                                break;
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                ImageLoader.pause(getApplicationContext());
                                break;
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Any vertical movement closes an open flow header and brings back the
                        // pinned bar. The only exception is a fling that follows a tap on the
                        // pinned bar.
                        if (dy != 0) {
                            Logger.d(TAG, "isFlowHeadShow: " + isFlowHeadShow + " mClickPinhead: " + mClickPinhead + " mState:2");
                            if (isFlowHeadShow) {
                                if (mClickPinhead && mState == RecyclerView.SCROLL_STATE_SETTLING) {
                                    return;
                                } else {
                                    Logger.d(TAG, "<<<<<<<<<<<showByAlphaAnimation<<<<<<<<<<<<<<<<<< dy != 0");
                                    showByAlphaAnimation(mRlPinHead);
                                    isPinHeadShow = true;
                                    hideFlowHeadView();
                                    mClickPinhead = false;
                                }
                            }
                        }
                        // Uses different rules for each direction: scrolling down past the
                        // threshold shows the pinned bar, and scrolling up above it hides the bar
                        // again. For example, with a 500 px header the threshold is 400, so the
                        // bar fades in once getScrolledDistance reaches 400.
                        if (dy >= 0) {
                            if (!isPinHeadShow && getScrolledDistance() >= headerViewHeight) {
                                isPinHeadShow = true;
                                Logger.d(TAG, "<<<<<<<<<<<showByAlphaAnimation<<<<<<<<<<<<<<<<<< mHandler.post" + getScrolledDistance());
                                showByAlphaAnimation(mRlPinHead);
                            }
                        } else {
                            if (isPinHeadShow && getScrolledDistance() < headerViewHeight) {
                                isPinHeadShow = false;
                                hideByAlphaAnimation(mRlPinHead);
                            }
                        }
                    }
                });
            }
        });
        // Starts loading the module whose id came from the intent (0 when absent), using the
        // arguments 0 and 100.
        mAllCategoryPresenter.loadModule(mModuleId, 0, 100);
    }

    /**
     * Handles one row's tags. The first tag becomes the default selection and its value is
     * recorded both as the row's condition and in mAllTagInfoList. A row with no tags is removed
     * from both headers and lowers mTagLines, so requestItemContent does not wait for it.
     */
    public void setModuleContent(ModuleContentResponseBean moduleContentResponseBean) {
        Logger.d(TAG,"setModuleContent: "+moduleContentResponseBean.mTagInfos);
        long moduleId = 0l;
        ModuleInfoBean moduleInfoBean = moduleContentResponseBean.mModuleInfo;
        if (moduleInfoBean != null) {
            moduleId = moduleInfoBean.moduleId;
        }
        List<TagInfoBean> tagInfoBeanList = moduleContentResponseBean.mTagInfos;
        if (tagInfoBeanList != null && !tagInfoBeanList.isEmpty()) {
            TagInfoBean tagInfoBean = tagInfoBeanList.get(0);
            tagInfoBean.hasSelected = true;
            mQyeryConditionMaps.put(moduleId, tagInfoBean.tagVal);
            mAllTagInfoList.add(tagInfoBean.tagVal);
        } else {
            mTagLines--;
            mAllCategoryHeaderPinedView.removeModule(moduleId);
            mAllCategoryHeaderFlowView.removeModule(moduleId);
        }

        /** if selected tagVal*/
        if (!TextUtils.isEmpty(mTagVal)) {
            if(tagInfoBeanList == null || tagInfoBeanList.isEmpty()) return;
            for (int i = 0; i < tagInfoBeanList.size(); i++) {
                TagInfoBean tagInfoBean = tagInfoBeanList.get(i);
                if (tagInfoBean!=null && tagInfoBean.tagVal.equals(mTagVal)) {
                    tagInfoBean.hasSelected = true;
                    selectPos = i;
                    // A match at position 0 is already the default and adds no summary title; any
                    // other match deselects the first tag and records its title under the row's
                    // tag.
                    if (selectPos != 0) {
                        tagInfoBeanList.get(0).hasSelected = false;
                        RecyclerView recycleView = mAllCategoryHeaderPinedView.getModuleView(moduleId);
                        if (recycleView == null) return;
                        mHeaderTitleMaps.put((Integer) recycleView.getTag(), tagInfoBean.tagTitle);
                    }
                    mCurrentSelectParentModuleIdl = moduleId;
                    mQyeryConditionMaps.put(moduleId, tagInfoBean.tagVal);
                    break;
                }
            }
        }
        // The flow header is made opaque while its data is applied. The callback then scrolls it
        // to the preselected tag and hides it again.
        showFlowHeadView();
        mAllCategoryHeaderFlowView.setModuleData(moduleContentResponseBean, mHandler, new ModuleDataCallback() {
            @Override
            public void onModuleDataReady() {
                mAllCategoryHeaderFlowView.autoScrollToPosition(mCurrentSelectParentModuleIdl, selectPos);
                hideFlowHeadView();
            }
        });
        mAllCategoryHeaderPinedView.setModuleData(moduleContentResponseBean, mHandler, new ModuleDataCallback() {
            @Override
            public void onModuleDataReady() {
                mAllCategoryHeaderPinedView.autoScrollToPosition(mCurrentSelectParentModuleIdl, selectPos);
            }
        });
    }

    @Override
    public void showTag(ModuleContentResponseBean objects) {
        mAllCategoryHeaderPinedView.setVisibility(View.VISIBLE);
        showFlowHeadView();
        Logger.d(TAG,"showTag: "+objects);
        if (objects != null) {
            List<ModuleInfoBean> moduleInfoBeanList = objects.mChildModuleInfos;
            if (moduleInfoBeanList != null && !moduleInfoBeanList.isEmpty()) {
                mTagLines = moduleInfoBeanList.size();
                // Listeners are cross-wired: a tag click in the flow header updates the pinned
                // header's text, and its offset changes scroll the matching pinned row, and the
                // reverse for the pinned header.
                mAllCategoryHeaderFlowView.addModules(moduleInfoBeanList, new TagClickListener() {
                    @Override
                    public void onTagClick(RecyclerView recyclerView, TextView tag, TagInfoBean tagInfoBean, long moduleId, int modulePos, boolean notRefresh) {
                        Logger.d(TAG, "onTagClickListener|pos: " + modulePos);
                        mAllCategoryHeaderPinedView.setTagText(tag, moduleId, modulePos, "mAllCategoryHeaderPinedView");
                        mQyeryConditionMaps.put(moduleId, tagInfoBean.tagVal);
                        // modulePos 0 is the row's first, default tag, so that row's title is
                        // dropped from the summary instead of stored.
                        if (modulePos != 0) {
                            mHeaderTitleMaps.put((Integer) recyclerView.getTag(), tagInfoBean.tagTitle);
                        } else {
                            mHeaderTitleMaps.remove((Integer) recyclerView.getTag());
                        }
                        // notRefresh lets a header change the selection without reloading;
                        // otherwise the grid restarts from offset 0 with the new conditions.
                        if (!notRefresh) {
                            setOffset(0);
                            refreshtItemContent();
                        }
                    }
                }, new OffsetListener() {
                    @Override
                    public void onOffsetChanged(long moduleId, float offset) {
                        mAllCategoryHeaderPinedView.scrollModuleBy(moduleId, offset);
                    }
                });
                mAllCategoryHeaderPinedView.addModules(moduleInfoBeanList,new TagClickListener() {
                    @Override
                    public void onTagClick(RecyclerView recyclerView, TextView tag, TagInfoBean tagInfoBean, long moduleId, int modulePos, boolean notRefresh) {
                        mAllCategoryHeaderFlowView.setTagText(tag, moduleId, modulePos, "mAllCategoryHeaderFlowView");
                        mQyeryConditionMaps.put(moduleId, tagInfoBean.tagVal);
                        if (modulePos != 0) {
                            mHeaderTitleMaps.put((Integer) recyclerView.getTag(), tagInfoBean.tagTitle);
                        } else {
                            mHeaderTitleMaps.remove((Integer) recyclerView.getTag());
                        }
                        if (!notRefresh) {
                            setOffset(0);
                            refreshtItemContent();
                        }
                    }
                }, new OffsetListener() {
                    @Override
                    public void onOffsetChanged(long moduleId, float offset) {
                        mAllCategoryHeaderFlowView.scrollModuleBy(moduleId, offset);
                    }
                });
                for(ModuleInfoBean moduleInfoBean: moduleInfoBeanList) {
                    mAllCategoryPresenter.loadTags(moduleInfoBean.moduleId, 0, 100);
                }
            }
        }
    }

    /**
     * Visibility of the flow header is driven by alpha only, and isFlowHeadShow mirrors it for the
     * scroll listener.
     */
    private void showFlowHeadView() {
        mAllCategoryHeaderFlowView.setAlpha(1.0f);
        isFlowHeadShow = true;
    }

    /**
     * Summary shown when no non-first tag is selected: one fixed label followed by the down arrow.
     */
    private void setDefaultHeaderShower(LinearLayout parentView) {
        parentView.removeAllViews();
        TextView textView = new TextView(this);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.42f);
        textView.setText("全部");
        parentView.addView(textView);
        addArrwowDown(parentView);
    }

    /**
     * Rebuilds the pinned summary from mHeaderTitleMaps in key order. Titles are separated by dot
     * icons, each element gets a 6 dp left margin once there is more than one title, and the down
     * arrow comes last. With titles for rows 1 and 3, it lays out title1, dot, title3, arrow.
     */
    private void setHeaderShower(LinearLayout parentView) {
        Logger.d(TAG,"setHeaderShower|mHeaderTitleMaps: "+mHeaderTitleMaps);
        parentView.removeAllViews();
        int pos = 0;
        Set<Integer> keys = mHeaderTitleMaps.keySet();
        for (Integer key : keys) {
            pos++;
            String title = mHeaderTitleMaps.get(key);
            TextView textView = new TextView(this);
            textView.setTextColor(0xFF333333);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.42f);
            textView.setText(title);
            parentView.addView(textView);
            // This condition checks the map size, not the position, so the first title also gets
            // the margin whenever two or more titles exist.
            if(mHeaderTitleMaps.size() > 1) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.leftMargin = (int) ScreenUtils.dpToPx(ApplicationContextHolder.getContext(), 6);
                textView.setLayoutParams(layoutParams);
            }

            // A dot goes after every title except the last; pos counts titles from 1.
            if(pos < mHeaderTitleMaps.size()) {
                IconFontTextView iconFontTextView = new IconFontTextView(this);
                iconFontTextView.setTextColor(0xFF333333);
                iconFontTextView.setText(getResources().getString(R.string.fg_dot));
                iconFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 4.42f);
                iconFontTextView.setGravity(Gravity.CENTER);
                parentView.addView(iconFontTextView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconFontTextView.getLayoutParams();
                layoutParams.leftMargin = (int) ScreenUtils.dpToPx(ApplicationContextHolder.getContext(), 6);
                layoutParams.gravity = Gravity.CENTER;
                iconFontTextView.setLayoutParams(layoutParams);
            }
        }
        addArrwowDown(parentView);
    }

    /**
     * Appends the down-arrow icon with a 6 dp left margin as the last child.
     */
    private void addArrwowDown(LinearLayout parentView) {
        IconFontTextView iconFontTextView = new IconFontTextView(this);
        iconFontTextView.setTextColor(0xFF333333);
        iconFontTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.44f);
        iconFontTextView.setText(getString(R.string.fg_arrow_down));
        parentView.addView(iconFontTextView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconFontTextView.getLayoutParams();
        layoutParams.leftMargin = (int) ScreenUtils.dpToPx(this, 6);
        iconFontTextView.setLayoutParams(layoutParams);
    }

    private void hideFlowHeadView() {
        mAllCategoryHeaderFlowView.setAlpha(0.0f);
        isFlowHeadShow = false;
    }

    private void hideByAlphaAnimation(final View dstView) {
        // Already hidden views are skipped, so repeated calls from the scroll listener do not
        // restart the fade.
        if (dstView.getVisibility() != View.GONE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0 / 255.0f);
            alphaAnimation.setDuration(400);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Visibility changes when the animation starts, and a hardware layer is used
                    // only for the 400 ms fade, then released at its end.
                    dstView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    dstView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dstView.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            dstView.startAnimation(alphaAnimation);
        }
    }

    private void showByAlphaAnimation(final View dstView) {
        // Mirror of hideByAlphaAnimation: skipped if the view is already visible, otherwise made
        // visible at the start of a 400 ms fade-in.
        if (dstView.getVisibility() != View.VISIBLE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0 / 255.0f, 1.0f);
            alphaAnimation.setDuration(400);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    dstView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    dstView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dstView.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            dstView.startAnimation(alphaAnimation);
        }
    }

    /**
     * Estimates the vertical scroll as (first visible position + 1) times the first child's
     * height, minus that child's decorated bottom. For example, position 2, height 300 and bottom
     * 100 give 3*300-100 = 800. This assumes equal child heights and at least one laid-out child.
     */
    private int getScrolledDistance() {
        GridLayoutManager manager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        View lastVisibleItem = mRecyclerView.getChildAt(0);
        int lastVisibleItemHeight = lastVisibleItem.getHeight();
        return (manager.findFirstVisibleItemPosition() + 1) * lastVisibleItemHeight - manager.getDecoratedBottom(lastVisibleItem);
    }

    /**
     * Left empty; the status view is looked up and wired to the cover and retry listener in
     * onInitView instead.
     */
    @Override
    protected void initStatusView() {

    }

    @Override
    public void showTagContent(ModuleContentResponseBean objects) {
        setModuleContent(objects);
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
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        refreshtItemContent();
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        // Builds one spacing decoration from dp values converted to pixels, laid out across
        // getSpanCount() columns.
        return new ArrayList<RecyclerView.ItemDecoration>() {{
            add(new GridSpacingDecoration(0,
                    (int) ScreenUtils.dpToPx(ApplicationContextHolder.getContext(), 8.64f),
                    (int) ScreenUtils.dpToPx(ApplicationContextHolder.getContext(), 19.2f),
                    (int) ScreenUtils.dpToPx(ApplicationContextHolder.getContext(), 14.4f),
                    (int) ScreenUtils.dpToPx(ApplicationContextHolder.getContext(), 14.4f), getSpanCount(), true));
        }};
    }

    @Override
    public GridAdapter createGridAdapter(Context context, ArrayList data) {
        // Kept in a field because onInitView and showList use the adapter directly.
        mAllCategoryAdapter = new CategoryGridAdapter(context, getSpanCount(), data);
        return mAllCategoryAdapter;
    }

    @Override
    protected ArrayList<PtrListFragment.OnItemClickListener> getOnItemClickListener() {
        return new ArrayList<PtrListFragment.OnItemClickListener>() {{
            add(new PtrListFragment.OnItemClickListener<FilmInfoBean>() {
                @Override
                public void onItemClick(View patrent, FilmInfoBean data, int position) {
                    // Reports the click with the film's small-size cover URL, style, id and title.
                    AppActionStats.reportMovieClick(AllCategoryActivity.this, patrent, PhotosUrlUtils.getSizedUrl(data.coverUrl, PhotosUrlUtils.Size.SMALL), data.style, data.movieId, data.movieTitle);
                }
            });
        }};
    }


    @Override
    public void showList(final GetItemByTagResponseBean objects) {
        setTotalCnt(objects.mTotal);
        Logger.d("AllCategoryAdapter","<<<<<<<<<<<<<<<<<showList<<<<<<<<<");
        setPtrFrameShow();
        mStatusView.showContent();
        if (getOffset() == 0) {
            mRecyclerView.scrollToPosition(0);
            mAllCategoryHeaderFlowView.setVisibility(View.VISIBLE);
            mAllCategoryHeaderFlowView.setAlpha(0);
            isFlowHeadShow = false;
            mAllCategoryHeaderPinedView.setVisibility(View.VISIBLE);
            mAllCategoryAdapter.clear();
            setOffset(objects.mFilmInfoBeen.size());
            mAllCategoryAdapter.addData(objects.mFilmInfoBeen);
            onLoadCompleted(false);
        } else {
            mAppendRunnable = new Runnable() {
                @Override
                public void run() {
                    addOffset(objects.mFilmInfoBeen.size());
                    mAllCategoryAdapter.addData(objects.mFilmInfoBeen);
                    onLoadCompleted(false);
                }
            };
            mHandler.postDelayed(mAppendRunnable, 500);
        }
    }

    @Override
    public void showListFail() {
        setPtrFrameShow();
        mStatusView.showError();
    }

    @Override
    public void onRetryBtnClick(View v) {
        setOffset(0);
        if (mHasConditon) {
            refreshtItemContent();
        } else {
            mAllTagInfoList.clear();
            mQyeryConditionMaps.clear();
            mAllCategoryPresenter.loadModule(mModuleId, 0, 100);
        }
    }

    /**
     * Waits until the conditions cover every expected row. For example, with 3 rows the first two
     * responses give a map size below 3 and only end the loading indicator; the third starts the
     * film request.
     */
    private void requestItemContent() {
        Logger.d(TAG,"requestItemContent|mQyeryConditionMaps:"+mQyeryConditionMaps+" mTagLines| "+mTagLines);
        if (mQyeryConditionMaps.size() >= mTagLines) {
            refreshtItemContent();
        } else {
            onLoadCompleted(false);
        }
    }

    /**
     * Called with offset 0 for a new selection, which also cancels any delayed append from the
     * previous selection so stale films are not added.
     */
    private void refreshtItemContent() {
        if (getOffset() == 0 && mAppendRunnable != null) {
            mHandler.removeCallbacks(mAppendRunnable);
        }
        if(mHeaderTitleMaps != null && !mHeaderTitleMaps.isEmpty()) {
            setHeaderShower(mLlPinHeadShower);
        } else {
            setDefaultHeaderShower(mLlPinHeadShower);
        }
        // Removes every row whose selection is one of the default tags. These removals persist in
        // the map.
        Iterator<Long> iterator = mQyeryConditionMaps.keySet().iterator();
        while (iterator.hasNext()) {
            String mTagVal = mQyeryConditionMaps.get(iterator.next());
            Logger.d(TAG,"requestItemContent|tagVal:"+mTagVal+" mAllTagInfoList| "+ mAllTagInfoList);
            if(mAllTagInfoList.contains(mTagVal)){
                iterator.remove();
            }
        }

        // Sends the remaining non-default selections plus every row's default tag, in pages of 9
        // from the current offset. For example, rows 1 and 2 with defaults a and b, and row 1 set
        // to c, give {1:c, 2:b}; row 2 is dropped, and the request is [c, a, b].
        List<String> tagVals = new ArrayList<String>(mQyeryConditionMaps.values());
        tagVals.addAll(mAllTagInfoList);
        Logger.d(TAG,"requestItemContent|tagVals:"+tagVals+" "+tagVals.size() +" mTagLines: "+mTagLines);
        mAllCategoryPresenter.loadItems(tagVals, getOffset(), 9);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void setPtrFrameHide() {
        mPtrFrame.setEnabled(false);
    }

    @Override
    protected void setPtrFrameShow() {
        mPtrFrame.setEnabled(true);
    }

    /**
     * notRefresh lets a header report a selection change without triggering a film reload.
     */
    public interface TagClickListener {
        void onTagClick(RecyclerView recyclerView, TextView tag, TagInfoBean tagInfoBean, long moduleId, int modulePos, boolean notRefresh);
    }

    /**
     * Lets one header pass a row's horizontal scroll offset to the other, so the same row stays
     * aligned in both.
     */
    public interface OffsetListener {
        void onOffsetChanged(long moduleId, float offset);
    }

    /**
     * Called by a header once module data given to setModuleData has been applied, so
     * auto-scrolling can run.
     */
    public interface ModuleDataCallback {
        void onModuleDataReady();
    }
}
