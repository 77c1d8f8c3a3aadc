/*
 * Renders one recommended film card. The arguments hold a list of items and a position, and the
 * card shows the item at that position: cover image, title, type label, like and want counts,
 * score and memo. updateData can be called again with a new list and keeps the same position. A
 * click on the container is wired to RecommendClickAction only if a listener was set before the
 * data was applied.
 */
package com.tencent.txentertainment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.BaseFragment;
import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.UiUtil;
import com.tencent.txentertainment.bean.FilmDynamicsInfoBean;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;

import java.util.ArrayList;

public class RecommendFragment extends BaseFragment {
    private ImageView mRecommendImg;
    private TextView mTvName;
    private TextView mType;
    private TextView mTvZan;
    private TextView mTvWant;
    private TextView mTvScore;
    private WaitingTextView mTvMemo;
    private LinearLayout mLinearLayout;

    /**
     * Only checked for null here. It must be set before updateData runs, or the card stays
     * unclickable until the next update.
     */
    RecommendClickListener mOnItemClickListener;

    public void setOnItemClickListener(RecommendClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The keys "postion" and "datas" must match the ones read in updateData and showData.
     */
    public static RecommendFragment newInstance(int postion, ArrayList<FilmDynamicsInfoBean> data){
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putInt("postion",postion);
        args.putSerializable("datas",data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "RecommendFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_recommend,container,false);
        iniView(view);
        // showData runs after iniView because updateData writes into the views found there.
        showData();
        return view;
    }

    private void iniView(View view) {
        mLinearLayout = (LinearLayout)view.findViewById(R.id.ll_container);
        mRecommendImg = (ImageView) view.findViewById(R.id.img_show);
        mTvName = (TextView)view.findViewById(R.id.tv_name);
        mType = (TextView) view.findViewById(R.id.tv_type);
        mTvZan = (TextView) view.findViewById(R.id.tv_zan);
        mTvWant = (TextView) view.findViewById(R.id.tv_want);
        mTvScore = (TextView) view.findViewById(R.id.tv_score);
        mTvMemo = (WaitingTextView) view.findViewById(R.id.tv_memo);
        // The memo view gets a fixed 180x16 dp size, converted to pixels for this device.
        mTvMemo.setWidthAndHeight(DensityUtils.dpToPx(getContext(),180),DensityUtils.dpToPx(getContext(),16));

    }

    private void showData() {
        updateData((ArrayList<FilmDynamicsInfoBean>) getArguments().getSerializable("datas"));
    }

    public void updateData(ArrayList<FilmDynamicsInfoBean> data){
        // A null or empty list leaves the views as they are.
        if(data == null || data.isEmpty())
            return;
        // The stored position must be within the list's bounds, or get throws
        // IndexOutOfBoundsException.
        FilmDynamicsInfoBean info = data.get(getArguments().getInt("postion"));

        if(info == null)
            return;
        // info.film must be non-null, since every field below is read from it.
        ImageLoader.display(mRecommendImg, PhotosUrlUtils.getSizedUrl(info.film.cover_url, PhotosUrlUtils.Size.MIDDLE),mContext,R.drawable.ic_default_img_little);
        mTvName.setText(info.film.title);
        mType.setText(UiUtil.formatTypedTitle(info.film.item_type,info.film.content_tag));
        mTvWant.setText(String.valueOf(info.film.wanted_cnt));
        mTvZan.setText(String.valueOf(info.film.liked_cnt));
        // The grade is stored in tenths, so 85 is shown as "8.5".
        mTvScore.setText(String.valueOf(info.film.grade / 10.0));
        mTvMemo.setText(info.film.memo);

        if(mOnItemClickListener != null){
            mLinearLayout.setOnClickListener(new RecommendClickAction(this, info));
        }
    }



}
