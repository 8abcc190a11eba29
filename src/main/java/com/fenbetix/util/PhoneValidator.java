package com.fenbetix.util;

import java.util.regex.Pattern;

/**
 * Checks mainland Chinese mobile numbers.
 */
public class PhoneValidator {

    /**
     * matches() needs the whole string to match, so spaces or a +86 prefix fail.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * True for 11 digits starting with 13 to 19, e.g. "13812345678"; null is false.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
