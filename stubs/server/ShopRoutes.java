// Stand-in for the backend's merchant side: shop settlement (application and review), the shop window, the supplier
// catalogue, warehouse/on-sale goods and stock records, merchant orders and profits, the public store, and the
// shop packages (sessions, buying, package orders, upgrade).
// Review rule: an application with name, phone, area and address is stored; it is approved at once (status 1) when
// industry, intro and the photos of its type (licence, or both ID sides) are given, else rejected (status 2) with
// the missing parts as reason. Package rule: paying a package order takes its price in "tg" as a pledge and raises
// the shop level (shops.package_id) to the package id; the order opens a day after payment and runs run_cycle days;
// extracting the pledge returns it and ends the order. Unpaid package orders close after 15 minutes.
// Orders of store goods are the mall's orders (placeOrder with shop_goods_id, merchant_id = the shop's user); the
// merchant reads them here, ships them (POST api/shop/orders/{id}/ship, no app caller) and earns bd_cny × num ("8豆").
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.StubServer.dbl;
import static server.StubServer.map;
import static server.StubServer.money;
import static server.StubServer.num;
import static server.StubServer.secs;
import static server.StubServer.secsOfDay;

class ShopRoutes {
    private static final long DAY = 86400000L;

    static void register(StubServer s) {
        s.loadJson("shops.json");

        // ---- settlement
        s.get("api/shop/settlement", r -> settlement(s, r.uid()));
        s.post("api/shop/settlement", r -> {
            int uid = r.uid();
            Map<String, Object> a = findOne(s, "settlements", uid);
            if (a != null && num(a.get("status")) == 1) throw new StubServer.ApiError(400, "店铺已认证");
            r.need("name", "请填写店铺名称"); r.need("phone", "请填写联系电话");
            r.need("area", "请选择所在地区"); r.need("maddresses", "请填写详细地址");
            if (a == null) a = s.insert("settlements", map("user_id", uid));
            for (String k : new String[]{"name", "phone", "industry", "intro", "province", "area", "maddresses", "lice", "fpic", "bpic"})
                a.put(k, r.str(k));
            a.put("type", r.num("type"));
            review(a);
            Map<String, Object> shop = shop(s, uid);
            if (shop == null) s.insert("shops", map("user_id", uid, "shopname", a.get("name"), "logo", "", "pics", "", "package_id", 0));
            else shop.put("shopname", a.get("name"));
            return null;
        });
        s.put("api/shop/settlement", r -> {
            Map<String, Object> a = findOne(s, "settlements", r.uid());
            if (a == null) throw new StubServer.ApiError(10001, "尚未申请入驻");
            r.need("area", "请选择所在地区"); r.need("maddresses", "请填写详细地址");
            for (String k : new String[]{"industry", "intro", "province", "area", "maddresses"}) if (r.has(k)) a.put(k, r.str(k));
            return null;
        });
        s.get("api/shop/industries", r -> s.table("industries"));

        // ---- shop window
        s.get("api/shop/mine", r -> {
            int uid = r.uid();
            Map<String, Object> shop = needShop(s, uid);
            List<Map<String, Object>> orders = merchantOrders(s, uid);
            Map<String, Object> m = new java.util.LinkedHashMap<>(shop);
            m.put("shopstatus", num(findOne(s, "settlements", uid).get("status")));
            m.put("wait_send", count(orders, "paid"));
            m.put("wait_receipt", count(orders, "shipped"));
            m.put("finished", count(orders, "completed"));
            m.put("after_sales", count(orders, "apply"));
            m.put("recycle", count(orders, "depot"));
            m.put("profit", money(profit(orders, "today")));
            m.put("wait_profit", money(profit(orders, "wait")));
            m.put("all_profit", money(profit(orders, "total")));
            return m;
        });
        s.post("api/shop/logo", r -> { needShop(s, r.uid()).put("logo", r.need("avatar", "请上传图片")); return null; });
        s.post("api/shop/background", r -> { needShop(s, r.uid()).put("pics", r.need("pics", "请上传图片")); return null; });

        // ---- supplier catalogue: the mall's goods; "selected" marks those already in the shop
        s.get("api/shop/supply", r -> {
            int uid = r.uid();
            String kw = r.str("keyword");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : s.table("goods")) {
                if (num(g.get("merchant_id")) != 0) continue;
                if (kw != null && !String.valueOf(g.get("name")).contains(kw)) continue;
                Map<String, Object> m = new java.util.LinkedHashMap<>(g);
                m.put("bd_cny", bd(g));
                m.put("selected", shopGoodsOf(s, uid, StubServer.id(g)) == null ? 0 : 1);
                out.add(m);
            }
            String by = r.str("order_by");
            if ("price".equals(by) || "sales_volume".equals(by)) {
                boolean asc = "asc".equals(r.str("sort"));
                out.sort((a, b) -> Double.compare(dbl(a.get(by)), dbl(b.get(by))) * (asc ? 1 : -1));
            }
            return r.page(out);
        });
        s.post("api/shop/supply/{id}/choose", r -> {
            int uid = r.uid();
            if (num(needSettlement(s, uid).get("status")) != 1) throw new StubServer.ApiError(400, "小店未认证");
            Map<String, Object> g = s.need("goods", r.num("id"));
            if (shopGoodsOf(s, uid, StubServer.id(g)) != null) throw new StubServer.ApiError(400, "已添加");
            int stock = Math.max(num(g.get("stock")), 100);
            Map<String, Object> sg = s.insert("shop_goods", map("user_id", uid, "spu_id", StubServer.id(g), "sku_id", firstSku(g),
                    "stock", stock, "num", 0, "price", String.valueOf(g.get("price")), "bd_cny", bd(g), "status", 0, "sort", 0));
            sg.put("shop_spus", StubServer.id(sg));
            stockLog(s, sg, stock, 1);
            return null;
        });

        // ---- warehouse (status 0) and on sale (status 1)
        s.get("api/shop/warehouse", r -> r.page(shopGoods(s, r.uid(), 0)));
        s.get("api/shop/onsale", r -> r.page(shopGoods(s, r.uid(), 1)));
        s.post("api/shop/goods/{id}/up", r -> { ownGoods(s, r).put("status", 1); return null; });
        s.post("api/shop/goods/{id}/down", r -> { ownGoods(s, r).put("status", 0); return null; });
        s.post("api/shop/goods/delete", r -> {
            Map<String, Object> sg = ownGoods(s, r);
            if (num(sg.get("status")) != (r.num("type") == 2 ? 1 : 0)) throw new StubServer.ApiError(400, "状态已变化，请刷新");
            stockLog(s, sg, num(sg.get("stock")), 2);
            s.remove("shop_goods", StubServer.id(sg));
            return null;
        });
        s.get("api/shop/goods/{id}/stock", r -> {
            int uid = r.uid(), id = r.num("id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : s.where("stock_logs", "user_id", uid))
                if (num(l.get("shop_spus")) == id || num(l.get("spu_id")) == id) out.add(l);
            return r.page(out);
        });

        // ---- merchant orders (the mall's orders whose merchant_id is this user)
        s.get("api/shop/orders", r -> {
            String st = r.str("status");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : merchantOrders(s, r.uid())) if (st == null || is(o, st)) out.add(o);
            return r.page(out);
        });
        s.get("api/shop/orders/{id}", r -> view(s, ownOrder(s, r)));
        s.get("api/shop/orders/{id}/logistics", r -> {
            List<?> l = (List<?>) ownOrder(s, r).get("logistics");
            if (l == null || l.isEmpty()) throw new StubServer.ApiError(1004, "暂无物流信息");
            return l;
        });
        s.post("api/shop/orders/{id}/ship", r -> {
            Map<String, Object> o = ownOrder(s, r);
            if (num(o.get("status")) != 1) throw new StubServer.ApiError(400, "订单不是待发货状态");
            o.put("express_name", r.need("express_name", "请填写快递公司"));
            o.put("express_no", r.need("express_no", "请填写快递单号"));
            o.put("status", 2); o.put("status_str", "已发货"); o.put("send_at", StubServer.now()); o.put("updated_at", StubServer.now());
            List<Object> l = new ArrayList<>();
            l.add(map("desc", "商家已发货，" + o.get("express_name") + " " + o.get("express_no"), "time", StubServer.now()));
            o.put("logistics", l);
            return null;
        });
        s.post("api/shop/orders/delete", r -> {
            Map<String, Object> o = ownOrder(s, r);
            if (r.num("type") == 2) o.put("merchant_delete", 2);
            else if (num(o.get("status")) != 3 && num(o.get("status")) != 4) throw new StubServer.ApiError(400, "订单未完成，不能删除");
            else o.put("merchant_delete", 1);
            return null;
        });
        s.post("api/shop/orders/press", r -> {
            Map<String, Object> o = s.need("orders", r.num("order_id"));
            if (num(o.get("status")) != 1) throw new StubServer.ApiError(400, "订单不是待发货状态");
            s.insert("order_reminders", map("order_id", StubServer.id(o), "order_no", o.get("order_no"), "user_id", r.uid()));
            return null;
        });
        s.get("api/shop/profits", r -> {
            String type = r.str("type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : merchantOrders(s, r.uid())) if (profitOf(o, type)) out.add(o);
            return r.page(out);
        });

        // ---- public store
        s.get("api/store/{userId}", r -> {
            int uid = r.num("userId");
            Map<String, Object> shop = shop(s, uid);
            Map<String, Object> a = findOne(s, "settlements", uid);
            if (shop == null || a == null || num(a.get("status")) != 1) throw new StubServer.ApiError(404, "店铺不存在");
            int sales = 0;
            for (Map<String, Object> sg : s.where("shop_goods", "user_id", uid)) sales += num(sg.get("num"));
            return map("id", StubServer.id(shop), "user_id", uid, "name", shop.get("shopname"), "logo", shop.get("logo"),
                    "pics", shop.get("pics"), "intro", a.get("intro"), "sales_volume", sales, "created_at", shop.get("created_at"),
                    "created_time", String.valueOf(shop.get("created_at")).substring(0, 10), "goods_num", shopGoods(s, uid, 1).size());
        });
        s.get("api/store/{userId}/goods", r -> {
            String kw = r.str("keyword");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> sg : shopGoods(s, r.num("userId"), 1)) {
                Map<String, Object> g = s.find("goods", num(sg.get("spu_id")));
                if (g == null || kw != null && !String.valueOf(g.get("name")).contains(kw)) continue;
                Map<String, Object> m = new java.util.LinkedHashMap<>(g);
                m.put("id", StubServer.id(sg)); m.put("price", sg.get("price")); m.put("yiqiang", "已售" + sg.get("num"));
                out.add(m);
            }
            return r.page(out);
        });
        s.get("api/store/goods/{id}", r -> {
            Map<String, Object> sg = s.need("shop_goods", r.num("id"));
            if (num(sg.get("status")) != 1) throw new StubServer.ApiError(400, "商品已下架");
            Map<String, Object> m = new java.util.LinkedHashMap<>(s.need("goods", num(sg.get("spu_id"))));
            m.put("id", StubServer.id(sg)); m.put("price", sg.get("price")); m.put("sales_volume", sg.get("num"));
            m.put("merchant_id", sg.get("user_id")); m.put("merchant", map("user_id", sg.get("user_id")));
            List<Object> skus = new ArrayList<>();  // a store sells every SKU at its own price
            for (Object k : (List<?>) m.get("skus")) {
                @SuppressWarnings("unchecked") Map<String, Object> c = new java.util.LinkedHashMap<>((Map<String, Object>) k);
                c.put("price", sg.get("price"));
                skus.add(c);
            }
            m.put("skus", skus);
            Map<String, Object> u = r.userOrNull();
            boolean fav = false;
            if (u != null) for (Map<String, Object> c : s.where("collects", "user_id", StubServer.id(u))) fav |= num(c.get("goods_id")) == num(sg.get("spu_id"));
            m.put("collect", fav ? 1 : 0);
            return m;
        });

        // ---- packages
        s.get("api/package/sessions", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.table("package_sessions")) {
                if (r.num("cid") != 0 && !hasGoods(s, StubServer.id(t), r.num("cid"))) continue;
                Map<String, Object> m = new java.util.LinkedHashMap<>(t);
                long now = secsOfDay(), b = secs(t.get("begin_time")), e = secs(t.get("end_time"));
                int st = now < b ? 0 : now < e ? 1 : 2;
                m.put("status", st); m.put("current", st == 1);
                m.put("startSecs", (int) Math.max(0, b - now)); m.put("endSecs", (int) Math.max(0, e - now));
                out.add(m);
            }
            return out;
        });
        s.get("api/package/goods", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : s.table("package_goods")) {
                if (r.has("id") && num(g.get("tb_id")) != r.num("id")) continue;
                if (r.num("cid") != 0 && num(g.get("c_id")) != r.num("cid")) continue;
                out.add(packageGoods(s, g));
            }
            return out;
        });
        s.get("api/package/detail", r -> packageGoods(s, findPackageGoods(s, r)));
        s.post("api/package/buy", r -> {
            int uid = r.uid();
            Map<String, Object> g = findPackageGoods(s, r);
            int st = num(packageGoods(s, g).get("status"));
            if (st != 1) throw new StubServer.ApiError(400, st == 0 ? "场次未开始" : st == 2 ? "已抢完" : "场次已结束");
            Map<String, Object> p = s.need("packages", num(g.get("spu_id")));
            int held = 0;
            for (Map<String, Object> o : packageOrders(s, uid)) if (num(o.get("package_id")) == StubServer.id(p) && num(o.get("status")) <= 2) held++;
            if (held >= num(p.get("hold_quantity"))) throw new StubServer.ApiError(400, "已达持有上限");
            g.put("surplus", num(g.get("surplus")) - 1);
            Map<String, Object> o = newPackageOrder(s, uid, p, g);
            return map("id", String.valueOf(StubServer.id(o)));
        });
        s.get("api/package/info", r -> {
            int uid = r.uid(), effective = 0;
            double today = 0, pledge = 0;
            for (Map<String, Object> o : packageOrders(s, uid)) {
                int st = num(o.get("status"));
                pledge += dbl(o.get("pledge"));
                if (st == 1 || st == 2) effective++;
                if (st == 2) today += dbl(s.need("packages", num(o.get("package_id"))).get("output"));
            }
            return map("effectivePackage", effective, "balance", money(s.balance(uid, "tg")), "today", money(today),
                    "surplus", money(today), "pledge", money(pledge));
        });
        s.post("api/package/give", r -> {
            int uid = r.uid();
            for (Map<String, Object> o : packageOrders(s, uid)) if (num(o.get("package_id")) == 1) throw new StubServer.ApiError(400, "已领取过");
            Map<String, Object> o = newPackageOrder(s, uid, s.need("packages", 1), null);
            pay(s, uid, o);
            return null;
        });
        s.get("api/package/groups", r -> {
            int uid = r.uid();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.table("packages")) {
                int hold = 0;
                for (Map<String, Object> o : packageOrders(s, uid))
                    if (num(o.get("package_id")) == StubServer.id(p) && inTab(o, r.str("status"))) hold++;
                if (hold > 0) out.add(map("id", StubServer.id(p), "name", p.get("name"), "pics", p.get("pics"),
                        "simul_quantity", p.get("simul_quantity"), "hold", hold));
            }
            return r.page(out);
        });
        s.get("api/package/orders", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : packageOrders(s, r.uid()))
                if ((r.num("package") == 0 || num(o.get("package_id")) == r.num("package")) && inTab(o, r.str("status"))) out.add(o);
            return r.page(out);
        });
        s.get("api/package/orders/{id}", r -> ownPackageOrder(s, r));
        s.get("api/addresses/default", r -> defaultAddress(s, r.uid()));
        s.post("api/package/orders/pay", r -> {
            Map<String, Object> o = ownPackageOrder(s, r);
            if (num(o.get("status")) != 0) throw new StubServer.ApiError(400, "订单状态已变化");
            pay(s, r.uid(), o);
            return null;
        });
        s.post("api/package/orders/{id}/cancel", r -> {
            Map<String, Object> o = ownPackageOrder(s, r);
            if (num(o.get("status")) != 0) throw new StubServer.ApiError(400, "订单不能取消");
            close(s, o);
            return null;
        });
        s.post("api/package/orders/{id}/receipt", r -> {
            Map<String, Object> o = ownPackageOrder(s, r);
            if (num(o.get("logisticsStatus")) != 1) throw new StubServer.ApiError(400, "订单未发货");
            o.put("logisticsStatus", 2);
            return null;
        });
        s.post("api/package/orders/extract", r -> {
            int uid = r.uid();
            Map<String, Object> o = ownPackageOrder(s, r);
            if (dbl(o.get("pledge")) <= 0) throw new StubServer.ApiError(400, "没有可提取的质押金");
            s.addBalance(uid, "tg", dbl(o.get("pledge")), "提取质押金 " + o.get("order_no"));
            o.put("pledge", 0.0);
            if (num(o.get("status")) != 3) { o.put("status", 4); label(o); }
            return null;
        });
    }

    // ------------------------------------------------------------ settlement and shop

    private static Map<String, Object> findOne(StubServer s, String table, int uid) {
        List<Map<String, Object>> l = s.where(table, "user_id", uid);
        return l.isEmpty() ? null : l.get(0);
    }

    private static Map<String, Object> shop(StubServer s, int uid) { return findOne(s, "shops", uid); }

    private static Map<String, Object> needSettlement(StubServer s, int uid) {
        Map<String, Object> a = findOne(s, "settlements", uid);
        if (a == null) throw new StubServer.ApiError(10001, "尚未申请入驻");
        return a;
    }

    private static Map<String, Object> needShop(StubServer s, int uid) {
        needSettlement(s, uid);
        return shop(s, uid);
    }

    private static Map<String, Object> settlement(StubServer s, int uid) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(needSettlement(s, uid));
        Map<String, Object> ind = s.find("industries", num(m.get("industry")));
        m.put("industryStr", ind == null ? "" : ind.get("name"));
        return m;
    }

    private static void review(Map<String, Object> a) {
        StringBuilder miss = new StringBuilder();
        if (num(a.get("industry")) == 0) miss.append("行业 ");
        if (empty(a.get("intro"))) miss.append("简介 ");
        if (num(a.get("type")) == 1 ? empty(a.get("lice")) : empty(a.get("fpic")) || empty(a.get("bpic")))
            miss.append(num(a.get("type")) == 1 ? "营业执照 " : "身份证照片 ");
        a.put("status", miss.length() == 0 ? 1 : 2);
        a.put("reason", miss.length() == 0 ? "" : "资料不完整：" + miss.toString().trim());
        a.put("created_at", StubServer.now());
    }

    private static boolean empty(Object v) { return v == null || String.valueOf(v).trim().isEmpty(); }

    // ------------------------------------------------------------ shop goods

    private static String bd(Map<String, Object> g) {
        return g.get("bd_cny") != null ? String.valueOf(g.get("bd_cny")) : money(dbl(g.get("price")) / 10);
    }

    private static int firstSku(Map<String, Object> g) {
        Object skus = g.get("skus");
        if (skus instanceof List && !((List<?>) skus).isEmpty()) return num(((Map<?, ?>) ((List<?>) skus).get(0)).get("id"));
        return 0;
    }

    private static Map<String, Object> shopGoodsOf(StubServer s, int uid, int spuId) {
        for (Map<String, Object> sg : s.where("shop_goods", "user_id", uid)) if (num(sg.get("spu_id")) == spuId) return sg;
        return null;
    }

    private static List<Map<String, Object>> shopGoods(StubServer s, int uid, int status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sg : s.where("shop_goods", "user_id", uid)) {
            if (num(sg.get("status")) != status) continue;
            sg.put("spu", spu(s, num(sg.get("spu_id"))));
            out.add(sg);
        }
        return out;
    }

    private static Map<String, Object> spu(StubServer s, int spuId) {
        Map<String, Object> g = s.find("goods", spuId);
        if (g == null) return null;
        return map("id", spuId, "name", g.get("name"), "pics", g.get("pics"), "price", g.get("price"), "details", g.get("details"));
    }

    private static Map<String, Object> ownGoods(StubServer s, StubServer.Req r) {
        Map<String, Object> sg = s.need("shop_goods", r.num("id"));
        if (num(sg.get("user_id")) != r.uid()) throw new StubServer.ApiError(403, "不是你的商品");
        return sg;
    }

    private static void stockLog(StubServer s, Map<String, Object> sg, int stock, int action) {
        s.insert("stock_logs", map("user_id", sg.get("user_id"), "shop_spus", StubServer.id(sg), "spu_id", sg.get("spu_id"),
                "sku_id", sg.get("sku_id"), "stock", stock, "action", action, "spu", spu(s, num(sg.get("spu_id")))));
    }

    // ------------------------------------------------------------ merchant orders and profit

    /** The merchant's view of its orders: delete_status is the merchant's own (merchant_delete), tg its profit. */
    private static List<Map<String, Object>> merchantOrders(StubServer s, int uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : s.where("orders", "merchant_id", uid)) if (num(o.get("merchant_delete")) != 2) out.add(view(s, o));
        return out;
    }

    private static Map<String, Object> view(StubServer s, Map<String, Object> o) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(o);
        m.put("delete_status", num(o.get("merchant_delete")));
        Map<String, Object> buyer = s.find("users", num(o.get("user_id")));
        if (buyer != null) m.put("user", map("avatar", buyer.get("avatar"), "name", buyer.get("name")));
        Map<String, Object> sg = s.find("shop_goods", num(o.get("shop_goods_id")));
        m.put("tg", money(sg == null ? 0 : dbl(sg.get("bd_cny")) * Math.max(1, num(((Map<?, ?>) o.get("spu_order")).get("num")))));
        if (m.get("status_str") == null) m.put("status_str", new String[]{"待付款", "待发货", "已发货", "已完成", "已关闭"}[num(o.get("status")) % 5]);
        if (m.get("receipt_at") == null && num(o.get("status")) == 3) m.put("receipt_at", o.get("updated_at"));
        return m;
    }

    private static Map<String, Object> ownOrder(StubServer s, StubServer.Req r) {
        Map<String, Object> o = s.need("orders", r.num("id"));
        if (num(o.get("merchant_id")) != r.uid()) throw new StubServer.ApiError(403, "不是你的订单");
        return o;
    }

    /** The order-list tabs: paid 待发货, shipped 已发货, completed 已完成, apply 退款/售后, depot 回收站. */
    private static boolean is(Map<String, Object> o, String tab) {
        int st = num(o.get("status"));
        boolean deleted = num(o.get("delete_status")) > 0;
        switch (tab) {
            case "paid": return !deleted && st == 1 && num(o.get("refund_status")) == 0;
            case "shipped": return !deleted && st == 2;
            case "completed": return !deleted && st == 3;
            case "apply": return !deleted && num(o.get("refund_status")) > 0;
            case "depot": return deleted;
            default: return true;
        }
    }

    private static int count(List<Map<String, Object>> orders, String tab) {
        int n = 0;
        for (Map<String, Object> o : orders) if (is(o, tab)) n++;
        return n;
    }

    /** wait: paid or shipped, not yet received; today: received today; total: all received. */
    private static boolean profitOf(Map<String, Object> o, String type) {
        int st = num(o.get("status"));
        if ("wait".equals(type)) return st == 1 || st == 2;
        if (st != 3) return false;
        return !"today".equals(type) || String.valueOf(o.get("receipt_at")).startsWith(StubServer.now().substring(0, 10));
    }

    private static double profit(List<Map<String, Object>> orders, String type) {
        double sum = 0;
        for (Map<String, Object> o : orders) if (profitOf(o, type)) sum += dbl(o.get("tg"));
        return sum;
    }

    // ------------------------------------------------------------ packages

    private static boolean hasGoods(StubServer s, int session, int cid) {
        for (Map<String, Object> g : s.where("package_goods", "tb_id", session)) if (num(g.get("c_id")) == cid) return true;
        return false;
    }

    private static Map<String, Object> findPackageGoods(StubServer s, StubServer.Req r) {
        for (Map<String, Object> g : s.where("package_goods", "tb_id", r.num("tb_id")))
            if (num(g.get("spu_id")) == r.num("spu_id")) return g;
        throw new StubServer.ApiError(404, "商品不存在");
    }

    private static Map<String, Object> packageGoods(StubServer s, Map<String, Object> g) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(g);
        Map<String, Object> t = s.need("package_sessions", num(g.get("tb_id")));
        long now = secsOfDay();
        int st = now < secs(t.get("begin_time")) ? 0 : now >= secs(t.get("end_time")) ? 3 : num(g.get("surplus")) <= 0 ? 2 : 1;
        m.put("status", st);
        m.put("package", s.need("packages", num(g.get("spu_id"))));
        return m;
    }

    private static Map<String, Object> newPackageOrder(StubServer s, int uid, Map<String, Object> p, Map<String, Object> g) {
        String price = g != null ? String.valueOf(g.get("price")) : String.valueOf(p.get("price"));
        Map<String, Object> o = s.insert("package_orders", map("user_id", uid, "package_id", StubServer.id(p),
                "order_no", "P" + System.currentTimeMillis() + uid, "status", 0, "pay_price", price, "payPriceStr", price + " 糖果",
                "pay_type", "tg", "payStr", "糖果支付", "run_cycle", p.get("run_cycle"), "output", p.get("output"),
                "logisticsStatus", 0, "pledge", 0.0, "goods_id", g == null ? 0 : StubServer.id(g), "created_ms", System.currentTimeMillis()));
        o.put("package", p);
        label(o);
        return o;
    }

    private static void pay(StubServer s, int uid, Map<String, Object> o) {
        double price = dbl(o.get("pay_price"));
        if (price > 0) s.addBalance(uid, "tg", -price, "购买小店 " + o.get("order_no"));
        long paid = System.currentTimeMillis();
        o.put("status", 1);
        o.put("pledge", price);
        o.put("paid_ms", paid);
        o.put("paid_at", fmt(paid));
        o.put("takeeffect_at", fmt(startOfDay(paid) + DAY));
        Map<String, Object> a = defaultAddress(s, uid);
        if (num(o.get("package_id")) != 1 && a != null)
            o.put("receiving_address", map("name", a.get("name"), "phone", a.get("phone"), "area", a.get("area"), "address", a.get("address")));
        Map<String, Object> shop = shop(s, uid);
        if (shop != null && num(shop.get("package_id")) < num(o.get("package_id"))) shop.put("package_id", num(o.get("package_id")));
        label(o);
    }

    /** The user's default address (the mall's addresses table), else the first one, else null. */
    private static Map<String, Object> defaultAddress(StubServer s, int uid) {
        Map<String, Object> first = null;
        for (Map<String, Object> a : s.where("addresses", "user_id", uid)) {
            Object d = a.get("is_default");
            if (d instanceof Boolean ? (Boolean) d : num(d) == 1) return a;
            if (first == null) first = a;
        }
        return first;
    }

    private static void close(StubServer s, Map<String, Object> o) {
        o.put("status", 4);
        Map<String, Object> g = s.find("package_goods", num(o.get("goods_id")));
        if (g != null) g.put("surplus", num(g.get("surplus")) + 1);
        label(o);
    }

    private static List<Map<String, Object>> packageOrders(StubServer s, int uid) {
        List<Map<String, Object>> l = s.where("package_orders", "user_id", uid);
        for (Map<String, Object> o : l) refresh(s, o);
        return l;
    }

    private static Map<String, Object> ownPackageOrder(StubServer s, StubServer.Req r) {
        Map<String, Object> o = s.need("package_orders", r.num("id"));
        if (num(o.get("user_id")) != r.uid()) throw new StubServer.ApiError(403, "不是你的订单");
        refresh(s, o);
        return o;
    }

    /** Moves an order along by time: unpaid closes after 15 minutes, paid opens the next day and ends after run_cycle days. */
    private static void refresh(StubServer s, Map<String, Object> o) {
        long now = System.currentTimeMillis();
        int st = num(o.get("status"));
        if (st == 0) {
            long left = 900 - (now - ((Number) o.get("created_ms")).longValue()) / 1000;
            if (left <= 0) close(s, o);
            else o.put("countdown", (int) left);
        } else if (st == 1 || st == 2) {
            long open = startOfDay(((Number) o.get("paid_ms")).longValue()) + DAY, end = open + num(o.get("run_cycle")) * DAY;
            o.put("status", now < open ? 1 : now < end ? 2 : 3);
            o.put("surplus", (int) ((end - Math.max(now, open) + DAY - 1) / DAY));
            label(o);
        }
    }

    private static void label(Map<String, Object> o) {
        String[] names = {"待支付", "待开业", "营业中", "已结束", "已失效"};
        String t = names[num(o.get("status"))];
        o.put("status_str", t);
        o.put("orderStatus", t);
    }

    /** Tab "1" (待开业) also lists unpaid orders. */
    private static boolean inTab(Map<String, Object> o, String tab) {
        if (tab == null || tab.isEmpty()) return true;
        int st = num(o.get("status")), t = num(tab);
        return st == t || t == 1 && st == 0;
    }

    // ------------------------------------------------------------ small helpers

    private static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String fmt(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
}
