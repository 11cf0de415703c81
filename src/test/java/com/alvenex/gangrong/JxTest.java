/*
 * Robolectric tests that drive the 嘉兴内河港 and 上海港 portal screens through the app's UI while the
 * in-process Server answers their requests. Each test logs in, opens a child portal with portal(),
 * and clicks a menu tile. It then builds each screen the app tries to start from the recorded
 * intent and checks lists, toasts and dialogs. Server.until polls a condition while the server's
 * answer arrives, and texts/rowView read the laid-out rows. setUp restores the 嘉兴 orders before
 * each test, because the server's data object outlives a single test.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.DRIVER;
import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.login;
import static com.alvenex.gangrong.MainScreenTest.text;
import static com.alvenex.gangrong.Views.clickTile;
import static com.alvenex.gangrong.Views.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.JXAppointCarActivity;
import com.alvenex.gangrong.ui.activity.JXDriverImportActivity;
import com.alvenex.gangrong.ui.activity.JXDriverImportSearchActivity;
import com.alvenex.gangrong.ui.activity.JXPortActivity;
import com.alvenex.gangrong.ui.activity.JXRecordModifyActivity;
import com.alvenex.gangrong.ui.activity.LiftHeavyCntRecordActivity;
import com.alvenex.gangrong.ui.activity.QRCodeShowActivity;
import com.alvenex.gangrong.ui.activity.SDXGHtmlActivity;
import com.alvenex.gangrong.ui.activity.ShipCompanyListActivity;
import com.alvenex.gangrong.ui.activity.XmzInvoiceActivity;
import com.alvenex.gangrong.ui.activity.XmzPortSingleActivity;
import com.alvenex.gangrong.ui.fragment.XmzPortOneFragment;
import com.alvenex.gangrong.ui.fragment.ZCKHFragment;
import com.alvenex.gangrong.ui.fragment.ZCNotPayFragment;
import com.alvenex.gangrong.standin.Data;
import com.google.gson.JsonArray;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.ui.fragment.XmzPortThreeFragment;
import com.alvenex.gangrong.ui.fragment.XmzPortTwoFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
 * 嘉兴内河港 and 上海港 portal jobs against the server replacement: J55 import orders (assign, pay),
 * J57 lift-heavy-container records (list, modify, void), J58 terminal document handling (gate-in,
 * tally, gate-out), J56 a driver's dispatch orders, their search by date and pick-up ticket QR.
 */
@RunWith(RobolectricTestRunner.class)
public class JxTest {

    @Before
    public void setUp() throws Exception {
        // Runs before the order data is touched, so each test begins from a fresh app process
        // state before the server's orders are reset.
        MainScreenTest.freshProcess();
        // each test starts from the data file's 嘉兴 orders (the server keeps what earlier tests changed)
        JsonArray orders = Server.get().data().section("jxnh").getAsJsonObject().getAsJsonArray("orders");
        // Loaded anew from the data file on every setUp, so these elements are not shared with the
        // array the server holds.
        JsonArray fresh = Data.load(Data.defaultFile()).section("jxnh").getAsJsonObject().getAsJsonArray("orders");
        // Holds the monitor of the server's data object while the array is emptied and refilled,
        // so any code synchronizing on the same object never sees it half-reset.
        synchronized (Server.get().data()) {
            // The server's own array is emptied in place and refilled, rather than replaced, so
            // anything holding a reference to it sees the restored orders.
            while (orders.size() > 0) {
                orders.remove(0);
            }
            orders.addAll(fresh);
        }
    }

    // ------------------------------------------------------------------ J57 lift-heavy-container records

    @Test
    public void theTruckCompanySeesItsDispatchedContainersChangesATruckAndVoidsADispatch() throws Exception {
        // Logs in as the member, opens the 嘉兴内河港 portal and returns the intent its record tile
        // would start; the same intent is reused at the end to build a second list.
        Intent open = clickTile(portal(login(MEMBER, "Abcdef1234"), "CNJXNH", "嘉兴内河港"), "提重箱记录");
        ActivityController<LiftHeavyCntRecordActivity> screen = Robolectric.buildActivity(LiftHeavyCntRecordActivity.class, open).setup();
        LiftHeavyCntRecordActivity records = screen.get();
        RecyclerView rv = records.findViewById(R.id.item_rv);
        // Polls until the list's adapter is set, which is the sign that the first server answer
        // has been shown.
        Server.until(() -> rv.getAdapter() != null);
        assertEquals("提重箱记录", text(records, R.id.title_text));
        // Rows only exist after a layout pass, so texts and rowView read nothing before it.
        layOut(rv);
        // newest dispatch first; the other company's container is not there
        assertEquals(Arrays.asList("MSKU7654321", "CBHU1234567", "EGHU3344556", "EMCU8899001"), texts(rv, R.id.box_no));
        assertEquals(Arrays.asList("浙F67890", "浙F12345", "沪D55661", "浙F67890"), texts(rv, R.id.truck_no));
        assertEquals(Arrays.asList("未支付", "已支付", "已支付", "已退款"), texts(rv, R.id.pay_status));

        // 修改: another truck and phone
        rowView(rv, 2, R.id.ll_modify).performClick();
        // Robolectric records started activities instead of launching them, so each next screen is
        // built by hand from the recorded intent.
        Intent modifyIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(JXRecordModifyActivity.class.getName(), modifyIntent.getComponent().getClassName());
        JXRecordModifyActivity modify = Robolectric.buildActivity(JXRecordModifyActivity.class, modifyIntent).setup().get();
        assertEquals("EGHU3344556", text(modify, R.id.input_box_no1));
        assertEquals("13600000009", text(modify, R.id.input_phone));
        // With no truck picked yet, submit only shows the validation toast and sends nothing.
        assertEquals("车牌号不能为空", toastAfter(() -> modify.findViewById(R.id.submit).performClick()));
        modify.findViewById(R.id.trail_no_rl).performClick();
        Intent pick = shadowOf(modify).getNextStartedActivity();
        assertEquals(ShipCompanyListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("truckMember", pick.getStringExtra("code"));
        // Feeds the picker's answer back as if the truck list had returned a key and value, which
        // fills the truck field checked on the next line.
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("key", "浙F12345").putExtra("val", "浙F12345"));
        assertEquals("浙F12345", text(modify, R.id.input_trail_no));
        ((EditText) modify.findViewById(R.id.input_phone)).setText("1351111");
        assertEquals("请输入正确的手机号码", toastAfter(() -> modify.findViewById(R.id.submit).performClick()));
        ((EditText) modify.findViewById(R.id.input_phone)).setText("13511112222");
        assertEquals("修改成功！", toastAfter(() -> modify.findViewById(R.id.submit).performClick()));
        assertEquals(true, modify.isFinishing());

        // back on the list the record has the new truck and phone
        screen.pause().resume();
        Server.until(() -> relaidOut(rv) && texts(rv, R.id.phone).size() > 2
                && "13511112222".equals(texts(rv, R.id.phone).get(2)));
        assertEquals("浙F12345", texts(rv, R.id.truck_no).get(2));

        // 作废 the oldest after confirming
        rowView(rv, 3, R.id.ll_delete).performClick();
        // The void action first opens a confirm dialog; only its confirm button sends the request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认作废", text(confirm, R.id.txt_tips));
        assertEquals("删除成功!", toastAfter(() -> confirm.findViewById(R.id.txt_confirm).performClick()));
        // After the toast, the list drops the voided row from four to three. The fresh screen
        // built from the same intent below checks that the server's list has three rows too.
        layOut(rv);
        assertEquals(Arrays.asList("MSKU7654321", "CBHU1234567", "EGHU3344556"), texts(rv, R.id.box_no));
        // the server has it as undispatched too: a fresh list has three rows
        LiftHeavyCntRecordActivity again = Robolectric.buildActivity(LiftHeavyCntRecordActivity.class, open).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.item_rv);
        Server.until(() -> rv2.getAdapter() != null);
        layOut(rv2);
        assertEquals(Arrays.asList("MSKU7654321", "CBHU1234567", "EGHU3344556"), texts(rv2, R.id.box_no));
    }

    // ------------------------------------------------------------------ J58 terminal document handling

    @Test
    public void theTerminalLetsTrucksInTalliesTheBillAndLetsThemOut() throws Exception {
        // Same member, other port: the 上海港 portal's document-handling tile opens the three-tab
        // bill screen.
        Intent open = clickTile(portal(login(MEMBER, "Abcdef1234"), "CNSHA", "上海港"), "码头办单");
        XmzPortSingleActivity bills = Robolectric.buildActivity(XmzPortSingleActivity.class, open).setup().get();
        assertEquals("码头办单", text(bills, R.id.title_text));
        RecyclerView gateIn = list(bills, XmzPortOneFragment.class);
        Server.until(() -> gateIn.getAdapter() != null);
        layOut(gateIn);
        assertEquals(Arrays.asList("苏F12345", "苏F23456"), texts(gateIn, R.id.item_car_id));
        assertEquals(Arrays.asList("待进门审核", "待进门审核"), texts(gateIn, R.id.item_type));

        // the first truck in: it waits for the other
        assertEquals("办单成功!", toastAfter(() -> rowView(gateIn, 0, R.id.xmz_item_bottom_center).performClick()));
        // The condition is met only once the first row's status reads 已进闸. Its button then shows
        // that the tally must wait for the other truck.
        Server.until(() -> relaidOut(gateIn) && texts(gateIn, R.id.item_type).indexOf("已进闸") == 0);
        assertEquals("待其他它车进闸后可理货", texts(gateIn, R.id.xmz_item_bottom_center).get(0));
        // the second truck in: the bill goes on to the tally
        assertEquals("办单成功!", toastAfter(() -> rowView(gateIn, 1, R.id.xmz_item_bottom_center).performClick()));
        // After the second truck enters, the bill leaves the gate-in tab, so the wait is for that
        // fragment's empty view to show.
        View emptyIn = fragment(bills, XmzPortOneFragment.class).getView().findViewById(R.id.empty_part);
        Server.until(() -> emptyIn.getVisibility() == View.VISIBLE);

        // 待理货: tally the bill
        bills.findViewById(R.id.xmz_page_two).performClick();
        RecyclerView tally = list(bills, XmzPortTwoFragment.class);
        // The row is looked up by order number rather than a fixed position, since the tally tab
        // may hold other bills.
        Server.until(() -> relaidOut(tally) && texts(tally, R.id.item_order_number).contains("XMZ20261210001"));
        int row = texts(tally, R.id.item_order_number).indexOf("XMZ20261210001");
        rowView(tally, row, R.id.xmz_item_bottom_center).performClick();
        Intent invoiceIntent = shadowOf(bills).getNextStartedActivity();
        assertEquals(XmzInvoiceActivity.class.getName(), invoiceIntent.getComponent().getClassName());
        XmzInvoiceActivity invoice = Robolectric.buildActivity(XmzInvoiceActivity.class, invoiceIntent).setup().get();
        // Submitting the tally with no spec filled is refused with a toast.
        assertEquals("请输入规格", toastAfter(() -> invoice.findViewById(R.id.xmz_invoice_single).performClick()));
        ((TextView) invoice.findViewById(R.id.xmz_invoice_type)).setText("3.0*1500*C");
        ((TextView) invoice.findViewById(R.id.xmz_invoice_chop)).setText("5号垛");
        ((TextView) invoice.findViewById(R.id.xmz_invoice_row_one)).setText("5");
        ((TextView) invoice.findViewById(R.id.xmz_invoice_row_two)).setText("4");
        ((TextView) invoice.findViewById(R.id.xmz_invoice_note)).setText("完好");
        // The screen sums the two row counts by itself: 5 + 4 gives 9, which the gate-out tab
        // shows later as 总计  9.
        assertEquals("9", text(invoice, R.id.xmz_invoice_row_all));
        assertEquals("操作成功!", toastAfter(() -> invoice.findViewById(R.id.xmz_invoice_single).performClick()));
        assertEquals(true, invoice.isFinishing());

        // 待出门审核: the tally is shown; one truck out
        bills.findViewById(R.id.xmz_page_three).performClick();
        RecyclerView gateOut = list(bills, XmzPortThreeFragment.class);
        Server.until(() -> relaidOut(gateOut) && texts(gateOut, R.id.item_order_number).contains("XMZ20261210001"));
        row = texts(gateOut, R.id.item_order_number).indexOf("XMZ20261210001");
        assertEquals("3.0*1500*C", texts(gateOut, R.id.item_specifications).get(row));
        assertEquals("总计  9", texts(gateOut, R.id.item_row_all).get(row));
        // Copied into an effectively final local because row is reassigned above and a lambda
        // cannot capture it.
        int out = row;
        assertEquals("办单成功!", toastAfter(() -> rowView(gateOut, out, R.id.xmz_item_bottom_center).performClick()));
        // Polls until one row shows 已出闸 after the gate-out click.
        Server.until(() -> relaidOut(gateOut) && texts(gateOut, R.id.item_type).contains("已出闸"));
    }

    // ------------------------------------------------------------------ J56 driver orders and ticket

    @Test
    public void aDriverSeesTheContainersDispatchedToHimAndTheirPickUpTicketQr() throws Exception {
        // The same tile title opens JXDriverImportActivity for the driver, while for the member
        // (see the assign test) it opens JXPortActivity.
        Intent open = clickTile(portal(login(DRIVER, "Driver12345"), "CNJXNH", "嘉兴内河港"), "场站预约");
        assertEquals(JXDriverImportActivity.class.getName(), open.getComponent().getClassName());
        JXDriverImportActivity orders = Robolectric.buildActivity(JXDriverImportActivity.class, open).setup().get();
        RecyclerView rv = orders.findViewById(R.id.item_rv);
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        // dispatched to him, by both truck companies, newest first
        assertEquals(Arrays.asList("MSKU7654321", "CBHU1234567", "TGHU5566778"), texts(rv, R.id.box_no));
        assertEquals(Arrays.asList("B02-11-1", "A01-03-2", "A02-01-1"), texts(rv, R.id.cnt_place));

        // Position 1 is the second row, the container whose ticket is checked below.
        rowView(rv, 1, R.id.tx_ticket).performClick();
        Intent ticketIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals(QRCodeShowActivity.class.getName(), ticketIntent.getComponent().getClassName());
        QRCodeShowActivity ticket = Robolectric.buildActivity(QRCodeShowActivity.class, ticketIntent).setup().get();
        ImageView qr = ticket.findViewById(R.id.or_code);
        // The QR image appears only after the ticket arrives, so the wait is for a BitmapDrawable
        // rather than any drawable.
        Server.until(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("CBHU1234567", text(ticket, R.id.tv_cnt_no));
        assertEquals("WT20261205001", text(ticket, R.id.tv_entrust_no));
        assertEquals("COSU6123456780", text(ticket, R.id.tv_bill_no));
        assertEquals("重出", text(ticket, R.id.tv_operation_mode));
        // Decodes the shown bitmap, so the check is on the code's content and not just on an image
        // being present.
        assertEquals("JXNH-TX-0000501", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        // a ticket that is not his: the empty view and the server's word
        Intent other = new Intent(RuntimeEnvironment.getApplication(), QRCodeShowActivity.class).putExtra("id", "503");
        // Single-element arrays let the lambda store results, since it can only capture
        // effectively final locals. Building the screen inside toastAfter counts the toast shown
        // during setup.
        String[] shown = new String[1];
        QRCodeShowActivity[] none = new QRCodeShowActivity[1];
        shown[0] = toastAfter(() -> none[0] = Robolectric.buildActivity(QRCodeShowActivity.class, other).setup().get());
        assertEquals("没有该提箱小票", shown[0]);
        assertEquals(View.VISIBLE, none[0].findViewById(R.id.empty_part).getVisibility());
        assertEquals(View.GONE, none[0].findViewById(R.id.show_part).getVisibility());
    }

    // ------------------------------------------------------------------ J55 import orders: assign and pay

    @Test
    public void aTruckCompanyAssignsAnImportContainerToADriverAndItsPayReachesThePayPage() throws Exception {
        Intent open = clickTile(portal(login(MEMBER, "Abcdef1234"), "CNJXNH", "嘉兴内河港"), "场站预约");
        assertEquals(JXPortActivity.class.getName(), open.getComponent().getClassName());
        JXPortActivity port = Robolectric.buildActivity(JXPortActivity.class, open).setup().get();
        // Lays out the whole window so the fragments' lists inside the tabs also get laid out.
        layOut(port.getWindow().getDecorView());
        // 重出空回: the company's container without a truck; tick it and assign
        RecyclerView toAssign = fragment(port, ZCKHFragment.class).getView().findViewById(R.id.item_rv);
        Server.until(() -> toAssign.getAdapter() != null && relaidOut(toAssign));
        assertEquals(Arrays.asList("MRKU1122334"), texts(toAssign, R.id.box_no));
        // Clicking the row ticks it, and the assign button then shows the count of ticked rows,
        // here 1.
        rowView(toAssign, 0, R.id.item_main).performClick();
        Button appoint = fragment(port, ZCKHFragment.class).getView().findViewById(R.id.appoint_car);
        assertEquals("指派车辆(1)", appoint.getText().toString());
        appoint.performClick();
        Intent assignIntent = shadowOf(port).getNextStartedActivity();
        JXAppointCarActivity assign = Robolectric.buildActivity(JXAppointCarActivity.class, assignIntent).setup().get();
        assertEquals("MRKU1122334", text(assign, R.id.input_box_no1));
        assertEquals("车牌号不能为空!", toastAfter(() -> assign.findViewById(R.id.submit).performClick()));
        assign.findViewById(R.id.trail_no_rl).performClick();
        Intent pick = shadowOf(assign).getNextStartedActivity();
        assertEquals("truckMember", pick.getStringExtra("code"));
        shadowOf(assign).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("key", "浙F67890").putExtra("val", "浙F67890"));
        ((EditText) assign.findViewById(R.id.input_phone)).setText("13511112222");
        assertEquals("派车成功！", toastAfter(() -> assign.findViewById(R.id.submit).performClick()));
        // On success the assign screen starts the port list again.
        assertEquals(JXPortActivity.class.getName(), shadowOf(assign).getNextStartedActivity().getComponent().getClassName());
        // sent again: the server refuses, and only its word is shown
        assertEquals("箱号MRKU1122334已指派", toastAfter(() -> assign.findViewById(R.id.submit).performClick()));
        assertEquals(1, ShadowToast.shownToastCount());

        // a fresh list: the container has its truck and is no longer there
        JXPortActivity again = Robolectric.buildActivity(JXPortActivity.class, open).setup().get();
        layOut(again.getWindow().getDecorView());
        // No reset precedes this wait, so it polls until the latest toast is the empty-list
        // message from the new screen.
        Server.until(() -> "暂无数据!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) fragment(again, ZCKHFragment.class).getView().findViewById(R.id.item_rv)).getChildCount());

        // 重出未支付: the unpaid container, its pay reaches the billing page with its price, unpaid
        RecyclerView unpaid = fragment(again, ZCNotPayFragment.class).getView().findViewById(R.id.item_rv);
        // The unpaid tab is read from the same fresh screen once its adapter is set.
        Server.until(() -> unpaid.getAdapter() != null && relaidOut(unpaid));
        assertEquals(Arrays.asList("CBHU7654320"), texts(unpaid, R.id.box_no));
        assertEquals(Arrays.asList("350.0元"), texts(unpaid, R.id.pay_money));
        rowView(unpaid, 0, R.id.tv_pay).performClick();
        Intent[] page = new Intent[1];
        // The billing page opens only after a server answer, so the poll keeps assigning
        // getNextStartedActivity until it returns a non-null intent and holds on to it.
        Server.until(() -> (page[0] = shadowOf(again).getNextStartedActivity()) != null);
        assertEquals(SDXGHtmlActivity.class.getName(), page[0].getComponent().getClassName());
        // Checks through the URL passed to the page that it shows the 350.00 price as unpaid.
        PaymentTest.assertUnpaid(page[0].getStringExtra("url"), "350.00");
    }

    // ------------------------------------------------------------------ J56 search by dispatch date

    @Test
    public void aDriverFindsTheContainersDispatchedOnThePickedDays() {
        Intent open = clickTile(portal(login(DRIVER, "Driver12345"), "CNJXNH", "嘉兴内河港"), "场站预约");
        JXDriverImportActivity orders = Robolectric.buildActivity(JXDriverImportActivity.class, open).setup().get();
        orders.findViewById(R.id.search_layout).performClick();
        JXDriverImportSearchActivity search = Robolectric.buildActivity(JXDriverImportSearchActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.rl_start_time).performClick();
        // Picks the start day in the date dialog the row opened; the end day picked next is one
        // day later.
        PaymentTest.pick(ShadowDialog.getLatestDialog(), "2026", "12", "10");
        search.findViewById(R.id.rl_end_time).performClick();
        PaymentTest.pick(ShadowDialog.getLatestDialog(), "2026", "12", "11");
        search.findViewById(R.id.submit).performClick();
        // The search screen starts a new order list carrying the chosen range, built here from
        // that intent.
        JXDriverImportActivity found = Robolectric.buildActivity(JXDriverImportActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView rv = found.findViewById(R.id.item_rv);
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        // Only one of the driver's three containers was dispatched within the picked days.
        assertEquals(Arrays.asList("CBHU1234567"), texts(rv, R.id.box_no));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the child portal of a port as the home page does (the stored user names the port) and waits for its menu. */
    private static ChildMainActivity portal(NewUserEntity user, String portCode, String title) {
        // The fields are set and the user saved before the activity is built, since the portal
        // reads the stored user when it starts.
        user.setTitle(title);
        user.setPortCode(portCode);
        user.setType(0);
        AppConfig.saveObject(RuntimeEnvironment.getApplication(), "USER", user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildMainActivity.class)
                .putExtra("ChildMainActivity", "main").putExtra("portCode", portCode);
        // The portCode extra repeats the port code stored on the user.
        ChildMainActivity portal = Robolectric.buildActivity(ChildMainActivity.class, intent).setup().get();
        RecyclerView menu = portal.findViewById(R.id.rv);
        // The menu is laid out after its adapter is set, so clickTile can find the tiles as rows.
        Server.until(() -> menu.getAdapter() != null);
        layOut(menu);
        return portal;
    }

    /** The toast shown after action (waits for the server's answer). */
    private static String toastAfter(Runnable action) {
        // Clearing recorded toasts first means the wait below ends only on a toast this action
        // caused, and shownToastCount then counts only those.
        ShadowToast.reset();
        action.run();
        // Returns the latest toast, so if the action shows several, only the last one is compared.
        Server.until(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type. A missing one fails the test with an
        // AssertionError naming the type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        // Throws NullPointerException if the fragment's view has not been created yet.
        return fragment(activity, type).getView().findViewById(R.id.listview);
    }

    /** Lays the list out again (for a wait condition); always true, so the rest of the condition decides. */
    private static boolean relaidOut(View view) {
        // Re-lays out on each poll, so new rows become readable by the rest of the condition.
        layOut(view);
        return true;
    }

    /** The view with this id in row position of a laid-out list. */
    private static View rowView(RecyclerView rv, int position, int id) {
        // Returns null for rows that are not laid out, which fails the assertion with the position
        // in its message.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        View view = holder.itemView.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** The texts of the views with this id below root, in order. */
    private static List<String> texts(View root, int id) {
        // Collects depth-first from root, so texts come in view-tree order, which matches row
        // order in a vertical list.
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        // Only shown TextViews count. A hidden view with the id is skipped, so lists of the same
        // rows can differ in length for different ids.
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** The text of a QR code bitmap. */
    private static String decode(Bitmap bitmap) throws Exception {
        // One int per pixel: a 300 by 300 bitmap gives 90000 ARGB values, passed to ZXing as a
        // luminance source.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it;
        // a bitmap without a readable code throws, failing the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
