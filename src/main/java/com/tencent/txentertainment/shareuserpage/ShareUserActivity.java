/*
 * Lists a user's shared items in a RecyclerView under their head image, name and counters for
 * resources and video items. onCreate compares the target id with GlobalInfo.mUserId to detect the
 * user's own page. On the own page it shows a no-data message straight away; otherwise it asks
 * ShareUserListPresenter to load the list by user id. The ShareUserView callbacks updateData and
 * updateNoData switch between the list and the empty view and recompute both counters.
 */
package com.tencent.txentertainment.shareuserpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.uicomponent.LinearDividerDecoration;
import com.tencent.utils.PhotosUrlUtils;

import java.util.List;

public class ShareUserActivity extends BaseActivity implements ShareUserContract.ShareUserView {

    private ShareUserContract.ShareUserLoader presenter;
    private ImageView iv_head;
    private TextView tvName;
    private TextView tvShareRes;
    private TextView tvShortVideo;
    private RecyclerView rvInfoList;
    private View llNoData;
    private TextView tvNoData;
    private long targetId;
    /**
     * Set in onCreate before any of the methods that unbox it run.
     */
    private Boolean isSelf;

    /**
     * Adapter
     */
    private ShareUserRecyclerAdapter mRvAdapter;

    public static void actionStart(Context context, ShareUserBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userBean", bean);
        Intent intent = new Intent(context, ShareUserActivity.class).putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_user);
        ShareUserBean userBean = (ShareUserBean) getIntent().getSerializableExtra("userBean");
        if (userBean != null) {
            targetId = userBean.getUserId();
            if (targetId == GlobalInfo.mUserId) {
                isSelf = true;
            } else {
                isSelf = false;
            }
            // initView must come first, because zeroing the counters and any presenter result both
            // touch the views it looks up.
            initView();
            updateViewUserResTotal(0, 0);
            presenter = new ShareUserListPresenter(this);
            // No request is made for the user's own page. The no-data view shows a hint that items
            // appear after review.
            if (isSelf) {
                tvNoData.setText("还没有共享资源\n审核通过后就能看见喔");
                updateNoData();
            } else {
                tvNoData.setText("数据加载中，请稍后");
                requestUpdateData();
            }
            updateUserInfoView(userBean);
        }
    }

    private void updateUserInfoView(ShareUserBean bean) {
        // On the user's own page, a tourist login shows a placeholder name with no avatar.
        // Otherwise the bean's head URL is sized small and loaded as a circle.
        if (isSelf) {
            if (GlobalInfo.getAuthType() != AuthType.Tourist) {
                ImageLoader.loadCircleImage(AppContext.getContext(),
                        (PhotosUrlUtils.getSizedUrl(bean.headImgUrl, PhotosUrlUtils.Size.SMALL)),
                        iv_head, R.drawable.default_head_circle);
                tvName.setText(bean.getNickName());
            } else {
                tvName.setText("未登录");
            }
        }else {
            ImageLoader.loadCircleImage(AppContext.getContext(),
                    (PhotosUrlUtils.getSizedUrl(bean.headImgUrl, PhotosUrlUtils.Size.SMALL)),
                    iv_head, R.drawable.default_head_circle);
            tvName.setText(bean.getNickName());
        }
    }

    private void requestUpdateData() {
        presenter.loadByUserId(targetId);
    }

    @Override
    public void updateData(List<ShareUser2ResBean> dataList) {
        // A null list leaves the screen unchanged, and an empty list switches to the no-data view.
        if (dataList != null) {
            if (dataList.size() > 0) {

                mRvAdapter.setItems(dataList);
                llNoData.setVisibility(View.GONE);
                rvInfoList.setVisibility(View.VISIBLE);
                int resCount = dataList.size();
                int videoCount = 0;
                // Items with res type "1" count as videos and the rest as shared resources. For
                // example, 5 items of which 2 have type "1" give counters of 3 and 2.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getResType().equals("1")) {
                        videoCount++;
                    }
                }
                updateViewUserResTotal(resCount - videoCount, videoCount);
            } else {
                tvNoData.setText("还没有共享资源");
                llNoData.setVisibility(View.VISIBLE);
                rvInfoList.setVisibility(View.GONE);
                updateViewUserResTotal(0, 0);
            }
        }
    }

    @Override
    public void updateNoData() {
        // On the own page, the review hint set in onCreate is kept instead of the generic text.
        if (!isSelf) {
            tvNoData.setText("还没有共享资源");
        }
        llNoData.setVisibility(View.VISIBLE);
        rvInfoList.setVisibility(View.GONE);
        updateViewUserResTotal(0, 0);
    }

    @Override
    public void updateViewUserResTotal(int count, int videoCount) {
        tvShareRes.setText("共享资源：" + count + "条");
        tvShortVideo.setText("视频爆料：" + videoCount + "条");
        // Each counter is hidden when its count is zero. For example, (0, 2) hides the resource
        // line and shows 2 videos.
        if (count != 0) {
            tvShareRes.setVisibility(View.VISIBLE);
        } else {
            tvShareRes.setVisibility(View.GONE);
        }
        if (videoCount != 0) {
            tvShortVideo.setVisibility(View.VISIBLE);
        } else {
            tvShortVideo.setVisibility(View.GONE);
        }
    }

    private void initView() {
        iv_head = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvShareRes = findViewById(R.id.tv_res);
        tvShortVideo = findViewById(R.id.tv_short_video);
        llNoData = findViewById(R.id.ll_recent_no_data);
        tvNoData = findViewById(R.id.tv_no_data);
        TextView tvTitle = findViewById(R.id.title_name);
        if (null != tvTitle) {
            tvTitle.setText("共享清单");
        }
        TextView tvReportError = findViewById(R.id.mTvReportError);
        if (null != tvReportError) {
            tvReportError.setVisibility(View.GONE);
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        rvInfoList = findViewById(R.id.rv_share_user_list);
        rvInfoList.setLayoutManager(new LinearLayoutManager(this));
        mRvAdapter = new ShareUserRecyclerAdapter();
        rvInfoList.setAdapter(mRvAdapter);
        // Overscroll glow is disabled, and rows are separated by a divider tinted #EEEEEE.
        rvInfoList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearDividerDecoration decoration = new LinearDividerDecoration(1,
                1.0f,1.0f,0,1.0f);
        decoration.setDividerColor(Color.parseColor("#EEEEEE"));
        rvInfoList.addItemDecoration(decoration);
    }

    @Override
    protected String getPageName() {
        return ShareUserActivity.class.getSimpleName();
    }
}
