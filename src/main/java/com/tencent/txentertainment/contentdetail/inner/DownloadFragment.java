/*
 * Wraps a child download list in a page and passes it the film's download sources. newInstance
 * packs the film id, title, cover and source list. onCreateView reads them with initData and
 * inflates the layout, then initView finds the child fragment in that layout, starts it with the
 * data and sends a check-play report.
 */
package com.tencent.txentertainment.contentdetail.inner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.contentdetail.MoreDownLoadFragment;

import java.util.ArrayList;

public class DownloadFragment extends BaseFragment {

    private String filmId;
    private String cover;
    private String title;
    private ArrayList<DownloadSourceInfoBean> sourceList;

    @Override
    protected String getPageName() {
        return null;
    }

    public static DownloadFragment newInstance(String filmId, ArrayList<DownloadSourceInfoBean> sourceList,String title,String cover){
        DownloadFragment fragment = new DownloadFragment();
        Bundle args = new Bundle();
        args.putString("filmId",filmId);
        args.putString("title",title);
        args.putString("cover",cover);
        args.putSerializable("sourceList",sourceList);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pop_downloads, container,false);
        // initData has to run before initView, which passes these fields on to the child.
        initData();
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The child is looked up by R.id.fragment in the child fragment manager and used directly;
        // if the inflated layout holds no such fragment, the call below throws a
        // NullPointerException.
        MoreDownLoadFragment downloadFragment = (MoreDownLoadFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        downloadFragment.start(sourceList, filmId, title,cover);
        ReportHelper.reportCheckPlayInfo(filmId,title);
    }

    private void initData() {
        Bundle args = getArguments();
        filmId = args.getString("filmId");
        title = args.getString("title");
        cover = args.getString("cover");
        sourceList = (ArrayList<DownloadSourceInfoBean>)args.getSerializable("sourceList");
    }
}
