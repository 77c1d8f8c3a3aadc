/*
 * Shows a personal-center module of news articles as a vertical RecyclerView capped at two rows,
 * filled by bindData from a PcCommonItem whose datas begin with a NewsInfoBean. ArticleAdapter
 * builds each row from a CommonArticleItemView. Before the row's own click handling, it reports
 * the click with the article's news_id, title and the module's fromType. Nothing here removes
 * items, so the list changes only when bindData runs again.
 */
package com.tencent.txentertainment.personalcenter.fragments.common.commonviews;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.contentdetail.views.CappedItemAdapter;
import com.tencent.txentertainment.personalcenter.fragments.common.PcCommonItem;
import com.tencent.txentertainment.personalcenter.listpage.holder.ArticleViewHolder;
import com.tencent.txentertainment.personalcenter.listpage.holder.MyAnswerViewHolder;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.txentertainment.widgetview.BaseWidgetView;
import com.tencent.txentertainment.widgetview.CommonArticleItemView;
import com.tencent.utils.CollectionUtils;

public class PcItemArticleView extends PcItemView {

    public RecyclerView rvPcItemContent;
    private ArticleAdapter adapter;

    public PcItemArticleView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Context context, View target) {
        super.bindViews(context, target);
        // The adapter and layout manager are attached here, so bindData must not run before
        // bindViews has set the adapter field.
        rvPcItemContent = (RecyclerView) target.findViewById(R.id.rv_pc_item_content);

        adapter = new ArticleAdapter(context);
        // The two-row cap is handed to CappedItemAdapter through setMaxItemCount.
        adapter.setMaxItemCount(2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvPcItemContent.setLayoutManager(layoutManager);
        rvPcItemContent.setAdapter(adapter);

        // Unlike the answer and question modules, no divider colour or start inset is set, so the
        // decoration's own defaults apply.
        LinearDividerDecoration decoration = new LinearDividerDecoration(LinearLayoutManager.VERTICAL, 9.62f, 19.23f, 14.42f, 14.42f);
        decoration.setDrawLastDivider(false);
        decoration.setDrawLastDivider(false);
        rvPcItemContent.addItemDecoration(decoration);

        // Nested scrolling is turned off, the usual setting for a RecyclerView laid out inside
        // another scrolling container.
        rvPcItemContent.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pc_article_item;
    }

    @Override
    protected void bindData(PcCommonItem item) {
        super.bindData(item);
        // Only the first element's type is checked. A null, empty or differently typed list clears
        // the adapter, so rows from a previous binding are dropped.
        if (item.datas != null && item.datas.size() > 0 && (item.datas.get(0) instanceof NewsInfoBean)) {
            adapter.setItems(item.datas);
            adapter.notifyDataSetChanged();
        } else {
            adapter.clearItems();
        }
    }

    /**
     * Each element is checked with instanceof NewsInfoBean at bind time before any field is read.
     */
    class ArticleAdapter extends CappedItemAdapter<MyAnswerViewHolder> {

        public ArticleAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CommonArticleItemView articleItemView = new CommonArticleItemView(context);
            return new ArticleViewHolder(articleItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A holder of another type, an out-of-range position, or a null or non-NewsInfoBean
            // element is skipped, and that row keeps whatever it showed before.
            if (holder instanceof ArticleViewHolder && !CollectionUtils.isIndexOutOfBounds(position, items)) {
                final Object data = items.get(position);
                if (null != data && (data instanceof NewsInfoBean)) {
                    ((ArticleViewHolder)holder).mView.setData(data);
                    ((ArticleViewHolder)holder).mView.setPreClickListener(new BaseWidgetView.PreClickListener() {
                        // The listener is set on every bind, so a recycled row reports the article
                        // it currently shows rather than an earlier one.
                        @Override
                        public void onPreClick() {
                            ReportEvents.ModuleReport.reportClickNews(((NewsInfoBean) data).news_id, ((NewsInfoBean) data).title, fromType);
                        }
                    });
                }
            }
        }
    }
}
