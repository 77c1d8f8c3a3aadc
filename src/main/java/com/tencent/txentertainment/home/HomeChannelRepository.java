/*
 * Module content data source for home-page channels: it switches first-page caching on or off and
 * fetches one page of a module's items through the inherited request.
 */
package com.tencent.txentertainment.home;

import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.bean.ModuleContentResponseBean;
import com.tencent.txentertainment.common.base.ModuleRequestManager;

/**
 * 首页频道模块的数据来源：按模块分页取条目（模块内容请求 get_module_content）
 */
public class HomeChannelRepository extends ModuleRequestManager {

    /**
     * 是否先把缓存的模块内容交给回调（只缓存第一页）
     */
    public void setCacheEnabled(boolean enable) {
        enableContentCache(enable);
    }

    /**
     * 取模块从 offset 起的 pageNeed 条。一页交给 callback.onValue（服务器答失败时为 null），
     * 网络或解析错误交给 callback.onEvent。
     */
    public void loadMoreItems(Listener.Observer<ModuleContentResponseBean> callback, long moduleId, int pageNeed, int offset) {
        // The parameter order flips: this method takes pageNeed before offset, while
        // getModuleContentInfo takes offset first; loadMoreItems(cb, id, 20, 40) asks for 20 items
        // starting at 40.
        getModuleContentInfo(callback, moduleId, offset, pageNeed);
    }
}
