/*
 * Fragment showing a horizontal row of numbered episode buttons, 1 to epiNum, with the current
 * target drawn in a separate color. The adapter reads the fragment's epiNum and currentTargetEpi
 * fields directly, so each setter changes a field and then calls notifyDataSetChanged to redraw.
 * start supplies the film, count, title, target and selection listener, and must follow
 * onCreateView because mAdapter is created there. A tap passes the 1-based episode to the listener
 * and moves the highlight.
 */
package com.tencent.txentertainment.contentdetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.app.BaseFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.utils.DensityUtils;

public class ContentOutSideMoreEpiFragment extends BaseFragment implements
        ExposedEpiView.MoreEpiHolder {

    RecyclerView mRecyclerView;
    EpiAdapter mAdapter;

    String filmId;
    String title;
    int currentTargetEpi;
    /**
     * Starts at 0, so the row is empty until start or setEpiNum supplies a count.
     */
    int epiNum = 0;

    EpiSelectListener epiListener;

    @Override
    protected String getPageName() {
        return "MoreEpiFragment";
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outside_epis, container,false);
        initView(view);
        return view;
    }

    private void initView(View root){
        mRecyclerView = (RecyclerView) root.findViewById(R.id.rc);
        mAdapter = new EpiAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new MarginItemDecoration((int) DensityUtils.dpToPxDefault(13.4f)));
    }


    public void setEpiNum(int num) {
        this.epiNum = num;
        mAdapter.notifyDataSetChanged();
    }

    public void start(String filmId, int epiNum, String title, int targetEpi, EpiSelectListener l) {
        this.filmId = filmId;
        this.epiNum = epiNum;
        this.title = title;
        // Episodes are 1-based; a target of 0 or above epiNum highlights no button.
        this.currentTargetEpi = targetEpi;
        this.epiListener = l;
        mAdapter.notifyDataSetChanged();
        // Reporting runs on every start call, with the film id and title just stored.
        ReportHelper.reportCheckPlayAll(filmId,title);
    }

    public void updateCurrentTarget(int target) {
        this.currentTargetEpi = target;
        mAdapter.notifyDataSetChanged();
    }

    public interface EpiSelectListener {
        void onEpiSelected(int epi);
    }

    class EpiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EpiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.epislect_rc_item_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((EpiViewHolder) holder).tv_epi.setText("" + (position + 1));
            // position is 0-based while episodes are 1-based, e.g. target 3 colors position 2,
            // labelled "3".
            if (position == currentTargetEpi -1){
                ((EpiViewHolder) holder).tv_epi.setTextColor(getResources().getColorStateList(R.color.epi_text_target_color));
            } else {
                ((EpiViewHolder) holder).tv_epi.setTextColor(getResources().getColorStateList(R.color.epi_text_color));
            }
            ((EpiViewHolder) holder).tv_epi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on start having set epiListener before any tap.
                    epiListener.onEpiSelected(position+1);
                    currentTargetEpi = position + 1;

                    // A full refresh clears the old highlight and draws the new one, since only
                    // the field changed.
                    notifyDataSetChanged();
                }
            });
            //position从0开始
        }

        @Override
        public int getItemCount() {
            // One button per episode, so the count is epiNum itself.
            return epiNum;
        }

        public class EpiViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_epi;

            public EpiViewHolder(View itemView) {
                super(itemView);
                tv_epi = (TextView) itemView.findViewById(R.id.tv_epi);
            }
        }

    }

}
