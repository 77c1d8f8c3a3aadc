/*
 * Shows the detail page of one sheet: a header with its title, summary, producer, cover and mark
 * count, above a pager holding a list fragment and an off-shelf fragment. initView reads the sheet
 * id and ranking options from the intent and builds a SheetDetailPresenter, passing this activity
 * in as its listener. The list fragment asks for pages through refreshNewData and loadMoreData,
 * and results come back through the DetailListener callbacks, which fill the header and forward
 * items to fragments[0]. Marking updates the star and count first and calls the presenter
 * afterwards; the failure callbacks undo that change. On back and on destroy the current count is
 * handed back, as the activity result and as an EventBus event.
 */
package com.tencent.txentertainment.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.PullHeadActivity;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PrefKeys;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SheetInfoResponseBean;
import com.tencent.app.AppContext;
import com.tencent.txentertainment.home.ListChangedEvent;
import com.tencent.txentertainment.uicomponent.topsnackbar.TopSnackbar;
import com.tencent.utils.CountFormatUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.MultiLineTextView;

import de.greenrobot.event.EventBus;

public class DiscoverListDetailActivity extends PullHeadActivity implements DetailListener, com.tencent.app.BaseFragment.StateListener {

    /**
     * 跳转DiscoverListDetailActivity的请求码
     */
    public static final int REQ_CODE_DISCOVER_DETAIL = 1001;
    /**
     * Keys of the result bundle built in onBackPressed; FRAGMENT_POS and SHEET_POS are also read
     * from the starting intent and echoed back unchanged.
     */
    public static final String FRAGMENT_POS = "FRAGMENT_POS";
    public static final String SHEET_POS = "SHEET_POS";
    public static final String CURR_NUM = "CURR_NUM";

    private static final String TAG = DiscoverListDetailActivity.class.getSimpleName();

    /**
     * 跳转到DiscoverListDetailActivity
     */
    public static void actionStart(Activity activity, String sheetId, Boolean isRankingList, String rankingCoverUrl) {
        // The SHEET_ID, IS_RANKING_LIST and RANKING_URL extras are read back in initView; the
        // slide animation applies to this launch only.
        Intent intent = new Intent(activity, DiscoverListDetailActivity.class);
        LogUtil.info(TAG, "actionStart|sheetId:" + sheetId);
        intent.putExtra("SHEET_ID", sheetId);
        intent.putExtra("IS_RANKING_LIST", isRankingList);
        intent.putExtra("RANKING_URL", rankingCoverUrl);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right_enter,
                R.anim.slide_in_left_exit);
    }

    /**
     * 跳转到DiscoverListDetailActivity
     */
    public static void actionStart(Context context, String sheetId) {
        Intent intent = new Intent(context, DiscoverListDetailActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; this
        // variant sends no ranking extras, so the page opens as a normal sheet.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtil.info(TAG, "actionStart|sheetId:" + sheetId);
        intent.putExtra("SHEET_ID", sheetId);
        context.startActivity(intent);
    }

    MultiLineTextView tl_title;
    MultiLineTextView tl_desc;
    TextView tv_producer_name;
    ImageView iv_produce_head;
    TextView tv_mark_num;
    IconFontTextView ic_mark;
    /**
     * Index 0 is the item list and index 1 the off-shelf page, which toFragment(1) switches to.
     */
    Fragment[] fragments = new Fragment[2];

    String sheetId = "1";
    /**
     * Decides whether a tap in clikOnMark marks or unmarks the sheet.
     */
    boolean markOn = false;
    private TextView topName;
    private SheetDetailPresenter presenter;
    private SheetInfoBean sheetInfo;
    boolean isRankingList = false;
    String rankingCoverUrl = "";

    TextView tv_title;
    TextView tv_desc;

    @Override
    protected void initView() {
        // Both fragments exist before the presenter is built, so the state listener can be set on
        // fragments[0] at the end of this method.
        fragments[0] = DiscoverListDetailFragment.newInstance();
        fragments[1] = new OffShelfFragment();
        tv_producer_name = (TextView) findViewById(R.id.tv_producer_name);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tl_title = (MultiLineTextView) findViewById(R.id.tl_title);
        tl_title.setTextSize(19);
        tl_title.setTextColorRes(R.color.white);
        tl_desc = (MultiLineTextView) findViewById(R.id.tl_desc);
        tl_desc.setTextSize(14);
        tl_desc.setTextColorRes(R.color.white);
        iv_produce_head = (ImageView) findViewById(R.id.iv_producer_head);
        tv_mark_num = (TextView) findViewById(R.id.tv_mark_num);
        ic_mark = (IconFontTextView) findViewById(R.id.ic_mark);
        topName = (TextView) findViewById(R.id.top_name);

        sheetId = getIntent().getStringExtra("SHEET_ID");
        // A missing or empty id falls back to the same default "1" as the field.
        if (TextUtils.isEmpty(sheetId)) {
            sheetId = "1";
        }
        isRankingList = getIntent().getBooleanExtra("IS_RANKING_LIST", false);
        // Ranking lists hide the title, summary and producer row, and take their cover from the
        // intent instead of from the sheet.
        if (isRankingList) {
            tl_title.setVisibility(View.GONE);
            tl_desc.setVisibility(View.GONE);
            findViewById(R.id.ll_producer_info).setVisibility(View.GONE);
            rankingCoverUrl = getIntent().getStringExtra("RANKING_URL");
        }
        presenter = new SheetDetailPresenter(this, this, sheetId);
        ((DiscoverListDetailFragment) fragments[0]).setStateListener(this);
    }

    @Override
    public void onFragmentPrepared() {
    }

    @Override
    public View getHeadView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_discover_list_detail_head, null);
    }

    @Override
    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    public int getHeaderHeight() {
        // Header height is 162 + 50 = 212 dp, converted to pixels.
        float height = DensityUtils.dp2px(AppContext.getContext(), 162 + 50);
        return (int) height;
    }

    @Override
    public void refreshNewData() {
        presenter.loadFirstPage();
    }

    @Override
    public void loadMoreData(int offset, int pageSize) {
        presenter.loadPage(offset, pageSize);
    }

    /**
     * Mark count as currently shown: set from op_count, moved by one in mark and unmark, and
     * returned in onBackPressed and onDestroy.
     */
    private int curNum;

    @Override
    public void showBasicData(SheetInfoResponseBean sheetInfoResponse) {

        // With a null sheet every header update is skipped, including hiding the loading view, but
        // the list still receives the total and vec_info.
        sheetInfo = sheetInfoResponse.sheet;
        if (sheetInfo != null) {
            // An lstate of 5 is treated as off the shelf here and in clikOnMark, so the pager
            // switches to the off-shelf fragment.
            if (sheetInfo.lstate == 5) {
                toFragment(1);
            }
            tl_title.setText(sheetInfo.sheet_title, 30, 28, 56);
            tl_desc.setText(sheetInfo.summary, 44, 36, 76);
            tv_producer_name.setText(sheetInfo.user_name);
            ImageLoader.display(AppContext.getContext(),
                    PhotosUrlUtils.getSizedUrl(sheetInfo.headimg_url, PhotosUrlUtils.Size.BIG),
                    iv_produce_head, R.drawable.bg_default_circle);
            if (isRankingList) {
                loadHeadImage(AppContext.getContext(),PhotosUrlUtils.getSizedUrl(rankingCoverUrl, PhotosUrlUtils.Size.LARGE));
            } else {
                loadHeadImage(AppContext.getContext(),PhotosUrlUtils.getSizedUrl(sheetInfo.cover_url, PhotosUrlUtils.Size.LARGE));
            }
            curNum = sheetInfo.op_count;
            tv_mark_num.setText(CountFormatUtils.formatCount(curNum));
            hideLoadingView();
            topName.setText(sheetInfo.sheet_title);
            if (TextUtils.isEmpty(sheetInfo.sheet_title)) {
                findViewById(R.id.ll_producer_info).setVisibility(View.GONE);
            }
        }
        // lightOnMark is used instead of mark, so the star turns on while the count from op_count
        // stays as received.
        if (sheetInfoResponse.wanted == 1) {
            lightOnMark();
        }
        ((DiscoverListDetailFragment) fragments[0]).setTotalCnt(sheetInfoResponse.total);
        ((DiscoverListDetailFragment) fragments[0]).showListView(sheetInfoResponse.vec_info);
    }

    @Override
    protected void onCoverLoadSucc(String color) {
        // The color string must be in a form Color.parseColor accepts, such as "#RRGGBB".
        findViewById(R.id.ll_producer_info).setBackgroundColor(Color.parseColor(color));
    }

    private void hideLoadingView() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }

    @Override
    public void showBasicDataFail() {
        hideLoadingView();
        ((DiscoverListDetailFragment) fragments[0]).showExceptionView();
    }

    @Override
    public void showBasicDataEmpty() {
        hideLoadingView();
        ((DiscoverListDetailFragment) fragments[0]).showEmptyView();
    }

    @Override
    public void showMoreItem(SheetInfoResponseBean sheetInfoResponse) {
        ((DiscoverListDetailFragment) fragments[0]).showListView(sheetInfoResponse.vec_info);
    }

    @Override
    public void showChaseSuc() {
        // Chase success posts op_type 1 and cancel success op_type 1001, both with item_type 100
        // and the sheet id in filmId.
        postDataChangedEvent(1, sheetId);
    }

    @Override
    public void showCancelChaseSuc() {
        postDataChangedEvent(1001, sheetId);
    }

    private void postDataChangedEvent(int op_type, String filmId) {
        ListChangedEvent event = new ListChangedEvent();
        event.op_type = op_type;
        event.filmId = filmId;
        event.item_type = 100;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDoChaseFail() {
        // Failure undoes the change clikOnMark already made: a failed chase unmarks, a failed
        // cancel marks again.
        TopSnackbar.show(findViewById(R.id.root), "追操作失败，将为您回复之前的状态");
        unMark();
    }

    @Override
    public void onDoCancelChaseFail() {
        TopSnackbar.show(findViewById(R.id.root), "取消追操作失败，将为您回复之前的状态");
        mark();
    }

    @Override
    public boolean canRefresh() {
        // Pull-to-refresh is off; the list fragment's canRefresh requires this to be true as well.
        return false;
    }

    public void clikOnMark(View view) {
        // sheetInfo stays null until showBasicData receives a sheet, so taps before then only show
        // a network message.
        if (sheetInfo == null) {
            TopSnackbar.show(findViewById(R.id.root), "网络有误，稍后重试");
        } else {
            // The star and count change before the request is sent. An off-shelf sheet can still
            // be unmarked but not marked again.
            if (markOn) {
                unMark();
                presenter.cancelChaseSheet();
            } else {
                PrefKeys.markClicked();
                if (sheetInfo.lstate == 5) {
                    TopSnackbar.show(findViewById(R.id.root), "对不起该内容已下架", R.drawable.ic_info_30dp);
                } else {
                    mark();
                    presenter.chaseSheet();
                    TopSnackbar.show(findViewById(R.id.root), "收藏成功！", R.drawable.ic_good_night);
                }
            }
        }
    }

    private void mark() {
        lightOnMark();
        // The count is re-read from the displayed text and raised by one, e.g. "12" becomes 13.
        curNum = Integer.parseInt(tv_mark_num.getText().toString()) + 1;
        tv_mark_num.setText(CountFormatUtils.formatCount(curNum));
    }

    private void lightOnMark() {
        markOn = true;
        ic_mark.setText(R.string.ic_star_default);
    }

    private void unMark() {
        extinguishMark();
        curNum = Integer.parseInt(tv_mark_num.getText().toString()) - 1;
        tv_mark_num.setText(CountFormatUtils.formatCount(curNum));
    }

    private void extinguishMark() {
        markOn = false;
        ic_mark.setText(R.string.ic_star_empty);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result is RESULT_OK with isCollection "1"; a position missing from the intent is
        // sent back as 0.
        bundle.putString("isCollection", "1");
        bundle.putInt(FRAGMENT_POS, getIntent().getIntExtra(FRAGMENT_POS, 0));
        bundle.putInt(SHEET_POS, getIntent().getIntExtra(SHEET_POS, 0));
        bundle.putInt(CURR_NUM, curNum);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void back(View view) {
        onBackPressed();
    }

    @Override
    protected void onCoveringHead(int fraction) {
        // Alpha ramps from 0 at 65 dp to 1 at 107 dp and is clamped. At density 2, 65 dp is 130 px
        // and 42 dp is 84 px, so fraction 172 gives (172 - 130) / 84 = 0.5 and alphaInt 127: the
        // top name becomes half opaque while title and summary get 255 - 127 = 128.
        float alpha = (fraction - DensityUtils.dp2px(this, 65)) / DensityUtils.dp2px(this, 42);
        if (alpha > 1) {
            alpha = 1;
        }
        if (alpha < 0) {
            alpha = 0;
        }
        int alphaInt = (int) (alpha * 255);
        topName.setTextColor(Color.argb(alphaInt, 255, 255, 255));
        tl_title.setAlpha(255 - alphaInt);
        tl_desc.setAlpha(255 - alphaInt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.info(TAG, "---onDestroy---");
        // The event carries curNum and the SHEET_POS from the intent, so the count is also
        // reported when the page closes without onBackPressed.
        DetailClosedEvent event = new DetailClosedEvent();
        event.curNum = curNum;
        event.pos = getIntent().getIntExtra(SHEET_POS, 0);

        EventBus.getDefault().post(event);
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    protected String getPageName() {
        return "UV_DiscoverListDetailActivity";
    }
}
