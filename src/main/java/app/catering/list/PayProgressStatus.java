/*
 * Step data for PayProgressAdapter: a label and three status codes, where 0 selects blue styling.
 */
package app.catering.list;

public interface PayProgressStatus {
    String getPayStatus();

    Integer getFinishLeftStatus();

    Integer getFinishRightStatus();

    Integer getProgressBarStatus();
}
