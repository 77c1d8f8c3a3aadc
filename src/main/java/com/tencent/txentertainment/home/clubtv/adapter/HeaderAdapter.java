/*
 * Builds the single header row of the club page: a banner carousel plus three shortcut tabs, each
 * of which logs a click report and then opens another screen from the activity currently in the
 * resumed state. Data comes in through the presenter. reload asks it for the list page and the
 * red-dot state, updateModules passes the banner modules on through setModules, and onResult shows
 * or hides the helper red dot. The created holder is cached in headerHolder and shared with the
 * attach and detach handlers and with setAutoPlay, which start and stop the banner's auto play.
 */
package com.tencent.txentertainment.home.clubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.CookieInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.home.allcategory.AllcategoryActivity;
import com.tencent.txentertainment.home.assist.BiKanAssistActivity;
import com.tencent.txentertainment.home.clubtv.presenter.BaseModuleAdapter;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts;
import com.tencent.txentertainment.home.clubtv.presenter.ClubDataPresenter;
import com.tencent.txentertainment.home.wonderful.WonderfulActivity;
import com.tencent.txentertainment.minepage.SettingActivity;
import com.tencent.txentertainment.uicomponent.BKBannerView;
import com.tencent.utils.ActivityLauncher;
import com.tencent.utils.DensityUtils;
import com.tencent.mvp.presenter.Presenter;

import java.util.ArrayList;

public class HeaderAdapter extends BaseModuleAdapter implements ClubContracts.RedDotCallback {
    /**
     * The most recently created holder. It is null until onCreateViewHolder runs or setModules
     * recovers it from the list, and every method that touches the banner checks it for null
     * first.
     */
    HeaderViewHolder headerHolder;
    /**
     * Set from inside the holder constructor, so it refers to the dot of the latest header view.
     * onResult checks it for null because a red-dot result can arrive before any view has been
     * inflated.
     */
    View helperRedDot;

    private class  HeaderViewHolder extends RecyclerView.ViewHolder{
        BKBannerView banner;
        LinearLayout quickWatchWrapper;
        LinearLayout helperWrapper;
        LinearLayout categoryWrapper;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            banner = (BKBannerView) itemView.findViewById(R.id.bkbv_banner);
            // dpToPx converts the dp gap to pixels for the current screen density, and the cast
            // then truncates the result to whole pixels.
            banner.setPageInterval(0.97f, (int) DensityUtils.dpToPx(9.61f));

            quickWatchWrapper = (LinearLayout) itemView.findViewById(R.id.ll_tab_quick_watch_wrapper);
            helperWrapper = (LinearLayout) itemView.findViewById(R.id.ll_tab_helper_wrapper);
            categoryWrapper = (LinearLayout) itemView.findViewById(R.id.ll_tab_category_wrapper);
            // The outer field is written here so that the red-dot callback can reach the dot
            // without going through a holder.
            helperRedDot = itemView.findViewById(R.id.v_helper_red_dot);

            quickWatchWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportEvents.SortReport.reportClickSortName("精彩快看");
                    // isDevIP picks which of two fixed ids is sent to the list screen.
                    String id = SettingActivity.isDevIP() ? "1061505888646494663" :"1061506482232265013";
                    // The screen is launched from BaseActivity.getOnResumeActivity(), not from the
                    // adapter's context.
                    WonderfulActivity.actionStart( BaseActivity.getOnResumeActivity() , id);
                }
            });

            helperWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportEvents.SortReport.reportClickSortName("选片助手");
                    String url = RequestUtils.getServerPath() + "m/helper/index.html?v=2";
                    // An empty CookieInfoBean is passed along with the URL.
                    CookieInfoBean cookieInfoBean = new CookieInfoBean();
                    BiKanAssistActivity.actionStart(BaseActivity.getOnResumeActivity(), url+System.currentTimeMillis(), cookieInfoBean);
                    //移除小红点
                    helperRedDot.setVisibility(View.GONE);
                }
            });

            categoryWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportEvents.SortReport.reportClickSortName("全部分类");
                    ActivityLauncher.startActivity(BaseActivity.getOnResumeActivity() , AllcategoryActivity.class);
                }
            });
        }
    }

    public HeaderAdapter(Context context) {
        super(context);
    }

    /**
     * Left empty on purpose, because the banner gets its data in setModules rather than during
     * binding.
     */
    @Override
    protected void bindItemView(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call replaces the cached holder, so the banner controls below always act on the
        // newest header.
        headerHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jx_header, parent, false));
        headerHolder.banner.setPageId(pageId);
        return headerHolder;
    }

    @Override
    public int getItemCount() {
        // The adapter always contributes exactly one row, whatever data is loaded.
        return 1;
    }

    @Override
    public int getPageSize() {
        // reload and loadPage ignore this size and the offset, and pass the fixed value 2 to
        // loadListPage.
        return 10;
    }

    @Override
    public void reload() {
        // presenter is null until setPresenter runs, and until then reload does nothing.
        if (this.presenter != null) {
            this.presenter.loadListPage(this, 2);
            this.presenter.loadRedDot(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Auto play is paused on the cached holder's banner rather than on the holder passed in.
        // Because this adapter has only one row, the two are normally the same view.
        super.onViewDetachedFromWindow(holder);
        if(null != headerHolder && null != headerHolder.banner ) {
            headerHolder.banner.setAutoPlayEnabled(false);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if(null != headerHolder && null != headerHolder.banner ) {
            headerHolder.banner.setAutoPlayEnabled(true);
        }
    }

    @Override
    public void setPresenter(Presenter presentable) {
        // The cast throws ClassCastException if the presenter is not a ClubDataPresenter.
        this.presenter = (ClubDataPresenter) presentable;
    }

    @Override
    public void loadPage(int offset, int pageSize) {
        if (presenter != null) {
            presenter.loadListPage(this, 2);
        }
    }

    /**
     * A null list leaves everything unchanged. Otherwise the total count and the offset are both
     * set to the list size; for example, 5 modules give a total of 5 and an offset of 5.
     */
    public void updateModules(ArrayList<YszModuleInfoBean> modules) {
        if (modules != null) {
            setModules(modules);
            setTotalCnt(modules.size());
            setOffset(modules.size());
        }
    }

    public void setModules(ArrayList<YszModuleInfoBean> modules) {
        // If the holder was never cached but the list already shows a first child, that child's
        // holder is adopted, but only if it is this adapter's header type.
        if (headerHolder == null && recyclerView != null &&
                recyclerView.getChildAt(0) != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
            if (holder instanceof HeaderViewHolder) {
                headerHolder = (HeaderViewHolder) holder;
            }
        }
        if (headerHolder != null) {
            headerHolder.banner.setYszModuleInfos(modules);
        }
        // View state 2 is set even when no holder was found. In that case the modules are not
        // stored anywhere in the code shown.
        setViewState(2);
    }

    /**
     * Called from outside with the focus state, so the banner plays only while the page has focus.
     * It does nothing before a header exists.
     */
    public void setAutoPlay(boolean hasFocus) {
        if (headerHolder != null) {
            headerHolder.banner.setAutoPlayEnabled(hasFocus);
        }
    }

    @Override
    public void onResult(boolean hasUpdate) {
        if (helperRedDot != null) {
            helperRedDot.setVisibility(hasUpdate ? View.VISIBLE: View.GONE);
        }
    }
}
