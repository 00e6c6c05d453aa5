/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, hashing the
 * platform-default-charset bytes, and returns null if any exception occurs, including a null
 * input.
 */
package cn.braletor.paysdk.base.util;

import java.security.MessageDigest;

public class Md5Util {
    public static final String md5(String inStr) {
        MessageDigest md5 = null;
        try {
            byte[] byteArray = inStr.getBytes();
            md5 = MessageDigest.getInstance("MD5");
            md5.update(byteArray);
            byte[] md5Bytes = md5.digest();
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking turns a signed byte such as -1 into 255, so it prints as "ff" rather
                // than a negative value.
                int val = ((int) md5Bytes[i]) & 0xff;
                // Values below 16 produce one hex digit, so 10 is padded to "0a" to keep each byte
                // two characters wide.
                if (val < 16)
                    hexValue.append("0");
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();

        } catch (Exception e) {
            return null;
        }
    }
}
