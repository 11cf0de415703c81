/*
 * Robolectric tests that drive the home screen's port tiles and the switch-portal screen from end
 * to end. Each test starts from MainScreenTest.freshProcess and signs in through openMain. It then
 * clicks a view, builds the next activity from the intent that activity's shadow recorded, and
 * asserts on that activity's laid-out contents. Answers that arrive later are awaited with
 * Server.until before any assertion reads adapters or Hawk storage. The helpers tagNames,
 * clickTile and label find and tap views by walking the view tree.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.MainScreenTest.text;
import static com.alvenex.gangrong.Views.find;
import static com.alvenex.gangrong.Views.layOut;
import static com.alvenex.gangrong.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvenex.gangrong.bean.PortDataBean;
import com.alvenex.gangrong.ui.activity.AccountFormsActivity;
import com.alvenex.gangrong.ui.activity.ChildMainActivity;
import com.alvenex.gangrong.ui.activity.FlutterBaseView;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.SwitchGateWayActivity;
import com.alvenex.gangrong.utils.Constant;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.flutter.view.FlutterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The port portals against the server replacement: J17 open a port portal (child portal with the
 * server's menu, bulk-cargo port after the identity check), J18 switch portal (and a Flutter port).
 */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    @Before
    public void setUp() {
        // Runs before every test so each one starts from the same process state; the Hawk
        // assertions below depend on that common starting point.
        MainScreenTest.freshProcess();
    }

    // ------------------------------------------------------------------ J17 open a port portal

    @Test
    public void aMemberOpensAContainerPortWithItsMenuAndABulkCargoPortAfterTheIdentityCheck() {
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();

        // 顺德新港: its banner and menu groups; a menu code opens its screen
        main.findViewById(R.id.left_port).performClick();
        // A click only records the intent and Robolectric does not launch it, so the portal
        // activity is built by hand from that intent on the next line.
        Intent sdx = shadowOf(main).getNextStartedActivity();
        ChildMainActivity portal = Robolectric.buildActivity(ChildMainActivity.class, sdx).setup().get();
        RecyclerView menu = portal.findViewById(R.id.rv);
        Banner banner = portal.findViewById(R.id.banner);
        // The menu and banner adapters appear only once the answer arrives, so both must be
        // non-null before pages or tiles are read; the banner's first child is taken as its
        // ViewPager.
        Server.until(() -> menu.getAdapter() != null && ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals("顺德新港", text(portal, R.id.title_text));
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // A RecyclerView creates no item views until it is laid out, so texts would find nothing
        // without this step.
        layOut(menu);
        assertEquals(Arrays.asList("拖车行办单", "历史记录", "在线缴费", "订单管理", "费用明细"), texts(menu, R.id.carriage_agency_list));
        // 对账报表 is not among the five carriage_agency_list labels above; clickTile finds it by its
        // port_txt label anywhere inside the menu.
        Intent forms = clickTile(portal, menu, "对账报表");
        assertEquals(AccountFormsActivity.class.getName(), forms.getComponent().getClassName());
        assertEquals("对账报表", forms.getStringExtra("title"));

        // 营口港: the port's identity check (the member's company works there) gives the sections
        main.findViewById(R.id.right_port).performClick();
        // A one-element array lets the lambda store the intent it polls for, because a lambda
        // cannot assign a local variable.
        Intent[] yk = new Intent[1];
        // The 营口港 tile starts its screen only after the identity check answers, so the next
        // started intent is polled until one appears.
        Server.until(() -> (yk[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("CNYIK", yk[0].getStringExtra("portCode"));
        // The identity check also leaves a list of section ids in Hawk under Constant.YINGKOU_ID,
        // which is read back here.
        assertEquals(Arrays.asList(2, 3, 4, 5, 6), Hawk.get(Constant.YINGKOU_ID));
        ChildMainActivity yingkou = Robolectric.buildActivity(ChildMainActivity.class, yk[0]).setup().get();
        RecyclerView sections = yingkou.findViewById(R.id.recyclerView);
        layOut(sections);
        assertEquals("营口港", text(yingkou, R.id.title_text));
        assertEquals(Arrays.asList("散杂货作业", "船舶作业", "生产公司作业", "集装箱预约", "集装箱查询"), texts(sections, R.id.item_title));
    }

    // ------------------------------------------------------------------ J18 switch portal

    @Test
    public void switchPortalListsProvincesAndPortsAndAPickedPortMovesIntoTheHomeTiles() {
        ActivityController<MainActivity> screen = openMain(MEMBER, "Abcdef1234");
        MainActivity main = screen.get();

        main.findViewById(R.id.switch_portal).performClick();
        // The controller is kept, not just the activity, so that the same screen can be recreated
        // later in the test.
        ActivityController<SwitchGateWayActivity> turning = Robolectric.buildActivity(SwitchGateWayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SwitchGateWayActivity gateway = turning.get();
        Server.until(() -> gateway.findViewById(R.id.left_listview) != null);
        ListView provinces = gateway.findViewById(R.id.left_listview);
        List<String> names = new ArrayList<>();
        // Each row view is inflated straight from the adapter with a null convertView, so every
        // province is read whether or not the list has been laid out.
        for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
            names.add(((TextView) provinces.getAdapter().getView(i, null, provinces).findViewById(R.id.item_port_type_name)).getText().toString());
        }
        assertEquals(Arrays.asList("辽宁省", "上海市", "广东省", "浙江省", "江苏省", "湖南省", "天津市", "山东省"), names);
        ViewGroup tags = gateway.findViewById(R.id.fl);
        // The tags shown before any click are those of the first province in the list.
        assertEquals(Arrays.asList("营口港", "绥中港", "盘锦港", "大连港"), tagNames(tags));

        // 江苏省 → 如皋港: a Flutter port; it goes into the home tiles and its page opens
        provinces.performItemClick(provinces.getAdapter().getView(4, null, provinces), 4, 4);
        // Index 4 is 江苏省 in the province list above, and the tags change at once after the click
        // with no wait.
        assertEquals(Arrays.asList("如皋港", "新明洲码头"), tagNames(tags));
        tags.getChildAt(0).performClick();
        Intent flutter = shadowOf(gateway).getNextStartedActivity();
        assertEquals(FlutterBaseView.class.getName(), flutter.getComponent().getClassName());
        List<PortDataBean> home = Hawk.get(Constant.HOME_ITEM);
        // The picked port is stored at the end of the home items, which is why the last element is
        // read.
        assertEquals("CNRGG", home.get(home.size() - 1).getId());
        FlutterBaseView page = Robolectric.buildActivity(FlutterBaseView.class, flutter).setup().get();
        String route = find(page.getWindow().getDecorView(), FlutterView.class).getInitialRoute();
        // The route doubles as the failure message so a mismatch shows the whole string; only the
        // ",4,10001," segment is checked.
        assertTrue(route, route.contains(",4,10001,"));

        // turned, the screen is built again with its ports
        SwitchGateWayActivity turned = turning.recreate().get();
        // recreate destroys and rebuilds the activity, so the fl view and the first province's
        // tags are awaited again on the new instance.
        Server.until(() -> turned.findViewById(R.id.fl) != null
                && tagNames(turned.findViewById(R.id.fl)).equals(Arrays.asList("营口港", "绥中港", "盘锦港", "大连港")));

        // back on the home page 如皋港 is the left tile
        screen.pause().stop().restart().start().resume();
        assertEquals("如皋港", text(main, R.id.left_port_txt));
        assertEquals("顺德新港", text(main, R.id.middle_port_txt));
        assertEquals("上海港", text(main, R.id.right_port_txt));
    }

    // ------------------------------------------------------------------ helpers

    private static List<String> tagNames(ViewGroup tags) {
        // Every child of the tag layout is cast to TextView, and the names are collected in child
        // order.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            names.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** Taps the menu tile with this name; the screen it started. */
    private static Intent clickTile(Activity activity, View menu, String name) {
        // label searches depth-first from the menu view; a missing tile fails with an assertion
        // that names it instead of a NullPointerException.
        View label = label(menu, name);
        if (label == null) {
            throw new AssertionError("no tile " + name);
        }
        ((View) label.getParent()).performClick();
        // The tap goes to the label's parent, the tile view that holds it, and the intent it
        // started is then taken from the activity's shadow.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search that returns the first view with id port_txt whose text equals name, or
     * null; a view with the same text but another id is passed over.
     */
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

}
