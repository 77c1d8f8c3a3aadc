/*
 * Shows a small popup after the user follows an item. If PushUtils reports that push tips should
 * be shown, it uses the push-settings layout and sets a success message chosen by itemType (1
 * gives one message, any other value the other). Otherwise it shows the sheet-setting layout. back
 * and openPush take a View so layouts can bind them as click handlers.
 */
package com.tencent.txentertainment.moviespage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.txentertainment.R;
import com.tencent.utils.PushUtils;

public class PopupActivity extends Activity {

    public static void start(Context context, int itemType) {
        context.startActivity(new Intent(context, PopupActivity.class)
                .putExtra("itemType", itemType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean showPushTips = PushUtils.shouldShowPushTips(this);
        if (showPushTips) {
            setContentView(R.layout.push_setting_popup_layout);
        } else {
            setContentView(R.layout.sheet_setting_popup_layout);
        }
        // The tips view is looked up only for the push layout.
        if (showPushTips) {
            int itemType = getIntent().getIntExtra("itemType", 0);
            TextView tips = (TextView) findViewById(R.id.tips);
            if (itemType == 1) {
                tips.setText("追片成功");
            } else {
                tips.setText("追剧成功");
            }
        }
    }

    public void back(View view) {
        finish();
    }

    public void openPush(View view) {
        PushUtils.openPushSettings(this);
    }
}
