/*
 * Shows an episode picker screen for a film. actionStart launches it from an Activity or a
 * Fragment, passing the film id, the number of aired episodes and the total. onCreate makes the
 * status bar transparent, writes a summary line, builds a six-column episode grid, and animates a
 * top cover view in after a delay. Both exit paths hide the cover first and then apply the same
 * transition pair used on entry.
 */
package com.tencent.txentertainment.telev;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.Analytics;

public class EpisodeSelectActivity extends BaseActivity {

    String TAG = EpisodeSelectActivity.class.getSimpleName();

    @Override
    protected String getPageName() {
        return TAG;
    }

    String filmId;
    int allEpiNum;
    int epiNum;

    RecyclerView mRecyclerView;
    EpisodeAdapter mAdapter;

    public static void actionStart(Object context, String filmId, int epiNum, int allEpiNum) {
        Activity activity;

        // Only an Activity or a support Fragment can start the screen. Any other object turns the
        // call into a no-op, and no analytics are reported.
        if (context instanceof  Activity) {
            activity = (Activity) context;
        } else if ((context instanceof  Fragment)) {
            activity = ((Fragment) context).getActivity();
        } else {
            return;
        }

        Intent intent = new Intent(activity, EpisodeSelectActivity.class)
                .putExtra("filmId", filmId)
                .putExtra("epiNum", epiNum)
                .putExtra("allEpiNum", allEpiNum);
        activity.startActivity(intent);
        // The same transition pair is applied on entry and again in onBackPressed and back.
        activity.overridePendingTransition(2131034125, 2131034126);

        Analytics.reportEpisodeSelect();
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat only, the translucent status flag is set. On Lollipop and later, the window
        // draws the system bar background itself with a transparent color and lays content out
        // under it. Below KitKat the window is left unchanged.
        if (hasKitKat() && !hasLollipop()) {//19以上
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (hasLollipop()) {//21以上
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        filmId = getIntent().getStringExtra("filmId");
        epiNum = getIntent().getIntExtra("epiNum", 0);
        allEpiNum = getIntent().getIntExtra("allEpiNum", 0);
        setContentView(2130968606);

        // Equal counts mean the series has finished: 40 and 40 shows "completed / 40 episodes in
        // total". Otherwise 12 and 40 shows "updated to 12 / 40 in total". Missing extras give 0
        // and 0, which shows the completed text.
        if (epiNum == allEpiNum) {
            ((TextView) findViewById(R.id.tv_limit_des)).setText("已完结/共" + allEpiNum + "集");
        } else {
            ((TextView) findViewById(R.id.tv_limit_des)).setText("更新至" + epiNum + "集/共" + allEpiNum + "集");
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.rc_num);
        mAdapter = new EpisodeAdapter(this);
        // Six episode cells per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new EpisodeSpaceDecoration(this));

        top_cover = findViewById(R.id.top_cover);
        Animation layerIn = AnimationUtils.loadAnimation(this, 2131034136);
        // The cover animation is posted on the cover view to run 300 ms later rather than starting
        // at once.
        top_cover.postDelayed(new CoverAnimationRunnable(this, layerIn), 300);
    }

    /**
     * Assigned in onCreate; both back paths hide it before leaving.
     */
    View top_cover;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The cover is hidden before the superclass handles back, and then the exit transition is
        // overridden.
        top_cover.setVisibility(View.INVISIBLE);
        super.onBackPressed();
        overridePendingTransition(2131034125, 2131034126);
    }

    @Override
    public void back(View view) {
        top_cover.setVisibility(View.INVISIBLE);
        super.back(view);
        overridePendingTransition(2131034125, 2131034126);
    }
}
