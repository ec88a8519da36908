/*
 * Mutable static defaults: an unset marker of -1, connect and read timeouts, and an 8192 buffer
 * size.
 */
package com.ixlefen.ikeyboard.theme.retro.util;

public class CacheLimits {
    public static int unsetValue = -1;
    public static int connectTimeout = 50*1000;
    public static int readTimeout = 40*1000;
    public static int bufferSize = 8 * 1024;


}
