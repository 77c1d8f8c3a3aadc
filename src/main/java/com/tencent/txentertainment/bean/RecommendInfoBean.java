/*
 * Converts a RecommendInfo message into a recommended set: id, name, description, cover, total and
 * a list of FilmDynamicsInfoBean entries. toString summarises at most the first three entries,
 * followed by the scalar fields.
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmDynamicsInfo;
import com.tencent.txentproto.contentserivice.RecommendInfo;

import java.util.ArrayList;

/**
 * 对应getRecommendInfo rsp中Recommendation
 */
public class RecommendInfoBean {
    // 推荐集ID
    public String fineId;
    // 推荐剧集名称
    public String fineName;
    // 推荐剧集描述信息
    public String fineDesc;
    // 推荐剧集封面
    public String coverUrl;
    // 推荐剧集动态信息
    public ArrayList<FilmDynamicsInfoBean> filmInfos = new ArrayList<FilmDynamicsInfoBean>();
    //影视动态数
    public int total;

    /**
     * Leaves the strings null, total at zero and filmInfos as an empty list.
     */
    public RecommendInfoBean(){

    }

    public RecommendInfoBean( RecommendInfo recommendInfo){
        // A null message returns early, leaving the same state as the no-argument constructor.
        if( recommendInfo == null ){
            return;
        }
        fineId = Wire.get(recommendInfo.fine_id, "");
        fineName = Wire.get(recommendInfo.fine_name, "");
        fineDesc = Wire.get(recommendInfo.fine_desc, "");
        coverUrl = Wire.get(recommendInfo.cover_url, "");
        // total is taken from the message or its default; it is not derived from the size of
        // vec_info.
        total = Wire.get(recommendInfo.total, RecommendInfo.DEFAULT_TOTAL);
        if( recommendInfo.vec_info != null ) {
            // Replaces the initial empty list; when vec_info is null the initial list stays, so
            // filmInfos is not null after construction.
            filmInfos = new ArrayList<FilmDynamicsInfoBean>();
            for (FilmDynamicsInfo filmDynamicsInfo : recommendInfo.vec_info) {
                filmInfos.add(new FilmDynamicsInfoBean(filmDynamicsInfo));
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder toStringStr = new StringBuilder();
        toStringStr.append("RecommendInfoBean{");
        // Prints at most positions 0 to 2, each only when that position exists and holds a
        // non-null entry; e.g. five entries print positions 0, 1 and 2 and skip the rest.
        if( filmInfos != null && !filmInfos.isEmpty() ){
            if( filmInfos.get(0) != null){
                toStringStr.append(", filmInfos pos: 0 ,") .append(filmInfos.get(0).toString());
            }
            if( filmInfos.size() > 1 && filmInfos.get(1) != null){
                toStringStr.append(", filmInfos pos: 1 ,") .append(filmInfos.get(1).toString());
            }
            if( filmInfos.size() > 2 && filmInfos.get(2) != null){
                toStringStr.append(", filmInfos pos: 2 ,") .append(filmInfos.get(2).toString());
            }
        }
        // The scalar fields come after any film entries, so the text starts with the entries
        // rather than with fineId.
        toStringStr.append(", fineId=").append(fineId)
                .append(", fineName=").append(fineName)
                .append(", cover_url='").append(coverUrl)
                .append(", fineDesc=").append(fineDesc)
                .append(", total=").append(total).append("}");
        return toStringStr.toString();
    }
}
