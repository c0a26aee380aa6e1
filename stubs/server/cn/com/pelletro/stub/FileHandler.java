// Stand-in back end for the PMSMaster app (not the real server): attachment upload (fAction),
// attachment download (fileDownload) and the plain file URLs that the app's data points at
// (/files/<id>/<name>, /qiniu/<key>). Files are answered with Content-Length and Content-Disposition.
package cn.com.pelletro.stub;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

class FileHandler {

    private final State s;

    FileHandler(State s) {
        this.s = s;
    }

    void register(Map<String, StubServer.Route> routes) {
        routes.put("POST /fAction", this::upload);
        routes.put("GET /fileDownload", this::download);
        routes.put("GET /files/", this::file);
        routes.put("GET /qiniu/", this::qiniu);
    }

    static String encode(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Absolute URL of a Qiniu object, each path segment encoded. */
    static String qiniuUrl(String base, String key) {
        StringBuilder b = new StringBuilder(base).append("qiniu");
        for (String part : key.split("/")) {
            b.append('/').append(encode(part));
        }
        return b.toString();
    }

    /** Stores the uploaded file (first multipart file, or a raw body) and answers its attachid. */
    private Object upload(StubServer.Req r) {
        if (r.fileBytes == null) {
            return State.error("没有上传文件");
        }
        String name = r.fileName != null && !r.fileName.isEmpty() ? r.fileName : "file";
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        String id = State.randomId();
        s.files.put(id, new State.StoredFile(id, name, r.fileBytes));
        JSONObject out = State.ok(State.obj("attachid", id));
        out.put("attachid", id);
        return out;
    }

    /** Attachment download: ?action=doSingleBatchDownload&attachIds=<id>. */
    private Object download(StubServer.Req r) {
        String id = State.split(r.get("attachIds")).isEmpty() ? "" : State.split(r.get("attachIds")).get(0);
        return send(s.files.get(id), "attachment");
    }

    /** Stored files: /files/<id>/<name>. */
    private Object file(StubServer.Req r) {
        String rest = r.path.substring("/files/".length());
        int slash = rest.indexOf('/');
        return send(s.files.get(slash < 0 ? rest : rest.substring(0, slash)), "inline");
    }

    /** Qiniu objects: /qiniu/<key>. */
    private Object qiniu(StubServer.Req r) {
        return send(s.qiniu.get(r.path.substring("/qiniu/".length())), "inline");
    }

    private static Object send(State.StoredFile f, String disposition) {
        if (f == null) {
            return new StubServer.Reply(404, "application/json;charset=UTF-8",
                    State.error("文件不存在").toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        String ascii = f.name.replaceAll("[^\\x20-\\x7e]", "_").replace("\"", "_");
        return new StubServer.Reply(200, type(f.name), f.bytes)
                .header("Content-Disposition", disposition + "; filename=\"" + ascii + "\"; filename*=UTF-8''" + encode(f.name));
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".txt")) {
            return "text/plain;charset=UTF-8";
        } else if (n.endsWith(".html") || n.endsWith(".htm")) {
            return "text/html;charset=UTF-8";
        } else if (n.endsWith(".png")) {
            return "image/png";
        } else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (n.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }
}
