// Stand-in for the app's backend server (which can't be had): the account calls — SMS code and
// login, profile, shipper account info, avatar/nick/gender, certification, account deletion,
// push id and the balance history (user/*, boss/account).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.BackendServer.Call;
import static standin.BackendServer.Fail;
import static standin.BackendServer.d;
import static standin.BackendServer.id;
import static standin.BackendServer.s;

final class AccountApi {
    private static final long SMS_VALID_MS = 10 * 60 * 1000;
    private final BackendServer srv;

    AccountApi(BackendServer srv) { this.srv = srv; }

    void register() {
        srv.publicRoute("user/sms", this::sms);
        srv.publicRoute("user/login", this::login);
        srv.route("user/info", this::profile);
        srv.route("user/profile", this::profile);
        srv.route("boss/account", this::account);
        srv.route("user/avatar", this::avatar);
        srv.route("user/nick", this::nick);
        srv.route("user/gender", this::gender);
        srv.route("user/identify", this::identify);
        srv.route("user/cancel", this::cancel);
        srv.route("user/push_id", this::pushId);
        srv.route("user/earning", this::earning);
    }

    private JsonElement sms(Call c) {
        String mobile = c.str("mobile");
        if (!BackendServer.isMobile(mobile)) throw new Fail("请输入正确的手机号");
        String code = String.format("%06d", BackendServer.RANDOM.nextInt(1_000_000));
        srv.smsCodes.put(mobile, code);
        srv.smsTimes.put(mobile, System.currentTimeMillis());
        // No text message is sent in this stub: the code is only printed to standard output and
        // kept in memory, so a test reads it from the console or through
        // BackendServer.lastSmsCode.
        System.out.println("SMS code for " + mobile + ": " + code);
        c.message = "验证码已发送";
        return JsonNull.INSTANCE;
    }

    private JsonElement login(Call c) {
        String mobile = c.str("mobile");
        String code = c.str("code");
        if (!BackendServer.isMobile(mobile)) throw new Fail("请输入正确的手机号");
        if (code.isEmpty()) throw new Fail("请输入验证码");
        String expected = srv.smsCodes.get(mobile);
        if (expected == null) throw new Fail("请先获取验证码");
        if (System.currentTimeMillis() - srv.smsTimes.get(mobile) > SMS_VALID_MS) {
            srv.smsCodes.remove(mobile);
            throw new Fail("验证码已过期，请重新获取");
        }
        if (!expected.equals(code)) throw new Fail("验证码错误");
        srv.smsCodes.remove(mobile);
        JsonObject user = srv.userByMobileOrCreate(mobile);
        JsonObject data = new JsonObject();
        data.addProperty("token", srv.issueToken(user));
        data.addProperty("id", id(user));
        c.message = "登录成功";
        return data;
    }

    /** UserBean. */
    private JsonElement profile(Call c) {
        JsonObject u = c.user;
        JsonObject o = new JsonObject();
        o.addProperty("id", id(u));
        o.addProperty("nick", s(u, "nick"));
        o.addProperty("mobile", s(u, "mobile"));
        o.addProperty("icon", s(u, "icon"));
        o.addProperty("name", s(u, "name"));
        o.addProperty("gender", BackendServer.i(u, "gender"));
        o.addProperty("auth_status", BackendServer.i(u, "auth_status"));
        for (String k : new String[]{"id_card_num", "id_card_front", "id_card_back", "business_license"}) o.addProperty(k, s(u, k));
        return o;
    }

    /** BossAccountInfoBean. */
    private JsonElement account(Call c) {
        JsonObject u = c.user;
        JsonObject o = new JsonObject();
        o.addProperty("authStatus", BackendServer.i(u, "auth_status"));
        o.addProperty("taxRatio", d(u, "taxRatio"));
        o.addProperty("name", s(u, "company_name"));
        o.addProperty("address", s(u, "company_address"));
        o.addProperty("businessLicense", s(u, "business_license"));
        o.addProperty("balance", d(u, "balance"));
        return o;
    }

    private JsonElement avatar(Call c) {
        String icon = c.need("icon");
        if (!icon.matches("^https?://\\S+$")) throw new Fail("头像地址不正确");
        c.user.addProperty("icon", icon);
        c.message = "头像上传成功";
        return profile(c);
    }

    private JsonElement nick(Call c) {
        String nick = c.str("nick");
        if (nick.isEmpty()) throw new Fail("昵称不能为空");
        if (nick.length() > 20) throw new Fail("昵称最多20个字");
        c.user.addProperty("nick", nick);
        c.message = "设置成功";
        return profile(c);
    }

    private JsonElement gender(Call c) {
        String g = c.str("gender");
        if (!g.equals("1") && !g.equals("2") && !g.equals("3")) throw new Fail("请选择性别");
        c.user.addProperty("gender", Integer.parseInt(g));
        c.message = "设置成功";
        return profile(c);
    }

    private JsonElement identify(Call c) {
        JsonObject u = c.user;
        if (BackendServer.i(u, "auth_status") == 2) throw new Fail("您已通过认证，无需重复提交");
        String name = c.need("name");
        String idCard = c.need("id_card_num").toUpperCase();
        if (!idCard.matches("^\\d{17}[\\dX]$")) throw new Fail("身份证号格式不正确");
        String front = c.need("id_card_front"), back = c.need("id_card_back"), license = c.need("business_license");
        u.addProperty("name", name);
        u.addProperty("id_card_num", idCard);
        u.addProperty("id_card_front", front);
        u.addProperty("id_card_back", back);
        u.addProperty("business_license", license);
        if (!c.str("company_name").isEmpty()) u.addProperty("company_name", c.str("company_name"));
        else if (s(u, "company_name").isEmpty()) u.addProperty("company_name", name);
        if (!c.str("company_address").isEmpty()) u.addProperty("company_address", c.str("company_address"));
        u.addProperty("auth_status", 1);
        c.message = "认证资料已提交，请等待审核";
        return profile(c);
    }

    private JsonElement cancel(Call c) {
        String mobile = c.str("mobile");
        if (!mobile.equals(s(c.user, "mobile"))) throw new Fail("手机号与当前登录账号不一致");
        String uid = id(c.user);
        srv.users.remove(c.user);
        srv.tokens.values().removeIf(uid::equals);
        c.message = "账号已注销";
        return JsonNull.INSTANCE;
    }

    private JsonElement pushId(Call c) {
        c.user.addProperty("push_id", c.str("push_id"));
        return JsonNull.INSTANCE;
    }

    /** MyEaringBean: balance and the history newest first, pages of 10. */
    private JsonElement earning(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : srv.earnings) if (s(e, "user_id").equals(id(c.user))) rows.add(e);
        rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        List<JsonObject> view = new ArrayList<>();
        for (JsonObject e : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("createTime", e.get("createTime").getAsLong());
            o.addProperty("amount", d(e, "amount"));
            o.addProperty("description", s(e, "description"));
            view.add(o);
        }
        JsonObject p = BackendServer.page(view, c.page(), 10);
        JsonObject o = new JsonObject();
        o.addProperty("balance", d(c.user, "balance"));
        o.addProperty("max_page", p.get("last_page").getAsInt());
        o.addProperty("page", p.get("page").getAsInt());
        o.add("list", p.getAsJsonArray("list"));
        if (p.getAsJsonArray("list").size() == 0) c.message = "暂无记录";
        return o;
    }

    /** Adds a balance-history row and moves the balance (negative = spending). */
    static void book(BackendServer srv, JsonObject user, double amount, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("user_id", id(user));
        e.addProperty("createTime", srv.now());
        e.addProperty("amount", BackendServer.round2(amount));
        e.addProperty("description", description);
        srv.earnings.add(e);
        user.addProperty("balance", BackendServer.round2(d(user, "balance") + amount));
    }
}
