/*
 * Holds one search reply as five result lists, each paired with an int count, plus a plain string
 * list with res_size and a req_type code; toString prints part of this for inspection.
 */
package com.tencent.txentertainment.resolver.response;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.NewsInfoBean;
import com.tencent.txentertainment.bean.SearchHouseInfoBean;
import com.tencent.txentertainment.bean.SearchItemBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;

import java.util.ArrayList;

public class SearchResultResponse extends IResponse {
    /**
     * Each list has its own count field, and both are set independently; nothing in this class
     * keeps ysz_size equal to ysz_info_vec.size(), and the same holds for every other pair.
     */
    public ArrayList<YszInfoBean> ysz_info_vec;

    public int ysz_size;

    public ArrayList<SearchItemBean> item_tag_vec;

    public int tag_size;

    public ArrayList<SearchItemBean> item_person_vec;

    public int person_size;

    public ArrayList<NewsInfoBean> item_news_vec;

    public int news_size;

    public ArrayList<SearchHouseInfoBean> item_house_vec;

    public int house_size;

    public ArrayList<String> result_vec;

    public int res_size;

    public int req_type;

    @Override
    public String toString() {
        // Prints the ysz, tag, person and string results with their counts, plus req_type; the
        // news and house pairs do not appear in the text.
        return "SearchResultResponse{" +
            "ysz_info_vec=" + ysz_info_vec +
            ", ysz_size=" + ysz_size +
            ", item_tag_vec=" + item_tag_vec +
            ", tag_size=" + tag_size +
            ", item_person_vec=" + item_person_vec +
            ", person_size=" + person_size +
            ", result_vec=" + result_vec +
            ", res_size=" + res_size +
            ", req_type=" + req_type +
            '}';
    }
}
