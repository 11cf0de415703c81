/*
 * Drives the 消息 screens under Robolectric against the shared in-process server returned by
 * Server.get(), whose data sections the tests read and change. Each test logs in through
 * MainScreenTest helpers and builds every next activity from the Intent the previous screen
 * started. It waits with Server.until for asynchronous loads, then reads rows by asking the
 * adapters for fresh views or holders. Because deleting messages changes the server's data, setUp
 * deep-copies the "messages" section before each test and restoreMessages writes each user's saved
 * entry back. The test that adds to "wlzxMessages" removes its entry in a finally block.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.DRIVER;
import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.MainScreenTest.tab;
import static com.alvenex.gangrong.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.standin.StandInServer;
import com.alvenex.gangrong.ui.activity.LogisticsDetailsActivity;
import com.alvenex.gangrong.ui.activity.LogisticsMessageActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.MessageActivity;
import com.alvenex.gangrong.ui.activity.MessageDetailActivity;
import com.alvenex.gangrong.ui.activity.SystemMessageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The 消息 tab against the server replacement: J23 system messages and their detail, J24 deleting
 * messages, J25 logistics-info messages (list and the drivers' notification) and the published
 * record behind one.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * The one server instance every test and screen share, so edits to its data show up in what
     * screens load afterwards.
     */
    private final StandInServer server = Server.get();
    /** The server's messages as the data file has them, put back after each test (it reads and deletes). */
    private JsonObject messages;

    @Before
    public void setUp() {
        MainScreenTest.freshProcess();
        // A deep copy is needed because deletions change the live section in place; a shallow
        // reference would change along with it and restore nothing.
        messages = server.data().section("messages").getAsJsonObject().deepCopy();
    }

    @After
    public void restoreMessages() {
        // Only keys present in the saved copy are written back, each replacing the live entry for
        // that user; a user key added during a test would stay.
        JsonObject live = server.data().section("messages").getAsJsonObject();
        for (Map.Entry<String, JsonElement> user : messages.entrySet()) {
            live.add(user.getKey(), user.getValue());
        }
    }

    // ------------------------------------------------------------------ J23 system messages

    @Test
    public void systemMessagesListTheUsersMessagesAndOpeningOneShowsItAndMarksItRead() {
        // The member's login is used here; the same account's messages are counted in the deletion
        // test.
        MainActivity main = openMessageTab(MEMBER, "Abcdef1234");
        // Category 0 is the first classification row, which starts SystemMessageActivity.
        Intent list = clickCategory(main, 0);
        assertEquals(SystemMessageActivity.class.getName(), list.getComponent().getClassName());
        ActivityController<SystemMessageActivity> screen = Robolectric.buildActivity(SystemMessageActivity.class, list).setup();
        ListView rows = screen.get().findViewById(R.id.listview);
        // The adapter is set only after the load, so both the null check and the exact count of 4
        // are needed before rows can be read.
        Server.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);

        // newest first; the dot marks the unread ones
        assertEquals("您的实名认证已审核通过,可使用全部港口业务。", rowText(rows, 0, R.id.msg_content));
        assertEquals("系统", rowText(rows, 0, R.id.msg_type));
        assertEquals("派车单PC20240520001已由司机王强(辽H12345)接单。", rowText(rows, 1, R.id.msg_content));
        assertEquals("消息", rowText(rows, 1, R.id.msg_type));
        assertEquals("集装箱TGHU1234567已于营口港完成进港。", rowText(rows, 3, R.id.msg_content));
        // Row 0 is unread, so its dot is visible; row 2 is already read, and its dot is INVISIBLE
        // rather than GONE.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.point).getVisibility());
        assertEquals(View.INVISIBLE, row(rows, 2).findViewById(R.id.point).getVisibility());

        // The row view is built by the adapter, not taken from the screen, and is passed with
        // position 0 and id 0.
        rows.performItemClick(row(rows, 0), 0, 0);
        // getNextStartedActivity removes the Intent from the queue, so it can be read only once;
        // its extras tell the detail screen which message to load.
        Intent open = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        // The detail text fills in after a server call, so it stays empty until then.
        Server.until(() -> text(detail, R.id.msg_detail).length() > 0);
        assertEquals("您的实名认证已审核通过,可使用全部港口业务。", text(detail, R.id.msg_detail));
        assertEquals("系统", text(detail, R.id.msg_type));
        assertEquals("消息详情", text(detail, R.id.title_text));

        // back in the list, which reloads: the message is read now
        screen.pause().stop().restart().start().resume();
        // Waiting on the count alone could pass on the adapter's data from before the reload; the
        // hidden dot on row 0 shows that the reloaded data already has the message read.
        Server.until(() -> rows.getAdapter().getCount() == 4
                && row(rows, 0).findViewById(R.id.point).getVisibility() == View.INVISIBLE);
        // Only the opened message changes state; row 1 is still unread.
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.point).getVisibility());
    }

    // ------------------------------------------------------------------ J24 deleting messages

    @Test
    public void theEditScreenDeletesTheCheckedMessagesOnTheServer() {
        MainActivity main = openMessageTab(MEMBER, "Abcdef1234");
        // The edit screen is reached from the fragment's menu_text button, looked up by its
        // fragment tag.
        main.getSupportFragmentManager().findFragmentByTag("MessageFragment").getView().findViewById(R.id.menu_text).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), edit.getComponent().getClassName());
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, edit).setup().get();
        ListView rows = screen.findViewById(R.id.listview);
        // All four of the member's messages must be loaded before rows are clicked, or the row
        // indexes would point at nothing.
        Server.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);

        // With nothing checked, delete shows a toast and opens no dialog.
        screen.findViewById(R.id.delete_txt).performClick();
        assertEquals("请选择你要删除的消息!", ShadowToast.getTextOfLatestToast());

        // check the first, 全选, uncheck the first and the third: 派车单… and 集装箱… stay checked; delete, confirm
        rows.performItemClick(row(rows, 0), 0, 0);
        // Trace: clicking row 0 checks it, 全选 checks all four, then clicking rows 0 and 2 unchecks
        // them, leaving rows 1 and 3 checked.
        screen.findViewById(R.id.all_choice).performClick();
        rows.performItemClick(row(rows, 0), 0, 0);
        rows.performItemClick(row(rows, 2), 2, 2);
        screen.findViewById(R.id.delete_txt).performClick();
        // The latest dialog is the confirmation raised by the delete tap just above.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定删除所选消息吗?", MainScreenTest.text(confirm, R.id.msg_content));
        confirm.findViewById(R.id.txt_confirm).performClick();

        // Both conditions are required: the toast confirms the server call, and the count of 2
        // confirms the list reloaded.
        Server.until(() -> "删除短信成功".equals(ShadowToast.getTextOfLatestToast()) && rows.getAdapter().getCount() == 2);
        // The rows left are the former rows 0 and 2, still in newest-first order.
        assertEquals("您的实名认证已审核通过,可使用全部港口业务。", rowText(rows, 0, R.id.msg_content));
        assertEquals("系统将于5月25日00:00-02:00停机维护,届时暂停预约。", rowText(rows, 1, R.id.msg_content));

        // gone on the server: the system-message list no longer has them either
        SystemMessageActivity list = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // A new activity loads from the server afresh, so its count of 2 shows that the deletion
        // reached the server, not only the edit screen's list.
        ListView listed = list.findViewById(R.id.listview);
        Server.until(() -> listed.getAdapter() != null && listed.getAdapter().getCount() == 2);
    }

    // ------------------------------------------------------------------ J25 logistics-info messages

    @Test
    public void logisticsMessagesOpenTheRecordTheyAnnounce() {
        MainActivity main = openMessageTab(MEMBER, "Abcdef1234");
        // Category 1 starts the logistics message list.
        Intent list = clickCategory(main, 1);
        assertEquals(LogisticsMessageActivity.class.getName(), list.getComponent().getClassName());
        LogisticsMessageActivity screen = Robolectric.buildActivity(LogisticsMessageActivity.class, list).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        // A RecyclerView exposes getItemCount rather than getCount; three messages are expected
        // for this member.
        Server.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);

        // newest first: the category as title, then the content
        assertEquals("综合信息类", bound(rows, 0).get(1));
        assertEquals("运输信息类", bound(rows, 1).get(1));
        assertEquals("大连至营口 20尺空箱运输,车辆充足", bound(rows, 1).get(2));

        // The click goes to a holder bound off-screen; the listener set while binding still starts
        // the detail screen.
        holder(rows, 1).itemView.findViewById(R.id.logistics_item_view).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogisticsDetailsActivity.class.getName(), open.getComponent().getClassName());
        LogisticsDetailsActivity detail = Robolectric.buildActivity(LogisticsDetailsActivity.class, open).setup().get();
        Server.until(() -> text(detail, R.id.tvStartPort).length() > 0);
        assertEquals("大连", text(detail, R.id.tvStartPort));
        assertEquals("营口港", text(detail, R.id.tvEndPort));
        assertEquals("车找货", text(detail, R.id.tvType));
        assertEquals("李明    13800000001", text(detail, R.id.contact_text));
        assertEquals("车辆充足,随时可发", text(detail, R.id.tvRemarks));
        // For this record the two-type layout is shown and the type-3 layout is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.logistics_message_type12_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.logistics_message_type3_view).getVisibility());
        // The grid's cells come out in adapter order as key=value, so this string also pins their
        // order.
        assertEquals("[车类型=集装箱车, 车牌号=辽H12345, 空位箱型=20GP, 运价=1500, 吨数=25.0, 有效期=2024-05-26]", grid(detail).toString());
    }

    @Test
    public void aGoodsMessageOpensTheGoodsFieldsOfItsRecord() {
        MainActivity main = openMessageTab(MEMBER, "Abcdef1234");
        // The list activity is built straight from the Intent that tapping category 1 started.
        LogisticsMessageActivity screen = Robolectric.buildActivity(LogisticsMessageActivity.class, clickCategory(main, 1)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        Server.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertEquals("货源信息类", bound(rows, 2).get(1));

        holder(rows, 2).itemView.findViewById(R.id.logistics_item_view).performClick();
        LogisticsDetailsActivity detail = Robolectric.buildActivity(LogisticsDetailsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        Server.until(() -> text(detail, R.id.tvStartPort).length() > 0);
        assertEquals("货找车", text(detail, R.id.tvType));
        // The expiry date is formatted with day rather than written out, so the expected text
        // follows the test machine's default time zone the same way the app's formatting does.
        assertEquals("[车类型=散货车, 车长=13米, 车型=平板车, 货物名称=钢卷, 运价=120, 货物详情=冷轧钢卷6卷,每卷约5吨, 吨数=30.0, 有效期="
                + day(1716595200000L) + "]", grid(detail).toString());
    }

    @Test
    public void aDriversNotificationOfAGoodsSourceOpensItsGoodsFields() {
        // The live array, not a copy: adding to it changes what the driver's poll receives.
        JsonArray announced = server.data().section("wlzxMessages").getAsJsonArray();
        // bizNo links the message to the published record that the detail screen loads.
        JsonElement message = JsonParser.parseString("{\"id\": 304, \"title\": \"新货源发布\", \"content\": \"营口港至鞍山 化肥 2个40HQ\","
                + " \"bizNo\": \"1002\", \"type\": \"货源信息类\", \"date\": 1716170000000}");
        announced.add(message);
        // The finally block removes the added message even when an assertion fails, so later tests
        // see the original data.
        try {
            // The permission and sound must be in place before the main screen starts, because the
            // notification is posted while it runs.
            allowNotifications();
            MainActivity main = openMain(DRIVER, "Driver12345").get();
            NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            // Exactly one notification is expected, and its title is that of the added message, so
            // the poll posts only this newest one.
            Server.until(() -> shadowOf(notifications).size() == 1);
            Notification notification = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("新货源发布", shadowOf(notification).getContentTitle().toString());

            // getSavedIntent returns the Intent wrapped in the notification's PendingIntent, which
            // is what a tap would start.
            LogisticsDetailsActivity detail = Robolectric.buildActivity(LogisticsDetailsActivity.class,
                    shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
            Server.until(() -> text(detail, R.id.tvStartPort).length() > 0);
            assertEquals("鞍山", text(detail, R.id.tvEndPort));
            assertEquals("货找车", text(detail, R.id.tvType));
            assertEquals("[车类型=集装箱车, 箱型=40HQ, 箱个数=2, 货物名称=化肥, 船公司=中远海运, 运价=2800, 吨数=52.0, 有效期="
                    + day(1716508800000L) + "]", grid(detail).toString());
        } finally {
            // JsonArray.remove finds the element by equality and removes its first occurrence.
            announced.remove(message);
        }
    }

    @Test
    public void aDriversPollPostsTheNewestMessageAsANotificationThatOpensIt() {
        allowNotifications();
        MainActivity main = openMain(DRIVER, "Driver12345").get();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the message added by the previous test, the newest message in the data is posted
        // instead.
        Server.until(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("综合资讯", shadowOf(notification).getContentTitle().toString());
        assertEquals("营口港5月21日起鲅鱼圈港区集卡预约时段调整", shadowOf(notification).getContentText().toString());
        // The red marker on the home screen appears along with the notification.
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_red_view).getVisibility());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LogisticsDetailsActivity.class.getName(), open.getComponent().getClassName());
        LogisticsDetailsActivity detail = Robolectric.buildActivity(LogisticsDetailsActivity.class, open).setup().get();
        // This is a type-3 message, so the wait is on the type-3 content view rather than on
        // tvStartPort.
        Server.until(() -> text(detail, R.id.logistics_message_type3_content).length() > 0);
        assertEquals("营口港5月21日起鲅鱼圈港区集卡预约时段调整为每日6:00-22:00,请各车队合理安排。",
                text(detail, R.id.logistics_message_type3_content));
        assertEquals("联系方式：04176260000", text(detail, R.id.logistics_message_type3_phone));
        // The type-3 layout is shown here, and the two-type layout that the goods records use is
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.logistics_message_type12_view).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** The overlay permission and the device's notification sound, which the app plays with a notification. */
    private static void allowNotifications() {
        // The overlay permission is reported as granted.
        ShadowSettings.setCanDrawOverlays(true);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Registers a 500 ms duration with a 0 ms preparation delay for the default notification
        // sound, so the shadow player has media info for that data source when the app plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound),
                new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Logs in, opens the main screen and its 消息 tab. */
    private static MainActivity openMessageTab(String phone, String password) {
        // openMain returns a controller; get() yields the running MainActivity.
        MainActivity main = openMain(phone, password).get();
        tab(main, R.id.rb_msg);
        return main;
    }

    /** Taps a category of the 消息 tab (0 系统消息, 1 系统通知); the screen it started. */
    private static Intent clickCategory(MainActivity main, int position) {
        RecyclerView categories = main.findViewById(R.id.recycler);
        // The category row is built fresh from the adapter, and its item view carries the click
        // listener.
        holder(categories, position).itemView.findViewById(R.id.message_classification_item_view).performClick();
        // Returns the Intent of the screen the tap started; the caller builds that activity
        // itself.
        return shadowOf(main).getNextStartedActivity();
    }

    private static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate a new view with its current data,
        // independent of what is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position, int id) {
        // A missing id or a view that is not a TextView fails the test with an exception instead
        // of an assertion message.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A new holder of the list's adapter bound to position (as the list shows it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Raw types are used because the adapter's generic holder type is not known here.
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created for the view type of this position, so rows with different layouts
        // bind correctly.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Binding a new holder leaves the RecyclerView's own children untouched and works before
        // any layout pass.
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The cells "key=value" of a detail's grid of record fields. */
    private static List<String> grid(LogisticsDetailsActivity detail) {
        RecyclerView grid = detail.findViewById(R.id.recyclerView_list_item_content);
        List<String> cells = new ArrayList<>();
        // One cell per adapter item, in adapter order.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            List<String> cell = bound(grid, i);
            // A cell's first and second TextViews are taken as key and value.
            cells.add(cell.get(0) + "=" + cell.get(1));
        }
        return cells;
    }

    /** A yyyy-MM-dd date as the app shows it. */
    private static String day(long millis) {
        // Uses the default locale and time zone, which are the ones a formatter in the app would
        // also use by default.
        return new SimpleDateFormat("yyyy-MM-dd").format(millis);
    }

    /** The texts of a bound row, in layout order. */
    private static List<String> bound(RecyclerView list, int position) {
        List<String> texts = new ArrayList<>();
        // Each call binds a new holder, so the texts reflect the adapter's current data.
        collect(holder(list, position).itemView, texts);
        return texts;
    }

    /**
     * Walks children in index order, depth-first; a TextView is collected without descending, and
     * views that are neither TextView nor ViewGroup are skipped.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
