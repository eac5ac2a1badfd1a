/*
 * Decodes camera preview frames into QR results on the looper thread that runs this handler, and
 * reports each outcome to the scanning activity's handler. A decode message carries the frame
 * bytes, with the width and height in arg1 and arg2. The frame is rotated for portrait use and
 * wrapped by the activity's camera manager as a luminance source. Decoding tries several QR codes
 * first and then a single code. On success it sends the results with a JPEG thumbnail, and
 * otherwise a failure message; a quit message ends the looper.
 */
package app.scan.decode

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import com.torbetix.app.R
import com.torbetix.app.utils.qrcode.zxing.ZxingScanActivity
import java.io.ByteArrayOutputStream
import java.util.EnumMap

internal class QrDecodeHandler(activity: ZxingScanActivity, hints: Map<DecodeHintType, Any>
) : Handler() {

    private var hints: Map<DecodeHintType, Any> = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
    private var running = true
    private var multiReader: MultiFormatReader? = MultiFormatReader()
    private var multiCodeReader: QRCodeMultiReader? = null
    private var activity: ZxingScanActivity? = null

    /**
     * The constructor's hints are set on the single-code reader here and kept for the multi-code
     * reader, which takes them on each call.
     */
    init {
        multiReader?.setHints(hints)
        this.hints = hints
        multiCodeReader = QRCodeMultiReader()
        this.activity = activity
    }

    private fun decodeFrame(data: ByteArray, width: Int, height: Int) {
        // 竖屏需要将视频流旋转90度，才能正常扫码
        val rotatedData = ByteArray(data.size)
        // Only the first width*height bytes, the luminance plane, are copied, rotated clockwise:
        // pixel (x, y) lands at row x, column height-y-1 of a height-wide image. For a 4x3 frame,
        // (0,0) goes to index 2, the top-right of the 3-wide result; any bytes past width*height
        // stay zero.
        for (y in 0 until height) {
            for (x in 0 until width)
                rotatedData[x * height + height - y - 1] = data[x + y * width]
        }
        val tmpWidth = height
        val tmpHeight = width



        val source = activity?.cameraManager!!.buildLuminanceSource(rotatedData, tmpWidth, tmpHeight)
        var rawResult: Result? = null
        var rawResults: Array<Result>? = null
        if (source != null) {
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            try {
                // Single-code decoding runs only if the multi-QR attempt throws, and both readers
                // are reset afterwards so no state carries into the next frame.
                rawResults = multiCodeReader?.decodeMultiple(bitmap, hints)
            } catch (re: ReaderException) {
                try {
                    rawResult = multiReader?.decodeWithState(bitmap)
                } catch (re2: ReaderException) {
                    // 单码也未识别出，按解码失败处理
                } finally {
                    multiReader?.reset()
                }
            } finally {
                multiCodeReader?.reset()
            }
        }

        val handler = activity?.handler

        // A non-empty multi-code array takes priority; results can exist only when source was
        // non-null, which putThumbnail relies on.
        if (rawResults != null && rawResults.isNotEmpty()) {

            if (handler != null) {
                val message = Message.obtain(handler, R.id.decode_succeeded, ArrayList(rawResults.toList()))
                val bundle = Bundle()
                putThumbnail(source, bundle)
                bundle.putString("type", "multiCode")
                message.data = bundle
                message.sendToTarget()
            }
        } else if (rawResult != null) {
            if (handler != null) {
                val message = Message.obtain(handler, R.id.decode_succeeded, rawResult)
                val bundle = Bundle()
                putThumbnail(source, bundle)
                bundle.putString("type", "singleCode")
                message.data = bundle
                message.sendToTarget()
            }
        } else if (handler != null) {
            val message = Message.obtain(handler, R.id.decode_failed)
            message.sendToTarget()
        }
    }

    override fun handleMessage(message: Message) {
        // Once quit has been handled, any messages still queued are ignored.
        if (!running) return
        when (message.what) {
            R.id.decode -> decodeFrame(message.obj as ByteArray, message.arg1, message.arg2)
            R.id.quit -> {
                running = false
                Looper.myLooper()?.quit()
            }
        }
    }

    companion object {

        private fun putThumbnail(source: PlanarYUVLuminanceSource?, bundle: Bundle) {
            val pixels = source!!.renderThumbnail()
            val width = source.thumbnailWidth
            val height = source.thumbnailHeight
            val bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888)
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)
            bundle.putByteArray("barcode_bitmap", out.toByteArray())
            // Maps thumbnail coordinates back to the source: a 240-pixel-wide thumbnail of a
            // 480-pixel-wide source gives 0.5.
            bundle.putFloat("barcode_scaled_factor", width.toFloat() / source.width)
        }
    }
}
