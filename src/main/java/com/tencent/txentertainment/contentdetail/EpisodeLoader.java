/*
 * Fetches TV episodes one request at a time for a single content id through a process-wide
 * instance. getInstance returns the shared loader and resets it when the content id changes; a
 * reset cancels pending requests, empties the episode cache and clears the busy flag. loadEpisode
 * asks for one episode by its 1-based number. requestEpisodes caches every returned episode by
 * number and tells the callback whether the first one matches the request.
 */
package com.tencent.txentertainment.contentdetail;

import android.widget.Toast;

import com.tencent.app.AppContext;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.resolver.GetTvEpisodeResolver;
import com.tencent.txentproto.contentserivice.VideoInfo;
import com.tencent.view.CustomToast;

import java.util.HashMap;
import java.util.List;

/**
 *  剧集加载器,实现分页请求和缓存
 */
public class EpisodeLoader {
    private static String contentId;
    private static EpisodeLoader instance;
    /**
     * Static busy flag: while it is true, new requests are refused, and it is cleared on every
     * reply, on error and by reset.
     */
    private static boolean requesting=false;
    /**
     * Episodes are keyed by their episode number, and entries accumulate across requests until
     * reset.
     */
    HashMap<Integer,VideoInfo> episodes=new HashMap<>();
    GetTvEpisodeResolver requester=new GetTvEpisodeResolver();
    private EpisodeLoader(){
    }

    public static EpisodeLoader getInstance(String contentId){
        if(null == instance){
            instance = new EpisodeLoader();
            EpisodeLoader.contentId = contentId;
        } else{
            if(!EpisodeLoader.contentId.equals(contentId)){
                EpisodeLoader.contentId = contentId;
                instance.reset();
            }
        }
        return instance;
    }


    /**
     * 加载指定剧集内容
     */
    public void loadEpisode(int season,int episode,final EpisodeCallback callback){
        if(requesting){
            CustomToast.makeText(AppContext.getContext(), "操作过快", Toast.LENGTH_SHORT).show();
        }else {
            // Episode numbers are 1-based while the request index is 0-based, so episode 5 of
            // season 2 is sent as index 4 with count 1.
            requestEpisodes(season,episode-1,1,callback);
        }
    }

    public void requestEpisodes(final int season, final int episodeIndex , int count, final EpisodeCallback callback){
        // A call made while busy returns without sending and without calling the callback; the
        // season is sent as a string.
        if(!requesting) {
            requesting = true;
            requester.sendRequest(new MessageListener<Object, Object, Boolean>() {
                @Override
                public void onResponse(JsonMessageRequest<Object, Object, Boolean> request, Boolean message, Object response) {
                    requesting = false;
                    if (message) {
                        @SuppressWarnings("unchecked") List<VideoInfo> mResponse = (List<VideoInfo>) response;
                        for (VideoInfo info : mResponse) {
                            episodes.put(info.episode, info);
                        }
                        if (callback != null) {
                            if (mResponse.size() > 0) {
                                // For example, index 4 succeeds only when the first returned
                                // episode is 5; any other first episode is reported as a failure,
                                // though all returned episodes are still cached.
                                if (mResponse.get(0).episode == (episodeIndex + 1)) {//返回集数和请求集数一致
                                    callback.onResult(true, mResponse.get(0));
                                } else {//放弃这一次请求结果
                                    callback.onResult(false, null);
                                }
                            } else {
                                callback.onResult(false, null);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false,null);
                        }
                    }
                }

                @Override
                public void onError(JsonMessageRequest<Object, Object, Boolean> request, com.tencent.net.RequestError error) {
                    if (callback != null) {
                        callback.onResult(false,null);
                    }
                    requesting = false;
                }
            }, contentId, season + "", episodeIndex, count);
        }
    }
    public void reset(){
        requester.cancelAllRequest();
        episodes.clear();
        requesting=false;
    }


    public interface EpisodeCallback{
        void onResult(boolean succ, VideoInfo episodeInfo);
    }
}
