/*
 * Shows one film's detail page inside a pull-header activity. The header carries the film's basic
 * info, and the body switches between a detail fragment and an off-shelf fragment. initView reads
 * the intent extras, builds both fragments and wires the want-to-watch and praise buttons. Once
 * the detail fragment reports it is prepared, a TelevDetailPresenter is created and loads data,
 * which comes back through the show* callbacks. The button handlers update the UI optimistically:
 * they light or clear a button first, send the operation through contentFragment, then post an
 * EventBus event on success or revert the button on failure. wantOn and praiseOn mirror the
 * buttons and decide whether a click adds or cancels.
 */
package com.tencent.txentertainment.moviespage;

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
import android.widget.Toast;

import com.tencent.app.PullHeadActivity;
import com.tencent.login.AuthType;
import com.tencent.text.IconFontTextView;
import com.tencent.log.Logger;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.LoginManager;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.MoviesBaseBean;
import com.tencent.txentertainment.bean.OpUsersResponseBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.apputils.Analytics;
import com.tencent.txentertainment.apputils.MovieInfoUtils;
import com.tencent.txentertainment.apputils.favorite.FavoriteManager;
import com.tencent.txentertainment.broadcastreceiver.LoginReceiver;
import com.tencent.txentertainment.event.LoginChangeEvent;
import com.tencent.txentertainment.event.OpEventBean;
import com.tencent.txentertainment.core.AppContextHolder;
import com.tencent.txentertainment.discover.OffShelfFragment;
import com.tencent.txentertainment.telev.TelevDetailPresenter;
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

public class MoviesDetailActivity extends PullHeadActivity implements View.OnClickListener, TelevDetailsView {
    MvDtlFragment contentFragment;
    TelevDetailPresenter presenter;
    private static String TAG = MoviesDetailActivity.class.getSimpleName();
    /**
     * Index 0 holds the detail fragment and index 1 the off-shelf fragment; showSimpleData calls
     * toFragment(1) to switch to the latter.
     */
    Fragment[] fragments = new Fragment[2];
    TextView dateText;
    TextView stateText;
    TextView movieTypeText;
    View markLinearLayout;
    TextView movieNameText;
    private TextView topMovieName;
    private LinearLayout pariseBtn;
    private LinearLayout wantWatchBtn;
    String filmName;
    String filmId;

    /**
     * These flags are changed only by the lightOn/extinguish methods, so they always match what
     * the buttons show; onClick reads them to choose between adding and cancelling.
     */
    boolean praiseOn = false;
    boolean wantOn = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts, because Android needs a new task
     * to start an activity from such a context. The FILM_ID and FILM_TITLE keys must match what
     * getIntentData reads.
     */
    public static void actionStart(Context context, String filmId, String filmName, Bundle bundle) {
        Intent intent = new Intent(context, MoviesDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent.putExtra("FILM_ID", filmId).putExtra("FILM_TITLE", filmName).putExtra("smooth", bundle));
    }

    @Override
    protected void initView() {
        // Must run first, because the fragment factory and setFilmName below both use the fields
        // it fills.
        getIntentData();

        topMovieName = (TextView) findViewById(R.id.tv_title);
        contentFragment = MvDtlFragment.newInstance(filmId);
        fragments[0] = contentFragment;

        OffShelfFragment offShelfFragment = new OffShelfFragment();
        fragments[1] = offShelfFragment;

        pariseBtn = (LinearLayout) findViewById(R.id.pariseBtn);
        wantWatchBtn = (LinearLayout) findViewById(R.id.wantWatchBtn);
        pariseBtn.setOnClickListener(this);
        wantWatchBtn.setOnClickListener(this);

        dateText = (TextView) findViewById(R.id.details_shangyingriqi);
        stateText = (TextView) findViewById(R.id.details_movie_state);
        movieTypeText = ((TextView) findViewById(R.id.details_movie_type));
        markLinearLayout = findViewById(R.id.simpleData);
        movieNameText = (TextView) findViewById(R.id.details_movie_name);

        // Shows the title passed by the caller at once; showSimpleData replaces it later with
        // bean.movieTitle when that is non-empty.
        setFilmName(filmName);

        contentFragment.setStateListener(this);
        setBottomBarVisibility(View.VISIBLE);
    }

    private void setFilmName(String title) {
        movieNameText.setText(title);
        topMovieName.setText(title);
    }

    /**
     * A missing title becomes "" so the text views get an empty string rather than null; a missing
     * filmId stays null. Any exception is logged and swallowed, leaving the fields as they were.
     */
    private void getIntentData() {
        try {
            filmId = getIntent().getStringExtra("FILM_ID");
            filmName = getIntent().getStringExtra("FILM_TITLE");
            if (filmName == null) {
                filmName = "";
            }
        } catch (Exception e) {
            Logger.error(TAG, "getIntentData|抛出异常|" + e.getMessage());
        }
    }

    @Override
    public void onFragmentPrepared() {
        // The presenter is created only here, so it is null until the fragment is prepared;
        // onClick, onDestroy and back check for that.
        presenter = new TelevDetailPresenter(this, this, filmId, 1);
        presenter.loadData();
    }

    @Override
    public View getHeadView() {
        View movieBaseInfoLayout = LayoutInflater.from(this).inflate(R.layout.movie_details_showinfo, null);
        return movieBaseInfoLayout;
    }

    @Override
    protected View getBottomView() {
        return LayoutInflater.from(this).inflate(R.layout.detail_media_bottombar, null);
    }

    @Override
    public Fragment[] getFragments() {
        return fragments;
    }

    @Override
    public int getHeaderHeight() {
        // Converts the configured dp height to pixels for the current screen density.
        return (int) DensityUtils.dpToPx(this, AppConstants.NOMAL_PULL_HEAD_HEIGHT_DP);
    }

    @Override
    protected String getPageName() {
        return "expos_tiaomu";
    }

    @Override
    protected void onCoverLoadSucc(String url) {

    }

    /**
     * Hides the loading spinner, then fills the header from the bean. Each optional field is shown
     * only when present, and the summary falls back to a placeholder text.
     */
    @Override
    public void showSimpleData(FilmInfoBean bean) {
        setLoadingStatus(View.INVISIBLE);
        String date = DateFormatUtils.format(bean.date);

        // An empty formatted date hides the date line; the raw value is logged for debugging.
        if (!TextUtils.isEmpty(date)) {
            dateText.setText(date + "上映");
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
            Logger.debug(TAG, "showSimpleData|展示上映日期|date:" + bean.date);
        }

        // The original-title view is only ever made visible here, never hidden, so a later bean
        // without an original title leaves the old text in place.
        if (!TextUtils.isEmpty(bean.originalTitle)) {
            ((TextView) findViewById(R.id.details_movie_name_en)).setText(bean.originalTitle);
            findViewById(R.id.details_movie_name_en).setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(bean.movieTitle)) {
            setFilmName(bean.movieTitle);
        }
        movieTypeText.setText(MovieInfoUtils.formatTypeAndRegion(1, bean.typeVec, bean.regionVec));

        // Grades are stored at ten times their displayed value: 83 is shown as "8.3". A grade of 0
        // or less shows a gray "not rated yet" label at the dimension's pixel size.
        if (bean.grade <= 0) {
            ((TextView) markLinearLayout.findViewById(R.id.details_letter_mark)).setText("尚未评分");
            ((TextView) markLinearLayout.findViewById(R.id.details_letter_mark)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.details_mark_size));
            ((TextView) markLinearLayout.findViewById(R.id.details_letter_mark)).setTextColor(Color.parseColor("#A9A9A9"));
        } else {
            ((TextView) markLinearLayout.findViewById(R.id.details_letter_mark)).setText("" + bean.grade / 10.0f);
        }
        if (TextUtils.isEmpty(bean.summary)) {
            contentFragment.showIntroduceText(TextFormatUtils.format("暂时没有TA的介绍，有点神秘"));
            Logger.debug(TAG, "showSimpleData|剧情为空|bean.summary");

        } else {
            contentFragment.showIntroduceText(TextFormatUtils.format(bean.summary));
        }

        // The stars receive the same grade / 10 value as the label, so 83 becomes 8.3.
        MovieInfoUtils.showGradeStars(this, (ViewGroup) findViewById(R.id.simpleData), bean.grade / 10.0f);
        loadHeadImage(AppContextHolder.getContext(), PhotosUrlUtils.getSizedUrl(bean.coverUrl, PhotosUrlUtils.Size.LARGE));

        // State 4 is the off-shelf state that wantToWatch and praiseMovies reject with a "content
        // removed" toast. Here it switches the body to the OffShelfFragment and hides the play
        // button.
        if (bean.lstate == 4) {
            toFragment(1);
            showPlayImmediateBtn(View.INVISIBLE);
        }
    }

    /**
     * Fills the header first, then hands each sub-list to the detail fragment. The guide popup is
     * checked last, so it appears only after the base data has arrived.
     */
    @Override
    public void showMoviesBaseData(MoviesBaseBean baseBean) {
        showSimpleData(baseBean.filmInfo);
        contentFragment.showMovieStars(baseBean.vecInfoList);
        contentFragment.showSheetItem(baseBean);
        contentFragment.showTicketBuyer(baseBean.filmSalesInfoBeanList);
        contentFragment.showVideo(baseBean.videoInfoBeenList);

        judgeShowPop();
    }

    /**
     * Shows the guide popup once, driven by the FIRST_TIME_DETAIL preference (default true), which
     * is cleared right after showing. The popup sits 32dp right of and 60dp above the want
     * button's screen position. At density 2, a button at (100, 1800) puts it at (164, 1680).
     */
    private void judgeShowPop() {
        if (PrefUtils.getBoolean(this, "FIRST_TIME_DETAIL", true)) {
            GuidePopup popup = new GuidePopup(this, 1);

            int[] loc = new int[2];
            wantWatchBtn.getLocationOnScreen(loc);
            int h = (int) (DensityUtils.dpToPx(AppContextHolder.getContext(), 60));
            int offsetX = (int) (DensityUtils.dpToPx(AppContextHolder.getContext(), 32));
            popup.showAtLocation(wantWatchBtn, Gravity.NO_GRAVITY, loc[0] + offsetX, loc[1] - h);

            PrefUtils.putBoolean(this, "FIRST_TIME_DETAIL", false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showFriendsItem(OpUsersResponseBean bean) {
        contentFragment.showOpusers(bean);
    }

    @Override
    public void showRelativeSheet(ArrayList<SheetInfoBean> list) {
        contentFragment.showRelativeSheetItem(list);
    }

    /**
     * Reports analytics on every call, even when the operation is refused. The checks run in
     * order: off-shelf state, then the presenter's canWantWatch. The button is lit before any
     * request is sent. The "added" toast appears only once FIRST_CHASE is false; on the first
     * success doWantWatchSucc opens PopupActivity instead. Tourist users get the lit button, but
     * no operation is sent.
     */
    public void wantToWatch() {
        Analytics.reportOperation(1, 1, filmId, filmName);
        // presenter.bean.filmInfo must be non-null here; onClick calls this only after
        // presenter.baseDataSucc is true.
        if (presenter.bean.filmInfo.lstate == 4) {
            Toast2.makeText(AppContextHolder.getContext(), "内容已下架，无法操作", Toast.LENGTH_SHORT).show();
        } else if (!presenter.canWantWatch()) {
            Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        } else {
            if (!PrefUtils.getBoolean(AppContextHolder.getContext(), "FIRST_CHASE", true)) {
                Toast2.makeText(AppContextHolder.getContext(), "追片成功", Toast.LENGTH_SHORT).show();
            }
            lightOnWantWath();
            if (LoginManager.getAuthType() != AuthType.Tourist) {
                contentFragment.doSelfOP(1);
            }
        }
    }

    /**
     * The first success ever clears FIRST_CHASE and opens the one-time popup. Every success
     * records the film in FavoriteManager and broadcasts the change.
     */
    @Override
    public void doWantWatchSucc() {
        if (PrefUtils.getBoolean(AppContextHolder.getContext(), "FIRST_CHASE", true)) {
            PrefUtils.putBoolean(AppContextHolder.getContext(), "FIRST_CHASE", false);
            PopupActivity.actionStart(this, 1);
        }
        FavoriteManager.getInstance().addWant(filmId);

        postDataChangedEvent(1, filmId);
    }

    /**
     * Reverts the optimistic highlight set by wantToWatch.
     */
    @Override
    public void doWantWatchFail() {
        Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        extinguishWantWath();
    }

    /**
     * Clears the button before the request is sent; doCancelWantFail lights it again if the
     * request fails.
     */
    public void cancelWant() {
        Analytics.reportOperation(1, 1001, filmId, filmName);
        if (!presenter.canCancelWant()) {
            Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        } else {
            extinguishWantWath();
            contentFragment.doCancelOP(1);
        }

    }

    @Override
    public void doCancelWantSucc() {
        postDataChangedEvent(1001, filmId);

    }


    /**
     * Maps operation codes to an event type: 1 and 1001 (want and cancel want) become op_type 1,
     * and anything else (2 and 1002 for praise) becomes 2. Add and cancel therefore produce
     * identical events, and subscribers learn only which item and kind changed.
     */
    private void postDataChangedEvent(int opWant, String filmId) {
        OpEventBean opEventBean = new OpEventBean();
        if (opWant == 1 || opWant == 1001) {
            opEventBean.op_type = 1;
        } else {
            opEventBean.op_type = 2;
        }
        opEventBean.filmId = filmId;
        opEventBean.item_type = 1;
        EventBus.getDefault().post(opEventBean);
    }

    @Override
    public void doCancelWantFail() {
        Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        lightOnWantWath();
    }


    /**
     * Follows the same order as wantToWatch but has no first-time toast. onClick routes tourists
     * to a login broadcast instead, so a click reaches this method only for logged-in users.
     */
    public void praiseMovies() {
        Analytics.reportOperation(1, 2, filmId, filmName);
        if (presenter.bean.filmInfo.lstate == 4) {
            Toast2.makeText(AppContextHolder.getContext(), "内容已下架，无法操作", Toast.LENGTH_SHORT).show();
        } else {
            if (!presenter.canPraise()) {
                Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            } else {
                lightOnPraise();
                if (LoginManager.getAuthType() != AuthType.Tourist) {
                    contentFragment.doSelfOP(2);
                }
            }
        }
    }

    /**
     * Unlike doWantWatchSucc, this does not touch the FIRST_CHASE preference or show a popup.
     */
    @Override
    public void doPraiseSucc() {
        postDataChangedEvent(2, filmId);
        FavoriteManager.getInstance().addPraise(filmId);
    }

    @Override
    public void doPraiseFail() {
        Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        extinguishPriase();
    }

    /**
     * The button is cleared before the request is sent; doCancelPraiseFail lights it again on
     * failure.
     */
    public void cancelPraise() {
        Analytics.reportOperation(1, 1002, filmId, filmName);
        if (!presenter.canCancelPraise()) {
            Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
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
        Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        lightOnPraise();
    }

    /**
     * onCoveringHead reads the same view's visibility, so the title fade is paused while this
     * spinner shows.
     */
    public void setLoadingStatus(int status) {
        findViewById(R.id.loading_pb).setVisibility(status);
    }

    /**
     * refresh() undoes this: it shows the spinner, switches the fragment to its other state and
     * reloads through the presenter.
     */
    @Override
    public void showNetWorkRefreshView() {
        setLoadingStatus(View.INVISIBLE);
        contentFragment.switchView(19);
    }

    public void refresh() {
        setLoadingStatus(View.VISIBLE);
        contentFragment.switchView(18);
        presenter.reload();
    }

    /**
     * Both buttons first need a presenter with base data loaded, otherwise a network-error toast
     * shows. The want button is open to tourists, while a tourist's praise click sends a login
     * broadcast instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wantWatchBtn:
                if (presenter == null || !presenter.baseDataSucc) {
                    Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                } else if (!wantOn) {
                    wantToWatch();
                } else {
                    cancelWant();
                }
                break;
            case R.id.pariseBtn:
                if (presenter == null || !presenter.baseDataSucc)
                    Toast2.makeText(AppContextHolder.getContext(), getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                else if (!praiseOn) {
                    if (LoginManager.getAuthType() != AuthType.Tourist) {
                        praiseMovies();
                    } else {
                        LoginReceiver.sendLoginBroadcast(true);
                    }
                } else {
                    cancelPraise();
                }
                break;
        }
    }

    /**
     * Sets the flag and applies the blue "already wanted" icon and label; extinguishWantWath
     * restores the gray state with the same four view updates.
     */
    @Override
    public void lightOnWantWath() {
        wantOn = true;
        ((IconFontTextView) wantWatchBtn.findViewById(R.id.mv_iv_want)).setText(R.string.iconfont_plus_lighton);
        ((IconFontTextView) wantWatchBtn.findViewById(R.id.mv_iv_want)).setTextColor(getResources().getColor(R.color.text_blue));
        ((TextView) wantWatchBtn.findViewById(R.id.mv_tv_want)).setTextColor(getResources().getColor(R.color.text_blue));
        ((TextView) wantWatchBtn.findViewById(R.id.mv_tv_want)).setText(R.string.alaready_want);
    }


    public void extinguishWantWath() {
        wantOn = false;
        ((IconFontTextView) wantWatchBtn.findViewById(R.id.mv_iv_want)).setText(R.string.iconfont_plus);
        ((IconFontTextView) wantWatchBtn.findViewById(R.id.mv_iv_want)).setTextColor(getResources().getColor(R.color.text_gray));
        ((TextView) wantWatchBtn.findViewById(R.id.mv_tv_want)).setTextColor(getResources().getColor(R.color.text_gray));
        ((TextView) wantWatchBtn.findViewById(R.id.mv_tv_want)).setText(R.string.add_want);
    }


    /**
     * Mirrors lightOnWantWath for the praise button, with the label "liked" in place of the want
     * text.
     */
    @Override
    public void lightOnPraise() {
        praiseOn = true;
        ((IconFontTextView) pariseBtn.findViewById(R.id.tv_iv_mv_detailbar_praise)).setText(R.string.iconfont_praise_lighton);
        ((IconFontTextView) pariseBtn.findViewById(R.id.tv_iv_mv_detailbar_praise)).setTextColor(getResources().getColor(R.color.text_blue));
        ((TextView) pariseBtn.findViewById(R.id.tv_tv_mv_detailbar_praise)).setTextColor(getResources().getColor(R.color.text_blue));
        ((TextView) pariseBtn.findViewById(R.id.tv_tv_mv_detailbar_praise)).setText("已赞");
    }

    public void extinguishPriase() {
        praiseOn = false;
        ((IconFontTextView) pariseBtn.findViewById(R.id.tv_iv_mv_detailbar_praise)).setText(R.string.iconfont_praise);
        ((IconFontTextView) pariseBtn.findViewById(R.id.tv_iv_mv_detailbar_praise)).setTextColor(getResources().getColor(R.color.text_gray));
        ((TextView) pariseBtn.findViewById(R.id.tv_tv_mv_detailbar_praise)).setTextColor(getResources().getColor(R.color.text_gray));
        ((TextView) pariseBtn.findViewById(R.id.tv_tv_mv_detailbar_praise)).setText("赞");
    }

    @Override
    protected void onCoveringHead(int scrollY) {
        // 随滚动渐显顶部标题
        if (findViewById(R.id.loading_pb).getVisibility() != View.VISIBLE) {
            // The fade starts at 130dp of scroll and completes over 42dp, clamped to [0, 1], then
            // becomes an alpha value. At density 2, a scrollY of 302 gives (302 − 260) / 84 = 0.5,
            // which is alpha 127. The title is invisible below 130dp and opaque from 172dp on.
            float pix = (scrollY - DensityUtils.dpToPx(this, 130)) / DensityUtils.dpToPx(this, 42);
            if (pix > 1) {
                pix = 1;
            }
            float ratio = ((pix < 0 ? 0 : pix));

            int pos = (int) (ratio * 255);
            Logger.verbose("PIX", "pix:" + pos);
            topMovieName.setTextColor(Color.argb(pos, 255, 255, 255));
        }
    }

    /**
     * The presenter is released only if it was ever created.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.release();
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
    }

    @Override
    public void change2ygBtn() {
        ((ImageView) findViewById(R.id.details_movie_yg)).setImageDrawable(getResources().getDrawable(R.drawable.yg_switch_on));
    }

    @Override
    public void showPlayImmediateBtn(int visibility) {
        findViewById(R.id.details_movie_play).setVisibility(visibility);
    }

    /**
     * Requires the presenter created in onFragmentPrepared.
     */
    public void playNow(View view) {
        presenter.playNow();
    }

    /**
     * Releases the presenter before leaving the page through onBackPressed.
     */
    @Override
    public void back(View view) {
        if (presenter != null)
            presenter.release();
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Requires the presenter created in onFragmentPrepared.
     */
    public void share(View view) {
        presenter.share();
    }

    /**
     * Runs on the main thread. After a successful switch to a non-tourist login, such as the one a
     * tourist's praise click can trigger, it reloads so the page reflects that user's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChanged(LoginChangeEvent event) {
        if (event.isLoginChangeSuccess && event.mCurrentAuthType != AuthType.Tourist) {
            presenter.loadData();
        }
    }
}
