/*
 * Shows a film's ticket sellers on a screen that slides in from the bottom and leaves the same
 * way. actionStart passes the film id, item type, origin and FilmSalesInfoBean list as extras.
 * onCreate reads them and adds a TicketFragment, built from the id and list, to the ticket
 * container. A close button calls finish.
 */
package com.tencent.txentertainment.contentdetail.inner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.FilmSalesInfoBean;
import com.tencent.txentertainment.contentdetail.ContentModel;
import com.tencent.utils.ActivityLauncher;

import java.util.ArrayList;

public class TicketActivity extends BaseActivity{

    private static final String TAG = TicketActivity.class.getSimpleName();

    private String mFilmId;
    private int mItemType;
    private int mFrom;
    private ArrayList<FilmSalesInfoBean> mSourceList;

    private ContentModel mContentModel;

    public static void actionStart(Context context, String filmId, int itemType,
                                   int from, ArrayList<FilmSalesInfoBean> sources) {
        Intent intent = new Intent(context, TicketActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtil.debug(TAG, "filmId: " + filmId + " |itemType: " + itemType + " |from: " + from);
        intent.putExtra("filmId", filmId);
        intent.putExtra("itemType", itemType);
        intent.putExtra("from", from);
        intent.putExtra("sourceList",sources);
        context.startActivity(intent);
        // Only an Activity can override its pending transition, so other contexts get the default
        // animation.
        if(context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.bom_in, R.anim.bom_out);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so the exit uses the slide-out animation and no enter animation
        // is played for the screen underneath.
        overridePendingTransition(0, R.anim.bom_out);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        mFilmId = getIntent().getStringExtra("filmId");
        mItemType = getIntent().getIntExtra("itemType", 0);
        mFrom = getIntent().getIntExtra("from", 0);
        // A missing extra gives null, which is passed to the fragment unchanged.
        mSourceList = (ArrayList<FilmSalesInfoBean>) getIntent().getSerializableExtra("sourceList");

        findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        TicketFragment ticketFragment = TicketFragment.newInstance(mFilmId, mSourceList);
        // The fragment is added only while the activity is still usable; commitAllowingStateLoss
        // allows the add even after state has been saved.
        if (ActivityLauncher.isActivityUnavailable(TicketActivity.this)) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.mFlTicket, ticketFragment)
                                   .commitAllowingStateLoss();
    }
}
