// Stand-in for the app's back end, which can't be had: the truck driver's container orders of the
// 顺德新港 portal (jobs J43 driver orders in four tabs, J44 the driver's order list) with the
// epidemic form, and the booking edit of a pick-up order (J47). Parameters as network/ParamsUtil
// sends them; answers in the shapes of DriverBDListBean, PayMessageBean, MessageDataBean,
// PaymentMessageBean, SdCheckRegistrationBean, DefaultBean, SubscibeEditDetailBean and
// VoyageDataBean. The orders are those of "containerOrders" assigned (dispatch 1) to the
// driver's mobile; the pick lists come from "sdxgDicts", "trucks" and "vessels". What the app
// changes (order states, hidden orders, health forms, bookings) is kept in the data.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

final class DriverPaths {
    private static final String SDXG = "/api/m1/sdxg/yybd/";
    private static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");

    private DriverPaths() {
    }

    static void register(StandInServer server) {
        server.on("POST", Bases.BASE_HTTP, SDXG + "truckCompany/driverOrderList", DriverPaths::orderList);
        server.on("POST", Bases.BASE_HTTP, SDXG + "driver/orderCnt", DriverPaths::handle);
        server.on("POST", Bases.BASE_HTTP, SDXG + "driver/getCustomsReceipt", DriverPaths::receipt);
        server.on("POST", Bases.BASE_HTTP, SDXG + "driver/payForErpCntFee", DriverPaths::pay);
        server.on("POST", Bases.BASE_HTTP, SDXG + "driver/cancelOrderCnt", DriverPaths::cancel);
        server.on("POST", Bases.BASE_HTTP, SDXG + "driver/driverDisplayOrderCnt", DriverPaths::hide);
        server.on("GET", Bases.BASE_HTTP, SDXG + "healthCode/isOrders", DriverPaths::healthState);
        server.on("POST", Bases.BASE_HTTP, SDXG + "healthCode/create", DriverPaths::healthForm);
        server.on("POST", Bases.BASE_HTTP, SDXG + "cntOrder/getOrderDetailByEirId", DriverPaths::bookingDetail);
        server.on("POST", Bases.BASE_HTTP, SDXG + "vessel/vesselList", DriverPaths::vessels);
        server.on("POST", Bases.BASE_HTTP, SDXG + "cntOrder/updateOrderDetail/tx", DriverPaths::bookingEdit);
    }

    // ------------------------------------------------------------------ J43 / J44 the driver's orders

    /** driverTruckStatus values of each tab's tagFlag: 0 待办, 3 可进, 5 作业, 4 完成; -1 or none = all. */
    private static List<String> states(String tagFlag) {
        switch (tagFlag == null ? "" : tagFlag.trim()) {
            case "0":
                return Arrays.asList("0", "1", "2", "11", "99");
            case "3":
            case "4":
            case "5":
                return Arrays.asList(tagFlag.trim());
            case "":
            case "-1":
                return null;
            default:
                throw new Refusal(AccountPaths.BAD_INPUT, "状态不正确");
        }
    }

    /**
     * The orders assigned to the user's mobile and not deleted by the driver, of the tab's states,
     * narrowed by orderType, owner, cntNo, vesselName, voyage, billNo (bill or booking no.), truckNo
     * (truck or plate), eirId, truckComp and the creation time startTime..endTime (ms); 10 a page.
     */
    static JsonObject orderList(Call call) {
        JsonObject user = call.user();
        String mobile = call.param("mobile");
        if (!blank(mobile) && !mobile.trim().equals(OrderPaths.text(user, "mobile"))) {
            throw new Refusal(403, "只能查询本人的订单");
        }
        List<String> states = states(call.param("tagFlag"));
        long from = time(call.param("startTime"), 0);
        long to = time(call.param("endTime"), Long.MAX_VALUE);
        JsonArray rows = new JsonArray();
        for (JsonElement element : OrderPaths.array(call, "containerOrders")) {
            JsonObject order = element.getAsJsonObject();
            long created = order.has("createTime") ? order.get("createTime").getAsLong() : 0;
            if (isDriversOrder(order, user)
                    && (states == null || states.contains(OrderPaths.text(order, "driverTruckStatus")))
                    && equal(order, "orderType", call.param("orderType"))
                    && equal(order, "truckComp", call.param("truckComp"))
                    && equal(order, "eirId", call.param("eirId"))
                    && OrderPaths.contains(OrderPaths.text(order, "owner") + " " + OrderPaths.text(order, "ownerName"), call.param("owner"))
                    && OrderPaths.contains(OrderPaths.text(order, "cntNo"), call.param("cntNo"))
                    && OrderPaths.contains(OrderPaths.text(order, "vesselName") + " " + OrderPaths.text(order, "shipName"), call.param("vesselName"))
                    && OrderPaths.contains(OrderPaths.text(order, "voyage"), call.param("voyage"))
                    && OrderPaths.contains(OrderPaths.text(order, "billNo") + " " + OrderPaths.text(order, "bl"), call.param("billNo"))
                    && OrderPaths.contains(OrderPaths.text(order, "truckNo") + " " + OrderPaths.text(order, "truckLIP"), call.param("truckNo"))
                    && created >= from && created <= to) {
                rows.add(order.deepCopy());
            }
        }
        return OrderPaths.page(call, rows);
    }

    /**
     * 办单 of an order in state 0 (待办单), when today's health form allows work: with a storage fee
     * due (dcfFee) it waits for that fee (1, answered with dcfAmount and feeBillNo), else for the
     * customs receipt (2).
     */
    static JsonObject handle(Call call) {
        JsonObject order = driverOrder(call);
        requireState(order, "该订单已办单", "0");
        JsonObject today = todaysForm(call, call.user());
        if (today == null || !placeOrder(today)) {
            throw new Refusal(AccountPaths.BAD_INPUT, "根据码头防疫要求，您当前不满足作业条件");
        }
        JsonObject data = new JsonObject();
        String fee = OrderPaths.text(order, "dcfFee");
        if (fee.isEmpty()) {
            order.addProperty("driverTruckStatus", "2");
        } else {
            order.addProperty("driverTruckStatus", "1");
            order.addProperty("dcfAmount", fee);
            order.addProperty("feeBillNo", "FB" + OrderPaths.text(order, "eirId"));
            data.addProperty("dcfAmount", fee);
            data.addProperty("feeBillNo", "FB" + OrderPaths.text(order, "eirId"));
        }
        order.addProperty("updateTime", System.currentTimeMillis());
        return Envelope.ok("办单成功", data);
    }

    /** The customs receipt of an order in state 2: when customs answered (customsReceipt), it may enter (3). */
    static JsonObject receipt(Call call) {
        JsonObject order = driverOrder(call);
        requireState(order, "该订单不在待海关回执状态", "2");
        if (!order.has("customsReceipt") || !order.get("customsReceipt").getAsBoolean()) {
            throw new Refusal(HomePaths.NOT_FOUND, "海关正在反馈回执");
        }
        order.addProperty("driverTruckStatus", "3");
        order.addProperty("updateTime", System.currentTimeMillis());
        return Envelope.ok("海关已反馈回执", null);
    }

    /**
     * Pays the storage fee bill feeBillNo of an order in state 1 (or 11 again): answers the pay
     * page (data.html), which answers unpaid; the order waits for the payment's result (11).
     */
    static JsonObject pay(Call call) {
        JsonObject order = driverOrder(call);
        requireState(order, "该订单无待缴费用", "1", "11");
        String feeBillNo = call.required("feeBillNo", "费用单号不能为空");
        if (!feeBillNo.equals(OrderPaths.text(order, "feeBillNo"))) {
            throw new Refusal(AccountPaths.BAD_INPUT, "费用单号不正确");
        }
        order.addProperty("driverTruckStatus", "11");
        order.addProperty("updateTime", System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.addProperty("html", PayPage.address(call, feeBillNo, OrderPaths.text(order, "dcfAmount")));
        return Envelope.ok("成功", data);
    }

    /** Cancels the 办单 of an order not yet let in (1, 2, 11): it is 待办单 (0) again, without its fee bill. */
    static JsonObject cancel(Call call) {
        JsonObject order = driverOrder(call);
        requireState(order, "该订单不能取消", "1", "2", "11");
        order.addProperty("driverTruckStatus", "0");
        order.remove("dcfAmount");
        order.remove("feeBillNo");
        order.addProperty("updateTime", System.currentTimeMillis());
        return Envelope.ok("取消成功", null);
    }

    /** Deletes an order from the driver's lists: tagFlag 0 an order 待办单 (0), 4 a finished one (4). */
    static JsonObject hide(Call call) {
        JsonObject order = driverOrder(call);
        String tagFlag = call.required("tagFlag", "状态不能为空");
        if (!("0".equals(tagFlag) || "4".equals(tagFlag))) {
            throw new Refusal(AccountPaths.BAD_INPUT, "该订单不能删除");
        }
        requireState(order, "该订单不能删除", tagFlag);
        order.addProperty("driverHidden", true);
        return Envelope.ok("删除成功", null);
    }

    // ------------------------------------------------------------------ J43 health form

    /**
     * The user's health state: todayFill = a form sent today (China time), placeOrder = today's
     * last form allows work, healthCode = {id} of the last form that says vaccinated (else none).
     */
    static JsonObject healthState(Call call) {
        JsonObject user = call.user();
        JsonObject today = todaysForm(call, user);
        JsonObject data = new JsonObject();
        for (JsonElement element : OrderPaths.array(call, "healthCodes")) {
            JsonObject form = element.getAsJsonObject();
            if (OrderPaths.text(form, "userId").equals(OrderPaths.text(user, "id")) && form.get("inoculateCovid").getAsInt() == 1) {
                JsonObject code = new JsonObject();
                code.addProperty("id", form.get("id").getAsInt());
                data.add("healthCode", code);
            }
        }
        data.addProperty("todayFill", today != null);
        data.addProperty("placeOrder", today != null && placeOrder(today));
        return Envelope.ok("成功", data);
    }

    /** Keeps a health form: the four answers 0/1, the user's own phoneNumber and a truckNumber. */
    static JsonObject healthForm(Call call) {
        JsonObject user = call.user();
        JsonObject form = new JsonObject();
        for (String answer : new String[] {"inoculateCovid", "temperature", "greenCode", "highRisk"}) {
            String value = call.required(answer, "防疫信息不完整");
            if (!"0".equals(value) && !"1".equals(value)) {
                throw new Refusal(AccountPaths.BAD_INPUT, "防疫信息不正确");
            }
            form.addProperty(answer, Integer.parseInt(value));
        }
        if (!call.required("phoneNumber", "手机号码不能为空").equals(OrderPaths.text(user, "mobile"))) {
            throw new Refusal(AccountPaths.BAD_INPUT, "手机号码不正确");
        }
        form.addProperty("truckNumber", call.required("truckNumber", "车牌号不能为空"));
        form.addProperty("id", 8601 + OrderPaths.array(call, "healthCodes").size());
        form.addProperty("userId", OrderPaths.text(user, "id"));
        form.addProperty("createTime", System.currentTimeMillis());
        call.data.append("healthCodes", form);
        return Envelope.ok("提交成功", null);
    }

    /** Work is allowed with a normal temperature, a green code and no stay in a high-risk area. */
    private static boolean placeOrder(JsonObject form) {
        return form.get("temperature").getAsInt() == 1 && form.get("greenCode").getAsInt() == 1
                && form.get("highRisk").getAsInt() == 0;
    }

    private static JsonObject todaysForm(Call call, JsonObject user) {
        JsonObject last = null;
        LocalDate today = LocalDate.now(CHINA);
        for (JsonElement element : OrderPaths.array(call, "healthCodes")) {
            JsonObject form = element.getAsJsonObject();
            if (OrderPaths.text(form, "userId").equals(OrderPaths.text(user, "id"))
                    && Instant.ofEpochMilli(form.get("createTime").getAsLong()).atZone(CHINA).toLocalDate().equals(today)) {
                last = form;
            }
        }
        return last;
    }

    // ------------------------------------------------------------------ J47 booking edit

    /**
     * The order eirId of the user's company with its booking: vesselName, voyage and port are the
     * booked export ship, voyage and port of discharge, ref3 / ref4 their names.
     */
    static JsonObject bookingDetail(Call call) {
        JsonObject order = OrderPaths.ownOrder(call, call.required("eirId", "设备交接单号不能为空"));
        JsonObject entity = order.deepCopy();
        entity.remove("booking");
        entity.remove("vesselName");
        entity.remove("voyage");
        JsonObject booking = order.has("booking") ? order.getAsJsonObject("booking") : new JsonObject();
        for (String key : booking.keySet()) {
            entity.add(key, booking.get(key));
        }
        JsonObject vessel = OrderPaths.byKey(OrderPaths.array(call, "vessels"), "vesselName", OrderPaths.text(booking, "vesselName"));
        if (vessel != null) {
            entity.addProperty("ref3", OrderPaths.text(vessel, "name"));
        }
        JsonObject port = OrderPaths.byKey(dict(call, "portCode"), "key", OrderPaths.text(booking, "port"));
        if (port != null) {
            entity.addProperty("ref4", OrderPaths.text(port, "val"));
        }
        return Envelope.entity("成功", entity);
    }

    /** The voyages of vessel vesselName (code), narrowed by its inbound voyage when given. */
    static JsonObject vessels(Call call) {
        call.user();
        String code = call.required("vesselName", "船名不能为空");
        JsonArray list = new JsonArray();
        JsonObject vessel = OrderPaths.byKey(OrderPaths.array(call, "vessels"), "vesselName", code);
        if (vessel != null) {
            for (JsonElement element : vessel.getAsJsonArray("voyages")) {
                JsonObject voyage = element.getAsJsonObject().deepCopy();
                if (equal(voyage, "inBoundVoy", call.param("voyage"))) {
                    voyage.addProperty("vesselName", code);
                    list.add(voyage);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    /**
     * Stores the booking of the company's TZFK pick-up order eirId: bkSign bkFull (a full return:
     * bl, pod, vesselName and outVoyage of "vessels" needed) or bkEmpty, isDamage Y/N, and cntAgent,
     * cntOwner, gradeId, pod of their pick lists; cntOwner becomes the order's container owner.
     */
    static JsonObject bookingEdit(Call call) {
        JsonObject order = OrderPaths.ownOrder(call, call.required("eirId", "设备交接单号不能为空"));
        if (!"TX".equals(OrderPaths.text(order, "orderType")) || !"TZFK".equals(OrderPaths.text(order, "busiType"))) {
            throw new Refusal(AccountPaths.BAD_INPUT, "该订单不能预约编辑");
        }
        String bkSign = call.required("bkSign", "空重标识不能为空");
        String isDamage = call.required("isDamage", "箱况不能为空");
        if (!("bkFull".equals(bkSign) || "bkEmpty".equals(bkSign)) || !("Y".equals(isDamage) || "N".equals(isDamage))) {
            throw new Refusal(AccountPaths.BAD_INPUT, "预约信息不正确");
        }
        String cntAgent = listed(call, "cntAgentCode", call.required("cntAgent", "控箱代理不能为空"));
        String cntOwner = listed(call, "cntOwnerCode", call.required("cntOwner", "箱主不能为空"));
        JsonObject booking = new JsonObject();
        booking.addProperty("bkSign", bkSign);
        booking.addProperty("isDamage", isDamage);
        booking.addProperty("cntAgent", cntAgent);
        if (!blank(call.param("gradeId"))) {
            booking.addProperty("gradeId", listed(call, "cntFeature", call.param("gradeId").trim()));
        }
        if ("bkFull".equals(bkSign)) {
            booking.addProperty("bl", call.required("bl", "订舱号不能为空"));
            booking.addProperty("port", listed(call, "portCode", call.required("pod", "卸货港不能为空")));
            String vesselName = call.required("vesselName", "出口船名不能为空");
            String voyage = call.required("outVoyage", "出口航次不能为空");
            JsonObject vessel = OrderPaths.byKey(OrderPaths.array(call, "vessels"), "vesselName", vesselName);
            if (vessel == null || OrderPaths.byKey(vessel.getAsJsonArray("voyages"), "outBoundVoy", voyage) == null) {
                throw new Refusal(AccountPaths.BAD_INPUT, "出口船名航次不存在");
            }
            booking.addProperty("vesselName", vesselName);
            booking.addProperty("voyage", voyage);
        }
        order.add("booking", booking);
        order.addProperty("cntOwner", cntOwner);
        order.addProperty("updateTime", System.currentTimeMillis());
        return Envelope.ok("修改成功", null);
    }

    // ------------------------------------------------------------------ pick lists

    /**
     * The entries of pick list group (other than truckNoLevelName): driverTruckNolist = the trucks
     * of the user's mobile, shipRecord = the vessels, the other groups from "sdxgDicts" (none = empty).
     */
    static JsonArray dictEntries(Call call, JsonObject user, String group) {
        JsonArray entries = new JsonArray();
        if ("driverTruckNolist".equals(group)) {
            for (JsonElement element : OrderPaths.array(call, "trucks")) {
                JsonObject truck = element.getAsJsonObject();
                if (OrderPaths.text(truck, "mobile").equals(OrderPaths.text(user, "mobile"))) {
                    entries.add(entry(OrderPaths.text(truck, "truckNo"), OrderPaths.text(truck, "truckLIP")));
                }
            }
        } else if ("shipRecord".equals(group)) {
            for (JsonElement element : OrderPaths.array(call, "vessels")) {
                JsonObject vessel = element.getAsJsonObject();
                entries.add(entry(OrderPaths.text(vessel, "vesselName"), OrderPaths.text(vessel, "name")));
            }
        } else {
            entries = dict(call, group).deepCopy();
        }
        return entries;
    }

    private static JsonArray dict(Call call, String group) {
        JsonElement dicts = call.data.section("sdxgDicts");
        JsonElement entries = dicts == null ? null : dicts.getAsJsonObject().get(group);
        return entries != null && entries.isJsonArray() ? entries.getAsJsonArray() : new JsonArray();
    }

    /** value when it is a key of pick list group, else a 400 refusal. */
    private static String listed(Call call, String group, String value) {
        if (OrderPaths.byKey(dict(call, group), "key", value) == null) {
            throw new Refusal(AccountPaths.BAD_INPUT, "不在可选范围: " + value);
        }
        return value;
    }

    private static JsonObject entry(String key, String val) {
        JsonObject entry = new JsonObject();
        entry.addProperty("key", key);
        entry.addProperty("val", val);
        return entry;
    }

    // ------------------------------------------------------------------ helpers

    /** Order eirId assigned to the user's mobile and not deleted by the driver, or a 404 refusal. */
    private static JsonObject driverOrder(Call call) {
        JsonObject user = call.user();
        String eirId = call.required("eirId", "设备交接单号不能为空");
        JsonObject order = OrderPaths.byKey(OrderPaths.array(call, "containerOrders"), "eirId", eirId);
        if (order == null || !isDriversOrder(order, user)) {
            throw new Refusal(HomePaths.NOT_FOUND, "未找到订单" + eirId);
        }
        return order;
    }

    private static boolean isDriversOrder(JsonObject order, JsonObject user) {
        return order.get("dispatch").getAsInt() == 1
                && OrderPaths.text(order, "mobile").equals(OrderPaths.text(user, "mobile"))
                && !(order.has("driverHidden") && order.get("driverHidden").getAsBoolean());
    }

    private static void requireState(JsonObject order, String refusal, String... states) {
        if (!Arrays.asList(states).contains(OrderPaths.text(order, "driverTruckStatus"))) {
            throw new Refusal(AccountPaths.BAD_INPUT, refusal);
        }
    }

    private static boolean equal(JsonObject object, String key, String value) {
        return blank(value) || value.trim().equals(OrderPaths.text(object, key));
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** A time in ms; blank or "0" (the search screen's "not chosen") gives fallback. */
    private static long time(String value, long fallback) {
        try {
            long time = blank(value) ? 0 : Long.parseLong(value.trim());
            return time == 0 ? fallback : time;
        } catch (NumberFormatException e) {
            throw new Refusal(AccountPaths.BAD_INPUT, "时间格式不正确");
        }
    }
}
