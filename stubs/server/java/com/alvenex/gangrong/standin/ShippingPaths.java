// Stand-in for the app's back end, which can't be had: the paths of the ship dynamics / logistics
// tracking screens (job J31: home menu LGWL → LogisticsSearchActivity → LogisticsActivity and its
// stages). Parameters as network/ParamsUtil sends them (all GET query strings);
// answers in the shapes of the beans (ShipInfoDataBean, SearchListBean, SingleRouteInfoBean,
// ListBookingBean, ListAssemblBean, ListLoadingBean, ListUnLoadingBean, ListEvacuateBean,
// ListSchelduleBean), from the part "shipping" of the data file: its voyages ("routes") with their
// bookings, assembly and evacuation contracts and ship movements, and the work records of each
// shift ("schedules"). Port names come from "ports" by code; the loaded / unloaded weights of a
// contract are the sums of its work records. Dates are "yyyy-MM-dd HH:mm:ss" text, as
// Constant.getFormatData reads them.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ShippingPaths {
    /** Rows of one page of the ship-name search (the app sends only pageNo). */
    static final int PAGE_SIZE = 10;
    /** The fields of a voyage that its summary (search rows, route header) carries. */
    private static final String[] SUMMARY = {"lineNo", "shipNo", "shipName", "voyage", "shipCode", "shipCopName",
            "callNo", "planLoad", "startPortCode", "endPortCode"};

    private ShippingPaths() {
    }

    static void register(StandInServer server) {
        server.on("GET", Bases.BASE_HTTP, "/api/m1/ggwl/home/list", ShippingPaths::shipList);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/ggwl/common/listRoutePort", ShippingPaths::routesByPort);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/ggwl/home/get", ShippingPaths::route);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/ggwl/home/listBooking", ShippingPaths::bookings);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/ggwl/home/listAssembl", ShippingPaths::assembly);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/ggwl/home/listLoading", ShippingPaths::loading);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/ggwl/home/listUnLoading", ShippingPaths::unloading);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/ggwl/home/listEvacuate", ShippingPaths::evacuation);
        server.on("GET", Bases.BASE_HTTP, "/api/m1/ggwl/shipOperations/listScheldule", ShippingPaths::schedule);
    }

    // ------------------------------------------------------------------ search

    /**
     * The voyages of the ships whose name contains shipName (ignoring case; blank = all), latest
     * arrival first, page pageNo (from 1): data {totalCount, pageNo, pageSize, list}.
     */
    static JsonObject shipList(Call call) {
        call.user();
        String shipName = value(call, "shipName");
        int pageNo = Math.max(1, call.intParam("pageNo", 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject route : routes(call)) {
            if (shipName == null || contains(Data.text(route, "shipName"), shipName)) {
                found.add(route);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i < Math.min(found.size(), pageNo * PAGE_SIZE); i++) {
            list.add(summary(call, found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", found.size());
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", PAGE_SIZE);
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    /**
     * The voyages from the port pol to the port pod (each a part of the port's name or code,
     * ignoring case; a blank one matches every port), latest arrival first: data = the list.
     */
    static JsonObject routesByPort(Call call) {
        call.user();
        String pol = value(call, "pol");
        String pod = value(call, "pod");
        JsonArray list = new JsonArray();
        for (JsonObject route : routes(call)) {
            if (isPort(call, route, "startPortCode", pol) && isPort(call, route, "endPortCode", pod)) {
                list.add(summary(call, route));
            }
        }
        return Envelope.ok("成功", list);
    }

    // ------------------------------------------------------------------ one voyage

    /** The header of voyage lineNo with its stage (status) and arrival time (eta); no data when unknown. */
    static JsonObject route(Call call) {
        call.user();
        String lineNo = call.required("lineNo", "航线编号不能为空");
        JsonObject route = find(call, "lineNo", lineNo);
        if (route == null) {
            return Envelope.ok("暂无数据", null);
        }
        JsonObject data = summary(call, route);
        data.addProperty("eta", Data.text(route, "eta"));
        return Envelope.ok("成功", data);
    }

    /** 订舱: the bookings of voyage lineNo, by date: data = [{date, goodsName, total, shipper, unit}]. */
    static JsonObject bookings(Call call) {
        call.user();
        String lineNo = call.required("lineNo", "航线编号不能为空");
        JsonArray list = new JsonArray();
        JsonObject route = find(call, "lineNo", lineNo);
        if (route != null && sameVoyage(call, route)) {
            for (JsonObject booking : sorted(route.getAsJsonArray("bookings"), "date")) {
                list.add(booking);
            }
        }
        return Envelope.ok("成功", list);
    }

    /**
     * 装船作业: the contracts loaded at the start port onto ship shipNo, each with its loaded weight
     * (the sum of its work records), and their total: data {loadedTotalWgt, unit, assemblDetailList}.
     */
    static JsonObject assembly(Call call) {
        call.user();
        String shipNo = call.required("shipNo", "船舶编号不能为空");
        JsonObject route = find(call, "shipNo", shipNo);
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        String unit = null;
        if (route != null && sameVoyage(call, route)) {
            JsonObject assembly = route.getAsJsonObject("assembly");
            unit = Data.text(assembly, "unit");
            for (JsonObject contract : sorted(assembly.getAsJsonArray("contracts"), "validDate")) {
                BigDecimal loaded = worked(call, shipNo, Data.text(contract, "contractNo"));
                contract.addProperty("loadedWgt", weight(loaded));
                total = total.add(loaded);
                list.add(contract);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("loadedTotalWgt", weight(total));
        data.addProperty("unit", unit);
        data.add("assemblDetailList", list);
        return Envelope.ok("成功", data);
    }

    /** 船舶动态 at the start port: the movements of ship shipNo there, by date. */
    static JsonObject loading(Call call) {
        return movements(call, "loading");
    }

    /** 船舶动态 at the end port: the movements of ship shipNo there, by date. */
    static JsonObject unloading(Call call) {
        return movements(call, "unloading");
    }

    /**
     * 卸船作业: the contracts unloaded from ship shipNo at the end port, each with its unloaded
     * weight (the sum of its work records): data {evacuateDetailVOList}.
     */
    static JsonObject evacuation(Call call) {
        call.user();
        String shipNo = call.required("shipNo", "船舶编号不能为空");
        JsonObject route = find(call, "shipNo", shipNo);
        JsonArray list = new JsonArray();
        if (route != null && sameVoyage(call, route)) {
            for (JsonObject contract : sorted(route.getAsJsonArray("evacuation"), "validDate")) {
                contract.addProperty("unloadedWgt", weight(worked(call, shipNo, Data.text(contract, "contractNo"))));
                list.add(contract);
            }
        }
        JsonObject data = new JsonObject();
        data.add("evacuateDetailVOList", list);
        return Envelope.ok("成功", data);
    }

    /**
     * The work records of contract contractNo on ship shipNo, shift by shift, with the contract's
     * goods, shipper and unit: data = [{workDate, workShift, loadedWgt, goodsName, shipper, unit}].
     */
    static JsonObject schedule(Call call) {
        call.user();
        String contractNo = call.required("contractNo", "合同编号不能为空");
        String shipNo = call.required("shipNo", "船舶编号不能为空");
        JsonObject contract = contract(find(call, "shipNo", shipNo), contractNo);
        JsonArray list = new JsonArray();
        if (contract != null) {
            for (JsonObject work : sorted(schedules(call), "workDate")) {
                if (shipNo.equals(Data.text(work, "shipNo")) && contractNo.equals(Data.text(work, "contractNo"))) {
                    work.addProperty("goodsName", Data.text(contract, "goodsName"));
                    work.addProperty("shipper", Data.text(contract, "shipper"));
                    work.addProperty("unit", Data.text(contract, "unit"));
                    list.add(work);
                }
            }
        }
        return Envelope.ok("成功", list);
    }

    // ------------------------------------------------------------------ helpers

    /** The movements (part key of the voyage of shipNo) by date, with the ship's name. */
    private static JsonObject movements(Call call, String key) {
        call.user();
        String shipNo = call.required("shipNo", "船舶编号不能为空");
        JsonObject route = find(call, "shipNo", shipNo);
        JsonArray list = new JsonArray();
        if (route != null) {
            for (JsonObject movement : sorted(route.getAsJsonArray(key), "date")) {
                movement.addProperty("shipName", Data.text(route, "shipName"));
                list.add(movement);
            }
        }
        return Envelope.ok("成功", list);
    }

    /** Copies of the voyages of the data, latest arrival (eta) first. */
    private static List<JsonObject> routes(Call call) {
        List<JsonObject> routes = new ArrayList<>();
        synchronized (call.data) {
            for (JsonElement element : shipping(call).getAsJsonArray("routes")) {
                routes.add(element.getAsJsonObject().deepCopy());
            }
        }
        routes.sort(Comparator.comparing((JsonObject r) -> Data.text(r, "eta")).reversed());
        return routes;
    }

    private static JsonArray schedules(Call call) {
        synchronized (call.data) {
            return shipping(call).getAsJsonArray("schedules").deepCopy();
        }
    }

    private static JsonObject shipping(Call call) {
        return call.data.section("shipping").getAsJsonObject();
    }

    /** The voyage whose key is value, or null. */
    private static JsonObject find(Call call, String key, String value) {
        for (JsonObject route : routes(call)) {
            if (value.equals(Data.text(route, key))) {
                return route;
            }
        }
        return null;
    }

    /** The loading or unloading contract contractNo of a voyage, or null. */
    private static JsonObject contract(JsonObject route, String contractNo) {
        if (route == null) {
            return null;
        }
        List<JsonElement> contracts = new ArrayList<>();
        route.getAsJsonObject("assembly").getAsJsonArray("contracts").forEach(contracts::add);
        route.getAsJsonArray("evacuation").forEach(contracts::add);
        for (JsonElement element : contracts) {
            if (contractNo.equals(Data.text(element.getAsJsonObject(), "contractNo"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The weight worked on contractNo of ship shipNo: the sum of its work records. */
    private static BigDecimal worked(Call call, String shipNo, String contractNo) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement element : schedules(call)) {
            JsonObject work = element.getAsJsonObject();
            if (shipNo.equals(Data.text(work, "shipNo")) && contractNo.equals(Data.text(work, "contractNo"))) {
                sum = sum.add(new BigDecimal(Data.text(work, "loadedWgt")));
            }
        }
        return sum;
    }

    /**
     * Whether the startPortCode and shipCode the app sends along (from the route header) name this
     * voyage; a blank one is not compared.
     */
    private static boolean sameVoyage(Call call, JsonObject route) {
        String startPortCode = value(call, "startPortCode");
        String shipCode = value(call, "shipCode");
        return (startPortCode == null || startPortCode.equals(Data.text(route, "startPortCode")))
                && (shipCode == null || shipCode.equals(Data.text(route, "shipCode")));
    }

    /** The summary of a voyage: its fields of SUMMARY, the port names and the stage (status). */
    private static JsonObject summary(Call call, JsonObject route) {
        JsonObject summary = new JsonObject();
        for (String key : SUMMARY) {
            summary.addProperty(key, Data.text(route, key));
        }
        summary.addProperty("startPortName", portName(call, Data.text(route, "startPortCode")));
        summary.addProperty("endPortName", portName(call, Data.text(route, "endPortCode")));
        summary.addProperty("status", route.get("status").getAsInt());
        return summary;
    }

    /** Whether the port under key of a voyage has part in its name or code (null part: any port). */
    private static boolean isPort(Call call, JsonObject route, String key, String part) {
        String code = Data.text(route, key);
        return part == null || contains(code, part) || contains(portName(call, code), part);
    }

    /** The name of the port with this code in "ports" (the code itself when it is not there). */
    private static String portName(Call call, String code) {
        synchronized (call.data) {
            for (JsonElement element : call.data.section("ports").getAsJsonArray()) {
                JsonObject port = element.getAsJsonObject();
                if (code.equals(Data.text(port, "id"))) {
                    return Data.text(port, "name");
                }
            }
        }
        return code;
    }

    /** Copies of the objects of list, ascending by the date text under key. */
    private static List<JsonObject> sorted(JsonArray list, String key) {
        List<JsonObject> sorted = new ArrayList<>();
        if (list != null) {
            for (JsonElement element : list) {
                sorted.add(element.getAsJsonObject().deepCopy());
            }
        }
        sorted.sort(Comparator.comparing((JsonObject o) -> Data.text(o, key)));
        return sorted;
    }

    /** A weight as the app shows it: "1500", "12.5". */
    private static String weight(BigDecimal weight) {
        return weight.signum() == 0 ? "0" : weight.stripTrailingZeros().toPlainString();
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** A parameter, null when missing or blank (the app sends "" for a field left empty). */
    private static String value(Call call, String name) {
        String value = call.param(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
