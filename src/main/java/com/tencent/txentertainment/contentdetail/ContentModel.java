/*
 * Sends network requests for one content item and routes each reply to a ContentDetailCallbacks
 * instance passed in with the call. Every public request method builds an anonymous
 * MessageListener whose onResponse branches on the Boolean response flag, then sends it through
 * one resolver field with the request arguments. A successful film info reply is also cached, so
 * getFilmInfo can serve it later. The want and cancel-want operations share isDoingWant as a
 * guard, so only one of them runs at a time. cancelAll calls cancelAllRequest on the resolvers and
 * clears that guard.
 */
package com.tencent.txentertainment.contentdetail;

import com.tencent.net.RequestError;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.bean.FilmInfoResponseBean;
import com.tencent.txentertainment.bean.OpUsersResponseBean;
import com.tencent.txentertainment.bean.PlayNowBean;
import com.tencent.txentertainment.bean.RolesResponseBean;
import com.tencent.txentertainment.bean.ShortVideoInfoBean;
import com.tencent.txentertainment.bean.WantWatchPeopleBean;
import com.tencent.txentertainment.resolver.CancelLikeResolver;
import com.tencent.txentertainment.resolver.CancelWantResolver;
import com.tencent.txentertainment.resolver.GetDownloadInfoResolver;
import com.tencent.txentertainment.resolver.GetFilmInfoResolver;
import com.tencent.txentertainment.resolver.GetFilmRolesResolver;
import com.tencent.txentertainment.resolver.GetWantWatchCountResolver;
import com.tencent.txentertainment.resolver.LikeResolver;
import com.tencent.txentertainment.resolver.OpUsersResolver;
import com.tencent.txentertainment.resolver.PlayNowResolver;
import com.tencent.txentertainment.resolver.RelativeShortVideoResolver;
import com.tencent.txentertainment.resolver.WantResolver;
import com.tencent.txentertainment.resolver.yszresolver.OpYszMessager;
import com.tencent.txentertainment.resolver.yszresolver.YszDownloadSourceListMessager;

import java.util.ArrayList;
import java.util.List;

public class ContentModel {

    /**
     * Set while a want or cancel-want request is in flight; it is cleared on that request's
     * response or error, and by cancelAll.
     */
    public boolean isDoingWant=false;
    public boolean isDoingParise=false;

    /**
     * Each resolver is created once per model and reused for every request of its kind.
     */
    GetFilmInfoResolver filmInfoResolver = new GetFilmInfoResolver();
    GetFilmRolesResolver rolesResolver = new GetFilmRolesResolver();
    OpUsersResolver opUsersResolver = new OpUsersResolver();
    LikeResolver itemResolver = new LikeResolver();
    WantResolver shareResolver = new WantResolver();
    CancelLikeResolver commentResolver = new CancelLikeResolver();
    CancelWantResolver favoriteResolver = new CancelWantResolver();
    PlayNowResolver playResolver = new PlayNowResolver();
    RelativeShortVideoResolver downloadResolver = new RelativeShortVideoResolver();
    GetDownloadInfoResolver ticketResolver = new GetDownloadInfoResolver();
    YszDownloadSourceListMessager downloadSourceResolver = new YszDownloadSourceListMessager();
    GetWantWatchCountResolver wantWatchResolver = new GetWantWatchCountResolver();
    OpYszMessager wantResolver = new OpYszMessager();
    public List< ShortVideoInfoBean > relativeVideoList;
    public PlayNowBean playNowBean;
    /**
     * Holds the last successful film info reply, stored by loadFilmInfo before its callback fires;
     * it is null until then and getFilmInfo returns it as-is.
     */
    private FilmInfoResponseBean filmInfoResponse;
    String logTag="ContentModel";

    /**
     * Only a true response reaches the callbacks; a false response or an error produces no
     * callback at all, so callers get no signal of failure.
     */
    public void loadWantWatchPeople(String itemId, ContentDetailCallbacks callbacks){
        MessageListener<Object, WantWatchPeopleBean, Boolean> listener =
                new MessageListener<Object, WantWatchPeopleBean, Boolean>() {
                    @Override
                    public void onResponse(JsonMessageRequest<Object, WantWatchPeopleBean, Boolean> request, Boolean response, WantWatchPeopleBean data) {
                        if(response){
                            callbacks.onWantWatchPeopleLoaded(data);
                        }
                    }

                    @Override
                    public void onError(JsonMessageRequest<Object, WantWatchPeopleBean, Boolean> request, RequestError error) {

                    }
                };
        wantWatchResolver.sendRequest(listener, itemId);
    }

    /**
     * Fetches film info with the given article and actor counts. On a true response the data is
     * cached, normalized for style 1, then passed to onFilmInfoLoaded. A false response or an
     * error calls onLoadEmpty, and the error is also logged.
     */
    public void loadFilmInfo(String itemId, int articleCount, int actorCount, ContentDetailCallbacks callbacks) {
        MessageListener<Object, FilmInfoResponseBean, Boolean> listener =
                new MessageListener<Object, FilmInfoResponseBean, Boolean>() {
                    @Override
                    public void onResponse(JsonMessageRequest<Object, FilmInfoResponseBean, Boolean> request, Boolean response, FilmInfoResponseBean data) {
                        if(response) {
                            // Cached before the style check, so getFilmInfo and the callback share
                            // the adjusted object.
                            filmInfoResponse = data;
                            /**
                             * 对style=1的专用处理，集数强制为1
                             */
                            if(filmInfoResponse.filmInfo.style==1){
                                filmInfoResponse.filmInfo.episodes=1;
                                filmInfoResponse.filmInfo.serial_episodes=1;
                            }
                            // The callback receives the object that was just changed, e.g. a
                            // style-1 item reported with 24 episodes arrives with episodes and
                            // serial_episodes both set to 1.
                            callbacks.onFilmInfoLoaded(data);
                        }else {
                            callbacks.onLoadEmpty();
                        }
                    }

                    @Override
                    public void onError(JsonMessageRequest<Object, FilmInfoResponseBean, Boolean> request, RequestError error) {
                        callbacks.onLoadEmpty();
                        LogUtil.error(logTag, "getFilmInfoData|解析报错或者是网络层报错|error:" + error.toString());
                    }
                };
        filmInfoResolver.sendRequest(listener, itemId, articleCount, actorCount);
    }

    /**
     * Requests roles paged by filmPageSize and actPageSize. Data goes to onRolesLoaded, while a
     * false response and an error both call onLoadStart; the error case is also logged.
     */
    public void loadRoles(String itemId, int filmPageSize, int actPageSize, ContentDetailCallbacks callbacks) {
        MessageListener<Object, RolesResponseBean, Boolean> listener =
                new MessageListener<Object, RolesResponseBean, Boolean>() {
                    @Override
                    public void onResponse(JsonMessageRequest<Object, RolesResponseBean, Boolean> request, Boolean response, RolesResponseBean data) {
                        if(response) {
                            callbacks.onRolesLoaded(data);
                        }else {
                            callbacks.onLoadStart();
                        }
                    }

                    @Override
                    public void onError(JsonMessageRequest<Object, RolesResponseBean, Boolean> request, RequestError error) {
                        callbacks.onLoadStart();
                        LogUtil.error(logTag, "getRoles|解析报错或者是网络层报错|error:" + error.toString());
                    }
                };
        rolesResolver.sendRequest(listener, itemId, filmPageSize, actPageSize);
    }

    /**
     * Requests one page of users for the item, passing filmOrActor to the resolver unchanged. A
     * false response and an error both end in onLoadFinish.
     */
    public void loadOpUsers(String itemId, int page,int pageSize, int filmOrActor,ContentDetailCallbacks callbacks) {
        MessageListener<Object, OpUsersResponseBean, Boolean> listener =
                new MessageListener<Object, OpUsersResponseBean, Boolean>() {
                    @Override
                    public void onResponse(JsonMessageRequest<Object, OpUsersResponseBean, Boolean> request, Boolean response, OpUsersResponseBean data) {
                        if(response) {
                            callbacks.onOpUsersLoaded(data);
                        }else {
                            callbacks.onLoadFinish();
                        }
                    }

                    @Override
                    public void onError(JsonMessageRequest<Object, OpUsersResponseBean, Boolean> request, RequestError error) {
                        callbacks.onLoadFinish();
                        LogUtil.error(logTag, "getOpUsers|解析报错或者是网络层报错|error:" + error.toString());
                    }
                };
        opUsersResolver.sendRequest(listener, itemId,page, pageSize, filmOrActor);
    }

    /**
     * Returns false without sending anything while a want or cancel-want request is still pending.
     * Otherwise it sets the shared flag, sends a CHASE operation for the page and returns true.
     * Both listener paths clear the flag before any callback runs, so a callback may start the
     * next request.
     */
    public boolean doWantFilm(String itemId, int page, ContentDetailCallbacks callbacks) {
        if(isDoingWant){
            return false;
        }else {
            isDoingWant=true;
        }
        MessageListener<Object, IResponse, Boolean> listener =
                new MessageListener<Object, IResponse, Boolean>() {
                    @Override
                    public void onResponse(JsonMessageRequest<Object, IResponse, Boolean> request, Boolean response, IResponse data) {
                        // Cleared first, so the flag is already reset when the callbacks below
                        // run.
                        isDoingWant=false;
                        if(response) {
                            callbacks.onNetError();
                        }else {
                            callbacks.onNoData();
                        }
                    }

                    @Override
                    public void onError(JsonMessageRequest<Object, IResponse, Boolean> request, RequestError error) {
                        isDoingWant=false;
                        callbacks.onNoData();
                        LogUtil.error(logTag, "doWantFilm|解析报错或者是网络层报错|error:" + error.toString());
                    }
                };
        wantResolver.sendRequest(listener, itemId, OpYszMessager.OpType.CHASE,page);
        return true;
    }

    /**
     * Works like doWantFilm but sends an UNCHASE operation. Because both methods share
     * isDoingWant, calling this while doWantFilm's request is pending returns false. A true
     * response calls onRetry; a false one or an error calls onRefresh.
     */
    public boolean doCancelWantFilm(String itemId, int page, ContentDetailCallbacks callbacks) {
        if(isDoingWant){
            return false;
        }else {
            isDoingWant=true;
        }
        MessageListener<Object, Object, Boolean> listener =
                new MessageListener<Object, Object, Boolean>() {
                    @Override
                    public void onResponse(JsonMessageRequest<Object, Object, Boolean> request, Boolean response, Object data) {
                        isDoingWant=false;
                        if(response) {
                            callbacks.onRetry();
                        }else {
                            callbacks.onRefresh();
                        }
                    }

                    @Override
                    public void onError(JsonMessageRequest<Object, Object, Boolean> request, RequestError error) {
                        isDoingWant=false;
                        callbacks.onRefresh();
                        LogUtil.error(logTag, "doCancelWantFilm|解析报错或者是网络层报错|error:" + error.toString());
                    }
                };
        wantResolver.sendRequest(listener, itemId, OpYszMessager.OpType.UNCHASE,page);
        return true;
    }

    /**
     * Requests download sources with the fixed arguments 0 and 10 after itemId. Data goes to
     * onDownloadSourcesLoaded, while a false response or an error calls onLoadMore; the error is
     * not logged.
     */
    public void loadDownloadSources(String itemId,ContentDetailCallbacks callbacks){
        MessageListener<Object, ArrayList<DownloadSourceInfoBean>, Boolean> listener =
                new MessageListener<Object, ArrayList<DownloadSourceInfoBean>, Boolean>() {
                    @Override
                    public void onResponse(JsonMessageRequest<Object, ArrayList<DownloadSourceInfoBean>, Boolean> request, Boolean response, ArrayList<DownloadSourceInfoBean> data) {
                        if(response){
                            callbacks.onDownloadSourcesLoaded(data);
                        }else {
                            callbacks.onLoadMore();
                        }
                    }

                    @Override
                    public void onError(JsonMessageRequest<Object, ArrayList<DownloadSourceInfoBean>, Boolean> request, RequestError error) {
                        callbacks.onLoadMore();
                    }
                };

        downloadSourceResolver.sendRequest(listener,itemId,0,10);
    }

    /**
     * Returns null until a loadFilmInfo call has succeeded; a later failure leaves the previous
     * value in place.
     */
    public FilmInfoResponseBean getFilmInfo() {
        return filmInfoResponse;
    }

    /**
     * Cancels pending requests on the ten resolvers listed here.
     */
    public void cancelAll() {
        filmInfoResolver.cancelAllRequest();
        rolesResolver.cancelAllRequest();
        opUsersResolver.cancelAllRequest();
        itemResolver.cancelAllRequest();
        shareResolver.cancelAllRequest();
        commentResolver.cancelAllRequest();
        favoriteResolver.cancelAllRequest();
        wantResolver.cancelAllRequest();
        wantWatchResolver.cancelAllRequest();
        downloadSourceResolver.cancelAllRequest();
        // Cleared here so a new want or cancel-want can be sent right after cancelling, without
        // waiting for a reply.
        isDoingWant=false;
    }
}
