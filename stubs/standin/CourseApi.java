/*
 * Stand-in for the app's API server (it can't be had): courses. Home page, categories, course lists
 * (by category, teacher, school, boutique, live/recorded), search, course detail, directory (chapters),
 * playback info, comments, favourites (collection toggles), bought courses, teachers and schools,
 * share offers, watch records.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.ApiServer.fail;
import static standin.ApiServer.notFound;
import static standin.ApiServer.ok;

final class CourseApi {

    private final Store st;

    CourseApi(Store store) {
        this.st = store;
    }

    void register(ApiServer s) {
        s.route("home", this::home);
        s.route("classlist", r -> ok(categories()));
        s.route("classQuality", this::classQuality);
        s.route("classSchool", this::classSchool);
        s.route("search", this::search);
        s.route("classDetail", this::classDetail);
        s.route("classDirectory", this::classDirectory);
        s.route("commentlist", this::commentlist);
        s.route("comment", this::comment);
        s.route("mediaplayer", this::mediaplayer);
        s.route("videoplayer", this::videoplayer);
        s.route("teacherlist", r -> ok(teachers(r, st.where("users", "user_type", "1"))));
        s.route("superteacher", this::superteacher);
        s.route("schoolHome", this::schoolHome);
        s.route("mybuylist", this::mybuylist);
        s.route("collectionlist", this::collectionlist);
        s.route("collection", this::collection);
        s.route("courselist", this::courselist);
        s.route("classShare", this::classShare);
    }

    // ---------------------------------------------------------------- views

    JSONObject course(String aid) {
        JSONObject c = st.find("courses", "aid", aid);
        if (c == null) throw notFound("课程");
        return c;
    }

    static List<JSONObject> chapters(Store st, String courseId) {
        List<JSONObject> list = st.where("chapters", "course_id", courseId);
        list.sort(Comparator.comparingInt(c -> c.getIntValue("sort")));
        return list;
    }

    static boolean bought(Store st, String uid, JSONObject course) {
        if (Store.empty(uid)) return false;
        return uid.equals(course.getString("teacher_id")) || st.exists("purchases", "user_id", uid, "course_id", course.getString("aid"));
    }

    static String studyNumber(Store st, JSONObject c) {
        return String.valueOf(c.getIntValue("study_base") + st.where("purchases", "course_id", c.getString("aid")).size());
    }

    /** The live now running for a course, or null. */
    static JSONObject liveOf(Store st, JSONObject c) {
        for (JSONObject l : st.where("lives", "course_id", c.getString("aid"))) {
            if ("1".equals(l.getString("live_status"))) return l;
        }
        return null;
    }

    /** Seconds until the next live chapter of a course starts ("0" when none is coming). */
    static JSONObject nextLiveChapter(Store st, String courseId) {
        JSONObject best = null;
        for (JSONObject ch : chapters(st, courseId)) {
            if ("1".equals(ch.getString("video_type")) && ch.getLongValue("start_time") > Store.epoch()
                    && (best == null || ch.getLongValue("start_time") < best.getLongValue("start_time"))) {
                best = ch;
            }
        }
        return best;
    }

    /** A course as ClassAndTeacherInfo. */
    static JSONObject courseItem(Store st, JSONObject c, String viewer) {
        JSONObject t = st.user(c.getString("teacher_id"));
        JSONObject o = new JSONObject(true);
        o.put("aid", c.getString("aid"));
        o.put("course_id", c.getString("aid"));
        o.put("title", c.getString("title"));
        o.put("thumb", Store.url(c.getString("thumb")));
        o.put("price", Store.money(Store.amount(c, "price")));
        o.put("intro", Store.str(c.get("intro")));
        o.put("description", Store.str(c.get("description")));
        o.put("study_number", studyNumber(st, c));
        o.put("live_status", liveOf(st, c) != null ? "1" : "0");
        o.put("video_type", c.getString("video_type"));
        o.put("teacher_id", c.getString("teacher_id"));
        o.put("user_id", c.getString("teacher_id"));
        o.put("anchor_id", c.getString("teacher_id"));
        o.put("is_buy", bought(st, viewer, c) ? "1" : "0");
        if (t != null) {
            o.put("teacher_name", t.getString("nickname"));
            o.put("teacher_avatar", Store.url(t.getString("avatar")));
            o.put("nickname", t.getString("nickname"));
            o.put("avatar", Store.url(t.getString("avatar")));
            o.put("user_avatar", Store.url(t.getString("avatar")));
            o.put("user_type", Store.str(t.get("user_type")));
            o.put("vip_level", Store.str(t.get("vip_level")));
            o.put("vip_level_name", AccountApi.vipName(t));
            o.put("is_follow", AccountApi.follows(st, viewer, t.getString("user_id")) ? "1" : "0");
        } else {
            o.put("user_type", "0");
        }
        return o;
    }

    /** A teacher (or any user) as ClassAndTeacherInfo. */
    static JSONObject teacherItem(Store st, JSONObject u, String viewer) {
        String uid = u.getString("user_id");
        JSONObject o = new JSONObject(true);
        o.put("aid", uid);
        o.put("user_id", uid);
        o.put("teacher_id", uid);
        o.put("anchor_id", uid);
        o.put("nickname", u.getString("nickname"));
        o.put("title", u.getString("nickname"));
        o.put("teacher_name", u.getString("nickname"));
        o.put("avatar", Store.url(u.getString("avatar")));
        o.put("user_avatar", Store.url(u.getString("avatar")));
        o.put("thumb", Store.url(u.getString("avatar")));
        o.put("user_type", Store.str(u.get("user_type")));
        o.put("vip_level", Store.str(u.get("vip_level")));
        o.put("vip_level_name", AccountApi.vipName(u));
        o.put("fans", String.valueOf(st.where("follows", "anchor_id", uid).size()));
        o.put("is_follow", AccountApi.follows(st, viewer, uid) ? "1" : "0");
        o.put("characteristic", Store.str(u.get("intro")));
        o.put("intro", Store.str(u.get("intro")));
        o.put("course_count", String.valueOf(st.where("courses", "teacher_id", uid).size()));
        o.put("live_status", LiveApi.liveOfAnchor(st, uid) != null ? "1" : "0");
        o.put("price", "0.00");
        o.put("study_number", "0");
        return o;
    }

    private List<JSONObject> courses(List<JSONObject> list, String viewer) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list) out.add(courseItem(st, c, viewer));
        return out;
    }

    private List<JSONObject> teachers(ApiServer.Req r, List<JSONObject> users) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : Store.page(users, r.get("page"))) out.add(teacherItem(st, u, r.uid()));
        return out;
    }

    private List<JSONObject> categories() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.t("categories")) {
            JSONObject o = new JSONObject(true);
            o.put("aid", c.getString("aid"));
            o.put("name", c.getString("name"));
            o.put("icon", Store.url(c.getString("icon")));
            out.add(o);
        }
        return out;
    }

    private static boolean free(JSONObject c) {
        return Store.amount(c, "price").signum() == 0;
    }

    // ---------------------------------------------------------------- lists

    /** Filters: cid, teacher_id, outique ("1" = boutique only), video_type, school_id. */
    private List<JSONObject> filtered(ApiServer.Req r) {
        String cid = r.get("cid"), teacher = r.get("teacher_id"), outique = r.get("outique"),
                type = r.get("video_type"), school = r.get("school_id");
        return st.where("courses", c -> (cid.isEmpty() || cid.equals(c.getString("cid")))
                && (teacher.isEmpty() || teacher.equals(c.getString("teacher_id")))
                && (!"1".equals(outique) || "1".equals(c.getString("boutique")))
                && (type.isEmpty() || type.equals(c.getString("video_type")))
                && (school.isEmpty() || school.equals(c.getString("school_id"))));
    }

    private JSONObject classQuality(ApiServer.Req r) {
        // The free-course pages (FreeClassFragment) ask with outique "0"; their "全部" tab has cid "0".
        boolean freeOnly = "0".equals(r.get("outique"));
        if (freeOnly && "0".equals(r.get("cid"))) r.p.remove("cid");
        if (!r.get("cid").isEmpty() && st.find("categories", "aid", r.get("cid")) == null) throw notFound("分类");
        if (!r.get("teacher_id").isEmpty() && st.user(r.get("teacher_id")) == null) throw notFound("讲师");
        List<JSONObject> list = filtered(r);
        if (freeOnly) list.removeIf(c -> !free(c));
        return ok(courses(Store.page(list, r.get("page")), r.uid()));
    }

    private JSONObject classSchool(ApiServer.Req r) {
        if (st.find("schools", "id", r.need("school_id")) == null) throw notFound("学校");
        return ok(courses(Store.page(filtered(r), r.get("page")), r.uid()));
    }

    private JSONObject courselist(ApiServer.Req r) {
        String type = "live".equals(r.get("type")) ? "1" : "2";
        List<JSONObject> list = st.where("courses", "video_type", type);
        list.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        return ok(courses(Store.page(list, r.get("page")), r.uid()));
    }

    private JSONObject search(ApiServer.Req r) {
        String kw = r.need("keyword");
        String me = r.uid();
        JSONObject data = new JSONObject(true);
        JSONArray chairman = new JSONArray(), course = new JSONArray(), rooms = new JSONArray(), chapters = new JSONArray(), teachers = new JSONArray();
        JSONArray chairmen = st.settings.getJSONArray("chairman");
        for (JSONObject u : st.t("users")) {
            if (!u.getString("nickname").contains(kw)) continue;
            JSONObject item = teacherItem(st, u, me);
            if (chairmen != null && chairmen.contains(u.getString("user_id"))) {
                item.put("classtype", "4");
                item.put("company_name", u.getString("nickname"));
                chairman.add(item);
            } else if ("1".equals(u.getString("user_type"))) {
                teachers.add(item);
            }
        }
        for (JSONObject c : st.t("courses")) {
            if (c.getString("title").contains(kw)) course.add(courseItem(st, c, me));
        }
        for (JSONObject room : st.t("rooms")) {
            if (!room.getString("name").contains(kw)) continue;
            JSONObject company = st.user(room.getString("company_id"));
            JSONObject o = new JSONObject(true);
            o.put("aid", room.getString("room_id"));
            o.put("classtype", "3");
            o.put("company_name", company == null ? "" : company.getString("nickname"));
            o.put("title", room.getString("name"));
            o.put("picture", Store.url(room.getString("picture")));
            o.put("user_type", "2");
            rooms.add(o);
        }
        for (JSONObject ch : st.t("chapters")) {
            if (!ch.getString("name").contains(kw)) continue;
            JSONObject c = st.find("courses", "aid", ch.getString("course_id"));
            if (c == null) continue;
            JSONObject o = courseItem(st, c, me);
            o.put("aid", ch.getString("aid"));
            o.put("title", ch.getString("name"));
            o.put("classtype", "2");
            chapters.add(o);
        }
        data.put("chairman", chairman);
        data.put("course", course);
        data.put("companyRooms", rooms);
        data.put("chapters", chapters);
        data.put("teachers", teachers);
        return ok(data);
    }

    // ---------------------------------------------------------------- one course

    private JSONObject classDetail(ApiServer.Req r) {
        JSONObject c = course(r.need("aid"));
        String me = r.uid();
        st.openCourse.put(me, c.getString("aid"));
        JSONObject t = st.user(c.getString("teacher_id"));
        JSONObject o = new JSONObject(true);
        o.put("aid", c.getString("aid"));
        o.put("teacher_id", c.getString("teacher_id"));
        o.put("title", c.getString("title"));
        o.put("price", Store.money(Store.amount(c, "price")));
        o.put("rebate", Store.money(Store.amount(c, "rebate")));
        o.put("study_number", studyNumber(st, c));
        o.put("intro", Store.str(c.get("intro")));
        o.put("thumb", Store.url(c.getString("thumb")));
        o.put("is_buy", bought(st, me, c) ? "1" : "0");
        o.put("is_collection", st.exists("collections", "user_id", me, "course_id", c.getString("aid")) ? "1" : "0");
        JSONObject next = nextLiveChapter(st, c.getString("aid"));
        o.put("last_live_date", next == null ? "0" : String.valueOf(next.getLongValue("start_time") - Store.epoch()));
        o.put("last_live_title", next == null ? "" : next.getString("name"));
        JSONObject live = liveOf(st, c);
        o.put("live_status", live != null ? "1" : "0");
        o.put("check_live_title", live != null ? live.getString("title") : "");
        List<String> buyers = new ArrayList<>();
        for (JSONObject p : st.where("purchases", "course_id", c.getString("aid"))) buyers.add(p.getString("user_id"));
        o.put("user_avatars", AccountApi.avatars(st, buyers, 5));
        if (t != null) {
            o.put("teacher_name", t.getString("nickname"));
            o.put("teacher_avatar", Store.url(t.getString("avatar")));
            o.put("is_follow", AccountApi.follows(st, me, t.getString("user_id")) ? "1" : "0");
            o.put("vip_level", Store.str(t.get("vip_level")));
            o.put("vip_level_name", AccountApi.vipName(t));
        }
        return ok(o);
    }

    static JSONObject section(JSONObject c, JSONObject ch) {
        JSONObject o = new JSONObject(true);
        o.put("aid", ch.getString("aid"));
        o.put("name", ch.getString("name"));
        o.put("_self_name", c.getString("title"));
        o.put("teacher_id", c.getString("teacher_id"));
        o.put("live_status", Store.str(ch.get("live_status")).isEmpty() ? "0" : ch.getString("live_status"));
        o.put("video_type", ch.getString("video_type"));
        o.put("free_time", Store.str(ch.get("free_time")).isEmpty() ? "0" : ch.getString("free_time"));
        o.put("start_time", Store.str(ch.get("start_time")));
        o.put("seletor", "0");
        return o;
    }

    private JSONObject classDirectory(ApiServer.Req r) {
        JSONObject c = course(r.need("course_id"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ch : chapters(st, c.getString("aid"))) out.add(section(c, ch));
        return ok(out);
    }

    private JSONObject commentlist(ApiServer.Req r) {
        String kid = r.need("kid");
        course(kid);
        String chapter = r.get("chapter_id");
        List<JSONObject> list = st.where("comments", cm -> kid.equals(cm.getString("kid"))
                && (chapter.isEmpty() || chapter.equals(cm.getString("chapter_id"))));
        list.sort((a, b) -> Long.compare(b.getLongValue("aid"), a.getLongValue("aid")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject cm : Store.page(list, r.get("page"))) {
            JSONObject u = st.user(cm.getString("user_id"));
            JSONObject o = new JSONObject(true);
            o.put("avatar", u == null ? "" : Store.url(u.getString("avatar")));
            o.put("nickname", u == null ? "" : u.getString("nickname"));
            o.put("content", cm.getString("content"));
            o.put("create_time", cm.getString("create_time"));
            out.add(o);
        }
        return ok(out);
    }

    private JSONObject comment(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject c = course(r.need("kid"));
        String chapter = r.get("chapter_id");
        if (!chapter.isEmpty() && st.find("chapters", "aid", chapter) == null) throw notFound("章节");
        String content = r.need("content");
        JSONObject row = new JSONObject(true);
        row.put("aid", st.nextId("comments", "aid"));
        row.put("kid", c.getString("aid"));
        row.put("chapter_id", chapter);
        row.put("user_id", u.getString("user_id"));
        row.put("content", content);
        row.put("create_time", Store.now());
        st.insert("comments", row);
        return ok();
    }

    private JSONObject mediaplayer(ApiServer.Req r) {
        JSONObject ch = st.find("chapters", "aid", r.need("chapter_id"));
        if (ch == null) throw notFound("章节");
        JSONObject c = course(ch.getString("course_id"));
        return ok(mediaInfo(st, c, ch, r.uid()));
    }

    static JSONObject mediaInfo(Store st, JSONObject c, JSONObject ch, String viewer) {
        JSONObject t = st.user(c.getString("teacher_id"));
        JSONObject o = new JSONObject(true);
        o.put("aid", ch.getString("aid"));
        o.put("course_id", c.getString("aid"));
        o.put("teacher_id", c.getString("teacher_id"));
        o.put("title", c.getString("title"));
        o.put("name", ch.getString("name"));
        o.put("thumb", Store.url(c.getString("thumb")));
        o.put("price", Store.money(Store.amount(c, "price")));
        o.put("nickname", t == null ? "" : t.getString("nickname"));
        o.put("avatar", t == null ? "" : Store.url(t.getString("avatar")));
        o.put("is_buy", bought(st, viewer, c) ? "1" : "0");
        o.put("is_follow", AccountApi.follows(st, viewer, c.getString("teacher_id")) ? "1" : "0");
        o.put("free_time", Store.str(ch.get("free_time")).isEmpty() ? "0" : ch.getString("free_time"));
        // the app plays video_id as the address of the chapter's video: its first media
        List<JSONObject> media = Store.rows(ch, "media");
        o.put("video_id", media.isEmpty() ? "" : Store.url(media.get(0).getString("playurl")));
        o.put("video_type", ch.getString("video_type"));
        o.put("playback", playback(ch));
        return o;
    }

    static JSONArray playback(JSONObject row) {
        JSONArray a = new JSONArray();
        for (JSONObject m : Store.rows(row, "media")) {
            a.add(new JSONObject(true).fluentPut("playurl", Store.url(m.getString("playurl"))).fluentPut("duration", Store.str(m.get("duration"))));
        }
        return a;
    }

    /** Playback finished: the chapter counts as studied. */
    private JSONObject videoplayer(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject ch = st.find("chapters", "aid", r.need("chapter_id"));
        if (ch == null) throw notFound("章节");
        if (!st.exists("studies", "user_id", u.getString("user_id"), "chapter_id", ch.getString("aid"))) {
            st.insert("studies", new JSONObject(true).fluentPut("user_id", u.getString("user_id"))
                    .fluentPut("chapter_id", ch.getString("aid")).fluentPut("create_time", Store.now()));
        }
        return ok();
    }

    // ---------------------------------------------------------------- people and places

    private JSONObject superteacher(ApiServer.Req r) {
        String school = r.get("school_id");
        if (!school.isEmpty() && st.find("schools", "id", school) == null) throw notFound("学校");
        return ok(teachers(r, st.where("users", u -> "1".equals(u.getString("user_type"))
                && (school.isEmpty() || school.equals(u.getString("school_id"))))));
    }

    static JSONObject schoolbean(JSONObject s) {
        JSONObject o = new JSONObject(true);
        o.put("id", s.getString("id"));
        o.put("title", s.getString("title"));
        o.put("slug", Store.str(s.get("slug")));
        o.put("thumb", Store.url(s.getString("thumb")));
        o.put("url", Store.url(s.getString("url")));
        return o;
    }

    static JSONArray advertisings(JSONArray src) {
        JSONArray a = new JSONArray();
        if (src == null) return a;
        for (Object x : src) {
            JSONObject b = (JSONObject) x;
            a.add(new JSONObject(true).fluentPut("cover", Store.url(b.getString("cover")))
                    .fluentPut("title", b.getString("title")).fluentPut("url", Store.url(b.getString("url"))));
        }
        return a;
    }

    private JSONObject schoolHome(ApiServer.Req r) {
        JSONObject s = st.find("schools", "id", r.need("school_id"));
        if (s == null) throw notFound("学校");
        String me = r.uid();
        JSONObject o = new JSONObject(true);
        o.put("sider", advertisings(s.getJSONArray("banners")));
        o.put("school", schoolbean(s));
        List<JSONObject> teachers = new ArrayList<>();
        for (JSONObject u : st.where("users", "school_id", s.getString("id"))) {
            if ("1".equals(u.getString("user_type"))) teachers.add(teacherItem(st, u, me));
        }
        o.put("teacher", teachers);
        o.put("fineCourse", courses(st.where("courses", c -> s.getString("id").equals(c.getString("school_id"))
                && "1".equals(c.getString("boutique"))), me));
        return ok(o);
    }

    private JSONObject home(ApiServer.Req r) {
        String me = r.uid();
        JSONObject o = new JSONObject(true);
        o.put("sider", advertisings(st.settings.getJSONArray("banners")));
        // upcoming live chapters, soonest first
        List<JSONObject> upcoming = st.where("chapters", ch -> "1".equals(ch.getString("video_type"))
                && ch.getLongValue("start_time") > Store.epoch());
        upcoming.sort(Comparator.comparingLong(ch -> ch.getLongValue("start_time")));
        JSONArray preview = new JSONArray();
        for (JSONObject ch : upcoming) {
            JSONObject c = st.find("courses", "aid", ch.getString("course_id"));
            if (c == null) continue;
            preview.add(new JSONObject(true).fluentPut("course_id", c.getString("aid")).fluentPut("title", ch.getString("name"))
                    .fluentPut("thumb", Store.url(c.getString("thumb")))
                    .fluentPut("last_live_date", String.valueOf(ch.getLongValue("start_time") - Store.epoch())));
        }
        o.put("chapterPreview", preview);
        o.put("freeCourse", courses(first(st.where("courses", CourseApi::free), 4), me));
        o.put("fineCourse", courses(first(st.where("courses", "boutique", "1"), 4), me));
        List<JSONObject> teacherCourses = st.where("courses", c -> {
            JSONObject t = st.user(c.getString("teacher_id"));
            return t != null && "1".equals(t.getString("user_type")) && !free(c);
        });
        o.put("teacherCourse", courses(first(teacherCourses, 4), me));
        JSONArray lives = new JSONArray();
        int liveCount = 0;
        for (JSONObject c : st.where("courses", "video_type", "1")) {
            JSONObject t = st.user(c.getString("teacher_id"));
            boolean live = liveOf(st, c) != null;
            if (live) liveCount++;
            if (lives.size() >= 4) continue;
            lives.add(new JSONObject(true).fluentPut("aid", c.getString("aid")).fluentPut("title", c.getString("title"))
                    .fluentPut("thumb", Store.url(c.getString("thumb")))
                    .fluentPut("teacher_name", t == null ? "" : t.getString("nickname"))
                    .fluentPut("study_number", studyNumber(st, c))
                    .fluentPut("chapter_count", String.valueOf(chapters(st, c.getString("aid")).size()))
                    .fluentPut("live_status", live ? "1" : "0"));
        }
        o.put("liveCourse", lives);
        o.put("liveCourseCount", String.valueOf(liveCount));
        JSONArray news = new JSONArray();
        JSONArray src = st.settings.getJSONArray("news");
        if (src != null) for (Object x : src) {
            JSONObject n = (JSONObject) x;
            news.add(new JSONObject(true).fluentPut("title", n.getString("title")).fluentPut("url", Store.url(n.getString("url"))));
        }
        o.put("news", news);
        JSONArray books = new JSONArray();
        for (JSONObject b : first(st.t("books"), 4)) books.add(BookApi.workBook(b));
        o.put("booklist", books);
        JSONArray bosses = new JSONArray();
        JSONArray chairmen = st.settings.getJSONArray("chairman");
        if (chairmen != null) for (Object id : chairmen) {
            JSONObject u = st.user(String.valueOf(id));
            if (u == null) continue;
            JSONObject live = LiveApi.liveOfAnchor(st, u.getString("user_id"));
            bosses.add(new JSONObject(true).fluentPut("anchor_id", u.getString("user_id"))
                    .fluentPut("title", live != null ? live.getString("title") : u.getString("nickname"))
                    .fluentPut("thumb", Store.url(u.getString("avatar")))
                    .fluentPut("live_status", live != null ? "1" : "0"));
        }
        o.put("chairman", bosses);
        JSONObject rec = st.settings.getJSONObject("recommands");
        for (String k : new String[]{"recommandVip", "recommandChairman", "recommandSchool", "recommandUser"}) {
            JSONObject v = rec == null ? null : rec.getJSONObject(k);
            if (v != null) o.put(k, schoolbean(v));
        }
        return ok(o);
    }

    private static List<JSONObject> first(List<JSONObject> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    // ---------------------------------------------------------------- the user's courses

    private JSONObject mybuylist(ApiServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> list = st.where("purchases", "user_id", u.getString("user_id"));
        list.sort((a, b) -> b.getString("create_time").compareTo(a.getString("create_time")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : Store.page(list, r.get("page"))) {
            JSONObject c = st.find("courses", "aid", p.getString("course_id"));
            JSONObject o = new JSONObject(true);
            if (c == null) {
                // a course taken off the platform: course_id "0", under the title the purchase kept
                o.put("course_id", "0");
                o.put("course_title", Store.str(p.get("title")));
                o.put("teacher_name", "");
                o.put("thumb", "");
                o.put("chapter_count", "0");
                o.put("video_type", "");
                out.add(o);
                continue;
            }
            JSONObject t = st.user(c.getString("teacher_id"));
            o.put("course_id", c.getString("aid"));
            o.put("course_title", c.getString("title"));
            o.put("teacher_name", t == null ? "" : t.getString("nickname"));
            o.put("thumb", Store.url(c.getString("thumb")));
            o.put("chapter_count", String.valueOf(chapters(st, c.getString("aid")).size()));
            o.put("video_type", c.getString("video_type"));
            out.add(o);
        }
        return ok(out);
    }

    private JSONObject collectionlist(ApiServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject col : st.where("collections", "user_id", u.getString("user_id"))) {
            JSONObject c = st.find("courses", "aid", col.getString("course_id"));
            if (c != null) out.add(courseItem(st, c, u.getString("user_id")));
        }
        List<JSONObject> paged = r.get("page").isEmpty() ? out : Store.page(out, r.get("page"));
        return ok(paged);
    }

    private JSONObject collection(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject c = course(r.need("course_id"));
        String uid = u.getString("user_id");
        if (!st.remove("collections", "user_id", uid, "course_id", c.getString("aid"))) {
            st.insert("collections", new JSONObject(true).fluentPut("user_id", uid).fluentPut("course_id", c.getString("aid"))
                    .fluentPut("create_time", Store.now()));
        }
        return ok();
    }

    /** The teacher's share coupons that apply to this course's price. */
    private JSONObject classShare(ApiServer.Req r) {
        JSONObject c = course(r.need("course_id"));
        BigDecimal price = Store.amount(c, "price");
        String me = r.uid();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject tpl : st.where("coupon_templates", "form_user_id", c.getString("teacher_id"))) {
            if (Store.amount(tpl, "actually_money").compareTo(price) > 0) continue;
            JSONObject o = new JSONObject(true);
            o.put("aid", tpl.getString("aid"));
            o.put("name", tpl.getString("name"));
            o.put("share_url", Store.url("web/webshareCourse?id=" + c.getString("aid") + "&coupon_id=" + tpl.getString("aid") + "&parent_id=" + me));
            out.add(o);
        }
        return ok(out);
    }
}
