/*
 * Shows a module as a header row, one grid row and a footer row, where the grid row is a nested
 * holder that receives the whole item list. getItemViewType returns 100, 101 or 102, and
 * onCreateViewHolder builds the matching holder from that type. setModuleInfo fills moduleArgs,
 * which onLoadMore later passes to the full list screen.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.clubtv.viewholder.UsDrammaNewSeasonHolder;
import com.tencent.txentertainment.uicomponent.yszlist.YszListHelperActivity;
import com.tencent.txentertainment.uicomponent.yszlist.adapter.SeasonListAdapter;

public class NewSeasonAdapter extends BaseModuleAdapter {

    public NewSeasonAdapter(Context context) {
        super(context);
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public int getItemCount() {
        // An empty list gives getIndex() + 1 rows. Otherwise the count is fixed at 3, for the
        // header, grid and footer, no matter how many items exist.
        return items.size() == 0 ? (getIndex() + 1) : 3;
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 rows, positions 0, 1 and 2 map to types 100, 101 and 102. Because both flags are
        // hard-coded to true, position 0 is always the header and every position from 2 upward is
        // the footer.
        if(position == 0 && hasHeader()) {
            return 100;
        } else if(position >= 2 && shouldShowFooter()) {
            return 102;
        } else {
            return 101;
        }

    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UsDrammaNewSeasonHolder) {
            UsDrammaNewSeasonHolder usdramaHolder = (UsDrammaNewSeasonHolder) holder;
            // The grid adapter gets the entire item list, not just the item at this position, so a
            // single grid row shows all items.
            usdramaHolder.mUsDrammaNewSeasonGridAdapter.setItems(getItems());
            usdramaHolder.mUsDrammaNewSeasonGridAdapter.fromTypeBean = getFromType();
        }
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 100 ? createHeaderHolder(parent) :
                viewType == 102 ? createFooterHolder(parent) :
                        new UsDrammaNewSeasonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_usdramma_newseason_grid, parent, false), context);
    }


    @Override
    public void setModuleInfo(YszModuleInfoBean moduleInfo) {
        super.setModuleInfo(moduleInfo);
        if (moduleInfo != null) {
            // The title and the source bean (module id used twice and the constant 19) are stored
            // under keys that the list screen opened in onLoadMore receives.
            this.moduleArgs.putString("bundle_key_title", getModuleTitle());
            this.moduleArgs.putSerializable("bundle_key_from_type_bean", new FromTypeBean(getModuleId(), getModuleId(), 19, getModuleTitle()));
        }
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // The base class handling runs first, and then the season list screen opens with the
        // module arguments.
        YszListHelperActivity.actionStart(BaseActivity.getOnResumeActivity(), SeasonListAdapter.class.getName(), moduleArgs);
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    @Override
    protected boolean shouldShowFooter() {
        return true;
    }
}
