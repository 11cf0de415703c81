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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class PaymentPaths {
    /** Rows of one page where the app sends no page size. */
    static final int PAGE_SIZE = 10;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private PaymentPaths() {
    }

    static void register(StandInServer server) {
        server.on("GET", Bases.BASE_HTTP, "/api/m1/shzwy/yybd/mobileApi/cntOrderMobile/list", PaymentPaths::paidList);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/shzwy/yybd/mobileApi/orderReportMobile/orderReportList", PaymentPaths::report);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/shzwy/yybd/common/dictList", PaymentPaths::dictList);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/sdxg/yybd/feeOrderDetail/list", PaymentPaths::feeOrders);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/sdxg/yybd/driver/payListHistory", PaymentPaths::driverPayments);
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
     * cntCode and the pay date range startTime..endTime (yyyy-MM-dd, both days included) filter.
     */
    static JsonObject report(Call call) {
        JsonObject user = call.user();
        long from = day(call.param("startTime"), 0);
        long to = day(call.param("endTime"), DAY);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : paidOrders(call, user)) {
            long payTime = order.get("responseTime").getAsLong();
            if ((from >= 0 && payTime < from) || (to >= 0 && payTime >= to)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String name : new String[] {"deliveryNo", "shipName", "voyage", "cntCode", "cntFlag", "cntSize", "cntType",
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

    /** The start of day text (yyyy-MM-dd, China time) plus shift, or -1 when blank. */
    private static long day(String text, long shift) {
        text = blankToNull(text);
        if (text == null) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return format.parse(text).getTime() + shift;
        } catch (ParseException e) {
            throw new Refusal(400, "日期格式不正确");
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
