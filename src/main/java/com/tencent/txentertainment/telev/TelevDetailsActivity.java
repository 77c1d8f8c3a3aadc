/*
 * Shows the detail page for one film or series item, with a pull-down header, two fragment pages
 * and a bottom bar holding praise and want-to-watch buttons. initView reads the intent extras and
 * wires the views. Once the content fragment reports it is ready, a presenter is created and loads
 * data, then calls back into the view methods to fill the header and the fragment. Button taps
 * change the button's look at once and call the presenter, and the failure callbacks roll that
 * look back. Successes post an OpEventBean on the default EventBus and update FavoriteManager, and
 * a login change reloads the data.
 */
package com.tencent.txentertainment.telev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.app.PullHeadActivity;
import com.tencent.log.Logger;
import com.tencent.login.AuthType;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.LoginManager;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.txentertainment.apputils.favorite.FavoriteManager;
import com.tencent.txentertainment.apputils.MovieInfoUtils;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.MoviesBaseBean;
import com.tencent.txentertainment.bean.OpUsersResponseBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.event.LoginChangeEvent;
import com.tencent.txentertainment.event.OpEventBean;
import com.tencent.txentertainment.core.AppContextHolder;
import com.tencent.txentertainment.discover.OffShelfFragment;
import com.tencent.txentertainment.moviespage.PopupActivity;
import com.tencent.txentertainment.moviespage.TelevDetailsView;
import com.tencent.txentertainment.moviespage.DetailGuidePopup;
import com.tencent.utils.DateFormatUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.PrefUtils;
import com.tencent.utils.TextFormatUtils;
import com.tencent.view.Toast2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TelevDetailsView so the presenter can drive the screen, and OnClickListener for the
 * two bottom-bar buttons.
 */
public class TelevDetailsActivity extends PullHeadActivity implements View.OnClickListener, TelevDetailsView {

    final String TAG = TelevDetailsActivity.class.getSimpleName();
    /**
     * Index 0 of fragments. It receives all section data and, through setStateListener, is also
     * what triggers onFragmentPrepared.
     */
    TelevContentFragment contentFragment;

    /**
     * Created only in onFragmentPrepared, so it is null until the content fragment is ready;
     * onClick checks for that before using it.
     */
    TelevDetailsPresenter presenter;

    TextView dateText;
    TextView movieTypeText;
    TextView movieNameText;
    private TextView topMovieName;

    /**
     * Pages handed to the base class by getFragments: 0 is the content fragment and 1 an
     * OffShelfFragment, which showSimpleData switches to when lstate is 4.
     */
    Fragment[] fragments = new Fragment[2];

    View markLinearLayout;

    String filmId;
    String filmName;
    int itemType;
    private LinearLayout pariseBtn;
    private LinearLayout wantWatchBtn;
    /**
     * praiseOn and wantOn mirror what the buttons currently show and pick between doing and
     * cancelling in onClick; only the lightOn and extinguish methods change them.
     */
    boolean praiseOn = false;
    boolean wantOn = false;

    /**
     * Starts this screen; the extra keys here must match the ones getIntentData reads.
     */
    public static void actionStart(Context context, String filmId,
                                   String filmTitle, int itemType, Bundle bundle) {

        Intent intent = new Intent(context, TelevDetailsActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(
                intent.putExtra("FILM_ID", filmId)
                        .putExtra("FILM_TITLE", filmTitle)
                        .putExtra("ITEM_TYPE", itemType)
                        .putExtra("smooth", bundle)

        );
    }

    @Override
    protected void initView() {
        // Must run first: newInstance needs filmId and itemType, and setFilmName below needs
        // filmName.
        getIntentData();
        topMovieName = (TextView) findViewById(R.id.s_topname);
        contentFragment = TelevContentFragment.newInstance(filmId, itemType);
        fragments[0] = contentFragment;
        fragments[1] = new OffShelfFragment();
        pariseBtn = (LinearLayout) findViewById(R.id.btn_good);
        wantWatchBtn = (LinearLayout) findViewById(R.id.btn_want_watch);
        pariseBtn.setOnClickListener(this);
        wantWatchBtn.setOnClickListener(this);
        dateText = (TextView) findViewById(R.id.tv_movie_time);
        movieTypeText = (TextView) findViewById(R.id.tv_movie_type);
        markLinearLayout = findViewById(R.id.view_score);
        movieNameText = (TextView) findViewById(R.id.tv_movie_name);
        // Shows the title from the intent right away; showSimpleData may replace it once
        // movieTitle arrives.
        setFilmName(filmName);
        // The fragment calls back onFragmentPrepared through this listener, which is where loading
        // starts.
        contentFragment.setStateListener(this);
        setBottomBarVisibility(View.VISIBLE);
    }

    private void setFilmName(String filmName) {
        movieNameText.setText(filmName);
        topMovieName.setText(filmName);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        filmId = intent.getStringExtra("FILM_ID");
        filmName = intent.getStringExtra("FILM_TITLE");
        itemType = intent.getIntExtra("ITEM_TYPE", 0);
        // Replaces a missing title with an empty string so the TextViews are never given null.
        if (filmName == null) {
            filmName = "";
        }

    }

    @Override
    public void onFragmentPrepared() {
        // Data loads only after the content fragment is prepared, so the show methods can safely
        // push data into it.
        presenter = new TelevDetailsPresenter(this, this, filmId, itemType);
        presenter.loadData();
    }

    @Override
    public View getHeadView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_film_moive, null);
    }

    @Override
    protected View getBottomView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_control_tv, null);
    }

    @Override
    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    public int getHeaderHeight() {
        return (int) DensityUtils.dp2px(this, AppConstants.NOMAL_PULL_HEAD_HEIGHT_DP);
    }

    @Override
    protected String getPageName() {
        return "expos_tiaomu";
    }

    @Override
    public void showSimpleData(FilmInfoBean filmInfoBean) {
        // When the formatted date is empty, the date view is hidden and the raw value is logged.
        String date = DateFormatUtils.formatDate(filmInfoBean.date);
        if (!TextUtils.isEmpty(date)) {
            dateText.setText(date + "上映");
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
            Logger.d(TAG, "showSimpleData|展示上映日期|date:" + filmInfoBean.date);
        }
        // The original-title view is only ever made visible here, never hidden again.
        if (!TextUtils.isEmpty(filmInfoBean.originalTitle)) {
            findViewById(R.id.tv_movie_origin_name).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_movie_origin_name)).setText(filmInfoBean.originalTitle);
        }
        // A non-empty movieTitle from the server overrides the title passed in the intent, in both
        // header and top bar.
        if (!TextUtils.isEmpty(filmInfoBean.movieTitle)) {
            setFilmName(filmInfoBean.movieTitle);
        }
        movieTypeText.setText(MovieInfoUtils.getTypeRegionText(itemType, filmInfoBean.typeVec, filmInfoBean.regionVec));

        // Grades are stored times ten: 85 shows as "8.5". Zero or negative grades get placeholder
        // text in a smaller gray font instead.
        if (filmInfoBean.grade <= 0) {
            ((TextView) markLinearLayout.findViewById(R.id.tv_movie_score)).setText("尚未评分");
            ((TextView) markLinearLayout.findViewById(R.id.tv_movie_score)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.dimen_500_30));
            ((TextView) markLinearLayout.findViewById(R.id.tv_movie_score)).setTextColor(Color.parseColor("#A9A9A9"));
        } else {
            ((TextView) markLinearLayout.findViewById(R.id.tv_movie_score)).setText(filmInfoBean.grade / 10f + "");
        }

        if (TextUtils.isEmpty(filmInfoBean.summary)) {
            contentFragment.showIntroduceText(TextFormatUtils.format("暂时没有TA的介绍，有点神秘"));
            Logger.d(TAG, "showSimpleData|剧情为空|bean.summary");
        } else {
            contentFragment.showIntroduceText(TextFormatUtils.format(filmInfoBean.summary));
        }

        // Episode info is shown only for itemType 2 and only when both counts are positive.
        if (itemType == 2 && filmInfoBean.episodes > 0 && filmInfoBean.serialEpisodes > 0) {
            contentFragment.showEpi(filmInfoBean.serialEpisodes, filmInfoBean.episodes);
        }
        MovieInfoUtils.showScoreStars(TelevDetailsActivity.this,
                (ViewGroup) findViewById(R.id.view_score), filmInfoBean.grade / 10f);

        loadHeadImage(AppContextHolder.getContext(), PhotosUrlUtils.getSizedUrl(filmInfoBean.coverUrl, PhotosUrlUtils.Size.LARGE));
        // lstate 4 switches to the second page and hides the play button with INVISIBLE, so it
        // keeps its layout space.
        if (filmInfoBean.lstate == 4) {
            toFragment(1);
            showPlayImmediateBtn(View.INVISIBLE);
        }

    }

    @Override
    public void showMoviesBaseData(MoviesBaseBean moviesBaseBean) {
        // Hides the loading view, which also lets onCoveringHead start fading the top title.
        setLoadingStatus(View.INVISIBLE);
        showSimpleData(moviesBaseBean.filmInfo);
        // 影人
        contentFragment.showMovieStars(moviesBaseBean.vecInfoList);
        // 绑定片单数据
        contentFragment.showSheetItem(moviesBaseBean);
        // 绑定视频数据
        contentFragment.showVideo(moviesBaseBean.videoInfoBeenList);
        // Runs after the sections are filled, so the guide popup appears once the page has data.
        judgeShowPop();
    }


    private void judgeShowPop() {
        // The flag defaults to true and is set false right after showing, so the guide appears
        // once per stored preferences.
        if (PrefUtils.getBoolean(this, "FIRST_TIME_DETAIL", true)) {
            DetailGuidePopup popup = new DetailGuidePopup(this, itemType);
            int[] location = new int[2];
            wantWatchBtn.getLocationOnScreen(location);
            int popHeight = (int) DensityUtils.dp2px(AppContextHolder.getContext(), 60f);
            int rightOffset = (int) DensityUtils.dp2px(AppContextHolder.getContext(), 32f);
            // Places the popup relative to the want-to-watch button: x is its left edge plus 32dp,
            // y its top minus 60dp, so it sits above and to the right.
            popup.showAtLocation(wantWatchBtn, Gravity.NO_GRAVITY, location[0] + rightOffset,
                    location[1] - popHeight);
            PrefUtils.putBoolean(this, "FIRST_TIME_DETAIL", false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showFriendsItem(OpUsersResponseBean opUsersResponseBean) {
        contentFragment.showOpusers(opUsersResponseBean);
    }

    @Override
    public void showRelativeSheet(ArrayList<SheetInfoBean> sheetInfoBeanArrayList) {
        contentFragment.showRelativeSheetItem(sheetInfoBeanArrayList);
    }


    /**
     * Converts an operation code into the event's op_type for other screens.
     */
    private void postDataChangedEvent(int type, String filmId) {
        OpEventBean opEventBean = new OpEventBean();
        // Want-watch (1) and its cancel (1001) both map to op_type 1; praise (2), cancel-praise
        // (1002) and any other code map to 2.
        if (type == 1 || type == 1001) {
            opEventBean.op_type = 1;
        } else
            opEventBean.op_type = 2;

        opEventBean.filmId = filmId;
        opEventBean.item_type = itemType;
        EventBus.getDefault().post(opEventBean);
    }

    /**
     * 想看这部电影
     */
    public void wantToWatch() {
        // Reported before the lstate check, so blocked taps are counted too.
        Analytics.reportOperation(itemType, 1, filmId, filmName);
        // When lstate is 4, the same value that shows the second page, no request is sent.
        if (presenter.bean.filmInfo.lstate == 4) {
            Toast2.makeText(AppContextHolder.getContext(), "内容已下架，无法操作", 0).show();
            return;
        }
        // A false return means the request was not sent. On true the button lights up at once, and
        // doWantWatchFail undoes it if the request later fails.
        if (!presenter.wantWatch()) {
            Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.network_exception), 0).show();
        } else {
            // The toast appears only once FIRST_CHASE is false; doWantWatchSucc clears it on the
            // first success and opens PopupActivity in place of the toast.
            if (!PrefUtils.getBoolean(AppContextHolder.getContext(), "FIRST_CHASE", true)) {
                Toast2.makeText(AppContextHolder.getContext(), "追剧成功", 0).show();
            }
            lightOnWantWath();
            contentFragment.doSelfOP(1);
        }
    }


    @Override
    public void doWantWatchSucc() {
        // Posts the change before the first-time popup, so listeners are notified even when the
        // popup opens.
        postDataChangedEvent(1, filmId);
        if (PrefUtils.getBoolean(AppContextHolder.getContext(), "FIRST_CHASE", true)) {
            PrefUtils.putBoolean(AppContextHolder.getContext(), "FIRST_CHASE", false);
            PopupActivity.start(this, itemType);
        }
        FavoriteManager.getInstance().addWantWatch(filmId);
    }


    @Override
    public void doWantWatchFail() {
        Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.network_exception), 0).show();
        // Rolls back the optimistic highlight set in wantToWatch.
        extinguishWantWath();
    }

    /**
     * 取消想看这部电影
     */
    public void cancelWant() {
        Analytics.reportOperation(itemType, 1001, filmId, filmName);
        // Unlike wantToWatch, there is no lstate check, so cancelling is still allowed.
        if (!presenter.cancelWant()) {
            Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.network_exception), 0).show();
        } else {
            extinguishWantWath();
            contentFragment.doCancelOP(1);
        }
    }

    @Override
    public void doCancelWantSucc() {
        postDataChangedEvent(1001, filmId);
    }


    @Override
    public void doCancelWantFail() {
        Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.network_exception), 0).show();
        // Re-lights the button that cancelWant had already turned off.
        lightOnWantWath();
    }


    public void praiseMovies() {
        Analytics.reportOperation(itemType, 2, filmId, filmName);
        if (presenter.bean.filmInfo.lstate == 4) {
            Toast2.makeText(AppContextHolder.getContext(), "内容已下架，无法操作", 0).show();
            return;
        }
        // Same optimistic pattern as wantToWatch: light now, and doPraiseFail turns it off again.
        if (!presenter.praise()) {
            Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.network_exception), 0).show();
        } else {
            lightOnPraise();
            contentFragment.doSelfOP(2);
        }
    }

    @Override
    public void doPraiseSucc() {
        postDataChangedEvent(2, filmId);
        FavoriteManager.getInstance().addPraise(filmId);
    }


    @Override
    public void doPraiseFail() {
        Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.network_exception), 0).show();
        // Rolls back the highlight set in praiseMovies.
        extinguishPriase();
    }


    public void cancelPraise() {
        Analytics.reportOperation(itemType, 1002, filmId, filmName);
        if (!presenter.cancelPraise()) {
            Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.network_exception), 0).show();
        } else {
            extinguishPriase();
            contentFragment.doCancelOP(2);
        }
    }

    @Override
    public void doCancelPraiseSucc() {
        postDataChangedEvent(1002, filmId);
    }

    @Override
    public void doCancelPraiseFail() {
        Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.network_exception), 0).show();
        // Re-lights the button that cancelPraise had already turned off.
        lightOnPraise();
    }

    public void setLoadingStatus(int status) {
        findViewById(R.id.item_base_loading).setVisibility(status);
    }


    @Override
    public void showNetWorkRefreshView() {
        setLoadingStatus(View.INVISIBLE);
        // Hides the spinner and asks the fragment for its network-refresh view (code 19); refresh
        // later switches it back with 18.
        contentFragment.switchView(19);
    }

    public void refresh() {
        setLoadingStatus(View.VISIBLE);
        contentFragment.switchView(18);
        // Shows loading before the reload so onCoveringHead stops changing the title alpha
        // meanwhile.
        presenter.reload();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_good:
                // Until base data has loaded, the praise state is unknown, so taps only show the
                // network toast.
                if (presenter == null || !presenter.baseDataSucc) {
                    Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.network_exception), 0).show();
                    return;
                }
                if (!praiseOn) {
                    // Praising requires a non-tourist login; tourists get a login request instead,
                    // and the LoginChangeEvent handler reloads data afterwards. Cancelling skips
                    // this check.
                    if (LoginManager.getAuthType() == AuthType.Tourist) {
                        LoginReceiver.requestLogin(true);
                    } else {
                        praiseMovies();
                    }
                } else {
                    cancelPraise();
                }
                break;
            case R.id.btn_want_watch:
                // Want-to-watch uses the same guard but has no tourist check.
                if (presenter == null || !presenter.baseDataSucc) {
                    Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.network_exception), 0).show();
                    return;
                }
                if (!wantOn) {
                    wantToWatch();
                } else {
                    cancelWant();
                }
                break;
        }
    }

    @Override
    public void lightOnWantWath() {
        // Also called by the presenter through TelevDetailsView, which is presumably how saved
        // state is shown after loading.
        wantOn = true;
        ((IconFontTextView) wantWatchBtn.findViewById(R.id.tv_cup_item_base_want_watch))
                .setText(R.string.tv_collectioned);
        ((IconFontTextView) wantWatchBtn.findViewById(R.id.tv_cup_item_base_want_watch))
                .setTextColor(getResources().getColor(R.color.orange));
        ((TextView) wantWatchBtn.findViewById(R.id.tv_movie_detail_control_chase)).setTextColor(getResources().getColor
                (R.color.orange));
        ((TextView) wantWatchBtn.findViewById(R.id.tv_movie_detail_control_chase)).setText(R.string.love_movie_finish);
    }


    public void extinguishWantWath() {
        wantOn = false;
        ((IconFontTextView) wantWatchBtn.findViewById(R.id.tv_cup_item_base_want_watch))
                .setText(R.string.tv_collection);
        ((IconFontTextView) wantWatchBtn.findViewById(R.id.tv_cup_item_base_want_watch))
                .setTextColor(getResources().getColor(R.color.gray));
        ((TextView) wantWatchBtn.findViewById(R.id.tv_movie_detail_control_chase)).setTextColor(getResources().getColor
                (R.color.gray));
        ((TextView) wantWatchBtn.findViewById(R.id.tv_movie_detail_control_chase)).setText(R.string
                .love_movie);
    }

    @Override
    public void lightOnPraise() {
        praiseOn = true;
        ((IconFontTextView) pariseBtn.findViewById(R.id.tv_cup_item_base_praise))
                .setText(R.string.tv_praised);
        ((IconFontTextView) pariseBtn.findViewById(R.id.tv_cup_item_base_praise))
                .setTextColor(getResources().getColor(R.color.orange));
        ((TextView) pariseBtn.findViewById(R.id.tv_movie_detail_control_praise))
                .setTextColor(getResources().getColor(R.color.orange));
        ((TextView) pariseBtn.findViewById(R.id.tv_movie_detail_control_praise))
                .setText("已赞");
    }


    public void extinguishPriase() {
        praiseOn = false;
        ((IconFontTextView) pariseBtn.findViewById(R.id.tv_cup_item_base_praise))
                .setText(R.string.tv_unpraise);
        ((IconFontTextView) pariseBtn.findViewById(R.id.tv_cup_item_base_praise))
                .setTextColor(getResources().getColor(R.color.gray));
        ((TextView) pariseBtn.findViewById(R.id.tv_movie_detail_control_praise))
                .setTextColor(getResources().getColor(R.color.gray));
        ((TextView) pariseBtn.findViewById(R.id.tv_movie_detail_control_praise))
                .setText("赞");
    }

    @Override
    protected void onCoverLoadSucc(String url) {

    }

    @Override
    protected void onCoveringHead(int height) {
        // While loading is visible, the top title is left as it is.
        if (findViewById(R.id.item_base_loading).getVisibility() == View.VISIBLE) {
            return;
        }
        // Fade the top title in as the header scrolls past it
        float diff = (height - DensityUtils.dp2px(TelevDetailsActivity.this, 42 + 88));
        // Example at density 2: dp(130)=260 and dp(42)=84, so height 302 gives diff 42 and alpha
        // 0.5, or 127 after scaling. 260 or less gives 0, and 344 or more gives 255.
        float alpha = diff / DensityUtils.dp2px(TelevDetailsActivity.this, 42);
        if (alpha > 1) {
            alpha = 1;
        }
        // Clamps alpha to 0..1 before scaling to the 0..255 alpha channel.
        int a = (int) ((alpha < 0 ? 0 : alpha) * 0xff);
        topMovieName.setTextColor(Color.argb(a, 255, 255, 255));
    }

    @Override
    public void change2ygBtn() {
        ((ImageView) findViewById(R.id.tv_btn_play)).setImageDrawable(this.getResources().getDrawable(R.drawable.ic_btn_play_go_to_yypl));
    }

    @Override
    public void showPlayImmediateBtn(int visibility) {
        findViewById(R.id.btn_play).setVisibility(visibility);
    }

    public void playNow(View view) {
        presenter.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if the fragment never became ready, hence the check.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void back(View view) {
        // Detaches before leaving, so callbacks stop reaching this screen; onDestroy may detach
        // again.
        if (presenter != null) {
            presenter.detachView();
        }
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.reportResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void share(View view) {
        presenter.share();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(LoginChangeEvent loginChangeEvent) {
        // After a successful switch to a non-tourist account, data is reloaded so the button
        // states and the rest of the page reflect the new user.
        if (loginChangeEvent.isLoginChangeSuccess &&
                loginChangeEvent.mCurrentAuthType != AuthType.Tourist) {
            presenter.loadData();
        }
    }
}
