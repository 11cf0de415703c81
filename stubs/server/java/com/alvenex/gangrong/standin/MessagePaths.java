// Stand-in for the app's back end, which can't be had: the paths of the 消息 tab (jobs J23 system
// messages list and detail, J24 deleting messages, J25 logistics-info messages and the published
// record behind one). Parameters as network/ParamsUtil sends them; answers in the
// shapes of the beans (MessageCenterBean, MessageDetailBean, ConsultancyListBean,
// LogisticsDetailsBean / FindGoodsMsgBean), from the parts "messages", "wlzxMessages" and
// "carToCargo" of the data file. What the app changes (read state, deleted messages) is kept in
// memory.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class MessagePaths {
    /** Rows of one page of the message list (the app sends only pageNo). */
    static final int PAGE_SIZE = 10;
    /** Message status: 1 已读, 2 未读 (MessageAdapter shows the dot for 2). */
    static final int READ = 1;
    /** Answer code of selectCarToCargo.do (FindGoodsMsgBean.rspCod), "0000" = success. */
    static final String RSP_OK = "0000";
    /** One day in ms: a date filter's end day counts whole. */
    static final long DAY = 24L * 60 * 60 * 1000;

    private MessagePaths() {
    }

    static void register(StandInServer server) {
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/message/list", MessagePaths::messageList);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/message/get", MessagePaths::messageGet);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/message/delete", MessagePaths::messageDelete);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/user/wlzxMessage/getAll", MessagePaths::wlzxMessages);
        server.on("POST", Bases.NEW_BASE_HTTP_GANGRONG, "selectCarToCargo.do", MessagePaths::selectCarToCargo);
    }

    // ------------------------------------------------------------------ J23/J24 message centre

    /** One page (pageNo, from 1) of the logged-in user's messages, newest first. */
    static JsonObject messageList(Call call) {
        JsonObject user = call.user();
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        List<JsonObject> messages = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : messages(call, user)) {
                messages.add(element.getAsJsonObject().deepCopy());
            }
        }
        messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("updateTime").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(messages.size(), pageNo * PAGE_SIZE); i++) {
            list.add(messages.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", messages.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", PAGE_SIZE);
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    /** One message of the logged-in user (messageId); reading it marks it read. */
    static JsonObject messageGet(Call call) {
        JsonObject user = call.user();
        String id = call.required("messageId", "消息编号不能为空");
        synchronized (call.data) {
            for (JsonElement element : messages(call, user)) {
                JsonObject message = element.getAsJsonObject();
                if (id.equals(Data.text(message, "id"))) {
                    message.addProperty("status", READ);
                    return Envelope.entity("成功", message.deepCopy());
                }
            }
        }
        throw new Refusal(HomePaths.NOT_FOUND, "消息不存在或已删除");
    }

    /** Deletes the logged-in user's messages id = "3,7,9"; all of them must be the user's. */
    static JsonObject messageDelete(Call call) {
        JsonObject user = call.user();
        Set<String> ids = new HashSet<>();
        for (String id : call.required("id", "请选择你要删除的消息").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        synchronized (call.data) {
            JsonArray messages = messages(call, user);
            Set<String> found = new HashSet<>();
            for (JsonElement element : messages) {
                found.add(Data.text(element.getAsJsonObject(), "id"));
            }
            if (ids.isEmpty() || !found.containsAll(ids)) {
                throw new Refusal(HomePaths.NOT_FOUND, "消息不存在或已删除");
            }
            for (Iterator<JsonElement> it = messages.iterator(); it.hasNext(); ) {
                if (ids.contains(Data.text(it.next().getAsJsonObject(), "id"))) {
                    it.remove();
                }
            }
        }
        StandInServer.log("messages " + ids + " of user " + Data.text(user, "id") + " deleted");
        return Envelope.ok("删除成功", null);
    }

    /** The messages of a user in the data part "messages" (made empty for a user with none). */
    private static JsonArray messages(Call call, JsonObject user) {
        JsonObject byUser = call.data.section("messages").getAsJsonObject();
        String userId = Data.text(user, "id");
        if (!byUser.has(userId)) {
            byUser.add(userId, new JsonArray());
        }
        return byUser.getAsJsonArray(userId);
    }

    // ------------------------------------------------------------------ J25 logistics info

    /** Every logistics-info message (data part "wlzxMessages"), newest first. */
    static JsonObject wlzxMessages(Call call) {
        call.user();
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : call.data.section("wlzxMessages").getAsJsonArray()) {
            messages.add(element.getAsJsonObject().deepCopy());
        }
        messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("date").getAsLong()).reversed());
        JsonArray entity = new JsonArray();
        messages.forEach(entity::add);
        return Envelope.entity("成功", entity);
    }

    /**
     * The published records of the vehicle-cargo matching (data carToCargo.records), newest first:
     * those of messageType (1 货源, 2 车源, 3 综合信息) and, where given, of pkid, of the publisher
     * hydm and with startPlace / endPlace in their places; page pageNo of pageSize. Answer
     * {rspCod, rspMsg, page {pageNo, pageSize, totalCount}, content}; an unknown pkid gives an
     * empty content (LogisticsDetailsActivity: "该消息已删除"). The search (J35,
     * ParamsUtil.findCarAndGoodsSearch) names them type, shipmentPortId, receivePortId,
     * currentPage and adds beginTime / endTime (epoch ms: the start of the first day, the end of
     * the last); its cargoPlanTypeId (the searcher's company) filters nothing.
     */
    static JsonObject selectCarToCargo(Call call) {
        call.user();
        String messageType = either(value(call, "messageType"), value(call, "type"));
        String pkid = value(call, "pkid");
        String hydm = value(call, "hydm");
        String startPlace = either(value(call, "startPlace"), value(call, "shipmentPortId"));
        String endPlace = either(value(call, "endPlace"), value(call, "receivePortId"));
        String from = either(value(call, "createTimStart"), value(call, "beginTime"));
        String dayTo = value(call, "createTimEnd");
        String endTime = value(call, "endTime");
        long to = dayTo != null ? Long.parseLong(dayTo) + DAY - 1 : endTime != null ? Long.parseLong(endTime) : Long.MAX_VALUE;
        int pageNo = Math.max(1, call.intParam("pageNo", call.intParam("currentPage", 1)));
        int pageSize = Math.max(1, call.intParam("pageSize", PAGE_SIZE));

        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : call.data.section("carToCargo").getAsJsonObject().getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            if ((messageType == null || messageType.equals(Data.text(record, "messageType")))
                    && (pkid == null || pkid.equals(Data.text(record, "pkid")))
                    && (hydm == null || hydm.equals(Data.text(record, "hydm")))
                    && (startPlace == null || contains(record, "startPlace", startPlace))
                    && (endPlace == null || contains(record, "endPlace", endPlace))
                    && (from == null || record.get("createTim").getAsLong() >= Long.parseLong(from))
                    && record.get("createTim").getAsLong() <= to) {
                records.add(record.deepCopy());
            }
        }
        records.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTim").getAsLong()).reversed());
        JsonArray content = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(records.size(), pageNo * pageSize); i++) {
            content.add(records.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalCount", records.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("rspCod", RSP_OK);
        answer.addProperty("rspMsg", "查询成功");
        answer.add("page", page);
        answer.add("content", content);
        return answer;
    }

    /** A parameter, null when missing or blank (the app sends "" for a filter it does not use). */
    private static String value(Call call, String name) {
        String value = call.param(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** The first value that is not null. */
    private static String either(String value, String other) {
        return value != null ? value : other;
    }

    /** Whether the record's place contains part or lies in it (a picked 辽宁省大连市中山区 finds 大连). */
    private static boolean contains(JsonObject record, String key, String part) {
        String value = Data.text(record, key);
        return value != null && !value.isEmpty() && (value.contains(part) || part.contains(value));
    }
}
