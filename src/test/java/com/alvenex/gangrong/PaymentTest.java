/*
 * Drives the payment screens end to end under Robolectric: each test logs in through openPortal,
 * clicks a portal menu tile to get an Intent, builds the target activity from it, waits with
 * Server.until until the screen has its data, lays out its RecyclerView and compares the row
 * texts. Screens chain by feeding the Intent one activity started, captured with started or
 * getNextStartedActivity, into the next buildActivity. Two tests briefly append copied JSON
 * records to the shared Server data under its monitor and remove them in a finally block, so later
 * tests see the data unchanged. The helpers capture toasts and dialogs, turn picker wheels, and
 * fetch a pay page over HTTP.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.DRIVER;
import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.MainScreenTest.text;
import static com.alvenex.gangrong.Views.clickTile;
import static com.alvenex.gangrong.Views.find;
import static com.alvenex.gangrong.Views.layOut;
import static com.alvenex.gangrong.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.bean.AlreadyPayListBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.ui.activity.APListDetailActivity;
import com.alvenex.gangrong.ui.activity.AccountFormsActivity;
import com.alvenex.gangrong.ui.activity.AlreadyComfirm3thActivity;
import com.alvenex.gangrong.ui.activity.AlreadyComfirmActivity;
import com.alvenex.gangrong.ui.activity.AlreadyPayListActivity;
import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.ExpenseListActivity;
import com.alvenex.gangrong.ui.activity.ExpenseSearchActivity;
import com.alvenex.gangrong.ui.activity.LastMonthBalanceActivity;
import com.alvenex.gangrong.ui.activity.LoginActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.MonthBalance2Activity;
import com.alvenex.gangrong.ui.activity.MonthBalance3Activity;
import com.alvenex.gangrong.ui.activity.OnLinePayActivity;
import com.alvenex.gangrong.ui.activity.OnLinePaySearchAcitivity;
import com.alvenex.gangrong.ui.activity.OrderManagementDetailActivity;
import com.alvenex.gangrong.ui.activity.PaymentRecordsActivity;
import com.alvenex.gangrong.ui.activity.ReconciliationSearchActivity;
import com.alvenex.gangrong.ui.activity.ZwyHtmlActivity;
import com.alvenex.gangrong.ui.activity.ZwySearchActivity;
import com.alvenex.gangrong.utils.AppConfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

/**
 * The payment screens of the 顺德新港 portal against the server replacement: J48 online payment,
 * J49 paid list, J50 reconciliation report and its date search, J51 pending settlement, J52
 * confirmed orders and refunds, J53 fee item details and their search, J54 a driver's payment
 * records.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() {
        // Runs before every test; each test then logs in again through openPortal instead of
        // relying on screens from an earlier test.
        MainScreenTest.freshProcess();
    }

    // ------------------------------------------------------------------ J49 paid list, J50 report

    @Test
    public void aTruckCompanySeesItsPaidWaybillsAndTheReconciliationReport() {
        // Logs in with the MEMBER account, whose paid waybills and reports the assertions below
        // expect.
        ChildMainActivity portal = openPortal(MEMBER, "Abcdef1234");

        // 缴费清单: the company's paid waybills, newest first; a row opens its detail
        Intent paidIntent = clickTile(portal, "缴费清单");
        // setup() takes the activity through create, start and resume, so its first request has
        // already gone out when this returns.
        AlreadyPayListActivity paid = Robolectric.buildActivity(AlreadyPayListActivity.class, paidIntent).setup().get();
        RecyclerView paidRows = paid.findViewById(R.id.rv);
        // Polls until the list has an adapter; rows read before that would come back empty.
        Server.until(() -> paidRows.getAdapter() != null);
        // Children must be laid out before texts or findViewHolderForAdapterPosition can see any
        // row.
        layOut(paidRows);
        assertEquals("已缴费清单", ((TextView) paid.findViewById(R.id.title_text)).getText().toString());
        assertEquals(Arrays.asList("SDX20240603003", "SDX20240512002", "SDX20240501001"), texts(paidRows, R.id.waybill));
        assertEquals(Arrays.asList("顺航8/2406E", "粤海6/2411W", "顺航8/2405E"), texts(paidRows, R.id.ship_name_number_txt));
        assertEquals(Arrays.asList("1", "2", "3"), texts(paidRows, R.id.all_cnt_sum));
        // Child 1 is the second row which, with the newest-first order checked above, is
        // SDX20240512002, so the detail intent must carry that bean.
        paidRows.getChildAt(1).findViewById(R.id.main_part).performClick();
        Intent detail = shadowOf(paid).getNextStartedActivity();
        assertEquals(APListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SDX20240512002", ((AlreadyPayListBean.DataBean.ListBean) detail.getSerializableExtra("bean")).getDeliveryNo());

        // the search: part of a waybill number finds it; one that matches nothing says so
        paid.findViewById(R.id.search_layout).performClick();
        // The search screen is built from the Intent that the search bar click just started on the
        // paid list.
        ZwySearchActivity search = Robolectric.buildActivity(ZwySearchActivity.class, shadowOf(paid).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.input_order_no)).setText("9999");
        search.findViewById(R.id.search).performClick();
        // The fragment 9999 matches none of the three waybills, so the screen answers with a toast
        // and starts nothing.
        Server.until(() -> "未查询到相关数据".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) search.findViewById(R.id.input_order_no)).setText("0512");
        search.findViewById(R.id.search).performClick();
        Intent[] found = new Intent[1];
        // The one-element array lets the wait condition keep the Intent it polled, since a lambda
        // cannot assign a local variable.
        Server.until(() -> (found[0] = shadowOf(search).getNextStartedActivity()) != null);
        AlreadyPayListActivity result = Robolectric.buildActivity(AlreadyPayListActivity.class, found[0]).setup().get();
        RecyclerView resultRows = result.findViewById(R.id.rv);
        Server.until(() -> resultRows.getAdapter() != null);
        layOut(resultRows);
        // The fragment 0512 occurs in only one of the three waybills, so the result list has a
        // single row.
        assertEquals(Arrays.asList("SDX20240512002"), texts(resultRows, R.id.waybill));

        // 对账报表: the same payments as report rows, with agent and payment serial number
        Intent formsIntent = clickTile(portal, "对账报表");
        AccountFormsActivity forms = Robolectric.buildActivity(AccountFormsActivity.class, formsIntent).setup().get();
        RecyclerView formRows = forms.findViewById(R.id.item_rv);
        Server.until(() -> formRows.getAdapter() != null);
        layOut(formRows);
        // The report lists the same three payments in the same order as the paid list, plus serial
        // number and agent columns.
        assertEquals(Arrays.asList("SDX20240603003", "SDX20240512002", "SDX20240501001"), texts(formRows, R.id.waybill));
        assertEquals(Arrays.asList("PAY202406030003", "PAY202405120002", "PAY202405010001"), texts(formRows, R.id.pay_serial_no));
        assertEquals(Arrays.asList("顺德外代", "联合船代", "顺德外代"), texts(formRows, R.id.agency_unit));
    }

    // ------------------------------------------------------------------ J48 online payment

    @Test
    public void aWaybillFoundInOnlinePaymentReachesThePayPageWhichAnswersUnpaid() throws Exception {
        ChildMainActivity portal = openPortal(MEMBER, "Abcdef1234");
        OnLinePaySearchAcitivity search = Robolectric.buildActivity(OnLinePaySearchAcitivity.class, clickTile(portal, "在线缴费")).setup().get();
        // no waybill: nothing is asked
        assertEquals("未查询到相关数据", toastAfter(() -> search.findViewById(R.id.select_txt).performClick()));
        ((EditText) search.findViewById(R.id.input_order_no)).setText("SDX20240701005");
        // With SDX20240701005 entered, the same click now starts the pay screen instead of a
        // toast.
        search.findViewById(R.id.select_txt).performClick();
        Intent found = started(search);
        assertEquals(OnLinePayActivity.class.getName(), found.getComponent().getClassName());

        // 2 of the 3 boxes are still to pay, 300.00 each; one less, then pay
        OnLinePayActivity pay = Robolectric.buildActivity(OnLinePayActivity.class, found).setup().get();
        // The pay screen shows the waybill it was opened for.
        assertEquals("SDX20240701005", text(pay, R.id.waybill));
        // Two boxes are still payable, shown as a count followed by a slash.
        assertEquals("2/", text(pay, R.id.available_cnt_sum));
        // Two boxes at 300.00 each give the ¥600.00 total.
        assertEquals("¥600.00", text(pay, R.id.pay_money));
        // a count in words is refused, nothing is paid
        ((EditText) pay.findViewById(R.id.middle)).setText("两");
        // A count written in characters is not a number, so the screen refuses it with a toast.
        assertEquals("输入的格式不对,请重新输入!", toastAfter(() -> pay.findViewById(R.id.pay_btn).performClick()));
        // Nothing was started, proving the refused count never reached payment.
        assertNull(shadowOf(pay).getNextStartedActivity());
        ((EditText) pay.findViewById(R.id.middle)).setText("2");
        // With the count back at 2, one press of reduce brings it to 1, so the total becomes 1 ×
        // 300.00 = ¥300.00.
        pay.findViewById(R.id.reduce).performClick();
        assertEquals("¥300.00", text(pay, R.id.pay_money));
        pay.findViewById(R.id.pay_btn).performClick();
        Intent page = started(pay);
        assertEquals(ZwyHtmlActivity.class.getName(), page.getComponent().getClassName());
        // Fetches the url over HTTP and checks that the page asks for 300.00 and still reads
        // unpaid.
        assertUnpaid(page.getStringExtra("url"), "300.00");
        ZwyHtmlActivity html = Robolectric.buildActivity(ZwyHtmlActivity.class, page).setup().get();
        // The web screen loads exactly the url it was handed in the Intent.
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) html.findViewById(R.id.m_webview)).getLastLoadedUrl());
    }

    // ------------------------------------------------------------------ J50 report search by date

    @Test
    public void theReportSearchFindsThePaymentsOfThePickedDaysWithTheirPorts() {
        ChildMainActivity portal = openPortal(MEMBER, "Abcdef1234");
        AccountFormsActivity forms = Robolectric.buildActivity(AccountFormsActivity.class, clickTile(portal, "对账报表")).setup().get();
        forms.findViewById(R.id.search_layout).performClick();
        // The date search screen comes from the Intent the report's search bar started.
        ReconciliationSearchActivity search = Robolectric.buildActivity(ReconciliationSearchActivity.class, started(forms)).setup().get();
        search.findViewById(R.id.start_time_rl).performClick();
        // Sets the start date wheels to year 2024, month 5, day 10 and confirms.
        pick(ShadowDialog.getLatestDialog(), "2024", "5", "10");
        search.findViewById(R.id.end_time_rl).performClick();
        // End date 2024-5-12; of the three payments only SDX20240512002 falls between the two
        // dates.
        pick(ShadowDialog.getLatestDialog(), "2024", "5", "12");
        search.findViewById(R.id.search).performClick();
        Intent[] found = new Intent[1];
        Server.until(() -> (found[0] = shadowOf(search).getNextStartedActivity()) != null);

        AccountFormsActivity result = Robolectric.buildActivity(AccountFormsActivity.class, found[0]).setup().get();
        RecyclerView rows = result.findViewById(R.id.item_rv);
        Server.until(() -> rows.getAdapter() != null);
        layOut(rows);
        assertEquals(Arrays.asList("SDX20240512002"), texts(rows, R.id.waybill));
        // Opening the only row leads to a detail screen, which must show that payment's loading
        // port.
        rowView(rows, 0, R.id.main_part).performClick();
        APListDetailActivity detail = Robolectric.buildActivity(APListDetailActivity.class, started(result)).setup().get();
        assertEquals("顺德新港-香港", text(detail, R.id.loading_port));
    }

    // ------------------------------------------------------------------ J51 pending settlement

    @Test
    public void pendingSettlementListsTheOrdersShowsTheirFeesDeletesOneAndTakesARefundRequest() throws Exception {
        ChildMainActivity portal = openPortal(MEMBER, "Abcdef1234");
        // The monthly tile and the per-order tile below open the same activity class, told apart
        // by their Intents and returning different orders.
        LastMonthBalanceActivity monthly = Robolectric.buildActivity(LastMonthBalanceActivity.class, clickTile(portal, "月结待结算")).setup().get();
        RecyclerView monthlyRows = monthly.findViewById(R.id.item_rv);
        Server.until(() -> monthlyRows.getAdapter() != null);
        layOut(monthlyRows);
        assertEquals(Arrays.asList("ZF202406050003"), texts(monthlyRows, R.id.order_no));

        LastMonthBalanceActivity pending = Robolectric.buildActivity(LastMonthBalanceActivity.class, clickTile(portal, "次结待结算")).setup().get();
        RecyclerView rows = pending.findViewById(R.id.item_rv);
        Server.until(() -> rows.getAdapter() != null);
        layOut(rows);
        // Two per-order settlements, the unpaid one first.
        assertEquals(Arrays.asList("ZF202406100001", "ZF202406080002"), texts(rows, R.id.order_no));
        assertEquals(Arrays.asList("待支付", "已支付"), texts(rows, R.id.pay_status));
        // The 170.0 total of the first order is the sum of its two fee items checked below, 150.0
        // + 20.0.
        assertEquals(Arrays.asList("170.0元", "150.0元"), texts(rows, R.id.tv_total_amount));
        // The action button reads pay for the unpaid order and refund for the paid one.
        assertEquals(Arrays.asList("支付", "退款"), texts(rows, R.id.tv_again_pay));

        // 详情: the payment record, then its fee items
        rowView(rows, 0, R.id.ll_detail).performClick();
        // The detail click starts the payment record screen of the first order.
        MonthBalance2Activity records = Robolectric.buildActivity(MonthBalance2Activity.class, started(pending)).setup().get();
        RecyclerView recordRows = records.findViewById(R.id.item_rv);
        Server.until(() -> recordRows.getAdapter() != null);
        layOut(recordRows);
        assertEquals(Arrays.asList("PZF202406100001"), texts(recordRows, R.id.order_no));
        rowView(recordRows, 0, R.id.tv_look).performClick();
        // Viewing the record starts its fee item screen.
        MonthBalance3Activity fees = Robolectric.buildActivity(MonthBalance3Activity.class, started(records)).setup().get();
        RecyclerView feeRows = fees.findViewById(R.id.item_rv);
        // Laid out without waiting for an adapter, unlike the other lists; the fee rows are
        // expected as soon as setup returns.
        layOut(feeRows);
        assertEquals(Arrays.asList("150.0元", "20.0元"), texts(feeRows, R.id.tv_total_account));

        // 支付: the billing page of the order, unpaid
        rowView(rows, 0, R.id.ll_again_pay).performClick();
        // Pressing pay on the unpaid order starts the billing page only after a server answer,
        // hence the wait.
        Intent[] page = new Intent[1];
        Server.until(() -> (page[0] = shadowOf(pending).getNextStartedActivity()) != null);
        assertEquals(ZwyHtmlActivity.class.getName(), page[0].getComponent().getClassName());
        // The billing page must ask for the order's 170.00 and still be unpaid.
        assertUnpaid(page[0].getStringExtra("url"), "170.00");

        // 删除 the unpaid one: it is gone
        rowView(rows, 0, R.id.rl_delete).performClick();
        // Deleting asks for confirmation first; the confirm dialog is the latest one shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除成功!", customToastAfter(() -> confirm.findViewById(R.id.txt_confirm).performClick()));
        // Lays the list out again on every poll so texts reads the current rows, and stops once a
        // single order remains.
        Server.until(() -> relaidOut(rows) && texts(rows, R.id.order_no).size() == 1);
        // The paid order is the one left, now at position 0, so the refund clicks below use row 0.
        assertEquals(Arrays.asList("ZF202406080002"), texts(rows, R.id.order_no));

        // 退款 of the paid one: the reason is required
        rowView(rows, 0, R.id.ll_again_pay).performClick();
        Dialog refund = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason is refused with a plain toast before any refund is made.
        assertEquals("退款理由不能为空!", toastAfter(() -> refund.findViewById(R.id.txt_confirm).performClick()));
        ((EditText) refund.findViewById(R.id.txt_tips)).setText("箱子未提");
        // With a reason filled in, the refund is accepted and reported through the app's own toast
        // view.
        assertEquals("退款成功!", customToastAfter(() -> refund.findViewById(R.id.txt_confirm).performClick()));
        // a second request of the same order is refused
        rowView(rows, 0, R.id.ll_again_pay).performClick();
        // A new refund dialog for the same order, again with a reason, so only the duplicate
        // request can cause the refusal.
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.txt_tips)).setText("箱子未提");
        // The server refuses a second refund for an order whose refund is already requested.
        assertEquals("该订单已申请退款", toastAfter(() -> again.findViewById(R.id.txt_confirm).performClick()));
    }

    // ------------------------------------------------------------------ J52 confirmed orders

    @Test
    public void confirmedOrdersShowTheirDetailAndRefundStateAndTakeANewRefundRequest() {
        ChildMainActivity portal = openPortal(MEMBER, "Abcdef1234");
        AlreadyComfirmActivity confirmed = Robolectric.buildActivity(AlreadyComfirmActivity.class, clickTile(portal, "已确认订单")).setup().get();
        RecyclerView rows = confirmed.findViewById(R.id.item_rv);
        Server.until(() -> rows.getAdapter() != null);
        layOut(rows);
        // Two confirmed orders, newest first.
        assertEquals(Arrays.asList("ZF202405200006", "ZF202405200005"), texts(rows, R.id.order_no));

        // 详情 of the batch: both orders with their refund state
        rowView(rows, 0, R.id.ll_detail).performClick();
        OrderManagementDetailActivity detail = Robolectric.buildActivity(OrderManagementDetailActivity.class, started(confirmed)).setup().get();
        RecyclerView orders = detail.findViewById(R.id.item_rv);
        Server.until(() -> orders.getAdapter() != null);
        layOut(orders);
        assertEquals(Arrays.asList("ZF202405200006", "ZF202405200005"), texts(orders, R.id.order_no));
        // Both orders belong to the same batch, which is why the batch detail lists both.
        assertEquals(Arrays.asList("PC202405200001", "PC202405200001"), texts(orders, R.id.tv_batch_no));
        // The first order already has a refund under review; the second can still request one.
        assertEquals(Arrays.asList("退款中", "退款"), texts(orders, R.id.tv_refund));

        // the pending refund: its reason
        rowView(orders, 0, R.id.rl_refund).performClick();
        // The refund reason dialog appears after a server answer, so the wait checks that the
        // latest dialog holds the reason view.
        Server.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.refund_reason) != null);
        assertEquals("退款原因:  重复缴费", text(ShadowDialog.getLatestDialog(), R.id.refund_reason));
        // Dismissed so that it does not remain the latest dialog when the next refund dialog is
        // looked up.
        ShadowDialog.getLatestDialog().dismiss();

        // a new request for the other order: it is under review then
        rowView(orders, 1, R.id.rl_refund).performClick();
        Dialog refund = ShadowDialog.getLatestDialog();
        ((EditText) refund.findViewById(R.id.txt_tips)).setText("多缴费用");
        assertEquals("退款成功!", customToastAfter(() -> refund.findViewById(R.id.txt_confirm).performClick()));
        // After the request the second row must switch to under review; the list is laid out again
        // on each poll to see the change.
        Server.until(() -> relaidOut(orders) && "退款中".equals(texts(orders, R.id.tv_refund).get(1)));

        // the order's payment record and its fee items
        rowView(orders, 1, R.id.ll_detail).performClick();
        // The record screen opens from the detail screen for the second order.
        AlreadyComfirm3thActivity record = Robolectric.buildActivity(AlreadyComfirm3thActivity.class, started(detail)).setup().get();
        RecyclerView recordRows = record.findViewById(R.id.item_rv);
        layOut(recordRows);
        assertEquals(Arrays.asList("PZF202405200005"), texts(recordRows, R.id.order_no));

        // with twenty-two orders the batch shows twenty, and the last two once scrolled to its end
        JsonArray payOrders = Server.get().data().section("payments").getAsJsonObject().getAsJsonArray("payOrders");
        List<JsonObject> older = new ArrayList<>();
        // Twenty copies of the first order in the same batch, giving 2 + 20 = 22 orders, two more
        // than the first page of 20 holds.
        for (int i = 1; i <= 20; i++) {
            JsonObject order = payOrders.get(0).getAsJsonObject().deepCopy();
            // Numbers 11 to 30 are appended, so the copies run from ZF202401010011 to
            // ZF202401010030 and are all distinct.
            order.addProperty("orderNo", "ZF2024010100" + (10 + i));
            order.addProperty("batchNo", "PC202405200001");
            // Each copy is one millisecond older than the one before, so the copies sort after the
            // two real orders and in a fixed order.
            order.addProperty("createTime", 1700000000000L - i);
            older.add(order);
        }
        // The array is changed under the data object's monitor, so the change does not interleave
        // with other code synchronizing on it.
        synchronized (Server.get().data()) {
            older.forEach(payOrders::add);
        }
        try {
            // A new detail screen from the same Intent queries the batch again and sees the added
            // orders.
            OrderManagementDetailActivity more = Robolectric.buildActivity(OrderManagementDetailActivity.class, detail.getIntent()).setup().get();
            RecyclerView moreRows = more.findViewById(R.id.item_rv);
            Server.until(() -> moreRows.getAdapter() != null);
            // Scrolling far past the end reaches the last row, which is what asks for the next
            // page.
            moreRows.scrollBy(0, 100000);
            // The wait ends once a second page has arrived.
            Server.until(() -> moreRows.getAdapter().getItemCount() > 20);
            // Exactly 22 orders: 20 on the first page and the last two on the second.
            assertEquals(22, moreRows.getAdapter().getItemCount());
        } finally {
            synchronized (Server.get().data()) {
                // Each copy has its own orderNo, so removing a copy matches only that copy and
                // never an original order.
                older.forEach(payOrders::remove);
            }
        }
    }

    // ------------------------------------------------------------------ J53 fee item details

    @Test
    public void feeItemDetailsListTheCompanysFeesAndTheSearchFindsThemByPayStatus() {
        ChildMainActivity portal = openPortal(MEMBER, "Abcdef1234");

        ExpenseListActivity fees = Robolectric.buildActivity(ExpenseListActivity.class, clickTile(portal, "费目明细")).setup().get();
        RecyclerView rows = fees.findViewById(R.id.item_rv);
        Server.until(() -> rows.getAdapter() != null);
        layOut(rows);
        // Six fee rows; the same container can appear twice, once per fee type.
        assertEquals(Arrays.asList("CBHU9075312", "CBHU9075312", "MSKU3318420", "OOLU2045871", "TGHU7654321", "SDXU1234567"),
                texts(rows, R.id.tv_cnt_no));
        assertEquals(Arrays.asList("服务费", "闸口费", "服务费", "闸口费", "服务费", "闸口费"), texts(rows, R.id.feeType));
        assertEquals(Arrays.asList("未支付", "未支付", "已支付", "已支付", "未支付", "已支付"), texts(rows, R.id.pay_status));

        // 搜索 by pay status: the unpaid ones
        fees.findViewById(R.id.search_layout).performClick();
        ExpenseSearchActivity search = Robolectric.buildActivity(ExpenseSearchActivity.class, started(fees)).setup().get();
        search.findViewById(R.id.pay_status_rl).performClick();
        pick(ShadowDialog.getLatestDialog(), "未支付");
        search.findViewById(R.id.submit).performClick();
        ExpenseListActivity found = Robolectric.buildActivity(ExpenseListActivity.class, started(search)).setup().get();
        RecyclerView foundRows = found.findViewById(R.id.item_rv);
        Server.until(() -> foundRows.getAdapter() != null);
        layOut(foundRows);
        // Unpaid items are rows 0, 1 and 4 of the full list, which gives these three containers.
        assertEquals(Arrays.asList("CBHU9075312", "CBHU9075312", "TGHU7654321"), texts(foundRows, R.id.tv_cnt_no));
        // The amounts come from the server's filtered answer and are not in the same order as the
        // full list shows them.
        assertEquals(Arrays.asList("20.0元", "150.0元", "80.5元"), texts(foundRows, R.id.pay_money));

        // with twelve items the list shows ten, and the last two once it is scrolled to its end
        JsonArray items = Server.get().data().section("payments").getAsJsonObject().getAsJsonArray("feeOrders");
        List<JsonObject> older = new ArrayList<>();
        // Six copies make 6 + 6 = 12 items, two more than the first page of 10 holds.
        for (int i = 1; i <= 6; i++) {
            JsonObject fee = items.get(0).getAsJsonObject().deepCopy();
            // Container numbers SDXU9000001 to SDXU9000006, each distinct, so removal below finds
            // exactly the copies.
            fee.addProperty("cntNo", "SDXU900000" + i);
            // Each copy is older than the previous one, so copies 5 and 6 are expected to be the
            // last two items.
            fee.addProperty("createTime", 1700000000000L - i);
            older.add(fee);
        }
        synchronized (Server.get().data()) {
            older.forEach(items::add);
        }
        try {
            // A fresh list from the same tile, built after the copies were added.
            ExpenseListActivity more = Robolectric.buildActivity(ExpenseListActivity.class, clickTile(portal, "费目明细")).setup().get();
            RecyclerView moreRows = more.findViewById(R.id.item_rv);
            Server.until(() -> moreRows.getAdapter() != null);
            moreRows.scrollBy(0, 100000);
            // Waits until the second page has been appended to the first ten items.
            Server.until(() -> moreRows.getAdapter().getItemCount() > 10);
            // Lays out again so texts covers the newly appended rows.
            layOut(moreRows);
            // Positions 10 and 11, the two items on the second page, are the two oldest copies.
            assertEquals(Arrays.asList("SDXU9000005", "SDXU9000006"), texts(moreRows, R.id.tv_cnt_no).subList(10, 12));
            assertEquals(12, texts(moreRows, R.id.tv_cnt_no).size());
        } finally {
            synchronized (Server.get().data()) {
                older.forEach(items::remove);
            }
        }
    }

    // ------------------------------------------------------------------ J54 payment records

    @Test
    public void aDriverSeesTheirPaymentRecordsNewestFirst() {
        // Logs in as the driver, whose portal offers the payment records tile.
        ChildMainActivity portal = openPortal(DRIVER, "Driver12345");

        PaymentRecordsActivity records = Robolectric.buildActivity(PaymentRecordsActivity.class, clickTile(portal, "缴费记录")).setup().get();
        // The list is looked up by type in the window's view tree rather than by an id.
        RecyclerView rows = find(records.getWindow().getDecorView(), RecyclerView.class);
        Server.until(() -> rows.getAdapter() != null);
        layOut(rows);
        assertEquals(Arrays.asList("SDX20240603003", "SDX20240501001"), texts(rows, R.id.item_order_code));
        assertEquals(Arrays.asList("TGHU7654321", "SDXU1234567"), texts(rows, R.id.item_text1));
        // Amounts show with a leading minus: the 150.00 and 300.00 paid.
        assertEquals(Arrays.asList("-150.00", "-300.00"), texts(rows, R.id.item_price));
    }

    // ------------------------------------------------------------------ error answers

    @Test
    public void anExpiredLoginOnAPaymentListAsksToLogInAgain() {
        ChildMainActivity portal = openPortal(DRIVER, "Driver12345");
        // The Intent is taken before the token changes; only the screen built from it runs after
        // the change.
        Intent intent = clickTile(portal, "缴费记录");
        // Reads the logged-in user saved under the key USER, prefixes its token and saves it back,
        // so the next request carries a token the server does not recognize.
        NewUserEntity user = (NewUserEntity) AppConfig.readObject(RuntimeEnvironment.getApplication(), "USER");
        user.setToken("expired-" + user.getToken());
        AppConfig.saveObject(RuntimeEnvironment.getApplication(), "USER", user);

        PaymentRecordsActivity records = Robolectric.buildActivity(PaymentRecordsActivity.class, intent).setup().get();
        // The expiry dialog appears after the server's answer; the wait checks for its message
        // view.
        Server.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.toast_style2_msg) != null);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("登录过期", ((TextView) expired.findViewById(R.id.toast_style2_msg)).getText().toString());
        // Confirming the dialog must lead to the login screen.
        expired.findViewById(R.id.toast_style2_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    /** The screen the activity started last (waiting for the server's answer that starts it). */
    static Intent started(Activity activity) {
        // The one-element array carries the polled Intent out of the wait condition.
        Intent[] next = new Intent[1];
        Server.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The plain toast shown after action (waits for the server's answer). */
    static String toastAfter(Runnable action) {
        // Clears earlier toasts so that one shown before this action cannot satisfy the wait.
        ShadowToast.reset();
        action.run();
        // Waits for the first toast shown after the action and returns the text of the latest one.
        Server.until(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the app's own toast view (ToastUtil.showCustomToastCenterShow) shown after action. */
    private static String customToastAfter(Runnable action) {
        // Clears earlier toasts; the wait below then matches only a toast shown by this action.
        ShadowToast.reset();
        action.run();
        // Waits for a toast whose custom view contains the tips text, which plain text toasts
        // lack.
        Server.until(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && ShadowToast.getLatestToast().getView().findViewById(R.id.tips) != null);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips)).getText().toString();
    }

    /** The pay page at url answers the amount and 未支付 (the billing stand-in). */
    static void assertUnpaid(String url, String amount) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The body is read before the status is checked; HttpURLConnection throws an IOException
        // here on an error status, so the test fails either way.
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(200, connection.getResponseCode());
        // The whole page is passed as the failure message, so a failed check shows what the page
        // said.
        assertTrue(page, page.contains("金额：" + amount + "元"));
        assertTrue(page, page.contains(">未支付<"));
    }

    /**
     * Turns the wheels of a picker dialog, in their order, to the entries shown (a wheel of
     * numbers to that number), then "确定". NumberPicker.setValue does not tell the listener, so
     * this tells it as a turn would.
     */
    static void pick(Dialog dialog, String... shown) {
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first in view-tree order, which decides which entry of shown
        // goes to which wheel.
        collectViews(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        for (int i = 0; i < shown.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            // A wheel without displayed values takes the number itself; otherwise the entry's
            // index is added to the minimum, e.g. entries A, B, C with minimum 1 give C the value
            // 1 + 2 = 3.
            wheel.setValue(wheel.getDisplayedValues() == null ? Integer.parseInt(shown[i])
                    : wheel.getMinValue() + Arrays.asList(wheel.getDisplayedValues()).indexOf(shown[i]));
            // Robolectric's shadow exposes the listener the screen registered, so it can be called
            // by hand.
            NumberPicker.OnValueChangeListener listener = ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener();
            if (listener != null) {
                // Passes the value before and after, as a real turn would report it.
                listener.onValueChange(wheel, old, wheel.getValue());
            }
        }
        List<Button> buttons = new ArrayList<>();
        collectViews(dialog.getWindow().getDecorView(), Button.class, buttons);
        for (Button button : buttons) {
            // Every button labelled with the confirm text is clicked.
            if ("确定".equals(button.getText().toString())) {
                button.performClick();
            }
        }
        // Runs the work the confirm click posted to the main looper before returning, so the
        // chosen values have taken effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects views of the given type depth-first; a matching view is added and its own children
     * are not searched.
     */
    private static <T> void collectViews(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The view with this id in row position of a laid-out list. */
    private static View rowView(RecyclerView rv, int position, int id) {
        // findViewHolderForAdapterPosition finds only laid-out rows, so callers lay the list out
        // before asking for a row.
        View view = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** Lays the list out again (for a wait condition); always true. */
    private static boolean relaidOut(View view) {
        // Laying out inside a wait condition lets the next check read the rows the adapter holds
        // now; the constant true leaves the decision to the rest of the condition.
        layOut(view);
        return true;
    }

    /** Logs in and opens the 顺德新港 portal with its menu laid out. */
    private static ChildMainActivity openPortal(String phone, String password) {
        // Logs in through MainScreenTest and takes the resulting main screen.
        MainActivity main = openMain(phone, password).get();
        // The port entry on the main screen starts the portal screen, built next from that Intent.
        main.findViewById(R.id.left_port).performClick();
        ChildMainActivity portal = Robolectric.buildActivity(ChildMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView menu = portal.findViewById(R.id.rv);
        // The menu tiles that clickTile needs exist only once the menu has an adapter and has been
        // laid out.
        Server.until(() -> menu.getAdapter() != null);
        layOut(menu);
        return portal;
    }
}
