// Stand-in for the app's backend data store: all state in memory, seeded from seed.json beside this file.
package com.galdeto.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables of JSON objects (users, camps, classes, task groups, members, orders, runs, ...) plus phone codes, tokens
 * and uploaded files. Seed dates are written as ${day-N} / ${day+N}, relative to the day the state is loaded.
 */
class State {
    static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final JsonObject config, rules, pay;
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 1000;

    State() {
        String text;
        try (InputStream in = open()) {
            text = new String(read(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        Matcher m = Pattern.compile("\\$\\{day([+-]\\d+)?}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).toString());
        }
        JsonObject seed = JsonParser.parseString(m.appendTail(sb).toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) all(e.getKey()).add(x.getAsJsonObject());
            }
        }
        config = seed.getAsJsonObject("config");
        rules = seed.getAsJsonObject("rules");
        pay = seed.getAsJsonObject("pay");
    }

    private static InputStream open() throws IOException {
        InputStream in = State.class.getResourceAsStream("seed.json");
        return in != null ? in : new FileInputStream("stubs/backend/com/galdeto/backend/seed.json");
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int k; (k = in.read(buf)) > 0; ) out.write(buf, 0, k);
        return out.toByteArray();
    }

    // ---- JSON helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return r;
    }

    List<JsonObject> all(String table) {
        List<JsonObject> l = tables.get(table);
        if (l == null) tables.put(table, l = new ArrayList<>());
        return l;
    }

    /** Rows of a table whose fields equal the given key/value pairs. */
    List<JsonObject> where(String table, String... kv) {
        List<JsonObject> r = new ArrayList<>();
        outer:
        for (JsonObject x : all(table)) {
            for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] == null || !kv[i + 1].equals(s(x, kv[i]))) continue outer;
            r.add(x);
        }
        return r;
    }

    JsonObject one(String table, String... kv) {
        List<JsonObject> r = where(table, kv);
        return r.isEmpty() ? null : r.get(0);
    }

    String id(String prefix) {
        return prefix + (++seq);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- users

    JsonObject user(String auth) {
        if (auth == null) return null;
        String id = tokens.get(auth.trim().substring(auth.trim().lastIndexOf(' ') + 1));
        return id == null ? null : one("users", "id", id);
    }

    String issueCode(String phone, String type) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        codes.put(phone + "#" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000)});
        return code;
    }

    /** A phone code is good once, for five minutes, for the purpose (type) it was issued for. */
    boolean useCode(String phone, String type, String code) {
        String[] c = codes.get(phone + "#" + type);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() > Long.parseLong(c[1])) return false;
        codes.remove(phone + "#" + type);
        return true;
    }

    void credit(JsonObject u, int cents, String classId, String text) {
        u.addProperty("balance", n(u, "balance") + cents);
        all("balanceChanges").add(o("userId", s(u, "id"), "classId", classId, "amount", cents,
                "balanceChangeTypeText", text, "createTime", now()));
    }

    // ---- camps, terms, classes

    JsonObject cls(String classId) {
        return one("classes", "classId", classId);
    }

    JsonObject term(JsonObject cls) {
        return one("terms", "termId", s(cls, "termId"));
    }

    JsonObject camp(JsonObject term) {
        return one("camps", "campId", s(term, "campId"));
    }

    JsonObject member(String uid, String classId) {
        return one("members", "userId", uid, "classId", classId);
    }

    /** A copy of row with the camp, term and class names of classId added. */
    JsonObject named(JsonObject row, String classId) {
        JsonObject r = row.deepCopy(), c = cls(classId), t = term(c);
        r.addProperty("campName", s(camp(t), "campName"));
        r.addProperty("termName", s(t, "termName"));
        r.addProperty("className", s(c, "name"));
        return r;
    }

    static LocalDate date(JsonObject o, String k) {
        return LocalDate.parse(s(o, k));
    }

    /** 1 warm-up, 2 deposit period, 3 running, 4 deposit refund period, 5 ended; from the term dates and today. */
    int phase(JsonObject term) {
        LocalDate today = LocalDate.now(), start = date(term, "termStartTime"), end = date(term, "termEndTime");
        return today.isBefore(start.minusDays(n(rules, "depositDays"))) ? 1 : today.isBefore(start) ? 2
                : !today.isAfter(end) ? 3 : !today.isAfter(end.plusDays(n(rules, "refundDays"))) ? 4 : 5;
    }

    /** Day number within the term, the first day being 1. */
    int day(JsonObject term, LocalDate d) {
        return (int) ChronoUnit.DAYS.between(date(term, "termStartTime"), d) + 1;
    }

    int totalDays(JsonObject term) {
        return day(term, date(term, "termEndTime"));
    }

    /** A task group runs on every term day, or only on the term days it lists. */
    boolean active(JsonObject group, LocalDate d) {
        JsonObject t = term(cls(s(group, "classId")));
        int day = day(t, d);
        if (day < 1 || day > totalDays(t)) return false;
        if (!group.has("days")) return true;
        for (JsonElement e : arr(group, "days")) if (e.getAsInt() == day) return true;
        return false;
    }

    List<JsonObject> groups(String classId, LocalDate d) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject g : where("taskGroups", "classId", classId)) if (active(g, d)) r.add(g);
        return r;
    }

    // ---- member tasks: one per task group and day, id "<taskGroupId>_<yyyy-MM-dd>", the member given by the token

    static String memberTaskId(JsonObject group, LocalDate d) {
        return s(group, "taskGroupId") + "_" + d;
    }

    static LocalDate taskDate(String memberTaskId) {
        return LocalDate.parse(memberTaskId.substring(memberTaskId.lastIndexOf('_') + 1));
    }

    /** The task group of a member task of uid, or null when there is no such task. */
    JsonObject group(String uid, String memberTaskId) {
        int i = memberTaskId == null ? -1 : memberTaskId.lastIndexOf('_');
        if (i < 0) return null;
        JsonObject g = one("taskGroups", "taskGroupId", memberTaskId.substring(0, i));
        try {
            return g != null && member(uid, s(g, "classId")) != null && active(g, taskDate(memberTaskId)) ? g : null;
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    JsonObject attendance(String uid, String memberTaskId) {
        return one("attendances", "userId", uid, "memberTaskId", memberTaskId);
    }

    /** 0 not clocked in, 2 clocked in, 3 missed (day gone without a clock-in). */
    int status(String uid, String memberTaskId) {
        return attendance(uid, memberTaskId) != null ? 2 : taskDate(memberTaskId).isBefore(LocalDate.now()) ? 3 : 0;
    }

    /**
     * Records a clock-in of a member task of the given group type (with, for sport groups, the task used and its
     * type). Returns null when recorded, otherwise the reason it was refused.
     */
    String clockIn(String uid, String memberTaskId, int groupType, String taskId, int taskType, JsonObject rec) {
        JsonObject g = group(uid, memberTaskId);
        if (g == null || n(g, "taskGroupType") != groupType) return "打卡任务不存在";
        if (taskId != null) {
            JsonObject task = null;
            for (JsonElement e : arr(g, "tasks")) if (taskId.equals(s(e.getAsJsonObject(), "id"))) task = e.getAsJsonObject();
            if (task == null || n(task, "type") != taskType) return "打卡任务不存在";
        }
        if (attendance(uid, memberTaskId) != null) return "该任务已打卡";
        if (!taskDate(memberTaskId).equals(LocalDate.now()) || !LocalTime.now().isBefore(LocalTime.parse(s(g, "deadlineTime")))) {
            return "不在打卡时间内";
        }
        rec.addProperty("userId", uid);
        rec.addProperty("memberTaskId", memberTaskId);
        rec.addProperty("taskGroupId", s(g, "taskGroupId"));
        rec.addProperty("classId", s(g, "classId"));
        rec.addProperty("taskGroupType", groupType);
        rec.addProperty("attendanceDate", taskDate(memberTaskId).toString());
        rec.addProperty("createTime", now());
        all("attendances").add(rec);
        return null;
    }

    /** With auto-join on, a member of a class whose term is over joins the camp's next term (its first class). */
    void autoJoin(String uid) {
        for (JsonObject mb : where("members", "userId", uid)) {
            JsonObject t = term(cls(s(mb, "classId"))), next = null;
            if (n(mb, "joinClassAutomatic") != 1 || phase(t) < 4) continue;
            for (JsonObject t2 : where("terms", "campId", s(t, "campId"))) {
                if (date(t2, "termStartTime").isAfter(date(t, "termEndTime"))
                        && (next == null || date(t2, "termStartTime").isBefore(date(next, "termStartTime")))) next = t2;
            }
            JsonObject c2 = next == null ? null : one("classes", "termId", s(next, "termId"));
            if (c2 == null) continue;
            mb.addProperty("joinClassAutomatic", 0);
            if (member(uid, s(c2, "classId")) == null) {
                all("members").add(o("userId", uid, "classId", s(c2, "classId"), "score", n(c2, "score"), "joinClassAutomatic", 1,
                        "memberClassNumber", String.format("%03d", where("members", "classId", s(c2, "classId")).size() + 1)));
            }
        }
    }

    // ---- deposits

    List<JsonObject> paidOrders(String uid, String classId) {
        return where("orders", "userId", uid, "classId", classId, "paid", "true");
    }

    /** Amount due (cents) for a first deposit (type 0) or a renewal (type 1) of uid in the class, or -1 when none is due. */
    int due(String uid, String classId, int type) {
        JsonObject c = cls(classId), mb = member(uid, classId);
        if (c == null || mb == null) return -1;
        int phase = phase(term(c));
        if (type == 0 && phase == 2 && paidOrders(uid, classId).isEmpty()) return n(c, "depositAmount");
        if (type == 1 && phase == 3 && n(mb, "score") == 0) return n(c, "renewalDepositAmount");
        return -1;
    }

    JsonObject order(String uid, String classId, int type, int cents, String payType, boolean paid) {
        JsonObject r = o("transactionId", id("T"), "outTradeNo", id("NO"), "userId", uid, "classId", classId, "orderType", type,
                "amount", cents, "payType", payType, "payTime", paid ? now() : "", "title", type == 0 ? "押金缴纳" : "押金续缴",
                "paid", paid, "refunded", false);
        all("orders").add(r);
        return r;
    }
}
