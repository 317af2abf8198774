/*
 * Drives the book features of the app from the main screen under Robolectric, tapping rows and
 * buttons and waiting on list contents: the listen and read hub with its feed, banner and columns,
 * live search, a book's detail tabs, shelf and review, the shelf screen's edit mode, help me read
 * with its speech, and search from inside the reader. Every wait goes through Driver.waitFor on
 * conditions built from the helpers at the end: count reports -1 until a list has an adapter, item
 * waits until a row is laid out, and tab waits until a fragment of the wanted class has a view.
 * Screens the app starts are either taken with Driver.next or, when only the request matters,
 * popped with nextIntent so they never run.
 */
package com.norvarel.xingshuo.book;

import static com.norvarel.xingshuo.Driver.fragment;
import static com.norvarel.xingshuo.Driver.logIn;
import static com.norvarel.xingshuo.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;
import com.norvarel.xingshuo.ui.fragment.BookCaseFragment;
import com.norvarel.xingshuo.ui.fragment.BookCommentsFragment;
import com.norvarel.xingshuo.ui.fragment.BookDirectoryFragment;
import com.norvarel.xingshuo.ui.fragment.BookIntroduceFragment;
import com.norvarel.xingshuo.ui.fragment.HelpMeReadFragment;
import com.norvarel.xingshuo.ui.fragment.LearnFragment;
import com.norvarel.xingshuo.view.activity.AddHelpMeReadActivity;
import com.norvarel.xingshuo.view.activity.HelpMeReadInfoActivity;
import com.norvarel.xingshuo.view.activity.AllBookSearchActivity;
import com.norvarel.xingshuo.view.activity.AllcategoriesActivity;
import com.norvarel.xingshuo.view.activity.BookActivityActivity;
import com.norvarel.xingshuo.view.activity.BookCaseActivity;
import com.norvarel.xingshuo.view.activity.BookInfoActivity;
import com.norvarel.xingshuo.view.activity.BookReviewActivity;
import com.norvarel.xingshuo.view.activity.BookSearchActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.ReadingActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.view.activity.WorkplaceActivity;
import com.norvarel.xingshuo.view.utils.RatingBar;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;


import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The book jobs, each driven as a user would from the app's start: the listen &amp; read hub, book
 * search, book detail with a review, the bookshelf and help me read.
 */
@RunWith(AppTestRunner.class)
public class BookJobsTest {

    @Test
    public void hubShowsTheFeedSwapsAGoodBookAndOpensColumnsAndAllCategories() {
        // Each list fills from the server; waiting on all three counts at once means every later
        // row lookup sees loaded data.
        BookActivityActivity hub = hub();
        View learn = page(hub, LearnFragment.class);
        RecyclerView columns = learn.findViewById(R.id.classrcv);
        RecyclerView goodBooks = learn.findViewById(R.id.goodbook);
        RecyclerView bookList = learn.findViewById(R.id.newbook);
        Driver.waitFor(() -> count(columns) == 5 && count(goodBooks) == 4 && count(bookList) == 6);
        assertEquals("管理经典", text(item(columns, 0), R.id.redsendname));
        // The fifth column entry is the all-categories link rather than a column.
        assertEquals("全部", text(item(columns, 4), R.id.redsendname));
        assertEquals("高效能习惯", text(item(bookList, 0), R.id.tv_title));

        // The banner shows the server's book banner and opens its page.
        ViewPager bannerPages = (ViewPager) ((Banner) learn.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is its pager; one page means the server sent one banner.
        Driver.waitFor(() -> bannerPages.getAdapter().getCount() == 1);
        bannerPages.getChildAt(0).performClick();
        assertEquals("冬日听读节", Driver.next(WebViewActivity.class).getIntent().getStringExtra("title"));

        // "换一本" swaps one of the recommended books for the next one.
        List<String> before = titles(goodBooks, R.id.booktitle);
        // Swapping shows a loading dialog while the request runs and hides it after.
        learn.findViewById(R.id.goodbookother).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Driver.waitFor(() -> !titles(goodBooks, R.id.booktitle).equals(before));
        List<String> after = titles(goodBooks, R.id.booktitle);
        // The swap drops the first book and appends a new one: titles [A, B, C, D] become [B, C,
        // D, E], so positions 1 to 3 before equal 0 to 2 after.
        assertEquals(before.subList(1, 4), after.subList(0, 3));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // A column lists its books; a book opens its detail.
        item(columns, 0).findViewById(R.id.bg).performClick();
        WorkplaceActivity column = Driver.next(WorkplaceActivity.class);
        assertEquals("管理经典", ((TextView) column.findViewById(R.id.title)).getText().toString());
        RecyclerView columnBooks = column.findViewById(R.id.rcv);
        Driver.waitFor(() -> count(columnBooks) == 2);
        assertEquals("从平凡到卓越", text(item(columnBooks, 1), R.id.tv_title));
        item(columnBooks, 1).findViewById(R.id.bg).performClick();
        BookInfoActivity book = Driver.next(BookInfoActivity.class);
        // The detail screen is opened with the book's id and name as extras.
        assertEquals("304", book.getIntent().getStringExtra("id"));
        assertEquals("从平凡到卓越", book.getIntent().getStringExtra("bookname"));

        // "全部" opens all categories with their book counts; one opens its column.
        item(columns, 4).findViewById(R.id.bg).performClick();
        AllcategoriesActivity all = Driver.next(AllcategoriesActivity.class);
        RecyclerView categories = all.findViewById(R.id.rcv);
        Driver.waitFor(() -> count(categories) == 4);
        assertEquals("心理成长", text(item(categories, 1), R.id.redsendname));
        // Each category row shows its book count; the fourth has none and still shows 共0本.
        assertEquals("共2本", text(item(categories, 1), R.id.allnumber));
        assertEquals("共0本", text(item(categories, 3), R.id.allnumber));
        item(categories, 1).findViewById(R.id.bg).performClick();
        WorkplaceActivity psychology = Driver.next(WorkplaceActivity.class);
        // The column is opened by its id extra, here 2 for the second category.
        assertEquals("2", psychology.getIntent().getStringExtra("column_id"));
        RecyclerView psychologyBooks = psychology.findViewById(R.id.rcv);
        Driver.waitFor(() -> count(psychologyBooks) == 2);
        assertEquals("说服的力量", text(item(psychologyBooks, 0), R.id.tv_title));
    }

    @Test
    public void searchListsBooksAsTheUserTypesAndOpensOne() {
        BookActivityActivity hub = hub();
        page(hub, LearnFragment.class).findViewById(R.id.search).performClick();
        AllBookSearchActivity search = Driver.next(AllBookSearchActivity.class);
        EditText input = search.findViewById(R.id.searchhead);
        RecyclerView results = search.findViewById(R.id.rcv);

        // No search button is tapped: the results follow the text as it changes.
        input.setText("说服");
        Driver.waitFor(() -> count(results) == 1);
        assertEquals("说服的力量", text(item(results, 0), R.id.tv_title));
        // Replacing the query replaces the list, now with two books.
        input.setText("刘静");
        Driver.waitFor(() -> count(results) == 2);
        assertEquals("温和地沟通", text(item(results, 1), R.id.tv_title));

        item(results, 1).findViewById(R.id.bg).performClick();
        BookInfoActivity book = Driver.next(BookInfoActivity.class);
        assertEquals("306", book.getIntent().getStringExtra("id"));
        // The detail loads its own data by the id, so its title appears only after that request.
        Driver.waitFor(() -> "温和地沟通".equals(((TextView) book.findViewById(R.id.tv_title)).getText().toString()));
    }

    @Test
    public void bookDetailShowsItsTabsAddsToTheShelfOpensVipAndReaderAndTakesAReview() {
        MainActivity main = Driver.mainScreen();
        // Logs in as user 1003 before opening the hub, since the shelf and review steps need a
        // user.
        logIn(main, "1003", "李老师", "13800000003");
        BookActivityActivity hub = openHub(main);
        RecyclerView bookList = page(hub, LearnFragment.class).findViewById(R.id.newbook);
        item(bookList, 0).findViewById(R.id.bg).performClick();
        BookInfoActivity book = Driver.next(BookInfoActivity.class);
        Driver.waitFor(() -> "高效能习惯".equals(text(book, R.id.tv_title)));
        assertEquals("陈明", text(book, R.id.tv_author));
        assertEquals("9分", text(book, R.id.tv_score));
        assertEquals("(1条评论)", text(book, R.id.tv_pinglun));
        assertEquals("加入书架", text(book, R.id.tv_bookcase));
        assertEquals("开通VIP畅读", text(book, R.id.tv_readstate));

        // Directory: a chapter opens the reader at that chapter.
        RecyclerView chapters = tab(book, BookDirectoryFragment.class).findViewById(R.id.rcv);
        Driver.waitFor(() -> count(chapters) == 3);
        assertEquals("第二章 以终为始", text(item(chapters, 1), R.id.classname));
        item(chapters, 1).findViewById(R.id.bg).performClick();
        // Only the reader's start request is checked; the reader itself never runs.
        Intent reader = nextIntent(ReadingActivity.class);
        assertEquals("402", reader.getStringExtra("chapter_id"));
        // A chapter tapped from the directory sends bs 0, while reading from the book's start
        // below sends bs 1.
        assertEquals("0", reader.getStringExtra("bs"));

        // Introduction and comments.
        View intro = tab(book, BookIntroduceFragment.class);
        assertEquals("讲述由内而外塑造自我的七个习惯。", text(intro, R.id.tv_jieshao));
        assertEquals("3", text(intro, R.id.tv_geshi));
        RecyclerView comments = tab(book, BookCommentsFragment.class).findViewById(R.id.rcv);
        Driver.waitFor(() -> count(comments) == 1);
        assertEquals("经典之作，常读常新", text(item(comments, 0), R.id.tv_content));

        // Add to the shelf after confirming.
        book.findViewById(R.id.ll_add).performClick();
        // Adding asks for confirmation first; nothing changes until sure is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定加入书架吗？", text(confirm.findViewById(R.id.content)));
        confirm.findViewById(R.id.sure).performClick();
        // The label turns to 已加入书架 once the server accepts.
        Driver.waitFor(() -> "已加入书架".equals(text(book, R.id.tv_bookcase)));

        // VIP page, and reading from the start of the book.
        book.findViewById(R.id.right).performClick();
        assertEquals("我的VIP", Driver.next(WebViewActivity.class).getIntent().getStringExtra("title"));
        book.findViewById(R.id.ll_yuedu).performClick();
        reader = nextIntent(ReadingActivity.class);
        assertEquals("301", reader.getStringExtra("chapter_id"));
        assertEquals("1", reader.getStringExtra("bs"));
        // Reading from the start opens chapter 301 and carries the book's short introduction as
        // jianjie.
        assertEquals("七个习惯改变一生", reader.getStringExtra("jianjie"));

        // A review: four stars, a text with its word count, published, then listed.
        tab(book, BookCommentsFragment.class).findViewById(R.id.rl_write).performClick();
        // Peeking leaves the write request in place for Driver.next, while keeping it to answer
        // back to the detail screen once the review finishes.
        Intent write = shadowOf(book).peekNextStartedActivityForResult().intent;
        BookReviewActivity review = Driver.next(BookReviewActivity.class);
        RatingBar stars = review.findViewById(R.id.star);
        // Tapping the fourth star (child 3) shows 8分.
        stars.getChildAt(3).performClick();
        assertEquals("8分", text(review, R.id.tv_score));
        ((EditText) review.findViewById(R.id.et_putin)).setText("由内而外，受益匪浅");
        // 由内而外，受益匪浅 is 9 characters, 4 plus the comma plus 4, and the counter shows that length.
        assertEquals("9", text(review, R.id.tv_number));
        review.findViewById(R.id.right).performClick();
        Driver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CloseConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("发布成功", text(done.findViewById(R.id.content)));
        done.findViewById(R.id.exit).performClick();
        Driver.waitFor(review::isFinishing);
        // Hands the review's result back to the book screen through the kept request, which makes
        // it reload its comments.
        shadowOf(book).receiveResult(write, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        Driver.waitFor(() -> count(comments) == 2);
        // The new review is listed first, with its 8 points.
        assertEquals("由内而外，受益匪浅", text(item(comments, 0), R.id.tv_content));
        assertEquals("8", text(item(comments, 0), R.id.tv_score));
    }

    @Test
    public void shelfTabAndShelfScreenOpenBooksAndRemoveThemInEditMode() {
        MainActivity main = Driver.mainScreen();
        // User 1005 owns a shelf of two books.
        logIn(main, "1005", "小红", "13800000005");
        BookActivityActivity hub = openHub(main);
        TextView edit = hub.findViewById(R.id.tv_edit);
        // The shelf tab puts the edit label into the hub's title bar.
        hub.findViewById(R.id.tv_bookcase).performClick();
        assertEquals("编辑", text(edit));
        RecyclerView shelf = page(hub, BookCaseFragment.class).findViewById(R.id.recycler);
        Driver.waitFor(() -> count(shelf) == 2);
        assertEquals("说服的力量", text(item(shelf, 0), R.id.tv_title));
        // Tapping a shelved book's cover opens the reader at its chapter, 302 for the first.
        item(shelf, 0).findViewById(R.id.image).performClick();
        Intent reader = nextIntent(ReadingActivity.class);
        assertEquals("302", reader.getStringExtra("chapter_id"));
        assertEquals("1", reader.getStringExtra("bs"));

        // Edit mode shows the delete marks; removing a book takes it off the shelf.
        edit.performClick();
        assertEquals("取消", text(edit));
        Driver.waitFor(() -> item(shelf, 0).findViewById(R.id.iv_del).getVisibility() == View.VISIBLE);
        item(shelf, 0).findViewById(R.id.iv_del).performClick();
        // Removal reports through the one-button dialog; closing it lets the list reload with one
        // book left.
        Driver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CloseConfirmDialog);
        Dialog removed = ShadowDialog.getLatestDialog();
        assertEquals("移除成功", text(removed.findViewById(R.id.content)));
        removed.findViewById(R.id.exit).performClick();
        Driver.waitFor(() -> count(shelf) == 1);
        assertEquals("做事的原则", text(item(shelf, 0), R.id.tv_title));
        edit.performClick();
        assertEquals("编辑", text(edit));

        // The shelf screen from the mine tab: open, long press for edit mode, pick, remove.
        hub.finish();
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.mybook).performClick();
        BookCaseActivity screen = Driver.next(BookCaseActivity.class);
        RecyclerView books = screen.findViewById(R.id.recycler);
        Driver.waitFor(() -> count(books) == 1);
        assertEquals(View.VISIBLE, item(books, 0).findViewById(R.id.imagefinish).getVisibility());
        item(books, 0).findViewById(R.id.rl).performClick();
        assertEquals("305", nextIntent(ReadingActivity.class).getStringExtra("chapter_id"));
        // A long press enters edit mode; in it a tap toggles the row's check box instead of
        // opening the reader, which the null next-started activity confirms.
        item(books, 0).findViewById(R.id.rl).performLongClick();
        CheckBox check = item(books, 0).findViewById(R.id.cb_item);
        Driver.waitFor(() -> check.getVisibility() == View.VISIBLE);
        item(books, 0).findViewById(R.id.rl).performClick();
        assertTrue(check.isChecked());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The title bar's right button removes the checked books after a confirm, then reports
        // through the one-button dialog.
        screen.findViewById(R.id.right).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定移除书架吗？", text(ask.findViewById(R.id.content)));
        ask.findViewById(R.id.sure).performClick();
        Driver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CloseConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        Driver.waitFor(() -> count(books) == 0);
    }

    @Test
    public void helpMeReadAddsEditsReadsAloudInChunksAndDeletes() {
        MainActivity main = Driver.mainScreen();
        logIn(main, "1001", "小明", "13800000001");
        BookActivityActivity hub = openHub(main);
        TextView add = hub.findViewById(R.id.tv_edit);
        // The help tab turns the title-bar button into an add button.
        hub.findViewById(R.id.tv_help).performClick();
        assertEquals("添加", text(add));
        RecyclerView list = page(hub, HelpMeReadFragment.class).findViewById(R.id.recycler);
        Driver.waitFor(() -> count(list) == 1);
        assertEquals("想听《人类简史》", text(item(list, 0), R.id.tv_content));

        // Add a text of 219 characters; saving opens its detail, which reads it aloud in chunks of 100.
        add.performClick();
        // Peeks the add request so its result can later be answered to the hub; Driver.next starts
        // the form from it.
        Intent addIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        AddHelpMeReadActivity form = Driver.next(AddHelpMeReadActivity.class);
        assertEquals("新建内容", text(form, R.id.title));
        // 8 + 7 × 30 + 1 = 219 characters.
        String article = "请帮我读这一段。" + repeat("书中自有黄金屋", 30) + "完";
        ((EditText) form.findViewById(R.id.et_putin)).setText(article);
        form.findViewById(R.id.right).performClick();
        confirm("保存成功");
        Driver.waitFor(form::isFinishing);
        HelpMeReadInfoActivity detail = Driver.next(HelpMeReadInfoActivity.class);
        Driver.waitFor(() -> article.equals(text(detail, R.id.tv_content)));
        // Advances the main looper one minute so the detail screen can speak every chunk.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // 219 characters in chunks of 100 give starts 0, 100 and 200, the last only 19 long.
        assertEquals(Arrays.asList("speak 0 (100 chars, 0)", "speak 100 (100 chars, 0)", "speak 200 (19 chars, 0)"), spoken());

        // The listen button stops the reading, and starts it again from the beginning.
        ImageView listen = detail.findViewById(R.id.iv_listen);
        listen.performClick();
        // The icon switches to its stopped image; clearing the log and settling then shows nothing
        // more is spoken.
        assertEquals(R.drawable.bwd022x, shadowOf(listen.getDrawable()).getCreatedFromResId());
        ShadowLog.clear();
        Driver.settle();
        assertEquals(0, spoken().size());
        listen.performClick();
        assertEquals(R.drawable.bwd032x, shadowOf(listen.getDrawable()).getCreatedFromResId());
        // Starting again begins at offset 0, not where the reading stopped.
        Driver.waitFor(() -> spoken().size() == 1);
        assertEquals("speak 0 (100 chars, 0)", spoken().get(0));
        detail.finish();

        // Back on the list the new text is first; slide it open and edit it.
        shadowOf(hub).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        Driver.waitFor(() -> count(list) == 2);
        // The row shows only the first 20 of the 219 characters.
        assertEquals("请帮我读这一段。书中自有黄金屋书中自有黄", text(item(list, 0), R.id.tv_content));
        // The edit and delete buttons sit behind a left swipe of the row.
        slideOpen(item(list, 0));
        item(list, 0).findViewById(R.id.tv_set).performClick();
        AddHelpMeReadActivity editForm = Driver.next(AddHelpMeReadActivity.class);
        assertEquals("编辑内容", text(editForm, R.id.title));
        EditText input = editForm.findViewById(R.id.et_putin);
        // The edit form loads the saved text before it can be changed.
        Driver.waitFor(() -> article.equals(input.getText().toString()));
        input.setText("改成读这一句");
        editForm.findViewById(R.id.right).performClick();
        confirm("修改成功");
        HelpMeReadInfoActivity edited = Driver.next(HelpMeReadInfoActivity.class);
        Driver.waitFor(() -> "改成读这一句".equals(text(edited, R.id.tv_content)));
        edited.finish();

        // Slide the old request open and delete it.
        slideOpen(item(list, 1));
        // The old request is now second in the list.
        item(list, 1).findViewById(R.id.tv_delete).performClick();
        confirm("删除成功");
        Driver.waitFor(() -> count(list) == 1);
        assertEquals("请帮我读这一段。书中自有黄金屋书中自有黄", text(item(list, 0), R.id.tv_content));
    }

    @Test
    public void readersSearchListsBooksAsTheUserTypesAndOpensOne() {
        MainActivity main = Driver.mainScreen();
        logIn(main, "1002", "王老师", "13800000002");
        BookActivityActivity hub = openHub(main);
        // Opens the first book of the feed as user 1002.
        item((RecyclerView) page(hub, LearnFragment.class).findViewById(R.id.newbook), 0).findViewById(R.id.bg).performClick();
        BookInfoActivity book = Driver.next(BookInfoActivity.class);
        Driver.waitFor(() -> "高效能习惯".equals(text(book, R.id.tv_title)));
        book.findViewById(R.id.ll_yuedu).performClick();
        ReadingActivity reader = Driver.next(ReadingActivity.class);
        reader.findViewById(R.id.ll_right).performClick();
        // The reader's right button shows a popup menu, and its search entry opens the in-book
        // search.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_search).performClick();
        BookSearchActivity search = Driver.next(BookSearchActivity.class);
        EditText input = search.findViewById(R.id.searchhead);
        RecyclerView results = search.findViewById(R.id.rcv);
        // Typing searches as the text changes; the result row shows the title and the intro.
        input.setText("投资");
        Driver.waitFor(() -> count(results) == 1);
        assertEquals("投资的常识", text(item(results, 0), R.id.tv_title));
        assertEquals("普通人的投资常识。", text(item(results, 0), R.id.tv_content));
        item(results, 0).findViewById(R.id.ll_bg).performClick();
        BookInfoActivity other = Driver.next(BookInfoActivity.class);
        assertEquals("303", other.getIntent().getStringExtra("id"));

        // Back on the first book, its directory still opens its own chapters.
        RecyclerView otherChapters = tab(other, BookDirectoryFragment.class).findViewById(R.id.rcv);
        // Waits for the second book's directory to load before going back to the first.
        Driver.waitFor(() -> count(otherChapters) > 0);
        // The first detail screen is still alive under the second, and its directory still opens
        // its own chapter 402.
        item(tab(book, BookDirectoryFragment.class).findViewById(R.id.rcv), 1).findViewById(R.id.bg).performClick();
        assertEquals("402", nextIntent(ReadingActivity.class).getStringExtra("chapter_id"));
    }

    // ---------------------------------------------------------------- helpers

    /** The main screen, then the home grid's "听读" entry: the listen & read hub. */
    static BookActivityActivity hub() {
        // A fresh main screen with no login.
        return openHub(Driver.mainScreen());
    }

    static BookActivityActivity openHub(MainActivity main) {
        RecyclerView entries = main.findViewById(R.id.classrcv);
        // The third entry of the main screen's grid opens the hub.
        item(entries, 2).findViewById(R.id.bg).performClick();
        return Driver.next(BookActivityActivity.class);
    }

    /** The view of the hub's page that shows a fragment of this class. */
    static View page(BookActivityActivity hub, Class<? extends Fragment> type) {
        return fragment(hub, type).getView();
    }

    /** The view of the detail screen's tab that shows a fragment of this class. */
    static View tab(BookInfoActivity book, Class<? extends Fragment> type) {
        // A tab's fragment appears only once the pager creates it, so the wait covers a tab not
        // yet built.
        Driver.waitFor(() -> find(book.getSupportFragmentManager().getFragments(), type) != null);
        return find(book.getSupportFragmentManager().getFragments(), type).getView();
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            // The first fragment of the class that has a view wins; a fragment of the right class
            // without a view is skipped.
            if (type.isInstance(f) && f.getView() != null) return f;
        }
        // Null tells tab to keep waiting.
        return null;
    }

    /** Taps the button of the one-button dialog now showing, after checking its message. */
    static void confirm(String message) {
        // Waits for a CloseConfirmDialog that is showing, since an older dialog may stay the
        // latest until the server answers.
        Driver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CloseConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog.findViewById(R.id.content)));
        dialog.findViewById(R.id.exit).performClick();
    }

    /** What the speech engine has started to speak since the log was last cleared. */
    static List<String> spoken() {
        List<String> out = new ArrayList<>();
        // Speech engine log lines under this tag; only those beginning with speak are kept, in
        // order, each naming a start offset and a chunk length.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaiduTTS")) {
            if (item.msg.startsWith("speak ")) out.add(item.msg);
        }
        return out;
    }

    /** Swipes a help-me-read row to the left, as a finger would, so its edit and delete buttons show. */
    static void slideOpen(View row) {
        // All events share the down time t, and the event times step forward 10 ms per move.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 25 px take the finger from x 300 to x 50, a 250 px swipe left at a
            // constant y of 10.
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 300 - 25 * i, 10, 0));
        }
        // The finger lifts at 120 ms at x 50, where the last move ended.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, 10, 0));
        // Runs pending UI work so the row's buttons are showing before they are tapped.
        Driver.settle();
    }

    static String repeat(String s, int times) {
        StringBuilder out = new StringBuilder();
        // repeat("ab", 3) gives ababab; zero times gives an empty string.
        for (int i = 0; i < times; i++) out.append(s);
        return out.toString();
    }

    /** The intent the app has just started for this screen; the screen itself is not started. */
    static Intent nextIntent(Class<?> type) {
        // Pops the next start request from the application; a different screen fails the
        // assertion, and none at all throws on getComponent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static int count(RecyclerView list) {
        // -1 while no adapter is set, so a wait for 0 rows cannot pass before the list is even
        // bound.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at this position once the list has laid it out. */
    static View item(RecyclerView list, int position) {
        // Waits until the adapter has the position and the list has bound a holder for it; a row
        // with no bound holder keeps the wait from passing.
        Driver.waitFor(() -> count(list) > position && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> titles(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows without a bound holder are listed as null, so the result has one entry per
            // adapter position, and none while no adapter is set.
            out.add(holder == null ? null : text(holder.itemView, id));
        }
        return out;
    }
}
