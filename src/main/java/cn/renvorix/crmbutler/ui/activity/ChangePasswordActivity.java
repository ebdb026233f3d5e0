/*
 * Lets the signed-in user change their password. It shows the cached user name and checks the old,
 * new and repeated entries on the device. It then posts the md5Hex of the old and new passwords to
 * the server. On success it deletes the cached password and token and sends the user back to
 * login.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.renvorix.crmbutler.R;
import cn.renvorix.crmbutler.callback.ApiCallback;
import cn.renvorix.crmbutler.entity.CommonResponse;
import cn.renvorix.crmbutler.ui.view.EditTextWithDel;
import cn.renvorix.crmbutler.utils.ApiParams;
import cn.renvorix.library.util.Logger2;
import cn.renvorix.library.util.PrefsCache;
import cn.renvorix.library.util.StringUtils;
import com.android.volley.Request.Method;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_change_password_userinfo)
    TextView              tvChangePasswordUserinfo;
    @BindView(R.id.et_change_password_old)
    EditTextWithDel       etChangePasswordOld;
    @BindView(R.id.et_change_password_new)
    EditTextWithDel       etChangePasswordNew;
    @BindView(R.id.et_change_password_repeat)
    EditTextWithDel       etChangePasswordRepeat;

    /**
     * Bound to the layout's back button, so that button acts the same as the system back key.
     */
    @Override
    @OnClick(R.id.ibt_back)
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_passwrod_activity);

        ButterKnife.bind(this);

        tvChangePasswordUserinfo.setText(String.format("账号：%s", PrefsCache.getStringDefault(this, "userName")));

        // Any editor action on the last field, such as the keyboard's done key, submits the form;
        // returning true consumes the action.
        etChangePasswordRepeat.setOnEditorActionListener((v, actionId, event) -> {
            toSubmit();
            return true;
        });
    }

    @OnClick(R.id.bt_change_password_submit)
    public void toSubmit() {
        String old = etChangePasswordOld.getText().toString().trim();
        String strNew = etChangePasswordNew.getText().toString().trim();
        String repeat = etChangePasswordRepeat.getText().toString().trim();
        // Checks run in order and stop at the first failure with a toast, so only one message
        // shows; values are trimmed, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(strNew) || TextUtils.isEmpty(repeat)) {
            Logger2.toast(this, "密码不能为空！");
            return;
        }

        // A length of 8 or less is refused, so the shortest accepted password has 9 characters: 8
        // is rejected, 9 passes.
        if (strNew.length() <= 8 || repeat.length() <= 8) {
            Logger2.toast(this, "密码长度不能少于9位！");
            return;
        }

        if (!strNew.equals(repeat)) {
            Logger2.toast(this, "两次输入的密码不一致！");
            return;
        }

        // A strength below 3 from StringUtils.getPasswordStrength is refused before any request is
        // sent.
        int level = StringUtils.getPasswordStrength(strNew);
        if (level < 3) {
            Logger2.toast(this, "密码强度不足！");
            return;
        }
        Logger2.error(tag, level + "");

        sendRequestWithBaseUrl(Method.POST, "/mobile/permission/modifyMyPassword", ApiParams.buildPasswordParams(StringUtils.md5Hex(old), StringUtils.md5Hex(strNew)), CommonResponse.class, new ApiCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                // The cached password and token are removed before logging out, so values tied to
                // the old password do not stay on the device.
                PrefsCache.remove(context, "userPassword");
                PrefsCache.remove(context, "token");
                Logger2.toast(ChangePasswordActivity.this, "修改成功，请使用新密码登录！");
                logoutAndRedirectToLogin(true);
            }

            @Override
            public void onFailure(String message) {
                Logger2.toast(ChangePasswordActivity.this, message);
            }
        });

    }
}
