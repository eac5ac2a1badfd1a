/*
 * Pairs a display name with an integer count, readable but not settable.
 */
package app.member.privilege.adapter;

public interface NamedCount {
    Integer getCount();

    String getName();
}
