// Stand-in for the app's back end, which can't be had: its data. Loaded once at start from the
// data file that ships with the server (stubs/server/data.json); what the app saves afterwards
// (new accounts, passwords, login tokens, SMS codes) is kept in memory for the life of the
// server and found again by later requests.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Data {
    /** System property naming another data file. */
    public static final String FILE_PROPERTY = "standin.data";
    /** The data file, relative to the project directory. */
    public static final String DEFAULT_FILE = "stubs/server/data.json";

    private final JsonObject root;
    private final JsonArray users;
    /** token -> user id */
    private final Map<String, String> tokens = new HashMap<>();
    /** phone + "/" + type -> issued code */
    private final Map<String, IssuedCode> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static class IssuedCode {
        final String code;
        final long issuedAt;

        IssuedCode(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    public Data(JsonObject root) {
        this.root = root;
        this.users = root.getAsJsonArray("users");
    }

    /** Reads a data file. */
    public static Data load(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new Data(JsonParser.parseString(text).getAsJsonObject());
    }

    /**
     * Finds the data file: the file named by -Dstandin.data, else stubs/server/data.json in the
     * working directory or the nearest parent that has it (Maven runs tests and exec:java from
     * the project directory), else next to the compiled server classes' parents.
     */
    public static File defaultFile() {
        String named = System.getProperty(FILE_PROPERTY);
        if (named != null && !named.isEmpty()) {
            return new File(named);
        }
        File found = findUpwards(new File(System.getProperty("user.dir")).getAbsoluteFile());
        if (found == null) {
            try {
                File classes = new File(Data.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                found = findUpwards(classes.getAbsoluteFile());
            } catch (Exception ignored) {
                // no code source location: only the working directory is searched
            }
        }
        if (found == null) {
            throw new IllegalStateException("data file " + DEFAULT_FILE + " not found from " + System.getProperty("user.dir")
                    + " (set -D" + FILE_PROPERTY + "=path)");
        }
        return found;
    }

    private static File findUpwards(File dir) {
        for (File d = dir; d != null; d = d.getParentFile()) {
            File candidate = new File(d, DEFAULT_FILE);
            if (candidate.isFile()) {
                return candidate;
            }
        }
        return null;
    }

    /** A top-level part of the data file, or null. */
    public synchronized JsonElement section(String name) {
        return root.get(name);
    }

    /** Adds item to the top-level list name (made when missing); what the app saves is kept there. */
    public synchronized void append(String name, JsonObject item) {
        JsonElement list = root.get(name);
        if (list == null || !list.isJsonArray()) {
            list = new JsonArray();
            root.add(name, list);
        }
        list.getAsJsonArray().add(item);
    }

    // ------------------------------------------------------------------ users

    /** The user whose mobile or user name is account, or null. */
    public synchronized JsonObject userByAccount(String account) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (account.equals(text(user, "mobile")) || account.equals(text(user, "userName"))) {
                return user;
            }
        }
        return null;
    }

    /** The user with this mobile number, or null. */
    public synchronized JsonObject userByMobile(String mobile) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (mobile.equals(text(user, "mobile"))) {
                return user;
            }
        }
        return null;
    }

    public synchronized JsonObject userById(String id) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (id.equals(text(user, "id"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * Adds a member account for a registered phone: the "newUser" defaults of the data file, the
     * next free numeric id, mobile and user name = phone.
     */
    public synchronized JsonObject addUser(String mobile, String password) {
        JsonObject user = root.getAsJsonObject("newUser").deepCopy();
        long next = 1;
        for (JsonElement element : users) {
            try {
                next = Math.max(next, Long.parseLong(text(element.getAsJsonObject(), "id")) + 1);
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not take part
            }
        }
        user.addProperty("id", String.valueOf(next));
        user.addProperty("userName", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        if (!user.has("nickName")) {
            user.addProperty("nickName", mobile);
        }
        users.add(user);
        return user;
    }

    public synchronized void setPassword(JsonObject user, String password) {
        user.addProperty("password", password);
    }

    /**
     * The user as the app stores it after login (NewUserEntity): every field of the account
     * except the password, plus the token.
     */
    public synchronized JsonObject entity(JsonObject user, String token) {
        JsonObject entity = user.deepCopy();
        entity.remove("password");
        entity.addProperty("token", token);
        return entity;
    }

    // ------------------------------------------------------------------ tokens

    /** A new login token for the user. */
    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, text(user, "id"));
        return token;
    }

    /** The user a token was issued to, or null (also for a null token). */
    public synchronized JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    // ------------------------------------------------------------------ SMS codes

    /**
     * Issues a code for phone and purpose type (0 register / driver login, 1 forgotten password);
     * a new code replaces the previous one of the same purpose.
     */
    public synchronized String issueCode(String phone, int type) {
        int length = sms("codeLength", 4);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(phone + "/" + type, new IssuedCode(code.toString(), System.currentTimeMillis()));
        return code.toString();
    }

    /**
     * Checks a code the user typed against the one issued for phone and type. A matching code is
     * used up. Returns null when it is good, else the refusal text.
     */
    public synchronized String useCode(String phone, int type, String code) {
        IssuedCode issued = codes.get(phone + "/" + type);
        if (issued == null || !issued.code.equals(code)) {
            return "验证码错误";
        }
        if (System.currentTimeMillis() - issued.issuedAt > sms("validSeconds", 300) * 1000L) {
            codes.remove(phone + "/" + type);
            return "验证码已过期,请重新获取";
        }
        codes.remove(phone + "/" + type);
        return null;
    }

    /** The code last issued for phone and type and not used yet, or null (for tests). */
    public synchronized String issuedCode(String phone, int type) {
        IssuedCode issued = codes.get(phone + "/" + type);
        return issued == null ? null : issued.code;
    }

    private int sms(String name, int fallback) {
        JsonObject sms = root.getAsJsonObject("sms");
        return sms != null && sms.has(name) ? sms.get(name).getAsInt() : fallback;
    }

    /** Whether the user's roleNames hold role. */
    public static boolean hasRole(JsonObject user, String role) {
        JsonArray roleNames = user.getAsJsonArray("roleNames");
        if (roleNames != null) {
            for (JsonElement name : roleNames) {
                if (role.equals(name.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A string field of a JSON object, or null. */
    public static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
