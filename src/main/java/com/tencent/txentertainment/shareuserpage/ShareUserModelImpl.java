/*
 * Model behind the share-user page, with three data paths. loadResFiles reads records from the
 * app's cache directory and, when their count differs from the count kept in preferences,
 * saveShareUsers parses each tab-separated line, pairs it with a share user chosen by hashIndex,
 * stores the pairs and records the new count. fetchShareUsers reads the stored pairs for a user
 * and reports them or an empty result. requestShareUsers sends a paged network request and passes
 * the reply to an Observer. matchShareUserInfo uses the same hashIndex lookup to pair existing
 * records with users.
 */
package com.tencent.txentertainment.shareuserpage;

import android.content.Context;
import android.os.Environment;

import com.tencent.common.callback.ResultCallback;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.resolver.PersonalRecentResolver;
import com.tencent.txentertainment.resolver.response.GetUserShareResResponse;
import com.tencent.txentertainment.resolver.yszresolver.ShareUserResMessager;
import com.tencent.txentertainment.share2.ShareUserManager;
import com.tencent.txentertainment.share2.ShareUserResManager;
import com.tencent.utils.StringUtils;
import com.tencent.utils.PreferenceUtils;
import com.tencent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ShareUserModelImpl implements ShareUserContract.ShareUserModel {
    /**
     * Preference key for how many pairs the last successful save stored; loadResFiles compares it
     * with the number of loaded lines to decide whether to import again.
     */
    static public String All_SHARE_RES_COUNT="all_share_user_count";
    private final String tag = ShareUserModelImpl.class.getSimpleName();
    private ShareUserResMessager requestSender;
    private ShareUserManager userInfoSource;
    private ShareUserResManager shareResStore;
    private PersonalRecentResolver fileReader;
    public ShareUserModelImpl() {
        userInfoSource=new ShareUserManager();
        shareResStore=new ShareUserResManager();
        fileReader=new PersonalRecentResolver();
        requestSender=new ShareUserResMessager();
    }
    /**
     * Result of matchShareUserInfo: the matched users in the same order as the input records, or
     * onFail.
     */
    public interface ShareUserInfoListener{
        void onShareUserInfoListSuc(List<ShareUserBean> list);
        void onFail();
    }
    /**
     * Result of fetchShareUsers; onEmpty covers empty, null, non-list and String-failure replies
     * alike.
     */
    public interface ShareUserInfoCallback{
        void onShareUsers(List<ShareUser2ResBean> list);
        void onEmpty();
    }
    /**
     * Callback for the file reader in loadResFiles; its content goes to saveShareUsers, which
     * treats each entry as one tab-separated record.
     */
    public interface ResourceCallback{
        void onLoadSucceeded(List<String> content);
        void onLoadFailed();
    }
    /**
     * Loads the full user list, then picks one user per share record through hashIndex. A single
     * out-of-range index aborts the whole match with onFail, and an empty user list fails too. A
     * null or non-list result produces no callback at all.
     */
    public void matchShareUserInfo(List<ShareUser2ResBean> shareUsers, final ShareUserInfoListener listener){
        userInfoSource.loadShareUsers(new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                List<ShareUserBean> list =new ArrayList<>();
                if (obj!=null&&obj instanceof List) {
                    List resp=(List<ShareUserBean>)obj;
                    ShareUserBean bean=null;
                    if (resp.size()>0) {
                        // Loops over the share records, not over resp, so there is one pick per
                        // record, and the same user can be picked for several records.
                        for (int i=0;i<shareUsers.size();++i) {
                            ShareUser2ResBean shareUser=shareUsers.get(i);
                            int index=(int) hashIndex(shareUser.getResId(), shareUser.getPlatForm()+shareUser.getPassword(),
                            resp);
                            if (index>=0&&index<resp.size()) {
                                bean=(ShareUserBean)resp.get(index);
                                list.add(bean);
                            }else {
                                LogUtil.debug(tag,"Hash计算错误");
                                listener.onFail();
                                return;
                            }
                        }
                        listener.onShareUserInfoListSuc(list);
                    }else {
                        listener.onFail();
                    }
                }
            }

            @Override
            public void onFailure(Object responseInfo) {
                // Failure info that is not a String produces no callback, so the listener hears
                // nothing.
                if (responseInfo instanceof String) {
                    LogUtil.debug(tag,(String) responseInfo);
                    listener.onFail();
                }
            }
        });
    }
    // Picks a share user by hashing the last 10 chars of the resource id together with platform and password.
    private long hashIndex(String resId, String platform_uinStr,List<ShareUserBean> list){
        long index=0;
        // Missing inputs return index 0, which callers accept as a valid position as long as the
        // list is non-empty.
        if (StringUtils.isEmpty(resId) || platform_uinStr==null
                ||list==null) {
            return index;
        }
            StringBuilder bui=new StringBuilder(resId);
            // hashOf is never negative, so the index lies in 0..size-1. An empty list would divide
            // by zero; both callers check size > 0 first. E.g. a 13-char resId hashes only its
            // last 10 chars.
            index=(StringUtils.hashOf(bui.length()>=10 ?
                    bui.toString().substring(bui.length()-10, bui.length()) : resId)
                    + StringUtils.hashOf(platform_uinStr))
                    % list.size();
        // The sum is taken modulo the list size, e.g. with 4 users, a combined hash of 4103 gives
        // 4103 % 4 = 3.
        return index;
    }

    @Override
    public void fetchShareUsers(long userId,final ShareUserInfoCallback callback) {
        // Each reply ends in onShareUsers or onEmpty, except a failure whose info is not a String,
        // which gets no reply.
        ResultCallback listener = new ResultCallback(){
            @Override
            public void onResult(Object list) {
                if (list!=null&&list instanceof List) {
                    List resp=(List<ShareUser2ResBean>)list;
                    if (resp.size()>0) {
                        callback.onShareUsers((List<ShareUser2ResBean>)list);
                    }else {
                        LogUtil.debug(tag,"ShareUser2ResBean list size为0");
                        callback.onEmpty();
                    }
                }else {
                    LogUtil.debug(tag,"list 为空或类型错误");
                    callback.onEmpty();
                }
            }

            @Override
            public void onFailure(Object responseInfo) {
                if (responseInfo instanceof String) {
                    LogUtil.debug(tag,(String) responseInfo);
                    callback.onEmpty();
                }
            }
        };
        // Asks the same store that saveShareUsers writes to for this user's records.
        shareResStore.loadShareUserRes(userId,listener);
    }

    /**
     * Needs a non-empty user list; otherwise nothing is saved and the stored count stays as it
     * was. Each line is split on tabs as 0 resource id, 1 title, 2 type, 3 platform code, 4 post
     * time and an optional 5 password. Lines with fewer than five fields are logged and skipped.
     */
    public void saveShareUsers(final List<String> lines, final Context context) {
        userInfoSource.loadShareUsers(new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                // Parsing and hashing run on a ThreadUtils worker instead of the callback's
                // thread.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        List<ShareUserBean> tempShareUsersList = null;
                        List<ShareUser2ResBean> shareUsersList = new ArrayList<ShareUser2ResBean>();
                        if (obj != null && obj instanceof List) {
                            tempShareUsersList = (List<ShareUserBean>) obj;
                            if (tempShareUsersList.size()>0) {
                                for (int m=0; m<lines.size();m++) {
                                    String line=lines.get(m);
                                    String[] fields = line.split("\t");
                                    if (fields.length > 4) {
                                        ShareUser2ResBean shareUser2ResBean = new ShareUser2ResBean();
                                        shareUser2ResBean.setResType(fields[2]);
                                        shareUser2ResBean.setResId(fields[0]);
                                        shareUser2ResBean.setResTitle(fields[1]);
                                        // An empty or non-numeric platform field falls back to
                                        // source name 0.
                                        if (!StringUtils.isEmpty(fields[3]) && isNumeric(fields[3])) {
                                            shareUser2ResBean.setPlatForm(AppConstants.getSourceName(Integer.valueOf(fields[3])));
                                        } else {
                                            shareUser2ResBean.setPlatForm(AppConstants.getSourceName(0));
                                        }
                                        shareUser2ResBean.setPostTime(fields[4]);
                                        // Without a sixth field no password is set, so the hash
                                        // key uses whatever getPassword returns at that point.
                                        if (fields.length > 5) {
                                            shareUser2ResBean.setPassword(fields[5]);
                                        }

                                        // The key is the platform name followed by the password,
                                        // the same order matchShareUserInfo uses, so both pick the
                                        // same user for a record.
                                        String platform_uin = shareUser2ResBean.getPlatForm() +
                                                shareUser2ResBean.getPassword();
                                        int index = (int) hashIndex(shareUser2ResBean.getResId(), platform_uin,
                                                tempShareUsersList);
                                        if (index>=0&&index< tempShareUsersList.size()) {
                                            ShareUserBean bean = tempShareUsersList.get(index);
                                            // A null user entry stops the whole loop, yet the
                                            // records parsed before it are still saved below.
                                            if (bean == null) break;
                                            shareUser2ResBean.setUid(bean.getUserId());
                                            shareUser2ResBean.setUserName(bean.getNickName());
                                            shareUsersList.add(shareUser2ResBean);
                                        }else {
                                            LogUtil.debug(tag, "Hash计算错误");
                                        }
                                    } else {
                                        LogUtil.debug(tag, "下载的资源文件错误");
                                    }
                                }
                                // Saves once after the loop; the count is written only on success,
                                // so after a failed save the next loadResFiles still compares
                                // against the old count.
                                shareResStore.saveShareUserRes(shareUsersList, new ResultCallback() {
                                    @Override
                                    public void onResult(Object obj) {
                                        PreferenceUtils.putLong(context,All_SHARE_RES_COUNT,
                                                shareUsersList.size());
                                    }

                                    @Override
                                    public void onFailure(Object responseInfo) {
                                        LogUtil.debug(tag,"下载的资源文件错误");
                                    }
                                });
                            } else {
                                LogUtil.debug(tag,"用户列表大小为0");
                            }
                        }
                    }
                });
            }
            @Override
            public void onFailure(Object responseInfo) {
                LogUtil.debug(tag,"用户检索错误");
            }
        });
    }
    /**
     * Matches strings made only of ASCII digits; the pattern is compiled again on every call.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public void loadResFiles(final Context context) {
        String filePath=getCacheDirPath(context);
        fileReader.loadShareUsers(filePath, new ResourceCallback() {
            @Override
            public void onLoadSucceeded(List<String> content) {
                // The import is skipped when the stored count equals the number of loaded lines,
                // e.g. 120 stored and 120 lines; 121 lines triggers a full parse and save.
                long allRecord=PreferenceUtils.getLong(context,All_SHARE_RES_COUNT);
                if ( allRecord!= content.size() ) {
                    saveShareUsers(content, context);
                }
            }
            @Override
            public void onLoadFailed() {
                LogUtil.debug(tag,"请求分享用户Res错误");
            }
        });
    }

    @Override
    public void requestShareUsers(final Listener.Observer<GetUserShareResResponse> observer,
                                  String userId, int offset, int limit) {
        // Maps the transport's Boolean flag onto the Observer: true passes the response, false
        // passes null, and errors go to onEvent.
        MessageListener<Object, GetUserShareResResponse, Boolean> listener =
                new MessageListener<Object, GetUserShareResResponse, Boolean>() {
            @Override
            public void onResponse(JsonMessageRequest<Object, GetUserShareResResponse, Boolean> request,
                                   Boolean bool, GetUserShareResResponse response) {
                if (bool) {
                    observer.onValue(response);
                } else {
                    observer.onValue(null);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, GetUserShareResResponse, Boolean> request, RequestError requestError) {
                observer.onEvent(requestError);
            }
        };
        // Sends a REQ_DOWNLOAD request carrying the user id, offset and limit as given.
        requestSender.sendRequest(listener, ShareUserResMessager.RequestType.REQ_DOWNLOAD,
                userId, offset, limit);
    }

    /**
     * Uses the external cache when storage is mounted or not removable; if that branch is taken
     * but getExternalCacheDir returns null, the internal cache is not tried. A null context
     * returns the initial value unchanged.
     */
    public String getCacheDirPath(Context context) {
        String cachePath = "";
        if (context != null && (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())) {
            if (context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getPath();
            }
        } else if (context != null){
            if (context.getCacheDir() != null) {
                cachePath = context.getCacheDir().getPath();
            }
        }
        return cachePath;
    }
}
