/*
 * Holds one row of the list as two CompilationGridItem halves built from the item view, and both
 * halves share the same click listener. bindItem fills each half from the row's firstBean and
 * secondBean and hides a half whose bean is null.
 */
package com.tencent.txentertainment.compilation;

import android.view.View;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.CompilationListItemBean;
import com.tencent.txentertainment.viewholder.ClickableViewHolder;

public class CompilationViewHolder extends ClickableViewHolder {
    private static final String TAG = CompilationViewHolder.class.getSimpleName();
    public static final int LAYOUT_SHORT_LIST_ITEM =  R.layout.compilation_list_item;

    private CompilationGridItem firstGrid;
    private CompilationGridItem secondGrid;

    public CompilationViewHolder(View itemView, CompilationGridItem.ItemClickListener listener) {
        super(itemView);
        firstGrid = new CompilationGridItem(itemView.findViewById(R.id.compilation_list_gride1), listener);
        secondGrid = new CompilationGridItem(itemView.findViewById(R.id.compilation_list_gride2), listener);
    }
    @Override
    protected void bindData(int position, Object data) {

    }

    @Override
    protected View getClickView() {
        return null;
    }

    @Override
    protected OnItemClickListener getDefaultClickListener() {
        return null;
    }

    @Override
    public void bindItem(int position, Object data) {
        if(data instanceof CompilationListItemBean){
            final CompilationListItemBean bean = (CompilationListItemBean) data;
            CompilationGridItem first = firstGrid;
            if(bean.firstBean != null){
                if(first != null) {
                    first.bind(bean.firstBean);
                }
            }else{
                if(first != null) {
                    first.hide();
                }
            }

            CompilationGridItem second = secondGrid;
            if(bean.secondBean != null){
                if(second != null) {
                    second.bind(bean.secondBean);
                }
            }else{
                if(second != null) {
                    // The last row of an odd-sized page has no secondBean, and hiding here clears
                    // whatever this holder showed for an earlier row.
                    second.hide();
                }
            }
        }
    }
}
