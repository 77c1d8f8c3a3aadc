/*
 * Adds to ModulePresenter the loaders for the club channel's individual modules: the cell list,
 * the preview film lists, two kinds of sheet lists, a day-by-day timeline, Q&A and a red-dot flag.
 * Each load method builds a listener that turns the raw response into a call on the matching
 * ClubContracts callback, so adapters never see the response beans. The messagers are created with
 * the presenter and cancelled together in stop, and three of them have caching switched on in the
 * constructor. The timeline keeps lastTimeStamp between calls, so its pages depend on the order in
 * which they are requested.
 */
package com.tencent.txentertainment.home.clubtv.presenter;

import com.tencent.mvp.callback.Listener;
import com.tencent.net.RequestError;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.bean.yszbean.HelperRedDotResponse;
import com.tencent.txentertainment.bean.yszbean.PreviewFilmResponseBean;
import com.tencent.txentertainment.bean.yszbean.YszInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleContentBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleListBean;
import com.tencent.txentertainment.contentdetail.ContentModel;
import com.tencent.txentertainment.everythinghouse.EveryThingHouseLoader;
import com.tencent.txentertainment.home.clubtv.adapter.HeaderAdapter;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts.ClubDataContract;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts.ModuleListCallback;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts.ModuleListView;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts.QaCallback;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts.RedDotCallback;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts.SheetCallback;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts.SheetListCallback;
import com.tencent.txentertainment.home.clubtv.presenter.ClubContracts.YszInfoCallback;
import com.tencent.txentertainment.resolver.yszresolver.BlackBoardSheetMessager;
import com.tencent.txentertainment.resolver.yszresolver.ExpertSheetListMessager;
import com.tencent.txentertainment.resolver.yszresolver.HelperRedDotMessager;
import com.tencent.txentertainment.resolver.yszresolver.PreviewFilmsMessager;
import com.tencent.txentertainment.resolver.yszresolver.YszModuleContentByTimeMessager;
import com.tencent.txentproto.contentserivice.SheetInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 统一管理ChannelAdapter数据加载
 */
public class ClubDataPresenter extends ModulePresenter implements ClubDataContract {

    private static final String TAG = ClubDataPresenter.class.getSimpleName();
    int pageSize2;
    /**
     * Server time_stamp from the last timeline response, a count of seconds held as a string;
     * loadTimeline steps it back one day before each later page.
     */
    private String lastTimeStamp;

    private EveryThingHouseLoader qaLoader = new EveryThingHouseLoader(7);
    private PreviewFilmsMessager previewFilmsMessager = new PreviewFilmsMessager();
    private ExpertSheetListMessager expertSheetListMessager = new ExpertSheetListMessager();
    private BlackBoardSheetMessager blackBoardSheetMessager = new BlackBoardSheetMessager();
    private final YszModuleContentByTimeMessager yszModuleContentByTimeMessager = new YszModuleContentByTimeMessager();
    private ContentModel contentModel = new ContentModel();
    /**
     * Formats the day label put on the first item of each later timeline page.
     */
    private final SimpleDateFormat dateFormat;
    private final HelperRedDotMessager helperRedDotMessager;

    public ClubDataPresenter(String moduleId, ModuleListView view) {
        super(moduleId, view);
        pageSize2 = 100;

        // The by-time messager is left out here, and loadTimeline switches its cache off after a
        // response.
        previewFilmsMessager.enableCache(true);
        expertSheetListMessager.enableCache(true);
        blackBoardSheetMessager.enableCache(true);

        dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        helperRedDotMessager = new HelperRedDotMessager();
    }

    @Override
    public void stop() {
        super.stop();
        // Cancels the five messagers and the content model after the base class has dealt with its
        // loader.
        previewFilmsMessager.cancelAllRequest();
        expertSheetListMessager.cancelAllRequest();
        blackBoardSheetMessager.cancelAllRequest();
        yszModuleContentByTimeMessager.cancelAllRequest();
        helperRedDotMessager.cancelAllRequest();
        contentModel.cancelAll();
    }

    // ------------------------------- cell item module 数据加载

    public void loadListPage(final HeaderAdapter adapter, int page) {
        if (loader != null) {
            // Failure passes null to updateModules, so HeaderAdapter has to treat null as no
            // modules; with no loader, nothing is requested and the adapter is never called.
            loader.getYszModuleList(new Listener.Observer<YszModuleListBean> () {
                @Override
                public void onValue (YszModuleListBean module) {
                    adapter.updateModules(module.vec_info);
                }

                @Override
                public void onEvent (RequestError error) {
                    adapter.updateModules(null);
                }
            }, 3, 6, 0, 100);
        }
    }

    public void loadJudgedList(final ModuleListCallback callback, String moduleId, final int listType) {
        if (previewFilmsMessager != null) {
            MessageListener<Object, PreviewFilmResponseBean, Boolean> listener =
                            new MessageListener<Object, PreviewFilmResponseBean, Boolean>() {
                @Override
                public void onError(JsonMessageRequest<Object, PreviewFilmResponseBean, Boolean> request, RequestError error) {
                    callback.onModulesFailed();
                }

                @Override
                public void onResponse(JsonMessageRequest<Object, PreviewFilmResponseBean, Boolean> request, Boolean done, PreviewFilmResponseBean result) {
                    if (callback != null) {
                        ArrayList<YszInfoBean> list = null;
                        // Type 1 picks judged_list and type 2 picks nojudge_list; any other type
                        // hands the callback null, which WorthFilmAdapter2 treats as an empty
                        // list.
                        switch (listType) {
                            case 1:
                                list = result.judged_list;
                                break;
                            case 2:
                                list = result.nojudge_list;
                                break;
                        }
                        // isCacheData is passed on so the callback can tell a cached answer from a
                        // network one, since caching is enabled in the constructor.
                        callback.onModulesLoaded(list, result.isCacheData);
                    }
                }
            };

            // The trailing 0 and 10 are fixed, so every call for a module sends the same request
            // whatever page the caller is on.
            previewFilmsMessager.sendRequest(listener, moduleId, listType, 0, 10);
        }
    }

    public void loadSheetList(final SheetCallback callback, String moduleId) {
        if (blackBoardSheetMessager != null) {
            MessageListener<Object, YszModuleContentBean, Boolean> listener =
                    new MessageListener<Object, YszModuleContentBean, Boolean>() {
                        @Override
                        public void onError(JsonMessageRequest<Object, YszModuleContentBean, Boolean> request, RequestError error) {
                            callback.onSheetsFailed();
                        }

                        @Override
                        public void onResponse(JsonMessageRequest<Object, YszModuleContentBean, Boolean> request,
                                               Boolean done, YszModuleContentBean result) {
                            if (callback != null) {
                                // A module with a non-null but empty sheet_vec still goes to
                                // onSheetsLoaded; only a null anywhere along the chain reports
                                // empty.
                                if (result != null && result.module != null && result.module.module_content != null
                                        && result.module.module_content.sheet_vec != null) {

                                    callback.onSheetsLoaded(result.module.module_content.sheet_vec);
                                } else {
                                    callback.onSheetsEmpty();
                                }
                            }
                        }
                    };

            blackBoardSheetMessager.sendRequest(listener, moduleId, 0, 10);
        }
    }

    public void loadSheets(final SheetListCallback callback, String moduleId) {
        if (expertSheetListMessager != null) {
            MessageListener<Object, YszModuleContentBean, Boolean> listener =
                    new MessageListener<Object, YszModuleContentBean, Boolean>() {
                        @Override
                        public void onError(JsonMessageRequest<Object, YszModuleContentBean, Boolean> request, RequestError error) {
                            callback.onLoadFailed();
                        }

                        @Override
                        public void onResponse(JsonMessageRequest<Object, YszModuleContentBean, Boolean> request, Boolean done, YszModuleContentBean result) {
                            if (callback != null) {
                                // Unlike loadSheetList, sheet_vec itself is not checked, so
                                // onSheetsLoaded can get null either from a null sheet_vec or from
                                // the else branch.
                                if (result != null && result.module != null && result.module.module_content != null) {
                                    callback.onSheetsLoaded(result.module.module_content.sheet_vec);
                                } else {
                                    callback.onSheetsLoaded(null);
                                }
                            }
                        }
                    };

            expertSheetListMessager.sendRequest(listener, moduleId, 0, 10);
        }
    }

    public void loadTimeline(final YszInfoCallback callback, String moduleId, final int dataOffset) {
        MessageListener<Object, YszModuleContentBean, Boolean> listener = new MessageListener<Object, YszModuleContentBean, Boolean>() {
            @Override
            public void onError(JsonMessageRequest<Object, YszModuleContentBean, Boolean> request, RequestError error) {
                if(callback != null)
                    callback.onInfoFailed();
            }

            @Override
            public void onResponse(JsonMessageRequest<Object, YszModuleContentBean, Boolean> request, Boolean done, YszModuleContentBean result) {
                if (callback != null) {
                    // A non-empty time_stamp replaces the stepped-back value, so the next page
                    // steps back from what the server returned.
                    if (!StringUtils.isEmpty(result.time_stamp)) {
                        lastTimeStamp = result.time_stamp;
                        if (dataOffset != 0 && result.ysz_info_vec != null && result.ysz_info_vec.size() > 0) {
                            // Appending three zeros turns seconds into milliseconds, so "86400"
                            // becomes 86400000; only pages after the first get this label, on
                            // their first item.
                            result.ysz_info_vec.get(0).timeStamp = dateFormat.format(new Date(Long.valueOf(result.time_stamp + "000")));
                        }
                    }
                    // The total is fixed at 999 rather than taken from the response.
                    callback.onInfoLoaded(result.ysz_info_vec, 999, result.isCacheData);
                    // Runs after every response that reaches a callback, so once one page has
                    // arrived, later timeline requests go out with the by-time cache off.
                    yszModuleContentByTimeMessager.enableCache(false);
                }
            }
        };

        // 按返回的time_stamp往前推一天加载
        try {
            // Offset 0 always restarts from "0", and any other offset subtracts 86400 seconds from
            // the stored stamp, so "90000" becomes "3600". Calls must therefore come in order,
            // because each later page builds on the stamp the previous response left.
            lastTimeStamp = dataOffset == 0 ? "0" : String.valueOf(Long.valueOf(lastTimeStamp) - 3600 * 24);
        } catch (Exception e) {
            e.printStackTrace();
            // A null or non-numeric stamp makes Long.valueOf throw, and the request then falls
            // back to "0" as if it were the first page.
            lastTimeStamp = "0";
        }
        yszModuleContentByTimeMessager.sendRequest(listener, moduleId, lastTimeStamp, 0, 10);
    }

    public void loadQa(final QaCallback callback) {
        qaLoader.loadQaList(0, 6, new EveryThingHouseLoader.DataCallback() {
            // Only onQaLoaded is handled; the loader's other result kinds are ignored here.
            @Override
            public void onQuestionsLoaded(boolean isSuccess, List<QuestionBean> questions, int offset) {

            }

            @Override
            public void onSheetsLoaded(boolean isSuccess, List<SheetInfo> sheets) {

            }

            @Override
            public void onQaLoaded(boolean isSuccess, List<QAInfo> qaList, int offset, boolean isCacheData) {
                if (isSuccess) {
                    // 根据业务逻辑筛选
                    ArrayList<QAInfo> qaInfos = new ArrayList<>();
                    if (qaList != null && qaList.size() > 0) {
                        for (int i = 0; i < qaList.size(); i++) {
                            QAInfo qaInfo = qaList.get(i);
                            // Keeps only entries of type 2.
                            if (qaInfo.type == 2) {
                                qaInfos.add(qaInfo);
                            }
                        }
                    }

                    // Two or more type-2 entries are sent on their own; with fewer, the whole list
                    // goes out unfiltered, so 5 entries with 1 of type 2 yield all 5. The cast
                    // requires qaList to be an ArrayList or null.
                    if (qaInfos.size() >= 2) {
                        callback.onQaLoaded(qaInfos);
                    } else {
                        callback.onQaLoaded((ArrayList<QAInfo>) qaList);
                    }
                } else {
                    callback.onQaFailed();
                }
            }

            @Override
            public void onModulesLoaded(boolean isSuccess, ArrayList<YszModuleInfoBean> moduleBeans) {

            }
        });
    }

    public void loadRedDot(final RedDotCallback callback) {

        MessageListener<Object, HelperRedDotResponse, Boolean> listener = new MessageListener<Object, HelperRedDotResponse, Boolean>() {
            @Override
            public void onError(JsonMessageRequest<Object, HelperRedDotResponse, Boolean> request, RequestError error) {
                if(callback != null)
                    callback.onResult(false);
            }

            @Override
            public void onResponse(JsonMessageRequest<Object, HelperRedDotResponse, Boolean> request, Boolean done,
                    HelperRedDotResponse result) {
                if (callback != null)
                    callback.onResult(result.read_state == 0);
            }
        };

        // The request carries only the listener, with no module or page.
        helperRedDotMessager.sendRequest(listener);
    }
}
