/*
 * Builds drawables and color ints from RGB triples, hex strings and a numbered functional mode.
 * The four gradient builders share one pattern. Each reads red, green and blue from indexes 0 to 2
 * of the list, picks two alphas from type, and wraps the two colors in a linear GradientDrawable.
 * Inside them, any exception is passed to Timber.INSTANCE.a and an empty GradientDrawable is
 * returned. getGradientColors supplies triples for those builders, while getPresetColor maps the
 * same modes to ints, and the hex helpers accept only #RRGGBB.
 */
package app.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.torbetix.app.utils.Timber;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DrawableFactory {
    public static final app.util.DrawableFactory INSTANCE = new app.util.DrawableFactory();

    private DrawableFactory() {
    }

    /**
     * Makes a top-to-bottom fade of one color. Type 0 runs from alpha 255 at the top to 0 at the
     * bottom, and any other type runs from 0 to 255. For example, [26,133,255] with type 0 goes
     * from 0xFF1A85FF to 0x001A85FF.
     */
    public final GradientDrawable createInvertedGradient(ArrayList<Integer> rgb, int type) {
        GradientDrawable drawable;
        try {
            int[] colors = new int[2];
            int startColorA = type == 0 ? 255 : 0;
            // A null list or a null element counts as 0, so a null list gives black at both stops.
            // A list with fewer than three elements throws from get, and the catch turns that into
            // an empty drawable.
            Integer startR = rgb != null ? rgb.get(0) : null;
            if (startR == null) {
                startR = 0;
            }
            int startR2 = startR.intValue();
            Integer startG = rgb != null ? rgb.get(1) : null;
            if (startG == null) {
                startG = 0;
            }
            int startG2 = startG.intValue();
            Integer startB = rgb != null ? rgb.get(2) : null;
            if (startB == null) {
                startB = 0;
            }
            colors[0] = Color.argb(startColorA, startR2, startG2, startB.intValue());
            // The end alpha is always the opposite of the start alpha, so the two stops differ
            // only in transparency.
            int endColorA = type == 0 ? 0 : 255;
            Integer endR = rgb != null ? rgb.get(0) : null;
            if (endR == null) {
                endR = 0;
            }
            int endR2 = endR.intValue();
            Integer endG = rgb != null ? rgb.get(1) : null;
            if (endG == null) {
                endG = 0;
            }
            int endG2 = endG.intValue();
            Integer endB = rgb != null ? rgb.get(2) : null;
            if (endB == null) {
                endB = 0;
            }
            colors[1] = Color.argb(endColorA, endR2, endG2, endB.intValue());
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable = gradientDrawable;
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
            drawable = new GradientDrawable();
        }
        return drawable;
    }

    /**
     * Works like createInvertedGradient but uses a half-strength alpha of 125 in place of 255, so
     * the gradient is never fully opaque. For example, [213,72,61] with type 1 runs from
     * 0x00D5483D to 0x7DD5483D.
     */
    public final GradientDrawable createAlphaGradient(ArrayList<Integer> rgb, int type) {
        GradientDrawable gradientDrawable;
        try {
            int[] colors = new int[2];
            // A type of 0 puts the 125 alpha at the top, and any other value puts it at
            // the bottom.
            int startColorA = type == 0 ? 125 : 0;
            Integer startR = rgb != null ? rgb.get(0) : null;
            if (startR == null) {
                startR = 0;
            }
            int startR2 = startR.intValue();
            Integer startG = rgb != null ? rgb.get(1) : null;
            if (startG == null) {
                startG = 0;
            }
            int startG2 = startG.intValue();
            Integer startB = rgb != null ? rgb.get(2) : null;
            if (startB == null) {
                startB = 0;
            }
            colors[0] = Color.argb(startColorA, startR2, startG2, startB.intValue());
            int endColorA = type == 0 ? 0 : 125;
            Integer endR = rgb != null ? rgb.get(0) : null;
            if (endR == null) {
                endR = 0;
            }
            int endR2 = endR.intValue();
            Integer endG = rgb != null ? rgb.get(1) : null;
            if (endG == null) {
                endG = 0;
            }
            int endG2 = endG.intValue();
            Integer endB = rgb != null ? rgb.get(2) : null;
            if (endB == null) {
                endB = 0;
            }
            colors[1] = Color.argb(endColorA, endR2, endG2, endB.intValue());
            GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable = gradientDrawable2;
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
            gradientDrawable = new GradientDrawable();
        }
        return gradientDrawable;
    }

    /**
     * Wraps an arbitrary color array in a rectangle with a linear gradient type; it applies no
     * alpha rules and catches nothing.
     */
    public final GradientDrawable createColorGradient(int[] colorArray) {
        GradientDrawable drawable = new GradientDrawable();
        // A gradient needs two colours at least (the trip posters pass none, which threw when the
        // poster was drawn).
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // With fewer than two entries setColors is skipped, and the drawable keeps the fill it was
        // created with.
        if (colorArray.length >= 2) {
            drawable.setColors(colorArray);
        }
        return drawable;
    }

    /**
     * Maps functional modes 1 to 7 to RGB triples for the gradient builders; mode 7 and every
     * unknown mode share 32,32,32. Each call builds a new list, so callers may change it.
     */
    public final ArrayList<Integer> getGradientColors(int functionalMode) {
        switch (functionalMode) {
            case 1:
                return CollectionsKt.arrayListOf(213, 72, 61);
            case 2:
                return CollectionsKt.arrayListOf(254, 184, 26);
            case 3:
                return CollectionsKt.arrayListOf(26, 133, 255);
            case 4:
                return CollectionsKt.arrayListOf(26, 167, 209);
            case 5:
                return CollectionsKt.arrayListOf(26, 144, 75);
            case 6:
                return CollectionsKt.arrayListOf(148, 96, 224);
            case 7:
                return CollectionsKt.arrayListOf(32, 32, 32);
            default:
                return CollectionsKt.arrayListOf(32, 32, 32);
        }
    }

    /**
     * Follows the same color and alpha rules as createInvertedGradient, but the caller picks the
     * direction. For example, LEFT_RIGHT with type 0 goes from opaque at the left to clear at the
     * right.
     */
    public final GradientDrawable createOrientedGradient(ArrayList<Integer> rgb, int type, GradientDrawable.Orientation gradientDirection) {
        GradientDrawable gradientDrawable;
        try {
            int[] colors = new int[2];
            int startColorA = type == 0 ? 255 : 0;
            Integer startR = rgb != null ? rgb.get(0) : null;
            if (startR == null) {
                startR = 0;
            }
            int startR2 = startR.intValue();
            Integer startG = rgb != null ? rgb.get(1) : null;
            if (startG == null) {
                startG = 0;
            }
            int startG2 = startG.intValue();
            Integer startB = rgb != null ? rgb.get(2) : null;
            if (startB == null) {
                startB = 0;
            }
            colors[0] = Color.argb(startColorA, startR2, startG2, startB.intValue());
            int endColorA = type == 0 ? 0 : 255;
            Integer endR = rgb != null ? rgb.get(0) : null;
            if (endR == null) {
                endR = 0;
            }
            int endR2 = endR.intValue();
            Integer endG = rgb != null ? rgb.get(1) : null;
            if (endG == null) {
                endG = 0;
            }
            int endG2 = endG.intValue();
            Integer endB = rgb != null ? rgb.get(2) : null;
            if (endB == null) {
                endB = 0;
            }
            colors[1] = Color.argb(endColorA, endR2, endG2, endB.intValue());
            GradientDrawable gradientDrawable2 = new GradientDrawable(gradientDirection, colors);
            gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable = gradientDrawable2;
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
            gradientDrawable = new GradientDrawable();
        }
        return gradientDrawable;
    }

    /**
     * Default-argument entry: when bit 8 of mask is set, the given alpha is dropped and null is
     * passed, which restores the default start alpha.
     */
    public static GradientDrawable createRadiusGradient$default(DrawableFactory drawableFactory, ArrayList list, int type, float[] radii, Integer alpha, int mask, Object marker) {
        if ((mask & 8) != 0) {
            alpha = null;
        }
        return drawableFactory.createRadiusGradient(list, type, radii, alpha);
    }

    /**
     * Works like createInvertedGradient and adds corner radii plus an optional alpha for the start
     * color only. For example, type 0 with alpha 80 runs from 80 to 0, and type 1 with alpha 80
     * runs from 80 to 255.
     */
    public final GradientDrawable createRadiusGradient(ArrayList<Integer> rgb, int type, float[] radii, Integer alpha) {
        GradientDrawable gradientDrawable;
        Integer startRValue;
        Integer startGValue;
        Integer startBValue;
        try {
            int[] colors = new int[2];
            // a given alpha replaces the default start alpha
            int startColorA = type == 0 ? alpha != null ? alpha.intValue() : 255 : alpha != null ? alpha.intValue() : 0;
            Integer startR = rgb != null ? rgb.get(0) : null;
            if (startR == null) {
                startRValue = 0;
            } else {
                startRValue = startR;
            }
            int startR2 = startRValue.intValue();
            Integer startG = rgb != null ? rgb.get(1) : null;
            if (startG == null) {
                startGValue = 0;
            } else {
                startGValue = startG;
            }
            int startG2 = startGValue.intValue();
            Integer startB = rgb != null ? rgb.get(2) : null;
            if (startB == null) {
                startBValue = 0;
            } else {
                startBValue = startB;
            }
            colors[0] = Color.argb(startColorA, startR2, startG2, startBValue.intValue());
            // The end alpha ignores the override and follows type alone.
            int endColorA = type == 0 ? 0 : 255;
            Integer endR = rgb != null ? rgb.get(0) : null;
            if (endR == null) {
                endR = 0;
            }
            int endR2 = endR.intValue();
            Integer endG = rgb != null ? rgb.get(1) : null;
            if (endG == null) {
                endG = 0;
            }
            int endG2 = endG.intValue();
            Integer endB = rgb != null ? rgb.get(2) : null;
            if (endB == null) {
                endB = 0;
            }
            colors[1] = Color.argb(endColorA, endR2, endG2, endB.intValue());
            GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // radii holds an x and a y radius for each of the four corners, eight values in all,
            // starting top-left and going clockwise.
            gradientDrawable2.setCornerRadii(radii);
            gradientDrawable = gradientDrawable2;
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
            gradientDrawable = new GradientDrawable();
        }
        return gradientDrawable;
    }

    /**
     * Makes a filled rounded rectangle of one color. radiusDp passes through DensityUtils.a, and
     * the result is used for both radii of every corner. The null inner arguments leave no hole,
     * and Color.parseColor throws here for a string it cannot parse.
     */
    public final ShapeDrawable createRoundedShape(int radiusDp, String normalColor) {
        ShapeDrawable drawable = new ShapeDrawable();
        float radius = DensityUtils.a(radiusDp);
        drawable.setShape(new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null));
        drawable.getPaint().setColor(Color.parseColor(normalColor));
        return drawable;
    }

    /**
     * Makes a rounded outline, not a fill. The corner radius and the stroke width (an input of 1)
     * both pass through DensityUtils.a, and no fill color is set.
     */
    public final GradientDrawable createRoundedStroke(int radius, String normalColor) {
        GradientDrawable gradientDrawableShape = new GradientDrawable();
        gradientDrawableShape.setShape(GradientDrawable.RECTANGLE);
        gradientDrawableShape.setCornerRadius(DensityUtils.a(radius));
        gradientDrawableShape.setStroke(DensityUtils.a(1), Color.parseColor(normalColor));
        return gradientDrawableShape;
    }

    /**
     * Returns the same colors as getGradientColors, as opaque ints; for example, mode 1 gives
     * #D5483D, which is 213,72,61. Unknown modes fall back to #202020, like mode 7.
     */
    public final int getPresetColor(int functionalMode) {
        int parseColor;
        switch (functionalMode) {
            case 1:
                parseColor = Color.parseColor("#D5483D");
                break;
            case 2:
                parseColor = Color.parseColor("#FEB81A");
                break;
            case 3:
                parseColor = Color.parseColor("#1A85FF");
                break;
            case 4:
                parseColor = Color.parseColor("#1AA7D1");
                break;
            case 5:
                parseColor = Color.parseColor("#1A904B");
                break;
            case 6:
                parseColor = Color.parseColor("#9460E0");
                break;
            case 7:
                parseColor = Color.parseColor("#202020");
                break;
            default:
                parseColor = Color.parseColor("#202020");
                break;
        }
        return parseColor;
    }

    /**
     * Uses a separate palette from getPresetColor: mode 1 gives 209,60,39 here against 213,72,61
     * there. Mode 7 and unknown modes give 21,21,21.
     */
    public final int getArgbPresetColor(int functionalMode) {
        int argb;
        switch (functionalMode) {
            case 1:
                argb = Color.argb(255, 209, 60, 39);
                break;
            case 2:
                argb = Color.argb(255, 254, 177, 0);
                break;
            case 3:
                argb = Color.argb(255, 0, 120, 255);
                break;
            case 4:
                argb = Color.argb(255, 0, 158, 204);
                break;
            case 5:
                argb = Color.argb(255, 0, 132, 55);
                break;
            case 6:
                argb = Color.argb(255, 136, 79, 221);
                break;
            case 7:
                argb = Color.argb(255, 21, 21, 21);
                break;
            default:
                argb = Color.argb(255, 21, 21, 21);
                break;
        }
        return argb;
    }

    /**
     * Needs exactly three components; a null list or any other size returns 0,120,255, the same
     * color getArgbPresetColor gives for mode 3.
     */
    public final int toRgbColor(ArrayList<Integer> components) {
        int rgb;
        if (components == null || components.size() != 3) {
            rgb = Color.rgb(0, 120, 255);
        } else {
            Integer startR = components.get(0);
            int startR2 = startR.intValue();
            Integer startG = components.get(1);
            int startG2 = startG.intValue();
            Integer startB = components.get(2);
            rgb = Color.rgb(startR2, startG2, startB.intValue());
        }
        return rgb;
    }

    /**
     * Accepts only a full #RRGGBB string, because Regex.matches must cover the whole input. So
     * #1A85FF parses, while #FF1A85FF, #FFF or red return 0, which is fully transparent black. The
     * empty and prefix checks run first, though the regex alone rejects the same strings.
     */
    public final int parseHexColor(String colorString) {
        Regex hexColorRegex = new Regex("^#[0-9a-fA-F]{6}");
        return ((colorString == null || colorString.length() == 0) || !StringsKt.startsWith(colorString, '#', false) || !hexColorRegex.matches(colorString)) ? 0 : Color.parseColor(colorString);
    }

    /**
     * Uses the same checks as parseHexColor, but a rejected string yields the color
     * AppNative.getColor gives for fallbackColorRes instead of 0.
     */
    public final int parseColorOrDefault(String colorString, int fallbackColorRes) {
        Regex hexColorRegex = new Regex("^#[0-9a-fA-F]{6}");
        return ((colorString == null || colorString.length() == 0) || !StringsKt.startsWith(colorString, '#', false) || !hexColorRegex.matches(colorString)) ? AppNative.getColor(fallbackColorRes) : Color.parseColor(colorString);
    }

    /**
     * Judges light or dark from a #RRGGBB string with weights that sum to 1, so brightness stays
     * within 0 to 255. For example, #808080 gives 128, and 128/255 is about 0.502, so it is light;
     * #7F7F7F gives 127, about 0.498, so it is dark. An invalid string becomes 0 and counts as
     * dark.
     */
    public final boolean isLightColor(String normalColor) {
        int colorValue = parseHexColor(normalColor);
        // relative luminance, normalized to 0..1
        double brightness = (Color.red(colorValue) * 0.2126d) + (Color.green(colorValue) * 0.7152d) + (Color.blue(colorValue) * 0.0722d);
        // The comparison is strict, so a ratio of exactly 0.5 counts as dark.
        return brightness / 255 > 0.5d;
    }
}
