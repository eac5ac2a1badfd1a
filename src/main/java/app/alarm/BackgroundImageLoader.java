/*
 * Loads a Drawable through Glide, scaled to the view's measured size, and installs the result as
 * the view's background. Both entry points pick a transformation from their corner arguments and
 * then decide when to start. If the view reports a measured width and height of 0, the request
 * waits for a layout change so that override() receives real pixel sizes; otherwise it starts at
 * once. Every path ends in an anonymous CustomTarget that only sets the background, using
 * setBackgroundDrawable on API 16 and below and setBackground above.
 */
package app.alarm;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BackgroundImageLoader {
    /**
     * A zero cornerRadius center-crops the image to the view size. Any other value adds
     * RoundedCorners with the radius truncated to whole pixels, so 12.7 becomes 12. The load waits
     * only when both measured sides are 0. A view with just one zero side is loaded right away,
     * and that zero is passed to override().
     */
    public static void loadBackground(final View $this$loadBackground, final Drawable url, final float cornerRadius) {


        if (cornerRadius == 0.0F) {
            if (($this$loadBackground.getMeasuredWidth() == 0)
                    && ($this$loadBackground.getMeasuredHeight() == 0)) {
                // The listener removes itself on the first layout, so only one load starts.
                $this$loadBackground.addOnLayoutChangeListener(
                        new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                            v.removeOnLayoutChangeListener(this);
                            // The measured sizes are read inside the callback, after layout, not
                            // captured before the listener was added. Capturing them earlier would
                            // pass the 0 by 0 values on to override().
                            Glide.with($this$loadBackground).asDrawable().load(url)
                                    .transform(new CenterCrop())
                                    .override($this$loadBackground.getMeasuredWidth(),
                                            $this$loadBackground.getMeasuredHeight())
                                    .into(new CustomTarget<Drawable>() {
                                // The view's current background stays in place when the request is
                                // cleared, because this target does nothing with the placeholder.
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }

                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // setBackgroundDrawable is the older form of setBackground and
                                    // is used for API 16 and below.
                                    if (Build.VERSION.SDK_INT <= 16) {
                                        $this$loadBackground.setBackgroundDrawable(resource);
                                    } else {
                                        $this$loadBackground.setBackground(resource);
                                    }

                                }
                            });
                            }
                        });
            } else {
                // The view is already measured, so the request starts immediately with the current
                // measured size.
                Glide.with($this$loadBackground).asDrawable().load(url)
                        .transform(new CenterCrop())
                        .override($this$loadBackground.getMeasuredWidth(),
                                $this$loadBackground.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (Build.VERSION.SDK_INT <= 16) {
                            $this$loadBackground.setBackgroundDrawable(resource);
                        } else {
                            $this$loadBackground.setBackground(resource);
                        }

                    }
                });
            }
        } else {
            if (($this$loadBackground.getMeasuredWidth() == 0)
                    && ($this$loadBackground.getMeasuredHeight() == 0)) {
                // In the corner-radius path, the lambda reads the measured size when it runs,
                // after layout, and builds the same CenterCrop plus RoundedCorners request as the
                // measured case below.
                $this$loadBackground
                        .addOnLayoutChangeListener(
                                (v, i, i1, i2, i3, i4, i5, i6, i7) -> Glide.with($this$loadBackground)
                                        .load(url)
                                        .transform(new CenterCrop(),
                                                new RoundedCorners((int) cornerRadius))
                                        .override($this$loadBackground.getMeasuredWidth(),
                                                $this$loadBackground.getMeasuredHeight())
                                        .into(new CustomTarget<Drawable>() {
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }

                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        if (Build.VERSION.SDK_INT <= 16) {
                                            $this$loadBackground.setBackgroundDrawable(resource);
                                        } else {
                                            $this$loadBackground.setBackground(resource);
                                        }

                                    }
                                }));
            } else {
                // CenterCrop runs before RoundedCorners, so the corners are cut from the already
                // cropped image. In the other order, cropping could cut the rounded corners away.
                Glide.with($this$loadBackground).load(url).transform(new CenterCrop(),
                        new RoundedCorners((int) cornerRadius)).override($this$loadBackground.getMeasuredWidth(),
                        $this$loadBackground.getMeasuredHeight()).into(new
                        CustomTarget<Drawable>() {
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        if (Build.VERSION.SDK_INT <= 16) {
                            $this$loadBackground.setBackgroundDrawable(resource);
                        } else {
                            $this$loadBackground.setBackground(resource);
                        }

                    }
                });
            }
        }

    }

    /**
     * Takes four separate radii in output pixels, ordered top-left, bottom-left, top-right,
     * bottom-right, and passes them in that order to RoundedCornerTransformation. When all four
     * are 0, no transform() is applied, unlike loadBackground. The image is then only sized by
     * override() and not center-cropped.
     */
    public static void loadRoundedBackground(final View $this$loadRoundedBackground,
                                             final Drawable url, final float topLeft,
                                             final float bottomLeft, final float topRight, final float bottomRight) {

        if (topLeft == 0.0F && bottomLeft == 0.0F && topRight == 0.0F && bottomRight == 0.0F) {
            if ($this$loadRoundedBackground.getMeasuredWidth() == 0 &&
                    $this$loadRoundedBackground.getMeasuredHeight() == 0) {

                $this$loadRoundedBackground.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                    v.removeOnLayoutChangeListener(this);
                    Glide.with($this$loadRoundedBackground)
                            .load(url).override($this$loadRoundedBackground.getMeasuredWidth(),
                            $this$loadRoundedBackground.getMeasuredHeight())
                            .into(new CustomTarget<Drawable>() {
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (Build.VERSION.SDK_INT <= 16) {
                                $this$loadRoundedBackground.setBackgroundDrawable(resource);
                            } else {
                                $this$loadRoundedBackground.setBackground(resource);
                            }

                        }
                    });
                    }
                });
            } else {
                Glide.with($this$loadRoundedBackground)
                        .load(url).override($this$loadRoundedBackground.getMeasuredWidth(),
                        $this$loadRoundedBackground.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (Build.VERSION.SDK_INT <= 16) {
                            $this$loadRoundedBackground.setBackgroundDrawable(resource);
                        } else {
                            $this$loadRoundedBackground.setBackground(resource);
                        }

                    }
                });
            }
        } else {
            if ($this$loadRoundedBackground.getMeasuredWidth() == 0 &&
                    $this$loadRoundedBackground.getMeasuredHeight() == 0) {
                // The transformation is built inside the lambda because its constructor needs the
                // view's Context to look up Glide's bitmap pool, and it is only needed once layout
                // has happened.
                $this$loadRoundedBackground.addOnLayoutChangeListener((v, i, i1, i2, i3, i4, i5, i6, i7) -> {
                    RoundedCornerTransformation transformation = new RoundedCornerTransformation($this$loadRoundedBackground.getContext(),
                            topLeft, bottomLeft, topRight, bottomRight);
                    Glide.with($this$loadRoundedBackground)
                            .load(url)
                            .transform(transformation)
                            .override($this$loadRoundedBackground.getMeasuredWidth(),
                                    $this$loadRoundedBackground.getMeasuredHeight())
                            .into(new CustomTarget<Drawable>() {
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (Build.VERSION.SDK_INT <= 16) {
                                $this$loadRoundedBackground.setBackgroundDrawable(resource);
                            } else {
                                $this$loadRoundedBackground.setBackground(resource);
                            }

                        }
                    });
                });
            } else {
                // Raw view-pixel radii are passed here because RoundedCornerTransformation scales
                // them to source pixels itself.
                RoundedCornerTransformation transformation = new RoundedCornerTransformation($this$loadRoundedBackground.getContext(),
                        topLeft, bottomLeft, topRight, bottomRight);
                // No CenterCrop is added on this path, because RoundedCornerTransformation does
                // its own centred crop to the requested aspect ratio.
                Glide.with($this$loadRoundedBackground)
                        .load(url)
                        .transform(transformation)
                        .override($this$loadRoundedBackground.getMeasuredWidth(),
                                $this$loadRoundedBackground.getMeasuredHeight())
                        .into(new CustomTarget<Drawable>() {
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (Build.VERSION.SDK_INT <= 16) {
                            $this$loadRoundedBackground.setBackgroundDrawable(resource);
                        } else {
                            $this$loadRoundedBackground.setBackground(resource);
                        }

                    }
                });
            }
        }

    }
}
