// Stand-in back end for the PMSMaster app (not the real server): the whole state, in memory, as
// fastjson objects. Seed lists come from seed.json; the rest is made by requests.
package cn.com.pelletro.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    /** A stored file: a seeded attachment, an upload (fAction) or a Qiniu object. */
    public static class StoredFile {
        public final String id;
        public final String name;
        public final byte[] bytes;

        public StoredFile(String id, String name, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.bytes = bytes;
        }
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    // Seeded lists (see seed.json).
    public final List<JSONObject> orgs, users, groups, applyTypes, docCategories, documents;
    public final List<JSONObject> shops, staff, roomStatuses, rooms, figures;
    public final List<JSONObject> banners, activities, notices, feedbackCategories, feedbacks, questionnaires;
    /** phone, oa_id, pms_id (either may be ""), clientid, uuid. */
    public final List<JSONObject> bindings;

    /** token → {token, phone, oa_id, pms_id, shopid}. */
    public final Map<String, JSONObject> sessions = new LinkedHashMap<>();
    /** One-time codes in the order made: {phone, code, purpose (login/bind), expires (millis), used}. */
    public final List<JSONObject> codes = new ArrayList<>();
    /** attachid → file (seeded attachments and fAction uploads). */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Qiniu key → file (feedback photos). */
    public final Map<String, StoredFile> qiniu = new LinkedHashMap<>();
    /** Qiniu upload tokens handed out by Upload/gettoken → deadline (epoch seconds). */
    public final Map<String, Long> upTokens = new HashMap<>();
    /** Chat accounts by OA id (or by the chatid asked for): {username, pwd}. */
    public final Map<String, JSONObject> chats = new HashMap<>();
    /** Mails: {id, from, to[], cc[], bcc[], subject, content, attachs[], datatime}. */
    public final List<JSONObject> mails = new ArrayList<>();
    /** Inbox entries, one per recipient: {id, mailid, owner, isnew (0 unread), bcc (boolean)}. */
    public final List<JSONObject> inbox = new ArrayList<>();
    /** Outbox entries: {id, mailid, owner}. */
    public final List<JSONObject> outbox = new ArrayList<>();
    /** Workflow requests: {requestid, objno, creater, title, ..., sbr[], cur, status, logs[]}. */
    public final List<JSONObject> workflows = new ArrayList<>();
    /** Sign-in records: {id, user, createtime, address, longitude, latitude, remark, attachs}. */
    public final List<JSONObject> signs = new ArrayList<>();
    /** Notice read receipts, "uid/nid". */
    public final Set<String> noticeReads = new HashSet<>();
    /** Version string of users + orgs + groups. Nothing in the app changes them. */
    public String organVersion = "1";

    private int seq = 10000;

    public State(JSONObject seed) {
        orgs = list(seed, "orgs");
        users = list(seed, "users");
        groups = list(seed, "groups");
        applyTypes = list(seed, "applyTypes");
        docCategories = list(seed, "docCategories");
        documents = list(seed, "documents");
        shops = list(seed, "shops");
        staff = list(seed, "staff");
        bindings = list(seed, "bindings");
        roomStatuses = list(seed, "roomStatuses");
        rooms = list(seed, "rooms");
        figures = list(seed, "figures");
        banners = list(seed, "banners");
        activities = list(seed, "activities");
        notices = list(seed, "notices");
        feedbackCategories = list(seed, "feedbackCategories");
        feedbacks = list(seed, "feedbacks");
        questionnaires = list(seed, "questionnaires");
        for (JSONObject f : list(seed, "files")) {
            byte[] bytes = f.containsKey("base64") ? Base64.getDecoder().decode(f.getString("base64"))
                    : f.getString("text").getBytes(StandardCharsets.UTF_8);
            files.put(f.getString("id"), new StoredFile(f.getString("id"), f.getString("name"), bytes));
        }
        seedMails = list(seed, "mails");
        seedFlows = list(seed, "workflows");
        organVersion = Integer.toHexString((JSON.toJSONString(orgs) + users + groups).hashCode());
    }

    /** Seed mails and workflows, replayed through the OA handler at start. */
    final List<JSONObject> seedMails, seedFlows;

    /**
     * Reads the seed from the file named by the system property pms.stub.seed, else seed.json on
     * the class path, else seed.json or stubs/server/seed.json under the working directory.
     */
    public static State load() {
        try {
            String prop = System.getProperty("pms.stub.seed");
            if (prop != null) {
                return new State(JSON.parseObject(new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8)));
            }
            InputStream in = State.class.getResourceAsStream("/seed.json");
            if (in != null) {
                try {
                    return new State(JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8)));
                } finally {
                    in.close();
                }
            }
            for (String path : new String[]{"seed.json", "stubs/server/seed.json"}) {
                File f = new File(path);
                if (f.isFile()) {
                    return new State(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
        throw new IllegalStateException("seed.json not found (class path, ./seed.json, ./stubs/server/seed.json)");
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = seed.getJSONArray(key);
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                out.add(a.getJSONObject(i));
            }
        }
        return out;
    }

    // ---- helpers shared by the handlers ----

    public synchronized String newId() {
        return String.valueOf(++seq);
    }

    static String randomId() {
        return Long.toHexString(RANDOM.nextLong() & 0xffffffffffL);
    }

    static String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }

    static String now() {
        return LocalDateTime.now().format(SECOND);
    }

    /** The time daysAgo days back at hh:mm (or now's time when hhmm is null), formatted. */
    static String daysAgo(int days, String hhmm, DateTimeFormatter f) {
        LocalDateTime t = LocalDateTime.now().minusDays(days).withSecond(0).withNano(0);
        if (hhmm != null && hhmm.contains(":")) {
            String[] p = hhmm.split(":");
            t = t.withHour(Integer.parseInt(p[0])).withMinute(Integer.parseInt(p[1]));
        }
        return t.format(f);
    }

    static JSONObject find(List<JSONObject> list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JSONObject o : list) {
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    JSONObject user(String oaId) {
        return find(users, "id", oaId);
    }

    JSONObject staffMember(String pmsId) {
        return find(staff, "pms_id", pmsId);
    }

    JSONObject shop(String shopid) {
        return find(shops, "shopid", shopid);
    }

    JSONObject binding(String phone) {
        return find(bindings, "phone", phone);
    }

    String userName(String oaId) {
        JSONObject u = user(oaId);
        return u == null ? "" : u.getString("objname");
    }

    /** Absolute URL of a stored file, built from the request's base. */
    String fileUrl(String base, String fileId) {
        StoredFile f = files.get(fileId);
        if (f == null) {
            return "";
        }
        return base + "files/" + f.id + "/" + FileHandler.encode(f.name);
    }

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", "ok");
        o.put("msg", "");
        o.put("data", data);
        return o;
    }

    static JSONObject error(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", "error");
        o.put("msg", msg);
        return o;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /** Page pageNo (1-based) of size pageSize; bad numbers give page 1 of 10. */
    static <T> List<T> page(List<T> all, String pageNo, String pageSize) {
        int no = parseInt(pageNo, 1);
        int size = parseInt(pageSize, 10);
        no = Math.max(no, 1);
        size = Math.max(size, 1);
        int from = Math.min((no - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
