/*
 * Defines a checkable entry keyed by a member order number that carries a list of named counts.
 */
package app.member.privilege.adapter;

import java.util.List;

public interface FilterItem {
    Boolean isChecked();

    String getMemberOrderNumber();

    List<? extends NamedCount> getNameList();

    void setChecked(Boolean bool);
}
