/*
 * Loads the module list that defines the home tabs, using a ClubSetMessager with caching turned
 * on. The constructor links itself to the HomeFragment through setPresenter. start sends one
 * request: a non-empty module list goes to showTabs along with its cache flag, while an empty or
 * missing result, or an error, goes to showHeaderTabsFail. stop cancels every outstanding request.
 */
package com.tencent.txentertainment.home;

import com.tencent.net.RequestError;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.bean.yszbean.YszModuleListBean;
import com.tencent.txentertainment.resolver.yszresolver.ClubSetMessager;

public class ModuleTabsPresenter implements HomeContract.HomePresenter {
	private static final String TAG = ModuleTabsPresenter.class.getSimpleName();

	private final int limit = 999;
	private final ClubSetMessager moduleListResolver;
	private HomeFragment homeView;
	private int pageSize = 8;


	public ModuleTabsPresenter(HomeFragment homeView) {
		moduleListResolver = new ClubSetMessager();
		// With caching on, a response may come from the cache; its isCacheData flag is passed
		// through to showTabs.
		moduleListResolver.enableCache(true);
		this.homeView = homeView;
		this.homeView.setPresenter(this);
	}

	@Override
	public void start() {
		// Logs both references and returns without sending a request if either is null.
		if (moduleListResolver == null || homeView == null) {
			LogUtil.error(TAG, "mClubSetResolver = " + moduleListResolver + ", mHomeView= " + homeView);
			return;
		}

		MessageListener listener = new MessageListener() {
			@Override
			public void onResponse(JsonMessageRequest request, Object isServerOk, Object responseBean) {
				YszModuleListBean result = (YszModuleListBean) responseBean;
				// A null bean, a null list or an empty list all count as failure, so showTabs
				// never receives an empty module list.
				if (result != null && result.vec_info != null && !result.vec_info.isEmpty()) {
					homeView.showTabs(result.vec_info, result.isCacheData);
				} else {
					homeView.showHeaderTabsFail();
				}
			}

			@Override
			public void onError(JsonMessageRequest request, RequestError error) {
				homeView.showHeaderTabsFail();
			}
		};
		moduleListResolver.sendRequest(listener);
	}

	@Override
	public void stop() {
		if (moduleListResolver != null) {
			// Cancels every pending request on this resolver, so no listener callback reaches the
			// fragment after it stops.
			moduleListResolver.cancelAllRequest();
		}
	}

	public void setPageSize(int size) {
		pageSize = size;
	}

}
