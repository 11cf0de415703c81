/*
 * Robolectric tests that drive the logistics-info screens through their real activities and
 * fragments, with data held by the server that `Server.get()` returns. Each test logs in through
 * the `MainScreenTest` helpers and taps through menus and buttons. It takes the intent each screen
 * started and builds the next activity from it, then reads list rows by binding fresh view
 * holders. The published records live in the server's `carToCargo` section; `setUp` saves a deep
 * copy of them and `restoreRecords` puts it back, so publishing, voiding and directly added or
 * removed records stay inside one test. Checks that depend on the server's replies go through
 * `Server.until` rather than a direct assertion.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.MEMBER;
import static com.alvenex.gangrong.MainScreenTest.clickMenu;
import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvenex.gangrong.standin.StandInServer;
import com.alvenex.gangrong.ui.activity.FindCarFindGoodsActivity;
import com.alvenex.gangrong.ui.activity.LogisticsDetailsActivity;
import com.alvenex.gangrong.ui.activity.LogisticsMessageActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.NewFindCarFindGoodsSelectActivity;
import com.alvenex.gangrong.ui.activity.NewFindPublish2Activity;
import com.alvenex.gangrong.ui.activity.NewFindPublishActivity;
import com.alvenex.gangrong.ui.activity.NewPublishHistoryActivity;
import com.alvenex.gangrong.ui.fragment.AllCarsInfoFragment;
import com.alvenex.gangrong.ui.fragment.AllGoodsInfoFragment;
import com.alvenex.gangrong.ui.fragment.ComprehensiveHistoryFragment;
import com.alvenex.gangrong.ui.fragment.GoodsSourcePairFragment;
import com.alvenex.gangrong.ui.fragment.NewAllCarsInfo2Fragment;
import com.alvenex.gangrong.ui.fragment.NewAllCarsInfoFragment;
import com.alvenex.gangrong.ui.fragment.NewAllCarsInfoHistoryFragment;
import com.alvenex.gangrong.ui.fragment.NewAllGoodsInfo2Fragment;
import com.alvenex.gangrong.ui.fragment.NewAllGoodsInfoFragment;
import com.alvenex.gangrong.ui.fragment.NewAllGoodsInfoHistoryFragment;
import com.alvenex.gangrong.ui.fragment.NewAllInfoFragment;
import com.alvenex.gangrong.ui.fragment.TrafficMessagePairFragment;
import com.alvenex.gangrong.ui.yingkouacitivity.CarsInfoActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.GoodSourceActivity;
import com.alvenex.gangrong.ui.yingkouacitivity.GuessYouLikeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

/**
 * The 物流资讯 screens (home menu WLZX) against the server replacement: J33 the three lists and a
 * record's detail, J34 publishing comprehensive info, J35 searching, J36/J37 publishing truck and
 * goods sources, J38 the publish history with edit and void, J39 guess you like; and the old
 * 找车找货 screen (J32).
 */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * The second login used here: it publishes goods sources and owns the goods history, while
     * `MEMBER` owns the comprehensive and transport entries.
     */
    private static final String CARGO = "13700000003";
    private static final String CARGO_PASSWORD = "Cargo12345x";

    /**
     * The tests reach into this server's data directly, through `data().section(...)`, to seed or
     * remove records behind the screens' backs.
     */
    private final StandInServer server = Server.get();
    /** The published records as the data file has them, put back after each test (they publish and void). */
    private JsonArray records;

    /**
     * Runs before each test: first a fresh process from `MainScreenTest`, then a snapshot of the
     * records.
     */
    @Before
    public void setUp() {
        MainScreenTest.freshProcess();
        // `deepCopy` is needed because tests add to and remove from the live array in place; a
        // plain reference would change along with it, and there would be nothing to restore.
        records = part().getAsJsonArray("records").deepCopy();
    }

    @After
    public void restoreRecords() {
        // Replaces the whole `records` array with the snapshot, so extra posts a test added or
        // records it removed don't carry into the next test.
        part().add("records", records);
    }

    /**
     * Re-reads the section on every call, so callers always see the array currently installed,
     * including one that `restoreRecords` swapped in.
     */
    private JsonObject part() {
        return server.data().section("carToCargo").getAsJsonObject();
    }

    // ------------------------------------------------------------------ J32 找车找货

    @Test
    public void findCarFindGoodsListsTheGoodsAndTheTransportInfo() {
        // `MEMBER` logs in here; clicking the menu returns the started intent, which is checked
        // before the activity is built from it.
        Activity main = openMain(MEMBER, "Abcdef1234").get();
        Intent intent = clickMenu(main, "找车找货");
        assertEquals(FindCarFindGoodsActivity.class.getName(), intent.getComponent().getClassName());
        // `setup()` runs the activity through create, start and resume, so its fragments and their
        // lists exist before they are looked up.
        FindCarFindGoodsActivity screen = Robolectric.buildActivity(FindCarFindGoodsActivity.class, intent).setup().get();
        assertEquals("找车找货", text(screen, R.id.title_text));
        RecyclerView goods = list(screen, AllGoodsInfoFragment.class);
        RecyclerView cars = list(screen, AllCarsInfoFragment.class);
        // `count` reads 0 while a list has no adapter or is hidden, so this wait can't pass on an
        // unfilled list.
        Server.until(() -> count(goods) == 3 && count(cars) == 2);

        // 货源信息 newest first
        assertEquals("营口港", cell(goods, 0, R.id.tvStartPort));
        assertEquals("货物名称： 钢卷", cell(goods, 0, R.id.find_goods_goods_name));
        assertEquals("箱型： 40HQ", cell(goods, 1, R.id.find_goods_box_size));
        assertEquals("盘锦", cell(goods, 2, R.id.tvStartPort));
        // 运输信息
        assertEquals("大连", cell(cars, 0, R.id.tvStartPort));
        assertEquals("空位箱型： 20GP", cell(cars, 0, R.id.find_cars_car_size));
        // In this row the contact cell joins name and phone with four spaces; the guess-you-like
        // rows use three.
        assertEquals("王强    13900000002", cell(cars, 1, R.id.contact_text));
    }

    // ------------------------------------------------------------------ J33 browse

    @Test
    public void theHubListsComprehensiveGoodsAndTransportInfoWhoseRowsOpenAndDial() {
        // The hub holds three fragments, one each for comprehensive, goods and transport info, and
        // each has its own `listview`.
        NewFindPublishActivity hub = openHub(MEMBER, "Abcdef1234").get();
        assertEquals("物流资讯", text(hub, R.id.title_text));
        RecyclerView all = list(hub, NewAllInfoFragment.class);
        RecyclerView goods = list(hub, NewAllGoodsInfoFragment.class);
        RecyclerView cars = list(hub, NewAllCarsInfoFragment.class);
        // All three lists must reach their seeded sizes before any row is read.
        Server.until(() -> count(all) == 1 && count(goods) == 3 && count(cars) == 2);

        // 综合信息: company, content, phone, date
        assertEquals("[海运通达运输有限公司, 营口港5月21日起鲅鱼圈港区集卡预约时段调整为每日6:00-22:00,请各车队合理安排。, 04176260000, 2024-05-20 09:30]",
                shown(all, 0).toString());
        // 货源 newest first
        assertEquals("营口港", cell(goods, 0, R.id.tvStartPort));
        // Goods rows show a label, a full-width colon and a space before each value, and prices
        // keep one decimal, as the texts below show.
        assertEquals("沈阳", cell(goods, 0, R.id.tvEndPort));
        assertEquals("车类型： 散货车", cell(goods, 0, R.id.find_goods_car_type));
        assertEquals("运价： 120.0", cell(goods, 0, R.id.find_goods_goods_price));
        assertEquals("货物名称： 钢卷", cell(goods, 0, R.id.find_goods_goods_name));
        assertEquals("张华    13700000003", cell(goods, 0, R.id.contact_text));
        assertEquals("箱型： 40HQ", cell(goods, 1, R.id.find_goods_box_size));
        assertEquals("盘锦", cell(goods, 2, R.id.tvStartPort));
        // 运输信息
        assertEquals("大连", cell(cars, 0, R.id.tvStartPort));
        assertEquals("空位箱型： 20GP", cell(cars, 0, R.id.find_cars_car_size));
        assertEquals("运价： 1500.0", cell(cars, 0, R.id.find_cars_car_price));
        // The expiry is built with `day()` rather than written out, because the formatted date
        // depends on the default time zone of the JVM.
        assertEquals("有效期： " + day(1716696000000L), cell(cars, 0, R.id.find_cars_car_date));
        assertEquals("车型： 半挂车", cell(cars, 1, R.id.find_cars_car_size));
        assertEquals("货物名称： 钢材", cell(cars, 1, R.id.find_cars_goods_name));

        // a goods row opens its detail
        holder(goods, 0).itemView.findViewById(R.id.find_goods_item_view).performClick();
        // Robolectric only records the started intent, so the detail screen is built from it by
        // hand on the next lines.
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(LogisticsDetailsActivity.class.getName(), open.getComponent().getClassName());
        LogisticsDetailsActivity detail = Robolectric.buildActivity(LogisticsDetailsActivity.class, open).setup().get();
        // The detail fills in after its own request, so the wait is on a non-empty start port.
        Server.until(() -> text(detail, R.id.tvStartPort).length() > 0);
        assertEquals("货源信息详情", text(detail, R.id.title_text));
        assertEquals("营口港", text(detail, R.id.tvStartPort));
        assertEquals("需带篷布", text(detail, R.id.tvRemarks));

        // the phone of a comprehensive entry dials after a confirmation
        holder(all, 0).itemView.findViewById(R.id.comprehensive_phone).performClick();
        // The phone tap shows a confirmation dialog with the number as its message; dialing
        // happens only after its yes button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("04176260000", MainScreenTest.text(confirm, R.id.check_dialog_message));
        confirm.findViewById(R.id.check_dialog_yes).performClick();
        Intent dial = shadowOf(hub).getNextStartedActivity();
        // The result is a dial intent, not a direct call, with the number as a `tel:` URI.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:04176260000", dial.getDataString());
    }

    // ------------------------------------------------------------------ J34 publish comprehensive info

    @Test
    public void publishedComprehensiveInfoComesFirstInTheListAndEmptyContentIsRefused() {
        // (after the phone was turned)
        NewFindPublishActivity hub = openHub(MEMBER, "Abcdef1234").recreate().get();
        // `get()` after `recreate()` returns the new activity instance, so the fragment is looked
        // up among those in the recreated hub.
        RecyclerView all = list(hub, NewAllInfoFragment.class);
        Server.until(() -> count(all) == 1);

        // With the hub's default tab, `tvSearch` opens the comprehensive-info input dialog; after
        // `tvRightName` or `tvLeftName` the same view starts a publish activity instead, as the
        // truck and goods tests show.
        hub.findViewById(R.id.tvSearch).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The dialog's phone field comes prefilled with the logged-in member's number.
        assertEquals("13800000001", MainScreenTest.text(input, R.id.comprehensive_phone));
        input.findViewById(R.id.yes).performClick();
        // With empty content the dialog refuses with a toast and stays open, which the next line
        // checks.
        Server.until(() -> "发布内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(input.isShowing());

        ((EditText) input.findViewById(R.id.comprehensive_content)).setText("鲅鱼圈港区今晚起恢复夜间集港作业");
        input.findViewById(R.id.yes).performClick();
        // The wait covers the toast, the grown count and the new text at position 0 together,
        // since the list reloads after the toast.
        Server.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) && count(all) == 2
                && shown(all, 0).get(1).equals("鲅鱼圈港区今晚起恢复夜间集港作业"));
        // On success the dialog closes, unlike the refused attempt above.
        assertFalse(input.isShowing());
        // The company of the new row was never typed into the dialog, and its phone is the
        // prefilled one.
        assertEquals("海运通达运输有限公司", shown(all, 0).get(0));
        assertEquals("13800000001", shown(all, 0).get(2));
    }

    // ------------------------------------------------------------------ J35 search

    @Test
    public void theSearchFindsTheTransportInfoFromThePickedPlace() {
        NewFindPublishActivity hub = openHub(MEMBER, "Abcdef1234").get();
        // `search_layout` starts the search screen instead of filtering in place.
        hub.findViewById(R.id.search_layout).performClick();
        Intent searchIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewFindCarFindGoodsSelectActivity.class.getName(), searchIntent.getComponent().getClassName());
        NewFindCarFindGoodsSelectActivity search = Robolectric.buildActivity(NewFindCarFindGoodsSelectActivity.class, searchIntent).setup().get();

        // With no place picked, search is refused with a toast and nothing is started.
        search.findViewById(R.id.btnSeach).performClick();
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.tvStartPort).performClick();
        // `pickCity` takes wheel positions, not names: province 0, city 1, district 0 becomes the
        // three names joined by single spaces, as the next line checks.
        pickCity(0, 1, 0);
        assertEquals("辽宁省 大连市 中山区", text(search, R.id.tvStartPort));
        // up to the end of the picked day
        search.findViewById(R.id.tvEndTime).performClick();
        // The date dialog is filled through `PaymentTest.pick` with year, month and day texts.
        PaymentTest.pick(ShadowDialog.getLatestDialog(), "2024", "5", "19");
        // The picked month shows zero-padded in `yyyy-MM-dd` form.
        assertEquals("2024-05-19", text(search, R.id.tvEndTime));
        search.findViewById(R.id.btnSeach).performClick();
        Intent resultIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(NewFindPublish2Activity.class.getName(), resultIntent.getComponent().getClassName());
        // The search screen finishes itself once it starts the results screen.
        assertTrue(search.isFinishing());

        // Results use the "2" variants of the goods and transport fragments, each with its own
        // list and empty view.
        NewFindPublish2Activity results = Robolectric.buildActivity(NewFindPublish2Activity.class, resultIntent).setup().get();
        assertEquals("查询结果", text(results, R.id.title_text));
        RecyclerView cars = list(results, NewAllCarsInfo2Fragment.class);
        // The empty view is fetched up front; the wait then polls its visibility while the reply
        // arrives.
        View noGoods = fragment(results, NewAllGoodsInfo2Fragment.class).getView().findViewById(R.id.empty_part);
        Server.until(() -> count(cars) == 1 && noGoods.getVisibility() == View.VISIBLE);
        assertEquals("大连", cell(cars, 0, R.id.tvStartPort));
        assertEquals("营口港", cell(cars, 0, R.id.tvEndPort));
        // `showedToast` checks every toast shown, not just the latest, because both result lists
        // may toast and their order is not fixed.
        assertTrue(ShadowToast.showedToast("暂无货源信息，请稍后再试"));
    }

    @Test
    public void theSearchListsTheGoodsFromThePickedPlace() {
        NewFindPublishActivity hub = openHub(MEMBER, "Abcdef1234").get();
        hub.findViewById(R.id.search_layout).performClick();
        NewFindCarFindGoodsSelectActivity search = Robolectric.buildActivity(NewFindCarFindGoodsSelectActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        search.findViewById(R.id.tvStartPort).performClick();
        // City position 4 gives a different start place, and this time no end time is picked; a
        // place alone is enough to search.
        pickCity(0, 4, 0);
        assertEquals("辽宁省 盘锦市 双台子区", text(search, R.id.tvStartPort));
        search.findViewById(R.id.btnSeach).performClick();

        NewFindPublish2Activity results = Robolectric.buildActivity(NewFindPublish2Activity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView goods = list(results, NewAllGoodsInfo2Fragment.class);
        View noCars = fragment(results, NewAllCarsInfo2Fragment.class).getView().findViewById(R.id.empty_part);
        Server.until(() -> count(goods) == 1 && noCars.getVisibility() == View.VISIBLE);
        assertEquals("盘锦", cell(goods, 0, R.id.tvStartPort));
        assertEquals("天津", cell(goods, 0, R.id.tvEndPort));
        assertEquals("货物名称： 沥青", cell(goods, 0, R.id.find_goods_goods_name));
        // The goods list has a row, so its empty view stays `GONE` while the transport one shows.
        assertEquals(View.GONE, fragment(results, NewAllGoodsInfo2Fragment.class).getView().findViewById(R.id.empty_part).getVisibility());
        // The empty transport side toasts its own message.
        assertTrue(ShadowToast.showedToast("暂无运输信息，请稍后再试"));
    }

    // ------------------------------------------------------------------ J36 publish a truck source

    @Test
    public void aPublishedTruckSourceShowsFirstInTheTransportList() {
        // The controller is kept so the hub's lifecycle can be replayed after publishing, which
        // makes it reload.
        ActivityController<NewFindPublishActivity> screen = openHub(MEMBER, "Abcdef1234");
        NewFindPublishActivity hub = screen.get();
        RecyclerView cars = list(hub, NewAllCarsInfoFragment.class);
        Server.until(() -> count(cars) == 2);
        // `tvRightName` switches the hub to transport, so `tvSearch` now starts the truck publish
        // screen.
        hub.findViewById(R.id.tvRightName).performClick();
        hub.findViewById(R.id.tvSearch).performClick();
        Intent publishIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(CarsInfoActivity.class.getName(), publishIntent.getComponent().getClassName());
        CarsInfoActivity publish = Robolectric.buildActivity(CarsInfoActivity.class, publishIntent).setup().get();
        assertEquals("运输信息发布", text(publish, R.id.title_text));

        // With nothing filled in, the first check reported is the car type.
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请选择车类型", ShadowToast.getTextOfLatestToast());

        // `card` waits until the first form is laid out before its fields are touched.
        View card = card(publish, R.id.recyclerView_cars_info);
        card.findViewById(R.id.select_car2_type).performClick();
        // The car type is chosen from a popup window, not a dialog, hence `popupChoice`.
        popupChoice(R.id.tv_jizhuangxiangche);
        card.findViewById(R.id.select_car2_location_start).performClick();
        pickCity(0, 3, 2);
        card.findViewById(R.id.select_car2_location_end).performClick();
        // Province position 1 here, so the end place lies in another province than the start.
        pickCity(1, 1, 2);
        type(card, R.id.input_car2_linkman_name, "李明");
        type(card, R.id.input_car2_linkman_number, "13800000001");
        type(card, R.id.input_car2_number, "辽H54321");
        type(card, R.id.input_empty_box_type, "40HQ");
        type(card, R.id.input_car2_yunjia, "1800");
        publish.findViewById(R.id.tv_publish).performClick();
        // Success shows a toast and the screen finishes itself; the hub is not refreshed until its
        // lifecycle runs again.
        Server.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(publish.isFinishing());

        // back in the hub, which reloads
        screen.pause().stop().restart().start().resume();
        // After pause, stop, restart, start and resume the hub loads again, so the new truck
        // appears as a third row at position 0.
        Server.until(() -> count(cars) == 3);
        // Published places show as province, city and district run together, without the spaces
        // the picker field used.
        assertEquals("辽宁省营口市鲅鱼圈区", cell(cars, 0, R.id.tvStartPort));
        assertEquals("山东省青岛市黄岛区", cell(cars, 0, R.id.tvEndPort));
        assertEquals("车类型： 集装箱车", cell(cars, 0, R.id.find_cars_car_type));
        assertEquals("空位箱型： 40HQ", cell(cars, 0, R.id.find_cars_car_size));
        assertEquals("运价： 1800.0", cell(cars, 0, R.id.find_cars_car_price));
        assertEquals("李明    13800000001", cell(cars, 0, R.id.contact_text));
        // no date picked: valid for a week
        Calendar week = Calendar.getInstance();
        // No date was picked, so the expected expiry is seven days from now; comparing through
        // `day()` matches only the calendar date, not the time.
        week.add(Calendar.DAY_OF_YEAR, 7);
        assertEquals("有效期： " + day(week.getTimeInMillis()), cell(cars, 0, R.id.find_cars_car_date));

        // forms below the first show their gray bar, also in a view the first one had
        hub.findViewById(R.id.tvSearch).performClick();
        // A second publish screen is opened only to check the form list.
        CarsInfoActivity more = Robolectric.buildActivity(CarsInfoActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // Each added form may reuse a view that once held position 0, so any `GONE` bar collected
        // below the first form means the reused view kept the first form's hidden bar.
        assertFalse(grayBarsBelowTheFirst(more, R.id.tv_add_cars2, R.id.recyclerView_cars_info).contains(View.GONE));
    }

    @Test
    public void aPublishedBulkTruckShowsItsTonnageInItsDetail() {
        ActivityController<NewFindPublishActivity> screen = openHub(MEMBER, "Abcdef1234");
        NewFindPublishActivity hub = screen.get();
        RecyclerView cars = list(hub, NewAllCarsInfoFragment.class);
        Server.until(() -> count(cars) == 2);
        hub.findViewById(R.id.tvRightName).performClick();
        hub.findViewById(R.id.tvSearch).performClick();
        CarsInfoActivity publish = Robolectric.buildActivity(CarsInfoActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        View card = card(publish, R.id.recyclerView_cars_info);
        card.findViewById(R.id.select_car2_type).performClick();
        // This time a bulk truck is chosen, so a tonnage field is filled instead of an empty box
        // type.
        popupChoice(R.id.tv_sanhuoche);
        card.findViewById(R.id.select_car2_location_start).performClick();
        pickCity(0, 4, 0);
        card.findViewById(R.id.select_car2_location_end).performClick();
        pickCity(0, 0, 1);
        type(card, R.id.input_car2_linkman_name, "李明");
        type(card, R.id.input_car2_linkman_number, "13800000001");
        type(card, R.id.input_car2_ton_weight, "30");
        publish.findViewById(R.id.tv_publish).performClick();
        Server.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // back in the hub, which reloads; the new row opens its detail
        screen.pause().stop().restart().start().resume();
        Server.until(() -> count(cars) == 3);
        // A transport row opens its detail through its whole-row layout, `item_find_cars_layout`.
        holder(cars, 0).itemView.findViewById(R.id.item_find_cars_layout).performClick();
        LogisticsDetailsActivity detail = Robolectric.buildActivity(LogisticsDetailsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        Server.until(() -> text(detail, R.id.tvStartPort).length() > 0);
        assertEquals("辽宁省盘锦市双台子区", text(detail, R.id.tvStartPort));
        // The detail marks the record as a truck looking for goods.
        assertEquals("车找货", text(detail, R.id.tvType));
        // The detail's fields are a grid whose cells `cells` turns into `key=value` strings.
        List<String> cells = cells(detail.findViewById(R.id.recyclerView_list_item_content));
        assertEquals("车类型=散货车", cells.get(0));
        // `contains` is used because the tonnage cell's position is not checked; the message
        // prints all cells on failure.
        assertTrue(cells.toString(), cells.contains("吨数=30.0"));
    }

    // ------------------------------------------------------------------ J37 publish a goods source

    @Test
    public void aPublishedGoodsSourceShowsFirstInTheGoodsList() {
        // The goods source is published by the second account, so its history later holds these
        // goods entries.
        ActivityController<NewFindPublishActivity> screen = openHub(CARGO, CARGO_PASSWORD);
        NewFindPublishActivity hub = screen.get();
        RecyclerView goods = list(hub, NewAllGoodsInfoFragment.class);
        Server.until(() -> count(goods) == 3);
        // `tvLeftName` switches to goods, so `tvSearch` now starts the goods publish screen.
        hub.findViewById(R.id.tvLeftName).performClick();
        hub.findViewById(R.id.tvSearch).performClick();
        Intent publishIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(GoodSourceActivity.class.getName(), publishIntent.getComponent().getClassName());
        GoodSourceActivity publish = Robolectric.buildActivity(GoodSourceActivity.class, publishIntent).setup().get();
        assertEquals("货源信息发布", text(publish, R.id.title_text));

        View card = card(publish, R.id.recyclerView_goods_source);
        card.findViewById(R.id.select_traffic2_car_type).performClick();
        popupChoice(R.id.tv_sanhuoche);
        card.findViewById(R.id.select_traffic2_location_start).performClick();
        pickCity(0, 3, 3);
        // Car type and start place are set, so validation stops at the missing destination.
        publish.findViewById(R.id.tv_publish).performClick();
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.select_traffic2_location_end).performClick();
        pickCity(0, 0, 1);
        type(card, R.id.input_traffic2_linkman_name, "张华");
        type(card, R.id.input_traffic2_linkman_number, "13700000003");
        type(card, R.id.input_traffic2_huowu_name, "玉米");
        type(card, R.id.input_traffic2_huowu_ton_weight, "35");
        type(card, R.id.input_traffic2_huowu_yunjia, "85");
        // The remark is shown on the goods row in its own `tv_remarks` view, checked after the
        // reload.
        type(card, R.id.input_traffic2_remark2, "散装,需苫盖");
        publish.findViewById(R.id.tv_publish).performClick();
        Server.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(publish.isFinishing());

        // Replaying the lifecycle makes the hub reload, as in the truck test.
        screen.pause().stop().restart().start().resume();
        Server.until(() -> count(goods) == 4);
        assertEquals("辽宁省营口市老边区", cell(goods, 0, R.id.tvStartPort));
        assertEquals("辽宁省沈阳市沈河区", cell(goods, 0, R.id.tvEndPort));
        assertEquals("车类型： 散货车", cell(goods, 0, R.id.find_goods_car_type));
        assertEquals("货物名称： 玉米", cell(goods, 0, R.id.find_goods_goods_name));
        assertEquals("运价： 85.0", cell(goods, 0, R.id.find_goods_goods_price));
        assertEquals("散装,需苫盖", cell(goods, 0, R.id.tv_remarks));

        // forms below the first show their gray bar, also in a view the first one had
        hub.findViewById(R.id.tvSearch).performClick();
        // Same check as for trucks, on the goods publish screen's own add button and list.
        GoodSourceActivity more = Robolectric.buildActivity(GoodSourceActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        assertFalse(grayBarsBelowTheFirst(more, R.id.tv_add_goods2, R.id.recyclerView_goods_source).contains(View.GONE));
    }

    // ------------------------------------------------------------------ J38 publish history

    @Test
    public void theHistoryEditsAndVoidsTheUsersComprehensiveAndTransportEntries() {
        // `tvSearch1` on the hub leads here; the controller is kept to replay the history's
        // lifecycle after an edit in another screen.
        ActivityController<NewPublishHistoryActivity> screen = openHistory(MEMBER, "Abcdef1234");
        NewPublishHistoryActivity history = screen.get();
        assertEquals("发布历史", text(history, R.id.title_text));
        RecyclerView infos = list(history, ComprehensiveHistoryFragment.class);
        RecyclerView cars = list(history, NewAllCarsInfoHistoryFragment.class);
        // For `MEMBER` the history holds one comprehensive and one transport entry.
        Server.until(() -> count(infos) == 1 && count(cars) == 1);
        // `shown` picks up the edit and void buttons' texts too, since a `Button` is a `TextView`.
        assertEquals("[海运通达运输有限公司, 营口港5月21日起鲅鱼圈港区集卡预约时段调整为每日6:00-22:00,请各车队合理安排。, 04176260000, 2024-05-20 09:30, 编辑, 作废]",
                shown(infos, 0).toString());

        // edit the comprehensive entry
        holder(infos, 0).itemView.findViewById(R.id.btnEdit).performClick();
        // Editing reuses the input dialog with a changed title and yes text.
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("编辑信息", MainScreenTest.text(edit, R.id.title));
        assertEquals("确定修改", MainScreenTest.text(edit, R.id.yes));
        ((EditText) edit.findViewById(R.id.comprehensive_content)).setText("鲅鱼圈港区集卡预约时段调整为每日5:00-23:00");
        edit.findViewById(R.id.yes).performClick();
        // The row updates in place after the save, so both the toast and its new text are waited
        // on.
        Server.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())
                && shown(infos, 0).get(1).equals("鲅鱼圈港区集卡预约时段调整为每日5:00-23:00"));

        // void it: gone from the history and from everyone's list
        holder(infos, 0).itemView.findViewById(R.id.btnDelete).performClick();
        // Voiding asks first; only the dialog's yes button sends it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确定作废?", MainScreenTest.text(confirm, R.id.check_dialog_message2));
        confirm.findViewById(R.id.check_dialog_yes).performClick();
        View noInfo = fragment(history, ComprehensiveHistoryFragment.class).getView().findViewById(R.id.empty_part);
        // The comprehensive void toasts without the full-width exclamation mark that the transport
        // and goods voids add.
        Server.until(() -> "作废成功".equals(ShadowToast.getTextOfLatestToast()) && noInfo.getVisibility() == View.VISIBLE);

        // edit the transport entry in the publish screen
        assertEquals("[车类型=集装箱车, 运价=1500.0, 空位箱型=20GP, 有效期=" + day(1716696000000L) + "]", grid(cars, 0).toString());
        // In the history, editing a transport entry starts the truck publish screen with the
        // entry, not a dialog.
        holder(cars, 0).itemView.findViewById(R.id.btnEdit).performClick();
        Intent editIntent = shadowOf(history).getNextStartedActivity();
        assertEquals(CarsInfoActivity.class.getName(), editIntent.getComponent().getClassName());
        CarsInfoActivity publish = Robolectric.buildActivity(CarsInfoActivity.class, editIntent).setup().get();
        // In edit mode the publish button reads 保存 and the card comes prefilled, as the next lines
        // check.
        assertEquals("保存", text(publish, R.id.tv_publish));
        View card = card(publish, R.id.recyclerView_cars_info);
        assertEquals("集装箱车", ((TextView) card.findViewById(R.id.select_car2_type)).getText().toString());
        assertEquals("大连", ((TextView) card.findViewById(R.id.select_car2_location_start)).getText().toString());
        // Only the price is changed; the other prefilled fields are sent as they are.
        type(card, R.id.input_car2_yunjia, "1600");
        publish.findViewById(R.id.tv_publish).performClick();
        Server.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(publish.isFinishing());
        // back in the history, which reloads
        screen.pause().stop().restart().start().resume();
        // The history reloads on its replayed lifecycle; grid index 1 is the price cell.
        Server.until(() -> count(cars) == 1 && grid(cars, 0).get(1).equals("运价=1600.0"));

        // void it
        holder(cars, 0).itemView.findViewById(R.id.btnDelete).performClick();
        // This void's dialog is taken straight from `getLatestDialog` and confirmed without
        // reading its message.
        ShadowDialog.getLatestDialog().findViewById(R.id.check_dialog_yes).performClick();
        View noCars = fragment(history, NewAllCarsInfoHistoryFragment.class).getView().findViewById(R.id.empty_part);
        Server.until(() -> "作废成功！".equals(ShadowToast.getTextOfLatestToast()) && noCars.getVisibility() == View.VISIBLE);

        // with eleven posts the history shows ten, and the last once scrolled to its end
        for (int i = 1; i <= 11; i++) {
            // Each post is a `deepCopy` of record 2002 with its own `pkid` (9101 to 9111) and
            // `hydm` set to 10001; copying keeps the seeded record itself unchanged.
            JsonObject post = findRecord(2002).deepCopy();
            post.addProperty("pkid", 9100 + i);
            post.addProperty("hydm", "10001");
            // The posts go straight into the live array; `restoreRecords` removes them after the
            // test.
            part().getAsJsonArray("records").add(post);
        }
        // A fresh history is opened so it loads after the additions; the member's own entry was
        // voided above, so only the eleven copies remain.
        RecyclerView all = list(openHistory(MEMBER, "Abcdef1234").get(), NewAllCarsInfoHistoryFragment.class);
        Server.until(() -> count(all) == 10);
        // Scrolling far past the end reaches the last row, which brings in the rest: ten rows
        // first, then eleven.
        all.scrollBy(0, 100000);
        Server.until(() -> count(all) == 11);
    }

    @Test
    public void theGoodsHistoryVoidsAnEntryAndRefusesOneAlreadyGone() {
        NewPublishHistoryActivity history = openHistory(CARGO, CARGO_PASSWORD).get();
        RecyclerView goods = list(history, NewAllGoodsInfoHistoryFragment.class);
        // The second account's goods history holds three entries.
        Server.until(() -> count(goods) == 3);
        assertEquals("营口港", cell(goods, 1, R.id.tvStartPort));
        assertEquals("鞍山", cell(goods, 1, R.id.tvEndPort));

        // the edit button opens the goods publish screen with the entry
        holder(goods, 1).itemView.findViewById(R.id.tv_edit).performClick();
        // Goods rows use their own `tv_edit` and `tv_obsolete` ids instead of the `btnEdit` and
        // `btnDelete` of the other histories.
        Intent editIntent = shadowOf(history).getNextStartedActivity();
        assertEquals(GoodSourceActivity.class.getName(), editIntent.getComponent().getClassName());
        // This edit screen stays open while the same entry is voided, to test saving it
        // afterwards.
        GoodSourceActivity publish = Robolectric.buildActivity(GoodSourceActivity.class, editIntent).setup().get();
        assertEquals("保存", text(publish, R.id.tv_publish));
        View card = card(publish, R.id.recyclerView_goods_source);
        assertEquals("集装箱车", ((TextView) card.findViewById(R.id.select_traffic2_car_type)).getText().toString());
        assertEquals("鞍山", ((TextView) card.findViewById(R.id.select_traffic2_location_end)).getText().toString());

        holder(goods, 1).itemView.findViewById(R.id.tv_obsolete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.check_dialog_yes).performClick();
        // The voided row leaves the list, and the rows below move up one place.
        Server.until(() -> "作废成功！".equals(ShadowToast.getTextOfLatestToast()) && count(goods) == 2);
        assertEquals("沈阳", cell(goods, 0, R.id.tvEndPort));
        assertEquals("天津", cell(goods, 1, R.id.tvEndPort));

        // saving the entry voided meanwhile is refused
        publish.findViewById(R.id.tv_publish).performClick();
        // Saving an entry voided since the edit screen opened is refused, and the screen stays
        // open.
        Server.until(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());

        // voided elsewhere meanwhile: the server refuses
        part().getAsJsonArray("records").remove(findRecord(1001));
        // Record 1001 was removed from the data while the list still shows its row; the test
        // relies on row 0 being that record, so the void is refused with a not-found message.
        holder(goods, 0).itemView.findViewById(R.id.tv_obsolete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.check_dialog_yes).performClick();
        Server.until(() -> "作废失败,该信息不存在或已作废".equals(ShadowToast.getTextOfLatestToast()));

        // with eleven entries the history shows ten, and the last once scrolled to its end
        for (int i = 1; i <= 10; i++) {
            // Ten copies of record 1003 get `pkid` 9001 to 9010, and each `createTim` is one lower
            // than the last, so each copy sorts as slightly older.
            JsonObject older = findRecord(1003).deepCopy();
            older.addProperty("pkid", 9000 + i);
            older.addProperty("createTim", 1715000000000L - i);
            part().getAsJsonArray("records").add(older);
        }
        // Two rows were left after the void and one record was removed, so the ten copies make
        // eleven: ten on the first page, the eleventh after scrolling.
        RecyclerView all = list(openHistory(CARGO, CARGO_PASSWORD).get(), NewAllGoodsInfoHistoryFragment.class);
        Server.until(() -> count(all) == 10);
        all.scrollBy(0, 100000);
        Server.until(() -> count(all) == 11);
    }

    @Test
    public void aVoidedEntrysNumberIsNotGivenAgainSoItsMessageFindsItGone() {
        NewPublishHistoryActivity history = openHistory(MEMBER, "Abcdef1234").get();
        RecyclerView infos = list(history, ComprehensiveHistoryFragment.class);
        Server.until(() -> count(infos) == 1);
        // The member's only comprehensive entry is voided first; its message stays in the system
        // notices.
        holder(infos, 0).itemView.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.check_dialog_yes).performClick();
        Server.until(() -> "作废成功".equals(ShadowToast.getTextOfLatestToast()));

        NewFindPublishActivity hub = openHub(MEMBER, "Abcdef1234").get();
        RecyclerView all = list(hub, NewAllInfoFragment.class);
        hub.findViewById(R.id.tvSearch).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.comprehensive_content)).setText("鲅鱼圈港区今晚起恢复夜间集港作业");
        input.findViewById(R.id.yes).performClick();
        // The list holds just the new entry, since the earlier one was voided.
        Server.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()) && count(all) == 1);

        // 系统通知: the message about the voided entry finds it gone, not the new one
        MainActivity main = openMain(MEMBER, "Abcdef1234").get();
        // The main screen's message tab lists message classes; row 1 opens the logistics messages.
        MainScreenTest.tab(main, R.id.rb_msg);
        holder(main.findViewById(R.id.recycler), 1).itemView.findViewById(R.id.message_classification_item_view).performClick();
        LogisticsMessageActivity messages = Robolectric.buildActivity(LogisticsMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = messages.findViewById(R.id.recycler_view);
        Server.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // The first message belongs to the comprehensive-info class, its second visible text.
        assertEquals("综合信息类", shown(rows, 0).get(1));
        holder(rows, 0).itemView.findViewById(R.id.logistics_item_view).performClick();
        // The detail is built only to trigger its lookup; the result shows as a toast.
        Robolectric.buildActivity(LogisticsDetailsActivity.class, shadowOf(messages).getNextStartedActivity()).setup();
        // If the new entry had been given the voided entry's number, this message would open the
        // new entry instead of reporting it deleted.
        Server.until(() -> "该消息已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ J39 guess you like

    @Test
    public void guessYouLikeRecommendsOthersEntriesThatShareAPlaceWithTheUsersFirst() {
        NewFindPublishActivity hub = openHub(MEMBER, "Abcdef1234").get();
        // `tvSearch2` starts the guess-you-like screen, with goods and transport pair fragments.
        hub.findViewById(R.id.tvSearch2).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(GuessYouLikeActivity.class.getName(), open.getComponent().getClassName());
        GuessYouLikeActivity guess = Robolectric.buildActivity(GuessYouLikeActivity.class, open).setup().get();
        assertEquals("猜你喜欢", text(guess, R.id.title_text));
        RecyclerView goods = list(guess, GoodsSourcePairFragment.class);
        RecyclerView cars = list(guess, TrafficMessagePairFragment.class);
        Server.until(() -> count(goods) == 3 && count(cars) == 1);

        // the member's truck goes to 营口港, where two goods sources start
        assertEquals("营口港", cell(goods, 0, R.id.guess_item_start_address));
        assertEquals("沈阳", cell(goods, 0, R.id.guess_item_end_address));
        // Goods rows that share a place with the member's truck come first and are marked 强烈推荐;
        // the row at position 2, which shares none, is marked 一般推荐.
        assertEquals("强烈推荐", cell(goods, 0, R.id.guess_item_recommended));
        assertEquals("散货车", cell(goods, 0, R.id.guess_item_ship_type));
        // Prices here show without the decimal the hub's rows add.
        assertEquals("120", cell(goods, 0, R.id.guess_item_price));
        assertEquals("张华   13700000003", cell(goods, 0, R.id.guess_item_phone));
        assertEquals("强烈推荐", cell(goods, 1, R.id.guess_item_recommended));
        assertEquals("40HQ", cell(goods, 1, R.id.guess_item_case_type));
        assertEquals("盘锦", cell(goods, 2, R.id.guess_item_start_address));
        assertEquals("一般推荐", cell(goods, 2, R.id.guess_item_recommended));
        // others' trucks (not the member's own)
        assertEquals("营口港", cell(cars, 0, R.id.guess_item_start_address));
        // Only other users' trucks are listed, which is why the transport list has one row.
        assertEquals("王强   13900000002", cell(cars, 0, R.id.guess_item_phone));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, opens the main screen and its menu 物流资讯. */
    private static ActivityController<NewFindPublishActivity> openHub(String phone, String password) {
        // Every call logs in again and opens a new main screen before reaching the hub.
        Activity main = openMain(phone, password).get();
        Intent intent = clickMenu(main, "物流资讯");
        assertEquals(NewFindPublishActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the controller rather than the activity so callers can `recreate()` it or replay
        // its lifecycle.
        return Robolectric.buildActivity(NewFindPublishActivity.class, intent).setup();
    }

    /** The hub's 发布历史. */
    private static ActivityController<NewPublishHistoryActivity> openHistory(String phone, String password) {
        // Each call builds its own new hub and then the history from the intent its `tvSearch1`
        // started.
        NewFindPublishActivity hub = openHub(phone, password).get();
        hub.findViewById(R.id.tvSearch1).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(NewPublishHistoryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewPublishHistoryActivity.class, intent).setup();
    }

    /**
     * Returns the object held in the live array, not a copy, so callers `deepCopy` it before
     * changing it; a missing `pkid` fails the test with that number.
     */
    private JsonObject findRecord(int pkid) {
        for (com.google.gson.JsonElement element : part().getAsJsonArray("records")) {
            if (element.getAsJsonObject().get("pkid").getAsInt() == pkid) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no record " + pkid);
    }

    /**
     * Searches only the activity's own support fragment manager and returns the first instance of
     * the type; child fragments are not searched.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no fragment " + type.getSimpleName());
    }

    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        // Each fragment passed here must have a `RecyclerView` with id `listview` in its view.
        return fragment(activity, type).getView().findViewById(R.id.listview);
    }

    private static int count(RecyclerView list) {
        // A hidden list counts as 0 even if its adapter still holds items, so a wait for a count
        // matches only a list that is on show.
        return list.getAdapter() == null || list.getVisibility() != View.VISIBLE ? 0 : list.getAdapter().getItemCount();
    }

    /** The gray bars' visibility in the forms below the first, seen while six more are added (each scrolls into sight). */
    private static List<Integer> grayBarsBelowTheFirst(Activity publish, int addId, int listId) {
        RecyclerView forms = publish.findViewById(listId);
        List<Integer> bars = new ArrayList<>();
        for (int step = 0; step < 6; step++) {
            publish.findViewById(addId).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < forms.getChildCount(); i++) {
                if (forms.getChildAdapterPosition(forms.getChildAt(i)) > 0) {
                    bars.add(forms.getChildAt(i).findViewById(R.id.tv_gray).getVisibility());
                }
            }
        }
        return bars;
    }

    /** The first card of a publish screen's list. */
    private static View card(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // `findViewHolderForAdapterPosition` finds only holders already laid out, so the wait
        // covers the list's first layout pass.
        Server.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * `setText` goes straight into the field without key events.
     */
    private static void type(View card, int id, String text) {
        ((EditText) card.findViewById(id)).setText(text);
    }

    /** Taps an entry of the popup just opened (car type). */
    private static void popupChoice(int id) {
        // The popup is the latest one the application recorded; the id must be inside its content
        // view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    /** Turns the wheels of the city picker just opened (province, city, district) and confirms. */
    private static void pickCity(int province, int city, int district) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) picker.findViewById(android.R.id.content);
        List<NumberPicker> wheels = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        collectViews(root, wheels, buttons);
        turn(wheels.get(0), province);
        turn(wheels.get(1), city);
        turn(wheels.get(2), district);
        for (Button button : buttons) {
            if ("确定".equals(button.getText().toString())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no 确定");
    }

    private static void turn(NumberPicker wheel, int value) {
        // `NumberPicker.setValue` does not call the change listener, so the listener is fetched
        // from the shadow and called by hand. It is skipped when the value is unchanged, as a real
        // scroll to the same value would send no change.
        int old = wheel.getValue();
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener listener = ((ShadowNumberPicker) org.robolectric.shadow.api.Shadow.extract(wheel)).getOnValueChangeListener();
        if (listener != null && old != value) {
            listener.onValueChange(wheel, old, value);
        }
    }

    private static void collectViews(View view, List<NumberPicker> wheels, List<Button> buttons) {
        // `NumberPicker` is itself a `ViewGroup`, so it is matched first and its inner views are
        // not walked; hidden views are collected too, unlike in `collectTexts`.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), wheels, buttons);
            }
        }
    }

    /** A yyyy-MM-dd date as the app shows it. */
    private static String day(long millis) {
        // A new formatter on each call, in the default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(millis);
    }

    /** A new holder of the list's adapter bound to position (as the list shows it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Creates and binds a holder apart from the list's own layout, so rows off screen can be
        // read too. Click listeners that the adapter sets while binding are on this holder's
        // views, so tests click through it. Raw types let one helper serve any adapter.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String cell(RecyclerView list, int position, int id) {
        // The id must name a `TextView` in the row's layout.
        return ((TextView) holder(list, position).itemView.findViewById(id)).getText().toString();
    }

    /** The texts of a bound row that show, in layout order. */
    private static List<String> shown(RecyclerView list, int position) {
        // Depth-first through the bound row, visible views only.
        List<String> texts = new ArrayList<>();
        collectTexts(holder(list, position).itemView, texts);
        return texts;
    }

    /** The cells "key=value" of the grid inside a history row. */
    private static List<String> grid(RecyclerView list, int position) {
        // Reads the nested `recyclerView_list_item_content` grid of a bound history row.
        return cells(holder(list, position).itemView.findViewById(R.id.recyclerView_list_item_content));
    }

    /** The cells "key=value" of a grid of record fields. */
    private static List<String> cells(RecyclerView grid) {
        List<String> cells = new ArrayList<>();
        // Each cell's first two visible texts are joined with `=`: a cell showing a label and its
        // value gives `label=value`. A cell with fewer than two visible texts would throw.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            List<String> cell = shown(grid, i);
            cells.add(cell.get(0) + "=" + cell.get(1));
        }
        return cells;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not `VISIBLE`, whether `INVISIBLE` or `GONE`, hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // `TextView` is checked before `ViewGroup`; buttons and edit fields are `TextView`s, so
        // their texts are included.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
