/*
 * Segment that shows up to five sheet items in one row: the first item in a large slot and the
 * next four in small slots. The composite sees a single item, and page requests ask for 5 items.
 * Each attach reports an exposure for every sheet on a background thread. The base class's "more"
 * button is always hidden, and paging is also turned off for this content type by the fragment.
 */
package com.tencent.txentertainment.home.japanesetv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mvp.presenter.Presenter;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseModuleBase;
import com.tencent.txentertainment.home.japanesetv.module.JapanesePresenter;
import com.tencent.txentertainment.home.japanesetv.holder.SubjectHolder;
import com.tencent.txentertainment.home.support.ModuleViewHolder;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.ThreadUtils;

public class SubjectAdapter extends JapaneseModuleBase {
    public SubjectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getPageSize() {
        // Five matches the five slots in SubjectHolder; any item past index 4 has no slot and is
        // not shown.
        return 5;
    }

    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SubjectHolder) {
            SubjectHolder subjectHolder = (SubjectHolder) holder;
            if (getItems().size() > 0) {
                subjectHolder.mSubjectLarge.setVisibility(View.VISIBLE);
                subjectHolder.mSubjectLarge.setData(getItems().get(0));
            }

            if (getItems().size() > 1) {
                subjectHolder.mSubjectSmallOne.setVisibility(View.VISIBLE);
                subjectHolder.mSubjectSmallOne.setData(getItems().get(1));
            } else {
                subjectHolder.mSubjectSmallOne.setVisibility(View.GONE);
            }

            if (getItems().size() > 2) {
                subjectHolder.mSubjectSmallTwo.setVisibility(View.VISIBLE);
                subjectHolder.mSubjectSmallTwo.setData(getItems().get(2));
            } else {
                subjectHolder.mSubjectSmallTwo.setVisibility(View.GONE);
            }

            if (getItems().size() > 3) {
                subjectHolder.mSubjectSmallThree.setVisibility(View.VISIBLE);
                subjectHolder.mSubjectSmallThree.setData(getItems().get(3));
            } else {
                subjectHolder.mSubjectSmallThree.setVisibility(View.GONE);
            }

            if (getItems().size() > 4) {
                subjectHolder.mSubjectSmallFour.setVisibility(View.VISIBLE);
                subjectHolder.mSubjectSmallFour.setData(getItems().get(4));
            } else {
                subjectHolder.mSubjectSmallFour.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubjectHolder subjectHolder =  new SubjectHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.channel_article_item, parent, false));
        subjectHolder.mSubjectLarge.setFromTypeBean(getFromType());
        subjectHolder.mSubjectSmallOne.setFromTypeBean(getFromType());
        subjectHolder.mSubjectSmallTwo.setFromTypeBean(getFromType());
        subjectHolder.mSubjectSmallThree.setFromTypeBean(getFromType());
        subjectHolder.mSubjectSmallFour.setFromTypeBean(getFromType());
        return  subjectHolder;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if(!CollectionUtils.isEmpty(items)) {
                    for (Object object : items) {
                        SheetInfoBean item = (SheetInfoBean) object;
                        FromTypeBean from = getFromType();
                        ReportEvents.SheetReport.reportExposeSheet(item, from.getPageId(), from.getFromId(), from.getFromType(), from.getFromName());
                    }
                }
            }
        });
    }

    @Override
    public void setPresenter(Presenter basePresenter) {
        presenter = (JapanesePresenter) basePresenter;
    }

    @Override
    protected void bindMoreButton(ModuleViewHolder moduleHolder) {
        super.bindMoreButton(moduleHolder);
        moduleHolder.dataMore.setVisibility(View.GONE);
    }
}
