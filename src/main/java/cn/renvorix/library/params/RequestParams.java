/*
 * Collects request parameters as string pairs for sending. String values are stored unchanged, any
 * other object is stored as its Gson JSON text, and a null key or value is silently skipped.
 */
package cn.renvorix.library.params;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private static Gson gson = new Gson();
    private Map<String, String> params;

    {
        params = new HashMap<>();
    }

    public RequestParams() {
    }

    public RequestParams put(String key, Object value) {
        if (key == null || value == null) return this;
        if (value instanceof String) {
            params.put(key, value.toString());
        } else {
            // An Integer 5 is stored as "5", and a list of 1 and 2 as "[1,2]".
            params.put(key, gson.toJson(value));
        }
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
