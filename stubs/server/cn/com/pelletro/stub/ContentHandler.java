// Stand-in back end for the PMSMaster app (not the real server): hotel content on the PHP host
// (banners, activities, notices, feedback, questionnaires, the Qiniu upload token) and Qiniu's
// form upload for feedback photos. The user is the PMS staff member named by the field uid.
package cn.com.pelletro.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ContentHandler {

    private static final String PHP = "/index.php/App/";
    private static final int PAGE = 20;

    private final State s;

    ContentHandler(State s) {
        this.s = s;
        // Seed times are given as days back from today.
        for (JSONObject a : s.activities) {
            a.put("start", State.daysAgo(-a.getIntValue("startDays"), "09:00", State.SECOND));
            a.put("end", State.daysAgo(-a.getIntValue("endDays"), "22:00", State.SECOND));
        }
        for (JSONObject n : s.notices) {
            n.put("updatetime", State.daysAgo(n.getIntValue("daysAgo"), n.getString("time"), State.SECOND));
        }
        for (JSONObject f : s.feedbacks) {
            f.put("createtime", State.daysAgo(f.getIntValue("daysAgo"), f.getString("time"), State.SECOND));
            if (f.containsKey("answerDaysAgo")) {
                f.put("answertime", State.daysAgo(f.getIntValue("answerDaysAgo"), "16:00", State.SECOND));
            }
        }
        for (JSONObject q : s.questionnaires) {
            q.put("end_time", State.daysAgo(-q.getIntValue("endDays"), "23:59", State.SECOND));
        }
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("POST " + PHP + "Ad/index", this::banners);
        routes.put("POST " + PHP + "Activity/index/page/1", this::activities);
        routes.put("POST " + PHP + "Notify/index/page/1", this::notices);
        routes.put("GET " + PHP + "Notify/read/page/1", this::noticeRead);
        routes.put("POST " + PHP + "Advice/index/page/1", this::feedbacks);
        routes.put("POST " + PHP + "Advice/status", this::feedbacks);
        routes.put("POST " + PHP + "Advice/fathercat", r -> State.ok(categories()));
        routes.put("POST " + PHP + "Advice/detail", this::addFeedback);
        routes.put("POST " + PHP + "Advice/change", this::feedbackRead);
        routes.put("POST " + PHP + "Upload/gettoken", this::upToken);
        routes.put("POST " + PHP + "Question/index", this::questionnaires);
        routes.put("POST /", this::qiniuUpload);
    }

    /** Banners in seed order. */
    private Object banners(StubServer.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject b : s.banners) {
            out.add(State.obj("picname", b.getString("picname"), "linkurl", s.fileUrl(r.base, b.getString("linkfile")),
                    "picurl", s.fileUrl(r.base, b.getString("picfile"))));
        }
        return State.ok(out);
    }

    /** Activities, newest start first, 20 a page. */
    private Object activities(StubServer.Req r) {
        List<JSONObject> all = new ArrayList<>(s.activities);
        all.sort(Comparator.comparing((JSONObject a) -> a.getString("start")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject a : State.page(all, r.get("page"), "" + PAGE)) {
            out.add(State.obj("id", a.getString("id"), "name", a.getString("name"),
                    "picurl", s.fileUrl(r.base, a.getString("picfile")), "type", a.getIntValue("type"),
                    "start", a.getString("start"), "end", a.getString("end"), "showtype", a.getIntValue("showtype"),
                    "showlink", s.fileUrl(r.base, a.getString("linkfile")), "content", a.getString("content")));
        }
        return State.ok(out);
    }

    /** Notices, newest first, 20 a page, isread for uid. */
    private Object notices(StubServer.Req r) {
        String uid = r.get("uid");
        List<JSONObject> all = new ArrayList<>(s.notices);
        all.sort(Comparator.comparing((JSONObject n) -> n.getString("updatetime")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject n : State.page(all, r.get("page"), "" + PAGE)) {
            JSONArray files = new JSONArray();
            for (Object id : n.getJSONArray("files")) {
                State.StoredFile f = s.files.get((String) id);
                if (f != null) {
                    files.add(State.obj("filename", f.name, "filesize", String.format("%.1f", Math.max(0.1, f.bytes.length / 1024.0)),
                            "filelink", s.fileUrl(r.base, f.id)));
                }
            }
            out.add(State.obj("id", n.getString("id"), "typename", n.getString("typename"),
                    "content", n.getString("content"), "desc", n.getString("desc"), "updatetime", n.getString("updatetime"),
                    "isread", s.noticeReads.contains(uid + "/" + n.getString("id")) ? 1 : 0, "file", files));
        }
        return State.ok(out);
    }

    /** A notice read receipt (uid, nid). */
    private Object noticeRead(StubServer.Req r) {
        if (State.find(s.notices, "id", r.get("nid")) == null) {
            return State.error("公告不存在");
        }
        if (s.staffMember(r.get("uid")) != null) {
            s.noticeReads.add(r.get("uid") + "/" + r.get("nid"));
        }
        return State.ok(new JSONObject());
    }

    /** The uid's feedback, newest first, optionally by status. */
    private Object feedbacks(StubServer.Req r) {
        String uid = r.get("uid");
        String status = r.path.endsWith("status") ? r.get("status") : "";
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject f : s.feedbacks) {
            if (!uid.isEmpty() && uid.equals(f.getString("uid")) && (status.isEmpty() || status.equals(f.getString("status")))) {
                mine.add(f);
            }
        }
        mine.sort(Comparator.comparing((JSONObject f) -> f.getString("createtime")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject f : mine) {
            List<String> answerLinks = new ArrayList<>();
            List<String> answerNames = new ArrayList<>();
            for (String id : State.split(f.getString("answerfiles"))) {
                State.StoredFile file = s.files.get(id);
                if (file != null) {
                    answerLinks.add(s.fileUrl(r.base, id));
                    answerNames.add(file.name);
                }
            }
            List<String> askLinks = new ArrayList<>();
            for (String key : State.split(f.getString("askkeys"))) {
                askLinks.add(FileHandler.qiniuUrl(r.base, key));
            }
            out.add(State.obj("id", f.getString("id"), "cname", f.getString("cname"), "status", f.getString("status"),
                    "isread", f.getIntValue("isread"), "createby", f.getString("createby"), "createtime", f.getString("createtime"),
                    "askcontent", f.getString("askcontent"), "askfilelink", String.join(",", askLinks),
                    "answercontent", str(f.getString("answercontent")), "answertime", str(f.getString("answertime")),
                    "answerfilelink", String.join(",", answerLinks), "answerfilename", String.join(",", answerNames),
                    "answerrealname", String.join(",", answerNames)));
        }
        return State.ok(out);
    }

    private static String str(String v) {
        return v == null ? "" : v;
    }

    private JSONArray categories() {
        JSONArray out = new JSONArray();
        for (JSONObject c : s.feedbackCategories) {
            out.add(State.obj("id", c.getString("id"), "name", c.getString("name")));
        }
        return out;
    }

    /** New feedback from uid (categories cid, text, hotel, Qiniu keys in name). */
    private Object addFeedback(StubServer.Req r) {
        JSONObject staff = s.staffMember(r.get("uid"));
        if (staff == null) {
            return State.error("门店账号不存在");
        }
        List<String> names = new ArrayList<>();
        for (String cid : State.split(r.get("cid"))) {
            JSONObject c = State.find(s.feedbackCategories, "id", cid);
            if (c == null) {
                return State.error("反馈分类不存在: " + cid);
            }
            names.add(c.getString("name"));
        }
        if (names.isEmpty() || r.get("content").isEmpty()) {
            return State.error("请选择分类并填写内容");
        }
        for (String key : State.split(r.get("name"))) {
            if (!s.qiniu.containsKey(key)) {
                return State.error("图片未上传: " + key);
            }
        }
        String id = s.newId();
        s.feedbacks.add(State.obj("id", id, "uid", staff.getString("pms_id"), "hotel", r.get("hotel"),
                "cname", String.join(",", names), "status", "1", "isread", 1, "createby", staff.getString("staffname"),
                "createtime", State.now(), "askcontent", r.get("content"), "askkeys", r.get("name")));
        return State.ok(State.obj("id", id));
    }

    /** The uid has seen the answer of his feedback. */
    private Object feedbackRead(StubServer.Req r) {
        JSONObject f = State.find(s.feedbacks, "id", r.get("advice"));
        if (f == null || !f.getString("uid").equals(r.get("uid"))) {
            return State.error("反馈不存在");
        }
        f.put("isread", 1);
        return State.ok(new JSONObject());
    }

    /** A Qiniu-format upload token "ak:sign:base64(policy)", valid one hour. */
    private Object upToken(StubServer.Req r) throws Exception {
        if (s.staffMember(r.get("uid")) == null) {
            return State.error("门店账号不存在");
        }
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(
                State.obj("scope", "pms-feedback", "deadline", deadline).toJSONString().getBytes(StandardCharsets.UTF_8));
        // The signature is a SHA-1 over the policy plus a random id, not Qiniu's HMAC-SHA1 of the
        // encoded policy under a secret key. qiniuUpload only checks that the token was issued
        // here and that its deadline has not passed.
        byte[] sign = MessageDigest.getInstance("SHA-1").digest((policy + State.randomId()).getBytes(StandardCharsets.UTF_8));
        String token = "stubak:" + Base64.getUrlEncoder().encodeToString(sign) + ":" + policy;
        s.upTokens.put(token, deadline);
        return State.ok(State.obj("uptoken", token));
    }

    /** Qiniu form upload (multipart token, key, file) → {hash, key} with an X-Reqid header. */
    private Object qiniuUpload(StubServer.Req r) throws Exception {
        Long deadline = s.upTokens.get(r.get("token"));
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
            return new StubServer.Reply(401, "application/json",
                    State.obj("error", "bad token").toJSONString().getBytes(StandardCharsets.UTF_8))
                    .header("X-Reqid", State.randomId());
        }
        if (r.fileBytes == null) {
            return new StubServer.Reply(400, "application/json",
                    State.obj("error", "file is missing").toJSONString().getBytes(StandardCharsets.UTF_8))
                    .header("X-Reqid", State.randomId());
        }
        String hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(r.fileBytes));
        String key = r.params.containsKey("key") ? r.get("key") : hash;
        String name = key.substring(key.lastIndexOf('/') + 1);
        s.qiniu.put(key, new State.StoredFile(key, name, r.fileBytes));
        return new StubServer.Reply(200, "application/json",
                State.obj("hash", hash, "key", key).toJSONString().getBytes(StandardCharsets.UTF_8))
                .header("X-Reqid", State.randomId());
    }

    /** The shop's questionnaires (status 1 all, 2 open, 3 ended), 20 a page. */
    private Object questionnaires(StubServer.Req r) {
        String shopid = r.get("shopid");
        String uid = r.get("uid");
        int status = State.parseInt(r.get("status"), 1);
        String now = LocalDateTime.now().format(State.SECOND);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : s.questionnaires) {
            String qShop = q.getString("shopid");
            boolean ended = q.getString("end_time").compareTo(now) < 0;
            if ((qShop.isEmpty() || qShop.equals(shopid)) && (status == 1 || (status == 2) != ended)) {
                list.add(q);
            }
        }
        list.sort(Comparator.comparing((JSONObject q) -> q.getString("end_time")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject q : State.page(list, r.get("page"), "" + PAGE)) {
            boolean answered = q.getJSONArray("answeredBy").contains(uid);
            out.add(State.obj("id", q.getString("id"), "title", q.getString("title"), "end_time", q.getString("end_time"),
                    "status", answered ? "1" : "0", "ending", q.getString("end_time").compareTo(now) < 0 ? "1" : "0",
                    "url", s.fileUrl(r.base, q.getString("pagefile"))));
        }
        return State.ok(out);
    }
}
