/*
 * Shows a full-screen dialog with a total score and a list of per-source scores, both passed in as
 * fragment arguments. newInstance packs the list and the float under two bundle keys, and
 * onCreateView reads them back, so the dialog must be built through newInstance or getArguments()
 * is null there. onCreateView also stretches the dialog window to full size with a light dim,
 * fills a ScoreAdapter, and spaces its rows with the inner decoration. The cancel icon and
 * dismissDialog close it, and showDialog attaches it under the tag "bikan".
 */
package com.tencent.txentertainment.contentdetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ScoreBean;
import com.tencent.utils.DensityUtils;

import java.util.ArrayList;

public class BiKanExponentDialog extends DialogFragment {
    private ImageView mIvCancel;
    private RecyclerView mRcScoreList;
    private TextView mTvBikan;
    private ScoreAdapter mBiKanExponentAdapter;
    private TextView mTvDesc;

    /**
     * Both values go into the arguments bundle so they survive the framework recreating the
     * fragment; the keys must match those read in onCreateView.
     */
    public static BiKanExponentDialog newInstance(ArrayList<ScoreBean> scores,
            float bikanScore) {
        BiKanExponentDialog bikanExponentDialog = new BiKanExponentDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("comment_score_list", scores);
        bundle.putFloat("bikan_score", bikanScore);

        bikanExponentDialog.setArguments(bundle);
        return bikanExponentDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bikan_exponent, container, false);
        mIvCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        mRcScoreList = (RecyclerView) view.findViewById(R.id.mRcScoreList);
        mTvBikan = (TextView) view.findViewById(R.id.mTvBikan);
        // A missing key yields 0.0f, which then displays as "0.0".
        float bikanScore = getArguments().getFloat("bikan_score");
        mTvBikan.setText(String.valueOf(bikanScore));
        mTvDesc = (TextView) view.findViewById(R.id.mTvDesc);

        // The decor padding is cleared and width and height set to MATCH_PARENT so the black_e6
        // background covers the screen; assigning flags replaces every existing window flag with
        // FLAG_DIM_BEHIND alone, and dimAmount 0.1 keeps that dim faint.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.black_e6);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.1f;
        params.alpha = 1.0f;
        window.setAttributes(params);

        // getActivity() and getContext() need the fragment attached; if it is not, the score list
        // is left without an adapter.
        if (isAdded()) {
            mBiKanExponentAdapter = new ScoreAdapter(getActivity());
            ArrayList<ScoreBean> scores = getArguments().getParcelableArrayList("comment_score_list");
            mRcScoreList.setAdapter(mBiKanExponentAdapter);
            mRcScoreList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The 19dp gap is converted to pixels for the device density.
            mRcScoreList.addItemDecoration(new SpaceItemDecoration((int) DensityUtils.dpToPx(getContext(), 19.0F)));
            if (scores != null && !scores.isEmpty()) {
                mTvDesc.setVisibility(View.VISIBLE);
                mRcScoreList.setVisibility(View.VISIBLE);
                mBiKanExponentAdapter.addScores(scores);
            } else {
                ScoreBean mustWatch = new ScoreBean();
                mustWatch.score = bikanScore + "";
                mustWatch.title = "必看";
                mBiKanExponentAdapter.replaceScore(mustWatch);
            }
        }
        return view;
    }

    public void showDialog(FragmentActivity activity) {
        this.show(activity.getSupportFragmentManager(), "bikan");
    }

    public void dismissDialog() {
        this.dismiss();
    }


    /**
     * Adds topSpacing pixels above every item except position 0, so gaps appear only between rows
     * and never above the first.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int topSpacing;

        public SpaceItemDecoration(int topSpacing) {
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getLayoutManager().getPosition(view);
            if (position != 0) {
                outRect.top = topSpacing;
            }
        }
    }
}
