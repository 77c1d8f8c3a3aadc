/*
 * Stand-in for the app's backend server (the JSON API at the manifest meta-data ONLINE_ADDRESS).
 * A small HTTP server on 127.0.0.1 that answers the commands the app posts to /bikaninterface,
 * /bikan_api and /search_api (dispatch on path and cmd_id), plus the image upload
 * /file/appUploadImg and GET /files/<name> for uploaded files and placeholder pictures.
 * Its store is seeded from data.json beside this file; every reply is computed from the store
 * and the request, and writes change the store so later reads show them. Nothing is persisted.
 */
package com.tencent.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final int DEFAULT_PORT = 8765;
    static final String DATA_PATH = "stubs/com/tencent/backend/data.json";
    static final int ERR_SESSION = 1000, ERR_PARAM = 1004;
    // op_type of a stored action: 1 chase (want), 2 praise (like)
    static final int CHASE = 1, PRAISE = 2;
    static final Comparator<JsonObject> NEWEST = (a, b) -> Long.compare(l(b, "time"), l(a, "time"));

    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, Long> sessions = new HashMap<>();
    /** Per user, the feeds that 7023 has already counted: the app adds each answer to its stored badge count. */
    private final Map<Long, Set<String>> feedsCounted = new HashMap<>();
    private final File uploadDir;
    private long nextId = 900000;
    private final Gson gson = new Gson();

    /** A request failure answered with base_res.result = code. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** One parsed command: its body, the caller and the paging it asked for. */
    final class Req {
        final String path;
        final int cmd;
        final JsonObject body, baseReq, user;
        int offset, limit, order, total;
        Req(String path, JsonObject body) {
            this.path = path;
            this.body = body;
            this.cmd = body.has("cmd_id") ? body.get("cmd_id").getAsInt() : -1;
            this.baseReq = body.has("base_req") && body.get("base_req").isJsonObject() ? body.getAsJsonObject("base_req") : new JsonObject();
            Long uid = sessions.get(s(baseReq, "session_id"));
            this.user = uid == null ? null : userById(uid);
            JsonObject dbp = baseReq.has("db_param") && baseReq.get("db_param").isJsonObject() ? baseReq.getAsJsonObject("db_param") : null;
            offset = Math.max(0, dbp != null && dbp.has("offset") ? i(dbp, "offset") : i(body, "offset"));
            limit = dbp != null && dbp.has("limit") ? i(dbp, "limit") : body.has("limit") ? i(body, "limit") : Integer.MAX_VALUE;
            if (limit <= 0) limit = Integer.MAX_VALUE;
            order = dbp != null ? i(dbp, "order") : 0;
        }
        String str(String k) { return s(body, k); }
        int num(String k) { return i(body, k); }
        long uid() { return user == null ? 0 : l(user, "user_id"); }
        /** The signed-in caller, for writes and "mine" reads; no session answers ERR_SESSION. */
        long me() {
            if (user == null) throw new Fail(ERR_SESSION, "session invalid");
            return l(user, "user_id");
        }
        /** Pages a list by offset/limit and records the total for base_res.db_param. */
        JsonArray page(List<? extends JsonElement> all) {
            total = all.size();
            JsonArray out = new JsonArray();
            for (int k = offset; k < all.size() && k - offset < limit; k++) out.add(all.get(k));
            return out;
        }
        /** Pages several lists into out (key, list, key, list...); total is the longest. */
        JsonObject pageAll(JsonObject out, Object... kv) {
            int t = 0;
            for (int k = 0; k < kv.length; k += 2) {
                @SuppressWarnings("unchecked") List<JsonElement> list = (List<JsonElement>) kv[k + 1];
                out.add((String) kv[k], page(list));
                t = Math.max(t, total);
            }
            total = t;
            return out;
        }
    }

    private BackendServer(int port, JsonObject data, File uploadDir) throws IOException {
        this.db = data;
        this.uploadDir = uploadDir;
        for (String k : new String[]{"users", "items", "svideos", "sheets", "modules", "questions", "answers", "replies", "ops", "history", "schedule", "splash", "reports"}) {
            if (!db.has(k)) db.add(k, new JsonArray());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(port, loadData(), Files.createTempDirectory("backend-uploads").toFile());
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    /** A copy of one table of the store, for tests that check what the server received. */
    public synchronized JsonArray table(String name) { return db.has(name) ? db.getAsJsonArray(name).deepCopy() : new JsonArray(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + b.port() + "/");
    }

    /** data.json: system property backend.data, then stubs/... from the working dir (or its parent), then the classpath. */
    static JsonObject loadData() throws IOException {
        InputStream in = null;
        for (String p : new String[]{System.getProperty("backend.data"), DATA_PATH, "../" + DATA_PATH}) {
            if (in == null && p != null && new File(p).isFile()) in = Files.newInputStream(new File(p).toPath());
        }
        if (in == null) in = BackendServer.class.getResourceAsStream("data.json");
        if (in == null) throw new IOException("data.json not found (set -Dbackend.data=<path>)");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject out;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) bo.write(buf, 0, n);
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.startsWith("/_store/")) { // tests read what the server received
                send(ex, "application/json; charset=utf-8", gson.toJson(table(path.substring("/_store/".length()))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.endsWith("/share/user/pictures/res.csv")) { // the share-user file: one tab-separated line per shared resource
                send(ex, "text/csv; charset=utf-8", shareResCsv().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.endsWith("/mis/operation/rsync/app_home_data.json")) { // the static home data: the home modules
                send(ex, "application/json; charset=utf-8", gson.toJson(homeData()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body;
            try {
                body = JsonParser.parseString(bo.toString("UTF-8")).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            synchronized (this) {
                out = path.endsWith("/file/appUploadImg") ? upload(ex, bo.toByteArray()) : command(path.replaceAll("^/+|/+$", ""), body);
            }
        } catch (RuntimeException e) {
            System.err.println("backend stand-in: " + path + ": " + e);
            out = new JsonObject();
            out.add("base_res", o("result", 1999, "result_msg", String.valueOf(e), "latest_data", now(), "db_param", o("offset", 0, "limit", 0, "order", 0, "total", 0)));
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** Uploaded files by name; any other name gets a small solid-colour PNG placeholder. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(uploadDir, name.replaceAll("[^A-Za-z0-9._-]", "_"));
        if (f.isFile()) {
            send(ex, "image/*", Files.readAllBytes(f.toPath()));
            return;
        }
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) img.setRGB(x % 8, x / 8, name.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        send(ex, "image/png", bo.toByteArray());
    }

    /** Multipart upload (token, uid, file): checks the app's token, stores the file and returns its URL. */
    private JsonObject upload(HttpExchange ex, byte[] in) {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = ct.indexOf("boundary=");
        if (b < 0) return o("code", -1, "msg", "not multipart");
        Map<String, String> fields = new HashMap<>();
        String fileName = null, file = null;
        // ISO-8859-1 maps bytes 1:1, so the file part survives as a string
        for (String part : new String(in, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + ct.substring(b + 9).replace("\"", "")))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.endsWith("\r\n")) continue;
            String hdr = part.substring(0, h), val = part.substring(h + 4, part.length() - 2);
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(hdr), fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(hdr);
            if (fn.find()) { fileName = fn.group(1); file = val; }
            else if (name.find()) fields.put(name.group(1), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        if (file == null) return o("code", -1, "msg", "no file");
        String expect = md5("YOUR_UPLOAD_SALT_" + fields.get("uid") + "_" + fileName + "_" + file.length());
        if (!expect.equalsIgnoreCase(String.valueOf(fields.get("token")))) return o("code", -1, "msg", "bad token");
        String stored = UUID.randomUUID().toString().replace("-", "") + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : ".jpg");
        try {
            Files.write(new File(uploadDir, stored).toPath(), file.getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            return o("code", -1, "msg", String.valueOf(e));
        }
        return o("code", 0, "data", o("url", base() + "/files/" + stored));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private String base() { return "http://127.0.0.1:" + port(); }

    // ---------------------------------------------------------------- dispatch

    private JsonObject command(String path, JsonObject body) {
        Req r = new Req(path, body);
        JsonObject out;
        int result = 0;
        String msg = "ok";
        try {
            out = dispatch(r);
            if (out == null) throw new Fail(ERR_PARAM, "unknown command " + path + " " + r.cmd);
        } catch (Fail f) {
            out = new JsonObject();
            result = f.code;
            msg = f.getMessage();
        }
        JsonObject dbp = o("offset", r.offset, "limit", r.limit == Integer.MAX_VALUE ? r.total : r.limit, "order", r.order, "total", r.total);
        out.add("base_res", o("result", result, "result_msg", msg, "latest_data", now(), "db_param", dbp));
        return out;
    }

    private JsonObject dispatch(Req r) {
        if (r.path.equals("search_api")) return r.cmd == 8001 ? search(r) : null;
        if (r.path.equals("bikan_api")) {
            switch (r.cmd) {
                case 2001: return yszDetail(r);
                case 2010: return opYsz(r);
                case 5001: return o("svideo_ext_info", svideoExt(need(find("svideos", "svideo_id", r.str("svideo_id"))), r.uid()));
                case 7001: return o("vec_info", r.page(downloads(it -> s(it, "id").equals(r.str("ysz_id")), d -> true)));
                case 7003: return o("vec_info", r.page(map(where(all("modules"), m -> i(m, "type") == r.num("type") && i(m, "sub_type") == r.num("sub_type")), m -> yszSubModule(r, m))));
                case 7004: return yszModuleContent(r, module(r.str("module_id")));
                case 7013: case 7014: return yszSheetModule(r, module(r.str("module_id")));
                case 7005: return report(r);
                case 7008: return o("read_state", i(db, "helper_read_state"));
                case 7009: return sendReply(r);
                case 7011: return o("vec_info", r.page(replies(r, r.str("object_id"), r.num("type"), r.num("sort_type") == 1)));
                case 7012: return previewFilms(r);
                case 7015: return svideoBySvideo(r);
                case 7016: return o("sheet", sheetContent(need(sheet(r.str("sheet_id"))), r.uid(), r));
                case 7017: return related(r);
                case 7018: return o("download_info_vec", r.page(downloads(it -> true, d -> l(d, "user_id") == l(r.body, "user_id"))));
                case 7019: case 7020: return pcLists(r);
                case 7021: return o("vec_info", r.page(modulesBy(m -> i(m, "type") == 2, true)));
                case 7022: return o("feeds_vec", r.page(feeds(l(r.body, "user_id") != 0 ? l(r.body, "user_id") : r.me())));
                case 7023: r.total = r.uid() == 0 ? 0 : newFeeds(r); return new JsonObject();
                case 7024: return splash(r);
                default: return null;
            }
        }
        if (!r.path.equals("bikaninterface")) return null;
        switch (r.cmd) {
            case 1001: return auth(r);
            case 1002: sessions.remove(s(r.baseReq, "session_id")); return new JsonObject();
            case 1011: return o("info", db.get("app_config"));
            case 1012: return o("info", userById(r.me()).get("config"));
            case 1013: return saveUserConfig(r);
            case 1014: return version(r);
            case 2001: return filmDetail(r);
            case 2002: return friendsFilms(r);
            case 2004: return o("film_id", r.str("film_id"), "vec_info", r.page(map(objs(arr(need(item(r.str("film_id"))), "roles")), this::role)), "total", r.total);
            case 2010: return want(r);
            case 2011: return cancelWant(r);
            case 2014: return opUsers(r);
            case 2018: return episodes(r);
            case 3001: case 6011: return report(r);
            case 4001: return o("vec_info", r.page(modulesBy(m -> i(m, "type") == r.num("type") && i(m, "sub_type") == r.num("sub_type"), false)));
            case 4002: return moduleContent(r, module(r.str("module_id")), true);
            case 4003: return itemsByTag(r);
            case 4004: return sheetList(r);
            case 4005: return sheetDetail(r);
            case 4006: return moduleBatch(r);
            case 5005: return o("cnt", videoUpdates(r));
            case 5006: { long uid = l(r.body, "uid") != 0 ? l(r.body, "uid") : r.me(); need(userById(uid)); return o("user", simUser(uid, r.uid())); }
            case 5008: return o("comment_vec", r.page(comments(r, r.str("film_id"))), "total", r.total);
            case 5009: return viewHistory(r);
            case 6001: return r.pageAll(new JsonObject(), "svideo_vec", map(all("svideos"), this::svideo));
            case 6004: return o("vec_info", r.page(map(where(all("questions"), q -> l(q, "user_id") == r.me()), q -> questionBean(q, r.me()))));
            case 6005: return o("faqinfo", questionInfo(need(question(r.str("question_id"))), r.uid()));
            case 6012: return schedule(r);
            case 6013: return o("cnt", countOps(r.str("itemid"), CHASE));
            case 6101: return publishQuestion(r);
            case 6103: return deleteQuestion(r);
            case 6104: case 6105: return saveAnswer(r);
            case 6106: return deleteAnswer(r);
            case 6109: case 6110: return qaList(r);
            case 6111: return questionDetail(r);
            case 6112: return answerDetail(r);
            case 6114: return myQaInfo(r);
            case 6115: return o("qa_list", r.page(r.num("qa_type") == 1 ? questionsBy(r.me(), r.me()) : answersBy(r.me(), r.me())));
            case 6116: return o("feeds_list", r.page(qaFeeds(r.me())));
            case 6117: return o("sheet_list", r.page(map(where(all("sheets"), sh -> arr(sh, "questions").size() > 0), this::sheetInfo)));
            case 6118: return hotSetDetail(r);
            case 6120: return o("qa_list", arr(questionsAbout(r.str("ysz_id"), 0, r.uid())));
            case 6121: return contentHouseMore(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- users and settings

    private JsonObject auth(Req r) {
        String token = r.str("token");
        int scene = r.num("scene");
        if (scene < 1 || scene > 3 || (scene != 3 && token.isEmpty())) throw new Fail(ERR_PARAM, "bad auth params");
        // a WeChat code or QQ uin finds its user again; a tourist is a new user each time
        List<JsonObject> known = scene == 3 ? new ArrayList<JsonObject>() : where(all("users"), x -> i(x, "scene") == scene && s(x, "token").equals(token));
        JsonObject u = known.isEmpty() ? null : known.get(0);
        if (u == null) {
            long id = 10001 + all("users").size();
            while (userById(id) != null) id++;
            String nick = (scene == 3 ? "游客" : scene == 1 ? "微信用户" : "QQ用户") + id;
            u = o("user_id", id, "nick_name", nick, "headimg_url", "/files/u" + id + ".png", "openid", scene == 3 ? "" : "open-" + id,
                    "unionid", scene == 1 ? "union-" + id : "", "uin", scene == 2 ? token : "", "channel", scene, "user_type", scene,
                    "sex", 0, "scene", scene, "token", token, "config", o("label_id", new JsonArray(), "push_flg", 1), "create_time", fmt(now()));
            db.getAsJsonArray("users").add(u);
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, l(u, "user_id"));
        JsonObject info = o("headimg_url", url(s(u, "headimg_url")), "state", 0);
        for (String k : new String[]{"user_id", "uin", "unionid", "openid", "nick_name", "sex", "channel", "user_type", "create_time"}) {
            if (u.has(k)) info.add(k, u.get(k));
        }
        return o("session_id", sid, "session_key", md5(sid), "info", info);
    }

    private JsonObject saveUserConfig(Req r) {
        JsonObject cfg = userById(r.me()).getAsJsonObject("config");
        JsonObject info = r.body.has("info") ? r.body.getAsJsonObject("info") : new JsonObject();
        for (String k : new String[]{"label_id", "push_flg"}) if (info.has(k)) cfg.add(k, info.get(k));
        return new JsonObject();
    }

    private JsonObject version(Req r) {
        JsonObject v = db.getAsJsonObject("version").deepCopy();
        // the update address is only given to a client older than the stored version
        String[] x = r.str("version").split("\\."), y = s(v, "version").split("\\.");
        int cmp = 0;
        for (int k = 0; k < Math.max(x.length, y.length) && cmp == 0; k++) {
            cmp = Integer.compare(k < x.length ? parseInt(x[k]) : 0, k < y.length ? parseInt(y[k]) : 0);
        }
        if (cmp >= 0) v.addProperty("update_url", "");
        return v;
    }

    private JsonObject report(Req r) {
        JsonObject rec = r.body.deepCopy();
        rec.remove("base_req");
        rec.addProperty("user_id", r.uid());
        rec.addProperty("time", now());
        db.getAsJsonArray("reports").add(rec);
        System.out.println("backend stand-in: report " + r.path + " " + r.cmd + " " + rec);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- actions (want / praise / history)

    private JsonObject findOp(long uid, String target, int opType) {
        List<JsonObject> x = where(all("ops"), op -> l(op, "user_id") == uid && s(op, "target_id").equals(target) && i(op, "op_type") == opType);
        return x.isEmpty() ? null : x.get(0);
    }

    private static int flag(Object o) { return o != null ? 1 : 0; }

    private int countOps(String target, int opType) {
        return where(all("ops"), op -> s(op, "target_id").equals(target) && i(op, "op_type") == opType).size();
    }

    /** Actions of a user (0: anyone) of one op_type on the given item types, newest first. */
    private List<JsonObject> opsOf(long uid, int opType, Integer... itemTypes) {
        List<Integer> types = java.util.Arrays.asList(itemTypes);
        List<JsonObject> out = where(all("ops"), op -> (uid == 0 || l(op, "user_id") == uid) && i(op, "op_type") == opType && types.contains(i(op, "item_type")));
        out.sort(NEWEST);
        return out;
    }

    private JsonObject addOp(long uid, String target, int itemType, int opType) {
        JsonObject op = findOp(uid, target, opType);
        if (op == null) {
            op = o("action_id", newId(), "user_id", uid, "target_id", target, "item_type", itemType, "op_type", opType, "time", now());
            db.getAsJsonArray("ops").add(op);
        }
        return op;
    }

    private boolean removeOp(long uid, String target, String actionId, int opType) {
        for (JsonObject op : all("ops")) {
            if (l(op, "user_id") == uid && i(op, "op_type") == opType && (s(op, "target_id").equals(target) || (!actionId.isEmpty() && s(op, "action_id").equals(actionId)))) {
                return db.getAsJsonArray("ops").remove(op);
            }
        }
        return false;
    }

    /** item_type: 1-4 titles, 5 download source, 6/7 comments, 8 question, 9 answer, 100 sheet. */
    private void checkTarget(String id, int itemType) {
        JsonObject t = itemType >= 1 && itemType <= 5 ? item(id) : itemType == 6 || itemType == 7 ? find("replies", "reply_id", id)
                : itemType == 8 ? question(id) : itemType == 9 ? find("answers", "id", id) : itemType == 100 ? sheet(id) : null;
        if (t == null) throw new Fail(ERR_PARAM, "no such target " + itemType + ":" + id);
    }

    private JsonObject want(Req r) {
        int type = r.num("item_type") == 0 ? 1 : r.num("item_type");
        checkTarget(r.str("film_id"), type);
        return o("action_id", s(addOp(r.me(), r.str("film_id"), type, CHASE), "action_id"));
    }

    private JsonObject cancelWant(Req r) {
        if (!removeOp(r.me(), r.str("film_id"), r.str("action_id"), CHASE)) throw new Fail(ERR_PARAM, "not wanted");
        return new JsonObject();
    }

    /** op_ysz: op_type 1 chase, 2 praise, 3 unchase, 4 unpraise on any target by item_type. */
    private JsonObject opYsz(Req r) {
        long uid = r.me();
        int op = r.num("op_type");
        checkTarget(r.str("film_id"), r.num("item_type"));
        if (op == 1 || op == 2) return o("action_id", s(addOp(uid, r.str("film_id"), r.num("item_type"), op), "action_id"));
        if (op == 3 || op == 4) { removeOp(uid, r.str("film_id"), "", op - 2); return new JsonObject(); }
        throw new Fail(ERR_PARAM, "bad op_type");
    }

    private JsonObject viewHistory(Req r) {
        long uid = r.me();
        need(item(r.str("film_id")));
        for (JsonObject h : where(all("history"), h -> l(h, "user_id") == uid && s(h, "film_id").equals(r.str("film_id")))) db.getAsJsonArray("history").remove(h);
        db.getAsJsonArray("history").add(o("user_id", uid, "film_id", r.str("film_id"), "channel_id", r.num("channel_id"), "episode", r.num("episode"), "time", now()));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- titles (bikaninterface shapes)

    private JsonObject filmDetail(Req r) {
        JsonObject it = need(item(r.str("film_id")));
        long uid = r.uid();
        String id = s(it, "id");
        JsonObject want = findOp(uid, id, CHASE), like = findOp(uid, id, PRAISE);
        List<JsonObject> sheets = where(all("sheets"), sh -> strs(sh, "items").contains(id));
        List<JsonElement> themes = map(where(sheets, sh -> i(sh, "is_theme") == 1), sh -> o("title", s(sh, "sheet_title"), "cover_url", pic("sheet", s(sh, "sheet_id")),
                "theme_id", s(sh, "sheet_id"), "h5_url", base() + "/share/hotsheet/" + s(sh, "sheet_id") + ".html", "cnt_op", countOps(s(sh, "sheet_id"), CHASE)));
        List<JsonObject> seen = where(all("history"), h -> uid != 0 && l(h, "user_id") == uid && s(h, "film_id").equals(id));
        List<JsonElement> comments = comments(r, id);
        return o("wanted", flag(want), "liked", flag(like), "want_acid", want != null ? s(want, "action_id") : "", "like_acid", like != null ? s(like, "action_id") : "",
                "film_info", filmInfo(it), "pic_info", map(java.util.Arrays.asList("cover", "poster"), k -> o("pic_url", pic(k, id))),
                "vec_info", map(objs(arr(it, "roles")), this::role), "sheet_info", map(sheets, this::sheetInfo), "sales", sales(it, false),
                "video", map(objs(arr(it, "videos")), v -> videoInfo(it, v)), "comment_vec", comments.subList(0, Math.min(3, comments.size())),
                "score_vec", new JsonArray(), "tag_vec", map(strs(it, "tags"), t -> o("tag_title", t, "tag_val", t)), "theme_info", themes,
                "watch_record", seen.isEmpty() ? 0 : i(seen.get(0), "episode"));
    }

    private JsonObject filmInfo(JsonObject it) {
        String id = s(it, "id");
        return o("movie_id", id, "cover_url", pic("cover", id), "poster_url", pic("poster", id), "movie_title", s(it, "title"), "show_title", s(it, "title"),
                "alias", s(it, "alias"), "original_title", s(it, "alias"), "director", s(it, "director"),
                "actor", objs(arr(it, "roles")).stream().map(ro -> s(ro, "name")).collect(Collectors.joining("/")), "type", String.join("/", strs(it, "type_vec")),
                "grade", i(it, "grade"), "region", String.join("/", strs(it, "region_vec")), "date", s(it, "date"), "global_date", s(it, "date"),
                "duration", i(it, "duration"), "summary", s(it, "summary"), "state", 1, "style", i(it, "type"), "episodes", i(it, "episodes"),
                "type_vec", arr(it, "type_vec"), "region_vec", arr(it, "region_vec"), "serial", i(it, "type") == 1 ? 0 : 1,
                "serial_episodes", arr(it, "videos").size(), "serial_episodes_str", "更新至" + maxEpisode(it), "recomment", s(it, "recomment"),
                "hasdownloadsrc", arr(it, "downloads").size() > 0 ? 1 : 0, "hasplaysrc", arr(it, "videos").size() > 0 ? 1 : 0,
                "op_data", o("wanted_cnt", countOps(id, CHASE), "liked_cnt", countOps(id, PRAISE)));
    }

    private JsonObject simItem(JsonObject it) {
        String id = s(it, "id");
        return o("item_type", i(it, "type"), "item_id", id, "title", s(it, "title"), "cover_url", pic("cover", id), "grade", i(it, "grade"),
                "content_tag", String.join(" ", strs(it, "tags")), "item_state", 1, "wanted_cnt", countOps(id, CHASE), "liked_cnt", countOps(id, PRAISE),
                "memo", s(it, "summary"), "type_vec", arr(it, "type_vec"), "region_vec", arr(it, "region_vec"),
                "serial_episodes", String.valueOf(maxEpisode(it)), "recomment", s(it, "recomment"));
    }

    private JsonObject videoInfo(JsonObject it, JsonObject v) {
        return o("channel_id", i(v, "channel_id"), "channel_title", s(v, "channel_title"), "play_url", s(v, "play_url"), "app_url", s(v, "play_url"),
                "icon", pic("channel", String.valueOf(i(v, "channel_id"))), "package", "", "track_id", i(v, "channel_id"), "episode", i(v, "episode"),
                "title", s(v, "title").isEmpty() ? s(it, "title") + " 第" + i(v, "episode") + "集" : s(v, "title"), "summary", s(it, "summary"),
                "poster_url", pic("poster", s(it, "id")), "vid", s(it, "id") + "_" + i(v, "channel_id") + "_" + i(v, "episode"), "paid", i(v, "paid"),
                "latesest_episode", maxEpisode(it));
    }

    /** Where to watch: one entry per play channel of the title. */
    private List<JsonElement> sales(JsonObject it, boolean ysz) {
        Map<Integer, JsonObject> first = new LinkedHashMap<>();
        for (JsonObject v : objs(arr(it, "videos"))) first.putIfAbsent(i(v, "channel_id"), v);
        return map(new ArrayList<>(first.values()), v -> o("channel_title", s(v, "channel_title"), "play_url", s(v, "play_url"), "app_url", s(v, "play_url"),
                "icon", pic("channel", String.valueOf(i(v, "channel_id"))), ysz ? "trackId" : "track_id", i(v, "channel_id"), ysz ? "package" : "_package", ""));
    }

    private JsonObject role(JsonObject ro) {
        return o("celebrity_id", s(ro, "celebrity_id"), "name", s(ro, "name"), "gender", i(ro, "gender"), "img_url", pic("celebrity", s(ro, "celebrity_id")), "role_type", i(ro, "role_type"));
    }

    private JsonObject episodes(Req r) {
        JsonObject it = need(item(r.str("movie_id")));
        int channel = parseInt(r.str("channel_id"));
        return o("vec_info", r.page(map(where(objs(arr(it, "videos")), v -> channel == 0 || i(v, "channel_id") == channel), v -> videoInfo(it, v))));
    }

    private JsonObject opUsers(Req r) {
        int opType = r.num("op_type");
        List<JsonObject> ops = where(all("ops"), op -> s(op, "target_id").equals(r.str("film_id")) && (opType == 0 || i(op, "op_type") == opType));
        ops.sort(NEWEST);
        JsonArray page = r.page(ops);
        return o("film_id", r.str("film_id"), "total", r.total, "user", map(objs(page), op -> simUser(l(op, "user_id"), r.uid())),
                "op_type", map(objs(page), op -> new JsonPrimitive(i(op, "op_type"))), "op_time", map(objs(page), op -> new JsonPrimitive(i(op, "time"))));
    }

    /** Others' activity: titles they chased, with who chased them; the weekly rank orders titles by chase count. */
    private JsonObject friendsFilms(Req r) {
        Map<String, List<JsonElement>> byItem = new LinkedHashMap<>();
        for (JsonObject op : opsOf(0, CHASE, 1, 2, 3, 4)) {
            if (l(op, "user_id") != r.uid() && item(s(op, "target_id")) != null) {
                byItem.computeIfAbsent(s(op, "target_id"), k -> new ArrayList<>()).add(simUser(l(op, "user_id"), r.uid()));
            }
        }
        List<JsonObject> dyn = map(new ArrayList<>(byItem.keySet()), id -> o("info", simItem(item(id)), "total", byItem.get(id).size(), "user", byItem.get(id)));
        List<JsonObject> ranked = new ArrayList<>(dyn);
        ranked.sort((a, b) -> i(b, "total") - i(a, "total"));
        JsonArray rank = new JsonArray();
        for (int k = 0; k < ranked.size() && k < 10 && r.offset == 0; k++) rank.add(o("index", k + 1, "film_user_info", java.util.Collections.singletonList(ranked.get(k))));
        JsonArray page = r.page(dyn);
        return o("dynamic_info", page, "week_rank", rank, "total", r.total);
    }

    private JsonObject itemsByTag(Req r) {
        List<String> want = where(strs(r.body, "tag_vec"), t -> !t.isEmpty());
        return o("film_vec", r.page(map(where(all("items"), it -> {
            Set<String> has = new LinkedHashSet<>(strs(it, "tags"));
            has.addAll(strs(it, "type_vec"));
            has.addAll(strs(it, "region_vec"));
            has.add("style_" + i(it, "type")); // a category page's "全部" tag: one kind of title
            return has.containsAll(want);
        }), this::filmInfo)));
    }

    /** Chased titles updated after base_req.latest_data. */
    private int videoUpdates(Req r) {
        return r.uid() == 0 ? 0 : where(opsOf(r.uid(), CHASE, 1, 2, 3, 4), op -> item(s(op, "target_id")) != null && l(item(s(op, "target_id")), "update_time") > l(r.baseReq, "latest_data")).size();
    }

    private JsonObject schedule(Req r) {
        return o("vec_info", r.page(map(where(all("schedule"), x -> item(s(x, "ysz_id")) != null), x -> o("src_update", s(x, "src_update"), "flag", i(x, "flag"),
                "film_info", filmInfo(item(s(x, "ysz_id"))), "ysz_id", s(x, "ysz_id"), "vseq", i(x, "vseq")))));
    }

    // ---------------------------------------------------------------- titles (bikan_api / ysz shapes)

    private JsonObject basic(JsonObject it, long uid) {
        String id = s(it, "id");
        List<JsonObject> videos = objs(arr(it, "videos"));
        return o("movie_id", id, "movie_title", s(it, "title"), "cover_url", pic("cover", id), "poster_url", pic("poster", id), "grade", i(it, "grade"),
                "date", s(it, "date"), "duration", i(it, "duration"), "summary", s(it, "summary"), "state", 1, "style", i(it, "type"), "episodes", i(it, "episodes"),
                "original_title", s(it, "alias"), "alias", s(it, "alias"), "type_vec", arr(it, "type_vec"), "region_vec", arr(it, "region_vec"),
                "serial_episodes", maxEpisode(it), "serial_episodes_str", "更新至" + maxEpisode(it), "liked", flag(findOp(uid, id, PRAISE)),
                "wanted", flag(findOp(uid, id, CHASE)), "want_cnt", countOps(id, CHASE), "recomme", s(it, "recomment"),
                "first_play_place", videos.isEmpty() ? "" : s(videos.get(0), "channel_title"));
    }

    private JsonObject yszInfo(JsonObject it, long uid) {
        List<JsonElement> sv = map(where(all("svideos"), x -> s(x, "item_id").equals(s(it, "id"))), this::svideo);
        return o("basic_info", basic(it, uid), "video_info_vec", map(objs(arr(it, "videos")), v -> videoInfo(it, v)), "focus_vec", new JsonArray(),
                "celebrity_info_vec", map(objs(arr(it, "roles")), ro -> o("celebrity_id", s(ro, "celebrity_id"), "info", s(ro, "name"), "gender", i(ro, "gender"),
                        "img_url", pic("celebrity", s(ro, "celebrity_id")), "job_type", i(ro, "role_type"))),
                "svideo_info", sv.isEmpty() ? null : sv.get(0));
    }

    private JsonObject yszDetail(Req r) {
        JsonObject it = need(item(r.str("film_id")));
        String id = s(it, "id");
        return o("ysz_info", yszInfo(it, r.uid()), "wanted", flag(findOp(r.uid(), id, CHASE)), "liked", flag(findOp(r.uid(), id, PRAISE)),
                "want_doc", countOps(id, CHASE) + "人想看", "short_video", map(where(all("svideos"), x -> s(x, "item_id").equals(id)), this::svideo),
                "salse_info_vec", sales(it, true));
    }

    /** Download sources of the titles and sources that match. */
    private List<JsonElement> downloads(Predicate<JsonObject> items, Predicate<JsonObject> sources) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject it : where(all("items"), items)) {
            for (JsonObject d : where(objs(arr(it, "downloads")), sources)) {
                out.add(o("ysz_id", s(it, "id"), "source_from", s(d, "source_from"), "source_url", s(d, "source_url"), "source_pw", s(d, "source_pw"),
                        "user_id", l(d, "user_id"), "is_vip", 0, "user_name", nick(l(d, "user_id")), "user_img", avatar(l(d, "user_id")),
                        "title", s(d, "title"), "create_time", fmt(l(d, "time"))));
            }
        }
        return out;
    }

    /** resId, title, type (2 = resource), platform, post time, password: the download sources of all titles. */
    private synchronized String shareResCsv() {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : downloads(it -> true, d -> true)) {
            JsonObject d = e.getAsJsonObject();
            out.append(String.join("\t", s(d, "ysz_id"), s(d, "title"), "2", s(d, "source_from"), s(d, "create_time"), s(d, "source_pw"))).append('\n');
        }
        return out.toString();
    }

    private synchronized JsonObject homeData() {
        return o("modules", map(all("modules"), m -> o("module_id", s(m, "module_id"), "type", i(m, "type"), "sub_type", i(m, "sub_type"), "title", s(m, "title"))), "time", now());
    }

    /** Titles sharing a tag or genre, or of the same kind. */
    private JsonObject related(Req r) {
        JsonObject it = need(item(r.str("ysz_id")));
        Set<String> keys = new LinkedHashSet<>(strs(it, "tags"));
        keys.addAll(strs(it, "type_vec"));
        return o("ysz_vec", r.page(map(where(all("items"), x -> !x.equals(it) && (i(x, "type") == i(it, "type")
                || strs(x, "tags").stream().anyMatch(keys::contains) || strs(x, "type_vec").stream().anyMatch(keys::contains))), x -> basic(x, r.uid()))));
    }

    // ---------------------------------------------------------------- short videos

    private JsonObject svideo(JsonObject sv) {
        return o("svideo_id", s(sv, "svideo_id"), "svideo_title", s(sv, "svideo_title"), "cover_url", pic("svideo", s(sv, "svideo_id")),
                "platform", i(sv, "platform"), "platform_id", String.valueOf(i(sv, "platform")), "duration", i(sv, "duration"), "item_num", 1,
                "play_url", s(sv, "play_url"), "app_url", s(sv, "play_url"), "views_num", i(sv, "views_num"), "paid", 0, "type", 0,
                "user_id", l(sv, "user_id"), "user_name", nick(l(sv, "user_id")), "headimg_url", avatar(l(sv, "user_id")));
    }

    private JsonObject svideoExt(JsonObject sv, long uid) {
        JsonObject it = item(s(sv, "item_id"));
        return o("svideo_info", svideo(sv), "focus_Info", new JsonArray(), "basic_info", it == null ? null : basic(it, uid));
    }

    /** Short videos after the given one: same title first, then the rest. */
    private JsonObject svideoBySvideo(Req r) {
        JsonObject sv = need(find("svideos", "svideo_id", r.str("svideo_id")));
        List<JsonObject> rest = where(all("svideos"), x -> !x.equals(sv));
        rest.sort(Comparator.comparing(x -> s(x, "item_id").equals(s(sv, "item_id")) ? 0 : 1));
        return o("svideo_vec", r.page(map(rest, this::svideo)));
    }

    // ---------------------------------------------------------------- sheets

    private JsonObject sheetInfo(JsonObject sh) {
        String id = s(sh, "sheet_id");
        long owner = l(sh, "user_id");
        return o("sheet_id", id, "sheet_title", s(sh, "sheet_title"), "cover_url", pic("sheet", id), "poster_url", pic("sheet", id), "icon_url", pic("sheet_icon", id),
                "summary", s(sh, "summary"), "user_id", owner, "user_name", nick(owner), "headimg_url", avatar(owner), "lstate", 1,
                "sheet_type", l(sh, "sheet_type"), "special_type", 0, "content_tag", "", "total", arr(sh, "items").size() + arr(sh, "questions").size(),
                "op_time", fmt(l(sh, "time")), "op_count", countOps(id, CHASE), "is_theme", i(sh, "is_theme"), "create_time", fmt(l(sh, "time")), "modify_time", fmt(l(sh, "time")));
    }

    private JsonObject yszSheet(JsonObject sh) {
        String id = s(sh, "sheet_id");
        long owner = l(sh, "user_id");
        return o("sheet_id", id, "title", s(sh, "sheet_title"), "subtitle", s(sh, "summary"), "summary", s(sh, "summary"), "total", arr(sh, "items").size(),
                "cnt_op", countOps(id, CHASE), "last_time", fmt(l(sh, "time")), "content_type", l(sh, "sheet_type"), "nick_name", nick(owner),
                "headimg_url", avatar(owner), "user_id", String.valueOf(owner), "cover_url", pic("sheet", id), "poster_url", pic("sheet", id), "icon_url", pic("sheet_icon", id));
    }

    /** A sheet with its titles; the title lists are paged when a request is given. */
    private JsonObject sheetContent(JsonObject sh, long uid, Req pageBy) {
        List<JsonObject> items = where(map(strs(sh, "items"), this::item), it -> it != null);
        List<JsonObject> detail = map(items, it -> yszInfo(it, uid)), basics = map(items, it -> basic(it, uid));
        JsonObject out = o("sheet_info", yszSheet(sh));
        return pageBy != null ? pageBy.pageAll(out, "ysz_info_detail_vec", detail, "ysz_info_vec", basics) : o("sheet_info", yszSheet(sh), "ysz_info_detail_vec", detail, "ysz_info_vec", basics);
    }

    /** 4004: by is_theme, by a title in the sheet, or (type 3) by label names found in the sheet's titles. */
    private JsonObject sheetList(Req r) {
        JsonObject info = r.body.has("info") && r.body.get("info").isJsonObject() ? r.body.getAsJsonObject("info") : new JsonObject();
        String film = r.str("film_id");
        List<String> labels = map(objs(arr(r.body, "vec_info")), lb -> s(lb, "label_name"));
        List<JsonObject> sheets = where(all("sheets"), sh -> (!info.has("is_theme") || i(info, "is_theme") == i(sh, "is_theme"))
                && (film.isEmpty() || strs(sh, "items").contains(film))
                && (r.num("type") != 3 || !film.isEmpty() || labels.isEmpty() || strs(sh, "items").stream().map(this::item)
                        .anyMatch(it -> it != null && labels.stream().anyMatch(n -> strs(it, "tags").contains(n) || strs(it, "type_vec").contains(n)))));
        JsonArray page = r.page(map(sheets, this::sheetInfo));
        return o("vec_info", page, "total", r.total);
    }

    private JsonObject sheetDetail(Req r) {
        JsonObject sh = need(sheet(r.str("sheet_id")));
        JsonObject owner = simUser(l(sh, "user_id"), r.uid()), want = findOp(r.uid(), s(sh, "sheet_id"), CHASE);
        JsonArray page = r.page(map(where(map(strs(sh, "items"), this::item), it -> it != null), it -> o("film", simItem(it), "user", owner, "op_time", l(sh, "time"),
                "op_type", CHASE, "op_id", s(sh, "sheet_id") + "_" + s(it, "id"), "op_count", countOps(s(it, "id"), CHASE))));
        return o("sheet", sheetInfo(sh), "vec_info", page, "total", r.total, "wanted", flag(want), "want_acid", want != null ? s(want, "action_id") : "");
    }

    private JsonObject hotSetDetail(Req r) {
        JsonObject sh = need(sheet(r.str("id")));
        return o("sheet", sheetInfo(sh), "qa_list", r.page(map(where(map(strs(sh, "questions"), this::question), q -> q != null), q -> questionInfo(q, r.uid()))));
    }

    // ---------------------------------------------------------------- modules

    private JsonObject module(String id) {
        JsonObject m = find("modules", "module_id", id);
        if (m == null) throw new Fail(1006, "module not exist");
        return m;
    }

    private JsonObject moduleInfo(JsonObject m, boolean ysz) {
        String id = s(m, "module_id");
        return o("module_id", ysz ? id : (Object) l(m, "module_id"), "title", s(m, "title"), "subtitle", s(m, "subtitle"), "summary", s(m, "title"),
                "cover_url", pic("module", id), "poster_url", pic("module", id), "icon_url", pic("module_icon", id), "type", i(m, "type"),
                "sub_type", i(m, "sub_type"), "user_id", 0, "content_type", i(m, "content_type"), "refresh_title", "换一批");
    }

    private List<JsonObject> modulesBy(Predicate<JsonObject> p, boolean ysz) {
        return map(where(all("modules"), p), m -> moduleInfo(m, ysz));
    }

    private <T> List<T> refs(JsonObject m, String key, Function<String, JsonObject> find, Function<JsonObject, T> f) {
        return map(where(map(strs(m, key), find), x -> x != null), f);
    }

    /** 4002 / 4006 content in the proto shapes; every list is paged by the request. */
    private JsonObject moduleContent(Req r, JsonObject m, boolean single) {
        JsonObject out = r.pageAll(o("tag_vec", arr(m, "tags"), "news_vec", new JsonArray(), "module", moduleInfo(m, false)),
                "film_vec", refs(m, "items", this::item, this::filmInfo), "sheet_vec", refs(m, "sheets", this::sheet, this::sheetInfo),
                "module_vec", refs(m, "modules", this::module, x -> moduleInfo(x, false)), "svideo_vec", refs(m, "svideos", id -> find("svideos", "svideo_id", id), this::svideo),
                "faq_vec", refs(m, "questions", this::question, q -> questionInfo(q, r.uid())));
        if (!single) {
            out.addProperty("module_id", l(m, "module_id"));
            out.add("url", new JsonArray());
            out.add("db_param", o("offset", r.offset, "limit", r.limit == Integer.MAX_VALUE ? r.total : r.limit, "order", r.order, "total", r.total));
        }
        return out;
    }

    private JsonObject moduleBatch(Req r) {
        JsonArray out = new JsonArray();
        int total = 0;
        for (String id : strs(r.body, "id_vec")) {
            out.add(moduleContent(r, module(id), false));
            total = Math.max(total, r.total);
        }
        r.total = total;
        return o("info_vec", out);
    }

    /** 7004 / 7013 / 7014 content in the ysz shapes; a child module carries its first items. */
    private JsonObject yszModuleContent(Req r, JsonObject m) {
        long uid = r.uid();
        return r.pageAll(o("new_vec", new JsonArray(), "module", moduleInfo(m, true), "url", i(m, "content_type") == 9 ? base() + "/m/recommend/" + s(m, "module_id") + ".html" : "",
                        "time_stamp", r.str("time_stamp").isEmpty() ? String.valueOf(now()) : r.str("time_stamp")),
                "ysz_info_vec", refs(m, "items", this::item, it -> yszInfo(it, uid)), "sheet_vec", refs(m, "sheets", this::sheet, sh -> sheetContent(sh, uid, null)),
                "sheetinfo_vec", refs(m, "sheets", this::sheet, this::yszSheet), "svideo_vec", refs(m, "svideos", id -> find("svideos", "svideo_id", id), this::svideo),
                "svideo_ext_info_vec", refs(m, "svideos", id -> find("svideos", "svideo_id", id), sv -> svideoExt(sv, uid)),
                "qa_vec", refs(m, "questions", this::question, q -> questionInfo(q, uid)),
                "module_vec", refs(m, "modules", this::module, x -> yszSubModule(r, x)));
    }

    /** A module in the ysz shape carrying its first items as module_content (child modules, banners). */
    private JsonObject yszSubModule(Req r, JsonObject x) {
        JsonObject sub = moduleInfo(x, true);
        sub.add("module_content", yszModuleContent(new Req(r.path, o("offset", 0, "limit", 3, "base_req", r.baseReq)), x));
        return sub;
    }

    /** 7013 / 7014: expert and black-board sheets, read by the app from module.module_content.sheet_vec. */
    private JsonObject yszSheetModule(Req r, JsonObject m) {
        JsonObject out = yszModuleContent(r, m);
        out.remove("sheetinfo_vec"); // these lists are read as sheets with their titles (sheet_vec)
        out.getAsJsonObject("module").add("module_content", out.deepCopy());
        return out;
    }

    /** Week preview: titles of the module with an editor's verdict (recomment, shown as "pj") and those without one. */
    private JsonObject previewFilms(Req r) {
        JsonObject m = module(r.str("module_id"));
        List<JsonObject> items = refs(m, "items", this::item, it -> it);
        JsonArray judged = r.page(map(where(items, it -> !s(it, "recomment").isEmpty()), it -> yszInfo(it, r.uid())));
        int tj = r.total;
        JsonArray open = r.page(map(where(items, it -> s(it, "recomment").isEmpty()), it -> yszInfo(it, r.uid())));
        int tn = r.total;
        r.total = tj + tn;
        return o("total_judged", tj, "total_nojudge", tn, "judged_list", judged, "nojudge_list", open, "module", moduleInfo(m, true));
    }

    // ---------------------------------------------------------------- questions, answers, replies

    private JsonObject question(String id) { return find("questions", "id", id); }

    private JsonObject withUser(JsonObject out, long userId, long me) {
        return merge(out, o("user_id", userId, "nick_name", nick(userId), "headimg_url", avatar(userId), "ismine", me != 0 && me == userId ? 1 : 0));
    }

    private List<JsonObject> answersOf(String qid) { return where(all("answers"), a -> s(a, "question_id").equals(qid)); }

    private JsonObject questionInfo(JsonObject q, long me) {
        String id = s(q, "id");
        return withUser(o("id", id, "question_id", id, "question", s(q, "text"), "answer", "", "like_num", countOps(id, PRAISE), "liked", flag(findOp(me, id, PRAISE)),
                "wanted", flag(findOp(me, id, CHASE)), "followers_num", countOps(id, CHASE), "create_time", fmt(l(q, "time")), "modify_time", fmt(l(q, "time")),
                "picture_url", arr(q, "picture_url"), "reply_num", answersOf(id).size(), "tag_related", arr(q, "tag_related"),
                "ysz_related", refs(q, "ysz_related", this::item, this::filmInfo), "type", 1), l(q, "user_id"), me);
    }

    private JsonObject answerInfo(JsonObject a, long me) {
        String id = s(a, "id");
        JsonObject q = question(s(a, "question_id"));
        return withUser(o("id", id, "question_id", s(a, "question_id"), "question", q == null ? "" : s(q, "text"), "answer", s(a, "text"),
                "like_num", countOps(id, PRAISE), "liked", flag(findOp(me, id, PRAISE)), "wanted", flag(findOp(me, id, CHASE)), "hotest", countOps(id, PRAISE) > 0 ? 1 : 0,
                "create_time", fmt(l(a, "time")), "modify_time", fmt(a.has("modify_time") ? l(a, "modify_time") : l(a, "time")), "picture_url", arr(a, "picture_url"),
                "reply_num", replyObjs(id, 2, false).size(), "tag_related", arr(a, "tag_related"), "ysz_related", refs(a, "ysz_related", this::item, this::filmInfo),
                "type", 2), l(a, "user_id"), me);
    }

    private JsonObject questionBean(JsonObject q, long me) {
        List<JsonObject> as = answersOf(s(q, "id"));
        List<String> pics = strs(q, "picture_url");
        String id = s(q, "id");
        return o("id", id, "question_id", id, "question", s(q, "text"), "answer", as.isEmpty() ? "" : s(as.get(0), "text"), "create_time", fmt(l(q, "time")),
                "modify_time", fmt(l(q, "time")), "nick_name", nick(l(q, "user_id")), "uid", l(q, "user_id"), "hasliked", flag(findOp(me, id, PRAISE)),
                "likes_num", countOps(id, PRAISE), "pic_url", pics.isEmpty() ? "" : pics.get(0), "tags", String.join(",", strs(q, "tag_related")),
                "reply_num", as.size(), "type", 1, "followers_num", countOps(id, CHASE), "wanted", flag(findOp(me, id, CHASE)));
    }

    private JsonObject publishQuestion(Req r) {
        if (r.str("question").trim().isEmpty()) throw new Fail(ERR_PARAM, "empty question");
        JsonObject q = o("id", newId(), "user_id", r.me(), "text", r.str("question"), "picture_url", arr(r.body, "picture_url"), "ysz_type", r.num("ysz_type"),
                "ysz_related", arr(r.body, "ysz_related"), "tag_related", arr(r.body, "tag_related"), "time", now());
        db.getAsJsonArray("questions").add(q);
        return o("question_id", s(q, "id"));
    }

    private JsonObject deleteQuestion(Req r) {
        JsonObject q = question(r.str("question_id"));
        if (q == null || l(q, "user_id") != r.me()) throw new Fail(ERR_PARAM, "not your question");
        db.getAsJsonArray("questions").remove(q);
        for (JsonObject a : answersOf(s(q, "id"))) db.getAsJsonArray("answers").remove(a);
        return new JsonObject();
    }

    /** 6104 answer a question, 6105 edit one's own answer. */
    private JsonObject saveAnswer(Req r) {
        long uid = r.me();
        if (r.str("answer").trim().isEmpty()) throw new Fail(ERR_PARAM, "empty answer");
        JsonObject a;
        if (r.cmd == 6105) {
            a = find("answers", "id", r.str("answer_id"));
            if (a == null || l(a, "user_id") != uid) throw new Fail(ERR_PARAM, "not your answer");
            a.addProperty("modify_time", now());
        } else {
            need(question(r.str("question_id")));
            a = o("id", newId(), "question_id", r.str("question_id"), "user_id", uid, "time", now());
            db.getAsJsonArray("answers").add(a);
        }
        merge(a, o("text", r.str("answer"), "picture_url", arr(r.body, "picture_url"), "ysz_related", arr(r.body, "ysz_related"), "tag_related", arr(r.body, "tag_related")));
        return o("answer_id", s(a, "id"));
    }

    private JsonObject deleteAnswer(Req r) {
        JsonObject a = find("answers", "id", r.str("answer_id"));
        if (a == null || l(a, "user_id") != r.me()) throw new Fail(ERR_PARAM, "not your answer");
        db.getAsJsonArray("answers").remove(a);
        return new JsonObject();
    }

    /** 7009: type 1 comments on a title, type 2 replies to an answer. */
    private JsonObject sendReply(Req r) {
        long uid = r.me();
        int type = r.num("type");
        String obj = r.str("object_id");
        if (r.str("text").trim().isEmpty()) throw new Fail(ERR_PARAM, "empty reply");
        need(type == 1 ? item(obj) : find("answers", "id", obj));
        JsonObject rep = o("reply_id", newId(), "type", type, "object_id", obj, "user_id", uid, "text", r.str("text"), "picrture_url", arr(r.body, "picrture_url"), "time", now());
        db.getAsJsonArray("replies").add(rep);
        return o("reply_id", s(rep, "reply_id"));
    }

    private List<JsonObject> replyObjs(String objectId, int type, boolean hot) {
        List<JsonObject> out = where(all("replies"), x -> s(x, "object_id").equals(objectId) && (type == 0 || i(x, "type") == type));
        out.sort(hot ? byPraise("reply_id") : NEWEST);
        return out;
    }

    private List<JsonObject> replies(Req r, String objectId, int type, boolean hot) {
        return map(replyObjs(objectId, type, hot), x -> withUser(o("reply_id", s(x, "reply_id"), "type", i(x, "type"), "object_id", s(x, "object_id"),
                "text", s(x, "text"), "picrture_url", arr(x, "picrture_url"), "like_num", countOps(s(x, "reply_id"), PRAISE),
                "liked", flag(findOp(r.uid(), s(x, "reply_id"), PRAISE)), "create_time", fmt(l(x, "time")), "modify_time", fmt(l(x, "time"))), l(x, "user_id"), r.uid()));
    }

    /** Comments on a title (replies of type 1), newest first. */
    private List<JsonElement> comments(Req r, String filmId) {
        return map(replyObjs(filmId, 1, false), x -> o("comment_id", s(x, "reply_id"), "user_id", String.valueOf(l(x, "user_id")), "nick_name", nick(l(x, "user_id")),
                "head_url", avatar(l(x, "user_id")), "content", s(x, "text"), "like_num", countOps(s(x, "reply_id"), PRAISE),
                "has_liked", flag(findOp(r.uid(), s(x, "reply_id"), PRAISE)), "channel", "", "ysz_id", filmId, "create_time", fmt(l(x, "time"))));
    }

    private JsonObject questionDetail(Req r) {
        JsonObject q = need(question(r.str("question_id")));
        List<JsonObject> as = answersOf(s(q, "id"));
        as.sort(r.num("sort") == 0 ? byPraise("id") : NEWEST);
        return o("question_info", questionInfo(q, r.uid()), "answer_list", r.page(map(as, a -> o("answer_info", answerInfo(a, r.uid()),
                "comment_list", map(replies(r, s(a, "id"), 2, false), c -> merge(o("id", s(c, "reply_id"), "answer_id", s(a, "id")), c))))));
    }

    private JsonObject answerDetail(Req r) {
        JsonObject a = need(find("answers", "id", r.str("answer_id")));
        return o("qa_info", answerInfo(a, r.uid()), "answer_num", answersOf(s(a, "question_id")).size());
    }

    /** 6109 selected: praised answers, most praised first; 6110 all: every question, newest first. */
    private JsonObject qaList(Req r) {
        if (r.cmd == 6109) {
            List<JsonObject> as = where(all("answers"), a -> countOps(s(a, "id"), PRAISE) > 0);
            as.sort(byPraise("id"));
            return o("qa_list", r.page(map(as, a -> answerInfo(a, r.uid()))));
        }
        // 6110 filter_type: 1 questions only, 2 answers only, else both, newest first
        int filter = r.num("filter_type");
        List<JsonObject> rows = where(all("questions"), q -> filter != 2);
        rows.addAll(where(all("answers"), a -> filter != 1));
        rows.sort(NEWEST);
        return o("qa_list", r.page(map(rows, x -> x.has("question_id") ? answerInfo(x, r.uid()) : questionInfo(x, r.uid()))));
    }

    private List<JsonObject> questionsAbout(String yszId, long onlyUser, long me) {
        List<JsonObject> qs = where(all("questions"), q -> strs(q, "ysz_related").contains(yszId) && (onlyUser == 0 || l(q, "user_id") == onlyUser));
        qs.sort(NEWEST);
        return map(qs, q -> questionInfo(q, me));
    }

    private JsonObject contentHouseMore(Req r) {
        return o("myqa_list", r.uid() == 0 ? new JsonArray() : arr(questionsAbout(r.str("ysz_id"), r.uid(), r.uid())), "qa_list", r.page(questionsAbout(r.str("ysz_id"), 0, r.uid())));
    }

    private JsonObject myQaInfo(Req r) {
        long uid = r.me();
        List<JsonObject> as = where(all("answers"), a -> l(a, "user_id") == uid);
        return o("headimg_url", avatar(uid), "nick_name", nick(uid), "answer_num", as.size(), "question_num", where(all("questions"), q -> l(q, "user_id") == uid).size(),
                "like_num", as.stream().mapToInt(a -> countOps(s(a, "id"), PRAISE)).sum());
    }

    /** Questions (of one user, or all with 0), newest first. */
    private List<JsonObject> questionsBy(long uid, long me) {
        List<JsonObject> qs = where(all("questions"), q -> uid == 0 || l(q, "user_id") == uid);
        qs.sort(NEWEST);
        return map(qs, q -> questionInfo(q, me));
    }

    private List<JsonObject> answersBy(long uid, long me) {
        List<JsonObject> as = where(all("answers"), a -> l(a, "user_id") == uid);
        as.sort(NEWEST);
        return map(as, a -> answerInfo(a, me));
    }

    /** Messages for a user, derived from the store: answers to their questions (1), replies (2) and praise (3) on their answers. */
    /** 7023: how many of the user's feeds (newer than latest_data) were not counted before; they count as told now. */
    private int newFeeds(Req r) {
        Set<String> counted = feedsCounted.computeIfAbsent(r.uid(), k -> new HashSet<>());
        return where(feeds(r.uid()), f -> l(f, "time") > l(r.baseReq, "latest_data") && counted.add(s(f, "feeds_id"))).size();
    }

    private List<JsonObject> feeds(long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : all("answers")) {
            JsonObject q = question(s(a, "question_id"));
            if (q != null && l(q, "user_id") == uid && l(a, "user_id") != uid) {
                out.add(o("time", l(a, "time"), "type", 1, "feeds_id", "f1_" + s(a, "id"), "question_feeds", o("type", 1, "operator_info", simUser(l(a, "user_id"), uid),
                        "question_info", questionInfo(q, uid), "answer_info", answerInfo(a, uid), "create_time", fmt(l(a, "time")), "title", "回答了你的问题")));
            }
        }
        for (JsonObject x : all("replies")) {
            JsonObject a = find("answers", "id", s(x, "object_id"));
            if (i(x, "type") == 2 && a != null && l(a, "user_id") == uid && l(x, "user_id") != uid) {
                JsonObject rep = withUser(o("reply_id", s(x, "reply_id"), "type", 2, "object_id", s(a, "id"), "text", s(x, "text"), "create_time", fmt(l(x, "time"))), l(x, "user_id"), uid);
                out.add(o("time", l(x, "time"), "type", 2, "feeds_id", "f2_" + s(x, "reply_id"), "answer_feeds", o("type", 2, "operator_info", simUser(l(x, "user_id"), uid),
                        "answer_info", answerInfo(a, uid), "reply_info", rep, "create_time", fmt(l(x, "time")), "title", "评论了你的回答")));
            }
        }
        for (JsonObject op : opsOf(0, PRAISE, 9)) {
            JsonObject a = find("answers", "id", s(op, "target_id"));
            if (a != null && l(a, "user_id") == uid && l(op, "user_id") != uid) {
                out.add(o("time", l(op, "time"), "type", 3, "feeds_id", "f3_" + s(op, "action_id"), "answer_feeds", o("type", 3, "operator_info", simUser(l(op, "user_id"), uid),
                        "answer_info", answerInfo(a, uid), "create_time", fmt(l(op, "time")), "title", "赞了你的回答")));
            }
        }
        out.sort(NEWEST);
        for (JsonObject f : out) merge(f, o("user_id", String.valueOf(uid), "create_time", fmt(l(f, "time"))));
        return out;
    }

    /** 6116: the same messages in the question-and-answer notice shape (op_type 1 answer, 2 comment, 3 praise). */
    private List<JsonObject> qaFeeds(long uid) {
        return map(feeds(uid), f -> {
            JsonObject p = f.has("question_feeds") ? f.getAsJsonObject("question_feeds") : f.getAsJsonObject("answer_feeds");
            JsonObject op = p.getAsJsonObject("operator_info"), a = p.getAsJsonObject("answer_info");
            return o("nick_name", s(op, "nick_name"), "headimg_url", s(op, "headimg_url"), "op_type", i(f, "type"), "op_time", s(f, "create_time"),
                    "question_text", s(a, "question"), "answer_id", s(a, "id"));
        });
    }

    /** Personal centre lists (7019 with user_info; 7020 one type, 99 all); "mine" derives from stored actions. */
    private JsonObject pcLists(Req r) {
        long uid = l(r.body, "user_id") != 0 ? l(r.body, "user_id") : r.me();
        need(userById(uid));
        int type = r.cmd == 7019 ? 99 : r.num("type");
        Object[] lists = {
            "down_vec", 3, downloads(it -> true, d -> l(d, "user_id") == uid),
            "ysz_vec", 4, map(where(opsOf(uid, CHASE, 1, 2, 3, 4), op -> item(s(op, "target_id")) != null), op -> basic(item(s(op, "target_id")), r.uid())),
            "sheet_vec", 1, map(where(all("sheets"), sh -> l(sh, "user_id") == uid), this::yszSheet),
            "want_sheet_vec", 1, map(where(opsOf(uid, CHASE, 100), op -> sheet(s(op, "target_id")) != null), op -> yszSheet(sheet(s(op, "target_id")))),
            "answer_vec", 6, answersBy(uid, r.uid()), "quest_vec", 5, questionsBy(uid, r.uid()),
            "want_qa_vec", 5, map(where(opsOf(uid, CHASE, 8), op -> question(s(op, "target_id")) != null), op -> questionInfo(question(s(op, "target_id")), r.uid())),
            "news_info_vec", 2, new ArrayList<JsonElement>()};
        JsonObject out = r.cmd == 7019 ? o("user_info", simUser(uid, r.uid())) : new JsonObject();
        int total = 0;
        for (int k = 0; k < lists.length; k += 3) {
            List<?> all = (List<?>) lists[k + 2];
            boolean wanted = type == 99 || type == (Integer) lists[k + 1];
            out.add((String) lists[k], wanted ? r.page(objs2(all)) : new JsonArray());
            out.addProperty("total_" + lists[k], all.size());
            if (wanted) total = Math.max(total, all.size());
        }
        r.total = total;
        return out;
    }

    // ---------------------------------------------------------------- search and splash

    /** 8001: substring match on titles, people, tags, questions and answers; req_type 2/5/6/8 asks for one category. */
    private JsonObject search(Req r) {
        String q = r.str("search_cxt").trim().toLowerCase(), txt = r.str("search_cxt");
        int rt = r.num("req_type");
        if (q.isEmpty()) throw new Fail(ERR_PARAM, "empty search");
        Predicate<String> hit = x -> x.toLowerCase().contains(q);
        Map<String, Integer> tagCount = new LinkedHashMap<>(), personCount = new LinkedHashMap<>();
        Map<String, String> personId = new HashMap<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject it : all("items")) {
            boolean found = hit.test(s(it, "title")) || hit.test(s(it, "alias")) || hit.test(s(it, "director"));
            for (String t : where(strs(it, "tags"), hit)) { found = true; tagCount.merge(t, 1, Integer::sum); }
            for (JsonObject ro : where(objs(arr(it, "roles")), ro -> hit.test(s(ro, "name")) || s(ro, "celebrity_id").equalsIgnoreCase(q))) {
                found = true;
                personCount.merge(s(ro, "name"), 1, Integer::sum);
                personId.put(s(ro, "name"), s(ro, "celebrity_id"));
            }
            if (found) items.add(it);
        }
        List<JsonObject> ysz = map(items, it -> merge(yszInfo(it, r.uid()), o("searchTxt", txt)));
        List<JsonObject> tags = map(new ArrayList<>(tagCount.keySet()), t -> o("item_id", t, "img_url", pic("tag", String.valueOf(t.hashCode() & 0xFFFFFF)), "name", t, "total_num", tagCount.get(t), "searchTxt", txt));
        List<JsonObject> people = map(new ArrayList<>(personCount.keySet()), p -> o("item_id", personId.get(p), "img_url", pic("celebrity", personId.get(p)), "name", p, "total_num", personCount.get(p), "searchTxt", txt));
        List<JsonObject> house = map(where(all("questions"), qu -> hit.test(s(qu, "text")) || answersOf(s(qu, "id")).stream().anyMatch(a -> hit.test(s(a, "text")))), qu -> {
            List<JsonObject> as = answersOf(s(qu, "id"));
            JsonObject first = as.isEmpty() ? new JsonObject() : as.get(0), rel = refs(qu, "ysz_related", this::item, it -> it).stream().findFirst().orElse(new JsonObject());
            return o("question_id", s(qu, "id"), "question", s(qu, "text"), "answer_id", s(first, "id"), "answer", s(first, "text"), "answer_name", as.isEmpty() ? "" : nick(l(first, "user_id")),
                    "answer_size", as.size(), "type", 1, "searchTxt", txt, "ysz_name", s(rel, "title"));
        });
        JsonObject out = o("req_type", rt, "ysz_size", ysz.size(), "tag_size", tags.size(), "person_size", people.size(), "house_size", house.size(), "news_size", 0,
                "res_size", items.size(), "result_vec", map(items, it -> new JsonPrimitive(s(it, "title"))), "item_news_vec", new JsonArray());
        boolean any = rt != 2 && rt != 5 && rt != 6 && rt != 8;
        out.add("item_person_vec", any || rt == 5 ? r.page(people) : new JsonArray());
        out.add("item_tag_vec", any || rt == 6 ? r.page(tags) : new JsonArray());
        out.add("item_house_vec", any || rt == 8 ? r.page(house) : new JsonArray());
        out.add("ysz_info_vec", any || rt == 2 ? r.page(ysz) : new JsonArray());
        r.total = rt == 5 ? people.size() : rt == 6 ? tags.size() : rt == 8 ? house.size() : ysz.size();
        return out;
    }

    /** Splash pictures inside their time window. */
    private JsonObject splash(Req r) {
        String nowStr = fmt(now());
        List<JsonObject> vec = map(where(all("splash"), x -> i(x, "state") == 1 && s(x, "start_time").compareTo(nowStr) <= 0 && s(x, "end_time").compareTo(nowStr) >= 0),
                x -> merge(x.deepCopy(), o("pic_url", url(s(x, "pic_url")))));
        r.total = vec.size();
        return o("time_stamp", s(db, "splash_time_stamp"), "vec", vec);
    }

    // ---------------------------------------------------------------- store helpers

    private List<JsonObject> all(String list) { return objs(db.getAsJsonArray(list)); }

    private JsonObject find(String list, String key, String id) {
        List<JsonObject> x = id == null || id.isEmpty() ? new ArrayList<JsonObject>() : where(all(list), o -> s(o, key).equals(id));
        return x.isEmpty() ? null : x.get(0);
    }

    private JsonObject item(String id) { return find("items", "id", id); }

    private JsonObject sheet(String id) { return find("sheets", "sheet_id", id); }

    private JsonObject userById(long id) { return find("users", "user_id", String.valueOf(id)); }

    private String nick(long id) { return s(userById(id), "nick_name"); }

    private String avatar(long id) { return url(s(userById(id), "headimg_url")); }

    private JsonObject simUser(long id, long me) {
        return o("user_id", id, "nick_name", nick(id), "headimg_url", avatar(id), "remark", "", "openid", s(userById(id), "openid"), "is_self", me != 0 && me == id ? 1 : 0);
    }

    private static <T> T need(T x) {
        if (x == null) throw new Fail(ERR_PARAM, "no such object");
        return x;
    }

    private Comparator<JsonObject> byPraise(String idKey) {
        return Comparator.<JsonObject>comparingInt(x -> -countOps(s(x, idKey), PRAISE)).thenComparing(NEWEST);
    }

    private static int maxEpisode(JsonObject it) { return objs(arr(it, "videos")).stream().mapToInt(v -> i(v, "episode")).max().orElse(0); }

    private String newId() { return String.valueOf(++nextId); }

    /** Placeholder picture served by this stand-in. */
    private String pic(String kind, String id) { return base() + "/files/" + kind + "_" + id + (kind.endsWith("icon") || kind.equals("celebrity") ? ".png" : ".jpg"); }

    /** Relative picture paths in the data are served by this stand-in. */
    private String url(String u) { return u.startsWith("/") ? base() + u : u; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String fmt(long secs) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(secs * 1000)); }

    static int parseInt(String s) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    // ---------------------------------------------------------------- JSON helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        try { return e == null || !e.isJsonPrimitive() ? 0 : e.getAsLong(); } catch (NumberFormatException x) { return 0; }
    }

    static int i(JsonObject o, String k) { return (int) l(o, k); }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static List<JsonObject> objs(Iterable<JsonElement> a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static List<JsonElement> objs2(List<?> a) { return a.stream().map(x -> (JsonElement) x).collect(Collectors.toList()); }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(o, k)) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    static <T> List<T> where(List<T> xs, Predicate<? super T> p) { return xs.stream().filter(p).collect(Collectors.toList()); }

    static <A, B> List<B> map(List<A> xs, Function<? super A, B> f) { return xs.stream().map(f).collect(Collectors.toList()); }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    /** Builds an object from key/value pairs; values may be JsonElement, Number, String, Boolean, a list of elements, or null (left out). */
    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v == null) continue;
            JsonElement e = v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v instanceof List ? arr(objs2((List<?>) v)) : new JsonPrimitive(String.valueOf(v));
            out.add((String) kv[k], e);
        }
        return out;
    }
}
