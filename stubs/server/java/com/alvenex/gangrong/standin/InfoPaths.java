// Stand-in for the app's back end, which can't be had: the paths of the 物流资讯 screens (jobs J33
// browse, J34 publish comprehensive info, J36/J37 publish truck and goods sources, J38 publish
// history with edit and void, J39 guess you like; the lists and the search J35 are
// selectCarToCargo.do of MessagePaths). Parameters as network/ParamsUtil and the publish screens
// send them; answers in the shapes of ComprehensiveBean, BackOperationBean and
// GuessYouLikeBean. Every record lives in the data part carToCargo.records (messageType 1 货源,
// 2 车源, 3 综合信息), so what is published shows in the lists, the details and the history, and
// what is voided is removed from it, for as long as the server runs.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

final class InfoPaths {
    /** Answer code of the 找车找货 back end (rspCod): "0000" = done, "0001" + rspMsg = refused. */
    static final String RSP_OK = "0000";
    static final String RSP_REFUSED = "0001";
    /** Rows of one page of 猜你喜欢. */
    static final int GUESS_PAGE_SIZE = 10;
    /** suitability of GuessYouLikeBean: "2" 强烈推荐, "1" 一般推荐. */
    static final String STRONG = "2";
    static final String ORDINARY = "1";
    /** Times below this are seconds (the publish screens send the validity in seconds). */
    private static final long SECONDS_LIMIT = 100_000_000_000L;
    /** The back end's own time zone, for the dates it writes as text (ComprehensiveBean.rq). */
    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");

    private InfoPaths() {
    }

    static void register(StandInServer server) {
        server.on("POST", Bases.BASE_FINAL_HTTP, "/grapi/queryCarToCargo/queryCarToCargo!gqmsgData.do", InfoPaths::comprehensiveList);
        server.on("POST", Bases.NEW_BASE_HTTP_GANGRONG, "saveOrUpdateGqMsg.do", InfoPaths::saveComprehensive);
        server.on("POST", Bases.NEW_BASE_HTTP_GANGRONG, "deleteGqMsgByPkid.do", InfoPaths::deleteComprehensive);
        server.on("POST", Bases.NEW_BASE_HTTP_GANGRONG, "saveCargo.do", call -> save(call, "1"));
        server.on("POST", Bases.NEW_BASE_HTTP_GANGRONG, "saveCar.do", call -> save(call, "2"));
        server.on("POST", Bases.NEW_BASE_HTTP_GANGRONG, "deleteCargo.do", call -> delete(call, "1"));
        server.on("POST", Bases.NEW_BASE_HTTP_GANGRONG, "deleteCar.do", call -> delete(call, "2"));
        server.on("POST", Bases.NEW_BASE_HTTP_GANGRONG, "guessYouLike.do", InfoPaths::guessYouLike);
    }

    // ------------------------------------------------------------------ J33/J34/J38 综合信息

    /**
     * The comprehensive entries (messageType 3), newest first; those of hydm where given (the
     * publishing company, or the user id of a private account). Answer {rspCod, rspMsg, content}
     * with rq as text.
     */
    static JsonObject comprehensiveList(Call call) {
        call.user();
        String hydm = value(call, "hydm");
        List<JsonObject> found = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : records(call)) {
                JsonObject record = element.getAsJsonObject();
                if ("3".equals(Data.text(record, "messageType"))
                        && (hydm == null || hydm.equals(Data.text(record, "hydm")))) {
                    found.add(record.deepCopy());
                }
            }
        }
        found.sort(newestFirst());
        JsonArray content = new JsonArray();
        for (JsonObject record : found) {
            JsonObject entry = new JsonObject();
            entry.addProperty("pkid", Data.text(record, "pkid"));
            entry.addProperty("hydm", Data.text(record, "hydm"));
            entry.addProperty("hyqc", Data.text(record, "hyqc"));
            entry.addProperty("title", Data.text(record, "title"));
            entry.addProperty("context", Data.text(record, "context"));
            entry.addProperty("mobile", Data.text(record, "mobile"));
            entry.addProperty("czy", Data.text(record, "czy"));
            entry.addProperty("zt", Data.text(record, "zt"));
            entry.addProperty("rq", format(record.get("rq").getAsLong(), "yyyy-MM-dd HH:mm"));
            content.add(entry);
        }
        JsonObject answer = answer(RSP_OK, "查询成功");
        answer.add("content", content);
        return answer;
    }

    /**
     * Publishes a comprehensive entry (no pkId) or changes one of the user's (pkId): content and
     * phone are needed; status ("2" 发布, "3" 保存) is kept as zt.
     */
    static JsonObject saveComprehensive(Call call) {
        JsonObject user = call.user();
        String pkId = value(call, "pkId");
        String content = value(call, "content");
        String phone = value(call, "phone");
        if (content == null) {
            return answer(RSP_REFUSED, "发布内容不能为空");
        }
        if (phone == null) {
            return answer(RSP_REFUSED, "联系电话不能为空");
        }
        long now = System.currentTimeMillis();
        synchronized (call.data) {
            JsonObject record;
            if (pkId == null) {
                String hydm = value(call, "hydm");
                if (hydm == null || !owns(user, hydm)) {
                    return answer(RSP_REFUSED, "发布单位不正确");
                }
                record = new JsonObject();
                record.addProperty("pkid", nextPkid(call, "3"));
                record.addProperty("messageType", "3");
                record.addProperty("hydm", hydm);
                String company = Data.text(user, "companyName");
                record.addProperty("hyqc", company == null || company.isEmpty() ? value(call, "nickName") : company);
                record.addProperty("czy", value(call, "nickName"));
                record.addProperty("createOpt", Data.text(user, "userName"));
                record.addProperty("rq", now);
                record.addProperty("createTim", now);
                records(call).add(record);
            } else {
                record = find(call, "3", pkId);
                if (record == null) {
                    return answer(RSP_REFUSED, "该信息不存在或已作废");
                }
                if (!owns(user, Data.text(record, "hydm"))) {
                    return answer(RSP_REFUSED, "只能修改本单位发布的信息");
                }
                record.addProperty("updateOpt", Data.text(user, "userName"));
                record.addProperty("updateTim", now);
            }
            record.addProperty("title", call.param("title") == null ? "" : call.param("title"));
            record.addProperty("context", content);
            record.addProperty("mobile", phone);
            record.addProperty("zt", value(call, "status"));
            StandInServer.log("comprehensive info " + Data.text(record, "pkid") + " saved by user " + Data.text(user, "id"));
        }
        return answer(RSP_OK, pkId == null ? "发布成功" : "保存成功");
    }

    /** Voids (removes) one of the user's comprehensive entries, pkId. */
    static JsonObject deleteComprehensive(Call call) {
        JsonObject user = call.user();
        String pkId = value(call, "pkId");
        synchronized (call.data) {
            JsonObject record = pkId == null ? null : find(call, "3", pkId);
            if (record == null) {
                return answer(RSP_REFUSED, "该信息不存在或已作废");
            }
            if (!owns(user, Data.text(record, "hydm"))) {
                return answer(RSP_REFUSED, "只能作废本单位发布的信息");
            }
            used(call, "3", record.get("pkid").getAsInt());
            records(call).remove(record);
        }
        StandInServer.log("comprehensive info " + pkId + " voided by user " + Data.text(user, "id"));
        return answer(RSP_OK, "作废成功");
    }

    // ------------------------------------------------------------------ J36/J37 车源 / 货源

    /**
     * saveCargo.do (messageType 1) / saveCar.do (2): the form field message holds the URL-encoded
     * JSON {accessKey, cargoToCar: [entries], appKey, signMsg = MD5(appKey)}. An entry without
     * pkid is published, one with the pkid of the user's record of that kind changes it. The
     * publisher (hydm) is the logged-in user; the validity, sent in seconds, is kept in ms as the
     * lists read it.
     */
    static JsonObject save(Call call, String messageType) {
        JsonObject user = call.user();
        JsonObject message;
        try {
            message = JsonParser.parseString(URLDecoder.decode(call.required("message", "缺少参数message"), "UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            return answer(RSP_REFUSED, "参数格式错误");
        }
        String appKey = Data.text(message, "appKey");
        String signMsg = Data.text(message, "signMsg");
        if (appKey == null || signMsg == null || !md5(appKey).equalsIgnoreCase(signMsg)) {
            return answer(RSP_REFUSED, "签名校验失败");
        }
        JsonArray entries = message.has("cargoToCar") && message.get("cargoToCar").isJsonArray()
                ? message.getAsJsonArray("cargoToCar") : new JsonArray();
        if (entries.size() == 0) {
            return answer(RSP_REFUSED, "没有要发布的信息");
        }
        String userId = Data.text(user, "id");
        long now = System.currentTimeMillis();
        synchronized (call.data) {
            // all entries are checked before any is kept
            for (int i = 0; i < entries.size(); i++) {
                JsonObject entry = entries.get(i).getAsJsonObject();
                String missing = missing(entry);
                if (missing != null) {
                    return answer(RSP_REFUSED, "第" + (i + 1) + "条信息" + missing);
                }
                String pkid = Data.text(entry, "pkid");
                if (pkid != null && pkid.length() > 0 && !"0".equals(pkid)) {
                    JsonObject record = find(call, messageType, pkid);
                    if (record == null) {
                        return answer(RSP_REFUSED, "该信息不存在或已作废");
                    }
                    if (!userId.equals(Data.text(record, "hydm"))) {
                        return answer(RSP_REFUSED, "只能修改本人发布的信息");
                    }
                }
            }
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                String pkid = Data.text(entry, "pkid");
                JsonObject record = pkid == null || pkid.isEmpty() || "0".equals(pkid) ? null : find(call, messageType, pkid);
                if (record == null) {
                    record = new JsonObject();
                    record.addProperty("pkid", nextPkid(call, messageType));
                    record.addProperty("messageType", messageType);
                    record.addProperty("createTim", now);
                    records(call).add(record);
                } else {
                    record.addProperty("updateOpt", Data.text(entry, "createOpt"));
                    record.addProperty("updateTim", now);
                }
                for (String key : entry.keySet()) {
                    if (!key.equals("pkid") && !key.equals("hydm") && !key.equals("createTim")) {
                        record.add(key, entry.get(key).deepCopy());
                    }
                }
                if (messageType.equals("2") && entry.has("tonnage")) {
                    // a truck's tonnage is read as cargoWeight where the car type is 散货车
                    record.add("cargoWeight", entry.get("tonnage").deepCopy());
                }
                long validity = entry.has("validityPeriod") ? entry.get("validityPeriod").getAsLong() : 0;
                record.addProperty("validityPeriod", validity > 0 && validity < SECONDS_LIMIT ? validity * 1000 : validity);
                record.addProperty("hydm", userId);
                record.addProperty("companyName", Data.text(user, "companyName"));
                StandInServer.log((messageType.equals("1") ? "goods source " : "truck source ") + Data.text(record, "pkid")
                        + " saved by user " + userId);
            }
        }
        return answer(RSP_OK, "发布成功");
    }

    /** deleteCargo.do (messageType 1) / deleteCar.do (2): voids (removes) the record pkid of hydm, the user's own. */
    static JsonObject delete(Call call, String messageType) {
        JsonObject user = call.user();
        String pkid = value(call, "pkid");
        String hydm = value(call, "hydm");
        synchronized (call.data) {
            JsonObject record = pkid == null ? null : find(call, messageType, pkid);
            if (record == null) {
                return answer(RSP_REFUSED, "该信息不存在或已作废");
            }
            String owner = Data.text(record, "hydm");
            if (!owner.equals(hydm) || !owner.equals(Data.text(user, "id"))) {
                return answer(RSP_REFUSED, "只能作废本人发布的信息");
            }
            used(call, messageType, record.get("pkid").getAsInt());
            records(call).remove(record);
        }
        StandInServer.log((messageType.equals("1") ? "goods source " : "truck source ") + pkid + " voided by user " + hydm);
        return answer(RSP_OK, "作废成功");
    }

    // ------------------------------------------------------------------ J39 猜你喜欢

    /**
     * The records of messageType (1 货源 for the goods pairing, 2 车源 for the transport pairing)
     * that others published, for the user hydm: 强烈推荐 (suitability "2") when one shares a place
     * with a record the user published of the other kind (a truck going where the goods start, …),
     * else 一般推荐; strong ones first, then newest; page pageNo of 10. Values as text, as
     * GuessYouLikeBean holds them.
     */
    static JsonObject guessYouLike(Call call) {
        call.user();
        String hydm = value(call, "hydm");
        String messageType = "2".equals(value(call, "messageType")) ? "2" : "1";
        String otherType = messageType.equals("1") ? "2" : "1";
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        List<JsonObject> own = new ArrayList<>();
        List<JsonObject> offered = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : records(call)) {
                JsonObject record = element.getAsJsonObject();
                boolean mine = hydm != null && hydm.equals(Data.text(record, "hydm"));
                if (mine && otherType.equals(Data.text(record, "messageType"))) {
                    own.add(record);
                } else if (!mine && messageType.equals(Data.text(record, "messageType"))) {
                    offered.add(record.deepCopy());
                }
            }
        }
        for (JsonObject record : offered) {
            boolean strong = false;
            for (JsonObject mine : own) {
                strong |= samePlace(record, mine);
            }
            record.addProperty("suitability", strong ? STRONG : ORDINARY);
        }
        offered.sort(Comparator.comparing((JsonObject r) -> Data.text(r, "suitability")).reversed()
                .thenComparing(newestFirst()));
        JsonArray content = new JsonArray();
        for (int i = (pageNo - 1) * GUESS_PAGE_SIZE; i < Math.min(offered.size(), pageNo * GUESS_PAGE_SIZE); i++) {
            JsonObject entry = new JsonObject();
            for (String key : offered.get(i).keySet()) {
                entry.addProperty(key, Data.text(offered.get(i), key));
            }
            content.add(entry);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", String.valueOf(pageNo));
        page.addProperty("pageSize", String.valueOf(GUESS_PAGE_SIZE));
        page.addProperty("totalCount", String.valueOf(offered.size()));
        JsonObject answer = answer(RSP_OK, "查询成功");
        answer.add("page", page);
        answer.add("content", content);
        return answer;
    }

    // ------------------------------------------------------------------ helpers

    /** The published records (data carToCargo.records). */
    static JsonArray records(Call call) {
        return call.data.section("carToCargo").getAsJsonObject().getAsJsonArray("records");
    }

    /** The record of messageType with pkid, or null. */
    private static JsonObject find(Call call, String messageType, String pkid) {
        for (JsonElement element : records(call)) {
            JsonObject record = element.getAsJsonObject();
            if (messageType.equals(Data.text(record, "messageType")) && pkid.equals(Data.text(record, "pkid"))) {
                return record;
            }
        }
        return null;
    }

    /**
     * A new pkid of a kind, within the kind's thousands (1xxx, 2xxx, 3xxx): above every record and
     * every pkid given or voided before (see used), so a voided number is never given again.
     */
    private static int nextPkid(Call call, String messageType) {
        JsonObject part = call.data.section("carToCargo").getAsJsonObject();
        String last = "lastPkid" + messageType;
        int next = part.has(last) ? part.get(last).getAsInt() + 1 : Integer.parseInt(messageType) * 1000 + 1;
        for (JsonElement element : records(call)) {
            JsonObject record = element.getAsJsonObject();
            if (messageType.equals(Data.text(record, "messageType"))) {
                next = Math.max(next, record.get("pkid").getAsInt() + 1);
            }
        }
        used(call, messageType, next);
        return next;
    }

    /** Keeps the highest pkid of a kind given or voided so far (carToCargo lastPkid1/2/3). */
    private static void used(Call call, String messageType, int pkid) {
        JsonObject part = call.data.section("carToCargo").getAsJsonObject();
        String last = "lastPkid" + messageType;
        if (!part.has(last) || part.get(last).getAsInt() < pkid) {
            part.addProperty(last, pkid);
        }
    }

    /** Whether hydm is the user's: the user's company, or the user id (private accounts 100000/100001). */
    private static boolean owns(JsonObject user, String hydm) {
        return hydm != null && (hydm.equals(Data.text(user, "companyId")) || hydm.equals(Data.text(user, "id")));
    }

    /** What a published goods/truck entry lacks, or null. */
    private static String missing(JsonObject entry) {
        String carType = Data.text(entry, "carType");
        if (!"1".equals(carType) && !"2".equals(carType)) {
            return "车类型不正确";
        }
        String[][] needed = {{"startPlace", "缺少起始地"}, {"endPlace", "缺少目的地"},
                {"contactPerson", "缺少联系人"}, {"contactPhone", "缺少联系电话"}};
        for (String[] need : needed) {
            String text = Data.text(entry, need[0]);
            if (text == null || text.trim().isEmpty()) {
                return need[1];
            }
        }
        return null;
    }

    /** Whether two records share a place (one's start or end contains, or lies in, the other's). */
    private static boolean samePlace(JsonObject a, JsonObject b) {
        for (String one : new String[]{Data.text(a, "startPlace"), Data.text(a, "endPlace")}) {
            for (String two : new String[]{Data.text(b, "startPlace"), Data.text(b, "endPlace")}) {
                if (one != null && two != null && !one.isEmpty() && !two.isEmpty()
                        && (one.contains(two) || two.contains(one))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingLong((JsonObject r) -> r.get("createTim").getAsLong()).reversed();
    }

    private static JsonObject answer(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("rspCod", code);
        answer.addProperty("rspMsg", message);
        answer.addProperty("date", format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        return answer;
    }

    /** A parameter, null when missing or blank. */
    private static String value(Call call, String name) {
        String value = call.param(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    private static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(CHINA);
        return format.format(new Date(millis));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
