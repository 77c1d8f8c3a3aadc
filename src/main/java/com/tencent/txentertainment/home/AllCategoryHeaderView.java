/*
 * Shows a header of horizontal tag rows, one RecyclerView per module, in place of a loading
 * placeholder. addModules builds the rows in list order and stores each row's adapter and view
 * under its moduleId. Later calls that set data, update text or scroll find their row by that id
 * and do nothing for an unknown one. When the user scrolls a row, the scroll is reported to the
 * caller's offset listener along with the module id, and scrollModuleBy moves a row by a given
 * distance from outside. Tag clicks are passed on together with the row view. Vertical spacing
 * between rows depends on each row's position, and removeModule reapplies it to the rows that
 * remain.
 */
package com.tencent.txentertainment.home;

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

import com.tencent.log.Logger;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.adapter.ModuleTagAdapter;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.TagInfoBean;
import com.tencent.utils.ScreenUtils;

import java.util.List;

public class AllCategoryHeaderView extends FrameLayout {

    private LinearLayout loadingContainer;

    private LinearLayout typeContainer;

    private Context context;

    /**
     * Latest scroll state reported by any module row; every row writes this same field.
     */
    private int scrollState;

    /**
     * Adapters keyed by moduleId, filled by addModules and read by setTagText and setModuleData.
     */
    private LongSparseArray<ModuleTagAdapter> moduleAdapters = new LongSparseArray<>();

    /**
     * Row views keyed by moduleId, used for lookup, scrolling and removal.
     */
    private LongSparseArray<RecyclerView> moduleViews = new LongSparseArray<>();

    public AllCategoryHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    public AllCategoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Horizontal spacing for the tags in a row: the first item gets edgeSpacing on its left, the
     * others get innerSpacing, and the last also gets edgeSpacing on its right. With the
     * 14.4dp/24dp used below, three tags get left gaps of 14.4, 24 and 24dp, and the third also
     * gets a 14.4dp right gap; a lone tag gets 14.4dp on both sides.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int edgeSpacing;
        private int innerSpacing;

        public SpaceItemDecoration(int edgeSpacing, int innerSpacing) {
            this.edgeSpacing = edgeSpacing;
            this.innerSpacing = innerSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.left = edgeSpacing;
            } else {
                outRect.left = innerSpacing;
            }
            if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.right = edgeSpacing;
            }
        }
    }

    /**
     * Forwards to the module's adapter, and does nothing if the moduleId has no adapter.
     */
    public void setTagText(TextView tv, long moduleId, int position, String text) {
        ModuleTagAdapter moduleTagAdapter = moduleAdapters.get(moduleId);
        if (moduleTagAdapter != null) {
            moduleTagAdapter.updateTagText(tv, position, text);
        }
    }

    /**
     * Builds one row per non-null entry, in list order; a null entry adds no row but still uses up
     * its index, which drives the view tag, the margins and the last-row check. For example, with
     * entries [A, null, C], C has index 2, so it gets the 9.2dp top margin and also the bottom
     * margin.
     */
    public void addModules(List<ModuleInfoBean> moduleInfoMap, final AllCategoryActivity.TagClickListener tagListener, final AllCategoryActivity.OffsetListener offsetListener) {
        RecyclerView.RecycledViewPool viewPool = null;

        for (int i = 0; i < moduleInfoMap.size(); i++) {
            ModuleInfoBean moduleInfoBean = moduleInfoMap.get(i);
            if (moduleInfoBean != null) {

                final RecyclerView moduleView = new RecyclerView(context);
                // All module rows share the first row's view pool
                if (i == 0) {
                    viewPool = moduleView.getRecycledViewPool();
                } else {
                    moduleView.setRecycledViewPool(viewPool);
                }

                moduleView.setNestedScrollingEnabled(false);

                // The tag is the list index, not the moduleId.
                moduleView.setTag(i);
                moduleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                moduleView.addItemDecoration(new SpaceItemDecoration((int) ScreenUtils.dpToPx(context, 14.4f), (int) ScreenUtils.dpToPx(context, 24f)));
                // The adapter's click callback has no row argument; this wrapper adds the
                // RecyclerView so the caller knows which row was tapped, and a null tagListener
                // drops the click.
                ModuleTagAdapter moduleTagAdapter = new ModuleTagAdapter(context, new TagClickListener() {
                    @Override
                    public void onTagClick(TextView tv, TagInfoBean tagInfoBean, long posOfReq, int posOfList, boolean left) {
                        if (tagListener != null) {
                            tagListener.onTagClick(moduleView, tv, tagInfoBean, posOfReq, posOfList, left);
                        }
                    }
                });
                // Kept final so the scroll listener below can report which module moved.
                final long moduleId = moduleInfoBean.moduleId;

                moduleView.setAdapter(moduleTagAdapter);
                typeContainer.addView(moduleView);

                // A repeated moduleId replaces the earlier adapter and view entries, while both
                // rows stay in the container.
                moduleAdapters.put(moduleId, moduleTagAdapter);

                // Read after addView, because the LinearLayout assigns its own layout params on
                // add, which is what makes this cast valid.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) moduleView.getLayoutParams();

                // Top margins are 18.8dp for the first row, 14dp for the second and 9.2dp for
                // every later one; the last row also gets an 18.8dp bottom margin.
                if (i == 0) {
                    Logger.debug("XXXX", "setMargin0");
                    p.topMargin = (int) ScreenUtils.dpToPx(context, 18.8f);
                } else if (i == 1) {
                    Logger.debug("XXXX", "setMargin1");
                    p.topMargin = (int) ScreenUtils.dpToPx(context, 14f);
                } else if (i > 1) {
                    Logger.debug("XXXX", "setMargin > 1");
                    p.topMargin = (int) ScreenUtils.dpToPx(context, 9.2f);
                }

                if (i == moduleInfoMap.size() - 1) {
                    p.bottomMargin = (int) ScreenUtils.dpToPx(context, 18.8f);
                }

                moduleView.setLayoutParams(p);

                moduleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        Logger.debug("CFT","newState: " + newState);
                        scrollState = newState;
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Only scrolls made while the row is being scrolled are passed on
                        if (offsetListener != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            offsetListener.onOffsetChanged(moduleId, dx);
                        }
                    }
                });

                moduleViews.put(moduleId, moduleView);
            }
        }
    }

    public RecyclerView getModuleView(long moduleId) {
        // Returns null for a moduleId that has no row.
        return moduleViews == null ? null : moduleViews.get(moduleId);
    }

    /**
     * Removes the row view and its moduleViews entry, then walks the remaining children by their
     * new index and resets top margins with the same scheme as addModules. The child whose index
     * equals the remaining entry count minus one gets the bottom margin. Every child is cast to
     * RecyclerView, so typeContainer must hold only module rows.
     */
    public void removeModule(long moduleId) {
        RecyclerView moduleView = getModuleView(moduleId);
        if (moduleView != null) {
            typeContainer.removeView(moduleView);
            moduleViews.remove(moduleId);
            for (int i = 0; i < typeContainer.getChildCount(); i++) {
                RecyclerView childAt = (RecyclerView) typeContainer.getChildAt(i);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                if (i == 0) {
                    Logger.debug("XXXX", "setMargin0");
                    p.topMargin = (int) ScreenUtils.dpToPx(context, 18.8f);
                } else if (i == 1) {
                    Logger.debug("XXXX", "setMargin1");
                    p.topMargin = (int) ScreenUtils.dpToPx(context, 14f);
                } else if (i > 1) {
                    Logger.debug("XXXX", "setMargin > 1");
                    p.topMargin = (int) ScreenUtils.dpToPx(context, 9.2f);
                }

                if (i == moduleViews.size() - 1) {
                    p.bottomMargin = (int) ScreenUtils.dpToPx(context, 18.8f);
                }

            }
        }
    }

    public void scrollModuleBy(long moduleId, float moveX) {
        if (moduleViews != null) {
            RecyclerView moduleView = moduleViews.get(moduleId);
            if (moduleView != null) {
                // The float is truncated toward zero, so 3.7 scrolls 3px and -3.7 scrolls -3px,
                // horizontally only.
                moduleView.scrollBy((int) moveX, 0);
            }
        }
    }

    /**
     * Brings a tag near the visible end into view: when pos is at or past the last fully visible
     * position, the row scrolls to pos - 1. For example, with position 4 last fully visible and
     * pos 6, it calls scrollToPosition(5). Nothing moves when no item is fully visible
     * (NO_POSITION) or pos comes before that position, and layout managers other than
     * LinearLayoutManager are ignored.
     */
    public void autoScrollToPosition(long moduleId, int pos) {
        if (moduleViews != null) {
            RecyclerView moduleView = moduleViews.get(moduleId);
            if (moduleView != null) {
                RecyclerView.LayoutManager layoutManager = moduleView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                    Logger.debug("CFT111", "autoScrollBySelectPos|moduleId: " + moduleId + "|pos: " + pos + "|lastItemPosition: " + lastItemPosition);
                    if (lastItemPosition != RecyclerView.NO_POSITION) {
                        if (pos >= lastItemPosition) {
                            moduleView.scrollToPosition(pos - 1); // 使位移最后一个完整个Item
                        }
                    }
                }
            }
        }
    }

    public void setModuleData(ModuleContentResponseBean moduleDataBean, Handler handler, AllCategoryActivity.ModuleDataCallback callback) {
        // Content is shown before any checks, so even a null bean or an unknown module clears the
        // loading placeholder.
        showContent();
        if (moduleDataBean != null) {
            ModuleInfoBean moduleInfoBean = moduleDataBean.mModuleInfo;
            if (moduleInfoBean != null) {
                Logger.debug("AllCategoryHeaderView", "AllCategoryHeaderView|setModuleData|" + moduleInfoBean.moduleId);
                List<TagInfoBean> tagInfoBeanList = moduleDataBean.mTagInfos;
                // Data for a moduleId that addModules never registered is dropped.
                ModuleTagAdapter moduleTagAdapter = moduleAdapters.get(moduleInfoBean.moduleId);
                if (moduleTagAdapter != null) {
                    moduleTagAdapter.setTagData(tagInfoBeanList, moduleInfoBean.moduleId, handler, callback);
                }
            }
        }
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflated without a parent, so the layout root's own XML layout attributes are not
        // applied; it is then added with the frame's default params.
        View headerView = LayoutInflater.from(context).inflate(R.layout.all_category_header, null);
        loadingContainer = (LinearLayout) headerView.findViewById(R.id.ll_loading_container);
        typeContainer = (LinearLayout) headerView.findViewById(R.id.ll_type_container);
        addView(headerView);

    }

    public void showContent() {
        // Needs both containers from the inflated layout; otherwise the visibility is left as it
        // is.
        if (loadingContainer != null && typeContainer != null) {
            loadingContainer.setVisibility(GONE);
            typeContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Callback from ModuleTagAdapter for a tapped tag; addModules adapts it to the activity's
     * listener, which also receives the row view.
     */
    public interface TagClickListener {
        void onTagClick(TextView tv, TagInfoBean tagInfoBean, long posOfReq, int posOfList, boolean left);
    }
}
