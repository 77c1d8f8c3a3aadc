/*
 * Stores and loads the current user's discover sheet list through the callback-based operations
 * inherited from AsyncDatabaseOperator, with DiscoverInfoTable as the row mapper. Saving replaces
 * the user's rows: it counts them, deletes them if any exist and then batch-inserts the new list.
 * Loading queries the same user's rows and hands the unwrapped SheetInfoBean list to an observer.
 * Both match on curr_user_id using the user id read from preferences at call time.
 */
package com.tencent.txentertainment.discover2;

import android.content.Context;

import com.tencent.db.QueryCallback;
import com.tencent.db.QueryResult;
import com.tencent.db.TableHelper;
import com.tencent.log.LogUtil;
import com.tencent.mvp.callback.Listener;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.database.AsyncDatabaseOperator;
import com.tencent.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSheetRepository extends AsyncDatabaseOperator {

    /**
     * Shared by all instances; its table name and row mapping drive every call below.
     */
    public static final TableHelper<SheetItem> TABLE_HELPER = new DiscoverInfoTable();
    private static final String logTag = DiscoverSheetRepository.class.getSimpleName();
    /**
     * Used only to read the user id from preferences.
     */
    private Context context;

    public DiscoverSheetRepository(Context context) {
        this.context = context;
    }


    /**
     * A null or empty list is logged and ignored, so the stored rows are kept rather than cleared.
     */
    public void saveSheetItems(final ArrayList<SheetItem> items) {
        if (items == null || items.isEmpty()) {
            LogUtil.error(logTag, "addSheetItemList params is empty!");
            return;
        }
        // The count decides whether old rows must be deleted first. The selection argument is the
        // user id as decimal text, matching the TEXT column.
        queryCount(TABLE_HELPER.getTableName(), "curr_user_id=?", new String[]{String.valueOf(PreferenceUtils.getLong(context, GlobalInfo.KEY_USER_ID))},
                new QueryCallback<Object>() {
                    @Override
                    public void onResult(QueryResult<Object> result) {
                        if (result.getCount() > 0) {
                            LogUtil.info(logTag, "has exist data,  size: " + result.getCount());
                            // Removes only this user's rows, so other users' cached lists stay.
                            // The insert is issued inside this callback so that it follows the
                            // delete.
                            deleteRows(TABLE_HELPER.getTableName(), "curr_user_id=?",
                                    new String[]{String.valueOf(PreferenceUtils.getLong(context, GlobalInfo.KEY_USER_ID))}
                                    , new QueryCallback<SheetItem>() {

                                        @Override
                                        public void onResult(QueryResult<SheetItem> deleteResult) {
                                            // If the delete reports 0 rows, the rows were already
                                            // removed, and the new items are still inserted.
                                            if (deleteResult.getCount() > 0) {
                                                LogUtil.info(logTag, "delete list success! execBatchInsert!!!");
                                                batchInsert(items, TABLE_HELPER);
                                            } else {
                                                LogUtil.info(logTag, "no rows deleted, execBatchInsert");
                                                batchInsert(items, TABLE_HELPER);
                                            }
                                        }
                                    });
                        } else {
                            LogUtil.info(logTag, "has no exist data, execBatchInsert");
                            // No rows exist for this user, so the list is inserted directly.
                            batchInsert(items, TABLE_HELPER);
                        }
                    }
                });
    }

    /**
     * A null observer returns at once without running a query.
     */
    public void loadSheetItems(final Listener.Observer callback) {
        if (callback == null) {
            LogUtil.error(logTag, "queryItemList callback is null!");
            return;
        }
        // Passing null columns asks for every column, which readSheet needs. No sort order or
        // limit is passed, so all of the user's rows come back.
        queryList(TABLE_HELPER, null, "curr_user_id=?", new String[]{String.valueOf(PreferenceUtils.getLong(context, GlobalInfo.KEY_USER_ID))}, null, null, new QueryCallback<SheetItem>() {
            @Override
            public void onResult(QueryResult<SheetItem> result) {
                List<SheetItem> cache_list = result.getList();
                LogUtil.info(logTag, "query data list success! , size is: " + cache_list.size());
                List<SheetInfoBean> sheetInfoList = new ArrayList<>();
                // An empty result reaches the observer as null rather than as an empty list, so
                // observers must handle null.
                if (!cache_list.isEmpty()) {
                    for (SheetItem item : cache_list) {
                        // Unwraps each SheetItem to its bean, keeping the order of the query
                        // result.
                        sheetInfoList.add(item.extractSheetInfo(item));
                    }
                    callback.onValue(sheetInfoList);
                }else{
                    callback.onValue(null);
                }
            }
        });
    }



}
