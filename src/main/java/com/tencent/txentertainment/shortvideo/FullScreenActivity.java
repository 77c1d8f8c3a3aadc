/*
 * Shows a TXPlayer across the whole screen. onCreate reads the video id and the start position
 * from the launching intent and starts playback. It also installs a controller whose back button
 * closes the activity. The lifecycle callbacks then resume, pause, stop-and-save and release that
 * same player in turn.
 */
package com.tencent.txentertainment.shortvideo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.tencent.txentertainment.R;

public class FullScreenActivity extends Activity {
    TXPlayer txPlayer;
    String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_tx);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        txPlayer = (TXPlayer)findViewById(R.id.txPlayer);
        videoId = getIntent().getStringExtra("vid");
        // Position defaults to 0 when no "pos" extra was sent; the video id is passed both as the
        // id and as the third argument.
        int progress = getIntent().getIntExtra("pos",0);
        txPlayer.playAfterNetworkCheck(videoId, progress, videoId);
        txPlayer.setFullScreen();
        txPlayer.setController(new FullScreenController());
    }

    @Override
    protected void onResume() {
        super.onResume();
        txPlayer.hideFullScreenButton();
        if (txPlayer != null) {
            // Playback restarts only while pauseByUser is false, so a pause flagged that way holds
            // when the activity comes back to the front.
            if (!txPlayer.pauseByUser) {
                txPlayer.startPlayback();
                Log.e("PLAYERTEST", "onResume");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (txPlayer != null) {
            txPlayer.pausePlayback();
        }
        Log.e("PLAYERTEST", "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (txPlayer != null) {
            txPlayer.stopAndSave();
        }
        Log.e("PLAYERTEST", "stop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        txPlayer.release();
    }

    class FullScreenController extends PlaybackController {
        @Override
        public void onBackClick(int screenState) {
            finish();
        }
    }
}
