/*
 * Runs one HTTP request as a Task: a subclass builds the request in createCall, and execute wraps
 * it in a NetworkTask on the shared client and thread pool and returns that task's result. The
 * listener built in the constructor forwards each network event to a method of this class. Each
 * such method logs the event, and send, success, error and cancel also move the task through
 * start, succeed, fail and cancel, which notify the RecognizeCallback. Retries and HTTP-level
 * failures are only logged. Each execute replaces networkTask, so isRunning reflects only the
 * latest request.
 */
package speech.translate.task;

import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.translate.log.AppLogger;
import app.net.request.HttpRequest;
import app.net.request.NetworkTask;
import app.net.request.RequestListener2;
import app.net.request.error.NetworkException;
import app.net.request.parse.ResponseParser;
import app.translate.result.BaseResponse3;
import app.translate.result.BaseSession;
import app.audio.recognize.RecognizeCallback;
import task.exception.TaskException;

/**
 * T1 bounds the session type taken by the constructor; T2 is the parsed response type that config
 * produces and that succeed receives.
 */
public abstract class HttpTask<T1 extends BaseSession,T2 extends BaseResponse3> extends Task<T2>{
    public final Logger logger2=LoggerFactory.getLogger(HttpTask.class);

    public RequestListener2<T2> callback;

    public OkHttpClient client;
    public ExecutorService threadPool;
    public NetworkTask<T2> networkTask;
    /**
     * Parser handed to every NetworkTask built by execute, turning the HTTP response into a T2.
     */
    public final ResponseParser<T2> config;

    public HttpTask(T1 session, ResponseParser<T2> config,OkHttpClient client, ExecutorService threadPool, RecognizeCallback<Task> listener){
        super(listener);
        this.threadPool = threadPool;
        this.config = config;
        this.client = client;
        // Built once per task and reused by every execute, so a subclass that overrides onSend,
        // onResponse, onFail, onCancel, onRetry or onHttpFail changes how that event is handled
        // for all requests.
        callback = new RequestListener2<T2>() {
            @Override
            public void onStart(HttpRequest request) {
                HttpTask.this.onSend(request);
            }

            @Override
            public void onSuccess(HttpRequest request, T2 response) {
                HttpTask.this.onResponse(request,response);
            }
            @Override
            public void onError(HttpRequest request, NetworkException error) {
                HttpTask.this.onFail(request,error);
            }

            @Override
            public void onCancel(HttpRequest request, boolean finish) {
                HttpTask.this.onCancel(request,finish);
            }

            @Override
            public void onRetry(HttpRequest request, int number) {
                HttpTask.this.onRetry(request,number);
            }

            @Override
            public void onFailure(HttpRequest request, int code, String message) {
                HttpTask.this.onHttpFail(request,code,message);
            }
        };
    }


    public void onSend(HttpRequest request){
        AppLogger.infoArgs(logger2,"task id = {} is on send",taskId);

        start();
    }

    /**
     * Reports whether the request submitted by the last execute is still running, retries
     * included; before the first execute this returns false.
     */
    public boolean isRunning(){
        return networkTask != null && networkTask.future != null && !networkTask.future.isDone();
    }

    public T2 execute() throws TaskException{
        HttpRequest call = createCall();
        // A new NetworkTask is built on each call, so networkTask always refers to the most recent
        // request and an earlier one can no longer be checked through isRunning.
        networkTask = new NetworkTask<>(threadPool,client,call,config);
        // Set before execute so that the request's events reach this task's handlers.
        networkTask.setListener(callback);
        return networkTask.execute();
    }


    public void onResponse(HttpRequest request,T2 response){
        AppLogger.infoArgs(logger2,"task id = {} is on response",taskId);

        succeed(response);
    }

    public void onRetry(HttpRequest request,int number){
        AppLogger.infoArgs(logger2,"task id = {} is on retry",taskId);
    }

    /**
     * Only logs, so an HTTP-level failure does not reach fail and the RecognizeCallback is not
     * told of it unless a subclass overrides this.
     */
    public void onHttpFail(HttpRequest request,int code,String message){
        AppLogger.infoArgs(logger2,"task id = {} is on http fail",taskId);
    }
    

    public void onFail(HttpRequest request,NetworkException error){
        AppLogger.infoArgs(logger2,"task id = {} is on fail",taskId);

        // The network error's code and message are copied into a TaskException; for example an
        // error with code -1 and message "timeout" becomes a TaskException with code -1 and
        // message "timeout".
        fail(new TaskException(error.getCode(),error.getMessage()));
    }

    public void onCancel(HttpRequest request,boolean finish){
        AppLogger.infoArgs(logger2,"task id = {} is on cancel",taskId);

        // The request's finish flag is passed through unchanged as cancel's success flag.
        cancel(finish);
    }

    public abstract HttpRequest createCall()throws TaskException;
}
