/*
 * Gives label storage a shared LabelInfoTable helper on top of the database operations inherited
 * from AsyncDatabaseOperator.
 */
package com.tencent.txentertainment.discover2;

import com.tencent.db.TableHelper;
import com.tencent.txentertainment.bean.LabelInfoBean;
import com.tencent.txentertainment.database.AsyncDatabaseOperator;

public class LabelRepository extends AsyncDatabaseOperator {

    public static final TableHelper<LabelInfoBean> TABLE_HELPER = new LabelInfoTable();
    private static final String logTag = LabelRepository.class.getSimpleName();

}
