// Stand-in for the app's back end, which can't be had: the paths of the personal centre's screens
// (jobs J13 avatar and nickname, J14 change password, J15 real-name authentication). Parameters as
// network/ParamsUtil sends them; the picture upload is the multipart form xUtils
// sends (part "file"). Answers in the shapes of the beans (PicBean, NewBaseBean, RealAuthMsgBean).
// They write the user fields the personal centre reads (HomePaths.personMsg): nickName, headPic
// and authStatus; uploaded pictures are kept in the data part "uploads" and served below
// /files/upload/, the real-name records in "certifications".
package com.alvenex.gangrong.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ProfilePaths {
    /** Uploaded pictures: /files/upload/<name>. */
    static final String UPLOAD_FILES = "/files/upload/";
    /** Where the uploads are kept (in memory): {name, contentType, userId, base64}. */
    static final String UPLOADS = "uploads";
    /** The real-name records: {userId, name, phone, frSid, frSidEndTime, imageSfz1, imageSfz2, submitTime}. */
    static final String CERTIFICATIONS = "certifications";
    /** Real-name status (user field authStatus): 2 未实名, 3 待审核, 4 已实名, other = account stopped. */
    static final String NOT_AUTHENTICATED = "2";
    static final String PENDING = "3";
    static final String AUTHENTICATED = "4";
    /** Nickname length, as ModifyUserNameActivity checks it. */
    private static final int SHORTEST_NAME = 5;
    private static final int LONGEST_NAME = 12;

    private static final Pattern ID_CARD = Pattern.compile("^(\\d{17}[\\dXx]|\\d{15})$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private ProfilePaths() {
    }

    static void register(StandInServer server) {
        server.on("POST", Bases.BASE_HTTP, "/api/common/upload", ProfilePaths::upload);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/updatePersonMsg", ProfilePaths::updatePersonMsg);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/updatePassword", ProfilePaths::updatePassword);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/getHyCertificationMsg", ProfilePaths::certificationMsg);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/certification", ProfilePaths::certification);
        server.onFile(UPLOAD_FILES, "image/png", ProfilePaths::uploaded);
    }

    // ------------------------------------------------------------------ J13/J15 picture upload

    /**
     * A picture of the logged-in user (multipart part "file"): kept under the next free name and
     * answered as data.url, its address on this server.
     */
    static JsonObject upload(Call call) {
        JsonObject user = call.user();
        Part file = filePart(call);
        if (file == null) {
            throw new Refusal(AccountPaths.BAD_INPUT, "请选择要上传的图片");
        }
        if (file.content.length == 0) {
            throw new Refusal(AccountPaths.BAD_INPUT, "上传的图片为空");
        }
        String name;
        synchronized (call.data) {
            JsonElement uploads = call.data.section(UPLOADS);
            int next = uploads == null ? 1 : uploads.getAsJsonArray().size() + 1;
            name = next + extension(file.fileName);
            JsonObject kept = new JsonObject();
            kept.addProperty("name", name);
            kept.addProperty("contentType", file.contentType);
            kept.addProperty("userId", Data.text(user, "id"));
            kept.addProperty("base64", Base64.getEncoder().encodeToString(file.content));
            call.data.append(UPLOADS, kept);
        }
        StandInServer.log("upload of user " + Data.text(user, "id") + ": " + UPLOAD_FILES + name
                + " (" + file.content.length + " bytes, " + file.contentType + ")");
        JsonObject data = new JsonObject();
        data.addProperty("url", call.url(UPLOAD_FILES + name));
        return Envelope.ok("上传成功", data);
    }

    /** An uploaded picture by name, or null. */
    static byte[] uploaded(Call call, String name) {
        JsonElement uploads = call.data.section(UPLOADS);
        if (uploads == null) {
            return null;
        }
        for (JsonElement element : uploads.getAsJsonArray()) {
            if (name.equals(Data.text(element.getAsJsonObject(), "name"))) {
                return Base64.getDecoder().decode(Data.text(element.getAsJsonObject(), "base64"));
            }
        }
        return null;
    }

    /** ".png" or the extension of the sent file name. */
    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? ".png" : fileName.substring(dot).toLowerCase(Locale.ROOT);
    }

    // ------------------------------------------------------------------ J13 nickname and avatar

    /**
     * The logged-in user's nickname (name) and/or avatar (headPic, an address the upload gave);
     * an empty value keeps the old one (the nickname screen sends headPic "", the avatar screen
     * no name). The name may also come in the query string (ModifyUserNamePresenterImpl).
     */
    static JsonObject updatePersonMsg(Call call) {
        JsonObject user = call.user();
        String name = trimmed(call.param("name"));
        String headPic = trimmed(call.param("headPic"));
        boolean hasName = name != null && !name.isEmpty();
        boolean hasHeadPic = headPic != null && !headPic.isEmpty();
        if (!hasName && !hasHeadPic) {
            throw new Refusal(AccountPaths.BAD_INPUT, "请输入昵称或上传头像");
        }
        if (hasName && (name.length() < SHORTEST_NAME || name.length() > LONGEST_NAME)) {
            throw new Refusal(AccountPaths.BAD_INPUT, "昵称的长度为5-12个字符");
        }
        String picture = hasHeadPic ? local(call, headPic) : null;
        if (hasHeadPic && picture.startsWith(UPLOAD_FILES) && uploaded(call, picture.substring(UPLOAD_FILES.length())) == null) {
            throw new Refusal(AccountPaths.BAD_INPUT, "头像图片不存在,请重新上传");
        }
        synchronized (call.data) {
            if (hasName) {
                user.addProperty("nickName", name);
            }
            if (hasHeadPic) {
                user.addProperty("headPic", picture);
            }
        }
        return Envelope.ok("修改成功", null);
    }

    // ------------------------------------------------------------------ J14 change password

    /** The logged-in user's password: the old one must match; the new one replaces it. */
    static JsonObject updatePassword(Call call) {
        JsonObject user = call.user();
        String oldPassword = call.required("oldPassword", "旧密码不能为空");
        String newPassword = call.required("newPassword", "新密码不能为空");
        if (!oldPassword.equals(Data.text(user, "password"))) {
            throw new Refusal(AccountPaths.BAD_INPUT, "旧密码错误");
        }
        call.data.setPassword(user, newPassword);
        StandInServer.log("password of user " + Data.text(user, "id") + " changed");
        return Envelope.ok("修改成功", null);
    }

    // ------------------------------------------------------------------ J15 real-name authentication

    /**
     * The logged-in user's real-name status (authStatus, none = 2) and, when there is one, the
     * record sent for it (data part "certifications"), its pictures as addresses.
     */
    static JsonObject certificationMsg(Call call) {
        JsonObject user = call.user();
        JsonObject entity = new JsonObject();
        entity.addProperty("status", status(user));
        JsonObject record = record(call, Data.text(user, "id"));
        if (record != null) {
            entity.addProperty("name", Data.text(record, "name"));
            entity.addProperty("phone", Data.text(record, "phone"));
            entity.addProperty("frSid", Data.text(record, "frSid"));
            entity.addProperty("frSidEndTime", Data.text(record, "frSidEndTime"));
            entity.addProperty("imageSfz1", call.url(Data.text(record, "imageSfz1")));
            entity.addProperty("imageSfz2", call.url(Data.text(record, "imageSfz2")));
        }
        return Envelope.entity("成功", entity);
    }

    /**
     * Sends the logged-in user's real-name record (status 2 only): name, phone, ID number, its
     * expiry and the two uploaded ID pictures. The record is kept and the status becomes 3 (待审核).
     */
    static JsonObject certification(Call call) {
        JsonObject user = call.user();
        String status = status(user);
        if (AUTHENTICATED.equals(status)) {
            throw new Refusal(AccountPaths.BAD_INPUT, "您已通过实名认证");
        }
        if (PENDING.equals(status)) {
            throw new Refusal(AccountPaths.BAD_INPUT, "您的实名认证正在审核中");
        }
        if (!NOT_AUTHENTICATED.equals(status)) {
            throw new Refusal(AccountPaths.BAD_INPUT, "账号已停用");
        }
        String name = call.required("name", "姓名不能为空");
        String phone = call.required("phone", "手机号码不能为空");
        String card = call.required("card", "身份证号码不能为空");
        String endTime = call.required("frSidEndTime", "证件失效期不能为空");
        String positive = call.required("positiveUrl", "身份证正面不能为空");
        String reverse = call.required("reverseUrl", "身份证反面不能为空");
        if (!MOBILE.matcher(phone).matches()) {
            throw new Refusal(AccountPaths.BAD_INPUT, "手机号码格式不正确");
        }
        if (!ID_CARD.matcher(card).matches()) {
            throw new Refusal(AccountPaths.BAD_INPUT, "身份证号码格式不正确");
        }
        for (String picture : new String[]{local(call, positive), local(call, reverse)}) {
            if (!picture.startsWith(UPLOAD_FILES) || uploaded(call, picture.substring(UPLOAD_FILES.length())) == null) {
                throw new Refusal(AccountPaths.BAD_INPUT, "身份证图片不存在,请重新上传");
            }
        }

        String userId = Data.text(user, "id");
        synchronized (call.data) {
            JsonObject record = record(call, userId);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("userId", userId);
                call.data.append(CERTIFICATIONS, record);
            }
            record.addProperty("name", name);
            record.addProperty("phone", phone);
            record.addProperty("frSid", card);
            record.addProperty("frSidEndTime", endTime);
            record.addProperty("imageSfz1", local(call, positive));
            record.addProperty("imageSfz2", local(call, reverse));
            record.addProperty("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            user.addProperty("authStatus", PENDING);
        }
        StandInServer.log("real-name record of user " + userId + " sent: " + name + ", waiting for review");
        return Envelope.ok("提交成功,请等待审核", null);
    }

    private static String status(JsonObject user) {
        String status = Data.text(user, "authStatus");
        return status == null || status.trim().isEmpty() ? NOT_AUTHENTICATED : status.trim();
    }

    /** The real-name record of the user, or null. */
    private static JsonObject record(Call call, String userId) {
        JsonElement records = call.data.section(CERTIFICATIONS);
        if (records != null) {
            for (JsonElement element : records.getAsJsonArray()) {
                if (userId.equals(Data.text(element.getAsJsonObject(), "userId"))) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ helpers

    /**
     * An address this server gave (http://<Host>/files/...) as the path it is kept under, so that
     * it is answered for whichever host name the app uses later (Call.url); others as they are.
     */
    private static String local(Call call, String address) {
        String own = "http://" + call.host();
        return address.startsWith(own + "/") ? address.substring(own.length()) : address;
    }

    /** One part of a multipart body. */
    private static final class Part {
        String name;
        String fileName;
        String contentType = "application/octet-stream";
        byte[] content;
    }

    /** The part "file" of the request's multipart body, or null. */
    private static Part filePart(Call call) {
        String type = call.header("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (!boundary.find()) {
            return null;
        }
        byte[] body = call.bytes;
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;  // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            Part part = new Part();
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher name = PART_NAME.matcher(line);
                    Matcher fileName = FILE_NAME.matcher(line);
                    part.name = name.find() ? name.group(1) : null;
                    part.fileName = fileName.find() ? fileName.group(1) : null;
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            part.content = Arrays.copyOfRange(body, headersEnd + 4, next);
            if ("file".equals(part.name)) {
                return part;
            }
            start = next + 2;
        }
        return null;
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
        return value == null ? null : value.trim();
    }
}
