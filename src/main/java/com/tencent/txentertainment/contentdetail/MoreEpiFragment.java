/*
 * Grid of episode numbers for picking an episode, seven per row. start stores the film, the
 * episode count and the current episode, refreshes the grid and reports the view. The item count
 * equals epiNum, so cells are labelled 1 to epiNum. currentTargetEpi is 1-based, and the cell at
 * index currentTargetEpi-1 gets the highlight styling. A tap sends the 1-based episode to the
 * EpiSelectListener, moves the highlight and redraws. start, setEpiNum and updateCurrentTarget all
 * touch mAdapter, so onCreateView must have run first.
 */
package com.tencent.txentertainment.contentdetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.utils.DensityUtils;

/**
 * 功能: 全部选集页面
 */
public class MoreEpiFragment extends BaseFragment implements ExposedEpiView.MoreEpiHolder
{
    /**
     * Column count of the grid.
     */
    private static final int    LING_DEFAULT_COUNT = 7;
    RecyclerView                mRecyclerView;
    EpiAdapter                  mAdapter;

    /**
     * Number of cells; 0 shows an empty grid.
     */
    int                         epiNum = 0;
    String                      filmId;
    String                      title;

    EpiSelectListener           epiListener;
    /**
     * 1-based episode to highlight. 0, or any value above epiNum, highlights no cell.
     */
    int                         currentTargetEpi;

    @Override
    protected String getPageName()
    {
        return "MoreEpiFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_epis, container, false);

        initView(v);

        return v;
    }

    private void initView(View view)
    {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rc);
        mAdapter = new EpiAdapter();
        GridLayoutManager lm = new GridLayoutManager(getContext(), LING_DEFAULT_COUNT);
        lm.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new EpiSpaceDecoration());
    }

    /**
     * Changes only the count; the highlight and the listener stay as they were.
     */
    public void setEpiNum(int newEpiNum) {
        epiNum = newEpiNum;
        mAdapter.notifyDataSetChanged();
    }

    public void start(String filmId, int epiNum,String title,int currentTargetEpi,EpiSelectListener epiListener)
    {
        this.filmId = filmId;
        this.epiNum = epiNum;
        this.title = title;
        this.currentTargetEpi = currentTargetEpi;
        this.epiListener = epiListener;
        mAdapter.notifyDataSetChanged();
        ReportHelper.reportCheckPlayAll(filmId,title);
    }

    public void updateCurrentTarget(int currentTarget){
        currentTargetEpi = currentTarget;
        mAdapter.notifyDataSetChanged();
    }

    public interface EpiSelectListener{
        void onEpiSelected(int newEpi);
    }

    class EpiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new EpiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.epislect_rc_item_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            ((EpiViewHolder) holder).tv_epi.setText(position+1 + "");
            // Compares against the 1-based target: with currentTargetEpi 3, position 2 (label "3")
            // is highlighted. Both branches set color and background, because a recycled holder
            // keeps whatever its previous bind set.
            if(position == currentTargetEpi-1){
                ((EpiViewHolder) holder).tv_epi.setTextColor(getResources().getColorStateList(R.color.epi_text_target_color));
                ((EpiViewHolder) holder).tv_epi.setBackground(getResources().getDrawable(R.drawable.epi_target_item_selector));
            } else {
                ((EpiViewHolder) holder).tv_epi.setBackground(getResources().getDrawable(R.drawable.epi_item_selector));
                ((EpiViewHolder) holder).tv_epi.setTextColor(getResources().getColorStateList(R.color.epi_text_color));
            }

            ((EpiViewHolder) holder).tv_epi.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The listener hears about the tap before the local highlight moves. It is
                    // dereferenced here, so it must have been given through start.
                    epiListener.onEpiSelected(position + 1);
                    currentTargetEpi = position +1;
                    // A full refresh rebinds the previously highlighted cell with normal styling.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Cells run from 1 to epiNum; a negative count is not guarded.
            return epiNum;
        }

        public class EpiViewHolder extends RecyclerView.ViewHolder
        {
            public TextView tv_epi;

            public EpiViewHolder(View itemView)
            {
                super(itemView);

                tv_epi = (TextView) itemView.findViewById(R.id.tv_epi);
            }
        }
    }

    class EpiSpaceDecoration extends RecyclerView.ItemDecoration
    {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // Adds only a 19.2dp bottom gap per cell, with no side spacing.
            outRect.bottom = (int) DensityUtils.dp2px(getContext(), 19.2f);
        }
    }
}
