// Stand-in back end for the PMSMaster app (not the real server): the OA host (/app/...):
// contacts and organisation, mail, general approval workflow, sign-in, news and the push client
// id. The user is the session named by the field token; without one the answer says nologin.
package cn.com.pelletro.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class OaHandler {

    private interface OaRoute {
        Object handle(StubServer.Req r, String me) throws Exception;
    }

    /** A request the user cannot make; answered as code "error" with the message. */
    private static class Refused extends Exception {
        Refused(String msg) {
            super(msg);
        }
    }

    private static final String RUNNING = "进行中";
    private static final String DONE = "已完成";
    private static final String RETURNED = "已退回";

    private final State s;

    OaHandler(State s) {
        this.s = s;
        for (JSONObject d : s.documents) {
            d.put("modififydate", State.daysAgo(d.getIntValue("daysAgo"), null, State.DAY));
            d.put("modififytime", d.getString("time"));
        }
    }

    void register(Map<String, StubServer.Route> routes) {
        oa(routes, "getUserInfo", (r, me) -> State.ok(detail(s.user(me))));
        oa(routes, "v2/org/humres/check", (r, me) -> State.ok(s.organVersion));
        oa(routes, "getHumres", this::contacts);
        oa(routes, "search/humres", this::search);
        oa(routes, "getHumresInfo", (r, me) -> State.ok(detail(person(r.get("humresid")))));
        oa(routes, "v2/org/humres", (r, me) -> State.ok(orgTree("0")));
        oa(routes, "customgroup", this::groups);
        oa(routes, "appEmailListAction", (r, me) -> mailList(r, me, s.inbox));
        oa(routes, "email/getSend", (r, me) -> mailList(r, me, s.outbox));
        oa(routes, "email/count4new", this::unread);
        oa(routes, "email/getGetInfo", (r, me) -> mailDetail(r, me, s.inbox));
        oa(routes, "email/getSendInfo", (r, me) -> mailDetail(r, me, s.outbox));
        oa(routes, "email/changeNew", this::markRead);
        oa(routes, "email/deleteGet", (r, me) -> deleteMail(r, me, s.inbox));
        oa(routes, "email/deleteSend", (r, me) -> deleteMail(r, me, s.outbox));
        oa(routes, "email/send", this::send);
        oa(routes, "workflow/common/todonum", (r, me) -> count(flows(r, me, "todos")));
        oa(routes, "workflow/common/donenum", (r, me) -> count(flows(r, me, "dones")));
        for (String list : new String[]{"todos", "dones", "mines", "copy2mes"}) {
            oa(routes, "workflow/common/" + list, (r, me) -> flowList(r, me, list));
        }
        oa(routes, "workflow/common/view", this::flowView);
        oa(routes, "workflow/common/approve", (r, me) -> act(r, me, true));
        oa(routes, "workflow/common/reject", (r, me) -> act(r, me, false));
        oa(routes, "workflow/common/create", this::create);
        oa(routes, "workflow/common/applytype", (r, me) -> State.ok(applyTypes()));
        oa(routes, "log/sign", this::sign);
        oa(routes, "log/viewSign", this::signs);
        oa(routes, "docType", this::docTypes);
        oa(routes, "appDacumentListAction", this::documents);
        oa(routes, "appDocumentInfoAction", this::document);
        routes.put("POST /app/v2/cid/update", this::updateCid);
    }

    /** Replays the seed's mails and workflows, so they are stored as if sent. */
    void seed() {
        try {
            for (JSONObject m : s.seedMails) {
                deliver(m.getString("from"), ids(m, "to"), ids(m, "cc"), ids(m, "bcc"), m.getString("subject"),
                        m.getString("content"), ids(m, "attachs"), State.daysAgo(m.getIntValue("daysAgo"), m.getString("time"), State.SECOND));
            }
            for (JSONObject w : s.seedFlows) {
                String time = State.daysAgo(w.getIntValue("daysAgo"), "10:00", State.SECOND);
                JSONObject flow = createFlow(w.getString("creater"), w.getString("title"), w.getString("content"),
                        w.getString("applytype"), w.getString("applymoney"), time.substring(0, 10),
                        ids(w, "attachs"), ids(w, "copyto"), ids(w, "sbr"), time);
                for (int i = 0; i < w.getIntValue("approved"); i++) {
                    act(flow, flow.getJSONArray("sbr").getString(flow.getIntValue("cur")), true, "同意",
                            State.daysAgo(w.getIntValue("daysAgo") - i - 1, "11:00", State.SECOND));
                }
            }
        } catch (Refused e) {
            throw new IllegalStateException("bad seed: " + e.getMessage());
        }
    }

    private static List<String> ids(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new ArrayList<>() : a.toJavaList(String.class);
    }

    /** Registers an OA path that needs a session of an OA user. */
    private void oa(Map<String, StubServer.Route> routes, String path, OaRoute route) {
        routes.put("POST /app/" + path, r -> {
            JSONObject session = s.sessions.get(r.get("token"));
            if (session == null) {
                JSONObject out = State.error("登录已失效");
                out.put("nologin", true);
                return out;
            }
            String me = session.getString("oa_id");
            if (s.user(me) == null) {
                return State.error("该账号未绑定办公账号");
            }
            try {
                return route.handle(r, me);
            } catch (Refused e) {
                return State.error(e.getMessage());
            }
        });
    }

    // ---- people and organisation ----

    /** A user by humresid, else by job number (objno). */
    private JSONObject person(String idOrObjno) {
        JSONObject u = s.user(idOrObjno);
        return u != null ? u : State.find(s.users, "objno", idOrObjno);
    }

    private String orgName(String orgid) {
        JSONObject org = State.find(s.orgs, "id", orgid);
        return org == null ? "" : org.getString("objname");
    }

    /** ContackerDetailBean. */
    private Object detail(JSONObject u) {
        if (u == null) {
            return State.error("用户不存在");
        }
        return State.obj("id", u.getString("id"), "objname", u.getString("objname"), "objno", u.getString("objno"),
                "stationname", u.getString("stationname"), "imgfile", u.getString("imgfile"), "sex", u.getIntValue("sex"),
                "intro", u.getString("intro"), "orgname", orgName(u.getString("orgid")), "phone", u.getString("phone"),
                "telphone", u.getString("telphone"), "email", u.getString("email"), "qq", u.getString("qq"));
    }

    /** EmployeeDetailBean. */
    private static JSONObject employee(JSONObject u) {
        return State.obj("humresid", u.getString("id"), "objname", u.getString("objname"), "objno", u.getString("objno"),
                "pinyinname", u.getString("pinyinname"), "imgfile", u.getString("imgfile"), "orgid", u.getString("orgid"),
                "stationname", u.getString("stationname"));
    }

    private List<JSONObject> usersByPinyin() {
        List<JSONObject> all = new ArrayList<>(s.users);
        all.sort(Comparator.comparing((JSONObject u) -> u.getString("pinyinname").toLowerCase()));
        return all;
    }

    /** Everybody, grouped by the first letter of the pinyin name. */
    private Object contacts(StubServer.Req r, String me) {
        TreeMap<String, JSONArray> byLetter = new TreeMap<>();
        for (JSONObject u : usersByPinyin()) {
            String letter = u.getString("pinyinname").substring(0, 1).toUpperCase();
            byLetter.computeIfAbsent(letter, k -> new JSONArray()).add(employee(u));
        }
        JSONObject out = new JSONObject(true);
        out.putAll(byLetter);
        return State.ok(out);
    }

    /** Name, pinyin or job number containing query_name. */
    private Object search(StubServer.Req r, String me) {
        String q = r.get("query_name").toLowerCase();
        JSONArray out = new JSONArray();
        for (JSONObject u : usersByPinyin()) {
            if (u.getString("objname").toLowerCase().contains(q) || u.getString("pinyinname").toLowerCase().contains(q)
                    || u.getString("objno").toLowerCase().contains(q)) {
                out.add(employee(u));
            }
        }
        return State.ok(out);
    }

    /** Organisations under parent, each with its people, then its sub-organisations. */
    private JSONArray orgTree(String parent) {
        JSONArray out = new JSONArray();
        for (JSONObject org : s.orgs) {
            if (!parent.equals(org.getString("pId"))) {
                continue;
            }
            JSONArray children = new JSONArray();
            for (JSONObject u : usersByPinyin()) {
                if (org.getString("id").equals(u.getString("orgid"))) {
                    JSONObject node = employee(u);
                    node.remove("pinyinname");
                    node.put("id", u.getString("id"));
                    node.put("pId", org.getString("id"));
                    node.put("type", "humres");
                    children.add(node);
                }
            }
            children.addAll(orgTree(org.getString("id")));
            out.add(State.obj("id", org.getString("id"), "pId", parent, "objname", org.getString("objname"),
                    "type", "org", "children", children));
        }
        return out;
    }

    /** The user's own custom groups. */
    private Object groups(StubServer.Req r, String me) {
        JSONArray out = new JSONArray();
        for (JSONObject g : s.groups) {
            if (me.equals(g.getString("owner"))) {
                JSONArray members = new JSONArray();
                for (String id : ids(g, "members")) {
                    JSONObject u = s.user(id);
                    if (u != null) {
                        JSONObject m = employee(u);
                        m.remove("pinyinname");
                        members.add(m);
                    }
                }
                out.add(State.obj("groupName", g.getString("groupName"), "id", g.getString("id"), "members", members));
            }
        }
        return State.ok(out);
    }

    /** Users named by a comma list of humresids or job numbers; unknown ones are refused. */
    private List<String> resolve(String csv, String what) throws Refused {
        List<String> out = new ArrayList<>();
        for (String id : State.split(csv)) {
            JSONObject u = person(id);
            if (u == null) {
                throw new Refused(what + "不存在: " + id);
            }
            if (!out.contains(u.getString("id"))) {
                out.add(u.getString("id"));
            }
        }
        return out;
    }

    private List<String> attachments(String csv) throws Refused {
        List<String> out = State.split(csv);
        for (String id : out) {
            if (!s.files.containsKey(id)) {
                throw new Refused("附件不存在: " + id);
            }
        }
        return out;
    }

    private JSONArray attachList(List<String> ids) {
        JSONArray out = new JSONArray();
        for (String id : ids) {
            State.StoredFile f = s.files.get(id);
            if (f != null) {
                out.add(State.obj("attachid", f.id, "objname", f.name, "filesize", f.bytes.length < 1024
                        ? f.bytes.length + "B" : String.format("%.1fKB", f.bytes.length / 1024.0)));
            }
        }
        return out;
    }

    private JSONObject namesIds(List<String> ids) {
        JSONArray names = new JSONArray();
        for (String id : ids) {
            names.add(s.userName(id));
        }
        return State.obj("names", names, "ids", new JSONArray(new ArrayList<Object>(ids)));
    }

    // ---- mail ----

    /** Stores a mail: one inbox entry per distinct To/Cc/Bcc user, one outbox entry for the sender. */
    JSONObject deliver(String from, List<String> to, List<String> cc, List<String> bcc, String subject,
                       String content, List<String> attachs, String time) throws Refused {
        if (to.isEmpty()) {
            throw new Refused("请填写收件人");
        }
        String mailid = s.newId();
        JSONObject mail = State.obj("id", mailid, "from", from, "to", to, "cc", cc, "bcc", bcc, "subject", subject,
                "content", content, "attachs", attachs, "datatime", time);
        s.mails.add(mail);
        LinkedHashMap<String, Boolean> recipients = new LinkedHashMap<>();
        for (String id : to) {
            recipients.put(id, false);
        }
        for (String id : cc) {
            recipients.put(id, false);
        }
        for (String id : bcc) {
            recipients.putIfAbsent(id, true);
        }
        for (Map.Entry<String, Boolean> e : recipients.entrySet()) {
            s.inbox.add(State.obj("id", s.newId(), "mailid", mailid, "owner", e.getKey(), "isnew", 0, "bcc", e.getValue()));
        }
        s.outbox.add(State.obj("id", s.newId(), "mailid", mailid, "owner", from));
        return mail;
    }

    private Object send(StubServer.Req r, String me) throws Refused {
        List<String> to = resolve(r.get("sendto"), "收件人");
        List<String> cc = resolve(r.get("copyto"), "抄送人");
        List<String> bcc = resolve(r.get("screto"), "密送人");
        deliver(me, to, cc, bcc, r.get("subject"), r.get("content"), attachments(r.get("attachs")), State.now());
        return State.ok(new JSONObject());
    }

    private JSONObject mail(JSONObject entry) {
        return State.find(s.mails, "id", entry.getString("mailid"));
    }

    /** The user's entries of a box, newest first. */
    private List<JSONObject> box(List<JSONObject> box, String me) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject e : box) {
            if (me.equals(e.getString("owner"))) {
                mine.add(e);
            }
        }
        mine.sort(Comparator.comparing((JSONObject e) -> mail(e).getString("datatime"))
                .thenComparing(e -> Integer.parseInt(e.getString("id"))).reversed());
        return mine;
    }

    private static String preview(String html) {
        String text = html.replaceAll("(?i)<br\\s*/?>|</p>", " ").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
                .replaceAll("\\s+", " ").trim();
        return text.length() > 60 ? text.substring(0, 60) : text;
    }

    /** EmailBean list of a box, subject filter, paged. */
    private Object mailList(StubServer.Req r, String me, List<JSONObject> which) {
        String subject = r.get("subject");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : box(which, me)) {
            if (mail(e).getString("subject").contains(subject)) {
                list.add(e);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject e : State.page(list, r.get("pageNo"), r.get("pageSize"))) {
            JSONObject m = mail(e);
            out.add(State.obj("id", e.getString("id"), "sendfrom", s.userName(m.getString("from")),
                    "sendto", String.join(",", namesIds(ids(m, "to")).getJSONArray("names").toJavaList(String.class)),
                    "subject", m.getString("subject"), "content", preview(m.getString("content")),
                    "datatime", m.getString("datatime").substring(0, 16), "isnew", which == s.inbox ? e.getIntValue("isnew") : 1));
        }
        return State.ok(out);
    }

    /** The number of unread inbox entries. */
    private Object unread(StubServer.Req r, String me) {
        int n = 0;
        for (JSONObject e : box(s.inbox, me)) {
            n += e.getIntValue("isnew") == 0 ? 1 : 0;
        }
        return State.ok(n);
    }

    /** EmailDetailBean with the newer (before) and older (next) neighbours in the box. */
    private Object mailDetail(StubServer.Req r, String me, List<JSONObject> which) throws Refused {
        List<JSONObject> mine = box(which, me);
        int i = mine.indexOf(State.find(mine, "id", r.get("emailid")));
        if (i < 0) {
            throw new Refused("邮件不存在");
        }
        JSONObject e = mine.get(i);
        JSONObject m = mail(e);
        List<String> secret = which == s.outbox ? ids(m, "bcc")
                : e.getBooleanValue("bcc") ? Collections.singletonList(me) : new ArrayList<>();
        List<String> from = Collections.singletonList(m.getString("from"));
        return State.ok(State.obj("id", e.getString("id"), "subject", m.getString("subject"),
                "datatime", m.getString("datatime").substring(0, 16), "content", m.getString("content"),
                "sendfrom", namesIds(from), "sendto", namesIds(ids(m, "to")), "copyto", namesIds(ids(m, "cc")),
                "secretto", namesIds(secret), "attachs", attachList(ids(m, "attachs")),
                "before", i > 0 ? State.obj("exist", 1, "id", mine.get(i - 1).getString("id")) : State.obj("exist", 0, "id", ""),
                "next", i + 1 < mine.size() ? State.obj("exist", 1, "id", mine.get(i + 1).getString("id")) : State.obj("exist", 0, "id", "")));
    }

    private List<JSONObject> own(List<JSONObject> which, String me, String csv) throws Refused {
        List<JSONObject> out = new ArrayList<>();
        for (String id : State.split(csv)) {
            JSONObject e = State.find(which, "id", id);
            if (e == null || !me.equals(e.getString("owner"))) {
                throw new Refused("邮件不存在: " + id);
            }
            out.add(e);
        }
        if (out.isEmpty()) {
            throw new Refused("请选择邮件");
        }
        return out;
    }

    /** Sets isnew 1 (read) or 0 (unread) on the user's inbox entries. */
    private Object markRead(StubServer.Req r, String me) throws Refused {
        int isnew = "1".equals(r.get("isnew")) ? 1 : 0;
        for (JSONObject e : own(s.inbox, me, r.get("ids"))) {
            e.put("isnew", isnew);
        }
        return State.ok(new JSONObject());
    }

    /** Removes the user's entries; the other copies stay. */
    private Object deleteMail(StubServer.Req r, String me, List<JSONObject> which) throws Refused {
        which.removeAll(own(which, me, r.get("ids")));
        return State.ok(new JSONObject());
    }

    // ---- workflow ----

    private JSONArray applyTypes() {
        JSONArray out = new JSONArray();
        for (JSONObject t : s.applyTypes) {
            out.add(State.obj("id", t.getString("id"), "name", t.getString("name")));
        }
        return out;
    }

    private static JSONObject log(String operator, String time, String type, String status, String remark, int iscur) {
        return State.obj("operator", operator, "operatortime", time, "logtype", type, "remark1", status,
                "remark2", remark, "iscur", iscur);
    }

    JSONObject createFlow(String creater, String title, String content, String applytype, String applymoney,
                          String applydate, List<String> attachs, List<String> copyto, List<String> sbr, String time) throws Refused {
        if (title.isEmpty()) {
            throw new Refused("请填写申请标题");
        }
        if (sbr.isEmpty() || sbr.size() > 16) {
            throw new Refused("请选择审批人（最多16人）");
        }
        if (!applytype.isEmpty() && State.find(s.applyTypes, "id", applytype) == null) {
            throw new Refused("申请类型不存在");
        }
        String requestid = s.newId();
        JSONArray logs = new JSONArray();
        logs.add(log(creater, time.substring(0, 16), "发起", "已提交", "", 0));
        logs.add(log(sbr.get(0), "", "审批", "待审批", "", 1));
        JSONObject flow = State.obj("requestid", requestid,
                "objno", "LC" + time.substring(0, 10).replace("-", "") + requestid, "creater", creater,
                "title", title, "content", content, "applytype", applytype, "applymoney", applymoney,
                "applydate", applydate, "attachs", attachs, "copyto", copyto, "sbr", sbr, "cur", 0,
                "status", RUNNING, "createtime", time.substring(0, 16), "logs", logs);
        s.workflows.add(flow);
        return flow;
    }

    private Object create(StubServer.Req r, String me) throws Refused {
        createFlow(me, r.get("title"), r.get("content"), r.get("applytype"), r.get("applymoney"), r.get("applydate"),
                attachments(r.get("attachs")), resolve(r.get("copyto"), "抄送人"), resolve(r.get("sbr"), "审批人"), State.now());
        return State.ok(new JSONObject());
    }

    private static String current(JSONObject flow) {
        return RUNNING.equals(flow.getString("status"))
                ? flow.getJSONArray("sbr").getString(flow.getIntValue("cur")) : "";
    }

    /** When the user last approved or rejected the flow, or "". */
    private static String actedAt(JSONObject flow, String me) {
        String at = "";
        for (Object o : flow.getJSONArray("logs")) {
            JSONObject l = (JSONObject) o;
            if ("审批".equals(l.getString("logtype")) && me.equals(l.getString("operator")) && !l.getString("operatortime").isEmpty()) {
                at = l.getString("operatortime");
            }
        }
        return at;
    }

    /** The flows of one list, title filter, newest first. */
    private List<JSONObject> flows(StubServer.Req r, String me, String list) {
        String title = r.get("title");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : s.workflows) {
            boolean in;
            switch (list) {
                case "todos":
                    in = me.equals(current(f));
                    break;
                case "dones":
                    in = !actedAt(f, me).isEmpty();
                    break;
                case "mines":
                    in = me.equals(f.getString("creater"));
                    break;
                default:
                    in = f.getJSONArray("copyto").contains(me);
            }
            if (in && f.getString("title").contains(title)) {
                out.add(f);
            }
        }
        Comparator<JSONObject> order = "dones".equals(list)
                ? Comparator.comparing((JSONObject f) -> actedAt(f, me)) : Comparator.comparing((JSONObject f) -> f.getString("createtime"));
        out.sort(order.thenComparing(f -> Integer.parseInt(f.getString("requestid"))).reversed());
        return out;
    }

    private static JSONObject count(List<JSONObject> flows) {
        JSONObject out = State.ok(new JSONObject());
        out.put("totalNum", flows.size());
        return out;
    }

    /** ApprovalBean list, paged. */
    private Object flowList(StubServer.Req r, String me, String list) {
        JSONArray out = new JSONArray();
        for (JSONObject f : State.page(flows(r, me, list), r.get("pageNo"), r.get("pageSize"))) {
            out.add(State.obj("requestid", f.getString("requestid"), "title", f.getString("title"),
                    "creater", s.userName(f.getString("creater")), "createtime", f.getString("createtime"),
                    "operatortime", actedAt(f, me), "remark1", f.getString("status")));
        }
        return State.ok(out);
    }

    private JSONObject flow(String requestid, String me) throws Refused {
        JSONObject f = State.find(s.workflows, "requestid", requestid);
        if (f == null || !(me.equals(f.getString("creater")) || f.getJSONArray("sbr").contains(me)
                || f.getJSONArray("copyto").contains(me))) {
            throw new Refused("审批不存在");
        }
        return f;
    }

    /** ApprovalProcessBean. */
    private Object flowView(StubServer.Req r, String me) throws Refused {
        JSONObject f = flow(r.get("requestid"), me);
        int mine = me.equals(current(f)) ? 1 : 0;
        JSONObject type = State.find(s.applyTypes, "id", f.getString("applytype"));
        JSONObject creater = s.user(f.getString("creater"));
        JSONObject info = State.obj("requestid", f.getString("requestid"), "objno", f.getString("objno"),
                "creater", creater.getString("objname"), "createrOrg", orgName(creater.getString("orgid")),
                "title", f.getString("title"), "applytype", type == null ? "" : type.getString("name"),
                "applymoney", f.getString("applymoney"), "applydate", f.getString("applydate"),
                "content", f.getString("content"), "copyto", namesIds(ids(f, "copyto")), "attachs", attachList(ids(f, "attachs")));
        JSONArray logs = new JSONArray();
        for (Object o : f.getJSONArray("logs")) {
            JSONObject l = ((JSONObject) o).clone();
            l.put("operator", s.userName(l.getString("operator")));
            logs.add(l);
        }
        return State.ok(State.obj("btn", State.obj("canSubmit", mine, "canReject", mine), "info", info, "logs", logs));
    }

    /** Approves (moves to the next approver or finishes) or rejects, as the current approver. */
    void act(JSONObject f, String me, boolean agree, String remark, String time) throws Refused {
        if (!me.equals(current(f))) {
            throw new Refused("当前不是您的审批环节");
        }
        JSONArray logs = f.getJSONArray("logs");
        JSONObject pending = logs.getJSONObject(logs.size() - 1);
        pending.put("operatortime", time.substring(0, 16));
        pending.put("remark1", agree ? "已同意" : RETURNED);
        pending.put("remark2", remark);
        pending.put("iscur", 0);
        int next = f.getIntValue("cur") + 1;
        if (!agree) {
            f.put("status", RETURNED);
            f.put("cur", -1);
        } else if (next < f.getJSONArray("sbr").size()) {
            f.put("cur", next);
            logs.add(log(f.getJSONArray("sbr").getString(next), "", "审批", "待审批", "", 1));
        } else {
            f.put("status", DONE);
            f.put("cur", -1);
        }
    }

    private Object act(StubServer.Req r, String me, boolean agree) throws Refused {
        act(flow(r.get("requestid"), me), me, agree, r.get("remark"), State.now());
        return State.ok(new JSONObject());
    }

    // ---- sign-in, news, push ----

    /** A sign-in record for the user, now. */
    private Object sign(StubServer.Req r, String me) throws Refused {
        if (r.get("address").isEmpty()) {
            throw new Refused("请填写签到地址");
        }
        s.signs.add(State.obj("id", s.newId(), "user", me, "createtime", State.now(), "address", r.get("address"),
                "longitude", r.get("longitude"), "latitude", r.get("latitude"), "remark", r.get("remark"),
                "attachs", attachments(r.get("attachs"))));
        return State.ok(new JSONObject());
    }

    /** The user's sign-ins, newest first, paged. */
    private Object signs(StubServer.Req r, String me) {
        List<JSONObject> mine = new ArrayList<>();
        for (int i = s.signs.size() - 1; i >= 0; i--) {
            if (me.equals(s.signs.get(i).getString("user"))) {
                mine.add(s.signs.get(i));
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject sign : State.page(mine, r.get("pageNo"), r.get("pageSize"))) {
            out.add(State.obj("createtime", sign.getString("createtime"), "address", sign.getString("address")));
        }
        return State.ok(out);
    }

    private Object docTypes(StubServer.Req r, String me) {
        JSONArray out = new JSONArray();
        for (JSONObject c : s.docCategories) {
            out.add(State.obj("categoryid", c.getString("categoryid"), "objname", c.getString("objname")));
        }
        return State.ok(out);
    }

    /** Documents of a category ("" = all), title filter, newest first, paged. */
    private Object documents(StubServer.Req r, String me) {
        String category = r.get("categoryid");
        String title = r.get("title");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : s.documents) {
            if ((category.isEmpty() || category.equals(d.getString("categoryid"))) && d.getString("title").contains(title)) {
                list.add(d);
            }
        }
        list.sort(Comparator.comparing((JSONObject d) -> d.getString("modififydate") + " " + d.getString("modififytime")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject d : State.page(list, r.get("pageNo"), r.get("pageSize"))) {
            out.add(State.obj("id", d.getString("id"), "title", d.getString("title"), "content", d.getString("summary"),
                    "sender", s.userName(d.getString("sender")), "modififydate", d.getString("modififydate"),
                    "modififytime", d.getString("modififytime"), "attachnum", String.valueOf(ids(d, "attachs").size())));
        }
        return State.ok(out);
    }

    private Object document(StubServer.Req r, String me) throws Refused {
        JSONObject d = State.find(s.documents, "id", r.get("id"));
        if (d == null) {
            throw new Refused("文档不存在");
        }
        JSONObject sender = s.user(d.getString("sender"));
        return State.ok(State.obj("id", d.getString("id"), "title", d.getString("title"), "content", d.getString("content"),
                "sender", sender.getString("objname"), "orgname", orgName(sender.getString("orgid")),
                "modififydate", d.getString("modififydate"), "modififytime", d.getString("modififytime"),
                "attachs", attachList(ids(d, "attachs"))));
    }

    /** The push client id of the session's phone; any logged-in user. */
    private Object updateCid(StubServer.Req r) {
        JSONObject session = s.sessions.get(r.get("token"));
        if (session == null) {
            JSONObject out = State.error("登录已失效");
            out.put("nologin", true);
            return out;
        }
        JSONObject binding = s.binding(session.getString("phone"));
        if (binding == null || r.get("clientid").isEmpty()) {
            return State.error("clientid不能为空");
        }
        binding.put("clientid", r.get("clientid"));
        return State.ok(new JSONObject());
    }
}
