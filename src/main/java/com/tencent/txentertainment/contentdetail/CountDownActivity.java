/*
 * Shows a short notice naming the user who supplied a play source, counts down on screen, then
 * closes itself. onCreate reads five string extras but only userName is displayed. The countdown
 * runs on a main-thread Handler, and onDestroy removes the pending task so it cannot fire after
 * the activity is gone.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tencent.txentertainment.R;

public class CountDownActivity extends Activity{

    String url;
    String title;

    String videoUrl;
    String videoName;

    String userName;

    TextView tipsView;
    TextView nameView ;

    /**
     * Starting at 2, the task shows "2s" after one second and "1s" after two, when the count
     * reaches 0 and jump finishes the activity.
     */
    int remainingSeconds = 2;

    Handler handler = new Handler();

    Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            tipsView.setText(remainingSeconds + "s");
            remainingSeconds--;
            if (remainingSeconds > 0) {
                handler.postDelayed(this, 1000);
            } else {
                jump(null);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_jump);
        url = getIntent().getStringExtra("url");
        videoUrl = getIntent().getStringExtra("videoUrl");
        title = getIntent().getStringExtra("title");
        videoName = getIntent().getStringExtra("videoName");
        userName = getIntent().getStringExtra("userName");

        tipsView = (TextView) findViewById(R.id.tv_tips);
        nameView = (TextView) findViewById(R.id.tvName);
        nameView.setText("该播放源由网友'"+userName+"'提供");

        handler.postDelayed(countDownTask,1000);

    }

    /**
     * Both back and jump take a View, matching the android:onClick handler signature, and both
     * just finish the activity.
     */
    public void back(View view){
        finish();
    }

    public void jump(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countDownTask);
        super.onDestroy();
    }
}
