/*
 * Declares native Speex encoding calls; init returns a context handle that encode and release
 * take.
 */
package com.qq.wx.voice.vad;

public class TRSpeexNative {
    public native long nativeTRSpeexInit();
    public native int nativeTRSpeexEncode(long mTRSpeexContext,byte[] pcmsource,int pcmoffset,int pcmlength, byte[] speexdata);
    public native int nativeTRSpeexRelease(long mTRSpeexContext);
}
