/*
 * Registers handlers for the shop-side request paths on a StubServer: start config, home, the
 * category tree, search and keywords, goods details and specs, store pages, follows and browse
 * history. Each handler reads parameters through the request's accessors and builds its reply from
 * the one in-memory State. Some handlers also change that State: keyword click and search counts,
 * follows and browse records. Shared helpers such as matching, sorted, item, children, following
 * and storeGoods give the endpoints the same filtering, ordering and list-tile shape. A missing
 * store, goods, category or keyword ends the request by throwing what bad(...) returns.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.bad;
import static stubserver.StubServer.m;
import static stubserver.StubServer.money;
import static stubserver.StubServer.page;

/** Start, home, categories, search, goods, stores, follows and browse history. */
final class ShopApi {
    private ShopApi() {
    }

    static void register(StubServer s) {
        State st = s.state();

        // start
        s.on(r -> {
            JsonElement c = st.config.get("statusConf");
            return c == null ? m("force_recommender", 0, "show_red_envelopes", 0) : c;
        }, "/api/user/status_conf");
        s.on(r -> {
            for (State.Ad a : st.ads)
                if ("launch".equals(a.place))
                    return m("id", a.id, "title", a.title, "imgUrl", a.imgUrl, "jump_url", a.jumpUrl.isEmpty() ? null : a.jumpUrl,
                            "linkType", a.linkType, "linkContext", a.linkContext);
            return null;
        }, "/api/index/new/findIndexAdvertisement");
        s.on(r -> {
            JsonObject v = st.config.getAsJsonObject("version");
            int latest = v == null ? 0 : v.get("versionCode").getAsInt();
            if (v == null || r.i("version", Integer.MAX_VALUE) >= latest) return m("forceUpdate", 0);
            String apk = v.get("apkUrl").getAsString();
            return m("apkUrl", apk, "fileSize", v.get("fileSize").getAsString(), "forceUpdate", v.get("forceUpdate").getAsInt(),
                    "name", v.get("name").getAsString(), "version", String.valueOf(latest),
                    "versionDescribe", v.get("versionDescribe").getAsString());
        }, "/api/versionUpgrade/checkVersionUpgrade", "/api/versionUpgrade/findVersionUpgrade");

        // home
        s.on(r -> home(st, r), "/api/index/new/indexZuiNewInit", "/api/index/new/dogAprilMainInit");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Goods g : sorted(st, new ArrayList<>(st.goods), 2)) if (g.recommend) l.add(item(st, g));
            return page(l, r, 10);
        }, "/api/product/recommend", "/api/product/findRecommendProduct");
        // order search results: a plain list (OrderSearchRecommend, numeric prices)
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Goods g : sorted(st, new ArrayList<>(st.goods), 2))
                if (g.recommend) {
                    Map<String, Object> x = item(st, g);
                    x.put("activityPrice", 0);
                    x.put("merchantId", g.storeId);
                    l.add(x);
                }
            return l;
        }, "/api/product/guessYouLike");
        s.on(r -> new ArrayList<>(), "/japi/index/queryBaoKuan");

        // categories
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Category c : children(st, 0)) l.add(m("id", c.id, "sort", String.valueOf(c.sort), "title", c.title));
            return l;
        }, "/api/category/appAppCategory");
        s.on(r -> {
            long id = r.l("sysCategoryId", 0);
            if (st.category(id) == null) throw bad("分类不存在");
            List<Object> subs = new ArrayList<>();
            for (State.Category c2 : children(st, id)) {
                List<Object> thirds = new ArrayList<>();
                for (State.Category c3 : children(st, c2.id))
                    thirds.add(m("id", String.valueOf(c3.id), "name", c3.title, "sort", String.valueOf(c3.sort), "imgUrl", c3.img));
                subs.add(m("categorySubId", String.valueOf(c2.id), "sysCategorySubName", c2.title, "sysCategoryThreeVo", thirds));
            }
            List<Object> banners = new ArrayList<>();
            State.Category c = st.category(id);
            if (!c.img.isEmpty()) banners.add(m("type", 8, "keyData", String.valueOf(id), "sort", "1", "imgUrl", c.img));
            return m("categoryBannerVo", banners, "sysCategorySubVo", subs);
        }, "/api/category/findCategorySubInfo");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Category c4 : children(st, r.l("sysCategoryId", 0))) {
                List<Object> fifth = new ArrayList<>();
                for (State.Category c5 : children(st, c4.id))
                    fifth.add(m("fifthId", String.valueOf(c5.id), "name", c5.title, "sort", c5.sort));
                l.add(m("fourthId", String.valueOf(c4.id), "fourthName", c4.title, "sort", c4.sort, "appCategoryFifthVo", fifth));
            }
            return l;
        }, "/api/category/selectCateFourthById");

        // search
        s.on(r -> search(st, r), "/api/search/common", "/api/search/productEs");
        s.on(r -> searchOptions(st, r), "/api/search/commonBySelect");
        s.on(r -> {
            List<State.Keyword> l = new ArrayList<>(st.keywords);
            l.sort(Comparator.comparingInt((State.Keyword k) -> -(k.clickNum + k.searchNum)));
            return keywords(l.subList(0, Math.min(5, l.size())));
        }, "/api/keyword/selectKeyWordTopFive");
        s.on(r -> {
            String w = r.s("keyWord").toLowerCase();
            List<State.Keyword> l = new ArrayList<>();
            for (State.Keyword k : st.keywords) if (k.word.toLowerCase().contains(w)) l.add(k);
            l.sort(Comparator.comparingInt((State.Keyword k) -> -(k.clickNum + k.searchNum)));
            return keywords(l.subList(0, Math.min(10, l.size())));
        }, "/api/keyword/selectKeyWordTopTenByWord");
        s.on(r -> {
            for (State.Keyword k : st.keywords)
                if (k.id == r.l("Id", r.l("id", -1))) {
                    k.clickNum++;
                    return String.valueOf(k.clickNum);
                }
            throw bad("关键词不存在");
        }, "/api/keyword/updateClickNum");
        s.on(r -> {
            String w = r.s("merchantName").toLowerCase();
            List<Object> l = new ArrayList<>();
            for (State.Store so : st.stores) {
                if (!w.isEmpty() && !so.name.toLowerCase().contains(w)) continue;
                List<Object> pro = new ArrayList<>();
                for (State.Goods g : storeGoods(st, so.id)) {
                    if (pro.size() == 3) break;
                    pro.add(m("imgUrl", g.img, "productId", String.valueOf(g.id), "productName", g.name, "price", money(State.price(g))));
                }
                List<Object> acts = new ArrayList<>();
                for (State.Coupon c : st.coupons)
                    if (c.storeId == so.id) acts.add(m("title", "满" + c.quota + "减" + c.minus, "sort", acts.size() + 1, "type", 1));
                l.add(m("merchantId", String.valueOf(so.id), "merchantImgUrl", so.logo, "merchantName", so.name,
                        "activityTitles", acts, "merchantProVoList", pro));
            }
            return page(l, r, 10);
        }, "/api/search/findProductInfoAndMerchant");

        // goods detail data (the H5 detail page and the spec dialogs)
        s.on(r -> specs(st, r), "/api/special/add/parameter", "/api/special/add/parameterAdded", "/api/specifications/choose");
        s.on(r -> detail(st, r), "/api/product/new/findProductInfo", "/api/product/productDetail", "/api/product/productDetailAppreciation");

        // store
        s.on(r -> {
            State.Store so = store(st, r);
            State.User me = r.meOrNull();
            int news = 0;
            for (State.Goods g : storeGoods(st, so.id)) if (g.isNew) news++;
            return m("merchantId", String.valueOf(so.id), "allProduct", String.valueOf(storeGoods(st, so.id).size()),
                    "countAttention", String.valueOf(fans(st, so.id)), "merchantBackground", so.background,
                    "merchantDynamic", String.valueOf(dynamics(st, so.id).size()), "merchantFans", me != null && following(st, me.id, "store", so.id) != null,
                    "merchantLogo", so.logo, "merchantName", so.name, "newProduct", String.valueOf(news), "telPhone", so.phone, "tel", so.tel);
        }, "/api/merchant/findMerchantInfoParameter");
        s.on(r -> {
            State.Store so = store(st, r);
            return m("address", so.address, "merchantId", String.valueOf(so.id), "merchantLogo", so.logo, "merchantName", so.name,
                    "realName", so.realName, "userName", so.name, "afterTel", so.afterTel, "ImAccount", so.imAccount);
        }, "/api/hyphenate/findMerchantInfo");
        s.on(r -> {
            State.Store so = store(st, r);
            return m("goodRate", money(so.goodRate), "merchantFans", String.valueOf(fans(st, so.id)),
                    "logisticsScore", String.valueOf(so.logisticsScore), "merchantScore", String.valueOf(so.merchantScore),
                    "name", so.name, "serviceScore", String.valueOf(so.serviceScore), "intro", so.intro, "createTime", so.createTime);
        }, "/api/merchant/findMerchantIntroduction");
        s.on(r -> {
            State.Store so = store(st, r);
            List<Object> l = new ArrayList<>();
            for (State.Goods g : sorted(st, storeGoods(st, so.id), 2))
                if (g.recommend) l.add(m("activityPrice", "", "price", money(State.price(g)), "productId", String.valueOf(g.id),
                        "productImg", g.img, "productName", g.name, "specialId", String.valueOf(firstSku(g)),
                        "sales", String.valueOf(g.sales), "activityId", String.valueOf(g.campaignId)));
            return page(l, r, 10);
        }, "/api/merchant/findRecommendByMerchantId");
        s.on(r -> {
            State.Store so = store(st, r);
            List<Object> carousel = new ArrayList<>(), coupons = new ArrayList<>(), posters = new ArrayList<>(), news = new ArrayList<>();
            for (String b : so.banners)
                carousel.add(m("id", String.valueOf(carousel.size() + 1), "imgUrl", b, "keyData", String.valueOf(so.id), "type", 3));
            for (State.Coupon c : st.coupons)
                if (c.storeId == so.id) coupons.add(m("amountMinus", String.valueOf(c.minus), "couponName", c.name,
                        "couponQuote", String.valueOf(c.quota), "id", String.valueOf(c.id), "type", c.type));
            for (State.Goods g : storeGoods(st, so.id)) {
                if (g.isNew) news.add(m("activityPrice", "", "price", money(State.price(g)), "productId", String.valueOf(g.id),
                        "productImg", g.img, "productName", g.name, "specialId", String.valueOf(firstSku(g)), "activityId", String.valueOf(g.campaignId)));
                if (g.recommend && posters.size() < 2)
                    posters.add(m("id", String.valueOf(g.id), "imgUrl", g.img, "keyData", String.valueOf(g.id), "type", 2));
            }
            return m("carouselList", carousel, "discountCouponList", coupons, "posterList", posters, "productDetailNewInfoVoList", news);
        }, "/api/merchant/findMerchantHomePage");
        s.on(r -> {
            State.Store so = store(st, r);
            List<String> titles = campaign(so);
            List<Object> products = new ArrayList<>();
            List<String> imgs = new ArrayList<>();
            for (State.Goods g : storeGoods(st, so.id)) {
                products.add(m("productId", String.valueOf(g.id), "name", g.name, "price", money(State.price(g)), "title", g.subTitle,
                        "activityId", String.valueOf(g.campaignId), "img", g.img));
                if (imgs.size() < 3) imgs.add(g.img);
            }
            return m("activityTitle", titles, "count", titles.size(), "activityProductCount", products.size(),
                    "title", titles.isEmpty() ? "" : so.name + "优惠活动", "imgs", imgs, "products", products);
        }, "/api/appMerchantYfbActivity/getActivity");
        s.on(r -> {
            State.Store so = store(st, r);
            String name = r.s("name").toLowerCase();
            List<State.Goods> gl = new ArrayList<>();
            for (State.Goods g : storeGoods(st, so.id)) if (name.isEmpty() || g.name.toLowerCase().contains(name)) gl.add(g);
            // salse / price: "1" ascending, "2" descending, "0" unsorted
            if (!r.s("price", "0").equals("0")) gl = sorted(st, gl, "1".equals(r.s("price")) ? 5 : 4);
            else if (!r.s("salse", "0").equals("0")) gl = sorted(st, gl, "1".equals(r.s("salse")) ? 3 : 2);
            List<Object> l = new ArrayList<>();
            for (State.Goods g : gl)
                l.add(m("productId", String.valueOf(g.id), "name", g.name, "price", money(State.price(g)), "img", g.img,
                        "title", g.subTitle, "yfb", money(g.deduct)));
            List<String> userTitle = campaign(so);
            return m("title", userTitle.isEmpty() ? "" : so.name + "优惠活动", "userTitle", userTitle, "pageInfo", page(l, r, 10));
        }, "/api/appMerchantYfbActivity/findActivityProduct");
        s.on(r -> {
            State.Store so = store(st, r);
            List<Object> l = new ArrayList<>();
            for (State.Goods g : sorted(st, storeGoods(st, so.id), 6))
                if (g.isNew) l.add(m("id", String.valueOf(g.id), "specId", String.valueOf(firstSku(g)), "createTime", g.createTime,
                        "imgUrl", g.img, "name", g.name, "price", money(State.price(g)), "tagPrice", money(g.tagPrice),
                        "activityId", String.valueOf(g.campaignId)));
            return page(l, r, 10);
        }, "/api/merchant/findNewProduct");
        s.on(r -> page(dynamics(st, store(st, r).id), r, 10), "/api/merchant/findMerchantDynamic");
        s.on(r -> {
            State.Store so = store(st, r);
            List<Object> l = new ArrayList<>();
            for (State.StoreCat c : so.cats) l.add(m("categoryName", c.name, "sort", String.valueOf(c.sort), "categoryId", c.id));
            return l;
        }, "/api/merchant/category/product");

        // follows and history
        s.on(r -> {
            State.Store so = store(st, r);
            State.User me = r.me();
            if (following(st, me.id, "store", so.id) != null) throw new StubServer.Fail(1812, "已关注该店铺");
            follow(st, me.id, "store", so.id);
            return String.valueOf(fans(st, so.id));
        }, "/api/attention/merchant/attention");
        s.on(r -> {
            State.User me = r.me();
            int n = 0;
            for (String id : r.s("merchantId").split(",")) {
                State.Follow f = following(st, me.id, "store", parse(id));
                if (f != null && st.follows.remove(f)) n++;
            }
            if (n == 0) throw bad("未关注该店铺");
            return String.valueOf(n);
        }, "/api/attention/merchant/unAttention");
        s.on(r -> {
            State.User me = r.me();
            List<Object> l = new ArrayList<>();
            for (State.Follow f : followsOf(st, me.id, "store")) {
                State.Store so = st.store(f.targetId);
                if (so != null) l.add(m("merchantId", String.valueOf(so.id), "merchantName", so.name, "merchantLogo", so.logo));
            }
            return page(l, r, 10);
        }, "/api/attention/merchant/list");
        s.on(r -> {
            State.User me = r.me();
            List<Object> l = new ArrayList<>();
            for (State.Store so : st.stores)
                if (following(st, me.id, "store", so.id) == null) l.add(storeCard(st, so));
            return l;
        }, "/api/attention/selectRecommendMerchantByAccountId");
        s.on(r -> {
            State.User me = r.me();
            List<Object> l = new ArrayList<>();
            for (State.Follow f : followsOf(st, me.id, "store")) {
                State.Store so = st.store(f.targetId);
                if (so != null) l.add(storeCard(st, so));
            }
            return l;
        }, "/api/attention/selectRecentlyUpdateProduct");
        s.on(r -> {
            State.User me = r.me();
            State.Goods g = goods(st, r.l("productId", 0));
            if (following(st, me.id, "goods", g.id) != null) throw new StubServer.Fail(1812, "已收藏该商品");
            follow(st, me.id, "goods", g.id);
            return "1";
        }, "/api/attention/product/attention");
        s.on(r -> {
            State.User me = r.me();
            State.Goods g = goods(st, r.l("productId", 0));
            return following(st, me.id, "goods", g.id) != null ? "1" : "0";
        }, "/api/attention/whether/product/attention");
        s.on(r -> {
            State.User me = r.me();
            List<Object> l = new ArrayList<>();
            for (State.Follow f : followsOf(st, me.id, "goods")) {
                State.Goods g = st.goods(f.targetId);
                if (g == null) continue;
                l.add(m("userAttentionProductId", f.id, "productType", 0, "specificationsId", firstSku(g), "imgUrl", g.img,
                        "price", money(State.price(g)), "activityPrice", "", "productId", String.valueOf(g.id), "title", g.name,
                        "yunFuBao", money(g.deduct), "time", f.time, "address", storeName(st, g), "onlineType", 1));
            }
            return page(l, r, 10);
        }, "/api/attention/product/list");
        s.on(r -> {
            State.User me = r.me();
            int n = 0;
            for (String id : r.s("productIds").split(",")) {
                long v = parse(id);
                for (State.Follow f : followsOf(st, me.id, "goods"))
                    if (f.targetId == v || f.id == v) {
                        st.follows.remove(f);
                        n++;
                        break;
                    }
            }
            if (n == 0) throw bad("请选择要取消收藏的商品");
            return String.valueOf(n);
        }, "/api/attention/product/unAttention");
        s.on(r -> {
            State.User me = r.me();
            List<State.Browse> mine = new ArrayList<>();
            for (State.Browse b : st.browses) if (b.userId == me.id) mine.add(0, b);
            List<Object> l = new ArrayList<>();
            for (State.Browse b : mine) {
                State.Goods g = st.goods(b.goodsId);
                if (g == null) continue;
                l.add(m("title", g.name, "price", money(State.price(g)), "activityPrice", "", "imgUrl", g.img, "type", "0",
                        "productId", g.id, "userBrowseRecordIds", String.valueOf(b.id), "createTime", b.time,
                        "specificationsId", String.valueOf(firstSku(g)), "yunFuBao", money(g.deduct), "address", storeName(st, g), "productType", 0));
            }
            return page(l, r, 10);
        }, "/api/browse/record/productInfo");
        s.on(r -> {
            State.User me = r.me();
            int n = 0;
            for (String id : r.s("userBrowseRecordIds", r.s("ids")).split(",")) {
                long v = parse(id);
                for (State.Browse b : new ArrayList<>(st.browses))
                    if (b.userId == me.id && b.id == v && st.browses.remove(b)) n++;
            }
            return String.valueOf(n);
        }, "/api/browse/record/delete");
        s.on(r -> {
            State.User me = r.me();
            st.browses.removeIf(b -> b.userId == me.id);
            return "0";
        }, "/api/browse/record/empty");
    }

    // ---- pieces ----

    static Object home(State st, StubServer.Req r) {
        JsonObject h = st.home.deepCopy();
        List<Object> tabs = new ArrayList<>();
        tabs.add(m("id", 0, "name", "猜你喜欢", "title", "推荐", "icon", "", "sel_icon", ""));
        for (State.Category c : children(st, 0))
            tabs.add(m("id", c.id, "name", c.subTitle, "title", c.title, "icon", c.img, "sel_icon", c.img));
        h.add("first_categorys", StubServer.GSON.toJsonTree(tabs));
        State.User me = r.meOrNull();
        if (me != null)
            h.add("user_info", StubServer.GSON.toJsonTree(m("head_portrait_url", me.avatar, "nick_name", me.nickName,
                    "share_url", r.base() + "/store/share?code=" + me.promoteCode)));
        for (String k : new String[]{"bannerList", "allIconVos", "baokuanHotObjList"}) if (!h.has(k)) h.add(k, new com.google.gson.JsonArray());
        return h;
    }

    /** /api/search/common: filters by text, category (any level), store, store category, campaign, brand, service, props; sorts by orderSeq. */
    static Object search(State st, StubServer.Req r) {
        String text = r.s("searchText").toLowerCase();
        if (!text.isEmpty()) keywordSearched(st, r.s("searchText"));
        List<Object> items = new ArrayList<>();
        for (State.Goods g : sorted(st, matching(st, r), r.i("orderSeq", 1))) items.add(item(st, g));
        Map<String, Object> p = page(items, r, 10);
        p.put("title", text.isEmpty() ? "" : r.s("searchText"));
        return p;
    }

    /** /api/search/commonBySelect: the brands, services and properties of the goods the same search finds (SearchDialogBean). */
    static Object searchOptions(State st, StubServer.Req r) {
        List<String> brands = new ArrayList<>(), services = new ArrayList<>();
        Map<String, List<String>> props = new java.util.LinkedHashMap<>();
        for (State.Goods g : matching(st, r)) {
            if (!g.brand.isEmpty() && !brands.contains(g.brand)) brands.add(g.brand);
            for (String v : g.service.split("\\|")) if (!v.isEmpty() && !services.contains(v)) services.add(v);
            for (Map.Entry<String, String> e : g.props.entrySet()) {
                List<String> values = props.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                if (!values.contains(e.getValue())) values.add(e.getValue());
            }
        }
        List<Object> brandVos = new ArrayList<>(), serviceTypeVos = new ArrayList<>(), properts = new ArrayList<>();
        for (String b : brands) brandVos.add(m("brandDetail", b));
        for (String v : services) serviceTypeVos.add(m("baseServiceDetail", v));
        for (Map.Entry<String, List<String>> e : props.entrySet()) {
            List<Object> description = new ArrayList<>();
            for (String v : e.getValue()) description.add(m("productJsonDetail", v));
            properts.add(m("title", e.getKey(), "description", description));
        }
        return m("brandVos", brandVos, "serviceTypeVos", serviceTypeVos, "properts", properts);
    }

    /** The goods a search request asks for (text, category, store, campaign, brand, service, props). */
    private static List<State.Goods> matching(State st, StubServer.Req r) {
        String text = r.s("searchText").toLowerCase();
        long cat = r.l("categoryId", 0), shop = r.l("shopId", 0), sub = r.l("subMallId", 0);
        long act = r.l("activity_id", r.l("activityId", 0));
        String brand = r.s("brand"), service = r.s("baseService"), prop = r.s("productJson");
        List<State.Goods> l = new ArrayList<>();
        for (State.Goods g : st.goods) {
            if (!text.isEmpty() && !(g.name + " " + g.subTitle + " " + g.brand + " " + storeName(st, g)).toLowerCase().contains(text)) continue;
            if (cat != 0 && !inCategory(st, g, cat) && !(shop != 0 && g.storeCatId == cat)) continue;
            if (shop != 0 && g.storeId != shop) continue;
            if (sub != 0 && g.campaignId != sub) continue;
            if (act > 1 && g.campaignId != act) continue;
            if (!brand.isEmpty() && !brand.contains(g.brand)) continue;
            if (!service.isEmpty() && !g.service.contains(service)) continue;
            if (!prop.isEmpty() && !propMatch(g, prop)) continue;
            l.add(g);
        }
        return l;
    }

    private static boolean propMatch(State.Goods g, String prop) {
        for (String part : prop.split("[,;]")) {
            String v = part.contains(":") ? part.substring(part.indexOf(':') + 1) : part;
            if (!v.isEmpty() && !g.props.containsValue(v) && !g.name.contains(v)) return false;
        }
        return true;
    }

    private static void keywordSearched(State st, String word) {
        for (State.Keyword k : st.keywords)
            if (k.word.equalsIgnoreCase(word)) {
                k.searchNum++;
                return;
            }
        State.Keyword k = new State.Keyword();
        k.id = st.newId();
        k.word = word;
        k.searchNum = 1;
        k.createTime = st.now();
        st.keywords.add(k);
    }

    /** The store's running campaign as its title list (the cart's 满…送…); empty when it runs none. */
    static List<String> campaign(State.Store so) {
        List<String> l = new ArrayList<>();
        if (so.giftYfb > 0) l.add(TradeApi.giftTitle(so));
        return l;
    }

    static boolean inCategory(State st, State.Goods g, long cat) {
        for (State.Category c = st.category(g.categoryId); c != null; c = c.parentId == 0 ? null : st.category(c.parentId))
            if (c.id == cat) return true;
        return false;
    }

    /** orderSeq: 1 comprehensive, 2 sales desc, 3 sales asc, 4 price desc, 5 price asc, 6 newest. */
    static List<State.Goods> sorted(State st, List<State.Goods> l, int orderSeq) {
        List<State.Goods> out = new ArrayList<>(l);
        switch (orderSeq) {
            case 2: out.sort(Comparator.comparingInt((State.Goods g) -> -g.sales)); break;
            case 3: out.sort(Comparator.comparingInt((State.Goods g) -> g.sales)); break;
            case 4: out.sort(Comparator.comparingDouble((State.Goods g) -> -State.price(g))); break;
            case 5: out.sort(Comparator.comparingDouble(State::price)); break;
            case 6: out.sort(Comparator.comparing((State.Goods g) -> g.createTime).reversed()); break;
            default: out.sort(Comparator.comparingInt((State.Goods g) -> -(g.sales + (g.recommend ? 1000 : 0)))); break;
        }
        return out;
    }

    /** A goods as a list tile (GoodsListBean.getGoods). */
    static Map<String, Object> item(State st, State.Goods g) {
        return m("productId", String.valueOf(g.id), "goodsId", firstSku(g), "title", g.name, "productName", g.name,
                "price", money(State.price(g)), "activityPrice", "", "imgUrl", g.img, "sales", g.sales,
                "count", String.valueOf(State.stock(g)), "applauseRate", "98%", "type", "0", "activity_id", String.valueOf(Math.max(1, g.campaignId)),
                "productYunFuValue", money(g.deduct), "yfb", money(g.deduct), "obtain_integral", money(State.price(g) / 10),
                "deduct_amount", g.deduct, "baseService", g.service, "activityType", 0, "jump_type", "", "jump_url", "", "view_type", "",
                "h5_url", "", "storeName", storeName(st, g));
    }

    static Map<String, Object> specs(State st, StubServer.Req r) {
        State.Goods g = goods(st, r.l("productId", 0));
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        List<Object> vos = new ArrayList<>();
        List<String> ones = new ArrayList<>(), twos = new ArrayList<>();
        for (State.Sku k : g.skus) {
            List<String> titles = skuTitles(k);
            map.put(String.valueOf(k.id), m("type", 0, "productImg", k.img.isEmpty() ? g.img : k.img, "title", g.name,
                    "activityId", String.valueOf(g.campaignId), "price", k.price, "activityPrice", "", "productCode", k.code,
                    "id", String.valueOf(k.id), "specificationName", String.join(" ", titles), "yunFuBao", money(g.deduct),
                    "supplyPrice", money(k.price), "repertory", k.stock, "deduct_amount", g.deduct, "obtain_integral", k.price / 10,
                    "specifications_titles", titles));
            vos.add(m("titleOne", k.titleOne, "titleTwo", k.titleTwo, "id", k.id, "specificationName", String.join(" ", titles),
                    "price", k.price, "activityPrice", "", "productCode", k.code, "repertory", k.stock, "yunFuBao", money(g.deduct),
                    "exchangeChainIntegral", "0", "productImg", k.img.isEmpty() ? g.img : k.img, "specialYunFuZhi", "0",
                    "specifications_titles", titles));
            if (!k.titleOne.isEmpty() && !ones.contains(k.titleOne)) ones.add(k.titleOne);
            if (!k.titleTwo.isEmpty() && !twos.contains(k.titleTwo)) twos.add(k.titleTwo);
        }
        return m("special_parameters", map, "titleOne", g.specTitles.size() > 0 ? g.specTitles.get(0) : "",
                "titleTwo", g.specTitles.size() > 1 ? g.specTitles.get(1) : "", "titleOneList", ones, "titleTwoList", twos,
                "specialParameterDetailVo", vos);
    }

    static List<String> skuTitles(State.Sku k) {
        List<String> l = new ArrayList<>();
        if (!k.titleOne.isEmpty()) l.add(k.titleOne);
        if (!k.titleTwo.isEmpty()) l.add(k.titleTwo);
        return l;
    }

    /** Goods detail (ProuductInfoBean); a logged-in caller gets it added to the browse history. */
    static Object detail(State st, StubServer.Req r) {
        State.Goods g = goods(st, r.l("productId", r.l("id", 0)));
        State.Store so = st.store(g.storeId);
        State.User me = r.meOrNull();
        if (me != null) {
            st.browses.removeIf(b -> b.userId == me.id && b.goodsId == g.id);
            State.Browse b = new State.Browse();
            b.id = st.newId();
            b.userId = me.id;
            b.goodsId = g.id;
            b.time = st.now();
            st.browses.add(b);
        }
        double min = State.price(g), max = 0;
        for (State.Sku k : g.skus) max = Math.max(max, k.price);
        List<Object> params = new ArrayList<>();
        for (Map.Entry<String, String> e : g.props.entrySet())
            params.add(m("parameterName", e.getKey(), "parameterValues", e.getValue(), "sort", String.valueOf(params.size() + 1)));
        List<Object> discuss = new ArrayList<>();
        for (State.Review v : st.reviews)
            if (v.goodsId == g.id) {
                State.User u = st.user(v.userId);
                discuss.add(m("type", v.type, "content", v.content, "createTime", v.time, "imgUrlList", v.imgs,
                        "userName", u == null ? "" : u.nickName, "userIcon", u == null ? "" : u.avatar));
            }
        return m("merchantId", String.valueOf(g.storeId), "productId", String.valueOf(g.id), "productName", g.name,
                "minPrice", money(min), "maxPrice", money(max), "monthCount", String.valueOf(g.sales), "address", so == null ? "" : so.address,
                "priceInterval", money(min) + "-" + money(max), "discussCount", String.valueOf(discuss.size()), "titles", g.specTitles,
                "productImg", g.imgs.isEmpty() ? java.util.Collections.singletonList(g.img) : g.imgs, "baseServe", g.service,
                "merchantBaseInfo", so == null ? null : m("merchantId", String.valueOf(so.id), "merchantName", so.name, "img", so.logo,
                        "productCount", storeGoods(st, so.id).size(), "attentionCount", fans(st, so.id), "telPhone", so.phone, "tel", so.tel,
                        "afterTel", so.afterTel),
                "productDiscussVoList", discuss, "productParameterList", params,
                "isAttention", me != null && following(st, me.id, "goods", g.id) != null);
    }

    static long firstSku(State.Goods g) {
        return g.skus.isEmpty() ? 0 : g.skus.get(0).id;
    }

    static List<State.Category> children(State st, long parent) {
        List<State.Category> l = new ArrayList<>();
        for (State.Category c : st.categories) if (c.parentId == parent) l.add(c);
        l.sort(Comparator.comparingInt(c -> c.sort));
        return l;
    }

    static List<Object> keywords(List<State.Keyword> l) {
        List<Object> out = new ArrayList<>();
        for (State.Keyword k : l)
            out.add(m("id", String.valueOf(k.id), "keyWord", k.word, "clickNum", String.valueOf(k.clickNum),
                    "searchNum", String.valueOf(k.searchNum), "createTime", k.createTime, "modifyTime", k.createTime, "flag", "0", "status", "1"));
        return out;
    }

    static State.Store store(State st, StubServer.Req r) {
        State.Store so = st.store(r.l("merchantId", r.l("shopId", 0)));
        if (so == null) throw bad("店铺不存在");
        return so;
    }

    static State.Goods goods(State st, long id) {
        State.Goods g = st.goods(id);
        if (g == null) throw bad("商品不存在");
        return g;
    }

    static List<State.Goods> storeGoods(State st, long storeId) {
        List<State.Goods> l = new ArrayList<>();
        for (State.Goods g : st.goods) if (g.storeId == storeId) l.add(g);
        return l;
    }

    static String storeName(State st, State.Goods g) {
        State.Store so = st.store(g.storeId);
        return so == null ? "" : so.name;
    }

    static int fans(State st, long storeId) {
        int n = 0;
        for (State.Follow f : st.follows) if ("store".equals(f.kind) && f.targetId == storeId) n++;
        return n;
    }

    static State.Follow following(State st, long userId, String kind, long target) {
        for (State.Follow f : st.follows) if (f.userId == userId && f.kind.equals(kind) && f.targetId == target) return f;
        return null;
    }

    static List<State.Follow> followsOf(State st, long userId, String kind) {
        List<State.Follow> l = new ArrayList<>();
        for (State.Follow f : st.follows) if (f.userId == userId && f.kind.equals(kind)) l.add(0, f);
        return l;
    }

    static void follow(State st, long userId, String kind, long target) {
        State.Follow f = new State.Follow();
        f.id = st.newId();
        f.userId = userId;
        f.kind = kind;
        f.targetId = target;
        f.time = st.now();
        st.follows.add(f);
    }

    private static Object storeCard(State st, State.Store so) {
        List<Object> recent = new ArrayList<>();
        int updates = 0;
        for (State.Goods g : sorted(st, storeGoods(st, so.id), 6)) {
            if (g.isNew) updates++;
            if (recent.size() < 3) recent.add(m("imgUrl", g.img, "productId", String.valueOf(g.id)));
        }
        return m("merchantName", so.name, "merchantId", String.valueOf(so.id), "merchantLogo", so.logo,
                "productUpdateCount", updates, "recentVos", recent);
    }

    /** Store "dynamics": the reviews of its goods, newest first (DynamicStateBean rows). */
    static List<Object> dynamics(State st, long storeId) {
        List<Object> l = new ArrayList<>();
        for (State.Review v : st.reviews) {
            State.Goods g = st.goods(v.goodsId);
            if (g == null || g.storeId != storeId) continue;
            State.Sku k = st.sku(g, v.skuId);
            l.add(0, m("content", v.content, "discussImgUrl", v.imgs, "imgUrl", g.img, "name", g.name, "price", money(State.price(g)),
                    "specId", String.valueOf(k == null ? firstSku(g) : k.id), "productId", String.valueOf(g.id),
                    "specialParameterDetailVo", k == null ? null : m("id", String.valueOf(k.id), "price", money(k.price),
                            "activityPrice", "", "productCode", k.code, "repertory", String.valueOf(k.stock),
                            "specificationName", String.join(" ", skuTitles(k)), "titleOne", k.titleOne, "titleTwo", k.titleTwo)));
        }
        return l;
    }

    static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
