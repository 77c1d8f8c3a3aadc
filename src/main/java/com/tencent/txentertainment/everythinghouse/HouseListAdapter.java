/*
 * Adapts EveryThingHouseBean rows to three custom views chosen by each bean's type. Views are
 * built in code rather than inflated, and each must implement DataBindable, since onBindItem casts
 * itemView to it. Before binding, type 252 data is rebuilt from SheetInfoBean into SheetInfo
 * protos and type 253 unwraps the QAInfo stored in HelpBean.other; other types pass bean.data
 * through unchanged.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.bean.EveryThingHouseBean;
import com.tencent.txentertainment.bean.HelpBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.view.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * EveryThingHouseActivity 的列表：251 我的问题（MyQuestionView），252 热门合集（HotQuestionView），
 * 253 问答条目（HelpView，显示 HelpBean.other 里的 QAInfo）。
 */
public class HouseListAdapter extends BaseListAdapter<EveryThingHouseBean> {

    public HouseListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the item list, such as a footer the base adapter adds, fall back to the
        // base view type.
        return position < items.size() ? items.get(position).type : super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 251 or 252 gets a HelpView, not only 253.
        if (viewType == 251) {
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(new MyQuestionView(context)) {};
        } else if (viewType == 252) {
            return new RecyclerView.ViewHolder(new HotQuestionView(context)) {};
        }
        return new RecyclerView.ViewHolder(new HelpView(context)) {};
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList<PtrListFragment.ItemClickListener> extras) {
        EveryThingHouseBean bean = items.get(position);
        Object data = bean.data;
        // Type 252 data must be a List<SheetInfoBean>; each sheet is rebuilt as a SheetInfo
        // carrying only id, title and cover URL.
        if (bean.type == 252) {
            List<SheetInfo> sheets = new ArrayList<>();
            for (SheetInfoBean sheet : (List<SheetInfoBean>) bean.data) {
                sheets.add(new SheetInfo.Builder().sheet_id(sheet.sheet_id).sheet_title(sheet.sheet_title).cover_url(sheet.cover_url).build());
            }
            data = sheets;
        } else if (bean.type == 253) {
            HelpBean help = (HelpBean) bean.data;
            QAInfo qa = (QAInfo) help.other;
            qa.head = help.head;
            data = qa;
        }
        ((DataBindable) holder.itemView).setData(data, position, "0");
    }
}
