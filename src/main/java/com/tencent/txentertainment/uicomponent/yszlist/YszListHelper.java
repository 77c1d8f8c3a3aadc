/*
 * Base for pluggable list behaviour, created by reflection from a class name and configured
 * through a Bundle. refresh builds the messager once with caching on, calls init with the stored
 * bundle and loads the first page. loadData hands a listener to the subclass's requestData, and
 * that listener routes each response to parseList and parseTotal, or to the empty or exception
 * view. Those views are forwarded to the attached YszListHelperFragment and are dropped while no
 * fragment is set. The adapter calls back into the helper to create, type and bind holders.
 */
package com.tencent.txentertainment.uicomponent.yszlist;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.net.RequestError;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.BaseMessager;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.support.IResponse;
import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;

import java.util.ArrayList;

public abstract class YszListHelper {
    public static final String BUNDLE_KEY_HELPER_CLASS_NAME = "bundle_key_helper_class_name";
    public static final String BUNDLE_KEY_FROM_TYPE_BEAN = "bundle_key_from_type_bean";
    public static final String BUNDLE_KEY_TITLE = "bundle_key_title";
    protected RecyclerView recyclerView;
    protected BaseMessager messager;
    protected YszListAdapter adapter;
    protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type);

    protected abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    protected int parseTotal(IResponse response) {
        // Reads the total from the response's database parameters; a null response counts as 0,
        // which the fragment replaces with the size of the page received.
        return response == null ? 0 : response.getBase_res().getDb_param().total;
    }

    private YszListHelperFragment fragment;
    private Bundle bundle;
    private FromTypeBean fromTypeBean;

    public static YszListHelper create(String helperClazz, Bundle bundle) {
        YszListHelper helper = null;
        if (!StringUtils.isEmpty(helperClazz)) {
            try {
                // The named class must be a YszListHelper subclass with an accessible no-argument
                // constructor; the reflection failures below are printed and leave null, as an
                // empty name does.
                helper = (YszListHelper) Class.forName(helperClazz).newInstance();
                // setBundle is private, so this factory is the only way a bundle reaches init.
                helper.setBundle(bundle);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return helper;

    }

    protected abstract BaseMessager createMessager();

    /**
     * Called by the adapter when a holder is attached to the window, with that holder's item;
     * empty by default.
     */
    protected void bindHolder(RecyclerView.ViewHolder holder, Object data) {

    }

    protected abstract ArrayList parseList(IResponse response);

    protected abstract void init(Bundle bundle);

    public int getItemViewType(int position) {
        return 0;
    }

    public void onHolderAttached(RecyclerView.ViewHolder holder) {

    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void onShow(){

    }

    public void onHide(){

    }

    public void showViews(final ArrayList dataList, final int totalCount, final boolean isCache) {
        if (fragment != null) {
            fragment.showViews(dataList, totalCount, isCache);
        }
    }

    public void showExceptionView() {
        if (fragment != null) {
            fragment.showExceptionView();
        }
    }


    public void showEmptyView() {
        if (fragment != null) {
            fragment.showEmptyView();
        }
    }

    public RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return null;
    }

    public int getSpanCount() {
        return 1;
    }

    public int getPageSize() {
        // Number of items asked for per request: refresh, retry and load-more all use it.
        return 10;
    }

    public void refresh() {
        // The messager is built once and reused by later refreshes; with caching on, responses may
        // carry isCacheData, which makes the fragment keep its offset at 0.
        if (messager == null) {
            messager = createMessager();
            messager.enableCache(true);
        }
        // init runs on every refresh before the request, so a subclass can read its settings from
        // the bundle each time.
        init(bundle);
        loadData(0, getPageSize());
    }

    public void loadData(int offset, int size) {
        // Nothing is requested until a messager exists, which refresh provides.
        if (messager != null) {
            requestData(new MessageListener<Object, IResponse, Boolean>() {
                            @Override
                            public void onResponse(JsonMessageRequest<Object, IResponse, Boolean> request, Boolean requestKey, IResponse response) {
                                // A null response is shown as an empty list; otherwise the parsed
                                // page, its total and the cache flag go to the fragment.
                                if (response == null) {
                                    showEmptyView();
                                } else {
                                    showViews(parseList(response), parseTotal(response), response.isCacheData);
                                }

                            }

                            @Override
                            public void onError(JsonMessageRequest request, RequestError error) {
                                // Any request error switches the fragment to its exception view.
                                showExceptionView();
                            }
                        }
                    , offset, size);
        }
    }


    protected abstract void requestData(MessageListener<Object, IResponse, Boolean> listener, int offset, int size);

    public FromTypeBean getFromTypeBean() {
        return fromTypeBean;
    }

    public void setFromTypeBean(FromTypeBean fromTypeBean) {
        this.fromTypeBean = fromTypeBean;
    }

    public YszListHelperFragment getFragment() {
        return fragment;
    }

    public void setFragment(YszListHelperFragment fragment) {
        this.fragment = fragment;
    }

    private void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public ArrayList getDatas(){
        return adapter.getItems();
    }


    public void setAdapter(YszListAdapter adapter) {
        this.adapter = adapter;
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public String getPageName(){
        // An empty name makes the fragment use its own default page name.
        return "";
    }
}
