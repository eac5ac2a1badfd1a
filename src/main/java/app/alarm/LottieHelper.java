package app.alarm;

import com.torbetix.app.widget.LottieAnimView;

/**
 * Starts and cancels the Lottie loading animations; the same calls as
 * {@link app.loading.anim.FrameAnimLoader}, also reachable as LottieHelper.FrameAnimLoader.
 */
public final class LottieHelper {
    private LottieHelper() {
    }

    public static void playLottieAnim(LottieAnimView lottieAnimView) {
        app.loading.anim.FrameAnimLoader.playLottieAnim(lottieAnimView);
    }

    /** A null view is ignored. */
    public static void cancelLottieAnim(LottieAnimView lottieAnimView) {
        app.loading.anim.FrameAnimLoader.cancelLottieAnim(lottieAnimView);
    }

    public static final class FrameAnimLoader {
        private FrameAnimLoader() {
        }

        public static void playLottieAnim(LottieAnimView lottieAnimView) {
            LottieHelper.playLottieAnim(lottieAnimView);
        }

        public static void cancelLottieAnim(LottieAnimView lottieAnimView) {
            LottieHelper.cancelLottieAnim(lottieAnimView);
        }
    }
}
