/*
 * Stream helpers: readString decodes a whole InputStream into a String with the named charset, and
 * closeQuietly closes a resource while logging any IOException instead of throwing it.
 */
package cn.renvorix.library.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class IOUtils {

    /**
     * A null stream yields an empty string. An unknown charset name throws
     * UnsupportedEncodingException from InputStreamReader. The finally block closes the stream
     * whether reading succeeds or fails.
     */
    public static String readString(InputStream inputStream, String charset) throws IOException {
        if (inputStream == null) {
            return "";
        }
        String result;
        Reader reader = null;
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream, charset));
            int n;
            // read returns -1 at end of stream, which ends the loop. Characters are copied in
            // chunks of up to 1024.
            while ((n = reader.read(buffer)) > 0) {
                writer.write(buffer, 0, n);
            }
            result = writer.toString();
        } finally {
            inputStream.close();
            if (reader != null) {
                reader.close();
            }
            writer.close();
        }
        return result;
    }

    /**
     * Returns true whether or not close failed. A null argument is ignored.
     */
    public static boolean closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger2.error("IOUtils", e);
            }
        }
        return true;
    }
}
