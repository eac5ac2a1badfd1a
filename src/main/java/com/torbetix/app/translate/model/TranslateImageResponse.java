package com.torbetix.app.translate.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Kept under shrinking so a JSON mapper can fill the data field by name.
 */
@Keep
public final class TranslateImageResponse extends BaseResponse {
    public ImageData data;

    static {
        // The native accessors below depend on these init calls running in the static initializer,
        // before any getter or setter is invoked.
        vmppro.init(6606);
        vmppro.init(6605);
    }

    public final native ImageData getData();

    public final native void setData(ImageData data);

    /**
     * String fields default to "" so an absent JSON key yields an empty string instead of null;
     * imageRecords has no default and may be null.
     */
    @Keep
    public static final class ImageData {
        public ArrayList<TextInfo> imageRecords;
        public int errCode;
        public String sessionUuid = "";
        public String errMsg = "";
        public String source = "";
        public String target = "";
        public String engine = "";
        public String extResult = "";

        static {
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

        public final native ArrayList<TextInfo> getImageRecords();

        public final native void setImageRecords(ArrayList<TextInfo> imageRecords);

        public final native int getErrCode();

        public final native void setErrCode(int errCode);

        public final native String getSessionUuid();

        public final native void setSessionUuid(String sessionUuid);

        public final native String getErrMsg();

        public final native void setErrMsg(String errMsg);

        public final native String getSource();

        public final native void setSource(String source);

        public final native String getTarget();

        public final native void setTarget(String target);

        public final native String getEngine();

        public final native void setEngine(String engine);

        public final native String getExtResult();

        public final native void setExtResult(String extResult);
    }

    /**
     * One recognised text block in the image, with its position and size, line layout, font size
     * and alignment, plus the source text and its translation.
     */
    @Keep
    public static final class TextInfo {
        /**
         * Field names must match the response JSON keys, since a mapper fills them by name.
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

        public final native double getAngle();

        public final native void setAngle(double angle);

        public final native int getRowCount();

        public final native void setRowCount(int rowCount);

        public final native int getFirstLineHeadIndent();

        public final native void setFirstLineHeadIndent(int firstLineHeadIndent);

        public final native int getX();

        public final native void setX(int x);

        public final native int getY();

        public final native void setY(int y);

        public final native int getW();

        public final native void setW(int w);

        public final native int getH();

        public final native void setH(int h);

        public final native int getLineSpace();

        public final native void setLineSpace(int lineSpace);

        public final native String getSourceText();

        public final native void setSourceText(String sourceText);

        public final native String getTargetText();

        public final native void setTargetText(String targetText);

        public final native int getFontSize();

        public final native void setFontSize(int fontSize);

        public final native String getTextAlignment();

        public final native void setTextAlignment(String textAlignment);
    }
}
