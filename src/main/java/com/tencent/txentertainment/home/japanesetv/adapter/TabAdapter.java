/*
 * Provides one segment row holding a GridView of module tabs built from the modules list passed to
 * the constructor. Each cell shows a circular icon and a title, and a tap reports it with this
 * adapter's moduleId and opens ChannelActivity for that module. The paging and presenter hooks do
 * nothing, and the row needs no binding, because its grid adapter reads modules directly when the
 * holder is created. Cells are looked up by position, with null or 0 returned for out-of-range
 * positions.
 */
package com.tencent.txentertainment.home.japanesetv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.mvp.presenter.Presenter;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.home.support.ChannelActivity;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.SegmentAdapter;

import java.util.ArrayList;

public class TabAdapter extends SegmentAdapter {
    /**
     * The empty list is replaced by the constructor argument, which may be null; GridAdapter
     * treats a null list as having no cells.
     */
    private ArrayList<ModuleInfoBean> modules = new ArrayList();
    /**
     * Sent as text in each tab click report; it is read when a cell is bound.
     */
    private long moduleId;

    public TabAdapter(Context context, ArrayList modules) {
        super(context);
        this.modules = modules;
    }

    @Override
    public void setPresenter(Presenter presenter) {
    }

    @Override
    public void loadPage(int offset, int totalCnt) {
    }

    @Override
    public int getPageSize() {
        // A page size of 0, since this module does not page.
        return 0;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.japanese_tab_container, parent, false));
    }

    /**
     * Binds nothing; the grid is filled when GridHolder is created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * View lookups cached in the cell view's tag so that recycled cells skip findViewById.
     */
    private class TabItemHolder {
        private ImageView cover;
        private TextView title;
        private View container;

        private TabItemHolder() {
        }
    }

    private class GridAdapter extends BaseAdapter {
        private GridAdapter() {
        }

        @Override
        public Object getItem(int position) {
            return this.getModule(position);
        }

        @Override
        public int getCount() {

            // A null modules list gives 0 cells.
            return TabAdapter.this.modules == null?0:TabAdapter.this.modules.size();
        }

        public ModuleInfoBean getModule(int pos) {
            // Returns null for positions outside modules, and getView then skips filling the cell.
            return !CollectionUtils.isIndexOutOfBounds(pos, TabAdapter.this.modules)?TabAdapter.this.modules.get(pos):null;
        }

        @Override
        public long getItemId(int position) {
            // Uses the module id as the item id, or 0 for an out-of-range position.
            return !CollectionUtils.isIndexOutOfBounds(position, TabAdapter.this.modules)?TabAdapter.this.modules.get(position).moduleId:0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TabAdapter.TabItemHolder holder;
            if(convertView == null) {
                // Inflated with a null root, so layout attributes on the cell's root element are
                // not applied from a parent.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.japanese_tab_item, (ViewGroup)null);
                holder = TabAdapter.this.new TabItemHolder();
                holder.cover = (ImageView)convertView.findViewById(R.id.iv_tab_cover);
                holder.title = (TextView)convertView.findViewById(R.id.tv_tab_title);
                holder.container = convertView.findViewById(R.id.ll_tab_item_container);
                convertView.setTag(holder);
            } else {
                holder = (TabAdapter.TabItemHolder)convertView.getTag();
            }

            final ModuleInfoBean module = this.getModule(position);
            if(module != null) {
                ImageLoader.loadCircleImage(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(module.iconUrl, PhotosUrlUtils.Size.ORIGINAL), holder.cover, R.drawable.bg_default_circle);
                holder.title.setText(module.title);
                // Captured when the cell is bound, so a later setModuleId affects only cells bound
                // after it.
                final String moduleIdText = String.valueOf(TabAdapter.this.moduleId);
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportEvents.SortReport.reportClickSortModule(moduleIdText, module);
                        // Opens the channel screen for the tapped module from the activity
                        // BaseActivity reports as resumed.
                        ChannelActivity.actionStart(BaseActivity.getOnResumeActivity(), module.moduleId, module.title);
                    }
                });
            }

            return convertView;
        }
    }

    private class GridHolder extends RecyclerView.ViewHolder {
        private final TabAdapter.GridAdapter adapter;
        public GridView mGridView;

        public GridHolder(View itemView) {
            super(itemView);
            this.mGridView = (GridView)itemView.findViewById(R.id.gv_tab_container);
            // Each holder gets its own grid adapter, and the grid is refreshed at once.
            this.adapter = TabAdapter.this.new GridAdapter();
            this.mGridView.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
        }
    }
}
