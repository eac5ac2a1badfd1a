// Stand-in for the DCloud uni-app mini-program host (io.dcloud uniMPSDK), which no registry here
// serves and which needs its own JavaScript engine. Mini-programs never start; activities that
// the app asks to open inside a mini-program task are opened in the app's own task.
package io.dcloud.feature.sdk.Interface;

public interface IUniMPOnCloseCallBack {
    void onClose(String appId);
}
