/*
 * Lazily created singleton that keeps the report rate last sent by the server.
 */
package com.tencent.txentertainment.apputils.reportutil;

/**
 * 上报控制：保存服务器下发的上报率（AppConfig 的 report_rate）
 */
public class ReportController {

    /**
     * volatile, so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile ReportController sInstance;

    /**
     * Stays null until setReportRate first receives a non-null value.
     */
    private Integer mReportRate;

    public static ReportController getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from both constructing one.
        if (sInstance == null) {
            synchronized (ReportController.class) {
                if (sInstance == null) {
                    sInstance = new ReportController();
                }
            }
        }
        return sInstance;
    }

    /**
     * 从服务器更新上报率，为 null 时保持原值
     */
    public void setReportRate(Integer reportRate) {
        if (reportRate != null) {
            mReportRate = reportRate;
        }
    }
}
