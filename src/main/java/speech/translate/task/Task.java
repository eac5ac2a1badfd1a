/*
 * Holds a task's id and callback and turns each lifecycle step into a log line plus a call on the
 * RecognizeCallback. start, succeed, fail and cancel each log the taskId. When a listener is set,
 * each of them then calls the matching onTaskStarted, onTaskFinished, onTaskFailed or
 * onTaskCancelled with this task.
 */
package speech.translate.task;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.translate.log.AppLogger;
import app.audio.recognize.RecognizeCallback;
import task.exception.TaskException;

public abstract class Task<T> {
    public final Logger logger=LoggerFactory.getLogger(Task.class);

    public RecognizeCallback listener;
    public int taskId;

    public enum TaskStatus{
        WAITING(0,"waiting"),
        START(1,"start"),
        SUCCEED(2,"succeed"),
        CANCEL(3,"cancel"),
        FAILED(4,"failed"),
        ;

        TaskStatus(int code, String msg){

        }
    }

    public Task(RecognizeCallback<Task> listener){
        this.listener = listener;
        // A random UUID folded to its int hash gives the id shown in every log line of this task.
        taskId = UUID.randomUUID().hashCode();
        TaskStatus status = TaskStatus.WAITING;
    }

    public void start(){
        AppLogger.infoArgs(logger,"task id = {} is on start",taskId);

        if(listener != null){
            listener.onTaskStarted(this);
        }
        TaskStatus status = TaskStatus.START;
    }

    /**
     * resp is not passed on; the listener receives only the task.
     */
    public void succeed(T resp){
        AppLogger.infoArgs(logger,"task id = {} is on success",taskId);

        if(listener != null){
            listener.onTaskFinished(this);
        }
        TaskStatus status = TaskStatus.SUCCEED;
    }

    /**
     * The error is not handed to the listener, which receives only the task.
     */
    public void fail(TaskException error){
        AppLogger.infoArgs(logger,"task id = {} is on fail",taskId);

        if(listener != null){
            listener.onTaskFailed(this);
        }

        TaskStatus status = TaskStatus.FAILED;
    }

    /**
     * The listener is told of the cancel whatever the value of success.
     */
    public void cancel(boolean success){
        AppLogger.infoArgs(logger,"task id = {} is on cancel",taskId);

        if(listener != null){
            listener.onTaskCancelled(this);
        }

        if(success){
            TaskStatus status = TaskStatus.CANCEL;
        }
    }

}
