/*
 * Lets a page drive the share dialog, the share content and the toolbar, on top of the back
 * navigation inherited from WebviewNavigator.
 */
package com.tencent.txentertainment.webview.common;

import com.tencent.txentertainment.bean.ShowDialogModel;

public interface ShareDialogController extends WebviewNavigator {
    void showShareDialog();
    void hideShareDialog();
    void setShareInfo(ShowDialogModel model);
    void showToolBar();
    void hideToolBar();
}
