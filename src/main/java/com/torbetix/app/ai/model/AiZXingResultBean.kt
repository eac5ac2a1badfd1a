/*
 * Models a decoded barcode result: each item carries its format, text, raw bytes as Ints, metadata
 * and located points. The outer class holds no state of its own, and every nested type is
 * Serializable so the whole tree can be serialized.
 */
package com.torbetix.app.ai.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 *
 * @Description    : 二维码返回
 */

@Keep
class AiZXingResultBean : Serializable {
    /**
     * Subclasses ArrayList so that a whole list of items can be used as one named type.
     */
    @Keep
    class ZXingResultList : ArrayList<ZXingResultListItem>()

    @Keep
    data class ZXingResultListItem(
        val format: String,
        val numBits: Int,
        val rawBytes: List<Int>,
        val resultMetadata: ResultMetadata,
        val resultPoints: List<ResultPoint>,
        val text: String,
        val timestamp: Long
    ) : Serializable

    /**
     * BYTE_SEGMENTS holds several byte runs, each kept as a list of Ints.
     */
    @Keep
    data class ResultMetadata(
        val BYTE_SEGMENTS: List<List<Int>>,
        val ERROR_CORRECTION_LEVEL: String
    ) : Serializable

    @Keep
    data class ResultPoint(
        val count: Int,
        val estimatedModuleSize: Double,
        val x: Double,
        val y: Double,
    ) : Serializable
}
