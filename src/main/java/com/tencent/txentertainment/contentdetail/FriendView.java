/*
 * A horizontal strip of user avatars for a content detail screen, with a "more" entry that opens a
 * bottom popup holding a paged user list. setupViews inflates the layout, attaches the inner
 * adapter to the RecyclerView and hides the view. Tapping "more" shows a network-error toast when
 * filmId is empty. Otherwise it reports the click and opens the popup, which passes filmId,
 * contentType and the cached usersResponse to the MoreFriendsFragment found there. All four of
 * these fields, and activity, are package-visible fields that must be filled before that tap.
 */
package com.tencent.txentertainment.contentdetail;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.bean.OpUsersResponseBean;
import com.tencent.txentertainment.bean.UserOpBean;
import com.tencent.txentertainment.itemview.CelebrityViewBinder;
import com.tencent.txentertainment.itemview.ItemViewHolder;
import com.tencent.txentertainment.itemview.SpacingItemDecoration;
import com.tencent.utils.DensityUtils;
import com.tencent.view.SmoothScrollRecycleView;
import com.tencent.view.ThrottleClickListener;

import java.util.List;

public class FriendView extends FrameLayout {
    View contentView;

    SmoothScrollRecycleView friendsList;

    View closeButton;
    /**
     * Supplies the display size and the support fragment manager in showPopup. It is cast to
     * FragmentActivity there, so it must be one.
     */
    Activity activity;

    String filmId;
    /**
     * First page of users, handed as-is to the popup fragment as its starting data. It must be
     * non-null when the popup opens, because that fragment reads its total and user list.
     */
    OpUsersResponseBean usersResponse;

    FriendAdapter adapter;
    int contentType;

    public FriendView(@NonNull final Context context) {
        this(context,null);
    }

    public FriendView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }


    /**
     * Runs from the constructor, so the whole child tree exists before any caller touches the
     * fields.
     */
    public void setupViews(Context context){
        // Inflated without a parent, so the XML root's layout params are dropped and addView gives
        // it the FrameLayout defaults.
        contentView = LayoutInflater.from(context).inflate(R.layout.content_friend_view,null);
        addView(contentView);

        friendsList = (SmoothScrollRecycleView) contentView.findViewById(R.id.rc_friends);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        friendsList.setLayoutManager(layoutManager);
        adapter = new FriendAdapter();
        // Puts a gap of 14.5dp, converted to whole pixels, between avatars.
        friendsList.addItemDecoration(new SpacingItemDecoration((int) DensityUtils.dp2px(getContext(),14.5f)));
        friendsList.setAdapter(adapter);

        contentView.findViewById(R.id.ll_morefriend).setOnClickListener(new ThrottleClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so an unset film id gives the toast
                // instead of a popup that would need the id.
                if(TextUtils.isEmpty(filmId)){
                    Toast.makeText(AppContext.getContext(), "网络开小差了，稍后重试！", Toast.LENGTH_SHORT).show();
                } else {
                    ReportHelper.reportClickHaoyouAll(contentType);
                    showPopup(context);
                }
            }
        });

        // Starts hidden; a caller has to make it visible.
        setVisibility(GONE);
    }

    private void showPopup(final Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件

        View view = inflater.inflate(R.layout.pop_friends, null);
        // 创建PopupWindows对象，高度为屏幕高度减去状态栏和标题栏
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Popup height is the display height minus the status bar and the tab bar dimension. For
        // example, 1920 - 72 - 150 = 1698px fills the space below those bars.
        final PopupWindow pop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, (int)(display.getHeight() - DensityUtils.getStatusBarHeight(context) - getResources().getDimension(R.dimen.tabbar_tiaomu_height)));

        // 设置动画效果
        pop.setAnimationStyle(R.style.content_pop_style);
        // Anchored to the window's root view at the bottom with no offset.
        pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        final FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        // Looks the list fragment up by its id. The cast and the start call both assume the
        // fragment is present.
        final MoreFriendsFragment moreEpiFragment = (MoreFriendsFragment)fragmentManager.findFragmentById(R.id.f_friend);
        moreEpiFragment.start(filmId,contentType,usersResponse);

        closeButton = view.findViewById(R.id.ic_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the fragment before dismissing, so it does not stay in the activity's
                // fragment manager after its popup is gone.
                fragmentManager.beginTransaction().remove(moreEpiFragment).commit();
                pop.dismiss();
                closeButton = null;
            }
        });
    }

    /**
     * Binds each avatar cell through CelebrityViewBinder from the UserOpBean at that position.
     */
    class FriendAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        /**
         * A null list counts as zero items in getItemCount.
         */
        List<UserOpBean> users;
        /**
         * Built from the view's context when setupViews creates the adapter.
         */
        LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.mv_dtl_friend_rcitem,parent,false);
            ItemViewHolder holder = new ItemViewHolder(view);

            // Only these two image views are cached on the holder, and the holder is all the
            // binder receives.
            holder.markIC = (ImageView)view.findViewById(R.id.iv_mark);
            holder.mImg = (ImageView)view.findViewById(R.id.iv_head);

            return holder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            CelebrityViewBinder.bindUserOp(getContext(),holder,position,users.get(position));
        }

        @Override
        public int getItemCount() {
            return users == null?0:users.size();
        }
    }
}
