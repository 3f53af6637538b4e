/*
 * Backend stand-in (see Backend.java): the endpoints of the hire people (offers, orders, workers), written from the app's callers.
 * Tables: rent_workers (a worker's join data: hirepeopleid, userId, nickname, age, sex, realname, headImage, state
 * "1" not taking orders / "2" taking orders / "3" under review, dipState), rent_offers (the three kinds of offer, type
 * 1 passer-by delivery / 2 master at home / 3 part-time expert, fields as selectSelfHirepeopleInfo sends them),
 * rent_orders (indentState 1 placed, 2 accepted, 3 done, 4 rated) and rent_comments. The callers read code "0".
 */
package backend;

import static backend.Store.text;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Rent {
    private static final String P = "/ninetyNineOpen/";
    /** Offers are found within this distance (metres) of the place the map shows. */
    private static final double NEAR = 5000;
    /** The offer endpoints name the kinds Asserby (1), Ovreman (2) and Expert (3). */
    private static final String[] KINDS = {"Asserby", "Ovreman", "Expert"};

    static void routes(Map<String, Backend.Handler> r) {
        add(r, "selectHirepeopleJoin", Rent::join);
        add(r, "updateHirepeopleJoin", Rent::updateJoin);
        add(r, "selectHirepeopleInfo", req -> near(req, 0));
        for (int i = 0; i < 3; i++) {
            int type = i + 1;
            add(r, "selectHirepeople" + KINDS[i], req -> near(req, type));
            add(r, "selectHirepeople" + KINDS[i] + "One", req -> one(req, type));
            add(r, "insertHirepeople" + KINDS[i], req -> saveOffer(req, type, null));
            add(r, "updateHirepeople" + KINDS[i], req -> saveOffer(req, type, offer(req, type)));
            add(r, type == 1 ? "deleteHirepeopkeAsserby" : "deleteHirepeople" + KINDS[i], req -> {
                Backend.store.table("rent_offers").remove(offer(req, type));
                return rent(null);
            });
        }
        add(r, "selectSelfHirepeopleInfo", Rent::myOffers);
        add(r, "selectSelfOrderIdHirepeoplenIndent", Rent::orderProfile);
        add(r, "insertHirepeopleIndent", Rent::placeOrder);
        add(r, "selectSelfHirepeopleIndent", req -> rent(counts("userid", req.need("userId"))));
        add(r, "selectSelfStatueHirepeopleIndent", Rent::myOrders);
        add(r, "selectHirepeopleIndent", Rent::workOrders);
        add(r, "updateHirepeopleIndent", Rent::updateOrder);
        add(r, "deleteHirepeopleIndent", Rent::cancelOrder);
        add(r, "insertHirepeopleIndentComment", Rent::comment);
    }

    /** Replies keep their null fields (the screens read them; the join query answers data null for one not joined). */
    private static void add(Map<String, Backend.Handler> r, String name, Backend.Handler h) {
        r.put(P + name, Backend.keepingNulls(h));
    }

    private static Map<String, Object> rent(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "0");
        m.put("message", "成功");
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> refuse(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "-1");
        m.put("message", message);
        return m;
    }

    private static JsonObject worker(String hirepeopleid) {
        JsonObject w = Backend.store.find("rent_workers", "hirepeopleid", hirepeopleid);
        if (w == null) throw new IllegalArgumentException("没有这个出租人");
        return w;
    }

    /** The offer of that type named by the request's id parameter (passerbydeliveryid, overmanid, expertid or id). */
    private static JsonObject offer(Backend.Req req, int type) {
        String id = req.get("id", req.get(type == 1 ? "passerbydeliveryid" : type == 2 ? "overmanid" : "expertid", ""));
        JsonObject o = Backend.store.find("rent_offers", "Id", id);
        if (o == null || o.get("type").getAsInt() != type) throw new IllegalArgumentException("没有这个发布");
        return o;
    }

    /** A worker's join data, or data null when the user has not joined. */
    private static Object join(Backend.Req req) {
        Map<String, Object> m = rent(null);
        m.put("imageUrl", req.base + "/");
        m.put("data", Backend.store.find("rent_workers", "userId", req.need("userId")));
        return m;
    }

    /** A hire-people sign-up (franchise, insertHirepeopleJoin) makes its worker, under review ("3"). */
    static void newWorker(JsonObject join) {
        JsonObject w = new JsonObject();
        w.addProperty("hirepeopleid", join.get("joinId").getAsInt());
        w.addProperty("userId", join.get("userId").getAsString());
        for (String[] f : new String[][]{{"nickname", "nickName"}, {"realname", "realName"}, {"age", "age"},
                {"sex", "sex"}, {"headImage", "photo"}}) {
            if (join.has(f[1])) w.add(f[0], join.get(f[1]));
        }
        w.addProperty("state", "3");
        w.addProperty("dipState", "1");
        Backend.store.table("rent_workers").add(w);
    }

    /** Order taking on ("2") or off ("1"), or the profile: nickname and photo. */
    private static Object updateJoin(Backend.Req req) {
        JsonObject w = worker(req.need("hirepeopleId"));
        if (req.get("state") != null) w.addProperty("state", req.get("state"));
        if (req.get("nickName") != null) w.addProperty("nickname", req.get("nickName"));
        if (req.files.containsKey("photo")) w.addProperty("headImage", Backend.store.putUpload(req.files.get("photo")));
        return rent(null);
    }

    /** Metres between two points (haversine). */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * Offers (of one type, or of all for type 0) whose day place (mark 0) or night place (mark 1; a part-time expert
     * has only a day place) is near lat/lng, with the skill asked for ("不限" or none: any skill).
     */
    private static Object near(Backend.Req req, int type) {
        double lat = req.getDouble("lat", Double.NaN), lng = req.getDouble("lng", Double.NaN);
        boolean night = req.get("mark", "0").equals("1");
        String skill = req.get("skill", "不限");
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject o : Backend.store.table("rent_offers")) {
            int t = o.get("type").getAsInt();
            boolean hasNight = o.has("nightLatitude") && o.get("nightLatitude").getAsDouble() != 0;
            double dayLat = o.get("daytimeLatitude").getAsDouble(), dayLng = o.get("daytimeLongitude").getAsDouble();
            double nightLat = hasNight ? o.get("nightLatitude").getAsDouble() : dayLat;
            double nightLng = hasNight ? o.get("nightLongitude").getAsDouble() : dayLng;
            if ((type != 0 && t != type) || !(skill.equals("不限") || skill.isEmpty()
                    || ("," + text(o, "skill") + ",").contains("," + skill + ","))
                    || !(metres(lat, lng, night ? nightLat : dayLat, night ? nightLng : dayLng) <= NEAR)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.get("Id"));
            m.put("type", t);
            m.put("dayLat", dayLat);
            m.put("dayLog", dayLng);
            m.put("nightLat", nightLat);
            m.put("nightLog", nightLng);
            found.add(m);
        }
        return rent(found);
    }

    /** The worker behind an offer: how he looks, whether he takes orders now, and his ratings; data is the offer. */
    private static Map<String, Object> profile(Backend.Req req, JsonObject offer) {
        JsonObject w = worker(text(offer, "hirepeopleId"));
        JsonObject data = offer.deepCopy();
        String idName = new String[]{"passerbydeliveryid", "overmanid", "expertid"}[offer.get("type").getAsInt() - 1];
        data.add(idName, offer.get("Id"));
        data.add("hirepeopleid", w.get("hirepeopleid"));
        data.add("passerbyRank", offer.get("rank"));
        data.add("overmanRank", offer.get("rank"));
        Map<String, Object> m = rent(data);
        m.put("empState", text(w, "state").equals("2") ? "1" : "0");
        m.put("dipState", text(w, "dipState").equals("1") ? "1" : "0");
        m.put("imageUrl", req.base + "/");
        m.put("headImage", text(w, "headImage"));
        m.put("nickName", text(w, "nickname"));
        m.put("age", text(w, "age"));
        m.put("sex", text(w, "sex"));
        int[] marks = new int[3];
        for (JsonObject c : Backend.store.table("rent_comments")) {
            // the sum of four ratings of 0-5 stars: 16 and up is good, 12 and up medium, below bad
            int n = c.get("number").getAsInt();
            if (text(c, "hirepeopleId").equals(text(w, "hirepeopleid"))) marks[n >= 16 ? 0 : n >= 12 ? 1 : 2]++;
        }
        m.put("hao", marks[0]);
        m.put("zhong", marks[1]);
        m.put("cha", marks[2]);
        return m;
    }

    private static Object one(Backend.Req req, int type) {
        return profile(req, offer(req, type));
    }

    /** An order's detail shows the hired worker's offer of the order's type. */
    private static Object orderProfile(Backend.Req req) {
        String id = req.need("hirepeopleId");
        for (JsonObject o : Backend.store.table("rent_offers")) {
            if (text(o, "hirepeopleId").equals(id) && text(o, "type").equals(req.need("hirepeopleType"))) return profile(req, o);
        }
        return refuse("对方已下架该发布");
    }

    /** A new offer (into rent_offers) or the changed fields of one (PartTimeTalent names the worker hirePeopleId). */
    private static Object saveOffer(Backend.Req req, int type, JsonObject o) {
        if (o == null) {
            JsonObject w = worker(req.get("hirepeopleId", req.get("hirePeopleId", "")));
            o = new JsonObject();
            o.addProperty("Id", Backend.store.nextId());
            o.addProperty("type", type);
            o.add("hirepeopleId", w.get("hirepeopleid"));
            Backend.store.table("rent_offers").add(o);
        }
        o.addProperty("rank", req.get(type == 1 ? "passerbyRank" : "overmanRank", text(o, "rank")));
        for (String f : new String[]{"skill", "daytimeFrame", "daytimeSite", "nightTime", "nightSite", "visitsTo",
                "dayFare", "nightFare", "introduce"}) {
            if (req.get(f) != null) o.addProperty(f, req.get(f));
        }
        for (String f : new String[]{"daytimeLatitude", "daytimeLongitude", "nightLatitude", "nightLongitude"}) {
            if (!Double.isNaN(req.getDouble(f, Double.NaN))) o.addProperty(f, req.getDouble(f, 0));
        }
        return rent(null);
    }

    /** A worker's own offers, with his nickname, photo, age and sex. */
    private static Object myOffers(Backend.Req req) {
        JsonObject w = worker(req.need("id"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : Backend.store.table("rent_offers")) {
            if (!text(o, "hirepeopleId").equals(text(w, "hirepeopleid"))) continue;
            JsonObject row = o.deepCopy();
            for (String f : new String[]{"headImage", "nickname", "age", "sex"}) row.add(f, w.get(f));
            mine.add(row);
        }
        return rent(mine);
    }

    private static Object placeOrder(Backend.Req req) {
        JsonObject w = worker(req.need("hirepeopleId"));
        if (!text(w, "state").equals("2")) return refuse("对方暂不接单");
        JsonObject o = new JsonObject();
        int id = Backend.store.nextId();
        o.addProperty("indentid", id);
        o.add("hirepeopleid", w.get("hirepeopleid"));
        o.addProperty("userid", Integer.parseInt(req.need("userId")));
        o.addProperty("orderon", req.get("orederON", ""));
        o.addProperty("indentType", req.getInt("indentType", 0));
        o.addProperty("indentState", 1);
        o.addProperty("createTime", System.currentTimeMillis());
        for (String f : new String[]{"cTime", "createSite", "endSite", "inviteTime", "weight", "phone", "tip", "leaveWord"}) {
            o.addProperty(f, req.get(f, ""));
        }
        o.addProperty("fare", req.need("fare"));
        Backend.store.table("rent_orders").add(0, o);
        Map<String, Object> m = rent(null);
        m.put("orderId", String.valueOf(id));
        return m;
    }

    /** The number of orders in each state 1-4 of a hirer (userid) or a worker (hirepeopleid). */
    private static List<Map<String, Object>> counts(String field, String id) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int state = 1; state <= 4; state++) {
            int n = 0;
            for (JsonObject o : Backend.store.table("rent_orders")) {
                if (text(o, field).equals(id) && o.get("indentState").getAsInt() == state) n++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(field.equals("userid") ? "statue" : "indent_state", state);
            m.put("number", n);
            list.add(m);
        }
        return list;
    }

    private static Object myOrders(Backend.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : Backend.store.table("rent_orders")) {
            if (text(o, "userid").equals(req.need("userId")) && text(o, "indentState").equals(req.need("state"))) list.add(o);
        }
        return rent(list);
    }

    /** A worker's orders, newest first, 10 a page, and how many he has in each state. */
    private static Object workOrders(Backend.Req req) {
        String id = req.need("id");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : Backend.store.table("rent_orders")) {
            if (text(o, "hirepeopleid").equals(id)) all.add(o);
        }
        int from = Math.max(req.getInt("page", 1) - 1, 0) * 10;
        Map<String, Object> m = rent(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())));
        m.put("status", counts("hirepeopleid", id));
        return m;
    }

    private static JsonObject order(String id) {
        JsonObject o = Backend.store.find("rent_orders", "indentid", id);
        if (o == null) throw new IllegalArgumentException("订单不存在");
        return o;
    }

    /** The worker accepts a placed order (2); the worker or the hirer marks an accepted one done (3). */
    private static Object updateOrder(Backend.Req req) {
        JsonObject o = order(req.need("indentId"));
        int to = req.getInt("indentState", 0);
        if ((to != 2 && to != 3) || o.get("indentState").getAsInt() != to - 1) return refuse("订单状态已改变");
        o.addProperty("indentState", to);
        return rent(null);
    }

    /** The hirer cancels an order that is not done yet. */
    private static Object cancelOrder(Backend.Req req) {
        JsonObject o = order(req.need("id"));
        if (o.get("indentState").getAsInt() > 2) return refuse("订单已完成, 不能取消");
        Backend.store.table("rent_orders").remove(o);
        return rent(null);
    }

    /** The hirer rates a done order once (number: the sum of four ratings); the order is then finished (4). */
    private static Object comment(Backend.Req req) {
        JsonObject o = order(req.need("indentid"));
        if (o.get("indentState").getAsInt() != 3 || !text(o, "userid").equals(req.need("userId"))) return refuse("不能评价该订单");
        JsonObject c = new JsonObject();
        c.add("indentid", o.get("indentid"));
        c.add("hirepeopleId", o.get("hirepeopleid"));
        c.addProperty("userId", req.need("userId"));
        c.addProperty("commentText", req.get("commentText", ""));
        c.addProperty("number", req.getInt("number", 0));
        Backend.store.table("rent_comments").add(c);
        o.addProperty("indentState", 4);
        return rent(null);
    }
}
