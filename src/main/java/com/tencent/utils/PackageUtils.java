/*
 * Queries the package manager for installed packages and filters or reorders caller-owned lists of
 * package names against that set. The two list helpers use getInstalledPackages, which returns
 * null for a null context, and they change their argument in place and return nothing. Each check
 * is a linear scan over all installed packages.
 */
package com.tencent.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {
    /**
     * 返回设备所有安装的包的信息列表
     *
     * @param context context
     * @return 设备所有安装的包的信息列表
     */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        if (context == null) {
            return null;
        } else {
            return context.getPackageManager().getInstalledPackages(0);
        }
    }

    /**
     * 判断指定包名的应用是否已安装
     *
     * @param context     context
     * @param packageName 包名称
     * @return 是否存在
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // context must be non-null here, unlike in getInstalledPackages; the loop stops at the
        // first package whose name matches.
        boolean isInstalled = false;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageName.equals(packageInfo.packageName)) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }

    /**
     * 将list中已安装的应用移动到list前面
     *
     * @param context    context
     * @param appIdList  应用id列表
     */
    public static void moveInstalledToFront(Context context, List<String> appIdList) {
        // 获取已安装应用列表
        List<PackageInfo> installedPackages = PackageUtils.getInstalledPackages(context);
        // 存储存在的item
        List<String> existedIds = new ArrayList<>();
        // existedIds keeps the order of appIdList and repeats an id as often as it appears there.
        // Example: [x, a, y, b] with a and b installed becomes [a, b, x, y].
        for (String appId : appIdList) {
            for (PackageInfo packageInfo : installedPackages) {
                if (appId.equals(packageInfo.packageName)) {
                    existedIds.add(packageInfo.packageName);
                }
            }
        }
        // removeAll drops every copy of each installed id, and addAll(0, ...) puts them back at
        // the front in their original order.
        appIdList.removeAll(existedIds);
        appIdList.addAll(0, existedIds);
    }

    public static void keepInstalledPackages(Context context, List<String> packageNameList) {
        List<PackageInfo> installedPackages = getInstalledPackages(context);
        List<String> installedNames = new ArrayList<>();
        for (String packageName : packageNameList) {
            for (PackageInfo packageInfo : installedPackages) {
                if (packageName.equals(packageInfo.packageName)) {
                    installedNames.add(packageInfo.packageName);
                }
            }
        }
        // Clearing and then re-adding keeps only the installed names, in their original order;
        // names that are not installed are dropped, not moved.
        packageNameList.clear();
        packageNameList.addAll(0, installedNames);
    }
}
