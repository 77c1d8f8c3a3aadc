/*
 * Collects view, click and exposure events and uploads them in batches from one background thread.
 * The public report methods build an ActionList stamped in seconds and put it on an in-memory
 * queue. The worker takes each item and stores it in SQLite through ActionListDao. Once the stored
 * row count reaches batchSize and the upload interval has passed, the worker reads a batch, sends
 * it and deletes that many of the oldest rows. A failed upload puts the batch back on the queue
 * and lengthens the interval by 5 seconds, and a success resets it to 5 seconds.
 */
package com.tencent.txentertainment.apputils.reportutil;

import android.os.Process;

import com.tencent.log.LogUtil;
import com.tencent.net.RequestError;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.JsonMessageRequest;
import com.tencent.txentertainment.apputils.httputil.JsonMessager.MessageListener;
import com.tencent.txentertainment.resolver.ReportUserActionResolver;
import com.tencent.txentproto.report.ActionList;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class ReportManager{

    /**
     * Created lazily in getInstance; the constructor starts the worker thread at once.
     */
    private static ReportManager instance ;
    /**
     * Both the row count that triggers a flush and the number of rows read and deleted per flush.
     */
    private int batchSize = 50;
    final long baseInterval = 5000;
    long lastUploadTime = 0;
    /**
     * Milliseconds that must pass since lastUploadTime before another flush; it grows on failure
     * and is reset to 5000 on success.
     */
    long uploadInterval = 5000;
    LinkedBlockingQueue<ActionList> queue;
    ActionListDao dao;

    Thread worker;

    private ReportManager(){
        queue = new LinkedBlockingQueue<ActionList>();
        dao = new ActionListDao();
        worker = new Thread(new UploadWorker());
        worker.start();
    }

    public static ReportManager getInstance(){
        if(instance == null)
            instance = new ReportManager();
        return instance;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    private void enqueue(ActionList item){

        queue.add(item);
        // Starts a new worker if the current thread has ended, so queued items are not left
        // without a consumer.
        ensureWorkerAlive();
    }

    private void ensureWorkerAlive() {
        if(!worker.isAlive()){
            worker = new Thread(new UploadWorker());
            worker.start();
        }
    }

    private void flushIfDue() {
        // lastUploadTime starts at 0, so the flush the worker makes when it starts passes this
        // check and sends rows left from an earlier run.
        if(System.currentTimeMillis() - lastUploadTime > uploadInterval){
            lastUploadTime = System.currentTimeMillis();
            List<ActionList> list = dao.queryList(batchSize);
            upload(list);
            // Rows are deleted right after the request is started, without waiting for the reply;
            // on failure the batch goes back on the queue, and the worker stores it again under
            // new _id values.
            dao.deleteOldest(batchSize);
        }
    }

    private void upload(final List<ActionList> list) {
        new ReportUserActionResolver().sendRequest(new MessageListener<Object,Object,Boolean>(){

            @Override
            public void onResponse(JsonMessageRequest<Object, Object, Boolean> jsonMessageRequest, Boolean response, Object extraArgs) {
                if(response){
                    LogUtil.debug(ReportManager.class.getSimpleName(), "上报事件成功");
                    uploadInterval=5000;
                }else{
                    LogUtil.error(ReportManager.class.getSimpleName(),"上报事件失败");
                    increaseUploadInterval();
                    queue.addAll(list);
                }
            }

            @Override
            public void onError(JsonMessageRequest<Object, Object, Boolean> jsonMessageRequest, RequestError requestError) {
                LogUtil.error(ReportManager.class.getSimpleName(),"上报事件失败");
                increaseUploadInterval();
                queue.addAll(list);
            }
        }, list);
    }


    public void reportView(String id){
        // Each report uses position 1 plus an action type: 2 for view, 1 for click and 6 for
        // exposure; only a click also sends the id as its result text.
        buildAndEnqueue(id, 1, 2, "");
    }

    public void reportClick(String id){
        buildAndEnqueue(id, 1, 1, id);
    }

    public void reportExposure(String id){
        buildAndEnqueue(id, 1, 6, "");

    }

    private void buildAndEnqueue(String id, int pos, int actionType, String result) {
        // Null or empty ids are dropped without any report.
        if(id != null && !id.isEmpty()) {
            // Whole seconds as a decimal string; for example, 123456789012 ms becomes "123456789".
            String time = "" + System.currentTimeMillis() / 1000;
            ActionList item = new ActionList(id, time, pos, actionType, result);
            enqueue(item);
        }
    }

    private void increaseUploadInterval() {
        // Grows in 5000 ms steps while at or below 60000, so it tops out at 65000: a value of
        // 60000 passes the check and becomes 65000, and after that it stops growing.
        if(uploadInterval<=60000){
            uploadInterval+=5000;
        }
    }


    class UploadWorker implements Runnable{

        @Override
        public void run() {
            // The single-argument setThreadPriority applies to the calling thread, this worker.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Makes one flush attempt at startup, before waiting on the queue.
            flushIfDue();
            while(true) {
                ActionList actionList = null;
                try {
                    // take blocks until an item arrives; if it is interrupted, actionList stays
                    // null, and insert's catch turns the resulting failure into a count of 0, so
                    // the loop goes on.
                    actionList = queue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int count = dao.insert(actionList);
                // A flush is only tried once the stored count reaches batchSize, and flushIfDue
                // still skips it if the interval has not yet passed.
                if(count >= batchSize){
                    flushIfDue();
                }
            }
        }
    }
}
