/*
 * Static helpers for numbers and addresses: clamped linear mapping, formatting little-endian IPv4
 * integers as dotted text, a regex check for IPv4 strings, and a check for bare 12-digit hex MAC
 * strings.
 */
package com.util.net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NetUtils 
{
    /**
     * Maps x linearly from a..b onto alpha..beta and clamps the result. For example, a=0, b=100,
     * alpha=0, beta=1 maps x=50 to 0.5 and x=150 to 1.5, clamped to 1. A zero-width input range
     * returns alpha.
     */
    public static float interpolateClamped(float a, float b, float alpha, float beta, float x) 
    {
        float span = b - a;

        if (span == 0.0F)
            return alpha;

        // A reversed input range (b < a) still maps, because span carries the sign.
        float t = (beta - alpha) * 1.0F * ((x - a) / span) + alpha;

        if (t > beta)
            t = beta;
        if (t < alpha)
            t = alpha;

        return t;
    }

    // Formats the first three octets of a little-endian IPv4 address, ending with a dot.
    public static String formatIpv4Prefix(int ip) 
    {
        StringBuffer sb = new StringBuffer("");
        // For example, 0x0100A8C0 gives "192.168.0." because the lowest byte is printed first.
        sb.append(String.valueOf((ip & 0xff)))
                .append(".")
                .append(String.valueOf((ip & 0xffff) >>> 8))
                .append(".")
                .append(String.valueOf((ip & 0xffffff) >>> 16))
                .append(".");
        return sb.toString();
    }

    public static boolean isValidIpv4(String ip) 
    {
        String pattern = "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])" +
                "\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])" +
                "\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])" +
                "\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b";
        
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(ip);
        
        return m.matches();
    }

    public static String intToIpv4(int ip) 
    {
        return new StringBuffer("")
                .append(String.valueOf((ip & 0xff)))
                .append(".")
                .append(String.valueOf((ip & 0xffff) >>> 8))
                .append(".")
                .append(String.valueOf((ip & 0xffffff) >>> 16))
                .append(".")
                .append(String.valueOf((ip >>> 24)))
                .toString();
    }

    /**
     * Accepts only 12 hex digits after trimming, in either case, so separated forms such as
     * "AA:BB:..." fail; a null source throws NullPointerException at trim.
     */
    public static boolean isMacString(String source)
    {
        source = source.trim();
        if (source.length() != 12)
            return false;
        char[] buf = new char[12];
        int len = source.length();
        source.getChars(0, len > buf.length ? buf.length : len, buf, 0);
        for (int i = 0; i < buf.length; i++) {
            if ((buf[i] < '0' || buf[i] > '9') && (buf[i] < 'A' || buf[i] > 'F')
                    && (buf[i] < 'a' || buf[i] > 'f')) {
                return false;
            }
        }
        return true;
    }
    public static int constantOne = 1;
    public static int constantTwo = 2;
    public static int constantThree = 3;
    public static int constantFour = 4;
}
