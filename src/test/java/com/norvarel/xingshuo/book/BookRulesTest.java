/*
 * Robolectric tests for the rules and error paths behind the book screens. They cover: logged-out
 * prompts, cancelled confirmations, search and review input checks, empty columns, server
 * refusals, shelf edit modes and help-me-read chunking and sliding. They reuse BookJobsTest's
 * static helpers for reaching the hub, waiting on lists, confirming dialogs and reading the speech
 * log. Tests usually proceed as in BookJobsTest, but they take the branch a user gets wrong. They
 * then check that nothing changed or that the right warning appeared. openBook, at the end, opens
 * a book's detail from the hub and waits until both its title and shelf label have loaded.
 */
package com.norvarel.xingshuo.book;

import static com.norvarel.xingshuo.Driver.logIn;
import static com.norvarel.xingshuo.Driver.text;
import static com.norvarel.xingshuo.book.BookJobsTest.confirm;
import static com.norvarel.xingshuo.book.BookJobsTest.count;
import static com.norvarel.xingshuo.book.BookJobsTest.item;
import static com.norvarel.xingshuo.book.BookJobsTest.nextIntent;
import static com.norvarel.xingshuo.book.BookJobsTest.openHub;
import static com.norvarel.xingshuo.book.BookJobsTest.page;
import static com.norvarel.xingshuo.book.BookJobsTest.repeat;
import static com.norvarel.xingshuo.book.BookJobsTest.slideOpen;
import static com.norvarel.xingshuo.book.BookJobsTest.spoken;
import static com.norvarel.xingshuo.book.BookJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.ui.fragment.BookCaseFragment;
import com.norvarel.xingshuo.ui.fragment.BookCommentsFragment;
import com.norvarel.xingshuo.ui.fragment.HelpMeReadFragment;
import com.norvarel.xingshuo.ui.fragment.LearnFragment;
import com.norvarel.xingshuo.view.activity.AddHelpMeReadActivity;
import com.norvarel.xingshuo.view.activity.AllBookSearchActivity;
import com.norvarel.xingshuo.view.activity.AllcategoriesActivity;
import com.norvarel.xingshuo.view.activity.BookActivityActivity;
import com.norvarel.xingshuo.view.activity.BookCaseActivity;
import com.norvarel.xingshuo.view.activity.BookInfoActivity;
import com.norvarel.xingshuo.view.activity.BookReviewActivity;
import com.norvarel.xingshuo.view.activity.HelpMeReadInfoActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.ReadingActivity;
import com.norvarel.xingshuo.view.activity.WorkplaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The rules and error paths the book jobs rest on. */
@RunWith(AppTestRunner.class)
public class BookRulesTest {

    @Test
    public void loggedOutTheDetailsShelfVipAndReviewButtonsAskForALogin() {
        // No login is done here, so the three protected actions below must each start the login
        // screen.
        BookActivityActivity hub = openHub(Driver.mainScreen());
        BookInfoActivity book = openBook(hub, 1);
        book.findViewById(R.id.ll_add).performClick();
        // nextIntent consumes each started intent, so every tap is checked on its own.
        nextIntent(LoginActivity.class);
        book.findViewById(R.id.right).performClick();
        nextIntent(LoginActivity.class);
        tab(book, BookCommentsFragment.class).findViewById(R.id.rl_write).performClick();
        nextIntent(LoginActivity.class);
    }

    @Test
    public void aBookOnTheShelfAsksNothingAndACancelledAddChangesNothing() {
        MainActivity main = Driver.mainScreen();
        logIn(main, "1001", "小明", "13800000001");
        BookActivityActivity hub = openHub(main);
        BookInfoActivity onShelf = openBook(hub, 0);
        assertEquals("已加入书架", text(onShelf, R.id.tv_bookcase));
        Dialog before = ShadowDialog.getLatestDialog();
        onShelf.findViewById(R.id.ll_add).performClick();
        // For a book already on the shelf the add tap shows no dialog. The latest dialog is
        // therefore the very same object as before.
        assertSame(before, ShadowDialog.getLatestDialog());

        BookInfoActivity free = openBook(hub, 1);
        assertEquals("免费阅读", text(free, R.id.tv_readstate));
        assertEquals("加入书架", text(free, R.id.tv_bookcase));
        free.findViewById(R.id.ll_add).performClick();
        // Cancelling the add confirmation sends nothing, so after settling the label still reads
        // "加入书架".
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        Driver.settle();
        assertEquals("加入书架", text(free, R.id.tv_bookcase));
    }

    @Test
    public void searchWarnsOnAClearedFieldAndShowsNothingForNoMatch() {
        BookActivityActivity hub = openHub(Driver.mainScreen());
        page(hub, LearnFragment.class).findViewById(R.id.search).performClick();
        AllBookSearchActivity search = Driver.next(AllBookSearchActivity.class);
        EditText input = search.findViewById(R.id.searchhead);
        RecyclerView results = search.findViewById(R.id.rcv);
        input.setText("原则");
        Driver.waitFor(() -> count(results) == 1);
        // Clearing the field warns with a toast and keeps the previous results, so one row
        // remains.
        input.setText("");
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(results));
        input.setText("没有这本书");
        // A query without matches leaves an adapter with 0 rows, not the −1 of a list that has no
        // adapter.
        Driver.waitFor(() -> count(results) == 0);
    }

    @Test
    public void aColumnWithoutBooksShowsTheEmptyRow() {
        BookActivityActivity hub = openHub(Driver.mainScreen());
        RecyclerView columns = page(hub, LearnFragment.class).findViewById(R.id.classrcv);
        // Index 4 of the columns is "全部". Index 3 of the categories is the column that
        // BookJobsTest shows as "共0本".
        item(columns, 4).findViewById(R.id.bg).performClick();
        RecyclerView categories = Driver.next(AllcategoriesActivity.class).findViewById(R.id.rcv);
        item(categories, 3).findViewById(R.id.bg).performClick();
        WorkplaceActivity column = Driver.next(WorkplaceActivity.class);
        assertEquals("职场技能", text(column, R.id.title));
        RecyclerView books = column.findViewById(R.id.rcv);
        // An empty column still shows one row, which holds the empty logo instead of a book.
        assertNotNull(item(books, 0).findViewById(R.id.emptylogo));
        assertEquals(1, count(books));
    }

    @Test
    public void reviewNeedsATextWarnsPast200CharactersAndShowsItsOwnMessageWhenRefused() {
        MainActivity main = Driver.mainScreen();
        logIn(main, "1004", "远航科技", "13800000004");
        BookActivityActivity hub = openHub(main);
        BookInfoActivity book = openBook(hub, 2);
        tab(book, BookCommentsFragment.class).findViewById(R.id.rl_write).performClick();
        BookReviewActivity review = Driver.next(BookReviewActivity.class);
        // Publishing with no text shows a toast and stays on the form.
        review.findViewById(R.id.right).performClick();
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());

        EditText text = review.findViewById(R.id.et_putin);
        // Exactly 200 characters raises no new warning: the latest toast is still the earlier one.
        // The 201st character is what triggers "输入的内容过长".
        text.setText(repeat("好", 200));
        assertEquals("200", text(review, R.id.tv_number));
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        text.append("书");
        assertEquals("201", text(review, R.id.tv_number));
        assertEquals("输入的内容过长", ShadowToast.getTextOfLatestToast());

        // The login has run out meanwhile: the server refuses and the screen shows its own message.
        text.setText("不错");
        // Storing an expired token makes the server refuse the review. The screen shows the
        // refusal message as a toast and stays open.
        SaveInfo.saveToken(review, "tok-expired");
        review.findViewById(R.id.right).performClick();
        Driver.waitFor(() -> "评论过于频繁，请稍后".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
    }

    @Test
    public void shelfScreenAsksForAPickKeepsTheBookOnCancelAndOpensBooksAgainAfterARemoval() {
        MainActivity main = Driver.mainScreen();
        logIn(main, "1004", "远航科技", "13800000004");
        main.findViewById(R.id.mine).performClick();
        main.findViewById(R.id.mybook).performClick();
        BookCaseActivity screen = Driver.next(BookCaseActivity.class);
        RecyclerView books = screen.findViewById(R.id.recycler);
        // This account starts with two books on its shelf.
        Driver.waitFor(() -> count(books) == 2);
        screen.findViewById(R.id.right).performClick();
        // Removing without a picked book only warns and shows no confirmation.
        assertEquals("请选择删除的书籍", ShadowToast.getTextOfLatestToast());

        // A long press enters edit mode, and the following tap picks the first book.
        item(books, 0).findViewById(R.id.rl).performLongClick();
        item(books, 0).findViewById(R.id.rl).performClick();
        screen.findViewById(R.id.right).performClick();
        // Cancel keeps both books; the book stays picked for the second attempt below.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        Driver.settle();
        assertEquals(2, count(books));

        screen.findViewById(R.id.right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        confirm("移除成功");
        Driver.waitFor(() -> count(books) == 1);
        assertEquals("从平凡到卓越", text(item(books, 0), R.id.tv_title));
        // After a removal the screen leaves edit mode: the checkbox is gone and a tap opens the
        // reader again at chapter "304".
        assertEquals(View.GONE, item(books, 0).findViewById(R.id.cb_item).getVisibility());
        item(books, 0).findViewById(R.id.rl).performClick();
        assertEquals("304", nextIntent(ReadingActivity.class).getStringExtra("chapter_id"));
    }

    @Test
    public void shelfTabOpensNoBookWhileEditing() {
        MainActivity main = Driver.mainScreen();
        logIn(main, "1001", "小明", "13800000001");
        BookActivityActivity hub = openHub(main);
        hub.findViewById(R.id.tv_bookcase).performClick();
        RecyclerView shelf = page(hub, BookCaseFragment.class).findViewById(R.id.recycler);
        Driver.waitFor(() -> count(shelf) == 1);
        hub.findViewById(R.id.tv_edit).performClick();
        // In edit mode a cover tap opens nothing, so no activity is queued.
        item(shelf, 0).findViewById(R.id.image).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Switching to the books tab hides the header button, which only the shelf and help tabs
        // use.
        hub.findViewById(R.id.tv_books).performClick();
        assertEquals(View.GONE, hub.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void helpMeReadSavesNoEmptyTextReadsWholeChunksAndASlideTapOnlyCloses() {
        MainActivity main = Driver.mainScreen();
        logIn(main, "1005", "小红", "13800000005");
        BookActivityActivity hub = openHub(main);
        hub.findViewById(R.id.tv_help).performClick();
        RecyclerView list = page(hub, HelpMeReadFragment.class).findViewById(R.id.recycler);
        // The list is only settled and not awaited to a count, since this account may start with
        // no requests.
        Driver.settle();

        hub.findViewById(R.id.tv_edit).performClick();
        Intent addIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        AddHelpMeReadActivity form = Driver.next(AddHelpMeReadActivity.class);
        Dialog before = ShadowDialog.getLatestDialog();
        // Saving an empty text shows no dialog and keeps the form open.
        form.findViewById(R.id.right).performClick();
        Driver.settle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(form.isFinishing());

        // 200 characters are read as exactly two chunks.
        ((EditText) form.findViewById(R.id.et_putin)).setText(repeat("读书", 100));
        form.findViewById(R.id.right).performClick();
        confirm("保存成功");
        HelpMeReadInfoActivity detail = Driver.next(HelpMeReadInfoActivity.class);
        // Waits for the first speak call so that idling starts after reading has begun.
        Driver.waitFor(() -> !spoken().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(Arrays.asList("speak 0 (100 chars, 0)", "speak 100 (100 chars, 0)"), spoken());
        detail.finish();

        // With a row slid open, a tap on a row closes it and opens nothing; the next tap opens.
        ShadowLog.clear();
        // The cancelled result makes the hub reload, which brings in the saved text as the only
        // row.
        shadowOf(hub).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        Driver.waitFor(() -> count(list) == 1 && item(list, 0).findViewById(R.id.tv_set) != null);
        // Empties Robolectric's queue of started activities, so the check at 689 sees only what
        // the tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the detail's permission request, already answered
        }
        slideOpen(item(list, 0));
        // While the row is slid open, the first tap closes it and starts nothing. Only the second
        // tap opens the detail.
        item(list, 0).findViewById(R.id.layout_content).performClick();
        Driver.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        item(list, 0).findViewById(R.id.layout_content).performClick();
        Intent open = nextIntent(HelpMeReadInfoActivity.class);
        // The reopened detail is for the same saved text: both intents carry the same id.
        assertEquals(detail.getIntent().getStringExtra("id"), open.getStringExtra("id"));
    }

    /** Taps the book at this position of the hub's book list and waits for its detail. */
    private static BookInfoActivity openBook(BookActivityActivity hub, int position) {
        RecyclerView books = page(hub, LearnFragment.class).findViewById(R.id.newbook);
        item(books, position).findViewById(R.id.bg).performClick();
        BookInfoActivity book = Driver.next(BookInfoActivity.class);
        // Title and shelf label load separately. Waiting for both keeps callers from reading
        // either before its data has arrived.
        Driver.waitFor(() -> text(book, R.id.tv_title).length() > 0 && !text(book, R.id.tv_bookcase).isEmpty());
        return book;
    }
}
