package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.bad;
import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.page;

/** Cart, checkout, payment, orders, logistics, reviews, after-sales and shopping coupons. */
final class TradeApi {
    /** An unpaid order is kept this long (ms) before it can no longer be paid. */
    static final long PAY_WINDOW = 30 * 60 * 1000L;

    private TradeApi() {
    }

    static void register(StubServer s) {
        State st = s.state();

        // ---- cart ----
        s.on(r -> {
            State.User u = r.me();
            State.Goods g = ShopApi.goods(st, r.l("productId", 0));
            State.Sku k = st.sku(g, r.l("specId", 0));
            if (k == null) k = g.skus.size() == 1 ? g.skus.get(0) : null;
            if (k == null) throw bad("请选择商品规格");
            int count = r.i("count", 1);
            if (count < 1) throw bad("数量有误");
            State.CartLine line = null;
            for (State.CartLine c : st.carts) if (c.userId == u.id && c.goodsId == g.id && c.skuId == k.id) line = c;
            int want = count + (line == null ? 0 : line.count);
            if (want > k.stock) throw new Fail(1201, "库存不足");
            if (line == null) {
                line = new State.CartLine();
                line.id = st.newId();
                line.userId = u.id;
                line.goodsId = g.id;
                line.skuId = k.id;
                line.time = st.now();
                st.carts.add(line);
            }
            line.count = want;
            return String.valueOf(cartCount(st, u.id));
        }, "/api/shoppingCart/insert");
        s.on(r -> {
            State.User u = r.me();
            State.CartLine line = myLine(st, u, r.l("cartId", -1));
            State.Goods g = st.goods(line.goodsId);
            State.Sku k = st.sku(g, r.l("specId", line.skuId));
            if (k == null) throw bad("规格不存在");
            int count = r.i("count", line.count);
            if (count < 1) throw bad("数量不能小于1");
            if (count > k.stock) throw new Fail(1201, "库存不足");
            for (State.CartLine c : new ArrayList<>(st.carts))
                if (c != line && c.userId == u.id && c.goodsId == g.id && c.skuId == k.id) {
                    count = Math.min(k.stock, count + c.count);
                    st.carts.remove(c);
                }
            line.skuId = k.id;
            line.count = count;
            return String.valueOf(cartCount(st, u.id));
        }, "/api/shoppingCart/update");
        s.on(r -> {
            State.User u = r.me();
            int n = 0;
            for (String id : r.s("cartIds", r.s("cartId")).split(",")) {
                long v = ShopApi.parse(id);
                for (State.CartLine c : new ArrayList<>(st.carts))
                    if (c.userId == u.id && c.id == v && st.carts.remove(c)) n++;
            }
            if (n == 0) throw bad("请选择要删除的商品");
            return String.valueOf(cartCount(st, u.id));
        }, "/api/shoppingCart/delete");
        s.on(r -> cart(st, r.me()), "/api/shoppingCart/findShopList");

        // ---- checkout ----
        s.on(r -> {
            State.User u = r.me();
            double yfb = 0;
            Map<Long, Double> storeSums = new java.util.LinkedHashMap<>();
            List<Object> acts = new ArrayList<>();
            JsonElement params = r.obj().get("params");
            if (params != null && params.isJsonArray())
                for (JsonElement e : params.getAsJsonArray()) {
                    State.Goods g = st.goods(e.getAsJsonObject().get("productId").getAsLong());
                    if (g == null) throw bad("商品不存在");
                    int count = e.getAsJsonObject().get("count").getAsInt();
                    if (State.stock(g) < count) throw new Fail(1201, g.name + " 库存不足");
                    yfb += g.deduct * count;
                    storeSums.merge(g.storeId, e.getAsJsonObject().get("price").getAsDouble() * count, Double::sum);
                }
            // a store's campaign is named only when that store's lines reach it
            for (Map.Entry<Long, Double> e : storeSums.entrySet()) {
                State.Store so = st.store(e.getKey());
                if (so != null && so.giftYfb > 0 && e.getValue() >= so.giftReach)
                    acts.add(m("merchantId", String.valueOf(so.id), "yfb", money(so.giftYfb), "titles", Collections.singletonList(giftTitle(so))));
            }
            return m("yfb", money(yfb), "appOrderActivityTitleVos", acts, "accountId", u.id);
        }, "/api/appMerchantYfbActivity/verifyActivity");
        s.on(r -> {
            r.me();
            List<Object> l = new ArrayList<>();
            for (String id : r.s("merchantIds").split(",")) {
                State.Store so = st.store(ShopApi.parse(id));
                if (so == null) continue;
                // a flat freight per store order (moduleType 1: first piece costs it, further pieces nothing; 0 for a free-shipping store)
                l.add(m("templateId", String.valueOf(so.id), "merchantId", String.valueOf(so.id), "moduleType", 1,
                        "calcType", 1, "firstPiece", 1, "firstCost", money(so.freight), "secondPiece", "1", "secondCost", "0.00",
                        "provinceList", new ArrayList<>()));
            }
            return l;
        }, "/api/feeTemplate/orderFeeTemplate");
        s.on(r -> submit(st, r), "/api/pay/submitOrderPay", "/api/pay/submitOrderPayAppreciation");

        // ---- cashier ----
        s.on(r -> {
            State.User u = r.me();
            State.Pay p = r.s("orderPayId").isEmpty() ? null : myPay(st, u, r.s("orderPayId"));
            List<Object> l = new ArrayList<>();
            for (State.PayChannel c : st.payChannels)
                l.add(m("id", String.valueOf(c.id), "payName", c.name, "payLogo", c.logo, "payKey", c.kind, "keyValue", c.kind,
                        "sort", String.valueOf(c.sort), "status", "1", "useType", "1", "module", r.s("module", "SHOP"),
                        "maxQuota", "balance".equals(c.kind) ? money(u.balance) : "points".equals(c.kind) ? money(u.points) : "50000.00",
                        "payAmount", p == null ? "" : money(p.payAmount)));
            return l;
        }, "/api/paycontroll/new/selectAllPay", "/api/sysConfiguration/findPayType");
        s.on(r -> payOrder(st, r), "/api/pay/order");
        s.on(r -> {
            State.Pay p = myPay(st, r.me(), r.s("orderPayId"));
            if (p.status != 1) throw new Fail(3001, "订单未支付");
            return m("id", String.valueOf(p.id), "status", "1", "payTime", p.payTime);
        }, "/api/pay/findWeixinPayOrderQuery", "/api/pay/findAliPayOrderQuery", "/api/pay/findUnionPayOrderQuery",
                "/api/pay/findReapalWeixinPayQuery");
        s.on(r -> {
            State.User u = r.me();
            State.Pay p = myPay(st, u, r.s("orderPayId"));
            if (p.status != 0) throw bad("订单已支付或已取消");
            cancel(st, p);
            return "订单已取消";
        }, "/api/pay/cancellationOrder");
        s.on(r -> {
            State.User u = r.me();
            State.Pay p = myPay(st, u, r.l("orderPayId", r.l("id", -1)));
            return unpaid(st, p);
        }, "/api/pay/findOrderPay");
        // bank-card quick pay: banks and the SMS step work; the payment itself is refused (no gateway here)
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Bank b : st.banks)
                l.add(m("bankMode", "1", "bankName", b.name, "bankType", String.valueOf(b.id), "ysePayBankId", String.valueOf(b.id),
                        "bankAccountTypes", java.util.Arrays.asList(m("bankAccountCode", "DEBIT", "bankAccountType", "借记卡"))));
            return l;
        }, "/api/hj/selectAllHjBank");
        s.on(r -> {
            r.me();
            String phone = r.s("s7_BankMobile");
            UserApi.checkPhone(phone);
            UserApi.sendCode(st, phone);
            return "验证码已发送";
        }, "/api/hj/hjPaySendMsg");
        s.on(r -> {
            State.User u = r.me();
            State.Pay p = myPay(st, u, r.l("q1_OrderNo", r.l("orderPayId", -1)));
            if (p.status != 0) throw new Fail(3001, "订单已支付或已取消");
            UserApi.checkCode(st, r.s("s7_BankMobile"), r.s("t2_SmsCode"));
            throw new Fail(3004, "快捷支付通道暂不可用，请选择其他支付方式");
        }, "/api/hj/hjPayOrder");

        // ---- order lists ----
        s.on(r -> {
            State.User u = r.me();
            List<Object> l = new ArrayList<>();
            for (State.Pay p : paysOf(st, u.id))
                if (p.status == 0) l.add(unpaidItem(st, p));
            return page(l, r, 10);
        }, "/api/pay/findUnpaid", "/api/userOrder/findUnpaid");
        s.on(r -> {
            State.User u = r.me();
            List<Object> l = new ArrayList<>();
            for (State.Pay p : paysOf(st, u.id)) {
                if (p.status == 1) {
                    List<Object> merchants = new ArrayList<>();
                    for (State.Order o : ordersOf(st, p)) if (!o.deleted) merchants.add(merchantVo(st, o));
                    if (merchants.isEmpty()) continue;
                    Map<String, Object> item = m("id", String.valueOf(p.id), "order_no", p.no, "type", 1, "totalPrice", money(p.payAmount),
                            "freight", money(p.freight), "consignee", p.consignee, "receivAddres", p.address, "tel", p.phone,
                            "userOrderMerchantVos", merchants, "merchantCount", merchants.size());
                    l.add(item);
                } else {
                    l.add(unpaidItem(st, p));
                }
            }
            return page(l, r, 10);
        }, "/api/userOrder/findUserOrderAll");
        s.on(r -> {
            State.User u = r.me();
            int want = r.i("type", 0) == 1 ? 2 : r.i("type", 0) == 2 ? 3 : r.i("type", 0) == 3 ? 1 : -1;
            List<Object> l = new ArrayList<>();
            for (State.Order o : ordersOfUser(st, u.id)) if (o.status == want || (want == -1 && o.status > 0)) l.add(orderItem(st, o));
            return page(l, r, 10);
        }, "/api/userOrder/findUserOrderList");
        s.on(r -> {
            State.User u = r.me();
            String w = r.s("word").toLowerCase();
            List<Object> l = new ArrayList<>();
            for (State.Order o : ordersOfUser(st, u.id)) {
                boolean hit = o.no.contains(w) || storeName(st, o).toLowerCase().contains(w);
                for (State.OrderLine x : o.lines) hit |= x.name.toLowerCase().contains(w);
                if (hit && o.status > 0) l.add(orderItem(st, o));
            }
            return l;
        }, "/api/userOrder/searchUserOrderList");
        s.on(r -> {
            State.User u = r.me();
            List<Object> stores = new ArrayList<>(), goods = new ArrayList<>();
            List<Long> seenS = new ArrayList<>(), seenG = new ArrayList<>();
            for (State.Order o : ordersOfUser(st, u.id)) {
                State.Store so = st.store(o.storeId);
                if (so != null && !seenS.contains(so.id)) {
                    seenS.add(so.id);
                    stores.add(m("merchantId", so.id, "merchantLogo", so.logo, "merchantName", so.name));
                }
                for (State.OrderLine x : o.lines)
                    if (!seenG.contains(x.goodsId)) {
                        seenG.add(x.goodsId);
                        goods.add(m("productId", String.valueOf(x.goodsId), "imgUrl", x.img, "price", x.price));
                    }
            }
            return m("userOrderSearchMerchantVos", stores, "userOrderSearchProductVos", goods);
        }, "/api/userOrder/searchOrderInit");
        s.on(r -> {
            State.User u = r.me();
            String key = r.s("id");
            for (State.Pay p : paysOf(st, u.id))
                if (p.no.equals(key) || String.valueOf(p.id).equals(key)) {
                    if (p.status == 0) cancel(st, p);
                    if (p.status == 1) throw bad("已支付的订单不能删除");
                    p.deleted = true;
                    return "删除成功";
                }
            throw bad("订单不存在");
        }, "/api/userOrder/delOrderPay");
        s.on(r -> {
            State.Order o = myOrder(st, r.me(), r.s("id"));
            if (o.status != 4 && o.status != 9) throw bad("订单未完成，不能删除");
            o.deleted = true;
            return "删除成功";
        }, "/api/userOrder/delOrder");
        s.on(r -> {
            State.Order o = myOrder(st, r.me(), r.s("id"));
            if (o.status != 2) throw bad("订单不是待收货状态");
            o.status = 3;
            o.receiveTime = st.now();
            track(o, st.now(), "您已确认收货，感谢您的购买");
            st.letter(o.userId, 10, "确认收货", "订单 " + o.no + " 已确认收货", String.valueOf(o.id));
            return "确认收货成功";
        }, "/api/userOrder/updateConfirmReceipt", "/api/orderReturns/confirmReceipt");
        s.on(r -> {
            State.Order o = myOrder(st, r.me(), r.s("id"));
            if (o.awarded) throw new Fail(1003, "奖励已领取");
            if (o.status != 9) throw bad("评价完成后才能领取奖励");
            double rate = st.config.has("awardRate") ? st.config.get("awardRate").getAsDouble() : 0.01;
            double pts = State.round(o.total * rate);
            o.awarded = true;
            st.book(st.user(o.userId), "points", pts, 1, "评价奖励 " + o.no);
            return money(pts);
        }, "/api/userOrder/getAward");
        s.on(r -> {
            double rate = st.config.has("awardRate") ? st.config.get("awardRate").getAsDouble() : 0.01;
            return m("valueKey", String.valueOf(rate), "name", "评价完成后可领取订单金额" + Math.round(rate * 100) + "%的积分奖励");
        }, "/api/userOrder/getAwardRules");

        // ---- order detail ----
        s.on(r -> {
            State.User u = r.me();
            String key = r.s("id");
            List<Object> l = new ArrayList<>();
            State.Order one = findOrder(st, u, key);
            if (one != null) {
                for (State.OrderLine x : one.lines) l.add(detail(st, one, x));
                return l;
            }
            for (State.Pay p : paysOf(st, u.id))
                if (String.valueOf(p.id).equals(key) || p.no.equals(key))
                    for (State.Order o : ordersOf(st, p)) for (State.OrderLine x : o.lines) l.add(detail(st, o, x));
            if (l.isEmpty()) throw bad("订单不存在");
            return l;
        }, "/api/userOrder/findOrderAllDetail");

        // ---- logistics ----
        s.on(r -> {
            State.User u = r.me();
            State.Order o = findOrder(st, u, r.s("orderId"));
            if (o == null)
                for (State.Order x : ordersOfUser(st, u.id)) if (!x.courierNumber.isEmpty() && x.courierNumber.equals(r.s("courierNumber"))) o = x;
            if (o == null) throw bad("订单不存在");
            if (o.courierNumber.isEmpty()) throw bad("订单尚未发货");
            return wuliu(st, o);
        }, "/api/findWuLiu/findWuLiu");
        s.on(r -> page(logistics(st, r.me()), r, 10), "/api/userOrder/findOrderWuLiu");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Order o : ordersOfUser(st, r.me().id))
                if (!o.courierNumber.isEmpty() && !o.lines.isEmpty())
                    l.add(m("productId", String.valueOf(o.lines.get(0).goodsId), "logisticsType", o.status, "orderType", String.valueOf(o.status),
                            "createTime", o.shipTime, "update", o.tracks.isEmpty() ? o.shipTime : o.tracks.get(o.tracks.size() - 1).time,
                            "orderId", String.valueOf(o.id), "courierNumber", o.courierNumber, "expressName", o.expressName,
                            "imgUrl", o.lines.get(0).img, "describe", o.tracks.isEmpty() ? "" : o.tracks.get(o.tracks.size() - 1).context));
            return m("allWuLiuVoPageInfo", page(l, r, 10));
        }, "/api/findWuLiu/appFindWuLiu");
        s.on(r -> {
            List<Object> l = logistics(st, r.me());
            return l.isEmpty() ? null : l.get(0);
        }, "/api/userOrder/findNewOrderWuLiu");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Express e : st.expressCompanies) l.add(m("id", String.valueOf(e.id), "expressName", e.name, "expressCode", e.code));
            return l;
        }, "/api/order/findExpressCompany");

        // ---- review ----
        s.on(r -> {
            State.User u = r.me();
            State.OrderLine line = null;
            State.Order order = null;
            for (State.Order o : ordersOfUser(st, u.id))
                for (State.OrderLine x : o.lines)
                    if (x.id == r.l("orderProductId", -1)) {
                        line = x;
                        order = o;
                    }
            if (line == null) throw bad("订单商品不存在");
            if (order.status != 3) throw bad("确认收货后才能评价");
            if (line.reviewed) throw bad("该商品已评价");
            if (r.s("content").isEmpty()) throw bad("请填写评价内容");
            State.Review v = new State.Review();
            v.id = st.newId();
            v.userId = u.id;
            v.goodsId = line.goodsId;
            v.lineId = line.id;
            v.skuId = line.skuId;
            v.content = r.s("content");
            v.imgs = r.s("imgUrlList");
            v.type = r.i("type", 1);
            v.logisticsScore = r.i("logisticsScore", 5);
            v.serviceScore = r.i("serviceScore", 5);
            v.time = st.now();
            st.reviews.add(v);
            line.reviewed = true;
            boolean all = true;
            for (State.OrderLine x : order.lines) all &= x.reviewed;
            if (all) order.status = 9;
            return "评价成功";
        }, "/api/addUserDiscuss/insertProductDiscuss");

        // ---- after-sales ----
        AfterSales.register(s, st);

        // ---- coupons ----
        s.on(r -> {
            State.User u = r.me();
            boolean useful = r.i("type", 1) == 1;
            String now = st.now();
            List<Object> l = new ArrayList<>();
            for (State.UserCoupon uc : st.userCoupons) {
                State.Coupon c = st.coupon(uc.couponId);
                if (uc.userId != u.id || c == null) continue;
                boolean ok = uc.status == 0 && c.endTime.compareTo(now) >= 0 && c.startTime.compareTo(now) <= 0;
                Map<String, Object> row = coupon(u, c, ok);
                if (uc.status != 0) row.put("type", 2);
                if (ok == useful) l.add(row);
            }
            return page(l, r, 10);
        }, "/api/userCoupon/findUserCouponList");
        s.on(r -> {
            State.User u = r.me();
            List<Object> l = new ArrayList<>();
            String now = st.now();
            for (State.Coupon c : st.coupons)
                if (c.left > 0 && c.endTime.compareTo(now) >= 0 && userCoupon(st, u.id, c.id, false) == null) l.add(coupon(u, c, true));
            return l;
        }, "/api/userCoupon/getCouponAvailable");
        s.on(r -> {
            State.User u = r.me();
            State.Coupon c = st.coupon(r.l("couponId", -1));
            if (c == null) throw bad("优惠券不存在");
            if (userCoupon(st, u.id, c.id, false) != null) throw bad("您已领取过该优惠券");
            if (c.left <= 0) throw bad("优惠券已领完");
            c.left--;
            State.UserCoupon uc = new State.UserCoupon();
            uc.id = st.newId();
            uc.userId = u.id;
            uc.couponId = c.id;
            uc.getTime = st.now();
            st.userCoupons.add(uc);
            return "领取成功";
        }, "/api/userCoupon/insertUserCoupon", "/api/userCoupon/insertActivityCouponAvailable");

        // ---- merchant side (no merchant app exists): ship an order ----
        s.on(r -> {
            State.Order o = st.order(r.l("id", -1));
            if (o == null) throw bad("订单不存在");
            if (o.status != 1) throw bad("订单不是待发货状态");
            State.Express e = st.express(r.l("expressId", st.expressCompanies.isEmpty() ? 0 : st.expressCompanies.get(0).id));
            o.status = 2;
            o.expressId = e == null ? 0 : e.id;
            o.expressName = e == null ? "快递" : e.name;
            o.courierNumber = r.s("courierNumber", "SF" + o.id);
            o.shipTime = st.now();
            track(o, o.shipTime, "商家已发货，快递单号 " + o.courierNumber);
            st.letter(o.userId, 6, "订单已发货", "订单 " + o.no + " 已由" + o.expressName + "发出", o.courierNumber + "," + o.id);
            return m("id", o.id, "status", o.status);
        }, "/stub/merchant/ship");
    }

    // ---- cart ----

    static int cartCount(State st, long userId) {
        int n = 0;
        for (State.CartLine c : st.carts) if (c.userId == userId) n += c.count;
        return n;
    }

    private static State.CartLine myLine(State st, State.User u, long id) {
        for (State.CartLine c : st.carts) if (c.userId == u.id && c.id == id) return c;
        throw bad("购物车商品不存在");
    }

    /** The cart grouped by store (ShoppingCarListDetailBean list; lines in newShopListDetail[activityType 0]). */
    static List<Object> cart(State st, State.User u) {
        Map<Long, List<Object>> byStore = new java.util.LinkedHashMap<>();
        for (State.CartLine c : st.carts) {
            if (c.userId != u.id) continue;
            State.Goods g = st.goods(c.goodsId);
            State.Sku k = st.sku(g, c.skuId);
            if (g == null || k == null) continue;
            List<String> titles = ShopApi.skuTitles(k);
            byStore.computeIfAbsent(g.storeId, x -> new ArrayList<>()).add(m("cartId", c.id, "productId", String.valueOf(g.id),
                    "count", c.count, "imgUrl", k.img.isEmpty() ? g.img : k.img, "name", g.name, "price", k.price,
                    "resultPrice", k.price, "specId", k.id, "specifications_titles", titles,
                    "activityPrice", "", "orderYunFuValue", money(g.deduct), "isYouPinProduct", 0, "exchangeChainIntegral", "0",
                    "give_exchange_chain_num", "0", "ischildchecked", false, "isLabel", false,
                    "specificationsMsg", m("id", String.valueOf(k.id), "price", money(k.price), "activityPrice", "", "supplyPrice", money(k.price),
                            "productCode", k.code, "repertory", String.valueOf(k.stock), "titleOne", k.titleOne, "titleTwo", k.titleTwo,
                            "yunFuBao", money(g.deduct), "exchangeChainIntegral", "0")));
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, List<Object>> e : byStore.entrySet()) {
            State.Store so = st.store(e.getKey());
            int n = 0;
            for (Object o : e.getValue()) n += (Integer) ((Map<?, ?>) o).get("count");
            // a store's running campaign groups its lines under one campaign row (the app shows what is still missing)
            boolean gift = so != null && so.giftYfb > 0;
            out.add(m("merchantId", e.getKey(), "merchantName", so == null ? "" : so.name, "ischeckd", false, "remask", "",
                    "accountId", String.valueOf(u.id), "yunfuBao", 0.0, "yunfei", so == null ? 0 : so.freight, "ext", "", "yunfeiType", 1,
                    "goodsCount", n, "titles", new ArrayList<>(), "shopListDetail", new ArrayList<>(),
                    "newShopListDetail", Collections.singletonList(m("title", gift ? giftTitle(so) : "",
                            "activityId", gift ? so.id : 0, "activityType", gift ? 1 : 0, "reachPrice", gift ? so.giftReach : 0,
                            "alreadReachPrice", 0, "giveYfb", gift ? so.giftYfb : 0, "shopListDetail", e.getValue()))));
        }
        return out;
    }

    static String giftTitle(State.Store so) {
        return "满" + so.giftReach + "送" + so.giftYfb;
    }

    // ---- checkout and payment ----

    /** /api/pay/submitOrderPay: makes an unpaid order from the chosen lines and removes them from the cart. */
    static Object submit(State st, StubServer.Req r) {
        State.User u = r.me();
        JsonObject b = r.obj();
        State.Address addr = null;
        for (State.Address a : st.addresses) if (a.userId == u.id && a.id == r.l("user_address_Id", -1)) addr = a;
        if (addr == null) throw bad("请选择收货地址");
        JsonArray merchants = b.has("submitMerchantVoList") && b.get("submitMerchantVoList").isJsonArray()
                ? b.getAsJsonArray("submitMerchantVoList") : new JsonArray();
        if (merchants.size() == 0) throw bad("请选择要购买的商品");
        State.Pay p = new State.Pay();
        p.id = st.newId();
        p.no = "P" + p.id;
        p.userId = u.id;
        p.addressId = addr.id;
        p.consignee = addr.consignee;
        p.phone = addr.mobile;
        p.address = addr.district + addr.address;
        p.createTime = st.now();
        p.expireTime = State.time(System.currentTimeMillis() + PAY_WINDOW);
        p.invoiceType = r.i("invoiceType", 1);
        p.invoiceHead = r.s("invoiceHead");
        List<State.Order> made = new ArrayList<>();
        for (JsonElement me : merchants) {
            JsonObject mo = me.getAsJsonObject();
            State.Store so = st.store(mo.get("merchantId").getAsLong());
            if (so == null) throw bad("店铺不存在");
            State.Order o = new State.Order();
            o.id = st.newId();
            o.no = "O" + o.id;
            o.payId = p.id;
            o.userId = u.id;
            o.storeId = so.id;
            o.remarks = mo.has("remarks") && !mo.get("remarks").isJsonNull() ? mo.get("remarks").getAsString() : "";
            o.createTime = p.createTime;
            for (JsonElement pe : mo.getAsJsonArray("submitProductVoList")) {
                JsonObject po = pe.getAsJsonObject();
                State.Goods g = st.goods(po.get("productId").getAsLong());
                State.Sku k = st.sku(g, po.get("productSpecificationsId").getAsLong());
                if (g == null || k == null || g.storeId != so.id) throw bad("商品不存在");
                int count = (int) po.get("count").getAsDouble();
                if (count < 1) throw bad("数量有误");
                if (count > k.stock) throw new Fail(1201, g.name + " 库存不足");
                State.OrderLine x = new State.OrderLine();
                x.id = st.newId();
                x.goodsId = g.id;
                x.skuId = k.id;
                x.name = g.name;
                x.img = k.img.isEmpty() ? g.img : k.img;
                x.price = k.price;
                x.count = count;
                x.specTitles = ShopApi.skuTitles(k);
                o.lines.add(x);
                o.total += k.price * count;
            }
            o.total = State.round(o.total);
            o.freight = so.freight;
            p.goodsAmount += o.total;
            p.freight += o.freight;
            made.add(o);
        }
        p.goodsAmount = State.round(p.goodsAmount);
        // the voucher chosen in the order bar (QuanInfo): quanTypeID 6 exchange vouchers, 3 points, 4 subsidy vouchers (none kept here)
        String quan = r.s("quanTypeID");
        if (!quan.isEmpty() && !"0".equals(quan)) {
            p.quanKind = "6".equals(quan) ? "vouchers" : "3".equals(quan) ? "points" : "";
            if (p.quanKind.isEmpty()) throw bad("该券不可用");
            p.couponPrice = State.round(r.d("quanAmont", 0));
            if (p.couponPrice <= 0 || p.couponPrice > ("points".equals(p.quanKind) ? u.points : u.vouchers)) throw bad("券余额不足");
            if (p.couponPrice > p.goodsAmount) throw bad("抵扣金额不能超过商品金额");
        }
        double due = State.round(p.goodsAmount + p.freight - p.couponPrice);
        boolean useMoney = r.i("yfmoneyType", 0) == 1, usePoints = r.i("integralType", 0) == 1;
        if (useMoney || usePoints) checkPayWord(u, r.s("payWord"));
        if (usePoints) p.pointsUsed = Math.min(u.points - ("points".equals(p.quanKind) ? p.couponPrice : 0), due);
        if (useMoney) p.balanceUsed = Math.min(u.balance, due - p.pointsUsed);
        p.payAmount = State.round(due - p.pointsUsed - p.balanceUsed);
        // commit
        for (State.Order o : made) {
            for (State.OrderLine x : o.lines) {
                State.Sku k = st.sku(st.goods(x.goodsId), x.skuId);
                k.stock -= x.count;
                st.carts.removeIf(c -> c.userId == u.id && c.goodsId == x.goodsId && c.skuId == x.skuId);
            }
            st.orders.add(o);
        }
        st.pays.add(p);
        if (p.couponPrice > 0) st.book(u, p.quanKind, -p.couponPrice, 2, "订单用券抵扣 " + p.no);
        if (p.pointsUsed > 0) st.book(u, "points", -p.pointsUsed, 2, "订单抵扣 " + p.no);
        if (p.balanceUsed > 0) st.book(u, "money", -p.balanceUsed, 2, "订单抵扣 " + p.no);
        if (p.payAmount <= 0) {
            paid(st, p, "deduction");
            return new StubServer.Reply(2105, "订单已支付", payBean(p));
        }
        return payBean(p);
    }

    /** A set pay password is required; a given one must match. */
    static void checkPayWord(State.User u, String word) {
        if (u.payPassword.isEmpty()) throw new Fail(3401, "请先设置支付密码");
        if (!word.isEmpty() && !word.equals(u.payPassword)) throw new Fail(3402, "支付密码错误");
    }

    static Map<String, Object> payBean(State.Pay p) {
        return m("id", String.valueOf(p.id), "status", String.valueOf(p.status), "freight", p.freight, "grossAmount", money(p.goodsAmount),
                "payAmount", money(p.payAmount), "yfbaoPrice", money(p.pointsUsed), "yfmoneyPrice", money(p.balanceUsed), "count", "",
                "accountId", String.valueOf(p.userId), "payStatus", String.valueOf(p.status), "payTime", p.payTime, "expireTime", p.expireTime,
                "consignee", p.consignee, "consigneePhone", p.phone, "receivAddres", p.address, "couponId", String.valueOf(p.couponId),
                "createTime", p.createTime, "modifyTime", p.createTime, "activityType", "0", "yunFuValue", "0", "duiLianValue", "0",
                "xiaoFeiValue", "0", "yfMoneyValue", money(p.balanceUsed), "yfIntegral", money(p.pointsUsed), "order_no", p.no);
    }

    /** /api/pay/order: starts a payment. External channels get their prepay data (the SDKs decide); balance and points pay at once. */
    static Object payOrder(State st, StubServer.Req r) {
        State.User u = r.me();
        State.Pay p = myPay(st, u, r.s("orderPayId"));
        if (p.status != 0) throw new Fail(3001, "订单已支付或已取消");
        if (p.expireTime.compareTo(st.now()) < 0) {
            cancel(st, p);
            throw new Fail(3002, "订单已超时取消");
        }
        State.PayChannel ch = null;
        for (State.PayChannel c : st.payChannels) if (String.valueOf(c.id).equals(r.s("payType")) || c.kind.equals(r.s("payType"))) ch = c;
        if (ch == null) throw bad("请选择支付方式");
        p.channel = ch.kind;
        // yunFuValueType 3: the cashier's consume-voucher deduction (points), once the pay password was verified there
        double off = r.i("yunFuValueType", 0) == 3 && u.payVerifiedUntil > System.currentTimeMillis() ? Math.min(deductible(st, p), u.points) : 0;
        double due = State.round(p.payAmount - off);
        String ref = "T" + st.newId();
        switch (ch.kind) {
            case "wechat":
                return m("wechat", m("appid", "", "noncestr", ref, "partnerid", "", "prepayid", ref,
                        "timestamp", System.currentTimeMillis() / 1000, "sign", "", "pay_state", "0"));
            case "alipay":
                return m("alipay_res", "out_trade_no=" + p.no + "&total_amount=" + money(due) + "&trade_ref=" + ref);
            case "unionpay":
                return m("unionPay", m("tn", ref));
            default: {
                checkPayWord(u, r.s("payPassWord", r.s("payWord")));
                String kind = "points".equals(ch.kind) ? "points" : "money";
                double have = "points".equals(kind) ? u.points - off : u.balance;
                if (have < due) throw new Fail(3403, "points".equals(kind) ? "现金券余额不足" : "余额不足");
                if (off > 0) st.book(u, "points", -off, 2, "订单抵扣 " + p.no);
                st.book(u, kind, -due, 2, "订单支付 " + p.no);
                p.pointsUsed = State.round(p.pointsUsed + off);
                p.payAmount = due;
                paid(st, p, ch.kind);
                return m("reward_app_res", m("code", 200, "desc", "支付成功", "orderNo", p.no, "thirdTradNo", ref));
            }
        }
    }

    /** What consume vouchers (points) may still pay of an order: its goods' deduct amounts less the points already used, at most the amount due. */
    static double deductible(State st, State.Pay p) {
        double d = 0;
        for (State.Order o : ordersOf(st, p))
            for (State.OrderLine x : o.lines) {
                State.Goods g = st.goods(x.goodsId);
                if (g != null) d += g.deduct * x.count;
            }
        return State.round(Math.max(0, Math.min(d - p.pointsUsed, p.payAmount)));
    }

    static void paid(State st, State.Pay p, String channel) {
        p.status = 1;
        p.channel = channel;
        p.payTime = st.now();
        for (State.Order o : ordersOf(st, p)) {
            o.status = 1;
            for (State.OrderLine x : o.lines) {
                State.Goods g = st.goods(x.goodsId);
                if (g != null) g.sales += x.count;
            }
            track(o, p.payTime, "订单已支付，等待商家发货");
            State.Store so = st.store(o.storeId);
            if (so != null && so.giftYfb > 0 && o.total >= so.giftReach) st.book(st.user(p.userId), "money", so.giftYfb, 1, giftTitle(so) + " " + o.no);
        }
        List<State.Order> os = ordersOf(st, p);
        st.letter(p.userId, 10, "订单支付成功", "订单 " + p.no + " 已支付 " + money(p.payAmount + p.balanceUsed + p.pointsUsed) + " 元",
                os.isEmpty() ? "" : String.valueOf(os.get(0).id));
    }

    /** Cancels an unpaid order: stock, coupon and deducted balance/points go back. */
    static void cancel(State st, State.Pay p) {
        p.status = 2;
        State.User u = st.user(p.userId);
        for (State.Order o : ordersOf(st, p)) {
            o.status = 4;
            for (State.OrderLine x : o.lines) {
                State.Sku k = st.sku(st.goods(x.goodsId), x.skuId);
                if (k != null) k.stock += x.count;
            }
        }
        if (p.couponPrice > 0) st.book(u, p.quanKind, p.couponPrice, 1, "订单取消退回 " + p.no);
        if (p.pointsUsed > 0) st.book(u, "points", p.pointsUsed, 1, "订单取消退回 " + p.no);
        if (p.balanceUsed > 0) st.book(u, "money", p.balanceUsed, 1, "订单取消退回 " + p.no);
    }

    static State.Pay myPay(State st, State.User u, long id) {
        State.Pay p = st.pay(id);
        if (p == null || p.userId != u.id) throw bad("订单不存在");
        return p;
    }

    /** The cashier names a payment by its id or, coming from an order list, by its number (order_no). */
    static State.Pay myPay(State st, State.User u, String key) {
        for (State.Pay p : st.pays) if (p.userId == u.id && (String.valueOf(p.id).equals(key) || p.no.equals(key))) return p;
        throw bad("订单不存在");
    }

    static List<State.Pay> paysOf(State st, long userId) {
        List<State.Pay> l = new ArrayList<>();
        for (State.Pay p : st.pays) if (p.userId == userId && !p.deleted) l.add(0, p);
        return l;
    }

    static List<State.Order> ordersOf(State st, State.Pay p) {
        List<State.Order> l = new ArrayList<>();
        for (State.Order o : st.orders) if (o.payId == p.id) l.add(o);
        return l;
    }

    static List<State.Order> ordersOfUser(State st, long userId) {
        List<State.Order> l = new ArrayList<>();
        for (State.Order o : st.orders) if (o.userId == userId && !o.deleted) l.add(0, o);
        return l;
    }

    static State.Order findOrder(State st, State.User u, String key) {
        for (State.Order o : st.orders)
            if (o.userId == u.id && (String.valueOf(o.id).equals(key) || o.no.equals(key))) return o;
        return null;
    }

    static State.Order myOrder(State st, State.User u, String key) {
        State.Order o = findOrder(st, u, key);
        if (o == null) throw bad("订单不存在");
        return o;
    }

    static String storeName(State st, State.Order o) {
        State.Store so = st.store(o.storeId);
        return so == null ? "" : so.name;
    }

    static void track(State.Order o, String time, String text) {
        State.Track t = new State.Track();
        t.time = time;
        t.context = text;
        o.tracks.add(t);
    }

    // ---- shapes ----

    /** UnpaidOrderDetailsBean of a payment order. */
    static Map<String, Object> unpaid(State st, State.Pay p) {
        List<Object> merchants = new ArrayList<>();
        int count = 0;
        // the deductions (voucher, points, balance) taken off the stores' goods in turn: each store's
        // totalPrice plus freight is what is still due for it, and they add up to payAmount
        double off = State.round(p.goodsAmount + p.freight - p.payAmount), gross = 0;
        for (State.Order o : ordersOf(st, p)) {
            double share = Math.min(off, o.total);
            off -= share;
            gross += o.total - share;
            State.Store so = st.store(o.storeId);
            List<Object> products = new ArrayList<>();
            int n = 0;
            for (State.OrderLine x : o.lines) {
                n += x.count;
                products.add(m("productId", String.valueOf(x.goodsId), "productSpecificationsId", String.valueOf(x.skuId), "productName", x.name,
                        "price", money(x.price), "priceAll", State.round(x.price * x.count), "count", x.count, "product_count", x.count,
                        "productCount", x.count, "specifications_titles", x.specTitles, "imgUrl", Collections.singletonList(x.img),
                        "activity_id", "1", "activityPrice", "", "supply_price", money(x.price), "freight", 0, "activity_type", 0,
                        "giveExchangeChainNum", "0", "profit", "0"));
            }
            count += n;
            merchants.add(m("merchantId", String.valueOf(o.storeId), "merchantName", so == null ? "" : so.name, "count", n,
                    "freight", money(o.freight), "totalPrice", money(o.total - share), "remarks", o.remarks, "tel", so == null ? "" : so.tel,
                    "telPhone", so == null ? "" : so.phone, "contactNumber", so == null ? "" : so.phone, "invoiceHead", p.invoiceHead,
                    "invoiceType", p.invoiceType, "giveExchangeChainNum", "0", "insertPayProductVoList", products));
        }
        // grossAmount is the goods' part of what is due (the detail and the cashier add the freight to it)
        return m("id", String.valueOf(p.id), "order_no", p.no, "flag", 0, "payAmount", money(p.payAmount), "grossAmount", money(gross),
                "createTime", p.createTime, "expireTime", p.expireTime, "receivAddres", p.address, "consignee", p.consignee,
                "consigneePhone", p.phone, "freight", money(p.freight), "couponPrice", money(p.couponPrice), "yfbaoPrice", money(p.pointsUsed),
                "yfmoneyPrice", money(p.balanceUsed), "yfIntegral", money(p.pointsUsed), "yfMoneyValue", money(p.balanceUsed),
                "xiaoFeiValue", money(deductible(st, p)), "duiLianValue", "0", "orderYunFuZhiPriceAll", "0", "type", p.status == 2 ? 4 : 2, "count", count,
                "payProductType", 0, "insertPayMerchantVoList", merchants);
    }

    /** An unpaid (or cancelled) payment as an order-list row: readable both as UnpaidOrderDetailsBean and as FindUserOrderAllBean(type 2). */
    static Map<String, Object> unpaidItem(State st, State.Pay p) {
        Map<String, Object> vo = unpaid(st, p);
        Map<String, Object> item = new java.util.LinkedHashMap<>(vo);
        item.put("type", 2);
        item.put("totalPrice", money(p.payAmount));
        item.put("appFindOrderPayVo", vo);
        return item;
    }

    static List<Object> lines(State st, State.Order o) {
        List<Object> l = new ArrayList<>();
        for (State.OrderLine x : o.lines) {
            State.AfterSale a = AfterSales.of(st, x);
            l.add(m("id", String.valueOf(o.id), "orderProductId", String.valueOf(x.id), "productCount", x.count, "price", money(x.price),
                    "productId", String.valueOf(x.goodsId), "imgUrl", x.img, "productName", x.name, "productSpecificationsId", String.valueOf(x.skuId),
                    "specifications_titles", x.specTitles, "reviewType", x.reviewed ? 1 : 0, "awardStatus", o.awarded ? 1 : 0,
                    "applicationType", a == null ? 0 : a.type, "return_status", a == null ? 0 : a.status, "applySales", a == null ? 1 : 2,
                    "payType", 1, "payProductType", 0, "isNoRenson", 0, "has_quan", 0, "give_exchange_chain_num", "0", "union_pay_amount", "0",
                    "merchant_price", money(x.price), "deduct_amount", 0));
        }
        return l;
    }

    /** UserOrderMerchantVos of a store order. */
    static Map<String, Object> merchantVo(State st, State.Order o) {
        State.Store so = st.store(o.storeId);
        State.Pay p = st.pay(o.payId);
        return m("id", String.valueOf(o.id), "order_no", o.no, "merchantId", String.valueOf(o.storeId), "merchantName", so == null ? "" : so.name,
                "totalPrice", money(o.total + o.freight - couponOff(st, o)), "freight", money(o.freight), "type", o.status, "telPhone", so == null ? "" : so.phone,
                "tel", so == null ? "" : so.tel, "contactNumber", so == null ? "" : so.phone, "receivAddres", p == null ? "" : p.address,
                "consignee", p == null ? "" : p.consignee, "shipmentTime", o.shipTime, "courierNumber", o.courierNumber,
                "expressCompany", o.expressName, "expireTime", p == null ? "" : p.expireTime, "isProlong", 0, "noAfter", 0,
                "review_status", o.status == 3 ? 1 : 0, "merchantCount", pieces(o), "orderDetail", lines(st, o));
    }

    /** The pieces an order holds (its lines' counts), as 共N件商品 reads them. */
    static int pieces(State.Order o) {
        int n = 0;
        for (State.OrderLine x : o.lines) n += x.count;
        return n;
    }

    /** A store order as a FindUserOrderAllBean row of the per-state lists. */
    static Map<String, Object> orderItem(State st, State.Order o) {
        Map<String, Object> vo = merchantVo(st, o);
        Map<String, Object> item = new java.util.LinkedHashMap<>(vo);
        State.Pay p = st.pay(o.payId);
        item.put("tel", p == null ? "" : p.phone);
        item.put("myType", o.status);
        item.put("userOrderMerchantVo", vo);
        return item;
    }

    /** FindOrderAllDetailBean: one per order line. */
    static Map<String, Object> detail(State st, State.Order o, State.OrderLine x) {
        State.Store so = st.store(o.storeId);
        State.Pay p = st.pay(o.payId);
        State.AfterSale a = AfterSales.of(st, x);
        return m("id", String.valueOf(o.id), "order_no", o.no, "merchantId", String.valueOf(o.storeId), "merchantName", so == null ? "" : so.name,
                "orderProductId", String.valueOf(x.id), "productId", String.valueOf(x.goodsId), "productName", x.name, "imgUrl", x.img,
                "price", money(x.price), "count", x.count, "productSpecificationsId", String.valueOf(x.skuId), "specifications_titles", x.specTitles,
                "totalPrice", money(o.total), "freight", o.freight, "createTime", o.createTime, "type", o.status,
                "recipients", p == null ? "" : p.consignee, "recipientsAddress", p == null ? "" : p.address, "phone", p == null ? "" : p.phone,
                "contactNumber", so == null ? "" : so.phone, "telPhone", so == null ? "" : so.phone, "expTextName", o.expressName,
                "mailNo", o.courierNumber, "payType", p == null ? 1 : quanType(p), "noAfter", 0, "isProlong", 0, "isNoRenson", 0, "replyType", 0,
                "applySales", a == null ? 1 : 2, "applicationType", a == null ? 0 : a.type, "sale_no", a == null ? "" : a.saleNo,
                "orderReturnsDetailType", a == null ? 0 : a.status, "orderReturnsDetailReturnsStatus", a == null ? 0 : a.status,
                "detailType", a == null ? 0 : a.type, "awardStatus", o.awarded ? 1 : 0, "review_status", x.reviewed ? 1 : 0,
                "activity_id", "1", "goods_type", 0, "orderMerchantYunfuzhiValue", "0", "expireTime", p == null ? "" : p.expireTime,
                "orders_union_pay_amount", money(couponOff(st, o)), "union_pay_amount", couponOff(st, o));
    }

    /** The order bar's voucher kind as the app numbers it (quanTypeID: 6 exchange vouchers, 3 points), 1 without one. */
    static int quanType(State.Pay p) {
        return p.couponPrice <= 0 ? 1 : "vouchers".equals(p.quanKind) ? 6 : "points".equals(p.quanKind) ? 3 : 1;
    }

    /** The voucher amount taken off a store order: the payment's couponPrice, off its orders' goods in turn. */
    static double couponOff(State st, State.Order o) {
        State.Pay p = st.pay(o.payId);
        double left = p == null ? 0 : p.couponPrice;
        for (State.Order x : p == null ? new ArrayList<State.Order>() : ordersOf(st, p)) {
            double share = Math.min(left, x.total);
            if (x == o) return State.round(share);
            left -= share;
        }
        return 0;
    }

    static Map<String, Object> wuliu(State st, State.Order o) {
        List<Object> data = new ArrayList<>();
        for (State.Track t : o.tracks) data.add(0, m("time", t.time, "context", t.context));
        State.Express e = st.express(o.expressId);
        State.Store so = st.store(o.storeId);
        return m("expTextName", o.expressName, "expSpellName", e == null ? "" : e.code, "mailNo", o.courierNumber,
                "update", o.tracks.isEmpty() ? "" : o.tracks.get(o.tracks.size() - 1).time, "tel", "", "merchantTel", so == null ? "" : so.phone,
                "data", data, "status", o.status == 2 ? "2" : "4"); // the app's states: 2 in transit, 4 signed for
    }

    static List<Object> logistics(State st, State.User u) {
        List<Object> l = new ArrayList<>();
        for (State.Order o : ordersOfUser(st, u.id))
            if (!o.courierNumber.isEmpty())
                l.add(m("id", String.valueOf(o.id), "orderType", o.status == 2 ? 2 : 4, "orderTypeDes", o.status == 2 ? "运输中" : "已签收",
                        "expressCompany", o.expressName, "expressName", o.expressName, "courierNumber", o.courierNumber,
                        "imgUrl", o.lines.isEmpty() ? "" : o.lines.get(0).img,
                        "modifyTime", o.tracks.isEmpty() ? o.shipTime : o.tracks.get(o.tracks.size() - 1).time));
        return l;
    }

    static State.UserCoupon userCoupon(State st, long userId, long couponId, boolean unusedOnly) {
        for (State.UserCoupon uc : st.userCoupons)
            if (uc.userId == userId && uc.couponId == couponId && (!unusedOnly || uc.status == 0)) return uc;
        return null;
    }

    /** CouponPageModleBean: couponQuota is the amount taken off, amountMinus the order amount it needs; type 3 usable, 1 expired, 2 used. */
    static Map<String, Object> coupon(State.User u, State.Coupon c, boolean useful) {
        return m("accountId", u.id, "couponId", c.id, "couponName", c.name, "couponQuota", c.minus, "startTime", c.startTime,
                "endTime", c.endTime, "amountMinus", c.quota, "type", useful ? 3 : 1, "useful", useful, "merchantId", c.storeId);
    }
}
