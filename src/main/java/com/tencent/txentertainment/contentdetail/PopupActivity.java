/*
 * Dialog-style screen whose layout depends on whether the app may post notifications. With
 * notifications on, it shows a success message; otherwise it shows a layout prompting the user to
 * enable them. back and openPush take a View, the form used by XML onClick handlers.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.utils.NotificationUtils;

public class PopupActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isChased = NotificationUtils.isNotificationEnabled(this);
        if (isChased) {
            setContentView(R.layout.activity_popup_chased);
        } else {
            setContentView(R.layout.activity_popup_push);
        }
        if(isChased){
            // itemType 1 picks the first message. Any other value, including the default 0 when
            // the extra is missing, picks the second.
            int type = getIntent().getIntExtra("itemType",0);
            TextView tv = (TextView)findViewById(R.id.tv_tips);
            if(type == 1){
                tv.setText("追片成功");
            } else {
                tv.setText("追剧成功");
            }
        }
    }

    public void back(View view){
        finish();
    }

    public void openPush(View view){
        // Opens the system notification settings for this app through NotificationUtils.
        NotificationUtils.openNotificationSettings(this);
    }
}
