/*
 * Page for another user's shared items, started with a serialized ShareUserBean, showing head
 * image, nickname and resource counters. The list itself is delegated to ShareUserFragment.
 * onCreate binds the views, zeroes the counters and creates a ShareUserPresenter with this
 * activity as its ResTotalView. It then fills the user info and hands the target id and the same
 * presenter to the fragment.
 */
package com.tencent.txentertainment.shareuserpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.login.AuthType;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.utils.PhotosUrlUtils;

public class RealShareUserActivity extends BaseActivity implements ShareUserContract.ResTotalView {

    private TextView tvName;
    private ImageView ivHead;
    private TextView tvShortVideo;
    private TextView tvShareRes;
    private View officeIcon;

    /**
     * As initialized, isSelf is false and isOffice is true, and nothing here reassigns them.
     * updateUserInfoView therefore takes the other-user branch and hides the video counter and the
     * office icon.
     */
    private Boolean isSelf = false;
    private Boolean isOffice = true;
    private ShareUserContract.Presenter presenter;
    private long targetId;

    @Override
    protected String getPageName() {
        return RealShareUserActivity.class.getSimpleName();
    }

    /**
     * The bean travels as a Serializable extra, and NEW_TASK allows starting from a non-activity
     * context.
     */
    public static void actionStart(Context context, ShareUserBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userBean", bean);
        Intent intent = new Intent(context, RealShareUserActivity.class)
                .putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_share_user);
        ShareUserBean userBean = (ShareUserBean) getIntent().getSerializableExtra("userBean");
        // Without a bean, the views are never bound and the page stays empty.
        if (userBean != null) {
            targetId = userBean.getUserId();
            bindViews();
            // Must follow bindViews, since it writes to the counter views that bindViews looks up.
            updateViewUserResTotal(0, 0);
            presenter = new ShareUserPresenter(this);
            updateUserInfoView(userBean);
            requestRealUserInfo();
            ((ShareUserFragment) getSupportFragmentManager().
                    findFragmentById(R.id.fg_share_user_fragment)).start(targetId, false, false, presenter);
        }
    }

    /**
     * Has an empty body, so this call has no effect.
     */
    private void requestRealUserInfo() {
    }

    private void updateUserInfoView(ShareUserBean bean) {
        if (isSelf) {
            if (GlobalInfo.getAuthType() != AuthType.Tourist) {
                ImageLoader.loadCircleImage(AppContext.getContext(),
                        (PhotosUrlUtils.getSizedUrl(bean.headImgUrl, PhotosUrlUtils.Size.SMALL)),
                        ivHead, R.drawable.default_head_circle);
                tvName.setText(bean.getNickName());
            } else {
                tvName.setText("未登录");
            }
        } else {
            ImageLoader.loadCircleImage(AppContext.getContext(),
                    (PhotosUrlUtils.getSizedUrl(bean.headImgUrl, PhotosUrlUtils.Size.SMALL)),
                    ivHead, R.drawable.default_head_circle);
            tvName.setText(bean.getNickName());
        }
        // Runs after the counters were zeroed and hides the video counter. A later
        // updateViewUserResTotal call with a nonzero video count makes it visible again.
        if (isOffice) {
            tvShortVideo.setVisibility(View.GONE);
            officeIcon.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvShareRes = findViewById(R.id.tv_res);
        tvShortVideo = findViewById(R.id.tv_short_video);
        TextView tvTitle = findViewById(R.id.title_name);
        // The title and report-error views are null-checked because the layout may lack them; the
        // other lookups are not checked.
        if (null != tvTitle) {
            tvTitle.setText("共享清单");
        }
        TextView tvReportError = findViewById(R.id.mTvReportError);
        if (null != tvReportError) {
            tvReportError.setVisibility(View.GONE);
        }
        officeIcon = findViewById(R.id.v_office);
    }


    @Override
    public void updateViewUserResTotal(int count, int videoCount) {
        // Each counter is hidden when its count is zero. For example, (3, 0) shows 3 shared
        // resources and hides the video line.
        tvShareRes.setText("共享资源：" + count + "条");
        tvShortVideo.setText("视频爆料：" + videoCount + "条");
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
}
