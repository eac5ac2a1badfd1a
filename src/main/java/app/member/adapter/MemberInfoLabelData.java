/*
 * One key text and one value text, rendered as a label row by NonAccountCertifiedAdapter.
 */
package app.member.adapter;

public interface MemberInfoLabelData {
    String getInfoKeyLabel();

    String getInfoValueLabel();
}
