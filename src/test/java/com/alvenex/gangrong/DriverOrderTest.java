/*
 * Robolectric tests drive the truck driver's order screens for the 顺德新港 port against the Server
 * helper, whose `until` polls a condition while the app loads data asynchronously. Each test opens
 * an activity through OrderTest.open, reaches the RecyclerView of a tab fragment with `list`,
 * reads container numbers with `boxes` and `row`, and clicks through dialogs found with
 * ShadowDialog. The list test adds a menu tile and container orders to the Server's shared JSON
 * data and takes them out again in a finally block. Server data otherwise persists between tests,
 * so some assertions only check that rows are contained. The `pick` helpers are package-visible
 * and complete a started pick-list activity by handing its result back to the caller.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.DRIVER;
import static com.alvenex.gangrong.Views.find;
import static com.alvenex.gangrong.Views.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.ui.activity.DriverBDActivity;
import com.alvenex.gangrong.ui.activity.SDDriverActivity;
import com.alvenex.gangrong.ui.activity.SdDriverSearchActivity;
import com.alvenex.gangrong.ui.activity.ShipCompanyListActivity;
import com.alvenex.gangrong.ui.activity.ShowScannerCodeActivity;
import com.alvenex.gangrong.ui.activity.YKPayActivity;
import com.alvenex.gangrong.ui.fragment.SdDriverIntoFragment;
import com.alvenex.gangrong.ui.fragment.SdDriverNotFragment;
import com.alvenex.gangrong.ui.fragment.SdDriverWorkingFragment;
import com.alvenex.gangrong.ui.fragment.SdDriverYetFragment;
import com.alvenex.gangrong.ui.view.CheckDialog;
import com.alvenex.gangrong.ui.view.RegistrationDialog;
import com.alvenex.gangrong.ui.view.SingleDialog;
import com.alvenex.gangrong.ui.view.TipDialog;
import com.alvenex.gangrong.utils.Constant;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The truck driver's container orders of 顺德新港 against the server replacement: J43 the four
 * tabs with their actions and the health form, J44 the driver's order list.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverOrderTest {

    @Before
    public void setUp() {
        // Resets the app's process state through MainScreenTest before each test; changes made to
        // the Server's data, such as a deleted order, are not undone by this.
        MainScreenTest.freshProcess();
    }

    // ------------------------------------------------------------------ J43

    @Test
    public void theDriverSeesHisOrdersInTheirTabsChecksTheReceiptShowsTheEirCancelsAndDeletes() {
        // Logs in as DRIVER and opens SDDriverActivity with "提箱", which the next line finds again
        // as the screen title.
        SDDriverActivity orders = OrderTest.open(DRIVER, "Driver12345", SDDriverActivity.class, "提箱");
        assertEquals("提箱", MainScreenTest.text(orders, R.id.title_text));
        // Waits for the to-do tab fragment to have a view; its rows arrive later, so every read of
        // them below sits inside Server.until.
        RecyclerView todo = list(orders, SdDriverNotFragment.class);
        // the driver's pick-up orders by state, each tab loaded when it is shown; his return order
        // and other drivers' orders are not there
        Server.until(() -> boxes(todo).size() == 4);
        assertEquals(Arrays.asList("CSNU7100016", "CSNU7100021", "CSNU7100037", "OOLU2100042"), boxes(todo));
        assertEquals("待海关回执", text(row(todo, "OOLU2100042"), R.id.item_type3));
        // An order waiting for its customs receipt has its delete button hidden.
        assertEquals(View.GONE, row(todo, "OOLU2100042").findViewById(R.id.delete_view).getVisibility());

        // the customs receipt has come: the order may enter
        row(todo, "OOLU2100042").findViewById(R.id.sd_item_bottom_center).performClick();
        // Waiting for a dialog that has the tip message view skips any earlier, unrelated dialog
        // still returned as the latest.
        Server.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tip_dialog_message) != null);
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertEquals("海关已反馈回执", MainScreenTest.text(receipt, R.id.tip_dialog_message));
        assertEquals("司机可进场作业", MainScreenTest.text(receipt, R.id.tip_dialog_message2));
        receipt.findViewById(R.id.tip_dialog_yes).performClick();
        // Switching tabs shows the "may enter" fragment, which loads its own list once it is
        // shown.
        orders.findViewById(R.id.into_sd_driver).performClick();
        RecyclerView enter = list(orders, SdDriverIntoFragment.class);
        // After the receipt is confirmed, OOLU2100042 is listed here ahead of the order that
        // already could enter.
        Server.until(() -> boxes(enter).equals(Arrays.asList("OOLU2100042", "CSNU7100058")));

        // the EIR of an order that may enter, as a barcode
        row(enter, "CSNU7100058").findViewById(R.id.to_eir).performClick();
        // OrderTest.started returns the intent the activity started; Robolectric does not launch
        // it, so the next line builds the target activity from that intent.
        Intent eir = OrderTest.started(orders, ShowScannerCodeActivity.class);
        ShowScannerCodeActivity code = Robolectric.buildActivity(ShowScannerCodeActivity.class, eir).setup().get();
        assertEquals("EIR:EIR2412100005", MainScreenTest.text(code, R.id.erp_code));
        assertEquals("车牌号:粤X55502", MainScreenTest.text(code, R.id.car_no));
        // The EIR number is rendered into a bitmap image.
        assertTrue(((ImageView) code.findViewById(R.id.iv_scanner_code)).getDrawable() instanceof BitmapDrawable);

        orders.findViewById(R.id.working_sd_driver).performClick();
        RecyclerView working = list(orders, SdDriverWorkingFragment.class);
        Server.until(() -> boxes(working).equals(Arrays.asList("CSNU7100063")));

        // delete a finished order: gone on reload
        orders.findViewById(R.id.yet_sd_driver).performClick();
        RecyclerView done = list(orders, SdDriverYetFragment.class);
        Server.until(() -> boxes(done).equals(Arrays.asList("CSNU7100079")));
        // A finished order has no bottom action bar; it can only be deleted through its own delete
        // button.
        assertEquals(View.GONE, row(done, "CSNU7100079").findViewById(R.id.sd_item_bottom_view).getVisibility());
        row(done, "CSNU7100079").findViewById(R.id.sd_item_bottom_delete).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals("是否删除订单?", MainScreenTest.text(delete, R.id.check_dialog_message2));
        delete.findViewById(R.id.check_dialog_yes).performClick();
        // Success is only visible as the text of the latest message dialog.
        Server.until(() -> "订单删除成功!".equals(latestMessage()));
        // Leaving the tab and coming back reloads it; with its only order deleted, the list is
        // hidden, which `boxes` reports as empty.
        orders.findViewById(R.id.working_sd_driver).performClick();
        orders.findViewById(R.id.yet_sd_driver).performClick();
        Server.until(() -> done.getVisibility() == View.GONE);

        // cancel the order that waits for its storage fee: it is to do again
        orders.findViewById(R.id.not_sd_driver).performClick();
        // Three rows remain because OOLU2100042 has moved to the "may enter" tab.
        Server.until(() -> boxes(todo).size() == 3);
        assertEquals("待补缴堆存费", text(row(todo, "CSNU7100037"), R.id.item_type3));
        row(todo, "CSNU7100037").findViewById(R.id.sd_item_bottom_left).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否取消订单?", MainScreenTest.text(ask, R.id.check_dialog_message2));
        ask.findViewById(R.id.check_dialog_yes).performClick();
        // After the cancellation, the row's state reads 待办单 again.
        Server.until(() -> "待办单".equals(text(row(todo, "CSNU7100037"), R.id.item_type3)));
        assertEquals("取消订单成功!", latestMessage());

        // the search by one of the driver's trucks narrows the list to do
        orders.findViewById(R.id.search_layout).performClick();
        Intent search = OrderTest.started(orders, SdDriverSearchActivity.class);
        SdDriverSearchActivity filter = Robolectric.buildActivity(SdDriverSearchActivity.class, search).setup().get();
        // The truck button opens a pick list that `pick` completes with the plate 粤X55503;
        // searching then leaves CSNU7100021, the only order to do on that truck.
        filter.findViewById(R.id.check_car_id).performClick();
        pick(filter, "粤X55503");
        filter.findViewById(R.id.search).performClick();
        Server.until(() -> boxes(todo).equals(Arrays.asList("CSNU7100021")));
    }

    @Test
    public void theDriverSendsTheHealthFormHandlesAnOrderAndIsShownThePayPageOfItsStorageFee() throws Exception {
        SDDriverActivity orders = OrderTest.open(DRIVER, "Driver12345", SDDriverActivity.class, "提箱");
        RecyclerView todo = list(orders, SdDriverNotFragment.class);
        // Checks containment only, because the earlier test may already have changed other rows of
        // the to-do list.
        Server.until(() -> boxes(todo).contains("CSNU7100021"));
        assertEquals("确认办单", text(row(todo, "CSNU7100021"), R.id.sd_item_bottom_center));
        row(todo, "CSNU7100021").findViewById(R.id.sd_item_bottom_center).performClick();

        // no health form sent today: the form first (vaccinated, normal temperature, green code,
        // no stay in a high-risk area)
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof RegistrationDialog);
        Dialog form = ShadowDialog.getLatestDialog();
        // The four clicks answer vaccinated, normal temperature, green code and no stay in a
        // high-risk area.
        form.findViewById(R.id.registration_left_first_view).performClick();
        form.findViewById(R.id.registration_left_second_view).performClick();
        form.findViewById(R.id.registration_left_third_view).performClick();
        form.findViewById(R.id.registration_right_fourth_view).performClick();
        form.findViewById(R.id.submit).performClick();
        // Submitting the form leads to the confirmation that handling cannot be undone.
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof CheckDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("办单成功后将无法取消", MainScreenTest.text(confirm, R.id.check_dialog_message));
        confirm.findViewById(R.id.check_dialog_yes).performClick();

        // a storage fee is due: paying it opens the pay page, which says unpaid
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof SingleDialog);
        Dialog fee = ShadowDialog.getLatestDialog();
        assertEquals("120.00元", MainScreenTest.text(fee, R.id.item_payment_price));
        // the pick-up deadline (the order's txEndTime)
        assertEquals(Constant.dateToString(1767110400000L), MainScreenTest.text(fee, R.id.item_end_time));
        fee.findViewById(R.id.yes).performClick();
        Intent pay = OrderTest.started(orders, YKPayActivity.class);
        YKPayActivity page = Robolectric.buildActivity(YKPayActivity.class, pay).setup().get();
        // The pay page must load exactly the URL passed in the "url" extra of the intent.
        String url = pay.getStringExtra("url");
        assertEquals(url, shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // MainScreenTest.get fetches that URL; the page reports the fee as unpaid (未支付).
        assertTrue(new String(MainScreenTest.get(url), StandardCharsets.UTF_8).contains("未支付"));

        // the order waits for the payment's result
        orders.findViewById(R.id.into_sd_driver).performClick();
        orders.findViewById(R.id.not_sd_driver).performClick();
        Server.until(() -> "待通知缴费结果".equals(text(row(todo, "CSNU7100021"), R.id.item_type3)));

        // the older order to do, with no fee due, waits for its customs receipt and is no longer
        // offered for deletion
        assertEquals(View.VISIBLE, row(todo, "CSNU7100016").findViewById(R.id.delete_view).getVisibility());
        row(todo, "CSNU7100016").findViewById(R.id.sd_item_bottom_center).performClick();
        // The isShowing check skips CheckDialog instances left over from earlier steps that are
        // already dismissed.
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof CheckDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.check_dialog_yes).performClick();
        // The handling is confirmed by a tip dialog, which must be closed before the row is
        // checked.
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tip_dialog_yes).performClick();
        Server.until(() -> "待海关回执".equals(text(row(todo, "CSNU7100016"), R.id.item_type3)));
        assertEquals(View.GONE, row(todo, "CSNU7100016").findViewById(R.id.delete_view).getVisibility());
    }

    // ------------------------------------------------------------------ J44

    @Test
    public void withThreeTilesInItsGroupTheDriversOrderListShowsHisPickUpOrders() {
        // a group with an odd number of tiles above two is laid out by HorizontalItemAdapter1
        JsonObject tile = new JsonObject();
        // A fourth kind of tile, visible to the ROLE_SYS_TRUCK_DRIVER role, is added to the
        // driver's menu group.
        tile.addProperty("name", "缴费记录");
        tile.addProperty("url", "JFJL");
        tile.addProperty("image", "/files/img/menu-JFJL.png");
        tile.addProperty("description", "缴费记录");
        JsonArray roles = new JsonArray();
        roles.add("ROLE_SYS_TRUCK_DRIVER");
        tile.add("roles", roles);
        // The first menu group of the CNSDX port, which holds the driver's tiles.
        JsonArray group = Server.get().data().section("portMenus").getAsJsonObject().getAsJsonArray("CNSDX")
                .get(0).getAsJsonObject().getAsJsonArray("menuList");
        group.add(tile);
        // The live array of the Server's container orders; `added` records what this test puts in,
        // so the finally block can take exactly that out again.
        JsonArray containerOrders = Server.get().data().section("containerOrders").getAsJsonArray();
        JsonArray added = new JsonArray();
        try {
            DriverBDActivity orders = OrderTest.open(DRIVER, "Driver12345", DriverBDActivity.class, "提箱");
            RecyclerView rows = orders.findViewById(R.id.item_rv);
            // Rows exist only after the adapter is set and a layout pass has run.
            Server.until(() -> rows.getAdapter() != null);
            layOut(rows);
            List<String> boxes = new ArrayList<>();
            for (int i = 0; i < rows.getChildCount(); i++) {
                boxes.add(text(rows.getChildAt(i), R.id.cnt_no));
            }
            // his pick-up orders in every state (one may have been deleted by another test)
            assertTrue(boxes.toString(), boxes.containsAll(Arrays.asList("CSNU7100016", "CSNU7100021", "CSNU7100058", "CSNU7100063")));
            // Another driver's order and the driver's return order must not be listed.
            assertFalse(boxes.contains("MSKU3100084"));
            assertFalse(boxes.contains("CSNU6184523"));

            // with eleven more, the next page is added where the list was scrolled to
            for (int i = 1; i <= 11; i++) {
                JsonObject more = OrderTest.containerOrder("CSNU7100016").deepCopy();
                more.addProperty("cntNo", "CSNU71009" + (10 + i));
                more.addProperty("eirId", "EIR24121009" + (10 + i));
                added.add(more);
            }
            containerOrders.addAll(added);
            // The activity is opened again so that it loads the enlarged data from the start.
            RecyclerView all = OrderTest.open(DRIVER, "Driver12345", DriverBDActivity.class, "提箱").findViewById(R.id.item_rv);
            // The first page holds ten orders, even though more exist.
            Server.until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 10);
            // Scrolling far past the end reaches the bottom of the list, which triggers loading
            // the next page.
            all.scrollBy(0, 100000);
            Server.until(() -> all.getAdapter().getItemCount() > 10);
            // Lets the main looper finish the layout that follows the appended page.
            shadowOf(Looper.getMainLooper()).idle();
            // A first visible position above zero shows the list stayed where it was scrolled
            // instead of jumping back to the top.
            assertTrue(((LinearLayoutManager) all.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        } finally {
            // Runs even when an assertion fails, so later tests see the shared data without the
            // extra tile and orders; JsonArray.remove drops the first equal element, and each
            // copy's distinct numbers keep it apart from the others.
            group.remove(tile);
            for (JsonElement more : added) {
                containerOrders.remove(more);
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The order list of the tab fragment of this class. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        // The fragment may not be attached yet, or may have no view yet, so both are polled.
        Server.until(() -> fragment(activity, type) != null && fragment(activity, type).getView() != null);
        return fragment(activity, type).getView().findViewById(R.id.listview);
    }

    /**
     * Returns the first attached fragment of the given class, or null when none is attached.
     */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The container numbers of the list's rows (none while the list is hidden). */
    private static List<String> boxes(RecyclerView list) {
        List<String> boxes = new ArrayList<>();
        // A hidden list and a list without an adapter both count as empty, which lets callers wait
        // for a tab to empty or hide.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return boxes;
        }
        // Lays the list out so its rows exist as child views; only rows that fit the laid-out area
        // are read.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            boxes.add(text(list.getChildAt(i), R.id.item_case_text2));
        }
        return boxes;
    }

    /** The row of container cntNo. */
    private static View row(RecyclerView list, String cntNo) {
        // Lays the list out first so the search sees current rows; a missing container fails the
        // test with its number.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (cntNo.equals(text(list.getChildAt(i), R.id.item_case_text2))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + cntNo);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the latest message dialog, or null. */
    private static String latestMessage() {
        // Returns null when there is no dialog or when the latest dialog has no message view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View message = dialog == null ? null : dialog.findViewById(R.id.view_message_content);
        return message == null ? null : ((TextView) message).getText().toString();
    }

    /** Picks the entry named name in the ShipCompanyListActivity the caller started. */
    static void pick(Activity caller, String name) {
        // Without a list type, the pick list is ShipCompanyListActivity.
        pick(caller, ShipCompanyListActivity.class, name);
    }

    /** Picks the entry named name in the pick list of listType the caller started, and hands the result back. */
    static void pick(Activity caller, Class<? extends Activity> listType, String name) {
        // The pick-list activity is built from the intent the caller started, since Robolectric
        // does not start it.
        Intent intent = OrderTest.started(caller, listType);
        Activity list = Robolectric.buildActivity(listType, intent).setup().get();
        android.widget.ListView entries = list.findViewById(R.id.listview);
        Server.until(() -> entries.getAdapter() != null);
        View entry = null;
        // Row views are built through the adapter's getView, so no layout pass is needed; the loop
        // stops at the first entry with a matching name.
        for (int i = 0; i < entries.getAdapter().getCount() && entry == null; i++) {
            View row = entries.getAdapter().getView(i, null, entries);
            if (name.equals(text(row, R.id.item_user_name))) {
                entry = row.findViewById(R.id.item_user_name);
            }
        }
        // The test fails with the name when no entry matches.
        assertNotNull("no entry " + name, entry);
        entry.performClick();
        // Delivers the pick list's result code and intent to the caller, as finishing the list
        // would on a device.
        shadowOf(caller).receiveResult(intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }
}
