/*
 * Drives the shared-container screens through Robolectric against the server from Server.get(). It
 * covers a number search, the map view of one result, the trajectory between chosen dates, and the
 * damage report with pictures. Each test starts at the home screen through openSearch and follows
 * every screen change by building the next activity from the intent the previous one recorded.
 * Network work finishes asynchronously, so steps wait on a condition through Server.until before
 * asserting. Dialog helpers find wheels and buttons by walking the dialog's view tree, and a
 * damage report is checked both on screen and in the server's damagedContainers section.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.freshProcess;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.MainScreenTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.standin.StandInServer;
import com.alvenex.gangrong.ui.activity.BaiduMapActivity;
import com.alvenex.gangrong.ui.activity.BaiduTrajectoryActivity;
import com.alvenex.gangrong.ui.activity.BoxLossUploadActivity;
import com.alvenex.gangrong.ui.activity.BoxTrajectorySelectActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.SharedBoxSearchActivity;
import com.alvenex.gangrong.ui.view.TipDialog;
import com.alvenex.gangrong.utils.AppConfig;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared containers against the server replacement: J27 search, J28 a container on the map,
 * J29 its trajectory and J30 the damage report, whose literal outside hosts (files.example,
 * damage-share.example) the run resolves to the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerTest {

    /**
     * One server for the whole class; the damage tests compare report counts before and after
     * submitting rather than assume an empty store.
     */
    private final StandInServer server = Server.get();
    /**
     * Robolectric's application, used for system services, permissions, the cache folder the
     * pictures are written to and the saved login.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test; trustOutsideHosts follows it so the hosts named in the class
        // comment reach the server for this test.
        freshProcess();
        Server.trustOutsideHosts(server);
    }

    // ------------------------------------------------------------------ J27 search

    @Test
    public void searchingByContainerNumberListsEachContainerAtItsNewestPosition() {
        SharedBoxSearchActivity search = openSearch();
        ListView list = search.findViewById(R.id.listview);

        // A lowercase fragment is enough: it lists the two containers whose numbers begin GRCU,
        // one row each.
        search(search, "grcu");
        // The list fills asynchronously, so rows are read only once it is visible and has an
        // adapter.
        Server.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        assertEquals(View.GONE, search.findViewById(R.id.empty_part).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // row() binds a fresh row from the adapter, so these checks read what the adapter puts in
        // each field.
        View first = row(list, 0);
        assertEquals("GRCU2000011", rowText(first, R.id.box_no));
        assertEquals("GPS", rowText(first, R.id.location_mode));
        assertEquals("2024-05-20 08:12:00", rowText(first, R.id.update_time));
        assertEquals("辽宁省营口市鲅鱼圈区营口港集装箱码头", rowText(first, R.id.new_location));
        assertEquals("GRCU2000027", rowText(row(list, 1), R.id.box_no));

        // the keyboard's search key
        EditText input = search.findViewById(R.id.input_box_name);
        input.setText("TGHU3051846");
        // Firing the editor action directly shows the search also starts from the keyboard; the
        // wait keys on the row count dropping to one.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Server.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("辽宁省营口市鲅鱼圈区营口港二期堆场", rowText(row(list, 0), R.id.new_location));

        // a number no container has: the empty view
        search(search, "ABCU1234567");
        // With no match the list is hidden and the empty view takes its place.
        Server.until(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_part).getVisibility());
    }

    @Test
    public void searchingNeedsANumberAndANetwork() {
        SharedBoxSearchActivity search = openSearch();
        // A blank number counts as empty, so the search stops at a toast.
        search(search, " ");
        assertEquals("请输入箱号不能为空!", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app reports no result and shows the empty view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search(search, "GRCU2000011");
        assertEquals("未查找到该箱号", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_part).getVisibility());
    }

    // ------------------------------------------------------------------ J28 on the map

    @Test
    public void aContainerShowsAsAMarkerAtItsPosition() {
        SharedBoxSearchActivity search = openSearch();
        ListView list = search.findViewById(R.id.listview);
        search(search, "GRCU2000011");
        Server.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // The row's location icon starts the map screen; Robolectric only records the intent, so
        // the test builds that activity from it.
        row(list, 0).findViewById(R.id.iv_loaction).performClick();
        Intent location = shadowOf(search).getNextStartedActivity();
        assertEquals(BaiduMapActivity.class.getName(), location.getComponent().getClassName());
        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, location).setup().get();
        assertEquals("箱子定位", text(map, R.id.title_text));
        assertEquals("GRCU2000011", text(map, R.id.box_no));
        assertEquals("定位方式：GPS", text(map, R.id.location_mode));
        assertEquals("纬度：40.273500", text(map, R.id.latitude));
        assertEquals("经度：122.102400", text(map, R.id.longitude));
        assertEquals("位置：辽宁省营口市鲅鱼圈区营口港集装箱码头", text(map, R.id.location_txt));
        assertEquals("定位时间：2024-05-20 08:12:00", text(map, R.id.location_time));

        // centred on the container at zoom 11, with the marker's point at the centre
        MapView mapView = map.findViewById(R.id.bmapView);
        MapStatus status = mapView.getMap().getMapStatus();
        // The target must equal the coordinates shown on screen within 1e-9, and the zoom must be
        // exactly 11.
        assertEquals(40.2735, status.target.latitude, 1e-9);
        assertEquals(122.1024, status.target.longitude, 1e-9);
        assertEquals(11f, status.zoom, 0f);
        Bitmap icon = BitmapFactory.decodeResource(map.getResources(), R.drawable.marka_icon);
        Bitmap drawn = drawn(mapView);
        int x = drawn.getWidth() / 2;
        // Samples the pixel half an icon above the view's centre, which is the icon's own centre
        // when its bottom middle sits on the point; a 48-pixel-high icon in an 800-pixel-high view
        // gives y = 400 - 24 = 376.
        int y = drawn.getHeight() / 2 - icon.getHeight() / 2;
        assertEquals(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2), drawn.getPixel(x, y));
    }

    // ------------------------------------------------------------------ J29 trajectory

    @Test
    public void theTrajectoryBetweenTwoDaysIsDrawnAsALine() {
        SharedBoxSearchActivity search = openSearch();
        ListView list = search.findViewById(R.id.listview);
        search(search, "GRCU2000011");
        Server.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // The row's search icon opens the date form for that container number.
        row(list, 0).findViewById(R.id.iv_search).performClick();
        Intent select = shadowOf(search).getNextStartedActivity();
        assertEquals(BoxTrajectorySelectActivity.class.getName(), select.getComponent().getClassName());
        BoxTrajectorySelectActivity form = Robolectric.buildActivity(BoxTrajectorySelectActivity.class, select).setup().get();
        assertEquals("箱子轨迹查询", text(form, R.id.title_text));
        assertEquals("GRCU2000011", text(form, R.id.box_no));

        form.findViewById(R.id.btn_select).performClick();
        // With no start date the form stops at a toast and starts nothing.
        assertEquals("开始日期不能为空!", ShadowToast.getTextOfLatestToast());

        // The start date is opened here from its text and the end date from its icon; the last
        // query swaps both, so every way of opening the picker is used.
        form.findViewById(R.id.start_date).performClick();
        pick(ShadowDialog.getLatestDialog(), "2024", "05", "18");
        form.findViewById(R.id.end_date_icon).performClick();
        pick(ShadowDialog.getLatestDialog(), "2024", "05", "19");
        assertEquals("2024-05-18", text(form, R.id.start_date));
        assertEquals("2024-05-19", text(form, R.id.end_date));
        form.findViewById(R.id.btn_select).performClick();
        // The query is asynchronous; the wait is on the form having started the next screen.
        Server.until(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent shown = shadowOf(form).getNextStartedActivity();
        assertEquals(BaiduTrajectoryActivity.class.getName(), shown.getComponent().getClassName());
        BaiduTrajectoryActivity trajectory = Robolectric.buildActivity(BaiduTrajectoryActivity.class, shown).setup().get();
        assertEquals("箱子轨迹查询", text(trajectory, R.id.title_text));
        MapView mapView = trajectory.findViewById(R.id.map_view);
        // the five positions of the two days: the map moves to the middle of them (in 500 ms)
        Server.until(() -> {
            // Each check advances the main looper 100 ms so the 500 ms move can finish; the target
            // must reach the middle of the positions' range, (41.6647 + 40.6445) / 2 = 41.1546 and
            // (123.3409 + 122.5094) / 2 = 122.92515.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            MapStatus status = mapView.getMap().getMapStatus();
            return Math.abs(status.target.latitude - (41.6647 + 40.6445) / 2) < 1e-9
                    && Math.abs(status.target.longitude - (123.3409 + 122.5094) / 2) < 1e-9;
        });
        // one line through the five positions, its segments blue, red, yellow, green (the colours
        // go by point: the fifth, dark grey, starts no segment)
        Server.until(() -> lines(mapView).size() == 4);
        // Five points give four segments; lines() redraws the map on every call, so the list is
        // taken once after the count settles.
        List<ShadowCanvas.LinePaintHistoryEvent> line = lines(mapView);
        int[] colours = {Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN};
        for (int i = 0; i < 4; i++) {
            assertEquals(colours[i], line.get(i).paint.getColor());
            if (i > 0) {
                // Each segment must start where the previous one stopped, within 0.01 px, so the
                // four form one connected path.
                assertEquals(line.get(i - 1).stopX, line.get(i).startX, 0.01f);
                assertEquals(line.get(i - 1).stopY, line.get(i).startY, 0.01f);
            }
        }
        // from 苏家屯 (north-east) down to 大石桥 (south-west)
        assertTrue(line.get(0).startX > line.get(3).stopX && line.get(0).startY < line.get(3).stopY);

        // one day's 46 km, 苏家屯 to 辽阳, fits at zoom 13
        form.findViewById(R.id.end_date_icon).performClick();
        // Only the end date moves, back to the start day, so the same form asks for a single day
        // and the new map must settle at zoom 13.
        pick(ShadowDialog.getLatestDialog(), "2024", "05", "18");
        form.findViewById(R.id.btn_select).performClick();
        Server.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Only the new trajectory screen's map view is kept for the zoom check.
        MapView day = Robolectric.buildActivity(BaiduTrajectoryActivity.class, shadowOf(form).getNextStartedActivity())
                .setup().get().findViewById(R.id.map_view);
        Server.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return day.getMap().getMapStatus().zoom == 13f;
        });

        // days without positions
        form.findViewById(R.id.start_date_icon).performClick();
        // Both dates move past the data, so the query finds nothing: a toast and no new screen.
        pick(ShadowDialog.getLatestDialog(), "2024", "05", "21");
        form.findViewById(R.id.end_date).performClick();
        pick(ShadowDialog.getLatestDialog(), "2024", "05", "22");
        form.findViewById(R.id.btn_select).performClick();
        Server.until(() -> "暂无轨迹数据!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ J30 damage report

    @Test
    public void aDamageReportWithPicturesIsSentAndKept() throws IOException {
        // openDamageReport reaches the form through login, the home tile and the search screen's
        // floating button.
        BoxLossUploadActivity report = openDamageReport();
        assertEquals("箱残损信息上传", text(report, R.id.title_text));
        // Each file must exist before it is chosen; its bytes are kept to compare with what the
        // server stores.
        byte[] front = picture(Color.RED, "door-front.png");
        byte[] side = picture(Color.GREEN, "door-side.png");
        addPictures(report, "door-front.png", "door-side.png");
        RecyclerView grid = report.findViewById(R.id.box_loss_upload_recycler_view);
        // Two chosen pictures plus the add tile that addPictures taps make three items.
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) report.findViewById(R.id.box_loss_upload_box_input)).setText("GRCU2000011");
        report.findViewById(R.id.box_loss_upload_date_check).performClick();
        // The date picker is accepted at its default time, so the field is checked only against
        // the yyyy-MM-dd HH:mm:ss shape.
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        String found = text(report, R.id.box_loss_upload_date_check);
        assertTrue(found, found.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        report.findViewById(R.id.box_loss_upload_address_check).performClick();
        // Three wheels, province, city and district, are joined with spaces in the field.
        pick(ShadowDialog.getLatestDialog(), "辽宁省", "营口市", "鲅鱼圈区");
        assertEquals("辽宁省 营口市 鲅鱼圈区", text(report, R.id.box_loss_upload_address_check));
        ((EditText) report.findViewById(R.id.box_loss_upload_loss_input)).setText("箱门变形");
        ((EditText) report.findViewById(R.id.box_loss_upload_loss_why_input)).setText("吊装碰撞");
        ((EditText) report.findViewById(R.id.box_loss_upload_port_input)).setText("营口港");
        ((EditText) report.findViewById(R.id.box_loss_upload_goods_name_input)).setText("钢材");
        ((EditText) report.findViewById(R.id.box_loss_upload_goods_weight_input)).setText("24.5");
        ((ToggleButton) report.findViewById(R.id.box_loss_upload_is_repair)).setChecked(true);

        int before = reports().size();
        report.findViewById(R.id.box_loss_upload_submit).performClick();
        // First the stored report, then the success TipDialog; its message view may not exist yet,
        // hence the null check before reading it.
        Server.until(() -> reports().size() == before + 1);
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tip_dialog_message2) != null
                && "箱损信息提交成功！".equals(text(ShadowDialog.getLatestDialog(), R.id.tip_dialog_message2)));
        Dialog done = ShadowDialog.getLatestDialog();

        assertEquals(before + 1, reports().size());
        // The new report is the last one appended, at index before.
        JsonObject kept = reports().get(before).getAsJsonObject();
        assertEquals("GRCU2000011", kept.get("cntNo").getAsString());
        assertEquals("辽宁省 营口市 鲅鱼圈区", kept.get("discoveryAddress").getAsString());
        // The stored date has T between date and time and may carry more after the seconds, so
        // only 19 characters are compared, e.g. 2024-05-20T08:12:00.
        assertEquals(found.replace(' ', 'T'), kept.get("discoveryDate").getAsString().substring(0, 19));
        assertEquals("箱门变形", kept.get("damagedPosition").getAsString());
        assertEquals("吊装碰撞", kept.get("reason").getAsString());
        assertEquals("营口港", kept.get("unloadPort").getAsString());
        assertEquals("钢材", kept.get("cargoName").getAsString());
        assertEquals("24.5", kept.get("carfgowgt").getAsString());
        // The checked toggle is sent as 1.
        assertEquals(1, kept.get("repairFlag").getAsInt());
        assertEquals("10001", kept.get("userId").getAsString());
        // the pictures are kept where the upload said, in the order they were chosen
        String[] pictures = kept.get("img").getAsString().split(",");
        assertEquals(2, pictures.length);
        assertTrue(pictures[0], pictures[0].startsWith("https://files.example/platform/mobile/upload/files/"));
        assertArrayEquals(front, get(pictures[0]));
        assertArrayEquals(side, get(pictures[1]));

        // Confirming the success dialog finishes the report screen.
        done.findViewById(R.id.tip_dialog_yes).performClick();
        assertTrue(report.isFinishing());
        aside(() -> !done.isShowing());
    }

    @Test
    public void aDamageReportNeedsItsFieldsAPictureAndAValidLogin() throws IOException {
        BoxLossUploadActivity report = openDamageReport();
        View submit = report.findViewById(R.id.box_loss_upload_submit);
        // Each submit names the first missing item: the number, then the place found, then the
        // pictures.
        submit.performClick();
        assertEquals("请输入箱号", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.box_loss_upload_box_input)).setText("GRCU2000011");
        report.findViewById(R.id.box_loss_upload_date_check).performClick();
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        submit.performClick();
        assertEquals("请选择发现地", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.box_loss_upload_address_check).performClick();
        // The place picker is accepted with its default wheels.
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        ((EditText) report.findViewById(R.id.box_loss_upload_port_input)).setText("营口港");
        ((EditText) report.findViewById(R.id.box_loss_upload_goods_name_input)).setText("钢材");
        submit.performClick();
        assertEquals("至少添加一张图片", ShadowToast.getTextOfLatestToast());

        // an expired login: the pictures go up, the report is refused
        NewUserEntity user = (NewUserEntity) AppConfig.readObject(app, "USER");
        // Spoils the saved token by prefixing it, so a screen built afterwards carries a login the
        // server refuses.
        user.setToken("expired-" + user.getToken());
        AppConfig.saveObject(app, "USER", user);
        BoxLossUploadActivity expired = Robolectric.buildActivity(BoxLossUploadActivity.class).setup().get();
        // Only the written file is needed here, not its bytes.
        picture(Color.BLUE, "corner.png");
        addPictures(expired, "corner.png");
        ((EditText) expired.findViewById(R.id.box_loss_upload_box_input)).setText("GRCU2000011");
        expired.findViewById(R.id.box_loss_upload_date_check).performClick();
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        expired.findViewById(R.id.box_loss_upload_address_check).performClick();
        button(ShadowDialog.getLatestDialog(), "确定").performClick();
        ((EditText) expired.findViewById(R.id.box_loss_upload_port_input)).setText("营口港");
        ((EditText) expired.findViewById(R.id.box_loss_upload_goods_name_input)).setText("钢材");
        int before = reports().size();
        expired.findViewById(R.id.box_loss_upload_submit).performClick();
        // The refusal arrives as a toast; the unchanged count and the still-open screen show
        // nothing was stored.
        Server.until(() -> "提交失败，登录已过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, reports().size());
        assertFalse(expired.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The search screen, from the home page's 共享箱 tile. */
    private SharedBoxSearchActivity openSearch() {
        // Logs in as MEMBER through MainScreenTest's helper, then taps the home screen's
        // shared-container tile.
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        main.findViewById(R.id.shared_container_rt).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SharedBoxSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SharedBoxSearchActivity.class, intent).setup().get();
    }

    /** The damage report, from a tap on the search screen's floating button. */
    private BoxLossUploadActivity openDamageReport() {
        SharedBoxSearchActivity search = openSearch();
        View button = search.findViewById(R.id.box_loss_update);
        // The tap goes through dispatchTouchEvent, a down and an up at the same spot 80 ms apart,
        // so the button's own touch handling decides it is a click.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(BoxLossUploadActivity.class.getName(), intent.getComponent().getClassName());
        BoxLossUploadActivity report = Robolectric.buildActivity(BoxLossUploadActivity.class, intent).setup().get();
        // Runs pending main-looper work so the new screen is settled before the test touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return report;
    }

    /**
     * Sets the number and presses the search button; waiting for results is left to the caller.
     */
    private static void search(SharedBoxSearchActivity search, String number) {
        ((EditText) search.findViewById(R.id.input_box_name)).setText(number);
        search.findViewById(R.id.search_btn).performClick();
    }

    private static View row(ListView list, int position) {
        // Passes no recycled view, so each call inflates and binds a new row.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The picture grid's "add" tile, the gallery (本地上传) and the pictures chosen there. */
    private void addPictures(BoxLossUploadActivity report, String... names) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = report.findViewById(R.id.box_loss_upload_recycler_view);
        // Lays out the grid so its last child, the add tile, exists to be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        View add = grid.getChildAt(grid.getChildCount() - 1);
        add.findViewById(R.id.image_check_recycler_image).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地上传").performClick();
        // The gallery never opens; its recorded request is answered below with the chosen files.
        ShadowActivity.IntentForResult gallery = shadowOf(report).getNextStartedActivityForResult();
        assertNotNull(gallery);
        List<LocalMedia> chosen = new ArrayList<>();
        for (String name : names) {
            LocalMedia media = new LocalMedia();
            // Each name must be a file picture() wrote to the cache folder; path, real path and
            // compressed path all point at it.
            File file = new File(app.getCacheDir(), name);
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/png");
            chosen.add(media);
        }
        // Delivers the selection as the gallery's result for that same request, then idles so the
        // grid shows it.
        shadowOf(report).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-colour PNG saved in the cache folder (where the gallery's compressed copies go). */
    private byte[] picture(int colour, String name) throws IOException {
        // A 64 by 48 bitmap of one colour, stored as PNG at quality 100; the bytes returned are
        // the file as written.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(app.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Turns the wheels of a picker dialog, in their order, to the entries shown, then "确定".
     * NumberPicker.setValue does not tell the listener, so the test tells it as a turn would.
     */
    private static void pick(Dialog dialog, String... shown) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < shown.length; i++) {
            NumberPicker wheel = wheels.get(i);
            // Finds the entry by its displayed text; with minimum 1 and "05" at index 4, the value
            // set is 5.
            int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(shown[i]);
            assertTrue(shown[i] + " not on the wheel", index >= 0);
            int old = wheel.getValue();
            wheel.setValue(wheel.getMinValue() + index);
            try {
                // NumberPicker keeps its listener in a private field; reading it by reflection
                // lets the test call it with the old and new values.
                Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
                listener.setAccessible(true);
                NumberPicker.OnValueChangeListener onChange = (NumberPicker.OnValueChangeListener) listener.get(wheel);
                if (onChange != null) {
                    onChange.onValueChange(wheel, old, wheel.getValue());
                }
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test as an IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
        // Confirms the dialog and idles so the chosen values reach the form.
        button(dialog, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View button(Dialog dialog, String label) {
        return withText(dialog.getWindow().getDecorView(), label);
    }

    private static View withText(View root, String label) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView view : texts) {
            // Returns the first text view, in tree order, whose text equals the label exactly;
            // with none the test fails.
            if (label.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // Does not descend into a NumberPicker, so its inner views are neither counted nor matched
        // as labels.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static Bitmap drawn(View view) {
        // The bitmap takes the view's laid-out size; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The lines the map draws (Robolectric's legacy graphics record them; a canvas without a
     * bitmap, as they draw no bitmap partly outside one).
     */
    private static List<ShadowCanvas.LinePaintHistoryEvent> lines(View view) {
        // Every call draws the view anew, so counts from separate calls come from separate draws.
        Canvas canvas = new Canvas();
        view.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<ShadowCanvas.LinePaintHistoryEvent> lines = new ArrayList<>();
        for (int i = 0; i < drawn.getLinePaintHistoryCount(); i++) {
            lines.add(drawn.getDrawnLine(i));
        }
        return lines;
    }

    private JsonArray reports() {
        // A store without any report has no section; the empty array keeps the count at 0.
        JsonElement reports = server.data().section("damagedContainers");
        return reports == null ? new JsonArray() : reports.getAsJsonArray();
    }

    /** Waits, without running the main looper, until the condition holds. */
    private static void aside(BooleanSupplier condition) {
        // Polls every 20 ms and fails once 15 s have passed.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A file the server keeps, by the address the app was given (HTTPS, trusted in setUp). */
    private static byte[] get(String address) throws IOException {
        // The cast needs an https address; the whole body is read into memory.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

}
