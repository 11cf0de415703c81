// Stand-in for the app's back end, which can't be had: the account paths (jobs J03-J05: base
// setting, member login, driver login, SMS code, register, forgotten password). Parameters as
// network/ParamsUtil sends them; answers in the shapes of the beans
// (BaseUrlBean, LoginBean with NewUserEntity, NewBaseBean, ErrorBean/RegisterInfoBean).
// The SMS service is stood in for by the server's log: an issued code is printed there.
package com.alvenex.gangrong.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

final class AccountPaths {
    /** Refusal code the login screen shows as a long toast (BasePresenterImpl.setRequestLogin). */
    static final int LOGIN_REFUSED = 201;
    /** Refusal code of the other account checks (ForgetPwdPresenterImpl reads 400). */
    static final int BAD_INPUT = 400;
    /** getVerify type of the forgotten-password screen; 0 = register and driver login. */
    static final int TYPE_FORGOTTEN = 1;

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private AccountPaths() {
    }

    static void register(StandInServer server) {
        server.on("GET", Bases.BASE_HTTP, "/api/m1/user/appBaseSetting/baseSetting", AccountPaths::baseSetting);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/login", AccountPaths::login);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/login/truckDriver", AccountPaths::driverLogin);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/common/getVerify", AccountPaths::getVerify);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/reg", AccountPaths::register);
        server.on("POST", Bases.BASE_HTTP, "/api/m1/user/findBackPassword", AccountPaths::findBackPassword);
    }

    /**
     * The main API's address as this request reached it (same host name, so the release and test
     * environments each get their own); LoginActivity keeps data.list[0].url as BASE_HTTP.
     */
    static JsonObject baseSetting(Call call) {
        JsonObject item = new JsonObject();
        item.addProperty("url", "http://" + call.host() + Bases.BASE_HTTP);
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Envelope.ok("成功", data);
    }

    /** Member login: phone or user name, and password. */
    static JsonObject login(Call call) {
        String account = call.param("phone");
        String password = call.param("password");
        if (account == null || account.trim().isEmpty()) {
            throw new Refusal(LOGIN_REFUSED, "请输入手机号/用户名");
        }
        JsonObject user = call.data.userByAccount(account.trim());
        if (user == null) {
            throw new Refusal(LOGIN_REFUSED, "用户不存在");
        }
        if (password == null || !password.equals(Data.text(user, "password"))) {
            throw new Refusal(LOGIN_REFUSED, "用户名或密码错误");
        }
        return loggedIn(call, user);
    }

    /** Driver login: phone and the SMS code issued for it (type 0). */
    static JsonObject driverLogin(Call call) {
        String phone = call.param("phone");
        if (phone == null || !MOBILE.matcher(phone.trim()).matches()) {
            throw new Refusal(LOGIN_REFUSED, "手机号格式不正确");
        }
        phone = phone.trim();
        JsonObject user = call.data.userByMobile(phone);
        if (user == null) {
            throw new Refusal(LOGIN_REFUSED, "该手机号未注册");
        }
        if (!Data.hasRole(user, "ROLE_SYS_TRUCK_DRIVER")) {
            throw new Refusal(LOGIN_REFUSED, "该账号不是司机账号,请使用会员登录");
        }
        String refused = call.data.useCode(phone, 0, trimmed(call.param("verifyCode")));
        if (refused != null) {
            throw new Refusal(LOGIN_REFUSED, refused);
        }
        return loggedIn(call, user);
    }

    private static JsonObject loggedIn(Call call, JsonObject user) {
        String token = call.data.issueToken(user);
        return Envelope.entity("登录成功", call.data.entity(user, token));
    }

    /**
     * Issues a code for the phone and "sends" it: the code goes to the server's log. Type 1
     * (forgotten password) needs a registered phone.
     */
    static JsonObject getVerify(Call call) {
        String phone = mobile(call);
        int type = call.intParam("type", 0);
        if (type == TYPE_FORGOTTEN && call.data.userByMobile(phone) == null) {
            throw new Refusal(BAD_INPUT, "该手机号未注册");
        }
        String code = call.data.issueCode(phone, type);
        StandInServer.log("SMS to " + phone + ": 验证码 " + code + " (type " + type + ")");
        return Envelope.ok("发送成功", null);
    }

    /** Register: phone, the code issued for it (type 0) and a password. */
    static JsonObject register(Call call) {
        String phone = mobile(call);
        String password = call.required("password", "密码不能为空");
        if (call.data.userByAccount(phone) != null) {
            throw new Refusal(BAD_INPUT, "该手机号已注册");
        }
        String refused = call.data.useCode(phone, 0, trimmed(call.param("verifyCode")));
        if (refused != null) {
            throw new Refusal(BAD_INPUT, refused);
        }
        JsonObject user = call.data.addUser(phone, password);
        StandInServer.log("registered user " + Data.text(user, "id") + " " + phone);
        return Envelope.ok("注册成功", null);
    }

    /** Forgotten password: phone, the code issued for it (type 1) and the new password. */
    static JsonObject findBackPassword(Call call) {
        String phone = mobile(call);
        String password = call.required("password", "密码不能为空");
        JsonObject user = call.data.userByMobile(phone);
        if (user == null) {
            throw new Refusal(BAD_INPUT, "该手机号未注册");
        }
        String refused = call.data.useCode(phone, TYPE_FORGOTTEN, trimmed(call.param("verifyCode")));
        if (refused != null) {
            throw new Refusal(BAD_INPUT, refused);
        }
        call.data.setPassword(user, password);
        return Envelope.ok("密码重置成功", null);
    }

    /** The "phone" parameter, which must be an 11-digit mobile number. */
    private static String mobile(Call call) {
        String phone = call.required("phone", "手机号不能为空");
        if (!MOBILE.matcher(phone).matches()) {
            throw new Refusal(BAD_INPUT, "手机号格式不正确");
        }
        return phone;
    }

    private static String trimmed(String value) {
        return value == null ? null : value.trim();
    }
}
