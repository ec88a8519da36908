/*
 * String helper: concat appends each argument's String.valueOf text in order, so a null argument
 * becomes "null".
 */
package com.ixlefen.ikeyboard.theme.retro.util;

public class StringUtils {

    private final static String TAG = StringUtils.class.getSimpleName();

    /**
     * 合并字符串
     */
    public static final String concat(Object... src)
    {
        StringBuffer buffer = new StringBuffer();
        for (Object text : src)
        {
            buffer.append(text);
        }
        return buffer.toString();
    }

}
