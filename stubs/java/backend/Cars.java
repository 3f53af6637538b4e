/*
 * Backend stand-in (see Backend.java): the endpoints of the express cars (bookings, driver order taking, discounts, driver data), written from the app's callers.
 * Tables: cars_fares (seeded fare rates), cars_drivers (seeded driver profiles), cars_preferentials (drivers' discounts),
 * cars_orders, cars_evaluations. An order's indent_state: 1 waiting for a driver (or for the driver it is assigned to),
 * 2 taken, 3 done and not rated, 4 rated. Order replies carry every field the screens read; those an order has not are
 * JSON null, which the screens read as "null", but for end_time (until the order is done, the time it is for, or else
 * was made) and, to a customer while no driver has the order, the driver's name and plate (empty). A driver's order
 * replies hold his truck bookings (the truck area's) too.
 */
package backend;

import static backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Cars {

    /** The order fields the order screens read (Order_kuaiche, JIE_BU_JIE, DaiQueRen, ChaKanXiangXi, XiangQing_xing, MyDeDindan_xiangxi). */
    private static final String[] ORDER_KEYS = {"expressId", "lorryId", "orderNo", "userId", "driverId", "drivereId", "state",
            "project", "way", "starting_station", "starting_station_one", "interrupt_one", "interrupt_twe", "end_point",
            "end_point_one", "distance", "time", "car_fare", "fare", "payment", "riding_number_people", "create_latitude",
            "create_longitude", "end_latitude", "end_longitude", "indent_time", "create_time", "takes_time", "end_time",
            "rent_time", "create_rent_time", "end_rent_time", "leave_word", "linkman", "linkman_number", "tel",
            "vehicle_model_classify", "lorry_weight", "lorry_length", "lorry_volunme", "nick_name", "head_image",
            "driver_name", "driver_age", "driver_number", "licence_number", "HK_licence_number", "DR_licence_number",
            "vehicle_brand", "fare_number", "count"};
    /** The driver fields PersonalData, JiaoMongXingxi and HotDriver read. */
    private static final String[] DRIVER_KEYS = {"id", "driver_name", "driver_age", "driver_sex", "instancy_number",
            "vehicle_model", "vehicleId", "vehicle_brand", "fare_number", "allow_circuit", "cross_border", "strategic_pass",
            "HK_licence_number", "DR_licence_number", "create_time", "head_image", "appearance_image", "wthin_image",
            "driver_identity", "HK_driver_licence", "DR_driver_licence", "HK_driver_travel", "DR_driver_travel",
            "dwell_prove", "insurance"};
    private static final String[] IMAGE_KEYS = {"head_image", "appearance_image", "wthin_image", "driver_identity",
            "HK_driver_licence", "DR_driver_licence", "HK_driver_travel", "DR_driver_travel", "dwell_prove", "insurance"};

    static void routes(Map<String, Backend.Handler> routes) {
        String p = "/ninetyNineOpen/";
        Map<String, Backend.Handler> r = new java.util.LinkedHashMap<>();
        r.put(p + "express/priceDetail.do", Cars::priceDetail);
        r.put(p + "express/setRidingIndent.do", req -> book(req, null, "expressId"));
        r.put(p + "express/setAssignIndent.do", req -> book(req, req.need("driverId"), "Id"));
        r.put(p + "selectDriverPreferential", Cars::preferentials);
        r.put(p + "insertDriverPreferential", Cars::addPreferential);
        r.put(p + "deleteDriverPreferential", Cars::deletePreferentials);
        r.put(p + "selectDriverPreferentialDetail", Cars::driverCard);
        r.put(p + "user/getDriverInfo.do", Cars::driverInfo);
        r.put(p + "user/updateDriverHeadImage", Cars::driverHeadImage);
        r.put(p + "user/updateDriverClosed.do", Cars::offDuty);
        r.put(p + "express/getIndentAll.do", Cars::pool);
        r.put(p + "express/getIndent.do", Cars::orderDetail);
        r.put(p + "express/getDriverIndent.do", Cars::orderDetail);
        r.put(p + "express/setConfirmIndent.do", Cars::take);
        r.put(p + "express/retreatIndent.do", Cars::retreat);
        r.put(p + "express/setSuccessfulOrder.do", Cars::complete);
        r.put(p + "express/getIndentTypeStateNumber.do", Cars::counts);
        r.put(p + "express/getDriverIndentAll.do", Cars::orders);
        r.put(p + "express/deleteIntent.do", Cars::cancel);
        r.put(p + "evaluate/setEvaluate.do", Cars::rate);
        r.forEach((path, h) -> routes.put(path, Backend.keepingNulls(h)));
    }

    /** Fare from the rate of the line (allow_circuit) and car class: start price, then a price per km past the start mileage. */
    static Object priceDetail(Backend.Req req) {
        JsonObject rate = null;
        for (JsonObject f : Backend.store.table("cars_fares")) {
            if (text(f, "allow_circuit").equals(req.need("allow_circuit"))
                    && text(f, "vehicle_model_classify").equals(req.need("vehicle_model_classify"))) rate = f;
        }
        double km = req.getDouble("distance", -1);
        if (rate == null || km < 0) return Backend.fail(rate == null ? "该线路没有此车型" : "缺少参数 distance");
        double beyond = Math.max(0, km - rate.get("start_mileage").getAsDouble());
        long extra = Math.round(beyond * rate.get("mileage_price").getAsDouble());
        Map<String, Object> m = Backend.ok(null);
        m.put("car_fare", rate.get("openMoney").getAsLong() + extra);
        m.put("openMoney", rate.get("openMoney").getAsLong());
        m.put("beyond_mileage", Math.round(beyond * 10) / 10.0);
        m.put("beyond_mileage_point", beyond > 0 ? String.valueOf(extra) : "");
        return m;
    }

    /** An order as the booking screens send it; a promoted driver's booking (setAssignIndent) waits for that driver. */
    static Object book(Backend.Req req, String driverId, String idField) {
        req.need("userId");
        if (driverId != null && driver(driverId) == null) return Backend.fail("没有该司机");
        JsonObject o = new JsonObject();
        req.params.forEach(o::addProperty);
        int id = Backend.store.nextId();
        o.addProperty("expressId", String.valueOf(id));
        o.addProperty("orderNo", "KC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("create_time", now());
        o.addProperty("indent_state", "1");
        Backend.store.table("cars_orders").add(o);
        Map<String, Object> m = Backend.ok(null);
        m.put(idField, String.valueOf(id));
        return m;
    }

    /** Discounts: all drivers' (Home strip, 10 a page) or one driver's (Discounts); the screens read "data". */
    static Object preferentials(Backend.Req req) {
        List<JsonObject> data = new ArrayList<>();
        String driverId = req.get("driverId");
        for (JsonObject d : Backend.store.table("cars_preferentials")) {
            if (driverId == null || text(d, "driver_id").equals(driverId)) data.add(d);
        }
        int page = req.getInt("page", 0);
        if (page > 0) data = data.subList(Math.min(data.size(), (page - 1) * 10), Math.min(data.size(), page * 10));
        Map<String, Object> m = Backend.ok(null);
        m.put("data", data);
        return m;
    }

    /** Discounts reads "message" when this fails; HotDriver takes the amount off a whole price, so it must be a whole number. */
    static Object addPreferential(Backend.Req req) {
        String driverId = req.need("driverId");
        String site = req.get("goSite", ""), depreciate = req.get("depreciate", "").trim();
        String error = driver(driverId) == null ? "您还不是司机" : site.isEmpty() ? "请填写地点"
                : !depreciate.matches("\\d+") ? "优惠金额须为整数" : null;
        if (error != null) {
            Map<String, Object> m = Backend.reply(-1, error, null);
            m.put("message", error);
            return m;
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(Backend.store.nextId()));
        d.addProperty("driver_id", driverId);
        d.addProperty("go_site", site);
        d.addProperty("depreciate", depreciate);
        d.addProperty("direction", req.get("direcation", ""));
        d.addProperty("time", now());
        Backend.store.table("cars_preferentials").add(d);
        return Backend.ok(null);
    }

    static Object deletePreferentials(Backend.Req req) {
        String driverId = req.need("driverId");
        Backend.store.table("cars_preferentials").removeIf(d -> text(d, "driver_id").equals(driverId));
        return Backend.ok(null);
    }

    /** HotDriver's card: the driver as "data" and the ratings as "count" (good, middle, bad). */
    static Object driverCard(Backend.Req req) {
        JsonObject d = driver(req.need("driverId"));
        if (d == null) return Backend.fail("没有该司机");
        Map<String, Object> m = Backend.ok(null);
        m.put("data", driverRow(req, d));
        m.put("count", ratings(text(d, "id")));
        return m;
    }

    static Object driverInfo(Backend.Req req) {
        JsonObject d = driver(req.need("driverId"));
        if (d == null) {
            Map<String, Object> m = Backend.reply(-1, "没有该司机", null);
            m.put("message", "没有该司机");
            return m;
        }
        return Backend.ok(driverRow(req, d));
    }

    static Object driverHeadImage(Backend.Req req) {
        JsonObject d = driver(req.need("driverId"));
        byte[] photo = req.files.get("photo");
        if (d == null || photo == null) return Backend.fail(d == null ? "没有该司机" : "没有图片");
        d.addProperty("head_image", Backend.store.putUpload(photo));
        return Backend.ok(null);
    }

    static Object offDuty(Backend.Req req) {
        JsonObject d = driver(req.need("driverId"));
        if (d == null) return Backend.fail("您没有接单权限！");
        d.addProperty("on_duty", false);
        return Backend.ok(null);
    }

    /** The driver, on duty from the first fix, sees the pool: waiting orders assigned to no one, on the driver's lines and car class. */
    static Object pool(Backend.Req req) {
        JsonObject d = driver(req.need("driverId"));
        if (d == null) return Backend.fail("您没有接单权限！");
        d.addProperty("on_duty", true);
        JsonArray list = new JsonArray();
        for (JsonObject o : Backend.store.table("cars_orders")) {
            boolean line = text(d, "allow_circuit").equals("3") || text(d, "allow_circuit").equals(text(o, "allow_circuit"));
            boolean car = text(d, "vehicleId").equals("10") || text(d, "vehicleId").equals(text(o, "vehicle_model_classify"));
            if (text(o, "indent_state").equals("1") && text(o, "driverId").isEmpty() && line && car) list.add(orderRow(req, o, true));
        }
        return list.size() == 0 ? Backend.fail("暂时没有订单") : Backend.ok(list);
    }

    /** One order or truck booking: to its driver (driverId sent, no userId) with the customer's name, else to its customer with the driver's. */
    static Object orderDetail(Backend.Req req) {
        JsonObject o = order(req.get("expressId", ""));
        if (o == null) o = Backend.store.find("trucks_lorry", "lorryId", req.get("lorryId", ""));
        if (o == null) return Backend.fail("没有该订单");
        return Backend.ok(orderRow(req, o, req.get("userId") == null));
    }

    /** A driver takes a waiting order that is free or assigned to them. */
    static Object take(Backend.Req req) {
        JsonObject o = order(req.need("expressId"));
        String driverId = req.need("driverId");
        if (o == null || driver(driverId) == null) return Backend.fail(o == null ? "没有该订单" : "您没有接单权限！");
        if (!text(o, "indent_state").equals("1") || !(text(o, "driverId").isEmpty() || text(o, "driverId").equals(driverId))) {
            return Backend.fail("该订单已被接");
        }
        o.addProperty("driverId", driverId);
        o.addProperty("indent_state", "2");
        return Backend.ok(null);
    }

    /** The driver gives a waiting or taken order back: it waits again, for any driver. */
    static Object retreat(Backend.Req req) {
        JsonObject o = order(req.need("expressId"));
        if (o == null || Integer.parseInt(text(o, "indent_state")) > 2) return Backend.fail("该订单不能退");
        o.remove("driverId");
        o.addProperty("indent_state", "1");
        return Backend.ok(null);
    }

    static Object complete(Backend.Req req) {
        JsonObject o = order(req.need("expressId"));
        if (o == null || !text(o, "indent_state").equals("2") || !text(o, "driverId").equals(req.need("driverId"))) {
            return Backend.fail("该订单不在进行中");
        }
        o.addProperty("indent_state", "3");
        o.addProperty("end_time", now());
        return Backend.ok(null);
    }

    /** Tiles number1..4: the orders mine() finds, by indent_state. */
    static Object counts(Backend.Req req) {
        int[] n = new int[5];
        for (JsonObject o : mine(req)) n[Integer.parseInt(text(o, "indent_state"))]++;
        Map<String, Object> m = Backend.ok(null);
        for (int i = 1; i <= 4; i++) m.put("number" + i, n[i]);
        return m;
    }

    /** The orders of one tile; the customer's "10" is the waiting ones. */
    static Object orders(Backend.Req req) {
        String state = req.need("indent_state").equals("10") ? "1" : req.get("indent_state");
        boolean toDriver = req.get("driverId") != null;
        JsonArray list = new JsonArray();
        for (JsonObject o : mine(req)) if (text(o, "indent_state").equals(state)) list.add(orderRow(req, o, toDriver));
        return Backend.ok(list);
    }

    /** The customer deletes a waiting order or cancels a taken one. */
    static Object cancel(Backend.Req req) {
        JsonObject o = order(req.get("expressId", ""));
        if (o == null || !text(o, "userId").equals(req.need("userId"))) return Backend.fail("没有该订单");
        if (Integer.parseInt(text(o, "indent_state")) > 2) return Backend.fail("订单已完成，不能取消");
        Backend.store.table("cars_orders").remove(o);
        return Backend.ok(null);
    }

    /** The customer rates a done order; the rating (Pingfen's 6..10) goes to the order's driver. */
    static Object rate(Backend.Req req) {
        JsonObject o = order(req.get("expressId", ""));
        if (o == null || !text(o, "userId").equals(req.need("userId"))) return Backend.fail("没有该订单");
        if (!text(o, "indent_state").equals("3")) return Backend.fail("该订单不能评价");
        JsonObject e = new JsonObject();
        e.addProperty("driverId", text(o, "driverId"));
        e.addProperty("expressId", text(o, "expressId"));
        e.addProperty("number", req.getInt("number", 0));
        e.addProperty("leave_word", req.get("leave_word", ""));
        Backend.store.table("cars_evaluations").add(e);
        o.addProperty("indent_state", "4");
        return Backend.ok(null);
    }

    /** The driver's orders and truck bookings, or the customer's express orders (vehicle_model 1) or truck bookings (2, the truck area's). */
    private static List<JsonObject> mine(Backend.Req req) {
        String driverId = req.get("driverId"), userId = driverId == null ? req.need("userId") : null;
        boolean trucks = "2".equals(req.get("vehicle_model"));
        List<JsonObject> out = new ArrayList<>(), rows = new ArrayList<>();
        if (driverId != null || !trucks) rows.addAll(Backend.store.table("cars_orders"));
        if (driverId != null || trucks) rows.addAll(Backend.store.table("trucks_lorry"));
        for (JsonObject o : rows) {
            if (driverId != null ? text(o, "driverId").equals(driverId) : text(o, "userId").equals(userId)) out.add(o);
        }
        return out;
    }

    private static JsonObject orderRow(Backend.Req req, JsonObject o, boolean toDriver) {
        JsonObject r = o.deepCopy();
        r.addProperty("state", text(o, "project").isEmpty() ? text(o, "allow_circuit") : text(o, "project"));
        r.addProperty("fare", text(o, "car_fare"));
        r.addProperty("drivereId", text(o, "driverId"));
        r.addProperty("tel", text(o, "linkman_number"));
        r.addProperty("payment", paid(text(o, "expressId")) ? "1" : "3");
        r.add("takes_time", o.get("time"));
        String at = text(o, "indent_time").isEmpty() ? text(o, "create_rent_time") : text(o, "indent_time");
        if (!o.has("end_time")) r.addProperty("end_time", at.isEmpty() ? text(o, "create_time") : at);
        JsonObject d = driver(text(o, "driverId"));
        if (d != null) {
            JsonObject dr = driverRow(req, d);
            for (String k : new String[]{"driver_name", "driver_age", "vehicle_brand", "fare_number", "HK_licence_number", "DR_licence_number"}) {
                r.add(k, dr.get(k));
            }
            r.addProperty("driver_number", text(d, "driver_number"));
            r.addProperty("licence_number", text(d, "HK_licence_number").isEmpty() ? text(d, "DR_licence_number") : text(d, "HK_licence_number"));
            r.add("count", ratings(text(d, "id")));
            if (!toDriver) {
                r.add("head_image", dr.get("head_image"));
                r.add("nick_name", dr.get("driver_name"));
            }
        } else if (!toDriver) {
            r.addProperty("driver_name", "");
            r.addProperty("licence_number", "");
        }
        if (toDriver) r.addProperty("nick_name", text(o, "linkman"));
        for (String k : ORDER_KEYS) if (!r.has(k)) r.add(k, JsonNull.INSTANCE);
        return r;
    }

    private static JsonObject driverRow(Backend.Req req, JsonObject d) {
        JsonObject r = new JsonObject();
        for (String k : DRIVER_KEYS) r.add(k, d.has(k) ? d.get(k) : JsonNull.INSTANCE);
        for (String k : IMAGE_KEYS) if (d.has(k)) r.addProperty(k, req.base + "/" + text(d, k));
        return r;
    }

    /** Good (a rating of 9 or 10), middle (8) and bad (up to 7) ratings of the driver, as {state, number}. */
    private static JsonArray ratings(String driverId) {
        int[] n = new int[4];
        for (JsonObject e : Backend.store.table("cars_evaluations")) {
            int v = e.get("number").getAsInt();
            if (text(e, "driverId").equals(driverId)) n[v >= 9 ? 1 : v == 8 ? 2 : 3]++;
        }
        JsonArray a = new JsonArray();
        for (int s = 1; s <= 3; s++) {
            JsonObject c = new JsonObject();
            c.addProperty("state", s);
            c.addProperty("number", n[s]);
            a.add(c);
        }
        return a;
    }

    /** Paid when the account area's payments hold an express-car payment (payItem 1) of the order. */
    private static boolean paid(String expressId) {
        for (JsonObject p : Backend.store.table("account_payments")) {
            if (text(p, "orderId").equals(expressId) && text(p, "payItem").equals("1")) return true;
        }
        return false;
    }

    static JsonObject driver(String id) {
        return id.isEmpty() ? null : Backend.store.find("cars_drivers", "id", id);
    }

    private static JsonObject order(String expressId) {
        return Backend.store.find("cars_orders", "expressId", expressId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
