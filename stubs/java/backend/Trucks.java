/*
 * Backend stand-in (see Backend.java): the endpoints of the trucks and other projects (bookings, bids, driver order taking), written from the app's callers.
 */
package backend;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.store;
import static backend.Store.text;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Tables: trucks_fares (seeded rates per route and truck class), trucks_lorry (truck bookings: the parameters
 * as sent, lorryId, orderNo, fare, indent_state 1 waiting / 2 taken / 3 done, driverId: one waiting with a driverId is
 * booked for that driver, out of the list the others see), trucks_items (other
 * project requests: the parameters as sent, itemId, orderNo, state 10 bidding / 2 to pay / 3 paid / 4 done,
 * and the driver customer service chose: driverId, driver_name, phone) and trucks_bids (resultId, itemId,
 * driverId, auction_number). A request is paid when the account area's account_payments holds its payment
 * (orderId, payItem 3).
 */
final class Trucks {

    /** Item fields the app's models read as whole numbers. */
    private static final List<String> WHOLE = Arrays.asList("userId", "item_type", "goods_weight", "goods_number",
            "goods_bulk", "max_length");
    /** What the driver's order list reads of a booking (HuoChe_jiedan_Activity). */
    private static final String[] LIST = {"lorryId", "payment", "interrupt_one", "interrupt_twe", "time", "vehicle_model_classify",
            "end_point", "userId", "starting_station_one", "starting_station", "fare", "end_point_one", "indent_time",
            "distance"};
    /** What the driver's order detail reads of a booking (JIE_BU_JIE). */
    private static final String[] DETAIL = {"interrupt_one", "interrupt_twe", "orderNo", "linkman", "starting_station_one",
            "create_longitude", "create_latitude", "end_longitude", "end_latitude", "starting_station", "end_point",
            "distance", "time", "vehicle_model_classify", "indent_time", "riding_number_people", "linkman_number",
            "leave_word", "fare", "lorry_weight"};
    private static final String[] KINDS = {"时租专线", "仓库寄提", "商店配送", "展品托运", "货物暂存"};

    static void routes(Map<String, Backend.Handler> r) {
        String p = "/ninetyNineOpen/";
        r.put(p + "lorry/priceDetail.do", Trucks::price);
        r.put(p + "lorry/setRidingIndent.do", Trucks::book);
        r.put(p + "lorry/getIndentAll.do", Trucks::waiting);
        r.put(p + "lorry/getIndent.do", Trucks::booking);
        r.put(p + "lorry/setConfirmIndent.do", Trucks::accept);
        r.put(p + "lorry/retreatIndent.do", Trucks::giveBack);
        r.put(p + "lorry/setSuccessfulOrder.do", Trucks::complete);
        r.put(p + "items/addItemIndent.do", Trucks::post);
        r.put(p + "items/queryItemStateAll.do", Trucks::myItems);
        r.put(p + "items/deleteItems.do", Trucks::cancel);
        r.put(p + "items/congirmItem.do", Trucks::finish);
        r.put(p + "items/queryItemIndentAll.do", Trucks::openItems);
        r.put(p + "items/addItemIndentAuction.do", Trucks::bid);
        r.put(p + "items/queryItemIndentAuction.do", Trucks::myBids);
    }

    /** The fare of a truck class on a route: the start price covers the first mileage km, each km beyond costs per_km. */
    static Object price(Backend.Req req) {
        double km = number(req, "distance");
        JsonObject rate = null;
        for (JsonObject f : store.table("trucks_fares")) {
            if (text(f, "allow_circuit").equals(req.get("allow_circuit"))
                    && text(f, "vehicle_model_classify").equals(req.get("vehicle_model_classify"))) rate = f;
        }
        if (rate == null) return fail("该线路没有这种车型");
        double beyond = Math.max(0, round(km - rate.get("mileage").getAsDouble()));
        double extra = beyond * rate.get("per_km").getAsDouble();
        Map<String, Object> m = ok(null);
        m.put("car_fare", money(rate.get("openMoney").getAsDouble() + extra));
        m.put("openMoney", money(rate.get("openMoney").getAsDouble()));
        m.put("beyond_mileage", money(beyond));
        m.put("beyond_mileage_point", beyond > 0 ? money(extra) : "");
        return m;
    }

    /** A booking needs the user and the positions of both ends; the fare is the quote the user took. */
    static Object book(Backend.Req req) {
        req.need("userId");
        for (String f : new String[]{"create_latitude", "create_longitude", "end_latitude", "end_longitude", "distance",
                "car_fare"}) {
            number(req, f);
        }
        JsonObject o = row(req, "lorryId");
        o.addProperty("fare", req.get("car_fare"));
        o.addProperty("indent_state", 1);
        store.table("trucks_lorry").add(o);
        Map<String, Object> m = ok(null);
        m.put("lorryId", o.get("lorryId").getAsInt());
        return m;
    }

    /** Bookings no driver has taken yet nor is booked for; "state" is the route (1 HK, 2 SZ, 3 HK-SZ, 4 SZ-HK) as the list reads it. */
    static Object waiting(Backend.Req req) {
        driver(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table("trucks_lorry")) {
            if (o.get("indent_state").getAsInt() != 1 || o.has("driverId")) continue;
            JsonObject v = pick(o, LIST);
            v.addProperty("state", text(o, "allow_circuit"));
            out.add(v);
        }
        return ok(out);
    }

    /** A booking's detail; the contact is the name the customer booked under. */
    static Object booking(Backend.Req req) {
        JsonObject o = lorry(req);
        JsonObject v = pick(o, DETAIL);
        v.addProperty("nick_name", text(o, "linkman"));
        v.addProperty("head_image", "");
        return ok(v);
    }

    static Object accept(Backend.Req req) {
        JsonObject o = lorry(req);
        String driver = driver(req);
        int state = o.get("indent_state").getAsInt();
        if (state != 1) return fail(state == 2 ? "该订单已被接单" : "该订单已完成");
        o.addProperty("driverId", driver);
        o.addProperty("indent_state", 2);
        return ok(null);
    }

    /** The driver gives a taken booking back: it waits for a driver again. */
    static Object giveBack(Backend.Req req) {
        JsonObject o = lorry(req);
        if (o.get("indent_state").getAsInt() == 2) {
            o.remove("driverId");
            o.addProperty("indent_state", 1);
        }
        return ok(null);
    }

    static Object complete(Backend.Req req) {
        JsonObject o = lorry(req);
        if (o.get("indent_state").getAsInt() != 2 || !text(o, "driverId").equals(driver(req))) {
            return fail("这不是您正在进行的订单");
        }
        o.addProperty("indent_state", 3);
        return ok(null);
    }

    /** An other-project request: open for drivers' bids until customer service picks one. */
    static Object post(Backend.Req req) {
        req.need("userId");
        int kind = req.getInt("item_type", 0);
        if (kind < 1 || kind > KINDS.length) return fail("没有这种项目");
        number(req, "fare");
        JsonObject o = row(req, "itemId");
        for (String f : WHOLE) {
            if (!req.params.containsKey(f)) continue;
            try {
                o.addProperty(f, Integer.parseInt(req.get(f).trim()));
            } catch (NumberFormatException e) {
                return fail(f + " 须为整数");
            }
        }
        o.addProperty("state", 10);
        store.table("trucks_items").add(o);
        return ok(null);
    }

    /** The customer's requests in one state, with the chosen driver's head_image; a request to pay that has a payment (payItem 3) counts as paid (3). */
    static Object myItems(Backend.Req req) {
        String user = req.need("userId");
        int state = req.getInt("state", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table("trucks_items")) {
            if (text(o, "userId").equals(user) && state(o) == state) {
                JsonObject v = o.deepCopy();
                v.addProperty("state", state);
                if (o.has("driverId")) {
                    JsonObject d = Cars.driver(text(o, "driverId"));
                    v.addProperty("head_image", d == null ? "" : text(d, "head_image"));
                }
                out.add(v);
            }
        }
        Map<String, Object> m = ok(out);
        m.put("imagesUrl", req.base + "/");
        return m;
    }

    static Object cancel(Backend.Req req) {
        JsonObject o = item(req);
        if (state(o) != 10) return fail("订单已确认，不能取消");
        store.table("trucks_items").remove(o);
        store.table("trucks_bids").removeIf(b -> text(b, "itemId").equals(text(o, "itemId")));
        return ok(null);
    }

    static Object finish(Backend.Req req) {
        JsonObject o = item(req);
        if (state(o) != 3) return fail("订单还没有付款");
        o.addProperty("state", 4);
        return ok(null);
    }

    /** Requests of one kind still open for bids. */
    static Object openItems(Backend.Req req) {
        driver(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.table("trucks_items")) {
            if (state(o) == 10 && text(o, "item_type").equals(req.get("item_type"))) out.add(o);
        }
        return ok(out);
    }

    /** A driver's bid on an open request; bidding again replaces the driver's earlier price. */
    static Object bid(Backend.Req req) {
        String driver = driver(req);
        JsonObject o = item(req);
        if (state(o) != 10) return fail("该订单竞价已结束");
        double price = number(req, "auction_number");
        JsonObject b = null;
        for (JsonObject x : store.table("trucks_bids")) {
            if (text(x, "itemId").equals(text(o, "itemId")) && text(x, "driverId").equals(driver)) b = x;
        }
        if (b == null) {
            b = new JsonObject();
            b.addProperty("resultId", store.nextId());
            b.addProperty("itemId", o.get("itemId").getAsInt());
            b.addProperty("driverId", driver);
            store.table("trucks_bids").add(b);
        }
        b.addProperty("auction_number", price);
        return ok(null);
    }

    /** A driver's bids with their requests: state 1 won, 0 still open, 2 lost; ordstate is the request's state. */
    static Object myBids(Backend.Req req) {
        String driver = driver(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.table("trucks_bids")) {
            JsonObject o = store.find("trucks_items", "itemId", text(b, "itemId"));
            if (o == null || !text(b, "driverId").equals(driver)) continue;
            JsonObject v = o.deepCopy();
            v.addProperty("resultId", b.get("resultId").getAsInt());
            v.add("driverId", b.get("driverId"));
            v.addProperty("state", text(o, "driverId").equals(driver) ? 1 : state(o) == 10 ? 0 : 2);
            v.addProperty("ordstate", state(o));
            v.addProperty("item_type", KINDS[o.get("item_type").getAsInt() - 1]);
            out.add(v);
        }
        return ok(out);
    }

    /** A new row of the request's parameters as sent, with its id under idName, an order number and its time. */
    private static JsonObject row(Backend.Req req, String idName) {
        JsonObject o = new JsonObject();
        req.params.forEach(o::addProperty);
        int id = store.nextId();
        o.addProperty(idName, id);
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return o;
    }

    /** The driver's join id; a login without one has no right to take orders. */
    private static String driver(Backend.Req req) {
        String d = req.get("driverId", "");
        if (d.isEmpty() || d.equals("null")) throw new IllegalArgumentException("您还没有接单权限！");
        return d;
    }

    private static JsonObject lorry(Backend.Req req) {
        JsonObject o = store.find("trucks_lorry", "lorryId", req.need("lorryId"));
        if (o == null) throw new IllegalArgumentException("订单不存在");
        return o;
    }

    private static JsonObject item(Backend.Req req) {
        JsonObject o = store.find("trucks_items", "itemId", req.need("itemId"));
        if (o == null) throw new IllegalArgumentException("订单不存在");
        return o;
    }

    private static int state(JsonObject item) {
        int s = item.get("state").getAsInt();
        if (s == 2) {
            for (JsonObject p : store.table("account_payments")) {
                if (text(p, "payItem").equals("3") && text(p, "orderId").equals(text(item, "itemId"))) return 3;
            }
        }
        return s;
    }

    /** The named fields of a row as text, "" where it has none. */
    private static JsonObject pick(JsonObject o, String[] fields) {
        JsonObject v = new JsonObject();
        for (String f : fields) v.addProperty(f, text(o, f));
        return v;
    }

    private static double number(Backend.Req req, String name) {
        try {
            return Double.parseDouble(req.need(name).trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " 不是数字");
        }
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static String money(double v) {
        return BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString();
    }
}
