// Stand-in for the app's back end, which can't be had: the paths of the shared containers (jobs
// J27 search by container number, J29 trajectory; J28 shows a search result on the map and asks
// nothing) and of the container damage report (J30), whose two services the code names by literal
// outside hosts (BoxLossUploadActivity.uploadImage: https://files.example/... or, in the test
// environment, https://files-dev.example/; BasePresenterImpl.uploadBoxLoss:
// https://damage-share.example/... or https://debug-share.example/). The run resolves those names
// to this machine (src/test/resources/hosts) and the server answers them by HTTPS with the
// boarding host's certificate, which names them too (StandInServer.startBoardingHost).
//
// The container service (portx/ws, GET, no login) answers as a web service does: an XML <string>
// element around a JSON array [{name, address, time, lat, lon}] (SharedBoxBean; lat/lon in
// millionths of a degree), which the app cuts out from the first "[" to the first "]"
// (SharedBoxSearchActivity, BoxTrajectorySelectPresenterImpl; bean/PullPersonService reads the
// same <string> answer). The positions come from the data part "sharedBoxes"; the pictures and
// reports the app sends are kept in "damageUploads" and "damagedContainers".
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ContainerPaths {
    /** Release and test host of the picture upload, release and test host of the report. */
    static final String FILES_HOST = "files.example";
    static final String FILES_DEV_HOST = "files-dev.example";
    static final String DAMAGE_HOST = "damage-share.example";
    static final String DEBUG_SHARE_HOST = "debug-share.example";
    /** The outside names served here, which the HTTPS certificate must name as well. */
    static final String[] HOSTS = {FILES_HOST, FILES_DEV_HOST, DAMAGE_HOST, DEBUG_SHARE_HOST};
    /** Paths of the outside hosts, served at the root (the test hosts' URLs name only "/"). */
    static final String OUTSIDE = "";
    static final String UPLOAD = "/platform/mobile/upload/uploadFile";
    static final String CREATE = "/platform/mobileApi/damagedCnt/create";
    /** Where the uploaded pictures are found again: /platform/mobile/upload/files/<name>. */
    static final String DAMAGE_FILES = "/platform/mobile/upload/files/";

    static final String LIST_BY_NAME = "/api/m1/portx/ws/GetListByName";
    static final String HISTORY = "/api/m1/portx/ws/GetHistoryInfo";
    static final String WS_TYPE = "text/xml; charset=utf-8";
    /** Data parts: the containers' positions, the uploaded pictures, the damage reports. */
    static final String BOXES = "sharedBoxes";
    static final String UPLOADS = "damageUploads";
    static final String REPORTS = "damagedContainers";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private ContainerPaths() {
    }

    static void register(StandInServer server) {
        // plain text answers, so served the way files are (GET, exactly these paths)
        server.onFile(Bases.BASE_HTTP + LIST_BY_NAME, WS_TYPE, ContainerPaths::listByName);
        server.onFile(Bases.BASE_HTTP + HISTORY, WS_TYPE, ContainerPaths::history);
        server.on("POST", OUTSIDE, UPLOAD, ContainerPaths::upload);
        server.on("POST", OUTSIDE, CREATE, ContainerPaths::create);
        server.on("POST", OUTSIDE, "/", ContainerPaths::testHosts);
        server.onFile(DAMAGE_FILES, "application/octet-stream", ContainerPaths::uploaded);
    }

    // ------------------------------------------------------------------ J27 search

    /**
     * The containers whose number contains boxName (ignoring case), each at its newest position;
     * an empty array when none does.
     */
    static byte[] listByName(Call call, String rest) {
        if (!rest.isEmpty()) {
            return null;
        }
        String boxName = trimmed(call.param("boxName")).toUpperCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        if (!boxName.isEmpty()) {
            synchronized (call.data) {
                for (JsonElement element : call.data.section(BOXES).getAsJsonArray()) {
                    JsonObject box = element.getAsJsonObject();
                    String name = Data.text(box, "name");
                    List<JsonObject> positions = positions(box);
                    if (name.toUpperCase(Locale.ROOT).contains(boxName) && !positions.isEmpty()) {
                        found.add(point(name, positions.get(positions.size() - 1)));
                    }
                }
            }
        }
        return ws(found);
    }

    // ------------------------------------------------------------------ J29 trajectory

    /**
     * The positions of container boxName between the days startTime and endTime (both included,
     * year-month-day), oldest first; an empty array for an unknown container or unreadable days.
     */
    static byte[] history(Call call, String rest) {
        if (!rest.isEmpty()) {
            return null;
        }
        String boxName = trimmed(call.param("boxName"));
        JsonArray found = new JsonArray();
        try {
            LocalDate start = LocalDate.parse(trimmed(call.param("startTime")), DAY);
            LocalDate end = LocalDate.parse(trimmed(call.param("endTime")), DAY);
            synchronized (call.data) {
                for (JsonElement element : call.data.section(BOXES).getAsJsonArray()) {
                    JsonObject box = element.getAsJsonObject();
                    if (!Data.text(box, "name").equalsIgnoreCase(boxName)) {
                        continue;
                    }
                    for (JsonObject position : positions(box)) {
                        LocalDate day = LocalDate.parse(Data.text(position, "time").substring(0, 10));
                        if (!day.isBefore(start) && !day.isAfter(end)) {
                            found.add(point(Data.text(box, "name"), position));
                        }
                    }
                }
            }
        } catch (DateTimeParseException e) {
            StandInServer.log("trajectory of " + boxName + ": unreadable days " + e.getParsedString());
        }
        return ws(found);
    }

    /** The positions of a container, oldest first ("time" is yyyy-MM-dd HH:mm:ss). */
    private static List<JsonObject> positions(JsonObject box) {
        List<JsonObject> positions = new ArrayList<>();
        for (JsonElement element : box.getAsJsonArray("positions")) {
            positions.add(element.getAsJsonObject());
        }
        positions.sort(Comparator.comparing((JsonObject p) -> Data.text(p, "time")));
        return positions;
    }

    /** One SharedBoxBean. */
    private static JsonObject point(String name, JsonObject position) {
        JsonObject point = new JsonObject();
        point.addProperty("name", name);
        point.addProperty("address", Data.text(position, "address"));
        point.addProperty("time", Data.text(position, "time"));
        point.addProperty("lat", Data.text(position, "lat"));
        point.addProperty("lon", Data.text(position, "lon"));
        return point;
    }

    /** The web service's answer: the JSON text as the content of an XML <string> element. */
    private static byte[] ws(JsonArray array) {
        String json = array.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n"
                + "<string xmlns=\"http://tempuri.org/\">" + json + "</string>").getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ J30 damage report

    /** POST / of the test hosts: the picture upload of files-dev, the report of debug-share. */
    static JsonObject testHosts(Call call) {
        String host = trimmed(call.host()).replaceAll(":\\d+$", "");
        if (FILES_DEV_HOST.equals(host)) {
            return upload(call);
        }
        if (DEBUG_SHARE_HOST.equals(host)) {
            return create(call);
        }
        throw new Refusal(HomePaths.NOT_FOUND, "no such path: POST / (Host " + host + ")");
    }

    /**
     * The pictures of a report (multipart, every part "file"; no login): each kept under the next
     * free name; answers {code, message, data: [their addresses]} (BoxLossUploadImageBean).
     */
    static JsonObject upload(Call call) {
        List<Part> files = fileParts(call, "file");
        if (files.isEmpty()) {
            return answer(AccountPaths.BAD_INPUT, "请选择要上传的图片");
        }
        JsonArray addresses = new JsonArray();
        synchronized (call.data) {
            for (Part file : files) {
                if (file.content.length == 0) {
                    return answer(AccountPaths.BAD_INPUT, "上传的图片为空");
                }
            }
            for (Part file : files) {
                JsonElement uploads = call.data.section(UPLOADS);
                String name = ((uploads == null ? 0 : uploads.getAsJsonArray().size()) + 1) + extension(file.fileName);
                JsonObject kept = new JsonObject();
                kept.addProperty("name", name);
                kept.addProperty("fileName", file.fileName);
                kept.addProperty("base64", Base64.getEncoder().encodeToString(file.content));
                call.data.append(UPLOADS, kept);
                addresses.add("https://" + call.host() + DAMAGE_FILES + name);
                StandInServer.log("damage picture " + DAMAGE_FILES + name + " (" + file.content.length + " bytes)");
            }
        }
        JsonObject answer = answer(Envelope.OK, "上传成功");
        answer.add("data", addresses);
        return answer;
    }

    /** An uploaded picture by name, or null. */
    static byte[] uploaded(Call call, String name) {
        JsonElement uploads = call.data.section(UPLOADS);
        if (uploads != null) {
            for (JsonElement element : uploads.getAsJsonArray()) {
                if (name.equals(Data.text(element.getAsJsonObject(), "name"))) {
                    return Base64.getDecoder().decode(Data.text(element.getAsJsonObject(), "base64"));
                }
            }
        }
        return null;
    }

    /**
     * A damage report of the logged-in user (headers Authorization and userId; JSON body as
     * ParamsUtil.uploadBoxLoss makes it): container number, discovery date and place, unloading
     * port, cargo and at least one picture this server keeps are needed. The report is kept with
     * an id, the reporting user and the time; answers {code, message, data {id}}.
     */
    static JsonObject create(Call call) {
        JsonObject user = call.user();
        call.required("cntNo", "请输入箱号");
        call.required("discoveryDate", "请选择发现日期");
        call.required("discoveryAddress", "请选择发现地");
        call.required("unloadPort", "请输入卸货港");
        call.required("cargoName", "请输入货名");
        String img = call.required("img", "至少添加一张图片");
        for (String address : img.split(",")) {
            int at = address.indexOf(DAMAGE_FILES);
            if (at < 0 || uploaded(call, address.substring(at + DAMAGE_FILES.length())) == null) {
                throw new Refusal(AccountPaths.BAD_INPUT, "图片不存在,请重新上传");
            }
        }
        JsonObject report = call.json().deepCopy();
        int id;
        synchronized (call.data) {
            JsonElement reports = call.data.section(REPORTS);
            id = (reports == null ? 0 : reports.getAsJsonArray().size()) + 1;
            report.addProperty("id", id);
            report.addProperty("userId", Data.text(user, "id"));
            report.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            call.data.append(REPORTS, report);
        }
        StandInServer.log("damage report " + id + " of container " + Data.text(report, "cntNo")
                + " by user " + Data.text(user, "id"));
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        JsonObject answer = answer(Envelope.OK, "提交成功");
        answer.add("data", data);
        return answer;
    }

    /** {code, message}: the upload's bean reads data as a list, so a refusal carries none. */
    private static JsonObject answer(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /** ".jpg" or the extension of the sent file name. */
    static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 || fileName.indexOf('/', dot) >= 0 ? ".jpg" : fileName.substring(dot).toLowerCase(Locale.ROOT);
    }

    /** One part of a multipart body. */
    static final class Part {
        String name;
        String fileName;
        byte[] content;
    }

    /** The parts partName of the request's multipart body, in their order. */
    static List<Part> fileParts(Call call, String partName) {
        List<Part> parts = new ArrayList<>();
        String type = call.header("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (!boundary.find()) {
            return parts;
        }
        byte[] body = call.bytes;
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;  // CRLF after the delimiter
            int headersEnd = indexOf(body, blank, headersStart);
            int end = indexOf(body, next, headersStart);
            if (headersEnd < 0 || end < 0 || headersEnd > end) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    Matcher name = PART_NAME.matcher(line);
                    Matcher fileName = FILE_NAME.matcher(line);
                    part.name = name.find() ? name.group(1) : null;
                    part.fileName = fileName.find() ? fileName.group(1) : null;
                }
            }
            part.content = Arrays.copyOfRange(body, headersEnd + 4, end);
            if (partName.equals(part.name)) {
                parts.add(part);
            }
            start = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String trimmed(String value) {
        return value == null ? "" : value.trim();
    }
}
