/*
 * Backend stand-in (see Backend.java): the endpoints of the franchise sign-ups and classified ads, written from the app's callers.
 *
 * Sign-ups are rows of cooperate_joins: joinId, userId, item (1 express car or lorry driver, 2 travel agency,
 * 3 insurance agent, 4 consignment seller, 5 mall shop, 6 homestay supplier, 7 hire-people provider), state
 * (3 under review, 2 joined) and the fields the form sent, photos as served upload names. A sign-up is stored
 * under review; nothing in the app reviews one, so joined rows come from the seed (backend/cooperate.json).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class Cooperate {
    static final String JOINS = "cooperate_joins";
    static final int UNDER_REVIEW = 3, JOINED = 2;

    static void routes(Map<String, Backend.Handler> r) {
        String p = "/ninetyNineOpen/";
        r.put(p + "user/queryAuditState", Cooperate::auditState);
        r.put(p + "user/imageUploading.do", req -> {
            Map<String, Object> m = Backend.ok(null);
            m.put("image_name", Backend.store.putUpload(Store.base64(req.need("head_image"))));
            return m;
        });
        // Each form: its path, its item, the parameter naming the user, the photos it sends as base64 text.
        r.put(p + "user/driverRegister.do", join("1", "userId"));
        r.put(p + "insertTravelJoin", join("2", "userId"));
        r.put(p + "insuranceOrder/insetJoin", join("3", "userId", "identityCard", "headPortrait"));
        r.put(p + "consignment/addConsignmentJoin.do", join("4", "userId", "identity_card", "head_portrait"));
        r.put(p + "goods/addGoodsJoin.do", join("5", "userId", "store_log", "business_license"));
        r.put(p + "insertHotelJoin", join("6", "userid"));
        r.put(p + "insertHirepeopleJoin", join("7", "userId"));

        // AreaDialog: cities, then areas of a city by kind (1 area, 2 metro), then streets of an area.
        r.put(p + "region/queryClass.do", req -> Backend.ok(Backend.store.table("cooperate_region")));
        r.put(p + "region/queryClassSecond.do", req -> Backend.ok(rows("cooperate_region_second",
                "region_id", req.need("region_id"), "region_state", req.need("region_state"))));
        r.put(p + "region/queryClassThirdly.do", req -> Backend.ok(rows("cooperate_region_third",
                "region_class_second_id", req.need("region_class_second_id"))));

        // Classified ads: kind, its id parameter, its paths (post, edit, withdraw), the fields its form URL-encodes itself.
        ad(r, "resell", "resellId", "insertResell", "updataByResell", "upResellBystate",
                "commodityDescribe,incidental");
        ad(r, "recruit", "recruitid", "insertRecruit", "updateByRecruit", "upRecruitBystate",
                "recruittitle,releasename,publishAddress,jobRequirements,telephone,industry,jobTitle,corporateWelfare,payrollSystem,wages");
        ad(r, "vehicle", "recruitId", "insertVehicle", "updataByVehicle", "upVehicleBystate", "vehicleDescription");
        ad(r, "building", "resellId", "insertBuildingl", "updateByBuildingl", "upBuildinglBystate",
                "buildingltype,houseDescribe,orientation,floor,measure,renovation,incidental,room,telephone,resellTitle,rent,houseAddress,houseSource");
        r.put(p + "advertisement/findAdvertisement", req -> {
            Map<String, Object> m = Backend.ok(null);
            m.put("imageUrl", req.base + "/");
            for (String kind : new String[]{"resell", "recruit", "vehicle", "building"}) {
                m.put(kind + "List", rows("cooperate_ad_" + kind, "userid", req.need("userid"), "state", "1"));
            }
            return m;
        });
    }

    /** code -1 not joined, 3 under review, 2 joined (with joinId, which a driver keeps as driverId). */
    static Object auditState(Backend.Req req) {
        List<JsonObject> found = rows(JOINS, "userId", req.need("userId"), "item", req.need("item"));
        if (found.isEmpty()) return Backend.fail("未加盟");
        JsonObject join = found.get(0);
        int state = join.get("state").getAsInt();
        Map<String, Object> m = Backend.reply(state, state == JOINED ? "已加盟" : "审核中", null);
        m.put("joinId", join.get("joinId").getAsInt());
        return m;
    }

    /** A sign-up: stored under review with what the form sent, one per user and item. */
    static Backend.Handler join(String item, String user, String... base64Photos) {
        return req -> {
            String userId = req.need(user);
            if (!rows(JOINS, "userId", userId, "item", item).isEmpty()) return Backend.fail("您已提交过加盟资料");
            JsonObject row = new JsonObject();
            req.params.forEach(row::addProperty);
            for (String f : base64Photos) {
                if (!req.get(f, "").isEmpty()) row.addProperty(f, Backend.store.putUpload(Store.base64(req.get(f))));
            }
            req.files.forEach((name, bytes) -> row.addProperty(name, bytes.length > 0 ? Backend.store.putUpload(bytes) : ""));
            int id = Backend.store.nextId();
            row.addProperty("joinId", id);
            row.addProperty("userId", userId);
            row.addProperty("item", item);
            row.addProperty("state", UNDER_REVIEW);
            Backend.store.table(JOINS).add(row);
            if (item.equals("7")) Rent.newWorker(row);
            Map<String, Object> m = Backend.reply(0, "提交成功，请等待审核", null);
            m.put(item.equals("1") ? "driverId" : "joinId", id);
            return m;
        };
    }

    static void ad(Map<String, Backend.Handler> r, String kind, String idName, String post, String edit, String withdraw,
                   String encoded) {
        String table = "cooperate_ad_" + kind, p = "/ninetyNineOpen/advertisement/";
        List<String> twice = Arrays.asList(encoded.split(","));
        r.put(p + post + ".do", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("userid", Integer.parseInt(req.need("userid")));
            row.addProperty(idName, Backend.store.nextId());
            row.addProperty("state", "1");
            row.addProperty("releasetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            fill(row, req, idName, twice);
            Backend.store.table(table).add(row);
            return Backend.reply(0, "发布成功", row.get(idName));
        });
        r.put(p + edit + ".do", req -> {
            JsonObject row = Backend.store.find(table, idName, req.need(idName));
            if (row == null) return Backend.fail("没有这条广告");
            fill(row, req, idName, twice);
            return Backend.reply(0, "修改成功", row.get(idName));
        });
        r.put(p + withdraw + ".do", req -> {
            JsonObject row = Backend.store.find(table, idName, req.need(idName));
            if (row == null || !row.get("userid").getAsString().equals(req.need("userid"))) return Backend.fail("没有这条广告");
            row.addProperty("state", "0");
            return Backend.reply(0, "已撤销", null);
        });
    }

    /** An ad's fields as the form sends them; those it URL-encoded itself are decoded once more. */
    static void fill(JsonObject row, Backend.Req req, String idName, List<String> twice) throws UnsupportedEncodingException {
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().equals("userid") || e.getKey().equals(idName)) continue;
            String v = twice.contains(e.getKey()) ? URLDecoder.decode(e.getValue(), "UTF-8") : e.getValue();
            if (e.getKey().equals("runningKilometers") || e.getKey().equals("rentorbuy")) {
                row.addProperty(e.getKey(), v.matches("\\d+") ? Integer.parseInt(v) : 0);
            } else {
                row.addProperty(e.getKey(), v);
            }
        }
    }

    /** The rows of a table whose fields equal the given values (field, value, field, value...). */
    static List<JsonObject> rows(String table, String... match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : Backend.store.table(table)) {
            boolean all = true;
            for (int i = 0; i < match.length; i += 2) {
                all &= row.has(match[i]) && row.get(match[i]).getAsString().equals(match[i + 1]);
            }
            if (all) out.add(row);
        }
        return out;
    }
}
