/*
 * Drives the friends page by loading a friends' film list and a two-step recommendation chain,
 * then pushing the results to the view. When the network is unavailable, the film list comes from
 * a string returned by the model, which is parsed as a getFilmListResponse; otherwise it is
 * requested through an observer. Recommendations first fetch a module list, then batch-fetch the
 * contents for those module ids. Each content item is joined back to its module info through a
 * LongSparseArray. stop() cancels the model's pending requests, and start() does nothing.
 */
package com.tencent.txentertainment.friends;

import android.content.Context;
import android.util.LongSparseArray;

import com.tencent.net.RequestError;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.bean.BiKanRecommendBean;
import com.tencent.txentertainment.bean.FriendsFilmListResponseBean;
import com.tencent.txentertainment.bean.GetModuleContentBatchResponseBean;
import com.tencent.txentertainment.bean.ModuleContentBean;
import com.tencent.txentertainment.bean.ModuleInfoBean;
import com.tencent.txentertainment.bean.ModuleListResponseBean;
import com.tencent.txentproto.contentserivice.getFilmListResponse;
import com.tencent.utils.JsonParser;
import com.tencent.utils.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the friends' film list and the recommended modules for the friends page.
 */
public class FriendsFilmPresenter2 implements FriendsContract.FriendsPresenter {
    private static final String TAG = FriendsFilmPresenter2.class.getSimpleName();

    /**
     * Assigned only in the constructor, so the null guards below pass for any instance built
     * through it.
     */
    private FriendsFilmPresenter model;
    private FriendsContract.FriendsView view;
    private Context context;


    public FriendsFilmPresenter2(final FriendsContract.FriendsView view, Context context) {
        this.model = new FriendsFilmPresenter();
        this.view = view;
        this.context = context;
    }

    /**
     * The arguments are forwarded with a fixed first value of 2 on both paths. The second argument
     * to showFriendView is true for the offline path and false for the network result.
     */
    public void loadFriendsFilmList(int catetory, int startIndex, int size){
        if (model == null) return;
        // Without network the list is read from the cache
        if (!NetworkUtils2.isNetworkAvailable(context)){
            String cacheStr = model.buildCacheKey(2, catetory, startIndex, size);
            LogUtil.info(TAG, "cacheStr: " + cacheStr);
            // Both an empty string and a string that parses to null end in showFriendViewFail, so
            // the view always gets an answer offline.
            if (StringUtils.isEmpty(cacheStr)){
                view.showFriendViewFail();
            } else {
                getFilmListResponse getFilmListResponse = JsonParser.getInstance().fromJson(cacheStr, getFilmListResponse.class);
                if (getFilmListResponse == null){
                    view.showFriendViewFail();
                } else {
                    FriendsFilmListResponseBean responseBean = new FriendsFilmListResponseBean(getFilmListResponse);
                    view.showFriendView(responseBean, true);
                }
            }

            return;
        }
        model.requestFriendsFilmList(new Listener.Observer<FriendsFilmListResponseBean>() {
            @Override
            public void onValue(FriendsFilmListResponseBean friendsFilmListResponseBean) {
                LogUtil.info(TAG, "getFriendsFilmList|onListDataTaskLoadSucc: " + friendsFilmListResponseBean);
                // The network callbacks arrive later and check view for null before using it.
                if (view != null) {
                    view.showFriendView(friendsFilmListResponseBean, false);
                }
            }

            @Override
            public void onEvent(RequestError requestError) {
                if (view != null) {
                    view.showFriendViewFail();
                }
            }
        }, 2, catetory, startIndex, size);
    }

    public void loadBiKanRecommend() {
        if (model == null) return;
        final Listener.Observer<ModuleListResponseBean> mModuleListResponseBeanObserver = new Listener.Observer<ModuleListResponseBean>() {
            @Override
            public void onValue(ModuleListResponseBean moduleListResponseBean) {
                // A null response or a null module list ends the chain silently, and the view is
                // not told.
                if (moduleListResponseBean == null || moduleListResponseBean.mModuleInfos == null){
                    return;
                }
                LogUtil.info(TAG, "getBiKanRecommedData|getModuleList: " + moduleListResponseBean);
                List<Long> moduleIds = new ArrayList<>();

                ArrayList<ModuleInfoBean> moduleInfoBean = moduleListResponseBean.mModuleInfos;

                // Maps module id to its info, so each content item can find its module. With
                // duplicate ids the later info replaces the earlier one, while moduleIds keeps
                // both entries.
                final LongSparseArray<ModuleInfoBean> infoMap = new LongSparseArray<>();
                for (ModuleInfoBean item: moduleInfoBean){
                    moduleIds.add(item.moduleId);
                    infoMap.put(item.moduleId, item);
                }

                LogUtil.info(TAG, "getBiKanRecommedData|getModuleList: " + moduleIds);

                // The second request starts only after the module list arrives. It captures
                // infoMap, which is why the map is declared final.
                final Listener.Observer<GetModuleContentBatchResponseBean> mMoudleContentResponseBeanObserver = new Listener.Observer<GetModuleContentBatchResponseBean>() {
                    @Override
                    public void onValue(GetModuleContentBatchResponseBean getModuleContentBatchResponseBean) {
                        LogUtil.info(TAG, "getBiKanRecommedData|getModuleContentBatchInfo: " + getModuleContentBatchResponseBean.mModuleContentList.size());
                        List<BiKanRecommendBean> biKanList = new ArrayList<>();
                        for (ModuleContentBean item: getModuleContentBatchResponseBean.mModuleContentList){
                            BiKanRecommendBean recommendBean = new BiKanRecommendBean();
                            // A content item whose moduleId is not in the map gets null module
                            // info, because LongSparseArray.get returns null for a missing key.
                            recommendBean.mModuleInfoBean = infoMap.get(item.moduleId);
                            recommendBean.mModuleContentBean = item;
                            biKanList.add(recommendBean);

                        }
                        view.showInviteView(biKanList);
                    }

                    @Override
                    public void onEvent(RequestError requestError) {
                        // Failures at either step are only logged, and the view receives nothing.
                        LogUtil.info(TAG, "getBiKanRecommedData|onListDataTaskLoadFail: " + requestError);
                    }
                };
                model.getModuleContentBatchInfo(mMoudleContentResponseBeanObserver, moduleIds);
            }

            @Override
            public void onEvent(RequestError requestError) {
                LogUtil.info(TAG, "getBiKanRecommedData|onListDataTaskLoadFail: " + requestError);
            }
        };
        model.getModuleList(mModuleListResponseBeanObserver, 6, 0, 0, 100);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Cancels in-flight requests, so their observers should not reach the view after the page
        // stops.
        if (model != null){
            model.cancelRequests();
        }
    }

}
