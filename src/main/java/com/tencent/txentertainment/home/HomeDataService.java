package com.tencent.txentertainment.home;

import com.tencent.net.RequestError;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.AppVersionReponseBean;
import com.tencent.txentertainment.bean.VideoUpdateReponseBean;
import com.tencent.txentertainment.common.base.ModuleRequestManager;
import com.tencent.txentertainment.resolver.AppVersionResolver;
import com.tencent.txentertainment.resolver.GetEveCntResolver;
import com.tencent.txentertainment.resolver.VideoUpdateResolver;
import com.tencent.txentertainment.resolver.yszresolver.FeedsUpdateMessager;

public class HomeDataService extends ModuleRequestManager implements Listener {

	private static final String TAG = HomeDataService.class.getSimpleName();

	private AppVersionResolver appVersionResolver = new AppVersionResolver();

    private VideoUpdateResolver unreadVideoResolver;

    private GetEveCntResolver generalResolver;

	private FeedsUpdateMessager pcCountResolver;

    /**
     * Turns on caching for the inherited list and module resolvers. The other resolvers are
     * created without caching.
     */
    public HomeDataService() {
        listResolver.enableCache(true);
        moduleResolver.enableCache(true);
        unreadVideoResolver = new VideoUpdateResolver();
        generalResolver = new GetEveCntResolver();
		pcCountResolver = new FeedsUpdateMessager();
    }

    // 检测版本更新
	public void checkAppVersion(final Observer observer) {
		// Transport errors reach observer.onEvent. A response the server marks as not OK reaches
		// onValue as null, so observers must accept a null value.
		MessageListener listener = new MessageListener<Object, AppVersionReponseBean, Boolean>() {

			@Override
			public void onError(
					JsonMessageRequest<Object, AppVersionReponseBean, Boolean> request,
					RequestError error) {
				observer.onEvent(error);
			}

			@Override
			public void onResponse(
					JsonMessageRequest<Object, AppVersionReponseBean, Boolean> request,
					Boolean isServerOk,
					AppVersionReponseBean responseBean) {
				if (isServerOk) {
					observer.onValue(responseBean);
				} else {
					observer.onValue(null);
				}

			}
		};
		appVersionResolver.sendRequest(listener);
	}

    public void updateUnreadVideoCount(int cnt, final Observer observer) {
        MessageListener listener = new MessageListener<Object, VideoUpdateReponseBean, Boolean>() {
            @Override
            public void onError(JsonMessageRequest<Object, VideoUpdateReponseBean, Boolean> request, RequestError error) {
                observer.onEvent(error);
				LogUtil.error(TAG, "updateUnreadVideoCnt fail|error: " + error);
            }


            @Override
            public void onResponse(JsonMessageRequest<Object, VideoUpdateReponseBean, Boolean> request, Boolean isServerOk, VideoUpdateReponseBean responseBean) {
                if (isServerOk) {
                    observer.onValue(responseBean);
					LogUtil.info(TAG, "updateUnreadVideoCnt ok: " + responseBean);
                } else {
                    observer.onValue(null);
					LogUtil.error(TAG, "updateUnreadVideoCnt fail ");
                }
            }
        };
		LogUtil.info(TAG, "updateUnreadVideoCnt sendRequest");
        // cnt is passed to the resolver unchanged.
        unreadVideoResolver.sendRequest(listener, cnt);
    }

	public void updatePcCount(int cnt, final Observer observer) {
		MessageListener _listener = new MessageListener<Object, IResponse, Boolean>() {

			@Override
			public void onError(JsonMessageRequest<Object, IResponse, Boolean> request, RequestError error) {
				observer.onEvent(error);
				LogUtil.error(TAG, "updatePcCnt fail|error: " + error);
			}


			@Override
			public void onResponse(JsonMessageRequest<Object, IResponse, Boolean> request, Boolean isServerOk, IResponse rsp) {
				if (isServerOk) {
					observer.onValue(rsp);
					LogUtil.info(TAG, "updatePcCnt ok: " + rsp);
				} else {
					observer.onValue(null);
					LogUtil.error(TAG, "updatePcCnt fail ");
				}
			}
		};
		LogUtil.info(TAG, "updatePcCnt sendRequest");
		pcCountResolver.sendRequest(_listener, cnt);
	}

	@Override
	public void run() {
		// After the base run, only pending app-version requests are cancelled here.
		super.run();
		if (appVersionResolver != null) {
			appVersionResolver.cancelAllRequest();
		}
	}

}
