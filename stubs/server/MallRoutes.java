// Stand-in for the backend's mall: categories, goods (lists, search, zones, detail with SKUs), collects, flash sales,
// the store list, shipping addresses, goods orders (place, pay, cancel, receipt, delete, logistics), refunds and the
// product-receive state. Part of the server stand-in; starting data in data/mall.json.
// Rules: an order takes the SKU price (the shop's price for shop goods, the session price in a flash sale) times the
// amount plus freight, less deduction_cny when 0豆 deduction is chosen. Paying from the balance takes pay_price from the
// "tg" wallet (and deduction_num from "ld") after the pay password, then counts sales and stock and gives the order's
// reward (giving per piece) in "bl"; paying through WeChat/Alipay only hands out the payment info. Unpaid orders close
// after 15 minutes. Flash sales run by time of day: before begin_time not started, until end_time running.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.ApiError;
import static server.StubServer.dbl;
import static server.StubServer.id;
import static server.StubServer.map;
import static server.StubServer.money;
import static server.StubServer.num;
import static server.StubServer.secs;
import static server.StubServer.secsOfDay;

class MallRoutes {
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "已完成", "已取消"};

    static void register(StubServer s) {
        s.loadJson("mall.json");

        // ---- goods
        s.get("api/goods", r -> r.page(goods(s, r)));
        s.get("api/goods/receive", r -> map("status", receive(s, r.user())));
        s.get("api/goods/{id}", r -> detail(s, s.need("goods", r.num("id")), r.userOrNull()));
        s.post("api/goods/collect", r -> {
            int uid = r.uid(), gid = id(s.need("goods", r.num("id")));
            Map<String, Object> mine = null;
            for (Map<String, Object> c : s.where("collects", "user_id", uid)) if (num(c.get("goods_id")) == gid) mine = c;
            if (mine != null) s.remove("collects", id(mine));
            else s.insert("collects", map("user_id", uid, "goods_id", gid));
            return null;
        });
        s.get("api/categories", r -> s.where("categories", "pid", 0));
        s.get("api/categories/children", r -> r.page(s.where("categories", "pid", r.num("id"))));

        // ---- flash sales
        s.get("api/seckill/sessions", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : s.table("seckill_sessions")) {
                Map<String, Object> m = new LinkedHashMap<>(t);
                long now = secsOfDay(), b = secs(t.get("begin_time")), e = secs(t.get("end_time"));
                int st = now < b ? 0 : now < e ? 1 : 2;
                m.put("status", st);
                m.put("current", st == 1);
                m.put("startSecs", (int) Math.max(0, b - now));
                m.put("endSecs", (int) Math.max(0, e - now));
                out.add(m);
            }
            return out;
        });
        s.get("api/seckill/goods", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> sk : s.where("seckill_goods", "tb_id", r.num("id"))) {
                Map<String, Object> m = new LinkedHashMap<>(sk), g = s.need("goods", num(sk.get("spu_id")));
                int st = secStatus(s, sk);
                m.put("status", st == 4 ? 3 : st == 3 ? 2 : st);
                m.put("schedule", 1 - num(sk.get("surplus")) / Math.max(1.0, num(sk.get("total"))));
                m.put("spus", map("id", id(g), "name", g.get("name"), "pics", g.get("pics"), "price", g.get("price"), "details", g.get("details")));
                out.add(m);
            }
            return r.page(out);
        });
        s.get("api/seckill/detail", r -> {
            Map<String, Object> sk = seckill(s, r.num("tb_id"), r.num("sku_id"));
            Map<String, Object> m = new LinkedHashMap<>(sk), t = s.need("seckill_sessions", num(sk.get("tb_id")));
            long now = secsOfDay();
            m.put("status", secStatus(s, sk));
            m.put("startSecs", (int) Math.max(0, secs(t.get("begin_time")) - now));
            m.put("endSecs", (int) Math.max(0, secs(t.get("end_time")) - now));
            m.put("purchased", num(sk.get("total")) - num(sk.get("surplus")));
            m.put("spus", detail(s, s.need("goods", num(sk.get("spu_id"))), r.userOrNull()));
            return m;
        });

        // ---- stores: the shops that passed settlement, with a few goods on sale
        s.get("api/stores", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> shop : s.table("shops")) {
                Map<String, Object> a = settlement(s, num(shop.get("user_id")));
                if (a == null || num(a.get("status")) != 1) continue;
                List<Object> spus = new ArrayList<>();
                int sales = 0;
                for (Map<String, Object> sg : s.where("shop_goods", "user_id", shop.get("user_id"))) {
                    sales += num(sg.get("num"));
                    Map<String, Object> g = s.find("goods", num(sg.get("spu_id")));
                    if (num(sg.get("status")) == 1 && g != null && spus.size() < 3)
                        spus.add(map("id", id(sg), "spu", map("name", g.get("name"), "pics", g.get("pics"))));
                }
                out.add(map("user_id", shop.get("user_id"), "name", shop.get("shopname"), "intro", a.get("intro"), "avatar", shop.get("logo"),
                        "sales_volume", sales, "spus", spus));
            }
            return r.page(out);
        });
        s.get("api/stores/{id}", r -> {
            int uid = r.num("id");
            Map<String, Object> a = settlement(s, uid), shop = null;
            for (Map<String, Object> x : s.where("shops", "user_id", uid)) shop = x;
            if (a == null || shop == null) throw new ApiError(404, "店铺不存在");
            int goodsNum = 0, sales = 0;
            for (Map<String, Object> sg : s.where("shop_goods", "user_id", uid)) {
                sales += num(sg.get("num"));
                if (num(sg.get("status")) == 1) goodsNum++;
            }
            return map("id", id(shop), "name", shop.get("shopname"), "logo", shop.get("logo"), "pics", shop.get("pics"), "intro", a.get("intro"),
                    "sales_volume", sales, "goods_num", goodsNum, "created_at", shop.get("created_at"),
                    "created_time", String.valueOf(shop.get("created_at")).substring(0, 10));
        });

        // ---- addresses
        s.get("api/addresses", r -> s.where("addresses", "user_id", r.uid()));
        s.post("api/addresses", r -> {
            int uid = r.uid();
            Map<String, Object> fields = addressFields(r);
            boolean first = s.where("addresses", "user_id", uid).isEmpty();
            fields.put("user_id", uid);
            Map<String, Object> a = s.insert("addresses", fields);
            if (first || r.num("is_default") == 1) setDefault(s, a);
            return a;
        });
        s.put("api/addresses/{id}", r -> {
            Map<String, Object> a = own(s, r, "addresses");
            a.putAll(addressFields(r));
            if (r.num("is_default") == 1) setDefault(s, a);
            return a;
        });
        s.delete("api/addresses/{id}", r -> {
            s.remove("addresses", id(own(s, r, "addresses")));
            return null;
        });
        s.post("api/addresses/{id}/default", r -> {
            setDefault(s, own(s, r, "addresses"));
            return null;
        });

        // ---- orders
        s.post("api/orders", r -> view(s, place(s, r)));
        s.post("api/orders/{id}/balance", r -> {
            Map<String, Object> o = order(s, r);
            if (num(o.get("status")) != 0) throw new ApiError(400, "订单状态已变化");
            s.checkPayPassword(r.user(), r.str("pay_password"));
            payFromBalance(s, o);
            return null;
        });
        s.post("api/orders/{id}/pay", r -> {
            Map<String, Object> o = order(s, r);
            if (num(o.get("status")) != 0) throw new ApiError(400, "订单状态已变化");
            return map("alipay_result", "alipay".equals(o.get("pay_type")) ? "out_trade_no=" + o.get("order_no") + "&total_amount=" + o.get("pay_price") : "");
        });
        s.get("api/orders", r -> {
            String tab = r.str("status");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : s.where("orders", "user_id", r.uid())) {
                refresh(s, o);
                if (!Boolean.TRUE.equals(o.get("user_deleted")) && inTab(o, tab)) out.add(view(s, o));
            }
            Collections.reverse(out);
            return r.page(out);
        });
        s.get("api/orders/{id}", r -> view(s, order(s, r)));
        s.post("api/orders/{id}/cancel", r -> {
            Map<String, Object> o = order(s, r);
            if (num(o.get("status")) != 0) throw new ApiError(400, "订单不能取消");
            close(o, "用户取消");
            return null;
        });
        s.post("api/orders/{id}/receipt", r -> {
            Map<String, Object> o = order(s, r);
            if (num(o.get("status")) != 2) throw new ApiError(400, "订单未发货");
            o.put("status", 3);
            o.put("receipt_at", StubServer.now());
            return null;
        });
        s.delete("api/orders/{id}", r -> {
            Map<String, Object> o = order(s, r);
            if (num(o.get("status")) < 3) throw new ApiError(400, "订单未完成，不能删除");
            o.put("user_deleted", true);
            return null;
        });
        s.get("api/orders/{id}/logistics", r -> trace(order(s, r)));
        s.get("api/logistics/{id}", r -> {
            if (r.num("type") != 1) return trace(order(s, r));
            Map<String, Object> o = s.need("package_orders", r.num("id"));
            if (num(o.get("user_id")) != r.uid()) throw new ApiError(403, "不是你的订单");
            return trace(o);
        });

        // ---- refunds: POST applies or revises, PUT revises
        s.post("api/orders/{id}/refund", r -> refund(r, order(s, r), false));
        s.put("api/orders/{id}/refund", r -> refund(r, order(s, r), true));
        s.get("api/refund/address", r -> {
            int mid = r.num("id");
            Map<String, Object> a = mid > 0 ? settlement(s, mid) : null;
            if (a != null) return map("consignee", a.get("name"), "tel", a.get("phone"), "address", a.get("area") + " " + a.get("maddresses"),
                    "description", "请在包裹内注明订单号");
            return s.where("return_addresses", "merchant_id", 0).get(0);
        });
    }

    // ------------------------------------------------------------ goods

    private static List<Map<String, Object>> goods(StubServer s, StubServer.Req r) {
        int type = r.num("type"), cate = r.num("cate_id");
        String kw = r.str("keyword");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : s.table("goods")) {
            if (type > 0 && !(g.get("types") instanceof List && ((List<?>) g.get("types")).stream().anyMatch(t -> num(t) == type))) continue;
            if (cate > 0 && num(g.get("category_id")) != cate && num(s.need("categories", num(g.get("category_id"))).get("pid")) != cate) continue;
            if (r.has("merchant_id") && num(g.get("merchant_id")) != r.num("merchant_id")) continue;
            if (kw != null && !kw.isEmpty() && !String.valueOf(g.get("name")).contains(kw)) continue;
            Map<String, Object> m = new LinkedHashMap<>(g);
            m.put("yiqiang", "已抢" + num(g.get("sales_volume")) + "件");
            out.add(m);
        }
        String by = r.str("order_by");
        if ("price".equals(by) || "sales_volume".equals(by)) {
            int dir = "asc".equals(r.str("sort")) ? 1 : -1;
            out.sort((a, b) -> Double.compare(dbl(a.get(by)), dbl(b.get(by))) * dir);
        }
        return out;
    }

    private static Map<String, Object> detail(StubServer s, Map<String, Object> g, Map<String, Object> user) {
        Map<String, Object> m = new LinkedHashMap<>(g);
        boolean fav = false;
        if (user != null) for (Map<String, Object> c : s.where("collects", "user_id", id(user))) fav |= num(c.get("goods_id")) == id(g);
        m.put("collect", fav ? 1 : 0);
        int mid = num(g.get("merchant_id"));
        m.put("merchant", mid > 0 ? map("user_id", mid, "name", shopName(s, mid)) : null);
        return m;
    }

    private static Map<String, Object> sku(Map<String, Object> g, int skuId) {
        for (Object k : (List<?>) g.get("skus")) if (num(((Map<?, ?>) k).get("id")) == skuId) return cast(k);
        throw new ApiError(400, "请选择规格");
    }

    /** 1 when the user holds a paid shop package but is not verified, 2 when verified but not settled in, else 0. */
    private static int receive(StubServer s, Map<String, Object> user) {
        boolean held = false;
        for (Map<String, Object> o : s.where("package_orders", "user_id", id(user))) held |= num(o.get("status")) >= 1 && num(o.get("status")) <= 3;
        if (!held) return 0;
        if (num(user.get("cer_status")) != 1) return 1;
        Map<String, Object> a = settlement(s, id(user));
        return a == null || num(a.get("status")) != 1 ? 2 : 0;
    }

    // ------------------------------------------------------------ flash sales

    private static Map<String, Object> seckill(StubServer s, int tbId, int skuId) {
        for (Map<String, Object> sk : s.where("seckill_goods", "tb_id", tbId)) if (num(sk.get("sku_id")) == skuId) return sk;
        throw new ApiError(404, "秒杀商品不存在");
    }

    /** 0 not started, 1 running, 3 sold out, 4 ended. */
    private static int secStatus(StubServer s, Map<String, Object> sk) {
        Map<String, Object> t = s.need("seckill_sessions", num(sk.get("tb_id")));
        long now = secsOfDay();
        if (now < secs(t.get("begin_time"))) return 0;
        if (now >= secs(t.get("end_time"))) return 4;
        return num(sk.get("surplus")) <= 0 ? 3 : 1;
    }

    // ------------------------------------------------------------ addresses

    /** The four fields of an address; an empty one fails. */
    private static Map<String, Object> addressFields(StubServer.Req r) {
        return map("name", r.need("name", "请输入收货人"), "phone", r.need("phone", "请输入手机号码"),
                "area", r.need("area", "请输入所在地区"), "address", r.need("address", "请输入详细地址"));
    }

    private static void setDefault(StubServer s, Map<String, Object> a) {
        for (Map<String, Object> x : s.where("addresses", "user_id", a.get("user_id"))) x.put("is_default", x == a ? 1 : 0);
    }

    // ------------------------------------------------------------ orders

    @SuppressWarnings("unchecked")
    private static Map<String, Object> place(StubServer s, StubServer.Req r) {
        int uid = r.uid(), n = r.num("num", 1), merchant = 0;
        if (n < 1) throw new ApiError(400, "购买数量有误");
        Map<String, Object> sg = null, g;
        if (r.num("shop_goods_id") > 0) {
            sg = s.need("shop_goods", r.num("shop_goods_id"));
            if (num(sg.get("status")) != 1) throw new ApiError(400, "商品已下架");
            if (num(sg.get("stock")) < n) throw new ApiError(400, "库存不足");
            g = s.need("goods", num(sg.get("spu_id")));
            merchant = num(sg.get("user_id"));
        } else g = s.need("goods", r.num("spu_id"));
        Map<String, Object> k = sku(g, r.num("sku_id"));
        if (num(k.get("stock")) < n) throw new ApiError(400, "库存不足");
        double price = dbl(sg != null ? sg.get("price") : k.get("price"));
        int tb = r.num("tb_id");
        if (tb > 0) {
            Map<String, Object> sk = seckill(s, tb, num(k.get("id")));
            int st = secStatus(s, sk);
            if (st != 1) throw new ApiError(400, st == 0 ? "秒杀未开始" : st == 3 ? "已抢光" : "秒杀已结束");
            if (num(sk.get("surplus")) < n) throw new ApiError(400, "库存不足");
            price = dbl(sk.get("price"));
        }
        Map<String, Object> a = s.find("addresses", r.num("address_id"));
        if (a == null || num(a.get("user_id")) != uid) throw new ApiError(400, "请选择收货地址");
        boolean deduct = r.num("deduction") == 1 && tb == 0 && dbl(g.get("deduction_num")) > 0;
        if (deduct && s.balance(uid, "ld") < dbl(g.get("deduction_num"))) throw new ApiError(400, "0豆不足");
        double pay = Math.max(0, price * n + dbl(g.get("trans_fee")) - (deduct ? dbl(g.get("deduction_cny")) : 0));
        List<Object> attrs = new ArrayList<>();
        for (Object x : (List<?>) k.get("attrs")) attrs.add(x);
        Map<String, Object> o = s.insert("orders", map("user_id", uid, "order_no", "M" + System.currentTimeMillis() + uid,
                "type", r.num("type"), "merchant_id", merchant, "status", 0, "pay_type", r.str("pay_type"), "pay_price", money(pay),
                "token", String.valueOf(num(g.get("giving")) * n), "deduction", deduct, "spu_id", id(g), "sku_id", k.get("id"),
                "shop_goods_id", sg == null ? 0 : id(sg), "tb_id", tb, "remark", r.str("remark"), "refund_status", 0, "delete_status", 0,
                "receiving_address", map("name", a.get("name"), "phone", a.get("phone"), "area", a.get("area"), "address", a.get("address")),
                "spu_order", map("spu_id", id(g), "spu_name", g.get("name"), "spu_pic", k.get("pic") != null ? k.get("pic") : ((List<?>) g.get("pics")).get(0),
                        "price", money(price), "num", n, "zone", merchant > 0 ? "2" : "1", "coin_num", "", "coin_name", "", "attrs", attrs),
                "refund_info", map("reason", "", "remark", "", "vouchers", new ArrayList<>(), "reject_reason", ""),
                "logistics", new ArrayList<>(), "created_ms", System.currentTimeMillis()));
        ((Map<String, Object>) o.get("spu_order")).put("order_id", id(o));
        return o;
    }

    private static synchronized void payFromBalance(StubServer s, Map<String, Object> o) {
        int uid = num(o.get("user_id")), n = num(((Map<?, ?>) o.get("spu_order")).get("num"));
        Map<String, Object> g = s.need("goods", num(o.get("spu_id"))), k = sku(g, num(o.get("sku_id")));
        Map<String, Object> sg = s.find("shop_goods", num(o.get("shop_goods_id")));
        Map<String, Object> sk = num(o.get("tb_id")) > 0 ? seckill(s, num(o.get("tb_id")), num(o.get("sku_id"))) : null;
        if (num(k.get("stock")) < n || sg != null && num(sg.get("stock")) < n || sk != null && num(sk.get("surplus")) < n)
            throw new ApiError(400, "库存不足");
        boolean deduct = Boolean.TRUE.equals(o.get("deduction"));
        if (deduct && s.balance(uid, "ld") < dbl(g.get("deduction_num"))) throw new ApiError(400, "0豆不足");
        s.addBalance(uid, "tg", -dbl(o.get("pay_price")), "商城订单 " + o.get("order_no"));
        if (deduct) s.addBalance(uid, "ld", -dbl(g.get("deduction_num")), "订单抵扣 " + o.get("order_no"));
        if (dbl(o.get("token")) > 0) s.addBalance(uid, "bl", dbl(o.get("token")), "下单奖励 " + o.get("order_no"));
        k.put("stock", num(k.get("stock")) - n);
        g.put("stock", num(g.get("stock")) - n);
        g.put("sales_volume", num(g.get("sales_volume")) + n);
        if (sg != null) { sg.put("stock", num(sg.get("stock")) - n); sg.put("num", num(sg.get("num")) + n); }
        if (sk != null) sk.put("surplus", num(sk.get("surplus")) - n);
        o.put("status", 1);
        o.put("paid_at", StubServer.now());
    }

    private static Map<String, Object> order(StubServer s, StubServer.Req r) {
        Map<String, Object> o = own(s, r, "orders");
        refresh(s, o);
        return o;
    }

    private static Map<String, Object> own(StubServer s, StubServer.Req r, String table) {
        Map<String, Object> row = s.need(table, r.num("id"));
        if (num(row.get("user_id")) != r.uid()) throw new ApiError(403, "无权操作");
        return row;
    }

    /** Unpaid orders close 15 minutes after they were placed. */
    private static void refresh(StubServer s, Map<String, Object> o) {
        if (num(o.get("status")) == 0 && System.currentTimeMillis() - ((Number) o.get("created_ms")).longValue() >= 900_000L) close(o, "超时未支付，订单已关闭");
    }

    private static void close(Map<String, Object> o, String reason) {
        o.put("status", 4);
        o.put("reason", reason);
        o.put("updated_at", StubServer.now());
    }

    private static Map<String, Object> view(StubServer s, Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>(o);
        int st = num(o.get("status")), rs = num(o.get("refund_status"));
        m.put("status_str", rs == 1 ? "售后中" : rs == 2 ? "已退款" : rs == 3 ? "退款驳回" : STATUS[st]);
        m.put("is_refund", st == 2 || st == 3);
        m.put("close_seconds", st == 0 ? Math.max(0, 900 - (System.currentTimeMillis() - ((Number) o.get("created_ms")).longValue()) / 1000) : 0);
        int mid = num(o.get("merchant_id"));
        m.put("merchant", mid > 0 ? map("user_id", mid, "name", shopName(s, mid)) : null);
        Map<String, Object> u = s.find("users", num(o.get("user_id")));
        m.put("user", u == null ? null : map("id", id(u), "name", u.get("name"), "avatar", u.get("avatar"), "im_user_id", u.get("im_user_id")));
        m.putIfAbsent("updated_at", o.get("created_at"));
        return m;
    }

    private static boolean inTab(Map<String, Object> o, String tab) {
        int st = num(o.get("status")), rs = num(o.get("refund_status"));
        if (tab == null || tab.isEmpty() || "0".equals(tab)) return true;
        switch (tab) {
            case "wait": return st == 0;
            case "paid": return st == 1 && rs == 0;
            case "shipped": return st == 2 && rs == 0;
            case "completed": return st == 3 && rs == 0;
            case "apply": return rs > 0;
            default: return false;
        }
    }

    private static Object trace(Map<String, Object> o) {
        List<?> l = (List<?>) o.get("logistics");
        if (l == null || l.isEmpty()) throw new ApiError(1004, "暂无物流信息");
        return l;
    }

    private static Object refund(StubServer.Req r, Map<String, Object> o, boolean revise) {
        int st = num(o.get("status")), rs = num(o.get("refund_status"));
        if (st < 1 || st > 3) throw new ApiError(400, "该订单不能退款");
        if (rs == 2) throw new ApiError(400, "已退款");
        if (revise && rs == 0) throw new ApiError(400, "尚未申请退款");
        Map<String, Object> info = cast(o.get("refund_info"));
        info.put("reason", r.need("reason", "请选择退款原因"));
        info.put("remark", r.str("desc"));
        info.put("vouchers", r.params.get("refund_image") instanceof List ? r.params.get("refund_image") : new ArrayList<>());
        info.put("reject_reason", "");
        for (String k : new String[]{"express_name", "express_code", "express_no", "express_image"}) if (r.has(k)) info.put(k, r.params.get(k));
        o.put("refund_status", 1);
        o.put("refund_at", StubServer.now());
        return null;
    }

    // ------------------------------------------------------------ helpers

    private static Map<String, Object> settlement(StubServer s, int uid) {
        List<Map<String, Object>> l = s.where("settlements", "user_id", uid);
        return l.isEmpty() ? null : l.get(0);
    }

    private static Object shopName(StubServer s, int uid) {
        for (Map<String, Object> shop : s.where("shops", "user_id", uid)) return shop.get("shopname");
        return "";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }
}
