/*
 * Base for module-backed lists on top of YszListHelper. init reads module_id from the extras, and
 * requestData sends it to a YszModuleContentMessager with the paging position and size. Responses
 * are read as YszModuleContentBean. The page name is built from the same id.
 */
package com.tencent.txentertainment.uicomponent.yszlist.adapter;

import android.os.Bundle;

import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.bean.yszbean.YszModuleContentBean;
import com.tencent.txentertainment.resolver.yszresolver.YszModuleContentMessager;
import com.tencent.txentertainment.uicomponent.yszlist.YszListHelper;

import java.util.ArrayList;

public abstract class YszModuleAdapter extends YszListHelper{

    protected String moduleId;

    @Override
    protected void init(Bundle extras) {
        // Subclasses that override init call super first so moduleId is set.
        moduleId = extras.getString("module_id");
    }

    @Override
    protected BaseMessager createMessager() {
        return new YszModuleContentMessager();
    }

    @Override
    protected ArrayList parseList(IResponse response) {
        return ((YszModuleContentBean) response).getDataList();
    }

    @Override
    protected void requestData(MessageListener<Object, IResponse, Boolean> listener, int pos, int pageSize) {
        messager.sendRequest(listener, moduleId, pos, pageSize);
    }

    @Override
    public String getPageName() {
        // For a module_id of "abc", the page name is "expose_page_abc"; with no module_id in the
        // extras it becomes "expose_page_null".
        return "expose_page_" + moduleId;
    }
}
