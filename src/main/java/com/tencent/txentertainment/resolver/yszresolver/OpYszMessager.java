/*
 * Sends a user operation on a content item, such as chasing or praising it or undoing either, and
 * publishes the reply as a plain IResponse. Callers take the integer codes they place in extReq
 * from OpType and ContentType. encodeParams copies positions 0, 1 and 2 unchanged into film_id,
 * op_type and item_type, so callers must keep that order.
 */
package com.tencent.txentertainment.resolver.yszresolver;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.resolver.yszresolver.support.YszCmdId;

import java.io.IOException;

public class OpYszMessager extends BaseMessager {

    /**
     * Values for op_type: each undo code is its action code plus two, e.g. CHASE 1 pairs with
     * UNCHASE 3 and PRAISE 2 with UNPRAISE 4.
     */
    public static class OpType{
        public static int CHASE = 1;//追电影
        public static int PRAISE = 2;//点赞
        public static int UNCHASE = 3;//取消追电影
        public static int UNPRAISE = 4;//取消点赞
    }

    /**
     * Values for item_type: the item kinds are numbered 1 to 9, while SHEET sits apart at 100.
     */
    public static class ContentType {
        public static int MOVIE = 1;//电影
        public static int TELEV = 2;//电视剧
        public static int VARIETY = 3;//综艺
        public static int COMIC = 4;//动漫
        public static int DOWNLOAD_RESOURCE = 5;//下载资源
        public static int YSZ_COMMENT = 6;//影视综下的评论
        public static int QA_COMMENT = 7;//问答下的评论
        public static int QA_QUESTION = 8;//问答问题
        public static int QA_ANSWER = 9;//问答回答

        public static int SHEET = 100;//清单
    }

    /**
     * 获取协议号
     */
    @Override
    public int getCmdId() {
        return YszCmdId.op_ysz.getValue();
    }

    /**
     * 构建请求参数
     */
    @Override
    public String encodeParams(Object[] extReq) {
        // The values go in as plain Objects with no cast, so the JSON builder receives whatever
        // type the caller supplies.
        setRequestKVParams("film_id", extReq[0]);//被操作id
        setRequestKVParams("op_type", extReq[1]);//1=追电影,2=点赞,3=取消追电影，4取消点赞
        setRequestKVParams("item_type", extReq[2]);//1=电影,2=电视剧,3=综艺,4=动漫，5=下载资源,6=影视综评论，7=问答评论，8=问答问题，9=问答回答
        return buildJsonParams();
    }

    /**
     * 解析返回参数buffer
     *
     * @return 错误码
     */
    @Override
    public int send(Object[] extReq, String response,
                              JsonMessageProcessor.ResultListener listener, boolean replay) throws IOException {
        return publishResult(listener, response, IResponse.class, replay);
    }

    /**
     * 设置请求协议头
     */
    @Override
    protected String getBasePath() {
        return "bikan_api";
    }
}
