// Stand-in back end for the PMSMaster app (not the real server): account, phone binding, SMS-code
// login and chat accounts (/index.php/App/User, Public, Ease). Answers use errorCode, except the
// Ease calls (code "ok").
package cn.com.pelletro.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.Map;

class AccountHandler {

    private static final long CODE_LIFE_MILLIS = 5 * 60 * 1000;
    private static final String PHP = "/index.php/App/";

    private final State s;

    AccountHandler(State s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("POST " + PHP + "User/sendmsgLogin", this::sendLoginCode);
        routes.put("POST " + PHP + "Public/checkDcode", this::login);
        routes.put("POST " + PHP + "Public/sendmg", this::sendBindCode);
        routes.put("POST " + PHP + "User/adduser", this::bind);
        routes.put("POST " + PHP + "User/chkpmsuser", this::checkPms);
        routes.put("POST " + PHP + "User/unbind", this::unbind);
        routes.put("POST " + PHP + "Ease/createperson", this::createChat);
        routes.put("POST " + PHP + "Ease/check_chatid", this::checkChat);
    }

    private static JSONObject result(String errorCode, String msg) {
        return State.obj("errorCode", errorCode, "msg", msg);
    }

    private static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private boolean bound(JSONObject binding) {
        return binding != null && (!binding.getString("oa_id").isEmpty() || !binding.getString("pms_id").isEmpty());
    }

    /** A login code, only for a bound phone. */
    private Object sendLoginCode(StubServer.Req r) {
        String phone = r.get("phone");
        if (!bound(s.binding(phone))) {
            return result("1", "该手机号未认证");
        }
        makeCode(phone, "login");
        return result("0", "验证码已发送");
    }

    /** A binding code for any valid phone. */
    private Object sendBindCode(StubServer.Req r) {
        String phone = r.get("phone");
        if (!validPhone(phone)) {
            return result("1", "手机号码格式不正确");
        }
        makeCode(phone, "bind");
        return result("0", "验证码已发送");
    }

    private void makeCode(String phone, String purpose) {
        String code = State.randomDigits(6);
        s.codes.add(State.obj("phone", phone, "code", code, "purpose", purpose,
                "expires", System.currentTimeMillis() + CODE_LIFE_MILLIS, "used", false));
        // The code is only printed to this server's console, so no text message is sent, unlike a
        // real SMS login service.
        System.out.println("[stub] sms code for " + phone + ": " + code);
    }

    /** Marks the newest matching live code used; false when there is none. */
    private boolean useCode(String phone, String purpose, String code) {
        for (int i = s.codes.size() - 1; i >= 0; i--) {
            JSONObject c = s.codes.get(i);
            if (phone.equals(c.getString("phone")) && purpose.equals(c.getString("purpose"))
                    && !c.getBooleanValue("used") && c.getLongValue("expires") > System.currentTimeMillis()
                    && code.equals(c.getString("code"))) {
                c.put("used", true);
                return true;
            }
        }
        return false;
    }

    /** Checks and spends the login code, opens a session, answers LoginBeanTwo. */
    private Object login(StubServer.Req r) {
        String phone = r.get("phone");
        JSONObject binding = s.binding(phone);
        if (!bound(binding)) {
            return result("1", "该手机号未认证");
        }
        if (!useCode(phone, "login", r.get("code"))) {
            return result("1", "验证码错误或已过期");
        }
        JSONObject out = result("0", "登录成功");
        out.put("data", openSession(binding));
        return out;
    }

    /** Checks the binding code and the job number + password, binds the phone, logs in. */
    private Object bind(StubServer.Req r) {
        String phone = r.get("phone");
        String name = r.get("name");
        String pwd = r.get("pwd");
        if (!validPhone(phone)) {
            return result("1", "手机号码格式不正确");
        }
        if (!useCode(phone, "bind", r.get("code"))) {
            return result("1", "验证码错误或已过期");
        }
        JSONObject oa = State.find(s.users, "objno", name);
        JSONObject pms = s.staffMember(name);
        if (oa != null && !pwd.equals(oa.getString("password"))) {
            oa = null;
        }
        if (pms != null && !pwd.equals(pms.getString("password"))) {
            pms = null;
        }
        if (oa == null && pms == null) {
            return result("1", "工号或密码错误");
        }
        // The same person's other account (an OA user's linked PMS staff member, or back).
        if (oa != null && pms == null) {
            pms = s.staffMember(oa.getString("pms_id"));
        }
        if (pms != null && oa == null) {
            oa = State.find(s.users, "pms_id", pms.getString("pms_id"));
        }
        String oaId = oa == null ? "" : oa.getString("id");
        String pmsId = pms == null ? "" : pms.getString("pms_id");
        // An account is bound to one phone at a time: take it off any other phone.
        for (JSONObject other : s.bindings) {
            if (!phone.equals(other.getString("phone"))) {
                if (!oaId.isEmpty() && oaId.equals(other.getString("oa_id"))) {
                    other.put("oa_id", "");
                    revoke(other.getString("phone"));
                }
                if (!pmsId.isEmpty() && pmsId.equals(other.getString("pms_id"))) {
                    other.put("pms_id", "");
                    revoke(other.getString("phone"));
                }
            }
        }
        s.bindings.removeIf(x -> !bound(x));
        JSONObject binding = s.binding(phone);
        if (binding == null) {
            binding = State.obj("phone", phone, "oa_id", "", "pms_id", "");
            s.bindings.add(binding);
        }
        if (!oaId.isEmpty()) {
            binding.put("oa_id", oaId);
        }
        if (!pmsId.isEmpty()) {
            binding.put("pms_id", pmsId);
        }
        binding.put("clientid", r.get("clientid"));
        binding.put("uuid", r.get("uuid"));
        revoke(phone);
        JSONObject out = result("0", "认证成功");
        out.put("data", openSession(binding));
        return out;
    }

    private void revoke(String phone) {
        for (Iterator<JSONObject> it = s.sessions.values().iterator(); it.hasNext(); ) {
            if (phone.equals(it.next().getString("phone"))) {
                it.remove();
            }
        }
    }

    /** New session for the binding; answers the LoginBeanTwo. */
    private JSONObject openSession(JSONObject binding) {
        String oaId = binding.getString("oa_id");
        String pmsId = binding.getString("pms_id");
        JSONObject oa = s.user(oaId);
        JSONObject pms = s.staffMember(pmsId);
        String shopid = pms == null ? "" : pms.getString("shopid");
        String token = State.randomId() + State.randomId();
        s.sessions.put(token, State.obj("token", token, "phone", binding.getString("phone"),
                "oa_id", oaId, "pms_id", pmsId, "shopid", shopid));
        int type = (oa != null ? 1 : 0) + (pms != null ? 2 : 0);
        JSONObject user = State.obj("oa_id", oaId, "pms_id", pmsId, "shopid", shopid,
                "staffname", pms != null ? pms.getString("staffname") : oa.getString("objname"),
                "power", pms != null ? pms.getString("power") : oa.getString("stationname"),
                "sex", pms != null ? pms.getString("sex") : (oa.getIntValue("sex") == 0 ? "女" : "男"),
                "phone", binding.getString("phone"));
        JSONArray shops = new JSONArray();
        if (pms != null && s.shop(shopid) != null) {
            JSONObject shop = s.shop(shopid);
            shops.add(State.obj("shopid", shopid, "shopname", shop.getString("shopname"),
                    "streetaddress", shop.getString("streetaddress"), "telphone", shop.getString("telphone")));
        }
        JSONObject bean = State.obj("token", token, "type", type, "user", user, "shop", shops);
        if (oa != null) {
            bean.put("chat", chatOf(oaId));
        }
        return bean;
    }

    private JSONObject chatOf(String key) {
        JSONObject chat = s.chats.get(key);
        if (chat == null) {
            chat = State.obj("username", "pms" + key, "pwd", State.randomId());
            s.chats.put(key, chat);
        }
        return chat;
    }

    /** The staff member exists, is active, works in that shop and is still bound. */
    private Object checkPms(StubServer.Req r) {
        String pmsId = r.get("pms_id");
        JSONObject pms = s.staffMember(pmsId);
        if (pms == null || !pms.getBooleanValue("active") || !pms.getString("shopid").equals(r.get("shopid"))
                || State.find(s.bindings, "pms_id", pmsId) == null) {
            return result("1", "门店账号无效，请重新登录");
        }
        return result("0", "");
    }

    /** Removes the OA (1), PMS (2) or both (3) bindings of the phone and ends its sessions. */
    private Object unbind(StubServer.Req r) {
        String phone = r.get("phone");
        JSONObject binding = s.binding(phone);
        int type = State.parseInt(r.get("type"), 0);
        if (!bound(binding) || type < 1 || type > 3) {
            return result("1", "该手机号没有可解绑的账号");
        }
        if ((type & 1) != 0) {
            binding.put("oa_id", "");
        }
        if ((type & 2) != 0) {
            binding.put("pms_id", "");
        }
        if (!bound(binding)) {
            s.bindings.remove(binding);
        }
        revoke(phone);
        return result("0", "解绑成功");
    }

    /** The chat account for chatid (an OA id or a chat name), made on first use. */
    private Object createChat(StubServer.Req r) {
        String chatid = r.get("chatid");
        if (chatid.isEmpty()) {
            return State.error("chatid不能为空");
        }
        JSONArray list = new JSONArray();
        list.add(chatOf(chatid));
        return State.ok(list);
    }

    /** The chat account of an OA user. */
    private Object checkChat(StubServer.Req r) {
        String oaId = r.get("oa_id");
        if (s.user(oaId) == null) {
            return State.error("用户不存在");
        }
        return State.ok(chatOf(oaId));
    }
}
