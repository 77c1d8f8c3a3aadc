/*
 * Holds the list of items behind a RecyclerView adapter and offers add, insert, replace, remove
 * and clear operations on it; most of these notify the RecyclerView after changing the list.
 * getItemCount reads the same list, so this list alone decides how many rows appear. Subclasses
 * decide item identity through isSameItem and onItemReplaced, which addOrReplaceItem calls while
 * scanning. Row views that register this adapter as their click listener pass their view_tag_key
 * tag and clickExtra to the OnItemClickListener.
 */
package com.tencent.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * note: 基类recycleadapter，主要实现方法getItemCount()， 实现了onClickListener ，
 * <p>
 * 对于RecycleView中的Item的操作都放在这个里边
 */

public abstract class BaseRecyclerAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements View.OnClickListener {
    /**
     * Starts empty, so getItemCount is 0 until items are added; setItems can swap in a caller's
     * list, which the adapter then holds and changes directly.
     */
    protected ArrayList<E> items = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;
    protected OnItemClickListener itemClickListener = null;
    protected Object clickExtra = null;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClick(View clickView, Object tag, Object extra);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (v != null && itemClickListener != null) {
            // The tag is read under the view_tag_key id, so binding code must set it under that
            // key; a view without it delivers a null tag.
            itemClickListener.onItemClick(v, v.getTag(R.id.view_tag_key), clickExtra);
        }
    }

    public void appendItems(List<E> datas) {
        if (datas != null) {
            items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike the other mutators this does not notify, so the RecyclerView keeps showing the old
     * rows until a notify call; a null list leaves the current one in place.
     */
    public void setItems(ArrayList<E> data) {
        if (data != null) {
            items = data;
        }
    }

    /**
     * note: 防止相同的item被重复添加；已存在相同item时返回已有的item
     */
    public E addOrReplaceItem(E item) {
        if (item != null) {
            // The same reference returns at once with no callback; an isSameItem match keeps the
            // old element in its slot, calls onItemReplaced(old, new) and returns the old one.
            // With the default isSameItem, only the same reference counts as a match.
            for (E e : items) {
                if (e == item) {
                    return e;
                }
                if (isSameItem(e, item)) {
                    onItemReplaced(e, item);
                    return e;
                }
            }
            if (items.add(item)) {
                notifyDataSetChanged();
                // The new item was appended, so it is the last element and this returns the
                // argument itself.
                return items.get(items.size() - 1);   // 返回添加后的item
            }
        }

        return null;
    }

    public void replaceItem(E item, int position) {
        if (item != null && position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * note: 判断两个item是否相同，由子类复写
     *
     * @param item1
     * @param item2
     * @return 默认false
     */
    protected boolean isSameItem(E item1, E item2) {
        return false;
    }

    protected void onItemReplaced(E oldItem, E newItem) {
        // 可在子类中实现
    }

    public void insertItem(E item, int position) {
        // A position equal to size appends at the end.
        if (item != null && position <= items.size()) {
            items.add(position, item);
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        if (position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public ArrayList<E> getItems() {
        return items;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public int size(){
        // Returns 0 both for an empty list and for a null one.
        return items != null && !items.isEmpty() ? items.size():0;
    }

}
