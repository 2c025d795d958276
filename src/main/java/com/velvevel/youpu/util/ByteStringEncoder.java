/*
 * Turns bytes into lowercase hex text, two characters per byte, so the output is twice the input
 * length.
 */
package com.velvevel.youpu.util;

/**
 * 字节按十六进制写成文字（小写，每字节两位），用于放进请求参数的中文等文字
 */
public class ByteStringEncoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xf undoes the sign extension of negative bytes: -1 shifted right stays
            // -1, and after the mask both digits are 15, giving "ff".
            sb.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
        }
        return sb.toString();
    }
}
