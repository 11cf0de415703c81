package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.clickMenu;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.MainScreenTest.text;
import static com.alvenex.gangrong.Views.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.ui.activity.LogisticsActivity;
import com.alvenex.gangrong.ui.activity.LogisticsSearchActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.WebWiewActivity;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.widget.LogisticsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J31 港航物流 against the server replacement: searching voyages by ship name or by ports, the
 * tracking screen of a voyage with its stages (订舱, 装船作业, 船舶动态, 海上运输, 卸船作业) and the
 * work schedule of a contract; then the answers the screens check (nothing found, an expired login).
 */
@RunWith(RobolectricTestRunner.class)
public class ShippingTest {

    /**
     * Opaque ARGB text colours of a stage title, compared with what getCurrentTextColor returns in
     * stageColour. The FF alpha byte is part of the value, since that method gives the full ARGB
     * int.
     */
    private static final int ORANGE = 0xFFFF900E;
    private static final int GREEN = 0xFF1DA94B;
    private static final int GREY = 0xFF999999;

    /** The tracking screens opened, destroyed after each test (they listen on the app's EventBus). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Server.get();
        MainScreenTest.freshProcess();
    }

    @After
    public void closeScreens() {
        // Walks each screen down its lifecycle in order so that its teardown runs. JUnit makes a
        // new ShippingTest for each test, so opened only ever holds the screens of the current
        // test.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Searches by ship name alone: two voyages of that ship come back, and the second row
     * (position 1) is the one tracked.
     */
    @Test
    public void aShipsVoyageIsFoundByNameAndTrackedThroughItsLoadingWithTheScheduleOfAContract() {
        LogisticsSearchActivity search = openSearch();
        assertEquals("港航物流", text(search, R.id.title_text));
        ((EditText) search.findViewById(R.id.etShipName)).setText("辽营");
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView rows = search.findViewById(R.id.rv);
        // Pumps the main looper until the response has filled the adapter; reading the rows any
        // earlier would see an empty list.
        Server.until(() -> rows.getAdapter().getItemCount() == 2);
        // latest arrival first
        assertEquals(Arrays.asList("辽营货888/2406N  (营口港--天津港)", "辽营货888/2405N  (营口港--上海港)"), texts(rows, R.id.tvContent));

        // Position 1 is the second row shown, the earlier voyage, which is why the header below
        // names 2405N rather than 2406N.
        LogisticsActivity track = open(search, rows, 1);
        // The header is filled from an answer, so an empty ship-name text means that answer has
        // not arrived yet.
        Server.until(() -> text(track, R.id.tvShipName).length() > 0);
        assertEquals("港航物流", text(track, R.id.title_text));
        assertEquals("辽营货888/2405N", text(track, R.id.tvShipName));
        assertEquals("船公司  营口港航运有限公司", text(track, R.id.tvShipCompany));
        assertEquals("计划装船量  12000吨", text(track, R.id.tvPlanShipNum));
        assertEquals("呼   号  BVAB8", text(track, R.id.tvHNum));
        assertEquals("航   线  YKSH240501", text(track, R.id.tvShipLine));
        assertEquals("船   号  2405110001", text(track, R.id.tvShipNo));
        assertEquals("预计到港时间  2024-05-26 08:30", text(track, R.id.tvDgTime));

        // the six stages; the voyage is loading: 订舱 done (green), 装船作业 now (orange), the rest to come
        RecyclerView stages = track.findViewById(R.id.rv);
        // each stage gets its port with its list
        Server.until(() -> Arrays.asList("营口港", "营口港", "营口港", "", "上海港", "上海港").equals(texts(stages, R.id.tvPortType)));
        // Stage titles come in adapter order. 船舶动态 appears twice, once per port: index 2 is at the
        // loading port and index 4 at the discharge port, matching the port column checked above.
        assertEquals(Arrays.asList("订舱", "装船作业", "船舶动态", "海上运输", "船舶动态", "卸船作业"), texts(stages, R.id.tvPorkWork));
        assertEquals(GREEN, stageColour(stages, 0));
        assertEquals(ORANGE, stageColour(stages, 1));
        assertEquals(GREY, stageColour(stages, 2));

        // 订舱: the bookings
        assertEquals(Arrays.asList(
                "2024-05-18 09:12  鞍钢股份有限公司  6000吨钢卷订舱成功",
                "2024-05-19 14:40  中粮贸易辽宁有限公司  5000吨玉米订舱成功"), expand(stages, 0));
        // 装船作业: the contracts with what their shifts loaded so far
        assertEquals(Arrays.asList(
                "2024-05-22 08:00  鞍钢股份有限公司  6000吨  合同编号:HT2405001  已装船4000吨",
                "2024-05-23 08:00  中粮贸易辽宁有限公司  5000吨  合同编号:HT2405002  已装船1500吨"), expand(stages, 1));
        // its 装卸船进度: the shifts of the contract
        nested(stages, 1).getChildAt(0).findViewById(R.id.ivIcon).performClick();
        // Tapping the contract's icon sends a request, and the dialog appears only once the
        // schedule arrives. That is why the wait is on the latest dialog's type rather than on a
        // view.
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof LogisticsDialog);
        Dialog schedule = ShadowDialog.getLatestDialog();
        assertEquals("鞍钢股份有限公司", text(schedule, R.id.tvTitle));
        assertEquals("累计完船4000吨", text(schedule, R.id.tvData));
        RecyclerView shifts = schedule.findViewById(R.id.rv);
        layOut(shifts);
        assertEquals(Arrays.asList(
                "2024-05-21 20:00  夜班  鞍钢股份有限公司  1800吨钢卷  已装船1800吨",
                "2024-05-22 08:00  白班  鞍钢股份有限公司  2200吨钢卷  已装船2200吨"), texts(shifts, R.id.tvContent));
        schedule.findViewById(R.id.tvComfirm).performClick();
        assertEquals(false, schedule.isShowing());

        // 船舶动态 at 营口港: its movements, the last one with the planned times
        assertEquals(Arrays.asList(
                "2024-05-21 06:10  抵锚  船名: 辽营货888",
                "2024-05-21 15:30  靠泊  船名:辽营货888  计划抵港时间:2024-05-21 06:00,计划离港时间:2024-05-24 18:00"), expand(stages, 2));
        // not yet at 上海港
        assertEquals(Arrays.asList(), expand(stages, 4));

        // 海上运输 opens the ship map
        click(stages, 3);
        // getNextStartedActivity takes the intent the shadow recorded. Robolectric does not launch
        // that activity itself, so the web screen is built from this intent by hand.
        Intent map = shadowOf(track).getNextStartedActivity();
        assertEquals(WebWiewActivity.class.getName(), map.getComponent().getClassName());
        WebWiewActivity web = Robolectric.buildActivity(WebWiewActivity.class, map).setup().get();
        assertEquals("海上运输", text(web, R.id.title_text));
        WebView page = webView(web.findViewById(R.id.m_webview));
        assertEquals("https://shipchart.example/shipmap/#/map?v=YOUR_MAP_TOKEN", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Searches by both ports. The second result is a voyage that has already reached the discharge
     * port, so its green and orange stages are 4 and 5 rather than 0 and 1.
     */
    @Test
    public void voyagesBetweenTwoPortsAndTheShipNameBoxOfTheTrackingScreenSwitchBetweenVoyages() {
        LogisticsSearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.tvStartPort)).setText("营口");
        ((EditText) search.findViewById(R.id.tvEndPort)).setText("上海");
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView rows = search.findViewById(R.id.rv);
        Server.until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("辽营货888/2405N  (营口港--上海港)", "中远海运之星/2405E  (营口港--上海港)"), texts(rows, R.id.tvContent));

        // a voyage that has reached 上海港 and is unloading
        LogisticsActivity track = open(search, rows, 1);
        RecyclerView stages = track.findViewById(R.id.rv);
        // Uses the same port pattern as the first test: three stages at the loading port, an empty
        // one for the sea passage and two at the discharge port.
        Server.until(() -> Arrays.asList("营口港", "营口港", "营口港", "", "上海港", "上海港").equals(texts(stages, R.id.tvPortType)));
        assertEquals("中远海运之星/2405E", text(track, R.id.tvShipName));
        assertEquals(GREEN, stageColour(stages, 4));
        assertEquals(ORANGE, stageColour(stages, 5));
        assertEquals(Arrays.asList(
                "2024-05-07 07:20  靠泊  船名: 中远海运之星",
                "2024-05-09 16:45  离港  船名:中远海运之星  计划抵港时间:2024-05-07 07:00,计划离港时间:2024-05-09 16:00"), expand(stages, 2));
        assertEquals(Arrays.asList(
                "2024-05-13 22:10  抵锚  船名:中远海运之星",
                "2024-05-14 09:30  靠泊  船名:中远海运之星  计划抵港时间:2024-05-13 22:00,计划离港时间:2024-05-17 12:00"), expand(stages, 4));
        assertEquals(Arrays.asList("2024-05-14 12:00  上海良友粮食物流有限公司  8000吨  合同编号:HT2405021  已卸船5600吨"), expand(stages, 5));
        nested(stages, 5).getChildAt(0).findViewById(R.id.ivIcon).performClick();
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof LogisticsDialog);
        Dialog schedule = ShadowDialog.getLatestDialog();
        assertEquals("累计完船5600吨", text(schedule, R.id.tvData));
        RecyclerView shifts = schedule.findViewById(R.id.rv);
        layOut(shifts);
        assertEquals(Arrays.asList(
                "2024-05-14 20:00  夜班  上海良友粮食物流有限公司  3000吨大豆  已卸船3000吨",
                "2024-05-15 08:00  白班  上海良友粮食物流有限公司  2600吨大豆  已卸船2600吨"), texts(shifts, R.id.tvContent));
        // dismiss closes the dialog directly, rather than through the confirm button tapped in the
        // first test.
        schedule.dismiss();

        // typing a ship name lists its voyages (a name no ship has: no list); picking one tracks it (at sea now)
        RecyclerView found = track.findViewById(R.id.searchRV);
        ((EditText) track.findViewById(R.id.etName)).setText("津海运9");
        // The lookup for the unmatched name is known to be answered only when the list goes GONE;
        // there is no other visible sign.
        Server.until(() -> found.getVisibility() == View.GONE);
        ((EditText) track.findViewById(R.id.etName)).setText("津海");
        // The adapter may still be null until the first match arrives, hence the null check before
        // counting.
        Server.until(() -> found.getVisibility() == View.VISIBLE && found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("津海运7/2405A  (天津港--青岛港)"), texts(found, R.id.tvContent));
        click(found, 0);
        // Picking a result hides the list at once, before the new voyage loads, so this is checked
        // without waiting.
        assertEquals(View.GONE, found.getVisibility());
        // Both the header and the port column must show the new voyage. Checking only one could
        // pass while the other still shows the voyage from before.
        Server.until(() -> "津海运7/2405A".equals(text(track, R.id.tvShipName))
                && Arrays.asList("天津港", "天津港", "天津港", "", "青岛港", "青岛港").equals(texts(stages, R.id.tvPortType)));
        assertEquals("航   线  TJQD240501", text(track, R.id.tvShipLine));
        assertEquals(GREEN, stageColour(stages, 2));
        assertEquals(ORANGE, stageColour(stages, 3));
        assertEquals(GREY, stageColour(stages, 4));
        assertEquals(Arrays.asList("2024-05-20 08:00  天津物产能源有限公司  6000吨  合同编号:HT2405031  已装船6000吨"), expand(stages, 1));
    }

    /**
     * Covers the failure answers. An empty form is rejected on the spot with a toast; a search
     * with no match empties the list; an unknown voyage number leaves the header blank; a changed
     * token brings the expired-login toast.
     */
    @Test
    public void theSearchSaysWhatIsMissingOrNotFoundAndAnExpiredLoginIsReported() {
        LogisticsSearchActivity search = openSearch();
        search.findViewById(R.id.tvSearch).performClick();
        // There is no wait here because the check happens before any request is sent, so the toast
        // is already showing.
        assertEquals("请至少输入一个查询条件", ShadowToast.getTextOfLatestToast());

        // results, then a search that finds nothing clears them
        ((EditText) search.findViewById(R.id.tvEndPort)).setText("天津");
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView rows = search.findViewById(R.id.rv);
        Server.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("辽营货888/2406N  (营口港--天津港)"), texts(rows, R.id.tvContent));
        ((EditText) search.findViewById(R.id.etShipName)).setText("长江之星");
        search.findViewById(R.id.tvSearch).performClick();
        Server.until(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // The single result from before must be cleared, not kept, when the answer is empty.
        assertEquals(0, rows.getAdapter().getItemCount());

        // a voyage the server does not know
        int toasts = ShadowToast.shownToastCount();
        // The tracking screen takes the voyage number from the lineNo extra, so building it
        // directly skips the search screen.
        Intent unknown = new Intent(search, LogisticsActivity.class).putExtra("lineNo", "XX000000");
        ActivityController<LogisticsActivity> screen = Robolectric.buildActivity(LogisticsActivity.class, unknown).setup();
        opened.add(screen);
        // The latest toast text is already 暂无数据 from the search above, so the count must also rise
        // by exactly one to prove that this screen showed its own toast.
        Server.until(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("", text(screen.get(), R.id.tvShipName));

        // the login has expired meanwhile
        Application app = RuntimeEnvironment.getApplication();
        NewUserEntity user = (NewUserEntity) AppConfig.readObject(app, "USER");
        // Prefixing the stored token makes the token saved for the user differ from the one the
        // login returned.
        user.setToken("expired-" + user.getToken());
        AppConfig.saveObject(app, "USER", user);
        // Built after the save, so the search it sends starts only after the token has been
        // changed.
        LogisticsSearchActivity again = Robolectric.buildActivity(LogisticsSearchActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.etShipName)).setText("辽营");
        again.findViewById(R.id.tvSearch).performClick();
        Server.until(() -> "登录已过期,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, taps 港航物流 on the home page and opens the search screen it starts. */
    private static LogisticsSearchActivity openSearch() {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        // clickMenu gives the intent the home page started; the search screen is built from it.
        Intent intent = clickMenu(main, "港航物流");
        return Robolectric.buildActivity(LogisticsSearchActivity.class, intent).setup().get();
    }

    /** Taps a search result; the tracking screen it starts. */
    private LogisticsActivity open(Activity search, RecyclerView rows, int position) {
        click(rows, position);
        Intent intent = shadowOf(search).getNextStartedActivity();
        // Fails early if the tapped row started some other screen.
        assertEquals(LogisticsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LogisticsActivity> screen = Robolectric.buildActivity(LogisticsActivity.class, intent).setup();
        // Recorded so that closeScreens destroys the screen after the test.
        opened.add(screen);
        return screen.get();
    }

    /** Taps the row (its itemMain) at position, as shown. */
    private static void click(RecyclerView list, int position) {
        // The list is laid out first; without that, getChildAt finds no row that has not been made
        // yet. position is a child index, which matches the adapter position because layOut makes
        // every row.
        layOut(list);
        list.getChildAt(position).findViewById(R.id.itemMain).performClick();
    }

    /** Taps a stage to open it and gives the texts of its rows (the stage stays open). */
    private static List<String> expand(RecyclerView stages, int position) {
        click(stages, position);
        // Laid out again after the tap so that the opened stage is measured with its contents and
        // its nested list is made.
        layOut(stages);
        RecyclerView rows = nested(stages, position);
        assertEquals(View.VISIBLE, rows.getVisibility());
        return texts(rows, R.id.tvContent);
    }

    /** The list of rows inside a stage. */
    private static RecyclerView nested(RecyclerView stages, int position) {
        // Looks the nested list up by id inside the stage's row, then lays it out so that its own
        // rows exist before they are read.
        RecyclerView rows = stages.getChildAt(position).findViewById(R.id.rv);
        layOut(rows);
        return rows;
    }

    private static int stageColour(RecyclerView stages, int position) {
        layOut(stages);
        // The title colour is the one the adapter set for the stage's state; the cast relies on
        // tvPorkWork being a TextView.
        return ((TextView) stages.getChildAt(position).findViewById(R.id.tvPorkWork)).getCurrentTextColor();
    }

    /** The texts of the view with this id in each row shown, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        // layOut measures with an unlimited height, so the list makes a row for every item, and
        // child order here is adapter order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The web view at or below view, or null. */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first and returns the first web view found in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a view that is neither a WebView nor a group holding one.
        return null;
    }

}
