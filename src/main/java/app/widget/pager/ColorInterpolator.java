/*
 * Blends two ARGB colors by interpolating each channel linearly and separately, then packs the
 * four channels back into one int.
 */
package app.widget.pager;

/**
 * 颜色插值工具
 */
public class ColorInterpolator
{
    /**
     * Each channel is start + (int)(t × difference), truncated toward zero. For t = 0.5,
     * 0xFF000000 to 0xFFFFFFFF gives alpha 255 and 127 for each other channel (from 127.5), so
     * 0xFF7F7F7F. A t of 0 returns startColor and 1 returns endColor.
     */
    public static int interpolateColor(float t, int startColor, int endColor)
    {
        // 起始颜色 ARGB
        final int startA = (startColor >> 24) & 0xff; // alpha
        final int startR = (startColor >> 16) & 0xff; // red
        final int startG = (startColor >> 8) & 0xff; // green
        final int startB = startColor & 0xff; // blue

        // 结束颜色 ARGB
        final int endA = (endColor >> 24) & 0xff;
        final int endR = (endColor >> 16) & 0xff;
        final int endG = (endColor >> 8) & 0xff;
        final int endB = endColor & 0xff;

        // 位运算
        return (startA + (int)(t * (endA - startA))) << 24
                | (startR + (int)(t * (endR - startR))) << 16
                | (startG + (int)(t * (endG - startG))) << 8
                | (startB + (int)(t * (endB - startB)));
    }
}
