// Stand-in for the app's back end, which can't be had: the paths of the payment screens of the
// 顺德新港 portal (jobs J49 paid list, J50 reconciliation report, J53 fee item details, J54 driver
// payment records). Parameters as network/ParamsUtil sends them: GET query
// parameters for the shzwy paths, a JSON body for the sdxg ones. Answers {code, message, data} in
// the shapes of AlreadyPayListBean, AccountFormsBean, BoxTypeListBean, ExpenseListBean and
// PaymentRecordsBean, from the data part "payments": paidOrders (the waybills a company paid,
// for J49 and J50), dicts (the shzwy dictionaries by group), feeOrders (fee items of a company,
// J53) and driverPayments (a driver's payments by mobile, J54). Every list is the logged-in
// user's own, filtered and paged by the parameters.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class PaymentPaths {
    /** Rows of one page where the app sends no page size. */
    static final int PAGE_SIZE = 10;
    /** Order status 9 已支付 (Constant.getPayStatus); a refund's checkStatus 2 驳回. */
    private static final int PAID = 9;
    private static final String REJECTED = "2";

    private PaymentPaths() {
    }

    static void register(StandInServer server) {
        server.on("GET", Bases.BASE_HTTP, "/api/m1/shzwy/yybd/mobileApi/cntOrderMobile/list", PaymentPaths::paidList);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/shzwy/yybd/mobileApi/orderReportMobile/orderReportList", PaymentPaths::report);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/shzwy/yybd/common/dictList", PaymentPaths::dictList);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/sdxg/yybd/feeOrderDetail/list", PaymentPaths::feeOrders);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/sdxg/yybd/driver/payListHistory", PaymentPaths::driverPayments);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/shzwy/yybd/mobileApi/cntBookMessageMobile/find", PaymentPaths::booking);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/shzwy/yybd/mobileApi/truckCompPaymentMobile/create", PaymentPaths::payBooking);
        String feePay = "/api/m1/sdxg/yybd/feePayOrderDetail";
        server.on("POST", Bases.BASE_HTTP, feePay + "/list", PaymentPaths::payOrders);
        server.on("POST", Bases.BASE_HTTP, feePay + "/pay", PaymentPaths::pay);
        server.on("POST", Bases.BASE_HTTP, feePay + "/payAgain", PaymentPaths::payBatch);
        server.on("POST", Bases.BASE_HTTP, feePay + "/deleteNotBalancePayOrder", PaymentPaths::deletePayOrder);
        server.on("POST", Bases.BASE_HTTP, feePay + "/orderNotBalanceDetailShow", PaymentPaths::payRecords);
        server.on("POST", Bases.BASE_HTTP, feePay + "/feePayDetailShow", PaymentPaths::batchDetail);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/sdxg/yybd/refundCheckOrder/createRefund", PaymentPaths::createRefund);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/sdxg/yybd/refundCheckOrder/findRefundInfo", PaymentPaths::refundInfo);
    }

    // ------------------------------------------------------------------ J48 在线缴费

    /** The waybill deliveryNo with its prices (fen) and the boxes still to pay for: data.entity. */
    static JsonObject booking(Call call) {
        call.user();
        return Envelope.entity("查询成功", findBooking(call).deepCopy());
    }

    /**
     * A payment of cntNum boxes of the waybill deliveryNo (1 up to the boxes not yet paid for),
     * total = cntNum × the box price in fen: the billing page's address as data.attachment.html.
     */
    static JsonObject payBooking(Call call) {
        call.user();
        JsonObject booking = findBooking(call);
        int boxes = call.intParam("cntNum", 0);
        int open = booking.get("cntNum").getAsInt() - booking.get("usedCntNum").getAsInt();
        if (boxes < 1 || boxes > open) {
            throw new Refusal(AccountPaths.BAD_INPUT, "缴费箱量超出可缴箱量");
        }
        int price = booking.get(booking.get("cntSize").getAsInt() > 20 ? "bigPrice" : "smallPrice").getAsInt();
        if (call.intParam("total", -1) != price * boxes) {
            throw new Refusal(AccountPaths.BAD_INPUT, "缴费金额不正确");
        }
        JsonObject attachment = new JsonObject();
        attachment.addProperty("html", PayPage.address(call, Data.text(booking, "deliveryNo"), yuan(price * boxes / 100.0)));
        JsonObject data = new JsonObject();
        data.add("attachment", attachment);
        return Envelope.ok("下单成功", data);
    }

    private static JsonObject findBooking(Call call) {
        String deliveryNo = call.required("deliveryNo", "运单号不能为空");
        synchronized (call.data) {
            for (JsonElement element : payments(call).getAsJsonArray("bookings")) {
                if (deliveryNo.equalsIgnoreCase(Data.text(element.getAsJsonObject(), "deliveryNo"))) {
                    return element.getAsJsonObject();
                }
            }
        }
        throw new Refusal(HomePaths.NOT_FOUND, "暂无该运单信息");
    }

    // ------------------------------------------------------------------ J51 次结/月结待结算, J52 已确认订单

    /**
     * The company's fee pay orders, newest first: isBalance "false" the ones awaiting settlement,
     * "true" the confirmed ones; batchNo, truckNo, balanceType (equal), orderNo, cntNo (part).
     * status is sent along (10 by the pending lists) but does not filter. payMoney is the sum of
     * the order's fee items, checkStatus the state of its newest refund request.
     */
    static JsonObject payOrders(Call call) {
        JsonObject user = call.user();
        String settled = "true".equals(call.param("isBalance")) ? "1" : "0";
        String orderNo = blankToNull(call.param("orderNo"));
        String cntNo = blankToNull(call.param("cntNo"));
        List<JsonObject> rows = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : payments(call).getAsJsonArray("payOrders")) {
                JsonObject order = element.getAsJsonObject();
                if (same(Data.text(user, "companyId"), Data.text(order, "companyId"))
                        && settled.equals(Data.text(order, "settlementStatus"))
                        && matches(call, order, "batchNo") && matches(call, order, "truckNo") && matches(call, order, "balanceType")
                        && (orderNo == null || Data.text(order, "orderNo").contains(orderNo))
                        && (cntNo == null || Data.text(order, "cntNo").contains(cntNo.toUpperCase(Locale.ROOT)))) {
                    rows.add(orderRow(call, order));
                }
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", PAGE_SIZE));
    }

    /** Pays the company's unpaid orders orderList ("no,no"): the billing page's address as data.html. */
    static JsonObject pay(Call call) {
        JsonObject user = call.user();
        List<JsonObject> orders = new ArrayList<>();
        synchronized (call.data) {
            for (String orderNo : call.required("orderList", "请选择要支付的订单").split(",")) {
                orders.add(payOrder(call, user, orderNo.trim()));
            }
        }
        return payPage(call, call.param("orderList"), orders);
    }

    /** Pays the unpaid orders of the company's batch batchNo (busiType is sent along): data.html. */
    static JsonObject payBatch(Call call) {
        JsonObject user = call.user();
        String batchNo = call.required("batchNo", "批次号不能为空");
        List<JsonObject> orders = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : payments(call).getAsJsonArray("payOrders")) {
                JsonObject order = element.getAsJsonObject();
                if (same(Data.text(user, "companyId"), Data.text(order, "companyId")) && batchNo.equals(Data.text(order, "batchNo"))
                        && order.get("status").getAsInt() != PAID) {
                    orders.add(order);
                }
            }
        }
        if (orders.isEmpty()) {
            throw new Refusal(HomePaths.NOT_FOUND, "该批次没有待支付的订单");
        }
        return payPage(call, batchNo, orders);
    }

    /** Deletes the company's unpaid order orderNo: it is gone from the lists. */
    static JsonObject deletePayOrder(Call call) {
        JsonObject user = call.user();
        String orderNo = call.required("orderNo", "订单号不能为空");
        synchronized (call.data) {
            JsonObject order = companyOrder(call, user, orderNo);
            if (order.get("status").getAsInt() == PAID) {
                throw new Refusal(AccountPaths.BAD_INPUT, "已支付的订单不能删除");
            }
            payments(call).getAsJsonArray("payOrders").remove(order);
        }
        StandInServer.log("pay order " + orderNo + " deleted");
        return Envelope.ok("删除成功", null);
    }

    /** The payment record of the company's order pOrderNo with its fee items (busiType is sent along): data.list. */
    static JsonObject payRecords(Call call) {
        JsonObject user = call.user();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (call.data) {
            rows.add(record(call, companyOrder(call, user, call.required("pOrderNo", "订单号不能为空"))));
        }
        return page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", PAGE_SIZE));
    }

    /**
     * The company's orders of batch batchNo, each with its refund state and its payment record
     * (list); busiType is always sent as TKFZ and does not filter.
     */
    static JsonObject batchDetail(Call call) {
        JsonObject user = call.user();
        String batchNo = call.required("batchNo", "批次号不能为空");
        List<JsonObject> rows = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : payments(call).getAsJsonArray("payOrders")) {
                JsonObject order = element.getAsJsonObject();
                if (same(Data.text(user, "companyId"), Data.text(order, "companyId")) && batchNo.equals(Data.text(order, "batchNo"))) {
                    JsonObject row = orderRow(call, order);
                    row.add("totalAmount", row.get("payMoney"));
                    JsonArray records = new JsonArray();
                    records.add(record(call, order));
                    row.add("list", records);
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", PAGE_SIZE));
    }

    /** A refund request (refundRemark) for the company's paid order pOrderNo; it waits for review (checkStatus 0). */
    static JsonObject createRefund(Call call) {
        JsonObject user = call.user();
        String orderNo = call.required("pOrderNo", "订单号不能为空");
        String remark = call.required("refundRemark", "退款理由不能为空!");
        synchronized (call.data) {
            JsonObject order = companyOrder(call, user, orderNo);
            if (order.get("status").getAsInt() != PAID) {
                throw new Refusal(AccountPaths.BAD_INPUT, "该订单未支付,不能退款");
            }
            JsonObject last = refund(call, orderNo);
            if (last != null && !REJECTED.equals(Data.text(last, "checkStatus"))) {
                throw new Refusal(AccountPaths.BAD_INPUT, "该订单已申请退款");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("pOrderNo", orderNo);
            refund.addProperty("refundRemark", remark);
            refund.addProperty("createTime", System.currentTimeMillis());
            refund.addProperty("checkStatus", "0");
            payments(call).getAsJsonArray("refunds").add(refund);
        }
        StandInServer.log("refund of " + orderNo + " requested: " + remark);
        return Envelope.ok("申请成功", null);
    }

    /**
     * The newest refund request of the company's order pOrderNo: data.entity {refundRemark,
     * createTime (text), checkStatus}; for a rejected one the reason and time of the rejection.
     */
    static JsonObject refundInfo(Call call) {
        JsonObject user = call.user();
        String orderNo = call.required("pOrderNo", "订单号不能为空");
        JsonObject entity = new JsonObject();
        synchronized (call.data) {
            companyOrder(call, user, orderNo);
            JsonObject refund = refund(call, orderNo);
            if (refund == null) {
                throw new Refusal(HomePaths.NOT_FOUND, "该订单没有退款申请");
            }
            boolean rejected = REJECTED.equals(Data.text(refund, "checkStatus"));
            entity.addProperty("refundRemark", Data.text(refund, rejected ? "checkRemark" : "refundRemark"));
            entity.addProperty("createTime", Data.text(refund, rejected ? "checkTime" : "createTime"));
            entity.addProperty("checkStatus", Data.text(refund, "checkStatus"));
        }
        return Envelope.entity("查询成功", entity);
    }

    // ------------------------------------------------------------------ J49 缴费清单

    /** The company's paid waybills, newest first; deliveryNo (part of it) and cntCode filter. */
    static JsonObject paidList(Call call) {
        JsonObject user = call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : paidOrders(call, user)) {
            JsonObject row = order.deepCopy();
            row.remove("companyId");
            rows.add(row);
        }
        return page(rows, call.intParam("pageNo", 1), PAGE_SIZE);
    }

    // ------------------------------------------------------------------ J50 对账报表

    /**
     * The company's paid waybills as report rows (payTime, totalPrice), newest first; deliveryNo,
     * cntCode and the pay time range startTime..endTime (epoch ms as the search sends them: the
     * start and the end of the picked days, both included) filter.
     */
    static JsonObject report(Call call) {
        JsonObject user = call.user();
        long from = millis(call.param("startTime"), Long.MIN_VALUE);
        long to = millis(call.param("endTime"), Long.MAX_VALUE);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : paidOrders(call, user)) {
            long payTime = order.get("responseTime").getAsLong();
            if (payTime < from || payTime > to) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String name : new String[] {"deliveryNo", "startPort", "endPort", "shipName", "voyage", "cntCode", "cntFlag", "cntSize", "cntType",
                    "agentName", "payWator", "cntNum", "cntPrice"}) {
                if (order.has(name)) {
                    row.add(name, order.get(name));
                }
            }
            row.addProperty("payTime", payTime);
            row.add("totalPrice", order.get("totalAmount"));
            rows.add(row);
        }
        return page(rows, call.intParam("pageNo", 1), PAGE_SIZE);
    }

    /** A shzwy dictionary by group (cntCode = the box types): {list: [{group, data: [{key, val}]}]}. */
    static JsonObject dictList(Call call) {
        call.user();
        String group = call.required("group", "字典分组不能为空");
        JsonElement entries = payments(call).getAsJsonObject("dicts").get(group);
        JsonObject dict = new JsonObject();
        dict.addProperty("group", group);
        dict.add("data", entries == null ? new JsonArray() : entries.deepCopy());
        JsonArray list = new JsonArray();
        list.add(dict);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Envelope.ok("查询成功", data);
    }

    // ------------------------------------------------------------------ J53 费目明细

    /**
     * The company's fee items, newest first; fmType, feeMoreType, busType, balanceType and
     * payStatus filter by equality, cntNo by part. data.totalMoney is the sum of the matches.
     */
    static JsonObject feeOrders(Call call) {
        JsonObject user = call.user();
        String cntNo = blankToNull(call.param("cntNo"));
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        synchronized (call.data) {
            for (JsonElement element : payments(call).getAsJsonArray("feeOrders")) {
                JsonObject fee = element.getAsJsonObject();
                if (!same(Data.text(user, "companyId"), Data.text(fee, "companyId"))
                        || !matches(call, fee, "fmType") || !matches(call, fee, "feeMoreType")
                        || !matches(call, fee, "busType") || !matches(call, fee, "balanceType")
                        || !matches(call, fee, "payStatus")
                        || (cntNo != null && !Data.text(fee, "cntNo").contains(cntNo.toUpperCase(Locale.ROOT)))) {
                    continue;
                }
                JsonObject row = fee.deepCopy();
                row.remove("companyId");
                rows.add(row);
                total += fee.get("price").getAsDouble();
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        JsonObject answer = page(rows, call.intParam("pageNo", 1), PAGE_SIZE);
        answer.getAsJsonObject("data").addProperty("totalMoney", total);
        return answer;
    }

    // ------------------------------------------------------------------ J54 缴费记录

    /**
     * The payments of the driver with this mobile (it must be the logged-in user's), newest
     * first; billNo filters by part. Counts and times are sent as text, as PaymentRecordsBean
     * reads them.
     */
    static JsonObject driverPayments(Call call) {
        JsonObject user = call.user();
        String mobile = call.required("mobile", "手机号不能为空");
        if (!mobile.equals(Data.text(user, "mobile"))) {
            throw new Refusal(403, "只能查询本人的缴费记录");
        }
        String billNo = blankToNull(call.param("billNo"));
        int pageSize = call.intParam("pageSize", 20);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : payments(call).getAsJsonArray("driverPayments")) {
                JsonObject payment = element.getAsJsonObject();
                if (mobile.equals(Data.text(payment, "mobile"))
                        && (billNo == null || Data.text(payment, "billNo").contains(billNo))) {
                    rows.add(payment.deepCopy());
                }
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(Data.text(b, "updateTime")), Long.parseLong(Data.text(a, "updateTime"))));
        JsonObject answer = page(rows, call.intParam("pageNo", 1), pageSize);
        JsonObject data = answer.getAsJsonObject("data");
        for (String name : new String[] {"totalCount", "pageNo", "pageSize"}) {
            data.addProperty(name, data.get(name).getAsString());
        }
        return answer;
    }

    // ------------------------------------------------------------------ helpers

    /** The company's order orderNo; 404 for any other. */
    private static JsonObject companyOrder(Call call, JsonObject user, String orderNo) {
        for (JsonElement element : payments(call).getAsJsonArray("payOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (orderNo.equals(Data.text(order, "orderNo")) && same(Data.text(user, "companyId"), Data.text(order, "companyId"))) {
                return order;
            }
        }
        throw new Refusal(HomePaths.NOT_FOUND, "该订单不存在");
    }

    /** The company's order orderNo that is not paid yet; 400 for a paid one. */
    private static JsonObject payOrder(Call call, JsonObject user, String orderNo) {
        JsonObject order = companyOrder(call, user, orderNo);
        if (order.get("status").getAsInt() == PAID) {
            throw new Refusal(AccountPaths.BAD_INPUT, "订单" + orderNo + "已支付");
        }
        return order;
    }

    /** The fee items of the pay order orderNo (orderPrice = the price the order holds them at). */
    private static JsonArray fees(Call call, String orderNo) {
        JsonArray fees = new JsonArray();
        for (JsonElement element : payments(call).getAsJsonArray("feeOrders")) {
            if (orderNo.equals(Data.text(element.getAsJsonObject(), "payOrderNo"))) {
                JsonObject fee = element.getAsJsonObject().deepCopy();
                fee.remove("companyId");
                fee.add("orderPrice", fee.get("price"));
                fees.add(fee);
            }
        }
        return fees;
    }

    private static double sum(JsonArray fees) {
        double total = 0;
        for (JsonElement fee : fees) {
            total += fee.getAsJsonObject().get("price").getAsDouble();
        }
        return total;
    }

    /** The newest refund request of the order, or null. */
    private static JsonObject refund(Call call, String orderNo) {
        JsonObject newest = null;
        for (JsonElement element : payments(call).getAsJsonArray("refunds")) {
            JsonObject refund = element.getAsJsonObject();
            if (orderNo.equals(Data.text(refund, "pOrderNo"))
                    && (newest == null || refund.get("createTime").getAsLong() >= newest.get("createTime").getAsLong())) {
                newest = refund;
            }
        }
        return newest;
    }

    /** A pay order as a list row: payMoney from its fee items, checkStatus of its newest refund. */
    private static JsonObject orderRow(Call call, JsonObject order) {
        JsonObject row = order.deepCopy();
        row.remove("companyId");
        row.addProperty("payMoney", sum(fees(call, Data.text(order, "orderNo"))));
        JsonObject refund = refund(call, Data.text(order, "orderNo"));
        if (refund != null) {
            row.addProperty("checkStatus", Data.text(refund, "checkStatus"));
        }
        return row;
    }

    /** The payment record of a pay order (its no. P + orderNo) with its fee items. */
    private static JsonObject record(Call call, JsonObject order) {
        JsonArray fees = fees(call, Data.text(order, "orderNo"));
        JsonObject record = new JsonObject();
        record.addProperty("pOrderNo", Data.text(order, "orderNo"));
        record.addProperty("orderNo", "P" + Data.text(order, "orderNo"));
        for (String name : new String[] {"title", "payer", "payee", "status", "settlementStatus", "createTime", "responseTime", "paySerialNo"}) {
            if (order.has(name)) {
                record.add(name, order.get(name));
            }
        }
        record.addProperty("totalAmount", sum(fees));
        record.add("feeOrderList", fees);
        return record;
    }

    /** The billing page of these orders (their fee items' sum) under the name orderNo: data.html. Nothing is paid. */
    private static JsonObject payPage(Call call, String orderNo, List<JsonObject> orders) {
        double total = 0;
        synchronized (call.data) {
            for (JsonObject order : orders) {
                total += sum(fees(call, Data.text(order, "orderNo")));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("html", PayPage.address(call, orderNo, yuan(total)));
        return Envelope.ok("下单成功", data);
    }

    /** An amount in yuan with two decimals, as the pay page shows it. */
    static String yuan(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static JsonObject payments(Call call) {
        return call.data.section("payments").getAsJsonObject();
    }

    /** The company's paid orders, newest first, filtered by deliveryNo (part) and cntCode. */
    private static List<JsonObject> paidOrders(Call call, JsonObject user) {
        String deliveryNo = blankToNull(call.param("deliveryNo"));
        List<JsonObject> found = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : payments(call).getAsJsonArray("paidOrders")) {
                JsonObject order = element.getAsJsonObject();
                if (same(Data.text(user, "companyId"), Data.text(order, "companyId"))
                        && matches(call, order, "cntCode")
                        && (deliveryNo == null || Data.text(order, "deliveryNo").contains(deliveryNo.toUpperCase(Locale.ROOT)))) {
                    found.add(order.deepCopy());
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.get("responseTime").getAsLong(), a.get("responseTime").getAsLong()));
        return found;
    }

    /** True when the parameter name is blank or equals the row's field of that name. */
    private static boolean matches(Call call, JsonObject row, String name) {
        String wanted = blankToNull(call.param(name));
        return wanted == null || wanted.equals(Data.text(row, name));
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    private static String blankToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** A time in epoch ms as text, or fallback when blank. */
    static long millis(String text, long fallback) {
        text = blankToNull(text);
        if (text == null) {
            return fallback;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new Refusal(AccountPaths.BAD_INPUT, "日期格式不正确");
        }
    }

    /** {totalCount, pageNo, pageSize, list} of page pageNo (from 1). */
    private static JsonObject page(List<JsonObject> rows, int pageNo, int pageSize) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < Math.min(rows.size(), from + pageSize); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", rows.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        data.add("list", list);
        return Envelope.ok("查询成功", data);
    }
}
