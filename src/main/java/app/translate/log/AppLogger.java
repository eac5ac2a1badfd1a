/*
 * Sends every message to the Android log under one shared tag. Static flags decide whether it also
 * goes to the given slf4j Logger.
 */
package app.translate.log;

import android.util.Log;

import java.util.Arrays;

import org.slf4j.Logger;

public class AppLogger {

    public static String tag = "TranslationLogger";

    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean errorEnabled = true;

    public static void debug(Logger logger, String msg){
        android.util.Log.d(tag, msg);
        // The flags work as a cascade. Debug forwards only when all four are true; info needs
        // info, warn and error; warn needs warn and error; error needs only errorEnabled. So
        // clearing errorEnabled stops all slf4j output, while the Android log write is never
        // gated.
        if (debugEnabled && infoEnabled && warnEnabled && errorEnabled) logger.debug(msg);
    }

    public static void debugArgs(Logger logger, String msg, Object... argArray){
        // The Android message is the text with the argument list appended, so "n=" with 1 and 2
        // gives "n=[1, 2]". slf4j gets the message and the arguments separately and formats them
        // itself.
        android.util.Log.d(tag, msg + Arrays.toString(argArray));
        if (debugEnabled && infoEnabled && warnEnabled && errorEnabled) logger.debug(msg, argArray);
    }

    public static void info(Logger logger, String msg){
        android.util.Log.i(tag, msg);
        if (infoEnabled && warnEnabled && errorEnabled) logger.info(msg);
    }


    public static void infoArgs(Logger logger, String msg, Object... argArray){
        android.util.Log.i(tag, msg + Arrays.toString(argArray));
        if (infoEnabled && warnEnabled && errorEnabled) logger.info(msg, argArray);
    }

    public static void error(Logger logger, String msg){
        android.util.Log.e(tag, msg);
        if (errorEnabled) logger.error(msg);
    }

    public static void errorArgs(Logger logger, String msg, Object... argArray){
        android.util.Log.e(tag, msg + Arrays.toString(argArray));
        if (errorEnabled) logger.error(msg, argArray);
    }
    public static void warn(Logger logger, String msg){
        android.util.Log.w(tag, msg);
        if (warnEnabled && errorEnabled) logger.warn(msg);
    }

    public static void warnArgs(Logger logger, String msg, Object... argArray){
        android.util.Log.w(tag,msg + Arrays.toString(argArray));
        if (warnEnabled && errorEnabled) logger.warn(msg, argArray);
    }



}
