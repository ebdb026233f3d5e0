/*
 * Signs the user in through a chain of server calls and caches the results in PrefsCache. login
 * posts the name and MD5 password for a token. On success it either sends a weak password to
 * ChangePasswordActivity or goes on to fetchUserInfo, which stores the profile. Then
 * loadMaxDepartmentId stores the top department, and finishLogin persists credentials, starts
 * services and binds push. Each step after the first starts no sooner than one second after the
 * previous step began, so the loading dialog never flashes. onCreate can start this chain by
 * itself from stored credentials, and a hidden rapid-tap gesture switches the server base URL.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.BaseApplication;
import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.login.LoginType;
import cn.renvorix.crmbutler.entity.organization.QueryStructure;
import cn.renvorix.crmbutler.entity.permission.GetMyUser;
import cn.renvorix.crmbutler.entity.permission.TextResponse;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.ui.view.EmailAutoCompleteTextView;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.crmbutler.utils.CustomerEnums;
import cn.renvorix.crmbutler.utils.ServiceController;
import cn.renvorix.library.util.ActivityUtils;
import cn.renvorix.library.util.LogUtils;
import cn.renvorix.library.util.PackageUtils;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;

import com.android.volley.Request.Method;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_copyright)
    TextView tvCopyRight;
    @BindView(R.id.et_username)
    EmailAutoCompleteTextView etUsername;
    @BindView(R.id.et_password)
    EditTextWithDel etPassword;
    @BindView(R.id.tv_login_error)
    TextView tvLoginError;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.ll_forget_pwd_toast)
    LinearLayout llForgetPwdToast;
    /**
     * Reset at the start of login and of fetchUserInfo, so the pacing delay is measured per step.
     */
    private long loginStartTime;
    private String username = "";
    /**
     * After a hand login this holds the MD5 hex, not the typed text; for auto login it is the hash
     * stored earlier. finishLogin persists whatever it holds.
     */
    private String password = "";
    private String TAG = "LoginActivity";
    /**
     * Defaults to true and can be overridden by the intent; when true, finishLogin just finishes
     * instead of opening MainActivity.
     */
    private boolean autoLogin = true;
    /**
     * Counts taps on the forget-password tip that follow each other within 300 ms;
     * lastServerSwitchTime is the previous tap.
     */
    private int serverSwitchCount = 0;
    private long lastServerSwitchTime = 0;
    private String eventId = "event_30";


    /**
     * Linear lookup in the parallel serverUrls/serverNames arrays; an unlisted URL is returned as
     * is, so a custom URL shows raw in the footer.
     */
    private String getServerName(String url) {
        for (int i = 0; i < serverUrls.length; i++) {
            if (serverUrls[i].equals(url)) {
                return serverNames[i];
            }
        }
        return url;
    }

    /**
     * isDefaultUser means the password field already holds the stored hash, so strength checking
     * and hashing are skipped and the login type is AUTO_LOGIN.
     */
    private void login(boolean isDefaultUser) {
        loginStartTime = System.currentTimeMillis();
        this.hideKeyboard();
        username = etUsername.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            if (!isDefaultUser) {
                LogUtils.info(TAG, "checkSecurity:" + StringUtils.getPasswordStrength(password));
                // A strength below 3 is flagged as weak here but only acted on after the server
                // accepts the login.
                PrefsCache.putBoolean(context, "weakPassword", StringUtils.getPasswordStrength(password) < 3);
                // The hash is what gets sent and later saved, so a later auto login can send it
                // unchanged.
                password = StringUtils.md5Hex(password);
            }
            showLoadingDialog("正在登录中...", false);
            sendRequestWithBaseUrl(Method.POST, "/mobile/permission/login", ApiParams.buildLoginParams(username, password, isDefaultUser ? LoginType.AUTO_LOGIN : LoginType.HAND_LOGIN), TextResponse.class, new ApiCallback<TextResponse>() {
                @Override
                public void onSuccess(TextResponse textResponse) {
                    // An empty token counts as failure; onFailure("") then shows an empty error
                    // line.
                    if (!TextUtils.isEmpty(textResponse.data)) {
                        PrefsCache.putString(context, "userName", username);
                        PrefsCache.putString(context, "token", textResponse.data);
                        String token = "login:" + textResponse.data;
                        // The weak-password path skips fetchUserInfo and finishLogin, so no
                        // password is saved and the next start cannot auto-login.
                        if (PrefsCache.getBooleanDefault(context, "weakPassword")) {
                            dismissLoadingDialog();
                            LogUtils.toast(context, "您的密码强度较弱，请修改后重新登录！");
                            ActivityUtils.startActivity(LoginActivity.this, ChangePasswordActivity.class);
                            finish();
                        } else {
                            long duration = System.currentTimeMillis() - loginStartTime;
                            // Pads the wait to one second: a 300 ms request waits 700 ms more, a
                            // 1500 ms request waits 0.
                            long delayTime = duration > 1000 ? 0 : 1000 - duration;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fetchUserInfo();
                                }
                            }, delayTime);
                        }
                    } else {
                        onFailure("");
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    dismissLoadingDialog();
                    showError(errorMessage);
                    // After a failed auto login the stored hash placed in the field is cleared, so
                    // the user must type the plain password, which login(false) will hash.
                    if (isDefaultUser) {
                        etPassword.setText("");
                        password = "";
                    }
                }
            });
        } else {
            showError("账号密码不能为空");
        }
    }

    /**
     * Copies the profile into "user_*" PrefsCache keys that the rest of the app reads, then
     * continues to loadMaxDepartmentId with the same one-second pacing.
     */
    private void fetchUserInfo() {
        loginStartTime = System.currentTimeMillis();
        showLoadingDialog("获取用户信息中...", false);
        sendRequestWithBaseUrl(Method.POST, "/mobile/permission/getMyUser", ApiParams.buildBasicParams(), GetMyUser.class, new ApiCallback<GetMyUser>() {
            @Override
            public void onSuccess(GetMyUser getMyUser) {
                PrefsCache.putLong(context, "user_id", getMyUser.data.id);
                PrefsCache.putString(context, "user_email", getMyUser.data.email);
                PrefsCache.putString(context, "user_phone", getMyUser.data.phone);
                PrefsCache.putString(context, "user_name", getMyUser.data.name);
                PrefsCache.putString(context, "user_title", getMyUser.data.title);
                PrefsCache.putString(context, "user_avatar", getMyUser.data.avatar);
                PrefsCache.putString(context, "user_roleName", getMyUser.data.roleName);
                PrefsCache.putString(context, "user_companyName", getMyUser.data.companyName);
                PrefsCache.putString(context, "user_departmentName", getMyUser.data.departmentName);
                PrefsCache.putString(context, "user_workPhone", getMyUser.data.workPhone);
                PrefsCache.putString(context, "user_qq", getMyUser.data.qq);
                PrefsCache.putString(context, "user_weixin", getMyUser.data.weixin);

                // A null dataScope is stored as null rather than the text "null".
                PrefsCache.putString(context, "user_data_sope"
                        , getMyUser.data.dataScope == null ? null : getMyUser.data.dataScope + "");

                // Lists are stored in their toString form, and as "" when absent.
                PrefsCache.putString(context, "user_userRightIdList"
                        , getMyUser.data.rightIdList != null ? getMyUser.data.rightIdList.toString() : "");
                PrefsCache.putString(context, "user_userHrefStrList "
                        , getMyUser.data.hrefStrList != null ? getMyUser.data.hrefStrList.toString() : "");

                // A non-empty cno selects the trrt call settings; otherwise the trrt cno is
                // blanked and the agent number, if any, fills the zc_td keys. An empty string
                // marks each as absent.
                if (!TextUtils.isEmpty(getMyUser.data.cno)) {
                    PrefsCache.putString(context, "user_trrt_enterpriseId", getMyUser.data.trrt_enterpriseId);
                    PrefsCache.putString(context, "user_trrt_token", getMyUser.data.trrt_token);
                    PrefsCache.putString(context, "user_trrt_departmentId", getMyUser.data.trrt_departmentId);
                    PrefsCache.putString(context, "user_trrt_url", getMyUser.data.trrt_url);
                    PrefsCache.putString(context, "user_trrt_cno", getMyUser.data.cno);
                } else {
                    PrefsCache.putString(context, "user_trrt_cno", "");

                    if (!TextUtils.isEmpty(getMyUser.data.agentNum)) {
                        PrefsCache.putString(context, "user_zc_td_type", getMyUser.data.agentType + "");
                        PrefsCache.putString(context, "user_zc_td_cno", getMyUser.data.agentNum);
                    } else {
                        PrefsCache.putString(context, "user_zc_td_cno", "");
                    }
                }

                MobclickAgent.onEvent(context, eventId, getMyUser.data.name);
                long duration = System.currentTimeMillis() - loginStartTime;
                long delayTime = duration > 1000 ? 0 : 1000 - duration;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMaxDepartmentId();
                    }
                }, delayTime);
            }

            @Override
            public void onFailure(String errorMessage) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(errorMessage))
                    LogUtils.toast(LoginActivity.this, errorMessage);
            }
        });
    }

    /**
     * Last step of the chain, reached only from loadMaxDepartmentId's success.
     */
    private void finishLogin() {
        dismissLoadingDialog();
        MobclickAgent.onProfileSignIn(PackageUtils.getChannel(this), username);
        PrefsCache.putString(context, "userPassword", password);
        // Records the first login time only; later logins keep the earliest value.
        if (PrefsCache.getLongDefault(context, "loginTime") <= 0)
            PrefsCache.putLong(context, "loginTime", System.currentTimeMillis());

        // Recording and upload preferences are reset to these defaults on every login, before the
        // services start.
        PrefsCache.putBoolean(this, "auto_record", true);
        PrefsCache.putBoolean(this, "auto_upload", true);
        PrefsCache.putBoolean(this, "wifi_upload", false);
        ServiceController.startAllServices(getApplicationContext());

        BaseApplication app = (BaseApplication) context.getApplicationContext();
        app.registerPushSafely();
        // 绑定当前用户id
        Long userId = PrefsCache.getLongDefault(this, "user_id");
        if (userId != null) {
            XGPushManager.bindAccount(this, userId + "");
        }
        LogUtils.toast(context, "登录成功！");
        // A hand-entered login clears the back stack and opens MainActivity; an auto login just
        // finishes and returns to whoever started this screen.
        if (!autoLogin) {
            ActivityUtils.finishOthers(this);
            MainActivity.start(context, true);
        }
        finish();
    }

    /**
     * The server reply "re-login" is mapped to a message saying the account is signed in on
     * another phone. The forget-password tip and the error line are shown one at a time.
     */
    public void showError(String error) {
        llForgetPwdToast.setVisibility(View.GONE);
        if ("re-login".equals(error)) {
            tvLoginError.setText("该用户在其他手机已登录");
        } else {
            tvLoginError.setText(error);
        }
        tvLoginError.setVisibility(View.VISIBLE);
    }

    /**
     * Hidden server switch. The first tap sets the count to 1; each tap within 300 ms of the
     * previous adds one, and a slower tap resets it to 0. The dialog opens on the eleventh rapid
     * tap (count 11 > 10) and again on every rapid tap after that.
     */
    @OnClick(R.id.ll_forget_pwd_toast)
    public void changeServer() {
        if (serverSwitchCount == 0) {
            serverSwitchCount++;
        } else {
            long timeStamp = System.currentTimeMillis();
            if (timeStamp - lastServerSwitchTime < 300) {
                // 连续点击
                serverSwitchCount++;
                if (serverSwitchCount > 10) {
                    // 打开选择窗口
                    new AlertDialog.Builder(context)
                            .setTitle("切换服务器")
                            .setSingleChoiceItems(serverNames, -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Saved for later starts and applied to
                                    // CustomerEnums.serverUrl at once, so the next request already
                                    // uses it.
                                    PrefsCache.putString(context, "new_server_url", serverUrls[which]);
                                    CustomerEnums.serverUrl = serverUrls[which];
                                    showToast(String.format("已切换到 %s 环境", serverNames[which]));
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            } else {
                serverSwitchCount = 0;
            }
        }
        lastServerSwitchTime = System.currentTimeMillis();
    }

    /**
     * Reads the organisation structure and uses the first entry. If it is a department its id is
     * stored as user_maxDepartmentId, otherwise any old value is removed; an empty or missing list
     * counts as failure. Only success leads on to finishLogin.
     */
    public void loadMaxDepartmentId() {
        sendRequestWithBaseUrl(Method.POST, "/mobile/organization/queryStructure", ApiParams.buildDepartmentAltParams(1L, null, false, false), QueryStructure.class, new ApiCallback<QueryStructure>() {
            @Override
            public void onSuccess(QueryStructure queryStructure) {
                List<QueryStructure.Structure> structureList = queryStructure.data;
                if (structureList != null && structureList.size() > 0) {
                    QueryStructure.Structure structure = structureList.get(0);
                    if (structure.type == CustomerEnums.Kind.DEPARTMENT.getValue()) {
                        PrefsCache.putLong(context, "user_maxDepartmentId", structure.id);
                    } else {
                        PrefsCache.remove(context, "user_maxDepartmentId");
                    }
                    finishLogin();
                } else {
                    onFailure("获取组织架构数据失败!");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(errorMsg)) {
                    LogUtils.toast(LoginActivity.this, errorMsg);
                }
            }
        });
    }

    public void showForgetPasswordTip() {
        tvLoginError.setVisibility(View.GONE);
        llForgetPwdToast.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.ibt_login, R.id.tv_login_regist, R.id.tv_login_forgetpwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_login:
                login(false);
                break;
            case R.id.tv_login_regist:
            case R.id.tv_login_forgetpwd:
                showForgetPasswordTip();
                tvLoginError.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);

        username = PrefsCache.getStringDefault(context, "userName");
        password = PrefsCache.getStringDefault(context, "userPassword");
        String token = PrefsCache.getStringDefault(context, "token");
        etUsername.setText(username);

        Long userId = PrefsCache.getLongDefault(this, "user_id");
        if (userId != null) {
            // 解绑之前登录的用户id
            XGPushManager.delAccount(this, "" + userId);
        }
        Intent intent = getIntent();
        if (intent.hasExtra("isAutoLogin")) {
            autoLogin = intent.getBooleanExtra("isAutoLogin", true);
        }
        // Auto login needs a stored name, password and token. The token is removed first, so if
        // this attempt fails the next launch will not try again.
        if (autoLogin && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(token)) {
            PrefsCache.remove(context, "token");
            etPassword.setText(password);
            // The 500 ms delay lets the screen show before the login dialog appears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    login(true);
                }
            }, 500);
        }

        // Any editor action, not only "done", starts a hand login.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                login(false);
                return true;
            }
        });

        String serverName = getServerName(CustomerEnums.serverUrl);
        tvCopyRight.setText(String.format("%s %s", getResources().getString(R.string.common_copyright), serverName));
        // 重置
        PrefsCache.putInt(context, "user_call_tipnum", 0);
    }

    /**
     * Parallel arrays matched by index; getServerName and the switch dialog rely on both having
     * the same length and order.
     */
    String[] serverNames = {"示例CRM线上", "示例CRM测试", "示例灰度"};
    String[] serverUrls = {"https://crm.example", "http://stage.crm.example", "http://gray-crm.example"};

}
