/*
 * Plays a looping GIF while DataResolver processes the labels the user picked. The labels arrive
 * as an Intent extra, and their list text is saved under the LoveConfig preference before
 * resolving starts. GifPlayListener and LoadCallback both receive this activity. toMainPage opens
 * MainActivity, finishes this screen and sets the transition animation.
 */
package com.tencent.txentertainment.pcsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PrefKeys;
import com.tencent.app.AppContext;
import com.tencent.txentertainment.resolver.DataResolver;
import com.tencent.utils.PreferenceUtils;
import com.tencent.view.GifView;

import java.io.Serializable;
import java.util.List;

public class LoadingActivity extends BaseActivity {

    String TAG = LoadingActivity.class.getSimpleName();
    List<String> selectedLabels;

    GifView gifView;

    public static void actionStart(Context context, List<String> selectedLabels) {
        // The list is cast to Serializable, so the runtime list type must implement it or the cast
        // fails.
        context.startActivity(new Intent(context, LoadingActivity.class).putExtra("selectedLabels",(Serializable)selectedLabels));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // selectedLabels must be non-null, because its toString is called below.
        selectedLabels = (List<String>)getIntent().getSerializableExtra("selectedLabels");
        DataResolver dataResolver = new DataResolver();
        gifView = (GifView) findViewById(R.id.gif_loading);
        gifView.setVisibility(View.VISIBLE);
        gifView.setLoop(true);
        gifView.setPlayListener(new GifPlayListener(this));
        gifView.play();

        // The saved value is List.toString output, e.g. "[a, b]", which is the same format
        // PcSettingActivity writes for a skipped choice.
        PreferenceUtils.putString(AppContext.getContext(), PrefKeys.getKey("LoveConfig"),selectedLabels.toString());
        dataResolver.resolve(new LoadCallback(this), selectedLabels);
    }

    final void toMainPage(){
        startActivity(new Intent(LoadingActivity.this,MainActivity.class));
        finish();
        // Called after finish so the fade and slide animations apply to leaving this screen.
        overridePendingTransition(R.anim.fade_in,R.anim.out_right_to_left);
    }

    @Override
    protected String getPageName() {
        return  "UV_LoadingActivity";
    }
}
