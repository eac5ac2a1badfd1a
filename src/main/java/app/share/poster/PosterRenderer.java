/*
 * Builds a share poster by scaling captured content to 1080 pixels wide and appending a 248-pixel
 * footer strip with the app logo, a QR code and two text lines. createPoster moves the canvas
 * origin to the strip before drawing, so the footer helpers use coordinates relative to the strip.
 * Text colour follows the background: dark text only when the background is exactly #f9f9f9, white
 * otherwise.
 */
package app.share.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.torbetix.app.R;

import app.util.AppNative;

import kotlin.jvm.internal.Intrinsics;

/**
 * 海报绘制器
 */
public final class PosterRenderer {

    public static final PosterRenderer INSTANCE = new PosterRenderer();

    public Bitmap scaleToWidth(Bitmap bitmap) {
        int targetWidth = 1080;
        // Height keeps the aspect ratio: a 540x960 source gives 1080/540*960 = 1920.
        int targetHeight = (int) ((float) targetWidth / (float) bitmap.getWidth() * (float) bitmap.getHeight());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "Bitmap.createScaledBitma…nt.height).toInt(), true)");
        return scaledBitmap;
    }

    public void drawLogo(Canvas canvas, Paint paint) {
        int size = 115;
        int left = 58;
        // The cast truncates 14.4 to 14, so the 115-pixel logo spans y 14 to 129 of the strip.
        int top = (int) 14.4;
        
        Bitmap logo = AppNative.getBitmap(R.mipmap.ic_launcher);
        canvas.drawBitmap(
            Bitmap.createScaledBitmap(logo, size, size, true),
            new Rect(0, 0, size, size),
            new Rect(left, top, left + size, top + size),
            paint
        );
    }

    public Paint createTitlePaint(boolean isDark) {
        float textSize = 40.32f;
        String textColor = isDark ? "#ff333333" : "#ffffffff";
        Typeface boldTypeface = Typeface.DEFAULT_BOLD;
        
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTypeface(boldTypeface);
        paint.setColor(Color.parseColor(textColor));
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public Paint createDescPaint(boolean isDark) {
        float textSize = 34.56f;
        String textColor = isDark ? "#ff333333" : "#ffffffff";
        
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(Color.parseColor(textColor));
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public void drawTexts(Canvas canvas, boolean isDark) {
        String appName = AppNative.getString(R.string.share_app_name);
        String info = AppNative.getString(R.string.share_info);
        
        // This translation adds to the strip offset already on the canvas, so drawTexts has to run
        // after the logo and QR code. The title baseline lands at x 201.6, y 57.6 in the strip,
        // about 28.6 pixels right of the logo's edge at 173.
        canvas.translate(201.6f, 23.04f);
        canvas.drawText(appName, 0.0f, 34.56f, createTitlePaint(isDark));
        canvas.drawText(info, 0.0f, 92.16f, createDescPaint(isDark));
    }

    public void drawQrCode(Canvas canvas, Paint paint) {
        int size = 144;
        // At x 878, the 144-pixel code ends at 1022, inside the 1080-pixel width.
        int qrX = 878;
        int qrY = 0;
        
        Bitmap qrCode = AppNative.getBitmap(R.drawable.share_code);
        canvas.drawBitmap(
            Bitmap.createScaledBitmap(qrCode, size, size, true),
            new Rect(0, 0, size, size),
            new Rect(qrX, qrY, qrX + size, qrY + size),
            paint
        );
    }

    public Bitmap createPoster(Bitmap shareBitmap, int bgColor) {
        Intrinsics.checkNotNullParameter(shareBitmap, "content");
        
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        
        Bitmap scaledBitmap = scaleToWidth(shareBitmap);
        // Footer height is 248, so 1080x1920 content gives a 1080x2168 poster.
        int bottomHeight = 31 * 8;
        int posterHeight = scaledBitmap.getHeight() + bottomHeight;
        
        Bitmap posterBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(), posterHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(posterBitmap);
        
        canvas.drawColor(bgColor);
        canvas.drawBitmap(scaledBitmap, 0, 0, null);
        // The footer starts 43.2 pixels below the content, leaving a gap before the logo and code.
        canvas.translate(0, scaledBitmap.getHeight() + 43.2f);
        
        drawLogo(canvas, paint);
        drawQrCode(canvas, paint);
        drawTexts(canvas, bgColor == Color.parseColor("#f9f9f9"));
        
        return posterBitmap;
    }
}
