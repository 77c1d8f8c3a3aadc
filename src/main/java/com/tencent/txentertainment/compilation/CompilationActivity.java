/*
 * Hosts the hot-sets screen: actionStart launches it, and onCreate inflates activity_compilation,
 * sets a fixed title text, hides the error-report view and sends one exposure report each time the
 * activity is created.
 */
package com.tencent.txentertainment.compilation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;

public class CompilationActivity extends BaseActivity {
    final String TAG = "CompilationActivity";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CompilationActivity.class);
        // A context that is not an Activity, such as an application context, can only start an
        // activity when this flag is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "CompilationActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compilation);
        initView();
        ReportHelper.reportExposeCollectionPage();
    }

    private void initView() {
        // Both lookups are null-checked, so a layout that lacks either view is simply left alone.
        TextView title = (TextView)findViewById(R.id.title_name);
        if(title != null) {
            title.setText("热门合集");
        }
        TextView error = (TextView)findViewById(R.id.mTvReportError);
        if(error != null) {
            error.setVisibility(View.GONE);
        }
    }
}
