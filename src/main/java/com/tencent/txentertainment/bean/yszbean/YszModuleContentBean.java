/*
 * Content of one display module. It has several optional lists, and the server fills whichever
 * ones suit the module. getDataList picks the first non-empty list in a fixed order and returns it
 * as a raw ArrayList. For short-video items, getDataList also starts a share-user lookup per item,
 * which fills share_user_bean through a callback. module_vec holds nested modules, whose own
 * module_content is again an instance of this class.
 */
package com.tencent.txentertainment.bean.yszbean;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.ShareUser2ResBean;
import com.tencent.txentertainment.bean.ShareUserBean;
import com.tencent.txentertainment.shareuserpage.ShareUserModelImpl;
import com.tencent.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

// "module_vec": module_vec:[{"module_id":"module id","type":1,//模块类型，1: 片单 2:影视
//		"sub_type":int,//模块配置类型
//		"title":"title","summary": "summary","subtitle":"","icon_url":"sheet icon","cover_url":"modulecover url","sheetinfo_vec":[{"total":1,"cnt_op":2,"content_type":1,"title":"title","subtitle":"subtitle","icon_url":"icon url","sheet_id":"id","user_id":"id"},{"total":1,"cnt_op":2,"content_type":1,"title":"title","subtitle":"subtitle","icon_url":"icon url","sheet_id":"id","user_id":"id"}]},{
//		"module_id":"module id","type":2,"title":"title","summary": "summary", "refresh_title":"title","icon_url":"sheet icon","cover_url":"modulecover url","ysz_info_vec":[{"basic_info":{"movie_id":"id","movie_title":"title","cover_url":"url", "grade":score,"language":language,"date":"time","duration":"duration","summary":"summary",  "episodes":集数,"type":"type","sub_type" : "副标签类型 [0=无,1=新上映,2=新上线,3=独家提前上线,4=独家,5=全网播放]","sub_title":"副标题 [xxx独家上线]"}},{"basic_info":{"movie_id":"id","movie_title":"title","cover_url":"url",
//		"grade":score,"language":language,"date":"time","duration":"duration","summary":"summary",  "episodes":集数,"type":"type","serial_episodes":连载集数}}],[{"svideo_ext_info":{"svideo_id":"101","title":"标题","cover_url":"url",
//		"video_info":{"video_time":"video_time"},
//		"basic_info":{"movie_id":"id","movie_title":"title","cover_url":"url", "grade":score,"language":language,"date":"time","duration":"duration","summary":"summary","episodes":集数,"type":"type"}}},,,]
//		},{"module_id":"module id","type":3,"title":"title", "icon_url":"sheet icon","cover_url":"modulecover url","url":"m.ysz.qq.com/channel_home?id=1","timeStamp":"10.4.2"},,,]


public class YszModuleContentBean extends IResponse {
    public ArrayList<YszModuleInfoBean> module_vec; //对应看看module_vec:[,,,]
    public ArrayList<SvideoExtInfoBean> svideo_ext_info_vec; // 一周看看模块，用来分享
    public ArrayList<YszInfoBean> ysz_info_vec; // 影视列表 影视专题，影人详情，影视频道页更多，分类频道用
    public ArrayList<YszShortVideoInfoBean> svideo_vec; // 短视频模块列表
    public ArrayList<YszSheetInfoBean> sheetinfo_vec;
    /**
     * new_vec, time_stamp, module and qa_vec are not among the lists that getDataList chooses
     * from.
     */
    public ArrayList<NewsInfoBean> new_vec;
    public ArrayList<SheetContentBean> sheet_vec; // 片单列表  专家推荐等片单详情 type=2使用
    public String url;
    public YszModuleInfoBean module; // 组装而来的模块 专题使用
    public String time_stamp;
    public ArrayList<QAInfo> qa_vec;

    /**
     * Checks in this order: ysz_info_vec, module_vec, svideo_ext_info_vec, svideo_vec, then url,
     * sheetinfo_vec and sheet_vec. For example, when both ysz_info_vec and module_vec are
     * non-empty, it returns ysz_info_vec. It returns null when nothing matches. The result is the
     * field itself, so the caller's changes affect this bean.
     */
    public ArrayList getDataList() {
        ArrayList dataList;
        if (ysz_info_vec != null && !ysz_info_vec.isEmpty()) {
            dataList = ysz_info_vec;
            return dataList;
        } else if (module_vec != null && !module_vec.isEmpty()) {
            dataList = module_vec;
            return dataList;
        } else if (svideo_ext_info_vec != null && !svideo_ext_info_vec.isEmpty()) {
            //分享人数据由管理中心返回 所以默认为空 通过另一个接口请求
            ShareUserModelImpl shareUserModel = new ShareUserModelImpl();

            // Makes one matchShareUserInfo call per item, each with a single-ID list, every time
            // getDataList reaches this branch. Each item's svideo_info must be non-null, or the id
            // lookup throws NullPointerException.
            for (final SvideoExtInfoBean svideoinfo : svideo_ext_info_vec) {
                ArrayList<ShareUser2ResBean> shareUserIds = new ArrayList();
                shareUserIds.add(new ShareUser2ResBean(svideoinfo.svideo_info.svideo_id));  //短视频id
                shareUserModel.matchShareUserInfo(shareUserIds, new ShareUserModelImpl.ShareUserInfoListener() {
                    @Override
                    public void onShareUserInfoListSuc(List<ShareUserBean> list) {
                        if (list != null && !list.isEmpty()) {
                            // Keeps only the first returned user. A null or empty list, or onFail,
                            // leaves share_user_bean as it was.
                            svideoinfo.share_user_bean = list.get(0);
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }

            // Returned right after the lookups start. If they complete asynchronously,
            // share_user_bean can still be unset when callers first read the items.
            dataList = svideo_ext_info_vec;
            return dataList;
        } else if (svideo_vec != null && !svideo_vec.isEmpty()) {
            dataList = svideo_vec;
            return dataList;
        } else if (url != null && !url.isEmpty()) {
            // Reached only when ysz_info_vec was null or empty, so this branch returns that null
            // or empty list instead of falling through to the sheet lists.
            dataList = ysz_info_vec; // h5 地址只传模块ID过来 目前只用来展示一次模块
            return dataList;
        } else if (sheetinfo_vec != null && !sheetinfo_vec.isEmpty()) {
            // Unlike the earlier branches, this branch and the next two reach the shared return
            // below.
            dataList = sheetinfo_vec;
        } else if (!CollectionUtils.isEmpty(sheet_vec)) {
            dataList = sheet_vec;
        } else {
            dataList = null;
        }
        return dataList;
    }
}
