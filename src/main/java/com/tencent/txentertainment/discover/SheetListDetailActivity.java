/*
 * Shows one sheet: a header with title, creator, avatar, cover and mark count, and a horizontal
 * snapping card list of its items, driven by a SheetDetailPresenter created in onCreate. The first
 * page fills the header and sets the total. After that, every page appended to the adapter
 * requests the next ten items until the total is reached. Marking and unmarking update the icon
 * and count at once and then call the presenter; a failed request reverts the change, and success
 * posts EventBus events. On destroy the current count is posted together with the launch position.
 */
package com.tencent.txentertainment.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.PushDialogHelper;
import com.tencent.txentertainment.apputils.reportutil.ReportManager;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.SheetInfoResponseBean;
import com.tencent.txentertainment.bean.SimItemInfoBean;
import com.tencent.txentertainment.friends.CenterSnapHelper;
import com.tencent.txentertainment.model.TypePair;
import com.tencent.txentertainment.model.UserOperation;
import com.tencent.txentertainment.personalcenter.OtherPcActivity;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.share.ShareDialog;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.DurationUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.CoverImageView;
import com.tencent.view.CustomToast;
import com.tencent.view.MultiLineTextView;
import com.tencent.view.SpeedRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;
import java.util.Properties;

public class SheetListDetailActivity extends BaseActivity implements SheetContract.SheetView {

    private static final String TAG = SheetListDetailActivity.class.getSimpleName();
    public static final String INTENT_EXTRA_SHEET_ID = "SHEET_ID";
    public static final String SHEET_POS = "SHEET_POS";
    public static final String CURR_NUM = "CURR_NUM";
    public static final String FRAGMENT_POS = "FRAGMENT_POS";
    public static final int REQ_CODE_DISCOVER_DETAIL = 1001;
    private LinearLayoutManager mLinearLayoutManager;
    private CenterSnapHelper mCardScaleHelper;

    private TextView mTvMaskNum;
    private ImageView mIvAvatar;
    private TextView mTvProduceName;
    private MultiLineTextView mTitle;
    private SpeedRecyclerView mRecyclerView;
    private IconFontTextView mIcMark;

    // RecyclerView已显示的数量
    private int mOffset;
    /**
     * Item count reported by the first page; next pages are requested while mOffset is below it.
     */
    private int mTotal;
    private SheetListAdapter mSheetListDetailAdapter;
    /**
     * True while image loading is paused by a settling scroll; cleared on idle or when either end
     * card is fully visible.
     */
    private boolean mHasCancel;
    /**
     * Current mark state as shown on the icon; set by lightOnMark, cleared by extinguishMark, and
     * it decides whether a click marks or unmarks.
     */
    private boolean markOn;
    private ShareDialog mShareDialog = null;
    private SheetDetailPresenter mPresenter;
    private int curNum;
    private String mSheetId;
    private SheetInfoBean sheetInfo;
    private CoverImageView mCoverImageView;

    @Override
    protected String getPageName() {
        // Also the page name reported on every onStart.
        return "expos_4";
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatisticsReporter.reportEvent(getPageName(), (Properties) null);
    }

    /**
     * recyclerview的item点击跳转回调
     */
    public interface SheetItemClickListener {
        void onItemClick(SimItemInfoBean bean, int position, View view);
    }

    /**
     * Each launcher reports a page exposure for the sheet before starting the screen; onCreate
     * reads the id back from INTENT_EXTRA_SHEET_ID.
     */
    public static void actionStart(Context context, String sheetId) {
        Intent intent = new Intent(context, SheetListDetailActivity.class);
        // 如果是非Activity的Context启动Activity需要加上这个标记
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtil.info(TAG, "actionStart|sheetId:" + sheetId);
        ReportHelper.reportExposePage(sheetId);
        intent.putExtra(INTENT_EXTRA_SHEET_ID, sheetId);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String sheetId, int position) {
        Intent intent = new Intent(context, SheetListDetailActivity.class);
        // 如果是非Activity的Context启动Activity需要加上这个标记
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtil.info(TAG, "actionStart|sheetId:" + sheetId);
        ReportHelper.reportExposePage(sheetId);
        intent.putExtra(INTENT_EXTRA_SHEET_ID, sheetId);
        // Read back in onDestroy into SheetChaseChangeEvent.pos; launches without it report 0.
        intent.putExtra(SHEET_POS, position);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String sheetId, Bundle extras) {
        Intent intent = new Intent(context, SheetListDetailActivity.class);
        // 如果是非Activity的Context启动Activity需要加上这个标记
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LogUtil.info(TAG, "actionStart|sheetId:" + sheetId);
        ReportHelper.reportExposePage(sheetId);
        intent.putExtra(INTENT_EXTRA_SHEET_ID, sheetId).putExtra("smooth", extras);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheetlist_detail);
        // Must run first: it assigns mRecyclerView, which the adapter is set on below.
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            mSheetId = intent.getStringExtra(INTENT_EXTRA_SHEET_ID);
        }

        // 实例化adapter
        mSheetListDetailAdapter = new SheetListAdapter(this, new SheetItemClickListener() {
            @Override
            public void onItemClick(SimItemInfoBean bean, int position, View view) {
                // sheetInfo is non-null here, since items reach the adapter only after
                // showBasicData has set it, and showMoreItem is reached only through pages that
                // showBasicData started.
                ReportHelper.reportClickTiaomu("4", bean.item_id, bean.title, sheetInfo.sheet_id, sheetInfo
                        .sheet_title, 4);
                ReportHelper.openDetailWithTransition(SheetListDetailActivity.this, view, PhotosUrlUtils
                        .appendSizeSuffix(bean.cover_url, PhotosUrlUtils.Size.SMALL), bean.item_type, bean.item_id, bean
                        .title);

                ReportManager.getInstance().reportView(bean.item_id);//资讯曝光上报
            }
        });
        mRecyclerView.setAdapter(mSheetListDetailAdapter);

        //主动调用加载数据接口
        // 开始加载数据
        mPresenter = new SheetDetailPresenter(this, this, mSheetId);
        mPresenter.startLoading();

        mShareDialog = new ShareDialog(this);
    }

    private void initView() {
        mTitle = (MultiLineTextView) findViewById(R.id.tl_title);
        mTitle.setTextSize(18);
        mTitle.setTextColorRes(R.color.C5);
        mTvProduceName = (TextView) findViewById(R.id.tv_producer_name);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the first page has arrived there is no user id to open, so a failure toast
                // is shown instead.
                if (sheetInfo == null) {
                    CustomToast.makeText(AppContext.getContext(), getResources().getString(R.string.op_fail), Toast
                            .LENGTH_SHORT)
                            .show();
                } else {
                    OtherPcActivity.actionStart(SheetListDetailActivity.this, sheetInfo.user_id);
                    ReportHelper.reportClickShare("4", String.valueOf(sheetInfo.user_id), sheetInfo.user_name, sheetInfo.sheet_id,
                            sheetInfo.sheet_title);
                }

            }
        });
        mTvMaskNum = (TextView) findViewById(R.id.tv_mark_num);
        mCoverImageView = (CoverImageView) findViewById(R.id.iv_cover_bg);

        mCardScaleHelper = new CenterSnapHelper();
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        mRecyclerView = (SpeedRecyclerView) findViewById(R.id.rl_sheetlist);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // 13.4dp is the full gap between cards and 20dp the space below each, both converted to
        // pixels once here.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration((int) DensityUtils.dp2px(AppContext.getContext(),
                13.4f), (int) DensityUtils.dp2px(AppContext.getContext(), 20f)));
        // Keeps up to 20 scrolled-off card views without rebinding them.
        mRecyclerView.setItemViewCacheSize(20);
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // When the first or last card is fully in view, loading resumes and the pause flag
                // is cleared, even if the list is still settling.
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                //如果是第一个item和最后一个item完全显示完全，则继续加载
                if (firstVisibleItemPosition == 0 || lastVisibleItemPosition == mLinearLayoutManager.getItemCount() -
                        1) {
                    ImageLoader.resumeLoading(AppContext.getContext());
                    mHasCancel = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageLoader.resumeLoading(AppContext.getContext());
                        mHasCancel = false;
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // mHasCancel makes the pause happen once per settle; idle or reaching an
                        // end clears it, so the next fling pauses again.
                        if (!mHasCancel) {
                            ImageLoader.pauseLoading(AppContext.getContext());
                            mHasCancel = true;
                        }
                        break;
                }
            }
        });

        mIcMark = (IconFontTextView) findViewById(R.id.ic_mark);
    }

    //设置指示器
    private void setPageIndicator(int pageNum) {
        // Turns the zero-based position into a one-based label: position 0 with mTotal 12 gives "1
        // / 12".
        pageNum++;
        String txt = pageNum + " / " + mTotal;
        SpannableString span = new SpannableString(txt);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC028")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 加载表单背景图
     */
    private void realLoadImg(Context context, final String imgUrl) {
        final Context mContext = context;
        // The -1 is passed to ImageLoader unchanged; on success the bitmap becomes the cover
        // background, and a failed load only calls the base handler.
        ImageLoader.loadBitmap(mContext, imgUrl, -1, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mCoverImageView.setCoverBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
            }
        });
    }

    @Override
    public void showBasicData(SheetInfoResponseBean sheetInfoResponseBean) {
        // Only called for the offset-0 page; the total set here bounds all later page requests.
        mTotal = sheetInfoResponseBean.total;
        sheetInfo = sheetInfoResponseBean.sheet;
        // Returning here skips the items and the next-page request, so without a sheet header
        // nothing is listed.
        if (sheetInfo == null) {
            LogUtil.info(TAG, "showBasicData|sheetInfo is empty");
            return;
        }
        mTitle.setText(sheetInfo.sheet_title, 30, 28, 56);
        mTvProduceName.setText(sheetInfo.user_name);
        ImageLoader.loadCircleImage(AppContext.getContext(), PhotosUrlUtils.getSizedUrl(sheetInfo
                .headimg_url, PhotosUrlUtils.Size.MIDDLE), mIvAvatar, R.drawable.default_head_circle);
        // curNum starts from the server count; mark and unMark later change it, and onDestroy
        // posts it.
        curNum = sheetInfo.op_count;
        mTvMaskNum.setText(DurationUtils.formatCount(curNum));
        realLoadImg(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(sheetInfo.cover_url, PhotosUrlUtils.Size
                .SMALL));
        // Uses lightOnMark rather than mark, so the server count shown above is not bumped again.
        if (sheetInfoResponseBean.wanted == 1) {
            lightOnMark();
        }
        // vec_info is non-empty here because the presenter sends empty pages to
        // showBasicDataEmpty. Example: with a total of 35, a first page of 20 sets mOffset to 20
        // and requests 10 items from 20. That page brings it to 30 and requests from 30. The last
        // 5 make 35, and the chain stops.
        mOffset += sheetInfoResponseBean.vec_info.size();
        mSheetListDetailAdapter.addData(sheetInfoResponseBean.vec_info);
        if (mOffset < mTotal) {
            // 未加载完则继续加载下一页
            mPresenter.loadPage(mOffset, 10);
        }
    }

    private void lightOnMark() {
        markOn = true;
        mIcMark.setText(R.string.fg_parise_solid);
    }

    @Override
    public void showBasicDataFail() {

    }

    @Override
    public void showBasicDataEmpty() {

    }

    @Override
    public void showMoreItem(SheetInfoResponseBean sheetInfoResponseBean) {
        // Same paging rule as the first page. An empty page goes to showBasicDataEmpty instead,
        // which does nothing, so the chain stops there too.
        mOffset += sheetInfoResponseBean.vec_info.size();
        mSheetListDetailAdapter.addData(sheetInfoResponseBean.vec_info);
        if (mOffset < mTotal) {
            // 未加载完则继续加载下一页
            mPresenter.loadPage(mOffset, 10);
        }
    }

    @Override
    public void showChaseSuc() {
        //检测是否需要显示push框
        new PushDialogHelper().checkAndShowPush(SheetListDetailActivity.this, "KEY_BIKAN_SHEET_DETAIL");
        postDataChangedEvent(1, mSheetId);
    }

    @Override
    public void showCancelChaseSuc() {
        postDataChangedEvent(3, mSheetId);
    }

    private void postDataChangedEvent(int type, String id) {
        // Both events go to the default EventBus, so registered subscribers elsewhere see the
        // change; the type passes through unchanged.
        TypePair pair = new TypePair(type, 100);
        UserOperation op = new UserOperation(id, OpYszMessager.ContentType.SHEET, type);
        EventBus.getDefault().post(pair);
        EventBus.getDefault().post(op);

    }

    @Override
    public void onDoChaseFail() {
        CustomToast.makeText(AppContext.getContext(), getResources().getString(R.string.op_fail), Toast
                .LENGTH_SHORT)
                .show();
        // Rolls back the optimistic mark from clikOnMark, taking the count back down by one.
        unMark();
    }

    @Override
    public void onDoCancelChaseFail() {
        CustomToast.makeText(AppContext.getContext(), getResources().getString(R.string.op_fail), Toast
                .LENGTH_SHORT)
                .show();
        // Rolls back the optimistic unmark, restoring the icon and adding the one back.
        mark();
    }

    /**
     * recyclerview中的间距计算
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Full gap between neighbouring cards; each side of a shared edge gets half.
         */
        private int spacing;
        private int bottomSpacing;

        public SpacingItemDecoration(int spacing, int bottomSpacing) {
            this.spacing = spacing;
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int itemPosition = parent.getChildLayoutPosition(view);
            // Example with spacing 40px: the first card gets 40 on its left and 20 on its right.
            // Two middle neighbours add 20 + 20 = 40 between them, and the last card ends with 40
            // on its right. A single item matches position 0 first, so it gets 40 left and 20
            // right. An odd spacing such as 41 truncates, so inner gaps become 20 + 20 = 40.
            if (itemPosition == 0) {
                // 第一个除左右外有left
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else if (itemPosition == parent.getAdapter().getItemCount() - 1) {
                // 最后一个除左右外有right
                outRect.left = spacing / 2;
                outRect.right = spacing;
            } else {
                // 其他都是上下左右，大小一致，俩俩相贴
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
            // 底部间距
            outRect.bottom = bottomSpacing;
        }
    }

    public void clikOnShare(View view) {
        // %1$s is replaced with the sheet id, giving an address under the share host that
        // AppInfoUtils returns.
        String shareUrlPattern = AppInfoUtils.getShareOnlineAddress(getApplicationContext()) + "/sheet/%1$s.html";
        // Without loaded sheetInfo there is nothing to share, so a click before the first page
        // shows no dialog and reports nothing.
        if (mShareDialog != null && sheetInfo != null) {
            mShareDialog.showShareWithWechatTimeline(sheetInfo.sheet_title, "来自必看影视的推荐片单", PhotosUrlUtils
                            .appendSizeSuffix(sheetInfo
                                    .cover_url, PhotosUrlUtils.Size.SMALL),
                    String.format(Locale.getDefault(), shareUrlPattern, sheetInfo.sheet_id),
                    "必看片单：" + sheetInfo.sheet_title);
        }
        if (sheetInfo != null) {
            ReportHelper.reportClickShareWithType(4, "", "", sheetInfo.sheet_id, sheetInfo.sheet_title, 4);
        }

    }

    public void clikOnMark(View view) {
        // Before the first page the screen has no sheet, so marking is refused with a toast.
        if (sheetInfo == null) {
            CustomToast.makeText(AppContext.getContext(), getResources().getString(R.string.op_fail), Toast
                    .LENGTH_SHORT)

                    .show();
            return;
        }
        // The icon and count change before the request is sent; onDoChaseFail and
        // onDoCancelChaseFail undo the change if the request fails.
        if (markOn) {
            ReportHelper.reportUnfollowList("4", mSheetId, sheetInfo.sheet_title);
            unMark();
            mPresenter.cancelChaseSheet();
        } else {
            ReportHelper.reportFollowList("4", mSheetId, sheetInfo.sheet_title);
            // 只有在上线的条件下,才能进行收藏
            if (sheetInfo.lstate == 5) {
                CustomToast.makeText(AppContext.getContext(), "对不起该内容已下架", Toast.LENGTH_SHORT).show();
            } else {
                mark();
                mPresenter.chaseSheet();
                // This toast appears when the request is sent, not when it succeeds.
                CustomToast.makeText(AppContext.getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void mark() {
        lightOnMark();
        // Reads the count back from the label, so the label must hold text that Integer.parseInt
        // accepts, or NumberFormatException is thrown; a label of "12" becomes 13.
        curNum = Integer.parseInt(mTvMaskNum.getText().toString()) + 1;
        mTvMaskNum.setText(DurationUtils.formatCount(curNum));
    }

    private void unMark() {
        extinguishMark();
        curNum = Integer.parseInt(mTvMaskNum.getText().toString()) - 1;
        mTvMaskNum.setText(DurationUtils.formatCount(curNum));
    }

    private void extinguishMark() {
        markOn = false;
        mIcMark.setText(R.string.fg_parise_hollow);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy with the launch position (0 if none was given), the latest
        // count and the sheet id.
        SheetChaseChangeEvent event = new SheetChaseChangeEvent();
        event.pos = getIntent().getIntExtra(SHEET_POS, 0);
        event.curNum = curNum;
        event.sheetId = mSheetId;
        EventBus.getDefault().post(event);
        super.onDestroy();
    }

    @Override
    public void back(View view) {
        onBackPressed();
    }
}
