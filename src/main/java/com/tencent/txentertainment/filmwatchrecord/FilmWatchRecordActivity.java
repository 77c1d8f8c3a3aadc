/*
 * Shows the watch records in a vertical RecyclerView, with a status view that takes over when
 * there is nothing to show. onCreate wires up the action bar, the adapter and
 * FilmWatchRecordModel, then registers a callback on the model. A non-empty list is handed to the
 * adapter and a refresh is posted through a Handler; an empty, null or failed result shows the
 * empty-state text instead. Page exposure is reported once per onCreate.
 */
package com.tencent.txentertainment.filmwatchrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.model.DataModel;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.watchhistory.WatchHistoryItem;
import com.tencent.txentertainment.uicomponent.CustomActionBar;
import com.tencent.view.StatusView;

import java.util.ArrayList;
import java.util.Properties;

public class FilmWatchRecordActivity extends BaseActivity implements StatusView.RetryListener {
    private CustomActionBar mActionBar;
    private RecyclerView mRecyclerView;
    private FilmWatchRecordAdapter mFilmWatchRecordAdapter;
    private FilmWatchRecordModel mFilmWatchRecordModel;
    private StatusView mStatusView;
    private View mRootView;
    private Handler mHandler;

    /**
     * Starts this screen from the given activity; the intent carries no extras, so the screen
     * takes no input.
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, FilmWatchRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_watch_record);

        mActionBar = (CustomActionBar) findViewById(R.id.actionbar_film_watch_record);
        mActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        mActionBar.setTitle("\u89c2\u770b\u8bb0\u5f55");
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_film_watch_record);

        mFilmWatchRecordAdapter = new FilmWatchRecordAdapter();
        mRecyclerView.setAdapter(mFilmWatchRecordAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mFilmWatchRecordModel = new FilmWatchRecordModel();
        // Created in onCreate, so the Handler is bound to the main thread's looper and the posted
        // refresh runs there.
        mHandler = new Handler();
        mFilmWatchRecordModel.registerCallback(new DataModel.Callback() {
            @Override
            public void onSuccess(Object o) {
                ArrayList<WatchHistoryItem> list = (ArrayList<WatchHistoryItem>) o;
                // Null and empty lists are treated alike, and both fall through to the empty view.
                if (list != null && !list.isEmpty()) {
                    mStatusView.setVisibility(View.GONE);
                    // The list reference is swapped in before notifyDataSetChanged is posted,
                    // because the adapter does not notify on setRecords itself.
                    mFilmWatchRecordAdapter.setRecords(list);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mFilmWatchRecordAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    showEmptyView();
                }
            }

            @Override
            public void onFailure(Object o) {
                showEmptyView();
            }
        });
        mStatusView = (StatusView) findViewById(R.id.ll_status);
        mRootView = findViewById(R.id.film_watch_root_view);
        // The activity passes itself as the retry listener, which is why it implements
        // StatusView.RetryListener.
        mStatusView.bind(mRootView, this);

        Properties properties = new Properties();
        // Page id 25 is the same id that the row click report uses.
        properties.put("page_id", 25);
        StatisticsReporter.reportEvent("expose_page", properties);
    }

    private void showEmptyView() {
        mStatusView.setVisibility(View.VISIBLE);
        mStatusView.showText("\u6682\u65e0\u89c2\u770b\u8bb0\u5f55\u54e6~");
    }

    @Override
    protected String getPageName() {
        return "FilmWatchRecordActivity";
    }

    @Override
    public void onRetryBtnClick(View view) {

    }
}
