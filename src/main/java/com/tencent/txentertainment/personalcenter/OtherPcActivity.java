/*
 * Shows the personal page of the user whose id arrives in the launching intent, by hosting a
 * PcFragment built for that id. Both actionStart overloads put the id into the "id" extra as a
 * string. onCreate parses that string back to a long, falling back to GlobalInfo.mUserId if
 * parsing fails. It then adds the fragment to R.id.body under the tag "fragment".
 */
package com.tencent.txentertainment.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;

/**
 * 其他用户个人展示页
 */

public class OtherPcActivity extends BaseActivity{
    private final String TAG = OtherPcActivity.class.getSimpleName();

    long targetUserId;
    PcFragment fragment;

    @Override
    protected String getPageName() {
        return "expose_page_54";
    }

    public static void actionStart(Context context, String id) {
        // The id goes in as text so that both overloads fill one extra, which onCreate reads with
        // a single parse. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this
        // screen.
        Intent intent = new Intent(context, OtherPcActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("id", ""+id);
        context.startActivity(intent);

    }


    public static void actionStart(Context context, long uid) {
        Intent intent = new Intent(context, OtherPcActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("id", ""+uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otherpc);
       try{
           // A missing extra gives null, and a null id passed to the String overload becomes the
           // text "null". Either way Long.parseLong throws, and the page falls back to
           // GlobalInfo.mUserId.
           targetUserId = Long.parseLong(getIntent().getStringExtra("id"));
       }catch (Exception e){
           e.printStackTrace();
           targetUserId = GlobalInfo.mUserId;
       }
      fragment = PcFragment.newInstance(targetUserId);
      commitFragment();

    }

    private void commitFragment(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // The tag check adds the fragment only when the manager holds none under "fragment".
        // commitAllowingStateLoss commits even after state has been saved, and accepts that the
        // change may be lost on restore.
        Fragment f = fm.findFragmentByTag("fragment");
        if (f==null&&fragment!=null) {
            ft.add(R.id.body, fragment, "fragment");
        }
        ft.commitAllowingStateLoss();

    }
    @Override
    protected void onResume() {
        super.onResume();
        ReportHelper.reportExposeLoginEntry(false);
    }
}
