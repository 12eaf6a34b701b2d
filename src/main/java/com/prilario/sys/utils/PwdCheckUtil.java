/*
 * Password-format checks. Each returns true only when the whole string is made of ASCII letters
 * and digits and also meets its own extra condition; an empty string always fails and a null one
 * throws NullPointerException.
 */
package com.prilario.sys.utils;

/**
 * 描述：密码格式检查工具类
 */
public class PwdCheckUtil {

    /**
     * 是否同时包含数字、小写和大写英文字母
     * @param text
     */
    public static boolean isContainAll(String text) {
        boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
        boolean isLowerCase = false;// 定义一个boolean值，用来表示是否包含小写英文字母
        boolean isUpperCase = false;// 定义一个boolean值，用来表示是否包含大写英文字母
        // Each character sets at most one flag, and digits are tested first.
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                isDigit = true;
            } else if (Character.isLowerCase(text.charAt(i))) {
                isLowerCase = true;
            } else if (Character.isUpperCase(text.charAt(i))) {
                isUpperCase = true;
            }

        }
        String regex = "^[a-zA-Z0-9]+$";
        // The regex also rejects non-ASCII letters that the case flags accept. For example, "Ab1"
        // is true, "ab1" lacks an upper case letter, and "Ab1!" fails the regex.
        boolean isRight = isDigit && isLowerCase && isUpperCase && text.matches(regex);
        return isRight;
    }

    /**
     * 是否英文和数字
     * @param text
     */
    public static boolean isLetterOrDigit(String text) {
        boolean isLetterOrDigit = false;// 定义一个boolean值，用来表示是否包含字母或数字
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                isLetterOrDigit = true;
            }
        }

        String regex = "^[a-zA-Z0-9]+$";
        // A non-empty regex match already implies the flag, so "abc" and "123" both pass while "ab
        // c" fails.
        boolean isRight = isLetterOrDigit && text.matches(regex);
        return isRight;
    }

    /**
     * 是否纯数字
     * @param text
     */
    public static boolean isLetter(String text) {
        boolean isLetterOrDigit = false;// 定义一个boolean值，用来表示是否包含字母或数字
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                isLetterOrDigit = true;
            }
        }

        String regex = "^[0-9]+$";
        // Accepts digits only: "123" passes, "12a" does not.
        boolean isRight = isLetterOrDigit && text.matches(regex);
        return isRight;
    }

    /**
     *
     * 是否同时包含数字和英文
     * @param text
     */
    public static boolean isLetterDigit(String text) {
        boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;// 定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                isDigit = true;
            } else if (Character.isLetter(text.charAt(i))) {
                isLetter = true;
            }
        }

        String regex = "^[a-zA-Z0-9]+$";
        // Needs both kinds: "a1" passes, while "abc" and "123" fail.
        boolean isRight = isDigit && isLetter && text.matches(regex);
        return isRight;
    }
}
