/*
 * Loads one page of ten Q&A entries for a hot set. On the first page only, it puts a header entry
 * at index 0 whose other field holds the set's SheetInfo, which QAInfoAdapter renders as the head
 * row. In cache mode the entries come from the type-2 EveryThingHouseLoader Q&A list, the header
 * sheet is built locally, and sheetId is ignored. Otherwise one detail request for sheetId returns
 * both the entries and the sheet.
 */
package com.tencent.txentertainment.everythinghouse;

import com.tencent.net.RequestError;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.resolver.GetHotSetDetailResolver;
import com.tencent.txentertainment.resolver.response.HotSetDetailResponse;
import com.tencent.txentproto.contentserivice.SheetInfo;

import java.util.ArrayList;
import java.util.List;

public class HotSetLoader
{
  EveryThingHouseLoader qaListLoader;
  GetHotSetDetailResolver hotSetRequester;
  boolean cacheMode = false;

  public HotSetLoader()
  {
    hotSetRequester = new GetHotSetDetailResolver();
    qaListLoader = new EveryThingHouseLoader(2);
  }

  public HotSetLoader(boolean _cacheMode)
  {
    cacheMode = _cacheMode;
    hotSetRequester = new GetHotSetDetailResolver();
    qaListLoader = new EveryThingHouseLoader(2);
  }

  /**
   * The reported total is the server's count and excludes the inserted header. For example, a
   * first page of 10 entries with total 25 arrives as 11 items with total 25.
   */
  public void loadHotSet(final int start,String sheetId,final HotSetCallback mCallBack)
  {
    if(cacheMode){
      // Only onQaLoaded has a body, because loadQaList reports through nothing else.
      qaListLoader.loadQaList(start,10,new EveryThingHouseLoader.DataCallback()
      {
        @Override
        public void onModulesLoaded(boolean success, ArrayList<YszModuleInfoBean> list)
        {

        }

        @Override
        public void onSheetsLoaded(boolean success, List<SheetInfo> list)
        {

        }

        @Override
        public void onQuestionsLoaded(boolean success, List<QuestionBean> list, int total)
        {

        }

        @Override
        public void onQaLoaded(boolean success, List<QAInfo> list, int total,boolean isCache)
        {
          if(success){
            if(start == 0){
              QAInfo qaInfo = new QAInfo();
              SheetInfo info = new SheetInfo.Builder().build();
              // coverResId supplies the cover that HotSetHeadView shows when cover_url is empty.
              info.coverResId = R.drawable.rjrycover;
              info.sheet_title = "日剧日影";
              info.modify_time = "2017/12/14";
              qaInfo.other = info;
              // The header is inserted into the list object received from the loader, so the
              // caller gets that same list back.
              list.add(0,qaInfo);
            }
            mCallBack.onHotSetLoaded(true,list,total);
          }
          else
            mCallBack.onHotSetLoaded(false,null,0);
        }
      });
    }
    else {
      hotSetRequester.sendRequest(new MessageListener()
      {
        @Override
        public void onResponse(JsonMessageRequest request, Object t, Object response)
        {
          if ((boolean) t)
          {

            HotSetDetailResponse resp = (HotSetDetailResponse) response;
            if(start == 0){
              QAInfo qaInfo = new QAInfo();
              qaInfo.other = resp.sheet;
              resp.qa_list.add(0,qaInfo);
            }
            mCallBack.onHotSetLoaded(true, resp.qa_list, resp.getBase_res().db_param.total);
          }
          else
          {
            mCallBack.onHotSetLoaded(false, null, 0);
          }
        }

        @Override
        public void onError(JsonMessageRequest request, RequestError error)
        {
          mCallBack.onHotSetLoaded(false, null, 0);
        }
      }, start, 10,sheetId);
    }
  }

  /**
   * Package-private, so only callers in this package can implement it.
   */
  interface HotSetCallback
  {
    void onHotSetLoaded(boolean success, List<QAInfo> list, int total);
  }
}
