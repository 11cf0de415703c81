/*
 * Robolectric tests of a truck company's order screens, run against the shared server returned by
 * Server.get(). Most tests enter through open, which logs in, taps the left port, waits for the
 * portal menu, taps a tile by name and builds the target activity from the Intent found by
 * started. Each later screen is built from the Intent the previous one started. Picks are made
 * with DriverOrderTest.pick and PaymentTest.pick, or fed back as activity results. Assignments,
 * voids and edits change the server's data, and only the one order the return-history test voids
 * is written back here; containerOrder, open and started are package-visible for other tests.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.MainScreenTest.text;
import static com.alvenex.gangrong.Views.find;
import static com.alvenex.gangrong.Views.tapTile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.ui.activity.AppointCarActivity;
import com.alvenex.gangrong.ui.activity.BDSuitcaseActivity;
import com.alvenex.gangrong.ui.activity.BillNoListActivity;
import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.CostDetailListActivity;
import com.alvenex.gangrong.ui.activity.HistoryAppointModifyActivity;
import com.alvenex.gangrong.ui.activity.HistoryAssignActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.SearchBDActivity;
import com.alvenex.gangrong.ui.activity.SearchHistoryRecordActivity;
import com.alvenex.gangrong.ui.activity.ShipCompanyListActivity;
import com.alvenex.gangrong.ui.activity.SubscribeEditActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The truck company's container orders of 顺德新港 against the server replacement: J41 choose
 * pick-up containers, J42 assign a truck and see the fees, J45 assignment history with void, J46
 * modify a past assignment (another truck and container owner), the searches by ship company and
 * by vehicle, and J47 the booking edit of a pick-up order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() {
        // No server data is copied or restored here; each test starts from whatever state
        // freshProcess leaves.
        MainScreenTest.freshProcess();
    }

    // ------------------------------------------------------------------ J41 + J42

    @Test
    public void theCompanyPicksItsPickUpContainersAssignsATruckAndSeesTheFees() {
        // The "提箱" tile opens the pick-up list.
        BDSuitcaseActivity list = open(BDSuitcaseActivity.class, "提箱");
        ListView rows = list.findViewById(R.id.listview);
        // Only the adapter's presence is awaited; column then reads every row the adapter holds.
        Server.until(() -> rows.getAdapter() != null);
        assertEquals("办单处理提箱", text(list, R.id.title_text));
        // only the company's own, not yet assigned pick-up containers
        assertEquals(Arrays.asList("CSNU6184523", "OOLU2045871", "CBHU9075312"), column(rows, R.id.box_no));

        // a 20-ft and a 40-ft box are too much for one truck
        tapRow(rows, 0);
        // Row 0 is accepted, and the extra pick at row 2 is refused with a toast, so the selection
        // count stays at 1.
        tapRow(rows, 2);
        assertEquals("超出可选箱量!", ShadowToast.getTextOfLatestToast());
        // The button label carries the number of selected boxes.
        assertEquals("指派车辆(1)", ((TextView) list.findViewById(R.id.appoint_car)).getText().toString());
        list.findViewById(R.id.appoint_car).performClick();
        // The assignment screen gets the selected box through this Intent's extras.
        Intent assign = shadowOf(list).getNextStartedActivity();
        AppointCarActivity appoint = Robolectric.buildActivity(AppointCarActivity.class, assign).setup().get();
        // The first box field is prefilled from the single selected box.
        assertEquals("CSNU6184523", ((TextView) appoint.findViewById(R.id.input_box_no1)).getText().toString());

        // no truck yet
        appoint.findViewById(R.id.submit).performClick();
        // Submitting with no plate is refused before any server call.
        assertEquals("车牌号不能为空,请重新选择!", ShadowToast.getTextOfLatestToast());

        // the vehicle list holds the company's trucks; the pick fills in the driver's phone
        appoint.findViewById(R.id.trail_no_rl).performClick();
        // The tap starts the vehicle picker for a result.
        Intent pick = shadowOf(appoint).getNextStartedActivity();
        assertEquals(ShipCompanyListActivity.class.getName(), pick.getComponent().getClassName());
        ShipCompanyListActivity vehicles = Robolectric.buildActivity(ShipCompanyListActivity.class, pick).setup().get();
        ListView trucks = vehicles.findViewById(R.id.listview);
        // The picker is built only to check that it loads the company's two trucks; the pick
        // itself is sent back below as a result.
        Server.until(() -> trucks.getAdapter() != null && trucks.getAdapter().getCount() == 2);
        // receiveResult delivers the "key" and "val" extras to the assignment screen as if a truck
        // had been picked in the list.
        shadowOf(appoint).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("key", "T20001-01").putExtra("val", "粤E12345"));
        // The driver's phone arrives after a server lookup for the chosen vehicle, hence the wait.
        Server.until(() -> "13912340001".equals(((TextView) appoint.findViewById(R.id.input_phone)).getText().toString()));
        ((TextView) appoint.findViewById(R.id.input_gate_no)).setText("6号");

        // The gate number has been set above, so the submit now reaches the server.
        appoint.findViewById(R.id.submit).performClick();
        // A one-element array lets the lambda keep the Intent, since a captured local must be
        // effectively final.
        Intent[] fees = new Intent[1];
        // Each poll removes one queued Intent; the first non-null one is kept as the fee screen's
        // Intent.
        Server.until(() -> (fees[0] = shadowOf(appoint).getNextStartedActivity()) != null);
        CostDetailListActivity detail = Robolectric.buildActivity(CostDetailListActivity.class, fees[0]).setup().get();
        // The fee screen shows the total payable for the assigned box.
        assertEquals("应支付总金额:470.0", text(detail, R.id.amount_payable));

        // the assigned box left the list
        BDSuitcaseActivity again = open(BDSuitcaseActivity.class, "提箱");
        // A fresh log-in and list load show that the assignment was stored on the server.
        ListView rowsAgain = again.findViewById(R.id.listview);
        Server.until(() -> rowsAgain.getAdapter() != null);
        // Only the assigned box is gone; the other two keep their order.
        assertEquals(Arrays.asList("OOLU2045871", "CBHU9075312"), column(rowsAgain, R.id.box_no));
    }

    // ------------------------------------------------------------------ J45

    @Test
    public void theReturnHistoryListsAssignedBoxesVoidsOneAndChangesTheTruckOfAnother() {
        // The "收箱记录" tile opens the return-assignment history.
        HistoryAssignActivity history = open(HistoryAssignActivity.class, "收箱记录");
        ListView rows = history.findViewById(R.id.listview);
        Server.until(() -> rows.getAdapter() != null);
        assertEquals("历史指派收箱", text(history, R.id.title_text));
        assertEquals(Arrays.asList("MSKU3318420", "MSKU3318436"), column(rows, R.id.box_no));
        assertEquals(Arrays.asList("粤E12345", "粤E67890"), column(rows, R.id.truck_no));

        // The delete button sits inside a row built by the adapter; tapping it raises a
        // confirmation dialog.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog text shows that this delete voids the assignment.
        assertEquals("确认作废", ((TextView) confirm.findViewById(R.id.txt_tips)).getText().toString());
        confirm.findViewById(R.id.txt_confirm).performClick();
        // After the confirm, the list reloads from the server with one row left.
        Server.until(() -> rows.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("MSKU3318436"), column(rows, R.id.box_no));

        // J46 修改: another truck for the box left; its driver's phone comes with it
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_modify).performClick();
        // The modify screen is started with the remaining row's data.
        Intent change = shadowOf(history).getNextStartedActivity();
        HistoryAppointModifyActivity modify = Robolectric.buildActivity(HistoryAppointModifyActivity.class, change).setup().get();
        // The current truck comes prefilled from the history row.
        assertEquals("粤E67890", text(modify, R.id.input_trail_no));
        ((TextView) modify.findViewById(R.id.input_box_no1)).setText("MSKU331843");
        // The box number set above is only ten characters, so submit is refused with the
        // eleven-character toast.
        modify.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的11位集装箱号!", ShadowToast.getTextOfLatestToast());
        ((TextView) modify.findViewById(R.id.input_box_no1)).setText("MSKU3318436");
        // Opens the vehicle picker; DriverOrderTest.pick then chooses the plate in it.
        modify.findViewById(R.id.trail_no_rl).performClick();
        DriverOrderTest.pick(modify, "粤E12345");
        // As on the assignment screen, the phone follows the chosen truck after a lookup.
        Server.until(() -> "13912340001".equals(text(modify, R.id.input_phone)));
        // and another container owner of the line's
        Server.until(() -> {
            // The tap is repeated on each poll because the owner list loads asynchronously; the
            // wait ends once the latest dialog holds a NumberPicker.
            modify.findViewById(R.id.cnt_owner_rl).performClick();
            return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null;
        });
        // Picks "SEA" in that dialog's NumberPicker.
        PaymentTest.pick(ShadowDialog.getLatestDialog(), "SEA");
        modify.findViewById(R.id.submit).performClick();
        // Success is shown in a dialog with toast_style2_msg, not in a Toast, so the latest dialog
        // is polled until it has that view.
        Server.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.toast_style2_msg) != null);
        assertEquals("操作成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.toast_style2_msg)).getText().toString());
        // the history reloads with the new truck
        Server.until(() -> column(rows, R.id.truck_no).equals(Arrays.asList("粤E12345")));
        // The new container owner is stored alongside the new truck.
        assertEquals(Arrays.asList("SEA"), column(rows, R.id.box_owner));

        // The "收箱" tile opens the list of return boxes still to assign.
        BDSuitcaseActivity toAssign = open(BDSuitcaseActivity.class, "收箱");
        ListView boxes = toAssign.findViewById(R.id.listview);
        Server.until(() -> boxes.getAdapter() != null);
        // The voided box is back in this list, while the modified box is still assigned and stays
        // out of it.
        assertEquals(Arrays.asList("MSKU3318420"), column(boxes, R.id.box_no));

        // voided down to none and refreshed, the history shows its row again once the box is
        // assigned anew
        JsonObject order = containerOrder("MSKU3318436");
        // Copied while the order is still assigned; the loop below writes these fields back into
        // the live object, which reassigns the box directly in the server's data.
        JsonObject assigned = order.deepCopy();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        // Voiding the last row leaves the adapter empty.
        Server.until(() -> rows.getAdapter().getCount() == 0);
        SmartRefreshLayout refresh = history.findViewById(R.id.messge_refresh_layout);
        refresh.autoRefresh();
        // After a refresh with no rows, the list view is hidden.
        Server.until(() -> rows.getVisibility() == View.GONE);
        for (String key : assigned.keySet()) {
            // Only the copy's keys are overwritten; any key the void added and the copy lacks
            // stays on the order.
            order.add(key, assigned.get(key));
        }
        refresh.autoRefresh();
        // The refresh must both show the list again and list the restored box.
        Server.until(() -> rows.getVisibility() == View.VISIBLE && column(rows, R.id.box_no).equals(Arrays.asList("MSKU3318436")));
    }

    // ------------------------------------------------------------------ J41 / J45 searches

    @Test
    public void theSearchesFindPickUpBoxesByShipCompanyAndAssignedOnesByVehicle() {
        BDSuitcaseActivity list = open(BDSuitcaseActivity.class, "提箱");
        // The search layout starts SearchBDActivity.
        list.findViewById(R.id.search_layout).performClick();
        SearchBDActivity search = Robolectric.buildActivity(SearchBDActivity.class, started(list, SearchBDActivity.class)).setup().get();
        search.findViewById(R.id.search).performClick();
        // A search with no condition is refused with a toast.
        assertEquals("请至少输入一个查询条件!", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.ship_company_rl).performClick();
        // Picks the ship company in the list that ship_company_rl started.
        DriverOrderTest.pick(search, "东方海外货柜航运有限公司");
        search.findViewById(R.id.search).performClick();
        // The search starts a new BDSuitcaseActivity carrying the condition, rather than filtering
        // the current one.
        BDSuitcaseActivity found = Robolectric.buildActivity(BDSuitcaseActivity.class, started(search, BDSuitcaseActivity.class)).setup().get();
        ListView boxes = found.findViewById(R.id.listview);
        Server.until(() -> boxes.getAdapter() != null);
        // Only this company's unassigned pick-up box matches.
        assertEquals(Arrays.asList("OOLU2045871"), column(boxes, R.id.box_no));

        // The "提箱记录" history is searched by vehicle.
        HistoryAssignActivity history = open(HistoryAssignActivity.class, "提箱记录");
        history.findViewById(R.id.search_layout).performClick();
        SearchHistoryRecordActivity byTruck = Robolectric.buildActivity(SearchHistoryRecordActivity.class,
                started(history, SearchHistoryRecordActivity.class)).setup().get();
        byTruck.findViewById(R.id.truck_no_rl).performClick();
        // Picks the plate from the vehicle list that truck_no_rl started.
        DriverOrderTest.pick(byTruck, "粤E67890");
        byTruck.findViewById(R.id.search).performClick();
        // As with the box search, the results open as a new history screen.
        HistoryAssignActivity assigned = Robolectric.buildActivity(HistoryAssignActivity.class, started(byTruck, HistoryAssignActivity.class)).setup().get();
        ListView rows = assigned.findViewById(R.id.listview);
        Server.until(() -> rows.getAdapter() != null);
        // Only the box assigned to that truck matches.
        assertEquals(Arrays.asList("OOLU2045902"), column(rows, R.id.box_no));

        // the return history by bill number: the pick list holds the return orders' numbers
        HistoryAssignActivity returns = open(HistoryAssignActivity.class, "收箱记录");
        // The same search screen, opened from the return history, searches by bill number.
        returns.findViewById(R.id.search_layout).performClick();
        SearchHistoryRecordActivity byBill = Robolectric.buildActivity(SearchHistoryRecordActivity.class,
                started(returns, SearchHistoryRecordActivity.class)).setup().get();
        byBill.findViewById(R.id.bill_no_rl).performClick();
        // This overload picks from a BillNoListActivity, which lists the return orders' bill
        // numbers.
        DriverOrderTest.pick(byBill, BillNoListActivity.class, "MSK24120189");
        byBill.findViewById(R.id.search).performClick();
        HistoryAssignActivity billed = Robolectric.buildActivity(HistoryAssignActivity.class, started(byBill, HistoryAssignActivity.class)).setup().get();
        ListView billedRows = billed.findViewById(R.id.listview);
        Server.until(() -> billedRows.getAdapter() != null);
        // Only the box of that bill matches.
        assertEquals(Arrays.asList("MSKU3318436"), column(billedRows, R.id.box_no));
    }

    // ------------------------------------------------------------------ J47

    @Test
    public void aBookingEditIsStoredAndShownAgain() {
        // The booking edit is reached from a row of the pick-up history.
        HistoryAssignActivity history = open(HistoryAssignActivity.class, "提箱记录");
        // bookingEdit finds the row by box number and waits until the ship name has loaded.
        SubscribeEditActivity edit = bookingEdit(history);
        assertEquals("中远荣耀", text(edit, R.id.select_ship_name));
        assertEquals("2501E", text(edit, R.id.voyage_number_tv));
        assertEquals("新加坡", text(edit, R.id.unloading_port_tv));
        assertEquals("COSBK2412001", text(edit, R.id.input_order_no));
        assertEquals("A类箱", text(edit, R.id.cnt_features_tv));
        // The empty-container agent fills in later than the other fields, so it is awaited rather
        // than asserted at once.
        Server.until(() -> "中远海运集运".equals(text(edit, R.id.empty_cnt_agent_tv)));

        // another ship (its first voyage comes with it), port and booking number
        edit.findViewById(R.id.select_truck_no_rl).performClick();
        // Picks the ship in the list that select_truck_no_rl started.
        DriverOrderTest.pick(edit, "东方东京");
        // Choosing a ship loads its voyages and fills in the first one.
        Server.until(() -> "031E".equals(text(edit, R.id.voyage_number_tv)));
        edit.findViewById(R.id.unloading_port_tv).performClick();
        // Picks the port in the list that tapping the port field started.
        DriverOrderTest.pick(edit, "巴生");
        ((TextView) edit.findViewById(R.id.input_order_no)).setText("");
        // With an empty booking number, saving is refused with a toast.
        edit.findViewById(R.id.tv_sure).performClick();
        assertEquals("订舱号不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.input_order_no)).setText("OOLBK2501001");
        edit.findViewById(R.id.tv_sure).performClick();
        // Success comes as a toast_style2_msg dialog, as in the modify flow.
        Server.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.toast_style2_msg) != null);
        assertEquals("操作成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.toast_style2_msg)).getText().toString());

        // A fresh log-in and reopened edit screen load from the server, so the saved values must
        // have been stored there.
        SubscribeEditActivity again = bookingEdit(open(HistoryAssignActivity.class, "提箱记录"));
        assertEquals("东方东京", text(again, R.id.select_ship_name));
        assertEquals("031E", text(again, R.id.voyage_number_tv));
        assertEquals("巴生", text(again, R.id.unloading_port_tv));
        assertEquals("OOLBK2501001", text(again, R.id.input_order_no));
    }

    /** The server's container order of cntNo. */
    static JsonObject containerOrder(String cntNo) {
        // Iterates the live array, so the object returned is the one stored on the server, and
        // changes to it change the server's data.
        for (JsonElement element : Server.get().data().section("containerOrders").getAsJsonArray()) {
            // Returns the first order whose cntNo matches.
            if (cntNo.equals(element.getAsJsonObject().get("cntNo").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        // When no order matches, the test fails with this message.
        throw new AssertionError("no order " + cntNo);
    }

    /** 预约编辑 of the TZFK box CSNU6190017 in the pick-up history, its detail loaded. */
    private static SubscribeEditActivity bookingEdit(HistoryAssignActivity history) {
        ListView rows = history.findViewById(R.id.listview);
        // Reading the rows needs the adapter to have loaded.
        Server.until(() -> rows.getAdapter() != null);
        // The row is found by box number rather than by position, since the history's order is not
        // fixed here; indexOf gives -1 if the box is missing, and getView then fails.
        int row = column(rows, R.id.box_no).indexOf("CSNU6190017");
        // The edit button is in a row built by the adapter.
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.ll_subscribe_edit).performClick();
        SubscribeEditActivity edit = Robolectric.buildActivity(SubscribeEditActivity.class,
                started(history, SubscribeEditActivity.class)).setup().get();
        // The screen loads the booking detail asynchronously; a non-empty ship name marks it
        // loaded.
        Server.until(() -> !text(edit, R.id.select_ship_name).isEmpty());
        return edit;
    }

    // ------------------------------------------------------------------ helpers

    /** Logs the member in, opens 顺德新港 and taps the menu tile with this name. */
    private static <T extends Activity> T open(Class<T> type, String tile) {
        // Uses the member's login for every tile.
        return open(MEMBER, "Abcdef1234", type, tile);
    }

    /** Logs this user in, opens 顺德新港 (the left port of both test users) and taps the tile. */
    static <T extends Activity> T open(String phone, String password, Class<T> type, String tile) {
        MainActivity main = openMain(phone, password).get();
        // The left port button starts ChildMainActivity, the port's portal.
        main.findViewById(R.id.left_port).performClick();
        ChildMainActivity portal = Robolectric.buildActivity(ChildMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView menu = portal.findViewById(R.id.rv);
        // The menu tiles exist only once the adapter is set, so tapTile must wait for it.
        Server.until(() -> menu.getAdapter() != null);
        tapTile(portal, tile);
        // started skips any other screen that the main screen started in the meantime.
        return Robolectric.buildActivity(type, started(portal, type)).setup().get();
    }

    /**
     * The next screen of this type that was started, passing over others (the driver's main
     * screen may ask for the overlay permission at any time).
     */
    static Intent started(Activity activity, Class<? extends Activity> type) {
        // A one-element array lets the lambda keep the Intent it pulls.
        Intent[] intent = new Intent[1];
        // Each poll removes one Intent from the queue; Intents of other types, or without a
        // component, are consumed and dropped, and polling continues until one names the wanted
        // class.
        Server.until(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null
                && intent[0].getComponent() != null && type.getName().equals(intent[0].getComponent().getClassName()));
        return intent[0];
    }

    /** The text of the view with this id in each row of the list. */
    private static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated fresh by the adapter, so the texts reflect the adapter's data
            // even for rows not on screen.
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps a row as the list does: the row view comes from the adapter. */
    private static void tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // The row's position is also passed as its id.
        list.performItemClick(row, position, position);
    }
}
