/*
 * Shows the episode panel of EpiFragment in its own layout, titled for online playback, and makes
 * the episode-count label open the online source page. newInstance packs an extra itemType next to
 * the base class's arguments. The base onCreateView reads the shared arguments and inflates
 * getLayoutResource before initView runs, so this subclass only swaps the layout and extends
 * initView.
 */
package com.tencent.txentertainment.contentdetail.inner;

import android.os.Bundle;
import android.view.View;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailTitleView;

import java.util.ArrayList;

public class ContentOutsideEpiFragment extends EpiFragment{

    private ContentDetailTitleView title_bar;

    public static ContentOutsideEpiFragment newInstance(int itemType, String filmId, int toEpiNum, int allEpiNum, int targetEpi, ArrayList<VideoInfoBean> sourceList, String title, String cover) {
        ContentOutsideEpiFragment fragment = new ContentOutsideEpiFragment();
        Bundle args = new Bundle();
        args.putInt("itemType",itemType);
        args.putString("filmId", filmId);
        args.putString("title", title);
        args.putString("cover", cover);
        args.putInt("toEpiNum", toEpiNum);
        args.putInt("allEpiNum", allEpiNum);
        args.putInt("targetEpi", targetEpi);
        args.putSerializable("sourceList", sourceList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        // EpiFragment.onCreateView inflates whatever this returns, so this swaps the layout while
        // argument parsing and view setup stay in the base class.
        return R.layout.outside_pop_epis;
    }

    @Override
    protected void initView(View view) {
        // Must run first: it binds tv_epi, which the listener below uses, and starts the child
        // episode list.
        super.initView(view);

        title_bar = (ContentDetailTitleView) view.findViewById(R.id.title_bar);
        title_bar.setTitle("在线播");

        // Read as finals so the click listener can capture them; toEpiNum here is the value passed
        // in, not the one the base class takes from the first source.
        final int itemType = getArguments().getInt("itemType");
        final int toEpiNum = getArguments().getInt("toEpiNum");
        final int allEpiNum = getArguments().getInt("allEpiNum");
        final int targetEpi = getArguments().getInt("targetEpi");
        final ArrayList<VideoInfoBean> sourceList = (ArrayList<VideoInfoBean>) getArguments().getSerializable("sourceList");
        final String title = getArguments().getString("title");
        final String cover = getArguments().getString("cover");

        tv_epi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportCheckPlayInfoWithType(filmId,title,"1");
                PlayOnlineAndDownloadActivity.actionStartOnlineSource(getContext(),itemType,filmId,toEpiNum,allEpiNum,targetEpi,sourceList,title,cover);
            }
        });
    }

}
