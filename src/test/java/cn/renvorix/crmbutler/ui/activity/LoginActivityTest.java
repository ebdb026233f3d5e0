/*
 * Exercises the login screen against a server started from the shared test seed. Each test
 * launches the app, lands on the login screen, types credentials and checks the outcome. A good
 * login reaches Main with the user's entries and profile. A wrong password shows the server's
 * message, and an empty field shows a local prompt. An account with a weak password is sent to the
 * change-password screen, and afterwards the server's stored password must equal the MD5 of the
 * new one.
 */
package cn.renvorix.crmbutler.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.renvorix.crmbutler.AppHost;
import cn.renvorix.crmbutler.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppHost {
    private Activity login;

    @Before
    public void setUp() throws Exception {
        startServer(TEST_SEED);
        launch();
        login = follow(LoginActivity.class);
    }

    @Test
    public void aGoodLoginOpensMainWithTheUsersProfileAndEntries() throws Exception {
        typeLogin(login, "manager@crm.example", "Demo@2024pass");
        MainActivity main = follow(MainActivity.class);
        String highSea = app.getString(R.string.customer_direct_high_sea_title);
        waitFor("the CRM tab's entries", () -> visibleTexts(main).contains(highSea));
        main.findViewById(R.id.rd_activity_main_my).performClick();
        waitFor("the user's name on the My tab", () -> visibleTexts(main).contains("陈经理"));
        assertTrue(visibleTexts(main).contains("销售经理"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        typeLogin(login, "manager@crm.example", "Wrong@2024pass");
        assertEquals("用户名或密码错误", waitFor("the login error", this::loginError));
    }

    @Test
    public void anEmptyFieldShowsThePrompt() throws Exception {
        typeLogin(login, "manager@crm.example", "");
        // Read at once, without waitFor, unlike the wrong-password case: the empty-field prompt is
        // expected before any server reply.
        assertEquals("账号密码不能为空", loginError());
    }

    @Test
    public void aWeakPasswordMustBeChangedAndTheServerKeepsTheNewOne() throws Exception {
        typeLogin(login, "new@crm.example", "abcdefgh1");
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_change_password_old)).setText("abcdefgh1");
        ((EditText) change.findViewById(R.id.et_change_password_new)).setText("Newpass2024");
        ((EditText) change.findViewById(R.id.et_change_password_repeat)).setText("Newpass2024");
        change.findViewById(R.id.bt_change_password_submit).performClick();
        follow(LoginActivity.class);
        Map<String, Object> user = server.records("users").stream()
                .filter(u -> "new@crm.example".equals(u.get("email"))).findFirst().get();
        assertEquals(md5("Newpass2024"), user.get("password"));
    }

    /**
     * Returns the error text only when the view is visible and non-empty, and null otherwise, so
     * waitFor keeps polling until the error is filled in.
     */
    private String loginError() {
        TextView error = login.findViewById(R.id.tv_login_error);
        return error.getVisibility() == View.VISIBLE && error.getText().length() > 0 ? error.getText().toString() : null;
    }
}
