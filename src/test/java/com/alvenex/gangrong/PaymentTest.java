package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.DRIVER;
import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.bean.AlreadyPayListBean;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.ui.activity.APListDetailActivity;
import com.alvenex.gangrong.ui.activity.AccountFormsActivity;
import com.alvenex.gangrong.ui.activity.AlreadyPayListActivity;
import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.ExpenseListActivity;
import com.alvenex.gangrong.ui.activity.LoginActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.PaymentRecordsActivity;
import com.alvenex.gangrong.ui.activity.ZwySearchActivity;
import com.alvenex.gangrong.utils.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The payment screens of the 顺德新港 portal against the server replacement: J49 paid list, J50
 * reconciliation report, J53 fee item details, J54 a driver's payment records.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() {
        MainScreenTest.freshProcess();
    }

    // ------------------------------------------------------------------ J49 paid list, J50 report

    @Test
    public void aTruckCompanySeesItsPaidWaybillsAndTheReconciliationReport() {
        ChildMainActivity portal = openPortal(MEMBER, "Abcdef1234");

        // 缴费清单: the company's paid waybills, newest first; a row opens its detail
        Intent paidIntent = clickTile(portal, "缴费清单");
        AlreadyPayListActivity paid = Robolectric.buildActivity(AlreadyPayListActivity.class, paidIntent).setup().get();
        RecyclerView paidRows = paid.findViewById(R.id.rv);
        Server.until(() -> paidRows.getAdapter() != null);
        layOut(paidRows);
        assertEquals("已缴费清单", ((TextView) paid.findViewById(R.id.title_text)).getText().toString());
        assertEquals(Arrays.asList("SDX20240603003", "SDX20240512002", "SDX20240501001"), texts(paidRows, R.id.waybill));
        assertEquals(Arrays.asList("顺航8/2406E", "粤海6/2411W", "顺航8/2405E"), texts(paidRows, R.id.ship_name_number_txt));
        assertEquals(Arrays.asList("1", "2", "3"), texts(paidRows, R.id.all_cnt_sum));
        ((ViewGroup) paidRows.getChildAt(1)).findViewById(R.id.main_part).performClick();
        Intent detail = shadowOf(paid).getNextStartedActivity();
        assertEquals(APListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SDX20240512002", ((AlreadyPayListBean.DataBean.ListBean) detail.getSerializableExtra("bean")).getDeliveryNo());

        // the search: part of a waybill number finds it; one that matches nothing says so
        paid.findViewById(R.id.search_layout).performClick();
        ZwySearchActivity search = Robolectric.buildActivity(ZwySearchActivity.class, shadowOf(paid).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.input_order_no)).setText("9999");
        search.findViewById(R.id.search).performClick();
        Server.until(() -> "未查询到相关数据".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) search.findViewById(R.id.input_order_no)).setText("0512");
        search.findViewById(R.id.search).performClick();
        Intent[] found = new Intent[1];
        Server.until(() -> (found[0] = shadowOf(search).getNextStartedActivity()) != null);
        AlreadyPayListActivity result = Robolectric.buildActivity(AlreadyPayListActivity.class, found[0]).setup().get();
        RecyclerView resultRows = result.findViewById(R.id.rv);
        Server.until(() -> resultRows.getAdapter() != null);
        layOut(resultRows);
        assertEquals(Arrays.asList("SDX20240512002"), texts(resultRows, R.id.waybill));

        // 对账报表: the same payments as report rows, with agent and payment serial number
        Intent formsIntent = clickTile(portal, "对账报表");
        AccountFormsActivity forms = Robolectric.buildActivity(AccountFormsActivity.class, formsIntent).setup().get();
        RecyclerView formRows = forms.findViewById(R.id.item_rv);
        Server.until(() -> formRows.getAdapter() != null);
        layOut(formRows);
        assertEquals(Arrays.asList("SDX20240603003", "SDX20240512002", "SDX20240501001"), texts(formRows, R.id.waybill));
        assertEquals(Arrays.asList("PAY202406030003", "PAY202405120002", "PAY202405010001"), texts(formRows, R.id.pay_serial_no));
        assertEquals(Arrays.asList("顺德外代", "联合船代", "顺德外代"), texts(formRows, R.id.agency_unit));
    }

    // ------------------------------------------------------------------ J53 fee item details

    @Test
    public void feeItemDetailsListTheCompanysFeesWithTheirPayStatus() {
        ChildMainActivity portal = openPortal(MEMBER, "Abcdef1234");

        ExpenseListActivity fees = Robolectric.buildActivity(ExpenseListActivity.class, clickTile(portal, "费目明细")).setup().get();
        RecyclerView rows = fees.findViewById(R.id.item_rv);
        Server.until(() -> rows.getAdapter() != null);
        layOut(rows);
        assertEquals(Arrays.asList("TGHU7654321", "SDXU1234567"), texts(rows, R.id.tv_cnt_no));
        assertEquals(Arrays.asList("未支付", "已支付"), texts(rows, R.id.pay_status));
        assertEquals(Arrays.asList("80.5元", "150.0元"), texts(rows, R.id.pay_money));
    }

    // ------------------------------------------------------------------ J54 payment records

    @Test
    public void aDriverSeesTheirPaymentRecordsNewestFirst() {
        ChildMainActivity portal = openPortal(DRIVER, "Driver12345");

        PaymentRecordsActivity records = Robolectric.buildActivity(PaymentRecordsActivity.class, clickTile(portal, "缴费记录")).setup().get();
        RecyclerView rows = find(records.getWindow().getDecorView(), RecyclerView.class);
        Server.until(() -> rows.getAdapter() != null);
        layOut(rows);
        assertEquals(Arrays.asList("SDX20240603003", "SDX20240501001"), texts(rows, R.id.item_order_code));
        assertEquals(Arrays.asList("TGHU7654321", "SDXU1234567"), texts(rows, R.id.item_text1));
        assertEquals(Arrays.asList("-150.00", "-300.00"), texts(rows, R.id.item_price));
    }

    // ------------------------------------------------------------------ error answers

    @Test
    public void anExpiredLoginOnAPaymentListAsksToLogInAgain() {
        ChildMainActivity portal = openPortal(DRIVER, "Driver12345");
        Intent intent = clickTile(portal, "缴费记录");
        NewUserEntity user = (NewUserEntity) AppConfig.readObject(RuntimeEnvironment.getApplication(), "USER");
        user.setToken("expired-" + user.getToken());
        AppConfig.saveObject(RuntimeEnvironment.getApplication(), "USER", user);

        PaymentRecordsActivity records = Robolectric.buildActivity(PaymentRecordsActivity.class, intent).setup().get();
        Server.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.toast_style2_msg) != null);
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("登录过期", ((TextView) expired.findViewById(R.id.toast_style2_msg)).getText().toString());
        expired.findViewById(R.id.toast_style2_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in and opens the 顺德新港 portal with its menu laid out. */
    private static ChildMainActivity openPortal(String phone, String password) {
        MainActivity main = openMain(phone, password).get();
        main.findViewById(R.id.left_port).performClick();
        ChildMainActivity portal = Robolectric.buildActivity(ChildMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView menu = portal.findViewById(R.id.rv);
        Server.until(() -> menu.getAdapter() != null);
        layOut(menu);
        return portal;
    }

    /** Measures and lays out a list in full, as on a tall screen, so that every row is there. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Taps the portal's menu tile with this name; the screen it started. */
    private static Intent clickTile(Activity portal, String name) {
        View menu = portal.findViewById(R.id.rv);
        layOut(menu);
        View label = label(menu, name);
        if (label == null) {
            throw new AssertionError("no tile " + name);
        }
        ((View) label.getParent()).performClick();
        return shadowOf(portal).getNextStartedActivity();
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

    /** The texts of the views with this id below root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
