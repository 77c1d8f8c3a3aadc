/*
 * Fills the title's basic header (date, names, genre path, attitude, score, cover, want count) and
 * drives the "追" follow toggle. setBasicData must run first: it stores the id, type, bean and
 * ContentModel that the toggle uses. The toggle is optimistic: the button changes as soon as a
 * request is issued. ContentDetailCallbacks results then either post EventBus events or roll the
 * UI back with a failure toast.
 */
package com.tencent.txentertainment.contentdetail.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.app.AppContext;
import com.tencent.image.ImageLoader;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.FilmStyleUtils;
import com.tencent.txentertainment.apputils.PushDialogHelper;
import com.tencent.txentertainment.apputils.ReportHelper;
import com.tencent.txentertainment.apputils.reportutil.ReportManager;
import com.tencent.txentertainment.bean.yszbean.YszContentDetailBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailCallbacks;
import com.tencent.txentertainment.contentdetail.ContentModel;
import com.tencent.txentertainment.model.TypePair;
import com.tencent.txentertainment.model.UserOperation;
import com.tencent.txentertainment.uicomponent.AttitudeView;
import com.tencent.txentertainment.uicomponent.WaitingTextView;
import com.tencent.utils.DateUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.CustomToast;
import com.tencent.view.ThrottleClickListener;

import org.greenrobot.eventbus.EventBus;

public class BasicDataView extends FrameLayout{

    public static final int ICON_ATTITUDE_TYPE_NONE = 0;
    public static final int ICON_ATTITUDE_TYPE_WORTH = 1;
    public static final int ICON_ATTITUDE_TYPE_NORMAL = 2;
    public static final int ICON_ATTITUDE_TYPE_BAD = 3;

    WaitingTextView dateText;

    View markContainer;
    WaitingTextView movieTypeText;
    WaitingTextView movieName;
    TextView otherNameText;

    View scoreContainer;
    TextView scoreText;

    View playNowView;

    ImageView coverImage;
    RelativeLayout container;

    View rootView;

    TextView wantCountText;
    TextView wantButtonText;

    private TextView notificationText;
    /**
     * 美评
     */
    private AttitudeView attitudeView;

    private RelativeLayout chaseLayout;

    /**
     * Set only when setBasicData gets complete basic info. detailBean, by contrast, is replaced on
     * every call, even with null.
     */
    YszContentDetailBean contentDetail;

    /**
     * Last count shown by setWantCountText. Optimistic updates and rollbacks add to or subtract
     * from this value instead of reloading it.
     */
    private int wantCount;

    private YszContentDetailBean detailBean;

    private int contentType;
    private String contentId;

    /**
     * True while the button shows "已追". toggleWant reads it to choose between follow and cancel,
     * so only markWanted and markUnwanted change it.
     */
    public boolean wantOn = false;

    private Context context;

    private ContentModel wantManager;

    public BasicDataView(@NonNull Context context) {
        this(context, null);
    }

    public BasicDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupViews(context);
    }

    public void setupViews(Context context){
        // Inflated with no parent and added at the end of this method, so this frame holds the
        // whole header.
        rootView = LayoutInflater.from(context).inflate(com.tencent.txentertainment.R.layout.content_basic_data_view, null);
        dateText = (WaitingTextView)rootView.findViewById(com.tencent.txentertainment.R.id.date);
        movieTypeText = (WaitingTextView)rootView.findViewById(com.tencent.txentertainment.R.id.movie_type_text);
        markContainer = rootView.findViewById(R.id.ll_mark_container);

        movieName = (WaitingTextView)rootView.findViewById(com.tencent.txentertainment.R.id.movie_name);

        otherNameText = (TextView)rootView.findViewById(R.id.tv_otherName);

        attitudeView = (AttitudeView)rootView.findViewById(R.id.v_icon_attitude);

        scoreContainer = rootView.findViewById(R.id.fl_sorce);
        scoreText = (TextView)rootView.findViewById(R.id.tv_sorce);

        playNowView = rootView.findViewById(R.id.iv_play_now);

        coverImage = (ImageView)rootView.findViewById(R.id.iv_cover);

        container = (RelativeLayout)rootView.findViewById(R.id.rlContainer);


        wantCountText = (TextView) rootView.findViewById(R.id.mTvBtnDesc);

        chaseLayout = (RelativeLayout)rootView.findViewById(R.id.mRlZhui);
        // The whole follow area is the tap target for the toggle.
        chaseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleWant();
            }
        });
        wantButtonText = (TextView) rootView.findViewById(R.id.mTvBtnTxt);
        notificationText = (TextView) rootView.findViewById(R.id.mTvNotification);
        addView(rootView);
    }

    /**
     * Not following yet means add (requestChase); already following means cancel (requestWant).
     */
    public void toggleWant(){
        if (!wantOn){
            requestChase();
        }else{
            requestWant();
        }
    }

    private void markWanted(){
        wantOn = true;
        chaseLayout.setBackgroundResource(R.drawable.content_zhui_disable_bg);
        wantButtonText.setText("已追");
    }

    private void markUnwanted(){
        wantOn = false;
        chaseLayout.setBackgroundResource(R.drawable.content_zhui_bg);
        wantButtonText.setText("追");
    }

    /**
     * Cancels following, so wantManager must already have been supplied by setBasicData. While the
     * model reports a request in flight, only a failure toast is shown and nothing changes.
     */
    public void requestWant(){
        if (wantManager.isDoingWant) {
            CustomToast.makeText(AppContext.getContext(), context.getResources().getString(R.string.op_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        // Here the onRetry callback is handled as success and only posts the cancel event.
        // onRefresh is handled as failure and rolls the UI back.
        wantManager.doCancelWantFilm(contentId,  contentType, new ContentDetailCallbacks() {
            @Override
            public void onRetry() {
                onWantSucceeded();
            }

            @Override
            public void onRefresh() {
                onWantFailed();
            }
        });
        // The UI changes right after the request is issued, without waiting for the callback, so a
        // failure must undo both the button and the count.
        markUnwanted();
        // Clamped at zero: 5 becomes 4, and 0 stays 0.
        setWantCountText(wantCount - 1 >= 0 ? wantCount -1 : 0);


    }

    public void onWantSucceeded(){
        // Operation type 3 marks a cancel in the posted events; the count was already lowered in
        // requestWant.
        postWantEvent(3, contentId);
    }

    public void onWantFailed(){
        CustomToast.makeText(AppContext.getContext(), context.getResources().getString(R.string.op_fail), Toast.LENGTH_SHORT).show();
        markWanted();
        // The rollback adds one to the current count, e.g. 4 back to 5.
        setWantCountText(wantCount + 1);
    }

    /**
     * Adds following. A null detailBean, when setBasicData never ran or got null, makes this a
     * no-op.
     */
    public void requestChase(){
        if (null == detailBean){
            return;
        }
        if (detailBean.ysz_info != null && detailBean.ysz_info.basic_info != null){
            String startKey = "";
            // The report key prefix follows contentType: 1 gives "电影-" plus want_doc, 2 gives
            // "电视剧-" plus want_doc, and any other type leaves the key empty.
            if (contentType == 1) {
                startKey = "电影-" + detailBean.want_doc;
            } else if (contentType == 2) {
                startKey = "电视剧-" + detailBean.want_doc;
            }
            // The save report goes out before the busy check below, so it is sent even when the
            // request is then refused.
            ReportHelper.reportSaveTiaomu(startKey, contentId, detailBean.ysz_info.basic_info.movie_title);
        }
        if (wantManager.isDoingWant) {
            CustomToast.makeText(AppContext.getContext(), getResources().getString(R.string.op_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        // Here onNetError is handled as success and onNoData as failure.
        wantManager.doWantFilm(contentId, contentType, new ContentDetailCallbacks() {
            @Override
            public void onNetError() {
                PushDialogHelper mPushDialogHelper = new PushDialogHelper();
                // The view's context is cast to FragmentActivity, so this view must live inside
                // one for the success path to work.
                mPushDialogHelper.checkAndShowPush((FragmentActivity) BasicDataView.this.context, "KEY_CONTENT_CHASE");
                onChaseSucceeded();
            }

            @Override
            public void onNoData() {
                onChaseFailed();
            }
        });
        // Only the button switches optimistically. The count rises later, in onChaseSucceeded, so
        // a failure has no count to undo.
        markWanted();

    }

    private void onChaseFailed(){
        CustomToast.makeText(AppContext.getContext(), context.getResources().getString(R.string.op_fail), Toast.LENGTH_SHORT).show();
        markUnwanted();
    }

    private void onChaseSucceeded(){
        // Operation type 1 marks a follow, and an exposure report for the same id is also sent.
        postWantEvent(1, contentId);
        ReportManager.getInstance().reportExposure(contentId);
        setWantCountText(wantCount + 1);
    }

    /**
     * Posts both a TypePair and a UserOperation on the default EventBus, so listeners for either
     * type see the change. contentType comes from the last setBasicData call.
     */
    private void postWantEvent(int opaType, String contentId){
        TypePair typePair = new TypePair(opaType, contentType);
        UserOperation uo = new UserOperation(contentId, contentType, opaType);
        EventBus.getDefault().post(typePair);
        EventBus.getDefault().post(uo);
    }

    public void setWantCountText(int count){
        wantCount = count;
        // Zero hides the label instead of showing "(0人追)"; 12 shows "(12人追)".
        wantCountText.setVisibility((count == 0) ? GONE : VISIBLE);
        String content =  count + "";
        wantCountText.setText("(" + content + "人追)");

    }

    /**
     * Fields are stored before any null check, so the toggle uses the new id and model even when
     * the bean lacks basic info.
     */
    public void setBasicData(YszContentDetailBean detailBean, String contentId, int contentType, ContentModel wantManager){
        this.detailBean = detailBean;
        this.contentType = contentType;
        this.contentId = contentId;
        this.wantManager = wantManager;
        // The notice depends only on want_doc, whether or not basic info exists.
        if (detailBean != null && !StringUtils.isEmpty(detailBean.want_doc)){
            notificationText.setVisibility(VISIBLE);
            notificationText.setText(detailBean.want_doc);
        }else {
            notificationText.setVisibility(GONE);
        }

        // Without basic info, the rest of the header keeps whatever it showed before.
        if (detailBean == null || detailBean.ysz_info == null || detailBean.ysz_info.basic_info == null){
            return;
        }
        contentDetail = detailBean;
        YszInfoBean info = detailBean.ysz_info;
        // An empty formatted date hides the label; otherwise the date is followed by "上映".
        String date = DateUtils.formatMonthDayDash(info.basic_info.date);
        if (!TextUtils.isEmpty(date)) {
            dateText.setText(date + "上映");
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }
        setWantCountText(detailBean.ysz_info.basic_info.want_cnt);
        // The server flag sets the initial button state; only 1 counts as already followed.
        if(detailBean.wanted == 1) {
            this.markWanted();
        }else{
            this.markUnwanted();
        }
        if (!TextUtils.isEmpty(info.basic_info.original_title)){
            otherNameText.setText(info.basic_info.original_title);
            otherNameText.setVisibility(View.VISIBLE);
        }else {
            otherNameText.setVisibility(View.GONE);
        }
        // An empty title leaves the previous name text in place rather than clearing it.
        if (!TextUtils.isEmpty(info.basic_info.movie_title)){
            movieName.setText(info.basic_info.movie_title);
        }
        movieTypeText.setText(FilmStyleUtils.buildPath(info.basic_info.style, info.basic_info.type_vec, info.basic_info.region_vec));
        //美评
        attitudeView.setAttitude(info.basic_info.attitude, info.basic_info.recomme);
        //评分
        if (detailBean.ysz_info.basic_info.grade != 0){
            // grade holds ten times the score, so 83 shows as "豆瓣 8.3". A grade of 0 hides the
            // score block.
            scoreContainer.setVisibility(VISIBLE);
            scoreText.setText("豆瓣 " + ((double)(detailBean.ysz_info.basic_info.grade))/10);
        }else {
            scoreContainer.setVisibility(GONE);
        }

        // Any non-empty video list counts as playable; setCanPlay decides what is then shown.
        if (detailBean.ysz_info.video_info_vec != null && detailBean.ysz_info.video_info_vec.size() > 0){
            setCanPlay(true);
        }else {
            setCanPlay(false);
        }

        ImageLoader.loadBitmap(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(info.basic_info.cover_url, PhotosUrlUtils.Size.MIDDLE), -1, new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);

            }
        });

        // The big-size variant of the same cover url goes into coverImage, rounded. The
        // middle-size bitmap request above does not touch coverImage.
        ImageLoader.loadRoundedImageRadius(AppContext.getContext(), PhotosUrlUtils.appendSizeSuffix(info.basic_info.cover_url, PhotosUrlUtils.Size.BIG), coverImage, 8.0F, R.drawable.bg_default);
    }

    public void setCanPlay(Boolean canPlay){
        // The play entry stays hidden whatever canPlay says
        playNowView.setVisibility(View.GONE);
    }

    /**
     * The listener stays attached even while setCanPlay keeps the view hidden.
     */
    public void setPlayClickListener(ThrottleClickListener listener){
        playNowView.setOnClickListener(listener);
    }
}
