// Stand-in for the app's back end, which can't be had: the paths of the 嘉兴内河港 import orders and
// the 码头办单 terminal (jobs J55 import orders of a truck company: browse, assign and pay, J56 a
// driver's dispatch orders and pick-up ticket, J57 lift-heavy-container records: list, modify,
// void, J58 terminal document handling: list by status, gate-in, tally, gate-out). Parameters as
// network/ParamsUtil sends them; answers in the shapes of the beans
// (AppointCarListBean, JXNHImportBean, JXDriverImportBean, LiftHeavyCntRecordBean,
// JXQRCodeShowBean, XmzPortBean, XmzBackOperationBean), from the parts "jxnh" and "xmz" of the
// data file. What the app changes (dispatches, their changes and voids, gate-in/out, tallies) is
// kept in memory. A pay address points at the billing stand-in (PayPage), which answers unpaid.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class JxPaths {
    /** Rows of one page (the app sends only pageNo). */
    static final int PAGE_SIZE = 10;
    /** A request the data does not allow (an order that is not there or not in that state). */
    static final int REFUSED = 400;
    /** Order status 9 已支付. */
    static final int PAID = 9;
    /** Terminal bill status (XmzPortAdapter): 4 待进门审核, 5 待理货, 6 待出门审核, 7 已完成. */
    static final String GATE_IN = "4", TALLY = "5", GATE_OUT = "6", DONE = "7";
    /** Truck status of a terminal bill: 3 已进闸, 4 已出闸; tallyStatus 1 未理货, 2 已理货. */
    static final String TRUCK_IN = "3", TRUCK_OUT = "4", NOT_TALLIED = "1", TALLIED = "2";

    private JxPaths() {
    }

    static void register(StandInServer server) {
        String yybd = "/api/m1/jxnh/yybd";
        server.on("POST", Bases.BASE_HTTP, yybd + "/common/dictList", JxPaths::dictList);
        server.on("POST", Bases.BASE_HTTP, yybd + "/truckCompOrder/listNotDispatchByFilterType/ZC", JxPaths::notDispatched);
        server.on("POST", Bases.BASE_HTTP, yybd + "/truckCompOrder/dispatch/ZC", JxPaths::dispatch);
        server.on("POST", Bases.BASE_HTTP, yybd + "/truckCompOrder/listDispatchHistory/ZC", JxPaths::dispatchHistory);
        server.on("POST", Bases.BASE_HTTP, yybd + "/truckCompOrder/updateDispatchData/ZC", JxPaths::updateDispatch);
        server.on("POST", Bases.BASE_HTTP, yybd + "/truckCompOrder/deleteDispatchData/ZC", JxPaths::deleteDispatch);
        server.on("POST", Bases.BASE_HTTP, yybd + "/truckCompOrder/listDispatchOrderData/ZC", JxPaths::driverOrders);
        server.on("POST", Bases.BASE_HTTP, yybd + "/truckCompOrder/print/ZC", JxPaths::ticket);
        server.on("POST", Bases.BASE_HTTP, yybd + "/payment/pay", JxPaths::pay);
        server.on("POST", Bases.BASE_XINMINGZHOU_HTTP, "/search", JxPaths::xmzSearch);
        server.on("POST", Bases.BASE_XINMINGZHOU_HTTP, "/confirm/in", JxPaths::xmzIn);
        server.on("POST", Bases.BASE_XINMINGZHOU_HTTP, "/truckTally", JxPaths::xmzTally);
        server.on("POST", Bases.BASE_XINMINGZHOU_HTTP, "/confirm/out", JxPaths::xmzOut);
    }

    // ------------------------------------------------------------------ pick lists

    /**
     * A pick list by group: shipCompanyCode and truckCompanyCode for everyone, truckMember = the
     * plates of the user's company. Answer data.list[0].data = [{key, val}].
     */
    static JsonObject dictList(Call call) {
        JsonObject user = call.user();
        String group = call.required("group", "分组不能为空");
        JsonObject dict = jxnh(call).getAsJsonObject("dict");
        JsonArray entries = new JsonArray();
        synchronized (call.data) {
            JsonElement byGroup = dict.get(group);
            if (byGroup == null) {
                throw new Refusal(HomePaths.NOT_FOUND, "没有该字典分组");
            }
            if (byGroup.isJsonObject()) {
                byGroup = byGroup.getAsJsonObject().get(Data.text(user, "companyId"));
            }
            if (byGroup != null) {
                entries = byGroup.getAsJsonArray().deepCopy();
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("group", group);
        item.add("data", entries);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    // ------------------------------------------------------------------ J55 import orders of a truck company

    /**
     * One page of the user's company's orders that no truck has yet, of one filterType (ZCKH 装车开卡,
     * ZC 装车, ZCWZF 装车待支付 = ZC still unpaid, whose rows carry the totalPrice to pay), by
     * cntOwnerCode, billNo, cntNo.
     */
    static JsonObject notDispatched(Call call) {
        JsonObject user = call.user();
        String filterType = call.required("filterType", "业务类型不能为空");
        String company = Data.text(user, "companyId");
        Predicate<JsonObject> type = "ZCWZF".equals(filterType)
                ? o -> "ZC".equals(Data.text(o, "busiType")) && o.get("status").getAsInt() != PAID
                : o -> filterType.equals(Data.text(o, "busiType"));
        JsonObject answer = page(call, "createTime", o -> company.equals(Data.text(o, "companyId")) && !dispatched(o) && type.test(o)
                && same(call, o, "cntOwnerCode") && same(call, o, "billNo") && contains(call, o, "cntNo"));
        if ("ZCWZF".equals(filterType)) {
            for (JsonElement row : answer.getAsJsonObject("data").getAsJsonArray("list")) {
                row.getAsJsonObject().add("totalPrice", row.getAsJsonObject().get("payPrice"));
            }
        }
        return answer;
    }

    /**
     * The pay of the user's company's unpaid ZC orders ids ("501,502"): the total the app sends
     * (totalPrice) must be the orders' payPrice sum; answers the billing page's address as
     * data.html. Nothing is paid.
     */
    static JsonObject pay(Call call) {
        JsonObject user = call.user();
        String ids = call.required("ids", "请选择要支付的订单");
        String sent = call.required("totalPrice", "支付金额不能为空");
        double total = 0;
        synchronized (call.data) {
            for (String id : ids.split(",")) {
                JsonObject order = companyOrder(call, user, id.trim());
                if (!"ZC".equals(Data.text(order, "busiType")) || order.get("status").getAsInt() == PAID) {
                    throw new Refusal(REFUSED, "箱号" + Data.text(order, "cntNo") + "无需支付");
                }
                total += order.get("payPrice").getAsDouble();
            }
        }
        try {
            if (Math.abs(Double.parseDouble(sent) - total) > 0.005) {
                throw new Refusal(REFUSED, "支付金额不正确");
            }
        } catch (NumberFormatException e) {
            throw new Refusal(REFUSED, "支付金额不正确");
        }
        JsonObject data = new JsonObject();
        data.addProperty("html", PayPage.address(call, ids, PaymentPaths.yuan(total)));
        return Envelope.ok("下单成功", data);
    }

    /** Assigns the user's company's undispatched orders ids [..] to the truck truckLIP, driver mobile. */
    static JsonObject dispatch(Call call) {
        JsonObject user = call.user();
        String plate = call.required("truckLIP", "请选择车辆");
        String mobile = call.required("mobile", "请输入手机号");
        JsonElement ids = call.json().get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new Refusal(REFUSED, "请选择要指派的订单");
        }
        synchronized (call.data) {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject order = companyOrder(call, user, id.getAsString());
                if (dispatched(order)) {
                    throw new Refusal(REFUSED, "箱号" + Data.text(order, "cntNo") + "已指派");
                }
                orders.add(order);
            }
            long now = System.currentTimeMillis();
            for (JsonObject order : orders) {
                order.addProperty("truckNo", plate);
                order.addProperty("mobile", mobile);
                order.addProperty("dispatchTime", now);
                order.addProperty("updateTime", now);
            }
        }
        StandInServer.log("jxnh orders " + ids + " dispatched to " + plate);
        return Envelope.ok("指派成功", null);
    }

    // ------------------------------------------------------------------ J57 lift-heavy-container records

    /** One page of the user's company's dispatched orders, newest dispatch first, by vessel, voyage, owner, bill, box. */
    static JsonObject dispatchHistory(Call call) {
        JsonObject user = call.user();
        String company = Data.text(user, "companyId");
        return page(call, "dispatchTime", o -> company.equals(Data.text(o, "companyId")) && dispatched(o)
                && same(call, o, "vesselEName") && same(call, o, "voyageNo") && same(call, o, "cntOwnerCode")
                && same(call, o, "billNo") && contains(call, o, "cntNo"));
    }

    /** Gives a dispatched order of the user's company another truck (truckLIP) and driver mobile. */
    static JsonObject updateDispatch(Call call) {
        JsonObject user = call.user();
        String id = call.required("id", "订单编号不能为空");
        String plate = call.required("truckLIP", "车牌号不能为空");
        String mobile = call.required("mobile", "手机号不能为空");
        synchronized (call.data) {
            JsonObject order = companyOrder(call, user, id);
            if (!dispatched(order)) {
                throw new Refusal(REFUSED, "该订单未指派车辆");
            }
            order.addProperty("truckNo", plate);
            order.addProperty("mobile", mobile);
            order.addProperty("updateTime", System.currentTimeMillis());
        }
        StandInServer.log("jxnh order " + id + " now " + plate + " / " + mobile);
        return Envelope.ok("修改成功", null);
    }

    /** Voids the dispatch of an order of the user's company: the order has no truck again. */
    static JsonObject deleteDispatch(Call call) {
        JsonObject user = call.user();
        String id = call.required("id", "订单编号不能为空");
        synchronized (call.data) {
            JsonObject order = companyOrder(call, user, id);
            if (!dispatched(order)) {
                throw new Refusal(REFUSED, "该订单未指派车辆");
            }
            order.remove("truckNo");
            order.remove("mobile");
            order.remove("dispatchTime");
            order.addProperty("updateTime", System.currentTimeMillis());
        }
        StandInServer.log("jxnh order " + id + " dispatch voided");
        return Envelope.ok("删除成功", null);
    }

    // ------------------------------------------------------------------ J56 a driver's orders and ticket

    /**
     * One page of the orders dispatched to the driver (by the user's mobile), newest first, by
     * truckCompanyCode, truckNo, cntNo and dispatch time dispatchStartTime..dispatchEndTime (epoch ms
     * as the search sends them: the start and the end of the picked days, both included).
     */
    static JsonObject driverOrders(Call call) {
        JsonObject user = call.user();
        String mobile = Data.text(user, "mobile");
        long from = PaymentPaths.millis(call.param("dispatchStartTime"), Long.MIN_VALUE);
        long to = PaymentPaths.millis(call.param("dispatchEndTime"), Long.MAX_VALUE);
        return page(call, "dispatchTime", o -> dispatched(o) && mobile.equals(Data.text(o, "mobile"))
                && same(call, o, "truckCompanyCode") && same(call, o, "truckNo") && contains(call, o, "cntNo")
                && o.get("dispatchTime").getAsLong() >= from && o.get("dispatchTime").getAsLong() <= to);
    }

    /** The pick-up ticket of the order ids dispatched to the driver: data.list[0]. */
    static JsonObject ticket(Call call) {
        JsonObject user = call.user();
        String id = call.required("ids", "订单编号不能为空");
        JsonArray list = new JsonArray();
        synchronized (call.data) {
            JsonObject order = order(call, id);
            if (order == null || !dispatched(order) || !Data.text(user, "mobile").equals(Data.text(order, "mobile"))) {
                throw new Refusal(HomePaths.NOT_FOUND, "没有该提箱小票");
            }
            list.add(order.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    // ------------------------------------------------------------------ J58 terminal document handling

    /**
     * One page (pageNo, pageSize) of truck rows of the terminal bills with this status, by
     * businessNo, truckNumber, goodsUnit and hydm: each row is one truck of a bill with the bill's
     * fields; totalCount as text.
     */
    static JsonObject xmzSearch(Call call) {
        call.user();
        String status = call.required("status", "状态不能为空");
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", PAGE_SIZE));
        List<JsonObject> rows = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : bills(call)) {
                JsonObject bill = element.getAsJsonObject();
                if (!status.equals(Data.text(bill, "status")) || !contains(call, bill, "businessNo")
                        || !contains(call, bill, "goodsUnit") || !same(call, bill, "hydm")) {
                    continue;
                }
                for (JsonElement truck : bill.getAsJsonArray("trucks")) {
                    JsonObject row = bill.deepCopy();
                    row.remove("trucks");
                    for (String key : truck.getAsJsonObject().keySet()) {
                        row.add(key, truck.getAsJsonObject().get(key).deepCopy());
                    }
                    row.addProperty("id", Data.text(row, "truckId"));
                    if (contains(call, row, "truckNumber")) {
                        rows.add(row);
                    }
                }
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> Long.parseLong(Data.text(r, "createTime"))).reversed());
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", String.valueOf(pageNo));
        data.addProperty("pageSize", String.valueOf(pageSize));
        data.addProperty("totalCount", String.valueOf(rows.size()));
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    /** Gate-in of the truck truckId of a bill waiting for it; the bill waits for its tally once all its trucks are in. */
    static JsonObject xmzIn(Call call) {
        return gate(call, GATE_IN, TRUCK_IN, TALLY, "已进闸");
    }

    /** Gate-out of the truck truckId of a tallied bill; the bill is done once all its trucks are out. */
    static JsonObject xmzOut(Call call) {
        return gate(call, GATE_OUT, TRUCK_OUT, DONE, "已出闸");
    }

    private static JsonObject gate(Call call, String billStatus, String truckStatus, String next, String done) {
        call.user();
        String truckId = call.required("truckId", "车辆编号不能为空");
        synchronized (call.data) {
            for (JsonElement element : bills(call)) {
                JsonObject bill = element.getAsJsonObject();
                for (JsonElement t : bill.getAsJsonArray("trucks")) {
                    JsonObject truck = t.getAsJsonObject();
                    if (!truckId.equals(Data.text(truck, "truckId"))) {
                        continue;
                    }
                    if (!billStatus.equals(Data.text(bill, "status"))) {
                        throw new Refusal(REFUSED, "该单当前不能办理此操作");
                    }
                    if (truckStatus.equals(Data.text(truck, "truckStatus"))) {
                        throw new Refusal(REFUSED, "该车" + done);
                    }
                    truck.addProperty("truckStatus", truckStatus);
                    if (TRUCK_IN.equals(truckStatus)) {
                        truck.addProperty("tallyStatus", NOT_TALLIED);
                    }
                    boolean all = true;
                    for (JsonElement other : bill.getAsJsonArray("trucks")) {
                        all &= truckStatus.equals(Data.text(other.getAsJsonObject(), "truckStatus"));
                    }
                    if (all) {
                        bill.addProperty("status", next);
                    }
                    StandInServer.log("xmz truck " + truckId + " " + done + (all ? ", bill " + Data.text(bill, "businessNo") + " -> " + next : ""));
                    return Envelope.ok("办单成功", null);
                }
            }
        }
        throw new Refusal(HomePaths.NOT_FOUND, "没有该车辆");
    }

    /** The tally of the bill businessNo whose trucks are all in: spec, chop, rows, total, remark; then it waits for gate-out. */
    static JsonObject xmzTally(Call call) {
        call.user();
        String businessNo = call.required("businessNo", "业务编号不能为空");
        call.required("spec", "请输入规格");
        call.required("chop", "请输入剁位");
        call.required("total", "请输入总计");
        synchronized (call.data) {
            for (JsonElement element : bills(call)) {
                JsonObject bill = element.getAsJsonObject();
                if (!businessNo.equals(Data.text(bill, "businessNo"))) {
                    continue;
                }
                if (!TALLY.equals(Data.text(bill, "status"))) {
                    throw new Refusal(REFUSED, "该单当前不能理货");
                }
                for (String key : new String[] {"spec", "chop", "oneRow", "twoRow", "threeRow", "fourRow", "total", "tallyRemark", "tallyHydm"}) {
                    String value = call.param(key);
                    bill.addProperty(key, value == null ? "" : value);
                }
                for (JsonElement truck : bill.getAsJsonArray("trucks")) {
                    truck.getAsJsonObject().addProperty("tallyStatus", TALLIED);
                }
                bill.addProperty("status", GATE_OUT);
                StandInServer.log("xmz bill " + businessNo + " tallied: " + call.param("total"));
                return Envelope.ok("操作成功", null);
            }
        }
        throw new Refusal(HomePaths.NOT_FOUND, "没有该业务编号");
    }

    // ------------------------------------------------------------------ helpers

    private static JsonObject jxnh(Call call) {
        return call.data.section("jxnh").getAsJsonObject();
    }

    private static JsonArray orders(Call call) {
        return jxnh(call).getAsJsonArray("orders");
    }

    private static JsonArray bills(Call call) {
        return call.data.section("xmz").getAsJsonObject().getAsJsonArray("bills");
    }

    private static JsonObject order(Call call, String id) {
        for (JsonElement element : orders(call)) {
            if (id.equals(Data.text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The order id of the user's company; a refusal for any other. */
    private static JsonObject companyOrder(Call call, JsonObject user, String id) {
        JsonObject order = order(call, id);
        if (order == null || !Data.text(user, "companyId").equals(Data.text(order, "companyId"))) {
            throw new Refusal(HomePaths.NOT_FOUND, "订单不存在");
        }
        return order;
    }

    private static boolean dispatched(JsonObject order) {
        return order.has("truckNo") && order.has("dispatchTime");
    }

    /** Whether the parameter name is empty or equals the order's field. */
    private static boolean same(Call call, JsonObject order, String name) {
        String wanted = call.param(name);
        return wanted == null || wanted.trim().isEmpty() || wanted.trim().equals(Data.text(order, name));
    }

    /** Whether the parameter name is empty or found (any case) in the order's field. */
    private static boolean contains(Call call, JsonObject order, String name) {
        String wanted = call.param(name);
        String value = Data.text(order, name);
        return wanted == null || wanted.trim().isEmpty()
                || value != null && value.toUpperCase().contains(wanted.trim().toUpperCase());
    }

    /** One page (pageNo) of the orders that pass, newest first by the time field sort: data {list, totalCount}. */
    private static JsonObject page(Call call, String sort, Predicate<JsonObject> filter) {
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        List<JsonObject> found = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : orders(call)) {
                if (filter.test(element.getAsJsonObject())) {
                    found.add(element.getAsJsonObject().deepCopy());
                }
            }
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get(sort).getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(found.size(), pageNo * PAGE_SIZE); i++) {
            list.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", found.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", PAGE_SIZE);
        data.add("list", list);
        return Envelope.ok("成功", data);
    }
}
