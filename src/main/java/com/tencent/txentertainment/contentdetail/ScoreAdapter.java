/*
 * Shows score entries in a RecyclerView, one row per ScoreBean, each inflated from the same item
 * layout. Callers feed rows through addScores, which appends, or replaceScore, which leaves
 * exactly one row; both then redraw the whole list. Each row shows the title joined with its
 * score, an optional rater count, and either an icon or a default background.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ScoreBean;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.StringUtils;

import java.util.ArrayList;

public class ScoreAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<ScoreBean> scores;

    /**
     * Appends to any rows already present, so calling it twice with the same list shows every
     * entry twice.
     */
    public void addScores(ArrayList<ScoreBean> scoreBeen) {
        if(this.scores==null){
            this.scores=new ArrayList<>();
        }
        scores.addAll(scoreBeen);
        notifyDataSetChanged();
    }

    /**
     * Drops all current rows and keeps only scoreBean, e.g. three rows become one.
     */
    public void replaceScore(ScoreBean scoreBean) {
        if(this.scores==null){
            this.scores=new ArrayList<>();
        }
        scores.clear();
        scores.add(scoreBean);
        notifyDataSetChanged();
    }


    public ScoreAdapter(Context context) {
        this.context = context;
        this.scores = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bikan_exponent_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry returns without touching the holder's views.
        ScoreBean bean=scores.get(position);
        if(bean==null||!(holder instanceof ScoreViewHolder)){
            return;
        }
        ScoreViewHolder scoreViewHolder= (ScoreViewHolder) holder;
        String channelName = StringUtils.insertSpaces(bean.getTitle(), 2, 3);
        // The title returned by insertSpaces and the score are joined with two spaces, e.g. title
        // T and score 8.5 give "T  8.5".
        String channelWithScore= formatTitleScore(channelName,bean.getScore());
        scoreViewHolder.mTvChannel.setText(channelWithScore);
        int num= bean.getNum();
        // A count of zero hides the rater text; any other count is shown, e.g. 120 gives 120人评分.
        if(num==0){
            scoreViewHolder.mTvLikeNum.setVisibility(View.GONE);
        }else {
            scoreViewHolder.mTvLikeNum.setVisibility(View.VISIBLE);
            String numStr=String.format("%s人评分",num);
            scoreViewHolder.mTvLikeNum.setText(numStr);
        }
        // Without an icon URL the image is cleared first, so a recycled row does not keep an
        // earlier icon, and then the default background is set.
        if (StringUtils.isEmpty(bean.getIcon())) {
            scoreViewHolder.mIvChannel.setImageDrawable(null);
            scoreViewHolder.mIvChannel.setBackgroundResource(R.drawable.ic_bikan_default);
        } else
            ImageLoader.loadUrl(scoreViewHolder.mIvChannel, PhotosUrlUtils.appendSizeSuffix(bean.getIcon(), PhotosUrlUtils.Size.ORIGINAL), context, R.drawable.bg_default_item);
    }

    @Override
    public int getItemCount() {
        return scores!=null&&!scores.isEmpty()?scores.size():0;
    }

    private String formatTitleScore(String title, String score){
        StringBuilder sb=new StringBuilder(title);
        sb.append("  ").append(score);
        return sb.toString();
    }

    private class ScoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvChannel;
        public TextView mTvChannel;
        public TextView mTvLikeNum;
        public ScoreViewHolder(View itemView) {
            super(itemView);
            mIvChannel = (ImageView) itemView.findViewById(R.id.mIvChannel);
            mTvChannel = (TextView) itemView.findViewById(R.id.mTvChannel);
            mTvLikeNum = (TextView) itemView.findViewById(R.id.mTvLikeNum);
        }
    }


}
