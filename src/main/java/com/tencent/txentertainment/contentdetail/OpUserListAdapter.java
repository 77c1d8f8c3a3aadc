/*
 * Binds the users who acted on a title into a load-more RecyclerView list, one
 * moviesfriend_op_item row per UserOpBean. Each row with user data shows a circular avatar, the
 * remark or else the nickname, a relative time and a mark chosen by opType. Tapping the avatar
 * opens that user's profile and sends two reports. fromType is kept from construction and passed
 * to the avatar-click report.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.PtrListFragment;
import com.tencent.image.ImageLoader;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.UserOpBean;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.utils.DateUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;

public class OpUserListAdapter extends LoadMoreAdapter<UserOpBean> {

    Context launchContext;
    int fromType;

    /**
     * The itemClickListener list goes only to the superclass constructor.
     */
    public OpUserListAdapter(Context context, int fromType, ArrayList<PtrListFragment.ItemClickListener> itemClickListener) {
        super(context, itemClickListener);
        launchContext = context;
        this.fromType = fromType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.moviesfriend_op_item, parent, false);
        return new OpUserViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, ArrayList<PtrListFragment.ItemClickListener> itemClickListener) {
        if (holder == null || position > items.size()) {
            return;
        }
        final UserOpBean op = items.get(position);
        // Only the last row hides its bottom divider; both branches set visibility so recycled
        // rows are corrected.
        if (position == items.size()-1){
            ((OpUserViewHolder) holder).bottomLine.setVisibility(View.GONE);
        }else {
            ((OpUserViewHolder) holder).bottomLine.setVisibility(View.VISIBLE);
        }
        // Rows without simpleUserBean get only the divider update above.
        if (null != op.simpleUserBean) {
            ((OpUserViewHolder) holder).nameText.setMinHeight(0);
            ((OpUserViewHolder) holder).nameText.setMinWidth(0);
            ((OpUserViewHolder) holder).nameText.setBackgroundColor(context.getResources().getColor(R.color.C5_TRANS_100));
            ((OpUserViewHolder) holder).markText.setVisibility(View.VISIBLE);
            ((OpUserViewHolder) holder).markIcon.setVisibility(View.VISIBLE);
            // The avatar URL is resized to MIDDLE and drawn as a circle, with default_head_circle
            // as the placeholder.
            ImageLoader.loadCircleImage(AppContext.getContext(),
                    PhotosUrlUtils.getSizedUrl(op.simpleUserBean.headImgUrl, PhotosUrlUtils.Size.MIDDLE),
                    ((OpUserViewHolder) holder).avatar, R.drawable.default_head_circle);
            ((OpUserViewHolder) holder).nameText.setText(TextUtils.isEmpty(op.simpleUserBean.remark) ? op.simpleUserBean.nickName : op.simpleUserBean.remark);
            // An opTime of 0 clears the time text and skips setting its background.
            if (op.opTime != 0) {
                ((OpUserViewHolder) holder).timeText.setText(DateUtils.getRelativeTime(op.opTime));
                ((OpUserViewHolder) holder).timeText.setBackgroundColor(context.getResources().getColor(R.color.C5_TRANS_100));
            } else {
                ((OpUserViewHolder) holder).timeText.setText("");
            }
            // opType 2 shows "赞过" with the praise icon; any other value falls to default and shows
            // "在追" with the heart icon.
            switch (op.opType) {
                case 2:
                    ((OpUserViewHolder) holder).markText.setText("赞过");
                    ((OpUserViewHolder) holder).markIcon.setText(R.string.fg_parise_solid);
                    break;
                default:
                    ((OpUserViewHolder) holder).markText.setText("在追");
                    ((OpUserViewHolder) holder).markIcon.setText(R.string.fg_heart_solid);
                    break;
            }
            ((OpUserViewHolder) holder).avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // launchContext is the context from the constructor. The two reports run after the
                    // profile is started, and fromType is passed on unchanged.
                    OtherPcActivity.actionStart(launchContext, op.simpleUserBean.userId);
                    ReportHelper.reportProfileEnter(ReportHelper.FromTypes.OP_FRIEND_LIST);
                    ReportHelper.reportClickHaoyouListPic(fromType);
                }
            });
        }
    }

    /**
     * Caches the row's views once per inflation so binds avoid repeated lookups.
     */
    private class OpUserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView timeText;
        IconFontTextView markIcon;
        TextView markText;
        View bottomLine;

        public OpUserViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            markIcon = (IconFontTextView) itemView.findViewById(R.id.ic_mark);
            markText = (TextView) itemView.findViewById(R.id.tv_mark);
            bottomLine = itemView.findViewById(R.id.v_bottom_line);
        }
    }
}
