/*
 * Paged list of cast roles for a film. start first fills the list with ten empty RoleInfoBean
 * placeholders so rows appear at once. It then resets the offset to 0 and requests the first page
 * from ContentModel.loadRoles with a page size of 16. The callback runs on the Handler's thread.
 * At offset 0 it takes the server total and clears the placeholders before appending real roles,
 * and each page advances the offset by the number received. filmId can also come from the FILM_ID
 * argument in onInitView, but start overwrites it.
 */
package com.tencent.txentertainment.contentdetail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.PtrListFragment;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.RoleInfoBean;
import com.tencent.txentertainment.bean.RolesResponseBean;
import com.tencent.view.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreStarsFragment extends PtrListFragment<RoleInfoBean> {
    private Handler mHandler;

    /**
     * Argument key read in onInitView.
     */
    public static String FILM_ID = "film_id";

    /**
     * Number of placeholder rows shown before the first response.
     */
    public static int TEMP_DATA_NUM = 10;
    ContentModel moviesDetailModel;
    int litmit = 4*4;
    String filmId;

    @Override
    protected void onInitView() {
        moviesDetailModel = new ContentModel();
        mHandler = new Handler();
        if(getArguments() != null){
            filmId = getArguments().getString(FILM_ID);
        }
    }

    @Override
    protected void onFragmentArgument(Bundle arguments) {

    }

    public void start(String filmId){
        this.filmId = filmId;
        addInitData();
        getFirstBlockData();
    }

    // 先填充空占位数据，等待真实数据返回
    private void addInitData(){
        List<RoleInfoBean> roles = new ArrayList<RoleInfoBean>();
        for (int i = 0; i < TEMP_DATA_NUM; i++) {
            roles.add(new RoleInfoBean());
        }
        // Total and offset are both 10, so the list treats the placeholders as a complete set
        // until real data replaces them.
        setTotalCnt(TEMP_DATA_NUM);
        setOffset(TEMP_DATA_NUM);
        mListViewAdapter.appendItems(roles);
        onLoadCompleted(false);
    }

    private void getFirstBlockData(){
        // Resets the offset to 0 so the request starts from the first role and the callback treats
        // the reply as a first page.
        setOffset(0);
        addData();
    }

    @Override
    protected int getNoMoreDataFooterTips() {
        return R.string.finish_load;
    }

    @Override
    protected void loadMore() {
        addData();
    }

    private void addData(){
        moviesDetailModel.loadRoles(filmId,getOffset(),litmit,new StarsCallback());
    }

    @Override
    protected LoadMoreAdapter<RoleInfoBean> createListViewAdapter(Context context, ArrayList<ItemClickListener> importantLanes) {
        return new MovieStarsAdapter(context);
    }

    @Override
    protected List<RecyclerView.ItemDecoration> createItemDecoration(Context context) {
        return null;
    }

    @Override
    protected ArrayList<ItemClickListener> getOnItemClickListener() {
        return null;
    }

    @Override
    public void onRetryBtnClick(View view) {

    }

    @Override
    protected String getPageName() {
        return "UV_MoviesDetailMoreStarsFragment";
    }

    class StarsCallback extends ContentDetailCallbacks{
        @Override
        public void onRolesLoaded(final RolesResponseBean response) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(getOffset() == 0){
                        setTotalCnt(response.total);
                    }
                    // With a total of 0, the ten placeholders stay in the list.
                    if(response.total != 0){
                        if(getOffset() == 0){
                            // Removes the placeholders, or any earlier rows, before the first real
                            // page goes in.
                            mListViewAdapter.clearItems();
                        }

                        // A first page of 16 sets the offset to 16 for the next loadMore.
                        addOffset(response.roleInfoBeanList.size());
                        mListViewAdapter.appendItems(response.roleInfoBeanList);
                    }
                    onLoadCompleted(false);
                }
            });
        }

        @Override
        public void onLoadStart() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Ends loading with true as soon as the model signals a load start.
                    onLoadCompleted(true);
                }
            });
        }
    }
}
