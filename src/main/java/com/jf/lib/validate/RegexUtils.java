/*
 * A full-match regex check where null or empty input always returns false, even for a pattern that
 * matches the empty string.
 */
package com.jf.lib.validate;

import java.util.regex.Pattern;

public final class RegexUtils {


    public static boolean matches(final String regex, final CharSequence input) {
        if (input == null || input.length() <= 0) return false;
        return Pattern.matches(regex, input);
    }

}
