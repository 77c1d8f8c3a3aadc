/*
 * Presents several SegmentAdapter children as one RecyclerView list, with a loading footer
 * appended after the last child row. Each lookup walks the children in order and subtracts each
 * child's item count until the position falls inside one child, then hands that child the
 * child-local position. View types are made unique across children by adding the span counts of
 * the earlier children, and typeToChild records which child owns each shifted type, so
 * onCreateItemViewHolder can undo the shift. Change notices from children pass through
 * childObserver and are delivered on the main thread. Children must be added through addChild so
 * they get the fragment, the parent and the observer.
 */
package com.tencent.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.utils.CollectionUtils;

import java.util.ArrayList;

public class CompositeAdapter extends LoadMoreAdapter {
    protected PtrListFragment fragment;

    /**
     * Placeholder holder returned for every create call while no child is registered; it is built
     * lazily around a bare View unless setEmptyHolder supplied one, and the same instance is
     * reused each time.
     */
    private RecyclerView.ViewHolder emptyHolder;

    /**
     * Stored by onAttachedToRecyclerView and handed to each child in addChild; a child added
     * before this adapter is attached receives null.
     */
    private RecyclerView recyclerView;

    /**
     * The children list goes to LoadMoreAdapter's extras constructor, so it reaches onBindItem as
     * extras; the child adapters themselves are registered through addChild.
     */
    public CompositeAdapter(Context context, PtrListFragment fragment, ArrayList children) {
        super(context, children);
        this.fragment = fragment;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (items.size() == 0) {
            if (emptyHolder == null) {
                View emptyView = new View(parent.getContext());
                emptyHolder = new EmptyHolder(emptyView);
            }
            holder = emptyHolder;
        } else {
            // typeToChild is filled by getItemViewType for the same type; a type not recorded
            // reads as 0 and is routed to the first child.
            int index = typeToChild.get(viewType);
            if (index != 0) {
                // Undo the offset added in getItemViewType: with span counts 1 and 2, global type
                // 2 maps to child 1, spanbase 1, and the child is asked for type 1.
                int spanbase = 0;
                for (int i = 0; i < index; i++) {
                    spanbase += ((SegmentAdapter)items.get(i)).getSpanCount();
                }
                viewType -= spanbase;
            }
            holder = ((SegmentAdapter)items.get(index)).onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    public void addChild(SegmentAdapter adapter) {
        // A null or already-present child is ignored, so one adapter is never registered or
        // observed twice.
        if (adapter != null && !items.contains(adapter)) {
            adapter.setFragment(fragment);
            adapter.setParentAdapter(this);
            adapter.onAttachedToRecyclerView(recyclerView);
            items.add(adapter);

            // Registered after the child is in items, so its first notice already counts it in the
            // totals.
            adapter.registerAdapterDataObserver(childObserver);
        }
    }

    /**
     * Re-issues each child notice on this adapter with the child's own positions unchanged; moves
     * and plain changes become a full data-set refresh.
     */
    private RecyclerView.AdapterDataObserver childObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            safeNotifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            safeNotifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            safeNotifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            safeNotifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            safeNotifyDataSetChanged();
        }
    };

    /**
     * Bound to the main looper, so posted notifications run on the UI thread whatever thread the
     * child notified from.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * On the main thread this notifies at once; from any other thread the notice is posted and
     * delivered later, after the caller has returned.
     */
    public void safeNotifyDataSetChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.notifyDataSetChanged();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void safeNotifyItemRangeChanged(final int positionStart, final int itemCount) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.notifyItemRangeChanged(positionStart, itemCount);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeChanged(positionStart, itemCount);
                }
            });
        }
    }

    public void safeNotifyItemRangeInserted(final int positionStart, final int itemCount) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.notifyItemRangeInserted(positionStart, itemCount);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            });
        }
    }

    public void safeNotifyItemRangeRemoved(final int positionStart, final int itemCount) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.notifyItemRangeRemoved(positionStart, itemCount);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            });
        }
    }

    public SegmentAdapter getChild(int index) {
        // Returns null for an out-of-range index instead of throwing.
        return CollectionUtils.isIndexOutOfBounds(index, items) ? null : (SegmentAdapter)items.get(index);
    }

    @Override
    public Object getItem(int position) {
        // Returns the child adapter at that index, not a row of the list.
        return getChild(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps each shifted global view type to the index of the child that produced it.
     */
    private SparseIntArray typeToChild = new SparseIntArray();

    @Override
    public int getItemViewType(int position) {
        // sumItemCount also refreshes every child's start position; any position at or past the
        // total is the footer (-2).
        if (position >= sumItemCount(items)) {
            return -2;
        } else {

            int viewType = -1;
            int itemCount = 0;
            int adapterCount = items.size();
            int spanBase = 0;
            // Each pass either finds the owning child or reduces position to the remainder after
            // that child.
            for (int i = 0; i < adapterCount; i++) {
                SegmentAdapter adapter = (SegmentAdapter)items.get(i);
                itemCount = adapter.getItemCount();
                if (position < itemCount) {
                    viewType = adapter.getItemViewType(position);
                    //span position
                    if (viewType >= 0) {
                        // Only non-negative child types are shifted, so -1 and -2 keep their
                        // meaning; with a first child of span count 1, type 0 from the second
                        // child becomes 1.
                        viewType += spanBase;
                    }
                    // Lets the child's toSpanPos produce the same shifted numbers used here.
                    adapter.setSpanBase(spanBase);
                    typeToChild.put(viewType, i);
                    break;
                } else {
                    // Math.max keeps the local position from going below zero.
                    position = Math.max(position - itemCount, 0);
                    spanBase += adapter.getSpanCount();
                }
            }
            return viewType;
        }
    }

    /**
     * Besides summing, records each child's start position: counts 3 and 5 give start positions 0
     * and 3 and a total of 8. Null children are skipped, and any exception makes the total 0.
     */
    public static int sumItemCount(ArrayList<SegmentAdapter> children) {
        int sum = 0;
        try {
            int adapterCount = children.size();
            for (int i = 0; i < adapterCount; i++) {
                if (CollectionUtils.isIndexOutOfBounds(i, children)) {
                    break;
                }
                SegmentAdapter adapter = children.get(i);
                if (adapter != null) {
                    adapter.setStartPos(sum);
                    sum += adapter.getItemCount();
                }
            }
        } catch (Exception e) {
            sum = 0;
        }

        return sum;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList extras) {
        // Same walk as getItemViewType; the child is bound with its local position and the extras
        // are not passed on.
        int adapterCount = items.size();
        for (int i = 0; i < adapterCount; i++) {
            SegmentAdapter adapter = (SegmentAdapter)items.get(i);
            int itemCount = ((SegmentAdapter)items.get(i)).getItemCount();
            if (position < itemCount) {
                adapter.onBindViewHolder(holder, position);
                break;
            } else {
                position = Math.max(position - itemCount, 0);
            }
        }
    }

    public void reloadChildren() {
        for (int i = 0; i < items.size(); i++) {
            ((SegmentAdapter)items.get(i)).reload();
        }
    }

    @Override
    public int getItemCount() {
        int count = sumItemCount(items);
        // The footer row is added only when the children hold at least one row.
        if (count > 0) {
            if (showFooter) {
                count += 1;
            }
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public int size() {
        // Row total without the footer.
        return sumItemCount(items);
    }

    public void setEmptyHolder(RecyclerView.ViewHolder emptyHolder) {
        this.emptyHolder = emptyHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A holder with no adapter position (-1) is below any item count, so it goes to the first
        // child.
        int originalPos = holder.getAdapterPosition();
        int adapterCount = items.size();
        for (int i = 0; i < adapterCount; i++) {
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter)items.get(i);
            int itemCount = adapter.getItemCount();
            if (originalPos < itemCount) {
                adapter.onViewAttachedToWindow(holder);
                break;
            } else {
                originalPos = Math.max(originalPos - itemCount, 0);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int originalPos = holder.getAdapterPosition();
        int adapterCount = items.size();
        for (int i = 0; i < adapterCount; i++) {
            BaseRecyclerAdapter adapter = (BaseRecyclerAdapter)items.get(i);
            int itemCount = adapter.getItemCount();
            if (originalPos < itemCount) {
                adapter.onViewDetachedFromWindow(holder);
                break;
            } else {
                originalPos = Math.max(originalPos - itemCount, 0);
            }
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View v) {
            super(v);
        }
    }

    private int anchorPosition = 0;

    public void setAnchorPosition(int anchorPosition) {
        this.anchorPosition = anchorPosition;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only stored here; children already added are not told, while later children get it from
        // addChild.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detach is forwarded to every child in order.
        int adapterCount = items.size();
        for (int i = 0; i < adapterCount; i++) {
            ((SegmentAdapter)items.get(i)).onDetachedFromRecyclerView(recyclerView);
        }
    }

}
