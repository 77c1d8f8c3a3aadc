/*
 * Posts commands as JSON to one fixed URL and gives each request at most one outcome through its
 * RequestCallback. sendRequest queues the request and drains the queue at once on the calling
 * thread; each live request goes to ThreadUtils.execute, where the callback builds the body, the
 * request is listed in waitingList and an OkHttp call is enqueued on RequestUtils' client. Replies
 * and failures pass through ResponseCallback, and handleSuccess or handleError deliver them only
 * if removing the request from waitingList succeeds, so a request never gets both onResponse and
 * onError. Canceled requests are dropped at each stage without a callback.
 */
package com.tencent.txentertainment.apputils.httputil.JsonMessager;

import com.tencent.net.RequestError;
import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.reporting.protocol.ProtocolReporter;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.utils.NetworkUtils2;
import com.tencent.utils.ThreadUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.GzipSource;
import okio.Okio;

public class JsonSender<PARAM> {

    /**
     * Filled by enqueue and emptied by drainQueue within the same sendRequest call.
     */
    private Queue<CommandRequest<PARAM>> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * Requests whose HTTP call is out, guarded by synchronizing on the list itself. Membership is
     * what lets only one of handleSuccess or handleError deliver a result.
     */
    private final List<CommandRequest<PARAM>> waitingList = new LinkedList<>();

    private String baseUrl;

    public JsonSender(String onLineAddress) {
        // The two strings are joined with no separator, so any slash between them must already be
        // part of one of them.
        baseUrl = RequestUtils.getCachePath() + onLineAddress;
    }

    public interface RequestCallback<PARAM> {
        public String onBuildRequestData(CommandRequest<PARAM> request);
        public void onResponse(CommandRequest<PARAM> request, int code, String responseData);
        public void onError(CommandRequest<PARAM> request, RequestError requestError);
    }

    public void sendRequest(CommandRequest<PARAM> request, RequestCallback<PARAM> callback) {
        LogUtil.info("JsonSender", "in sendRequest: request=" + request);

        request.callback = callback;
        enqueue(request);
        dispatchRequests();
    }

    /**
     * Only requests already in waitingList are marked; their replies or failures are then
     * discarded without a callback. Requests not yet listed are not affected.
     */
    public void cancelAll() {
        synchronized(waitingList) {
            for (CommandRequest<PARAM> req : waitingList) {
                req.cancel();
            }
        }
    }

    public static <PARAM> CommandRequest<PARAM> newRequest(int command, PARAM[] param) {
        return new CommandRequest<>(command, param);
    }

    private void enqueue(CommandRequest<PARAM> request) {
        pendingQueue.offer(request);
    }

    private void dispatchRequests() {
        LogUtil.info("JsonSender", "startSendRequests: queue size=" + pendingQueue.size());
        drainQueue();
    }

    private void drainQueue() {
        while (true) {
            CommandRequest<PARAM> request = pendingQueue.poll();
            // Discard the ones that are canceled while in queue.
            if (null == request) {
                break;
            }
            if (request.canceled) {
                LogUtil.info("JsonSender", "request already canceled:" + request);
                continue;
            }
            // Discard the ones that already dispatched
            if (!request.dispatched) {
                executeRequest(request);
            }
        }
    }

    /**
     * Returns as soon as the work is handed off; building the body and enqueueing the HTTP call
     * happen in the ThreadUtils task.
     */
    private void executeRequest(CommandRequest<PARAM> request ) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String body = request.callback.onBuildRequestData(request);
                // With no body the request is neither listed nor sent, and neither onResponse nor
                // onError is called.
                if (body == null || body.isEmpty()) {
                    LogUtil.warn("JsonSender", "empty params!");
                    return;
                }
                // Sent as UTF-8 JSON; the size reported below is body.length(), a count of chars,
                // not of encoded bytes.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
                Request httpRequest = new Request.Builder()
                        .url(baseUrl)
                        .post(requestBody)
                        .build();

                // Listed before the call goes out: a quick answer finds it there and is not dropped.
                addToWaitList(request);
                RequestUtils.getClient().newCall(httpRequest).enqueue(new ResponseCallback(request));
                ProtocolReporter.getInstance().onRequestSent(String.valueOf(GlobalInfo.mUserId),request.cmdId,request.seq,body.length());
            }
        });
    }

    private class ResponseCallback implements Callback {
        CommandRequest request;
        public ResponseCallback(CommandRequest request) {
            this.request = request;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is closed even though it is ignored, so OkHttp can release the connection.
            if (request.canceled) {
                LogUtil.info("JsonSender", "onResponse:Ignore canceled request response");
                removeFromWaitList(request);
                response.body().close();
                return;
            }

            handleSuccess(request, response);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Order matters here. Lost connectivity is checked first, so a timeout while offline
            // reports -1, not -2. Both e and its cause are inspected; any other exception
            // falls through to -10000.
            if (request.canceled) {
                LogUtil.info("JsonSender", "onFailure:Ignore canceled request failure");
                removeFromWaitList(request);
                return;
            }
            // A call cut off by HttpHelper.cancelAll arrives as an IOException of none of the
            // listed types and, since canceled is not set on the request, reports -10000 while
            // online.
            if (!NetworkUtils2.isNetworkAvailable(AppContext.getContext())) {
                handleError(request, new RequestError(-1, "网络暂不可用", "网络暂不可用"));
            } else if (e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException) {
                ProtocolReporter.getInstance().onConnectionEvent(String.valueOf(GlobalInfo.mUserId),baseUrl,11000,-2,false);
                handleError(request, new RequestError(-2, "请求超时", "请求超时"));
            } else if (e instanceof UnknownHostException || e.getCause() instanceof UnknownHostException) {
                ProtocolReporter.getInstance().onHostResolveFailed(String.valueOf(GlobalInfo.mUserId),baseUrl,-3);
                handleError(request, new RequestError(-3, "域名解析错误", "域名解析错误"));
            } else {
                ProtocolReporter.getInstance().onResponseFail(String.valueOf(GlobalInfo.mUserId),baseUrl,11000,request.cmdId,request.seq,-5);
                handleError(request, new RequestError(-10000, e.toString(), e.getMessage()));
            }
        }
    }

    private void handleError(CommandRequest<PARAM> request, RequestError error) {
        // False means the request was already removed by the other path or by the canceled branch,
        // so nothing is reported twice.
        if (!removeFromWaitList(request)) {
            LogUtil.warn("JsonSender", "handleResponseError: already handle request:" + request);
            return;
        }

        if (request.callback != null) {
            request.callback.onError(request, error);
        }
    }

    private void handleSuccess(CommandRequest<PARAM> request, Response response) {
        if (!removeFromWaitList(request)) {
            LogUtil.warn("JsonSender", "handleResponseSuccess: already handle request:" + request);
            return;
        }
        if (request.callback != null) {
            try {
                // Any HTTP status, including 4xx and 5xx, reaches onResponse with its code. Only a
                // failure to read the body becomes onError with code -4, still delivered once
                // because removal has already succeeded.
                request.callback.onResponse(request, response.code(), readResponseBody(request, response));
            } catch (IOException e) {
                e.printStackTrace();
                request.callback.onError(request, new RequestError(-4, e.getMessage(), e.getMessage()));

            }
        }
    }

    private String readResponseBody(CommandRequest<PARAM> request, Response response) throws IOException {
        String body;
        // The header defaults to empty, so a missing header takes the plain branch. OkHttp removes
        // Content-Encoding when it unzips a body itself, so this branch only sees bodies left
        // compressed.
        if (response.header("Content-Encoding", "").equalsIgnoreCase("gzip")) {
            // Counts the compressed bytes read and reports the total once the stream ends
            ForwardingSource gzipResponseBody = new ForwardingSource(response.body().source()) {
                long totalBytes = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytes = super.read(sink, byteCount);
                    // The end-of-stream result -1 is not added, so totalBytes is the compressed
                    // size: reads of 4096, 1200 and then -1 report 5296.
                    totalBytes += (bytes != -1) ? bytes : 0;
                    if (bytes == -1) {
                        ProtocolReporter.getInstance().onResponseSuccess(String.valueOf(GlobalInfo.mUserId),request.cmdId,request.seq,totalBytes);
                    }
                    return bytes;
                }
            };

            BufferedSource bufferedSource = Okio.buffer(new GzipSource(gzipResponseBody));
            body = bufferedSource.readUtf8();
            // Closing the gzip source also closes the response body under it.
            bufferedSource.close();
        } else {
            // contentLength is -1 when the server sent no length, and that value is reported as it
            // is.
            ProtocolReporter.getInstance().onResponseSuccess(String.valueOf(GlobalInfo.mUserId),request.cmdId,request.seq,response.body().contentLength());
            body = response.body().string();
        }
        return body;
    }

    private void addToWaitList(CommandRequest<PARAM> request) {
        synchronized (waitingList) {
            waitingList.add(request);
        }
    }

    private boolean removeFromWaitList(CommandRequest<PARAM> request) {
        boolean removed;
        synchronized (waitingList) {
            // remove matches by equals, which CommandRequest does not override, so this is a match
            // by identity.
            removed = waitingList.remove(request);
            if (waitingList.size() == 0) {
            }
        }
        if (!removed) {
            LogUtil.info("JsonSender", "removeFromWaitList: already transact request=" + request);
        }
        return removed;
    }
}
