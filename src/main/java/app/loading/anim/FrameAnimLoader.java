/*
 * Plays named frame animations from asset folders and starts or cancels Lottie views. Each play
 * helper calls playFrames, which builds an AnimFrame list from every file in the folder, sorted by
 * the number after the prefix. The view is configured and started only when at least one frame
 * exists, and each frame gets a fixed 40 ms duration. stopFrames halts a view and clears its frame
 * listener. Null views are ignored there and in cancelLottieAnim, but not in playLottieAnim.
 */
package app.loading.anim;

import android.content.Context;

import com.torbetix.app.widget.LottieAnimView;
import com.torbetix.app.widget.animation.FrameAnimationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FrameAnimLoader {
    public static void playLoading(Context context, FrameAnimationView frameAnimationView) {
        playFrames(context, frameAnimationView, "anim/loading", "global_loading", false);
    }

    public static void cancelLottieAnim(LottieAnimView lottieAnimView) {
        if (lottieAnimView != null) {
            lottieAnimView.cancelAnimation();
        }
    }

    public static void playLowVoice(Context context, FrameAnimationView frameAnimationView) {
        playFrames(context, frameAnimationView, "anim/low", "low_voice", false);
    }

    public static void playMidVoice(Context context, FrameAnimationView frameAnimationView) {
        playFrames(context, frameAnimationView, "anim/mid", "mid_voice", false);
    }

    public static void playLottieAnim(LottieAnimView lottieAnimView) {
        lottieAnimView.playAnimation();
    }

    public static void playHighVoice(Context context, FrameAnimationView frameAnimationView) {
        playFrames(context, frameAnimationView, "anim/high", "high_voice", false);
    }

    public static void playFrames(Context context, FrameAnimationView frameAnimationView, String assetDir, String filePrefix, boolean oneShot) {
        List<AnimFrame> listLoadFrames = FrameAnimLoader.loadFrames(context, assetDir, filePrefix);
        // An empty or unreadable folder leaves the view's current frames and state untouched.
        if (listLoadFrames.size() > 0) {
            frameAnimationView.setOneShot(oneShot);
            frameAnimationView.setFrames(listLoadFrames);
            frameAnimationView.start();
        }
    }

    public static void stopFrames(FrameAnimationView frameAnimationView) {
        if (frameAnimationView == null) {
            return;
        }
        frameAnimationView.stop();
        frameAnimationView.setOnFrameListener(null);
    }

    public static List<AnimFrame> loadFrames(Context context, String assetDir, final String filePrefix) {
        List<String> listAsList;
        try {
            // list returns bare file names, so the folder is prefixed again when building each
            // asset path.
            String[] fileNames = context.getAssets().list(assetDir);
            listAsList = fileNames != null ? Arrays.asList(fileNames) : null;
        } catch (IOException e) {
            e.printStackTrace();
            listAsList = null;
        }
        ArrayList arrayList = new ArrayList();
        if (listAsList != null) {
            // Sort the frame files by the number that follows the prefix
            Collections.sort(listAsList, new Comparator<String>() {
                // Lookbehind and lookahead capture the text between prefix_ and png: for
                // low_voice_12.png the match is 12.
                public final String regex = String.format("(?<=%s_).*(?=.png)", filePrefix);
                public final Pattern pattern = Pattern.compile(this.regex);

                @Override // java.util.Comparator
                public int compare(String first, String second) {
                    try {
                        Matcher matcher = this.pattern.matcher(first);
                        Matcher matcher2 = this.pattern.matcher(second);
                        if (matcher.find() && matcher2.find()) {
                            // Numeric order puts frame 2 before frame 10, which text order would
                            // not; names that fail to match or parse compare as equal.
                            return Integer.parseInt(matcher.group()) - Integer.parseInt(matcher2.group());
                        }
                        return 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            });
            for (String fileName : listAsList) {
                // Every file in the folder becomes a frame, including names the pattern did not
                // match.
                arrayList.add(new AnimFrame(context, assetDir + '/' + fileName, 40L));
            }
        }
        return arrayList;
    }
}
