/*
 * Hosts one list fragment that shows more items for a film. The fragment is chosen by the
 * "labelId" extra: either the users who acted on the film or its related people. Each start method
 * sets the extras its mode needs, and onCreate adds the matching fragment to R.id.container.
 */
package com.tencent.txentertainment.moviespage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.app.BaseActivity;
import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.OpUsersResponseBean;

public class MoviesDetailMoreActivity extends BaseActivity {
    /**
     * These values only tell the two modes apart within this class; onCreate treats any labelId
     * other than 18 as the stars mode.
     */
    private static int TYPE_MORE_FRIENDS = 18;
    private static int TYPE_MORE_STARS = 19;

    /**
     * Does nothing when opRspBean is null, because the friends fragment seeds its list from this
     * response and dereferences it.
     */
    public static void actionStartForFriends(Context context, String movieId, int contentType, OpUsersResponseBean opRspBean) {
        if (opRspBean != null) {
            context.startActivity(new Intent(context, MoviesDetailMoreActivity.class)
                    .putExtra("FilmId", movieId)
                    .putExtra("labelId", TYPE_MORE_FRIENDS)
                    .putExtra("OPRspBean", opRspBean)
                    .putExtra("contentType", contentType)
            );
        }
    }

    public static void actionStartForMovieStars(Context context, String filmId) {
        context.startActivity(new Intent(context, MoviesDetailMoreActivity.class)
                .putExtra("FilmId", filmId)
                .putExtra("labelId", TYPE_MORE_STARS));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details_more);
        // A missing labelId falls back to stars mode.
        int labelId = getIntent().getIntExtra("labelId", TYPE_MORE_STARS);
        String filmId = getIntent().getStringExtra("FilmId");
        PtrListFragment fragment;
        if (labelId == TYPE_MORE_FRIENDS) {
            OpUsersResponseBean opUsersResponseBean = (OpUsersResponseBean) getIntent().getSerializableExtra("OPRspBean");
            int contentType = getIntent().getIntExtra("contentType", 0);
            fragment = MoviesDetailMoreFriendsFragment.newInstance(filmId, contentType, opUsersResponseBean);
        } else {
            ((TextView) findViewById(R.id.title_view_title)).setText("相关影人");
            fragment = MoviesDetailMoreStarsFragment.newInstance(filmId);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    @Override
    protected String getPageName() {
        return "";
    }
}
