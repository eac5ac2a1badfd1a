/*
 * Provides three view effects: a sideways shake, a fade-and-slide and a half-turn rotation. The
 * shake chains its steps through end actions on one animator. The fade-and-slide sets alpha on a
 * view, its background and all its descendants, and must be called again for each progress step.
 * The rotation returns an animation for the caller to start.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import kotlin.jvm.internal.Intrinsics;

/**
 * 视图动画辅助类
 */
public final class ViewAnimationHelper {

    public static final ViewAnimationHelper instance = new ViewAnimationHelper();

    /**
     * 执行视图抖动动画（左右轻微晃动）
     */
    public final void shakeView(View textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        // The alpha is captured before any step so that the final step can restore it.
        final float startAlpha = textView.getAlpha();
        // Every step reuses this one animator, and the 1000 ms duration set below persists across
        // them. The right, left, centre and alpha steps therefore take 1000 ms each.
        final ViewPropertyAnimator animator = textView.animate();
        animator
            .translationX(10f) // 向右移动10像素
            .withEndAction(new Runnable() {
                public final void run() {
                    animator.translationX(-10f) // 向左移动10像素
                        .withEndAction(new Runnable() {
                            public final void run() {
                                animator.translationX(0f) // 回到原点
                                    .withEndAction(new Runnable() {
                                        public final void run() {
                                            // After the shake the view keeps the alpha it had
                                            // before the shake.
                                            animator.alpha(startAlpha).start();
                                        }
                                    })
                                    .start();
                            }
                        })
                        .start();
                }
            });
        animator.setDuration(1000); // 动画持续1000ms
        animator.start();
    }

    /**
     * 应用淡入淡出和滑动效果
     * @param view 目标视图
     * @param progress 动画进度（0.0-1.0）
     */
    public final void applyFadeAndSlide(View view, float progress) {
        // 递归设置透明度
        setAlphaRecursive(view, progress);

        // 设置垂直位移效果
        float translation = -30f * progress;
        // Progress 0.5 gives alpha 0.5 and a 15 px upward shift; progress 1 gives full alpha and a
        // 30 px upward shift.
        view.setTranslationY(translation);
    }

    // 递归设置透明度
    public final void setAlphaRecursive(View view, float alpha) {
        if (view == null) return;

        // 处理背景（关键！）
        if (view.getBackground() != null) {
            // mutate() gives this view its own drawable state, so a background shared through the
            // same resource does not fade on other views. Alpha 0.5 becomes 127 after the int
            // cast.
            Drawable background = view.getBackground().mutate();
            background.setAlpha((int)(255 * alpha));
        }

        view.setAlpha(alpha);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setAlphaRecursive(vg.getChildAt(i), alpha);
            }
        }
    }

    /**
     * 创建翻转动画
     * @param expand 是否展开状态
     * @return 配置好的旋转动画对象
     */
    public final RotateAnimation createFlipAnimation(boolean expand) {
        // The angles mirror each other, so collapsing starts at the angle where expanding ends.
        // With fill-after kept, alternating calls cause no jump.
        float fromDegrees;
        float toDegrees;
        if (expand) {
            // 正向旋转：当前非展开 → 准备展开
            fromDegrees = 0f;
            toDegrees = 180f;
        } else {
            // 反向旋转：当前展开 → 准备收起
            fromDegrees = 180f;
            toDegrees = 0f;
        }

        RotateAnimation rotateAnimation = new RotateAnimation(
            fromDegrees,         // 起始角度
            toDegrees,           // 结束角度
            Animation.RELATIVE_TO_SELF, 0.5f, // X轴中心点
            Animation.RELATIVE_TO_SELF, 0.5f  // Y轴中心点
        );
        rotateAnimation.setDuration(300);    // 动画时长（毫秒）
        rotateAnimation.setFillAfter(true);  // 保持最终状态
        return rotateAnimation;
    }
}
