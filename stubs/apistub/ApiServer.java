/*
 * Stand-in for the app's backend Api.php, which is not available.
 * A small working server on loopback (127.0.0.1) that answers every `type` the app posts,
 * computed from the request and its in-memory state. Starting data: data.json beside this file.
 */
package apistub;

import fi.iki.elonen.NanoHTTPD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口服务替身：POST 表单或 multipart，字段 type 选择处理；回复 {"status":0,"message":"...","result":...}。
 * status -500 表示需要登录而 token 缺失或无效；其他非 0 为错误，message 为中文说明。
 * 文件（升级包、图片、服务协议页 protocol.html）在同一端口的 /files/名称 下提供。
 */
public class ApiServer {
    private static final String CURRENT = "0123459"; // 进行中的订单状态
    private static ApiServer instance;

    private final String path;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final NanoHTTPD http;

    private JSONObject start;
    private String version;
    private Map<String, byte[]> files;
    private Map<String, JSONObject> couriers;   // 手机号 -> 快递员
    private Map<String, String> tokens;         // token -> 手机号
    private Map<Integer, JSONObject> orders;
    private Map<String, String> codes;          // "验证类型:手机号" -> 验证码
    private Map<String, String> lastCodes;      // 手机号 -> 最后发送的验证码
    private Map<String, Long> sentAt;           // "验证类型:手机号" -> 发送时刻（60 秒内不重发）
    private Map<String, List<JSONObject>> texts;    // "news"/"faq" -> 文字信息
    private Map<String, List<JSONObject>> received; // type -> 收到的记录

    /** 按系统属性 api.url 的端口和路径启动（每个类加载器一次）。 */
    public static synchronized ApiServer get() {
        if (instance == null) {
            try {
                URL url = new URL(System.getProperty("api.url", "http://127.0.0.1:18765/api/Api.php"));
                instance = new ApiServer(url.getPort() < 0 ? 18765 : url.getPort(), url.getPath());
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("API stand-in could not start: " + e, e);
            }
        }
        return instance;
    }

    private ApiServer(int port, String path) throws IOException, JSONException {
        this.path = path;
        this.base = "http://127.0.0.1:" + port;
        File data = new File(System.getProperty("apistub.data", "stubs/apistub/data.json"));
        start = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base));
        reset();
        http = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                return ApiServer.this.serve(session);
            }
        };
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    /** 停止监听，服务器从此连不上；之后 get() 重新启动一个。 */
    public void stop() {
        http.stop();
        synchronized (ApiServer.class) {
            instance = null;
        }
    }

    // ---------- 测试用 Java 接口 ----------

    /** 回到起始数据。 */
    public synchronized void reset() {
        try {
            version = start.getString("version");
            files = new HashMap<>();
            JSONObject f = start.getJSONObject("files");
            for (String name : names(f)) {
                files.put(name, Base64.getDecoder().decode(f.getString(name)));
            }
            files.put("protocol.html", start.getString("protocol").getBytes(StandardCharsets.UTF_8));
            couriers = new LinkedHashMap<>();
            for (JSONObject c : list(start.getJSONArray("couriers"))) {
                couriers.put(c.getString("phone"), c);
            }
            orders = new LinkedHashMap<>();
            for (JSONObject o : list(start.getJSONArray("orders"))) {
                orders.put(o.getInt("id"), o);
            }
            texts = new HashMap<>();
            texts.put("news", list(start.getJSONArray("news")));
            texts.put("faq", list(start.getJSONArray("faq")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        tokens = new HashMap<>();
        codes = new HashMap<>();
        lastCodes = new HashMap<>();
        sentAt = new HashMap<>();
        received = new HashMap<>();
    }

    /** 最后发给该手机号的短信验证码，没有则为 null。 */
    public synchronized String codeFor(String phone) {
        return lastCodes.get(phone);
    }

    /** 让该手机号成为已登录的快递员（没有则新建），设定审核状态，返回 token。 */
    public synchronized String login(String phone, String status) {
        JSONObject c = couriers.get(phone);
        if (c == null) {
            c = newCourier(phone);
        }
        put(c, "status", status);
        return newToken(phone);
    }

    /** 快递员记录的副本（id、name、status、site_id、setting、gis ...），没有则为 null。 */
    public synchronized JSONObject courier(String phone) {
        return copy(couriers.get(phone));
    }

    /** 加入或替换（按 id）一个订单；user_id（或 courier_id）决定它出现在哪个快递员的列表中。 */
    public synchronized void putOrder(JSONObject order) {
        try {
            orders.put(order.getInt("id"), copy(order));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** 订单的副本，没有则为 null。 */
    public synchronized JSONObject order(int id) {
        return copy(orders.get(id));
    }

    /** 设定 ver 接口返回的版本号。 */
    public synchronized void setVersion(String verno) {
        version = verno;
    }

    /**
     * 收到的记录（按时间先后）：setting、feedback、courier（位置）、stat、openstatus、upload。
     * 每条是请求的字段，加上 "phone"（token 对应的快递员）；upload 另有 "file_name"、"file_content"。
     */
    public synchronized List<JSONObject> received(String type) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : received.getOrDefault(type, new ArrayList<JSONObject>())) {
            out.add(copy(r));
        }
        return out;
    }

    // ---------- HTTP ----------

    private NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        String uri = session.getUri();
        if (uri.startsWith("/files/")) {
            byte[] bytes;
            synchronized (this) {
                bytes = files.get(uri.substring(7));
            }
            if (bytes == null) {
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "not found");
            }
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                    NanoHTTPD.getMimeTypeForFile(uri), new ByteArrayInputStream(bytes), bytes.length);
        }
        if (!uri.equals(path)) {
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "not found");
        }
        String body;
        try {
            if (session.getMethod() != NanoHTTPD.Method.POST) {
                body = reply(1, "请使用POST请求", null);
            } else {
                // 没有声明字符集的 multipart 文本字段按 UTF-8 解码（NanoHTTPD 默认按 ASCII）
                String ct = session.getHeaders().get("content-type");
                if (ct != null && !ct.toLowerCase().contains("charset=")) {
                    session.getHeaders().put("content-type", ct + "; charset=UTF-8");
                }
                Map<String, String> tmp = new HashMap<>();
                session.parseBody(tmp);
                Map<String, String> p = new HashMap<>();
                for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                    p.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
                }
                byte[] upload = tmp.containsKey("uploadfile")
                        ? Files.readAllBytes(new File(tmp.get("uploadfile")).toPath()) : null;
                synchronized (this) {
                    body = handle(p, upload);
                }
            }
        } catch (Exception e) {
            body = reply(1, "服务器错误:" + e.getMessage(), null);
        }
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/json; charset=utf-8", body);
    }

    private String handle(Map<String, String> p, byte[] upload) throws JSONException {
        String type = p.getOrDefault("type", "");
        switch (type) {
            case "verifiedcode":
                return verifiedCode(p);
            case "courier_reg":
                return p.containsKey("couriername") ? register(p) : loginByCode(p);
            case "courier_site":
                return reply(0, "获取成功", start.getJSONArray("sites"));
            case "ver":
                JSONObject v = new JSONObject().put("verno", version).put("updateFileUrl", base + "/files/update.apk");
                return reply(0, "获取成功", v);
            case "stat":
                record(type, p);
                return reply(0, "上报成功", null);
            case "upload":
                if (upload == null) {
                    return reply(1, "没有收到文件", null);
                }
                JSONObject r = record(type, p);
                r.put("file_name", p.getOrDefault("uploadfile", ""));
                r.put("file_content", new String(upload, StandardCharsets.UTF_8));
                return reply(0, "上传成功", null);
            default:
                break;
        }
        JSONObject courier = couriers.get(tokens.get(p.getOrDefault("token", "")));
        if (courier == null) {
            return reply(-500, "登录信息已过期，请重新登录", null);
        }
        String id = courier.getString("id");
        switch (type) {
            case "order":
                return order(p, id);
            case "openstatus":
                JSONObject o = own(p.get("orderid"), id);
                if (o == null) {
                    return reply(1, "订单不存在", null);
                }
                o.put("is_new", "1");
                record(type, p);
                return reply(0, "操作成功", null);
            case "textinfo":
                String key = "courier_news".equals(p.get("subtype")) ? "news" : "courier_qa".equals(p.get("subtype")) ? "faq" : null;
                return key == null ? reply(1, "未知的信息类型", null) : reply(0, "获取成功", new JSONArray(texts.get(key)));
            case "review":
                JSONArray reviews = new JSONArray();
                for (JSONObject rv : list(start.getJSONArray("reviews"))) {
                    if (rv.optString("courier_id").equals(id)) {
                        reviews.put(rv);
                    }
                }
                return reply(0, "获取成功", reviews);
            case "feedback":
                if (p.getOrDefault("content", "").trim().isEmpty()) {
                    return reply(1, "反馈内容不能为空", null);
                }
                record(type, p);
                return reply(0, "感谢您的反馈", null);
            case "setting":
                courier.put("setting", p.getOrDefault("setting", ""));
                record(type, p);
                return reply(0, "设置成功", null);
            case "courier":
                courier.put("gis", p.getOrDefault("gis", ""));
                record(type, p);
                return reply(0, "上传成功", null);
            default:
                return reply(1, "未知的请求类型", null);
        }
    }

    private String verifiedCode(Map<String, String> p) {
        String phone = p.getOrDefault("mobileno", "");
        String kind = p.getOrDefault("verifytype", "");
        if (!phone.matches("1\\d{10}")) {
            return reply(1, "手机号码格式不正确", null);
        }
        if (!kind.equals("1") && !kind.equals("2")) {
            return reply(1, "验证类型不正确", null);
        }
        Long last = sentAt.get(kind + ":" + phone);
        if (last != null && System.currentTimeMillis() - last < 60000) {
            return reply(1, "验证码已发送，请60秒后再试", null);
        }
        sentAt.put(kind + ":" + phone, System.currentTimeMillis());
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(kind + ":" + phone, code);
        lastCodes.put(phone, code);
        System.out.println("[apistub SMS] to " + phone + ": 验证码 " + code);
        return reply(0, "验证码已发送", null);
    }

    private String loginByCode(Map<String, String> p) throws JSONException {
        String phone = p.getOrDefault("mobileno", "");
        if (!checkCode("1", phone, p.get("verifiedcode"))) {
            return reply(1, "验证码错误", null);
        }
        JSONObject c = couriers.get(phone);
        if (c == null) {
            return reply(1, "该手机号尚未注册", null);
        }
        codes.remove("1:" + phone);
        return reply(0, "登录成功", session(c, phone));
    }

    private String register(Map<String, String> p) throws JSONException {
        String phone = p.getOrDefault("mobileno", "");
        String site = p.getOrDefault("site_id", "");
        if (p.get("couriername").trim().isEmpty()) {
            return reply(1, "请填写姓名", null);
        }
        if (!checkCode("1", phone, p.get("verifiedcode"))) {
            return reply(1, "验证码错误", null);
        }
        if (couriers.containsKey(phone)) {
            return reply(1, "该手机号已注册", null);
        }
        if (!site.isEmpty() && find(start.getJSONArray("sites"), site) == null) {
            return reply(1, "站点不存在", null);
        }
        codes.remove("1:" + phone);
        JSONObject c = newCourier(phone);
        for (String k : new String[]{"idcardno", "photo1", "site_officer_name", "managerid", "imei", "mobile_model", "manufacturer", "osversion"}) {
            c.put(k, p.getOrDefault(k, ""));
        }
        // 证件照片记下文件名；NanoHTTPD 在第二个文件字段的名字后加了序号 1
        c.put("photo2", p.getOrDefault("photo21", ""));
        c.put("name", p.get("couriername")).put("site_id", site).put("status", "0");
        return reply(0, "注册成功，请等待审核", session(c, phone));
    }

    private String order(Map<String, String> p, String id) throws JSONException {
        String sub = p.getOrDefault("subtype", "");
        if (sub.equals("get") || sub.equals("gethistory")) {
            JSONArray a = new JSONArray();
            for (JSONObject o : orders.values()) {
                if (mine(o, id) && isCurrent(o) == sub.equals("get")) {
                    a.put(o);
                }
            }
            return reply(0, "获取成功", a);
        }
        JSONObject o = own(p.get("orderid"), id);
        if (o == null) {
            return reply(1, "订单不存在", null);
        }
        if (sub.equals("delete")) {
            if (isCurrent(o)) {
                return reply(1, "订单未完成，不能删除", null);
            }
            orders.remove(o.getInt("id"));
            return reply(0, "删除成功", null);
        }
        if (!sub.equals("alter")) {
            return reply(1, "未知的订单操作", null);
        }
        String st = o.getString("status");
        switch (p.getOrDefault("order_status", "")) {
            case "1": // 扫码取件
                String barcode = p.getOrDefault("barcode", "");
                if (!st.equals("0")) {
                    return reply(1, "订单已取件", null);
                }
                if (barcode.isEmpty()) {
                    return reply(1, "条形码不能为空", null);
                }
                o.put("barcode", barcode);
                return changed(o, "1", "取件成功");
            case "2": // 0 呼叫司机 / 1 自己送
                String trans = p.getOrDefault("order_transtype", "");
                if (!in("129", st) || !(trans.equals("0") || trans.equals("1"))) {
                    return reply(1, "订单当前状态不能派送", null);
                }
                o.put("transport_type", trans);
                return changed(o, trans.equals("0") ? "2" : "5", trans.equals("0") ? "已通知司机抢件" : "已改为自己送");
            case "5": // 确认送件（从司机处接件）
                return st.equals("4") ? changed(o, "5", "确认成功") : reply(1, "订单当前状态不能确认", null);
            case "6": // 收件人验证码签收
                if (!st.equals("5")) {
                    return reply(1, "订单当前状态不能签收", null);
                }
                String phone = o.optString("receiver_phone");
                if (!checkCode("2", phone, p.get("verifiedcode"))) {
                    return reply(1, "收件验证码错误", null);
                }
                codes.remove("2:" + phone);
                return changed(o, "6", "签收成功");
            case "9": // 问题件：记录问题，订单转入历史
                if (p.getOrDefault("issue", "").isEmpty()) {
                    return reply(1, "请选择问题类型", null);
                }
                o.put("issue", p.get("issue"));
                o.put("time", now());
                return reply(0, "问题已提交", null);
            default:
                return reply(1, "无效的订单状态", null);
        }
    }

    // ---------- 小工具 ----------

    private String changed(JSONObject o, String status, String message) throws JSONException {
        o.put("status", status).put("time", now());
        return reply(0, message, null);
    }

    private boolean isCurrent(JSONObject o) {
        return in(CURRENT, o.optString("status")) && o.optString("issue").isEmpty();
    }

    private static boolean in(String statuses, String status) {
        return status.length() == 1 && statuses.contains(status);
    }

    private boolean mine(JSONObject o, String courierId) {
        return o.optString("courier_id", o.optString("user_id")).equals(courierId);
    }

    private JSONObject own(String orderId, String courierId) {
        try {
            JSONObject o = orders.get(Integer.valueOf(orderId));
            return o != null && mine(o, courierId) ? o : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private boolean checkCode(String kind, String phone, String code) {
        String sent = codes.get(kind + ":" + phone);
        return sent != null && sent.equals(code);
    }

    private JSONObject newCourier(String phone) {
        int max = 0;
        for (JSONObject c : couriers.values()) {
            max = Math.max(max, Integer.parseInt(c.optString("id", "0")));
        }
        JSONObject c = new JSONObject();
        put(c, "id", String.valueOf(max + 1));
        put(c, "phone", phone);
        put(c, "status", "0");
        couriers.put(phone, c);
        return c;
    }

    private String newToken(String phone) {
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        tokens.values().remove(phone); // 一个手机号只保留最新登录
        tokens.put(token, phone);
        return token;
    }

    private JSONObject session(JSONObject c, String phone) throws JSONException {
        return new JSONObject().put("token", newToken(phone)).put("status", c.getString("status")).put("id", c.getString("id"));
    }

    private JSONObject record(String type, Map<String, String> p) throws JSONException {
        JSONObject r = new JSONObject(p);
        String phone = tokens.get(p.getOrDefault("token", ""));
        r.put("phone", phone == null ? "" : phone);
        r.put("time", now());
        received.computeIfAbsent(type, k -> new ArrayList<>()).add(r);
        return r;
    }

    private static String reply(int status, String message, Object result) {
        try {
            return new JSONObject().put("status", status).put("message", message)
                    .put("result", result == null ? JSONObject.NULL : result).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject find(JSONArray a, String id) throws JSONException {
        for (JSONObject o : list(a)) {
            if (o.optString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** 数组中对象的副本列表 */
    private static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            out.add(new JSONObject(a.getJSONObject(i).toString()));
        }
        return out;
    }

    private static List<String> names(JSONObject o) {
        List<String> out = new ArrayList<>();
        for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
            out.add(it.next());
        }
        return out;
    }

    private static JSONObject copy(JSONObject o) {
        try {
            return o == null ? null : new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(JSONObject o, String key, String value) {
        try {
            o.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
