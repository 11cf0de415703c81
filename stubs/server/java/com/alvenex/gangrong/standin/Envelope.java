// Stand-in for the app's back end, which can't be had: the answer envelope every path of the
// main back end uses, {code, message, data} (bean NewBaseBean and its subclasses).
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Envelope {
    public static final int OK = 200;
    /** Missing or unknown token (the app then asks for a new login). */
    public static final int UNAUTHORIZED = 401;

    private Envelope() {
    }

    /** 200 with data. */
    public static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", OK);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    /** 200 with data {entity: ...}. */
    public static JsonObject entity(String message, JsonElement entity) {
        JsonObject data = new JsonObject();
        data.add("entity", entity);
        return ok(message, data);
    }

    /**
     * A refusal: code and message, and the message again as data.list[0].val (where the
     * register and code screens look when message is empty).
     */
    public static JsonObject refuse(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        JsonObject item = new JsonObject();
        item.addProperty("val", message);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject data = new JsonObject();
        data.add("list", list);
        answer.add("data", data);
        return answer;
    }
}
