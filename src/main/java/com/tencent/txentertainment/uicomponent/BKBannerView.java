/*
 * Extends the Banner carousel with fixed styling, rounded-corner image loading and two ways to
 * fill it from module lists. Each setter gathers the cover URLs on a background thread through
 * ThreadUtils. It also registers page-change and click listeners that report exposures and clicks
 * with the current pageId. Then it posts back through a Handler, created at construction, to call
 * setImages and startAutoPlay. setModuleInfos leaves navigation to ModuleContentLoader, while
 * setYszModuleInfos picks the destination screen itself from each module's content_type. Auto-play
 * starts when the view is attached and stops when it is detached.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.ModuleContentLoader;
import com.tencent.txentertainment.apputils.ReportEvents;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszBasicInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleContentBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszSheetInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszShortVideoInfoBean;
import com.tencent.txentertainment.contentdetail.ContentDetailActivity;
import com.tencent.txentertainment.discover.SheetListDetailActivity;
import com.tencent.txentertainment.everythinghouse.HotSetActivity;
import com.tencent.txentertainment.home.support.ChannelActivity;
import com.tencent.txentertainment.question.newquestiondetail.QuestionDetailMultiANSActivity;
import com.tencent.txentertainment.question.questionanswerdetail.QuestionAnswerDetailActivity;
import com.tencent.txentertainment.shortvideo.ShortVideoActivity4Ani;
import com.tencent.txentertainment.webview.BiKanH5ParamsHelper;
import com.tencent.txentertainment.webview.BiKanH5WebviewActivity;
import com.tencent.utils.CollectionUtils;
import com.tencent.utils.DensityUtils;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.banner.Banner;
import com.tencent.view.banner.listener.BannerClickListener;
import com.tencent.view.banner.loader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BKBannerView extends Banner {

    /**
     * Passed unchanged to every exposure and click report; it is read when an event fires, so
     * setting it after the modules still affects later reports.
     */
    private Object pageId;
    /**
     * Created in initView and bound to the looper of the thread that constructs the view; the
     * background tasks use it to hand setImages and startAutoPlay back to that thread.
     */
    private Handler handler;

    /**
     * Filled with modules on the worker thread in setModuleInfos and queried by moduleId when a
     * banner item is clicked.
     */
    private ModuleContentLoader moduleHelper;
    private Context context;


    public BKBannerView(Context context) {
        super(context);
        initView(context);
    }

    public BKBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BKBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        setBannerStyle(1);
        setDelayTime(4000);
        setImageLoader(new GlideBannerImageLoader());//图片加载器
        // The int casts truncate the converted dp values to whole pixels; margin and normal
        // indicator width share one size, and the selected indicator uses a smaller one.
        indicatorMargin = (int) DensityUtils.dpToPx(context, 7.69f);
        indicatorWidth = (int) DensityUtils.dpToPx(context, 7.69f);
        indicatorSelectedWidth = (int) DensityUtils.dpToPx(context, 4.61f);
        // This placeholder shows behind the pages until images load; setBackgroundDrawable
        // replaces it later.
        viewPager.setBackgroundResource(R.drawable.banner_default);
        moduleHelper = new ModuleContentLoader();
        handler = new Handler();
        this.context = context;
        setIndicatorGravity(1);
        setIndicatorSelectedResId(R.drawable.banner_selecte_color);
    }

    /**
     * 设置默认背景图
     */
    public void setBackgroundDrawable(int drawalbeId){
        // This overload takes a resource id rather than the Drawable taken by View's own
        // setBackgroundDrawable, and it changes only the inner viewPager, not this view.
        viewPager.setBackgroundResource(drawalbeId);
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Runs on every touch the banner receives, asking the parent not to intercept so swipes
        // stay with the pager instead of scrolling an enclosing container.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Turns the page's path into a string, appends the LARGE size suffix, and loads it with the
     * item_corner radius and banner_default as the placeholder; the image loader is handed the
     * application context rather than the context passed in.
     */
    public class GlideBannerImageLoader extends BannerImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoader
                .loadWithAppContextRadius(PhotosUrlUtils.appendSizeSuffix(String.valueOf(path),
                    PhotosUrlUtils.Size.LARGE), imageView,
                    AppContext.getContext().getResources().getDimension(R.dimen.item_corner), R.drawable.banner_default,
                    null);
        }
    }

    public void setPageId(Object pageId){
        this.pageId = pageId;
    }

    /**
     * 设置banner信息及事件
     * @param moduleInfos
     */
    public void setModuleInfos(final ArrayList<ModuleInfoBean> moduleInfos) {
        // Module loading and URL collection run on ThreadUtils' executor; only the final setImages
        // and startAutoPlay calls are posted back through handler.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> images = new ArrayList<>();
                // moduleHelper is always assigned in initView; the modules are loaded before any
                // listener is registered or any image is posted.
                if (moduleHelper != null){
                    moduleHelper.loadModules(moduleInfos);
                }
                // moduleInfos must be non-null, because iterating a null list throws on the worker
                // thread; an empty list registers no listeners and posts an empty image list.
                for (ModuleInfoBean bannerBean : moduleInfos){
                    images.add(bannerBean.coverUrl);
                    // The page-change and click listeners are set again on every pass of the loop
                    // with identical behaviour, so module count changes only how often they are
                    // registered.
                    setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Selected page positions are treated as one ahead of the list index,
                            // so position 3 reports moduleInfos.get(2); any index that
                            // CollectionUtils reports out of bounds is skipped.
                            if (!CollectionUtils.isIndexOutOfBounds(position - 1, moduleInfos)) {
                                LogUtil.debug("onPageSelected", position - 1 + "");
                                ModuleInfoBean moduleInfoBean = moduleInfos.get(position-1);
                                if (moduleInfoBean != null) {
                                    ReportEvents.BannerReport.reportExposeBanner(pageId,
                                            String.valueOf(moduleInfoBean.moduleId),
                                            String.valueOf(moduleInfoBean.type),
                                            String.valueOf(moduleInfoBean.title));
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    setOnBannerClickListener(new BannerClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Click positions are used without the offset and are checked against
                            // 0 to size-1; with three modules, position 3 is ignored. The content
                            // is fetched by moduleId, opened with the module's contentType, and
                            // then reported.
                            if (moduleInfos != null && position >= 0 && position <= moduleInfos.size() - 1){
                                ModuleContentLoader.jumpToContent(
                                        moduleHelper.getContent(moduleInfos.get(position).moduleId),
                                        moduleInfos.get(position).contentType);
                                ReportEvents.BannerReport.reportClickBanner(pageId,
                                        String.valueOf(moduleInfos.get(position).moduleId),
                                        String.valueOf(moduleInfos.get(position).type),
                                        String.valueOf(moduleInfos.get(position).title));
                            }
                        }
                    });
                }
                // handler is always non-null after initView; posting waits until the image list is
                // complete and moves the view calls off the worker thread.
                if (handler != null){
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setImages(images);
                            startAutoPlay();
                        }
                    });
                }
            }
        });
    }
    /**
     * 设置横版module信息及事件
     * @param yszModules
     */
    public void setYszModuleInfos(final ArrayList<YszModuleInfoBean> yszModules) {
        // A null list does nothing, leaving the banner's previous images and listeners in place.
        if (yszModules != null){
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    final List<String> images = new ArrayList<>();
                    for (YszModuleInfoBean yszModuleInfoBean : yszModules){
                        images.add(yszModuleInfoBean.cover_url);
                        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Same one-ahead mapping as setModuleInfos: page position 1
                                // reports yszModules.get(0).
                                if (!CollectionUtils.isIndexOutOfBounds(position - 1, yszModules)) {
                                    LogUtil.debug("onPageSelected", position - 1 + "");
                                    YszModuleInfoBean yszModuleInfoBean = yszModules.get(position-1);
                                    if (yszModuleInfoBean != null) {
                                        ReportEvents.BannerReport.reportExposeBanner(pageId,
                                                String.valueOf(yszModuleInfoBean.module_id),
                                                String.valueOf(yszModuleInfoBean.type),
                                                String.valueOf(yszModuleInfoBean.title));
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        setOnBannerClickListener(new BannerClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The click index is used directly, without the page offset.
                                if (!CollectionUtils.isIndexOutOfBounds(position, yszModules)){
                                    YszModuleInfoBean moduleInfo = yszModules.get(position);
                                    final YszModuleContentBean moduleContent = moduleInfo.module_content;
                                    // A module without content neither navigates nor produces a
                                    // click report, because the report comes after this check.
                                    if (null == moduleContent) {
                                        return;
                                    }
                                    ReportEvents.BannerReport.reportClickBanner(pageId,
                                            String.valueOf(moduleInfo.module_id),
                                            String.valueOf(moduleInfo.type),
                                            String.valueOf(moduleInfo.title));
                                    // Each known content_type opens a screen for the first element
                                    // of its matching list, from the activity that BaseActivity
                                    // reports as resumed; unknown types, or an empty or null first
                                    // element, produce only the click report.
                                    switch (moduleInfo.content_type) {
                                        case 1:
                                            if (moduleContent.module_vec != null && !moduleContent.module_vec.isEmpty()
                                                    && moduleContent.module_vec.get(0)!=null) {
                                                YszModuleInfoBean subMod = moduleContent.module_vec.get(0);
                                                // Opens a channel for the first sub-module, using
                                                // its id converted to a long and its title.
                                                ChannelActivity.actionStart(BaseActivity.getOnResumeActivity(), Long.valueOf(subMod.module_id).longValue(), subMod.title);
                                            }
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 13:
                                            // Types 3, 4, 5 and 13 share the content detail route,
                                            // using the first item's movie_id and style.
                                            if (moduleContent.ysz_info_vec != null
                                                    && !moduleContent.ysz_info_vec.isEmpty()
                                                    && moduleContent.ysz_info_vec.get(0).basic_info!=null) {
                                                YszBasicInfoBean basic_info = moduleContent.ysz_info_vec.get(0).basic_info;
                                                ContentDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), basic_info.movie_id, basic_info.style);
                                            }
                                            break;
                                        case 8:
                                            if (moduleContent.svideo_vec != null
                                                    && !moduleContent.svideo_vec.isEmpty()
                                                    && moduleContent.svideo_vec.get(0)!=null) {
                                                YszShortVideoInfoBean svideo_bean = moduleContent.svideo_vec.get(0);
                                                ShortVideoActivity4Ani.actionStart(BaseActivity.getOnResumeActivity(), svideo_bean.svideo_id);
                                            }
                                            break;
                                        case 14:
                                            if (moduleContent.new_vec != null
                                                    && !moduleContent.new_vec.isEmpty()
                                                    && moduleContent.new_vec.get(0)!=null) {
                                                NewsInfoBean bean = moduleContent.new_vec.get(0);
                                                BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(), bean.content_url);
                                            }
                                            break;
                                        case 9:
                                            // Type 9 needs no list: it opens moduleContent.url in
                                            // the H5 webview, with a share bundle built from two
                                            // empty strings, the cover at SMALL size and that url;
                                            // String.valueOf turns a null url into the text
                                            // "null".
                                            Bundle b = new Bundle();
                                            b.putSerializable(AppConstants.BundleKeys.PARAMS_SHARE_INFO,
                                                    new BiKanH5ParamsHelper.ShareInfo("",
                                                            "",
                                                            PhotosUrlUtils.appendSizeSuffix(moduleInfo.cover_url,
                                                                    PhotosUrlUtils.Size.SMALL),
                                                            moduleContent.url));
                                            BiKanH5WebviewActivity.launchBiKanH5(BaseActivity.getOnResumeActivity(),
                                                    String.valueOf(moduleContent.url),
                                                    "",
                                                    b,
                                                    false);
                                            break;
                                        case 2:
                                            // Type 2 opens the sheet list detail for the first
                                            // sheet, while type 20 uses the same sheet_vec but
                                            // opens HotSetActivity.
                                            if (moduleContent.sheet_vec != null
                                                    && !moduleContent.sheet_vec.isEmpty()
                                                    && moduleContent.sheet_vec.get(0).sheet_info != null) {
                                                YszSheetInfoBean sheet_info = moduleContent.sheet_vec.get(0).sheet_info;
                                                SheetListDetailActivity.actionStart(BaseActivity.getOnResumeActivity(),
                                                        sheet_info.sheet_id,
                                                        null);
                                            }
                                            break;
                                        case 20://跳转到合集
                                            if (!CollectionUtils.isEmpty(moduleContent.sheet_vec)
                                                    && moduleContent.sheet_vec.get(0)!=null
                                                    && moduleContent.sheet_vec.get(0).sheet_info != null){
                                                HotSetActivity.actionStart(BaseActivity.getOnResumeActivity(), moduleContent.sheet_vec.get(0).sheet_info.sheet_id);
                                            }
                                            break;
                                        case 18:
                                            // Types 18 and 19 both take the first qa_vec entry's
                                            // id but open different question screens.
                                            if (!CollectionUtils.isEmpty(moduleContent.qa_vec) && moduleContent.qa_vec.get(0) !=null){
                                                QuestionDetailMultiANSActivity.actionStart(BaseActivity.getOnResumeActivity(), moduleContent.qa_vec.get(0).id);
                                            }
                                            break;
                                        case 19:
                                            if (!CollectionUtils.isEmpty(moduleContent.qa_vec) && moduleContent.qa_vec.get(0) !=null){
                                                QuestionAnswerDetailActivity.actionStart(BaseActivity.getOnResumeActivity(), moduleContent.qa_vec.get(0).id);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        });
                    }
                    // Posts setImages and startAutoPlay back to handler's thread once all cover
                    // URLs are collected.
                    if (handler != null){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setImages(images);
                                startAutoPlay();
                            }
                        });
                    }
                }
            });
        }
    }
    /**
     * 设置banner显示的间距，因为设置了pager边距，显示屏幕尺寸显示
     */
    public void setPageInterval(float pageWidth,int margin){
        // With clipToPadding off, the left padding area still draws the neighbouring page; margin
        // 40 gives a left padding of 40 and a 20 gap between pages, while the other paddings keep
        // their current values.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(margin,viewPager.getPaddingTop(),viewPager.getPaddingRight(),viewPager.getPaddingBottom());
        viewPager.setPageMargin(margin/2);
        setPageWidth(pageWidth);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes playback whenever the banner is attached again, and the matching stop on detach
        // halts it while the banner is off screen.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    /**
     * 是否允许滚动
     * @param isAutoPlay
     */
    public void setAutoPlayEnabled(boolean isAutoPlay){
        setAutoPlay(isAutoPlay);
    }


}
