package com.torbetix.app.common.model;

/**
 * What every member privilege shows: its icon, name and label.
 */
public interface PrivilegeBase {

    String getPrivilegeIcon();

    String getPrivilegeLabel();

    String getPrivilegeName();

    final class Validator {

        private Validator() {
        }

        /**
         * A privilege can be shown once it has a name.
         */
        public static boolean isValidPrivilege(PrivilegeBase resource) {
            String name = resource != null ? resource.getPrivilegeName() : null;
            return name != null && name.length() > 0;
        }
    }
}
