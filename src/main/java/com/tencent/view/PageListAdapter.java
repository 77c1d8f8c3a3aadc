/*
 * Adapter whose row count is padded up to whole pages, with an optional header at position 0 and a
 * footer on the last row. getPaddedSize sets the body length, getItemCount adds the header and
 * footer rows, and getItemViewType marks them -1 and -2. isOutOfRange tells subclasses which body
 * positions are padding rather than items.
 */
package com.tencent.view;

import android.content.Context;

import com.tencent.app.PtrListFragment;

import java.util.ArrayList;

public abstract class PageListAdapter<E> extends LoadMoreAdapter<E> {

    /**
     * Placeholder slot count used when there are no items; it too is padded to the page size.
     */
    protected int minCount = 10;

    protected int pageSize;

    protected boolean hasHeader;

    public PageListAdapter(Context context, int pageSize) {
        super(context);
        this.pageSize = pageSize;
    }

    public PageListAdapter(Context context, int pageSize, ArrayList<PtrListFragment.ItemClickListener> extras) {
        super(context, extras);
        this.pageSize = pageSize;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        // The header is type -1 at position 0; the last row is the footer (-2) when either a
        // footer or a header is enabled.
        if (hasHeader && position == 0) {
            itemViewType = -1;
        } else if ((showFooter || hasHeader) && position == getItemCount() - 1) {
            itemViewType = -2;
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        // With pageSize 10, 23 items, header and footer: 23 pads to 30, plus 2 gives 32, header at
        // 0 and footer at 31.
        int count = getPaddedSize();
        if (count > 0) {
            if (showFooter) {
                if (hasHeader) {
                    count += 2;
                } else {
                    count += 1;
                }
            } else if (hasHeader) {
                // A header adds two rows even without showFooter, so the last row is still typed
                // as a footer.
                count += 2;
            }
        } else {
            // Reached only when the padded size is 0, which needs minCount 0 and no items.
            count = minCount;
        }
        return count;
    }

    public boolean isOutOfRange(int position) {
        // True for padding and placeholder slots past the padded body, compared against the raw
        // position.
        return position >= getPaddedSize();
    }

    // Item count (or minCount when empty) padded according to the page size
    protected int getPaddedSize() {
        int size = minCount;
        if (items != null && !items.isEmpty()) {
            size = items.size();
        }

        // With pageSize 10, 3 items pad to 10, and 23 items pad to 30. pageSize 1
        // never pads. pageSize 0 throws on the modulo.
        int remaining = 0;
        if (size < pageSize) {
            remaining = pageSize - size;
        } else {
            remaining = (pageSize - size % pageSize) % pageSize;
        }

        if (remaining > 0 && pageSize != 1) {
            size += remaining;
        }
        return size;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public abstract boolean isSpecialPosition(int position);
}
