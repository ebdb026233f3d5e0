/*
 * Gives the app's activities a shared base. It sends Volley requests whose JSON replies are parsed
 * into response classes and turned into ApiCallback success or failure. It also manages one
 * loading dialog and ties each page's lifecycle to analytics, a bound ProtectService and a shared
 * floating notification view. The request methods share requestQueue, taken lazily from
 * BaseApplication, and tag each request with context so that onStop can cancel them. When
 * showLoadingOnRequest is set, they open and close the dialog around each request. The lifecycle
 * runs in order: onStart binds the service and attaches the floating view, onPause updates and
 * unbinds the service, and onStop cancels requests and detaches the view.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.IProtectService;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.callback.GsonRequest;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.entity.TrrtCommonResponse;
import cn.renvorix.crmbutler.entity.trace.GetCustomerDetail;
import cn.renvorix.crmbutler.service.ProtectService;
import cn.renvorix.crmbutler.ui.notification.NotificationDialogFragment;
import cn.renvorix.crmbutler.ui.notification.NotificationQueue;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CommonUtils;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.crmbutler.utils.ServiceController;
import cn.renvorix.library.ui.TBaseActivity;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.ContextUtil;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.NetUtil;
import cn.renvorix.library.util.PrefsCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 基类
 * <p>
 * 基类处理Volley网络请求异常和解析异常，并针对不同的响应码做回调处理
 * </p>
 * <p>
 * 封装UI通用功能
 * </p>
 */
public abstract class BaseActivity extends TBaseActivity {

    //在子类需要的地方可以用同一个RequestQueue
    protected RequestQueue requestQueue;

    //common dialog UI
    protected AlertDialog loadingDialog;

    /**
     * Time in milliseconds of the latest showLoadingDialog call, zero before the first call. The
     * delayed check posted there reads this shared field rather than its own start time.
     */
    private long loadingStartTime = 0;

    /**
     * 为false时强制竖屏，为true时不设置屏幕方向
     */
    protected boolean portraitLocked = false;

    /**
     * 为true时请求期间展示progressDialog，请求成功/失败后关闭,否则不展示
     */
    protected boolean showLoadingOnRequest = false;

    /**
     * 页面时长统计
     */
    protected boolean activityDurationTracking = true;


    /**
     * Remote proxy for ProtectService. It is set when the connection delivers the binder and set
     * to null in onPause, and every use checks it for null first.
     */
    IProtectService protectService = null;
    /**
     * Set only from the result of bindService in onStart and cleared after unbindService in
     * onPause. This keeps unbindService from running for a connection that was never bound.
     */
    private boolean protectServiceBound = false;
    /**
     * The same instance has to be passed to bindService in onStart and unbindService in onPause,
     * so it is kept in a field rather than created per call.
     */
    ServiceConnection protectServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the IProtectService proxy and then asks the service to
            // reset. A RemoteException from that call is only printed.
            protectService = IProtectService.ProtectServiceStub.asInterface(service);
            if (null != protectService) {
                try {
                    protectService.reset();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        // Does nothing when the connection drops, so protectService keeps the old proxy until
        // onPause sets it to null.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * portraitLocked为false时强制竖屏
     */
    private void forcePortrait() {
        // With portraitLocked true the current orientation is left as it is. Otherwise the
        // orientation is requested only when it differs, so a page already in portrait is not set
        // again.
        if (portraitLocked)
            return;
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * Called from onStart and from showFloatingNotification, so the listener is set again after
     * the shared view is attached to this page or added back.
     */
    private void bindFloatingViewListener() {
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onClick(FloatingMagnetView view) {
                // 激活状态下点击进入Notification界面
                showNotificationDialog();
                // 坐标
                FrameLayout frameLayout = FloatingView.get().getView();
                // After the dialog opens, the queue's saved layout params take the floating view's
                // current x and y as left and top margins and keep their right and bottom margins.
                // showFloatingNotification then adds the view back at that same place.
                FrameLayout.LayoutParams layoutParams = NotificationQueue.getInstance().getLayoutParams();
                layoutParams.setMargins((int) frameLayout.getX(), (int) frameLayout.getY(), layoutParams.rightMargin, layoutParams.bottomMargin);
                NotificationQueue.getInstance().setLayoutParams(layoutParams);
                // The view is removed while the dialog is open. It returns only through the
                // dialog's close listener, which calls showFloatingNotification.
                FloatingView.get().remove();
            }
        });
    }

    /**
     * 基础请求
     *
     * @param method http请求method.Method.POST,Method.GET
     * @param url    请求Url
     */
    public <T> void sendRequest(int method, final String url, final Map<String, String> params,
                                Class<T> cls, final ApiCallback<T> callback) {
        // Reports the url as an analytics event. Unlike sendRequestWithBaseUrl, the url is used
        // exactly as given, with no server prefix added.
        MobclickAgent.onEvent(ContextUtil.getAppContext(), "event_50", url);
        String tmpUrl = url;
        // The queue is fetched from BaseApplication on first use and kept in the field. Later
        // requests and the cancelAll calls in onStop and logout then use the same queue.
        if (requestQueue == null) {
            this.requestQueue = BaseApplication.getRequestQueue();
        }
        // With a callback present, a missing context or queue ends the call with a failure message
        // before anything is built.
        if (null == context || null == requestQueue) {
            Logger2.warn("连接初始化错误!");
            if (null != callback) {
                callback.onFailure("连接初始化错误!");
                return;
            }
        }

        // Connectivity is checked before sending, so an offline device gets an immediate failure
        // instead of waiting out the 60 s timeout.
        if (!NetUtil.isNetworkConnected(context)) {
            Logger2.warn("无网络，请检查网络连接后重试!");
            if (null != callback) {
                callback.onFailure("无网络，请检查网络连接后重试！");
                return;
            }
        }
        String requestLog;
        // For GET the params are appended to the url. For POST the url stays bare and the params
        // go into the body through getParams below. Any other method is reported as a failure.
        if (Method.GET == method) { //GET要自己拼接好url！注意编码
            tmpUrl = NetUtil.buildUrlWithParams(tmpUrl, params);
            requestLog = "GETurl:" + tmpUrl;
        } else if (Method.POST == method) {
            requestLog = "POSTurl:" + tmpUrl + "\n" + "参数:" + params.toString();
        } else {
            if (null != callback) {
                callback.onFailure("请求方式错误!");
                Logger2.warn("请求方式错误");
                return;
            }
        }
        // Final copy of the url, with any GET query included, captured by both listeners for their
        // log lines.
        final String requestUrl = tmpUrl; //用于日志输出
        //T需为CommonResponse或其子类
        Request<T> request = new GsonRequest<T>(method, tmpUrl, cls, new Response.Listener<T>() {

            @Override
            public void onResponse(T t) {
                // The dialog is closed before any branch runs, so a null body, an error code and
                // success all end the loading state.
                if (showLoadingOnRequest) {
                    dismissLoadingDialog();
                }
                // A null parsed object is reported as a parse failure and never reaches the code
                // switch.
                if (null == t) {
                    if (null != callback) {
                        callback.onFailure("解析数据异常！");
                    }
                    return;
                }
                // The cast requires cls to be CommonResponse or a subclass; any other type throws
                // ClassCastException here. The object is turned back into JSON only so it can be
                // added to log lines.
                CommonResponse rsp = (CommonResponse) t;
                String result = new Gson().toJson(rsp);
                String resultJson = "\n" + result;
                // Codes map to callbacks as follows. 0 is success. 1, 4, 9999, the 2003 group and
                // unknown codes pass rsp.message. 2 and 3 use fixed texts, and 11 passes the
                // marker isHighSea. For example, a reply with code 3 gives the callback 权限不足!
                // whatever its message says.
                switch (rsp.code) {
                    case 0:
                        Logger2.info(tag, requestUrl + " Request success!");
                        if (null != callback) {
                            callback.onSuccess(t);
                        }
                        break;
                    case 1:
                        Logger2.warn(tag, requestUrl + " Signature error!" + resultJson);
                        if (null != callback) {
                            callback.onFailure(rsp.message);
                        }
                        break;
                    case 2:
                        // Code 2 calls the callback first and then logs out, so the callback still
                        // runs while this page is open. Passing true means LoginActivity receives
                        // isAutoLogin false.
                        Logger2.warn(tag, requestUrl + " Token invalid!" + resultJson);
                        if (null != callback) {
                            callback.onFailure("令牌无效!");
                        }
                        //跳转到登录页面,清除token
                        logoutAndRedirectToLogin(true);
                        break;
                    case 3:
                        Logger2.warn(tag, requestUrl + " Permission limit!" + resultJson);
                        if (null != callback) {
                            callback.onFailure("权限不足!");
                        }
                        break;
                    case 4:
                        Logger2.error(tag, requestUrl + " Parameter error!" + resultJson);
                        if (null != callback) {
                            callback.onFailure(rsp.message);
                        }
                        break;
                    // The string for code 11 is not meant as user text. openCustomerDetail
                    // compares the failure message with isHighSea to choose which customer page to
                    // open.
                    case 11:
                        Logger2.error(tag, requestUrl + " Server unknown error!code:" + resultJson);
                        if (null != callback) {
                            callback.onFailure("isHighSea");
                        }
                        break;
                    case 9999:
                        Logger2.error(tag, requestUrl + " Server unknown error!code:" + resultJson);
                        if (null != callback) {
                            callback.onFailure(rsp.message);
                        }
                        break;
                    // These four codes skip logging and only forward the server message.
                    // sendRequestWithBaseUrl has no such cases, so there they reach default and
                    // are logged.
                    case 2003:
                    case 20031:
                    case 100001:
                    case 100002:
                        if (null != callback) {
                            callback.onFailure(rsp.message);
                        }
                        break;
                    default:
                        Logger2.warn(tag, requestUrl + " Server response error!" + resultJson);
                        if (null != callback) {
                            callback.onFailure(rsp.message);
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors close the dialog too. handleVolleyError then turns the error
                // type into a message for the callback.
                if (showLoadingOnRequest) {
                    dismissLoadingDialog();
                }
                Logger2.error(tag, requestUrl + " Request failed:" + error.getMessage());
                if (null != callback) {
                    handleVolleyError(callback, error);
                }
            }
        }) {
            // Volley's default body encoding reads getParams for POST. For GET the same map was
            // already put into the url above.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        //防止重复请求累计回调，方便处理尚未及时回调的请求
        if (request.getTag() == null) {
            // Tagging with context lets onStop call cancelAll(context) to drop this page's pending
            // requests, so their listeners do not run after the page stops.
            request.setTag(context);
        }
        // 超时60s，重试1次
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        //active UI
        if (showLoadingOnRequest) {
            // DefaultRetryPolicy adds timeout × multiplier on each retry. So 60 000 ms becomes 120
            // 000 ms for the single retry, up to about 180 s in all. That is longer than the 120 s
            // after which the check in showLoadingDialog can close the dialog.
            showLoadingDialog("正在请求数据,请稍候...", false);
        }
        // Queueing is the last step. Replies come back later through the two listeners above.
        this.requestQueue.add(request);
    }

    /**
     * 处理Volley网络请求失败
     *
     * @param callback
     * @param error
     * @param <T>
     */
    public <T> void handleVolleyError(ApiCallback<T> callback, VolleyError error) {
        // Known Volley error types get fixed texts and other errors pass their own message. A null
        // error returns without calling the callback at all.
        if (error == null) { //保险机制
            return;
        }
        String msg = null;
        if (error instanceof TimeoutError) {
            msg = "网络请求超时，请重试!";
        } else if (error instanceof ServerError) {
            // For a ServerError the HTTP status and the raw body, decoded with the platform
            // default charset, are joined. For example, status 500 with body {"e":1} gives
            // 服务器异常:code:500{"e":1}.
            NetworkResponse response = error.networkResponse;
            msg = "服务器异常:code:"
                    + response.statusCode
                    + (response.data == null ? "" : new String(response.data)); //可以知道具体原因
        } else if (error instanceof NoConnectionError) {
            msg = "请检查网络";
        } else if (error instanceof ParseError) {
            msg = "数据格式错误";
        }
        // Any VolleyError subclass not listed above passes its own getMessage() text unchanged.
        if (msg == null) {
            callback.onFailure(error.getMessage());

        } else {
            callback.onFailure(msg);
        }
    }


    /*
      * 打开查实客户页面/公海客户页面
      * */
    public void openCustomerDetail(final Long customerId, final Context context) {
        // A null id or -1 means no customer, so nothing is sent and no dialog is shown.
        if (null == customerId || -1L == customerId) {
            return;
        }

        // The dialog opens here whatever showLoadingOnRequest says, and each callback path and the
        // catch below close it again.
        showLoadingDialog("正在加载数据", false);
        try {
            // buildRightCheckParams can throw ParamMissingException before anything is queued, and
            // the catch then closes the dialog. The relative path gets the server base prepended.
            sendRequestWithBaseUrl(Method.POST, "/mobile/trace/getCustomerDetail", ApiParams.buildRightCheckParams(customerId),
                    GetCustomerDetail.class, new ApiCallback<GetCustomerDetail>() {

                        @Override
                        public void onSuccess(GetCustomerDetail data) {
                            dismissLoadingDialog();

                            // A reply with code 0 but a null data field is routed through
                            // onFailure with the server message, so it ends as a toast.
                            if (null != data.data) { //有数据时打开客户主页
                                // The context argument only builds the intent; this activity
                                // starts it. The page gets customerId and isCallback false.
                                Intent intent = new Intent(context, CustomerHomeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putLong("customerId", customerId);
                                intent.putExtras(bundle);
                                intent.putExtra("isCallback", false);
                                startActivity(intent);

                            } else {
                                onFailure(data.message);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            dismissLoadingDialog();

                            // The isHighSea marker comes from reply code 11. It opens the same
                            // CustomerHomeActivity with the isHighSea extra set to true instead of
                            // showing an error.
                            if ("isHighSea".equals(errorMsg)) {
                                //跳转公海页面
                                Intent intent = new Intent(context, CustomerHomeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isHighSea", true);
                                bundle.putLong("customerId", customerId);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                // Every other failure text, including network and parse errors
                                // from handleVolleyError, is shown as a toast.
                                Logger2.showToast(errorMsg);
                            }
                        }
                    });
        } catch (ApiParams.ParamMissingException e1) {
            dismissLoadingDialog();
            e1.printStackTrace();
            Logger2.debug(tag, "必填参数不能为空!");
        }
    }

    /**
     * 以POST方式请求
     *
     * @param url
     * @param params
     * @param cls
     * @param callback
     * @param <T>
     */
    public <T> void postRequest(String url,
                                Map<String, String> params,
                                Class<T> cls,
                                final ApiCallback<T> callback) {
        // Goes through sendRequestWithBaseUrl, so a url starting with / is sent to the current
        // server base.
        sendRequestWithBaseUrl(Method.POST, url, params, cls, callback);
    }

    public void showLoadingDialog(String msg, final boolean cancelable) {
        // A finishing activity gets no dialog, and returning here also skips the delayed dismiss
        // check.
        if (isFinishing()) {
            return;
        }

        // One dialog is reused while it exists. The dismiss listener below sets the field back to
        // null, so the first call after a dismiss builds a new ProgressDialog.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // A null or empty msg falls back to the default text. The cancelable flag is applied on
        // every call, even when the dialog is reused.
        loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "数据处理中,请稍候..." : msg);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loadingDialog = null;
            }
        });
        // A call made while the dialog is showing only updates the text and flag and restarts the
        // timer. VdsAgent is told only about an actual show.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            VdsAgent.showDialog(loadingDialog);
        }
        loadingStartTime = System.currentTimeMillis();
        // This check runs 120,000 ms (2 min) after the dialog is shown. It dismisses the dialog
        // only if loadingStartTime, which every later call resets, is more than 119,000 ms old.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: calls at t=0 and t=30 s post checks that run at 120 s and 150 s. The
                // first sees 90 s elapsed and does nothing. The second sees 120 s, which is over
                // 119 s, and dismisses.
                if (System.currentTimeMillis() - loadingStartTime > 119000L) {
                    dismissLoadingDialog();
                }
            }
        }, 120000L);
    }

    /**
     * Cancelling requests and stopping the services happen before the guard below, so they run
     * even on LoginActivity or on a page that is already finishing.
     */
    protected void logoutAndRedirectToLogin(boolean isAutoLogin) {
        if (null != requestQueue) {
            //取消当前页面的所有请求
            requestQueue.cancelAll(this);
        }

        //停止service
        ServiceController.stopAllServices(context);

        // Only a page that is not LoginActivity and not finishing clears the stored token, closes
        // the other activities, opens LoginActivity and finishes itself. Once finish() has run,
        // isFinishing is true, so a second code-2 reply on the same page does not open another
        // login page.
        if (!(this instanceof LoginActivity) && !isFinishing()) {
            PrefsCache.remove(context, "token");
            Logger2.toast(context, "身份验证失败，请重新登录！");
            ActivityUtils.finishOthers(this);
            Intent intent = new Intent(this, LoginActivity.class);
            // The extra is inverted: the code-2 paths pass true, so LoginActivity receives false.
            intent.putExtra("isAutoLogin", !isAutoLogin);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 相对路径时拼接服务器地址后发送请求
     *
     * @param method
     * @param url
     * @param params
     * @param cls
     * @param callback
     * @param <T>
     */
    public <T> void sendRequestWithBaseUrl(int method, final String url, final Map<String, String> params,
                                           Class<T> cls, final ApiCallback<T> callback) {

        // Reports the url as an analytics event. Only a path starting with / gets a base prefixed;
        // an absolute url is sent as it is.
        MobclickAgent.onEvent(ContextUtil.getAppContext(), "event_20", url);
        String tmpUrl = url;
        if (url.startsWith("/")) {
            int serverUrlStatus = CommonUtils.getServerUrlStatus(context);
            // The base is replaced only when status is 1, a base is already set and it has no
            // https. The new value is saved under new_server_url. CustomerEnums.serverUrl is
            // static, so every later request sees it. For example, status 1 with an http base
            // switches to the https base before this request.
            if (CustomerEnums.serverUrl != null && serverUrlStatus == 1
                    && !CustomerEnums.serverUrl.contains("https")) {
                if (serverUrlStatus == 1) {
                    CustomerEnums.serverUrl = "https://server.example";
                } else if (serverUrlStatus == 2) {
                    CustomerEnums.serverUrl = "http://stage.server.example";
                } else if (serverUrlStatus == 3) {
                    CustomerEnums.serverUrl = "http://gray.server.example";
                }
                PrefsCache.putString(context, "new_server_url", CustomerEnums.serverUrl);
            }
            // Plain concatenation: the path keeps its leading /, so the base is expected to have
            // no trailing slash.
            tmpUrl = CustomerEnums.serverUrl + url;
        }
        if (requestQueue == null) {
            this.requestQueue = BaseApplication.getRequestQueue();
        }
        // Same context and queue check as in sendRequest, done after the url has been resolved.
        if (null == context || null == requestQueue) {
            Logger2.warn("连接初始化错误!");
            if (null != callback) {
                callback.onFailure("连接初始化错误!");
                return;
            }
        }

        if (!NetUtil.isNetworkConnected(context)) {
            Logger2.warn("无网络，请检查网络连接后重试!");
            if (null != callback) {
                callback.onFailure("无网络，请检查网络连接后重试！");
                return;
            }
        }
        String requestLog;
        // Same GET and POST handling as sendRequest. Here an unsupported method returns whether or
        // not a callback is given.
        if (Method.GET == method) { //GET要自己拼接好url！注意编码
            tmpUrl = NetUtil.buildUrlWithParams(tmpUrl, params);
            requestLog = "GETurl:" + tmpUrl;
        } else if (Method.POST == method) {
            requestLog = "POSTurl:" + tmpUrl + "\n" + "参数:" + params.toString();
        } else {
            if (null != callback) {
                callback.onFailure("请求方式错误!");
            }
            Logger2.warn("请求方式错误");
            return;
        }
        final String requestUrl = tmpUrl; //用于日志输出
        //T需为CommonResponse或其子类
        Request<T> request = new GsonRequest<T>(method, tmpUrl, cls, new Response.Listener<T>() {

            @Override
            public void onResponse(T t) {
                if (showLoadingOnRequest) {
                    dismissLoadingDialog();
                }
                if (null == t) {
                    if (null != callback) {
                        callback.onFailure("解析数据异常！");
                    }
                    return;
                }
                CommonResponse rsp = (CommonResponse) t;
                String result = new Gson().toJson(rsp);
                String resultJson = "\n" + result;
                // Same code table as sendRequest, with two differences. Success also logs the full
                // body at debug level. The 2003, 20031, 100001 and 100002 codes reach default,
                // with a warning log and rsp.message.
                switch (rsp.code) {
                    case 0:
                        Logger2.debug(tag, resultJson);
                        Logger2.info(tag, requestUrl + " Request success!");
                        if (null != callback) {
                            callback.onSuccess(t);
                        }
                        break;
                    case 1:
                        Logger2.warn(tag, requestUrl + " Signature error!" + resultJson);
                        if (null != callback) {
                            callback.onFailure(rsp.message);
                        }
                        break;
                    case 2:
                        Logger2.warn(tag, requestUrl + " Token invalid!" + resultJson);
                        String errorMsgTemp = requestUrl + " Token invalid!" + resultJson;
                        if (null != callback) {
                            callback.onFailure("令牌无效!");
                        }
                        //跳转到登录页面,清除token
                        logoutAndRedirectToLogin(true);
                        break;
                    case 3:
                        Logger2.warn(tag, requestUrl + " Permission limit!" + resultJson);
                        if (null != callback) {
                            callback.onFailure("权限不足!");
                        }
                        break;
                    case 4:
                        Logger2.error(tag, requestUrl + " Parameter error!" + resultJson);
                        if (null != callback) {
                            callback.onFailure(rsp.message);
                        }
                        break;
                    case 11:
                        Logger2.error(tag, requestUrl + " Server unknown error!code:" + resultJson);
                        if (null != callback) {
                            callback.onFailure("isHighSea");
                        }
                        break;
                    case 9999:
                        Logger2.error(tag, requestUrl + " Server unknown error!code:" + resultJson);
                        if (null != callback) {
                            callback.onFailure(rsp.message);
                        }
                        break;
                    default:
                        Logger2.warn(tag, requestUrl + " Server response error!" + resultJson);
                        if (null != callback) {
                            callback.onFailure(rsp.message);
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (showLoadingOnRequest) {
                    dismissLoadingDialog();
                }
                Logger2.error(tag, requestUrl + " Request failed:" + error.getMessage());
                if (null != callback) {
                    handleVolleyError(callback, error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        //防止重复请求累计回调，方便处理尚未及时回调的请求
        if (request.getTag() == null) {
            request.setTag(context);
        }
        // 超时60s，重试1次
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        //active UI
        if (showLoadingOnRequest) {
            showLoadingDialog("正在请求数据,请稍候...", false);
        }
        this.requestQueue.add(request);
    }

    /**
     * Takes effect at the next onResume, which passes the flag to
     * MobclickAgent.openActivityDurationTrack.
     */
    public void setActivityDurationTracking(boolean enable) {
        activityDurationTracking = enable;
    }

    /**
     * 基础请求,只区分成功与失败
     *
     * @param method http请求method.Method.POST,Method.GET
     * @param url    请求Url
     */
    public <T> void sendLoggedRequest(int method, final String url, final Map<String, String> params,
                                      Class<T> cls, final ApiCallback<T> callback) {
        // Same pre-checks and GET/POST handling as sendRequest but with no analytics event. It
        // logs the url, and for POST the params, at info level.
        if (requestQueue == null) {
            this.requestQueue = BaseApplication.getRequestQueue();
        }
        if (null == context || null == requestQueue) {
            Logger2.warn("连接初始化错误!");
            if (null != callback) {
                callback.onFailure("连接初始化错误!");
                return;
            }
        }

        if (!NetUtil.isNetworkConnected(context)) {
            Logger2.warn("无网络，请检查网络连接后重试!");
            if (null != callback) {
                callback.onFailure("无网络，请检查网络连接后重试！");
                return;
            }
        }
        String tmpUrl = url;
        if (Method.GET == method) { //GET要自己拼接好url！注意编码
            tmpUrl = NetUtil.buildUrlWithParams(tmpUrl, params);
            Logger2.info(tag, "url:" + tmpUrl);
        } else if (Method.POST == method) {
            Logger2.info(tag, "url:" + tmpUrl + "\n" + "参数:" + params.toString());
        } else {
            if (null != callback) {
                callback.onFailure("请求方式错误!");
                Logger2.warn("请求方式错误");
                return;
            }
        }
        final String requestUrl = tmpUrl; //用于日志输出
        //T需为CommonResponse或其子类
        Request<T> request = new GsonRequest<T>(method, tmpUrl, cls, new Response.Listener<T>() {

            @Override
            public void onResponse(T t) {
                if (showLoadingOnRequest) {
                    dismissLoadingDialog();
                }
                if (null == t) {
                    if (null != callback) {
                        callback.onFailure("解析数据异常！");
                    }
                    return;
                }
                CommonResponse rsp = (CommonResponse) t;
                String result = new Gson().toJson(rsp);
                String resultJson = "\n" + result;
                // Only code 0 counts as success. Every other code, 2 included, forwards
                // rsp.message and never triggers logout.
                switch (rsp.code) {
                    case 0:
                        Logger2.info(tag, requestUrl + " Request success!");
                        if (null != callback) {
                            callback.onSuccess(t);
                        }
                        break;
                    default:
                        Logger2.warn(tag, requestUrl + " Server response error!" + resultJson);
                        if (null != callback) {
                            callback.onFailure(rsp.message);
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (showLoadingOnRequest) {
                    dismissLoadingDialog();
                }
                Logger2.error(tag, requestUrl + " Request failed:" + error.getMessage());
                if (null != callback) {
                    handleVolleyError(callback, error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        //防止重复请求累计回调，方便处理尚未及时回调的请求
        if (request.getTag() == null) {
            request.setTag(context);
        }
        // 超时60s，重试1次
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        //active UI
        if (showLoadingOnRequest) {
            showLoadingDialog("正在请求数据,请稍候...", false);
        }
        this.requestQueue.add(request);
    }

    /**
     * 刷新角标的数字
     */
    protected void refreshNotificationBadge() {
        FrameLayout frameLayout = FloatingView.get().getView();
        int index = NotificationQueue.getInstance().getIndex();
        // Nothing happens when no floating view exists. A positive queue index is shown as the
        // badge number, for example 3 shows 3; zero or less removes the floating view.
        if (frameLayout != null) {
            if (index > 0) {
                // 刷新角标的数字
                TextView tvBadge = (TextView) frameLayout.findViewById(R.id.tv_badge);
                tvBadge.setText(String.valueOf(index));
            } else {
                // 关闭悬浮View
                FloatingView.get().remove();
            }
        }
    }

    /**
     * Trrt请求,按TrrtCommonResponse的result判断结果
     *
     * @param method
     * @param url
     * @param params
     * @param cls
     * @param callback
     * @param <T>
     */
    public <T> void sendTrrtRequest(int method, final String url, final Map<String, String> params,
                                    Class<T> cls, final ApiCallback<T> callback) {

        // Same pre-checks, GET/POST handling, tag, retry policy and dialog handling as
        // sendRequest. Only the reply handling differs.
        MobclickAgent.onEvent(ContextUtil.getAppContext(), "event_50", url);
        String tmpUrl = url;
        if (requestQueue == null) {
            this.requestQueue = BaseApplication.getRequestQueue();
        }
        if (null == context || null == requestQueue) {
            Logger2.warn("连接初始化错误!");
            if (null != callback) {
                callback.onFailure("连接初始化错误!");
                return;
            }
        }

        if (!NetUtil.isNetworkConnected(context)) {
            Logger2.warn("无网络，请检查网络连接后重试!");
            if (null != callback) {
                callback.onFailure("无网络，请检查网络连接后重试！");
                return;
            }
        }
        if (Method.GET == method) { //GET要自己拼接好url！注意编码
            tmpUrl = NetUtil.buildUrlWithParams(tmpUrl, params);
            Logger2.info(tag, "url:" + tmpUrl);
        } else if (Method.POST == method) {
            Logger2.info(tag, "url:" + tmpUrl + "\n" + "参数:" + params.toString());
        } else {
            if (null != callback) {
                callback.onFailure("请求方式错误!");
                Logger2.warn("请求方式错误");
                return;
            }
        }
        final String requestUrl = tmpUrl; //用于日志输出
        //T需为TrrtCommonResponse或其子类
        Request<T> request = new GsonRequest<T>(method, tmpUrl, cls, new Response.Listener<T>() {
            @Override
            public void onResponse(T t) {
                if (showLoadingOnRequest) {
                    dismissLoadingDialog();
                }
                if (null == t) {
                    if (null != callback) {
                        callback.onFailure("解析数据异常！");
                    }
                    return;
                }
                // The cast requires cls to be TrrtCommonResponse or a subclass, because the
                // outcome is read from its result field rather than code.
                TrrtCommonResponse rsp = (TrrtCommonResponse) t;
                String result = new Gson().toJson(rsp);
                String resultJson = "\n" + result;
                // A result of 0 is success and -1 forwards description. Any other value gets a
                // fixed message, and no result value triggers logout.
                switch (rsp.result) {
                    case 0:
                        Logger2.info(tag, requestUrl + " Request success!");
                        if (null != callback) {
                            callback.onSuccess(t);
                        }
                        break;
                    case -1:
                        Logger2.warn(tag, requestUrl + " Signature error!" + resultJson);
                        if (null != callback) {
                            callback.onFailure(rsp.description);
                        }
                        break;

                    default:
                        Logger2.warn(tag, requestUrl + " Server response error!" + resultJson);
                        if (null != callback) {
                            callback.onFailure("服务器反馈出错!");
                        }
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (showLoadingOnRequest) {
                    dismissLoadingDialog();
                }
                Logger2.error(tag, requestUrl + " Request failed:" + error.getMessage());
                if (null != callback) {
                    handleVolleyError(callback, error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        //防止重复请求累计回调，方便处理尚未及时回调的请求
        if (request.getTag() == null) {
            request.setTag(context);
        }
        // 超时60s，重试1次
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        //active UI
        if (showLoadingOnRequest) {
            showLoadingDialog("正在请求数据,请稍候...", false);
        }
        this.requestQueue.add(request);
    }

    /**
     * Skips when context is null or the page is finishing, and only dismisses a dialog that is
     * showing. The dismiss fires the listener from showLoadingDialog, which clears loadingDialog.
     */
    public void dismissLoadingDialog() {
        if (null != context && !isFinishing()) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Subclasses return false to keep the floating notification view off their page. onStart and
     * onStop both check it, so it should give the same answer for the whole life of the page.
     */
    protected boolean isFloatingViewEnabled() {
        return true;
    }

    /**
     * Rebuilds the shared floating view from the queue's saved layout params, which the click
     * handler updated with the last position. It adds the view, then sets the badge and the click
     * listener on it.
     */
    protected void showFloatingNotification() {
        FloatingView instance = FloatingView.get();
        instance.icon(R.drawable.shape_notification_bg);
        instance.layoutParams(NotificationQueue.getInstance().getLayoutParams());
        instance.customView(R.layout.floating_view_notification);
        instance.add();

        // 赋值badge的值
        refreshNotificationBadge();

        // 重新绑定事件监听
        bindFloatingViewListener();
    }

    /**
     * 5分钟内只上报一次，未登录或在启动页时不上报
     */
    public void reportLaunch() {
        // The last report time is kept in prefs, so the 300 000 ms (5 min) gap holds across all
        // activities. A report at t=0 makes a call at t=299 999 ms return, while one at t=300 000
        // ms sends.
        long lastTimeLong = PrefsCache.getLong(this, "reportLaunch", 0L);
        if (System.currentTimeMillis() - lastTimeLong < 300000L) return;
        String token = PrefsCache.getStringDefault(this, "token");
        // No token means not logged in, and the splash page never reports. Both checks come after
        // the time check.
        if (TextUtils.isEmpty(token)) return;
        if (this instanceof SplashActivity) return;
        // The time is saved right after queueing, not on reply, so a failed report still starts
        // the gap. The null callback means the reply is ignored.
        sendRequestWithBaseUrl(Method.POST, "/mobile/permission/reportLaunch", ApiParams.buildBasicParamsF(), CommonResponse.class, null);
        PrefsCache.putLong(this, "reportLaunch", System.currentTimeMillis());
    }

    /**
     * An existing dialog with the same tag has its close listener cleared and is removed in the
     * same transaction. Only one dialog stays, and the old one cannot re-add the floating view
     * when it closes.
     */
    protected void showNotificationDialog() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NotificationDialogFragment opFragment = (NotificationDialogFragment) fm.findFragmentByTag("tab_notification_dialog_fragment");
        if (opFragment != null) {
            opFragment.setCloseListener(null);
            ft.remove(opFragment);
        }
        NotificationDialogFragment fragment = new NotificationDialogFragment();
        // Closing the dialog re-adds the floating view that the click handler removed.
        fragment.setCloseListener(new NotificationDialogFragment.CloseListener() {
            @Override
            public void onClose() {
                showFloatingNotification();
            }
        });
        // fragment.show commits the transaction and returns its id. VdsAgent receives that id
        // along with the same fragment, transaction and tag.
        VdsAgent.showDialogFragment(fragment,ft,"tab_notification_dialog_fragment",fragment.show(ft, "tab_notification_dialog_fragment"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Services are started on each activity creation, using the application context rather
        // than this activity.
        ServiceController.startAllServices(getApplicationContext());
        // The status bar colour is set only on API levels above KITKAT (19).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)    //如果版本大于android4.4
        {
            // 设置状态栏的颜色
            com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.titlebar_color));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause is reported before the service is updated and unbound.
        MobclickAgent.onPause(this);
        String token = PrefsCache.getStringDefault(context, "token");
        String userName = PrefsCache.getStringDefault(context, "userName");
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userName)) {
            userName = getString(R.string.app_name);
        }
        // The notification text is updated before unbinding; a missing token or userName falls
        // back to the app name. Clearing the bound flag lets onStart bind again.
        if (null != protectService) {
            try {
                protectService.update(userName, getString(R.string.app_name) + "正在后台运行");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (protectServiceBound) {
            unbindService(protectServiceConnection);
            protectServiceBound = false;
        }
        protectService = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Orientation is applied on each resume, so a subclass that sets portraitLocked in
        // onCreate still has its choice honoured here.
        forcePortrait();

        //页面统计
        MobclickAgent.openActivityDurationTrack(activityDurationTracking);
        MobclickAgent.onResume(this);
        // Runs on every resume, and the 5-minute gap inside reportLaunch limits how often a
        // request is actually sent.
        reportLaunch();
    }

    @Override
    protected void onStart() {
        // This binds only when not already bound. Each new connection calls reset() in
        // onServiceConnected.
        if (!protectServiceBound) {
            Intent bindService = new Intent(this, ProtectService.class);
            // The return value of bindService becomes the flag, so a failed bind leaves it false
            // and onPause will not unbind.
            protectServiceBound = bindService(bindService, protectServiceConnection, Context.BIND_AUTO_CREATE);
        }
        super.onStart();
        if (isFloatingViewEnabled()) {
            // The shared FloatingView is attached to this page and its listener set again, because
            // the click handler calls this page's showNotificationDialog.
            FloatingView.get().attach(this);
            // 设置监听
            bindFloatingViewListener();
        }
    }

    @Override
    protected void onStop() {
        // Requests tagged with context are cancelled so their listeners do not run for a stopped
        // page. The dialog is dismissed only when a queue exists.
        if (null != requestQueue) {
            //取消当前页面的所有请求
            requestQueue.cancelAll(context);
            dismissLoadingDialog();
        }
        super.onStop();
        if (isFloatingViewEnabled()) {
            // Detach pairs with the attach in onStart and is guarded by the same
            // isFloatingViewEnabled check.
            FloatingView.get().detach(this);
        }
    }

}
