/*
 * Models an image translation reply: the outer class extends BaseResponse and adds one ImageData.
 * ImageData holds an imageRecords list with one TextInfo per entry, each pairing sourceText with
 * targetText alongside numeric values such as angle, fontSize and lineSpace. ImageData also
 * carries its own errCode and errMsg, the source and target strings, and engine, sessionUuid and
 * extResult strings. Every class here is plain data marked @Keep, so member names survive
 * shrinking for name-based mapping. Each class runs a static block of vmppro.init calls once when
 * it is initialised.
 */
package com.torbetix.app.translate.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class TranslateImageResponse extends BaseResponse {
    /**
     * Starts null until set, unlike TranslateResponse.data, so getData() may return null.
     */
    public ImageData data;

    static {
        // The accessors below depend on these init calls running in the static initializer,
        // before any getter or setter is invoked.
        vmppro.init(6606);
        vmppro.init(6605);
    }

    public final ImageData getData() {

        return this.data;

    }

    public final void setData(ImageData data) {

        this.data = data;

    }

    /**
     * Per-response payload. The string fields start empty and errCode starts at 0, but
     * imageRecords starts null, so an unset list reads as null rather than empty.
     */
    @Keep
    public static final class ImageData {
        /**
         * The setter stores the given list reference as is, so later changes to that list show
         * through the getter.
         */
        public ArrayList<TextInfo> imageRecords;
        public int errCode;
        public String sessionUuid = "";
        public String errMsg = "";
        public String source = "";
        public String target = "";
        public String engine = "";
        public String extResult = "";

        static {
            // Runs once when ImageData is initialised, before its first instance exists, in the
            // listed descending order. Initialising the outer class does not trigger this nested
            // block.
            vmppro.init(5148);
            vmppro.init(5147);
            vmppro.init(5146);
            vmppro.init(5145);
            vmppro.init(5144);
            vmppro.init(5143);
            vmppro.init(5142);
            vmppro.init(5141);
            vmppro.init(5140);
            vmppro.init(5139);
            vmppro.init(5138);
            vmppro.init(5137);
            vmppro.init(5136);
            vmppro.init(5135);
            vmppro.init(5134);
            vmppro.init(5133);
        }

        public final ArrayList<TextInfo> getImageRecords() {

            return this.imageRecords;

        }

        public final void setImageRecords(ArrayList<TextInfo> imageRecords) {

            this.imageRecords = imageRecords;

        }

        public final int getErrCode() {

            return this.errCode;

        }

        public final void setErrCode(int errCode) {

            this.errCode = errCode;

        }

        public final String getSessionUuid() {

            return this.sessionUuid;

        }

        /**
         * Setters do no null checks, so any String field here can become null despite its
         * empty-string starting value.
         */
        public final void setSessionUuid(String sessionUuid) {

            this.sessionUuid = sessionUuid;

        }

        public final String getErrMsg() {

            return this.errMsg;

        }

        public final void setErrMsg(String errMsg) {

            this.errMsg = errMsg;

        }

        public final String getSource() {

            return this.source;

        }

        public final void setSource(String source) {

            this.source = source;

        }

        public final String getTarget() {

            return this.target;

        }

        public final void setTarget(String target) {

            this.target = target;

        }

        public final String getEngine() {

            return this.engine;

        }

        public final void setEngine(String engine) {

            this.engine = engine;

        }

        public final String getExtResult() {

            return this.extResult;

        }

        public final void setExtResult(String extResult) {

            this.extResult = extResult;

        }
    }

    /**
     * One entry of imageRecords. It holds sourceText and targetText, a double angle, the ints
     * rowCount, firstLineHeadIndent, x, y, w, h, lineSpace and fontSize (all starting at 0), and a
     * textAlignment string that starts empty.
     */
    @Keep
    public static final class TextInfo {
        /**
         * angle is the only fractional field; every other number here is an int.
         */
        public double angle;
        public int rowCount;
        public int firstLineHeadIndent;
        public int x;
        public int y;
        public int w;
        public int h;
        public int lineSpace;
        public String sourceText = "";
        public String targetText = "";
        public int fontSize;
        public String textAlignment = "";

        static {
            // Runs once per class initialisation, independently of ImageData's block. Every
            // argument is a fixed constant, with nothing computed here.
            vmppro.init(6263);
            vmppro.init(6262);
            vmppro.init(6261);
            vmppro.init(6260);
            vmppro.init(6259);
            vmppro.init(6258);
            vmppro.init(6257);
            vmppro.init(6256);
            vmppro.init(6255);
            vmppro.init(6254);
            vmppro.init(6253);
            vmppro.init(6252);
            vmppro.init(6251);
            vmppro.init(6250);
            vmppro.init(6249);
            vmppro.init(6248);
            vmppro.init(6247);
            vmppro.init(6246);
            vmppro.init(6245);
            vmppro.init(6244);
            vmppro.init(6243);
            vmppro.init(6242);
            vmppro.init(6241);
            vmppro.init(6240);
        }

        public final double getAngle() {

            return this.angle;

        }

        public final void setAngle(double angle) {

            this.angle = angle;

        }

        public final int getRowCount() {

            return this.rowCount;

        }

        public final void setRowCount(int rowCount) {

            this.rowCount = rowCount;

        }

        public final int getFirstLineHeadIndent() {

            return this.firstLineHeadIndent;

        }

        public final void setFirstLineHeadIndent(int firstLineHeadIndent) {

            this.firstLineHeadIndent = firstLineHeadIndent;

        }

        public final int getX() {

            return this.x;

        }

        public final void setX(int x) {

            this.x = x;

        }

        public final int getY() {

            return this.y;

        }

        public final void setY(int y) {

            this.y = y;

        }

        public final int getW() {

            return this.w;

        }

        public final void setW(int w) {

            this.w = w;

        }

        public final int getH() {

            return this.h;

        }

        public final void setH(int h) {

            this.h = h;

        }

        public final int getLineSpace() {

            return this.lineSpace;

        }

        public final void setLineSpace(int lineSpace) {

            this.lineSpace = lineSpace;

        }

        public final String getSourceText() {

            return this.sourceText;

        }

        public final void setSourceText(String sourceText) {

            this.sourceText = sourceText;

        }

        public final String getTargetText() {

            return this.targetText;

        }

        public final void setTargetText(String targetText) {

            this.targetText = targetText;

        }

        public final int getFontSize() {

            return this.fontSize;

        }

        public final void setFontSize(int fontSize) {

            this.fontSize = fontSize;

        }

        public final String getTextAlignment() {

            return this.textAlignment;

        }

        public final void setTextAlignment(String textAlignment) {

            this.textAlignment = textAlignment;

        }
    }
}
