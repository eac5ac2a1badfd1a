/*
 * Mutable holder for one guide page: title and subtitle text, a title text size, a title colour
 * resource and three drawable resource ids for background, middle and top images. Fields are
 * public and also reachable through the setters and getters.
 */
package app.guide.tip;

public final class GuideItem {
    public String subtitle;

    /**
     * midRes and topRes are set on every page the factory builds, backgroundRes and titleColor
     * only on some.
     */
    public int midRes;

    public int titleColor;

    /**
     * Pages that never call setTextSize keep 28; every int resource field left unset stays 0.
     */
    public float textSize = 28.0F;

    public int backgroundRes;

    public int topRes;

    public String title;

    public final void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public final int getBackgroundRes() {
        return this.backgroundRes;
    }

    // the ratio is accepted but not stored
    public final void setRatio(float ratio) {

    }

    public final int getTitleColor() {
        return this.titleColor;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final int getMidRes() {
        return this.midRes;
    }

    public final void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public final void setMidRes(int midRes) {
        this.midRes = midRes;
    }

    public final int getTopRes() {
        return this.topRes;
    }

    public final void setTopRes(int topRes) {
        this.topRes = topRes;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }


}
