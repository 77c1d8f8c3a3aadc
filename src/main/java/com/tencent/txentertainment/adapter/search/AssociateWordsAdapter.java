/*
 * Binds SearchWordsBean entries to RecyclerView rows that show each bean's highlighted text. The
 * divider under the last row is hidden, and clicks go to a listener along with a position value
 * stored by setListener. setWords copies the new words into the adapter's own list, so later edits
 * to the caller's list have no effect until setWords runs again.
 */
package com.tencent.txentertainment.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.search.SearchWordsBean;

import java.util.ArrayList;

/**
 * Shows the associated words for the current search input.
 */
public class AssociateWordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = AssociateWordsAdapter.class.getSimpleName();

    public static final int VIEW_TYPE_HISTORY_WORDS = 1;
    public static final int VIEW_TYPE_ASSCOATE_WORDS = 2;

    private LayoutInflater inflater;
    /**
     * Created empty and only changed in place by setWords, so the adapter keeps one list instance
     * for its whole life.
     */
    private ArrayList<SearchWordsBean> words = new ArrayList<>();

    /**
     * Not a row index: this is the value passed to setListener, and it is sent back unchanged on
     * every click, whichever row was tapped.
     */
    private int selectedPosition;
    private OnWordClickListener listener;

    public AssociateWordsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout; viewType is not consulted.
        View v = inflater.inflate(R.layout.rv_search_assco_item, parent, false);
        return new AssociateViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssociateViewHolder viewHolder = (AssociateViewHolder) holder;

        // setup view
        if (words == null) {
            return;
        }
        final SearchWordsBean word = words.get(position);


        // 显示分割线处理
        if (position == words.size() - 1) {
            // The divider is set in both branches because holders are recycled. GONE also removes
            // the space the divider took up.
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }


        // Whatever getHighlightWords returns is displayed as is; the click handler passes its
        // toString form.
        viewHolder.textView.setText(words.get(position).getHighlightWords());

        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.verbose(TAG, "click itemId:{" + word.getId() + "} words:{" +
                        word.getSearchWords() + "}");
                // The listener is called without a null check, so setListener has to run before
                // any row can be clicked.
                listener.onWordClick(v, word.getHighlightWords().toString(), selectedPosition);
            }
        });

    }

    /**
     * The list is replaced in place. A null newWords makes addAll throw a NullPointerException
     * after the list has already been cleared.
     */
    public void setWords(ArrayList<SearchWordsBean> newWords) {
        if (words != null) {
            words.clear();
            words.addAll(newWords);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Returns words.size() when the list has items and 0 when it is null or empty. An empty
        // list's size is already 0, so both routes give the same count.
        return 0 == (words == null || words.isEmpty() ? 0 : words.size()) ? 0 : (words.size());

    }

    public void setListener(OnWordClickListener listener, int position) {
        this.listener = listener;
        selectedPosition = position;
    }

    public interface OnWordClickListener {
        void onWordClick(View v, String word, int selectedPosition);
    }

    public class AssociateViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private View divider;

        public AssociateViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_search_item_choose);
            divider = itemView.findViewById(R.id.div_search_more_item);
        }
    }
}
