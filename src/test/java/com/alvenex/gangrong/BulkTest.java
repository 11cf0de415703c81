package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.ChoiceCompanyActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CityEnterAppointActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.CityEnterInspectionActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.IntroduceActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.LBSListActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.LBSRearchActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.PendingNumberListActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bulk-cargo port 营口港 (opened from the home tiles) against the server replacement: J61 work
 * orders, J66 weighbridge notes, J67 truck inspection, J68 pending queue numbers.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkTest {

    @Before
    public void setUp() {
        MainScreenTest.freshProcess();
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
        layOut(grid);
        all(grid, R.id.item).get(0).performClick();
        Intent notice = shadowOf(companies).getNextStartedActivity();
        IntroduceActivity introduce = Robolectric.buildActivity(IntroduceActivity.class, notice).setup().get();
        introduce.findViewById(R.id.read_agree).performClick();
        Intent list = shadowOf(introduce).getNextStartedActivity();
        assertEquals("43", list.getStringExtra("unitCod"));
        CityEnterAppointActivity orders = Robolectric.buildActivity(CityEnterAppointActivity.class, list).setup().get();
        RecyclerView rv = orders.findViewById(R.id.rv);
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        assertEquals("市入指派", MainScreenTest.text(orders, R.id.title_text));
        // the member's company's 市入 orders only (not its 市出 one, not another company's)
        assertEquals(Arrays.asList("BL2026001", "BL2026002"), texts(rv, R.id.bill_no));
        assertEquals(View.VISIBLE, all(rv, R.id.designated).get(0).getVisibility());
        assertEquals(View.VISIBLE, all(rv, R.id.cancelEsignated).get(1).getVisibility());

        // 指定: the order is designated, the list reloads and offers 取消指定
        all(rv, R.id.designated).get(0).performClick();
        Server.until(() -> "执行成功!".equals(ShadowToast.getTextOfLatestToast()));
        Server.until(() -> {
            layOut(rv);
            return all(rv, R.id.cancelEsignated).get(0).getVisibility() == View.VISIBLE;
        });
    }

    // ------------------------------------------------------------------ J66 weighbridge notes

    @Test
    public void weighbridgeNotesAreFoundByTruckAndTheFormWantsATruckOrBill() {
        Activity yingkou = openYingkou();
        Intent search = clickTile(yingkou, "磅单查询");
        LBSRearchActivity form = Robolectric.buildActivity(LBSRearchActivity.class, search).setup().get();

        form.findViewById(R.id.btnSeach).performClick();
        assertEquals("车牌号或者提单号至少一个不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.tvTruckNumber)).setText("辽H12345");
        form.findViewById(R.id.btnSeach).performClick();
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(LBSListActivity.class.getName(), result.getComponent().getClassName());
        LBSListActivity notes = Robolectric.buildActivity(LBSListActivity.class, result).setup().get();
        RecyclerView rv = notes.findViewById(R.id.item_rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Server.until(() -> rv.getAdapter() != null);
        layOut(rv);
        // the truck's one weighed ticket (its ticket still waiting for a number has no note)
        assertEquals(Collections.singletonList("辽H12345"), texts(rv, R.id.tvTruckNumber));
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

        all(rv, R.id.inspection_truck).get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // no box size chosen: no box numbers allowed
        ((EditText) dialog.findViewById(R.id.etBoxNo1)).setText("ABCD1234567");
        dialog.findViewById(R.id.tvSelect).performClick();
        assertEquals("未选择箱型时,不能填写箱号!", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.tv20).performClick();
        dialog.findViewById(R.id.tvSelect).performClick();
        Server.until(() -> "检车成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

        all(rv, R.id.rowNumber).get(0).performClick();
        Server.until(() -> "排号成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Server.until(() -> pending.findViewById(R.id.empty_part).getVisibility() == View.VISIBLE);
    }

    // ------------------------------------------------------------------ helpers

    /** Opens 营口港 from the home tiles (after the port's identity check) with its sections laid out. */
    private static Activity openYingkou() {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        main.findViewById(R.id.right_port).performClick();
        Intent[] yk = new Intent[1];
        Server.until(() -> (yk[0] = shadowOf(main).getNextStartedActivity()) != null);
        ChildMainActivity yingkou = Robolectric.buildActivity(ChildMainActivity.class, yk[0]).setup().get();
        layOut(yingkou.findViewById(R.id.recyclerView));
        return yingkou;
    }

    /** Taps the tile with this label; the screen it started. */
    private static Intent clickTile(Activity activity, String name) {
        View root = activity.findViewById(R.id.recyclerView);
        for (View label : all(root, R.id.port_txt)) {
            if (name.equals(((TextView) label).getText().toString())) {
                // a tap on the label lands on the tile that holds it
                ((View) label.getParent()).performClick();
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertTrue(name, started != null);
                return started;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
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
