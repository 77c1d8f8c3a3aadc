/*
 * Child adapter hosted by CompositeAdapter that loads its rows page by page through loadPage. The
 * composite supplies the fragment and parent, sets the start position during its count walk and
 * the span base during its type lookup, and these back toGlobalPos and toSpanPos. Paging offset
 * and total count are mirrored to the fragment only while the segment is enabled.
 * ensureInitialized runs the first reload once; resumeFromOffset reloads from a saved offset.
 */
package com.tencent.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.tencent.app.PtrListFragment;
import com.tencent.mvp.presenter.Presenter;

public abstract class SegmentAdapter extends BaseRecyclerAdapter {
    private static final String TAG = SegmentAdapter.class.getSimpleName();
    /**
     * Type ids for a segment's own header, footer and empty rows.
     */
    protected final int typeHeader = 100;
    protected final int typeFooter = 101;
    protected final int typeEmpty = 102;

    protected CompositeAdapter parentAdapter;

    protected RecyclerView recyclerView;

    protected PtrListFragment fragment;

    private int offset;

    /**
     * Restarts from the first page, and setOffset(0) also resets the fragment's offset when
     * enabled.
     */
    public void reload() {
        setOffset(0);
        loadPage(0, getPageSize());
    }

    public int getOffset() {
        return offset;
    }

    /**
     * The fragment is updated only when one is set and the segment is enabled.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        if (fragment != null && isEnabled()) {
            fragment.setOffset(offset);
        }
    }

    private boolean initialized;

    public boolean isInitialized() {
        return initialized;
    }

    private int totalCnt;

    /**
     * Mirrored to the fragment under the same conditions as setOffset.
     */
    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
        if (fragment != null && isEnabled()) {
            fragment.setTotalCnt(totalCnt);
        }
    }

    /**
     * The flag is set after reload returns, so only the first call loads.
     */
    protected void ensureInitialized() {
        if (!initialized) {
            reload();
            initialized = true;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean enabled;

    /**
     * Does nothing at offset 0; otherwise reloads one page starting at the saved offset.
     */
    public void resumeFromOffset() {
        if (getOffset() != 0) {
            loadPage(getOffset(), getPageSize());
        }
    }

    public void setFragment(PtrListFragment fragment) {
        this.fragment = fragment;
    }

    public void setParentAdapter(CompositeAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    /**
     * Number of view type slots this segment uses in the composite; later segments' types are
     * shifted by it.
     */
    public int getSpanCount() {
        return 1;
    }

    private int index = 0;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private int startPos;

    /**
     * Set by CompositeAdapter.sumItemCount each time the composite counts its rows.
     */
    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    /**
     * Local to list position: start position 3 and local 2 give 5.
     */
    public int toGlobalPos(int pos) {
        return startPos + pos;
    }

    private int spanBase;

    /**
     * Set by CompositeAdapter.getItemViewType to the span counts of the segments before this one.
     */
    public void setSpanBase(int spanBase) {
        this.spanBase = spanBase;
    }

    /**
     * Applies the same shift the composite adds to this segment's view types.
     */
    public int toSpanPos(int pos) {
        return spanBase + pos;
    }

    public SegmentAdapter(Context context) {
        super(context);
    }

    public abstract void loadPage(int offset, int pageSize);

    public abstract void setPresenter(Presenter presenter);

    @Override
    public abstract int getItemCount();

    public abstract int getPageSize();

}
