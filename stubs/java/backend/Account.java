/*
 * Backend stand-in (see Backend.java): the endpoints of the account and wallet (log in, register, profile, wallet, pay), written from the app's callers.
 * Users are the rows of table account_users; every payment made is a row of account_payments (orderId, payItem,
 * userId, money, payType, add_time), which is how the other areas see that an order is paid.
 */
package backend;

import static backend.Store.now;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Account {
    static final String USERS = "account_users", PAYMENTS = "account_payments", VERIFIED = "account_verified";
    /** A new user's row: no picture, no joins, nothing in the wallet, no pay password. */
    private static final String NEW_USER = "{head_image:'',sex:'',driverId:0,consignment_join_id:0,insurance_join_id:0,"
            + "user_HKbalance:0,user_DRbalance:0,JJT_integral:0,pay_password:''}";

    static void routes(Map<String, Backend.Handler> r) {
        Map<String, Backend.Handler> mine = new LinkedHashMap<>();
        String u = "/ninetyNineOpen/user/";
        mine.put(u + "getlogin.do", Account::login);
        mine.put(u + "sendTextMessageCaptcha.do", Account::sendCaptcha);
        mine.put(u + "judgeUserPayPassword", Account::judge);
        mine.put(u + "register.do", Account::register);
        mine.put(u + "updateAmendWord.do", Account::amendWord);
        mine.put("/open/user/getUserInfo.do", Account::userInfo);
        mine.put(u + "uploading.do", Account::uploadHead);
        mine.put(u + "updateUserInfo.do", Account::updateUser);
        mine.put("/ninetyNineOpen/feedback/addByfeedback.do", Account::feedback);
        mine.put(u + "getRemainingSum.do", Account::wallet);
        mine.put(u + "getHistoryWallet.do", Account::history);
        mine.put(u + "updateUserPayPassword.do", Account::setPayPassword);
        mine.put(u + "queryPayJudgeYESORNO.do", Account::payCheck);
        mine.put("/ninetyNineOpen/allPayInfo", Account::pay);
        r.putAll(mine);
    }

    static JsonObject user(String field, String value) {
        JsonObject row = Backend.store.find(USERS, field, value);
        if (row == null) throw new IllegalArgumentException("用户不存在");
        return row;
    }

    /** The user as log in and the Me tab read it, with imageUrl, the prefix of head_image. */
    static Map<String, Object> profile(Backend.Req req, JsonObject row) {
        JsonObject p = new JsonObject();
        for (String f : new String[]{"userId", "user_name", "nick_name", "head_image", "sex", "driverId",
                "consignment_join_id", "insurance_join_id"}) p.add(f, row.get(f));
        Map<String, Object> m = Backend.ok(p);
        m.put("imageUrl", req.base + "/");
        return m;
    }

    static Object login(Backend.Req req) {
        JsonObject row = Backend.store.find(USERS, "user_name", req.need("user_name"));
        if (row == null || !row.get("user_word").getAsString().equals(req.need("user_word"))) return Backend.fail("账号或密码错误");
        return profile(req, row);
    }

    /** The Me tab reads imageUrl before the code, also for a logged-out user (no userId). */
    static Object userInfo(Backend.Req req) {
        JsonObject row = Backend.store.find(USERS, "userId", req.get("userId", ""));
        Map<String, Object> m = row == null ? Backend.fail("用户不存在") : profile(req, row);
        m.put("imageUrl", req.base + "/");
        return m;
    }

    /** type 1 registers a new phone; 2 (new password) and 3 (pay password) need a registered one. */
    static Object sendCaptcha(Backend.Req req) {
        String phone = req.need("user_name");
        boolean known = Backend.store.find(USERS, "user_name", phone) != null;
        String refusal = !phone.matches("\\d{8}|\\d{11}") ? "请填写正确的号码"
                : req.getInt("type", 0) == 1 ? (known ? "该手机号已注册" : null) : (known ? null : "该手机号未注册");
        if (refusal == null) {
            Backend.store.sendCaptcha(phone);
            return Backend.ok(null);
        }
        Map<String, Object> m = Backend.fail(refusal);
        m.put("msg", refusal);
        return m;
    }

    /** A captcha is good once; the phone it was sent to may then take one next step (register, new password). */
    static Object verify(String phone, String code) {
        if (!Backend.store.checkCaptcha(phone, code)) return Backend.fail("验证码错误");
        Backend.store.captchas.remove(phone);
        JsonObject v = new JsonObject();
        v.addProperty("phone", phone);
        Backend.store.table(VERIFIED).add(v);
        return Backend.ok(null);
    }

    static void useVerified(String phone) {
        if (!Backend.store.table(VERIFIED).remove(Backend.store.find(VERIFIED, "phone", phone))) {
            throw new IllegalArgumentException("请先验证手机号");
        }
    }

    /** With code: the register step checks the SMS captcha. With userPas: the pay password is checked. */
    static Object judge(Backend.Req req) {
        String phone = req.need("userName");
        if (req.get("code") != null) return verify(phone, req.get("code"));
        return req.need("userPas").equals(user("user_name", phone).get("pay_password").getAsString())
                ? Backend.ok(null) : Backend.fail("密码错误");
    }

    static Object register(Backend.Req req) {
        String phone = req.need("user_name"), word = req.need("user_word");
        if (Backend.store.find(USERS, "user_name", phone) != null) return Backend.fail("该手机号已注册");
        useVerified(phone);
        JsonObject row = Backend.gson.fromJson(NEW_USER, JsonObject.class);
        row.addProperty("userId", Backend.store.nextId());
        row.addProperty("user_name", phone);
        row.addProperty("user_word", word);
        row.addProperty("nick_name", phone);
        Backend.store.table(USERS).add(row);
        return Backend.ok(null);
    }

    /** With code: the captcha check of a forgotten password. With user_word: the new password of a checked phone. */
    static Object amendWord(Backend.Req req) {
        JsonObject row = user("user_name", req.need("user_name"));
        if (req.get("code") != null) return verify(req.get("user_name"), req.get("code"));
        String word = req.need("user_word");
        useVerified(req.get("user_name"));
        row.addProperty("user_word", word);
        return Backend.ok(null);
    }

    static Object uploadHead(Backend.Req req) {
        Map<String, Object> m = Backend.reply(0, "上传成功", null);
        m.put("image_name", Backend.store.putUpload(Store.base64(req.need("head_image"))));
        return m;
    }

    /** A field sent empty (the sex not chosen this time) keeps its value. */
    static Object updateUser(Backend.Req req) {
        JsonObject row = user("userId", req.need("userId"));
        for (String f : new String[]{"nick_name", "head_image", "sex"}) {
            if (!req.get(f, "").isEmpty()) row.addProperty(f, req.get(f));
        }
        Map<String, Object> m = Backend.ok(null);
        m.put("imageUrl", req.base + "/");
        return m;
    }

    static Object feedback(Backend.Req req) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", req.get("user_id", ""));
        row.addProperty("telephone", req.need("telephone"));
        row.addProperty("opinion", req.need("opinion"));
        row.addProperty("add_time", now());
        Backend.store.table("account_feedback").add(row);
        return Backend.ok(null);
    }

    static Object wallet(Backend.Req req) {
        JsonObject row = user("userId", req.need("userId"));
        Map<String, Object> m = Backend.ok(null);
        for (String f : new String[]{"user_HKbalance", "user_DRbalance", "JJT_integral"}) m.put(f, row.get(f));
        return m;
    }

    /** The user's payments, newest first. */
    static Object history(Backend.Req req) {
        String id = user("userId", req.need("userId")).get("userId").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : Backend.store.table(PAYMENTS)) {
            if (!p.get("userId").getAsString().equals(id)) continue;
            JsonObject e = new JsonObject();
            e.add("add_time", p.get("add_time"));
            e.addProperty("account_name", p.get("payType").getAsString().equals("1") ? "积分支付" : "余额支付");
            e.add("amount", p.get("money"));
            e.add("item", p.get("payItem"));
            list.add(0, e);
        }
        return Backend.ok(list);
    }

    static Object setPayPassword(Backend.Req req) {
        String phone = req.need("userName"), pas = req.need("userPas");
        JsonObject row = user("user_name", phone);
        if (!pas.matches("\\d{6}")) return Backend.fail("支付密码为6位数字");
        if (!Backend.store.checkCaptcha(phone, req.get("code"))) return Backend.fail("验证码错误");
        Backend.store.captchas.remove(phone);
        row.addProperty("pay_password", pas);
        return Backend.ok(null);
    }

    /** Before the pay password: -3 none set, -2 the balance is short of the money, 0 go on. */
    static Object payCheck(Backend.Req req) {
        JsonObject row = user("userId", req.need("userId"));
        if (row.get("pay_password").getAsString().isEmpty()) return Backend.reply(-3, "未设置支付密码", null);
        if (row.get("user_HKbalance").getAsBigDecimal().compareTo(money(req)) < 0) return Backend.reply(-2, "余额不足", null);
        return Backend.ok(null);
    }

    /**
     * payType 1 pays from the points, otherwise from the balance; short answers -2. A top-up (payItem 10) is paid
     * through Alipay: code 1 with the order string to sign; the money comes in with Alipay's notice. 代付: payUserId
     * names the other user who pays (the pay screen sends it empty or "null" otherwise).
     */
    static Object pay(Backend.Req req) {
        String other = req.get("payUserId", "");
        JsonObject row = user("userId", other.isEmpty() || other.equals("null") ? req.need("userId") : other);
        String item = req.need("payItem");
        BigDecimal money = money(req);
        if (item.equals("10")) {
            Map<String, Object> m = Backend.reply(1, "支付宝支付", null);
            m.put("sign", "out_trade_no=" + Backend.store.nextId() + "&total_amount=" + money + "&subject=top-up&userId=" + req.get("userId"));
            return m;
        }
        String orderId = req.need("orderId");
        for (JsonObject p : Backend.store.table(PAYMENTS)) {
            if (p.get("orderId").getAsString().equals(orderId) && p.get("payItem").getAsString().equals(item)) return Backend.fail("订单已支付");
        }
        String payType = req.get("payType", "2"), field = payType.equals("1") ? "JJT_integral" : "user_HKbalance";
        BigDecimal left = row.get(field).getAsBigDecimal().subtract(money);
        if (left.signum() < 0) return Backend.reply(-2, "余额不足", null);
        row.addProperty(field, left);
        JsonObject p = new JsonObject();
        p.addProperty("paymentId", Backend.store.nextId());
        p.addProperty("orderId", orderId);
        p.addProperty("payItem", item);
        p.add("userId", row.get("userId"));
        p.addProperty("money", money);
        p.addProperty("payType", payType);
        p.addProperty("add_time", now());
        Backend.store.table(PAYMENTS).add(p);
        return Backend.ok(p);
    }

    static BigDecimal money(Backend.Req req) {
        try {
            BigDecimal m = new BigDecimal(req.need("money").trim());
            if (m.signum() > 0) return m;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new IllegalArgumentException("金额不对");
    }
}
