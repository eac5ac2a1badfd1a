/*
 * Turns a string into a black-and-white QR code Bitmap with ZXing's QRCodeWriter. Both public
 * methods encode the content into a BitMatrix, can crop it with deleteWhite to the box around its
 * dark cells, then flatten the matrix row by row into ARGB pixels for a new Bitmap.
 * createQRCodeImage uses a fixed size from DensityUtils.a, while generateBitmap takes size and
 * cropping as arguments and sets high error correction and a one-module margin. No state is kept
 * between calls.
 */
package com.torbetix.app.coupon.model

import android.graphics.Bitmap
import android.graphics.Color
import app.util.DensityUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

/**
 * 创建二维码
 **/
class CreateQRBitmap {


    /**
     * Crops the matrix to the box around its dark cells: enclosingRectangle gives left, top, width
     * and height, and each cell (i, j) of the result copies cell (i + left, j + top) of the
     * source. The result is one cell larger than that box in each direction.
     */
    private fun deleteWhite(matrix: BitMatrix): BitMatrix {
        val rec: IntArray = matrix.enclosingRectangle
        val resWidth: Int = rec[2] + 1
        val resHeight: Int = rec[3] + 1
        val resMatrix = BitMatrix(resWidth, resHeight)
        resMatrix.clear()
        for (i in 0 until resWidth) {
            for (j in 0 until resHeight) {
                // resMatrix[i] = j is BitMatrix.set(i, j), which marks that cell dark; unset cells
                // stay clear.
                if (matrix[i + rec[0], j + rec[1]]) resMatrix[i] = j
            }
        }
        return resMatrix
    }

    fun createQRCodeImage(url: String?): Bitmap? {
        val width = DensityUtils.a(185)
        val height = DensityUtils.a(185)
        var bitmap: Bitmap? = null
        try {
            // 内容为空时不生成
            if (url == null || url.isEmpty()) return null
            val hints = Hashtable<EncodeHintType, Any?>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            val bitMatrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints)
            val resMatrix = deleteWhite(bitMatrix)
            val resWidth = resMatrix.width
            val resHeight = resMatrix.height
            val pixels = IntArray(resWidth * resHeight)
            // 下面这里按照二维码的算法， 逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (y in 0 until resHeight) {
                for (x in 0 until resWidth) {
                    // Pixels are row-major, so with a row width of 100 the cell (3, 2) lands at
                    // index 203; the Long literals need toInt to become opaque black and white
                    // ARGB ints.
                    if (resMatrix[x, y]) pixels[y * resWidth + x] = 0xff000000.toInt()
                    else pixels[y * resWidth + x] = 0xffffffff.toInt()
                }
            }
            // 生成二维码图片的格式
            bitmap = Bitmap.createBitmap(resWidth, resHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, resWidth, 0, 0, resWidth, resHeight)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun generateBitmap(
        content: String?,
        width: Int = 200,
        height: Int = 200,
        delete: Boolean = true,
    ): Bitmap? {
        if (content == null || content.isEmpty()) return null
        // Any exception from encoding or cropping gives null, whereas createQRCodeImage catches
        // only WriterException.
        return try {
            val hints = Hashtable<EncodeHintType, Any?>()
            // 设置字符编码
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            // 容错级别
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            // 设置外边框
            hints[EncodeHintType.MARGIN] = 1
            // 生成二维码
            val qrCodeWriter = QRCodeWriter()
            var bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            if (delete) bitMatrix = deleteWhite(bitMatrix)
            // 二维矩阵转为一维像素数组
            val w = bitMatrix.width
            val h = bitMatrix.height
            val data = IntArray(w * h)
            for (y in 0 until h) {
                for (x in 0 until w) {
                    if (bitMatrix[x, y]) data[y * w + x] = Color.BLACK
                    else data[y * w + x] = Color.WHITE
                }
            }
            val img = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            img.setPixels(data, 0, w, 0, 0, w, h)
            img
        } catch (e: java.lang.Exception) {
            null
        }
    }
}
