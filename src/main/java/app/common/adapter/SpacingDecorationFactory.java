/*
 * Builds SpaceItemDecoration instances, with every value passed through DensityUtils.a first.
 */
package app.common.adapter;

import app.util.DensityUtils;

/**
 * 边距、间距
 */
public final class SpacingDecorationFactory {

    /**
     * mask 中置位的参数取默认值 0,0,20,10
     * @return SpaceItemDecoration
     */
    public static SpaceItemDecoration create(int top, int bottom, int edge, int spacing, int mask, Object unused) {
        // With mask 12, bits 4 and 8 are set, so edge becomes 20 and spacing 10, while top and
        // bottom keep the values given.
        return create((mask & 1) != 0 ? 0 : top,
                (mask & 2) != 0 ? 0 : bottom,
                (mask & 4) != 0 ? 20 : edge,
                (mask & 8) != 0 ? 10 : spacing);
    }

    /**
     * @return SpaceItemDecoration
     */
    public static final SpaceItemDecoration create(int top, int bottom, int edge, int spacing) {
        return new SpaceItemDecoration(
                DensityUtils.a(top),
                DensityUtils.a(bottom),
                DensityUtils.a(edge),
                DensityUtils.a(spacing)
        );
    }
}
