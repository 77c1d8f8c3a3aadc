/*
 * Defines no-op callbacks for the stages of loading content detail data: load start and finish,
 * retry, refresh, load more, network errors, empty results, and each loaded response. Callers
 * subclass it and override only the events they handle; any hook left alone does nothing.
 */
package com.tencent.txentertainment.contentdetail;

import com.tencent.txentertainment.bean.DownloadSourceInfoBean;
import com.tencent.txentertainment.bean.FilmInfoResponseBean;
import com.tencent.txentertainment.bean.OpUsersResponseBean;
import com.tencent.txentertainment.bean.RolesResponseBean;
import com.tencent.txentertainment.bean.WantWatchPeopleBean;

import java.util.ArrayList;

public class ContentDetailCallbacks {

    public void onRetry(){

    }


    public void onNetError(){

    }



    public void onRefresh(){

    }


    public void onLoadMore(){

    }

    public void onNoData() {

    }

    public void onLoadEmpty() {

    }
    /**
     * This hook and the other hooks without public can be overridden only by classes in this
     * package.
     */
    void onLoadStart(){

    }

    void onLoadFinish(){

    }

    public void onFilmInfoLoaded(FilmInfoResponseBean filmInfoResponseBean) {
    }


    void onOpUsersLoaded(OpUsersResponseBean opUsersResponseBean){

    }


    void onRolesLoaded(RolesResponseBean rolesResponseBean){

    }


    public  void onDownloadSourcesLoaded(ArrayList<DownloadSourceInfoBean> downloadSourceInfoBeanArrayList){

    }


    void onWantWatchPeopleLoaded(WantWatchPeopleBean wantWatchPeopleBean){

    }

}
