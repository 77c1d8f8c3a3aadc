/*
 * Computes the spacing around each child of a RecyclerView. The first headerCount positions are
 * header rows, and the rest are content laid out as a list, a two-column grid or a three-column
 * grid, as chosen by layoutType. Header rows get side margins and fixed dp gaps below them, with
 * special handling for the first two rows when header tabs are shown. Content positions are
 * rebased to start at 0, so the column and row checks use the index within the content. Fixed dp
 * gaps are converted to pixels on every call.
 */
package com.tencent.txentertainment.adapter.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.AppContext;
import com.tencent.utils.DensityUtils;

public class TabItemDecoration extends RecyclerView.ItemDecoration {
    public String TAG;
    private int sideSpacing;
    private int topSpacing;
    private int gridSpacing;
    private int lastItemBottom;
    private int layoutType;
    private float rowSpacing;
    private float columnSpacing;
    /**
     * Number of header rows before the content. With 0, the content branch never runs and every
     * child goes through the header cases.
     */
    private int headerCount;
    /**
     * Takes effect only when headerCount is non-zero; see hasHeaderTabs.
     */
    private boolean showHeaderTabs;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // The layout position is used, so offsets follow the current layout rather than pending
        // adapter changes.
        int childPosition = parent.getChildLayoutPosition(view);

        // content
        if (childPosition >= headerCount - 1 && headerCount != 0) {


            // item right before the content
            if (childPosition == headerCount - 1) {
                // The last header row (position headerCount - 1) is handled here and returns
                // early, so the rebasing below only sees positions from headerCount up. For
                // example, with headerCount 2, position 1 takes this branch and position 2 becomes
                // content index 0.
                outRect.bottom = (int) DensityUtils.dpToPx(AppContext.getContext(), 19.23f);
                outRect.left = sideSpacing;
                outRect.right = sideSpacing;


                return;
            }
            childPosition -= headerCount;

            // list
            if (layoutType == 1) {
                // 第一个article
                if (childPosition == 0) {
                    outRect.bottom = (int) DensityUtils.dpToPx(AppContext.getContext(), 19.23f);

                }
                // 最后一个article
                else if (parent.getLayoutManager().getPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    // The last item is found by comparing its adapter position with the adapter's
                    // count, not by the rebased index. It gets lastItemBottom instead of the
                    // standard 19.23 dp gap that first and ordinary items share.
                    outRect.bottom = lastItemBottom;
                }
                // 普通的article
                else {
                    outRect.bottom = (int) DensityUtils.dpToPx(AppContext.getContext(), 19.23f);

                }
                outRect.left = sideSpacing;
                outRect.right = sideSpacing;
            }
            // 2columns grid
            else if (layoutType == 2) {
                // first row
                if (childPosition == 0) {
                    // Content indexes 0 and 1 form the first grid row and also get topSpacing
                    // above. Each item adds half the gutter on its inner side, so the two halves
                    // make one gridSpacing between columns; for example, a 20 px gridSpacing gives
                    // 10 on each side.
                    outRect.top = topSpacing;
                    outRect.left = sideSpacing;
                    outRect.right = gridSpacing / 2;
                    outRect.bottom = gridSpacing;
                } else if (childPosition == 1) {
                    outRect.top = topSpacing;
                    outRect.left = gridSpacing / 2;
                    outRect.right = sideSpacing;
                    outRect.bottom = gridSpacing;
                } else {
                    // Later rows use the same column rule without the top gap: even indexes sit in
                    // the left column, odd indexes in the right.
                    if (childPosition % 2 == 0) {
                        outRect.left = sideSpacing;
                        outRect.right = gridSpacing / 2;
                    } else {
                        outRect.left = gridSpacing / 2;
                        outRect.right = sideSpacing;
                    }
                    outRect.bottom = gridSpacing;
                }
            }
            // 3columns grid
            else if (layoutType == 3) {
                // The index mod 3 picks the column: 0 is left, 1 is middle, 2 is right.
                // columnSpacing and rowSpacing are in dp and converted here; with columnSpacing
                // 10, the half gap is 10.5 / 2 = 5.25 dp. The right column sets only right and
                // bottom, so its left stays 0.
                if (childPosition % 3 == 0) {
                    outRect.left = sideSpacing;
                    outRect.right = (int) DensityUtils.dpToPx(AppContext.getContext(), (float) (columnSpacing + 0.5) / 2);
                    outRect.bottom = (int) DensityUtils.dpToPx(AppContext.getContext(), rowSpacing);
                } else if (childPosition % 3 == 1) {
                    outRect.left = (int) DensityUtils.dpToPx(AppContext.getContext(), (float) (columnSpacing + 0.5) / 2);
                    outRect.right = (int) DensityUtils.dpToPx(AppContext.getContext(), columnSpacing);
                    outRect.bottom = (int) DensityUtils.dpToPx(AppContext.getContext(), rowSpacing);
                } else {
                    outRect.right = sideSpacing;
                    outRect.bottom = (int) DensityUtils.dpToPx(AppContext.getContext(), rowSpacing);
                }
            }

        }
        // header
        else if (childPosition == 0) {
            // When tabs are shown, the first row gets no top or side offsets and a 26 dp gap
            // below. Otherwise it gets topSpacing, side margins and gridSpacing below.
            outRect.top = hasHeaderTabs() ? 0 : topSpacing;
            outRect.bottom = hasHeaderTabs() ? (int) DensityUtils.dpToPx(AppContext.getContext(), 26) : gridSpacing;
            outRect.left = hasHeaderTabs() ? 0 : sideSpacing;
            outRect.right = hasHeaderTabs() ? 0 : sideSpacing;
        } else if (childPosition == 1 && hasHeaderTabs()) {
            outRect.bottom = (int) DensityUtils.dpToPx(AppContext.getContext(), 28.84f);
            outRect.left = sideSpacing;
            outRect.right = sideSpacing;
        } else {
            outRect.bottom = gridSpacing;
            outRect.left = sideSpacing;
            outRect.right = sideSpacing;
        }
    }

    /**
     * Needs both the flag and at least one header row, so with headerCount 0 the tab spacing is
     * never used even when the flag is set.
     */
    private boolean hasHeaderTabs() {
        return showHeaderTabs && headerCount != 0;
    }
}
