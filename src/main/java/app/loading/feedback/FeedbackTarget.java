/*
 * Marker interface with no members.
 */
package app.loading.feedback;

public interface FeedbackTarget {
}
