/*
 * Sends one HTTP POST described by an HttpRequest through an OkHttpClient, parses a successful
 * response with a ResponseParser and reports each step to a RequestListener2. execute submits the
 * task itself to the executor and does not wait for it. call moves the state from WAITING to
 * SENDING. A failed connection or a non-2xx status goes through handleRetry, which calls call
 * again up to two more times and then reports handleError. cancel aborts the in-flight Call and
 * the Future and sets the state to CANCEL.
 */
package app.net.request;

import app.net.request.error.ErrorCode;
import app.net.request.error.NetworkException;
import app.net.request.parse.ResponseParser;
import app.translate.log.AppLogger;
import app.translate.result.BaseResponse3;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

public class NetworkTask<T extends BaseResponse3> implements Callable<T> {
    public final org.slf4j.Logger logger;
    public final ExecutorService executor;
    /**
     * call proceeds only from WAITING or RETRY, so calling it again after success, failure,
     * cancellation or while SENDING returns null.
     */
    public TaskState state;
    public boolean canceled = false;//标志位，用于标识当前任务是否被取消过。
    private final static int RETRY_TIMES_MAX = 2; // 重传次数
    /**
     * Counted by handleRetry. With RETRY_TIMES_MAX at 2, a request is sent at most three times.
     */
    public int retryCount = 0;//已重试的次数
    public final OkHttpClient client;
    public Future<T> future;
    /**
     * Stored by call so that cancel can abort the blocking execute from another thread.
     */
    public Call call;
    public final HttpRequest request;
    public final ResponseParser<T> parser;
    public RequestListener2 listener;

    /**
     * Set only after a successful parse at the end of call; handleRetry stops retrying once it is
     * non-null.
     */
    public T result;

    public NetworkTask(ExecutorService executor, OkHttpClient client,
                       HttpRequest request, ResponseParser<T> parser) {
        logger = org.slf4j.LoggerFactory.getLogger(NetworkTask.class);
        this.executor = executor;
        this.client = client;
        this.request = request;
        this.parser = parser;
        this.state = TaskState.WAITING;
    }

    public void setListener(RequestListener2 listener) {
        this.listener = listener;
    }

    /**
     * notifySending
     *
     * 通过网络触发器，通知用户开始网络请求任务。
     *
     */
    public final void notifySending(){
        this.state = TaskState.SENDING;
        if (this.listener != null) {
            this.listener.onStart(request);
        }
    }

    /**
     * Returns the result field as it stands at that moment, which is null on first use, not the
     * outcome of this submission; that outcome arrives through the listener.
     */
    public T execute() {
        future = executor.submit(this);
        return result;
    }

    /**
     * Only the first call acts; later calls return false. Setting canceled before aborting the
     * Call lets call() skip the retry after the resulting IOException or HTTP error. The return
     * value is what Future.cancel reported, or false if execute was never used, and onCancel fires
     * in either case.
     */
    public boolean cancel() {
        if (canceled) {
            AppLogger.warn(logger, "网络任务之前已被取消..");
            return false;
        }

        boolean isCanceled = false;
        canceled = true;
        if (call != null) {
            call.cancel();
        }

        if (future != null) {
            isCanceled = future.cancel(true);
        }

        notifyCancel(isCanceled);

        if (future != null && future.isCancelled()) {
            AppLogger.info(logger, "网络取消成功..");
        } else {
            AppLogger.info(logger, "网络取消失败..");
        }
        return isCanceled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T call() {

        if ( !(this.state == TaskState.WAITING || this.state == TaskState.RETRY)) {
            AppLogger.info(logger, "网络任务已执行或未重试..");
            return null;
        }

        // Only the first attempt reports onStart; retries arrive in state RETRY and skip it.
        if (this.state == TaskState.WAITING) {
            notifySending();
        }

        String url = this.request.getUrl();
        AppLogger.info(logger, url);
        Headers headers =
                Headers.of(request.getHeaders());
        AppLogger.info(logger, headers.toString());
        RequestBody body = this.request.getBody();

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.headers(headers);
        // The request is always a POST, and its body comes from HttpRequest.setBody.
        builder.post(body);
        Request httpRequest = builder.build();

        Response response = null;
        T sliceResult = null;

        AppLogger.debug(logger, "准备发送http请求.");

        try {
            call = client.newCall(httpRequest);
            response = call.execute();
            if (null == response) {
                AppLogger.warn(logger, "服务器响应为空.");
                handleRetry(new NetworkException(ErrorCode.SERVER_CONNECT_FAILED));
                // Returns the result field, which the nested retry may have filled in, rather than
                // the local sliceResult.
                return result;
            } else if (response.isSuccessful()) {
                AppLogger.info(logger, "http响应成功.." );
                try {
                    sliceResult = this.parser.parse(response);
                } catch (NetworkException e) {
                    AppLogger.warn(logger, "将HTTP响应传输到TTS结果失败..");
                    // A parse failure goes straight to onError and is not retried.
                    handleError(e);
                    return null;
                }
                handleResponse(sliceResult);
            } else {
                AppLogger.error(logger, "HTTP代码错误，代码=" + response.code()
                        + ", message=" + response.message());
                // onFailure is reported first. Unless the task was cancelled, a retry follows; if
                // it was cancelled, execution falls through and the method returns null.
                handleHttpError(response.code(), response.message());

                if (!canceled) {
                    handleRetry(new NetworkException(response.code(), response.message()));
                    return result;
                }
            }
        } catch (IOException e) {
            AppLogger.error(logger, e.getMessage());
            // Cancelling the Call makes execute throw, and in that case there is no retry and null
            // is returned.
            if (!canceled) {
                e.printStackTrace();
                AppLogger.warn(logger, "任务执行异常，网络任务重试..");
                handleRetry(new NetworkException(ErrorCode.SERVER_CONNECT_FAILED));
                return result;
            }
        }  finally {
            // handleRetry runs call again from inside the try, so this cleanup only runs after the
            // nested attempt has returned.
            if (null != response) {
                if (null != response.body()) {
                    response.body().close();
                }
                response.close();
            }
        }

        this.result = sliceResult;
        return sliceResult;
    }

    /**
     * handleRetry
     *
     * 重试 handler
     *
     * @param e 异常结果类 : {@link NetworkException}
     */
    public final void handleRetry(NetworkException e) {
        AppLogger.debug(logger, "重试处理。次 = " + retryCount);
        // Worked example: at retryCount 0 and 1 the request is sent again, raising the count to 1
        // and then 2; at 2 the stored exception is reported through handleError.
        if (this.state != TaskState.RETRY) {
            this.state = TaskState.RETRY;
        }
        if ( retryCount < RETRY_TIMES_MAX && null == result) {
            retryCount += 1;
            if (listener != null) {
                listener.onRetry(request, retryCount);
            }
            call();
        } else {
            handleError(e);
        }
    }

    /**
     * handleResponse
     *
     * 网络请求任务结果 handler
     *
     * @param response 任务结果类 : {@link T}
     */
    public final void handleResponse(T response) {
        AppLogger.info(logger, "处理网络任务中的响应.");
        this.state = TaskState.SUCCEED;
        if (listener != null) {
            listener.onSuccess(request, response);
        }
    }

    /**
     * Sets FAILED and reports onError; it is used for exhausted retries and for parse failures.
     */
    public final void handleError(NetworkException e) {
        this.state = TaskState.FAILED;
        if (listener != null) {
            listener.onError(request, e);
        }
    }

    /**
     * Sets FAILED before handleRetry switches the state to RETRY for the next attempt.
     */
    public final void handleHttpError(int code, String message) {
        this.state = TaskState.FAILED;
        if (listener != null) {
            listener.onFailure(this.request, code, message);
        }
    }

    /**
     * Sets CANCEL even when Future.cancel did not succeed; isCanceled tells the listener which
     * case it was.
     */
    public final void notifyCancel(boolean isCanceled) {
        this.state = TaskState.CANCEL;
        if (listener != null) {
            listener.onCancel(request, isCanceled);
        }
    }


    /**
     * States: WAITING, then SENDING on the first attempt, then SUCCEED, FAILED, RETRY or CANCEL.
     */
    public enum TaskState {
        WAITING(0, "waiting"),
        SENDING(1, "sending"),
        SUCCEED(2, "succeed"),
        CANCEL(3, "cancel"),
        RETRY(4, "retry"),
        FAILED(5, "failed");


        TaskState(int code, String description) {
        }
    }
}
