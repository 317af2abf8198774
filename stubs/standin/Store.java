/*
 * Stand-in for the app's API server (it can't be had): the store. It is loaded from seed.json in this
 * folder (tables of records whose keys are the API's JSON keys, plus "settings"), then lives in memory;
 * requests that write change it. Also holds the login tokens, the SMS codes, the uploaded files and the
 * paging and money helpers the feature classes share.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {

    static final int PAGE_SIZE = 10;

    final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    final JSONObject settings;
    /** token -> user_id */
    final Map<String, String> tokens = new HashMap<>();
    /** code_id -> {mobile, code} */
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** uid -> the course whose detail the user opened last: the lottery, which names no course, is for it. */
    final Map<String, String> openCourse = new HashMap<>();
    /** upload id -> bytes */
    final Map<String, byte[]> uploads = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private int serial = 1;

    private Store(JSONObject seed) {
        JSONObject s = seed.getJSONObject("settings");
        settings = s == null ? new JSONObject() : s;
        long now = System.currentTimeMillis() / 1000;
        for (String name : seed.keySet()) {
            if ("settings".equals(name)) continue;
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : seed.getJSONArray(name)) {
                JSONObject row = (JSONObject) o;
                // "start_in" (seconds from now) becomes an absolute start_time when the store loads
                if (row.containsKey("start_in")) {
                    row.put("start_time", String.valueOf(now + row.getLongValue("start_in")));
                    row.remove("start_in");
                }
                rows.add(row);
            }
            tables.put(name, rows);
        }
        for (JSONObject u : t("users")) {
            if (!empty(u.getString("token"))) tokens.put(u.getString("token"), u.getString("user_id"));
        }
    }

    /** Reads seed.json: -Dstandin.seed, else stubs/standin/seed.json under the working folder, else the class path. */
    static Store load() {
        try {
            String prop = System.getProperty("standin.seed");
            File f = new File(prop != null ? prop : "stubs/standin/seed.json");
            String text;
            if (f.isFile()) {
                text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            } else {
                try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
                    if (in == null) throw new IllegalStateException("seed.json not found (" + f.getAbsolutePath() + ")");
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return new Store(JSON.parseObject(text));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- tables

    List<JSONObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JSONObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JSONObject row : t(table)) {
            if (value.equals(row.getString(key))) return row;
        }
        return null;
    }

    List<JSONObject> where(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : t(table)) {
            if (test.test(row)) out.add(row);
        }
        return out;
    }

    List<JSONObject> where(String table, String key, String value) {
        return where(table, r -> value != null && value.equals(r.getString(key)));
    }

    boolean exists(String table, String k1, String v1, String k2, String v2) {
        for (JSONObject row : t(table)) {
            if (eq(v1, row.getString(k1)) && eq(v2, row.getString(k2))) return true;
        }
        return false;
    }

    /** Removes the rows matching both keys; true when one was there. */
    boolean remove(String table, String k1, String v1, String k2, String v2) {
        return t(table).removeIf(row -> eq(v1, row.getString(k1)) && eq(v2, row.getString(k2)));
    }

    /** Next numeric id of a table: one above the largest id held under key. */
    String nextId(String table, String key) {
        long max = 0;
        for (JSONObject row : t(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.getString(key)));
            } catch (NumberFormatException | NullPointerException ignored) {
                // ids that are not numbers don't take part
            }
        }
        return String.valueOf(max + 1);
    }

    JSONObject insert(String table, JSONObject row) {
        t(table).add(row);
        return row;
    }

    // ---------------------------------------------------------------- users and tokens

    JSONObject user(String id) {
        return find("users", "user_id", id);
    }

    JSONObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** The user a token stands for; null for "temp", empty or unknown tokens. */
    JSONObject userByToken(String token) {
        if (empty(token) || "temp".equals(token)) return null;
        String uid = tokens.get(token);
        return uid == null ? null : user(uid);
    }

    String issueToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("user_id"));
        user.put("token", token);
        return token;
    }

    /** A new SMS code for a mobile; returns its code_id. */
    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        String codeId = String.valueOf(serial++);
        smsCodes.put(codeId, new String[]{mobile, code});
        lastSms.put(mobile, code);
        return codeId;
    }

    /** True when code_id was issued for this mobile with this code; the code is used up. */
    boolean checkSmsCode(String mobile, String codeId, String code) {
        if (!smsCodeIs(mobile, codeId, code)) return false;
        smsCodes.remove(codeId);
        return true;
    }

    /** True when code_id was issued for this mobile with this code; the code stays. */
    boolean smsCodeIs(String mobile, String codeId, String code) {
        String[] rec = codeId == null ? null : smsCodes.get(codeId);
        return rec != null && rec[0].equals(mobile) && rec[1].equals(code);
    }

    // ---------------------------------------------------------------- helpers

    /** One page (1-based, PAGE_SIZE rows) of a list; a missing or bad page is page 1. */
    static <T> List<T> page(List<T> all, String page) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException | NullPointerException e) {
            p = 1;
        }
        int from = (p - 1) * PAGE_SIZE;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** A path of this server as a full URL; absolute URLs and empty values are left alone. */
    static String url(String path) {
        if (empty(path) || path.contains("://")) return path == null ? "" : path;
        return ApiServer.BASE + (path.startsWith("/") ? path.substring(1) : path);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String date(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(epochSeconds * 1000));
    }

    static long epoch() {
        return System.currentTimeMillis() / 1000;
    }

    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static BigDecimal amount(JSONObject row, String key) {
        BigDecimal d = dec(String.valueOf(row.get(key)));
        return d == null ? BigDecimal.ZERO : d;
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** Adds a line to a user's money record (kind "money": top-ups and spending; "votes": income). */
    void ledger(String uid, String kind, String type, String change, String remark) {
        JSONObject row = new JSONObject(true);
        row.put("user_id", uid);
        row.put("kind", kind);
        row.put("change_type", type);
        row.put(kind.equals("votes") ? "change_votes" : "change_money", change);
        row.put("remark", remark);
        row.put("create_time", now());
        row.put("seq", Long.parseLong(nextId("ledger", "seq")));
        insert("ledger", row);
    }

    /** Rows of a JSON array field (e.g. a chapter's media), never null. */
    static List<JSONObject> rows(JSONObject row, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = row.getJSONArray(key);
        if (a != null) for (Object o : a) out.add((JSONObject) o);
        return out;
    }
}
