/*
 * Backend stand-in (see Backend.java): the endpoints of the points mall (goods, cart, orders, addresses, collection), written from the app's callers.
 * Tables: mall_categories, mall_types, mall_goods, mall_skus, mall_shops (store_join_id = the joinId of a mall-shop
 * sign-up in cooperate_joins, item 5; a shop's row is made when it first sleeps or wakes; state 1 open, 2 dormant), mall_provinces, mall_comments, mall_collects, mall_cart, mall_orders, mall_addresses,
 * mall_reports. An order is paid when the account area's account_payments holds a payItem 7 row naming it.
 * Order goods_state: 1 wait accept, 2 wait ship, 3 shipped, 4 received (wait comment), 5 commented.
 */
package backend;

import static backend.Store.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Mall {
    private static final String G = "/ninetyNineOpen/goods/", A = "/ninetyNineOpen/address/";

    static void routes(Map<String, Backend.Handler> r) {
        r.put(G + "queryGoodsFiftyList.do", Mall::fifty);
        r.put(G + "findSubclass.do", q -> Backend.ok(t("mall_categories")));
        r.put(G + "queryParentTypes.do", Mall::parentTypes);
        r.put(G + "findParentByid.do", Mall::types);
        r.put(G + "queryGoodsAll.do", q -> Backend.ok(page(q, goods(q, g -> !g.has("proId") && same(g, "parentId", q.get("parentId"))
                && (q.get("type_id") == null || same(g, "type_id", q.get("type_id")))))));
        r.put(G + "findGoodsByGoodName.do", q -> Backend.ok(page(q, goods(q, g -> !g.has("proId")
                && s(g, "goods_name").contains(q.get("goods_name", "")) && (q.get("parentId") == null || same(g, "parentId", q.get("parentId")))))));
        r.put(G + "queryGoodsDGList.do", q -> Backend.ok(goods(q, g -> g.has("proId") && (q.get("proId") == null || same(g, "proId", q.get("proId")))
                && s(g, "goods_name").contains(q.get("goods_name", "")) && ("0".equals(q.get("parentId", "0")) || same(g, "parentId", q.get("parentId"))))));
        r.put("/open/goods/queryProvinceList.do", q -> Backend.ok(t("mall_provinces")));
        r.put(G + "findGoodsByid.do", Mall::detail);
        r.put(G + "findEvaluateByGoodsId.do", Mall::comments);
        r.put(G + "queryEvaluateGoodsNumber.do", q -> Backend.ok(grades(q.need("goodsId"))));
        r.put(G + "addGoodsCollect.do", Mall::collect);
        r.put(G + "queryGoodsCollect.do", Mall::collection);
        r.put(G + "delGoodsCollect.do", q -> remove("mall_collects", "rec_id", q.need("rec_id")));
        r.put(G + "queryGoodsSku.do", Mall::sku);
        r.put(G + "addShoppingCart.do", Mall::addCart);
        r.put(G + "queryShoppingCart.do", Mall::cart);
        r.put(G + "updataShoppingGoods.do", q -> {
            for (String id : q.need("shoppingIds").split(",")) remove("mall_cart", "shopping_id", id.trim());
            return Backend.ok(null);
        });
        r.put(G + "addGoodsOrderAdvanceORList.do", Mall::placeOrders);
        r.put(G + "queryGoodsIndentList.do", Mall::orders);
        r.put(G + "queryGoodsIndentNumber.do", Mall::orderNumbers);
        r.put(G + "queryGoodsIndent.do", Mall::orderDetail);
        r.put(G + "updataGoodsIndentAll.do", Mall::orderState);
        r.put(G + "remindGoods.do", Mall::remind);
        r.put(G + "addGoodsEvaluate.do", Mall::evaluate);
        r.put(G + "updateGoodsOrmant.do", Mall::dormant);
        r.put("/ninetyNineOpen/consignment/addReport.do", q -> {
            t("mall_reports").add(obj("id", Backend.store.nextId(), "consignment_id", q.need("consignment_id"), "report_name", q.need("report_name")));
            return Backend.ok(null);
        });
        r.put(A + "findAddressByUserId.do", q -> Backend.ok(rows("mall_addresses", "userId", q.need("userId"))));
        r.put(A + "findAddressId.do", q -> Backend.ok(need("mall_addresses", "address_id", q.need("address_id"))));
        r.put(A + "addByAddress.do", q -> {
            JsonObject a = obj("address_id", Backend.store.nextId(), "userId", q.need("userId"), "type", 1);
            t("mall_addresses").add(address(q, a));
            return Backend.ok(null);
        });
        r.put(A + "upAddrress.do", q -> {
            address(q, need("mall_addresses", "address_id", q.need("address_id")));
            return Backend.ok(null);
        });
        r.put(A + "upAddressDefault.do", q -> {
            need("mall_addresses", "address_id", q.need("address_id"));
            for (JsonObject a : rows("mall_addresses", "userId", q.need("userId"))) {
                if (same(a, "state", q.need("state"))) a.addProperty("type", same(a, "address_id", q.get("address_id")) ? 2 : 1);
            }
            return Backend.ok(null);
        });
        r.put(A + "delAddrress.do", q -> remove("mall_addresses", "address_id", q.need("address_id")));
    }

    // ---- goods

    /** Home (3: as listed), new (1: newest first) and hot (2: most viewed first); at most fifty. */
    private static Object fifty(Backend.Req q) {
        List<JsonObject> list = goods(q, g -> !g.has("proId"));
        int type = q.getInt("type", 3);
        if (type != 3) list.sort((a, b) -> type == 1 ? i(b, "goodsId") - i(a, "goodsId") : i(b, "goods_click_count") - i(a, "goods_click_count"));
        return Backend.ok(list.subList(0, Math.min(50, list.size())));
    }

    private static Object parentTypes(Backend.Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject c : t("mall_categories")) out.add(obj("parentId", s(c, "parentId"), "parent_name", s(c, "parentName")));
        return Backend.ok(out);
    }

    private static Object types(Backend.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject type : t("mall_types")) {
            JsonObject o = type.deepCopy();
            o.addProperty("imageUrl", q.base + "/");
            out.add(o);
        }
        return Backend.ok(out);
    }

    /** Listed goods (as list items) that the filter takes; a dormant shop's goods are not listed. */
    private static List<JsonObject> goods(Backend.Req q, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : t("mall_goods")) {
            JsonObject shop = Backend.store.find("mall_shops", "store_join_id", s(g, "store_join_id"));
            if ((shop == null || i(shop, "state") != 2) && filter.test(g)) out.add(item(q, g));
        }
        return out;
    }

    private static JsonObject item(Backend.Req q, JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("imageUrl", q.base + "/");
        o.addProperty("goods_show_image", s(g, "img").split(",")[0]);
        o.addProperty("goods_click_count", i(g, "goods_click_count"));
        return o;
    }

    /** A viewed good counts one more view. */
    private static Object detail(Backend.Req q) {
        JsonObject g = need("mall_goods", "goodsId", q.need("goodsId"));
        g.addProperty("goods_click_count", i(g, "goods_click_count") + 1);
        JsonObject o = item(q, g), shop = Backend.store.find("mall_shops", "store_join_id", s(g, "store_join_id"));
        o.addProperty("goods_navigation_image", s(g, "img"));
        o.addProperty("goods_image", s(g, "img"));
        o.addProperty("store_name", shop == null ? "" : s(shop, "store_name"));
        o.addProperty("store_log", shop == null ? "" : q.base + "/" + s(shop, "store_log"));
        o.add("promiseslist", shop != null && shop.has("promises") ? shop.get("promises") : new JsonArray());
        o.add("storeparamlist", g.has("params") ? g.get("params") : new JsonArray());
        JsonArray attrs = new JsonArray();
        for (JsonObject sku : rows("mall_skus", "goodsId", s(g, "goodsId"))) {
            attrs.add(obj("attr_value_id", s(sku, "sku_id"), "attr_value_name", s(sku, "attr_value_name")));
        }
        o.add("attrveluelist", attrs);
        JsonObject grades = grades(s(g, "goodsId"));
        for (String k : new String[]{"good", "centre", "bad"}) o.add(k, grades.get(k));
        return Backend.ok(o);
    }

    private static Object sku(Backend.Req q) {
        JsonObject sku = need("mall_skus", "sku_id", q.need("sku_attr"));
        JsonObject g = need("mall_goods", "goodsId", s(sku, "goodsId"));
        if (!same(g, "goodsId", q.need("goodsId"))) throw new IllegalArgumentException("没有该规格");
        return Backend.ok(obj("sku_id", i(sku, "sku_id"), "parice", s(sku, "parice"), "goods_discount_fare", s(g, "goods_fare"),
                "stock", i(sku, "stock"), "img", s(g, "img").split(",")[0], "imagrUrl", q.base + "/"));
    }

    // ---- comments

    private static Object comments(Backend.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows("mall_comments", "goodsId", q.need("goodsId"))) {
            JsonObject o = c.deepCopy();
            o.addProperty("imageUrl", q.base + "/");
            out.add(0, o);
        }
        return Backend.ok(page(q, out));
    }

    /** Counts by the description grade: 4-5 good, 3 centre, 1-2 bad. */
    private static JsonObject grades(String goodsId) {
        int[] n = new int[3];
        List<JsonObject> all = rows("mall_comments", "goodsId", goodsId);
        for (JsonObject c : all) n[i(c, "evaluate_grade_describe") >= 4 ? 0 : i(c, "evaluate_grade_describe") == 3 ? 1 : 2]++;
        return obj("all", all.size(), "good", n[0], "centre", n[1], "bad", n[2]);
    }

    /** A new comment on a received order (it is then done), or an added word to the order's comment. */
    private static Object evaluate(Backend.Req q) {
        JsonObject o = need("mall_orders", "orderId", q.need("orderId"));
        if (q.get("leave_word_superaddition") != null) {
            need("mall_comments", "orderId", s(o, "orderId")).addProperty("leave_word_superaddition", q.get("leave_word_superaddition"));
            return Backend.ok(null);
        }
        if (i(o, "goods_state") != 4 || !same(o, "userId", q.need("userId"))) throw new IllegalArgumentException("该订单不能评价");
        StringBuilder images = new StringBuilder();
        for (String b64 : q.get("leave_word_image", "").split(",")) {
            if (!b64.trim().isEmpty()) images.append(images.length() > 0 ? "," : "").append(Backend.store.putUpload(Store.base64(b64)));
        }
        JsonObject c = obj("evaluateId", Backend.store.nextId(), "orderId", i(o, "orderId"), "goodsId", i(o, "goodsId"),
                "userId", s(o, "userId"), "nick_name", s(need("mall_addresses", "address_id", s(o, "address_id")), "consignee"),
                "sku_attr", q.get("sku_attr", ""), "leave_word", q.get("leave_word", ""), "leave_word_image", images.toString(),
                "create_time", now());
        for (String k : new String[]{"describe", "manner", "shipments", "logistics"}) c.addProperty("evaluate_grade_" + k, q.getInt("evaluate_grade_" + k, 0));
        t("mall_comments").add(c);
        o.addProperty("goods_state", 5);
        return Backend.ok(null);
    }

    // ---- collection

    private static Object collect(Backend.Req q) {
        String user = q.need("userId"), goodsId = q.need("goodsId");
        need("mall_goods", "goodsId", goodsId);
        for (JsonObject c : rows("mall_collects", "userId", user)) {
            if (same(c, "goodsId", goodsId)) throw new IllegalArgumentException("已收藏该商品");
        }
        t("mall_collects").add(obj("rec_id", Backend.store.nextId(), "userId", user, "goodsId", Long.parseLong(goodsId)));
        return Backend.ok(null);
    }

    private static Object collection(Backend.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows("mall_collects", "userId", q.need("userId"))) {
            JsonObject o = item(q, need("mall_goods", "goodsId", s(c, "goodsId")));
            o.addProperty("rec_id", i(c, "rec_id"));
            out.add(0, o);
        }
        return Backend.ok(page(q, out));
    }

    // ---- cart and orders

    /** The same spec added again adds to the amount in the cart. */
    private static Object addCart(Backend.Req q) {
        JsonObject sku = need("mall_skus", "sku_id", q.need("sku_id"));
        String user = q.need("userId");
        int n = Math.max(1, q.getInt("gobuya_number", 1));
        for (JsonObject c : rows("mall_cart", "userId", user)) {
            if (same(c, "sku_id", s(sku, "sku_id"))) {
                c.addProperty("gobuya_number", i(c, "gobuya_number") + n);
                c.addProperty("address_id", q.getInt("address_id", i(c, "address_id")));
                return Backend.ok(null);
            }
        }
        t("mall_cart").add(obj("shopping_id", Backend.store.nextId(), "userId", user, "sku_id", i(sku, "sku_id"),
                "gobuya_number", n, "address_id", q.getInt("address_id", 0)));
        return Backend.ok(null);
    }

    private static Object cart(Backend.Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows("mall_cart", "userId", q.need("userId"))) {
            JsonObject sku = need("mall_skus", "sku_id", s(c, "sku_id")), g = need("mall_goods", "goodsId", s(sku, "goodsId"));
            JsonObject a = Backend.store.find("mall_addresses", "address_id", s(c, "address_id"));
            JsonObject o = line(q, g, sku);
            for (String k : new String[]{"shopping_id", "gobuya_number", "address_id"}) o.add(k, c.get(k));
            o.addProperty("name", a == null ? "" : s(a, "consignee") + " " + s(a, "phone"));
            o.addProperty("address", a == null ? "" : s(a, "location") + s(a, "address"));
            out.add(o);
        }
        return Backend.ok(out);
    }

    /** The fields of one spec of a good that cart rows and order rows share. */
    private static JsonObject line(Backend.Req q, JsonObject g, JsonObject sku) {
        JsonObject shop = Backend.store.find("mall_shops", "store_join_id", s(g, "store_join_id"));
        JsonObject o = obj("goodsId", i(g, "goodsId"), "goods_name", s(g, "goods_name"), "store_name", shop == null ? "" : s(shop, "store_name"),
                "store_join_id", i(g, "store_join_id"), "sku_id", i(sku, "sku_id"), "sku_attr", s(sku, "attr_value_name"),
                "parice", s(sku, "parice"), "goods_discount_fare", i(g, "goods_fare"), "freight", s(g, "freight"),
                "imageUrl", q.base + "/", "img", s(g, "img").split(",")[0]);
        if (g.has("purchasingId")) o.add("purchasingId", g.get("purchasingId"));
        return o;
    }

    /**
     * One order per line: fare = spec price × amount + the good's freight; the ordered specs leave the buyer's cart.
     * Replies the new order ids, which the payment names.
     */
    private static Object placeOrders(Backend.Req q) {
        if (q.json == null || !q.json.has("datalist") || q.json.getAsJsonArray("datalist").size() == 0) throw new IllegalArgumentException("缺少参数 datalist");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : q.json.getAsJsonArray("datalist")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject sku = need("mall_skus", "sku_id", s(line, "sku_id")), g = need("mall_goods", "goodsId", s(sku, "goodsId"));
            String user = s(line, "userId");
            int n = Math.max(1, i(line, "buy_num")), id = Backend.store.nextId();
            need("mall_addresses", "address_id", s(line, "address_id"));
            t("mall_orders").add(obj("orderId", id, "orderNo", "M" + System.currentTimeMillis() + id, "userId", user,
                    "store_join_id", i(g, "store_join_id"), "goodsId", i(g, "goodsId"), "sku_id", i(sku, "sku_id"), "buy_num", n,
                    "address_id", i(line, "address_id"), "delivery_way", s(line, "delivery_way"), "leave_word", s(line, "leave_word"),
                    "parice", s(sku, "parice"), "freight", s(g, "freight"), "fare", money(new BigDecimal(s(sku, "parice")).multiply(BigDecimal.valueOf(n)).add(new BigDecimal(s(g, "freight")))),
                    "goods_state", 1, "create_time", now()));
            t("mall_cart").removeIf(c -> same(c, "userId", user) && same(c, "sku_id", s(sku, "sku_id")));
            ids.add(String.valueOf(id));
        }
        return Backend.ok(obj("advance_order_ids", String.join(",", ids)));
    }

    /** A seller's orders (goods_state 0: all), or a buyer's orders in one state (2, wait for shipping, takes 1 and 2); newest first. */
    private static Object orders(Backend.Req q) {
        boolean seller = q.get("store_join_id") != null;
        int state = q.getInt("goods_state", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t("mall_orders")) {
            int s = i(o, "goods_state");
            if ((seller ? same(o, "store_join_id", q.get("store_join_id")) : same(o, "userId", q.need("userId")))
                    && (state == 0 || s == state || state == 2 && s == 1)) out.add(0, order(q, o));
        }
        return Backend.ok(page(q, out));
    }

    /** Counters: a seller's wait accept / wait ship / shipped / done, a buyer's wait ship / shipped / wait comment / done. */
    private static Object orderNumbers(Backend.Req q) {
        boolean seller = q.get("store_join_id") != null;
        int[] n = new int[4];
        for (JsonObject o : t("mall_orders")) {
            int s = i(o, "goods_state");
            if (seller ? same(o, "store_join_id", q.get("store_join_id")) : same(o, "userId", q.need("userId"))) {
                n[seller ? Math.min(s, 4) - 1 : Math.max(s, 2) - 2]++;
            }
        }
        return Backend.ok(obj("number1", n[0], "number2", n[1], "number3", n[2], "number4", n[3]));
    }

    private static JsonObject order(Backend.Req q, JsonObject o) {
        JsonObject sku = need("mall_skus", "sku_id", s(o, "sku_id")), g = need("mall_goods", "goodsId", s(o, "goodsId"));
        JsonObject out = line(q, g, sku), paid = payment(o);
        for (Map.Entry<String, JsonElement> e : o.entrySet()) out.add(e.getKey(), e.getValue());
        out.addProperty("nick_name", s(need("mall_addresses", "address_id", s(o, "address_id")), "consignee"));
        out.addProperty("pay_way", paid == null ? "" : s(paid, "payType"));
        out.addProperty("pay_time", paid == null ? "" : s(paid, "add_time"));
        return out;
    }

    /** The order detail shows store_name where the good's name stands (as the consignment replies fill it). */
    private static Object orderDetail(Backend.Req q) {
        JsonObject o = order(q, need("mall_orders", "orderId", q.need("orderId")));
        o.add("store_name", o.get("goods_name"));
        return Backend.ok(o);
    }

    /** The account area's payment of this order (payItem 7), or null while it is unpaid. */
    private static JsonObject payment(JsonObject o) {
        for (JsonObject p : t("account_payments")) {
            if ("7".equals(s(p, "payItem")) && Arrays.asList(s(p, "orderId").split(",")).contains(s(o, "orderId"))) return p;
        }
        return null;
    }

    /**
     * One step on: the shop accepts a paid order (2), ships it (3) or finishes it (4); the buyer confirms receipt of a
     * shipped one (4).
     */
    private static Object orderState(Backend.Req q) {
        JsonObject o = need("mall_orders", "orderId", q.need("orderId"));
        int to = q.getInt("goods_state", 0), from = i(o, "goods_state");
        boolean seller = q.get("store_join_id") != null;
        if (seller ? !same(o, "store_join_id", q.get("store_join_id")) : !same(o, "userId", q.need("userId"))) throw new IllegalArgumentException("不是您的订单");
        if (to != from + 1 || to < (seller ? 2 : 4) || to > 4) throw new IllegalArgumentException("订单状态已改变,请刷新");
        if (to == 2 && payment(o) == null) throw new IllegalArgumentException("买家尚未付款");
        o.addProperty("goods_state", to);
        o.addProperty(new String[]{"receiving_time", "shipments_time", "finish_time"}[to - 2], now());
        return Backend.ok(null);
    }

    private static Object remind(Backend.Req q) {
        JsonObject o = need("mall_orders", "orderId", q.need("orderId"));
        if (i(o, "goods_state") > 2) throw new IllegalArgumentException("订单已发货");
        o.addProperty("remind", i(o, "remind") + 1);
        return Backend.ok(null);
    }

    /** A shop sleeps (state 2: its goods are not listed) or wakes (1). */
    private static Object dormant(Backend.Req q) {
        int state = q.getInt("state", 0);
        if (state != 1 && state != 2) throw new IllegalArgumentException("缺少参数 state");
        JsonObject shop = Backend.store.find("mall_shops", "store_join_id", q.need("store_join_id"));
        if (shop == null) t("mall_shops").add(shop = obj("store_join_id", Integer.parseInt(q.need("store_join_id"))));
        shop.addProperty("state", state);
        return Backend.ok(null);
    }

    private static JsonObject address(Backend.Req q, JsonObject a) {
        for (String k : new String[]{"consignee", "phone", "location", "address"}) a.addProperty(k, q.need(k));
        a.addProperty("state", q.getInt("state", 1));
        return a;
    }

    // ---- helpers

    private static List<JsonObject> t(String table) {
        return Backend.store.table(table);
    }

    private static List<JsonObject> rows(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table)) if (same(o, field, value)) out.add(o);
        return out;
    }

    private static JsonObject need(String table, String field, String value) {
        JsonObject o = Backend.store.find(table, field, value);
        if (o == null) throw new IllegalArgumentException("没有该记录: " + field + "=" + value);
        return o;
    }

    private static Object remove(String table, String field, String value) {
        if (!t(table).removeIf(o -> same(o, field, value))) throw new IllegalArgumentException("没有该记录: " + field + "=" + value);
        return Backend.ok(null);
    }

    /** Page pageIndex (from 1) of ten. */
    private static List<JsonObject> page(Backend.Req q, List<JsonObject> all) {
        int from = Math.max(0, q.getInt("pageIndex", 1) - 1) * 10;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + 10));
    }

    private static boolean same(JsonObject o, String field, String value) {
        return value != null && s(o, field).equals(value.trim());
    }

    private static String s(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static int i(JsonObject o, String field) {
        try {
            return new BigDecimal(s(o, field)).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else o.addProperty((String) kv[k], String.valueOf(v));
        }
        return o;
    }

    private static String money(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }
}
