/*
 * Shows a film's ticket sellers through a TicketView. newInstance stores the film id and
 * FilmSalesInfoBean list in the arguments. onCreateView inflates the layout, reads the arguments
 * back in initData, and then passes them to the view in initView, so initData must run first.
 */
package com.tencent.txentertainment.contentdetail.inner;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.FilmSalesInfoBean;
import com.tencent.txentertainment.contentdetail.TicketView;

import java.util.ArrayList;

public class TicketFragment extends BaseFragment {

    private String mFilmId;
    private ArrayList<FilmSalesInfoBean> mSourceList;

    @Override
    protected String getPageName() {
        return null;
    }

    public static TicketFragment newInstance(String filmId, ArrayList<FilmSalesInfoBean> sources) {
        TicketFragment fragment = new TicketFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filmId", filmId);
        // Stored with putSerializable, so the FilmSalesInfoBean elements must be serializable for
        // the arguments to be saved and restored.
        bundle.putSerializable("sourceList", sources);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {
        Bundle bundle = getArguments();
        mFilmId = bundle.getString("filmId");
        mSourceList = (ArrayList<FilmSalesInfoBean>) bundle.getSerializable("sourceList");
    }

    private void initView(View view){
        TicketView ticketView = (TicketView) view.findViewById(R.id.v_ticket);
        // The film id is given to the view as its search text, and the list is passed afterwards.
        ticketView.setSearchText(mFilmId);
        ticketView.showTicketBuyers(mSourceList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the container's layout params apply
        // and the fragment manager attaches the view itself.
        View view = inflater.inflate(R.layout.fragment_ticket, container, false);
        initData();
        initView(view);
        return view;
    }
}
