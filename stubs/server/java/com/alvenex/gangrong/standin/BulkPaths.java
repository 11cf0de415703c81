// Stand-in for the app's back end, which can't be had: the bulk-cargo ports' own systems (营口
// CNYIK, 绥中 CNSIZ, 盘锦 CNPAJ) for the jobs J61 work orders and the tickets saved from them
// (getWorkBaseList.do, signAssignType.do, saveWorkCarPortx.do, getWorkcarPortxMx.do), J62 assigning
// transport units (the member list User!getMenberList.do, assignSave.do, getWorkAssignMx.do,
// assignStatus.do), J63/J64 the ticket list and its actions (getWorkDownloadBillingList.do,
// doArowNumber.do with a position, toPay.do, toCannel.do, fyQrCode.do, copyWorkCarPortx.do,
// confirmJob.do, refreshWorkData.do, returnJob.do, shipper.do), J66 weighbridge notes
// (getWorkDownloadList.do), J67 truck inspection (carDetectionList.do, carDetection.do), J68 pending
// queue numbers (getQueueInformationList.do, doArowNumber.do), and J60 the Flutter pages' picture
// upload (the literal upload hosts' /platform/upload/uploadFile). Parameters as network/ParamsUtil
// sends them (JSON bodies); answers in the YKBaseBean shape {rspCod "0000", rspMsg, content[],
// page{totalCount}} from the parts "bulkWorkOrders" (work orders, by etCheckSeq), "bulkTickets"
// (the trucks' tickets, by etSeq), "bulkTransportUnits" (the members a work order can be assigned
// to) of the data file and what the app saves ("bulkAssignments", "bulkUploads"). The port systems
// don't know the app's token (the app sends none to getWorkBaseList.do), so the token plays no part
// here, as in PortalPaths' checkCompany.do. No ticket is ever paid here: toPay.do answers the
// billing stand-in's page (PayPage), which answers unpaid.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Predicate;

final class BulkPaths {
    /** Ticket states: waiting for a queue number, queued outside the port (待进港), inside the port, inspected. */
    static final int WAIT_NUMBER = 10;
    static final int OUTSIDE = 25;
    static final int INSIDE = 20;
    static final int INSPECTED = 30;
    /** A ticket waiting for the driver's details (补录), a voided one, a finished one (完成 from 90 up). */
    static final int DRAFT = 0;
    static final int VOIDED = -1;
    static final int DONE = 90;
    /** The statuses in which a ticket may still be changed, and voided (as the ticket list offers them). */
    private static final List<Integer> EDITABLE = Arrays.asList(0, 10, 12, 13, 15, 20);
    private static final List<Integer> VOIDABLE = Arrays.asList(0, 10, 12, 13, 15, 20, 25, 40, 50);
    /** The fee of a ticket (the ticket list shows it as 平台服务费). */
    static final String FEE = "50.00";

    /** The literal hosts of the Flutter pages' picture upload (release, test environment). */
    static final String[] UPLOAD_HOSTS = {"upload-server.example", "test.upload-server.example"};
    static final String UPLOAD = "/platform/upload/uploadFile";
    static final String UPLOADED_FILES = "/platform/upload/files/";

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
            server.on("POST", base, "saveWorkCarPortx.do", call -> saveTicket(call, code));
            server.on("POST", base, "getWorkcarPortxMx.do", call -> ticketDetail(call, code));
            server.on("POST", base, "getWorkDownloadBillingList.do", call -> tickets(call, code));
            server.on("POST", base, "toPay.do", call -> pay(call, code));
            server.on("POST", base, "toCannel.do", call -> voidTicket(call, code));
            server.on("POST", base, "doArowNumber.do", call -> lineUp(call, code));
            server.on("POST", base, "assignSave.do", call -> assign(call, code));
            server.on("POST", base, "getWorkAssignMx.do", call -> assignments(call, code));
            server.on("POST", base, "assignStatus.do", call -> assignmentStatus(call, code));
        }
        // the app asks 营口 for these at every port (Constant.BASE_YINGKOU_HTTP and the 营口 addresses
        // of CONFIRM_JOB, REFRESH_WORK_DATA, RETURN_JOB, SHIPPER)
        server.on("POST", Bases.BASE_YINGKOU_HTTP, "getQueueInformationList.do", BulkPaths::queueList);
        server.on("POST", Bases.BASE_YINGKOU_HTTP, "fyQrCode.do", BulkPaths::qrCode);
        server.on("POST", Bases.BASE_YINGKOU_HTTP, "copyWorkCarPortx.do", BulkPaths::copyTicket);
        server.on("POST", Bases.BASE_YINGKOU_HTTP, "confirmJob.do", BulkPaths::confirmJob);
        server.on("POST", Bases.BASE_YINGKOU_HTTP, "refreshWorkData.do", BulkPaths::refreshWeights);
        server.on("POST", Bases.BASE_YINGKOU_HTTP, "returnJob.do", BulkPaths::returnJob);
        server.on("POST", Bases.BASE_YINGKOU_HTTP, "shipper.do", BulkPaths::exitPass);
        server.on("POST", Bases.BASE_FINAL_HTTP, "/grapi/User/User!getMenberList.do", BulkPaths::members);
        server.on("POST", ContainerPaths.OUTSIDE, UPLOAD, BulkPaths::upload);
        server.onFile(UPLOADED_FILES, "application/octet-stream", BulkPaths::uploaded);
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

    /**
     * Gives the ticket the next queue number of the port; the truck then waits outside the port
     * (25). 待排号清单 (营口) sends etSeq; the driver's 确认到达 (DriverSupplementActivity, every port)
     * sends etseq with the position lng/lat/positionAddr, which is kept with the ticket.
     */
    static JsonObject lineUp(Call call, String port) {
        String etSeq = blank(call.param("etSeq")) ? call.param("etseq") : call.param("etSeq");
        JsonObject ticket = findTicket(call, port, etSeq);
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
                if (port.equals(text(element.getAsJsonObject(), "port")) && !queue.isEmpty()) {
                    last = Math.max(last, Integer.parseInt(queue));
                }
            }
            ticket.addProperty("carQueue1", String.valueOf(last + 1));
            ticket.addProperty("status", OUTSIDE);
            ticket.addProperty("statusStr", "待进港");
            ticket.addProperty("updateTime", now());
            for (String position : new String[]{"lng", "lat", "positionAddr"}) {
                if (!blank(call.param(position))) {
                    ticket.addProperty(position, call.param(position));
                }
            }
        }
        return answer("排号成功");
    }

    // ------------------------------------------------------------------ J61 / J63 / J64 tickets

    /**
     * 开票 / 补录 / 编辑: without etSeq a new ticket (待支付) for the work order etCheckSeq of the
     * company hydm, with the order's bill, goods and yard; with etSeq the changed details of that
     * ticket of hydm (company or driver) in a status that may still change (a draft becomes 待支付).
     * The truck is needed; the driver (driverPhone) becomes the ticket's driverId when an account
     * has that mobile, and his user id then stands in driverPhone, where the ports' systems keep
     * it (the ticket list's driver bar compares it with the logged-in user).
     */
    static JsonObject saveTicket(Call call, String port) {
        if (blank(call.param("trkTrkno"))) {
            return refuse("车牌号不能为空");
        }
        String hydm = nullToEmpty(call.param("hydm")).trim();
        synchronized (call.data) {
            JsonObject ticket;
            if (blank(call.param("etSeq"))) {
                JsonObject order = find(call, "bulkWorkOrders", port, "etCheckSeq");
                if (order == null || !hydm.equals(text(order, "hydm"))) {
                    return refuse("未找到作业指令");
                }
                ticket = new JsonObject();
                ticket.addProperty("port", port);
                ticket.addProperty("etSeq", nextTicketNo(call, port));
                for (String field : new String[]{"etCheckSeq", "etCheckNo", "billNo", "checkNo", "unloadId", "unitCod",
                        "yardNam", "cargoNam", "consignNam", "subunitNam", "shipNam"}) {
                    ticket.addProperty(field, text(order, field));
                }
                ticket.addProperty("unloadCod", text(order, "workTypNam"));
                ticket.addProperty("actNam", text(order, "workTypNam"));
                ticket.addProperty("hydm", hydm);
                ticket.addProperty("status", WAIT_NUMBER);
                ticket.addProperty("statusStr", "待支付");
                ticket.addProperty("dateCreDte", now());
                call.data.append("bulkTickets", ticket);
            } else {
                ticket = ownTicket(call, port, call.param("etSeq"));
                if (ticket == null) {
                    return refuse("未找到小票");
                }
                if (!EDITABLE.contains(ticket.get("status").getAsInt())) {
                    return refuse("该小票当前状态不能修改");
                }
                if (ticket.get("status").getAsInt() == DRAFT) {
                    ticket.addProperty("status", WAIT_NUMBER);
                    ticket.addProperty("statusStr", "待支付");
                }
            }
            for (String field : new String[]{"trkTrkno", "eta", "weightWgtMz", "weightWgtCz", "weightWgtYf", "cntSize1",
                    "containerNo1", "cntSealno1", "cntWgt", "containerNo2", "cntSealno2", "cntWgt2", "piecesNum",
                    "driverNam", "driverPhone"}) {
                if (call.param(field) != null) {
                    ticket.addProperty(field, call.param(field).trim());
                }
            }
            JsonObject driver = call.data.userByMobile(text(ticket, "driverPhone"));
            if (driver != null) {
                ticket.addProperty("driverId", text(driver, "id"));
                ticket.addProperty("driverPhone", text(driver, "id"));
            }
            ticket.addProperty("updateopt", nullToEmpty(call.param("userName")));
            ticket.addProperty("updateTime", now());
            JsonObject answer = answer("保存成功");
            answer.add("content", ticket.deepCopy());
            return answer;
        }
    }

    /** The details of ticket etSeq of hydm (the company's or the driver's own). */
    static JsonObject ticketDetail(Call call, String port) {
        JsonObject ticket = ownTicket(call, port, call.param("etSeq"));
        if (ticket == null) {
            return refuse("未找到小票");
        }
        JsonObject answer = answer("查询成功");
        synchronized (call.data) {
            answer.add("content", ticket.deepCopy());
        }
        return answer;
    }

    /**
     * 开票清单 / 司机补录: the tickets of hydm (those the company opened, or the driver's), newest
     * first; trkTrkno, billno (part), unitCod; status "" all, 0 补录, 10 待支付, 200 作业中 (between),
     * 220 完成 (90 and up). Voided tickets are left out. ptHydm = the company that opened it.
     */
    static JsonObject tickets(Call call, String port) {
        String hydm = call.param("hydm");
        if (blank(hydm)) {
            return refuse("企业代码不能为空");
        }
        String status = nullToEmpty(call.param("status")).trim();
        List<JsonObject> rows = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : array(call, "bulkTickets")) {
                JsonObject ticket = element.getAsJsonObject();
                int state = ticket.get("status").getAsInt();
                if (port.equals(text(ticket, "port")) && state != VOIDED
                        && (hydm.equals(text(ticket, "hydm")) || hydm.equals(text(ticket, "driverId")))
                        && contains(call, ticket, "trkTrkno", "trkTrkno") && contains(call, ticket, "billNo", "billno")
                        && same(call, ticket, "unitCod")
                        && (status.isEmpty() || ("200".equals(status) ? state > WAIT_NUMBER && state < DONE
                                : "220".equals(status) ? state >= DONE : status.equals(String.valueOf(state))))) {
                    JsonObject row = ticket.deepCopy();
                    row.addProperty("ptHydm", text(ticket, "hydm"));
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> text(b, "updateTime").compareTo(text(a, "updateTime")));
        JsonArray newestFirst = new JsonArray();
        rows.forEach(newestFirst::add);
        return page(call, newestFirst, row -> true);
    }

    /** The pay page (the billing stand-in's, which answers unpaid) of ticket etSeq of hydm in 待支付. */
    static JsonObject pay(Call call, String port) {
        JsonObject ticket = ownTicket(call, port, call.param("etSeq"));
        if (ticket == null) {
            return refuse("未找到小票");
        }
        if (ticket.get("status").getAsInt() != WAIT_NUMBER) {
            return refuse("该小票无需支付");
        }
        JsonObject answer = answer("查询成功");
        answer.addProperty("content", PayPage.address(call, text(ticket, "etSeq"), FEE));
        return answer;
    }

    /** 作废: ticket etseq, in a status that may still be voided, leaves the lists. */
    static JsonObject voidTicket(Call call, String port) {
        JsonObject ticket = findTicket(call, port, call.param("etseq"));
        if (ticket == null) {
            return refuse("未找到小票");
        }
        synchronized (call.data) {
            if (!VOIDABLE.contains(ticket.get("status").getAsInt())) {
                return refuse("该小票当前状态不能作废");
            }
            ticket.addProperty("status", VOIDED);
            ticket.addProperty("statusStr", "已作废");
            ticket.addProperty("updateTime", now());
        }
        return answer("作废成功");
    }

    /** The text of ticket etSeq's QR code (营口): its number, truck and bill. */
    static JsonObject qrCode(Call call) {
        JsonObject ticket = findTicket(call, "CNYIK", call.param("etSeq"));
        if (ticket == null) {
            return refuse("未找到小票");
        }
        JsonObject answer = answer("查询成功");
        answer.addProperty("content", text(ticket, "etSeq") + "," + text(ticket, "trkTrkno") + "," + text(ticket, "billNo"));
        return answer;
    }

    /**
     * 复制开票 (营口): a finished domestic direct-pickup ticket ticketNo (status 90, directXh 1) is
     * copied into a new draft (补录) of the same company and work order for user userId, without
     * the truck's weights, queue number and exit pass.
     */
    static JsonObject copyTicket(Call call) {
        JsonObject source = findTicket(call, "CNYIK", call.param("ticketNo"));
        if (source == null) {
            return refuse("未找到小票");
        }
        synchronized (call.data) {
            if (source.get("status").getAsInt() != DONE || !"1".equals(text(source, "directXh"))) {
                return refuse("该小票不能复制");
            }
            JsonObject copy = new JsonObject();
            for (String field : new String[]{"port", "etCheckSeq", "etCheckNo", "billNo", "checkNo", "hydm", "unloadId",
                    "unloadCod", "unitCod", "yardNam", "cargoNam", "consignNam", "subunitNam", "shipNam", "actNam",
                    "trkTrkno", "driverNam", "driverPhone", "driverId"}) {
                if (source.has(field)) {
                    copy.add(field, source.get(field));
                }
            }
            copy.addProperty("etSeq", nextTicketNo(call, "CNYIK"));
            copy.addProperty("status", DRAFT);
            copy.addProperty("statusStr", "待补录");
            copy.addProperty("createUserId", nullToEmpty(call.param("userId")));
            copy.addProperty("dateCreDte", now());
            copy.addProperty("updateTime", now());
            call.data.append("bulkTickets", copy);
        }
        return answer("复制成功");
    }

    /** 确认作业 (营口): the driver confirms the weighed job (opcidPt 1, net weight) of ticket etSeq: its exit pass is issued. */
    static JsonObject confirmJob(Call call) {
        JsonObject ticket = findTicket(call, "CNYIK", call.param("etSeq"));
        if (ticket == null) {
            return refuse("未找到小票");
        }
        synchronized (call.data) {
            if (!"1".equals(text(ticket, "opcidPt")) || !ticket.has("cargoFactWeight") || ticket.get("cargoFactWeight").getAsDouble() <= 0) {
                return refuse("该小票未完成过磅，不能确认作业");
            }
            if (!text(ticket, "opcidStatus").isEmpty()) {
                return refuse("该小票已确认作业");
            }
            ticket.addProperty("opcidStatus", "1");
            ticket.addProperty("outportNo", "CMZ" + text(ticket, "etSeq"));
            ticket.addProperty("updateTime", now());
        }
        return answer("确认成功");
    }

    /** 刷新数据 (营口): the net weight of ticket etSeq again from its weighbridge weights (full less empty). */
    static JsonObject refreshWeights(Call call) {
        JsonObject ticket = findTicket(call, "CNYIK", call.param("etSeq"));
        if (ticket == null) {
            return refuse("未找到小票");
        }
        synchronized (call.data) {
            if (text(ticket, "fullcarFactWeight").isEmpty() || text(ticket, "empcarFactWeight").isEmpty()) {
                return refuse("该小票暂无过磅数据");
            }
            double net = Double.parseDouble(text(ticket, "fullcarFactWeight")) - Double.parseDouble(text(ticket, "empcarFactWeight"));
            ticket.addProperty("cargoFactWeight", Math.round(net * 100) / 100.0);
            ticket.addProperty("updateTime", now());
        }
        return answer("刷新成功");
    }

    /** 退回作业 (营口): the job of ticket etSeq goes back to the work team before it is confirmed. */
    static JsonObject returnJob(Call call) {
        JsonObject ticket = findTicket(call, "CNYIK", call.param("etSeq"));
        if (ticket == null) {
            return refuse("未找到小票");
        }
        synchronized (call.data) {
            if (!"1".equals(text(ticket, "opcidPt"))) {
                return refuse("该小票没有待确认的作业");
            }
            if (!text(ticket, "opcidStatus").isEmpty()) {
                return refuse("该小票已确认作业，不能退回");
            }
            ticket.addProperty("opcidPt", "0");
            ticket.addProperty("statusStr", "已退回");
            ticket.addProperty("updateTime", now());
        }
        return answer("退回成功");
    }

    /** 货物出门证 (营口): the exit pass of confirmed ticket etSeq, in ConfirmBean's upper-case fields. */
    static JsonObject exitPass(Call call) {
        JsonObject ticket = findTicket(call, "CNYIK", call.param("etSeq"));
        if (ticket == null) {
            return refuse("未找到小票");
        }
        JsonObject pass = new JsonObject();
        synchronized (call.data) {
            if (text(ticket, "opcidStatus").isEmpty()) {
                return refuse("该小票尚未确认作业");
            }
            String[][] fields = {{"UNIT_NAM", "consignNam"}, {"SUBUNIT_NAM", "subunitNam"}, {"INOUT_YARD_NO", "etCheckNo"},
                    {"ZCCB", "etSeq"}, {"OUTPORT_NO", "outportNo"}, {"AGENT_NAM", "consignNam"}, {"CAR_NO", "trkTrkno"},
                    {"SHIP_NAM", "shipNam"}, {"CARGO_NAM", "cargoNam"}, {"BILL_NO", "billNo"}, {"XH1", "containerNo1"},
                    {"XH2", "containerNo2"}, {"QFH1", "cntSealno1"}, {"QFH2", "cntSealno2"}, {"CAR_WGT", "empcarFactWeight"},
                    {"ALL_WGT", "fullcarFactWeight"}, {"PIECES_NUM", "piecesNum"}, {"PORT_COLL_NO", "etSeq"}};
            for (String[] field : fields) {
                pass.addProperty(field[0], text(ticket, field[1]));
            }
            pass.addProperty("UPDATE_TIM", String.valueOf(chinaTime(text(ticket, "updateTime"))));
            pass.addProperty("WEIGHT_WGT", ticket.get("cargoFactWeight").getAsDouble());
        }
        JsonObject answer = answer("查询成功");
        answer.add("content", pass);
        return answer;
    }

    // ------------------------------------------------------------------ J62 transport units

    /** 选择运输公司: the members whose name contains mbname (all when blank), page pageNo of pageSize. */
    static JsonObject members(Call call) {
        String name = nullToEmpty(call.param("mbname")).trim();
        return page(call, array(call, "bulkTransportUnits"), unit -> text(unit, "MBNAME").contains(name));
    }

    /**
     * 指派: the work order etCheckSeq of the company hydm is assigned to the members assignHydm
     * ("X,Y", names assignMbname in the same order) with status (0 有效) by userName; an earlier
     * assignment to the same member is renewed.
     */
    static JsonObject assign(Call call, String port) {
        JsonObject order = ownOrder(call, port);
        if (order == null) {
            return refuse("未找到作业指令");
        }
        if (blank(call.param("assignHydm"))) {
            return refuse("请选择运输单位");
        }
        String[] members = call.param("assignHydm").split(",");
        synchronized (call.data) {
            for (String member : members) {
                if (unit(call, member.trim()) == null) {
                    return refuse("运输单位不存在：" + member);
                }
            }
            for (String member : members) {
                JsonObject assignment = assignment(call, port, text(order, "etCheckSeq"), member.trim());
                if (assignment == null) {
                    assignment = new JsonObject();
                    assignment.addProperty("port", port);
                    assignment.addProperty("etCheckSeq", text(order, "etCheckSeq"));
                    assignment.addProperty("assignHydm", member.trim());
                    assignment.addProperty("companyname", text(unit(call, member.trim()), "MBNAME"));
                    assignment.addProperty("hydm", text(order, "hydm"));
                    call.data.append("bulkAssignments", assignment);
                }
                assignment.addProperty("status", call.intParam("status", 0));
                assignment.addProperty("updateopt", nullToEmpty(call.param("userName")));
                assignment.addProperty("updatetim", System.currentTimeMillis());
            }
        }
        return answer("指派成功");
    }

    /** 指派记录: the assignments of the company hydm's work order etCheckSeq; content {hydm, assigns}. */
    static JsonObject assignments(Call call, String port) {
        JsonObject order = ownOrder(call, port);
        if (order == null) {
            return refuse("未找到作业指令");
        }
        JsonObject answer = page(call, array(call, "bulkAssignments"), assignment -> port.equals(text(assignment, "port"))
                && text(order, "etCheckSeq").equals(text(assignment, "etCheckSeq")));
        JsonObject content = new JsonObject();
        content.addProperty("hydm", text(order, "hydm"));
        content.add("assigns", answer.get("content"));
        answer.add("content", content);
        return answer;
    }

    /** 停用 (1) / 启用 (0) the assignment of work order etCheckSeq of the company hydm to assignHydm. */
    static JsonObject assignmentStatus(Call call, String port) {
        JsonObject order = ownOrder(call, port);
        if (order == null) {
            return refuse("未找到作业指令");
        }
        String status = nullToEmpty(call.param("status")).trim();
        if (!"0".equals(status) && !"1".equals(status)) {
            return refuse("状态不正确");
        }
        synchronized (call.data) {
            JsonObject assignment = assignment(call, port, text(order, "etCheckSeq"), nullToEmpty(call.param("assignHydm")).trim());
            if (assignment == null) {
                return refuse("未找到指派记录");
            }
            assignment.addProperty("status", Integer.parseInt(status));
            assignment.addProperty("updatetim", System.currentTimeMillis());
        }
        return answer("操作成功");
    }

    // ------------------------------------------------------------------ J60 Flutter picture upload

    /**
     * The Flutter pages' pictures (BoxUploadImageActivity), multipart, every part "files": kept as
     * 1.jpg, 2.png … and answered as their addresses on the host the request reached,
     * {code 200, message, data [addresses]} (BoxLossUploadImageBean); a refusal carries no data.
     */
    static JsonObject upload(Call call) {
        List<ContainerPaths.Part> files = ContainerPaths.fileParts(call, "files");
        JsonObject answer = new JsonObject();
        if (files.isEmpty() || files.stream().anyMatch(file -> file.content.length == 0)) {
            answer.addProperty("code", AccountPaths.BAD_INPUT);
            answer.addProperty("message", "请选择要上传的图片");
            return answer;
        }
        JsonArray addresses = new JsonArray();
        synchronized (call.data) {
            for (ContainerPaths.Part file : files) {
                String name = (array(call, "bulkUploads").size() + 1) + ContainerPaths.extension(file.fileName);
                JsonObject kept = new JsonObject();
                kept.addProperty("name", name);
                kept.addProperty("fileName", file.fileName);
                kept.addProperty("base64", Base64.getEncoder().encodeToString(file.content));
                call.data.append("bulkUploads", kept);
                addresses.add("https://" + call.host() + UPLOADED_FILES + name);
            }
        }
        answer.addProperty("code", Envelope.OK);
        answer.addProperty("message", "上传成功");
        answer.add("data", addresses);
        return answer;
    }

    /** A picture uploaded there, by name, or null. */
    static byte[] uploaded(Call call, String name) {
        synchronized (call.data) {
            for (JsonElement element : array(call, "bulkUploads")) {
                if (name.equals(text(element.getAsJsonObject(), "name"))) {
                    return Base64.getDecoder().decode(text(element.getAsJsonObject(), "base64"));
                }
            }
        }
        return null;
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

    /** The ticket etSeq of port (any state but voided), or null. */
    private static JsonObject findTicket(Call call, String port, String etSeq) {
        synchronized (call.data) {
            for (JsonElement element : array(call, "bulkTickets")) {
                JsonObject ticket = element.getAsJsonObject();
                if (!blank(etSeq) && port.equals(text(ticket, "port")) && etSeq.trim().equals(text(ticket, "etSeq"))
                        && ticket.get("status").getAsInt() != VOIDED) {
                    return ticket;
                }
            }
        }
        return null;
    }

    /** The ticket etSeq when it is one of hydm (the company that opened it, or its driver), or null. */
    private static JsonObject ownTicket(Call call, String port, String etSeq) {
        JsonObject ticket = findTicket(call, port, etSeq);
        String hydm = nullToEmpty(call.param("hydm")).trim();
        return ticket != null && !hydm.isEmpty() && (hydm.equals(text(ticket, "hydm")) || hydm.equals(text(ticket, "driverId")))
                ? ticket : null;
    }

    /** The work order etCheckSeq of port when it is the company hydm's, or null. */
    private static JsonObject ownOrder(Call call, String port) {
        JsonObject order = find(call, "bulkWorkOrders", port, "etCheckSeq");
        return order != null && text(order, "hydm").equals(nullToEmpty(call.param("hydm")).trim()) ? order : null;
    }

    private static JsonObject unit(Call call, String hydm) {
        for (JsonElement element : array(call, "bulkTransportUnits")) {
            if (hydm.equals(text(element.getAsJsonObject(), "HYDM"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject assignment(Call call, String port, String etCheckSeq, String assignHydm) {
        for (JsonElement element : array(call, "bulkAssignments")) {
            JsonObject assignment = element.getAsJsonObject();
            if (port.equals(text(assignment, "port")) && etCheckSeq.equals(text(assignment, "etCheckSeq"))
                    && assignHydm.equals(text(assignment, "assignHydm"))) {
                return assignment;
            }
        }
        return null;
    }

    /** The next free ticket number of port: YKT / SZT / PJT and four digits. */
    private static String nextTicketNo(Call call, String port) {
        String prefix = "CNYIK".equals(port) ? "YKT" : "CNSIZ".equals(port) ? "SZT" : "PJT";
        int number = 1;
        for (JsonElement element : array(call, "bulkTickets")) {
            String etSeq = text(element.getAsJsonObject(), "etSeq");
            if (etSeq.startsWith(prefix)) {
                number = Math.max(number, Integer.parseInt(etSeq.substring(prefix.length())) + 1);
            }
        }
        return prefix + String.format(Locale.ROOT, "%04d", number);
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

    /**
     * time (China time) lies from timeS to timeE, which the search screens send as epoch ms of the
     * start of the first and the end of the last picked day; either may be missing.
     */
    private static boolean inRange(Call call, String time) {
        String from = call.param("timeS");
        String to = call.param("timeE");
        if (blank(from) && blank(to)) {
            return true;
        }
        long at = chinaTime(time);
        return (blank(from) || at >= Long.parseLong(from.trim())) && (blank(to) || at <= Long.parseLong(to.trim()));
    }

    /** A "yyyy-MM-dd HH:mm:ss" time of the ports (China time) in epoch ms. */
    private static long chinaTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("not a time: " + time, e);
        }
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
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date());
    }
}
