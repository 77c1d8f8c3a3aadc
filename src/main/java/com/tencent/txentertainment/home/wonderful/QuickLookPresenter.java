/*
 * Loads one page of short videos for a module and attaches each video's sharer before handing the
 * page to a QuickLookView. A null response or a request error reports failure, and an empty list
 * reports an empty result. Otherwise a Runnable given to ThreadUtils.execute builds one share-user
 * request per video. Once matchShareUserInfo answers, it posts the page or a failure to the main
 * thread through handler. cancel removes every pending post.
 */
package com.tencent.txentertainment.home.wonderful;

import android.os.Looper;

import com.tencent.mvp.callback.Listener;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.bean.yszbean.SvideoExtInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleContentBean;
import com.tencent.txentertainment.common.base.YszModuleRequestManager;
import com.tencent.txentertainment.shareuserpage.ShareUserModelImpl;
import com.tencent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickLookPresenter {

    private YszModuleRequestManager dataSource;
    private ShareUserModelImpl userLoader;
    private QuickLookView view;
    /**
     * Bound to the main looper, so everything posted through it reaches the view on the UI thread,
     * whichever thread the share-user callbacks arrive on.
     */
    private android.os.Handler handler;

    public QuickLookPresenter(YszModuleRequestManager dataSource, QuickLookView view) {

        this.dataSource = dataSource;
        this.view = view;
        userLoader = new ShareUserModelImpl();
        handler = new android.os.Handler(Looper.getMainLooper());

    }

    /**
     * offset and dbCnt go straight into the request; the fragment passes its running offset and a
     * page size of 10.
     */
    public void loadQuickLookList(String moduleId, final int offset, int dbCnt) {
        dataSource.getYszModuleContentInfo(new Listener.Observer<YszModuleContentBean>() {
            @Override
            public void onValue(final YszModuleContentBean content) {
                if (content == null) {
                    view.showQuickLookListFailView();
                } else {
                    if (content.svideo_ext_info_vec != null && !content.svideo_ext_info_vec.isEmpty()) {
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                final List<ShareUser2ResBean> shareuserResList = new ArrayList<ShareUser2ResBean>();
                                //拼接资源分享人信息请求参数
                                for (SvideoExtInfoBean bean : content.svideo_ext_info_vec) {
                                    // Request beans are built in the same order as the videos, one
                                    // per video, keyed by svideo_id.
                                    ShareUser2ResBean shareuserRes = new ShareUser2ResBean();
                                    shareuserRes.setResId(bean.svideo_info.svideo_id);
                                    shareuserResList.add(shareuserRes);
                                }

                                userLoader.matchShareUserInfo(shareuserResList, new ShareUserModelImpl.ShareUserInfoListener() {
                                    @Override
                                    public void onShareUserInfoListSuc(final List<ShareUserBean> shareusers) {
                                        //拼接资源分享人信息
                                        for (int i=0;i<content.svideo_ext_info_vec.size();i++) {
                                            // Sharers are matched to videos by index, so the i-th
                                            // returned sharer goes onto the i-th video; with 3
                                            // videos, shareusers 0 to 2 fill videos 0 to 2.
                                            content.svideo_ext_info_vec.get(i).share_user_bean = shareusers.get(i);
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The total comes from the response's base_res
                                                // db_param and is what the fragment stores with
                                                // setTotalCnt.
                                                view.showQuickLookList(content.svideo_ext_info_vec, content.getBase_res().db_param.total);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onFail() {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                view.showQuickLookListFailView();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else {
                        // This path and the null and error paths call the view directly rather
                        // than through handler, so cancel does not remove them.
                        view.showQuickLookListEmptyView();
                    }
                }
            }

            @Override
            public void onEvent(RequestError event) {
                view.showQuickLookListFailView();
            }
        }, moduleId, offset, dbCnt);
    }

    public void cancel() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
