package app.member.privilege.adapter;

import java.io.Serializable;

/**
 * Serializable so tab items can be passed through bundles or intents.
 */
public interface TabItem extends Serializable {
    String getMSelectedIcon();

    String getMUnSelectedIcon();

    String getTabId();

    String getTabName();

    void setMIsSelect(Boolean bool);
}
