package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.ui.activity.AppointCarActivity;
import com.alvenex.gangrong.ui.activity.BDSuitcaseActivity;
import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.CostDetailListActivity;
import com.alvenex.gangrong.ui.activity.HistoryAppointModifyActivity;
import com.alvenex.gangrong.ui.activity.HistoryAssignActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.ShipCompanyListActivity;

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
 * modify a past assignment.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Before
    public void setUp() {
        MainScreenTest.freshProcess();
    }

    // ------------------------------------------------------------------ J41 + J42

    @Test
    public void theCompanyPicksItsPickUpContainersAssignsATruckAndSeesTheFees() {
        BDSuitcaseActivity list = open(BDSuitcaseActivity.class, "提箱");
        ListView rows = list.findViewById(R.id.listview);
        Server.until(() -> rows.getAdapter() != null);
        assertEquals("办单处理提箱", text(list, R.id.title_text));
        // only the company's own, not yet assigned pick-up containers
        assertEquals(Arrays.asList("CSNU6184523", "OOLU2045871", "CBHU9075312"), column(rows, R.id.box_no));

        // a 20-ft and a 40-ft box are too much for one truck
        tapRow(rows, 0);
        tapRow(rows, 2);
        assertEquals("超出可选箱量!", ShadowToast.getTextOfLatestToast());
        assertEquals("指派车辆(1)", ((TextView) list.findViewById(R.id.appoint_car)).getText().toString());
        list.findViewById(R.id.appoint_car).performClick();
        Intent assign = shadowOf(list).getNextStartedActivity();
        AppointCarActivity appoint = Robolectric.buildActivity(AppointCarActivity.class, assign).setup().get();
        assertEquals("CSNU6184523", ((TextView) appoint.findViewById(R.id.input_box_no1)).getText().toString());

        // no truck yet
        appoint.findViewById(R.id.submit).performClick();
        assertEquals("车牌号不能为空,请重新选择!", ShadowToast.getTextOfLatestToast());

        // the vehicle list holds the company's trucks; the pick fills in the driver's phone
        appoint.findViewById(R.id.trail_no_rl).performClick();
        Intent pick = shadowOf(appoint).getNextStartedActivity();
        assertEquals(ShipCompanyListActivity.class.getName(), pick.getComponent().getClassName());
        ShipCompanyListActivity vehicles = Robolectric.buildActivity(ShipCompanyListActivity.class, pick).setup().get();
        ListView trucks = vehicles.findViewById(R.id.listview);
        Server.until(() -> trucks.getAdapter() != null && trucks.getAdapter().getCount() == 2);
        shadowOf(appoint).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("key", "T20001-01").putExtra("val", "粤E12345"));
        Server.until(() -> "13912340001".equals(((TextView) appoint.findViewById(R.id.input_phone)).getText().toString()));
        ((TextView) appoint.findViewById(R.id.input_gate_no)).setText("6号");

        appoint.findViewById(R.id.submit).performClick();
        Intent[] fees = new Intent[1];
        Server.until(() -> (fees[0] = shadowOf(appoint).getNextStartedActivity()) != null);
        CostDetailListActivity detail = Robolectric.buildActivity(CostDetailListActivity.class, fees[0]).setup().get();
        assertEquals("应支付总金额:470.0", text(detail, R.id.amount_payable));

        // the assigned box left the list
        BDSuitcaseActivity again = open(BDSuitcaseActivity.class, "提箱");
        ListView rowsAgain = again.findViewById(R.id.listview);
        Server.until(() -> rowsAgain.getAdapter() != null);
        assertEquals(Arrays.asList("OOLU2045871", "CBHU9075312"), column(rowsAgain, R.id.box_no));
    }

    // ------------------------------------------------------------------ J45

    @Test
    public void theReturnHistoryListsAssignedBoxesVoidsOneAndChangesTheTruckOfAnother() {
        HistoryAssignActivity history = open(HistoryAssignActivity.class, "收箱记录");
        ListView rows = history.findViewById(R.id.listview);
        Server.until(() -> rows.getAdapter() != null);
        assertEquals("历史指派收箱", text(history, R.id.title_text));
        assertEquals(Arrays.asList("MSKU3318420", "MSKU3318436"), column(rows, R.id.box_no));
        assertEquals(Arrays.asList("粤E12345", "粤E67890"), column(rows, R.id.truck_no));

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认作废", ((TextView) confirm.findViewById(R.id.txt_tips)).getText().toString());
        confirm.findViewById(R.id.txt_confirm).performClick();
        Server.until(() -> rows.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("MSKU3318436"), column(rows, R.id.box_no));

        // J46 修改: another truck for the box left; its driver's phone comes with it
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_modify).performClick();
        Intent change = shadowOf(history).getNextStartedActivity();
        HistoryAppointModifyActivity modify = Robolectric.buildActivity(HistoryAppointModifyActivity.class, change).setup().get();
        assertEquals("粤E67890", text(modify, R.id.input_trail_no));
        ((TextView) modify.findViewById(R.id.input_box_no1)).setText("MSKU331843");
        modify.findViewById(R.id.submit).performClick();
        assertEquals("请输入正确的11位集装箱号!", ShadowToast.getTextOfLatestToast());
        ((TextView) modify.findViewById(R.id.input_box_no1)).setText("MSKU3318436");
        modify.findViewById(R.id.trail_no_rl).performClick();
        shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("key", "T20001-01").putExtra("val", "粤E12345"));
        Server.until(() -> "13912340001".equals(text(modify, R.id.input_phone)));
        modify.findViewById(R.id.submit).performClick();
        Server.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.toast_style2_msg) != null);
        assertEquals("操作成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.toast_style2_msg)).getText().toString());
        // the history reloads with the new truck
        Server.until(() -> column(rows, R.id.truck_no).equals(Arrays.asList("粤E12345")));

        BDSuitcaseActivity toAssign = open(BDSuitcaseActivity.class, "收箱");
        ListView boxes = toAssign.findViewById(R.id.listview);
        Server.until(() -> boxes.getAdapter() != null);
        assertEquals(Arrays.asList("MSKU3318420"), column(boxes, R.id.box_no));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs the member in, opens 顺德新港 and taps the menu tile with this name. */
    private static <T extends Activity> T open(Class<T> type, String tile) {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        main.findViewById(R.id.left_port).performClick();
        ChildMainActivity portal = Robolectric.buildActivity(ChildMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView menu = portal.findViewById(R.id.rv);
        Server.until(() -> menu.getAdapter() != null);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        View label = label(menu, tile);
        if (label == null) {
            // the second tile of a two-tile group is off screen in its horizontal row: swipe the rows
            swipeRows(menu);
            label = label(menu, tile);
        }
        if (label == null) {
            throw new AssertionError("no tile " + tile);
        }
        ((View) label.getParent()).performClick();
        Intent intent = shadowOf(portal).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void swipeRows(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && view.getWidth() > 0) {
            RecyclerView row = (RecyclerView) view;
            row.scrollToPosition(row.getAdapter().getItemCount() - 1);
            row.measure(View.MeasureSpec.makeMeasureSpec(row.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(row.getHeight(), View.MeasureSpec.EXACTLY));
            row.layout(row.getLeft(), row.getTop(), row.getRight(), row.getBottom());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swipeRows(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View label(View view, String name) {
        if (view.getId() == R.id.port_txt && name.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = label(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the view with this id in each row of the list. */
    private static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps a row as the list does: the row view comes from the adapter. */
    private static void tapRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
    }
}
