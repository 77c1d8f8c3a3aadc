/*
 * Groups four listener interfaces, each pairing an onSuccess that hands back one loaded result (a
 * QAInfo list, a ContentHouseMoreDataBean, a DownloadSourceInfoBean list or a
 * YszContentDetailBean) with an argument-less onError for a failed load.
 */
package com.tencent.txentertainment.contentdetail;

import com.tencent.txentertainment.bean.ContentHouseMoreDataBean;
import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.yszbean.YszContentDetailBean;

import java.util.List;

public class ContentCallbacks {
     public interface QaCallback {

        void onSuccess(List<QAInfo> qaInfo_inventorys);

        void onError();
    }

     public interface HouseMoreCallback {
        void onSuccess(ContentHouseMoreDataBean data);

        void onError();
    }

     public interface DownloadSourceCallback{
        void onSuccess(List<DownloadSourceInfoBean> datas);

        void onError();
    }

    public interface YszDetailCallback{
         void onSuccess(YszContentDetailBean data);

         void onError();
     }
}
