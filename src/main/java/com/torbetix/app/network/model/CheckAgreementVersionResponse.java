/*
 * Models the agreement-version check response. data holds a CheckAgreementVersionData with a list
 * of RegisterAgreementData entries and a version string, each exposed by a getter and setter over
 * a public nullable field. The getters return the stored references, so callers share the same
 * list.
 */
package com.torbetix.app.network.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 检查更新 协议
 */
@androidx.annotation.Keep
public final class CheckAgreementVersionResponse extends com.tencent.wltsdk.base.network.BaseResponse {
    public @Nullable CheckAgreementVersionData data;

    public final @org.jetbrains.annotations.Nullable
    CheckAgreementVersionData getData() {
        return data;
    }

    public final void setData(@org.jetbrains.annotations.Nullable CheckAgreementVersionData data) {
        this.data = data;
    }

    @androidx.annotation.Keep
    public static final class CheckAgreementVersionData {
        /**
         * list and version are set independently; nothing here ties version to the entries in
         * list.
         */
        public @Nullable List<RegisterAgreementData> list;

        public final @org.jetbrains.annotations.Nullable
        List<RegisterAgreementData> getList() {
            return list;
        }

        public final void setList(@org.jetbrains.annotations.Nullable List<RegisterAgreementData> list) {
            this.list = list;
        }

        public @Nullable String version;

        public final @org.jetbrains.annotations.Nullable
        String getVersion() {
            return version;
        }

        public final void setVersion(@org.jetbrains.annotations.Nullable String version) {
            this.version = version;
        }


    }

}
