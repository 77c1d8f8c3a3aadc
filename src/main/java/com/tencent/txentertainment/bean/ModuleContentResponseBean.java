/*
 * Builds the bean form of a single-module content response. Paging values are read first; then the
 * module header and each list section (sheets, child modules, films, tags, short videos) are
 * converted when present. News and FAQ lists are taken over by reference. For short videos, sharer
 * details are requested through ShareUserModelImpl and attached to the video beans by position
 * whenever its callback reports success.
 */
package com.tencent.txentertainment.bean;

import com.tencent.txentertainment.shareuserpage.ShareUserModelImpl;
import com.tencent.txentproto.contentserivice.FilmInfo;
import com.tencent.txentproto.contentserivice.ModuleInfo;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.txentproto.contentserivice.ShortVideoInfo;
import com.tencent.txentproto.contentserivice.TagInfo;
import com.tencent.txentproto.contentserivice.getModuleContentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取模块内容返回指针
 */

public class ModuleContentResponseBean {

    /**
     * Every section defaults to null and stays null when the response omits it.
     */
    public ModuleInfoBean mModuleInfo = null;
    public List<SheetInfoBean> mSheetInfos = null;
    public List<ModuleInfoBean> mChildModuleInfos = null;
    public List<FilmInfoBean> mFilmInfos = null;
    public List<TagInfoBean> mTagInfos = null;
    public List<ShortVideoInfoBean> mShortVideoInfo = null;
    public int total = 0;
    public int offset = 0;
    public ArrayList<NewsInfoBean> mNewsVec;
    public ArrayList<QAInfo> mFaqVec;
    /**
     * Defaults to false; the constructors never set it, so code that fills a bean from cached data
     * must mark it.
     */
    public boolean isCacheData = false;//标记缓存数据

    /**
     * Leaves every field at its default, for callers that fill the bean themselves.
     */
    public ModuleContentResponseBean() {
    }

    public ModuleContentResponseBean(getModuleContentResponse response) {
        // A null response yields the same defaults as the empty constructor.
        if (response == null) {
            return;
        }

        if (response.base_res != null && response.base_res.db_param != null) {
            total = response.base_res.db_param.total;
            // A missing offset becomes 0, while total is unboxed without a null check.
            offset = response.base_res.db_param.offset != null?response.base_res.db_param.offset:0;
        }
        // This must run after the paging block, because the module header copies total as its item
        // count. For example, total 42 gives mModuleInfo.moduleItemTotal 42.
        if (response.module != null) {
            mModuleInfo = new ModuleInfoBean(response.module);
            mModuleInfo.moduleItemTotal = total;
        }

        if (response.sheet_vec != null) {
            mSheetInfos = new ArrayList<SheetInfoBean>();
            for (SheetInfo sheetInfo : response.sheet_vec) {
                mSheetInfos.add(new SheetInfoBean(sheetInfo));
            }
        }

        if (response.module_vec != null) {
            mChildModuleInfos = new ArrayList<ModuleInfoBean>();
            for (ModuleInfo moduleInfo : response.module_vec) {
                mChildModuleInfos.add(new ModuleInfoBean(moduleInfo));
            }
        }

        if (response.film_vec != null) {
            mFilmInfos = new ArrayList<FilmInfoBean>();
            for (FilmInfo filmInfo : response.film_vec) {
                mFilmInfos.add(new FilmInfoBean(filmInfo));
            }
        }

        if (response.tag_vec != null) {
            mTagInfos = new ArrayList<>();
            for (TagInfo tagInfo : response.tag_vec) {
                mTagInfos.add(new TagInfoBean(tagInfo));
            }
        }
        // Two lists are built in the same order: the video beans and one ShareUser2ResBean per
        // svideo_id. Position i of the sharer results is later matched to video i.
        if (response.svideo_vec != null) {
            mShortVideoInfo = new ArrayList<>();
            //请求分享人的信息
            ArrayList<ShareUser2ResBean> shareUser2ResBeenList = new ArrayList<>();
            for (ShortVideoInfo shortVideoInfo : response.svideo_vec) {
                shareUser2ResBeenList.add(new ShareUser2ResBean(shortVideoInfo.svideo_id));
                mShortVideoInfo.add(new ShortVideoInfoBean(shortVideoInfo));
            }

            ShareUserModelImpl shareUserModel = new ShareUserModelImpl();
            // shareUserBean is filled only if and when onShareUserInfoListSuc runs; onFail leaves
            // every video's sharer unset.
            shareUserModel.matchShareUserInfo(shareUser2ResBeenList, new ShareUserModelImpl.ShareUserInfoListener() {
                @Override
                public void onShareUserInfoListSuc(List<ShareUserBean> shareUser2ResBeenList) {
                    if (shareUser2ResBeenList != null) {
                        for (int i = 0; i < shareUser2ResBeenList.size(); i++) {
                            // Matching is by index alone. A result list shorter than the video
                            // list leaves the later videos without a sharer, and a longer one
                            // throws IndexOutOfBoundsException.
                            mShortVideoInfo.get(i).shareUserBean = shareUser2ResBeenList.get(i);
                        }
                    }
                }

                @Override
                public void onFail() {
                }
            });
        }

        if (response.news_vec != null) {
            // The message's list is cast and kept rather than copied, so the cast succeeds only
            // when the runtime list is an ArrayList.
            mNewsVec = (ArrayList) response.news_vec;
        }
        if (response.faq_vec != null) {
            mFaqVec = (ArrayList) response.faq_vec;
        }
    }

    /**
     * offset, mNewsVec, mFaqVec and isCacheData are not printed.
     */
    @Override
    public String toString() {
        return "ModuleContentResponseBean{" +
                "mModuleInfo=" + mModuleInfo +
                ", mSheetInfos=" + mSheetInfos +
                ", mChildModuleInfos=" + mChildModuleInfos +
                ", mFilmInfos=" + mFilmInfos +
                ", mTagInfos=" + mTagInfos +
                ", mShortVideoInfo=" + mShortVideoInfo +
                ", total=" + total +
                '}';
    }
}
