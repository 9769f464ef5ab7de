/*
 * Static helpers that test strings for blankness and shorten long text with an ellipsis.
 */
package com.obdelin.util;

import org.apache.log4j.Logger;

/**
 * Helper Klasse
 */
public final class StringUtils {
    private StringUtils() {}
    
    public static final boolean isEmpty(String s) {
        // Whitespace-only strings count as empty, because the length is measured after trim.
        return null == s || 0 == s.trim().length();
    }
    
    public static final String cutString(String text, int len) {
        String t = text;
        if (null != text && text.length() > len) {
            // The ellipsis comes on top of len, so "abcdef" with len 3 gives "abc..."; null or
            // shorter text is returned unchanged.
            t = text.substring(0, len) + "...";
        }
        return t;
    }
    
    private static Logger LOG =
            Logger.getLogger(StringUtils.class);
}
