package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's whole memory. Seeded from seed.json at start; the handlers read and change it.
 * Tests may read (and arrange) these collections directly; handlers lock on this object.
 */
public final class State {
    // ---- seeded catalogue and settings ----
    public List<User> users = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<UserCoupon> userCoupons = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public List<Keyword> keywords = new ArrayList<>();
    public List<Express> expressCompanies = new ArrayList<>();
    public List<Ad> ads = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<Letter> letters = new ArrayList<>();
    public List<Campaign> campaigns = new ArrayList<>();
    public List<PayChannel> payChannels = new ArrayList<>();
    public List<Trade> trades = new ArrayList<>();
    /** Home page blocks that are pure layout (banners, icons, blocks); the goods tabs come from categories. */
    public JsonObject home = new JsonObject();
    /** Switches and numbers: status_conf, latest version, official service, rates, limits. */
    public JsonObject config = new JsonObject();
    /** Help / agreement texts by findHelp type. */
    public Map<String, String> help = new LinkedHashMap<>();

    // ---- runtime ----
    public Map<String, Long> tokens = new LinkedHashMap<>();
    /** phone -> last SMS code sent to it. */
    public Map<String, String> smsCodes = new LinkedHashMap<>();
    /** smsToken handed out by /api/message/smsToken (device tokens that sendMessage accepts). */
    public List<String> smsTokens = new ArrayList<>();
    public List<CartLine> carts = new ArrayList<>();
    public List<Pay> pays = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    public List<Browse> browses = new ArrayList<>();
    public List<BankCard> bankCards = new ArrayList<>();
    public List<ReceiptAccount> receiptAccounts = new ArrayList<>();
    public List<Ledger> ledger = new ArrayList<>();
    public List<AfterSale> afterSales = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    public List<Claim> claims = new ArrayList<>();
    /** Uploaded pictures by file name. */
    public Map<String, byte[]> files = new LinkedHashMap<>();
    public long nextId = 100000;

    public static final class User {
        public long id;
        public String phone = "", password = "", payPassword = "";
        public String nickName = "", avatar = "", birthday = "", createTime = "";
        public int sex;
        public String realName = "", idCard = "", idCardUrl = "", certRemark = "";
        /** -1 rejected, 0 none, 1 pending, 2 verified. */
        public int certStatus;
        public int certType = 1;
        public String promoteCode = "", promoteBy = "";
        public int level = 1;
        public String levelName = "普通会员";
        /** Wallet balance (yuan), points, vouchers. */
        public double balance, points, vouchers;
        public boolean frozen;
        /** Third-party bindings: "wx"/"qq"/"alipay" -> openid. */
        public Map<String, String> thirdParty = new LinkedHashMap<>();
        /** UnionPay-style security switch: 1 on, 2 off. */
        public int unionPayOn = 2;
        /** Until when (ms) a verified pay password stays valid for further payments. */
        public long payVerifiedUntil;
        /** Notification switches by messageId. */
        public Map<String, Integer> msgConfig = new LinkedHashMap<>();
    }

    public static final class Store {
        public long id;
        public String name = "", logo = "", background = "", tel = "", phone = "", afterTel = "";
        public String address = "", intro = "", imAccount = "", realName = "", createTime = "";
        /** The user who brought this store to the platform (investment statistics). */
        public long inviterId;
        public double goodRate = 98, logisticsScore = 4.8, serviceScore = 4.9, merchantScore = 4.9;
        /** Flat freight of one order from this store. */
        public double freight;
        /** The store's running campaign: an order from it that reaches giftReach gives giftYfb to the balance (none while 0). */
        public int giftReach, giftYfb;
        public List<StoreCat> cats = new ArrayList<>();
        public List<String> banners = new ArrayList<>();
    }

    public static final class StoreCat {
        public long id;
        public String name = "";
        public int sort;
    }

    public static final class Category {
        public long id, parentId;
        public String title = "", img = "";
        /** The small line under a home tab's title (top categories). */
        public String subTitle = "";
        public int sort;
    }

    public static final class Goods {
        public long id, storeId, categoryId, storeCatId, campaignId;
        public String name = "", subTitle = "", img = "", brand = "", service = "", createTime = "";
        public List<String> imgs = new ArrayList<>();
        public double tagPrice, deduct;
        public int sales;
        public boolean isNew, recommend;
        /** Names of the spec dimensions, e.g. ["颜色","尺码"]. */
        public List<String> specTitles = new ArrayList<>();
        public Map<String, String> props = new LinkedHashMap<>();
        public List<Sku> skus = new ArrayList<>();
    }

    public static final class Sku {
        public long id;
        public String titleOne = "", titleTwo = "", code = "", img = "";
        public double price;
        public int stock;
    }

    public static final class Coupon {
        public long id, storeId;
        public String name = "", startTime = "", endTime = "";
        /** Minimum spend and amount off, whole yuan. */
        public int quota, minus;
        public int type = 1;
        public int left = 100;
    }

    public static final class UserCoupon {
        public long id, userId, couponId, payId;
        /** 0 unused, 1 used. */
        public int status;
        public String getTime = "";
    }

    public static final class Address {
        public long id, userId;
        public String consignee = "", mobile = "", district = "", address = "";
        public int isDefault;
    }

    public static final class Region {
        public long id, parentId;
        public String name = "";
    }

    public static final class Bank {
        public long id;
        public String name = "", icon = "";
    }

    public static final class Keyword {
        public long id;
        public String word = "", createTime = "";
        public int clickNum, searchNum;
    }

    public static final class Express {
        public long id;
        public String name = "", code = "";
    }

    public static final class Ad {
        public long id;
        /** "launch" (splash), "strategy" (article list banner). */
        public String place = "", title = "", imgUrl = "", jumpUrl = "", linkContext = "";
        public int linkType, type;
    }

    public static final class Notice {
        public long id;
        public String title = "", digest = "", icon = "", clickUrl = "", createTime = "";
    }

    public static final class Article {
        public long id;
        public int type, hot;
        public String title = "", outline = "", url = "", content = "", createTime = "";
    }

    public static final class Letter {
        public long id, userId;
        public int letterType;
        public String title = "", subTitle = "", content = "", img = "", postTime = "";
        public boolean viewed;
    }

    public static final class Campaign {
        public long id;
        public String name = "", rule = "";
        public List<Map<String, Object>> banners = new ArrayList<>();
        public List<StoreCat> cats = new ArrayList<>();
    }

    public static final class PayChannel {
        public long id;
        /** "wechat", "alipay", "unionpay" (external SDKs) or "balance". */
        public String kind = "", name = "", logo = "";
        public int sort;
    }

    public static final class CartLine {
        public long id, userId, goodsId, skuId;
        public int count;
        public String time = "";
    }

    public static final class Pay {
        public long id, userId, addressId, couponId;
        public String no = "", consignee = "", phone = "", address = "", createTime = "", expireTime = "", payTime = "";
        public String channel = "", invoiceHead = "";
        /** 0 unpaid, 1 paid, 2 cancelled. */
        public int status;
        public int invoiceType = 1;
        public boolean deleted;
        public double goodsAmount, freight, couponPrice, balanceUsed, pointsUsed, payAmount;
        /** What couponPrice was taken from: "vouchers" or "points" (the order bar's voucher choice). */
        public String quanKind = "";
        /** Points already given back by refunds (refunds repay points first, then money). */
        public double pointsRefunded;
    }

    public static final class Order {
        public long id, payId, userId, storeId;
        public String no = "", remarks = "", createTime = "", shipTime = "", receiveTime = "";
        public String courierNumber = "", expressName = "";
        public long expressId;
        /** 0 unpaid, 1 to ship, 2 to receive, 3 to review, 4 closed, 9 done. */
        public int status;
        public boolean deleted, awarded;
        public double freight, total;
        public List<OrderLine> lines = new ArrayList<>();
        public List<Track> tracks = new ArrayList<>();
    }

    public static final class OrderLine {
        public long id, goodsId, skuId, afterSaleId;
        public String name = "", img = "";
        public double price;
        public int count;
        public List<String> specTitles = new ArrayList<>();
        public boolean reviewed;
    }

    public static final class Track {
        public String time = "", context = "";
    }

    public static final class Follow {
        public long id, userId, targetId;
        /** "store" or "goods". */
        public String kind = "";
        public String time = "";
    }

    public static final class Browse {
        public long id, userId, goodsId;
        public String time = "";
    }

    public static final class BankCard {
        public long id, userId, bankId;
        public String cardNumber = "", holder = "", bankName = "", phone = "", address = "", subbranch = "";
        public int isDefault;
    }

    public static final class ReceiptAccount {
        public long id, userId;
        /** "alipay" or "wechat". */
        public String type = "", account = "", name = "", codeImg = "", time = "";
    }

    public static final class Ledger {
        public long id, userId;
        /** "money", "points" or "vouchers". */
        public String kind = "", title = "", time = "", remark = "";
        /** 1 income, 2 expense, 3 withdrawal, 4 transfer. */
        public int type;
        public double amount, balance;
        public Map<String, Object> extra = new LinkedHashMap<>();
    }

    public static final class AfterSale {
        public long id, userId, orderId, lineId, userExpressId;
        public String saleNo = "", reason = "", remark = "", imgs = "", createTime = "", userExpressNo = "";
        public String userExpressName = "", shopExpressName = "", shopExpressNo = "";
        /** 1 return and refund, 2 exchange, 3 refund only (the app's applicationType). */
        public int type;
        /** The app's returnStatus: see AfterSales. */
        public int status;
        public int platform;
        public double amount;
        public List<Map<String, Object>> history = new ArrayList<>();
    }

    public static final class Review {
        public long id, userId, goodsId, lineId, skuId;
        public String content = "", imgs = "", time = "";
        public int type, logisticsScore, serviceScore;
    }

    public static final class Feedback {
        public long id, userId;
        public String type = "", msg = "", imgs = "", time = "", reply = "";
    }

    public static final class Trade {
        public long id, sellerId, buyerId;
        public String sn = "", createTime = "", payTime = "", doneTime = "", cancelTime = "", payImg = "", remark = "";
        /** The trade's own code, given when the trade is made; the buyer quotes it when paying. */
        public String payCode = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        /** Points offered and their price. */
        public double quantity, amount;
        /** 0 on sale, 1 bought (wait pay), 2 paid (wait confirm), 3 done, 4 cancelled. */
        public int status;
        public int payType;
    }

    public static final class Claim {
        public long userId, merchantId, activityId;
        /** Task type: 1 review, 2 review with picture, 3 follow, 4 share store, 5 share goods. */
        public int type;
        /** "share" (a reported share) or "prize" (a claimed reward). */
        public String kind = "";
        public String time = "";
    }

    // ---- loading and small lookups ----

    static State seed() {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            State s = new Gson().fromJson(r, State.class);
            for (User u : s.users) if (u.createTime.isEmpty()) u.createTime = s.now();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
    }

    public synchronized long newId() {
        return ++nextId;
    }

    public String now() {
        return time(System.currentTimeMillis());
    }

    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public User user(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public User userByCode(String code) {
        for (User u : users) if (!code.isEmpty() && u.promoteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    public User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    public Goods goods(long id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    public Sku sku(Goods g, long skuId) {
        if (g == null) return null;
        for (Sku k : g.skus) if (k.id == skuId) return k;
        return null;
    }

    public Store store(long id) {
        for (Store s : stores) if (s.id == id) return s;
        return null;
    }

    public Category category(long id) {
        for (Category c : categories) if (c.id == id) return c;
        return null;
    }

    public Order order(long id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    public Pay pay(long id) {
        for (Pay p : pays) if (p.id == id) return p;
        return null;
    }

    public Coupon coupon(long id) {
        for (Coupon c : coupons) if (c.id == id) return c;
        return null;
    }

    public Express express(long id) {
        for (Express e : expressCompanies) if (e.id == id) return e;
        return null;
    }

    /** Lowest sku price of a goods (its list price). */
    public static double price(Goods g) {
        double p = Double.MAX_VALUE;
        for (Sku k : g.skus) p = Math.min(p, k.price);
        return g.skus.isEmpty() ? 0 : p;
    }

    public static int stock(Goods g) {
        int n = 0;
        for (Sku k : g.skus) n += k.stock;
        return n;
    }

    /** Appends a wallet movement and changes the user's balance of that kind. */
    public Ledger book(User u, String kind, double amount, int type, String title) {
        if ("money".equals(kind)) u.balance = round(u.balance + amount);
        else if ("points".equals(kind)) u.points = round(u.points + amount);
        else u.vouchers = round(u.vouchers + amount);
        Ledger l = new Ledger();
        l.id = newId();
        l.userId = u.id;
        l.kind = kind;
        l.amount = round(amount);
        l.type = type;
        l.title = title;
        l.time = now();
        l.balance = "money".equals(kind) ? u.balance : "points".equals(kind) ? u.points : u.vouchers;
        ledger.add(l);
        return l;
    }

    /** A notification letter; letterType says where a tap leads, content is that target (order id, courier,orderId ...). */
    public Letter letter(long userId, int type, String title, String text, String content) {
        Letter l = new Letter();
        l.id = newId();
        l.userId = userId;
        l.letterType = type;
        l.title = title;
        l.subTitle = text;
        l.content = content;
        l.postTime = now();
        letters.add(l);
        return l;
    }

    public static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
