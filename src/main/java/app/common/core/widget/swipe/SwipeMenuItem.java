/*
 * Holds the look of one swipe-menu button as plain values that the getters hand back unchanged.
 * Drawables are resolved from resource ids when their setter is called, through the context given
 * to the constructor, so that context must still be usable then. Values never set keep their
 * defaults: black 16 sp text, centred, wrap-content width and match-parent height, zero icon
 * height and margin, and no background, image or text.
 */
package app.common.core.widget.swipe;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * One button of a row's swipe menu: an icon and/or text on a background, with its size in pixels.
 * The setters return the item so they can be chained.
 */
public class SwipeMenuItem {
    /**
     * Used only to resolve colour and drawable resources in the setters.
     */
    private final Context context;
    private Drawable background;
    private Drawable image;
    private String text;
    /**
     * Opaque black.
     */
    private int textColor = 0xFF000000;
    private int textSize = 16;
    /**
     * Width and height take pixels or a ViewGroup.LayoutParams constant such as WRAP_CONTENT or
     * MATCH_PARENT.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Zero until set.
     */
    private int iconHeight;
    private int margin;
    private int gravity = Gravity.CENTER;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    /** Background from a colour resource. */
    public SwipeMenuItem setBackground(int colorRes) {
        // Takes a colour resource id, unlike setBackgroundColor, which takes an ARGB value;
        // ContextCompat.getColor throws when the id names no resource.
        this.background = new ColorDrawable(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public SwipeMenuItem setBackgroundColor(int color) {
        this.background = new ColorDrawable(color);
        return this;
    }

    public SwipeMenuItem setImage(int drawableRes) {
        // The drawable is looked up now, so a later change of theme does not affect it.
        this.image = ContextCompat.getDrawable(context, drawableRes);
        return this;
    }

    public SwipeMenuItem setIcon(int drawableRes) {
        // Same as setImage.
        return setImage(drawableRes);
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /** Text size in sp. */
    public SwipeMenuItem setTextSize(int sizeSp) {
        this.textSize = sizeSp;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public SwipeMenuItem setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        return this;
    }

    public SwipeMenuItem setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public SwipeMenuItem setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getMargin() {
        return margin;
    }

    public int getGravity() {
        return gravity;
    }
}
