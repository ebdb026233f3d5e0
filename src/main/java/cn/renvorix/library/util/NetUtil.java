/*
 * Runs blocking HTTP work on the calling thread through HttpURLConnection: loading a bitmap,
 * streaming a download to a file, posting one file as a multipart form, and probing whether a URL
 * answers 200. It also builds URLs and checks connectivity. Download and upload report through
 * DownloadListener: onProgress as bytes move, then onSuccess or onFailure, with exceptions turned
 * into onFailure calls carrying the exception message instead of being thrown. buildUrlWithParams
 * combines encodeLastSegment and toQueryString. Every request sends the same fixed referer header.
 */
package cn.renvorix.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class NetUtil {
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    /**
     * This boundary is written before each form part and, followed by "--", after the file bytes.
     * It must match the boundary named in the Content-Type header or the server cannot split the
     * parts.
     */
    private static final String BOUNDARY = "----WebKitFormBoundaryogMWLIpZfJ5Aofgf";
    private static Context context=ContextUtil.getAppContext();

    /**
     * Returns null if the URL is malformed, the connection fails or the body cannot be decoded as
     * an image, because IOExceptions are swallowed here.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bmp = null;
        try {
            URL picUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) picUrl.openConnection();
            conn.setDoInput(true);
            conn.setRequestProperty("referer", "http://crm.example");
            conn.connect();
            InputStream in = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(in);
            in.close();
            conn.disconnect();
        } catch (IOException e) {
        }
        return bmp;
    }


    /**
     * URLs lacking the checked host substring, or already carrying a ?style parameter, come back
     * unchanged. Any other query string is dropped before width picks a style: size.x 300 gives
     * "?style=small", 1200 or more gives the bare URL, and 0, negative or 400 to 1199 give
     * "?style=small_720".
     */
    public static String imageUrlForSize(String url, Point size) {
        if (!url.contains("statics.example")) {
            return url;
        }
        if (url.contains("?style")) {
            return url;
        }
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (size.x > 0 && size.x < 400) {
            return url + "?style=small";
        }else if(size.x>=1200){
            return url;
        }
        return url + "?style=small_720";
    }

    /**
     * 创建带参数的web地址
     */
    public static String buildUrlWithParams(String url, Map<String, String> params) {
        // Only the text after the last slash is encoded, so path separators survive. An empty
        // parameter map still leaves a trailing "?".
        url = encodeLastSegment(url);
        String query = toQueryString(params);
        return url + "?" + query;
    }

    public static String toQueryString(Map<String, String> parameters) {
        StringBuffer parametersAsQueryString = new StringBuffer();
        // mark counts the pairs already written, so "&" goes only between pairs. Pairs with a null
        // or empty key or value are skipped. Both sides are UTF-8 form-encoded, so {"q":"a b"}
        // gives "q=a+b". Pair order follows the map's key iteration.
        int mark = 0;
        for (String key : parameters.keySet()) {
            String value = parameters.get(key);
            if (key!=null && !"".equals(key) && value!=null && !"".equals(value)) {
                if (mark != 0) {
                    parametersAsQueryString.append("&");
                }
                try {
                    parametersAsQueryString.append(URLEncoder.encode(key, "UTF-8"));
                    parametersAsQueryString.append("=");
                    parametersAsQueryString.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mark++;
            }
        }
        return parametersAsQueryString.toString();
    }

    /**
     * 下载文件
     */
    public static void downloadFile(String url, String localPath, DownloadListener listener) {
        InputStream in = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        try {
            URL fileUrl = new URL(url);
            conn = (HttpURLConnection) fileUrl.openConnection();
            // The 30-second limit applies to establishing the connection.
            conn.setConnectTimeout(30 * 1000);
            conn.setRequestProperty("referer", "http://crm.example");
            conn.setRequestMethod("GET");
            conn.connect();
            int recode = conn.getResponseCode();
            Logger2.info("NetUtil","download_url:"+fileUrl);
            Logger2.info("NetUtil","download_localPath:"+localPath);
            Logger2.info("NetUtil","download_responseCode:"+recode);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // getContentLength returns -1 when the server sends no length, and that -1 is
                // passed unchanged as the total to onProgress.
                long length = conn.getContentLength();
                in = conn.getInputStream();
                File file = new File(localPath);
                // Parent directories are created first so that createNewFile and the output stream
                // work on a fresh path. An existing file is overwritten from its start.
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                byte[] buf = new byte[1024 * 10];
                int ch = -1;
                long count = 0;
                // The body is read in 10 KB chunks, with the running count reported after each
                // write. For example, a 25,000-byte body reports 10240, 20480, then 25000.
                while ((ch = in.read(buf)) != -1) {
                    fos.write(buf, 0, ch);
                    count += ch;
                    if (listener != null) {
                        listener.onProgress(length, count);
                    }
                }
                Logger2.info("NetUtil","download:success");
                if (listener != null) {
                    // onSuccess receives the local path, not any response data.
                    listener.onSuccess(localPath);
                }
                fos.flush();
            }else{
                // Any status other than 200 reports the server's status message as the failure,
                // and no file is created.
                Logger2.info("NetUtil","download_failed:"+conn.getResponseMessage());
                if (listener != null) {
                    listener.onFailure(conn.getResponseMessage());
                }
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(e.getMessage());
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传多媒体表单
     */
    public static void uploadMultipart(String url, Map<String, String> params, String field,File file,DownloadListener listener) {
        // A missing file or a directory returns without calling the listener at all.
        if (!file.exists()||file.isDirectory()) {
            return ;
        }
        String fileName = file.getName();
        String conentType = FileUtils.getMimeType(file);
        if(TextUtils.isEmpty(field)){
            field="file";
        }
        // Each param becomes its own form-data part. The file part's headers follow, ending with
        // the blank line after which the raw file bytes go.
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                sb.append("--" + BOUNDARY + "\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n");
                sb.append("\r\n");
                sb.append(value + "\r\n");
            }
        }
        sb.append("--" + BOUNDARY + "\r\n");
        sb.append("Content-Disposition: form-data; name=\"" + field + "\"; filename=\"" + fileName
                + "\"\r\n");
        sb.append("Content-Type: " + conentType + "\r\n");
        sb.append("\r\n");
        OutputStream os = null;
        InputStream fstream = null;
        try {
            byte[] requestByte = sb.toString().getBytes("UTF-8");
            byte[] end_data = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");// 定义最后数据分隔线
            URL _url = new URL(url);
            // Content-Length is fixed up front from header bytes, file size and closing boundary,
            // so the bytes written below must add up to exactly this. The same total is the
            // progress denominator.
            long totalLen = requestByte.length + file.length() + end_data.length;
            HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            conn.setRequestProperty("Content-Length", String.valueOf(totalLen));
            conn.setRequestProperty("HOST", _url.getHost());
            conn.setRequestProperty("Pragma", "no-cache");
            conn.setRequestProperty("Cache-Control", "no-cache");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.8");
            conn.setRequestProperty("Referer", "http://crm.example");
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            os = conn.getOutputStream();
            fstream = new FileInputStream(file);
            os.write(requestByte);
            // 写上传的参数数据
            long filePosition = requestByte.length;
            if (listener != null) {
                listener.onProgress(totalLen, filePosition);
            }
            byte[] buffer = new byte[1024];
            int length;
            // 写上传的文件数据
            while ((length = fstream.read(buffer)) != -1) {
                os.write(buffer, 0, length);
                filePosition += length;
                if (listener != null) {
                    listener.onProgress(totalLen, filePosition);
                }
            }
            // After this write filePosition equals totalLen, provided the file's size did not
            // change during the upload.
            os.write(end_data);
            filePosition += end_data.length;
            if (listener != null) {
                listener.onProgress(totalLen, filePosition);
            }
            os.flush();
            fstream.close();
            os.close();
            // Reading the response completes the exchange. getInputStream throws for statuses of
            // 400 and up, so those reach onFailure through the catch with the exception message,
            // while the else branch below sees other non-200 codes.
            InputStream ins = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] res_buf = new byte[1024];
            int reslength;
            while ((reslength = ins.read(res_buf)) != -1) {
                bos.write(res_buf, 0, reslength);
            }
            String res_str = new String(bos.toByteArray(), "UTF-8");
            ins.close();
            bos.close();
            int responseCode = conn.getResponseCode();
            String responseMessage = conn.getResponseMessage();
            Logger2.info("NetUtil","multipart 返回码为: " + responseCode);
            Logger2.info("NetUtil","multipart 返回信息为: " + responseMessage);
            if (listener != null) {
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    listener.onSuccess(responseMessage);
                } else {
                    listener.onFailure(responseMessage);
                }
            }
            conn.disconnect();
        } catch (IOException e) {
            if (listener != null) {
                listener.onFailure(e.getMessage());
            }
            e.printStackTrace();
        } finally {
            try {
                if (fstream != null) {
                    fstream.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by download and upload. onProgress gets the total and the bytes so far, then
     * onSuccess or onFailure follows. onSuccess carries the local path after a download and the
     * HTTP status message after an upload.
     */
    public interface DownloadListener {
        void onSuccess(String data);

        void onFailure(String error);

        void onProgress(long all, long current);
    }

    /**
     * 判断是否有网
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Any network in the CONNECTED state counts, not only the active one.
            NetworkInfo[] netWorkInfos = cm.getAllNetworkInfo();
            if (netWorkInfos != null) {
                for (int i = 0; i < netWorkInfos.length; i++) {
                    if (netWorkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 判断文件是否存在
     */
    public static boolean isFileExist(String fileURL, Integer timeout) {
        // A null timeout means 5000 ms for connecting. Only status 200 counts as existing, and any
        // exception, including a malformed URL, yields false.
        timeout = timeout != null ? timeout : 5 * 1000;
        HttpURLConnection connection;
        int state = 0;
        try {
            URL url = new URL(fileURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(timeout);
            connection.setUseCaches(false);
            connection.setRequestProperty("referer", "http://crm.example");
            connection.connect();
            Logger2.info("NetUtil","isFileExist:" + fileURL + "\nResponseCode:" + connection.getResponseCode());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                state = 1;
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state == 1;
    }

    /**
     * 对url的最后一段进行转码
     */
    public static String encodeLastSegment(String url) {
        // For example, ".../files/a b.pdf" becomes ".../files/a+b.pdf". With no slash, lastIndexOf
        // gives -1, so the whole string is encoded. Any exception makes the method return null.
        String result = null;
        try {
            String seg1 = url.substring(0, url.lastIndexOf("/") + 1);
            String seg2 = url.substring(url.lastIndexOf("/") + 1);
            result = seg1 + URLEncoder.encode(seg2, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断wifi是否是激活状态
     */
    public static boolean isWifiActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked. With no active network info is null, giving false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
