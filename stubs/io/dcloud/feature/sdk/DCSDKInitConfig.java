// Stand-in for the DCloud uni-app mini-program host (io.dcloud uniMPSDK), which no registry here
// serves and which needs its own JavaScript engine. Mini-programs never start; activities that
// the app asks to open inside a mini-program task are opened in the app's own task.
package io.dcloud.feature.sdk;

import java.util.List;

public class DCSDKInitConfig {
    private DCSDKInitConfig() {
    }

    public static class Builder {
        public Builder setCapsule(boolean capsule) {
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            return this;
        }

        public Builder setMenuDefFontColor(String color) {
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
            return this;
        }

        public Builder setEnableBackground(boolean enable) {
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig();
        }
    }
}
