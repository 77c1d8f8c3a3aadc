/*
 * Stores and reads the sharer records of online search results in t_share_user_2_res, using the
 * asynchronous helpers of AsyncDatabaseOperator. Loading filters by one user id and orders rows by
 * posttime. Saving replaces the whole table: it first deletes every row and then, from the delete
 * callback, batch-inserts the new list. Results go to a JobCallback.Listener, which
 * loadShareUserRes requires to be non-null.
 */
package com.tencent.txentertainment.share2;

import com.tencent.db.JobCallback;
import com.tencent.db.JobResult;
import com.tencent.db.TableHelper;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.database.AsyncDatabaseOperator;

import java.util.List;

/**
 * 线上检索结果分享人相关操作db manager
 */
@SuppressWarnings("unchecked")
public class ShareUserResManager extends AsyncDatabaseOperator {

    public static final String TAG = ShareUserResManager.class.getSimpleName();
    public static final TableHelper<ShareUser2ResBean> TABLE_HELPER = new ShareUserResTable();

    /**
     * 加载线上检索数据的分享人信息
     */
    public void loadShareUserRes(long currentUid, final JobCallback.Listener callback) {
        // For a uid of 42 the clause is user_id=42, with the number written into the SQL text
        // directly.
        String where = buildUserIdWhere(String.valueOf(currentUid));
        // posttime is a TEXT column, so DESC orders rows by string comparison of the stored
        // values.
        String sort = "posttime DESC";

        this.queryList(TABLE_HELPER, null, where, null, sort, null,
                new JobCallback<ShareUser2ResBean>() {
                    @Override
                    public void onResult(JobResult<ShareUser2ResBean> jobResult) {
                        // callback must be non-null. An empty result or a result below 0 is reported
                        // through onFail.
                        if (jobResult.getResult() >= 0) {
                            if (jobResult.getDataList() != null && !jobResult.getDataList().isEmpty()) {
                                callback.onSuccess(jobResult.getDataList());
                            } else {
                                callback.onFail("查询用户列表失败");
                            }
                        } else {
                            callback.onFail("查询用户列表失败");
                        }
                    }
                });
    }

    /**
     * 存储线上检索数据的分享人信息
     */
    public void saveShareUserRes(final List<ShareUser2ResBean> dataList, final JobCallback.Listener callback) {
        // A null where clause removes the rows of every user, not only the current one. The insert
        // starts inside the callback, so it runs after the delete completes, whatever the delete
        // result was.
        deleteRows(TABLE_HELPER.getTableName(), null, null, new JobCallback() {
            @Override
            public void onResult(JobResult jobResult) {
                batchInsertWithCallback(dataList, TABLE_HELPER, callback);
            }
        });
    }

    private String buildUserIdWhere(String userId) {
        String where = "user_id=" + userId;

        return where;
    }
}
