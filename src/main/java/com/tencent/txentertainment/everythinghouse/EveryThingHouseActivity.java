/*
 * Builds one scrolling page from three kinds of rows that arrive from EveryThingHouseModel through
 * a single callback object. The rows are an optional "my questions" row (type 251) kept at index
 * 0, one hot-questions row (type 252) placed just after it, and a paged tail of help entries (type
 * 253), one row per HelpBean. onInitView zeroes the total count and starts all three loads
 * together, so each callback must cope with the others having arrived already or not at all. Every
 * row added or removed also moves the base list's total count and offset, and only the help list
 * pages, through loadMore. Event-bus posts about a deleted question or a finished publish reload
 * just the my-questions row.
 */
package com.tencent.txentertainment.everythinghouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListActivity;
import com.tencent.log.Logger;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.AppActionStats;
import com.tencent.txentertainment.bean.EveryThingHouseBean;
import com.tencent.txentertainment.bean.HelpBean;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.publish.PublishActivity;
import com.tencent.txentertainment.resolver.response.QuestionDeleteResponse;
import com.tencent.utils.ActivityLauncher;
import com.tencent.utils.DimenUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.BaseListAdapter;
import com.tencent.view.DividerItemDecoration;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class EveryThingHouseActivity extends PtrListActivity<EveryThingHouseBean> {
    View actionbar_back;
    /**
     * Holds every help entry received so far; its size is the start index sent with the next page
     * request, and an empty list means the first page has not yet arrived.
     */
    List<HelpBean> helpBeanList = new ArrayList<>();
    /**
     * Stays null until the first successful my-questions load; after that it is the last list
     * received, and a non-empty value means row 0 holds the type 251 item.
     */
    List<QuestionBean> myQuestionList;
    List<SheetInfoBean> hotQuestionBeanList;

    /**
     * A single 1dp light-gray divider shared with createItemDecoration, so the callbacks can move
     * its first divider index to 1 once a header row sits at the top.
     */
    DividerItemDecoration divider = new DividerItemDecoration(ApplicationContextHolder.getContext(), 0, DimenUtils.dpToPx(ApplicationContextHolder.getContext(), 1f), Color.parseColor("#F8F8F8"));

    EveryThingHouseModel.HouseDataCallback myListener = new EveryThingHouseModel.HouseDataCallback() {
        @Override
        public void onMyQuestionsLoaded(boolean success, List<QuestionBean> list, int count) {
            if (success) {
                // A null result counts as empty, so it takes the remove-or-skip branches below.
                if (list == null) {
                    list = new ArrayList<>();
                }

                EveryThingHouseBean bean = new EveryThingHouseBean();
                bean.data = list;
                // onHotQuestionsLoaded looks for this type at index 0 to decide where its own row
                // goes.
                bean.type = 251;

                // Once a non-empty list is shown, an empty result removes row 0 and a non-empty one
                // replaces it in place. Counters move only when the row count changes.
                if (myQuestionList != null && myQuestionList.size() > 0) {
                    if (list.size() == 0) {
                        mListViewAdapter.removeItem(0);
                        // One row fewer, so both the total count and the offset drop by one.
                        setTotalCnt(getTotalCnt() - 1);
                        setOffset(getOffset() - 1);
                    } else {
                        mListViewAdapter.replaceItem(bean, 0);
                    }
                } else {
                    // While no row is shown, an empty list adds no row but is still stored in
                    // myQuestionList below.
                    if (list.size() > 0) {
                        divider.setFirstDividerIndex(1);
                        mListViewAdapter.insertItem(bean, 0);
                        // A new header row counts toward both the total and the offset, just like
                        // a help entry.
                        setTotalCnt(getTotalCnt() + 1);
                        setOffset(getOffset() + 1);
                    }
                }
                myQuestionList = list;
            }
        }

        @Override
        public void onHotQuestionsLoaded(boolean success, List<SheetInfoBean> list) {
            if (success) {
                divider.setFirstDividerIndex(1);

                hotQuestionBeanList = list;

                EveryThingHouseBean bean = new EveryThingHouseBean();
                bean.data = list;
                bean.type = 252;

                // The hot questions go below the "my questions" item when it is shown
                if (mListViewAdapter.getItem(0) != null && mListViewAdapter.getItem(0).type == 251) {
                    mListViewAdapter.insertItem(bean, 1);
                } else {
                    mListViewAdapter.insertItem(bean, 0);
                }

                // The hot row is added on every successful call, and each success grows both
                // counters by one.
                setTotalCnt(getTotalCnt() + 1);
                setOffset(getOffset() + 1);
            }
        }

        @Override
        public void onHelpListLoaded(boolean success, List<HelpBean> list, int count) {
            if (success) {
                // Wrapping the entries runs on a background thread; the adapter and counters are
                // touched only after posting back to the UI thread.
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        List<EveryThingHouseBean> newData = new ArrayList<EveryThingHouseBean>();
                        for (HelpBean helpBean : list) {
                            EveryThingHouseBean everyThingHouseBean = new EveryThingHouseBean();
                            everyThingHouseBean.data = helpBean;
                            everyThingHouseBean.type = 253;
                            newData.add(everyThingHouseBean);
                        }

                        EveryThingHouseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only on the first page is the server's count added to the total
                                // and the first row flagged as the section head; later pages add
                                // rows without changing the total. For example, a first page of 10
                                // items with count 30 raises the total by 30 and the offset by 10,
                                // and the next loadMore asks from index 10.
                                if (helpBeanList.size() == 0) {
                                    setTotalCnt(getTotalCnt() + count);
                                    if (!newData.isEmpty()) {
                                        ((HelpBean) newData.get(0).data).head = true;
                                    }
                                }
                                helpBeanList.addAll(list);
                                mListViewAdapter.appendItems(newData);
                                setOffset(getOffset() + list.size());
                                // Passes false once a page is shown; the failure branch below
                                // passes true instead.
                                onLoadCompleted(false);
                            }
                        });
                    }
                });
            } else {
                onLoadCompleted(true);
            }
        }
    };

    private EveryThingHouseModel model;

    public EveryThingHouseActivity() {
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, EveryThingHouseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRetryBtnClick(View view) {
        // Retry asks again for the next help page, starting from the current help count.
        loadMore();
    }

    @Override
    protected int setContentViewRes() {
        return R.layout.activity_everything_house;
    }

    @Override
    protected void onInitView() {
        actionbar_back = findViewById(R.id.actionbar_back);
        actionbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });

        setIPtrRvScrollListener(new ScrollListener() {
            @Override
            public void onScrollStateChange(RecyclerView recyclerView, int newState) {
                Logger.error("BUGFIX", "RECYCLE VIEW STATE:" + newState);
                // Any state other than idle, that is the moment a drag or fling starts, stops the
                // players inside help rows.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    Logger.error("BUGFIX", "RECYCLE VIEW STATE:idle");
                    HelpView.stopPlayerOnScroll(recyclerView);
                }
            }
        });
        // Counters start at zero before the three loads are fired, because each callback adds onto
        // the current total.
        setTotalCnt(0);

        model = new EveryThingHouseModel();
        // Uses the same arguments as the reloads triggered by the event handlers at the end of the
        // class.
        model.loadMyQuestions(myListener, 0, 2);
        model.loadHotQuestions(myListener);
        model.loadHelpList(0, myListener);

        AppActionStats.reportHouseVisit();
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        // Pages by the number of help entries received, not by the base offset, which also counts
        // the header rows.
        model.loadHelpList(helpBeanList.size(), myListener);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        List<RecyclerView.ItemDecoration> list = new ArrayList<>();
        list.add(divider);
        return list;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    protected BaseListAdapter createListViewAdapter(Context context, ArrayList datalist) {
        // The passed data list is not used; the adapter is built from the context alone.
        return new HouseListAdapter(context);
    }

    @Override
    protected String getPageName() {
        return "EveryThingHouseActivity";
    }

    @Override
    protected boolean canRefresh() {
        return false;
    }

    /**
     * Takes a View so it can serve as a click handler; it opens the publish screen and records the
     * click.
     */
    public void ask(View v) {
        ActivityLauncher.startActivity(this, PublishActivity.class);
        AppActionStats.reportAskClick();
    }

    @Subscribe
    public void onRefresh(QuestionDeleteResponse questionDeleteResponse) {
        if (questionDeleteResponse != null) {
            model.loadMyQuestions(myListener, 0, 2);
        }
    }

    @Subscribe
    public void onAsk(String askOk) {
        // Only the "publish_ok" string triggers a reload; other String posts are ignored.
        if (askOk.equals("publish_ok")) {
            model.loadMyQuestions(myListener, 0, 2);
        }
    }
}
