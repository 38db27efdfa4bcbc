// Stand-in for the app's backend (not available here): answers every CallShowApi endpoint from
// stubs/backend/data/backend.json and its in-memory state per user (uid), and serves placeholder
// media under /media/. Answers are QdResponse JSON: {"code":200,"msg":"ok","data":...}; a refusal
// has another code and no data. Run from the project folder: BackendServer.start(port).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class BackendServer {
    static final File DATA = new File("stubs/backend/data");
    private static HttpServer server;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final JsonObject data;
    private final JsonObject gold;
    private final Map<String, User> users = new HashMap<>();
    private int lastUid = 10000;

    static class User {
        int gold;
        boolean firstRedTaken, wxBound, zfBound;
        String codePhone, code;
        final Map<String, JsonObject> favourites = new LinkedHashMap<>();
        final JsonArray records = new JsonArray();
    }

    BackendServer(JsonObject data) {
        this.data = data;
        this.gold = data.getAsJsonObject("gold");
    }

    /** Starts the stand-in once per JVM; a port already taken is left to the stand-in serving it. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        JsonObject data;
        try (FileReader r = new FileReader(new File(DATA, "backend.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        BackendServer backend = new BackendServer(data);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            System.out.println("backend stand-in: port " + port + " is taken, using the one there");
            return;
        }
        server.createContext("/", backend::handle);
        server.start();
        System.out.println("backend stand-in: http://" + server.getAddress().getHostString() + ":" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        int status = 200;
        if (path.startsWith("media/")) {
            // Any media/<name>.<ext> is the placeholder of that type.
            File file = new File(DATA, "media/placeholder" + path.substring(Math.max(path.lastIndexOf('.'), 0)));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                body = new byte[0];
            }
        } else {
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            body = GSON.toJson(answer(path, form)).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    synchronized JsonObject answer(String path, Map<String, String> f) {
        if (!signed(path, f)) return refuse(401, "bad sign");
        String uid = String.valueOf(f.get("uid"));
        User u = users.computeIfAbsent(uid, k -> newUser());
        switch (path) {
            case "KeXunShiPing/lanMuZiYuan":
                return ok(obj("data", obj("data", obj("cols", data.get("video_columns")))));
            case "KeXunShiPing/qcolresvr": {
                JsonArray videos = new JsonArray();
                for (JsonElement e : list("videos", f.get("id"))) {
                    JsonObject video = e.getAsJsonObject().deepCopy();
                    video.addProperty("is_store", u.favourites.containsKey(video.get("id").getAsString()) ? "1" : "0");
                    videos.add(video);
                }
                return ok(page(videos, f));
            }
            case "KeXunCaiLing/lanMuZiYuan":
                return ok(obj("data", obj("data", obj("cols", data.get("sound_columns")))));
            case "KeXunCaiLing/qcolres":
                return ok(page(list("sounds", f.get("id")), f));
            case "KeXunCaiLing/search": {
                String w = String.valueOf(f.get("w"));
                JsonArray hits = new JsonArray();
                for (Map.Entry<String, JsonElement> column : data.getAsJsonObject("sounds").entrySet()) {
                    for (JsonElement e : column.getValue().getAsJsonArray()) {
                        JsonObject s = e.getAsJsonObject();
                        if (!w.isEmpty() && (s.get("title").getAsString().contains(w) || s.get("singer").getAsString().contains(w))) hits.add(s);
                    }
                }
                return ok(page(hits, f));
            }
            case "KeXunCaiLing/qskw":
                return ok(obj("data", obj("data", data.get("hot_words"))));
            case "JiXingLaiDianStore/storeVedio": {
                JsonObject video = JsonParser.parseString(f.get("vedio_data")).getAsJsonObject();
                u.favourites.put(video.get("id").getAsString(), video);
                return ok(new JsonObject());
            }
            case "JiXingLaiDianStore/quxiaoStoreVedio":
                if (u.favourites.remove(String.valueOf(f.get("vedio_id"))) == null) return refuse(400, "not a favourite");
                return ok(new JsonObject());
            case "JiXingLaiDianStore/storeVedioList": {
                JsonArray stList = new JsonArray();
                u.favourites.forEach((id, video) -> {
                    JsonObject vedioData = video.deepCopy();
                    vedioData.add("storeNum", video.get("store_num"));
                    stList.add(obj("vedioId", id, "vedioData", vedioData));
                });
                return ok(obj("stList", stList));
            }
            case "JiXingLaiDianStore/mePageConfig": // the show's 我的 rows; mePageConfig1 the Tool's
            case "JiXingLaiDianStore/mePageConfig1":
                return ok(obj("isVivo", "vivo".equalsIgnoreCase(f.get("device_brand")), "aboutList", data.get(path.endsWith("1") ? "me_page" : "show_me_page")));
            case "Index/appUpdate":
                return ok(data.get("update"));
            case "Users/login":
                // A guest without an id gets the next one; the app config comes with it.
                return ok(obj("uid", f.containsKey("uid") ? uid : String.valueOf(++lastUid), "config", data.get("app_config")));
            case "JiXingLaiDian/getZqIsView":
                return ok(obj("is_view", data.get("money_tab")));
            case "JiXingLaiDian/index":
                return ok(obj("gold", u.gold, "gl_tixian", gold.get("gl_tixian"), "zj_time", gold.get("zj_time"),
                        "zj_kai_guan", gold.get("zj_kai_guan"), "zq_tap_num", u.firstRedTaken ? 0 : 1));
            case "JiXingLaiDian/getZjRed":
                return ok(obj("gold", earn(u, "红包", gold.get("zj_red_gold").getAsInt())));
            case "JiXingLaiDian/getFirstTapRed":
                if (u.firstRedTaken) return refuse(400, "already taken");
                u.firstRedTaken = true;
                return ok(obj("gold", earn(u, "首次红包", gold.get("first_tap_red_gold").getAsInt())));
            case "Users/dspVideo":
                earn(u, "看视频", gold.get("dsp_video_gold").getAsInt());
                return ok(null);
            case "JiXingLaiDian/flow":
                return ok(obj("lList", gold.get("withdraw"), "isVerifyCaptcha", gold.get("verify_captcha"),
                        "glTixianYuan", String.valueOf(u.gold / gold.get("gold_per_yuan").getAsDouble()),
                        "wxIsBn", String.valueOf(u.wxBound), "zfIsBn", String.valueOf(u.zfBound), "withdrawTip", gold.get("withdraw_tip"),
                        "ruleUrl", gold.get("rule_url"), "shareLink", gold.get("share_link")));
            case "JiXingLaiDian/flowList":
                return ok(obj("list", page(u.records, f).getAsJsonObject("data").get("data")));
            case "Users/withdraw": {
                for (JsonElement e : gold.getAsJsonArray("withdraw")) {
                    JsonObject option = e.getAsJsonObject();
                    if (!option.get("id").getAsString().equals(f.get("withdraw_id"))) continue;
                    int cost = (int) Math.round(option.get("money").getAsDouble() * gold.get("gold_per_yuan").getAsInt());
                    if (cost > u.gold) return refuse(400, "balance too low");
                    // prepay 1 only checks; 2 pays out.
                    if ("2".equals(f.get("prepay"))) earn(u, "提现", -cost);
                    return ok(new JsonObject());
                }
                return refuse(400, "no such amount");
            }
            case "Yidun/sendCode":
                u.codePhone = f.get("phone");
                u.code = data.get("sms_code").getAsString();
                System.out.println("backend stand-in: code " + u.code + " sent to " + u.codePhone);
                return ok(new JsonObject());
            case "Users/bindPhone":
                if (u.code == null || !u.code.equals(f.get("yzm")) || !u.codePhone.equals(f.get("phone"))) return refuse(400, "wrong code");
                u.code = null;
                return ok(new JsonObject());
            case "Yidun/verify":
                return ok(obj("result", f.get("validate") != null && f.get("captcha_id") != null));
            case "Yidun/oneclick":
                if (f.get("token") == null || f.get("accessToken") == null) return refuse(400, "no token");
                return ok(new JsonObject());
            case "Users/clearUser":
                users.remove(uid);
                return ok(null);
            // Sign-in services: a plain stand-in, every bind and auth passes.
            case "AliPay/authStr":
                return ok(obj("authStr", "uid=" + uid));
            case "AliPay/userAuth":
                u.zfBound = true;
                return ok(new JsonObject());
            case "Users/bindwx":
                u.wxBound = true;
                return ok(new JsonObject());
            default:
                return refuse(404, "unknown endpoint " + path);
        }
    }

    private User newUser() {
        User u = new User();
        u.gold = gold.get("start_gold").getAsInt();
        return u;
    }

    private int earn(User u, String title, int amount) {
        u.gold += amount;
        u.records.add(obj("title", title, "gold", (amount > 0 ? "+" : "") + amount, "time", System.currentTimeMillis() / 1000));
        return amount;
    }

    private JsonArray list(String kind, String id) {
        JsonElement list = data.getAsJsonObject(kind).get(String.valueOf(id));
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** {data: page px (from 0) of ps items}; a page past the end has retcode "2000" and no data. */
    private static JsonObject page(JsonArray all, Map<String, String> f) {
        int ps = Integer.parseInt(f.get("ps"));
        int from = Integer.parseInt(f.get("px")) * ps;
        if (from >= all.size()) return obj("data", obj("retcode", "2000", "data", null));
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(from + ps, all.size()); i++) items.add(all.get(i));
        return obj("data", obj("retcode", "0", "data", items));
    }

    /** Checks "sign" as ParamSigner makes it, with the key id the data gives the endpoint. */
    private boolean signed(String path, Map<String, String> f) {
        TreeMap<String, String> fields = new TreeMap<>(f);
        String sign = fields.remove("sign");
        StringBuilder sb = new StringBuilder();
        fields.forEach((k, v) -> sb.append(sb.length() > 0 ? "&" : "").append(k).append('=').append(v));
        JsonObject keys = data.getAsJsonObject("sign_keys");
        String key = (keys.has(path) ? keys.get(path) : keys.get("*")).getAsString();
        return md5(sb + "&key=" + key + f.get("version") + data.get("app_id").getAsString()).equals(sign);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok(JsonElement data) {
        return obj("code", 200, "msg", "ok", "data", data);
    }

    private static JsonObject refuse(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
