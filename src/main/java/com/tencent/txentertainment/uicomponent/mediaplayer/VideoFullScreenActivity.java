/*
 * Started through actionStart, which packs the URL and start position as extras; onCreate reads
 * them back, starts playback full screen and turns the player's back button into finish. Playback
 * pauses in onPause and the player is released in onDestroy.
 */
package com.tencent.txentertainment.uicomponent.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.txentertainment.R;
import com.tencent.txentertainment.shortvideo.PlaybackController;
import com.tencent.txentertainment.shortvideo.TXPlayer;

/**
 * 全屏播放一个视频地址，从传入的位置开始；返回即关闭页面
 */
public class VideoFullScreenActivity extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_POS = "pos";

    private TXPlayer txPlayer;

    public static void actionStart(Context context, String url, int position) {
        // A null context is ignored silently.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoFullScreenActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_POS, position);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_tx);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        txPlayer = (TXPlayer) findViewById(R.id.txPlayer);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing position extra starts playback from 0.
        txPlayer.playAfterNetworkCheck(url, getIntent().getIntExtra(EXTRA_POS, 0), url);
        txPlayer.setFullScreen();
        // Only back is overridden; the other PlaybackController callbacks keep their empty
        // defaults.
        txPlayer.setController(new PlaybackController() {
            @Override
            public void onBackClick(int screenState) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused here and this activity has no onResume that restarts it.
        txPlayer.pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player once the page is gone; txPlayer is not used after this.
        txPlayer.release();
    }
}
