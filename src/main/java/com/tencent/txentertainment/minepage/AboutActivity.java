package com.tencent.txentertainment.minepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.webview.WebviewActivity;
import com.tencent.utils.AppInfoUtils;

import java.util.Calendar;

public class AboutActivity extends BaseActivity {
    /**
     * Starts this screen from any Context with an explicit Intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }
    @Override
    protected String getPageName() {
        return "UV_AboutActivity";
    }

    private void initView(){
        TextView versionName = findViewById(R.id.versionName);
        // The version name from AppInfoUtils gets a "V" prefix added here.
        versionName.setText("V" + AppInfoUtils.getVersionName(this));

        Calendar calendar = Calendar.getInstance();
        System.out.println();
        // The end year follows the device clock at the moment the screen is built.
        int year = calendar.get(Calendar.YEAR);
        String copyRightText = "© 1998-"+year+" Example.All Rights Reserved";
        TextView bottomText02 = findViewById(R.id.bottomText02);
        bottomText02.setText(copyRightText);

        TextView mTitle = findViewById(R.id.title_name);

        // The title and error-report views may be absent from this layout, so both are
        // null-checked.
        if (mTitle != null) {
            mTitle.setText("关于我们");
        }

        TextView mErrorReport = findViewById(R.id.mTvReportError);
        if(mErrorReport != null){
            mErrorReport.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View so it can act as a click handler, and opens the agreement page in
     * WebviewActivity with its title.
     */
    public void toSerDeal(View v)
    {
        WebviewActivity.launch(AboutActivity.this,"https://static.app.example/funlib/copyright/rights_responsibilities.html" ,"软件许可及服务协议" , false);
    }

    public void toPriDeal(View v)
    {
        WebviewActivity.launch(AboutActivity.this,"https://static.app.example/funlib/copyright/data_policy.html" ,"隐私协议" , false);
    }


}
