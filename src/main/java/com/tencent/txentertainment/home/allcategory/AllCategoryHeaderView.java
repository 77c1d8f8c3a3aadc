/*
 * Builds the header of the category page: a loading block that is swapped for a column of
 * horizontal tag rows, one RecyclerView per module. addModules creates each row with its
 * AllCategoryTagAdapter and records both in maps keyed by module id. setModuleData, updateTagView,
 * scrollModuleBy, scrollToSelectedPosition and removeModule later find a row or adapter through
 * those maps, so they act only on ids that addModules has registered. Tag clicks and user-driven
 * horizontal scrolls are passed out through the listeners given to addModules, with the row's
 * module id attached.
 */
package com.tencent.txentertainment.home.allcategory;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.AllCategoryTagAdapter;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.TagInfoBean;
import com.tencent.utils.DensityUtils;

import java.util.List;

/**
 * 全部分类顶部控件
 */
public class AllCategoryHeaderView extends FrameLayout{

    private Context context;

    private LinearLayout loadingContainer;
    private LinearLayout typeContainer;

    /**
     * Adapter of each tag row, keyed by module id; a repeated id in addModules replaces the
     * earlier entry while both rows stay in the container.
     */
    private LongSparseArray<AllCategoryTagAdapter> tagAdapters = new LongSparseArray<>();
    /**
     * Row view for each module id, kept in step with typeContainer's children by addModules and
     * removeModule.
     */
    private LongSparseArray<RecyclerView> moduleViews = new LongSparseArray<>();


    //记录滑动状态
    private int scrollState;

    public AllCategoryHeaderView(Context context) {
        super(context);
        init(context);
    }

    public AllCategoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 刷新标签区域
     * @param tView 所点击的标签view
     * @param moduleId 所点击标签的分组id
     * @param position 所点击标签的位置
     */
    public void updateTagView(TextView tView, long moduleId, int position, String itemDescribe) {
        // An id with no registered adapter makes this a no-op.
        AllCategoryTagAdapter tagAdapter = tagAdapters.get(moduleId);
        if (tagAdapter != null) {
            tagAdapter.onTagSelected(tView, position, itemDescribe);
        }
    }

    /**
     * 批量添加标签模块区域
     */
    public void addModules(List<ModuleInfoBean> moduleInfoList, final AllCategoryContentFragment.OnTagClickListener tagClickListener, final AllCategoryContentFragment.OnScrollOffsetListener scrollOffsetListener) {
        // Taken from the row at index 0 and handed to every later row, so tag item views that
        // leave one row can be reused by another instead of each row keeping its own cache.
        RecyclerView.RecycledViewPool pool = null;
        for (int i = 0; i < moduleInfoList.size(); i++) {
            final ModuleInfoBean moduleInfo = moduleInfoList.get(i);
            // Null entries are skipped but still count in i, so margins and the view tag follow
            // the list index, not the number of rows built.
            if (moduleInfo != null) {
                final RecyclerView recyclerView = new RecyclerView(context);

                if (i == 0) {
                    pool = recyclerView.getRecycledViewPool();
                } else {
                    recyclerView.setRecycledViewPool(pool);
                }

                // With nested scrolling off, horizontal drags are not dispatched to an enclosing
                // scrolling parent.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setTag(i);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // Gives 14.4dp before the first tag and after the last, and 24dp to the left of
                // every other tag; see SpaceItemDecoration.
                recyclerView.addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dp2px(context, 14.4f), (int) DensityUtils.dp2px(context, 24.0f)));
                // The click callback adds this row's RecyclerView before forwarding, so the
                // listener knows which row was tapped; a null tagClickListener drops the click
                // here.
                AllCategoryTagAdapter tagAdapter = new AllCategoryTagAdapter(context, new OnTagItemListener() {
                    @Override
                    public void onTagClick(TextView tView, TagInfoBean tagInfoBean, long moduleId, int tagPosition, boolean isSelected) {
                        if (null != tagClickListener) {
                            tagClickListener.onTagClick(recyclerView, tView, tagInfoBean, moduleId, tagPosition, isSelected);
                        }
                    }
                });

                final long moduleId = moduleInfoList.get(i).moduleId;
                recyclerView.setAdapter(tagAdapter);
                // addView must come before getLayoutParams below: the LinearLayout supplies
                // default LinearLayout.LayoutParams when a child without params is added, so
                // reading them earlier would give null.
                typeContainer.addView(recyclerView);
                tagAdapters.put(moduleId, tagAdapter);

                LinearLayout.LayoutParams createLp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                // The top gap shrinks down the column: 18.8dp above the first row, 14dp above the
                // second and 9.2dp above each later one. Only the last index gets an 18.8dp bottom
                // gap. removeModule repeats this rule.
                if (i == 0) {
                    LogUtil.info("XXXX","setMargin0");
                    createLp.topMargin = (int) DensityUtils.dp2px(context, 18.8f);
                } else if (i == 1) {
                    LogUtil.info("XXXX","setMargin1");
                    createLp.topMargin = (int) DensityUtils.dp2px(context, 14f);
                } else if (i > 1) {
                    LogUtil.info("XXXX","setMargin > 1");
                    createLp.topMargin = (int) DensityUtils.dp2px(context, 9.2f);
                }

                if (i == moduleInfoList.size() - 1) {
                    createLp.bottomMargin = (int) DensityUtils.dp2px(context, 18.8f);
                }
                recyclerView.setLayoutParams(createLp);

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        LogUtil.info("CFT", "newState: " + newState);
                        // One field is shared by every row, so it holds the last state reported by
                        // whichever row changed most recently.
                        scrollState = newState;
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Offsets are forwarded only while this row is dragging or settling. A
                        // scrollModuleBy call made while the row is idle is therefore not sent
                        // back as a new offset.
                        if (null != scrollOffsetListener && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            scrollOffsetListener.onScrollOffset(moduleId, dx);
                        }
                    }
                });
                moduleViews.put(moduleId, recyclerView);
            }
        }
    }

    /**
     * 通过模块ID获取所对应的模块View
     */
    public RecyclerView getModuleView(long moduleId) {
        // Returns null when the id has no row.
        RecyclerView moduleView = null;
        if (moduleViews == null) {
            return moduleView;
        }
        moduleView = moduleViews.get(moduleId);
        if (moduleView == null) {
            return moduleView;
        }
        return moduleView;
    }

    /**
     * 删除模块区域
     */
    public void removeModule(long moduleId) {
        RecyclerView moduleView = getModuleView(moduleId);
        if (moduleView != null) {
            // The view and its moduleViews entry go away together, so the loop below can use
            // moduleViews.size() as the remaining row count.
            typeContainer.removeView(moduleView);
            moduleViews.remove(moduleId);
            // Margins are reapplied by new position. For example, after removing the first of
            // three rows, the old second row becomes index 0 and gets the 18.8dp top gap. Each
            // child is cast to RecyclerView, so typeContainer must hold only module rows.
            for (int i = 0; i < typeContainer.getChildCount(); i++) {
                RecyclerView rv = (RecyclerView) typeContainer.getChildAt(i);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv.getLayoutParams();
                if (i == 0) {
                    LogUtil.info("XXXX","setMargin0");
                    layoutParams.topMargin = (int) DensityUtils.dp2px(context, 18.8f);
                } else if (i == 1) {
                    LogUtil.info("XXXX","setMargin1");
                    layoutParams.topMargin = (int) DensityUtils.dp2px(context, 14f);
                } else if (i > 1) {
                    LogUtil.info("XXXX","setMargin > 1");
                    layoutParams.topMargin = (int) DensityUtils.dp2px(context, 9.2f);
                }

                // Only the row now at the last index is given the bottom gap in this pass.
                if (i == moduleViews.size() - 1) {
                    layoutParams.bottomMargin = (int) DensityUtils.dp2px(context, 18.8f);
                }
            }
        }
    }

    /**
     * 移动模块区域
     */
    public void scrollModuleBy(long moduleId, float offset) {
        if (moduleViews != null) {
            RecyclerView moduleView = moduleViews.get(moduleId);
            if (moduleView != null) {
                // The float offset is truncated toward zero, so 3.7 scrolls 3px and -3.7 scrolls
                // -3px; only the x axis moves.
                moduleView.scrollBy((int) offset, 0);
            }
        }
    }

    /**
     * 将标签定位到选中位置
     */
    public void scrollToSelectedPosition(long moduleId, int position) {
        if (moduleViews != null) {
            RecyclerView moduleView = moduleViews.get(moduleId);

            if (moduleView != null) {
                RecyclerView.LayoutManager layoutManager = moduleView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // -1 means no tag is fully on screen, and then nothing is scrolled.
                    int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    LogUtil.info("CFT111","autoScrollBySelectPos|moduleId: " + moduleId + "|pos: " + position + "|lastItemPosition: " + lastItemPosition);
                    if (lastItemPosition != -1) {
                        // Only a selection at or past the last fully shown tag causes a jump. With
                        // tags 0 to 4 fully visible, selecting 6 asks for position 5 to be brought
                        // into view, while selecting 2 leaves the row where it is.
                        if (position >= lastItemPosition) {
                            moduleView.scrollToPosition(position - 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the header from loading to rows first, even when moduleInfo or its module is null.
     * It then hands the tag list to the adapter registered for that module id, so addModules must
     * already have registered the id or the data is dropped.
     */
    public void setModuleData(ModuleContentResponseBean moduleInfo, Handler pageHandler, AllCategoryContentFragment.OnDataBoundListener onDataBoundListener) {
        showContent();
        if (moduleInfo != null) {
            ModuleInfoBean mModuleInfo = moduleInfo.mModuleInfo;
            if (mModuleInfo != null) {
                LogUtil.info("AllCategoryHeaderView", "AllCategoryHeaderView|setModuleData|" + mModuleInfo.moduleId);
                List<TagInfoBean> mTagInfos = moduleInfo.mTagInfos;
                AllCategoryTagAdapter tagAdapter = tagAdapters.get(mModuleInfo.moduleId);
                if (tagAdapter != null) {
                    tagAdapter.setData(mTagInfos, mModuleInfo.moduleId, pageHandler, onDataBoundListener);
                }
            }
        }
    }

    /**
     * Sets horizontal gaps around each tag: edgeSpace left of position 0, itemSpace left of every
     * other tag, and edgeSpace right of the last. A row of three therefore reads edge, tag, item,
     * tag, item, tag, edge.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        private int edgeSpace;
        private int itemSpace;

        public SpaceItemDecoration(int edgeSpace, int itemSpace){
            this.edgeSpace = edgeSpace;
            this.itemSpace = itemSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildLayoutPosition(view) == 0){
                outRect.left = edgeSpace;
            } else {
                outRect.left = itemSpace;
            }

            // Checked separately from the left side, so the one tag of a single-item row gets
            // edgeSpace on both sides.
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount()-1){
                outRect.right = edgeSpace;
            }
        }
    }

    /**
     * 标签监听器
     */
    public interface OnTagItemListener {
        void onTagClick(TextView tView, TagInfoBean tagInfoBean, long moduleId, int position, boolean isSelected);
    }

    private void init(Context context) {
        this.context = context;
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.all_category_header, null);
        loadingContainer = (LinearLayout) view.findViewById(R.id.ll_loading_container);
        typeContainer = (LinearLayout) view.findViewById(R.id.ll_type_container);
        // Because the layout is inflated without a parent, its root's layout_ attributes are
        // ignored, and addView gives it this FrameLayout's default params instead.
        addView(view);
    }

    public void showContent() {
        // Does nothing unless init found both containers in the layout.
        if (loadingContainer != null && typeContainer != null) {
            loadingContainer.setVisibility(GONE);
            typeContainer.setVisibility(VISIBLE);
        }
    }


}
