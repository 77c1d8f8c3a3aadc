/*
 * Wraps four remote sources behind one callback interface: the module list, the user's question
 * list, the sheet list, and a paged Q&A list whose command and forum index depend on the tab type.
 * Each load method sends one request and reports back through its own DataCallback method. Every
 * failure path passes success false with a null list and a zero total. The tab type fixes the Q&A
 * command at construction; setType later changes only the forum index used by loadQaList.
 */
package com.tencent.txentertainment.everythinghouse;

import com.tencent.mvp.callback.Listener;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.*;
import com.tencent.txentertainment.bean.QAInfo;
import com.tencent.txentertainment.bean.QuestionBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleInfoBean;
import com.tencent.txentertainment.bean.yszbean.YszModuleListBean;
import com.tencent.txentertainment.common.base.YszModuleRequestManager;
import com.tencent.txentertainment.resolver.QnaListResolver;
import com.tencent.txentertainment.resolver.MyQuestionListResolver;
import com.tencent.txentertainment.resolver.response.GetEveSetListResponse;
import com.tencent.txentertainment.resolver.response.QNAResponse;
import com.tencent.txentertainment.resolver.response.QstListResponse;
import com.tencent.txentertainment.resolver.yszresolver.EveSetListMessager;
import com.tencent.txentproto.contentserivice.SheetInfo;
import com.tencent.txentproto.platcommon.cmdId;

import java.util.ArrayList;
import java.util.List;

public class EveryThingHouseLoader
{

  MyQuestionListResolver qaRequester;
  QnaListResolver eveQaRequester;
  EveSetListMessager yszRequester;
  boolean cacheEnabled = false;
  private YszModuleRequestManager yszModuleManager;

  public EveryThingHouseLoader(int tabType)
  {
    this.type = tabType;
    qaRequester = new MyQuestionListResolver();
    qaRequester.enableCache(true);
    yszRequester = new EveSetListMessager();
    yszRequester.enableCache(true);

    // Tabs 8 to 10 use the all-list command and every other tab uses the selected-list command.
    // The choice is made once here, so a later setType does not switch commands.
    switch (tabType)
    {
      case 8:
      case 9:
      case 10:
        eveQaRequester = new QnaListResolver(cmdId.get_eve_qa_all_list.getValue());
        break;
      default:
        eveQaRequester = new QnaListResolver(cmdId.get_eve_qa_selected_list.getValue());
        break;
    }

    if (cacheEnabled)
      eveQaRequester.enableCache(true);
    yszModuleManager = new YszModuleRequestManager();
    yszModuleManager.enableContentCache(true);
    yszModuleManager.enableListCache(true);
  }

  int type;

  public void setType(int type)
  {
    this.type = type;
  }

  public EveryThingHouseLoader()
  {
    // Defaults to tab type 8, which gives the all-list command with forum index 0.
    this(8);
  }

  public void loadYszModules(final DataCallback callback)
  {
    yszModuleManager.getYszModuleList(new Listener.Observer<YszModuleListBean>()
    {
      @Override
      public void onValue(YszModuleListBean yszModuleListBean)
      {
        callback.onModulesLoaded(true, yszModuleListBean.vec_info);
      }

      @Override
      public void onEvent(RequestError error)
      {
        callback.onModulesLoaded(false, null);
      }
    }, 3, 5, 0, 100);
  }

  public void loadQuestions(final DataCallback callback, int startIndex, int count)
  {
    qaRequester.sendRequest(new MessageListener()
    {
      @Override
      public void onResponse(JsonMessageRequest request, Object t, Object response)
      {
        // t carries the request's success flag and is unboxed to boolean. The total comes from the
        // response's paging parameters, not from the list size.
        if ((boolean) t)
        {
          QstListResponse resp = (QstListResponse) response;
          callback.onQuestionsLoaded(true, resp.vec_info, resp.getBase_res().db_param.total);
        }
        else
        {
          callback.onQuestionsLoaded(false, null, 0);
        }
      }

      @Override
      public void onError(JsonMessageRequest request, RequestError error)
      {
        callback.onQuestionsLoaded(false, null, 0);
      }
    }, startIndex, count);
  }

  public void loadSheets(final DataCallback callback)
  {
    yszRequester.sendRequest(new MessageListener()
    {
      @Override
      public void onResponse(JsonMessageRequest request, Object t, Object response)
      {
        if ((boolean) t)
        {
          GetEveSetListResponse resp = (GetEveSetListResponse) response;
          // A response with a null or empty sheet_list is reported the same as a failed request,
          // so onSheetsLoaded(true, ...) always delivers at least one sheet.
          if (resp.sheet_list != null && resp.sheet_list.size() > 0)
          {
            callback.onSheetsLoaded(true, resp.sheet_list);
          }
          else
          {
            callback.onSheetsLoaded(false, (List<SheetInfo>) null);
          }
        }
        else
        {
          callback.onSheetsLoaded(false, (List<SheetInfo>) null);
        }
      }

      @Override
      public void onError(JsonMessageRequest request, RequestError error)
      {
        callback.onSheetsLoaded(false, (List<SheetInfo>) null);
      }
    }, 0, 4);
  }

  public void loadQaList(int startIndex, int count, final DataCallback callback)
  {
    // Maps tab type to a forum index that restarts for each command. Types 1 to 7 give 0 to 6;
    // types 8 to 10, which the constructor pairs with the all-list command, give 0 to 2; anything
    // else gives 0. For example, type 9 gives forum 1 and type 2 also gives forum 1, but on
    // different commands.
    int qaForum;
    switch (type)
    {
      case 1:
        qaForum = 0;
        break;
      case 2:
        qaForum = 1;
        break;
      case 3:
        qaForum = 2;
        break;
      case 4:
        qaForum = 3;
        break;
      case 5:
        qaForum = 4;
        break;
      case 6:
        qaForum = 5;
        break;
      case 7:
        qaForum = 6;
        break;
      case 8:
        qaForum = 0;
        break;
      case 9:
        qaForum = 1;
        break;
      case 10:
        qaForum = 2;
        break;
      default:
        qaForum = 0;
        break;
    }
    eveQaRequester.sendRequest(new MessageListener()
    {
      @Override
      public void onResponse(JsonMessageRequest request, Object t, Object response)
      {
        if ((boolean) t)
        {

          QNAResponse resp = (QNAResponse) response;

          // A successful response with a null qa_list counts as failure. An empty list is still
          // passed on as success, together with whether the data came from cache.
          if (resp.qa_list != null)
          {
            callback.onQaLoaded(true, resp.qa_list, resp.getBase_res().db_param.total, resp.isCacheData);
          }
          else
          {
            callback.onQaLoaded(false, null, 0, false);
          }
        }
        else
        {
          callback.onQaLoaded(false, null, 0, false);
        }
      }

      @Override
      public void onError(JsonMessageRequest request, RequestError error)
      {
        callback.onQaLoaded(false, null, 0, false);
      }
    }, startIndex, count, qaForum);
  }

  public void cancelAllRequests()
  {
    eveQaRequester.cancelAllRequest();
    qaRequester.cancelAllRequest();
    yszRequester.cancelAllRequest();
    yszModuleManager.run();
  }


  /**
   * Implementers need real bodies only for the methods of the loads they call, as HotSetLoader
   * does with onQaLoaded alone.
   */
  public interface DataCallback
  {
    void onModulesLoaded(boolean success, ArrayList<YszModuleInfoBean> list);

    void onSheetsLoaded(boolean success, List<SheetInfo> list);

    void onQuestionsLoaded(boolean success, List<QuestionBean> list, int total);

    void onQaLoaded(boolean success, List<QAInfo> list, int total, boolean isCache);
  }
}
