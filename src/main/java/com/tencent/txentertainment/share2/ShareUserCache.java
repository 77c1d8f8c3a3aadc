package com.tencent.txentertainment.share2;

import com.tencent.txentertainment.bean.ShareUserBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 分享人信息的内存缓存
 */
public class ShareUserCache {

    public final List<ShareUserBean> SHARE_USER_INFO_CACHE = new CopyOnWriteArrayList<ShareUserBean>();
}
