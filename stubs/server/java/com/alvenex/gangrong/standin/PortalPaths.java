// Stand-in for the app's back end, which can't be had: the paths of the port portals (jobs J17 open
// a port portal, J18 switch portal). Parameters as network/ParamsUtil sends them;
// answers in the shapes the callers parse: PortListBean (portList),
// ChildPortBean (appMenu/getMenu) and YkPortIdentityBean (checkCompany.do of the bulk-cargo ports,
// {rspCod, rspMsg, content, date}), from the parts "provinces", "ports", "portMenus" and
// "portCompanies" of the data file. The banners of a child portal are HomePaths' imageCarousel.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class PortalPaths {
    /** Answer codes of the bulk-cargo ports' systems (YKBaseBean.rspCod; "0000" = success). */
    static final String PORT_OK = "0000";
    static final String PORT_REFUSED = "0001";
    /** portList's type of the domestic ports (SwitchGateWayActivity sends "1"; all ports of the data are domestic). */
    static final String DOMESTIC = "1";

    private PortalPaths() {
    }

    static void register(StandInServer server) {
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/common/portList", PortalPaths::portList);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/user/appMenu/getMenu", PortalPaths::menu);
        // the identity check of each bulk-cargo port, in that port's own system
        server.on("POST", Bases.BASE_YINGKOU_HTTP, "checkCompany.do", call -> checkCompany(call, "CNYIK"));
        server.on("POST", Bases.BASE_SUIZHONG_HTTP, "checkCompany.do", call -> checkCompany(call, "CNSIZ"));
        server.on("POST", Bases.BASE_PANJIN_HTTP, "checkCompany.do", call -> checkCompany(call, "CNPAJ"));
    }

    // ------------------------------------------------------------------ J18 switch portal

    /**
     * The ports to switch to, by province: every province of "provinces" that has ports of
     * "ports" (parentId), with those ports as children; key (optional) keeps the ports whose name
     * or id contains it. type "1" = domestic; the data holds no foreign ports.
     */
    static JsonObject portList(Call call) {
        call.user();
        String key = call.param("key");
        key = key == null ? "" : key.trim();
        JsonArray list = new JsonArray();
        if (DOMESTIC.equals(call.param("type"))) {
            for (JsonElement element : array(call, "provinces")) {
                JsonObject province = element.getAsJsonObject();
                JsonArray children = new JsonArray();
                for (JsonElement portElement : array(call, "ports")) {
                    JsonObject port = portElement.getAsJsonObject();
                    if (Data.text(province, "id").equals(Data.text(port, "parentId"))
                            && (Data.text(port, "name").contains(key) || Data.text(port, "id").contains(key))) {
                        JsonObject child = port.deepCopy();
                        child.addProperty("appIcon", call.url(Data.text(port, "appIcon")));
                        children.add(child);
                    }
                }
                if (children.size() > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Data.text(province, "id"));
                    item.addProperty("name", Data.text(province, "name"));
                    item.add("children", children);
                    list.add(item);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    // ------------------------------------------------------------------ J17 child portal menu

    /**
     * The menu of a child portal (portCode): the groups of portMenus.<portCode>, each with the
     * entries the user may use (an entry with "roles" only for users holding one of them); groups
     * left without entries are dropped. url = the code the menu adapters route.
     */
    static JsonObject menu(Call call) {
        JsonObject user = call.user();
        String portCode = call.required("portCode", "港口编码不能为空");
        if (byKey(array(call, "ports"), "id", portCode) == null) {
            throw new Refusal(HomePaths.NOT_FOUND, "未找到港口" + portCode);
        }
        JsonElement groups = object(call, "portMenus").get(portCode);
        JsonArray menuList = new JsonArray();
        if (groups != null && groups.isJsonArray()) {
            for (JsonElement element : groups.getAsJsonArray()) {
                JsonObject group = element.getAsJsonObject();
                JsonArray entries = new JsonArray();
                for (JsonElement entryElement : group.getAsJsonArray("menuList")) {
                    JsonObject entry = entryElement.getAsJsonObject();
                    if (allowed(user, entry)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("name", Data.text(entry, "name"));
                        item.addProperty("url", Data.text(entry, "url"));
                        item.addProperty("image", call.url(Data.text(entry, "image")));
                        item.addProperty("description", Data.text(entry, "description"));
                        entries.add(item);
                    }
                }
                if (entries.size() > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", Data.text(group, "name"));
                    item.addProperty("image", call.url(Data.text(group, "image")));
                    item.add("menuList", entries);
                    menuList.add(item);
                }
            }
        }
        JsonObject entity = new JsonObject();
        entity.add("menuList", menuList);
        return Envelope.entity("成功", entity);
    }

    /** An entry without "roles" is for everyone; otherwise for users holding one of them. */
    private static boolean allowed(JsonObject user, JsonObject entry) {
        JsonArray roles = entry.getAsJsonArray("roles");
        if (roles == null) {
            return true;
        }
        for (JsonElement role : roles) {
            if (Data.hasRole(user, role.getAsString())) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ J17 bulk-cargo identity

    /**
     * The identity check of a bulk-cargo port (its own system, so the app's token plays no part):
     * "0000" with the company's name when hydm (a company id, or a private user's id) is one of
     * the companies of "portCompanies" working at port, else "0001" with the reason. The app opens
     * the port either way; "0000" adds the port staff's sections (船舶作业, 生产公司作业).
     */
    static JsonObject checkCompany(Call call, String port) {
        String hydm = call.param("hydm");
        String portName = Data.text(byKey(array(call, "ports"), "id", port), "name");
        if (hydm == null || hydm.trim().isEmpty()) {
            return identity(PORT_REFUSED, "企业代码不能为空", null);
        }
        JsonObject company = byKey(object(call, "portCompanies").getAsJsonArray("companies"), "hydm", hydm.trim());
        if (company != null) {
            for (JsonElement worksAt : company.getAsJsonArray("ports")) {
                if (port.equals(worksAt.getAsString())) {
                    return identity(PORT_OK, "校验成功", Data.text(company, "name"));
                }
            }
        }
        return identity(PORT_REFUSED, "该企业不是" + portName + "的港口作业单位", null);
    }

    private static JsonObject identity(String rspCod, String rspMsg, String content) {
        JsonObject answer = new JsonObject();
        answer.addProperty("rspCod", rspCod);
        answer.addProperty("rspMsg", rspMsg);
        if (content != null) {
            answer.addProperty("content", content);
        }
        answer.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return answer;
    }

    // ------------------------------------------------------------------ helpers

    private static JsonArray array(Call call, String name) {
        JsonElement section = call.data.section(name);
        return section != null && section.isJsonArray() ? section.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject object(Call call, String name) {
        JsonElement section = call.data.section(name);
        return section != null && section.isJsonObject() ? section.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject byKey(JsonArray list, String key, String value) {
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (value.equals(Data.text(item, key))) {
                return item;
            }
        }
        return null;
    }
}
