/*
 * Singleton helpers for a scan screen, in three groups. One group picks a single result from a
 * flower or scenic recognition response. Another decodes camera bytes into a Bitmap and saves a
 * compressed JPEG copy under the app cache. The last runs 300 ms view animations that swap the
 * places and sizes of two or three buttons. None of these methods keep state between calls. The
 * one exception is the cache folder Scan, which is wiped on every save, so only the newest scan
 * image survives there.
 */
package com.torbetix.app.ai.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.utils.Timber;

import app.util.BitmapUtils;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.ArrayList;

public final class AiScanModel {
    public static final int AI_SCAN_TYPE_FLOWER = 2;
    public static final int AI_SCAN_TYPE_QR = 1;
    public static final int AI_SCAN_TYPE_SCENIC = 3;
    /**
     * Single shared instance; the class holds no fields, so the instance only groups the methods.
     */
    public static final AiScanModel INSTANCE = new AiScanModel();

    /**
     * Deletes the whole Scan folder with all earlier images whenever it already exists, then
     * recreates it, so every call leaves an empty folder. The return values of mkdirs and
     * deleteRecursively are not checked.
     */
    private final String generateFilepath(String name, Context context) {
        File cacheDir = context.getCacheDir();
        String absolutePath = cacheDir.getAbsolutePath();
        File file = new File(absolutePath + "/Scan");
        if (!file.exists()) {
            file.mkdirs();
        } else {
            // Clear the scan folder before reuse
            FilesKt.deleteRecursively(file);
            file.mkdirs();
        }
        // For name "shot" this yields cacheDir + "/Scan/shot.jpg".
        return absolutePath + "/Scan" + '/' + name + ".jpg";
    }

    /**
     * Scale and translate run together in one set sharing a single interpolator, over 300 ms.
     */
    private final void playAnim(View view, TranslateAnimation translateAnimation, ScaleAnimation scaleAnimation) {
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300);
        // Fill-after keeps the final scale and offset drawn after the set ends; a view animation
        // moves only the drawing, not the view's layout position.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
    }

    private final void startToLeft(View leftView, View rightView) {
        // Target x offset for rightView. For example, leftView.getX() 100, rightView.getX() 400
        // and width 50 give -300 + 25 + 16 = -259 px. width / 2 is integer division before the
        // cast.
        float x = (leftView.getX() - rightView.getX()) + ((float) (rightView.getWidth() / 2)) + ((float) 16);
        BuglyLog.e("AiActivity", "花按钮向左移动,toXValue:" + x);
        // Both animations use absolute pixel offsets along x only. The scale type 1 with 0.5
        // pivots puts the pivot at the view's own center, and this call grows the right view to
        // 2.25 times its size.
        playAnim(rightView, new TranslateAnimation(0, 0.0f, 0, x, 0, 0.0f, 0, 0.0f), new ScaleAnimation(1.0f, 2.25f, 1.0f, 2.25f, 1, 0.5f, 1, 0.5f));
    }

    private final void startToRight(View leftView, View rightView) {
        // Mirror of startToLeft for leftView. The offset is the gap to rightView minus half its
        // width and 12 px, and the scale shrinks the view to 0.44.
        float x = (rightView.getX() - leftView.getX()) - ((float) (rightView.getWidth() / 2)) - ((float) 12);
        BuglyLog.e("AiActivity", "识物按钮向右移动,toXValue:" + x);
        playAnim(leftView, new TranslateAnimation(0, 0.0f, 0, x, 0, 0.0f, 0, 0.0f), new ScaleAnimation(1.0f, 0.44f, 1.0f, 0.44f, 1, 0.5f, 1, 0.5f));
    }

    /**
     * Returns the first item whose type is 1006, whose probability is above 0.1 and whose entity
     * is present. Later items are not compared, and null comes back when data, items or a match is
     * missing.
     */
    public final FlowerResponse.FlowerTypeInfo dealFlowerTypeInfo(ApiSuccessResponse<FlowerResponse> apiSuccessResponse) {
        FlowerResponse.FlowerData data = apiSuccessResponse.getBody().getData();
        Iterable<FlowerResponse.FlowerTypeInfo> items = data != null ? data.getItems() : null;
        if (items != null) {
            for (FlowerResponse.FlowerTypeInfo flowerTypeInfo : items) {
                Integer type = flowerTypeInfo.getType();
                if (type != null && type.intValue() == 1006) {
                    Double prob = flowerTypeInfo.getProb();
                    // A missing probability counts as 0.0 and is rejected; for example 0.08 is
                    // skipped while 0.15 passes.
                    if ((prob != null ? prob.doubleValue() : 0.0d) > 0.1d && flowerTypeInfo.getEntity() != null) {
                        return flowerTypeInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Takes the first ScenicDataId holding a non-empty list, then returns that list's
     * highest-scoring entry that has article info. scanFail runs only when no such list exists. If
     * every entry lacks article info, null comes back without calling scanFail.
     */
    public final ScenicResponse.ScenicDataInfo dealScenicDataInfo(ApiSuccessResponse<ScenicResponse> apiSuccessResponse, Function0<Unit> scanFail) {
        ScenicResponse scenicBean = apiSuccessResponse.getBody();
        ScenicResponse.ScenicData data = scenicBean.getData();
        Iterable<ScenicResponse.ScenicDataId> dataList = data != null ? data.getDataList() : null;
        // First entry that has results
        ScenicResponse.ScenicDataId scenicDataId = null;
        if (dataList != null) {
            for (ScenicResponse.ScenicDataId item : dataList) {
                if (item.getData() != null) {
                    ArrayList<ScenicResponse.ScenicDataInfo> itemData = item.getData();
                    if ((itemData != null ? itemData.size() : 0) > 0) {
                        scenicDataId = item;
                        break;
                    }
                }
            }
        }
        // Reached when dataList is null or every entry's list is null or empty.
        if (scenicDataId == null) {
            scanFail.invoke();
            return null;
        }
        ArrayList<ScenicResponse.ScenicDataInfo> infos = scenicDataId.getData();
        if (infos == null) {
            return null;
        }
        // Keep the entry with the highest score
        ScenicResponse.ScenicDataInfo scenicDataInfo = null;
        // Scores are strings parsed as doubles, and a null or unparsable score counts as 0.0. For
        // example "3.5", "abc", "7" first select 3.5, keep it over "abc" (0.0), then switch to 7.
        for (ScenicResponse.ScenicDataInfo scenicDataInfo2 : infos) {
            if (scenicDataInfo2.getArticleInfo() != null) {
                if (scenicDataInfo != null) {
                    String score = scenicDataInfo.getScore();
                    Double currentScore = score != null ? StringsKt.toDoubleOrNull(score) : null;
                    double d3 = currentScore != null ? currentScore.doubleValue() : 0.0d;
                    String score2 = scenicDataInfo2.getScore();
                    Double newScore = score2 != null ? StringsKt.toDoubleOrNull(score2) : null;
                    double d2 = newScore != null ? newScore.doubleValue() : 0.0d;
                    // Only a strictly higher score replaces the current pick, so on a tie the
                    // earlier entry wins.
                    if (!(d3 < d2)) {
                        continue;
                    }
                }
                scenicDataInfo = scenicDataInfo2;
            }
        }
        return scenicDataInfo;
    }

    /**
     * Decodes the bytes; a non-zero rotation builds a new rotated, filtered copy through a Matrix.
     * For example a 100x50 image rotated 90 degrees becomes 50x100.
     */
    public final Bitmap getRotationBitmap(byte[] data, int rotation) {
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setRotate((float) rotation);
            decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
        }
        return decodeByteArray;
    }

    /**
     * Saves the decoded image as a size-capped JPEG at the path from generateFilepath and returns
     * that path. Any exception is logged and turned into an empty string, so callers must treat ""
     * as failure.
     */
    public final String saveImage(String name, byte[] data, Context context) {
        try {
            String generateFilepath = generateFilepath(name, context);
            File file = new File(generateFilepath);
            if (file.exists()) {
                file.delete();
            }
            // Rotation 0 only decodes the bytes. The second argument to compressToMaxKb is the cast
            // 102.4, which truncates to 102.
            BitmapUtils.saveAsJpeg(BitmapUtils.compressToMaxKb(getRotationBitmap(data, 0), (long) 102.4d), file);
            return generateFilepath;
        } catch (Exception e) {
            // Logs the exception through the app's Timber wrapper.
            Timber.INSTANCE.a(e);
            return "";
        }
    }

    /**
     * Runs both moves at once: rightView slides left and grows, and leftView slides right and
     * shrinks. The offsets come from the views' current x values, so both should be laid out
     * first.
     */
    public final void startAnimation(View leftView, View rightView) {
        startToLeft(leftView, rightView);
        startToRight(leftView, rightView);
    }

    /**
     * Rotates three buttons one place leftward. rightView takes centerView's spot at 2.25x,
     * centerView takes leftView's spot at 0.44x, and leftView moves to rightView's spot at
     * unchanged scale. The callback fires when leftView's set ends. There is no null check, so all
     * three views must be non-null.
     */
    public final void startToLeftAnimation(View leftView, View centerView, View rightView, Function0<Unit> callback) {
        // Offsets are center-to-center distances from getLeft and getWidth. With lefts 0, 200, 400
        // and width 100 each, the centers are 50, 250, 450. That gives rightView -200, centerView
        // -200 and leftView +400.
        float left = (float) ((centerView.getLeft() + (centerView.getWidth() / 2)) - (rightView.getLeft() + (rightView.getWidth() / 2)));
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, left, 0, 0.0f, 0, 0.0f);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.25f, 1.0f, 2.25f, 1, 0.5f, 1, 0.5f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        AnimationSet animationSet2 = new AnimationSet(true);
        float left2 = (float) ((leftView.getLeft() + (leftView.getWidth() / 2)) - (centerView.getLeft() + (centerView.getWidth() / 2)));
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0.0f, 0, left2, 0, 0.0f, 0, 0.0f);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.44f, 1.0f, 0.44f, 1, 0.5f, 1, 0.5f);
        animationSet2.setDuration(300);
        animationSet2.setFillAfter(true);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.addAnimation(translateAnimation2);
        AnimationSet animationSet3 = new AnimationSet(true);
        float left3 = (float) ((rightView.getLeft() + (rightView.getWidth() / 2)) - (leftView.getLeft() + (leftView.getWidth() / 2)));
        TranslateAnimation translateAnimation3 = new TranslateAnimation(0, 0.0f, 0, left3, 0, 0.0f, 0, 0.0f);
        // A 1.0 to 1.0 scale leaves the size unchanged, so leftView only slides.
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        animationSet3.setDuration(300);
        animationSet3.setFillAfter(true);
        animationSet3.addAnimation(scaleAnimation3);
        animationSet3.addAnimation(translateAnimation3);
        // Only leftView's set carries a listener; the three sets share the 300 ms duration, so its
        // end stands for the whole swap.
        animationSet3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.invoke();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // Raises rightView highest and leftView lowest, so the growing button draws over
                // the one passing across it.
                leftView.setTranslationZ(0.1f);
                centerView.setTranslationZ(0.2f);
                rightView.setTranslationZ(0.3f);
            }
        });
        rightView.startAnimation(animationSet);
        centerView.startAnimation(animationSet2);
        leftView.startAnimation(animationSet3);
    }

    /**
     * Mirror of startToLeftAnimation. leftView grows into centerView's spot, centerView shrinks
     * into rightView's spot, and rightView slides to leftView's spot unscaled; endCallback fires
     * when rightView's set ends.
     */
    public final void startToRightAnimation(View leftView, View centerView, View rightView, Function0<Unit> endCallback) {
        // If any of the three views is null nothing animates, and endCallback is never called.
        if (!(leftView == null || centerView == null || rightView == null)) {
            float left = (float) ((centerView.getLeft() + (centerView.getWidth() / 2)) - (leftView.getLeft() + (leftView.getWidth() / 2)));
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, left, 0, 0.0f, 0, 0.0f);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.25f, 1.0f, 2.25f, 1, 0.5f, 1, 0.5f);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setDuration(300);
            animationSet.setFillAfter(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(translateAnimation);
            AnimationSet animationSet2 = new AnimationSet(true);
            float left2 = (float) ((rightView.getLeft() + (rightView.getWidth() / 2)) - (centerView.getLeft() + (centerView.getWidth() / 2)));
            TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0.0f, 0, left2, 0, 0.0f, 0, 0.0f);
            ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.44f, 1.0f, 0.44f, 1, 0.5f, 1, 0.5f);
            animationSet2.setDuration(300);
            animationSet2.setFillAfter(true);
            animationSet2.addAnimation(scaleAnimation2);
            animationSet2.addAnimation(translateAnimation2);
            AnimationSet animationSet3 = new AnimationSet(true);
            float left3 = (float) ((leftView.getLeft() + (leftView.getWidth() / 2)) - (rightView.getLeft() + (rightView.getWidth() / 2)));
            TranslateAnimation translateAnimation3 = new TranslateAnimation(0, 0.0f, 0, left3, 0, 0.0f, 0, 0.0f);
            ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, 1, 0.5f, 1, 0.5f);
            animationSet3.setDuration(300);
            animationSet3.setFillAfter(true);
            animationSet3.addAnimation(scaleAnimation3);
            animationSet3.addAnimation(translateAnimation3);
            animationSet3.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    endCallback.invoke();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    // Here leftView is the one that grows, so it gets the highest z.
                    leftView.setTranslationZ(0.3f);
                    centerView.setTranslationZ(0.2f);
                    rightView.setTranslationZ(0.1f);
                }
            });
            leftView.startAnimation(animationSet);
            centerView.startAnimation(animationSet2);
            rightView.startAnimation(animationSet3);
        }
    }
}
