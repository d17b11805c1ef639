package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.bad;
import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.page;

/**
 * After-sales requests. returnStatus: 1 applied, 2/3 agreed (platform/merchant; return goods
 * where needed), 4 goods sent back, 5/6 goods received by platform/merchant (refunding / to reship),
 * 7/8 replacement shipped, 9 done, -1 refused by the merchant, -3 refused by the platform.
 * type (the app's applicationType): 1 return and refund, 2 exchange, 3 refund only. The id of a request is
 * the id of its order line (one request per line). The merchant side is /stub/merchant/afterSale.
 */
final class AfterSales {
    private AfterSales() {
    }

    static void register(StubServer s, State st) {
        s.on(r -> {
            Object[] lo = myLine(st, r.me(), r.l("orderProductId", -1));
            State.Order o = (State.Order) lo[0];
            List<Object> types = new ArrayList<>();
            if (o.status == 1 || o.status == 2 || o.status == 3 || o.status == 9) types.add(m("type", "3", "title", "仅退款"));
            if (o.status == 2 || o.status == 3 || o.status == 9) {
                types.add(m("type", "1", "title", "退货退款"));
                types.add(m("type", "2", "title", "换货"));
            }
            if (types.isEmpty()) throw bad("该订单不能申请售后");
            return m("return_types", types);
        }, "/api/product/packaging/afterSale", "/api/ApplyReturn/findUserAfterVoInfo");
        s.on(r -> {
            JsonElement reasons = st.config.has("returnReasons") ? st.config.getAsJsonObject("returnReasons").get(r.s("type", "1")) : null;
            List<Object> l = new ArrayList<>();
            if (reasons != null) for (JsonElement e : reasons.getAsJsonArray()) l.add(m("type", r.s("type", "1"), "title", e.getAsString()));
            return l;
        }, "/api/SysLabel/SysLabel");
        s.on(r -> apply(st, r), "/api/orderReturns/userApplyForOrderReturns", "/api/ApplyReturn/insertApplyReturn");
        s.on(r -> {
            State.User u = r.me();
            List<Object> l = new ArrayList<>();
            for (State.AfterSale a : st.afterSales) if (a.userId == u.id) l.add(0, detail(st, a));
            return page(l, r, 10);
        }, "/api/orderReturns/findOrderReturnInfo", "/api/ApplyReturn/findUserApplyRecord");
        s.on(r -> {
            State.User u = r.me();
            State.AfterSale a = null;
            for (State.AfterSale x : st.afterSales)
                if (x.userId == u.id && (x.saleNo.equals(r.s("sale_no")) || String.valueOf(x.lineId).equals(r.s("orderProductId")))) a = x;
            if (a == null) throw bad("售后申请不存在");
            return detail(st, a);
        }, "/api/orderReturns/findOrderReturnInfoById");
        s.on(r -> {
            State.User u = r.me();
            State.AfterSale a = null;
            for (State.AfterSale x : st.afterSales) if (x.userId == u.id && String.valueOf(x.lineId).equals(r.s("orderProductId"))) a = x;
            if (a == null) throw bad("售后申请不存在");
            return m("accountId", String.valueOf(a.userId), "id", String.valueOf(a.id), "imgListurl", a.imgs, "instruction", a.remark,
                    "orderProductId", String.valueOf(a.lineId), "reason", a.reason, "service", typeName(a.type),
                    "courierNumber", a.userExpressNo, "expressCompany", a.userExpressName);
        }, "/api/ApplyReturn/findUserApplyReturnDetail");
        StubServer.Handler settle = r -> {
            State.AfterSale a = mine(st, r.me(), r.l("orderReturnsDetailId", -1));
            boolean refundable = (a.type == 3 && (a.status == 2 || a.status == 3)) || (a.type == 1 && (a.status == 5 || a.status == 6));
            if (!refundable) return a.status == 9 ? "true" : "false";
            refund(st, a);
            return "true";
        };
        s.on(settle, "/api/orderReturns/userFindReturns");
        s.on(r -> {
            State.AfterSale a = bySaleNo(st, r.me(), r.s("sale_no"));
            if (a.platform == 2) throw bad("平台已介入处理");
            if (a.status != -1 && a.status != 1) throw bad("当前状态不能申请平台介入");
            a.platform = 2;
            a.status = 1;
            hist(st, a, "已申请平台介入", 2);
            return "申请成功";
        }, "/api/orderReturns/applyPlatform");
        s.on(r -> {
            State.AfterSale a = mine(st, r.me(), r.l("orderReturnDetailId", r.l("orderReturnsDetailId", -1)));
            if (a.type == 3) throw bad("仅退款无需寄回商品");
            if (a.status != 2 && a.status != 3 && a.status != 4) throw bad("商家同意后才能寄回商品");
            State.Express e = null;
            for (State.Express x : st.expressCompanies) if (x.code.equals(r.s("sysExpressId")) || String.valueOf(x.id).equals(r.s("sysExpressId"))) e = x;
            if (e == null) throw bad("请选择快递公司");
            if (r.s("expressNo").isEmpty()) throw bad("请填写快递单号");
            a.userExpressId = e.id;
            a.userExpressName = e.name;
            a.userExpressNo = r.s("expressNo");
            a.status = 4;
            hist(st, a, "买家已寄回商品，" + e.name + " " + a.userExpressNo, 1);
            return "提交成功";
        }, "/api/orderReturns/orderReturnSendGoods");
        s.on(r -> {
            State.AfterSale a = mine(st, r.me(), r.l("orderReturnsDetailId", -1));
            if (a.type != 2 || (a.status != 7 && a.status != 8)) throw bad("商家尚未发出换货商品");
            a.status = 9;
            hist(st, a, "买家已确认收到换货商品，换货完成", 1);
            return "确认成功";
        }, "/api/orderReturns/userReceive");

        // merchant side (no merchant app): agree, refuse, receive the returned goods, reship an exchange
        s.on(r -> {
            State.AfterSale a = null;
            for (State.AfterSale x : st.afterSales) if (x.id == r.l("id", -1) || x.saleNo.equals(r.s("sale_no"))) a = x;
            if (a == null) throw bad("售后申请不存在");
            boolean plat = a.platform == 2;
            switch (r.s("action")) {
                case "agree":
                    if (a.status != 1) throw bad("状态不对");
                    a.status = plat ? 2 : 3;
                    hist(st, a, a.type == 3 ? "同意退款" : "同意申请，请寄回商品", plat ? 2 : 3);
                    break;
                case "refuse":
                    if (a.status != 1) throw bad("状态不对");
                    a.status = plat ? -3 : -1;
                    a.remark = r.s("reply", "不符合售后条件");
                    hist(st, a, "驳回：" + a.remark, plat ? 2 : 3);
                    break;
                case "receive":
                    if (a.status != 4) throw bad("买家尚未寄回商品");
                    a.status = plat ? 5 : 6;
                    hist(st, a, "已收到退回的商品", plat ? 2 : 3);
                    break;
                case "reship":
                    if (a.type != 2 || (a.status != 5 && a.status != 6)) throw bad("状态不对");
                    a.status = plat ? 7 : 8;
                    a.shopExpressName = st.expressCompanies.isEmpty() ? "快递" : st.expressCompanies.get(0).name;
                    a.shopExpressNo = r.s("expressNo", "RS" + a.id);
                    hist(st, a, "换货商品已发出 " + a.shopExpressNo, plat ? 2 : 3);
                    break;
                default:
                    throw bad("action: agree|refuse|receive|reship");
            }
            return m("id", a.id, "status", a.status);
        }, "/stub/merchant/afterSale");
    }

    static State.AfterSale of(State st, State.OrderLine x) {
        for (State.AfterSale a : st.afterSales) if (a.lineId == x.id && a.status != -4) return a;
        return null;
    }

    private static Object[] myLine(State st, State.User u, long lineId) {
        for (State.Order o : st.orders)
            if (o.userId == u.id) for (State.OrderLine x : o.lines) if (x.id == lineId) return new Object[]{o, x};
        throw bad("订单商品不存在");
    }

    private static State.AfterSale mine(State st, State.User u, long id) {
        for (State.AfterSale a : st.afterSales) if (a.userId == u.id && a.id == id) return a;
        throw bad("售后申请不存在");
    }

    private static State.AfterSale bySaleNo(State st, State.User u, String no) {
        for (State.AfterSale a : st.afterSales) if (a.userId == u.id && a.saleNo.equals(no)) return a;
        throw bad("售后申请不存在");
    }

    static Object apply(State st, StubServer.Req r) {
        State.User u = r.me();
        Object[] lo = myLine(st, u, r.l("orderProductId", -1));
        State.Order o = (State.Order) lo[0];
        State.OrderLine x = (State.OrderLine) lo[1];
        int type = r.i("returnsType", 0);
        if (type < 1 || type > 3) throw bad("请选择售后类型");
        if (o.status == 0 || o.status == 4) throw bad("该订单不能申请售后");
        if (o.status == 1 && type != 3) throw bad("未发货订单只能申请仅退款");
        if (r.s("returnReason").isEmpty()) throw bad("请选择售后原因");
        State.AfterSale old = of(st, x);
        if (old != null && old.status >= 1 && old.status != 9) throw bad("该商品已有售后申请在处理中");
        if (old != null && old.status == 9) throw bad("该商品已完成售后");
        State.AfterSale a = old != null ? old : new State.AfterSale();
        if (old == null) {
            a.id = x.id;
            a.saleNo = "S" + a.id;
            a.userId = u.id;
            a.orderId = o.id;
            a.lineId = x.id;
            st.afterSales.add(a);
        }
        a.type = type;
        a.reason = r.s("returnReason");
        a.remark = r.s("remark");
        a.imgs = r.s("imgUrl");
        a.platform = r.i("platformType", 1);
        a.amount = State.round(x.price * x.count);
        a.createTime = st.now();
        a.status = 1;
        x.afterSaleId = a.id;
        hist(st, a, "买家提交" + typeName(type) + "申请：" + a.reason, 1);
        if (type == 3 && o.status == 1) {
            a.status = 3;
            hist(st, a, "商品未发货，系统自动同意退款", 3);
            refund(st, a);
        }
        return m("sale_no", a.saleNo, "orderReturnsDetailId", String.valueOf(a.id), "returnStatus", a.status);
    }

    /** Pays the line back (points first, as far as the order was paid with points, the rest to the balance) and finishes the request. */
    static void refund(State st, State.AfterSale a) {
        State.User u = st.user(a.userId);
        State.Order o = st.order(a.orderId);
        State.Pay p = o == null ? null : st.pay(o.payId);
        boolean all = o != null;
        if (o != null)
            for (State.OrderLine x : o.lines) {
                State.AfterSale s = of(st, x);
                all &= x.id == a.lineId || (s != null && s.status == 9 && s.type != 2);
            }
        double amount = a.amount + (all && o.courierNumber.isEmpty() ? o.freight : 0);
        double pts = p == null ? 0 : Math.min(amount, Math.max(0, p.pointsUsed - p.pointsRefunded));
        if (pts > 0) {
            p.pointsRefunded += pts;
            st.book(u, "points", pts, 1, "售后退款 " + a.saleNo);
        }
        if (amount - pts > 0) st.book(u, "money", amount - pts, 1, "售后退款 " + a.saleNo);
        a.status = 9;
        hist(st, a, "退款 " + money(amount) + " 元已退回", 3);
        if (all) o.status = 4;
        st.letter(a.userId, 3, "退款成功", "售后单 " + a.saleNo + " 退款 " + money(amount) + " 元", "");
    }

    private static void hist(State st, State.AfterSale a, String text, int who) {
        a.history.add(0, m("createTime", st.now(), "modifyTime", st.now(), "img", who == 1 ? a.imgs : "", "orderReturnType", a.type,
                "orderReturnsDetailId", String.valueOf(a.id), "isPlatform", who == 2 ? 2 : 1, "returnStatus", a.status, "reply", text,
                "returnExplain", who == 1 ? a.remark : "", "returnReason", a.reason, "returnTime", st.now(), "type", who));
    }

    static String typeName(int type) {
        return type == 3 ? "仅退款" : type == 1 ? "退货退款" : "换货";
    }

    private static Map<String, Object> detail(State st, State.AfterSale a) {
        State.Order o = st.order(a.orderId);
        State.OrderLine x = null;
        if (o != null) for (State.OrderLine l : o.lines) if (l.id == a.lineId) x = l;
        State.Store so = o == null ? null : st.store(o.storeId);
        JsonArray hist = StubServer.GSON.toJsonTree(a.history).getAsJsonArray();
        String end = State.time(System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        Map<String, Object> product = m("counts", x == null ? 0 : x.count, "productCount", x == null ? 0 : x.count, "createTime", a.createTime,
                "orderReturnId", a.saleNo, "orderReturnsDetailId", String.valueOf(a.id), "orderReturnsDetailType", a.status,
                "orderReturnsEndTime", end, "productId", x == null ? "" : String.valueOf(x.goodsId), "returnPrice", money(a.amount),
                "isPlatform", a.platform, "returnReason", a.reason, "returnType", String.valueOf(a.type), "detailType", a.type,
                "specialId", x == null ? "" : String.valueOf(x.skuId), "specialMsg", x == null ? "" : String.join(" ", x.specTitles),
                "expressId", String.valueOf(a.userExpressId), "expressName", a.userExpressName, "expressNo", a.userExpressNo,
                "mExpressId", "", "mExpressName", a.shopExpressName, "mExpressNo", a.shopExpressNo, "modifyTime", a.createTime,
                "productName", x == null ? "" : x.name, "productImg", x == null ? "" : x.img, "reply", a.history.isEmpty() ? "" : a.history.get(0).get("reply"),
                "returnTime", a.createTime, "returnStatus", a.status, "isNoRenson", 0, "isNeedPlatform", a.status == -1 ? 1 : 0,
                "specifications_titles", x == null ? new ArrayList<>() : x.specTitles, "price", x == null ? "" : money(x.price),
                "give_exchange_chain_num", "0", "activityPrice", x == null ? "" : money(x.price));
        return m("addressDetail", so == null ? "" : so.address, "pccAddress", "", "phone", so == null ? "" : so.phone,
                "returnRecipient", so == null ? "" : so.name, "orderReturnsDetailId", String.valueOf(a.id), "orderReturnsId", a.saleNo,
                "isPlatform", a.platform, "returnStatus", a.status, "orderReturnProduct", product, "orderReturnHistoryVoList", hist, "sale_no", a.saleNo);
    }
}
