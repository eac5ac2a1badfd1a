/*
 * Declares no members, so implementing it only tags a type.
 */
package app.member.adapter;

public interface MemberModelMarker {
}
