/*
 * Builds one SniffTask from the activity reference, page URL, video URL and source, and passes
 * start and stop calls on to it, skipping them if no task exists.
 */
package com.tencent.txentertainment.webview.sniff;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * @Classname SniffController
 */

public class SniffController {

    private SniffTask task;

    public SniffController(WeakReference<Activity> activity, String pageUrl, String videoUrl, String source) {
        task = new SniffTask(activity, pageUrl, videoUrl, source);
    }

    public void start() {
        if (task != null) {
            task.startSniff();
        }
    }

    public void stop() {
        if (task != null) {
            task.stopSniff();
        }
    }
}
