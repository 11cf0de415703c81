// Stand-in for the app's back end, which can't be had: the paths of the MainActivity screen and
// its tabs (jobs J08 update check, J09 personal centre, J16 home portal, J21 boarding
// registration, J22 tape-number lookup, J25 the drivers' poll that MainActivity starts). Parameters
// as network/ParamsUtil sends them; answers in the shapes of the beans
// (HomeFragmentListBean, HomeBannerBean, UpdataAppBean, PersonInfoBean, MarkNoBean,
// ConsultancyBean, ChickInBackBean), from the parts "ports", "home", "banners", "appVersions",
// "tapes", "wlzxMessages", "boarding" and "images" of the data file. Pictures and update packages
// are served below /files/ (made by Downloads).
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

final class HomePaths {
    /** Refusal code of a lookup that finds nothing (ScannerResultActivity shows the message). */
    static final int NOT_FOUND = 404;
    /** Update packages: /files/apk/<version>/GangGang.apk. */
    static final String APK_FILES = "/files/apk/";
    /**
     * The package's file name: DownloadUtil saves it under the last part of the URL, and
     * MainActivity installs GangGang/Apk/GangGang.apk, so the URL must end with this name.
     */
    static final String APK_NAME = "GangGang.apk";
    /** Pictures named in the data part "images": /files/img/<name>. */
    static final String IMAGE_FILES = "/files/img/";
    /** The name the personal centre gets for a user without a nickname (MineFragment hides it). */
    static final String DEFAULT_NAME = "默认";
    /** Real-name status of a user that has none in the data: 2 未实名 (3 待审核, 4 已实名, other 停用). */
    static final String NOT_AUTHENTICATED = "2";

    /** Answer codes of the boarding registration (ChickInBackBean.rspCod; "0000" = success). */
    static final String BOARDING_OK = "0000";
    static final String BOARDING_REFUSED = "0001";
    /** Where the boarding registrations are kept (in memory, a top-level part of the data). */
    static final String BOARD_REGISTRATIONS = "boardRegistrations";

    private static final Pattern ID_CARD = Pattern.compile("^(\\d{17}[\\dXx]|\\d{15})$");
    private static final double LOWEST_TEMPERATURE = 34.0;
    private static final double HIGHEST_TEMPERATURE = 43.0;

    private HomePaths() {
    }

    static void register(StandInServer server) {
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/port/list", HomePaths::portList);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/imageCarousel/list", HomePaths::imageCarousel);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/appBaseSetting/version", HomePaths::version);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/getPersonMsg", HomePaths::personMsg);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/sdxg/yybd/shipBillInformation/getFormationByTapeNo", HomePaths::formationByTapeNo);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/user/wlzxMessage/getLastOne", HomePaths::lastWlzxMessage);
        server.on("POST", Bases.BOARDING_HOST, "/yqplatform/ship/boardUserSave.do", HomePaths::boardUserSave);
        server.onFile(APK_FILES, "application/vnd.android.package-archive", HomePaths::apk);
        server.onFile(IMAGE_FILES, "image/png", HomePaths::image);
    }

    // ------------------------------------------------------------------ J16 home portal

    /**
     * The home portal of the user named by userId (else the caller): the main ports of "home"
     * (the user's own list in home.userPorts, else home.ports; the page has three slots) and the
     * service menu (home.menu, url = the menu code HomeFragment dispatches on).
     */
    static JsonObject portList(Call call) {
        JsonObject user = call.user();
        String userId = trimmed(call.param("userId"));
        if (userId != null && !userId.isEmpty()) {
            user = call.data.userById(userId);
            if (user == null) {
                throw new Refusal(AccountPaths.BAD_INPUT, "用户不存在");
            }
        }
        JsonObject home = object(call, "home");
        JsonObject userPorts = home.getAsJsonObject("userPorts");
        JsonArray ids = userPorts != null && userPorts.has(Data.text(user, "id"))
                ? userPorts.getAsJsonArray(Data.text(user, "id")) : home.getAsJsonArray("ports");

        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject port = byKey(array(call, "ports"), "id", id.getAsString());
            if (port != null) {
                list.add(port(call, port));
            }
        }
        JsonArray menuList = new JsonArray();
        for (JsonElement element : home.getAsJsonArray("menu")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("image", call.url(Data.text(item, "image")));
            menuList.add(item);
        }
        JsonObject menu = new JsonObject();
        menu.add("menuList", menuList);
        JsonObject attachment = new JsonObject();
        attachment.add("menu", menu);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("attachment", attachment);
        return Envelope.ok("成功", data);
    }

    /** A port as the beans read it: id, parentId, name, appIcon (an address), appColour. */
    private static JsonObject port(Call call, JsonObject port) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", Data.text(port, "id"));
        answer.addProperty("parentId", Data.text(port, "parentId"));
        answer.addProperty("name", Data.text(port, "name"));
        answer.addProperty("appIcon", call.url(Data.text(port, "appIcon")));
        answer.addProperty("appColour", Data.text(port, "appColour"));
        return answer;
    }

    /**
     * The banners of one place: homeBannerCode "GGW" (home page) or a port code (child portal),
     * in their "sort" order, each with its status (the app shows status 1 only).
     */
    static JsonObject imageCarousel(Call call) {
        call.user();
        String code = call.required("homeBannerCode", "轮播图编码不能为空");
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement element : array(call, "banners")) {
            JsonObject banner = element.getAsJsonObject();
            if (code.equals(Data.text(banner, "code"))) {
                banners.add(banner);
            }
        }
        banners.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject banner : banners) {
            JsonObject item = new JsonObject();
            item.addProperty("imageUrl", call.url(Data.text(banner, "imageUrl")));
            item.addProperty("status", banner.get("status").getAsInt());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    // ------------------------------------------------------------------ J08 update check

    /**
     * The newest version of "appVersions" (by version number), with the address of its package on
     * this server. MainActivity offers the update when its name is not "1.8.0".
     */
    static JsonObject version(Call call) {
        call.user();
        JsonObject newest = null;
        for (JsonElement element : array(call, "appVersions")) {
            JsonObject version = element.getAsJsonObject();
            if (newest == null || compareVersions(Data.text(version, "name"), Data.text(newest, "name")) > 0) {
                newest = version;
            }
        }
        JsonArray list = new JsonArray();
        if (newest != null) {
            JsonObject item = new JsonObject();
            item.addProperty("name", Data.text(newest, "name"));
            item.addProperty("url", call.url(APK_FILES + Data.text(newest, "name") + "/" + APK_NAME));
            item.addProperty("description", Data.text(newest, "description"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    /** Compares dotted version numbers part by part ("1.10.0" is newer than "1.9.2"). */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? number(left[i]) : 0;
            int r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The package of a listed version: name = "<version>/GangGang.apk". */
    static byte[] apk(Call call, String name) throws IOException {
        int slash = name.indexOf('/');
        if (slash < 0 || !APK_NAME.equals(name.substring(slash + 1))) {
            return null;
        }
        JsonObject version = byKey(array(call, "appVersions"), "name", name.substring(0, slash));
        return version == null ? null : Downloads.apk(Data.text(version, "name"), Data.text(version, "description"));
    }

    /** A picture of the data part "images": {colour, width, height} by file name. */
    static byte[] image(Call call, String name) throws IOException {
        JsonElement image = object(call, "images").get(name);
        if (image == null || !image.isJsonObject()) {
            return null;
        }
        JsonObject spec = image.getAsJsonObject();
        return Downloads.png(Data.text(spec, "colour"), spec.get("width").getAsInt(), spec.get("height").getAsInt());
    }

    // ------------------------------------------------------------------ J09 personal centre

    /**
     * The logged-in user's personal centre: name = nickname, headPic = avatar address (both
     * URL-encoded, MineFragment decodes them), status = real-name status (user field authStatus).
     */
    static JsonObject personMsg(Call call) {
        JsonObject user = call.user();
        String nickName = Data.text(user, "nickName");
        String headPic = call.url(Data.text(user, "headPic"));
        String status = Data.text(user, "authStatus");
        JsonObject entity = new JsonObject();
        entity.addProperty("name", encode(nickName == null || nickName.isEmpty() ? DEFAULT_NAME : nickName));
        entity.addProperty("headPic", headPic == null || headPic.isEmpty() ? "" : encode(headPic));
        entity.addProperty("status", status == null || status.isEmpty() ? NOT_AUTHENTICATED : status);
        return Envelope.entity("成功", entity);
    }

    // ------------------------------------------------------------------ J22 tape-number lookup

    /** The coil whose tape number was scanned (data part "tapes"); the app shows its stamp. */
    static JsonObject formationByTapeNo(Call call) {
        call.user();
        String tapeNo = call.required("tapeNo", "卷号不能为空");
        for (JsonElement element : array(call, "tapes")) {
            if (tapeNo.equalsIgnoreCase(Data.text(element.getAsJsonObject(), "tapeNo"))) {
                return Envelope.ok("成功", element.getAsJsonObject().deepCopy());
            }
        }
        throw new Refusal(NOT_FOUND, "未查询到卷号" + tapeNo + "的信息");
    }

    // ------------------------------------------------------------------ J25 drivers' poll

    /**
     * The newest logistics-info message (data part "wlzxMessages", by date then id). MainActivity
     * polls it every 30 s for drivers and notifies when the id is new; bizNo and type name the
     * published record the notification opens.
     */
    static JsonObject lastWlzxMessage(Call call) {
        call.user();
        JsonObject newest = null;
        for (JsonElement element : array(call, "wlzxMessages")) {
            JsonObject message = element.getAsJsonObject();
            if (newest == null || later(message, newest)) {
                newest = message;
            }
        }
        if (newest == null) {
            throw new Refusal(NOT_FOUND, "暂无物流资讯消息");
        }
        return Envelope.entity("成功", newest.deepCopy());
    }

    private static boolean later(JsonObject a, JsonObject b) {
        long dateA = a.get("date").getAsLong();
        long dateB = b.get("date").getAsLong();
        return dateA != dateB ? dateA > dateB : a.get("id").getAsInt() > b.get("id").getAsInt();
    }

    // ------------------------------------------------------------------ J21 boarding registration

    /**
     * Boarding registration of the outside platform (boarding-host): the ship of the scanned QR
     * code must be one of boarding.ships; the person's details are checked and the registration
     * is kept (data part "boardRegistrations"). Answer {rspCod, rspMsg, date}; ChickInActivity
     * takes "0000" as success and shows rspMsg otherwise. The platform is not the app's back end,
     * so the app's token plays no part.
     */
    static JsonObject boardUserSave(Call call) {
        String[][] required = {
                {"shipNo", "船舶编号不能为空,请重新扫码"},
                {"name", "姓名不能为空"},
                {"mobile", "联系电话不能为空"},
                {"company", "所属单位不能为空"},
                {"id", "身份证号码不能为空"},
                {"temperature", "请输入体温"},
                {"ioShip", "请选择上船或下船"},
        };
        for (String[] field : required) {
            String value = trimmed(call.param(field[0]));
            if (value == null || value.isEmpty()) {
                return boarding(BOARDING_REFUSED, field[1]);
            }
        }
        String shipNo = trimmed(call.param("shipNo"));
        JsonObject ship = byKey(object(call, "boarding").getAsJsonArray("ships"), "shipNo", shipNo);
        if (ship == null) {
            return boarding(BOARDING_REFUSED, "未查询到该船舶的靠泊信息,请重新扫码");
        }
        if (!ID_CARD.matcher(trimmed(call.param("id"))).matches()) {
            return boarding(BOARDING_REFUSED, "身份证号码格式不正确");
        }
        double temperature;
        try {
            temperature = Double.parseDouble(trimmed(call.param("temperature")));
        } catch (NumberFormatException e) {
            return boarding(BOARDING_REFUSED, "体温格式不正确");
        }
        if (temperature < LOWEST_TEMPERATURE || temperature > HIGHEST_TEMPERATURE) {
            return boarding(BOARDING_REFUSED, "体温格式不正确");
        }
        String ioShip = trimmed(call.param("ioShip"));
        if (!"上船".equals(ioShip) && !"下船".equals(ioShip)) {
            return boarding(BOARDING_REFUSED, "请选择上船或下船");
        }

        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        JsonObject registration = new JsonObject();
        for (String key : new String[]{"shipNo", "name", "mobile", "company", "job", "userId", "id", "note", "temperature", "ioShip"}) {
            String value = trimmed(call.param(key));
            registration.addProperty(key, value == null ? "" : value);
        }
        registration.addProperty("shipNam", Data.text(ship, "shipNam"));
        registration.addProperty("berthCod", Data.text(ship, "berthCod"));
        registration.addProperty("registerTime", now);
        call.data.append(BOARD_REGISTRATIONS, registration);
        StandInServer.log("boarding registration: " + Data.text(registration, "name") + " " + ioShip + " "
                + Data.text(ship, "shipNam") + " (" + shipNo + "), " + temperature + "℃");

        JsonObject answer = boarding(BOARDING_OK, "登记成功");
        answer.addProperty("date", now);
        return answer;
    }

    private static JsonObject boarding(String rspCod, String rspMsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("rspCod", rspCod);
        answer.addProperty("rspMsg", rspMsg);
        return answer;
    }

    // ------------------------------------------------------------------ helpers

    /** A top-level list of the data (empty when missing). */
    private static JsonArray array(Call call, String name) {
        JsonElement section = call.data.section(name);
        return section != null && section.isJsonArray() ? section.getAsJsonArray() : new JsonArray();
    }

    /** A top-level object of the data (empty when missing). */
    private static JsonObject object(Call call, String name) {
        JsonElement section = call.data.section(name);
        return section != null && section.isJsonObject() ? section.getAsJsonObject() : new JsonObject();
    }

    /** The first object of list whose key has value, or null. */
    private static JsonObject byKey(JsonArray list, String key, String value) {
        if (list != null && value != null) {
            for (JsonElement element : list) {
                JsonObject item = element.getAsJsonObject();
                if (value.equals(Data.text(item, key))) {
                    return item;
                }
            }
        }
        return null;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String trimmed(String value) {
        return value == null ? null : value.trim();
    }
}
