/*
 * Walks the bulk-cargo port screens end to end under Robolectric. Each test logs in, opens a
 * port's tile screen and follows the intents each tap starts, while the server answers the
 * requests. Lists are checked only after their RecyclerView rows have been laid out with layOut,
 * and rows are found by the text a view shows rather than by their position. Asynchronous answers
 * are awaited by handing conditions to Server.until, often after idling the main looper so that
 * posted work runs first. Every test starts from MainScreenTest.freshProcess with a China default
 * time zone, and the previous zone is restored afterwards.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.DRIVER;
import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.Views.find;
import static com.alvenex.gangrong.Views.layOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.ChoiceCompanyActivity;
import com.alvenex.gangrong.ui.activity.FlutterBaseView;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.ShipperActivity;
import com.alvenex.gangrong.ui.activity.SwitchGateWayActivity;
import com.alvenex.gangrong.ui.activity.YKPayActivity;
import com.alvenex.gangrong.ui.view.QrCodeShowDialog;
import com.alvenex.gangrong.ui.yingkouacitivity.AssignRecordActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.BoxUploadImageActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CityEnterAppointActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CityEnterAssignSearchActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CityEnterInspectionActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CityEnterTruckListSearchActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.DriverSupplementActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.IntroduceActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.LBSListActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.LBSRearchActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.OpenTicketDetailActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.PendingNumberListActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.TruckUnitListActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.WorkOrderDetailActivity;
import com.alvenex.gangrong.wxapi.WXPayEntryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bulk-cargo ports 营口港 (opened from the home tiles) and 盘锦港 (from 切换门户) against the
 * server replacement: J61 work orders and the tickets opened from them, J62 assigning transport
 * units, J63 the driver's supplement and check-in, J64 the ticket list, J65 the pay page, J66
 * weighbridge notes, J67 truck inspection, J68 pending queue numbers, J60 the Flutter pages'
 * picture upload. The phone is in China (the ports' times and the picked days are China time).
 */
@RunWith(RobolectricTestRunner.class)
public class BulkTest {
    /**
     * Captures the default zone when the test instance is created, before setUp replaces it, so
     * tearDown can put it back for the tests that follow.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        MainScreenTest.freshProcess();
        // Day pickers and stored times are read in the default zone, so fixing it to Asia/Shanghai
        // keeps the picked days in line with the ports' China times on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    // ------------------------------------------------------------------ J61 work orders

    @Test
    public void aCompanyListsItsCityInWorkOrdersAndDesignatesTradeGoods() {
        Activity yingkou = openYingkou();
        Intent choice = clickTile(yingkou, "市入指派");
        assertEquals(ChoiceCompanyActivity.class.getName(), choice.getComponent().getClassName());

        // the company grid → the safety notice → "agree" opens the work orders of that company
        ChoiceCompanyActivity companies = Robolectric.buildActivity(ChoiceCompanyActivity.class, choice).setup().get();
        RecyclerView grid = companies.findViewById(R.id.item_rv);
        // The grid's item views exist only after layout; without it all() would find no items to
        // click.
        layOut(grid);
        // Tapping the first company opens the safety notice, and its agree button then starts the
        // work-order list carrying the company's unitCod extra.
        all(grid, R.id.item).get(0).performClick();
        Intent notice = shadowOf(companies).getNextStartedActivity();
        IntroduceActivity introduce = Robolectric.buildActivity(IntroduceActivity.class, notice).setup().get();
        introduce.findViewById(R.id.read_agree).performClick();
        Intent list = shadowOf(introduce).getNextStartedActivity();
        assertEquals("43", list.getStringExtra("unitCod"));
        CityEnterAppointActivity orders = Robolectric.buildActivity(CityEnterAppointActivity.class, list).setup().get();
        RecyclerView rv = orders.findViewById(R.id.rv);
        // The adapter is only set once the server's answer has arrived, so a non-null adapter
        // marks the list as loaded; layOut then creates the row views the assertions read.
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        assertEquals("市入指派", MainScreenTest.text(orders, R.id.title_text));
        // the member's company's 市入 orders only (not its 市出 one, not another company's)
        assertEquals(Arrays.asList("BL2026001", "BL2026002"), texts(rv, R.id.bill_no));
        // The first order shows 指定 and the second shows 取消指定, matching the states the server data
        // gives them.
        assertEquals(View.VISIBLE, all(rv, R.id.designated).get(0).getVisibility());
        assertEquals(View.VISIBLE, all(rv, R.id.cancelEsignated).get(1).getVisibility());

        // 指定: the order is designated, the list reloads and offers 取消指定
        all(rv, R.id.designated).get(0).performClick();
        // First waits for the success toast, then for the reload the designation triggers.
        Server.until(() -> "执行成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The rows are laid out again on each check because the reload replaces them; the wait
        // passes once the first row offers 取消指定.
        Server.until(() -> {
            layOut(rv);
            return all(rv, R.id.cancelEsignated).get(0).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void aSuizhongCompanyPicksFromItsOwnPortsCompanies() {
        Activity suizhong = openPort("绥中港");
        ChoiceCompanyActivity companies = Robolectric.buildActivity(ChoiceCompanyActivity.class, clickTile(suizhong, "市入指派")).setup().get();
        RecyclerView grid = companies.findViewById(R.id.item_rv);
        layOut(grid);
        // The grid shows only the one company of 绥中港, which shows that the company list follows
        // the opened port.
        assertEquals(Collections.singletonList("绥中一公司"), texts(grid, R.id.itemTv));
    }

    // ------------------------------------------------------------------ J66 weighbridge notes

    @Test
    public void weighbridgeNotesAreFoundByTruckAndTheFormWantsATruckOrBill() {
        Activity yingkou = openYingkou();
        Intent search = clickTile(yingkou, "磅单查询");
        LBSRearchActivity form = Robolectric.buildActivity(LBSRearchActivity.class, search).setup().get();

        // With both the truck and bill fields empty the search is refused on the screen itself, so
        // the toast is there right after the click with no wait.
        form.findViewById(R.id.btnSeach).performClick();
        assertEquals("车牌号或者提单号至少一个不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.tvTruckNumber)).setText("辽H12345");
        form.findViewById(R.id.btnSeach).performClick();
        // The form starts the result list itself, so its intent is there right after the click;
        // the list then does the server query.
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(LBSListActivity.class.getName(), result.getComponent().getClassName());
        LBSListActivity notes = Robolectric.buildActivity(LBSListActivity.class, result).setup().get();
        RecyclerView rv = notes.findViewById(R.id.item_rv);
        // Advances the main looper's clock by 300 ms so delayed work queued by the new screen can
        // run before the wait for its adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        // the truck's one weighed ticket (its ticket still waiting for a number has no note)
        assertEquals(Collections.singletonList("辽H12345"), texts(rv, R.id.tvTruckNumber));

        // by part of the bill no. and the days picked: November's note only (not December's)
        LBSRearchActivity again = Robolectric.buildActivity(LBSRearchActivity.class, search).setup().get();
        ((EditText) again.findViewById(R.id.tvBillNo)).setText("BL2026");
        again.findViewById(R.id.tvStartTime).performClick();
        // pickDay turns the year, month and day wheels and confirms; 1 to 30 November bounds the
        // search, so the December note is left out.
        pickDay(ShadowDialog.getLatestDialog(), 2026, 11, 1);
        again.findViewById(R.id.tvEndTime).performClick();
        pickDay(ShadowDialog.getLatestDialog(), 2026, 11, 30);
        again.findViewById(R.id.btnSeach).performClick();
        // The second form is a new activity built from the same search intent, so it holds only
        // what is typed and picked here.
        LBSListActivity november = Robolectric.buildActivity(LBSListActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView found = november.findViewById(R.id.item_rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Server.until(() -> found.getAdapter() != null);
        layOut(found);
        assertEquals(Collections.singletonList("辽H99999"), texts(found, R.id.tvTruckNumber));
    }

    // ------------------------------------------------------------------ J67 truck inspection

    @Test
    public void aTruckOutsideThePortIsInspectedAndLeavesTheList() {
        Activity yingkou = openYingkou();
        Intent open = clickTile(yingkou, "市入检车");
        CityEnterInspectionActivity inspection = Robolectric.buildActivity(CityEnterInspectionActivity.class, open).setup().get();
        RecyclerView rv = inspection.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        // outside the port (25), the member's company's trucks
        assertEquals(Collections.singletonList("辽H23456"), texts(rv, R.id.truck_no));

        // Each row's inspect button opens the inspection dialog, read as the latest dialog.
        all(rv, R.id.inspection_truck).get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // no box size chosen: no box numbers allowed
        ((EditText) dialog.findViewById(R.id.etBoxNo1)).setText("ABCD1234567");
        dialog.findViewById(R.id.tvSelect).performClick();
        assertEquals("未选择箱型时,不能填写箱号!", ShadowToast.getTextOfLatestToast());

        // With a box size chosen through tv20, the same box number is accepted and the inspection
        // goes to the server.
        dialog.findViewById(R.id.tv20).performClick();
        dialog.findViewById(R.id.tvSelect).performClick();
        Server.until(() -> "检车成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idling 100 ms lets the delayed reload that follows the success toast run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The empty placeholder becoming visible shows the inspected truck has left the list.
        Server.until(() -> inspection.findViewById(R.id.empty_part).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ J68 pending queue numbers

    @Test
    public void aTicketWaitingForANumberGetsItsQueueNumber() {
        Activity yingkou = openYingkou();
        Intent open = clickTile(yingkou, "待排号清单");
        PendingNumberListActivity pending = Robolectric.buildActivity(PendingNumberListActivity.class, open).setup().get();
        RecyclerView rv = pending.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        assertEquals(Collections.singletonList("辽H12345"), texts(rv, R.id.truck_no));

        // The row's rowNumber button asks for the queue number; as in the inspection test, the
        // ticket then leaves the list and the placeholder shows.
        all(rv, R.id.rowNumber).get(0).performClick();
        Server.until(() -> "排号成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Server.until(() -> pending.findViewById(R.id.empty_part).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ J67 searched by days

    @Test
    public void trucksInsideThePortAreFoundByThePickedDays() {
        Activity yingkou = openYingkou();
        CityEnterInspectionActivity inspection = Robolectric.buildActivity(CityEnterInspectionActivity.class,
                clickTile(yingkou, "市入检车")).setup().get();
        // Switching to the inside-the-port tab before opening the menu makes the search form look
        // for trucks inside the port.
        inspection.findViewById(R.id.tvPortInside).performClick();
        inspection.findViewById(R.id.menu_text).performClick();
        CityEnterTruckListSearchActivity form = Robolectric.buildActivity(CityEnterTruckListSearchActivity.class,
                shadowOf(inspection).getNextStartedActivity()).setup().get();
        // A search with no condition at all is refused on the screen before any request.
        form.findViewById(R.id.search).performClick();
        assertEquals("请输入至少一个查询条件", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.select_start_time_rl).performClick();
        // The same day for start and end, so the search covers only the 12th.
        pickDay(ShadowDialog.getLatestDialog(), 2026, 12, 12);
        form.findViewById(R.id.select_end_time_rl).performClick();
        pickDay(ShadowDialog.getLatestDialog(), 2026, 12, 12);
        form.findViewById(R.id.search).performClick();
        CityEnterInspectionActivity found = Robolectric.buildActivity(CityEnterInspectionActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView rv = found.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        // the truck that came in on the 12th (at 07:45), not the one of the 15th
        assertEquals(Collections.singletonList("辽H34567"), texts(rv, R.id.truck_no));
    }

    // ------------------------------------------------------------------ J61, J64, J65 at 盘锦港

    @Test
    public void aTicketOpenedFromAWorkOrderAtPanjinIsListedItsPayPageStaysUnpaidAndItIsVoided() throws IOException {
        Activity panjin = openPort("盘锦港");
        CityEnterAppointActivity orders = workOrders(panjin, "企业市入开票");
        RecyclerView rv = orders.findViewById(R.id.rv);
        assertEquals(Collections.singletonList("BL2026101"), texts(rv, R.id.bill_no));
        all(rv, R.id.openTicketBtn).get(0).performClick();
        WorkOrderDetailActivity form = Robolectric.buildActivity(WorkOrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        assertEquals("盘锦石化", MainScreenTest.text(form, R.id.goods_owner));
        // Saving with no truck number is refused on the form before any request.
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("车牌号不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.input_truck_no)).setText("辽L20261");
        ((EditText) form.findViewById(R.id.input_driver_name)).setText("王强");
        ((EditText) form.findViewById(R.id.input_driver_phone)).setText(DRIVER);
        form.findViewById(R.id.save_btn).performClick();
        // Both conditions must hold: the save toast and the form finishing, so the ticket exists
        // before the list is opened.
        Server.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && form.isFinishing());

        // 开票清单: the new ticket, waiting for its pay
        OpenTicketDetailActivity list = Robolectric.buildActivity(OpenTicketDetailActivity.class,
                clickTile(panjin, "开票清单")).setup().get();
        RecyclerView tickets = list.findViewById(R.id.itemRv);
        Server.until(() -> tickets.getAdapter() != null);
        layOut(tickets);
        // row finds the ticket by its truck number, since the order of the list is not asserted.
        View ticket = row(tickets, R.id.truckNo, "辽L20261");
        assertEquals("待支付", text(ticket, R.id.billingStatus));
        assertEquals("BL2026101", text(ticket, R.id.bill_no));

        // 支付: the pay page of the ticket, which answers unpaid
        ticket.findViewById(R.id.pay_btn).performClick();
        Intent[] started = new Intent[1];
        // The pay page may start only after a server answer, so the wait keeps asking for the next
        // started intent and keeps the first one that appears.
        Server.until(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        YKPayActivity pay = Robolectric.buildActivity(YKPayActivity.class, started[0]).setup().get();
        // The pay page is a WebView; its last loaded address is fetched directly to check that the
        // page served holds the ticket number, 50.00 and 未支付.
        String page = shadowOf(find(pay.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        String shown = new String(get(page), StandardCharsets.UTF_8);
        assertTrue(shown, shown.contains(text(ticket, R.id.billingNo)) && shown.contains("50.00") && shown.contains("未支付"));

        // WeChat answers the pay request (the user left it): the pay page closes, the list reloads
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayAnswer(-2)).setup().get();
        // The entry screen finishes whatever answer it got, and the MyMsg it posts for a pay
        // answer also closes the pay page.
        assertTrue(answer.isFinishing());
        assertTrue(pay.isFinishing());
        // After the reload the status is still 待支付, because a pay the user left does not pay the
        // ticket.
        Server.until(() -> {
            layOut(tickets);
            return "待支付".equals(text(row(tickets, R.id.truckNo, "辽L20261"), R.id.billingStatus));
        });

        // 作废: it leaves the list
        row(tickets, R.id.truckNo, "辽L20261").findViewById(R.id.delete_btn).performClick();
        // The first dialog's txt_confirm asks for the void; a second dialog with tvConfirm follows
        // after a server answer and is waited for before it is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        Server.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Server.until(() -> list.findViewById(R.id.emptyPart).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ J64 the ticket list's actions

    @Test
    public void theTicketListShowsQrCodesAndCopiesAFinishedDirectPickup() {
        Activity yingkou = openYingkou();
        // a ticket with its queue number whose full weight is still empty text: listed, no 超重 row
        JsonObject queued = null;
        // Finds ticket YKT0002 in the server's bulkTickets data so that its full weight can be
        // blanked for this one list load.
        for (JsonElement ticket : Server.get().data().section("bulkTickets").getAsJsonArray()) {
            if ("YKT0002".equals(ticket.getAsJsonObject().get("etSeq").getAsString())) {
                queued = ticket.getAsJsonObject();
            }
        }
        queued.addProperty("fullcarFactWeight", "");
        OpenTicketDetailActivity list;
        RecyclerView rv;
        try {
            // The list is loaded inside try so that the finally block removes the blanked property
            // even if the load or the check fails.
            list = Robolectric.buildActivity(OpenTicketDetailActivity.class, clickTile(yingkou, "开票清单")).setup().get();
            rv = list.findViewById(R.id.itemRv);
            Server.until(() -> rv.getAdapter() != null);
            layOut(rv);
            // A full weight that is empty text must not show the queue row; this is checked while
            // the property is still blank.
            assertEquals(View.GONE, row(rv, R.id.billingNo, "YKT0002").findViewById(R.id.llQueue).getVisibility());
        } finally {
            queued.remove("fullcarFactWeight");
        }
        // the company's weighed ticket waits for its driver's confirmation: no driver bar for the member
        assertEquals(View.GONE, row(rv, R.id.billingNo, "YKT0004").findViewById(R.id.bottom_view).getVisibility());

        // 二维码 of a ticket inside the port
        row(rv, R.id.billingNo, "YKT0003").findViewById(R.id.ticket_list_qr_code_button).performClick();
        // The QR dialog appears after a server answer, so the wait checks the type of the latest
        // dialog.
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof QrCodeShowDialog);
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.qr_code_image)).getDrawable());
        // Dismissing the QR dialog keeps it from being taken as a later dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // 复制: a finished direct pickup becomes a new ticket waiting for its details (补录)
        ShadowToast.reset();
        row(rv, R.id.billingNo, "YKT0008").findViewById(R.id.copy_ticket).performClick();
        Server.until(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        Server.until(() -> {
            layOut(rv);
            return Collections.frequency(texts(rv, R.id.truckNo), "辽H77777") == 2; // the reload that follows the copy
        });
        // The supplement filter reloads the list; the wait passes once the only row left is the
        // copy of 辽H77777.
        list.findViewById(R.id.supplementBtn).performClick();
        Server.until(() -> {
            layOut(rv);
            return texts(rv, R.id.truckNo).equals(Collections.singletonList("辽H77777"));
        });
        assertEquals("待补录", text(row(rv, R.id.truckNo, "辽H77777"), R.id.billingStatus));
    }

    @Test
    public void theDriverRefreshesAndReturnsAWeighedJobConfirmsAnotherAndShowsItsExitPass() {
        Activity yingkou = openYingkou(DRIVER, "Driver12345");
        OpenTicketDetailActivity list = Robolectric.buildActivity(OpenTicketDetailActivity.class,
                clickTile(yingkou, "开票清单")).setup().get();
        RecyclerView rv = list.findViewById(R.id.itemRv);
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        // his weighed tickets: the driver bar; a ticket not yet weighed has none
        assertEquals(View.VISIBLE, row(rv, R.id.billingNo, "YKT0007").findViewById(R.id.bottom_view).getVisibility());
        assertEquals(View.VISIBLE, row(rv, R.id.billingNo, "YKT0004").findViewById(R.id.bottom_view).getVisibility());
        assertEquals(View.GONE, row(rv, R.id.billingNo, "YKT0003").findViewById(R.id.bottom_view).getVisibility());

        // 刷新数据: the net weight from the weighbridge's weights
        ShadowToast.reset();
        // The weight text carries a trailing space; refreshing recomputes the net weight from the
        // weighbridge figures, from 28.5 to 30.5.
        assertEquals("28.5 ", text(row(rv, R.id.billingNo, "YKT0007"), R.id.kg_weight));
        row(rv, R.id.billingNo, "YKT0007").findViewById(R.id.refresh_data_text).performClick();
        Server.until(() -> {
            layOut(rv);
            return "30.5 ".equals(text(row(rv, R.id.billingNo, "YKT0007"), R.id.kg_weight));
        });
        // The toast is read only after the new weight shows, and the earlier reset rules out older
        // toasts, so it is the refresh's toast.
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());

        // 退回作业 (外贸危险品工作队): the job goes back to the work team, the bar goes
        row(rv, R.id.billingNo, "YKT0007").findViewById(R.id.return_work_text).performClick();
        Server.until(() -> {
            layOut(rv);
            return "已退回".equals(text(row(rv, R.id.billingNo, "YKT0007"), R.id.billingStatus));
        });
        assertEquals(View.GONE, row(rv, R.id.billingNo, "YKT0007").findViewById(R.id.bottom_view).getVisibility());

        // 确认作业, then the same button shows the exit pass (查看电子出门证)
        ShadowToast.reset();
        // After the confirmation the same button's text changes to 查看电子出门证, and a second tap on it
        // opens ShipperActivity.
        row(rv, R.id.billingNo, "YKT0004").findViewById(R.id.confirm_job_text).performClick();
        Server.until(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        Server.until(() -> {
            layOut(rv);
            return "查看电子出门证".equals(text(row(rv, R.id.billingNo, "YKT0004"), R.id.confirm_job_text));
        });
        // Reading getNextStartedActivity at once works because this tap starts the pass screen
        // without a server round trip.
        row(rv, R.id.billingNo, "YKT0004").findViewById(R.id.confirm_job_text).performClick();
        Intent pass = shadowOf(list).getNextStartedActivity();
        assertEquals(ShipperActivity.class.getName(), pass.getComponent().getClassName());
        ShipperActivity shipper = Robolectric.buildActivity(ShipperActivity.class, pass).setup().get();
        // The pass screen fills its fields from a server answer; the car number is waited for
        // before the waybill and barcode are read.
        Server.until(() -> "辽H12345".equals(MainScreenTest.text(shipper, R.id.shipper_car_number)));
        assertEquals("BL2026001", MainScreenTest.text(shipper, R.id.shipper_waybill_number));
        assertEquals("YKT0004", MainScreenTest.text(shipper, R.id.shipper_barcode_number));
    }

    // ------------------------------------------------------------------ J62 transport units

    @Test
    public void aWorkOrderIsAssignedToATransportUnitWhoseAssignmentIsStoppedAndAcceptedAgain() {
        Activity yingkou = openYingkou();
        CityEnterAppointActivity orders = workOrders(yingkou, "市出指派");
        RecyclerView rv = orders.findViewById(R.id.rv);
        assertEquals(Collections.singletonList("BL2026003"), texts(rv, R.id.bill_no));
        // The appoint button opens the assign screen for the order; its intent is kept so a second
        // copy of that screen can be built later.
        all(rv, R.id.appoint).get(0).performClick();
        Intent open = shadowOf(orders).getNextStartedActivity();
        CityEnterAssignSearchActivity assign = Robolectric.buildActivity(CityEnterAssignSearchActivity.class, open).setup().get();
        RecyclerView order = assign.findViewById(R.id.rv);
        layOut(order);
        // Assigning before a transport unit is chosen is refused on the screen, so the toast is
        // there at once.
        all(order, R.id.btnButton).get(0).performClick();
        assertEquals("请先选择车辆!", ShadowToast.getTextOfLatestToast());

        // 选择运输公司: searched by name, one picked
        assign.findViewById(R.id.unitSearch).performClick();
        // The unit list is opened for a result; its intent is kept so the result can be handed
        // back with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(assign).getNextStartedActivityForResult();
        TruckUnitListActivity units = Robolectric.buildActivity(TruckUnitListActivity.class, pick.intent).setup().get();
        ((EditText) units.findViewById(R.id.clear_et)).setText("顺达");
        RecyclerView found = units.findViewById(R.id.rv);
        Server.until(() -> found.getAdapter() != null);
        layOut(found);
        assertEquals(Collections.singletonList("营口顺达运输有限公司"), texts(found, R.id.truckCompany));
        // The first tap chooses a unit; the search below reloads the rows, which must then start
        // unchosen.
        all(found, R.id.llMain).get(0).performClick();
        // searched again, the new rows start unchosen and a tap chooses one
        Object first = ((BaseQuickAdapter) found.getAdapter()).getData().get(0);
        units.findViewById(R.id.ivSearch).performClick();
        Server.until(() -> ((BaseQuickAdapter) found.getAdapter()).getData().get(0) != first);
        layOut(found);
        all(found, R.id.llMain).get(0).performClick();
        units.findViewById(R.id.searchSubmit).performClick();
        assertTrue(units.isFinishing());
        // The units screen's result intent is handed to the assign screen by hand, as RESULT_OK
        // for the request it answers.
        shadowOf(assign).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(units).getResultIntent());
        all(order, R.id.btnButton).get(0).performClick();
        // The wait needs both the success toast and the assign screen finishing.
        Server.until(() -> "指派成功".equals(ShadowToast.getTextOfLatestToast()) && assign.isFinishing());

        // 指派记录: valid; 停用 makes it invalid, 启用 takes it up again
        CityEnterAssignSearchActivity again = Robolectric.buildActivity(CityEnterAssignSearchActivity.class, open).setup().get();
        // A new assign screen built from the same order intent offers the record of the assignment
        // just made.
        RecyclerView againOrder = again.findViewById(R.id.rv);
        layOut(againOrder);
        all(againOrder, R.id.btnRecord).get(0).performClick();
        AssignRecordActivity records = Robolectric.buildActivity(AssignRecordActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Server.until(() -> list.getAdapter() != null);
        layOut(list);
        assertEquals(Collections.singletonList("营口顺达运输有限公司"), texts(list, R.id.tvCompanyName));
        assertEquals(Collections.singletonList("有效"), texts(list, R.id.tvStatus));
        all(list, R.id.btnStop).get(0).performClick();
        // Stopping and enabling each wait, relaying out every time, for the status to go from 有效
        // to 无效 and back to 有效.
        Server.until(() -> {
            layOut(list);
            return texts(list, R.id.tvStatus).equals(Collections.singletonList("无效"));
        });
        all(list, R.id.btnUpdateStatus).get(0).performClick();
        Server.until(() -> {
            layOut(list);
            return texts(list, R.id.tvStatus).equals(Collections.singletonList("有效"));
        });
    }

    // ------------------------------------------------------------------ J63 driver supplement, check-in

    @Test
    public void aDriverCompletesADraftTicketAndChecksInInsideThePortAreaButNotOutsideIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Location and Wi-Fi permissions are granted up front, so check-in can read the phone's
        // place without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        Activity yingkou = openYingkou(DRIVER, "Driver12345");
        Intent open = clickTile(yingkou, "司机补录");
        DriverSupplementActivity drafts = Robolectric.buildActivity(DriverSupplementActivity.class, open).setup().get();
        RecyclerView rv = drafts.findViewById(R.id.rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);

        // 补录信息: the draft's form, completed by the driver
        row(rv, R.id.small_ticket, "YKT0011").findViewById(R.id.supplement_msg).performClick();
        // The supplement button of draft YKT0011 opens its form, which loads the draft's details
        // from the server.
        WorkOrderDetailActivity form = Robolectric.buildActivity(WorkOrderDetailActivity.class,
                shadowOf(drafts).getNextStartedActivity()).setup().get();
        // The billing number showing YKT0011 marks the draft as loaded, so the values below are
        // typed after that load.
        Server.until(() -> "YKT0011".equals(MainScreenTest.text(form, R.id.billing_no)));
        ((EditText) form.findViewById(R.id.input_truck_no)).setText("辽H80000");
        ((EditText) form.findViewById(R.id.input_driver_name)).setText("王强");
        ((EditText) form.findViewById(R.id.input_driver_phone)).setText(DRIVER);
        form.findViewById(R.id.save_btn).performClick();
        Server.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && form.isFinishing());

        // 确认到达 at 鲅鱼圈, where the phone is: the truck gets its queue number, the list reloads
        layOut(rv);
        // The list is laid out again first, since saving the form may have changed its rows.
        row(rv, R.id.small_ticket, "YKT0009").findViewById(R.id.btnRiver).performClick();
        Server.until(() -> "已经送达".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Server.until(() -> {
            layOut(rv);
            // contains is checked first so that row() does not throw while a reload lacks the
            // ticket.
            return texts(rv, R.id.small_ticket).contains("YKT0009")
                    && "待进港".equals(text(row(rv, R.id.small_ticket, "YKT0009"), R.id.status));
        });
        assertEquals("待支付", text(row(rv, R.id.small_ticket, "YKT0011"), R.id.status));
        assertEquals("辽H80000", text(row(rv, R.id.small_ticket, "YKT0011"), R.id.truck_no));
        // 确认到达 again: refused, and the progress closes
        row(rv, R.id.small_ticket, "YKT0009").findViewById(R.id.btnRiver).performClick();
        Server.until(() -> "该车辆已排号".equals(ShadowToast.getTextOfLatestToast()));
        // The second check-in is refused and must also close the progress dialog, which is the
        // latest dialog shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a ticket for 仙人岛: the phone is not there
        row(rv, R.id.small_ticket, "YKT0010").findViewById(R.id.btnRiver).performClick();
        // The refusal outside the area comes at once, with no wait, and the ticket's status stays
        // 待支付.
        assertEquals("您未在仙人岛范围内，无法打卡", ShadowToast.getTextOfLatestToast());
        assertEquals("待支付", text(row(rv, R.id.small_ticket, "YKT0010"), R.id.status));
    }

    // ------------------------------------------------------------------ J60 Flutter picture upload

    @Test
    public void aPictureUploadedForAFlutterPageIsKeptAndItsAddressGoesBackToThePage() throws Exception {
        // Makes the HTTPS upload address fetchable by get below.
        Server.trustOutsideHosts(Server.get());
        Activity yingkou = openYingkou();
        FlutterBaseView page = Robolectric.buildActivity(FlutterBaseView.class, clickTile(yingkou, "提箱预约")).setup().get();
        FlutterView flutter = find(page.getWindow().getDecorView(), FlutterView.class);
        boolean[] answered = new boolean[1];
        // Calls uploadImage on the MethodChannelPlugin channel with 12; answered turns true only
        // through success.
        flutter.callFromDart("MethodChannelPlugin", "uploadImage", "12", new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answered[0] = true;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        });
        // Checked at once, so the plugin must reply within the call, before the upload screen has
        // done anything.
        assertTrue("the Dart side's call is answered", answered[0]);
        ShadowActivity.IntentForResult upload = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(BoxUploadImageActivity.class.getName(), upload.intent.getComponent().getClassName());
        BoxUploadImageActivity screen = Robolectric.buildActivity(BoxUploadImageActivity.class, upload.intent).setup().get();
        screen.findViewById(R.id.box_loss_upload_submit).performClick();
        assertEquals("请至少选择一张图片！", ShadowToast.getTextOfLatestToast());

        // picture writes the PNG to the cache folder and returns its bytes, which are later
        // compared with what the upload address serves.
        byte[] picture = picture("hatch.png");
        addPicture(screen, "hatch.png");
        screen.findViewById(R.id.box_loss_upload_submit).performClick();
        Server.until(screen::isFinishing);
        // The upload screen finishes with result code 33, and that same code is passed on
        // unchanged to the page below.
        assertEquals(33, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        String address = result.getStringExtra("imagePath");
        assertTrue(address, address.startsWith("https://upload-server.example/platform/upload/files/"));
        // The address must serve exactly the bytes of the chosen picture.
        assertArrayEquals(picture, get(address));

        // back on the page: "id和address" goes to the Dart side
        shadowOf(page).receiveResult(upload.intent, 33, result);
        List<FlutterView.SentCall> sent = flutter.getSentCalls();
        assertEquals("argument", sent.get(sent.size() - 1).call.method);
        // The last call sent to Dart is the method argument with the id and the address joined by
        // 和; for id 12 it is "12和" followed by the address.
        assertEquals("12和" + address, sent.get(sent.size() - 1).call.arguments);
    }

    // ------------------------------------------------------------------ helpers

    /** Opens 营口港 from the home tiles (after the port's identity check) with its sections laid out. */
    private static Activity openYingkou() {
        return openYingkou(MEMBER, "Abcdef1234");
    }

    private static Activity openYingkou(String phone, String password) {
        // openMain logs in and returns the main screen's controller; right_port starts the port
        // screen after the identity check.
        MainActivity main = openMain(phone, password).get();
        main.findViewById(R.id.right_port).performClick();
        Intent[] yk = new Intent[1];
        // (a driver's main screen starts others too)
        Server.until(() -> (yk[0] = shadowOf(main).getNextStartedActivity()) != null && yk[0].getComponent() != null
                && ChildMainActivity.class.getName().equals(yk[0].getComponent().getClassName()));
        ChildMainActivity yingkou = Robolectric.buildActivity(ChildMainActivity.class, yk[0]).setup().get();
        // Laying out the tile grid creates the label views that clickTile searches.
        layOut(yingkou.findViewById(R.id.recyclerView));
        return yingkou;
    }

    /** Opens a port of 辽宁省 from 切换门户 (after its identity check) with its sections laid out. */
    private static Activity openPort(String name) {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        main.findViewById(R.id.switch_portal).performClick();
        SwitchGateWayActivity gateway = Robolectric.buildActivity(SwitchGateWayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The port tags arrive from the server, so the wait is for the tag layout to exist and
        // have children.
        Server.until(() -> gateway.findViewById(R.id.fl) != null && ((ViewGroup) gateway.findViewById(R.id.fl)).getChildCount() > 0);
        TagFlowLayout tags = gateway.findViewById(R.id.fl);
        // Each tag showing the name is clicked; the next started intent is then the port's tile
        // screen.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (name.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                tags.getChildAt(i).performClick();
            }
        }
        Intent[] port = new Intent[1];
        Server.until(() -> (port[0] = shadowOf(gateway).getNextStartedActivity()) != null);
        ChildMainActivity opened = Robolectric.buildActivity(ChildMainActivity.class, port[0]).setup().get();
        layOut(opened.findViewById(R.id.recyclerView));
        // Checks that the opened screen's title is the port name, so a tag that was missed fails
        // here.
        assertEquals(name, MainScreenTest.text(opened, R.id.title_text));
        return opened;
    }

    /** A tile's company grid → its first company → the safety notice → "agree": the work orders, laid out. */
    private static CityEnterAppointActivity workOrders(Activity port, String tile) {
        ChoiceCompanyActivity companies = Robolectric.buildActivity(ChoiceCompanyActivity.class, clickTile(port, tile)).setup().get();
        RecyclerView grid = companies.findViewById(R.id.item_rv);
        layOut(grid);
        all(grid, R.id.item).get(0).performClick();
        IntroduceActivity introduce = Robolectric.buildActivity(IntroduceActivity.class,
                shadowOf(companies).getNextStartedActivity()).setup().get();
        introduce.findViewById(R.id.read_agree).performClick();
        CityEnterAppointActivity orders = Robolectric.buildActivity(CityEnterAppointActivity.class,
                shadowOf(introduce).getNextStartedActivity()).setup().get();
        RecyclerView rv = orders.findViewById(R.id.rv);
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        return orders;
    }

    /** The row of a list whose view id shows value. */
    private static View row(RecyclerView rv, int id, String value) {
        // Only the children the RecyclerView currently holds are searched, so the list must be
        // laid out; a row's key is the first view with that id inside it.
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<View> keys = all(rv.getChildAt(i), id);
            if (!keys.isEmpty() && value.equals(((TextView) keys.get(0)).getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        // The failure lists the texts that were seen, to show what the list held.
        throw new AssertionError("no row with " + value + " in " + texts(rv, id));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Turns the date picker's wheels (year, month, day) to the day, then "确定". */
    private static void pickDay(Dialog dialog, int year, int month, int day) {
        List<View> wheels = new ArrayList<>();
        List<View> buttons = new ArrayList<>();
        // collect puts NumberPicker views in wheels in tree order without looking inside them, and
        // every other TextView in buttons; the first three wheels are taken as year, month and
        // day.
        collect(dialog.getWindow().getDecorView(), wheels, buttons);
        int[] values = {year, month, day};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.get(i)).setValue(values[i]);
        }
        // Every TextView reading 确定 is clicked, then the main looper is idled so the work of the
        // confirm handler runs.
        for (View button : buttons) {
            if ("确定".equals(((TextView) button).getText().toString())) {
                button.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<View> wheels, List<View> buttons) {
        // The search stops at a NumberPicker, so the text field inside it is not taken as a
        // button.
        if (view instanceof NumberPicker) {
            wheels.add(view);
            return;
        }
        if (view instanceof TextView) {
            buttons.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, buttons);
            }
        }
    }

    /**
     * What WeChat sends the app's wxapi.WXPayEntryActivity after a pay request (errCode -2: the
     * user left the pay), made with the WeChat SDK's own message sender.
     */
    private static Intent weChatPayAnswer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send must report success; the intent it started is read back from the application's
        // shadow and must target WXPayEntryActivity.
        assertTrue(MMessageActV2.send(app, args));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), sent.getComponent().getClassName());
        return sent;
    }

    /** An address the server answers (HTTP, or HTTPS trusted by Server.get()). */
    private static byte[] get(String address) throws IOException {
        // Reads the whole response body into memory; a failed connection reaches the test as an
        // IOException.
        try (InputStream in = new URL(address).openConnection().getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** A one-colour PNG saved in the cache folder (where the gallery's compressed copies go). */
    private static byte[] picture(String name) throws IOException {
        // A 64 by 48 bitmap filled green makes a small fixed PNG; the bytes are read back from the
        // file, so they are exactly the file's contents.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Files.readAllBytes(file.toPath());
    }

    /** The picture grid's "add" tile, the gallery (本地上传) and the picture chosen there. */
    private static void addPicture(Activity screen, String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted so the gallery opens without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = screen.findViewById(R.id.box_loss_upload_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        // The add tile is the grid's last child.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.image_check_recycler_image).performClick();
        List<View> wheels = new ArrayList<>();
        List<View> labels = new ArrayList<>();
        // Gathers the text views of the chooser dialog so 本地上传 can be found by its label.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels, labels);
        for (View label : labels) {
            if ("本地上传".equals(((TextView) label).getText().toString())) {
                label.performClick();
            }
        }
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(gallery);
        // The chosen picture is described as a LocalMedia whose path, real path and compress path
        // all point at the cache file, marked as a compressed PNG, and delivered as the gallery's
        // OK result.
        LocalMedia media = new LocalMedia();
        File file = new File(app.getCacheDir(), name);
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tile with this label; the screen it started. */
    private static Intent clickTile(Activity activity, String name) {
        // Only labels under the recyclerView tile grid are searched, so the grid must be laid out
        // before this is called.
        View root = activity.findViewById(R.id.recyclerView);
        for (View label : all(root, R.id.port_txt)) {
            if (name.equals(((TextView) label).getText().toString())) {
                // a tap on the label lands on the tile that holds it
                ((View) label.getParent()).performClick();
                // A tile that starts nothing fails with its name.
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertTrue(name, started != null);
                return started;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : all(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The views with this id below root, in order. */
    private static List<View> all(View root, int id) {
        // Depth first with the parent before its children, so the list follows the order of the
        // view tree.
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
