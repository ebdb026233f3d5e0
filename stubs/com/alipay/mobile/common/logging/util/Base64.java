// Stand-in for the Alipay logging util Base64 (not in the served Alipay SDK): standard Base64 without line breaks.
package com.alipay.mobile.common.logging.util;

public class Base64 {

    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
