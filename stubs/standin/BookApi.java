/*
 * Stand-in for the app's API server (it can't be had): e-books. Banners, hot books, book lists (all,
 * search by keyword, by column), columns, book info, directory, chapter text for the reader (with
 * previous/next), bookshelf add/remove, bookmarks, book reviews, and "help me read" requests.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import static standin.ApiServer.fail;
import static standin.ApiServer.notFound;
import static standin.ApiServer.ok;

final class BookApi {

    private final Store st;

    BookApi(Store store) {
        this.st = store;
    }

    void register(ApiServer s) {
        s.route("bookheadbanner", r -> ok(CourseApi.advertisings(st.settings.getJSONArray("book_banners"))));
        s.route("bookhot", this::bookhot);
        s.route("booklist", this::booklist);
        s.route("bookcolumn", r -> ok(columns()));
        s.route("bookinfo", this::bookinfo);
        s.route("bookdirectory", this::bookdirectory);
        s.route("bookadd", this::bookadd);
        s.route("bookchapterinfo", this::bookchapterinfo);
        s.route("booksetmark", this::booksetmark);
        s.route("bookgetmark", this::bookgetmark);
        s.route("bookdelMark", this::bookdelMark);
        s.route("bookaddComment", this::bookaddComment);
        s.route("bookcommentList", this::bookcommentList);
        s.route("bookcollectionList", this::bookcollectionList);
        s.route("bookhelpmeread", this::helpList);
        s.route("bookhelpmereadadd", this::helpAdd);
        s.route("bookhelpmereadinfo", r -> ok(help(mine(r))));
        s.route("bookhelpmereadeditinfo", this::helpEdit);
        s.route("bookhelpmereaddelete", this::helpDelete);
    }

    private JSONObject book(String aid) {
        JSONObject b = st.find("books", "aid", aid);
        if (b == null) throw notFound("图书");
        return b;
    }

    private List<JSONObject> chapters(String bookId) {
        List<JSONObject> list = st.where("book_chapters", "book_id", bookId);
        list.sort((a, b) -> Integer.compare(a.getIntValue("sort"), b.getIntValue("sort")));
        return list;
    }

    static JSONObject workBook(JSONObject b) {
        JSONObject o = new JSONObject(true);
        o.put("aid", b.getString("aid"));
        o.put("book_name", b.getString("book_name"));
        o.put("short_title", Store.str(b.get("short_title")));
        o.put("description", Store.str(b.get("description")));
        o.put("thumb", Store.url(b.getString("thumb")));
        o.put("score", Store.str(b.get("score")));
        o.put("read_count", Store.str(b.get("read_count")));
        o.put("author", Store.str(b.get("author")));
        return o;
    }

    private List<JSONObject> columns() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.t("book_columns")) {
            JSONObject o = new JSONObject(true);
            o.put("aid", c.getString("aid"));
            o.put("name", c.getString("name"));
            o.put("icon", Store.url(c.getString("icon")));
            o.put("count", String.valueOf(st.where("books", "column_id", c.getString("aid")).size()));
            out.add(o);
        }
        return out;
    }

    private JSONObject bookhot(ApiServer.Req r) {
        int limit;
        try {
            limit = Integer.parseInt(r.get("limit"));
        } catch (NumberFormatException e) {
            limit = Store.PAGE_SIZE;
        }
        List<JSONObject> list = new ArrayList<>(st.t("books"));
        list.sort((a, b) -> Integer.compare(b.getIntValue("read_count"), a.getIntValue("read_count")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : list.subList(0, Math.min(limit, list.size()))) {
            out.add(new JSONObject(true).fluentPut("aid", b.getString("aid")).fluentPut("book_name", b.getString("book_name"))
                    .fluentPut("author", Store.str(b.get("author"))).fluentPut("thumb", Store.url(b.getString("thumb"))));
        }
        return ok(out);
    }

    /** All books, or those matching keyword (name or author), or one column's, or one author's. */
    private JSONObject booklist(ApiServer.Req r) {
        String kw = r.get("keyword"), column = r.get("column_id");
        // A teacher's page (MyBookListFragment) asks with the teacher's id as column_id: the books
        // that user published (author_id).
        String key = st.user(column) != null ? "author_id" : "column_id";
        if (!column.isEmpty() && "column_id".equals(key) && st.find("book_columns", "aid", column) == null) throw notFound("专栏");
        List<JSONObject> list = st.where("books", b -> (kw.isEmpty() || b.getString("book_name").contains(kw)
                || Store.str(b.get("author")).contains(kw)) && (column.isEmpty() || column.equals(b.getString(key))));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : Store.page(list, r.get("page"))) out.add(workBook(b));
        return ok(out);
    }

    private JSONObject bookinfo(ApiServer.Req r) {
        JSONObject b = book(r.need("book_id"));
        String aid = b.getString("aid");
        List<JSONObject> chapters = chapters(aid);
        int words = 0;
        for (JSONObject ch : chapters) words += Store.str(ch.get("content")).length();
        List<JSONObject> reviews = st.where("book_comments", "book_id", aid);
        JSONObject o = workBook(b);
        o.put("price", Store.money(Store.amount(b, "price")));
        o.put("score", score(b, reviews));
        o.put("comment_count", String.valueOf(reviews.size()));
        o.put("collection", st.exists("bookshelf", "user_id", r.uid(), "book_id", aid) ? "1" : "0");
        o.put("book_number", String.valueOf(chapters.size()));
        o.put("word_number", String.valueOf(words));
        o.put("create_time", Store.str(b.get("create_time")));
        o.put("from_username", Store.str(b.get("author")));
        boolean vipBook = false;
        for (JSONObject ch : chapters) vipBook |= ch.getIntValue("vip_level") > 0;
        o.put("vip_button_name", vipBook ? "开通VIP畅读" : "免费阅读");
        return ok(o);
    }

    /** The seed score averaged with the review scores, as a whole number out of 10 (the app halves it into stars). */
    private static String score(JSONObject b, List<JSONObject> reviews) {
        BigDecimal sum = Store.amount(b, "score");
        int n = 1;
        for (JSONObject c : reviews) {
            sum = sum.add(Store.amount(c, "score"));
            n++;
        }
        return sum.divide(BigDecimal.valueOf(n), 0, RoundingMode.HALF_UP).toPlainString();
    }

    private JSONObject bookdirectory(ApiServer.Req r) {
        JSONObject b = book(r.need("book_id"));
        String uid = r.uid();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject ch : chapters(b.getString("aid"))) {
            String page = "0";
            for (JSONObject m : st.where("bookmarks", "chapter_id", ch.getString("aid"))) {
                if (uid.equals(m.getString("user_id"))) page = Store.str(m.get("page"));
            }
            JSONObject o = new JSONObject(true);
            o.put("aid", ch.getString("aid"));
            o.put("sort", Store.str(ch.get("sort")));
            o.put("title", ch.getString("title"));
            o.put("desc", Store.str(ch.get("desc")));
            o.put("vip_level", Store.str(ch.get("vip_level")).isEmpty() ? "0" : ch.getString("vip_level"));
            o.put("word_number", String.valueOf(Store.str(ch.get("content")).length()));
            o.put("create_time", Store.str(ch.get("create_time")));
            o.put("curr_page", page);
            out.add(o);
        }
        return ok(out);
    }

    /** Toggles the book on the user's shelf. */
    private JSONObject bookadd(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject b = book(r.need("book_id"));
        String uid = u.getString("user_id");
        if (!st.remove("bookshelf", "user_id", uid, "book_id", b.getString("aid"))) {
            st.insert("bookshelf", new JSONObject(true).fluentPut("user_id", uid).fluentPut("book_id", b.getString("aid"))
                    .fluentPut("is_end", "0").fluentPut("create_time", Store.now()));
        }
        return ok();
    }

    /** Chapter text for the reader; a VIP chapter needs a VIP level at least its own. */
    private JSONObject bookchapterinfo(ApiServer.Req r) {
        JSONObject ch = st.find("book_chapters", "aid", r.need("chapter_id"));
        if (ch == null) throw notFound("章节");
        JSONObject u = r.userOrNull();
        int need = ch.getIntValue("vip_level");
        if (need > 0 && (u == null || u.getIntValue("vip_level") < need)) throw fail("0", "本章节需开通VIP后阅读");
        JSONObject b = book(ch.getString("book_id"));
        List<JSONObject> list = chapters(b.getString("aid"));
        int i = list.indexOf(ch);
        JSONObject prev = i > 0 ? list.get(i - 1) : null;
        JSONObject next = i + 1 < list.size() ? list.get(i + 1) : null;
        if (u != null) {
            if (!st.exists("book_reads", "user_id", u.getString("user_id"), "book_id", b.getString("aid"))) {
                st.insert("book_reads", new JSONObject(true).fluentPut("user_id", u.getString("user_id")).fluentPut("book_id", b.getString("aid")));
                b.put("read_count", b.getIntValue("read_count") + 1);
            }
            u.put("book_id", b.getString("aid"));
            u.put("chapter_id", ch.getString("aid"));
        }
        JSONObject o = new JSONObject(true);
        o.put("aid", ch.getString("aid"));
        o.put("book_id", b.getString("aid"));
        o.put("title", ch.getString("title"));
        o.put("content", Store.str(ch.get("content")));
        o.put("prev", prev == null ? "0" : prev.getString("aid"));
        o.put("next", next == null ? "0" : next.getString("aid"));
        o.put("next_title", next == null ? "" : next.getString("title"));
        return ok(o);
    }

    private JSONObject booksetmark(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject ch = st.find("book_chapters", "aid", r.need("chapter_id"));
        if (ch == null) throw notFound("章节");
        String uid = u.getString("user_id");
        JSONObject row = new JSONObject(true);
        row.put("aid", st.nextId("bookmarks", "aid"));
        row.put("user_id", uid);
        row.put("book_id", ch.getString("book_id"));
        row.put("chapter_id", ch.getString("aid"));
        row.put("page", r.get("page").isEmpty() ? "0" : r.get("page"));
        row.put("desc", r.get("desc").isEmpty() ? ch.getString("title") : r.get("desc"));
        row.put("is_user", r.get("is_user"));
        row.put("create_time", Store.now());
        st.insert("bookmarks", row);
        if ("1".equals(r.get("is_end"))) {
            for (JSONObject shelf : st.where("bookshelf", "user_id", uid)) {
                if (ch.getString("book_id").equals(shelf.getString("book_id"))) shelf.put("is_end", "1");
            }
        }
        return ok();
    }

    private JSONObject bookgetmark(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject b = book(r.need("book_id"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : st.where("bookmarks", "book_id", b.getString("aid"))) {
            if (!u.getString("user_id").equals(m.getString("user_id"))) continue;
            out.add(new JSONObject(true).fluentPut("aid", m.getString("aid")).fluentPut("chapter_id", m.getString("chapter_id"))
                    .fluentPut("desc", m.getString("desc")));
        }
        return ok(out);
    }

    private JSONObject bookdelMark(ApiServer.Req r) {
        JSONObject u = r.user();
        if (!st.remove("bookmarks", "aid", r.need("mark_id"), "user_id", u.getString("user_id"))) throw notFound("书签");
        return ok();
    }

    private JSONObject bookaddComment(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject b = book(r.need("book_id"));
        BigDecimal score = Store.dec(r.need("score"));
        if (score == null || score.signum() < 0 || score.compareTo(BigDecimal.TEN) > 0) throw fail("0", "评分不正确");
        JSONObject row = new JSONObject(true);
        row.put("aid", st.nextId("book_comments", "aid"));
        row.put("book_id", b.getString("aid"));
        row.put("user_id", u.getString("user_id"));
        row.put("score", score.toPlainString());
        row.put("content", r.need("content"));
        row.put("create_time", Store.now());
        st.insert("book_comments", row);
        return ok();
    }

    private JSONObject bookcommentList(ApiServer.Req r) {
        JSONObject b = book(r.need("book_id"));
        List<JSONObject> list = st.where("book_comments", "book_id", b.getString("aid"));
        list.sort((x, y) -> Long.compare(y.getLongValue("aid"), x.getLongValue("aid")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : Store.page(list, r.get("page"))) {
            JSONObject u = st.user(c.getString("user_id"));
            out.add(new JSONObject(true).fluentPut("avatar", u == null ? "" : Store.url(u.getString("avatar")))
                    .fluentPut("nickname", u == null ? "" : u.getString("nickname"))
                    .fluentPut("content", c.getString("content")).fluentPut("score", c.getString("score"))
                    .fluentPut("create_time", c.getString("create_time")));
        }
        return ok(out);
    }

    /** The user's bookshelf; is_end filters finished ("1") or unfinished ("0") books. */
    private JSONObject bookcollectionList(ApiServer.Req r) {
        JSONObject u = r.user();
        String end = r.get("is_end");
        List<JSONObject> list = st.where("bookshelf", s -> u.getString("user_id").equals(s.getString("user_id"))
                && (end.isEmpty() || end.equals(s.getString("is_end"))));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject s : Store.page(list, r.get("page"))) {
            JSONObject b = st.find("books", "aid", s.getString("book_id"));
            if (b == null) continue;
            out.add(new JSONObject(true).fluentPut("book_id", b.getString("aid")).fluentPut("book_name", b.getString("book_name"))
                    .fluentPut("thumb", Store.url(b.getString("thumb"))).fluentPut("is_end", s.getString("is_end")));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- help me read

    private static JSONObject help(JSONObject h) {
        return new JSONObject(true).fluentPut("aid", h.getString("aid")).fluentPut("title", h.getString("title"))
                .fluentPut("content", h.getString("content")).fluentPut("create_time", h.getString("create_time"));
    }

    private JSONObject mine(ApiServer.Req r) {
        JSONObject u = r.user();
        JSONObject h = st.find("helpmeread", "aid", r.need("aid"));
        if (h == null || !u.getString("user_id").equals(h.getString("user_id"))) throw notFound("求读");
        return h;
    }

    private static String titleOf(String content) {
        String line = content.split("\n", 2)[0].trim();
        return line.length() > 20 ? line.substring(0, 20) : line;
    }

    private JSONObject helpList(ApiServer.Req r) {
        JSONObject u = r.user();
        List<JSONObject> list = st.where("helpmeread", "user_id", u.getString("user_id"));
        list.sort((x, y) -> Long.compare(y.getLongValue("aid"), x.getLongValue("aid")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : Store.page(list, r.get("page"))) out.add(help(h));
        return ok(out);
    }

    private JSONObject helpAdd(ApiServer.Req r) {
        JSONObject u = r.user();
        String content = r.need("content");
        JSONObject h = new JSONObject(true);
        h.put("aid", st.nextId("helpmeread", "aid"));
        h.put("user_id", u.getString("user_id"));
        h.put("title", titleOf(content));
        h.put("content", content);
        h.put("create_time", Store.now());
        st.insert("helpmeread", h);
        return ok(help(h));
    }

    private JSONObject helpEdit(ApiServer.Req r) {
        JSONObject h = mine(r);
        String content = r.need("content");
        h.put("content", content);
        h.put("title", titleOf(content));
        return ok();
    }

    private JSONObject helpDelete(ApiServer.Req r) {
        JSONObject h = mine(r);
        st.t("helpmeread").remove(h);
        return ok();
    }
}
