/*
 * Taps the buttons on MainActivity's tabs and follows the screens they start: the WeChat
 * mini-program buttons, scanning into the boarding form, the browser or the tape lookup, the
 * personal centre, cache clearing, logout, the wallet and customer service. Every test resets
 * through MainScreenTest.freshProcess, then uses openMain to log in and wait for the home page
 * before tapping. Robolectric only records started intents, so each follow-up screen is built from
 * the recorded intent. Scanner answers are handed back with receiveResult. Boarding registrations
 * are counted in the server's data before and after a submit, which shows that exactly one was
 * stored.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.DRIVER;
import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.MainScreenTest.tab;
import static com.alvenex.gangrong.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.ChickInActivity;
import com.alvenex.gangrong.ui.activity.LoginActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.PublicNoActivity;
import com.alvenex.gangrong.ui.activity.ScannerResultActivity;
import com.alvenex.gangrong.ui.view.ChickInDialog;
import com.alvenex.gangrong.utils.AppConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.yzq.zxinglibrary.decode.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The buttons of the main screen's tabs: J19 WeChat mini-programs, J20-J22 scanning (home page), J09
 * personal centre, J10 clear cache, J11 log out, J12 wallet (我的), J26 customer service (客服).
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The same reset as MainScreenTest, so the Hawk port order and the storage folder start
        // fresh.
        MainScreenTest.freshProcess();
    }

    // ------------------------------------------------------------------ J19 WeChat mini-programs

    @Test
    public void theMiniProgramButtonsAskWeChatWhichIsNotInstalled() {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        // The log is cleared after openMain, so only the messages from the four taps are counted.
        ShadowLog.clear();
        for (int id : new int[]{R.id.home_we_chat_menu_1, R.id.home_we_chat_menu_2, R.id.home_we_chat_menu_3, R.id.home_we_chat_menu_4}) {
            main.findViewById(id).performClick();
            // No button starts an activity; each one only sends a request through the WeChat SDK.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // the SDK finds no WeChat app to hand the request to
        long refusals = ShadowLog.getLogs().stream()
                .filter(log -> log.tag.startsWith("MicroMsg.SDK") && log.msg.startsWith("sendReq failed")).count();
        // One refusal per button: four buttons give four log entries starting with sendReq failed.
        assertEquals(4, refusals);
        assertFalse(main.isFinishing());
    }

    // ------------------------------------------------------------------ J20-J22 scanning

    @Test
    public void aScannedCodeOpensTheBoardingFormTheBrowserOrTheTapeLookup() {
        // The permissions are granted before the screen exists, so the scan button can start the
        // scanner directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        // With checkActivities on, startActivity throws for intents that no registered activity
        // resolves. installBrowser registers one for http and https so that the web scan succeeds.
        shadowOf(app).checkActivities(true);
        installBrowser();

        // A JSON code with type 1 opens the boarding form. The ship name, ship number and berth
        // from the code appear on the form.
        Intent boarding = scan(main, "{\"type\":\"1\",\"shipNo\":\"CN2405001\",\"shipNam\":\"辽营货888\",\"unitNam\":\"营口港务集团有限公司\","
                + "\"inVoyage\":\"2405N\",\"outVoyage\":\"2405S\",\"callNo\":\"BVAB8\",\"berthCod\":\"YK-12\"}");
        assertEquals(ChickInActivity.class.getName(), boarding.getComponent().getClassName());
        // The form is built from the recorded intent, because Robolectric does not open started
        // screens itself.
        ChickInActivity form = Robolectric.buildActivity(ChickInActivity.class, boarding).setup().get();
        assertEquals("辽营货888/CN2405001", text(form, R.id.chick_in_ship_name));
        assertEquals("YK-12", text(form, R.id.chick_in_berth));
        // The phone field is filled in advance with the logged-in member's phone.
        assertEquals(MEMBER, text(form, R.id.chick_in_phone_input));
        form.findViewById(R.id.chick_in_submit).performClick();
        // Submitting with an empty name stops at this check, and nothing reaches the server.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        // 提交 posts to the literal https://www.boarding-host.example, which the run's hosts file
        // (pom argLine) sends to the server replacement's HTTPS port on this machine
        int registered = boardRegistrations().size();
        ((EditText) form.findViewById(R.id.chick_in_name_input)).setText("李明");
        ((EditText) form.findViewById(R.id.chick_in_company_input)).setText("营口外轮代理有限公司");
        ((EditText) form.findViewById(R.id.chick_in_user_id)).setText("21080219900101123X");
        ((EditText) form.findViewById(R.id.chick_in_body_temperature)).setText("36.5");
        // Chooses the boarding direction, stored in the registration as ioShip 上船.
        form.findViewById(R.id.chick_in_up).performClick();
        form.findViewById(R.id.chick_in_submit).performClick();
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof ChickInDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        // Exactly one new entry. Because entries are appended, the new one is at index registered.
        assertEquals(registered + 1, boardRegistrations().size());
        JsonObject registration = boardRegistrations().get(registered).getAsJsonObject();
        assertEquals("CN2405001", registration.get("shipNo").getAsString());
        assertEquals("李明", registration.get("name").getAsString());
        assertEquals(MEMBER, registration.get("mobile").getAsString());
        assertEquals("21080219900101123X", registration.get("id").getAsString());
        assertEquals("36.5", registration.get("temperature").getAsString());
        assertEquals("上船", registration.get("ioShip").getAsString());
        assertEquals("YK-12", registration.get("berthCod").getAsString());
        success.findViewById(R.id.chick_in_close).performClick();
        assertFalse(success.isShowing());
        // Closing the success dialog also finishes the form.
        assertTrue(form.isFinishing());

        // a ship the platform has no berth for: its refusal is shown; the form keeps the last entries
        Intent unknownShip = scan(main, "{\"type\":\"1\",\"shipNo\":\"CN2405999\",\"shipNam\":\"无名号\",\"unitNam\":\"营口港务集团有限公司\","
                + "\"inVoyage\":\"2405N\",\"outVoyage\":\"2405S\",\"callNo\":\"XXXX1\",\"berthCod\":\"YK-99\"}");
        // The new form shows the name entered before, so entries carry over from one form to the
        // next.
        ChickInActivity refused = Robolectric.buildActivity(ChickInActivity.class, unknownShip).setup().get();
        assertEquals("李明", text(refused, R.id.chick_in_name_input));
        ((EditText) refused.findViewById(R.id.chick_in_body_temperature)).setText("36.8");
        // The other direction button is chosen this time, and the server's refusal comes back as a
        // toast.
        refused.findViewById(R.id.chick_in_down).performClick();
        refused.findViewById(R.id.chick_in_submit).performClick();
        Server.until(() -> "未查询到该船舶的靠泊信息,请重新扫码".equals(ShadowToast.getTextOfLatestToast()));
        // The count is unchanged: the refused registration is not stored, and the form stays open.
        assertEquals(registered + 1, boardRegistrations().size());
        assertFalse(refused.isFinishing());

        // A web address opens as ACTION_VIEW. This resolves only because of the browser registered
        // above while checkActivities is on.
        Intent web = scan(main, "https://www.harbor-service.example/notice");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.harbor-service.example/notice", web.getDataString());

        // A plain code like this one is taken as a tape number and opens ScannerResultActivity,
        // which looks it up on the server.
        Intent tape = scan(main, "GJ2405200001");
        assertEquals(ScannerResultActivity.class.getName(), tape.getComponent().getClassName());
        ScannerResultActivity result = Robolectric.buildActivity(ScannerResultActivity.class, tape).setup().get();
        Server.until(() -> "Q235B-2405-0001".equals(text(result, R.id.mark_no_value)));
        assertEquals("GJ2405200001", text(result, R.id.mobile_no));

        // "继续扫描" reads the next code with the zxing scanner; an unknown tape number
        result.findViewById(R.id.next_btn).performClick();
        // Scanning again from the result screen uses the zxing CaptureActivity started for a
        // result, not the home page's ScanKitActivity.
        ShadowActivity.IntentForResult again = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), again.intent.getComponent().getClassName());
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, again.intent).setup().get();
        read(camera, "GJ0000000000");
        // The capture result is handed back with receiveResult, as scan does for the home page.
        shadowOf(result).receiveResult(again.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Server.until(() -> result.findViewById(R.id.error_msg).getVisibility() == View.VISIBLE);
        // The unknown number shows an error message and resets the mark number to 暂无数据, while the
        // number itself is still shown.
        assertEquals("未查询到卷号GJ0000000000的信息", text(result, R.id.error_msg));
        assertEquals("暂无数据", text(result, R.id.mark_no_value));
        assertEquals("GJ0000000000", text(result, R.id.mobile_no));
    }

    // ------------------------------------------------------------------ J09-J12 personal centre

    @Test
    public void personalCentreShowsTheProfileAndHidesMoneyRowsFromDrivers() {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        tab(main, R.id.rb_mine);
        // The profile is filled asynchronously after the tab change, so the wait targets the
        // authentication label.
        Server.until(() -> "已实名".equals(text(main, R.id.auth_state)));
        assertEquals("昵称:海运车队调度", text(main, R.id.user_nick_text));
        assertEquals(MEMBER, text(main, R.id.user_phone_text));
        assertEquals("V 1.8.0", text(main, R.id.version_code_tv));
        // the user's picture from the server, made round
        ImageView avatar = main.findViewById(R.id.user_avatar_image);
        // The avatar is loaded from the server and then wrapped as a RoundedBitmapDrawable. The
        // centre pixel of its bitmap is checked below.
        Server.until(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable);
        Bitmap picture = ((RoundedBitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(Color.parseColor("#90caf9"), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_money_bag_goto_next_rl).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.modify_pwd_img_goto_next_rl).getVisibility());

        // The second login replaces the stored USER, so this new screen shows the driver's
        // profile.
        MainActivity driver = openMain(DRIVER, "Driver12345").get();
        tab(driver, R.id.rb_mine);
        Server.until(() -> "未实名".equals(text(driver, R.id.auth_state)));
        assertEquals("昵称:王师傅", text(driver, R.id.user_nick_text));
        // For the driver, both the wallet row and the change-password row are GONE.
        assertEquals(View.GONE, driver.findViewById(R.id.my_money_bag_goto_next_rl).getVisibility());
        assertEquals(View.GONE, driver.findViewById(R.id.modify_pwd_img_goto_next_rl).getVisibility());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsZero() throws IOException {
        File cached = new File(app.getCacheDir(), "cached-page.tmp");
        // 4096 bytes in the cache folder make the size label differ from 0M before clearing.
        Files.write(cached.toPath(), new byte[4096]);
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        tab(main, R.id.rb_mine);
        assertNotEquals("0M", text(main, R.id.cachesize));

        main.findViewById(R.id.clear_cache_goto_next_rl).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("清除过期缓存", text(sheet, R.id.overdue_clear));
        // Clearing deletes the file, resets the label to 0M and dismisses the sheet, as the next
        // three lines check.
        sheet.findViewById(R.id.overdue_clear).performClick();
        assertEquals("0M", text(main, R.id.cachesize));
        assertFalse(cached.exists());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void loggingOutReturnsToLoginAndTheNextStartAsksForALogin() {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        tab(main, R.id.rb_mine);
        main.findViewById(R.id.quit_goto_next_rl).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("退出登录提示", text(ask, R.id.txt_tips));
        assertEquals("您确定退出当前账号吗?", text(ask, R.id.msg_content));

        ask.findViewById(R.id.txt_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The default passed is true, so the assertion passes only if STATE was actually stored as
        // false.
        assertFalse((Boolean) AppConfig.get(app, "STATE", true));
        // A fresh launch through StartTest.launch now lands on LoginActivity.
        assertEquals(LoginActivity.class.getName(), StartTest.launch().getComponent().getClassName());
    }

    @Test
    public void loggingOutInAPortPortalAlsoClosesTheMainScreen() {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        main.findViewById(R.id.middle_port).performClick();
        ChildMainActivity portal = Robolectric.buildActivity(ChildMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        portal.findViewById(R.id.rb_mine).performClick();
        // Idling lets the portal's tab change run before its logout row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        portal.findViewById(R.id.quit_goto_next_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        // Idling again lets the logout's effect reach the main screen, which must also be
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(portal.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theWalletSaysTheFunctionIsClosed() {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        tab(main, R.id.rb_mine);
        main.findViewById(R.id.my_money_bag_goto_next_rl).performClick();
        Dialog closed = ShadowDialog.getLatestDialog();
        assertEquals("当前功能暂未开放", text(closed, R.id.toast_style2_msg));
        closed.findViewById(R.id.toast_style2_confirm).performClick();
        assertFalse(closed.isShowing());
        // The wallet only shows a notice dialog: confirming dismisses it, and no screen is
        // started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ J26 customer service

    @Test
    public void customerServiceDialsTheHotlineOpensTheWebsiteAndThePublicAccount() {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        tab(main, R.id.rb_service);
        // The customer service page is found by its fragment tag after the tab change.
        View page = main.getSupportFragmentManager().findFragmentByTag("CustomerServiceFragment").getView();
        assertEquals("客服中心", ((TextView) page.findViewById(R.id.title_text)).getText().toString());

        main.findViewById(R.id.cardView_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        main.findViewById(R.id.cardView_browser).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.harbor-service.example/", web.getDataString());

        main.findViewById(R.id.cardView_qq).performClick();
        // The QQ card starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.cardView_public_no).performClick();
        Intent publicNo = shadowOf(main).getNextStartedActivity();
        assertEquals(PublicNoActivity.class.getName(), publicNo.getComponent().getClassName());
        PublicNoActivity qr = Robolectric.buildActivity(PublicNoActivity.class, publicNo).setup().get();
        // The public-account screen shows a picture in its image view.
        assertNotNull(((ImageView) qr.findViewById(R.id.img)).getDrawable());
    }

    /**
     * Taps the home page's scan button, lets the scanner read the code and hands its answer back
     * to the main screen; the screen that answer started.
     */
    static Intent scan(MainActivity main, String code) {
        // menu_view is the home page's scan button, which starts ScanKitActivity for a result.
        main.findViewById(R.id.menu_view).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanKitActivity.class.getName(), request.intent.getComponent().getClassName());
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, request.intent).setup().get();
        read(scanner, code);
        // Reading the code must finish the scanner; its result code and intent are then passed to
        // the main screen.
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The screen started by the main screen's handling of the scan, or null if it started
        // none.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The scanner screen reads the code: its text in the field, then 确定. */
    static void read(Activity scanner, String code) {
        // Expects the content view's first child to be a ViewGroup whose direct children include
        // the field and the button. Views nested deeper are not searched.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText) {
                ((EditText) form.getChildAt(i)).setText(code);
            }
        }
        // A separate second pass, so every EditText holds the code before any Button is clicked.
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof Button) {
                form.getChildAt(i).performClick();
            }
        }
    }

    /** The boarding registrations the server replacement has kept. */
    static JsonArray boardRegistrations() {
        JsonElement kept = Server.get().data().section("boardRegistrations");
        // A missing section counts as an empty array, so the count before the first registration
        // is 0.
        return kept == null ? new JsonArray() : kept.getAsJsonArray();
    }

    /** A browser for http(s) addresses. */
    static void installBrowser() {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.BrowserActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers the activity only if it is absent, so calling this in several tests does no
        // harm.
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        // The filter matches ACTION_VIEW with the DEFAULT and BROWSABLE categories for both http
        // and https, which is what a web scan or a website card sends.
        packages.addIntentFilterForActivity(browser, filter);
    }
}
