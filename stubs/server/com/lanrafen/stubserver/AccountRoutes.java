package com.lanrafen.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Account endpoints of the backend replacement: users and logins (password, SMS code, Huawei id), user info,
 * orders, VIP/production info, prepay orders, the Huawei pay notification and devices, from
 * data/account.json. Paid state (a user's vipDate and bookIdList, a device's deleteAdDate) comes only from
 * the stored records: prepay creates unpaid orders and no endpoint marks anything paid.
 */
public class AccountRoutes implements StubServer.Routes {
    static final JsonObject DATA = StubServer.data("account.json").getAsJsonObject();
    /** The SMS codes issued, by phone number; a code is used up by a successful login. */
    static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    /** The app's placeholder key (LoginPresenter) for the AES-encrypted login fields and SMS key. */
    static final String AES_KEY = "AES_KEY_PLACEHOLDER";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StubServer server;

    /** The users of the data, changed in place by the endpoints (and by tests). */
    public static JsonArray users() {
        return DATA.getAsJsonArray("users");
    }

    /** The orders made so far (prepay creates them unpaid). */
    public static JsonArray orders() {
        return DATA.getAsJsonArray("orders");
    }

    /** The devices seen so far (device/info creates them without an ad-free period). */
    public static JsonArray devices() {
        return DATA.getAsJsonArray("devices");
    }

    /** The user record with this phone number, or null. */
    public static JsonObject findUser(String phoneNumber) {
        return StubServer.find(users(), "phoneNumber", phoneNumber);
    }

    /** The SMS code last issued for the phone number (what the phone would receive), or null. */
    public static String smsCode(String phoneNumber) {
        return SMS_CODES.get(phoneNumber);
    }

    /** The user record of the request's {@code token} header; null when not logged in. */
    public static JsonObject currentUser(StubServer.Request r) {
        String token = r.header("token");
        if (token == null || token.isEmpty()) return null;
        return StubServer.find(users(), "token", token);
    }

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.route("POST", "user/loginWithPasswordInSign", r -> {
            JsonObject body = r.json();
            try {
                return passwordLogin(decrypt(string(body, "phoneNumber")), decrypt(string(body, "password")));
            } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
                return StubServer.error(400, "手机号或密码错误");
            }
        });
        server.route("POST", "user/loginWithPassword", r -> {
            JsonObject body = r.json();
            return passwordLogin(string(body, "phoneNumber"), string(body, "password"));
        });
        server.route("GET", "user/smsCodeWithKey", r -> {
            String phone = r.param("phoneNumber");
            if (phone == null || phone.isEmpty()) return StubServer.error(400, "手机号码不能为空");
            long sent;
            try {
                sent = Long.parseLong(decrypt(r.param("key")));
            } catch (Exception e) {
                return StubServer.error(403, "签名错误");
            }
            if (Math.abs(System.currentTimeMillis() / 1000 - sent) > 300) return StubServer.error(403, "签名过期");
            SMS_CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return StubServer.ok(null);
        });
        server.route("POST", "user/loginWithSmsCode", r -> {
            JsonObject body = r.json();
            String phone = string(body, "phoneNumber");
            String code = string(body, "smsCode");
            if (phone == null || code == null || !code.equals(SMS_CODES.get(phone))) return StubServer.error(400, "验证码错误");
            SMS_CODES.remove(phone);
            JsonObject user = findUser(phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", 1000 + users().size() + 1);
                user.addProperty("phoneNumber", phone);
                user.addProperty("nickName", "");
                user.addProperty("gender", 0);
                user.addProperty("birthday", "");
                user.addProperty("avatarUrl", "");
                user.addProperty("setPassword", false);
                user.addProperty("cibnUid", 0);
                user.addProperty("cibnAccessToken", "");
                user.add("bookIdList", new JsonArray());
                users().add(user);
            }
            String unionId = string(body, "huaweiUnionId");
            if (unionId != null) user.addProperty("huaweiUnionId", unionId);
            return login(user);
        });
        server.route("POST", "user/setPassword", r -> {
            JsonObject user = currentUser(r);
            if (user == null) return StubServer.error(401, "未登录");
            String password = string(r.json(), "password");
            if (password == null || password.isEmpty()) return StubServer.error(400, "密码不能为空");
            user.addProperty("password", password);
            user.addProperty("setPassword", true);
            return StubServer.ok(null);
        });
        server.route("GET", "user/huaweiLogin", r -> {
            String unionId = r.param("huaweiUnionId");
            JsonObject user = unionId == null ? null : StubServer.find(users(), "huaweiUnionId", unionId);
            return user == null ? StubServer.error(401, "请绑定手机号") : login(user);
        });
        server.route("GET", "user/info", r -> {
            JsonObject user = currentUser(r);
            return user == null ? StubServer.error(401, "未登录") : StubServer.ok(view(user));
        });
        server.route("PUT", "user/info", r -> {
            JsonObject user = currentUser(r);
            if (user == null) return StubServer.error(401, "未登录");
            JsonObject body = r.json();
            // only the profile fields; vipDate, bookIdList and the like are the server's own
            for (String field : new String[]{"nickName", "gender", "birthday", "avatarUrl"}) {
                if (body.has(field)) user.add(field, body.get(field));
            }
            return StubServer.ok(view(user));
        });
        server.route("GET", "user/orderList", r -> {
            JsonObject user = currentUser(r);
            JsonArray list = new JsonArray();
            if (user != null) {
                for (JsonElement e : orders()) {
                    JsonObject order = e.getAsJsonObject();
                    if (order.get("userId").getAsInt() == user.get("userId").getAsInt() && order.has("payTime")) {
                        list.add(server.files(order));
                    }
                }
            }
            return StubServer.ok(list);
        });
        server.route("GET", "production/vipInfo", r -> {
            String recommend = r.param("productionId");
            JsonArray productions = new JsonArray();
            for (JsonElement e : productions()) {
                JsonObject p = e.getAsJsonObject();
                if (!"vip".equals(string(p, "type"))) continue;
                p = server.files(p).getAsJsonObject();
                if (recommend != null) p.addProperty("hot", recommend.equals(p.get("productionId").getAsString()));
                productions.add(p);
            }
            JsonObject info = new JsonObject();
            info.add("rightsList", server.files(DATA.get("rightsList")));
            info.add("productionList", productions);
            return StubServer.ok(info);
        });
        server.route("GET", "production/vipMainTabInfo", r -> {
            JsonObject tab = server.files(DATA.get("vipMainTab")).getAsJsonObject();
            tab.add("production", server.files(StubServer.find(productions(), "productionId", tab.remove("productionId").getAsString())));
            // the textbooks and courses of the textbook and course data, when present
            JsonArray books = otherData("textbook.json", "books"), courses = otherData("course.json", "courses");
            tab.add("bookList", books == null ? new JsonArray() : server.files(books));
            tab.add("courseList", courses == null ? new JsonArray() : server.files(courses));
            return StubServer.ok(tab);
        });
        server.route("GET", "production/deleteAdInfo", r -> StubServer.ok(server.files(productionOfType("deleteAd"))));
        server.route("GET", "production/book", r -> {
            String bookId = r.param("bookId");
            JsonObject p = bookId == null ? null : StubServer.find(productions(), "bookId", bookId);
            return p == null ? StubServer.error(404, "没有该商品") : StubServer.ok(server.files(p));
        });
        server.route("GET", "prepay/alipayOrderInfo", r -> {
            JsonObject order = newOrder(r, "alipay");
            if (order == null) return StubServer.error(401, "未登录或商品不存在");
            JsonObject info = new JsonObject();
            info.addProperty("orderInfo", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + string(order, "tradeNo")
                    + "&total_amount=" + order.get("realAmount").getAsString());
            return StubServer.ok(info);
        });
        server.route("GET", "prepay/weixinOrderInfo", r -> {
            JsonObject order = newOrder(r, "weixin");
            if (order == null) return StubServer.error(401, "未登录或商品不存在");
            JsonObject info = new JsonObject();
            info.addProperty("appId", "wxstub");
            info.addProperty("partnerId", "stub");
            info.addProperty("prepayId", string(order, "tradeNo"));
            info.addProperty("package", "Sign=WXPay");
            info.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.addProperty("sign", "stub");
            return StubServer.ok(info);
        });
        server.route("GET", "prepay/huaweiOrderInfo", r -> {
            JsonObject order = newOrder(r, "huawei");
            if (order == null) return StubServer.error(401, "未登录或商品不存在");
            JsonObject info = new JsonObject();
            info.addProperty("amount", order.get("realAmount").getAsString());
            info.addProperty("currency", "CNY");
            info.addProperty("developerLoad", string(order, "tradeNo"));
            info.addProperty("priceType", 0);
            info.addProperty("sdkChannel", "1");
            info.addProperty("productName", string(order, "productionName"));
            info.addProperty("productId", order.get("productionId").getAsString());
            info.addProperty("serviceCatalog", "X6");
            info.addProperty("country", "CN");
            return StubServer.ok(info);
        });
        // No purchase can be verified here (there is no Huawei store), so nothing is ever marked paid.
        server.route("POST", "payNotify/huaweiPay", r -> StubServer.error(400, "购买凭证校验失败"));
        server.route("GET", "device/info", r -> {
            String deviceId = r.header("deviceId");
            if (deviceId == null) return StubServer.error(400, "no deviceId");
            JsonObject device = StubServer.find(devices(), "deviceId", deviceId);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("deviceId", deviceId);
                devices().add(device);
            }
            return StubServer.ok(device);
        });
    }

    private StubServer.Reply passwordLogin(String phone, String password) {
        JsonObject user = phone == null ? null : findUser(phone);
        if (user == null || password == null || !user.has("password") || !password.equals(string(user, "password"))) {
            return StubServer.error(400, "手机号或密码错误");
        }
        return login(user);
    }

    /** Gives the user a new token and replies with the user. */
    private StubServer.Reply login(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        return StubServer.ok(view(user));
    }

    /** The user as the app sees it: the record without the password. */
    private JsonObject view(JsonObject user) {
        JsonObject copy = server.files(user).getAsJsonObject();
        copy.remove("password");
        copy.remove("huaweiUnionId");
        return copy;
    }

    /** An unpaid order of the logged-in user (or, for the ad removal sold per device, of the device); null if refused. */
    private JsonObject newOrder(StubServer.Request r, String payMode) {
        JsonObject production = StubServer.find(productions(), "productionId", r.param("productionId"));
        JsonObject user = currentUser(r);
        if (production == null || (user == null && !"deleteAd".equals(string(production, "type")))) return null;
        JsonObject order = new JsonObject();
        order.addProperty("tradeNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + RANDOM.nextInt(10000));
        order.addProperty("userId", user == null ? 0 : user.get("userId").getAsInt());
        order.addProperty("deviceId", r.header("deviceId"));
        order.add("productionId", production.get("productionId"));
        order.add("productionName", production.get("name"));
        order.add("coverImageUrl", production.get("coverImageUrl"));
        order.add("realAmount", production.get("amountAndroid"));
        order.addProperty("payMode", payMode);
        orders().add(order);
        return order;
    }

    private static JsonObject productionOfType(String type) {
        return StubServer.find(productions(), "type", type);
    }

    /** The productions sold (the course routes add the course products to them). */
    private static JsonArray productions() {
        return DATA.getAsJsonArray("productions");
    }

    /** A list of another area's data file, or null when that file or list is not there. */
    private static JsonArray otherData(String file, String list) {
        try {
            JsonElement data = StubServer.data(file);
            return data.getAsJsonObject().has(list) ? data.getAsJsonObject().getAsJsonArray(list) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }



    private static String string(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    /** Reverses the app's AESCrypt.encrypt: SHA-256 of the key, AES/CBC with a zero IV, PKCS7 padding, Base64. */
    static String decrypt(String base64) throws Exception {
        if (base64 == null) return null;
        byte[] key = MessageDigest.getInstance("SHA-256").digest(AES_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
