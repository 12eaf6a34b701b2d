/*
 * Accepts only an exact 11-digit mainland mobile number. Null is rejected, and so is any extra
 * character such as a space or a +86 prefix.
 */
package com.prilario.sys.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneUtils {

    /**
     * Mainland China mobile numbers: 11 digits, 1 then 3-9.
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && CHINA_PHONE.matcher(phone).matches();
    }
}
