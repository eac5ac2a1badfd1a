/*
 * Declares an empty final class with no fields or methods.
 */
package app.member.util;

public final class MemberHelper {
}
