/*
 * Lets the user pick preference labels from a three-column grid filled from the "labels" extra.
 * check and unCheck switch the start button between its enabled and disabled styles. produce sends
 * the adapter's selected labels to LoadingActivity and closes this screen. hangAround skips the
 * choice: it stores "[EMPTY]" as the LoveConfig preference, clears the re-upload flag and opens
 * the main page directly.
 */
package com.tencent.txentertainment.pcsetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.MainActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.PrefKeys;
import com.tencent.txentertainment.bean.LovesInfoBean;
import com.tencent.app.AppContext;
import com.tencent.txentertainment.uicomponent.GridSpacingDecoration;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PcSettingActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    LabelAdapter mPcSettingAdapter;
    TextView tv_title;
    Button btn_produce;


    public static void actionStart(Context context, List<LovesInfoBean> data) {
        context.startActivity(new Intent(context, PcSettingActivity.class).putExtra("labels",(Serializable)data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcsetting);

        mRecyclerView = (RecyclerView) findViewById(R.id.list_pc);
        mPcSettingAdapter = new LabelAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mPcSettingAdapter);
        // Row and column spacing are converted from dp to pixels and truncated to int.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration((int) DensityUtils.dpToPx(this, 12.1f),(int) DensityUtils.dpToPx(this, 7.69f)));
        List<LovesInfoBean> data = (List<LovesInfoBean>) getIntent().getSerializableExtra("labels");
        mPcSettingAdapter.setData(data);

        btn_produce = (Button) findViewById(R.id.btn_produce_start);
        tv_title = (TextView) findViewById(R.id.tv_infor);
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_title.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff7070"));
        // Colours characters 6 and 7 of the layout's title text. The text must be at least 8
        // characters long, or setSpan throws IndexOutOfBoundsException.
        builder.setSpan(span, 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(builder);

    }

    @Override
    protected String getPageName() {
        return "UV_PcSettingActivity";
    }

    /**
     * The View parameter matches the signature used for layout onClick handlers. Finishing here
     * means going back from the loading screen does not return to this one.
     */
    public void produce(View view){
        LoadingActivity.actionStart(this,mPcSettingAdapter.getSelectedLabels());
        finish();
    }

    /**
     * Enables the button and applies the active background with white text.
     */
    public void check(){
            btn_produce.setEnabled(true);
            btn_produce.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_tip));
            btn_produce.setTextColor(Color.parseColor("#ffffff"));
    }

    public void unCheck(){
        // Disables the button and applies the greyed background and text.
        btn_produce.setEnabled(false);
        btn_produce.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_disenable_tip));
        btn_produce.setTextColor(Color.parseColor("#9e9e9e"));
    }

    public void hangAround(View view) {
        List<String> emptyData = new ArrayList<String>();
        // Stored as List.toString output, so the preference reads "[EMPTY]", in the same format
        // LoadingActivity uses for real labels.
        emptyData.add("EMPTY");
        PreferenceUtils.putString(AppContext.getContext(), PrefKeys.getKey("LoveConfig"),emptyData.toString());
        // Setting the re-upload flag to false marks the skipped choice as not needing another
        // upload.
        PreferenceUtils.putBoolean(AppContext.getContext(), PrefKeys.getKey("NeedUpLoadLoveConfigAgain"),false);
        startActivity(new Intent(PcSettingActivity.this,MainActivity.class));
        finish();
    }
}
