/*
 * Drives the login, registration, password-reset, environment-switch and agreement-link screens
 * under Robolectric and checks both what the UI shows and what the server's data then holds. Each
 * screen after the first is built from the intent the previous one started, so a test follows the
 * same path a user's taps take. Asynchronous replies are awaited through toastOf and started,
 * which hand a condition to Server.until. nextScreen reads recorded intents without waiting and
 * skips runtime-permission requests. The shared server object is used to read issued codes and
 * users, and to add users before a test.
 */
package com.alvenex.gangrong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.standin.Data;
import com.alvenex.gangrong.standin.StandInServer;
import com.alvenex.gangrong.ui.activity.AgreementActivity;
import com.alvenex.gangrong.ui.activity.ForgetPWDActivity;
import com.alvenex.gangrong.ui.activity.LoginActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.PrivacyActivity;
import com.alvenex.gangrong.ui.activity.RegisterActivity;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J03 log in, J04 register, J05 reset a forgotten password, J06 switch environment, J07 agreement links. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A single object from Server.get(), read through data() to fetch the codes it issued, find
     * users by token and add users before a test.
     */
    private final StandInServer server = Server.get();

    @Test
    public void memberLogsInWithUserNameAndPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.member_login_rl);
        type(login, R.id.account_edit, "hytd01");

        // With the password empty the login is refused on the screen: the toast appears and no
        // loading dialog has been shown, which is the check that no request went out.
        assertEquals("密码不能为空!", toastOf(() -> click(login, R.id.login_text)));
        assertNull("no loading dialog: no request sent", ShadowDialog.getLatestDialog());

        type(login, R.id.password_edit, "Abcdef1234");
        click(login, R.id.login_text);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // A successful login leaves the STATE flag true and a NewUserEntity stored under USER; its
        // token must map back, on the server, to the same user id.
        assertTrue((Boolean) AppConfig.get(login, "STATE", false));
        NewUserEntity user = (NewUserEntity) AppConfig.readObject(login, "USER");
        assertEquals("10001", user.getId());
        assertEquals("10001", Data.text(server.data().userByToken(user.getToken()), "id"));
    }

    @Test
    public void driverLogsInWithTheSmsCode() {
        String phone = "13900000002";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.driver_login_rl);
        type(login, R.id.account_edit, phone);
        assertEquals("发送成功", toastOf(() -> click(login, R.id.get_verify_code)));
        // Reads the code the server issued for this phone, so the test never has to guess it.
        String code = server.data().issuedCode(phone, 0);

        // The wrong code is chosen to differ from the issued one whatever that is: if the issued
        // code is 0000 the test types 1111, otherwise 0000.
        type(login, R.id.verification_code_edit, code.equals("0000") ? "1111" : "0000");
        assertEquals("验证码错误", toastOf(() -> click(login, R.id.login_text)));
        // nextScreen does not wait, so null here means no screen had been started by the time the
        // refusal toast appeared.
        assertNull(nextScreen(login));

        type(login, R.id.verification_code_edit, code);
        click(login, R.id.login_text);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        NewUserEntity user = (NewUserEntity) AppConfig.readObject(login, "USER");
        assertEquals(phone, user.getMobile());
        assertTrue((Boolean) AppConfig.get(login, "STATE", false));
    }

    @Test
    public void registeredAccountLogsIn() {
        String phone = "13512340404";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.register_text);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started(login)).setup().get();
        type(register, R.id.account_edit, phone);
        assertEquals("发送成功", toastOf(() -> click(register, R.id.send_verification_code)));
        type(register, R.id.input_verification_code, server.data().issuedCode(phone, 0));
        type(register, R.id.password_edit, "Newuser1234");

        assertEquals("注册成功!", toastOf(() -> click(register, R.id.complete_text)));
        // A successful registration finishes the register screen, and the same login activity is
        // then reused for the login.
        assertTrue(register.isFinishing());
        memberLogin(login, phone, "Newuser1234");
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        String phone = "13512340505";
        // Adds a user with a known old password so the test can show that the old one stops
        // working after the reset.
        server.data().addUser(phone, "Oldpass1234");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_password_text);
        ForgetPWDActivity forget = Robolectric.buildActivity(ForgetPWDActivity.class, started(login)).setup().get();
        type(forget, R.id.input_phone, phone);
        assertEquals("发送成功", toastOf(() -> click(forget, R.id.send_verification_code)));
        type(forget, R.id.input_verification_code, server.data().issuedCode(phone, 1));
        type(forget, R.id.pwd, "Newpass5678");
        type(forget, R.id.pwd_confirm, "Newpass5678");

        assertEquals("密码重置成功!", toastOf(() -> click(forget, R.id.complete)));
        assertEquals(LoginActivity.class.getName(), started(forget).getComponent().getClassName());

        // Both attempts reuse the same login activity; the failed one must start nothing before
        // the new password is tried.
        assertEquals("用户名或密码错误", toastOf(() -> memberLogin(login, phone, "Oldpass1234")));
        assertNull(nextScreen(login));
        memberLogin(login, phone, "Newpass5678");
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void adminCodeSwitchesToTheTestEnvironment() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A long press on the user icon opens the environment-switch dialog, read as the latest
        // dialog shown.
        login.findViewById(R.id.user_icon).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("切换至测试环境验证", text(dialog.findViewById(R.id.switch_environment_title)));

        ((EditText) dialog.findViewById(R.id.switch_environment_input)).setText("guest");
        assertEquals("验证码不正确！", toastOf(() -> dialog.findViewById(R.id.switch_environment_submit).performClick()));
        // Constant.isDebug is static, so a wrong code must leave it false; the value then carries
        // over to the rest of this test.
        assertFalse(Constant.isDebug);

        ((EditText) dialog.findViewById(R.id.switch_environment_input)).setText("admin");
        assertEquals("已切换到测试环境！", toastOf(() -> dialog.findViewById(R.id.switch_environment_submit).performClick()));
        assertTrue(Constant.isDebug);
        assertEquals("http://localhost:18080/main", Constant.BASE_HTTP);
        assertFalse(dialog.isShowing());

        // Logging in after the switch checks that the new base address is still in force once the
        // login request has gone out.
        memberLogin(login, "hytd01", "Abcdef1234");
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("http://localhost:18080/main", Constant.BASE_HTTP);
    }

    @Test
    public void agreementPrivacyAndIcpLinks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.note);
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class, started(login)).setup().get();
        assertEquals("用户服务协议", text(agreement.findViewById(R.id.title_text)));

        click(login, R.id.note2);
        Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, started(login)).setup().get();
        assertEquals("免责及隐私声明", text(privacy.findViewById(R.id.title_text)));

        click(login, R.id.login_bottom_view);
        Intent icp = started(login);
        assertEquals(Intent.ACTION_VIEW, icp.getAction());
        assertEquals("http://www.beian.miit.gov.cn", icp.getDataString());
    }

    private static void memberLogin(LoginActivity login, String account, String password) {
        click(login, R.id.member_login_rl);
        type(login, R.id.account_edit, account);
        type(login, R.id.password_edit, password);
        click(login, R.id.login_text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the toast the action leads to (waiting for the server's answer if any). */
    private static String toastOf(Runnable action) {
        // Resetting first makes shownToastCount count only the toasts from this action, so an
        // earlier toast cannot end the wait.
        ShadowToast.reset();
        action.run();
        Server.until(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen the activity starts (waiting for the server's answer if any). */
    private static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        // The condition stores the intent it finds in the one-element array, since a lambda can
        // only write a result out through such a holder; the wait ends at the first non-null
        // intent.
        Server.until(() -> (next[0] = nextScreen(activity)) != null);
        return next[0];
    }

    /** The next intent the activity started, passing over the runtime-permission requests. */
    private static Intent nextScreen(Activity activity) {
        Intent intent;
        do {
            // Each call consumes one recorded intent, so permission requests made when the screen
            // started are dropped and the first other intent is returned; null means none is left.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }
}
