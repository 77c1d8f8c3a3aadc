/*
 * Single-row notice strip placed at the top of the module list. reload asks the presenter for
 * modules, passing 3 along with itself as callback, and onModulesLoaded turns the answer into
 * HorseLampBean entries. These are bound to the one HorseLampViewHolder and the modules are also
 * handed to a ModuleContentLoader. A click then jumps to the content that loader holds for the
 * clicked module's id. Answers that arrive before the holder exists are ignored.
 */
package com.tencent.txentertainment.home.japanesetv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.log.LogUtil;
import com.tencent.mvp.presenter.Presenter;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ModuleContentLoader;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.HorseLampBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.home.japanesetv.module.JapaneseContract;
import com.tencent.txentertainment.home.japanesetv.horselamp.HorseLamp;
import com.tencent.txentertainment.home.japanesetv.horselamp.HorseLampViewHolder;
import com.tencent.view.SegmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class HorseLampAdapter extends SegmentAdapter implements JapaneseContract.ModuleListCallback, HorseLamp.OnItemClickListener {
    /**
     * Loads and keeps content for the current modules; onItemClick looks content up here by module
     * id.
     */
    private final ModuleContentLoader reporter = new ModuleContentLoader();
    protected JapaneseContract.ModulePresenterContract presenter;
    /**
     * Set when the row is created or bound; it stays null until then.
     */
    private HorseLampViewHolder lampViewHolder;
    /**
     * Beans from the last bind, indexed by click position.
     */
    private List<HorseLampBean> lampBeans;

    /**
     * The last list bound by this adapter. An equal list, such as the network answer repeating the
     * cached one, skips binding.
     */
    private ArrayList<ModuleInfoBean> lastLampInfos;

    public HorseLampAdapter(Context context) {
        super(context);
    }


    @Override
    public void setPresenter(Presenter basePresenter) {
        presenter = (JapaneseContract.ModulePresenterContract)basePresenter;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Each attach calls ensureInitialized only; the super implementation is not called.
        ensureInitialized();
    }

    @Override
    public int getItemCount() {
        // Always one row, even with no notices; an empty answer hides the row's content instead.
        return 1;
    }

    @Override
    public void loadPage(int offset, int pageSize) {
    }

    @Override
    public void reload() {
        if (presenter != null) {
            presenter.loadModules(this, 3);
        }
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        lampViewHolder = new HorseLampViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_lamp_item, parent, false), this);
        return lampViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HorseLampViewHolder) {
            lampViewHolder = (HorseLampViewHolder) holder;
        }
    }

    @Override
    public void onModulesLoaded(ArrayList<ModuleInfoBean> infoBeans) {
        if (lampViewHolder != null) {
            if (infoBeans != null && infoBeans.size() > 0) {

                // Rebinds only when the list changes.
                if (!infoBeans.equals(lastLampInfos)) {
                    lastLampInfos = infoBeans;
                    LogUtil.debug("HorseLampAdapter", "lamp in " + infoBeans.size());

                    List<HorseLampBean> tmpLampBeans = new ArrayList<>();
                    for (int i = 0; i < infoBeans.size(); i++) {
                        HorseLampBean horseLampBean = new HorseLampBean();
                        horseLampBean.moduleInfo = infoBeans.get(i);
                        horseLampBean.desc = infoBeans.get(i).title;
                        horseLampBean.isHasSource = true;

                        tmpLampBeans.add(horseLampBean);

                        ReportHelper.reportIndexNoticeExpose(horseLampBean.desc);
                    }
                    this.lampBeans = tmpLampBeans;

                    lampViewHolder.setClickListener(this);
                    lampViewHolder.bindData(context, tmpLampBeans);

                    reporter.loadModules(infoBeans);
                }

            } else {
                // An empty or null list hides the row and forgets the last list, so the next
                // non-empty list always rebinds.
                lastLampInfos = null;
                lampViewHolder.hideContent();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (lampBeans != null) {
            if (position >= 0 && position < lampBeans.size()) {
                HorseLampBean horseLampBean = lampBeans.get(position);
                if (horseLampBean.moduleInfo != null) {
                    ModuleContentLoader.jumpToContent(reporter.getContent(horseLampBean.moduleInfo.moduleId), horseLampBean.moduleInfo.contentType);
                    ReportHelper.reportIndexNoticeClick(horseLampBean.desc);
                }
            }
        }
    }
}
