/*
 * Serves the account side of an imitated backend: register attaches one lambda per request path to
 * the given StubServer, and each lambda reads request parameters, checks them, changes the shared
 * State (users, login tokens, SMS codes and tokens, addresses, bank cards, receipt accounts) and
 * returns a reply value, often a map built with m. A rejected request is thrown either as a Fail
 * carrying a numeric code and message or as the result of bad. sendCode stores a random six-digit
 * code per phone and prints it to standard output, and checkCode compares a submitted code with
 * it; most flows that succeed with a code then remove it. Logging in or registering puts a random
 * token into st.tokens against the user id, while changing or resetting a password removes every
 * token of that user. Handlers that call r.me() serve only a logged-in user, and the static
 * helpers below shape users, certification, addresses, cards and receipt accounts into replies.
 */
package stubserver;

import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.bad;
import static stubserver.StubServer.m;

/** Login, register, SMS codes, profile, passwords, certification, addresses, bank cards, sharing. */
final class UserApi {
    private static final SecureRandom RND = new SecureRandom();

    private UserApi() {
    }

    static void register(StubServer s) {
        State st = s.state();

        // ---- SMS codes ----
        s.on(r -> {
            String phone = r.s("phone");
            checkPhone(phone);
            sendCode(st, phone);
            // no data: RegisterPresenter reads this reply's data as an object
            return new StubServer.Reply(200, "验证码已发送", null);
        }, "/api/loginAuthCode");
        s.on(r -> {
            String t = UUID.randomUUID().toString().replace("-", "");
            st.smsTokens.add(t);
            return m("token", t);
        }, "/api/message/smsToken");
        s.on(r -> {
            String token = r.s("token");
            boolean known = false;
            for (String t : st.smsTokens) known |= !t.isEmpty() && token.contains(t);
            if (!known) throw bad("验证失败，请重新获取验证码");
            String phone = r.s("phone");
            State.User me = r.meOrNull();
            if (phone.isEmpty() && me != null) phone = me.phone;
            checkPhone(phone);
            if ("1".equals(r.s("type")) && st.userByPhone(phone) == null) throw new Fail(1107, "该手机号未注册");
            sendCode(st, phone);
            return "验证码已发送";
        }, "/api/message/sendMessage");

        // ---- login ----
        s.on(r -> {
            State.User u = st.userByPhone(r.s("username"));
            if (u == null) throw new Fail(1107, "该账号不存在,请注册！");
            if (u.frozen) throw new Fail(2222, "账号已被冻结，请联系客服");
            if (u.password.isEmpty()) throw new Fail(2223, "账号未设置登录密码");
            if (!u.password.equals(r.s("password"))) throw new Fail(1007, "用户名或密码错误");
            bindThird(r, u);
            return login(st, u, false);
        }, "/api/authenticate");
        s.on(r -> {
            String phone = r.s("username", r.s("phone"));
            checkCode(st, phone, r.s("code"));
            State.User u = st.userByPhone(phone);
            if (u == null) throw new Fail(1107, "该账号不存在,请注册！");
            if (u.frozen) throw new Fail(2222, "账号已被冻结，请联系客服");
            st.smsCodes.remove(phone);
            bindThird(r, u);
            return login(st, u, false);
        }, "/api/authCodeLogin");
        s.on(r -> {
            String openid = r.s("openid", r.s("uid", r.s("unionid")));
            if (openid.isEmpty()) throw bad("第三方账号信息缺失");
            for (State.User u : st.users)
                if (u.thirdParty.containsValue(openid) || u.thirdParty.containsValue(r.s("unionid"))) {
                    if (u.frozen) throw new Fail(2222, "账号已被冻结，请联系客服");
                    return login(st, u, false);
                }
            throw new Fail(1107, "该第三方账号未绑定手机号");
        }, "/api/thirdparttoken");

        // ---- register ----
        s.on(r -> {
            String phone = r.s("username");
            checkPhone(phone);
            if (st.userByPhone(phone) != null) throw new Fail(1106, "该手机号已注册");
            checkCode(st, phone, r.s("code"));
            String promoteBy = r.s("promoteBy");
            State.User up = promoteBy.isEmpty() ? null : st.userByCode(promoteBy) != null ? st.userByCode(promoteBy) : st.userByPhone(promoteBy);
            if (!promoteBy.isEmpty() && up == null) throw new Fail(1108, "推荐人不存在");
            JsonElement force = st.config.has("statusConf") ? st.config.getAsJsonObject("statusConf").get("force_recommender") : null;
            if (up == null && force != null && force.getAsInt() == 1) throw new Fail(1109, "请填写推荐人");
            String pw = r.s("password");
            if (!pw.isEmpty() && pw.length() < 6) throw bad("密码不能小于6位");
            State.User u = new State.User();
            u.id = st.newId();
            u.phone = phone;
            u.password = pw;
            u.nickName = r.s("nickname", "用户" + phone.substring(phone.length() - 4));
            u.avatar = r.s("headimgurl");
            u.promoteCode = newCode(st);
            u.promoteBy = up == null ? "" : up.promoteCode;
            u.createTime = st.now();
            String third = r.s("thirdPartType", r.s("thirdPart")), open = r.s("openId", r.s("openid", r.s("unionid")));
            if (!third.isEmpty() && !open.isEmpty()) u.thirdParty.put(third, open);
            st.users.add(u);
            st.smsCodes.remove(phone);
            st.letter(u.id, 8, "注册成功", "欢迎加入，您的邀请码是 " + u.promoteCode, "");
            return login(st, u, true);
        }, "/api/authCodeLogin/regist", "/api/user/regUser");
        s.on(r -> {
            State.User u = st.userByCode(r.s("referralCode"));
            if (u == null) u = st.userByPhone(r.s("referralCode"));
            if (u == null) throw new Fail(1108, "推荐人不存在");
            // Quick register puts this phone into the recommender field and looks the recommender up by it.
            Map<String, Object> p = person(u);
            p.put("phone", u.phone);
            return p;
        }, "/api/getUserInfoByReferralCode");
        s.on(r -> {
            State.User u = st.userByPhone(r.s("phone"));
            if (u == null) throw new Fail(1101, "用户不存在");
            return person(u);
        }, "/api/getUserInfo");
        s.on(r -> {
            State.User u = st.userByPhone(r.s("phone"));
            if (u == null) u = st.userByCode(r.s("phone"));
            // quick register asks while its own new phone is typed, so an unknown phone is no missing recommender
            if (u == null) throw new Fail(1108, "该手机号尚未注册");
            State.User up = st.userByCode(u.promoteBy);
            Map<String, Object> own = m("promoteBy", u.promoteCode, "nickName", u.nickName, "levelName", u.levelName,
                    "phone", mask(u.phone), "realName", u.realName, "img", u.avatar, "level", String.valueOf(u.level));
            return m("ownInfo", own, "promoteInfo", up == null ? null : m("nickName", up.nickName, "promoteBy", up.promoteCode,
                    "levelName", up.levelName, "levelId", String.valueOf(up.level), "phone", mask(up.phone), "img", up.avatar));
        }, "/api/getPromoteInfo");

        // ---- profile ----
        s.on(r -> userInfo(r.me()), "/api/user/findUserInfo");
        s.on(r -> {
            State.User u = r.me();
            if (r.p.containsKey("nickName")) {
                if (r.s("nickName").isEmpty()) throw bad("昵称不能为空");
                u.nickName = r.s("nickName");
            }
            if (r.p.containsKey("headPortraitUrl") && !r.s("headPortraitUrl").isEmpty()) u.avatar = r.s("headPortraitUrl");
            if (r.p.containsKey("sex") && !r.s("sex").isEmpty()) u.sex = r.i("sex", u.sex);
            if (r.p.containsKey("birthday") && !r.s("birthday").isEmpty()) u.birthday = r.s("birthday");
            return userInfo(u);
        }, "/api/user/updateUserInfo");
        s.on(r -> m("serviceId", cfg(st, "officialService", "serviceId"), "phone", cfg(st, "officialService", "phone")),
                "/api/hyphenate/findOfficialService");
        s.on(r -> {
            String t = r.s("type", "1");
            String text = st.help.get(t);
            if (text == null) throw bad("暂无内容");
            return java.util.Collections.singletonList(m("type", t, "title", text.split("\n")[0],
                    "content", r.base() + "/store/h5/help?type=" + t));
        }, "/api/findHelp/findHelp");
        s.on(r -> new StubServer.Html(st.help.getOrDefault(r.s("type"), "")), "/h5/help");
        s.on(r -> {
            r.me(); // for a logged-in user only
            String name = "img" + st.newId() + "." + r.s("extension", "jpg").replace(".", "");
            return m("token", s.storage.token(name), "baseUrl", r.base() + "/store/files/", "fileName", name);
        }, "/api/qiniu/appQiNiuToken");

        // ---- passwords ----
        s.on(r -> r.me().password.isEmpty() ? "true" : "false", "/api/verifyPassWord");
        s.on(r -> {
            State.User u = r.me();
            if (!u.password.isEmpty()) throw bad("已设置过登录密码");
            u.password = password(r.s("passWorld"));
            return "设置成功";
        }, "/api/setPassWord");
        s.on(r -> {
            State.User u = r.me();
            if (!u.password.equals(r.s("oldPassword"))) throw bad("原密码错误");
            u.password = password(r.s("newPassword"));
            st.tokens.values().removeIf(id -> id == u.id);
            return "修改成功";
        }, "/api/user/updatePassword");
        s.on(r -> {
            State.User u = st.userByPhone(r.s("phone"));
            if (u == null) throw new Fail(1107, "该手机号未注册");
            checkCode(st, u.phone, r.s("captcha"));
            u.password = password(r.s("passWorld"));
            st.smsCodes.remove(u.phone);
            st.tokens.values().removeIf(id -> id == u.id);
            return "密码已重置";
        }, "/api/findPassWord");
        s.on(r -> {
            State.User u = r.me();
            String phone = r.s("phone", u.phone);
            if (!phone.equals(u.phone)) throw bad("手机号与账号不一致");
            checkCode(st, phone, r.s("captcha"));
            String pw = r.s("payWord");
            if (!pw.matches("\\d{6}")) throw bad("支付密码须为6位数字");
            u.payPassword = pw;
            st.smsCodes.remove(phone);
            return "设置成功";
        }, "/api/setUpWithdrawPayWord");
        s.on(r -> r.me().payPassword.isEmpty() ? "false" : "true", "/api/user/judgeWithdrawPassword");

        // ---- third-party binding ----
        s.on(r -> {
            State.User u = r.me();
            String type = r.s("type"), uid = r.s("uid");
            if (uid.isEmpty()) {
                return u.thirdParty.containsKey(type) ? "1" : "0";
            }
            for (State.User o : st.users)
                if (o != u && uid.equals(o.thirdParty.get(type))) throw bad("该第三方账号已绑定其他手机号");
            u.thirdParty.put(type, uid);
            return "1";
        }, "/api/thirdPart/checkBind");

        // ---- certification ----
        s.on(r -> cert(r.me()), "/api/certification/selectCertificationVo");
        s.on(r -> {
            State.User u = r.me();
            checkCode(st, u.phone, r.s("captcha"));
            st.smsCodes.remove(u.phone);
            return cert(u);
        }, "/api/certification/selectCertificationDetail");
        s.on(r -> certDetail(r.me()), "/api/certification/selectCertificationDetailNoVerify");
        s.on(r -> {
            State.User u = r.me();
            if (u.certStatus == 2) throw bad("您已完成实名认证");
            certify(st, u, r);
            return cert(u);
        }, "/api/certification/findCertificationInfo");
        s.on(r -> {
            State.User u = r.me();
            if (u.certStatus == 0) throw bad("您还未提交实名认证");
            certify(st, u, r);
            return cert(u);
        }, "/api/certification/updateCertification");
        s.on(r -> String.valueOf(r.me().certStatus), "/api/certification/checkCertification");

        // ---- addresses ----
        s.on(r -> {
            State.User u = r.me();
            List<Object> l = new ArrayList<>();
            boolean onlyDefault = "1".equals(r.s("is_default"));
            for (State.Address a : addressesOf(st, u.id))
                if (!onlyDefault || a.isDefault == 1) l.add(address(a));
            if (onlyDefault && l.isEmpty()) for (State.Address a : addressesOf(st, u.id)) {
                l.add(address(a));
                break;
            }
            return l;
        }, "/api/adress/findAddressInfo");
        s.on(r -> {
            State.User u = r.me();
            State.Address a = new State.Address();
            a.id = st.newId();
            a.userId = u.id;
            fillAddress(st, a, r, addressesOf(st, u.id).isEmpty());
            st.addresses.add(a);
            return address(a);
        }, "/api/adress/addAddressInfo");
        s.on(r -> {
            State.Address a = myAddress(st, r);
            fillAddress(st, a, r, false);
            return address(a);
        }, "/api/adress/updateAddressInfo");
        s.on(r -> {
            State.Address a = myAddress(st, r);
            st.addresses.remove(a);
            if (a.isDefault == 1)
                for (State.Address o : addressesOf(st, a.userId)) {
                    o.isDefault = 1;
                    break;
                }
            return "删除成功";
        }, "/api/adress/deleteAddressInfo");
        s.on(r -> regions(st, 0), "/api/adress/findProvince");
        s.on(r -> regions(st, r.l("parentId", -1)), "/api/adress/findCity", "/api/adress/findCountry");

        // ---- bank cards and receipt accounts ----
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.Bank b : st.banks) l.add(m("id", String.valueOf(b.id), "cardName", b.name));
            return l;
        }, "/api/attention/bank/findBankCardList");
        s.on(r -> {
            State.User u = r.me();
            if (u.certStatus != 2) throw new Fail(1330, "请先完成实名认证");
            String no = r.s("cardNumber").replace(" ", "");
            if (!no.matches("\\d{12,19}")) throw bad("银行卡号有误");
            if (!r.s("cardHodes").equals(u.realName)) throw bad("持卡人须与实名认证姓名一致");
            String phone = r.s("reservePhone");
            checkPhone(phone);
            checkCode(st, phone, r.s("captcha"));
            State.Bank bank = null;
            for (State.Bank b : st.banks) if (b.id == r.l("bankCardId", -1)) bank = b;
            if (bank == null) throw bad("请选择开户银行");
            for (State.BankCard c : st.bankCards) if (c.userId == u.id && c.cardNumber.equals(no)) throw bad("该银行卡已绑定");
            State.BankCard c = new State.BankCard();
            c.id = st.newId();
            c.userId = u.id;
            c.cardNumber = no;
            c.holder = u.realName;
            c.bankId = bank.id;
            c.bankName = bank.name;
            c.phone = phone;
            c.address = r.s("bankCardAddress");
            c.subbranch = r.s("bankCardSubbranch");
            c.isDefault = cardsOf(st, u.id).isEmpty() ? 1 : 0;
            st.bankCards.add(c);
            st.smsCodes.remove(phone);
            return card(st, c);
        }, "/api/attention/bank/insertUserBankInfo");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (State.BankCard c : cardsOf(st, r.me().id)) l.add(card(st, c));
            return l;
        }, "/api/attention/bank/findUserBankList");
        s.on(r -> {
            State.BankCard c = myCard(st, r);
            String phone = r.me().phone;
            if (r.p.containsKey("captcha")) { // the card screen sends its SMS code; the withdraw list's own dialog sends none
                checkCode(st, phone, r.s("captcha"));
                st.smsCodes.remove(phone);
            }
            st.bankCards.remove(c);
            if (c.isDefault == 1) for (State.BankCard o : cardsOf(st, c.userId)) {
                o.isDefault = 1;
                break;
            }
            return "删除成功";
        }, "/api/attention/bank/deleteBankCardById", "/api/attention/unboundBank");
        s.on(r -> {
            State.BankCard c = myCard(st, r);
            for (State.BankCard o : cardsOf(st, c.userId)) o.isDefault = o == c ? 1 : 0;
            return "设置成功";
        }, "/api/attention/bank/setDefault");
        s.on(r -> receipt(st, r.me()), "/api/bank/list");
        s.on(r -> {
            State.User u = r.me();
            String type = r.s("account_type");
            if (!"alipay".equals(type) && !"wechat".equals(type)) throw bad("账户类型有误");
            if (r.s("account").isEmpty() || r.s("name").isEmpty()) throw bad("请填写账户和姓名");
            st.receiptAccounts.removeIf(a -> a.userId == u.id && a.type.equals(type));
            State.ReceiptAccount a = new State.ReceiptAccount();
            a.id = st.newId();
            a.userId = u.id;
            a.type = type;
            a.account = r.s("account");
            a.name = r.s("name");
            a.codeImg = r.s("code_img");
            a.time = st.now();
            st.receiptAccounts.add(a);
            return receipt(st, u);
        }, "/api/bank/add");
        s.on(r -> {
            State.User u = r.me();
            if (!st.receiptAccounts.removeIf(a -> a.userId == u.id && a.id == r.l("id", -1))) throw bad("账户不存在");
            return receipt(st, u);
        }, "/api/bank/del");

        // ---- share, QR, partner ----
        s.on(r -> {
            State.User u = r.me();
            return m("url", r.base() + "/store/register?promote_code=" + u.promoteCode, "img", u.avatar);
        }, "/api/thirdPart/findRegisterUrl");
        s.on(r -> {
            State.User u = r.me();
            return java.util.Collections.singletonList(m("image", u.avatar, "logo", "", "name", u.nickName,
                    "qrcode", r.base() + "/store/register?promote_code=" + u.promoteCode));
        }, "/api/orcodegenerate/findUserOrCodeGenerate", "/api/qRCode/findQrCode");
    }

    // ---- pieces ----

    static Map<String, Object> login(State st, State.User u, boolean isNew) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.id);
        return m("token", token, "userName", u.phone, "promoteCode", u.promoteCode, "is_new_user", isNew);
    }

    private static void bindThird(StubServer.Req r, State.User u) {
        String type = r.s("thirdPartType"), open = r.s("openId");
        if (!type.isEmpty() && !open.isEmpty()) u.thirdParty.put(type, open);
    }

    static void sendCode(State st, String phone) {
        String code = String.format("%06d", RND.nextInt(1000000));
        st.smsCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
    }

    static void checkCode(State st, String phone, String code) {
        String want = st.smsCodes.get(phone);
        if (code.isEmpty()) throw bad("请输入验证码");
        if (want == null || !want.equals(code)) throw new Fail(1010, "验证码错误");
    }

    static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) throw bad("手机号格式不正确");
    }

    private static String password(String pw) {
        if (pw.length() < 6) throw bad("密码不能小于6位");
        return pw;
    }

    private static String newCode(State st) {
        String c;
        do {
            c = Long.toString(100000 + RND.nextInt(900000), 36).toUpperCase();
        } while (st.userByCode(c) != null);
        return c;
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static Map<String, Object> userInfo(State.User u) {
        return m("birthday", u.birthday, "headPortraitUrl", u.avatar, "promoteCode", u.promoteCode, "realName", u.realName,
                "nickName", u.nickName, "phone", u.phone, "sex", u.sex, "userAccount", u.phone, "userLevel", u.level,
                "userLevelId", String.valueOf(u.level), "userLevelName", u.levelName, "bindUrl", bindState(u), "createTime", u.createTime);
    }

    /** The "bind" value AccountSecureThridConnectActivity reads: 未关联, 微信, QQ, or both bound. */
    private static String bindState(State.User u) {
        boolean wx = u.thirdParty.containsKey("1") || u.thirdParty.containsKey("WX");
        boolean qq = u.thirdParty.containsKey("2") || u.thirdParty.containsKey("QQ");
        return wx && qq ? "微信,QQ" : wx ? "微信" : qq ? "QQ" : "未关联";
    }

    private static Map<String, Object> person(State.User u) {
        return m("nickName", u.nickName, "phone", mask(u.phone), "imgUrl", u.avatar, "img", u.avatar, "levelId", String.valueOf(u.level),
                "level", u.level, "levelName", u.levelName, "realName", u.realName, "promoteBy", u.promoteCode);
    }

    static String cfg(State st, String obj, String key) {
        return st.config.has(obj) && st.config.getAsJsonObject(obj).has(key) ? st.config.getAsJsonObject(obj).get(key).getAsString() : "";
    }

    private static Map<String, Object> cert(State.User u) {
        return m("realName", u.realName, "idCard", maskId(u.idCard), "mobile", u.phone, "type", u.certType,
                "isCertification", u.certStatus, "remake", u.certRemark);
    }

    private static Map<String, Object> certDetail(State.User u) {
        return m("realName", u.realName, "idCardUrl", u.idCardUrl, "idCard", u.idCard, "mobile", u.phone);
    }

    private static String maskId(String id) {
        return id.length() == 18 ? id.substring(0, 4) + "**********" + id.substring(14) : id;
    }

    /** Checks name and the 18-digit ID number (with its check digit); a valid pair waits for review (1). */
    private static void certify(State st, State.User u, StubServer.Req r) {
        String name = r.s("name"), id = r.s("idCard").toUpperCase();
        if (name.isEmpty()) throw bad("请输入真实姓名");
        if (!validId(id)) throw bad("身份证号码有误");
        for (State.User o : st.users)
            if (o != u && o.certStatus > 0 && o.idCard.equals(id)) throw new Fail(3603, "该身份证号已被实名认证");
        u.realName = name;
        u.idCard = id;
        u.idCardUrl = r.s("idCardUrl");
        u.certType = r.i("type", u.certType);
        u.certStatus = 1;
        u.certRemark = "";
    }

    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static List<State.Address> addressesOf(State st, long userId) {
        List<State.Address> l = new ArrayList<>();
        for (State.Address a : st.addresses) if (a.userId == userId) l.add(a);
        l.sort((a, b) -> b.isDefault - a.isDefault);
        return l;
    }

    private static State.Address myAddress(State st, StubServer.Req r) {
        State.User u = r.me();
        for (State.Address a : st.addresses) if (a.userId == u.id && a.id == r.l("id", -1)) return a;
        throw bad("地址不存在");
    }

    private static void fillAddress(State st, State.Address a, StubServer.Req r, boolean first) {
        if (r.p.containsKey("counsignee")) a.consignee = r.s("counsignee");
        if (r.p.containsKey("mobile")) a.mobile = r.s("mobile");
        if (r.p.containsKey("distict")) a.district = r.s("distict");
        if (r.p.containsKey("address")) a.address = r.s("address");
        if (a.consignee.isEmpty()) throw bad("请填写收货人");
        checkPhone(a.mobile);
        if (a.district.isEmpty() || a.address.isEmpty()) throw bad("请填写收货地址");
        boolean def = first || "1".equals(r.s("isDefailt"));
        if (r.p.containsKey("isDefailt") || first) {
            if (def) for (State.Address o : st.addresses) if (o.userId == a.userId) o.isDefault = 0;
            a.isDefault = def ? 1 : 0;
        }
    }

    static Map<String, Object> address(State.Address a) {
        return m("id", a.id, "accountId", a.userId, "address", a.address, "distict", a.district, "counsignee", a.consignee,
                "mobile", a.mobile, "isDefailt", a.isDefault);
    }

    private static List<Object> regions(State st, long parent) {
        List<Object> l = new ArrayList<>();
        for (State.Region g : st.regions) if (g.parentId == parent) l.add(m("parentId", g.id, "name", g.name, "id", g.id));
        return l;
    }

    static List<State.BankCard> cardsOf(State st, long userId) {
        List<State.BankCard> l = new ArrayList<>();
        for (State.BankCard c : st.bankCards) if (c.userId == userId) l.add(c);
        return l;
    }

    private static State.BankCard myCard(State st, StubServer.Req r) {
        State.User u = r.me();
        for (State.BankCard c : st.bankCards) if (c.userId == u.id && c.id == r.l("id", -1)) return c;
        throw bad("银行卡不存在");
    }

    static Map<String, Object> card(State st, State.BankCard c) {
        String icon = "";
        for (State.Bank b : st.banks) if (b.id == c.bankId) icon = b.icon;
        return m("id", String.valueOf(c.id), "accountId", String.valueOf(c.userId), "cardNumber", c.cardNumber, "cardHolder", c.holder,
                "cardName", c.bankName, "ico", icon, "isDefault", c.isDefault, "isright", 1);
    }

    static Map<String, Object> receipt(State st, State.User u) {
        Map<String, Object> out = m();
        for (State.ReceiptAccount a : st.receiptAccounts)
            if (a.userId == u.id)
                out.put(a.type, m("name", a.name, "account_type", a.type, "code_img", a.codeImg, "account", a.account,
                        "account_id", String.valueOf(u.id), "create_time", a.time, "id", String.valueOf(a.id)));
        return out;
    }
}
