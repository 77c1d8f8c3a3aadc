/*
 * Horizontal strip of cast members on the content detail screen, with a popup that lists more of
 * them. setupViews builds the list and RoleAdapter, and setRoles feeds it or hides the whole view.
 * setParams must supply the hosting activity and the drama id before the "more stars" button is
 * used. That click is refused with a toast while dramaId is empty. Otherwise showMoreStars opens a
 * PopupWindow and starts MoreStarsFragment. The closeButton field is the shared open/closed state
 * used by isMoreStarsShowing and dismissMoreStars.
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
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.txentertainment.AppConfig;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.RoleInfoBean;
import com.tencent.txentertainment.core.ApplicationContextHolder;
import com.tencent.txentertainment.stars.RoleBinder;
import com.tencent.txentertainment.stars.RoleViewHolder;
import com.tencent.txentertainment.contentdetail.SpaceItemDecoration;
import com.tencent.utils.ScreenUtils;
import com.tencent.view.SafeClickListener;
import com.tencent.view.SmoothScrollRecycleView;

import java.util.List;

public class RolesView extends FrameLayout{

    View rolesView;
    String TAG = "RolesView";
    RoleAdapter adapter;
    SmoothScrollRecycleView starsList;
    Activity activity;
    String dramaId;
    View closeButton;

    public RolesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public RolesView(@NonNull Context context) {
        this(context,null);
    }


    public void setupViews(final Context context){
        rolesView = LayoutInflater.from(context).inflate(R.layout.content_roles_view, null);
        this.addView(rolesView);

        starsList = (SmoothScrollRecycleView) rolesView.findViewById(R.id.rc_movie_stars);

        // The RecyclerView scrolls horizontally, and SpaceItemDecoration inserts 8.6dp, converted
        // to pixels for this screen, between items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        starsList.setLayoutManager(layoutManager);

        adapter = new RoleAdapter();
        starsList.addItemDecoration(new SpaceItemDecoration((int)ScreenUtils.dp2px(context,8.6f)));
        starsList.setAdapter(adapter);

        rolesView.findViewById(R.id.ll_moreStars).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // dramaId comes only from setParams, so a click before setParams, or with an empty
                // id, shows the toast instead of the popup.
                if(TextUtils.isEmpty(dramaId)){
                    Toast.makeText(ApplicationContextHolder.getContext(), "网络开小差了，稍后重试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                showMoreStars(context);
            }
        });
    }


    /**
     * 设置启动参数
     * @param context
     * @param dramaId
     */
    public void setParams(Activity context , String dramaId){
        activity = context;
        this.dramaId = dramaId;
    }

    /**
     * 更新列表
     * @param starViewModeList
     */
    public void setRoles(List<RoleInfoBean> starViewModeList){
        // A null or empty list hides the whole view. A later non-empty list makes it visible
        // again.
        if(starViewModeList == null || starViewModeList.size() == 0){
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        adapter.setRoles(starViewModeList);

    }

    /**
     * Simulates a tap on the popup's close icon, so it goes through the same fragment removal and
     * dismissal. It does nothing when no popup is open.
     */
    public void dismissMoreStars(){
        if(closeButton != null){
            closeButton.callOnClick();
        }
    }

    /**
     * closeButton is set only while a popup is open and is cleared by its close handler.
     */
    public boolean isMoreStarsShowing(){
        return closeButton != null;
    }


    /**
     * 显示更多演员
     * @param context
     */
    private void showMoreStars(final Context context){
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popview = layoutInflater.inflate(R.layout.pop_stars, null);

        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        final PopupWindow popWindow = new PopupWindow(popview,
                ViewGroup.LayoutParams.MATCH_PARENT,
                defaultDisplay.getHeight()
                        - ScreenUtils.getStatusBarHeight(context) - (int)ScreenUtils.dp2px(context, AppConfig.TITLE_BAR_HEIGHT));


        popWindow.setAnimationStyle(R.style.content_pop_style);

        popWindow.showAtLocation(this.getRootView(), Gravity.BOTTOM,0,0);

        //设置相应的Stars数据到pop
        final FragmentManager fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
        // This lookup runs after showAtLocation, and its result is used without a null check. A
        // fragment with id f_stars must therefore be registered with the activity's fragment
        // manager by then.
        final MoreStarsFragment moreStarsFragment  = (MoreStarsFragment)fragmentManager.findFragmentById(R.id.f_stars);
        moreStarsFragment.start(dramaId);

        closeButton = popview.findViewById(R.id.ic_close);
        // Closing removes the fragment before dismissing the window. It then clears closeButton,
        // so isMoreStarsShowing turns false and dismissMoreStars has nothing to click.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentManager.beginTransaction().remove(moreStarsFragment).commit();
                popWindow.dismiss();
                closeButton = null;
            }
        });

    }

    /**
     * Inner adapter that takes its inflater from the outer view's context and holds the role list
     * by reference.
     */
    class RoleAdapter extends RecyclerView.Adapter{


        android.view.LayoutInflater inflater;
        List<RoleInfoBean> roles;

        public RoleAdapter(){
            inflater = LayoutInflater.from(getContext());
        }

        /**
         * notifyDataSetChanged rebinds every row, because no finer change information is kept.
         */
        public void setRoles(List<RoleInfoBean> roles){
            this.roles = roles;
            notifyDataSetChanged();
        }

        /**
         * Creates the row view and fills the holder's name, role image, mask text and head image
         * fields for RoleBinder to use.
         */
        public RoleViewHolder createRoleHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.mv_dtl_moviestars_rcitem, parent, false);
            RoleViewHolder holder = new RoleViewHolder(view);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);

            holder.ivRole = (ImageView) view.findViewById(R.id.iv_role);
            holder.maskText = (TextView) view.findViewById(R.id.tv_mask);
            holder.mImg = (ImageView) view.findViewById(R.id.iv_head);
            return holder;
        }



        /**
         * Rows are bound only once a list is set. Before that, the placeholder rows keep their
         * inflated layout unchanged.
         */
        public void bindRole(RoleViewHolder holder, int position) {
            if(roles != null){
                RoleBinder.bind(holder, position, roles.get(position));
            }
        }

        @Override
        public int getItemCount() {
            // With no list set yet, the strip reports ten rows, which bindRole leaves unbound.
            // After setRoles it reports the list's real size.
            if(roles == null){
                return 10;
            }
            return roles.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRoleHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRole((RoleViewHolder)holder,position);
        }
    }
}
