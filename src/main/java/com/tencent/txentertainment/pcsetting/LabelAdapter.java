/*
 * Binds a grid of interest labels and keeps the ids the user has picked. Binding shows the checked
 * or unchecked image by whether the label's id is picked; a click toggles that id, tells
 * PcSettingActivity through check or unCheck whether anything is picked, and rebinds the tapped
 * item. setData swaps the list but keeps the picks, and getSelectedLabels hands out a copy.
 */
package com.tencent.txentertainment.pcsetting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.LovesInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣标签宫格：点一下选中（点亮图），再点取消；有选中时“开始生成”按钮可用。
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelHolder> {
    private final PcSettingActivity activity;
    private List<LovesInfoBean> labels = new ArrayList<>();
    /**
     * Picked labelIds in click order; a click removes before it adds, so an id never appears
     * twice.
     */
    private final List<String> selected = new ArrayList<>();

    public LabelAdapter(PcSettingActivity activity) {
        this.activity = activity;
    }

    public void setData(List<LovesInfoBean> data) {
        // Null becomes an empty list; otherwise the caller's list itself is kept, not copied.
        labels = data == null ? new ArrayList<LovesInfoBean>() : data;
        notifyDataSetChanged();
    }

    public List<String> getSelectedLabels() {
        // A copy, so callers cannot change the picks by editing the result.
        return new ArrayList<>(selected);
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pc_label, parent, false));
    }

    @Override
    public void onBindViewHolder(final LabelHolder holder, int position) {
        final LovesInfoBean label = labels.get(position);
        // Membership is by equals on labelId, so two labels sharing an id show as picked together.
        boolean checked = selected.contains(label.labelId);
        holder.desc.setText(label.desc);
        ImageLoader.loadUrl(holder.icon, checked ? label.checkUrl : label.unCheckUrl, activity, R.drawable.bg_default);
        holder.itemView.setSelected(checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the id was not picked: the first tap on id "a" adds
                // it, the second removes it.
                if (!selected.remove(label.labelId)) {
                    selected.add(label.labelId);
                }
                // Sent on every tap, so the start button follows whether any pick remains.
                if (selected.isEmpty()) {
                    activity.unCheck();
                } else {
                    activity.check();
                }
                // Asks the holder for its current position rather than using the bound one, since
                // the listener outlives later rebinding.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class LabelHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView desc;

        LabelHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_label);
            desc = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }
}
