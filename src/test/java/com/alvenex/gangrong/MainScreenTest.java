package com.alvenex.gangrong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvenex.gangrong.bean.LoginBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.standin.StandInServer;
import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.FindCarFindGoodsActivity;
import com.alvenex.gangrong.ui.activity.LoginActivity;
import com.alvenex.gangrong.ui.activity.LogisticsSearchActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.NewFindPublishActivity;
import com.alvenex.gangrong.ui.activity.ServiceIntroduceActivity;
import com.alvenex.gangrong.ui.activity.SharedBoxSearchActivity;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.ContantUrl;
import com.alvenex.gangrong.widget.UpgradeDialog;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.Banner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen against the server replacement: J16 home portal, J08 update check and the 401 /
 * no-network answers (the home page's buttons and the other tabs: MainTabsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Phones of the two accounts the server knows. MainTabsTest imports both, and the driver
     * account shows fewer rows in the personal centre.
     */
    static final String MEMBER = "13800000001";
    static final String DRIVER = "13900000002";
    /**
     * Base address for the test's own HTTP calls in login and get, on the server's default port.
     */
    private static final String HOST = "http://127.0.0.1:" + StandInServer.DEFAULT_PORT;

    /**
     * A single server object from Server.get(). Tests edit its data sections in place, so every
     * addition must be removed again before the test ends.
     */
    private final StandInServer server = Server.get();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so a port order kept in Hawk by an earlier test cannot change which
     * port the home page shows on the left.
     */
    @Before
    public void setUp() {
        freshProcess();
    }

    // ------------------------------------------------------------------ J16 home portal

    @Test
    public void homeShowsThePortsTheBannerAndTheMenuWhoseCodesOpenTheirScreens() {
        // openMain has already logged in and waited, so the menu adapter and the banner's pager
        // are set when get() returns.
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();

        // the three main ports, the last of the server's list on the left
        assertEquals("顺德新港", text(main, R.id.left_port_txt));
        assertEquals("上海港", text(main, R.id.middle_port_txt));
        assertEquals("营口港", text(main, R.id.right_port_txt));
        // the banner shows the three pictures with status 1, the first one loaded from the server
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0);
        // Counts the pager adapter's pages rather than its child views, because a ViewPager keeps
        // only some pages as children.
        assertEquals(3, pager.getAdapter().getCount());
        ImageView first = (ImageView) pager.getChildAt(0);
        // The picture arrives asynchronously, so the wait polls until it is a BitmapDrawable whose
        // pixel at (1,1) has the expected colour.
        Server.until(() -> first.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(1, 1) == Color.parseColor("#1565c0"));

        ListView menu = main.findViewById(R.id.lv);
        // Rows are found below by their visible names through clickMenu, which throws an
        // AssertionError if a name is absent.
        assertEquals(6, menu.getAdapter().getCount());
        assertEquals(SharedBoxSearchActivity.class.getName(), clickMenu(main, "共享集装箱").getComponent().getClassName());
        Intent findCar = clickMenu(main, "找车找货");
        assertEquals(FindCarFindGoodsActivity.class.getName(), findCar.getComponent().getClassName());
        assertEquals("找车找货", findCar.getStringExtra("title"));
        assertEquals(ServiceIntroduceActivity.class.getName(), clickMenu(main, "服务介绍").getComponent().getClassName());
        assertEquals(LogisticsSearchActivity.class.getName(), clickMenu(main, "港航物流").getComponent().getClassName());
        Intent news = clickMenu(main, "物流资讯");
        assertEquals(NewFindPublishActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("物流资讯", news.getStringExtra("title"));
        // The finance row starts no screen, so clickMenu returns null and only a toast answers.
        assertNull(clickMenu(main, "供应链金融"));
        assertEquals("该业务暂未开放", ShadowToast.getTextOfLatestToast());

        // the fixed tiles above the menu
        assertEquals(ServiceIntroduceActivity.class.getName(), clickTile(main, R.id.service_introduce_rt));
        assertEquals(SharedBoxSearchActivity.class.getName(), clickTile(main, R.id.shared_container_rt));
        assertEquals(FindCarFindGoodsActivity.class.getName(), clickTile(main, R.id.rl_findcarfindgoods));
    }

    @Test
    public void theLastClickedPortMovesLeftAndPullToRefreshReloads() {
        // The controller is kept so that the activity can be taken through pause, stop and restart
        // below.
        ActivityController<MainActivity> screen = openMain(MEMBER, "Abcdef1234");
        MainActivity main = screen.get();

        // Robolectric records the started intent instead of opening ChildMainActivity. The intent
        // carries the tapped port's code.
        main.findViewById(R.id.middle_port).performClick();
        Intent port = shadowOf(main).getNextStartedActivity();
        assertEquals(ChildMainActivity.class.getName(), port.getComponent().getClassName());
        assertEquals("CNSHA", port.getStringExtra("portCode"));
        // back from the port portal: 上海港 now on the left
        screen.pause().stop().restart().start().resume();
        assertEquals("上海港", text(main, R.id.left_port_txt));
        assertEquals("顺德新港", text(main, R.id.middle_port_txt));

        // A seventh menu entry is appended to the server's home section so that the refresh has
        // something new to show. The finally block removes it.
        JsonObject added = new JsonObject();
        added.addProperty("name", "船舶代理");
        added.addProperty("url", "CBDL");
        added.addProperty("description", "船舶代理");
        added.addProperty("image", "/files/img/menu-GXJX.png");
        server.data().section("home").getAsJsonObject().getAsJsonArray("menu").add(added);
        try {
            // The refreshed menu arrives asynchronously after the synthetic drag, hence the wait
            // for seven rows.
            pullDown(main.findViewById(R.id.home_refresh_layout));
            ListView menu = main.findViewById(R.id.lv);
            Server.until(() -> menu.getAdapter().getCount() == 7);
            // getView with a null convertView inflates a fresh row for index 6, which is the
            // appended entry.
            assertEquals("船舶代理", ((TextView) menu.getAdapter().getView(6, null, menu).findViewById(R.id.shared_txt)).getText().toString());
        } finally {
            server.data().section("home").getAsJsonObject().getAsJsonArray("menu").remove(added);
        }
    }

    // ------------------------------------------------------------------ J08 update check

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndDownloaded() throws IOException {
        // With the server's own version list the app is current. After a second of looper time no
        // UpgradeDialog may have appeared, and the screen stays open.
        MainActivity same = openMain(MEMBER, "Abcdef1234").get();
        idle(1000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertFalse(same.isFinishing());

        JsonObject newer = new JsonObject();
        newer.addProperty("name", "1.9.0");
        newer.addProperty("description", "1.新增港口防疫登记");
        newer.addProperty("releaseTime", "2024-06-01");
        // Adding version 1.9.0 makes the server offer an update, since the app itself shows V
        // 1.8.0 in the personal centre.
        server.data().section("appVersions").getAsJsonArray().add(newer);
        try {
            // The permissions are granted before the screen is built, because the confirmed
            // download writes the APK under ContantUrl.absolutePath.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            // A new MainActivity is built because the version check runs when the screen starts;
            // the first screen has already checked.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Server.until(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            Dialog upgrade = ShadowDialog.getLatestDialog();
            assertEquals("检测到新版本！需更新后才能使用", text(upgrade, R.id.upgrade_title));
            assertEquals("1.新增港口防疫登记", text(upgrade, R.id.upgrade_detail));

            upgrade.findViewById(R.id.upgrade_confirm).performClick();
            Server.until(() -> "正在打开文件进行安装...".equals(ShadowToast.getTextOfLatestToast()));
            File apk = new File(ContantUrl.absolutePath, "GangGang/Apk/GangGang.apk");
            // The downloaded file must match, byte for byte, what the server serves for version
            // 1.9.0.
            assertTrue(java.util.Arrays.equals(get(HOST + "/files/apk/1.9.0/GangGang.apk"), Files.readAllBytes(apk.toPath())));
            // The install request is ACTION_VIEW on the saved APK with the package-archive MIME
            // type.
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().toString().endsWith("/GangGang/Apk/GangGang.apk"));

            // "下次再说" closes the app
            MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Each new screen opens its own dialog. The wait compares against the previous dialog,
            // or it would accept the old one at once.
            Server.until(() -> ShadowDialog.getLatestDialog() != upgrade && ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.upgrade_next_time).performClick();
            assertTrue(later.isFinishing());

            // a package gone from the server: the download fails and nothing is installed
            Dialog offered = ShadowDialog.getLatestDialog();
            MainActivity withdrawn = Robolectric.buildActivity(MainActivity.class).setup().get();
            Server.until(() -> ShadowDialog.getLatestDialog() != offered && ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            // The version is removed only after the dialog has been shown. The offer is therefore
            // made, but the package is gone when the download starts.
            server.data().section("appVersions").getAsJsonArray().remove(newer);
            ShadowDialog.getLatestDialog().findViewById(R.id.upgrade_confirm).performClick();
            Server.until(() -> "下载失败,请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(withdrawn).getNextStartedActivity());
        } finally {
            // A second remove does no harm, since JsonArray.remove returns false when the element
            // is absent. The call still restores the list if an assertion failed earlier.
            server.data().section("appVersions").getAsJsonArray().remove(newer);
        }
    }

    // ------------------------------------------------------------------ error answers

    @Test
    public void anExpiredLoginAsksToLogInAgain() {
        NewUserEntity user = login(MEMBER, "Abcdef1234");
        // Prefixing the stored token makes the server reject it with the 401 answer the home page
        // reacts to.
        user.setToken("expired-" + user.getToken());
        AppConfig.saveObject(app, "USER", user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait requires the dialog that contains toast_style2_msg, not just any dialog.
        Server.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.toast_style2_msg) != null);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("登录过期", text(expired, R.id.toast_style2_msg));

        // Confirming starts LoginActivity and finishes the main screen, which the next two lines
        // check.
        expired.findViewById(R.id.toast_style2_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutANetworkTheHomePageSaysSo() {
        login(MEMBER, "Abcdef1234");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. It shows a toast and never sets
        // the menu adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle is used instead of Server.until, because the test also checks that the menu answer
        // never arrives.
        idle(200);
        assertEquals("请检查网络是否正常", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) main.findViewById(R.id.lv)).getAdapter());
    }

    // ------------------------------------------------------------------ helpers

    /** What a new process of the app starts from, where the test run keeps state between tests. */
    static void freshProcess() {
        // no Hawk store yet (the port order is kept there)
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        // the download folder the app computed when it first ran
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(ContantUrl.absolutePath));
        // mkdirs creates the folder if it is absent and does nothing if it exists. The APK
        // download later writes to GangGang/Apk beneath it.
        new File(ContantUrl.absolutePath).mkdirs();
    }

    /** Logs in at the server and stores the user as LoginActivity does. */
    static NewUserEntity login(String phone, String password) {
        Server.get();
        // The JSON is built by concatenation, so phone and password must not contain quotes or
        // backslashes. The city is sent empty.
        String body = "{\"phone\":\"" + phone + "\",\"password\":\"" + password + "\",\"city\":\"\"}";
        // A failed request surfaces from post as an IllegalStateException. Otherwise
        // Constant.getPerson parses the reply into a LoginBean.
        LoginBean answer = Constant.getPerson(post(HOST + "/main/api/m1/user/login", body), LoginBean.class);
        NewUserEntity user = answer.getData().getEntity();
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.saveObject(app, "USER", user);
        // STATE and GUIDE are set true as after a real login. Logging out sets STATE to false, as
        // MainTabsTest checks.
        AppConfig.put(app, "STATE", true);
        AppConfig.put(app, "GUIDE", true);
        return user;
    }

    /** Logs in, opens the main screen and waits until the home page has its ports and menu. */
    static ActivityController<MainActivity> openMain(String phone, String password) {
        login(phone, password);
        // setup() takes the activity through create, start and resume before the wait begins.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        ListView menu = main.findViewById(R.id.lv);
        Banner banner = main.findViewById(R.id.banner);
        // getChildAt(0) is the ViewPager inside Banner. Both adapters must be non-null before the
        // home page counts as loaded.
        Server.until(() -> menu.getAdapter() != null
                && ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        return screen;
    }

    /** Drags the finger down the view, as a pull to refresh. */
    static void pullDown(View view) {
        // Every event time is derived from one uptime start, so the down, the moves and the up
        // form a single gesture.
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 20, 0));
        // Ten moves of 40 pixels, at y 40, 80 and so on up to 400, follow the down at y 20. The
        // finger then lifts at y 400 at start plus 450 ms, a 380-pixel drag in all.
        for (int y = 40; y <= 400; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 450, MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** Taps a tab of the bottom bar. */
    static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling the main looper runs the work the tab change posted, before the caller looks up
        // the tab's views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view; the class of the screen it started. */
    static String clickTile(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Throws a NullPointerException if the tap started no activity.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the menu row with this name; the screen it started, or null. */
    static Intent clickMenu(Activity main, String name) {
        ListView menu = main.findViewById(R.id.lv);
        // Each row is inflated anew by getView and matched on the text of shared_txt. The first
        // match is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (name.equals(((TextView) row.findViewById(R.id.shared_txt)).getText().toString())) {
                // Passes the position as the row id, and returns the intent recorded for that
                // click, or null.
                menu.performItemClick(row, i, i);
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // Failing here keeps a renamed or missing row from passing as a row that starts nothing.
        throw new AssertionError("no menu row " + name);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Runs the main looper for a while (answers that must not come). */
    static void idle(long millis) {
        // A wall-clock loop that drains the main looper about every 20 ms, so that answers posted
        // from background threads run. For example, idle(200) gives roughly ten rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked exception, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    static String post(String url, String json) {
        try {
            // Any IOException, including an error status read through getInputStream, becomes an
            // IllegalStateException, unlike get, which declares it.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The reply body is decoded as UTF-8 for Constant.getPerson.
            return new String(read(connection), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] get(String url) throws IOException {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static byte[] read(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // HttpURLConnection.getInputStream throws an IOException for error statuses, so read only
        // returns the bodies of successful answers.
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return body.toByteArray();
    }
}
