/*
 * Walks the reader screen through the app's own navigation: bookDetail goes from the main screen's
 * home list to a book's detail screen and its read button, while openBook starts ReadingActivity
 * directly with the extras that button sends. The helpers read the current page's text by
 * reflection from the reader's private pageText field, turn pages by dispatching touch events on
 * the page view, and operate dialogs through ShadowDialog's latest dialog. Timed behaviour, such
 * as read-aloud pacing and the sleep timer, moves forward only when idle advances the main
 * looper's clock. Login state lives in SaveInfo, so login() must run before the screen that checks
 * it.
 */
package com.norvarel.xingshuo.reader;

import static com.norvarel.xingshuo.Driver.fragment;
import static com.norvarel.xingshuo.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.ui.fragment.BookDirectoryFragment;
import com.norvarel.xingshuo.ui.fragment.BookMarkFragment;
import com.norvarel.xingshuo.ui.fragment.BookReadDirectoryFragment;
import com.norvarel.xingshuo.ui.fragment.HomeFragment;
import com.norvarel.xingshuo.ui.fragment.ReadNotesFragment;
import com.norvarel.xingshuo.view.activity.BookInfoActivity;
import com.norvarel.xingshuo.view.activity.BookReviewActivity;
import com.norvarel.xingshuo.view.activity.BookSearchActivity;
import com.norvarel.xingshuo.view.activity.LoginActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.ReadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The book reader (ReadingActivity), reached from the book detail screen as the app does, against
 * the stand-in API server and the Baidu TTS stand-in. Pages are drawn with real text measurement
 * (native graphics); tests that turn pages run in landscape, where chapter 401 of book 301 (高效能习惯)
 * takes two pages. Tests that need a login save seeded user 1001 (小明, tok1001) through
 * SaveInfo.saveUserInfo, as the app's login does.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingTest {

    /**
     * Opening text of each chapter's first page, including its full-width indent; pages are
     * matched with startsWith, so only the opening of a page has to be known.
     */
    private static final String CH401 = "　　真正的改变";
    private static final String CH402 = "　　想象一下";
    private static final String CH404 = "　　人们总是倾向于";
    private static final String CH405 = "　　一旦做出公开的承诺";

    // ------------------------------------------------------------------ jobs

    /** Job 1: 阅读 on the book detail screen opens the book's first chapter, laid out on the page. */
    @Test
    public void readButtonOnBookDetailOpensTheFirstChapterOnThePage() {
        BookInfoActivity detail = bookDetail("高效能习惯", false);
        detail.findViewById(R.id.ll_yuedu).performClick();
        ReadingActivity reader = Driver.next(ReadingActivity.class);
        // The chapter arrives through a request and pageText is set only once it has been laid
        // out, so the test polls instead of asserting at once.
        Driver.waitFor(() -> pageText(reader).startsWith(CH401));

        ViewGroup pageArea = reader.findViewById(R.id.ll_background);
        // A single child means one page view sits in the page area, and its nonzero height shows
        // it has been measured and laid out.
        assertEquals(1, pageArea.getChildCount());
        assertTrue(pageArea.getChildAt(0).getHeight() > 0);
        // In portrait the whole of chapter 401 fits on one page, so the first page also ends with
        // the chapter's last sentence.
        assertTrue(pageText(reader).endsWith("把精力放在能影响的事情上。"));
        // The chapter navigation dialog names this chapter and the next.
        reader.findViewById(R.id.ll_progress).performClick();
        Dialog plan = ShadowDialog.getLatestDialog();
        assertEquals("第一章 由内而外", text(plan, R.id.tv_thisname));
        assertEquals("第二章 以终为始", text(plan, R.id.tv_lastname));
    }

    /** Job 2: taps turn pages; the progress dialog turns chapters; a VIP chapter stays closed. */
    @Test
    @Config(qualifiers = "land")
    public void tapsTurnPagesAndTheProgressDialogTurnsChapters() {
        BookInfoActivity detail = bookDetail("高效能习惯", false);
        detail.findViewById(R.id.ll_yuedu).performClick();
        ReadingActivity reader = Driver.next(ReadingActivity.class);
        Driver.waitFor(() -> pageText(reader).startsWith(CH401));
        String first = pageText(reader);

        // In landscape chapter 401 takes two pages, so one tap on the right reaches the page that
        // holds the chapter's end.
        tap(reader, true);
        String second = pageText(reader);
        assertNotEquals(first, second);
        assertTrue(second.endsWith("把精力放在能影响的事情上。"));
        reader.findViewById(R.id.ll_progress).performClick();
        // On the last page of a chapter the progress reads 100.0%; on the first page of the next
        // chapter it reads 0%, as checked further down.
        assertEquals("当前进度:  100.0%", text(ShadowDialog.getLatestDialog(), R.id.tv_pro));
        // tv_null closes the dialog without a choice, so the following tap reaches the page rather
        // than the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_null).performClick();
        tap(reader, false);
        assertEquals(first, pageText(reader));

        // Next chapter through the dialog; its progress starts again.
        reader.findViewById(R.id.ll_progress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        Driver.waitFor(() -> pageText(reader).startsWith(CH402));
        reader.findViewById(R.id.ll_progress).performClick();
        assertEquals("当前进度:  0%", text(ShadowDialog.getLatestDialog(), R.id.tv_pro));
        assertEquals("第二章 以终为始", text(ShadowDialog.getLatestDialog(), R.id.tv_thisname));
        // Chapter 403 is for VIP readers: the server refuses it and the reader stays on 402.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        // settle instead of waitFor, because nothing is expected to change; the assertion checks
        // that the page stayed on 402.
        Driver.settle();
        assertTrue(pageText(reader).startsWith(CH402));
        // Back to the previous chapter.
        reader.findViewById(R.id.ll_progress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gone).performClick();
        Driver.waitFor(() -> pageText(reader).startsWith(CH401));
    }

    /**
     * Job 3: a bookmark added from the reader shows in the drawer's bookmarks; the drawer's
     * directory and bookmarks open their chapter in the reader; the notes list is empty.
     */
    @Test
    public void drawerDirectoryBookmarksAndNotes() {
        BookInfoActivity detail = bookDetail("高效能习惯", true);
        detail.findViewById(R.id.ll_yuedu).performClick();
        ReadingActivity reader = Driver.next(ReadingActivity.class);
        Driver.waitFor(() -> pageText(reader).startsWith(CH401));
        // The bookmark fragment's list exists before the drawer is opened, and the wait covers the
        // loading of the logged-in user's existing marks.
        RecyclerView marks = list(reader, BookMarkFragment.class, R.id.recycler);
        Driver.waitFor(() -> marks.getAdapter().getItemCount() > 0);
        // The count is recorded so the later check expects exactly one more mark, whatever the
        // server already holds.
        int before = marks.getAdapter().getItemCount();

        reader.findViewById(R.id.ll_mark).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定添加书签吗？", text(confirm, R.id.content));
        confirm.findViewById(R.id.sure).performClick();
        Driver.waitFor(() -> ShadowToast.showedToast("书签添加成功"));

        openDrawer(reader);
        // The list only grows once the drawer opens, since opening it reloads the bookmarks from
        // the server.
        Driver.waitFor(() -> marks.getAdapter().getItemCount() == before + 1);
        assertEquals(0, list(reader, ReadNotesFragment.class, R.id.rcv).getAdapter().getItemCount());
        RecyclerView directory = list(reader, BookReadDirectoryFragment.class, R.id.recycler);
        assertEquals(3, directory.getAdapter().getItemCount());

        // A chapter of the directory opens in a new reader, handed over through the preferences.
        Driver.waitFor(() -> directory.getChildCount() == 3);
        // Row 1 is the second chapter, 402.
        directory.getChildAt(1).findViewById(R.id.bg).performClick();
        ReadingActivity second = Driver.next(ReadingActivity.class);
        Driver.waitFor(() -> pageText(second).startsWith(CH402));

        // The new bookmark (on chapter 401) opens its chapter the same way.
        Driver.waitFor(() -> marks.getChildCount() == before + 1);
        // The new mark is appended last, at index before, one past the marks counted earlier.
        marks.getChildAt(before).performClick();
        ReadingActivity third = Driver.next(ReadingActivity.class);
        Driver.waitFor(() -> pageText(third).startsWith(CH401));
    }

    /** Job 4: the more menu (review, search, remove from shelf), background, brightness, page mode. */
    @Test
    public void moreMenuBackgroundBrightnessAndPageMode() {
        BookInfoActivity detail = bookDetail("高效能习惯", true);
        detail.findViewById(R.id.ll_yuedu).performClick();
        ReadingActivity reader = Driver.next(ReadingActivity.class);
        Driver.waitFor(() -> pageText(reader).startsWith(CH401));

        menuItem(reader, R.id.ll_write).performClick();
        Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookReviewActivity.class.getName(), review.getComponent().getClassName());
        // The review screen receives the book id 301 under the extra id.
        assertEquals("301", review.getStringExtra("id"));
        menuItem(reader, R.id.ll_search).performClick();
        assertEquals(BookSearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // menuItem has just opened the popup for search, so the latest popup is that menu and its
        // delete entry is still reachable.
        PopupWindow menu = menu(reader);
        menu.getContentView().findViewById(R.id.ll_delect).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定移除书架吗？", text(confirm, R.id.content));
        confirm.findViewById(R.id.sure).performClick();
        // Waits for a dialog that is showing the success text; by then the popup has been
        // dismissed.
        Driver.waitFor(() -> shows(ShadowDialog.getLatestDialog(), "移除成功"));
        assertFalse(menu.isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        done.dismiss();
        Driver.settle();
        // Removed once: the menu now only says so.
        menuItem(reader, R.id.ll_delect).performClick();
        assertTrue(ShadowToast.showedToast("已经移除过书架了"));

        // Background: white is the layout's background, yellow the paper drawn into the page.
        reader.findViewById(R.id.ll_light).performClick();
        Dialog light = ShadowDialog.getLatestDialog();
        ((SeekBar) light.findViewById(R.id.seekbar)).setProgress(80);
        // Seekbar 80 out of 255 becomes a window brightness of 80/255, about 0.314.
        assertEquals(80 / 255f, light.getWindow().getAttributes().screenBrightness, 0.001f);
        light.findViewById(R.id.bu_white).performClick();
        Driver.settle();
        assertSameDrawable(reader, R.drawable.book_442x, reader.findViewById(R.id.ll_background).getBackground());
        assertSameDrawable(reader, R.drawable.book_512x, ((ImageView) reader.findViewById(R.id.iv_light)).getDrawable());
        assertTrue(pageText(reader).startsWith(CH401));
        reader.findViewById(R.id.ll_light).performClick();
        Dialog light2 = ShadowDialog.getLatestDialog();
        // The reopened dialog shows the brightness set before, so the value is kept between
        // dialogs.
        assertEquals(80, ((SeekBar) light2.findViewById(R.id.seekbar)).getProgress());
        light2.findViewById(R.id.bu_ye).performClick();
        Driver.settle();
        assertTrue(pageText(reader).startsWith(CH401));

        // Page mode: the choice closes the dialog and resets its icon.
        reader.findViewById(R.id.ll_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_fangzhen).performClick();
        Driver.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Choosing a mode closes the dialog and puts the settings icon back to book_382x.
        assertSameDrawable(reader, R.drawable.book_382x, ((ImageView) reader.findViewById(R.id.iv_settings)).getDrawable());
    }

    /**
     * Job 5: reading aloud (voice 普通话（男）) locks page taps and turns the pages as it reads; the
     * 10-minute sleep timer stops it.
     */
    @Test
    @Config(qualifiers = "land")
    public void readAloudTurnsPagesAndTheSleepTimerStopsIt() {
        BookInfoActivity detail = bookDetail("高效能习惯", false);
        detail.findViewById(R.id.ll_yuedu).performClick();
        ReadingActivity reader = Driver.next(ReadingActivity.class);
        Driver.waitFor(() -> pageText(reader).startsWith(CH401));
        String first = pageText(reader);
        // Taken once, so the enabled checks below are made on the view that was on screen when
        // reading started.
        View page = pageView(reader);

        reader.findViewById(R.id.ll_listen).performClick();
        // Entry 1 of the voice list starts reading at once; a disabled page view is how taps are
        // locked.
        pick(ShadowDialog.getLatestDialog(), R.id.recyclerlader, 1);
        assertFalse(page.isEnabled());
        // Still on the first page while its text is spoken, then the reader turns by itself.
        idle(Duration.ofSeconds(5));
        assertEquals(first, pageText(reader));
        // Five plus sixty seconds is enough for the first page to be spoken and the reader to turn
        // to the second.
        idle(Duration.ofSeconds(60));
        assertNotEquals(first, pageText(reader));
        assertTrue(pageText(reader).endsWith("把精力放在能影响的事情上。"));

        // The sleep timer: reading goes on until 10 minutes have passed, then stops.
        reader.findViewById(R.id.ll_listen).performClick();
        pick(ShadowDialog.getLatestDialog(), R.id.recyclertimer, 1);
        idle(Duration.ofMinutes(9));
        assertFalse(page.isEnabled());
        // The timer starts at the pick: nine minutes, then one minute and one second more, passes
        // the ten-minute mark by one second, so the stop has run.
        idle(Duration.ofMinutes(1).plusSeconds(1));
        assertTrue(page.isEnabled());
    }

    // ------------------------------------------------------------------ rules

    /** A chapter picked on the detail screen's directory tab opens at that chapter (bs "0"). */
    @Test
    public void chapterPickedInTheDetailDirectoryOpensThatChapter() {
        BookInfoActivity detail = bookDetail("高效能习惯", false);
        RecyclerView chapters = null;
        // The directory tab's fragment is found among the detail screen's fragments, and its
        // chapter list is taken from it.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookDirectoryFragment) chapters = f.getView().findViewById(R.id.rcv);
        }
        // Copied to a local that is never reassigned so the lambdas below can capture it.
        RecyclerView list = chapters;
        Driver.waitFor(() -> list.getChildCount() == 3);
        // Row 1 is chapter 402; picking it sends bs 0 instead of the read button's 1.
        list.getChildAt(1).findViewById(R.id.bg).performClick();
        ReadingActivity reader = Driver.next(ReadingActivity.class);
        Driver.waitFor(() -> pageText(reader).startsWith(CH402));
    }

    /**
     * First and last: before the first page the reader says so; the dialog's previous on the
     * first chapter and next on the last (book 302 has two chapters) say so and load nothing.
     */
    @Test
    public void firstAndLastChapterStopTheTurn() {
        // Book 302 holds chapters 404 and 405 only, so it is both first and last within two
        // chapters.
        ReadingActivity reader = openBook("302");
        Driver.waitFor(() -> pageText(reader).startsWith(CH404));
        // A left tap on the first page of the first chapter only shows a toast; the page stays on
        // 404.
        tap(reader, false);
        assertTrue(ShadowToast.showedToast("已经是第一页"));
        chapterDialog(reader, R.id.tv_gone);
        assertTrue(ShadowToast.showedToast("已经是第一章"));
        assertTrue(pageText(reader).startsWith(CH404));

        // Past the chapter's last page the next chapter opens.
        tap(reader, true);
        Driver.waitFor(() -> pageText(reader).startsWith(CH405));
        chapterDialog(reader, R.id.tv_next);
        assertTrue(ShadowToast.showedToast("已经是最后一章"));
        assertTrue(pageText(reader).startsWith(CH405));
        // Closing the dialog without a choice keeps the chapter.
        chapterDialog(reader, R.id.tv_null);
        assertTrue(pageText(reader).startsWith(CH405));
    }

    /** Bookmarks and the more menu need a login: without one the login screen opens instead. */
    @Test
    public void bookmarkAndMoreMenuNeedALogin() {
        ReadingActivity reader = openBook("301");
        Driver.waitFor(() -> pageText(reader).startsWith(CH401));
        // Kept so the identity check below shows that no confirm dialog was opened without a
        // login.
        Dialog before = ShadowDialog.getLatestDialog();
        reader.findViewById(R.id.ll_mark).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowDialog.getLatestDialog() == before);
        // Without a login the delete entry of the more menu also opens the login screen instead of
        // its confirm dialog.
        menuItem(reader, R.id.ll_delect).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A long press deletes a bookmark only once confirmed; cancelling keeps it. */
    @Test
    public void longPressDeletesABookmarkOnlyWhenConfirmed() {
        login();
        ReadingActivity reader = openBook("301");
        Driver.waitFor(() -> pageText(reader).startsWith(CH401));
        RecyclerView marks = list(reader, BookMarkFragment.class, R.id.recycler);
        Driver.waitFor(() -> marks.getAdapter().getItemCount() > 0);
        // The expected count once the new mark is added: the marks already on the server plus one.
        int count = marks.getAdapter().getItemCount() + 1;
        reader.findViewById(R.id.ll_mark).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Driver.waitFor(() -> ShadowToast.showedToast("书签添加成功"));
        openDrawer(reader);
        Driver.waitFor(() -> marks.getChildCount() == count);

        // The last row, index count − 1, is the mark just added.
        marks.getChildAt(count - 1).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除书签吗？", text(ask, R.id.content));
        ask.findViewById(R.id.cancel).performClick();
        Driver.settle();
        // Cancelling leaves the list untouched, so the count still includes the new mark.
        assertEquals(count, marks.getAdapter().getItemCount());

        marks.getChildAt(count - 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Driver.waitFor(() -> shows(ShadowDialog.getLatestDialog(), "书签删除成功"));
        ShadowDialog.getLatestDialog().dismiss();
        Driver.settle();
        assertEquals(count - 1, marks.getAdapter().getItemCount());
        // The server agrees: reopening the drawer reloads the list.
        ((DrawerLayout) reader.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.LEFT, false);
        openDrawer(reader);
        Driver.settle();
        assertEquals(count - 1, marks.getAdapter().getItemCount());
    }

    /**
     * Reading aloud ends with the chapter and leaves page taps locked until 退出 is chosen; the
     * speed set on the dialog paces the reading.
     */
    @Test
    @Config(qualifiers = "land")
    public void readingAloudStopsAtTheChapterEndAndExitUnlocksThePage() {
        ReadingActivity reader = openBook("301");
        Driver.waitFor(() -> pageText(reader).startsWith(CH401));
        String first = pageText(reader);
        View page = pageView(reader);

        reader.findViewById(R.id.ll_listen).performClick();
        Dialog voice = ShadowDialog.getLatestDialog();
        ((SeekBar) voice.findViewById(R.id.seekbar)).setProgress(9);
        pick(voice, R.id.recyclerlader, 0);
        // At speed 9 (about 180 ms a character) the first page is read in under 20 seconds.
        idle(Duration.ofSeconds(20));
        assertNotEquals(first, pageText(reader));
        // Two more minutes cover the rest of the chapter; reading stops at its end instead of
        // loading the next chapter.
        idle(Duration.ofMinutes(2));
        assertTrue(pageText(reader).endsWith("把精力放在能影响的事情上。"));
        // The page is still locked after reading ends, so a right tap leaves the last page in
        // place.
        tap(reader, true);
        assertTrue(pageText(reader).endsWith("把精力放在能影响的事情上。"));

        reader.findViewById(R.id.ll_listen).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        Driver.settle();
        assertTrue(page.isEnabled());
        // After exit the page accepts taps again, and a left tap returns to the first page.
        tap(reader, false);
        assertEquals(first, pageText(reader));
    }

    // ------------------------------------------------------------------ helpers

    /** Saves seeded user 1001 the way the app's login does. */
    private static void login() {
        // Fills the fields SaveInfo.saveUserInfo stores, with the uid and token the server knows
        // as user 1001.
        UserInfo user = new UserInfo();
        user.setUser_id("1001");
        user.setToken("tok1001");
        user.setNickname("小明");
        user.setMobile("13800000001");
        SaveInfo.saveUserInfo(RuntimeEnvironment.getApplication(), user);
    }

    /** From the launcher to the home tab's book list, then the named book's detail screen. */
    private static BookInfoActivity bookDetail(String name, boolean loggedIn) {
        // The login is saved after the main screen is up, so only screens opened from here on see
        // it.
        MainActivity main = Driver.mainScreen();
        if (loggedIn) {
            login();
        }
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        RecyclerView books = home.getView().findViewById(R.id.listenerlist);
        Driver.waitFor(() -> books.getChildCount() > 0);
        for (int i = 0; i < books.getChildCount(); i++) {
            // Matches on all texts of a row joined, so the name only has to appear in one TextView
            // of that row.
            if (textsOf(books.getChildAt(i)).contains(name)) {
                books.getChildAt(i).findViewById(R.id.bg).performClick();
                BookInfoActivity detail = Driver.next(BookInfoActivity.class);
                // The detail screen's title is filled in once its data has loaded, so the caller
                // gets a screen that is ready.
                Driver.waitFor(() -> name.equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
                return detail;
            }
        }
        // Only rows already laid out are searched, so a book scrolled out of the list is reported
        // as missing.
        throw new AssertionError("no book " + name + " on the home screen");
    }

    /** Starts the reader with the intent the detail screen's 阅读 sends. */
    private static ReadingActivity openBook(String bookId) {
        // The reader takes the book id from SaveInfo, so it is stored before the activity starts;
        // bs 1 is what the read button sends.
        SaveInfo.saveBookId(RuntimeEnvironment.getApplication(), bookId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadingActivity.class);
        intent.putExtra("chapter_id", bookId);
        intent.putExtra("bs", "1");
        intent.putExtra("jianjie", "");
        intent.putExtra("imageurl", "");
        intent.putExtra("mark", "0");
        return Driver.start(ReadingActivity.class, intent);
    }

    /** The text of the page on screen (what the reader draws and would read aloud). */
    private static String pageText(ReadingActivity reader) {
        try {
            // The private field is read because the page is drawn rather than shown in a TextView.
            Field field = ReadingActivity.class.getDeclaredField("pageText");
            field.setAccessible(true);
            String text = (String) field.get(reader);
            // null becomes an empty string, so startsWith checks in waitFor return false before
            // the chapter loads instead of throwing.
            return text == null ? "" : text;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View pageView(ReadingActivity reader) {
        return ((ViewGroup) reader.findViewById(R.id.ll_background)).getChildAt(0);
    }

    /** A tap on the right (next) or left (previous) half of the page. */
    private static void tap(ReadingActivity reader, boolean right) {
        View page = pageView(reader);
        // 0.8 and 0.2 of the width land in the right and left halves; the touch is at half height.
        float x = page.getWidth() * (right ? 0.8f : 0.2f);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a short tap rather than a swipe or a
        // long press.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, page.getHeight() / 2f, 0));
        // Runs the page change the tap posted, so callers can read pageText right away.
        Driver.settle();
    }

    private static void chapterDialog(ReadingActivity reader, int choice) {
        reader.findViewById(R.id.ll_progress).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        Driver.settle();
    }

    private static PopupWindow menu(ReadingActivity reader) {
        // Ignores reader and returns the latest popup of the whole application, which is the one
        // most recently shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the more menu and returns one of its entries. */
    private static View menuItem(ReadingActivity reader, int id) {
        // The click opens the popup again each time, so the entry is looked up in the newest menu.
        reader.findViewById(R.id.ll_right).performClick();
        return menu(reader).getContentView().findViewById(id);
    }

    /** Taps entry n of one of the read-aloud dialog's lists. */
    private static void pick(Dialog dialog, int listId, int n) {
        RecyclerView list = dialog.findViewById(listId);
        // Rows exist only after layout, so the wait ensures entry n can be fetched; the click goes
        // to the row's tv_title.
        Driver.waitFor(() -> list.getChildCount() > n);
        list.getChildAt(n).findViewById(R.id.tv_title).performClick();
        Driver.settle();
    }

    private static RecyclerView list(ReadingActivity reader, Class<? extends Fragment> type, int id) {
        // getView is non-null only once Driver.fragment's fragment has created its view.
        return fragment(reader, type).getView().findViewById(id);
    }

    private static void idle(Duration time) {
        // Tasks scheduled within the span run in order as the clock moves forward, which is what
        // lets speech and the sleep timer progress.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void assertSameDrawable(ReadingActivity reader, int res, android.graphics.drawable.Drawable shown) {
        // Drawables loaded from the same resource share one ConstantState even though the Drawable
        // objects differ, so this compares resources rather than instances.
        assertEquals(reader.getResources().getDrawable(res).getConstantState(), shown.getConstantState());
    }

    private static boolean shows(Dialog dialog, String text) {
        // The whole decor view is searched, so the text may sit anywhere in the dialog's window.
        return dialog.isShowing() && textsOf(dialog.getWindow().getDecorView()).contains(text);
    }

    /** Opens the drawer with the directory button and lets the screen draw until it is open. */
    private static void openDrawer(ReadingActivity reader) {
        reader.findViewById(R.id.ll_directory).performClick();
        DrawerLayout drawer = reader.findViewById(R.id.drawer_layout);
        // DrawerLayout moves its drawer while it is drawn, so the screen is drawn into a bitmap on
        // every poll until the drawer reports open.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                drawer.getRootView().getWidth(), drawer.getRootView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        View screen = reader.getWindow().getDecorView();
        Driver.waitFor(() -> {
            screen.draw(canvas);
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
    }

    /** Every text shown in a view tree, joined. */
    private static String textsOf(View view) {
        // Buttons and other TextView subclasses return their text as well; other views that are
        // not groups add nothing.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each child's text ends with a newline, so a name with no line break cannot match
                // across two views.
                all.append(textsOf(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
