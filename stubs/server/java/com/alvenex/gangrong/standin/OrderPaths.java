// Stand-in for the app's back end, which can't be had: the truck company's container orders of the
// 顺德新港 portal (jobs J41 choose pick-up/return containers, J42 assign a truck with the fee
// detail, J45 assignment history and void, J46 modify a past assignment). Parameters as
// network/ParamsUtil sends them; answers in the shapes the callers parse:
// BDSuitcaseBean (orderList), AppointCarListBean (dictList), DriverPhoneBean (getTruck),
// CntOwnerListBean (getOutSysCntOwnerCode), CostDetailListBean (dispatch), ItemHistoryAssignBean
// (orderHistoryList), from the parts "containerOrders", "trucks", "cntOwners" and "fees" of the
// data file. What the app saves (dispatch, owner, void, modify) is stored in those parts.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OrderPaths {
    private static final String SDXG = "/api/m1/sdxg/yybd/";
    /** Rows per page of the order lists. */
    private static final int PAGE_SIZE = 10;

    private OrderPaths() {
    }

    static void register(StandInServer server) {
        server.on("GET", Bases.BASE_HTTP, SDXG + "truckCompany/orderList", call -> orderList(call, false));
        server.on("GET", Bases.BASE_HTTP, SDXG + "truckCompany/orderHistoryList", call -> orderList(call, true));
        server.on("POST", Bases.BASE_HTTP, SDXG + "common/dictList", OrderPaths::dictList);
        server.on("POST", Bases.BASE_HTTP, SDXG + "truck/getTruck", OrderPaths::truck);
        server.on("POST", Bases.BASE_HTTP, SDXG + "cntOrder/getOutSysCntOwnerCode", OrderPaths::cntOwners);
        server.on("GET", Bases.BASE_HTTP, SDXG + "cntOrder/getOutSysCntOwnerCode", OrderPaths::cntOwners);
        server.on("POST", Bases.BASE_HTTP, SDXG + "cntOrder/updateOutSysCntOwner", OrderPaths::updateCntOwner);
        server.on("POST", Bases.BASE_HTTP, SDXG + "truckCompany/dispatch", OrderPaths::dispatch);
        server.on("POST", Bases.BASE_HTTP, SDXG + "truckCompany/orderDelete", OrderPaths::orderDelete);
        server.on("GET", Bases.BASE_HTTP, SDXG + "truckCompany/orderUpdate", OrderPaths::orderUpdate);
    }

    // ------------------------------------------------------------------ J41 / J45 lists

    /**
     * The user's company's orders of orderType (TX pick-up / SX return): not yet assigned
     * (orderList) or assigned (orderHistoryList); cntNo, owner, billNo (bill or booking no.) and
     * truckNo (truck or plate) narrow them when given; paged by pageNo.
     */
    static JsonObject orderList(Call call, boolean assigned) {
        JsonObject user = call.user();
        String orderType = call.required("orderType", "业务类型不能为空");
        JsonArray rows = new JsonArray();
        for (JsonElement element : array(call, "containerOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (text(order, "truckComp").equals(text(user, "companyId"))
                    && orderType.equals(text(order, "orderType"))
                    && assigned == (order.get("dispatch").getAsInt() == 1)
                    && contains(text(order, "cntNo"), call.param("cntNo"))
                    && contains(text(order, "owner") + text(order, "ownerName"), call.param("owner"))
                    && contains(text(order, "billNo") + text(order, "bl"), call.param("billNo"))
                    && contains(text(order, "truckNo") + " " + text(order, "truckLIP"), call.param("truckNo"))) {
                rows.add(order.deepCopy());
            }
        }
        return page(call, rows);
    }

    /** Page pageNo (from 1, 10 a page) of rows: data {pageNo, pageSize, totalCount, list}. */
    static JsonObject page(Call call, JsonArray rows) {
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < rows.size() && i < pageNo * PAGE_SIZE; i++) {
            page.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", PAGE_SIZE);
        data.addProperty("totalCount", rows.size());
        data.add("list", page);
        return Envelope.ok("成功", data);
    }

    // ------------------------------------------------------------------ J42 assign a truck

    /**
     * Pick list truckNoLevelName: the trucks of the user's company, key = truckNo, val = plate;
     * the other groups as DriverPaths.dictEntries gives them.
     */
    static JsonObject dictList(Call call) {
        JsonObject user = call.user();
        String group = call.required("group", "字典分组不能为空");
        JsonArray entries = new JsonArray();
        if ("truckNoLevelName".equals(group)) {
            for (JsonElement element : array(call, "trucks")) {
                JsonObject truck = element.getAsJsonObject();
                if (text(truck, "truckComp").equals(text(user, "companyId"))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("key", text(truck, "truckNo"));
                    entry.addProperty("val", text(truck, "truckLIP"));
                    entries.add(entry);
                }
            }
        } else {
            entries = DriverPaths.dictEntries(call, user, group);
        }
        JsonObject item = new JsonObject();
        item.add("data", entries);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    /** The driver's phone of truck truckNo of company companyId. */
    static JsonObject truck(Call call) {
        call.user();
        JsonObject truck = byKey(array(call, "trucks"), "truckNo", call.required("truckNo", "车辆不能为空"));
        if (truck == null || !text(truck, "truckComp").equals(call.param("companyId"))) {
            throw new Refusal(HomePaths.NOT_FOUND, "未找到该车辆");
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("mobile", text(truck, "mobile"));
        return Envelope.entity("成功", entity);
    }

    /** The container owners the shipping line owner may hand a container to. */
    static JsonObject cntOwners(Call call) {
        call.user();
        String owner = call.required("owner", "船公司不能为空");
        JsonArray list = new JsonArray();
        for (JsonElement element : array(call, "cntOwners")) {
            JsonObject cntOwner = element.getAsJsonObject();
            if (owner.equals(text(cntOwner, "owner"))) {
                list.add(cntOwner.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    /** Sets the container owner of order eirId at once. */
    static JsonObject updateCntOwner(Call call) {
        JsonObject order = ownOrder(call, call.required("eirId", "设备交接单号不能为空"));
        order.addProperty("cntOwner", call.required("cntOwner", "箱主不能为空"));
        return Envelope.ok("修改成功", null);
    }

    /**
     * Assigns truckNo to the orders of transactList (1 or 2 of the user's unassigned orders of
     * orderType) and answers the fees of "fees" for each container's busiType and size.
     */
    static JsonObject dispatch(Call call) {
        JsonObject body = call.json();
        JsonObject truck = byKey(array(call, "trucks"), "truckNo", call.required("truckNo", "车牌号不能为空"));
        String mobile = call.required("mobile", "手机号码不能为空");
        String pointNo = call.required("pointNo", "闸口号不能为空");
        JsonArray transacts = body.getAsJsonArray("transactList");
        if (truck == null || transacts == null || transacts.size() == 0 || transacts.size() > 2) {
            throw new Refusal(AccountPaths.BAD_INPUT, "指派信息不完整");
        }
        JsonArray fees = new JsonArray();
        double total = 0;
        for (JsonElement element : transacts) {
            JsonObject transact = element.getAsJsonObject();
            JsonObject order = ownOrder(call, text(transact, "eirId"));
            if (order.get("dispatch").getAsInt() == 1 || !text(order, "orderType").equals(call.param("orderType"))) {
                throw new Refusal(AccountPaths.BAD_INPUT, "箱" + text(order, "cntNo") + "已指派");
            }
            if (!text(transact, "cntNo").isEmpty()) {
                order.addProperty("cntNo", text(transact, "cntNo"));
            }
            order.addProperty("dispatch", 1);
            order.addProperty("truckNo", text(truck, "truckNo"));
            order.addProperty("truckLIP", text(truck, "truckLIP"));
            order.addProperty("mobile", mobile);
            order.addProperty("pointNo", pointNo);
            order.addProperty("shipSeal", text(transact, "shipSeal"));
            order.addProperty("customSeal", text(transact, "customSeal"));
            order.addProperty("updateTime", System.currentTimeMillis());
            for (JsonElement feeElement : array(call, "fees")) {
                JsonObject fee = feeElement.getAsJsonObject();
                if (text(fee, "busType").equals(text(order, "busiType"))
                        && text(fee, "cntSize").equals(text(order, "cntSize"))) {
                    JsonObject item = fee.deepCopy();
                    item.addProperty("cntNo", text(order, "cntNo"));
                    item.addProperty("cntType", text(order, "cntType"));
                    item.addProperty("orderPrice", fee.get("price").getAsDouble());
                    fees.add(item);
                    total += fee.get("price").getAsDouble();
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("payTotalMoney", total);
        data.addProperty("mBalanceTotalMoney", 0);
        data.addProperty("totalMoney", total);
        data.add("feeOrderDetailList", fees);
        return Envelope.ok("指派成功", data);
    }

    // ------------------------------------------------------------------ J45 void / J46 modify

    /** Voids the assignment of order eirId: it goes back to the orders to assign. */
    static JsonObject orderDelete(Call call) {
        JsonObject order = ownOrder(call, call.required("eirId", "设备交接单号不能为空"));
        if (order.get("dispatch").getAsInt() != 1) {
            throw new Refusal(AccountPaths.BAD_INPUT, "该箱未指派");
        }
        order.addProperty("dispatch", 0);
        for (String key : new String[] {"truckNo", "truckLIP", "mobile", "pointNo", "shipSeal", "customSeal"}) {
            order.remove(key);
        }
        order.addProperty("updateTime", System.currentTimeMillis());
        return Envelope.ok("作废成功", null);
    }

    /**
     * Changes the truck, phone, gate, container no. and seals of an assigned order, and its
     * container owner when owner is another of the line's cntOwners than the line itself.
     */
    static JsonObject orderUpdate(Call call) {
        JsonObject order = ownOrder(call, call.required("eirId", "设备交接单号不能为空"));
        JsonObject truck = byKey(array(call, "trucks"), "truckNo", call.required("truckNo", "车牌号不能为空"));
        if (truck == null || order.get("dispatch").getAsInt() != 1) {
            throw new Refusal(AccountPaths.BAD_INPUT, truck == null ? "未找到该车辆" : "该箱未指派");
        }
        order.addProperty("truckNo", text(truck, "truckNo"));
        order.addProperty("truckLIP", text(truck, "truckLIP"));
        order.addProperty("mobile", call.required("mobile", "手机号码不能为空"));
        String owner = call.param("owner");
        if (owner != null && !owner.trim().isEmpty() && !owner.trim().equals(text(order, "owner"))) {
            if (cntOwner(call, text(order, "owner"), owner.trim()) == null) {
                throw new Refusal(AccountPaths.BAD_INPUT, "箱主不正确");
            }
            order.addProperty("cntOwner", owner.trim());
        }
        for (String key : new String[] {"pointNo", "cntNo", "shipSeal", "customSeal"}) {
            String value = call.param(key);
            if (value != null && !value.trim().isEmpty()) {
                order.addProperty(key, value.trim());
            }
        }
        order.addProperty("updateTime", System.currentTimeMillis());
        return Envelope.ok("修改成功", null);
    }

    // ------------------------------------------------------------------ helpers

    /** Order eirId of the user's company, or a 404 refusal. */
    static JsonObject ownOrder(Call call, String eirId) {
        JsonObject user = call.user();
        JsonObject order = byKey(array(call, "containerOrders"), "eirId", eirId);
        if (order == null || !text(order, "truckComp").equals(text(user, "companyId"))) {
            throw new Refusal(HomePaths.NOT_FOUND, "未找到订单" + eirId);
        }
        return order;
    }

    /** The cntOwners entry of shipping line owner for container owner code, or null. */
    private static JsonObject cntOwner(Call call, String owner, String code) {
        for (JsonElement element : array(call, "cntOwners")) {
            JsonObject cntOwner = element.getAsJsonObject();
            if (owner.equals(text(cntOwner, "owner")) && code.equals(text(cntOwner, "cntOwnerCode"))) {
                return cntOwner;
            }
        }
        return null;
    }

    /** A string field, "" when missing. */
    static String text(JsonObject object, String name) {
        String value = Data.text(object, name);
        return value == null ? "" : value;
    }

    static boolean contains(String text, String part) {
        return part == null || part.trim().isEmpty() || text.contains(part.trim());
    }

    static JsonArray array(Call call, String name) {
        JsonElement section = call.data.section(name);
        return section != null && section.isJsonArray() ? section.getAsJsonArray() : new JsonArray();
    }

    static JsonObject byKey(JsonArray list, String key, String value) {
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (value.equals(text(item, key))) {
                return item;
            }
        }
        return null;
    }
}
