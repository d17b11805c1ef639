package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.bad;
import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.page;

/** Balances, wallet logs, pay-password verification, withdrawals, transfers, vouchers, points trade, Mine dashboard. */
final class WalletApi {
    /** A verified pay password stays good this long (ms). */
    static final long VERIFY_WINDOW = 10 * 60 * 1000L;

    private WalletApi() {
    }

    static void register(StubServer s) {
        State st = s.state();

        // ---- pay password / security verification ----
        s.on(r -> {
            State.User u = r.me();
            long left = Math.max(0, u.payVerifiedUntil - System.currentTimeMillis()) / 1000;
            // at checkout (price given) a voucher kind can take off at most the goods price
            double cap = r.d("price", Double.MAX_VALUE);
            return m("availableMoney", money(u.balance), "onOff", u.unionPayOn, "initialMoney", money(u.balance), "remind", left > 0 ? 0 : 1,
                    "passWord", u.payPassword.isEmpty() ? 0 : 1, "hasIntegralUse", u.points > 0 ? 1 : 0, "hasMoneyUse", u.balance > 0 ? 1 : 0,
                    "openIntegralUse", 1, "openMoneyPay", 1, "totalMoney", money(u.balance), "totalIntegral", money(u.points),
                    "integralInitialMoney", money(u.points), "integralUnionPay", money(Math.min(u.points, cap)), "moneyInitialMoney", money(u.balance),
                    "yfMoneyUnionPay", money(u.balance), "totalMoneyIntegral", money(u.points), "openUnionPay", 2,
                    "totalDuilian", "0", "totalDuihuan", money(u.vouchers), "duihuanInitialMoney", money(u.vouchers), "duihuanUnionPay", money(Math.min(u.vouchers, cap)),
                    "duiLianInitialMoney", "0", "duiLianUnionPay", "0", "activityId", r.s("activityId", "1"));
        }, "/api/unionPay/findUserUnionPay");
        s.on(r -> {
            State.User u = r.me();
            int onOff = r.i("onOff", 3);
            verify(u, r.s("payPassWord"));
            if (onOff == 1 || onOff == 2) u.unionPayOn = onOff;
            return m("onOff", u.unionPayOn, "expire", VERIFY_WINDOW / 1000);
        }, "/api/unionPay/updateUserUnionPay");
        s.on(r -> {
            State.User u = r.me();
            if (u.payPassword.isEmpty()) throw new Fail(3401, "请先设置支付密码");
            long left = Math.max(0, u.payVerifiedUntil - System.currentTimeMillis()) / 1000;
            return m("str", left > 0 ? "支付密码验证有效" : "请输入支付密码", "expire", String.valueOf(left));
        }, "/api/unionPay/findTimeRemaining");

        // ---- balances and logs ----
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            com.google.gson.JsonElement t = st.config.has("accountTitles") ? st.config.getAsJsonObject("accountTitles").get(r.s("type", "1")) : null;
            if (t != null) for (com.google.gson.JsonElement e : t.getAsJsonArray()) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                l.add(m("id", o.get("id").getAsString(), "name", o.get("name").getAsString(), "title", o.get("name").getAsString(),
                        "valueKey", o.get("id").getAsString(), "value", o.get("id").getAsString(), "sort", String.valueOf(l.size() + 1), "status", "1"));
            }
            return l;
        }, "/api/accountTitle/findAccountTitle");
        s.on(r -> moneyInfo(st, r.me()), "/api/UserYFMoney/selectYfMoneyInfo", "/api/UserYFMoney/findUserYfMoneyinfo",
                "/api/UserYfBao/selectBaoMoneyInfo");
        // My assets: the rows in the order the app opens them (0 coupons, 2 money; 1 points opens nothing)
        s.on(r -> {
            State.User u = r.me();
            int coupons = 0;
            String now = st.now();
            for (State.UserCoupon uc : st.userCoupons) {
                State.Coupon c = st.coupon(uc.couponId);
                // usable as the coupon list counts it: unused and within its dates
                if (uc.userId == u.id && uc.status == 0 && c != null && c.startTime.compareTo(now) <= 0 && c.endTime.compareTo(now) >= 0) coupons++;
            }
            List<Object> l = new ArrayList<>();
            l.add(m("id", 1, "imgUrl", "/files/asset_coupon.png", "accountId", u.id, "mainTitle", "优惠券", "subTitle", coupons + "张可用"));
            l.add(m("id", 2, "imgUrl", "/files/asset_points.png", "accountId", u.id, "mainTitle", "积分", "subTitle", money(u.points)));
            l.add(m("id", 3, "imgUrl", "/files/asset_money.png", "accountId", u.id, "mainTitle", "余额", "subTitle", money(u.balance)));
            return l;
        }, "/api/myAssets/findMyAssets");
        s.on(r -> page(logRows(st, r.me(), "money", r), r, 10), "/api/newUserYfMoney/findUserYfMoneyLogVoNew");
        s.on(r -> pointsInfo(st, r.me()), "/api/yuIntegral/selectYfInteralInfo");
        s.on(r -> {
            State.User u = r.me();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> row : logRows(st, u, "points", r))
                l.add(m("accountId", String.valueOf(u.id), "intoAccount", row.get("intoWaterOut"), "integral", row.get("amount"),
                        "title", row.get("title"), "createTime", row.get("createTime"), "accountType", row.get("type"),
                        "integralMoney", row.get("balance")));
            return page(l, r, 10);
        }, "/api/newUserYfBao/findIntegralLogNew", "/api/UserYfBao/findAppUserYfBaoLog");

        // ---- withdraw ----
        s.on(r -> {
            State.User u = r.me();
            int today = 0;
            String day = st.now().substring(0, 10);
            for (State.Ledger l : st.ledger) if (l.userId == u.id && l.type == 3 && l.time.startsWith(day)) today++;
            return m("describe", "每日最多提现" + cfgInt(st, "withdraw", "perDayMax", 3) + "次，最低" + cfgNum(st, "withdraw", "min", 10) + "元",
                    "integerTimes", "1", "hasWithdrawNum", today, "withdrawalMoney", String.valueOf(cfgInt(st, "withdraw", "min", 10)),
                    "perDayMaxNumber", cfgInt(st, "withdraw", "perDayMax", 3), "money", money(u.balance));
        }, "/api/UserYFMoney/selectUserYfMoneyVo");
        s.on(r -> m("handingRate", String.valueOf(cfgNum(st, "withdraw", "rate", 0.006)), "intoIntegralRate", "0"),
                "/api/tradingRecording/findWithdrawlRate");
        s.on(r -> {
            State.User u = r.me();
            if (u.certStatus != 2) throw new Fail(1330, "请先完成实名认证");
            if (u.payPassword.isEmpty()) throw new Fail(1013, "请先设置支付密码");
            if (!u.payPassword.equals(r.s("payPassWord"))) throw new Fail(1012, "支付密码错误", "支付密码错误，请重新输入");
            State.BankCard card = null;
            for (State.BankCard c : st.bankCards) if (c.userId == u.id && c.id == r.l("userBankId", -1)) card = c;
            if (card == null) throw new Fail(3333, "请先绑定银行卡");
            double amount = r.d("withdrawMoney", 0);
            if (amount < cfgNum(st, "withdraw", "min", 10)) throw bad("提现金额不能低于" + money(cfgNum(st, "withdraw", "min", 10)) + "元");
            if (amount > u.balance) throw bad("余额不足");
            int today = 0;
            String day = st.now().substring(0, 10);
            for (State.Ledger l : st.ledger) if (l.userId == u.id && l.type == 3 && l.time.startsWith(day)) today++;
            if (today >= cfgInt(st, "withdraw", "perDayMax", 3)) throw bad("今日提现次数已用完");
            double fee = State.round(amount * cfgNum(st, "withdraw", "rate", 0.006));
            State.Ledger l = st.book(u, "money", -amount, 3, "提现到" + card.bankName);
            l.extra.put("userWithdrawInfoVo", m("actualAmount", money(amount - fee), "bank", card.bankName, "bankNumber", card.cardNumber,
                    "causeFailure", "", "id", String.valueOf(l.id), "userName", card.holder, "withdrawalAmount", money(amount)));
            st.letter(u.id, 3, "提现申请已提交", "提现 " + money(amount) + " 元，手续费 " + money(fee) + " 元", "");
            return m("actualAmount", money(amount - fee), "fee", money(fee), "money", money(u.balance));
        }, "/api/tradingRecording/userNewWithdrawalMoneyInfo");

        // ---- transfer ----
        s.on(r -> {
            State.User u = r.me();
            return m("serviceRate", cfgNum(st, "transfer", "rate", 0), "yfb", money(u.balance), "yfjRate", 0.0,
                    "max", cfgInt(st, "transfer", "max", 50000), "min", cfgInt(st, "transfer", "min", 1), "documents", "转账实时到账，不可撤回");
        }, "/api/yunFuBaoTransfer/config");
        s.on(r -> {
            State.User u = r.me();
            State.User to = st.userByPhone(r.s("phone"));
            if (to == null) throw bad("对方账户不存在");
            if (to == u) throw bad("不能转账给自己");
            return m("img", to.avatar, "level", to.level, "levelName", to.levelName, "nickName", to.nickName, "phone", to.phone,
                    "realName", to.realName.isEmpty() ? "" : "*" + to.realName.substring(1), "promoteBy", to.promoteCode);
        }, "/api/yunFuBaoTransfer/userInfo");
        s.on(r -> {
            State.User u = r.me();
            if (u.certStatus != 2) throw new Fail(1330, "请先完成实名认证");
            if (UserApi.cardsOf(st, u.id).isEmpty()) throw new Fail(3333, "请先绑定银行卡");
            verify(u, r.s("payWord"));
            State.User to = st.userByPhone(r.s("phone"));
            if (to == null) throw bad("对方账户不存在");
            if (to == u) throw bad("不能转账给自己");
            double price = r.d("price", 0);
            if (price < cfgInt(st, "transfer", "min", 1) || price > cfgInt(st, "transfer", "max", 50000)) throw bad("转账金额超出范围");
            if (price > u.balance) throw bad("余额不足");
            double fee = State.round(price * cfgNum(st, "transfer", "rate", 0));
            Map<String, Object> log = m("servicePrice", money(fee), "createTime", st.now(), "integralPrice", "0", "payAccount", u.phone,
                    "receiptAccount", to.phone, "remark", r.s("remark"), "totalPrice", money(price), "transferPrice", money(price - fee), "type", "1");
            st.book(u, "money", -price, 4, "转账给" + UserApi.mask(to.phone)).extra.put("userYfMoneyTransferLogVo", log);
            st.book(to, "money", price - fee, 4, "收到" + UserApi.mask(u.phone) + "的转账").extra.put("userYfMoneyTransferLogVo", log);
            st.letter(to.id, 3, "收到转账", "收到 " + UserApi.mask(u.phone) + " 转账 " + money(price - fee) + " 元", "");
            return m("money", money(u.balance), "transferPrice", money(price - fee), "servicePrice", money(fee));
        }, "/api/yunFuBaoTransfer/transfer");
        s.on(r -> {
            State.User u = r.me();
            verify(u, r.s("payPassWord"));
            double v = r.d("transferMoney", 0);
            if (v <= 0 || v > u.points) throw bad("积分不足");
            st.book(u, "points", -v, 4, "积分转入余额");
            st.book(u, "money", v, 4, "积分转入");
            return money(u.balance);
        }, "/api/UserYfBao/yfBaoTransferMoney");

        // ---- vouchers ----
        s.on(r -> {
            State.User u = r.me();
            double num = r.d("num", 0);
            if (num <= 0) throw bad("请输入数量");
            if (u.certStatus != 2) throw new Fail(1330, "请先完成实名认证");
            if (num > u.points) throw bad("通兑券不足");
            double rate = cfgNum(st, "voucher", "rate", 5);
            st.book(u, "points", -num, 2, "通兑券兑换现金券");
            st.book(u, "money", State.round(num / rate), 1, "通兑券兑换现金券");
            return m("num", money(num), "money", money(num / rate), "left", money(u.points));
        }, "/api/Tongdui/transform");
        s.on(r -> {
            State.User u = r.me();
            Map<String, Object> p = pointsInfo(st, u);
            p.put("money", u.vouchers);
            p.put("nowIntegral", money(u.vouchers));
            p.put("integralNum", money(u.vouchers));
            return p;
        }, "/api/user/replaceMoney/view");
        s.on(r -> {
            State.User u = r.me();
            return m("buyGoodsUrl", "", "todoNum", money(u.vouchers), "integralNum", money(u.vouchers));
        }, "/api/user/exchangeChainIntegral/view");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> row : logRows(st, r.me(), "vouchers", r)) {
                row.put("changeVal", row.get("amount"));
                row.put("afterNum", row.get("balance"));
                row.put("changeTime", row.get("createTime"));
                row.put("description", row.get("title"));
                row.put("incomeType", Integer.parseInt((String) row.get("searchType")));
                l.add(row);
            }
            return page(l, r, 10);
        }, "/api/user/chainIntegral/logListExchange");
        s.on(r -> {
            State.User u = r.me();
            double sold = 0, waiting = 0;
            List<Object> l = new ArrayList<>();
            for (State.Trade t : st.trades)
                if (t.sellerId == u.id) {
                    if (t.status == 3) sold += t.quantity;
                    else if (t.status < 3) waiting += t.quantity;
                    if (t.status == 0) l.add(tradeItem(st, t));
                }
            return m("has_sale", sold, "wait_sale", money(waiting), "total_sale", money(sold + waiting), "list", l);
        }, "/api/exchange_trade/mine");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Trade t : st.trades) if (t.status == 0) l.add(tradeItem(st, t));
            return page(l, r, 10);
        }, "/api/exchange_trade/list");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (com.google.gson.JsonElement e : levels(st)) l.add(e);
            return l;
        }, "/api/integralrecharge/findIntegralRechargeConditionsNew");
        s.on(r -> {
            State.User u = r.me();
            double price = r.d("price", 0);
            com.google.gson.JsonObject lv = null;
            for (com.google.gson.JsonElement e : levels(st))
                if (e.getAsJsonObject().get("yunFuRecharge").getAsDouble() == price) lv = e.getAsJsonObject();
            if (lv == null) throw bad("升级档位不存在");
            if (lv.get("levelNum").getAsInt() <= u.level) throw bad("您已是该等级或更高等级");
            if (u.balance < price) throw new Fail(3403, "余额不足");
            st.book(u, "money", -price, 2, "会员升级：" + lv.get("name").getAsString());
            u.level = lv.get("levelNum").getAsInt();
            u.levelName = lv.get("name").getAsString();
            return m("level", u.level, "levelName", u.levelName);
        }, "/api/recharge/insertIntegralRechargeNew");

        // ---- points trade (C2C) ----
        s.on(r -> {
            State.User u = r.me();
            State.Trade t = null;
            for (State.Trade x : st.trades) if (x.id == r.l("order_id", -1)) t = x;
            if (t == null) throw bad("挂单不存在");
            if (t.sellerId == u.id) throw bad("不能购买自己的挂单");
            if (t.status != 0) throw bad("该挂单已被购买");
            t.buyerId = u.id;
            t.status = 1;
            t.sn = "E" + t.id;
            t.createTime = st.now();
            return m("order_sn", t.sn);
        }, "/api/exchange_trade/buy");
        s.on(r -> tradeDetail(st, r.me(), myTrade(st, r)), "/api/exchange_trade/order_detail");
        s.on(r -> {
            State.User u = r.me();
            State.Trade t = myTrade(st, r);
            if (t.buyerId != u.id || t.status != 1) throw bad("当前状态不能上传付款凭证");
            if (r.s("pay_img").isEmpty()) throw bad("请上传付款截图");
            t.payImg = r.s("pay_img");
            t.payType = r.i("pay_type", 1);
            t.payTime = st.now();
            t.status = 2;
            return tradeDetail(st, u, t);
        }, "/api/exchange_trade/pay_finish");
        s.on(r -> {
            State.User u = r.me();
            State.Trade t = myTrade(st, r);
            if (t.sellerId != u.id || t.status != 2) throw bad("买家付款后才能确认");
            State.User seller = st.user(t.sellerId), buyer = st.user(t.buyerId);
            if (seller.points < t.quantity) throw bad("卖家积分不足");
            st.book(seller, "points", -t.quantity, 2, "积分出售 " + t.sn);
            st.book(buyer, "points", t.quantity, 1, "积分购买 " + t.sn);
            t.status = 3;
            t.doneTime = st.now();
            return tradeDetail(st, u, t);
        }, "/api/exchange_trade/pay_confirm");
        s.on(r -> {
            State.User u = r.me();
            State.Trade t = myTrade(st, r);
            if (t.status != 1) throw bad("当前状态不能取消");
            t.status = 0;
            t.buyerId = 0;
            t.cancelTime = st.now();
            return "已取消";
        }, "/api/exchange_trade/pay_cancel");
        s.on(r -> {
            State.Trade t = myTrade(st, r);
            if (t.status != 2) throw bad("当前状态不能申诉");
            t.remark = r.s("remark", "申诉中");
            return "申诉已提交";
        }, "/api/exchange_trade/appeal");

        // ---- Mine dashboard ----
        s.on(r -> personalCenter(st, r.me()), "/api/personalCenter/findPersonalCenter");
    }

    /** Checks the pay password (3401 none set, 1012 wrong, with the message in data) and opens the verification window. */
    static void verify(State.User u, String word) {
        if (u.payPassword.isEmpty()) throw new Fail(3401, "请先设置支付密码");
        if (word.isEmpty()) throw new Fail(1012, "请输入支付密码", "请输入支付密码");
        if (!u.payPassword.equals(word)) throw new Fail(1012, "支付密码错误", "支付密码错误，请重新输入");
        u.payVerifiedUntil = System.currentTimeMillis() + VERIFY_WINDOW;
    }

    static double cfgNum(State st, String obj, String key, double def) {
        return st.config.has(obj) && st.config.getAsJsonObject(obj).has(key) ? st.config.getAsJsonObject(obj).get(key).getAsDouble() : def;
    }

    static int cfgInt(State st, String obj, String key, int def) {
        return (int) cfgNum(st, obj, key, def);
    }

    private static com.google.gson.JsonArray levels(State st) {
        return st.config.has("levels") ? st.config.getAsJsonArray("levels") : new com.google.gson.JsonArray();
    }

    private static double sum(State st, State.User u, String kind, boolean in, String day) {
        double v = 0;
        for (State.Ledger l : st.ledger)
            if (l.userId == u.id && l.kind.equals(kind) && (in ? l.amount > 0 : l.amount < 0) && (day == null || l.time.startsWith(day))) v += l.amount;
        return State.round(Math.abs(v));
    }

    /** Balance summary readable as MoneyBean, AuditBean, YunFuqianBaoMoneyBean and IntegralInfoBean. */
    static Map<String, Object> moneyInfo(State st, State.User u) {
        String today = st.now().substring(0, 10);
        String yesterday = State.time(System.currentTimeMillis() - 24 * 3600 * 1000L).substring(0, 10);
        double min = cfgNum(st, "withdraw", "min", 10);
        return m("money", u.balance, "id", u.id, "intoMoney", money(sum(st, u, "money", true, null)), "sumInto", money(sum(st, u, "money", true, null)),
                "sumOut", money(sum(st, u, "money", false, null)), "todayMoney", money(sum(st, u, "money", true, today)),
                "agoMoney", money(sum(st, u, "money", true, yesterday)), "transformRate", 1.0, "todayEarning", money(sum(st, u, "money", true, today)),
                "sumIntoMoney", sum(st, u, "money", true, null), "yFmoney", u.balance, "can_withdrawal_money", u.balance,
                "show_consume_trans", 1.0, "show_power_trans", 0.0, "is_certification", (double) u.certStatus, "is_certfication", u.certStatus,
                "pay_pwd", u.payPassword.isEmpty() ? "0" : "1", "public_pool", 0.0, "nowIntegral", money(u.points),
                "withdrawal_config", m("withdrawal_min", min, "name", "提现", "withdrawal_stime", "00:00", "withdrawal_etime", "23:59",
                        "per_day_max_number", (double) cfgInt(st, "withdraw", "perDayMax", 3), "single_max", 50000.0,
                        "personal_income_tax_two", 0.0, "withdrawal_des", 0, "withdrawal_free_num", 0.0, "unique_key", "withdraw"));
    }

    /** IntegralInfoBean of the points account. */
    static Map<String, Object> pointsInfo(State st, State.User u) {
        String today = st.now().substring(0, 10);
        String yesterday = State.time(System.currentTimeMillis() - 24 * 3600 * 1000L).substring(0, 10);
        return m("nowIntegral", money(u.points), "sumInto", money(sum(st, u, "points", true, null)), "todayNewAdd", money(sum(st, u, "points", true, today)),
                "ageNewAdd", money(sum(st, u, "points", true, yesterday)), "transformRate", 1.0, "money", u.balance, "integralNum", money(u.points),
                "is_certfication", u.certStatus, "pay_pwd", u.payPassword.isEmpty() ? 0 : 1);
    }

    /**
     * Wallet movements of one kind, newest first, filtered by searchType/incomeType (1 in, 2 out; the money
     * lists send the keys of RewardCouponPresenter.RewardType, "0" in and "1" out) and a date range.
     */
    static List<Map<String, Object>> logRows(State st, State.User u, String kind, StubServer.Req r) {
        String from = r.s("startTime"), to = r.s("endTime");
        int search = r.i("searchType", 0), income = r.i("incomeType", 0);
        if ("money".equals(kind) && !r.s("searchType").isEmpty() && search < 2) search++;
        List<Map<String, Object>> l = new ArrayList<>();
        for (State.Ledger x : st.ledger) {
            if (x.userId != u.id || !x.kind.equals(kind)) continue;
            if (search == 1 && x.amount < 0 || search == 2 && x.amount > 0 || search > 2 && x.type != search) continue;
            if (income > 0 && x.type != income) continue;
            if (!from.isEmpty() && x.time.compareTo(from) < 0) continue;
            if (!to.isEmpty() && x.time.substring(0, Math.min(10, x.time.length())).compareTo(to) > 0) continue;
            Map<String, Object> row = m("title", x.title, "createTime", x.time, "balance", money(x.balance),
                    "intoWaterOut", money(x.amount), "amount", money(x.amount),
                    "statusType", x.type == 3 ? "1" : "", "type", String.valueOf(x.type), "searchType", x.amount > 0 ? "1" : "2",
                    "typeNumber", String.valueOf(x.type), "withdrawRemark", x.remark);
            row.putAll(x.extra);
            l.add(0, row);
        }
        return l;
    }

    private static Object tradeItem(State st, State.Trade t) {
        State.User s = st.user(t.sellerId);
        String wx = "", ali = "";
        for (State.ReceiptAccount a : st.receiptAccounts)
            if (a.userId == t.sellerId) {
                if ("wechat".equals(a.type)) wx = String.valueOf(a.id);
                else ali = String.valueOf(a.id);
            }
        return m("avatar", s == null ? "" : s.avatar, "nickname", s == null ? "" : s.nickName, "account_id", String.valueOf(t.sellerId),
                "wechat_account_id", wx, "alipay_account_id", ali, "order_amount", t.amount, "sale_quantity", (long) t.quantity,
                "order_id", t.id, "remark", t.remark);
    }

    private static State.Trade myTrade(State st, StubServer.Req r) {
        State.User u = r.me();
        for (State.Trade t : st.trades)
            if (t.sn.equals(r.s("order_sn")) && (t.buyerId == u.id || t.sellerId == u.id)) return t;
        throw bad("订单不存在");
    }

    private static Object tradeDetail(State st, State.User me, State.Trade t) {
        State.User s = st.user(t.sellerId), b = st.user(t.buyerId);
        // the app's order states: 0 waiting for payment, 1 paid (waiting for the seller), 2 done
        Map<String, Object> out = m("order_sn", t.sn, "id", (int) t.id, "order_id", t.id, "status", Math.max(0, t.status - 1),
                "my_role", me.id == t.sellerId ? "seller" : "buyer", "buyer_username", b == null ? "" : b.phone, "seller_username", s == null ? "" : s.phone,
                "buyer_nickname", b == null ? "" : b.nickName, "seller_nickname", s == null ? "" : s.nickName,
                "buyer_avatar", b == null ? "" : b.avatar, "seller_avatar", s == null ? "" : s.avatar, "seller_account_id", String.valueOf(t.sellerId),
                "payment_code", t.payCode, "create_time", t.createTime, "can_appeal", t.status == 2 ? 1 : 0, "appeal_status", t.remark.isEmpty() ? 0 : 1,
                "order_amount", t.amount, "sale_quantity", t.quantity, "pay_type", t.payType, "account", t.amount,
                "account_id", String.valueOf(t.sellerId), "tips_text", t.status == 1 ? "请在30分钟内完成付款并上传凭证"
                        : t.remark.isEmpty() ? "" : "申诉处理中，客服将尽快联系双方",
                "pay_time", t.payTime, "done_time", t.doneTime, "cancel_time", t.cancelTime);
        for (State.ReceiptAccount a : st.receiptAccounts)
            if (a.userId == t.sellerId)
                out.put(a.type, m("name", a.name, "account_type", a.type, "code_img", a.codeImg, "account", a.account,
                        "account_id", a.userId, "create_time", a.time, "id", (int) a.id));
        return out;
    }

    static Object personalCenter(State st, State.User u) {
        int unpaid = 0, toShip = 0, toReceive = 0, toReview = 0, returns = 0, total = 0;
        for (State.Pay p : TradeApi.paysOf(st, u.id)) if (p.status == 0) unpaid++;
        for (State.Order o : TradeApi.ordersOfUser(st, u.id)) {
            if (o.status > 0) total++;
            if (o.status == 1) toShip++;
            if (o.status == 2) toReceive++;
            if (o.status == 3) toReview++;
        }
        for (State.AfterSale a : st.afterSales) if (a.userId == u.id && a.status != 9 && a.status > 0) returns++;
        int coupons = 0;
        for (State.UserCoupon c : st.userCoupons) if (c.userId == u.id && c.status == 0) coupons++;
        int browse = 0;
        for (State.Browse b : st.browses) if (b.userId == u.id) browse++;
        List<Object> banners = new ArrayList<>();
        for (State.Ad a : st.ads) if ("mine".equals(a.place)) banners.add(a.imgUrl);
        return m("bannerUrl", banners, "money", money(u.balance), "purse", money(u.balance), "coupon", String.valueOf(coupons),
                "productAttention", String.valueOf(ShopApi.followsOf(st, u.id, "goods").size()),
                "merchantAttention", String.valueOf(ShopApi.followsOf(st, u.id, "store").size()), "search", String.valueOf(browse),
                "payment", String.valueOf(unpaid), "receipt", String.valueOf(toReceive), "discuss", String.valueOf(toReview),
                "unSending", String.valueOf(toShip), "returns", String.valueOf(returns), "orderTotal", String.valueOf(total),
                "replace_money", u.vouchers, "integral", u.points, "generalIntegral", money(u.points), "sumEarning", money(sum(st, u, "money", true, null)),
                "waitEarning", "0.00", "yfMoneyOut", money(sum(st, u, "money", false, null)), "power_money", "0.00", "public_pool", "0.00",
                "exchange_trade_in", "0", "exchange_trade_out", "0", "exchange_trade_list", new ArrayList<>(), "un_subsidy_list", new ArrayList<>(),
                "oneBuyActivityId", zheKouActivity(st, "yiyuan"), "saleBuyActivityId", zheKouActivity(st, "yizhe"), "exchangeChainIntegral", u.vouchers, "show_power_money", 0);
    }

    /** The campaign of the home page's one-yuan ("yiyuan") or fold-purchase ("yizhe") block, 0 without one. */
    static int zheKouActivity(State st, String block) {
        com.google.gson.JsonObject area = st.home.getAsJsonObject("zheKouAreaObj");
        return area != null && area.has(block) ? area.getAsJsonObject(block).get("activity_id").getAsInt() : 0;
    }
}
