package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.bad;
import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.page;

/** Campaigns, articles, messages, feedback, task centre, team and investment statistics. */
final class MiscApi {
    private MiscApi() {
    }

    static void register(StubServer s) {
        State st = s.state();

        // ---- campaigns ----
        s.on(r -> {
            State.Campaign c = campaign(st, r);
            return m("name", c.name, "ruleDescription", c.rule, "activityId", c.id);
        }, "/api/activity/activityRuleDescription");
        s.on(r -> campaign(st, r).banners, "/api/activity/activityTopBannerHander");
        s.on(r -> {
            State.Campaign c = campaign(st, r);
            List<Object> l = new ArrayList<>();
            for (State.StoreCat k : c.cats) l.add(m("id", k.id, "name", k.name, "activity_id", (int) c.id));
            return l;
        }, "/api/activity/activityCategoryHander");
        s.on(r -> {
            State.Campaign c = campaign(st, r);
            String kw = r.s("keyword").toLowerCase();
            long cat = r.l("first_category_id", 0);
            List<State.Goods> gl = new ArrayList<>();
            for (State.Goods g : st.goods)
                if (g.campaignId == c.id && (kw.isEmpty() || g.name.toLowerCase().contains(kw)) && (cat <= 0 || ShopApi.inCategory(st, g, cat))) gl.add(g);
            String sort = r.s("sort");
            int seq = "price".equals(sort) ? (r.i("sortRule", 1) == 1 ? 5 : 4) : "sales".equals(sort) ? (r.i("sortRule", 1) == 1 ? 3 : 2) : 1;
            List<Object> l = new ArrayList<>();
            State.User me = r.meOrNull();
            for (State.Goods g : ShopApi.sorted(st, gl, seq)) {
                Map<String, Object> it = ShopApi.item(st, g);
                // 1 once the user has a paid order of the goods (OneYuanShopAdapter: already bought)
                boolean bought = false;
                for (State.Order o : st.orders)
                    if (me != null && o.userId == me.id && o.status != 0 && o.status != 4)
                        for (State.OrderLine ol : o.lines) bought |= ol.goodsId == g.id;
                it.put("is_buy", bought ? 1 : 0);
                l.add(it);
            }
            return page(l, r, 20);
        }, "/api/activity/activityGoodsListHander");
        s.on(r -> {
            List<Object> ads = new ArrayList<>();
            for (State.Ad a : st.ads)
                if ("exhibition".equals(a.place)) ads.add(m("name", a.title, "contentUrl", a.imgUrl, "jumpType", a.linkType,
                        "jumpUrl", a.jumpUrl.isEmpty() ? r.base() + "/store/h5/fair?id=" + a.id : a.jumpUrl));
            if (ads.isEmpty()) return new ArrayList<>();
            return java.util.Collections.singletonList(m("banners", ads.get(0), "listBanners", ads.subList(1, ads.size())));
        }, "/japi/userLevel/queryHuiChangXinXi");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Goods g : ShopApi.sorted(st, st.goods, 2))
                if (g.campaignId != 0)
                    l.add(m("gid", (int) g.id, "goods_name", g.name, "goods_price", money(State.price(g)), "img_url", g.img,
                            "specifications_id", String.valueOf(ShopApi.firstSku(g)),
                            "jump_url", goodsPage(st, r, g), "obtain_integral", (int) (State.price(g) / 10),
                            "sales", String.valueOf(g.sales)));
            int size = r.pageSize(10), from = (r.pageNum() - 1) * size;
            return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + size));
        }, "/japi/userLevel/QueryUserListsGods");

        // ---- articles ----
        s.on(r -> {
            for (State.Ad a : st.ads)
                if ("strategy".equals(a.place)) return m("id", a.id, "imgUrl", a.imgUrl, "keyData", a.linkContext, "type", a.linkType);
            return null;
        }, "/api/strategy/banner");
        s.on(r -> {
            int type = r.i("type", 0);
            List<Object> l = new ArrayList<>();
            for (State.Article a : st.articles)
                if (type == 0 || a.type == type)
                    // newUrl: the article's picture; content: the article page the app opens in its browser
                    l.add(m("newOutline", a.outline, "newTitle", a.title, "newUrl", a.url.isEmpty() ? "/files/article" + a.id + ".png" : a.url,
                            "newType", a.type, "content", r.base() + "/store/h5/article?id=" + a.id,
                            "createTime", a.createTime, "digest", a.outline, "hot_type", a.hot));
            return page(l, r, 10);
        }, "/api/strategy/news", "/api/headlines/news");
        s.on(r -> {
            for (State.Article a : st.articles) if (a.id == r.l("id", -1)) return new StubServer.Html(a.title + "\n\n" + a.content);
            throw bad("文章不存在");
        }, "/h5/article");
        s.on(r -> {
            for (State.Ad a : st.ads) if (a.id == r.l("id", -1) && "exhibition".equals(a.place)) return new StubServer.Html(a.title);
            throw bad("展会不存在");
        }, "/h5/fair");

        // ---- messages ----
        s.on(r -> {
            State.User u = r.me();
            List<Object> l = new ArrayList<>();
            if (st.config.has("messageTypes"))
                for (com.google.gson.JsonElement e : st.config.getAsJsonArray("messageTypes")) {
                    com.google.gson.JsonObject o = e.getAsJsonObject();
                    String id = o.get("messageId").getAsString();
                    l.add(m("messageId", id, "type", o.get("type").getAsString(), "messageName", o.get("messageName").getAsString(),
                            "consumeMoney", o.has("consumeMoney") ? o.get("consumeMoney").getAsString() : "", "status", u.msgConfig.getOrDefault(id, 1)));
                }
            return l;
        }, "/api/message/findMessageConfiguration");
        s.on(r -> {
            State.User u = r.me();
            String id = r.s("messageId");
            com.google.gson.JsonObject type = null;
            if (st.config.has("messageTypes"))
                for (com.google.gson.JsonElement e : st.config.getAsJsonArray("messageTypes"))
                    if (e.getAsJsonObject().get("messageId").getAsString().equals(id)) type = e.getAsJsonObject();
            if (type == null) throw bad("消息类型不存在");
            if (!r.s("payPassWord").isEmpty() || type.has("payment") && type.get("payment").getAsBoolean())
                WalletApi.verify(u, r.s("payPassWord"));
            u.msgConfig.put(id, r.i("status", 1));
            return m("messageId", id, "status", u.msgConfig.get(id));
        }, "/api/message/updateMessageConfiguration");
        s.on(r -> {
            State.User u = r.me();
            List<Object> l = new ArrayList<>();
            for (State.Letter x : st.letters)
                if (x.userId == u.id)
                    l.add(0, m("id", String.valueOf(x.id), "viewStatus", x.viewed ? "1" : "0", "title", x.title, "subTitle", x.subTitle,
                            "letterType", x.letterType, "postTime", x.postTime, "letterImg", x.img, "imgUrl", x.img, "letterContent", x.content));
            return m("letterVoPageInfo", page(l, r, 10));
        }, "/api/letter/findLetterList");
        s.on(r -> {
            State.User u = r.me();
            String id = r.s("id", r.s(""));
            int n = 0;
            for (State.Letter x : st.letters)
                if (x.userId == u.id && !x.viewed && (id.isEmpty() || String.valueOf(x.id).equals(id))) {
                    x.viewed = true;
                    n++;
                }
            return String.valueOf(n);
        }, "/api/letter/updateLetterView");
        s.on(r -> {
            State.User u = r.me();
            int letters = 0, wuliu = 0;
            for (State.Letter x : st.letters)
                if (x.userId == u.id && !x.viewed) {
                    letters++;
                    if (x.letterType == 6 || x.letterType == 11) wuliu++;
                }
            return m("unreadLetterCount", letters, "unreadWuLiuCount", wuliu, "allUnreadMessageCount", letters);
        }, "/api/letter/findAllUnreadMessage");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Notice x : st.notices)
                l.add(0, m("id", x.id, "title", x.title, "digest", x.digest, "icon", x.icon, "clickUrl", x.clickUrl, "createTime", x.createTime));
            return page(l, r, 10);
        }, "/api/SystemNotice/findSystemNoticeInfo");

        // ---- feedback ----
        s.on(r -> feedback(st, r.me()), "/api/userSuggest/appFindUserSuggest");
        s.on(r -> {
            State.User u = r.me();
            if (r.s("msg").isEmpty()) throw bad("请填写反馈内容");
            State.Feedback f = new State.Feedback();
            f.id = st.newId();
            f.userId = u.id;
            f.type = r.s("type");
            f.msg = r.s("msg");
            f.imgs = r.s("imgUrl");
            f.time = st.now();
            st.feedbacks.add(f);
            return feedback(st, u);
        }, "/api/userSuggest/saveUserMsgType");

        // ---- task centre ----
        s.on(r -> {
            State.User u = r.me();
            List<Object> banners = new ArrayList<>();
            for (State.Ad a : st.ads) if ("task".equals(a.place)) banners.add(m("imgUrl", a.imgUrl, "jumpUrl", a.jumpUrl, "type", a.linkType));
            return m("merchantDailyBannerVos", banners, "goodDiscuss", tasks(st, u, 1), "discussPicture", tasks(st, u, 2),
                    "attention", tasks(st, u, 3), "shareMerchant", tasks(st, u, 4), "shareProduct", tasks(st, u, 5),
                    "feedBack", "完成任务可领取积分奖励", "defaultUrl", "");
        }, "/api/merchantDailyActivity/findNewMerchantDailyActivity");
        s.on(r -> tasks(st, r.me(), r.i("type", 3)), "/api/merchantDailyActivity/findCenterMerchantList",
                "/api/merchantDailyActivity/findCenterMerchantListForPage");
        s.on(r -> {
            State.User u = r.me();
            State.Store so = ShopApi.store(st, r);
            List<Object> acts = new ArrayList<>();
            String[] names = {"", "商品评价", "晒图评价", "关注店铺", "分享店铺", "分享商品"};
            for (int t = 1; t <= 5; t++)
                acts.add(m("activityIcon", so.logo, "activityId", String.valueOf(so.id * 10 + t), "activityName", names[t],
                        "counts", money(reward(st)), "endTime", st.now().substring(0, 10) + " 23:59:59", "activityType", t, "hasGet", hasGet(st, u, so.id, t)));
            List<String> record = new ArrayList<>();
            for (State.Claim c : st.claims)
                if (c.merchantId == so.id && "prize".equals(c.kind)) {
                    State.User w = st.user(c.userId);
                    record.add((w == null ? "" : UserApi.mask(w.phone)) + " 领取了 " + money(reward(st)) + " 积分");
                }
            return m("tel", so.phone, "record", record, "allDailyActivityVos", acts, "userMerchantInfoVo", m("userLevel", u.level,
                    "merchantId", String.valueOf(so.id), "merchantName", so.name, "levelName", u.levelName, "userIcon", u.avatar, "userNickName", u.nickName));
        }, "/api/merchantDailyActivity/findDailyActivity");
        s.on(r -> {
            State.User u = r.me();
            State.Store so = ShopApi.store(st, r);
            int type = r.i("type", 3);
            return m("attention", ShopApi.following(st, u.id, "store", so.id) != null ? 1 : 2, "hasGet", hasGet(st, u, so.id, type),
                    "merchantDailyInfoVo", m("merchantName", so.name, "merchantLogo", so.logo, "fans", String.valueOf(ShopApi.fans(st, so.id))));
        }, "/api/merchantDailyActivity/findMerchantActivityShare", "/api/merchantDailyActivity/findMerchantAttention");
        s.on(r -> goodStar(st, r, false), "/api/merchantDailyActivity/findMerchantGoodStar", "/api/merchantDailyActivity/findMerchantGoodStarHistory");
        s.on(r -> goodStar(st, r, true), "/api/merchantDailyActivity/findMerchantGoodStarPicture",
                "/api/merchantDailyActivity/findMerchantGoodStarPictureHistory");
        s.on(r -> {
            State.User u = r.me();
            State.Store so = ShopApi.store(st, r);
            return m("merchantId", String.valueOf(so.id), "merchantName", so.name, "merchantUrl", r.base() + "/store/shop?merchantId=" + so.id,
                    "promoteCode", u.promoteCode, "userNickName", u.nickName, "headPortraitUrl", u.avatar);
        }, "/api/merchantDailyActivity/findMerchantContentShare");
        s.on(r -> {
            State.User u = r.me();
            State.Store so = ShopApi.store(st, r);
            claim(st, u, so.id, r.i("type", 4), "share");
            return "1";
        }, "/api/merchantDailyActivity/shareCallBack");
        s.on(r -> {
            State.User u = r.me();
            State.Store so = ShopApi.store(st, r);
            int type = r.i("type", 3);
            int h = hasGet(st, u, so.id, type);
            if (h == 1) throw bad("今日奖励已领取");
            if (h == 0) throw bad("请先完成任务");
            claim(st, u, so.id, type, "prize");
            st.book(u, "points", reward(st), 1, "任务奖励：" + so.name);
            return goodStar(st, r, type == 2);
        }, "/api/merchantDailyActivity/clickToGetPrize");
        s.on(r -> {
            State.User u = r.me();
            List<Object> l = new ArrayList<>();
            for (State.User x : st.users)
                if (!u.promoteCode.isEmpty() && u.promoteCode.equals(x.promoteBy))
                    l.add(m("userName", x.nickName, "level", x.level, "accountId", String.valueOf(x.id), "phone", x.phone,
                            "amount", money(consumed(st, x)), "accountImg", x.avatar, "levelName", x.levelName, "time", x.createTime,
                            "count", 0, "completeAddres", 0));
            Map<String, Object> p = page(l, r, 10);
            return m("nextPage", p.get("nextPage"), "hasNextPage", p.get("hasNextPage"), "userInfoVos", p.get("list"));
        }, "/api/taskcenter/findTaskUserInfo");
        s.on(r -> {
            State.User u = r.me();
            return m("phone", UserApi.mask(u.phone), "recommendedCode", u.promoteCode, "taskName", "邀请好友注册", "userName", u.nickName,
                    "practicality", money(reward(st)));
        }, "/api/taskcenter/findUserSareInfo");

        // limited-time tasks (config "limitTasks"): inviting friends who register, one reward per user while places last
        s.on(r -> {
            State.User u = r.me();
            List<Object> l = new ArrayList<>();
            if (st.config.has("limitTasks"))
                for (com.google.gson.JsonElement e : st.config.getAsJsonArray("limitTasks")) {
                    com.google.gson.JsonObject t = e.getAsJsonObject();
                    int invited = invited(st, u), need = t.get("invites").getAsInt(), left = placesLeft(st, t);
                    l.add(m("activityName", t.get("activityName").getAsString(), "activityStartTime", t.get("start").getAsString(),
                            "activityEndTime", t.get("end").getAsString(), "taskId", t.get("taskId").getAsString(),
                            "taskInstructions", t.get("instructions").getAsString(), "whetherComplete", invited >= need ? 1 : 0,
                            "posterImg", t.get("poster").getAsString(), "places", left, "taskProgress", Math.min(100, invited * 100 / need),
                            "whetherPlaces", left > 0 ? 1 : 0));
                }
            return m("url", r.base() + "/store/register?promote_code=" + u.promoteCode, "qRCode", "", "userTaskActivityInfoVos", l);
        }, "/api/taskcenter/findTaskActivity");
        s.on(r -> {
            State.User u = r.me();
            com.google.gson.JsonObject t = limitTask(st, r.s("taskId"));
            int invited = invited(st, u), need = t.get("invites").getAsInt(), left = placesLeft(st, t);
            boolean got = taskClaimed(st, u, t), ended = st.now().compareTo(t.get("end").getAsString()) > 0;
            int quota = got ? 2 : ended ? -3 : left <= 0 ? -1 : invited >= need ? 1 : 0;
            List<Object> invitees = new ArrayList<>();
            for (State.User x : team(st, u))
                invitees.add(m("userName", x.nickName, "level", x.level, "accountId", String.valueOf(x.id), "phone", UserApi.mask(x.phone),
                        "accountImg", x.avatar, "levelName", x.levelName, "time", x.createTime));
            Map<String, Object> p = page(invitees, r, 10);
            return m("urlImg", t.get("poster").getAsString(), "taskId", t.get("taskId").getAsString(), "sendStatus", got ? 1 : 2,
                    "activityName", t.get("activityName").getAsString(), "activityInstructions", t.get("instructions").getAsString(),
                    "activityTime", t.get("start").getAsString() + " ~ " + t.get("end").getAsString(), "type", 3,
                    "limitNumber", t.get("places").getAsInt() <= 0 ? 1 : t.get("places").getAsInt(), "surpluPlaces", left, "quoTa", quota,
                    "progress", invited >= need ? 1 : 0, "nextPage", p.get("nextPage"), "hasNextPage", p.get("hasNextPage"),
                    "taskProgres", java.util.Collections.singletonList(m("taskName", "邀请好友注册", "taskCompletion", invited + "/" + need,
                            "taskType", "1", "condition", need, "completedCount", invited)),
                    "userInfoVos", p.get("list"));
        }, "/api/taskcenter/findUserTaskActivityInfo");
        s.on(r -> {
            State.User u = r.me();
            com.google.gson.JsonObject t = limitTask(st, r.s("taskId"));
            if (taskClaimed(st, u, t)) throw bad("奖励已领取");
            if (st.now().compareTo(t.get("end").getAsString()) > 0) throw bad("活动已结束");
            if (placesLeft(st, t) <= 0) throw bad("名额不足");
            if (invited(st, u) < t.get("invites").getAsInt()) throw bad("任务未完成");
            State.Claim c = new State.Claim();
            c.userId = u.id;
            c.activityId = t.get("taskId").getAsLong();
            c.kind = "task";
            c.time = st.now();
            st.claims.add(c);
            st.book(u, "points", t.get("reward").getAsDouble(), 1, "任务奖励：" + t.get("activityName").getAsString());
            return "1";
        }, "/api/taskcenter/receiveTaskReward");

        // ---- team ----
        s.on(r -> {
            State.User u = r.me();
            State.User up = st.userByCode(u.promoteBy);
            List<Object> subs = new ArrayList<>();
            int[] byLevel = new int[6];
            for (State.User x : team(st, u)) {
                byLevel[Math.max(1, Math.min(5, x.level))]++;
                List<Object> kids = new ArrayList<>();
                for (State.User y : team(st, x)) kids.add(member(st, y));
                Map<String, Object> g = member(st, x);
                g.put("consumeMoney", money(consumed(st, x)));
                g.put("childdatas", kids);
                subs.add(g);
            }
            // direct subordinates by level: 1 registered, 2 yunFu, 3 cause, 4 district, 5 and up city; the superior's
            // fields (mobile is the superior's phone, the one the screen calls) are left out when there is none
            return m("consumeMoney", money(consumed(st, u)), "count", subs.size(), "cityCount", byLevel[5], "causeCount", byLevel[3],
                    "districtCount", byLevel[4], "superiorName", up == null ? "" : up.nickName, "superiorPromoteCode", up == null ? "" : up.promoteCode,
                    "type", "1", "yunFuCount", byLevel[2], "yunFenCount", byLevel[1], "levelName", u.levelName,
                    "superiorHeadPortraitUrl", up == null ? "" : up.avatar, "superiorLevelName", up == null ? "" : up.levelName,
                    "superiorLevel", up == null ? null : up.level, "mobile", up == null ? null : up.phone,
                    "subordinate", subs, "youPinSalesCount", "0", "youPinSalesMoney", "0", "newDateYouPinSalesCount", "0", "newDateyouPinSalesMoney", "0");
        }, "/api/myPartner/info", "/api/myPartner/findSubordinateCount");
        s.on(r -> {
            State.User me = r.me();
            State.User who = r.s("accountId").isEmpty() || "1".equals(r.s("accountId")) ? me : st.user(r.l("accountId", -1));
            if (who == null) throw bad("用户不存在");
            List<Object> l = new ArrayList<>();
            for (State.User y : team(st, who)) l.add(member(st, y));
            return l;
        }, "/api/myPartner/findSubordinate");
        s.on(r -> {
            State.User u = r.me();
            int all = 0, today = 0, yday = 0;
            String d = st.now().substring(0, 10), y = State.time(System.currentTimeMillis() - 86400000L).substring(0, 10);
            for (State.Store so : st.stores)
                if (so.inviterId == u.id) {
                    all++;
                    if (so.createTime.startsWith(d)) today++;
                    if (so.createTime.startsWith(y)) yday++;
                }
            return m("sum", String.valueOf(all), "toDaySum", String.valueOf(today), "yesterDaySum", String.valueOf(yday),
                    "subsidySum", "0.00", "toDaySubsidySum", "0.00", "yesterDaySubsidySum", "0.00");
        }, "/api/attractInvestment/info");
        s.on(r -> attractList(st, r), "/api/attractInvestment/list");
    }

    static Object attractList(State st, StubServer.Req r) {
        State.User u = r.me();
        List<Object> l = new ArrayList<>();
        for (State.Store so : st.stores)
            if (so.inviterId == u.id)
                l.add(m("merchantId", String.valueOf(so.id), "merchantLogo", so.logo, "merchantName", so.name, "createTime", so.createTime,
                        "price", "0.00", "yfb", "0.00"));
        return page(l, r, 10);
    }

    /** The goods page the app opens for a goods (ApiUrls.getGoodsDetailUrl): the H5 host, the caller's login_str, navHeight. */
    private static String goodsPage(State st, StubServer.Req r, State.Goods g) {
        String url = st.config.get("h5Host").getAsString() + "/goodsDetails?productId=" + g.id;
        return (r.meOrNull() == null ? url : url + "&login_str=" + r.token) + "&navHeight=0";
    }

    private static State.Campaign campaign(State st, StubServer.Req r) {
        for (State.Campaign c : st.campaigns) if (c.id == r.l("activityId", -1)) return c;
        throw bad("活动不存在");
    }

    private static Object feedback(State st, State.User u) {
        List<Object> l = new ArrayList<>();
        for (State.Feedback f : st.feedbacks)
            if (f.userId == u.id)
                l.add(0, m("headPortraitUrl", u.avatar, "nickName", u.nickName, "imgUrl", f.imgs, "createTime", f.time, "msg", f.msg,
                        "replayContext", f.reply, "awardType", "0", "yfbAward", "0", "realAward", "0"));
        return m("title", "意见反馈", "context", "您的意见是我们改进的动力", "suggestInfoVos", l);
    }

    static double reward(State st) {
        return st.config.has("taskReward") ? st.config.get("taskReward").getAsDouble() : 1.0;
    }

    /** 1 claimed today, 2 done and claimable, 0 not done yet. */
    static int hasGet(State st, State.User u, long storeId, int type) {
        String day = st.now().substring(0, 10);
        for (State.Claim c : st.claims)
            if (c.userId == u.id && c.merchantId == storeId && c.type == type && "prize".equals(c.kind) && c.time.startsWith(day)) return 1;
        boolean done = false;
        switch (type) {
            case 1:
            case 2:
                for (State.Review v : st.reviews) {
                    State.Goods g = st.goods(v.goodsId);
                    if (v.userId == u.id && g != null && g.storeId == storeId && (type == 1 || !v.imgs.isEmpty())) done = true;
                }
                break;
            case 3:
                done = ShopApi.following(st, u.id, "store", storeId) != null;
                break;
            default:
                for (State.Claim c : st.claims)
                    if (c.userId == u.id && c.merchantId == storeId && c.type == type && "share".equals(c.kind) && c.time.startsWith(day)) done = true;
        }
        return done ? 2 : 0;
    }

    private static void claim(State st, State.User u, long storeId, int type, String kind) {
        State.Claim c = new State.Claim();
        c.userId = u.id;
        c.merchantId = storeId;
        c.activityId = storeId * 10 + type;
        c.type = type;
        c.kind = kind;
        c.time = st.now();
        st.claims.add(c);
    }

    private static List<Object> tasks(State st, State.User u, int type) {
        List<Object> l = new ArrayList<>();
        String[] names = {"", "商品评价", "晒图评价", "关注店铺", "分享店铺", "分享商品"};
        for (State.Store so : st.stores) {
            List<Object> goods = new ArrayList<>();
            for (State.Goods g : ShopApi.storeGoods(st, so.id))
                if (goods.size() < 3)
                    goods.add(m("productId", String.valueOf(g.id), "productName", g.name, "imgUrl", g.img, "minPrice", money(State.price(g))));
            l.add(m("logoUrl", so.logo, "merchantName", so.name, "merchantId", String.valueOf(so.id), "imgUrl", so.background,
                    "activityName", names[Math.max(1, Math.min(5, type))], "activityId", String.valueOf(so.id * 10 + type),
                    "merchantDailyProductVos", goods, "hasGet", hasGet(st, u, so.id, type), "endTime", st.now().substring(0, 10) + " 23:59:59",
                    "counts", money(reward(st)), "searchType", type));
        }
        return l;
    }

    private static Object goodStar(State st, StubServer.Req r, boolean pictures) {
        State.Store so = ShopApi.store(st, r);
        List<Object> mine = new ArrayList<>(), hist = new ArrayList<>();
        State.User u = r.me();
        for (State.Review v : st.reviews) {
            State.Goods g = st.goods(v.goodsId);
            if (g == null || g.storeId != so.id || (pictures && v.imgs.isEmpty())) continue;
            Map<String, Object> row = m("productName", g.name, "discussContent", v.content, "orderProductId", String.valueOf(v.lineId),
                    "imgUrl", pictures ? v.imgs.split(",")[0] : g.img, "hasGetTime", "", "counts", money(reward(st)), "createTime", v.time);
            if (v.userId == u.id) mine.add(row);
            else hist.add(row);
        }
        return m("merchantDailyInfoVo", m("merchantName", so.name, "merchantLogo", so.logo, "fans", ShopApi.fans(st, so.id)),
                "productDiscussPictureVos", pictures ? mine : new ArrayList<>(), "productDiscussHistoryVos", pictures ? hist : mine);
    }

    private static com.google.gson.JsonObject limitTask(State st, String taskId) {
        if (st.config.has("limitTasks"))
            for (com.google.gson.JsonElement e : st.config.getAsJsonArray("limitTasks"))
                if (e.getAsJsonObject().get("taskId").getAsString().equals(taskId)) return e.getAsJsonObject();
        throw bad("任务不存在");
    }

    private static int invited(State st, State.User u) {
        return team(st, u).size();
    }

    private static boolean taskClaimed(State st, State.User u, com.google.gson.JsonObject t) {
        for (State.Claim c : st.claims)
            if (c.userId == u.id && "task".equals(c.kind) && c.activityId == t.get("taskId").getAsLong()) return true;
        return false;
    }

    /** Places left; a task with 0 places has no limit. */
    private static int placesLeft(State st, com.google.gson.JsonObject t) {
        int places = t.get("places").getAsInt();
        if (places <= 0) return Integer.MAX_VALUE;
        int used = 0;
        for (State.Claim c : st.claims) if ("task".equals(c.kind) && c.activityId == t.get("taskId").getAsLong()) used++;
        return Math.max(0, places - used);
    }

    private static List<State.User> team(State st, State.User u) {
        List<State.User> l = new ArrayList<>();
        for (State.User x : st.users) if (!u.promoteCode.isEmpty() && u.promoteCode.equals(x.promoteBy)) l.add(x);
        return l;
    }

    private static Map<String, Object> member(State st, State.User x) {
        return m("accountId", String.valueOf(x.id), "count", String.valueOf(team(st, x).size()), "nickName", x.nickName, "realName", x.realName,
                "mobile", UserApi.mask(x.phone), "userLevel", x.level, "headPortraitUrl", x.avatar, "levelName", x.levelName);
    }

    static double consumed(State st, State.User u) {
        double v = 0;
        for (State.Pay p : st.pays) if (p.userId == u.id && p.status == 1) v += p.payAmount + p.balanceUsed + p.pointsUsed;
        return State.round(v);
    }
}
