/*
 * Converts a list of payment progress steps into PayProgressStatus objects for a progress display,
 * one per step in the same order. A step counts as reached only when its selected flag is Boolean
 * true; null and false are treated alike. Each status holds the step label and three flags, each 0
 * or 1, where 0 marks the reached case. The left and right flags also depend on the step's
 * position compared with the number of reached steps.
 */
package com.torbetix.app.orderfood.model;

import app.catering.list.PayProgressStatus;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ProgressModel {

    public static final ProgressModel INSTANCE = new ProgressModel();

    @NotNull
    public final List<PayProgressStatus> getOrderingProgress(@Nullable final List<PaySuccessProgressData> progressList) {
        final List<PayProgressStatus> orderProgress = new ArrayList<>();
        if (progressList == null || progressList.isEmpty()) {
            return orderProgress;
        }

        // Only the size of this filtered list is used. Every entry must be non-null, because both
        // the filter and the loop call its getters.
        final List<PaySuccessProgressData> selectList = CollectionsKt.filter(progressList,
            new Function1<PaySuccessProgressData, Boolean>() {
                @Override
                public Boolean invoke(PaySuccessProgressData progressData) {
                    return Intrinsics.areEqual(progressData.getSelected(), true);
                }
            });
        final int selectSize = selectList.isEmpty() ? 0 : selectList.size();

        int index = 0;
        for (final PaySuccessProgressData data : progressList) {
            // The post-increment gives 0 for the first step; a final copy is needed so the
            // anonymous class can capture it.
            final int currentIndex = index++;

            orderProgress.add(new PayProgressStatus() {

                {
                    payStatus = data.getLabel();
                    // Left and right differ only at index selectSize - 1, where left is 0 and
                    // right is 1. Unselected steps get 1 for both, whatever their position.
                    finishLeftStatus = Intrinsics.areEqual(data.getSelected(), true) && currentIndex <= selectSize - 1 ? 0 : 1;
                    finishRightStatus = Intrinsics.areEqual(data.getSelected(), true) && currentIndex < selectSize - 1 ? 0 : 1;
                    progressBarStatus = Intrinsics.areEqual(data.getSelected(), true) ? 0 : 1;
                }

                // These fields have no initializers. Java runs initializer blocks and field
                // initializers in textual order, so adding "= null" here would wipe the values set
                // in the block above.
                private @Nullable
                Integer progressBarStatus;
                private @Nullable
                Integer finishLeftStatus;
                private @Nullable
                Integer finishRightStatus;
                private @Nullable
                String payStatus;

                public void setProgressBarStatus(@Nullable Integer integer) {
                    progressBarStatus = integer;
                }

                public void setFinishLeftStatus(@Nullable Integer integer) {
                    finishLeftStatus = integer;
                }

                public void setFinishRightStatus(@Nullable Integer integer) {
                    finishRightStatus = integer;
                }

                public void setPayStatus(@Nullable String s) {
                    payStatus = s;
                }

                @Nullable
                @Override
                public Integer getProgressBarStatus() {
                    return progressBarStatus;
                }

                @Nullable
                @Override
                public Integer getFinishLeftStatus() {
                    return finishLeftStatus;
                }

                @Nullable
                @Override
                public Integer getFinishRightStatus() {
                    return finishRightStatus;
                }

                @Nullable
                @Override
                public String getPayStatus() {
                    return payStatus;
                }

            });
        }

        return orderProgress;

    }

}
