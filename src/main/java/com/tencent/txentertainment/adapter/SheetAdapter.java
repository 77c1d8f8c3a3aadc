/*
 * Adapts a paged list of SheetInfoBean sheets to a RecyclerView with no header, so adapter
 * position p binds items.get(p). Each cell starts with its loading indicator visible. onBindItem
 * hides that indicator once items exist, then shows the sheet title, author name, formatted
 * op_count and a medium-size cover. Cover clicks go to the OnSheetClickListener set through
 * setOnSheetClickListener rather than to PageListAdapter's click listeners.
 */
package com.tencent.txentertainment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.PtrListFragment;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.utils.DurationUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PageListAdapter;
import com.tencent.view.PressedImageView;

import java.util.ArrayList;

public class SheetAdapter extends PageListAdapter<SheetInfoBean>
{
    private static final String LOG_TAG = SheetAdapter.class.getSimpleName();

    /**
     * Called without a null check when a cover is clicked, so it must be set before any cell is
     * tapped.
     */
    private OnSheetClickListener sheetClickListener;

    public void setOnSheetClickListener(OnSheetClickListener listener) {
        this.sheetClickListener = listener;
    }

    public SheetAdapter(Context context, int resourceId){
        super(context, resourceId);
    }

    @Override
    public boolean isSpecialPosition(int position) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .retangle_sheet_item, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList<PtrListFragment.ItemClickListener> listeners) {
        // With an empty list nothing is bound, so the loading indicator shown by the holder
        // constructor stays visible.
        if (items.size() != 0) {
            final SheetViewHolder viewHolder = (SheetViewHolder) holder;
            if (viewHolder.mLLLoading != null) {
                viewHolder.mLLLoading.setVisibility(View.GONE);
            }
            // Positions at or past items.size() get no data; for example, with 5 sheets only
            // positions 0 to 4 are filled.
            if (position < items.size()) {
                viewHolder.mRLSheetItem.setVisibility(View.VISIBLE);
                final SheetInfoBean sheet = items.get(position);
                if (sheet != null) {
                    viewHolder.sheetText.setText(sheet.sheet_title);
                    viewHolder.mUname.setText(sheet.user_name);
                    viewHolder.mPraiseView.setText(DurationUtils.format(sheet.op_count));
                    ImageLoader.loadUrl(viewHolder.sheetBg,
                            PhotosUrlUtils.appendSizeSuffix(sheet.cover_url,
                                    PhotosUrlUtils.Size.MIDDLE), context, R.drawable.bg_default_sheet);
                    viewHolder.sheetBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reports the live adapter position at click time, not the position
                            // from bind time.
                            sheetClickListener.onSheetClick(view, sheet, viewHolder.getAdapterPosition());
                        }
                    });
                }

            }
        }
    }

    public class SheetViewHolder extends RecyclerView.ViewHolder {
        public TextView sheetText;

        public PressedImageView sheetBg;

        public LinearLayout mLLLoading;

        public FrameLayout mRLSheetItem;

        public TextView mUname;
        public TextView mPraiseView;

        public SheetViewHolder(View itemView) {
            super(itemView);

            // The loading view may be absent from the layout; when present it starts visible until
            // the first bind with data.
            mLLLoading = (LinearLayout) itemView.findViewById(R.id.ll_loading);
            if (mLLLoading != null) {
                mLLLoading.setVisibility(View.VISIBLE);
            }

            mRLSheetItem = (FrameLayout) itemView.findViewById(R.id.fl_cover);
            sheetBg = (PressedImageView) itemView.findViewById(R.id.iv_cover);
            sheetText = (TextView) itemView.findViewById(R.id.tv_desc);
            mUname = (TextView)itemView.findViewById(R.id.tv_producer_name);
            mPraiseView = (TextView)itemView.findViewById(R.id.tv_mark_num);
        }
    }

    public interface OnSheetClickListener {
        public void onSheetClick(View view, SheetInfoBean sheetInfo, int position);
    }
}
