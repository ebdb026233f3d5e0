/*
 * Sends Volley requests to the app's CRM API and turns each outcome into an ApiCallback success or
 * failure message. sendRequest and sendRequestQuiet follow the same path: resolve the request
 * queue into the static field, check connectivity, shape the URL by method, build a GsonRequest
 * whose listener reads the CommonResponse code, and enqueue it for a single 30-second attempt. The
 * convenience methods fix the method and headers, then delegate to one of these two. Only
 * sendRequest prefixes relative paths with the base URL, records an analytics event, and reacts to
 * an expired token by calling forceLogout, which cancels tagged requests and sends the user to the
 * login screen.
 */
package cn.renvorix.crmbutler.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.push.PushResponse;
import cn.renvorix.crmbutler.ui.activity.LoginActivity;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.crmbutler.utils.ServiceController;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.PrefsCache;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 网络请求接口类
 */
public class NetController implements Request.Method {
    /**
     * Application context shared by every request and by forceLogout, captured once when the class
     * loads.
     */
    private static Context appContext = ContextUtil.getAppContext();
    /**
     * Filled lazily from BaseApplication on the first send and reused afterwards; if
     * BaseApplication returns null, the field stays null and the lookup is tried again on the next
     * call.
     */
    private static RequestQueue requestQueue;


    /**
     * 发送网络请求
     *
     * @param tag       网络请求的标志,请求本身没有标志时设置
     * @param method    请求方法：
     *                  Method.GET,get 请求
     *                  Method.POST,post 请求
     *                  3,参数与 get 请求一样拼接到 url 上
     * @param url       请求的url
     * @param headers   请求头
     * @param httpParam 请求的参数
     * @param clazz     解析响应的类
     * @param callback  回调
     * @param <T>       泛型
     */
    public static <T> void sendRequest(final Object tag, int method, String url, final Map<String, String> headers, final Map<String, String> httpParam, final Class<T> clazz, final ApiCallback<T> callback) {
        //网络事件统计
        MobclickAgent.onEvent(ContextUtil.getAppContext(), "event_20", url);
        // Only paths starting with a slash are treated as relative and get the base URL prepended;
        // a full URL passes through untouched.
        if (url.startsWith("/")) {
            int status = CommonUtils.getServerUrlStatus(appContext);
            // Only a stored server status of 1 combined with a non-https base URL changes
            // anything: the https host replaces the base URL and is saved under new_server_url for
            // later use. Any other status leaves the base URL as it is.
            if (CustomerEnums.baseUrl != null && status == 1 && !CustomerEnums.baseUrl.contains("https")) {
                if (status == 1) {
                    CustomerEnums.baseUrl = "https://crm.example";
                } else if (status == 2) {
                    CustomerEnums.baseUrl = "http://stage.crm.example";
                } else if (status == 3) {
                    CustomerEnums.baseUrl = "http://gray-crm.example";
                }
                PrefsCache.putString(appContext, "new_server_url", CustomerEnums.baseUrl);
            }
            // Example: the base URL plus "/mobile/permission/updateMobileDevice" becomes the
            // absolute URL used for the rest of the method.
            url = CustomerEnums.baseUrl + url;
        }
        String IS_DEBUG = "NetController";
        String CREATE_REQUEST_QUEUE_ERROR = "连接初始化错误!";
        String NO_NET_ERROR = "无网络，请检查网络连接后重试!";
        String REQUEST_ERROR_METHOD = "请求方式错误!";
        String HTTP_GET = "GETurl:";
        String HTTP_POST = "POSTurl:";
        if (requestQueue == null) {
            requestQueue = BaseApplication.getRequestQueue();
        }
        // Without a queue nothing can be sent, so the callback fails at once and no request is
        // built.
        if (requestQueue == null) {
            Logger2.debug(IS_DEBUG, CREATE_REQUEST_QUEUE_ERROR);
            if (callback != null) {
                callback.onFailure(CREATE_REQUEST_QUEUE_ERROR);
            }
            return;
        }
        // The offline check runs before any URL shaping, so a disconnected device never reaches
        // Volley; the caller gets a longer message than the one logged.
        if (!NetUtil.isNetworkConnected(appContext)) {
            Logger2.debug(IS_DEBUG, NO_NET_ERROR);
            if (callback != null) {
                callback.onFailure("无网络,请检查网络是否连接或者是否禁用后台程序联网！");
            }
            return;
        }
        // GET and DELETE carry their parameters in the query string built by NetUtil, while POST
        // keeps them for the body through getParams below. Any other method code, such as PUT,
        // gets a failure callback and is never queued.
        if (method == Method.GET) {
            if (httpParam != null) {
                url = NetUtil.buildUrlWithParams(url, httpParam);
                HTTP_GET += url;
            }
            Logger2.info("NetController", "url:" + url);
        } else if (Method.DELETE == method) {
            // 参数与 GET 一样拼接到 url 上
            if (httpParam != null) {
                url = NetUtil.buildUrlWithParams(url, httpParam);
            }
            Logger2.info("NetController", "url:" + url);
        } else if (Method.POST == method) {
            HTTP_POST += url + "\n参数:" + String.valueOf(httpParam);
        } else {
            if (callback != null) {
                callback.onFailure(REQUEST_ERROR_METHOD);
            }
            Logger2.warn("请求方式错误");
            return;
        }
        // Final copy of the finished URL so the anonymous listener can put it in its log lines.
        final String requestUrl = url;
        Request<T> request = new GsonRequest<T>(method, url, clazz,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        String SERVER_PARSER_ERROR = "解析数据异常！";
                        String ACCESS_TOKEN_INVALID = " Token invalid!";
                        String ACCESS_TOKEN_ERROR = "令牌无效!";
                        String SERVER_NO_PERMISSION = " Permission limit!";
                        String SERVER_NO_PERMISSION_ERROR = "权限不足!";
                        String SERVER_PARAM_INVALID = " Parameter error!";
                        String SERVER_PARAM_INVALID_ERROR = "参数错误!";
                        //服务端未知异常
                        String SERVER_ERROR = " Server unknown error!";
                        String SERVER_RESPONSE_ERROR = " Server response error!";
                        String SERVER_SIGN_ERROR = " Signature error!";
                        String SERVER_REQUEST_SUCCESS = " Request success!";
                        // A null parsed response is reported as a parse failure and never reaches
                        // onSuccess.
                        if (response == null) {
                            if (callback != null) {
                                callback.onFailure(SERVER_PARSER_ERROR);
                            }
                        } else {
                            // The cast requires clazz to be CommonResponse or a subclass; its code
                            // field then picks the branch.
                            CommonResponse common = (CommonResponse) response;
                            int code = common.code;
                            // JSON dump of the whole response, appended to the log lines of the
                            // non-success branches.
                            String errorLog = "\n" + new Gson().toJson(common);
                            // Code 0 is success. Codes 1 and 9999, and any unlisted code, pass the
                            // server's own message to the caller, while codes 2, 3 and 4 replace
                            // it with fixed local texts.
                            switch (code) {
                                case 0:
                                    Logger2.info("NetController", requestUrl + SERVER_REQUEST_SUCCESS);
                                    if (callback != null) {
                                        callback.onSuccess(response);
                                    }
                                    break;
                                case 1:
                                    Logger2.debug("NetController", requestUrl + SERVER_SIGN_ERROR + errorLog);
                                    if (callback != null) {
                                        callback.onFailure(common.message);
                                    }
                                    break;
                                case 2:
                                    //ACCESS TOKEN 过期
                                    Logger2.info("NetController", requestUrl + ACCESS_TOKEN_INVALID + errorLog);
                                    String errorInfo = requestUrl + ACCESS_TOKEN_INVALID + errorLog + (httpParam == null ? "" : httpParam.values().toString());
                                    if (callback != null) {
                                        // The caller is notified first; forceLogout then cancels
                                        // queued work and opens the login screen, so the callback
                                        // runs before the user is sent away.
                                        callback.onFailure(ACCESS_TOKEN_ERROR);
                                    }
                                    forceLogout();
                                    break;
                                case 3:
                                    Logger2.debug("NetController", requestUrl + SERVER_NO_PERMISSION + errorLog);
                                    if (callback != null) {
                                        callback.onFailure(SERVER_NO_PERMISSION_ERROR);
                                    }
                                    break;
                                case 4:
                                    Logger2.error("NetController", requestUrl + SERVER_PARAM_INVALID + errorLog);
                                    if (callback != null) {
                                        callback.onFailure(SERVER_PARAM_INVALID_ERROR);
                                    }
                                    break;
                                case 9999:
                                    Logger2.error("NetController", requestUrl + SERVER_ERROR + errorLog);
                                    if (callback != null) {
                                        callback.onFailure(common.message);
                                    }
                                    break;
                                default:
                                    Logger2.debug("NetController", requestUrl + SERVER_RESPONSE_ERROR + errorLog);
                                    if (callback != null) {
                                        callback.onFailure(common.message);
                                    }
                                    break;
                            }
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors are dropped silently when there is no callback.
                if (callback == null || error == null) {
                    return;
                }
                String errorMsg;
                // Known Volley error subclasses map to fixed user messages. Anything else falls
                // back to the error's own message, which a Throwable may leave null.
                if (error instanceof TimeoutError) {
                    errorMsg = "网络请求超时，请重试!";
                } else if (error instanceof ServerError) {
                    errorMsg = "服务器异常";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "请检查网络";
                } else if (error instanceof ParseError) {
                    errorMsg = "数据格式错误";
                } else {
                    errorMsg = error.getMessage();
                }
                callback.onFailure(errorMsg);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley reads this map when it encodes a request body, which is how POST
                // parameters are sent. With no map, the base Volley behaviour applies.
                return httpParam == null ? super.getParams() : httpParam;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Caller headers replace the defaults entirely rather than being merged; every
                // convenience method here passes null.
                return headers == null ? super.getHeaders() : headers;
            }
        };
        // The caller's tag is applied only when the request has none, so callers can later cancel
        // by that tag.
        if (request.getTag() == null && tag != null)
            request.setTag(tag);

        // A 30-second timeout, zero retries and a backoff multiplier of 1 mean each call makes
        // exactly one attempt; a server that does not answer within 30 seconds yields a
        // TimeoutError.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                1.0F));

        // Enqueued for Volley's worker threads; the listeners above run when the request
        // completes.
        requestQueue.add(request);
    }

    /**
     * 静默请求网络
     *
     * @param tag       网络请求的标志,请求本身没有标志时设置
     * @param method    Method.GET、Method.POST 或 3(参数拼接到 url 上)
     * @param url       请求的url
     * @param headers   请求头
     * @param httpParam 请求的参数
     * @param clazz     解析响应的类
     * @param callback  回调
     * @param <T>       泛型
     */
    public static <T> void sendRequestQuiet(final Object tag, int method, String url, final Map<String, String> headers, final Map<String, String> httpParam, final Class<T> clazz, final ApiCallback<T> callback) {
        // Same pipeline as sendRequest, except the URL is used exactly as given and no analytics
        // event is recorded. Every nonzero response code, an expired token included, becomes a
        // plain failure without logging the user out.
        String IS_DEBUG = "NetController";
        String CREATE_REQUEST_QUEUE_ERROR = "连接初始化错误!";
        String NO_NET_ERROR = "无网络，请检查网络连接后重试!";
        String REQUEST_ERROR_METHOD = "请求方式错误!";
        String log = "url:";

        if (requestQueue == null) {
            requestQueue = BaseApplication.getRequestQueue();
        }
        if (requestQueue == null) {
            Logger2.debug(IS_DEBUG, CREATE_REQUEST_QUEUE_ERROR);
            if (callback != null) {
                callback.onFailure(CREATE_REQUEST_QUEUE_ERROR);
            }
            return;
        }
        if (!NetUtil.isNetworkConnected(appContext)) {
            Logger2.debug(IS_DEBUG, NO_NET_ERROR);
            if (callback != null) {
                callback.onFailure("无网络,请检查网络是否连接或者是否禁用后台程序联网！");
            }
            return;
        }
        if (method == Method.GET) {
            if (httpParam != null) {
                url = NetUtil.buildUrlWithParams(url, httpParam);
            }
            // Unlike sendRequest, the assembled URL, and for POST the parameters, are logged once
            // before sending.
            log += url;
        } else if (Method.DELETE == method) {
            // 参数与 GET 一样拼接到 url 上
            if (httpParam != null) {
                url = NetUtil.buildUrlWithParams(url, httpParam);
            }
            log += url;
        } else if (Method.POST == method) {
            log += url + "\n参数:" + String.valueOf(httpParam);
        } else {
            if (callback != null) {
                callback.onFailure(REQUEST_ERROR_METHOD);
            }
            Logger2.warn("请求方式错误");
            return;
        }
        Logger2.info("NetController", log);
        final String requestUrl = url;
        Request<T> request = new GsonRequest<T>(method, url, clazz,
                new Response.Listener<T>() {

                    @Override
                    public void onResponse(T response) {
                        String SERVER_PARSER_ERROR = "解析数据异常！";
                        String SERVER_RESPONSE_ERROR = " Server response error!";
                        String SERVER_REQUEST_SUCCESS = " Request success!";
                        if (response == null) {
                            if (callback != null) {
                                callback.onFailure(SERVER_PARSER_ERROR);
                            }
                        } else {
                            CommonResponse common = (CommonResponse) response;
                            int code = common.code;
                            String errorLog = "\n" + new Gson().toJson(common);
                            // All nonzero codes are treated alike, and the server's message is
                            // forwarded to the caller.
                            if (code == 0) {
                                Logger2.info("NetController", requestUrl + SERVER_REQUEST_SUCCESS);
                                if (callback != null) {
                                    callback.onSuccess(response);
                                }
                            } else {
                                Logger2.debug("NetController", requestUrl + SERVER_RESPONSE_ERROR + errorLog);
                                if (callback != null) {
                                    callback.onFailure(common.message);
                                }
                            }
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback == null || error == null) {
                    return;
                }
                String errorMsg;
                if (error instanceof TimeoutError) {
                    errorMsg = "网络请求超时，请重试!";
                } else if (error instanceof ServerError) {
                    errorMsg = "服务器异常";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "请检查网络";
                } else if (error instanceof ParseError) {
                    errorMsg = "数据格式错误";
                } else {
                    errorMsg = error.getMessage();
                }
                callback.onFailure(errorMsg);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return httpParam == null ? super.getParams() : httpParam;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers == null ? super.getHeaders() : headers;
            }
        };


        if (request.getTag() == null && tag != null)
            request.setTag(tag);

        // Same single-attempt, 30-second policy as sendRequest.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                1.0F));

        requestQueue.add(request);
    }

    /**
     * Method.DELETE puts the parameters into the URL and sends no custom headers.
     */
    public static <T> void deleteRequest(final Object tag, String url, final Map<String, String> httpParam, final Class<T> clazz, final ApiCallback<T> callback) {
        sendRequest(tag, Method.DELETE, url, null, httpParam, clazz, callback);
    }

    /**
     * GET through the quiet path with no custom headers, so codes are never mapped and a bad token
     * does not force a logout.
     */
    public static <T> void getRequestQuiet(final Object tag, String url, final Map<String, String> httpParam, final Class<T> clazz, final ApiCallback<T> callback) {
        sendRequestQuiet(tag, Method.GET, url, null, httpParam, clazz, callback);
    }

    /**
     * DELETE with no tag, so callers cannot cancel this request by their own tag.
     */
    public static <T> void deleteRequestWithoutTag(String url, final Map<String, String> httpParam, final Class<T> clazz, final ApiCallback<T> callback) {
        deleteRequest(null, url, httpParam, clazz, callback);
    }

    /**
     * GET with no custom headers; parameters are appended to the URL.
     */
    public static <T> void getRequest(Object tag, String url, final Map<String, String> httpParam, final Class<T> clazz, final ApiCallback<T> callback) {
        sendRequest(tag, Method.GET, url, null, httpParam, clazz, callback);
    }

    public static <T> void getRequestWithoutTag(String url, final Map<String, String> httpParam, final Class<T> clazz, final ApiCallback<T> callback) {
        getRequest(null, url, httpParam, clazz, callback);
    }


    /**
     * POST with no custom headers; parameters travel in the body through getParams.
     */
    public static <T> void postRequest(Object tag, String url, final Map<String, String> httpParam, final Class<T> clazz, final ApiCallback<T> callback) {
        sendRequest(tag, Method.POST, url, null, httpParam, clazz, callback);
    }

    /**
     * The analytics event is recorded by sendRequest when the request goes through postRequest.
     */
    public static <T> void postWithEvent(String url, final Map<String, String> httpParam, final Class<T> clazz, final ApiCallback<T> callback) {
        postRequest(null, url, httpParam, clazz, callback);
    }

    /**
     * Reports the device to the server only when a login token is stored. The empty callback
     * ignores the outcome, so neither success nor failure has any effect here.
     */
    public static void uploadDeviceInfo(final String deviceId, final String deviceModel) {
        String token = PrefsCache.getStringDefault(appContext, "token");
        if (TextUtils.isEmpty(token))
            return;
        postWithEvent("/mobile/permission/updateMobileDevice",
                ApiParams.buildPushDeviceParams(deviceId, deviceModel),
                PushResponse.class,
                new ApiCallback<PushResponse>() {
                    @Override
                    public void onSuccess(PushResponse response) {
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }


    /**
     * Cancels only requests tagged with the application context, stops the app's services, clears
     * the stored token and starts LoginActivity with auto-login turned off. NEW_TASK is needed
     * because an application context cannot start an activity without it. Any exception is
     * swallowed, so a step that throws skips the remaining steps without notice.
     */
    public static void forceLogout() {
        try {
            if (requestQueue != null) {
                requestQueue.cancelAll(appContext);
            }
            ServiceController.stopAllServices(appContext);
            if (!(appContext instanceof LoginActivity)) {
                PrefsCache.remove(appContext, "token");
                Logger2.toast(appContext, "身份验证失败，请重新登录！");
                Intent intent = new Intent(appContext, LoginActivity.class);
                intent.putExtra("isAutoLogin", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

}
