/*
 * Volley request that decodes the response body as UTF-8 text, logs it, and maps it with a shared
 * Gson into the caller's class. Volley calls parseNetworkResponse off the main thread, then passes
 * its parsed result to deliverResponse, which hands it to the success listener.
 */
package cn.renvorix.crmbutler.callback;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import cn.renvorix.library.util.Logger2;

import java.io.UnsupportedEncodingException;

/**
 * json格式请求实体
 */
public class GsonRequest<T> extends Request<T> {
    private Class<T> clazz;
    private final Response.Listener<T> listener;
    /**
     * One Gson instance is shared by every request of any result type, and only its fromJson is
     * used here.
     */
    private static Gson gson = new Gson();

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        String TAG = this.getClass().getSimpleName();
        this.clazz = clazz;
        this.listener = listener;
    }


    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            if (response.headers != null) {
                // Overwriting Content-Type makes parseCharset below return UTF-8 whatever charset
                // the server declared; with null headers, Volley's default charset applies
                // instead.
                response.headers.put("Content-Type", "application/json;charset=UTF-8");
            }
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Logger2.debug(json);
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
