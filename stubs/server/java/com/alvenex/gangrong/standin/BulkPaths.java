// Stand-in for the app's back end, which can't be had: the bulk-cargo ports' own systems (营口
// CNYIK, 绥中 CNSIZ, 盘锦 CNPAJ) for the jobs J61 work orders (getWorkBaseList.do,
// signAssignType.do), J66 weighbridge notes (getWorkDownloadList.do), J67 truck inspection
// (carDetectionList.do, carDetection.do) and J68 pending queue numbers (getQueueInformationList.do,
// doArowNumber.do). Parameters as network/ParamsUtil sends them (JSON bodies);
// answers in the YKBaseBean shape {rspCod "0000", rspMsg, content[], page{totalCount}} from the
// parts "bulkWorkOrders" (work orders, by etCheckSeq) and "bulkTickets" (the trucks' tickets, by
// etSeq) of the data file. The port systems don't know the app's token (the app sends none to
// getWorkBaseList.do), so the token plays no part here, as in PortalPaths' checkCompany.do.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Predicate;

final class BulkPaths {
    /** Ticket states: waiting for a queue number, queued outside the port (待进港), inside the port, inspected. */
    static final int WAIT_NUMBER = 10;
    static final int OUTSIDE = 25;
    static final int INSIDE = 20;
    static final int INSPECTED = 30;

    private BulkPaths() {
    }

    static void register(StandInServer server) {
        String[][] ports = {{Bases.BASE_YINGKOU_HTTP, "CNYIK"}, {Bases.BASE_SUIZHONG_HTTP, "CNSIZ"}, {Bases.BASE_PANJIN_HTTP, "CNPAJ"}};
        for (String[] port : ports) {
            String base = port[0];
            String code = port[1];
            server.on("POST", base, "getWorkBaseList.do", call -> workOrders(call, code));
            server.on("POST", base, "signAssignType.do", call -> signAssignType(call, code));
            server.on("POST", base, "getWorkDownloadList.do", call -> weighNotes(call, code));
            server.on("POST", base, "carDetectionList.do", call -> inspectionList(call, code));
            server.on("POST", base, "carDetection.do", call -> inspect(call, code));
        }
        // the queue numbers are 营口's only (the app asks 营口 for every port)
        server.on("POST", Bases.BASE_YINGKOU_HTTP, "getQueueInformationList.do", BulkPaths::queueList);
        server.on("POST", Bases.BASE_YINGKOU_HTTP, "doArowNumber.do", BulkPaths::lineUp);
    }

    // ------------------------------------------------------------------ J61 work orders

    /**
     * The work orders of port: the direction unloadId ("-" 市入, "+" 市出), the operating company
     * unitCod when given, workType when given, and the cargo owner hydm (assignHydm in "car" mode);
     * billNo/checkNo/yardNam/consignNam narrow by "contains". Newest first, paged.
     */
    static JsonObject workOrders(Call call, String port) {
        String owner = blank(call.param("assignHydm")) ? call.param("hydm") : call.param("assignHydm");
        if (blank(owner)) {
            return refuse("货代代码不能为空");
        }
        return page(call, array(call, "bulkWorkOrders"), order -> port.equals(text(order, "port"))
                && same(call, order, "unloadId") && same(call, order, "unitCod") && same(call, order, "workType")
                && owner.equals(text(order, "hydm"))
                && contains(call, order, "billNo", "billNo") && contains(call, order, "checkNo", "checkNo")
                && contains(call, order, "yardNam", "yardNam") && contains(call, order, "consignNam", "consignNam"));
    }

    /** 指定/取消指定 (trade goods): turns the order's assignType between 0 and 1. */
    static JsonObject signAssignType(Call call, String port) {
        JsonObject order = find(call, "bulkWorkOrders", port, "etCheckSeq");
        if (order == null) {
            return refuse("未找到作业指令");
        }
        synchronized (call.data) {
            order.addProperty("assignType", order.has("assignType") && order.get("assignType").getAsInt() == 1 ? 0 : 1);
        }
        return answer("操作成功");
    }

    // ------------------------------------------------------------------ J66 weighbridge notes

    /** The weighed tickets (those with a full-truck weight) by truck and/or bill/check no. and the update date range. */
    static JsonObject weighNotes(Call call, String port) {
        if (blank(call.param("trkTrkno")) && blank(call.param("etCheckNo"))) {
            return refuse("车牌号或者提单号至少一个不能为空");
        }
        String billOrCheck = call.param("etCheckNo");
        return page(call, array(call, "bulkTickets"), ticket -> port.equals(text(ticket, "port"))
                && ticket.has("fullcarFactWeight")
                && contains(call, ticket, "trkTrkno", "trkTrkno")
                && (blank(billOrCheck) || text(ticket, "etCheckNo").contains(billOrCheck.trim())
                        || text(ticket, "billNo").contains(billOrCheck.trim()))
                && inRange(call, text(ticket, "updateTime")));
    }

    // ------------------------------------------------------------------ J67 truck inspection

    /** The trucks to inspect: status 25 (outside the port) or 20 (inside), direction unloadId, the user's company's tickets. */
    static JsonObject inspectionList(Call call, String port) {
        String status = call.param("status");
        if (blank(status)) {
            return refuse("状态不能为空");
        }
        return page(call, array(call, "bulkTickets"), ticket -> port.equals(text(ticket, "port"))
                && status.equals(text(ticket, "status")) && same(call, ticket, "unloadId")
                && call.param("hydm") != null && call.param("hydm").equals(text(ticket, "hydm"))
                && contains(call, ticket, "trkTrkno", "trkTrkno") && contains(call, ticket, "billNo", "billno")
                && contains(call, ticket, "subunitNam", "subunitNam") && inRange(call, text(ticket, "updateTime")));
    }

    /** Records the inspection (box size and numbers, who) on a truck waiting for it; the truck leaves the list. */
    static JsonObject inspect(Call call, String port) {
        JsonObject ticket = find(call, "bulkTickets", port, "etSeq");
        if (ticket == null) {
            return refuse("未找到小票");
        }
        synchronized (call.data) {
            int status = ticket.get("status").getAsInt();
            if (status != OUTSIDE && status != INSIDE) {
                return refuse("该车辆不在待检车状态");
            }
            ticket.addProperty("status", INSPECTED);
            ticket.addProperty("statusStr", "已检车");
            ticket.addProperty("cntSize1", nullToEmpty(call.param("cntSize1")));
            ticket.addProperty("containerNo1", nullToEmpty(call.param("containerNo1")));
            ticket.addProperty("containerNo2", nullToEmpty(call.param("containerNo2")));
            ticket.addProperty("updateopt", nullToEmpty(call.param("userName")));
            ticket.addProperty("updateTime", now());
        }
        return answer("检车成功");
    }

    // ------------------------------------------------------------------ J68 queue numbers

    /** The tickets of 营口 waiting for a queue number: hydm = the company's (or a driver's own) tickets. */
    static JsonObject queueList(Call call) {
        String hydm = call.param("hydm");
        if (blank(hydm)) {
            return refuse("企业代码不能为空");
        }
        return page(call, array(call, "bulkTickets"), ticket -> "CNYIK".equals(text(ticket, "port"))
                && text(ticket, "status").equals(String.valueOf(WAIT_NUMBER))
                && (hydm.equals(text(ticket, "hydm")) || hydm.equals(text(ticket, "driverId")))
                && contains(call, ticket, "billNo", "billno") && contains(call, ticket, "trkTrkno", "trktrkNo"));
    }

    /** Gives the ticket the next queue number of the port; the truck then waits outside the port (25). */
    static JsonObject lineUp(Call call) {
        JsonObject ticket = find(call, "bulkTickets", "CNYIK", "etSeq");
        if (ticket == null) {
            return refuse("未找到小票");
        }
        synchronized (call.data) {
            if (ticket.get("status").getAsInt() != WAIT_NUMBER) {
                return refuse("该车辆已排号");
            }
            int last = 0;
            for (JsonElement element : array(call, "bulkTickets")) {
                String queue = text(element.getAsJsonObject(), "carQueue1");
                if (!queue.isEmpty()) {
                    last = Math.max(last, Integer.parseInt(queue));
                }
            }
            ticket.addProperty("carQueue1", String.valueOf(last + 1));
            ticket.addProperty("status", OUTSIDE);
            ticket.addProperty("statusStr", "待进港");
            ticket.addProperty("updateTime", now());
        }
        return answer("排号成功");
    }

    // ------------------------------------------------------------------ helpers

    /** One page (pageNo/pageSize, default 1/10) of the matching rows, newest update first as stored. */
    private static JsonObject page(Call call, JsonArray rows, Predicate<JsonObject> keep) {
        JsonArray matching = new JsonArray();
        synchronized (call.data) {
            for (JsonElement element : rows) {
                if (keep.test(element.getAsJsonObject())) {
                    matching.add(element.getAsJsonObject().deepCopy());
                }
            }
        }
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        int pageSize = Math.max(1, call.intParam("pageSize", 10));
        JsonArray content = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(matching.size(), pageNo * pageSize); i++) {
            content.add(matching.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", matching.size());
        JsonObject answer = answer("查询成功");
        answer.add("content", content);
        answer.add("page", page);
        return answer;
    }

    private static JsonObject find(Call call, String section, String port, String key) {
        String value = call.param(key);
        if (blank(value)) {
            return null;
        }
        for (JsonElement element : array(call, section)) {
            JsonObject row = element.getAsJsonObject();
            if (port.equals(text(row, "port")) && value.trim().equals(text(row, key))) {
                return row;
            }
        }
        return null;
    }

    /** The parameter of the same name is blank or equals the row's value. */
    private static boolean same(Call call, JsonObject row, String name) {
        String value = call.param(name);
        return blank(value) || value.trim().equals(text(row, name));
    }

    private static boolean contains(Call call, JsonObject row, String field, String param) {
        String value = call.param(param);
        return blank(value) || text(row, field).contains(value.trim());
    }

    /** timeS/timeE (yyyy-MM-dd, either may be missing) hold the date part of time. */
    private static boolean inRange(Call call, String time) {
        String day = time.length() >= 10 ? time.substring(0, 10) : time;
        String from = call.param("timeS");
        String to = call.param("timeE");
        return (blank(from) || day.compareTo(from.trim()) >= 0) && (blank(to) || day.compareTo(to.trim()) <= 0);
    }

    private static JsonObject answer(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("rspCod", PortalPaths.PORT_OK);
        answer.addProperty("rspMsg", message);
        return answer;
    }

    private static JsonObject refuse(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("rspCod", PortalPaths.PORT_REFUSED);
        answer.addProperty("rspMsg", message);
        return answer;
    }

    private static JsonArray array(Call call, String name) {
        JsonElement section = call.data.section(name);
        return section != null && section.isJsonArray() ? section.getAsJsonArray() : new JsonArray();
    }

    /** A row's field as text, "" when missing. */
    private static String text(JsonObject row, String name) {
        String value = Data.text(row, name);
        return value == null ? "" : value;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
