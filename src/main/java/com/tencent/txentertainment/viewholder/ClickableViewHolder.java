/*
 * Base RecyclerView row holder that binds an item and debounces taps on one click view per row.
 * bindItem attaches a click handler to the view from getClickView and then always calls bindData.
 * On each accepted tap, the per-view listener registered for that view's id runs first. Then the
 * item listener runs: the one set with setOnItemClickListener, or the subclass default when none
 * is set. Listeners and last-click times are both kept per view id, so views that share an id
 * share one entry.
 */
package com.tencent.txentertainment.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.tencent.app.BaseActivity;

import java.util.HashMap;

public abstract class ClickableViewHolder extends RecyclerView.ViewHolder {

    //----------------- 添加View点击事件 -----------------//
    public interface OnViewClickListener {
        /**
         * 当View被点击时回调
         */
        void onViewClick();
    }
    /**
     * View id to listener; registering again for the same id replaces the earlier listener.
     */
    private HashMap<Integer, OnViewClickListener> viewClickListeners = new HashMap<>();

    //-------------------- 点击事件处理 -------------------//

    /**
     * 点击事件监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view, Object data);
    }

    /**
     * Time of the last accepted click per view id, in milliseconds; rejected taps do not update
     * it.
     */
    private SparseArray<Long> lastClickTimes = new SparseArray<>();
    /**
     * When set, this replaces the subclass default listener entirely; the default is then not
     * called.
     */
    protected OnItemClickListener clickListener;

    //-------------------- 子类需要实现的方法 -------------------//
    /**
     * 获取触发点击事件的View
     */
    protected abstract View getClickView();

    /**
     * 绑定数据,子类需要实现
     */
    protected abstract void bindData(int position, Object data);

    /**
     * 返回默认的点击事件监听器
     */
    protected abstract OnItemClickListener getDefaultClickListener();

    /**
     * The handler is set again on every bind so that the position and item it captures match the
     * row being shown; for a null item no handler is set, but bindData still runs.
     */
    public void bindItem(final int position, final Object item) {
        if(item != null) {
            if (getClickView() != null) {
                getClickView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getClickView is read again at click time, so the debounce and dispatch
                        // use whatever view the subclass returns then.
                        if(!isDoubleClick(getClickView())){
                            dispatchViewClick(getClickView());

                            if (clickListener != null) {
                                clickListener.onItemClick(position, v, item);
                            } else if(getDefaultClickListener() != null){
                                // getDefaultClickListener is called twice here, so a subclass that
                                // builds a new listener per call creates two objects per click.
                                getDefaultClickListener().onItemClick(position, v, item);
                            }
                        }
                    }
                });
            }
        }
        bindData(position, item);
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * 设置点击View的监听，该监听会在条目点击回调之前调用
     */
    public void setMainClickListener(OnViewClickListener listener) {
        // Keyed by the click view's id at the time of the call; if getClickView returns null,
        // nothing is registered.
        setViewClickListener(getClickView(), listener);
    }

    public ClickableViewHolder(View view) {
        super(view);
    }

    //-------------------- 工具方法 -------------------//

    public BaseActivity getActivity() {
        return BaseActivity.getOnResumeActivity();
    }

    /**
     * 判断是否连续两次点击在800ms以内
     */
    private boolean isDoubleClick(View view) {
        boolean result;
       if(view == null){
           result = false;
       }else{
           long current = System.currentTimeMillis();
           // A missing entry defaults to -1, so the first tap is always accepted. Example: a tap
           // at 10000 is accepted; one at 10500 gives 500, which is at most 800, so it is rejected
           // and not stored; one at 10900 gives 900 and is accepted.
           Long last = lastClickTimes.get(view.getId(), -1L);
           long dur = current - last;
           if(dur > 800){
               lastClickTimes.put(view.getId(), current);
               result = false;
           }else{
               result = true;
           }
       }
        return result;
    }

    /**
     * 添加点击事件监听
     * @param view 监听的View
     * @param listener 监听器
     */
    public void setViewClickListener(View view, OnViewClickListener listener){
        if(view != null){
            viewClickListeners.put(view.getId(), listener);
        }
    }

    /**
     * 在View被点击时调用
     * @param view 被点击的View
     */
    protected void dispatchViewClick(View view) {
        // Does nothing when no listener is registered for the view's id.
        if (view != null && viewClickListeners.get(view.getId()) != null) {
            viewClickListeners.get(view.getId()).onViewClick();
        }
    }
}
