package com.ixlefen.ikeyboard.theme.retro.util;

/**
 * Logging is switched off: both methods do nothing.
 */
public final class LogUtil {

    /**
     * Any call, even with null arguments, has no effect.
     */
    public static void logMessage(String msg)
    {
    }

    public static void logTagged(String tag, String msg)
    {
    }
}
