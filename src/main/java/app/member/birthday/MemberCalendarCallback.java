/*
 * Declares one no-argument, no-result callback, memberCalendarConfirm, for a caller to invoke on
 * whatever implements it.
 */
package app.member.birthday;

public interface MemberCalendarCallback {
  void memberCalendarConfirm();
}
