/*
 * Builds the bean form of one ModuleContent message. Each list section (sheets, child modules,
 * films, tags, short videos, URLs) is converted element by element into its bean type. A section
 * that is absent from the message stays null here rather than becoming empty, so callers can tell
 * "not sent" from "sent empty".
 */
package com.tencent.txentertainment.bean;

import com.squareup.wire.Wire;
import com.tencent.txentproto.contentserivice.FilmInfo;
import com.tencent.txentproto.contentserivice.ModuleContent;
import com.tencent.txentproto.contentserivice.ModuleInfo;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.txentproto.contentserivice.ShortVideoInfo;
import com.tencent.txentproto.contentserivice.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块内容（包括列表和详情）
 */
public class ModuleContentBean {
    public long moduleId;
    /**
     * The constructor never assigns this list, so it stays null unless set elsewhere.
     */
    public List<NewsInfoBean> mNewsInfos;
    public List<SheetInfoBean> mSheetInfos;
    public List<ModuleInfoBean> mModuleInfos;
    public List<FilmInfoBean> mFilmInfos;
    public List<TagInfoBean> mTagInfos;
    public List<ShortVideoInfoBean> mShortVideoInfo;
    public List<String> urls;

    public ModuleContentBean(ModuleContent moduleContent) {
        // An absent module_id falls back to the message default.
        moduleId = Wire.get(moduleContent.module_id, ModuleContent.DEFAULT_MODULE_ID);

        // The list is created only when the message carries sheet_vec, so an empty message list
        // yields an empty bean list and a missing one yields null.
        if (moduleContent.sheet_vec != null) {
            mSheetInfos = new ArrayList<>();
            for (SheetInfo sheetInfo : moduleContent.sheet_vec) {
                mSheetInfos.add(new SheetInfoBean(sheetInfo));
            }
        }

        if (moduleContent.module_vec != null) {
            mModuleInfos = new ArrayList<>();
            for (ModuleInfo moduleInfo : moduleContent.module_vec) {
                mModuleInfos.add(new ModuleInfoBean(moduleInfo));
            }
        }

        if (moduleContent.film_vec != null) {
            mFilmInfos = new ArrayList<>();
            for (FilmInfo filmInfo : moduleContent.film_vec) {
                mFilmInfos.add(new FilmInfoBean(filmInfo));
            }
        }

        if (moduleContent.tag_vec != null) {
            mTagInfos = new ArrayList<>();
            for (TagInfo tagInfo : moduleContent.tag_vec) {
                mTagInfos.add(new TagInfoBean(tagInfo));
            }
        }
        if (moduleContent.svideo_vec != null) {
            mShortVideoInfo = new ArrayList<>();
            for (ShortVideoInfo shortVideoInfo : moduleContent.svideo_vec) {
                mShortVideoInfo.add(new ShortVideoInfoBean(shortVideoInfo));
            }
        }

        // The URL strings are copied into a new list, so this bean's list is separate from the
        // message's.
        if (moduleContent.url != null) {
            urls = new ArrayList<>();
            for (String url : moduleContent.url) {
                urls.add(url);
            }
        }
    }

    /**
     * moduleId and urls do not appear in this output.
     */
    @Override
    public String toString() {
        return "ModuleContentBean{" +
                "mSheetInfos=" + mSheetInfos +
                ", mModuleInfos=" + mModuleInfos +
                ", mFilmInfos=" + mFilmInfos +
                ", mTagInfos=" + mTagInfos +
                ", mShortVideoInfo=" + mShortVideoInfo +
                '}';
    }
}
