/*
 * Callbacks reporting when a recognition task starts, fails, finishes or is cancelled, typed by
 * the task class.
 */
package app.audio.recognize;

import speech.translate.task.Task;

/**
 * 识别任务的状态回调
 */
public interface RecognizeCallback<T extends Task>{
    void onTaskStarted(T task);
    void onTaskFailed(T task);
    void onTaskFinished(T session);
    void onTaskCancelled(T session);
}
