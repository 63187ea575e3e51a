// Stand-in for the app's backend server (and the Qiniu upload host): a JDK HttpServer answering every endpoint the app calls.
package com.galdeto.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.galdeto.backend.State.*;

/**
 * Endpoints are matched by path whatever the host; the path family ("/api/fitnow-tools", "/api/app-tools", ...) is
 * ignored. Replies use the envelope {code, success, msg, data} with code "200" on success. The user is the one whose
 * token comes in the {@code blade-auth} header. Uploads: PUT or POST /qiniu/upload?key=K with the file as the body
 * (without a key the file is stored under its hash); GET /qiniu/K returns it.
 */
public class Server implements HttpHandler {
    private static final String[][] BODY = {{"体重", "weight"}, {"胸围", "bustLine"}, {"腰围", "waistLine"}, {"臀围", "hipLine"}, {"身高", "height"}};
    private static final String[] GROUP_TYPE = {"", "运动", "饮食", "自检"};
    private final HttpServer http;
    private final State st = new State();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.start();
    }

    /** Starts a server with fresh seeded state on the loopback port (0 = a free one). */
    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The phone code last issued to the phone for the purpose (type) and not yet used, or null. */
    public String issuedCode(String phone, String type) {
        synchronized (st) {
            String[] c = st.codes.get(phone + "#" + type);
            return c == null ? null : c[0];
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on http://127.0.0.1:" + s.port());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json;charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            byte[] body = read(ex.getRequestBody());
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            synchronized (st) {
                // Qiniu's upload API expects a multipart form that carries an upload token, and it
                // rejects a request without a valid token. This stub instead takes the raw request
                // body as the file, reads the key from the query string, and checks no token at
                // all.
                if (path.equals("/qiniu/upload") && !"GET".equals(ex.getRequestMethod())) {
                    // The hash returned here is the SHA-1 of the body in hex. Qiniu returns its
                    // own etag value, a URL-safe Base64 string, in the hash field.
                    String hash = hex("SHA-1", body), key = q.get("key") != null ? q.get("key") : hash;
                    st.uploads.put(key, body);
                    out = o("key", key, "hash", hash).toString().getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/qiniu/") && st.uploads.containsKey(path.substring(7))) {
                    out = st.uploads.get(path.substring(7));
                    type = "application/octet-stream";
                } else if (path.startsWith("/qiniu/")) {
                    status = 404;
                    out = o("error", "no such key").toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    JsonElement b;
                    try {
                        b = body.length == 0 ? JsonNull.INSTANCE : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    } catch (JsonParseException e) {
                        b = null;
                    }
                    JsonObject r = b == null ? fail("400", "请求格式错误")
                            : api(path.replaceFirst("^/api/[^/]+", ""), q, b, ex.getRequestHeaders().getFirst("blade-auth"));
                    out = r.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            out = fail("500", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            return String.format("%0" + (MessageDigest.getInstance(algorithm).getDigestLength() * 2) + "x",
                    new BigInteger(1, MessageDigest.getInstance(algorithm).digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject env(String code, String msg, Object data) {
        JsonObject r = o("code", code, "success", "200".equals(code), "msg", msg);
        if (data != null) r.add("data", GSON.toJsonTree(data));
        return r;
    }

    private static JsonObject ok(Object data) {
        return env("200", data instanceof Collection && ((Collection<?>) data).isEmpty() ? "暂无数据" : "操作成功", data);
    }

    private static JsonObject fail(String code, String msg) {
        return env(code, msg, null);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> r = new ArrayList<>(rows);
        Collections.reverse(r);
        return r;
    }

    private static JsonObject page(List<JsonObject> rows, Map<String, String> q) {
        int current = Math.max(1, q.get("current") == null ? 1 : Integer.parseInt(q.get("current")));
        int size = Math.max(1, q.get("size") == null ? 10 : Integer.parseInt(q.get("size")));
        int from = Math.min(rows.size(), (current - 1) * size);
        return o("records", rows.subList(from, Math.min(rows.size(), from + size)), "total", rows.size(), "size", size,
                "current", current, "pages", (rows.size() + size - 1) / size);
    }

    private static String[] args(String path, String prefix) {
        return path.substring(prefix.length()).split("/");
    }

    private static LocalDate dateArg(String[] a, int i) {
        return a.length > i && !a[i].isEmpty() ? LocalDate.parse(a[i]) : LocalDate.now();
    }

    private JsonObject api(String p, Map<String, String> q, JsonElement b, String auth) {
        JsonObject bo = b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
        // ---- open to everyone
        if (p.startsWith("/tools/user/get/system/info/")) return ok(st.config);
        if (p.equals("/tools/user/get/phone/code")) return sendCode(s(bo, "phone"), s(bo, "type"));
        if (p.equals("/tools/user/user/login")) return login(bo);
        if (p.equals("/tools/user/register")) return register(bo);
        if (p.equals("/tools/user/reset/password")) return resetPassword(bo);
        if (p.equals("/home/banner/list")) return ok(st.all("banners"));
        if (p.equals("/home/camp/classify")) return classifies();
        if (p.equals("/home/camp/list")) return camps(q.get("classifyId"), q.get("campName"));
        if (p.startsWith("/home/camp/term/info/list/")) return terms(args(p, "/home/camp/term/info/list/")[0], q.get("termStatus"));
        // ---- the signed-in user
        JsonObject u = st.user(auth);
        if (u == null) return fail("401", "请先登录");
        String uid = s(u, "id");
        if (p.equals("/personal/get/user/info")) return profile(u);
        if (p.equals("/personal/member/logoff")) return logoff(uid);
        if (p.equals("/personal/member/message")) return ok(newestFirst(st.where("messages", "userId", uid)));
        if (p.equals("/home/member/class/list")) return myClasses(uid);
        if (p.equals("/personal/member/camp/history")) return campHistory(uid);
        if (p.startsWith("/member/class/score/record/")) return scoreRecords(uid, args(p, "/member/class/score/record/")[0]);
        if (p.startsWith("/member/class/detail/")) return classDetail(uid, args(p, "/member/class/detail/")[0]);
        if (p.startsWith("/member/class/task-group-info/")) {
            return taskGroups(uid, args(p, "/member/class/task-group-info/")[0], q.get("date") == null ? LocalDate.now() : LocalDate.parse(q.get("date")));
        }
        if (p.startsWith("/member/class/join/class/auto/")) return autoJoin(uid, args(p, "/member/class/join/class/auto/")[0]);
        if (p.startsWith("/member/class/retreat/class/")) return quit(uid, args(p, "/member/class/retreat/class/")[0]);
        if (p.startsWith("/member/class/run-task-group-detail/")) return sportGroup(uid, args(p, "/member/class/run-task-group-detail/")[1]);
        if (p.startsWith("/home/task/group/info/")) return groupInfo(args(p, "/home/task/group/info/")[0]);
        if (p.startsWith("/home/member/task/motion/")) {
            String[] a = args(p, "/home/member/task/motion/");
            return motion(uid, a[0], dateArg(a, 1));
        }
        if (p.startsWith("/home/member/task/diet/")) {
            String[] a = args(p, "/home/member/task/diet/");
            return diet(uid, a[0], dateArg(a, 1));
        }
        if (p.equals("/home/member/task/food/attendance")) return dietClockIn(uid, bo);
        if (p.startsWith("/member/class/selfcheck-task-group-detail/")) return selfCheck(uid, args(p, "/member/class/selfcheck-task-group-detail/")[1]);
        if (p.equals("/member/class/selfCheck-attendance")) return selfCheckClockIn(u, bo);
        if (p.equals("/member/class/selfCheck-data")) {
            return compare(uid, q.get("classId"), q.get("date") == null ? LocalDate.now() : LocalDate.parse(q.get("date")));
        }
        if (p.equals("/running/save/in/room/info")) return saveRun(uid, bo, 1);
        if (p.equals("/running/save/out/door/info")) return saveRun(uid, bo, 2);
        if (p.startsWith("/running/get/in/room/info/detail/")) return detail("runs", uid, args(p, "/running/get/in/room/info/detail/")[0], "1");
        if (p.startsWith("/running/get/out/door/info/detail/")) return detail("runs", uid, args(p, "/running/get/out/door/info/detail/")[0], "2");
        if (p.equals("/running/get/sport/info/list")) return runList(uid, q);
        if (p.equals("/timer/save/timer")) return saveTimer(uid, bo);
        if (p.equals("/timer/save/clock")) return saveClock(uid, bo);
        if (p.startsWith("/timer/get/timer/detail/")) return detail("timers", uid, args(p, "/timer/get/timer/detail/")[0], null);
        if (p.startsWith("/timer/get/clock/detail/")) return detail("clocks", uid, args(p, "/timer/get/clock/detail/")[0], null);
        if (p.equals("/timer/get/timer/list")) return timerList(uid, q);
        if (p.equals("/personal/running/list")) return oldRunList(uid);
        if (p.equals("/personal/timer/list")) return oldTimerList(uid);
        if (p.equals("/wallet/member/wallet")) return wallet(u);
        if (p.equals("/wallet/member/withdraw")) return refundable(uid);
        if (p.equals("/pay/apply/refund")) return applyRefund(u, b);
        if (p.startsWith("/wallet/order/detail/")) return bill(uid, args(p, "/wallet/order/detail/")[0]);
        if (p.equals("/wallet/wx/refund/record")) return ok(newestFirst(st.where("refunds", "userId", uid)));
        if (p.startsWith("/home/query/class/deposit/info/")) return deposit(uid, args(p, "/home/query/class/deposit/info/")[0]);
        if (p.startsWith("/wallet/pay/deposit/by/balance/")) {
            return payByBalance(u, args(p, "/wallet/pay/deposit/by/balance/")[0], q.get("type") == null ? -1 : Integer.parseInt(q.get("type")));
        }
        if (p.equals("/pay/payOrder")) return wechatOrder(uid, s(bo, "targetId"), n(bo, "orderType") - 1, "NATIVE".equals(s(bo, "tradeType")));
        if (p.startsWith("/home/query/deposit/record/")) return depositRecords(uid, args(p, "/home/query/deposit/record/")[0]);
        return fail("404", "接口不存在");
    }

    // ---- account

    private JsonObject sendCode(String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) return fail("400", "手机号格式不正确");
        if (!Arrays.asList("1", "2", "3").contains(type)) return fail("400", "验证码类型错误");
        boolean known = st.one("users", "phone", phone) != null;
        if ("1".equals(type) && known) return fail("400", "该手机号已注册");
        if (!"1".equals(type) && !known) return fail("400", "该手机号未注册");
        System.out.println("[SMS] to " + phone + ": 验证码 " + st.issueCode(phone, type));
        return env("200", "验证码已发送", null);
    }

    private JsonObject login(JsonObject b) {
        String phone = s(b, "username"), pwd = s(b, "password");
        JsonObject u = st.one("users", "phone", phone);
        if ("phone".equals(s(b, "userType"))) {
            if (u == null) return fail("400", "该手机号未注册");
            if (!st.useCode(phone, "3", pwd)) return fail("400", "验证码错误或已过期");
        } else if (u == null || !s(u, "password").equals(pwd)) {
            return fail("400", "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, s(u, "id"));
        return ok(o("access_token", token, "token_type", "bearer", "user_id", s(u, "id")));
    }

    private JsonObject register(JsonObject b) {
        String phone = s(b, "phone"), pwd = s(b, "password");
        if (empty(phone) || empty(s(b, "code")) || empty(pwd)) return fail("400", "手机号、验证码和密码不能为空");
        if (st.one("users", "phone", phone) != null) return fail("400", "该手机号已注册");
        if (!st.useCode(phone, "1", s(b, "code"))) return fail("400", "验证码错误或已过期");
        String sex = s(b, "wxSex"), name = s(b, "wxNickName");
        st.all("users").add(o("id", st.id("u"), "phone", phone, "password", pwd, "nickName", empty(name) ? "用户" + phone.substring(7) : name,
                "headImgUrl", s(b, "wxPic"), "gender", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "未知", "wxOpenid", s(b, "wxOpenid"),
                "wxUuid", s(b, "wxUuid"), "height", "", "weight", "", "bustLine", "", "waistLine", "", "hipLine", "", "payAutomaticBalance", "0", "balance", 0));
        return env("200", "注册成功", null);
    }

    private JsonObject resetPassword(JsonObject b) {
        JsonObject u = st.one("users", "phone", s(b, "phone"));
        if (u == null) return fail("400", "该手机号未注册");
        if (empty(s(b, "password"))) return fail("400", "密码不能为空");
        if (!st.useCode(s(b, "phone"), "2", s(b, "code"))) return fail("400", "验证码错误或已过期");
        u.addProperty("password", s(b, "password"));
        return env("200", "密码已重置", null);
    }

    private JsonObject profile(JsonObject u) {
        String uid = s(u, "id");
        double km = 0;
        long secs = 0;
        for (JsonObject r : st.where("runs", "userId", uid)) km += Double.parseDouble(s(r, "distance"));
        for (JsonObject t : st.where("timers", "userId", uid)) secs += n(t, "realDuration");
        JsonObject d = u.deepCopy();
        d.remove("password");
        d.addProperty("totalRunningNum", String.valueOf(st.where("runs", "userId", uid).size()));
        d.addProperty("totalDistance", String.valueOf(Math.round(km * 1000)));
        d.addProperty("totalTimerNum", String.valueOf(st.where("timers", "userId", uid).size()));
        d.addProperty("totalTime", String.valueOf(secs));
        return ok(d);
    }

    private JsonObject logoff(String uid) {
        st.all("users").removeAll(st.where("users", "id", uid));
        st.all("members").removeAll(st.where("members", "userId", uid));
        st.tokens.values().removeAll(Collections.singleton(uid));
        return env("200", "账号已注销", null);
    }

    // ---- camps and classes

    private JsonObject classifies() {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : st.all("classifies")) {
            JsonObject x = c.deepCopy();
            x.addProperty("campCount", String.valueOf(st.where("camps", "classifyId", s(c, "id")).size()));
            r.add(x);
        }
        return ok(r);
    }

    private JsonObject camps(String classifyId, String name) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : st.all("camps")) {
            if (!empty(classifyId) ? !classifyId.equals(s(c, "classifyId")) : !s(c, "campName").contains(name == null ? "" : name)) continue;
            int members = 0;
            for (JsonObject mb : st.all("members")) if (s(c, "campId").equals(s(st.term(st.cls(s(mb, "classId"))), "campId"))) members++;
            JsonObject x = c.deepCopy();
            x.addProperty("totalMember", members);
            r.add(x);
        }
        return ok(r);
    }

    private JsonObject terms(String campId, String termStatus) {
        JsonObject camp = st.one("camps", "campId", campId);
        if (camp == null) return fail("404", "训练营不存在");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject t : st.where("terms", "campId", campId)) {
            int status = st.phase(t) == 4 ? 5 : st.phase(t);
            // "1" asks for the enrolling terms: warm-up (1) and deposit period (2) alike
            if (empty(termStatus) || Arrays.asList(termStatus.split(",")).contains(String.valueOf(status == 2 ? 1 : status))) {
                r.add(o("termId", s(t, "termId"), "termName", s(t, "termName"), "termPic", s(t, "termPic"), "status", status,
                        "classNum", String.valueOf(st.where("classes", "termId", s(t, "termId")).size())));
            }
        }
        return ok(o("campName", s(camp, "campName"), "campBrief", s(camp, "campBrief"), "campTermList", r));
    }

    private JsonObject myClasses(String uid) {
        st.autoJoin(uid);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject mb : st.where("members", "userId", uid)) {
            JsonObject c = st.cls(s(mb, "classId")), t = st.term(c);
            int total = st.totalDays(t), finish = -2;
            for (JsonObject g : st.groups(s(c, "classId"), LocalDate.now())) {
                finish = st.status(uid, memberTaskId(g, LocalDate.now())) == 0 ? 0 : finish == 0 ? 0 : 2;
            }
            r.add(o("classId", s(c, "classId"), "className", s(c, "name"), "classPic", s(c, "classPic"), "classBadgePic", s(c, "classBadgePic"),
                    "campName", s(st.camp(t), "campName"), "campGrade", s(st.camp(t), "campGrade"), "termName", s(t, "termName"),
                    "termStartTime", s(t, "termStartTime"), "termEndTime", s(t, "termEndTime"), "classTotalDay", total,
                    "classOverDay", Math.max(0, Math.min(total, st.day(t, LocalDate.now()))), "memberClassNumber", s(mb, "memberClassNumber"),
                    "taskFinishStatus", finish, "classStatus", st.phase(t)));
        }
        Collections.sort(r, (x, y) -> "32145".indexOf(s(x, "classStatus")) - "32145".indexOf(s(y, "classStatus")));
        return ok(r);
    }

    /** The user's classes grouped by camp; a class whose term is over counts as graduated while its score lasts. */
    private JsonObject campHistory(String uid) {
        Map<String, JsonObject> camps = new java.util.LinkedHashMap<>();
        for (JsonObject mb : st.where("members", "userId", uid)) {
            JsonObject c = st.cls(s(mb, "classId")), t = st.term(c), camp = st.camp(t);
            int phase = st.phase(t);
            JsonObject g = camps.get(s(camp, "campId"));
            if (g == null) camps.put(s(camp, "campId"), g = o("campName", s(camp, "campName"), "recordList", new JsonArray()));
            g.getAsJsonArray("recordList").add(o("campGrade", s(camp, "campGrade"), "campName", s(camp, "campName"), "classId", s(c, "classId"),
                    "className", s(c, "name"), "memberClassNumber", s(mb, "memberClassNumber"),
                    "memberStatus", phase >= 4 ? (n(mb, "score") > 0 ? "已毕业" : "未毕业") : phase == 3 ? "进行中" : "未开营",
                    "pledgeNum", String.valueOf(st.paidOrders(uid, s(c, "classId")).size()), "score", n(mb, "score"),
                    "termStartTime", s(t, "termStartTime"), "termEndTime", s(t, "termEndTime"), "termName", s(t, "termName"),
                    "termPic", s(t, "termPic"), "termStatus", phase, "termStatusText", new String[]{"", "预热期", "押金期", "进行中", "退押金", "已结束"}[phase]));
        }
        return ok(new ArrayList<>(camps.values()));
    }

    /** The score deductions of the user in the class, newest first. */
    private JsonObject scoreRecords(String uid, String classId) {
        if (st.member(uid, classId) == null) return fail("404", "您不在该班级中");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : newestFirst(st.where("deductions", "userId", uid, "classId", classId))) {
            r.add(o("reason", s(d, "reason"), "deductScore", "-" + s(d, "deductScore"), "deductTime", s(d, "deductTime")));
        }
        return ok(r);
    }

    private JsonObject classDetail(String uid, String classId) {
        JsonObject c = st.cls(classId), mb = st.member(uid, classId);
        if (c == null || mb == null) return fail("404", "您不在该班级中");
        JsonObject t = st.term(c);
        return ok(o("name", s(c, "name"), "classStatus", st.phase(t), "totalMember", String.valueOf(st.where("members", "classId", classId).size()),
                "campPic", s(st.camp(t), "campHeaderPic"), "memberClassNum", s(mb, "memberClassNumber"),
                "joinClassAutomatic", n(mb, "joinClassAutomatic"), "score", String.valueOf(n(mb, "score")),
                "masterName", s(c, "masterName"), "masterPic", s(c, "masterPic"), "assistantName", s(c, "assistantName"),
                "assistantPic", s(c, "assistantPic"), "depositAmount", s(c, "depositAmount"),
                "renewalDepositAmount", s(c, "renewalDepositAmount"), "payNum", String.valueOf(st.paidOrders(uid, classId).size())));
    }

    private JsonObject taskGroups(String uid, String classId, LocalDate d) {
        if (st.member(uid, classId) == null) return fail("404", "您不在该班级中");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject g : st.groups(classId, d)) {
            r.add(o("memberTaskId", memberTaskId(g, d), "taskGroupId", s(g, "taskGroupId"), "taskGroupType", n(g, "taskGroupType"),
                    "taskGroupName", s(g, "taskGroupName"), "status", st.status(uid, memberTaskId(g, d))));
        }
        return ok(r);
    }

    private JsonObject autoJoin(String uid, String classId) {
        JsonObject mb = st.member(uid, classId);
        if (mb == null) return fail("404", "您不在该班级中");
        mb.addProperty("joinClassAutomatic", 1 - n(mb, "joinClassAutomatic"));
        return env("200", n(mb, "joinClassAutomatic") == 1 ? "已开启自动参班" : "已关闭自动参班", null);
    }

    private JsonObject quit(String uid, String classId) {
        JsonObject mb = st.member(uid, classId);
        if (mb == null) return fail("404", "您不在该班级中");
        st.all("members").remove(mb);
        return env("200", "已退出班级", null);
    }

    // ---- task groups and clock-ins

    private JsonObject sportGroup(String uid, String memberTaskId) {
        JsonObject g = st.group(uid, memberTaskId);
        if (g == null || n(g, "taskGroupType") != 1) return fail("404", "任务不存在");
        JsonObject a = st.attendance(uid, memberTaskId);
        return ok(o("taskGroupName", s(g, "taskGroupName"), "taskGroupDescription", s(g, "taskGroupDescription"),
                "taskStatus", st.status(uid, memberTaskId), "attendanceDate", taskDate(memberTaskId).toString(), "deadlineTime", s(g, "deadlineTime"),
                "attendanceId", a == null ? "" : s(a, "attendanceId"), "mongoDBId", a == null ? "" : s(a, "mongoDBId"),
                "type", a == null ? "" : s(a, "type"), "taskDetailList", arr(g, "tasks")));
    }

    private JsonObject groupInfo(String taskGroupId) {
        JsonObject g = st.one("taskGroups", "taskGroupId", taskGroupId);
        if (g == null) return fail("404", "任务不存在");
        List<JsonObject> tasks = new ArrayList<>();
        int minutes = 0;
        for (JsonElement e : arr(g, "tasks")) {
            JsonObject t = e.getAsJsonObject();
            boolean video = !empty(s(t, "videoUrl"));
            minutes += n(t, "duration");
            tasks.add(o("taskName", s(t, "name"), "taskDescription", s(t, "point"), "thumbUrl", s(t, "thumbUrl"),
                    "type", video ? "2" : "1", "materialUrl", video ? s(t, "videoUrl") : s(t, "thumbUrl")));
        }
        return ok(o("taskGroupName", s(g, "taskGroupName"), "modelKey", s(g, "modelKey"), "modelValue", s(g, "modelValue"),
                "cal", s(g, "cal"), "time", s(g, "time"), "duration", String.valueOf(minutes * 60), "num", String.valueOf(tasks.size()),
                "taskList", tasks));
    }

    private JsonObject motion(String uid, String classId, LocalDate d) {
        if (st.member(uid, classId) == null) return fail("404", "您不在该班级中");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject g : st.groups(classId, d)) {
            if (n(g, "taskGroupType") != 1) continue;
            r.add(o("taskGroupId", s(g, "taskGroupId"), "memberTaskId", memberTaskId(g, d), "taskGroupName", s(g, "taskGroupName"),
                    "taskGroupStatus", String.valueOf(st.status(uid, memberTaskId(g, d))), "taskGroupType", "1", "taskGroupTypeText", GROUP_TYPE[1]));
        }
        return ok(r);
    }

    private JsonObject diet(String uid, String classId, LocalDate d) {
        if (st.member(uid, classId) == null) return fail("404", "您不在该班级中");
        for (JsonObject g : st.groups(classId, d)) {
            if (n(g, "taskGroupType") != 2) continue;
            String id = memberTaskId(g, d);
            JsonObject a = st.attendance(uid, id);
            if (a != null) return ok(o("memberTaskId", null, "attachUrl", arr(a, "attachUrl")));
            List<JsonObject> slots = new ArrayList<>();
            for (JsonElement e : arr(g, "attachUrl")) slots.add(o("key", id + "_" + s(e.getAsJsonObject(), "key"), "title", s(e.getAsJsonObject(), "title"), "url", ""));
            return ok(o("memberTaskId", st.status(uid, id) == 0 ? id : null, "attachUrl", slots));
        }
        return ok(o("memberTaskId", null, "attachUrl", new JsonArray()));
    }

    private JsonObject dietClockIn(String uid, JsonObject b) {
        String id = s(b, "memberTaskId");
        JsonObject g = st.group(uid, id);
        JsonArray urls = arr(b, "url");
        if (g != null && urls.size() < arr(g, "attachUrl").size()) return fail("400", "请上传全部照片");
        for (JsonElement e : urls) if (empty(s(e.getAsJsonObject(), "url"))) return fail("400", "请上传全部照片");
        String err = st.clockIn(uid, id, 2, null, 0, o("attachUrl", urls));
        return err == null ? env("200", "饮食打卡成功", null) : fail("400", err);
    }

    private JsonObject selfCheck(String uid, String memberTaskId) {
        JsonObject g = st.group(uid, memberTaskId);
        if (g == null || n(g, "taskGroupType") != 3) return fail("404", "任务不存在");
        JsonObject a = st.attendance(uid, memberTaskId);
        JsonArray body = new JsonArray(), photos = new JsonArray();
        for (JsonElement e : arr(g, "bodyData")) body.add(o("title", e.getAsString(), "value", ""));
        for (JsonElement e : arr(g, "photos")) photos.add(o("title", e.getAsString(), "url", ""));
        return ok(o("taskGroupName", s(g, "taskGroupName"), "taskGroupDescription", s(g, "taskGroupDescription"),
                "taskStatus", st.status(uid, memberTaskId), "attendanceDate", taskDate(memberTaskId).toString(), "deadlineTime", s(g, "deadlineTime"),
                "bodyDataContent", a == null ? body.toString() : s(a, "bodyDataContent"),
                "photoContent", a == null ? photos.toString() : s(a, "photoContent")));
    }

    private JsonObject selfCheckClockIn(JsonObject u, JsonObject b) {
        String body = s(b, "bodyDataContent"), photos = s(b, "photoContent");
        JsonObject g = st.group(s(u, "id"), s(b, "memberTaskId"));
        JsonArray values, pics;
        try {
            values = JsonParser.parseString(body == null ? "[]" : body).getAsJsonArray();
            pics = JsonParser.parseString(photos == null ? "[]" : photos).getAsJsonArray();
            for (JsonElement e : pics) if (empty(s(e.getAsJsonObject(), "url"))) return fail("400", "请选择" + s(e.getAsJsonObject(), "title"));
        } catch (RuntimeException e) {
            return fail("400", "自检数据格式错误");
        }
        if (g != null && (values.size() != arr(g, "bodyData").size() || pics.size() != arr(g, "photos").size())) return fail("400", "自检数据不完整");
        for (JsonElement e : values) if (empty(s(e.getAsJsonObject(), "value"))) return fail("400", "请输入" + s(e.getAsJsonObject(), "title"));
        String err = st.clockIn(s(u, "id"), s(b, "memberTaskId"), 3, null, 0, o("bodyDataContent", body, "photoContent", photos));
        if (err != null) return fail("400", err);
        for (JsonElement e : values) {
            for (String[] f : BODY) if (f[0].equals(s(e.getAsJsonObject(), "title"))) u.addProperty(f[1], s(e.getAsJsonObject(), "value"));
        }
        return env("200", "自检打卡成功", null);
    }

    private JsonObject compare(String uid, String classId, LocalDate d) {
        JsonObject c = st.cls(classId), mb = st.member(uid, classId);
        if (c == null || mb == null) return fail("404", "您不在该班级中");
        JsonObject t = st.term(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.where("attendances", "userId", uid, "classId", classId, "taskGroupType", "3")) {
            if (date(a, "attendanceDate").isAfter(d)) continue;
            JsonObject x = o("day", String.valueOf(st.day(t, date(a, "attendanceDate"))), "url", JsonParser.parseString(s(a, "photoContent")));
            for (JsonElement e : JsonParser.parseString(s(a, "bodyDataContent")).getAsJsonArray()) {
                for (String[] f : BODY) if (f[0].equals(s(e.getAsJsonObject(), "title"))) x.addProperty(f[1], s(e.getAsJsonObject(), "value"));
            }
            list.add(x);
        }
        Collections.sort(list, (x, y) -> n(x, "day") - n(y, "day"));
        int total = st.totalDays(t);
        return ok(o("memberClassNumber", s(mb, "memberClassNumber"), "campName", s(st.camp(t), "campName"), "termName", s(t, "termName"),
                "className", s(c, "name"), "overDay", String.valueOf(Math.max(0, Math.min(total, st.day(t, d)))), "totalDay", String.valueOf(total),
                "slogan", s(st.config, "fitnow_share_compare_slogan"), "logo", s(st.config, "fitnow_share_logo_url"),
                "miniQrCode", s(st.config, "fitnow_share_compare_mini_url"), "memberSelfCheckDataList", list));
    }

    // ---- runs, stopwatch and countdown sessions

    private static boolean forTask(String taskId) {
        return !empty(taskId) && !"-1".equals(taskId);
    }

    /** Stores a session; one made for a task (taskId other than "-1") is also that task's clock-in, or is refused. */
    private JsonObject save(String table, String uid, JsonObject b, String id, int taskType, String runType) {
        JsonObject r = b.deepCopy();
        if (forTask(s(b, "taskId"))) {
            String err = st.clockIn(uid, s(b, "memberTaskId"), 1, s(b, "taskId"), taskType,
                    o("attendanceId", s(b, "taskId"), "mongoDBId", id, "type", runType));
            if (err != null) return fail("400", err);
        }
        r.addProperty("mongoDBId", id);
        r.addProperty("userId", uid);
        r.addProperty("createTime", now());
        st.all(table).add(r);
        return env("200", "上报成功", o("mongoDBId", id));
    }

    private JsonObject saveRun(String uid, JsonObject b, int type) {
        try {
            Double.parseDouble(s(b, "distance"));
        } catch (RuntimeException e) {
            return fail("400", "跑步距离不正确");
        }
        b.addProperty("type", type);
        return save("runs", uid, b, st.id("R"), 2, String.valueOf(type));
    }

    private JsonObject saveTimer(String uid, JsonObject b) {
        return save("timers", uid, b, st.id("W"), 1, "");
    }

    private JsonObject saveClock(String uid, JsonObject b) {
        b.remove("taskId");
        return save("clocks", uid, b, st.id("C"), 0, "");
    }

    private JsonObject detail(String table, String uid, String id, String type) {
        JsonObject r = st.one(table, "mongoDBId", id, "userId", uid);
        return r == null || type != null && !type.equals(s(r, "type")) ? fail("404", "记录不存在") : ok(r);
    }

    private JsonObject runList(String uid, Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(st.where("runs", "userId", uid))) {
            rows.add(o("mongoDBId", s(r, "mongoDBId"), "type", n(r, "type"), "distance", s(r, "distance"), "duration", s(r, "duration"),
                    "pace", s(r, "pace"), "createTime", s(r, "createTime")));
        }
        return ok(page(rows, q));
    }

    private JsonObject timerList(String uid, Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(st.where("timers", "userId", uid))) {
            rows.add(o("mongoDBId", s(r, "mongoDBId"), "num", s(r, "timerCount"), "duration", s(r, "realDuration"), "createTime", s(r, "createTime")));
        }
        return ok(page(rows, q));
    }

    private JsonObject oldRunList(String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(st.where("runs", "userId", uid))) {
            rows.add(o("id", s(r, "mongoDBId"), "typeId", s(r, "type"), "type", n(r, "type"),
                    "distance", s(r, "distance"), "duration", s(r, "duration"), "pace", s(r, "pace"), "createTime", s(r, "createTime")));
        }
        return ok(rows.isEmpty() ? rows : Collections.singletonList(o("memberRunningRecords", rows)));
    }

    /** Stopwatch sessions (type 1, seconds) and countdowns (type 2, milliseconds), durations given in milliseconds. */
    private JsonObject oldTimerList(String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(st.where("timers", "userId", uid))) {
            rows.add(o("id", s(r, "mongoDBId"), "typeId", "1", "type", "计次", "duration", String.valueOf(n(r, "realDuration") * 1000L),
                    "createTime", s(r, "startTime")));
        }
        for (JsonObject r : newestFirst(st.where("clocks", "userId", uid))) {
            rows.add(o("id", s(r, "mongoDBId"), "typeId", "2", "type", "倒计时", "duration", s(r, "realDuration"), "createTime", s(r, "startTime")));
        }
        return ok(rows.isEmpty() ? rows : Collections.singletonList(o("memberTimerRecords", rows)));
    }

    // ---- wallet, deposits, refunds (amounts in cents)

    private JsonObject wallet(JsonObject u) {
        List<JsonObject> changes = new ArrayList<>();
        for (JsonObject c : newestFirst(st.where("balanceChanges", "userId", s(u, "id")))) changes.add(st.named(c, s(c, "classId")));
        return ok(o("totalAmout", String.valueOf(n(u, "balance")), "balanceChangeList", changes));
    }

    private boolean canRefund(JsonObject order) {
        return order != null && "true".equals(s(order, "paid")) && !"true".equals(s(order, "refunded"))
                && st.phase(st.term(st.cls(s(order, "classId")))) >= 4;
    }

    private JsonObject refundable(String uid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : newestFirst(st.where("orders", "userId", uid, "paid", "true", "refunded", "false"))) {
            r.add(o("transactionId", s(x, "transactionId"), "amount", s(x, "amount"), "payTime", s(x, "payTime"), "payType", s(x, "payType"),
                    "status", canRefund(x) ? 1 : 0, "selected", false));
        }
        return ok(r);
    }

    private JsonObject applyRefund(JsonObject u, JsonElement b) {
        if (!b.isJsonArray() || b.getAsJsonArray().size() == 0) return fail("400", "请选择需要退款的订单");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray()) {
            JsonObject x = st.one("orders", "transactionId", e.getAsString(), "userId", s(u, "id"));
            if (!canRefund(x)) return fail("400", "订单" + e.getAsString() + "不可退款");
            orders.add(x);
        }
        for (JsonObject x : orders) {
            boolean balance = "余额支付".equals(s(x, "payType"));
            x.addProperty("refunded", true);
            st.all("refunds").add(o("userId", s(u, "id"), "transactionId", s(x, "transactionId"), "title", "押金退还",
                    "refundFee", s(x, "amount"), "payTime", now(), "refundStatus", balance ? "2" : "1"));
            if (balance) st.credit(u, n(x, "amount"), s(x, "classId"), "押金退还");
        }
        return env("200", "退款申请已提交", null);
    }

    private JsonObject bill(String uid, String transactionId) {
        JsonObject x = st.one("orders", "transactionId", transactionId, "userId", uid);
        if (x == null) return fail("404", "账单不存在");
        return ok(o("payAmount", s(x, "amount"), "title", s(x, "title"), "merchantName", s(st.pay, "merchantName"), "payTime", s(x, "payTime"),
                "payType", s(x, "payType"), "transactionId", s(x, "transactionId"), "outTradeNo", s(x, "outTradeNo")));
    }

    private JsonObject deposit(String uid, String classId) {
        JsonObject c = st.cls(classId), mb = st.member(uid, classId);
        if (c == null || mb == null) return fail("404", "您不在该班级中");
        return ok(o("depositAmount", s(c, "depositAmount"), "renewalDepositAmount", s(c, "renewalDepositAmount"),
                "status", String.valueOf(st.phase(st.term(c))), "depositNum", String.valueOf(st.paidOrders(uid, classId).size()),
                "score", n(mb, "score")));
    }

    private JsonObject payByBalance(JsonObject u, String classId, int type) {
        String uid = s(u, "id");
        int due = st.due(uid, classId, type);
        if (due < 0) return fail("400", "当前无需支付押金");
        if (n(u, "balance") < due) return fail("400", "余额不足");
        JsonObject x = st.order(uid, classId, type, due, "余额支付", true);
        st.credit(u, -due, classId, s(x, "title"));
        if (type == 1) st.member(uid, classId).addProperty("score", n(st.cls(classId), "score"));
        return env("200", "支付成功", null);
    }

    /**
     * Places an unpaid WeChat order and returns the signed app-pay request for it, or for a NATIVE (scan-to-pay) order
     * the code URL naming it; it stays unpaid here.
     */
    private JsonObject wechatOrder(String uid, String classId, int type, boolean scanToPay) {
        int due = st.due(uid, classId, type);
        if (due < 0) return fail("400", "当前无需支付押金");
        JsonObject x = st.order(uid, classId, type, due, "微信支付", false);
        String prepayId = "wx" + s(x, "transactionId") + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        x.addProperty("prepayId", prepayId);
        if (scanToPay) return ok(o("prepayId", prepayId, "codeUrl", "weixin://wxpay/bizpayurl?pr=" + s(x, "transactionId")));
        String nonce = UUID.randomUUID().toString().replace("-", ""), ts = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "appid=" + s(st.pay, "appId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + s(st.pay, "partnerId")
                + "&prepayid=" + prepayId + "&timestamp=" + ts + "&key=" + s(st.pay, "key");
        return ok(o("appId", s(st.pay, "appId"), "partnerId", s(st.pay, "partnerId"), "prepayId", prepayId, "packageValue", "Sign=WXPay",
                "nonceStr", nonce, "timeStamp", ts, "sign", hex("MD5", signed.getBytes(StandardCharsets.UTF_8)).toUpperCase()));
    }

    private JsonObject depositRecords(String uid, String classId) {
        if (st.cls(classId) == null) return fail("404", "班级不存在");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : newestFirst(st.paidOrders(uid, classId))) {
            r.add(st.named(o("depositAmount", s(x, "amount"), "payTime", s(x, "payTime"), "title", s(x, "title")), classId));
        }
        return ok(r);
    }
}
