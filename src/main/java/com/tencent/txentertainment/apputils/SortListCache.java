/*
 * Keeps the preferred order of ticket and video package names, persisted in preferences as
 * ArrayList.toString() text and merged with lists from the server. Each setter reloads the stored
 * list from preferences, appends new names, saves, and copies the result into a memory list.
 * sortSales orders sale entries by the ticket memory list, promoteSort and removeSort edit the
 * stored lists, and getVideosLoaded restores the installed-video list. All state sits in one
 * lazily created singleton with no locking.
 */
package com.tencent.txentertainment.apputils;

import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.txentertainment.bean.FilmSalesInfoBean;
import com.tencent.utils.PackageUtils;
import com.tencent.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存储影票和视频的排序列表
 */
public class SortListCache {

    static SortListCache instance;
    /**
     * These are preference keys: ticketKey and videoKey hold the stored orders, and videoLoadedKey
     * holds the filtered list kept in videosLoaded.
     */
    String ticketKey = "ticket_key";
    String videoKey = "video_key";
    String videoLoadedKey = "video_loaded";

    // 从服务器或者sharedPreference更新的ticketSort列表
    ArrayList<String> ticketSortsStored = new ArrayList<>();
    // 依据内存中的ticketSort排序的列表
    ArrayList<String> ticketSortsMemory = new ArrayList<>();

    ArrayList<String> videoSortsStored = new ArrayList<>();
    ArrayList<String> videoSortsMemory = new ArrayList<>();

    ArrayList<String> videosLoaded = new ArrayList<>();

    private SortListCache() {
    }

    public static SortListCache getInstance() {
        if (instance == null) {
            instance = new SortListCache();
        }
        return instance;
    }

    /**
     * Passing null or an empty list still reloads from preferences, saves and rebuilds
     * ticketSortsMemory, so it restores the stored order without adding names. The preferences are
     * written before the PackageUtils call, so whatever that call changes in the list is not part
     * of the saved text.
     */
    public SortListCache setTicketSorts(ArrayList<String> ticketSorts) {
        loadTicketSortsFromPrefs();

        mergeInto(ticketSorts, ticketSortsStored);

        PreferenceUtils.putString(AppContext.getContext(), ticketKey, ticketSortsStored.toString());

        //已安装的置前
        PackageUtils
                .moveInstalledToFront(AppContext.getContext(), ticketSortsStored);

        if (ticketSortsMemory == null) {
            ticketSortsMemory = new ArrayList<String>();
        }

        ticketSortsMemory.clear();
        ticketSortsMemory.addAll(ticketSortsStored);

        return instance;
    }


    public SortListCache setVideoSorts(ArrayList<String> videoSorts) {

        loadVideoSortsFromPrefs();

        mergeInto(videoSorts, videoSortsStored);

        PreferenceUtils.putString(AppContext.getContext(), videoKey, videoSortsStored.toString());


        // videosLoaded starts as a copy of the merged stored list, is passed to
        // keepInstalledPackages, and is saved under its own key before videoSortsStored goes
        // through moveInstalledToFront.
        videosLoaded.clear();
        videosLoaded.addAll(videoSortsStored);
        PackageUtils.keepInstalledPackages(AppContext.getContext(), videosLoaded);
        PreferenceUtils.putString(AppContext.getContext(), videoLoadedKey, videosLoaded.toString());


        PackageUtils.moveInstalledToFront(AppContext.getContext(), videoSortsStored);


        if (videoSortsMemory == null) {
            videoSortsMemory = new ArrayList<String>();
        }

        videoSortsMemory.clear();
        videoSortsMemory.addAll(videoSortsStored);

        return instance;

    }

    private void loadVideoSortsFromPrefs() {
        if (videoSortsStored == null) {
            videoSortsStored = new ArrayList<String>();
        }
        videoSortsStored.clear();
        // Parses the saved toString() text: for example, [a.b, c.d] loses its spaces, then its
        // brackets, and splits into a.b and c.d. Text of three characters or fewer, such as [],
        // leaves the list empty, and spaces inside names are removed too.
        String videoSortAll = PreferenceUtils.getString(AppContext.getContext(), videoKey).replaceAll(" ", "");
        if (videoSortAll.length() > 3) {
            String videoSortOri = videoSortAll.substring(1, videoSortAll.length() - 1);
            String[] videoSort = videoSortOri.split(",");
            for (int i = 0; i < videoSort.length; i++) {
                videoSortsStored.add(videoSort[i]);
            }
        }
    }

    private void loadTicketSortsFromPrefs() {
        if (ticketSortsStored == null) {
            ticketSortsStored = new ArrayList<String>();
        }
        ticketSortsStored.clear();

        String ticketSortsALL = PreferenceUtils.getString(AppContext.getContext(), ticketKey).replaceAll(" ", "");
        if (ticketSortsALL.length() > 3) {
            String ticketSortsOri = ticketSortsALL.substring(1, ticketSortsALL.length() - 1);
            String[] ticketSorts = ticketSortsOri.split(",");
            for (int i = 0; i < ticketSorts.length; i++) {
                ticketSortsStored.add(ticketSorts[i]);
            }
        }
    }

    /**
     * Appends names from newSortList that are not yet in orginList, keeping their order, and
     * leaves orginList as it is for null or empty input. Example: orginList [a, b] with
     * newSortList [b, c] becomes [a, b, c].
     */
    private void mergeInto(List<String> newSortList, ArrayList<String> orginList) {
        if (newSortList == null || newSortList.size() == 0) {
            return;
        }

        ArrayList<String> newSorts = new ArrayList<>();
        newSorts.addAll(newSortList);
        newSorts.removeAll(orginList);

        // 排除已有的项后，加到排序列表的最末尾。
        orginList.addAll(orginList.size(), newSorts);
    }

    /**
     * 将包名移到所在排序列表的最前并保存
     */
    public void promoteSort(String packageStr) {
        // The ticket list is checked first, so a name in both lists moves only there.
        // ticketSortsMemory is left unchanged, so sortSales sees the new order only once
        // setTicketSorts or ensureTicketSortsLoaded rebuilds it.
        if (ticketSortsStored.contains(packageStr)) {
            ticketSortsStored.remove(packageStr);
            ticketSortsStored.add(0, packageStr);
            PreferenceUtils.putString(AppContext.getContext(), ticketKey, ticketSortsStored.toString());
        } else if (videoSortsStored.contains(packageStr)) {
            videoSortsStored.remove(packageStr);
            videoSortsStored.add(0, packageStr);
            PreferenceUtils.putString(AppContext.getContext(), videoKey, videoSortsStored.toString());
        }
    }

    /**
     * 从所在排序列表中移除包名并保存
     */
    public void removeSort(String packageStr) {
        if (ticketSortsStored.contains(packageStr)) {
            ticketSortsStored.remove(packageStr);
            PreferenceUtils.putString(AppContext.getContext(), ticketKey, ticketSortsStored.toString());

        } else if (videoSortsStored.contains(packageStr)) {
            videoSortsStored.remove(packageStr);
            PreferenceUtils.putString(AppContext.getContext(), videoKey, videoSortsStored.toString());
        }

    }


    /**
     * Builds the result in ticketSortsMemory order, adding each bean once by equals, then appends
     * the unmatched beans in their input order. The caller's list is modified, because matched
     * beans are removed from it. Example: memory [p2, p1] and input [A(p1), B(p3), C(p2)] give [C,
     * A, B] and leave the input as [B].
     */
    public ArrayList<FilmSalesInfoBean> sortSales(List<FilmSalesInfoBean> salesInfoBeanArrayList) {
        ensureTicketSortsLoaded();

        ArrayList<FilmSalesInfoBean> salesInfoBeans = new ArrayList<FilmSalesInfoBean>();
        salesInfoBeans.addAll(salesInfoBeanArrayList);
        ArrayList<FilmSalesInfoBean> newSalesInfoBeans = new ArrayList<FilmSalesInfoBean>();

        for (String sortedPackage : ticketSortsMemory) {
            int saleListSize = salesInfoBeanArrayList.size();
            if (sortedPackage != null) {
                for (int i = 0; i < saleListSize; i++) {
                    if (sortedPackage.equals(salesInfoBeanArrayList.get(i).packageStr)
                            && !newSalesInfoBeans.contains(salesInfoBeanArrayList.get(i))) {
                        newSalesInfoBeans.add(salesInfoBeanArrayList.get(i));
                    }
                }
            }
        }

        salesInfoBeanArrayList.removeAll(newSalesInfoBeans);
        newSalesInfoBeans.addAll(salesInfoBeanArrayList);

        return newSalesInfoBeans;

    }

    /**
     * 返回已经下载的包名
     */
    public ArrayList<String> getVideosLoaded() {
        // Reads from preferences only while the list is empty, so after setVideoSorts fills it the
        // memory copy is returned as it is, and the caller receives the field itself, not a copy.
        if (videosLoaded == null || videosLoaded.size() == 0) {
            if (videosLoaded == null) {
                videosLoaded = new ArrayList<>();
            }
            String loadedPrefs = PreferenceUtils.getString(AppContext.getContext(), videoLoadedKey).replaceAll(" ", "");
            if (loadedPrefs.length() > 3) {

                String loadedPrefsStr = loadedPrefs.substring(1, loadedPrefs.length() - 1);
                String[] loadedStrsList = loadedPrefsStr.split(",");
                for (int i = 0; i < loadedStrsList.length; i++) {
                    videosLoaded.add(loadedStrsList[i]);
                }

            }
            LogUtil.debug("THIRD", "videosLoaded is null");
        }
        return videosLoaded;
    }


    /**
     * 从share preferences中读取票房排序，然后依据已下载排在最前的顺序来排序。
     * 将结果，存储到内存中
     */
    private void ensureTicketSortsLoaded() {
        // Loads only when the stored list is empty; otherwise the existing ticketSortsMemory is
        // used as it stands.
        if (ticketSortsStored == null || ticketSortsStored.size() == 0) {
            loadTicketSortsFromPrefs();
            //已安装的置前
            PackageUtils
                    .moveInstalledToFront(AppContext.getContext(), ticketSortsStored);

            if (ticketSortsMemory == null) {
                ticketSortsMemory = new ArrayList<String>();
            }

            ticketSortsMemory.clear();
            ticketSortsMemory.addAll(ticketSortsStored);
        }
    }

}
