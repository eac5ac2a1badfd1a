/*
 * Drives two UI helpers for the AI screen: camera and storage permission requests, and a paired
 * 300 ms swap animation between two views. Each permission method asks PermissionUtils2 for one
 * permission with a localized rationale. In the callback it either runs the caller's success block
 * or finishes the activity. startAnimation runs both private moves in one call, so one view grows
 * while sliding left and the other shrinks while sliding right, with playAnim holding the shared
 * timing. The class holds no state beyond its INSTANCE singleton.
 */
package com.torbetix.app.ai.model;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.R;

import app.util.ComboItemInfo;
import com.torbetix.app.utils.permission.PermissionUtils2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AiUtils {
    public static final AiUtils INSTANCE = new AiUtils();

    /**
     * Scale is added before translate to one shared AnimationSet, so both run over the same 300 ms
     * with one interpolator; fillAfter keeps the view drawn at its end size and spot, though its
     * layout bounds do not move.
     */
    private final void playAnim(View view, TranslateAnimation translateAnimation, ScaleAnimation scaleAnimation) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300L);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
    }

    private final void startToLeft(View view, View view2) {
        // Offset in pixels is the gap from view2 to view, plus half of view2's width (integer
        // division) and 16. With view.x=100, view2.x=300 and width 101, that is -200 + 50 + 16 =
        // -134, so view2 slides left while scaling to 2.25 about its centre.
        float x = (view.getX() - view2.getX()) + (view2.getWidth() / 2) + 16;
        BuglyLog.e("AiActivity", "花按钮向左移动,toXValue:" + x);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, x, 0, 0.0f, 0, 0.0f);
        playAnim(view2, translateAnimation, new ScaleAnimation(1.0f, 2.25f, 1.0f, 2.25f, 1, 0.5f, 1, 0.5f));
    }

    private final void startToRight(View view, View view2) {
        // Mirror of startToLeft using 12 instead of 16: with the same numbers, 200 - 50 - 12 =
        // 138, so view slides right while shrinking to 0.44 about its centre.
        float x = (view2.getX() - view.getX()) - (view2.getWidth() / 2) - 12;
        BuglyLog.e("AiActivity", "识物按钮向右移动,toXValue:" + x);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, x, 0, 0.0f, 0, 0.0f);
        playAnim(view, translateAnimation, new ScaleAnimation(1.0f, 0.44f, 1.0f, 0.44f, 1, 0.5f, 1, 0.5f));
    }

    public final void listenerPermission(final Activity activity, final Function0<Unit> permissionSuccess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissionSuccess, "permissionSuccess");
        PermissionUtils2.requestPermissions(activity, CollectionsKt.listOf("android.permission.CAMERA"), CollectionsKt.listOf(ComboItemInfo.getString(R.string.permission_access_camera)), null, false, false, 1, new Function2<List<String>, List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> granted, List<String> denied) {
                Intrinsics.checkNotNullParameter(granted, "granted");
                Intrinsics.checkNotNullParameter(denied, "denied");
                // The activity is closed unless the permission was granted and nothing was denied
                if (granted.isEmpty() || !denied.isEmpty()) {
                    activity.finish();
                } else {
                    permissionSuccess.invoke();
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void listenerStoragePermission(final Activity activity, final Function0<Unit> permissionSuccess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissionSuccess, "permissionSuccess");
        PermissionUtils2.requestPermissions(activity, CollectionsKt.listOf("android.permission.WRITE_EXTERNAL_STORAGE"), CollectionsKt.listOf(ComboItemInfo.getString(R.string.permission_access_external_storage)), null, false, false, 1, new Function2<List<String>, List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> granted, List<String> denied) {
                Intrinsics.checkNotNullParameter(granted, "granted");
                Intrinsics.checkNotNullParameter(denied, "denied");
                // The activity is closed unless the permission was granted and nothing was denied
                if (granted.isEmpty() || !denied.isEmpty()) {
                    activity.finish();
                } else {
                    permissionSuccess.invoke();
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void startAnimation(View view, View view2) {
        // Either view missing makes this a no-op; both moves start in the same call, so they run
        // side by side.
        if (view == null || view2 == null) {
            return;
        }
        startToLeft(view, view2);
        startToRight(view, view2);
    }
}
