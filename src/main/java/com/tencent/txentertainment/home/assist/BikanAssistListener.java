/*
 * Callback type that BikanAssistWebviewFragment takes from its host; it adds nothing to
 * ShareDialogController.
 */
package com.tencent.txentertainment.home.assist;

import com.tencent.txentertainment.webview.common.ShareDialogController;

public interface BikanAssistListener extends ShareDialogController {
}
