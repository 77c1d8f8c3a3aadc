/*
 * Binds a list of HorseLampBean entries into a HorseLamp. bindData makes the row visible and
 * builds one item view per entry on a worker thread through ThreadUtils. It then posts the
 * finished list to a main-looper Handler, where showItems hands it to the lamp and reveals the
 * content area. The click listener is attached to the lamp at bind time, and the lamp reports
 * clicks by entry index. hideContent collapses the content area until the next list arrives.
 */
package com.tencent.txentertainment.home.japanesetv.horselamp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.HorseLampBean;
import com.tencent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class HorseLampViewHolder extends RecyclerView.ViewHolder {

    private HorseLamp lamp;
    private HorseLamp.OnItemClickListener clickListener;
    /**
     * Posts UI work back to the main thread; the constructor assigns a new main-looper Handler
     * again.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private View contentView;


    public HorseLampViewHolder(View itemView, HorseLamp.OnItemClickListener clickListener) {
        super(itemView);
        lamp = (HorseLamp) itemView.findViewById(R.id.hl_channel_horse_lamp);
        this.clickListener = clickListener;
        handler = new Handler(Looper.getMainLooper());
        contentView = itemView.findViewById(R.id.ll_lamp_content);
    }

    public void setClickListener(HorseLamp.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bindData(final Context context, final List<HorseLampBean> lampItems) {
        // A null or empty list returns before anything changes, so the row keeps its visibility
        // and its items.
        if (lampItems == null || lampItems.size() < 1) {
            return;
        }
        LogUtil.debug("HorseLampVH", "lamp in " + lampItems.size());
        if (itemView != null) {
            itemView.setVisibility(View.VISIBLE);
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final List<View> itemViews = new ArrayList<>();
                for (int i = 0; i < lampItems.size(); i++) {
                    LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lamp_more_item, null);
                    bindLampItem(lampItems.get(i), item);
                    itemViews.add(item);
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showItems(itemViews);
                    }
                });
            }
        });
        // The listener is set right away while the views arrive later. This works because the lamp
        // reads the listener only when an item is tapped.
        lamp.setOnItemClickListener(clickListener);
    }

    public void hideContent() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * The source icon is shown only when isHasSource is set and is removed from layout otherwise.
     * The note shows desc, and any child view that is missing is skipped.
     */
    private void bindLampItem(HorseLampBean hoLamp, final LinearLayout item) {
        if (hoLamp == null || item == null) {
            return;
        }
        final ImageView lampIcon = (ImageView) item.findViewById(R.id.iv_lamp_source_icon);
        TextView noteView = (TextView) item.findViewById(R.id.tv_lamp_note);
        if (lampIcon != null) {
            if (hoLamp.isHasSource) {
                lampIcon.setVisibility(View.VISIBLE);
            } else {
                lampIcon.setVisibility(View.GONE);
            }
        }
        if (noteView != null) {
            noteView.setText(hoLamp.desc);
        }
    }

    /**
     * Runs on the main thread through the handler. It replaces the lamp's children and shows the
     * content area again after hideContent.
     */
    private void showItems(List<View> itemViews) {
        lamp.setViews(itemViews);
        if (contentView != null)
            contentView.setVisibility(View.VISIBLE);
    }
}
