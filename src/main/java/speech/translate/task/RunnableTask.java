/*
 * Marks a Task as Runnable, so subclasses supply run and reuse Task's listener notifications.
 */
package speech.translate.task;

import app.audio.recognize.RecognizeCallback;

public abstract class RunnableTask extends Task implements Runnable{

    public RunnableTask(RecognizeCallback<Task> listener) {
        super(listener);
    }

}
