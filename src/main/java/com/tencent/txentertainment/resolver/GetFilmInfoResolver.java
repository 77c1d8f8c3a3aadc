/*
 * Fetches the full detail of one film and turns the protocol reply into a FilmInfoResponseBean.
 * encodeParams fills a getFilmInfoRequest from three positional arguments plus a base request from
 * RequestFactory. send stops with false on a parse failure or a nonzero result. Otherwise it
 * copies flags and ids, converts each nested protocol list into its bean type, and replaces absent
 * lists with empty ones. All seven list fields it sets are therefore non-null, while filmInfo,
 * watch_record, theme_info and tag_vec may still be null.
 */
package com.tencent.txentertainment.resolver;

import com.squareup.wire.Wire;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.apputils.RequestFactory;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageProcessor;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.bean.FilmInfoBean;
import com.tencent.txentertainment.bean.FilmInfoResponseBean;
import com.tencent.txentertainment.bean.FilmSalesInfoBean;
import com.tencent.txentertainment.bean.PicInfoBean;
import com.tencent.txentertainment.bean.RoleInfoBean;
import com.tencent.txentertainment.bean.SheetInfoBean;
import com.tencent.txentertainment.bean.VideoInfoBean;
import com.tencent.txentproto.contentserivice.FilmSalesInfo;
import com.tencent.txentproto.contentserivice.PicInfo;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.txentproto.contentserivice.VideoInfo;
import com.tencent.txentproto.contentserivice.getFilmInfoRequest;
import com.tencent.txentproto.contentserivice.getFilmInfoResponse;
import com.tencent.txentproto.contentserivice.roleInfo;
import com.tencent.txentproto.platcommon.BaseResponse;
import com.tencent.txentproto.platcommon.cmdId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 与服务器沟通，获取电影详细元数据
 */
public class GetFilmInfoResolver extends BaseMessager<Object, FilmInfoResponseBean, Boolean> {

    private static final String TAG = GetFilmInfoResolver.class.getSimpleName();



    @Override
    public int getCmdId() {
        return cmdId.get_film_request.getValue();
    }

    @Override
    public String encodeParams(Object... params) {
        // Arguments are positional: 0 is the film id as a String, and 1 and 2 are the item type
        // and the from value as Integer. A wrong type throws ClassCastException.
        String filmId = (String) params[0];
        getFilmInfoRequest.Builder request = new getFilmInfoRequest.Builder();
        request.film_id = filmId;
        request.base_req = RequestFactory.createRequest();
        request.item_type = (Integer) params[1];
        request.from = (Integer) params[2];
        setOldRequestParams(request.build());
        return buildJsonParams();
    }

    @Override
    public int send(Object[] request, String response, JsonMessageProcessor.ResultListener<FilmInfoResponseBean, Boolean> listener, boolean isFromLocal) throws IOException {

        getFilmInfoResponse filmInfoResponse = parseFrom(response, getFilmInfoResponse.class);
        if (filmInfoResponse == null) {
            listener.publishResult(false, null);
            // -4 marks an unparsable reply, the same code the other resolvers here return for that
            // case.
            return -4;
        }
        // Wire.get treats a null result as BaseResponse.DEFAULT_RESULT before it is compared to 0.
        int status = Wire.get(filmInfoResponse.base_res.result, BaseResponse.DEFAULT_RESULT);
        if (status != 0) {
            LogUtil.error(TAG, "parseResponse|parse getFilmInfoResponse error|status:" + status);
            listener.publishResult(false, null);
            return status;
        }

        // The bean is built only for a parsed reply whose status is 0.
        FilmInfoResponseBean tempBean = new FilmInfoResponseBean();
        // Absent wanted and liked values fall back to the defaults declared on
        // getFilmInfoResponse, and absent acid strings fall back to the empty string.
        tempBean.wanted = Wire.get(filmInfoResponse.wanted, getFilmInfoResponse.DEFAULT_WANTED);
        tempBean.liked = Wire.get(filmInfoResponse.liked, getFilmInfoResponse.DEFAULT_LIKED);
        tempBean.want_acid = Wire.get(filmInfoResponse.want_acid, "");
        tempBean.like_acid = Wire.get(filmInfoResponse.like_acid, "");
        // These three fields are taken by reference without conversion and stay null when the
        // reply lacks them.
        tempBean.watch_record = filmInfoResponse.watch_record;
        tempBean.theme_info = filmInfoResponse.theme_info;
        tempBean.tag_vec = filmInfoResponse.tag_vec;

        // filmInfo is left unset when the reply has no film_info, so readers must handle null
        // there.
        if (filmInfoResponse.film_info != null) {
            tempBean.filmInfo = new FilmInfoBean(filmInfoResponse.film_info);
        }

        // Each of the five lists below follows the same pattern. It starts empty, converts every
        // protocol element with its bean's constructor, keeps the order, and yields an empty list
        // when the source is null. For example, a reply with two PicInfo entries gives a
        // two-element picInfoList, and one with none gives an empty list.
        List<PicInfoBean> picInfos = new ArrayList<>();
        if (filmInfoResponse.pic_info != null) {
            for (PicInfo picInfo : filmInfoResponse.pic_info) {
                picInfos.add(new PicInfoBean(picInfo));
            }
        }
        tempBean.picInfoList = picInfos;

        List<RoleInfoBean> vecInfos = new ArrayList<>();
        if (filmInfoResponse.vec_info != null) {
            for (roleInfo mRoleInfo : filmInfoResponse.vec_info) {
                vecInfos.add(new RoleInfoBean(mRoleInfo));
            }
        }
        tempBean.vecInfoList = vecInfos;

        List<SheetInfoBean> sheetInfoBeens = new ArrayList<>();
        if (filmInfoResponse.sheet_info != null) {
            for (SheetInfo sheetInfo : filmInfoResponse.sheet_info) {
                sheetInfoBeens.add(new SheetInfoBean(sheetInfo));
            }
        }
        tempBean.sheetInfoBeenList = sheetInfoBeens;

        ArrayList<FilmSalesInfoBean> fsBeans = new ArrayList<>();
        if (filmInfoResponse.sales != null) {
            for (FilmSalesInfo fsInfo : filmInfoResponse.sales) {
                fsBeans.add(new FilmSalesInfoBean(fsInfo));
            }
        }
        tempBean.filmSalesInfoBeanList = fsBeans;


        ArrayList<VideoInfoBean> videoInfoBeen = new ArrayList<>();
        if (filmInfoResponse.video != null) {
            for (VideoInfo videoinfo : filmInfoResponse.video) {
                videoInfoBeen.add(new VideoInfoBean(videoinfo));
            }
        }
        tempBean.videoInfoBeenList = videoInfoBeen;

        // comment_vec and score_vec are not converted. The protocol list is reused as it is, or an
        // empty list is put in its place when absent.
        if (filmInfoResponse.comment_vec == null) {
            tempBean.comment_vec = new ArrayList<>();
        } else {
            tempBean.comment_vec = filmInfoResponse.comment_vec;
        }

        //评分
        if (filmInfoResponse.score_vec == null) {
            tempBean.score_vec = new ArrayList<>();
        } else {
            tempBean.score_vec = filmInfoResponse.score_vec;
        }


        // Success is published only after every field of the bean is filled.
        listener.publishResult(true, tempBean);

        // status is always 0 here, because every nonzero status returned earlier.
        return status;
    }


}
