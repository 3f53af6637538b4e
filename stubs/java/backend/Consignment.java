/*
 * Backend stand-in (see Backend.java): the endpoints of the consignment market (goods, orders, sellers), written from the app's callers.
 * Goods on sale have store_type 1 (2 = taken down); a seller whose state is 2 is dormant and his goods leave the market.
 * An order's indent_state: 1 placed, 2 accepted, 3 shipped, 4 received / finished, 5 commented.
 */
package backend;

import static backend.Store.now;
import static backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Consignment {
    static final String GOODS = "consignment_goods", SELLERS = "consignment_sellers", ORDERS = "consignment_orders",
            EVALUATES = "consignment_evaluates";
    /** What the seller's release form sends (ConSellAddReleaseActivity); the first ones are numbers. */
    static final String[] INT_FIELDS = {"store_kind_id", "guarantee", "mail_order", "flaw", "settlement_way"};
    static final String[] TEXT_FIELDS = {"store_name", "title", "storage_place", "site", "old_new", "year", "place",
            "buy_fare", "sell_fare", "attach_message", "flaw_describe", "store_describe", "store_image"};

    static void routes(Map<String, Backend.Handler> r) {
        String p = "/ninetyNineOpen/consignment/";
        r.put(p + "getBargainStoreList.do", req -> Backend.ok(goods(req, g -> i(g, "bargain_state") == 1, 0)));
        r.put(p + "getGoodsKindList.do", req -> Backend.ok(goods(req, kind(req), req.getInt("pageIndex", 1))));
        r.put(p + "queryConsignmentSeek.do", req -> Backend.ok(goods(req, kind(req).and(g ->
                g.get("store_name").getAsString().toLowerCase().contains(req.get("store_name", "").toLowerCase())),
                req.getInt("pageIndex", 1))));
        r.put(p + "getGoodsKindDetails.do", Consignment::details);
        r.put(p + "addUserIndent.do", Consignment::addOrder);
        r.put(p + "getIndentNumber.do", Consignment::orderNumbers);
        r.put(p + "getSellerReceivingAll.do", Consignment::orders);
        r.put(p + "getSellerReceiving.do", Consignment::orderDetail);
        r.put(p + "remind.do", Consignment::remind);
        r.put(p + "affirmGoods.do", req -> step(order(req), 4));
        r.put(p + "updateIndentState.do", req -> step(order(req), req.getInt("indent_state", 0)));
        r.put(p + "addEvaluate.do", Consignment::evaluate);
        r.put(p + "queryEvaluateAll.do", Consignment::evaluates);
        r.put(p + "queryEvaluateNumber.do", Consignment::evaluateNumbers);
        r.put(p + "addConsignmentStore.do", req -> release(req, new JsonObject()));
        r.put(p + "amendConsignmentStoreInfo.do", req -> release(req, goodsOf(req.need("consignment_id"))));
        r.put(p + "getConsignmentIssueList.do", req -> Backend.ok(list(GOODS, req, g -> i(g, "store_type") != 2
                && i(g, "consignment_join_id") == req.getInt("consignment_join_id", 0))));
        r.put(p + "updateConsignmentSoldOut.do", req -> {
            goodsOf(req.need("consignment_id")).addProperty("store_type", req.getInt("store_type", 2));
            return Backend.ok(null);
        });
        r.put(p + "dormant.do", req -> {
            JsonObject s = seller(req.getInt("consignment_join_id", 0));
            if (Backend.store.find(SELLERS, "consignment_join_id", text(s, "consignment_join_id")) == null) {
                Backend.store.table(SELLERS).add(s);
            }
            s.addProperty("state", req.getInt("state", 1));
            return Backend.ok(null);
        });
    }

    static Predicate<JsonObject> kind(Backend.Req req) {
        return g -> i(g, "store_kind_id") == req.getInt("store_kind_id", 0);
    }

    /** Goods on sale (not taken down, seller not dormant) that match, newest first; pageIndex 0 = all, else 10 a page. */
    static List<Object> goods(Backend.Req req, Predicate<JsonObject> match, int pageIndex) {
        List<Object> all = list(GOODS, req, match.and(Consignment::onSale));
        if (pageIndex < 1) return all;
        return new ArrayList<>(all.subList(Math.min(all.size(), (pageIndex - 1) * 10), Math.min(all.size(), pageIndex * 10)));
    }

    static boolean onSale(JsonObject g) {
        return i(g, "store_type") != 2 && i(seller(i(g, "consignment_join_id")), "state") != 2;
    }

    /** The matching rows of a table, newest first, as the lists show them. */
    static List<Object> list(String table, Backend.Req req, Predicate<JsonObject> match) {
        List<Object> out = new ArrayList<>();
        for (JsonObject row : Backend.store.table(table)) if (match.test(row)) out.add(0, view(row, req));
        return out;
    }

    /** A row as a reply gives it: images under the image host (imageUrl), a goods item's names also as a list (image). */
    static JsonObject view(JsonObject row, Backend.Req req) {
        JsonObject v = row.deepCopy();
        v.addProperty("imageUrl", req.base + "/");
        if (row.has("store_image")) {
            JsonArray image = new JsonArray();
            for (String name : row.get("store_image").getAsString().split(",")) if (!name.isEmpty()) image.add(name);
            v.add("image", image);
        }
        return v;
    }

    /** One goods item with its seller (a new look counts); the app reads a top-level code here. */
    static Object details(Backend.Req req) {
        JsonObject g = goodsOf(req.need("consignment_id"));
        if (!onSale(g)) return Backend.fail("商品已下架");
        g.addProperty("number", i(g, "number") + 1);
        JsonObject seller = seller(i(g, "consignment_join_id"));
        Map<String, Object> m = Backend.ok(null);
        m.put("jsonElement", view(g, req));
        m.put("nickname", text(seller, "nickname"));
        m.put("head_portrait", req.base + "/" + text(seller, "head_image"));
        return m;
    }

    /** A buyer orders one item on sale, by a way of delivery it offers (1 same city, 2 self pickup, 3 abroad); prices are the item's. */
    static Object addOrder(Backend.Req req) {
        JsonObject g = goodsOf(req.need("consignment_id"));
        int way = req.getInt("way_type", 0);
        if (!onSale(g)) return Backend.fail("商品已下架");
        if (way == 1 && i(g, "settlement_way") != 1 || way == 2 && i(g, "settlement_way") == 1
                || way == 3 && i(g, "mail_order") != 1 || way < 1 || way > 3) return Backend.fail("该商品不支持此配送方式");
        if (way != 2 && req.get("site", "").isEmpty()) return Backend.fail("请选择收货地址");
        JsonObject o = new JsonObject();
        int id = Backend.store.nextId();
        o.addProperty("consignment_indent_id", id);
        o.addProperty("userId", Long.parseLong(req.need("userId")));
        for (String f : new String[]{"consignment_id", "consignment_join_id", "store_name", "sell_fare", "buy_fare"}) o.add(f, g.get(f));
        o.add("fare", g.get("sell_fare"));
        o.addProperty("freight", "0");
        o.addProperty("store_size", 1);
        o.addProperty("way_type", way);
        o.addProperty("consignment_site_id", req.getInt("consignment_site_id", 0));
        JsonObject address = Backend.store.find("mall_addresses", "address_id", req.get("consignment_site_id", "0"));
        o.addProperty("consignee", address == null ? req.get("nickname", "") : text(address, "consignee"));
        o.addProperty("phone", address == null ? "" : text(address, "phone"));
        o.addProperty("site", address == null ? req.get("site", "") : text(address, "location") + text(address, "address"));
        o.addProperty("nickname", req.get("nickname", ""));
        o.add("image", g.get("store_image"));
        o.addProperty("leave_word", req.get("leave_word", ""));
        o.addProperty("indent_state", 1);
        o.addProperty("order_num", "JM" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        o.addProperty("create_time", now());
        Backend.store.table(ORDERS).add(o);
        Map<String, Object> m = Backend.ok(null);
        m.put("consignment_indent_id", id);
        return m;
    }

    /** The buyer's tabs: 1 waiting for shipment (states 1, 2), 2 shipped, 3 to comment, 4 done. */
    static Object orderNumbers(Backend.Req req) {
        int[] n = new int[6];
        for (JsonObject o : Backend.store.table(ORDERS)) if (text(o, "userId").equals(req.need("userId"))) n[i(o, "indent_state")]++;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("number1", n[1] + n[2]);
        m.put("number2", n[3]);
        m.put("number3", n[4]);
        m.put("number4", n[5]);
        return Backend.ok(m);
    }

    /** A buyer's orders in one tab (indent_state 2 also holds the orders not yet accepted), or all orders a seller received. */
    static Object orders(Backend.Req req) {
        if (req.get("userId") != null) {
            int state = req.getInt("indent_state", 0);
            return Backend.ok(list(ORDERS, req, o -> text(o, "userId").equals(req.get("userId"))
                    && (i(o, "indent_state") == state || state == 2 && i(o, "indent_state") == 1)));
        }
        return Backend.ok(list(ORDERS, req, o -> i(o, "consignment_join_id") == req.getInt("consignment_join_id", 0)));
    }

    static JsonObject order(Backend.Req req) {
        JsonObject o = Backend.store.find(ORDERS, "consignment_indent_id", req.need("consignment_indent_id"));
        if (o == null) throw new IllegalArgumentException("订单不存在");
        return o;
    }

    /** One order with its payment (the account area's record: payItem 6, payType 1 points / 2 other) as pay_way. */
    static Object orderDetail(Backend.Req req) {
        JsonObject o = view(order(req), req);
        JsonObject pay = new JsonObject();
        for (JsonObject p : Backend.store.table("account_payments")) {
            if (text(p, "orderId").equals(text(o, "consignment_indent_id")) && text(p, "payItem").equals("6")) pay = p;
        }
        o.addProperty("pay_way", text(pay, "payType"));
        o.addProperty("pay_time", text(pay, "add_time"));
        o.addProperty("address", text(o, "site"));
        return Backend.ok(o);
    }

    static Object remind(Backend.Req req) {
        JsonObject o = order(req);
        if (i(o, "indent_state") > 2) return Backend.fail("订单已发货");
        o.addProperty("remind", i(o, "remind") + 1);
        return Backend.ok(null);
    }

    /** An order moves one state on (2 accepted, 3 shipped, 4 received), and the time of the step is kept. */
    static Object step(JsonObject o, int to) {
        if (i(o, "indent_state") != to - 1 || to < 2 || to > 4) return Backend.fail("订单状态已改变，请刷新");
        o.addProperty("indent_state", to);
        o.addProperty(new String[]{"receiving_time", "shipments_time", "finish_time"}[to - 2], now());
        return Backend.ok(null);
    }

    /** A received order is commented once (four grades; evaluate_grade is their rounded mean); a commented one takes a follow-up. */
    static Object evaluate(Backend.Req req) {
        JsonObject o = order(req);
        if (req.get("evaluate_grade_describe") == null) {
            JsonObject e = Backend.store.find(EVALUATES, "consignment_indent_id", text(o, "consignment_indent_id"));
            if (e == null) return Backend.fail("请先评价");
            e.addProperty("leave_word_superaddition", req.need("leave_word_superaddition"));
            return Backend.ok(null);
        }
        if (i(o, "indent_state") != 4) return Backend.fail("订单状态已改变，请刷新");
        JsonObject e = new JsonObject();
        for (String f : new String[]{"consignment_indent_id", "consignment_join_id", "consignment_id", "userId"}) e.add(f, o.get(f));
        int sum = 0;
        for (String f : new String[]{"describe", "credit", "safety", "manner"}) {
            e.addProperty("evaluate_grade_" + f, req.getInt("evaluate_grade_" + f, 0));
            sum += req.getInt("evaluate_grade_" + f, 0);
        }
        e.addProperty("evaluate_grade", Math.round(sum / 4f));
        e.addProperty("leave_word", req.get("leave_word", ""));
        e.add("nick_name", o.get("nickname"));
        e.addProperty("create_time", now());
        Backend.store.table(EVALUATES).add(e);
        o.addProperty("indent_state", 5);
        return Backend.ok(null);
    }

    /** 3 good (grade 4-5), 2 medium (3), 1 bad (0-2). */
    static int rank(JsonObject e) {
        return i(e, "evaluate_grade") >= 4 ? 3 : i(e, "evaluate_grade") == 3 ? 2 : 1;
    }

    /** A seller's comments: evaluate_comment 4 all, else one rank. */
    static Object evaluates(Backend.Req req) {
        int rank = req.getInt("evaluate_comment", 4);
        return Backend.ok(list(EVALUATES, req, e -> i(e, "consignment_join_id") == req.getInt("consignment_join_id", 0)
                && (rank == 4 || rank(e) == rank)));
    }

    static Object evaluateNumbers(Backend.Req req) {
        int[] n = new int[4];
        for (JsonObject e : Backend.store.table(EVALUATES)) {
            if (i(e, "consignment_join_id") == req.getInt("consignment_join_id", 0)) n[rank(e)]++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("all", n[1] + n[2] + n[3]);
        m.put("good", n[3]);
        m.put("centre", n[2]);
        m.put("bad", n[1]);
        return Backend.ok(m);
    }

    /** A seller publishes a goods item (row new) or changes one of his own. */
    static Object release(Backend.Req req, JsonObject g) {
        int seller = Integer.parseInt(req.need("consignment_join_id"));
        if (g.has("consignment_id") && i(g, "consignment_join_id") != seller) return Backend.fail("不是您发布的商品");
        req.need("store_image");
        for (String f : INT_FIELDS) g.addProperty(f, req.getInt(f, 0));
        for (String f : TEXT_FIELDS) g.addProperty(f, req.get(f, ""));
        if (!g.has("consignment_id")) {
            g.addProperty("consignment_id", Backend.store.nextId());
            g.addProperty("consignment_join_id", seller);
            g.addProperty("store_type", 1);
            g.addProperty("number", 0);
            g.addProperty("create_time", now());
            Backend.store.table(GOODS).add(g);
        }
        return Backend.ok(null);
    }

    static JsonObject goodsOf(String id) {
        JsonObject g = Backend.store.find(GOODS, "consignment_id", id);
        if (g == null) throw new IllegalArgumentException("商品不存在");
        return g;
    }

    /** A seller's row (nickname, head, dormant state); for one not seen yet, what his sign-up (the franchise area's) holds. */
    static JsonObject seller(int joinId) {
        JsonObject s = Backend.store.find(SELLERS, "consignment_join_id", String.valueOf(joinId));
        if (s != null) return s;
        JsonObject join = Backend.store.find("cooperate_joins", "joinId", String.valueOf(joinId));
        s = new JsonObject();
        s.addProperty("consignment_join_id", joinId);
        s.addProperty("nickname", join == null ? "" : text(join, "nickname"));
        s.addProperty("head_image", join == null ? "" : text(join, "head_portrait"));
        return s;
    }

    static int i(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }
}
