package com.norvarel.xingshuo.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.xingshuo.AppTestRunner;
import com.norvarel.xingshuo.Driver;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.ui.fragment.LearnFragment;
import com.norvarel.xingshuo.view.activity.AllcategoriesActivity;
import com.norvarel.xingshuo.view.activity.BookActivityActivity;
import com.norvarel.xingshuo.view.activity.BookInfoActivity;
import com.norvarel.xingshuo.view.activity.MainActivity;
import com.norvarel.xingshuo.view.activity.WebViewActivity;
import com.norvarel.xingshuo.view.activity.WorkplaceActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The book jobs, each driven as a user would from the app's start: the listen &amp; read hub, book
 * search, book detail with a review, the bookshelf and help me read.
 */
@RunWith(AppTestRunner.class)
public class BookJobsTest {

    @Test
    public void hubShowsTheFeedSwapsAGoodBookAndOpensColumnsAndAllCategories() {
        BookActivityActivity hub = hub();
        View learn = page(hub, LearnFragment.class);
        RecyclerView columns = learn.findViewById(R.id.classrcv);
        RecyclerView goodBooks = learn.findViewById(R.id.goodbook);
        RecyclerView bookList = learn.findViewById(R.id.newbook);
        Driver.waitFor(() -> count(columns) == 5 && count(goodBooks) == 4 && count(bookList) == 6);
        assertEquals("管理经典", text(item(columns, 0), R.id.redsendname));
        assertEquals("全部", text(item(columns, 4), R.id.redsendname));
        assertEquals("高效能习惯", text(item(bookList, 0), R.id.tv_title));

        // The banner shows the server's book banner and opens its page.
        ViewPager bannerPages = (ViewPager) ((Banner) learn.findViewById(R.id.banner)).getChildAt(0);
        Driver.waitFor(() -> bannerPages.getAdapter().getCount() == 1);
        bannerPages.getChildAt(0).performClick();
        assertEquals("冬日听读节", Driver.next(WebViewActivity.class).getIntent().getStringExtra("title"));

        // "换一本" swaps one of the recommended books for the next one.
        List<String> before = titles(goodBooks, R.id.booktitle);
        learn.findViewById(R.id.goodbookother).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Driver.waitFor(() -> !titles(goodBooks, R.id.booktitle).equals(before));
        List<String> after = titles(goodBooks, R.id.booktitle);
        assertEquals(before.subList(1, 4), after.subList(0, 3));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // A column lists its books; a book opens its detail.
        item(columns, 0).findViewById(R.id.bg).performClick();
        WorkplaceActivity column = Driver.next(WorkplaceActivity.class);
        assertEquals("管理经典", ((TextView) column.findViewById(R.id.title)).getText().toString());
        RecyclerView columnBooks = column.findViewById(R.id.rcv);
        Driver.waitFor(() -> count(columnBooks) == 2);
        assertEquals("从平凡到卓越", text(item(columnBooks, 1), R.id.tv_title));
        item(columnBooks, 1).findViewById(R.id.rl_free).performClick();
        BookInfoActivity book = Driver.next(BookInfoActivity.class);
        assertEquals("304", book.getIntent().getStringExtra("id"));
        assertEquals("从平凡到卓越", book.getIntent().getStringExtra("bookname"));

        // "全部" opens all categories with their book counts; one opens its column.
        item(columns, 4).findViewById(R.id.bg).performClick();
        AllcategoriesActivity all = Driver.next(AllcategoriesActivity.class);
        RecyclerView categories = all.findViewById(R.id.rcv);
        Driver.waitFor(() -> count(categories) == 4);
        assertEquals("心理成长", text(item(categories, 1), R.id.redsendname));
        assertEquals("共2本", text(item(categories, 1), R.id.allnumber));
        assertEquals("共0本", text(item(categories, 3), R.id.allnumber));
        item(categories, 1).findViewById(R.id.bg).performClick();
        WorkplaceActivity psychology = Driver.next(WorkplaceActivity.class);
        assertEquals("2", psychology.getIntent().getStringExtra("column_id"));
        RecyclerView psychologyBooks = psychology.findViewById(R.id.rcv);
        Driver.waitFor(() -> count(psychologyBooks) == 2);
        assertEquals("说服的力量", text(item(psychologyBooks, 0), R.id.tv_title));
    }

    // ---------------------------------------------------------------- helpers

    /** The main screen, then the home grid's "听读" entry: the listen & read hub. */
    static BookActivityActivity hub() {
        MainActivity main = Driver.mainScreen();
        RecyclerView entries = main.findViewById(R.id.classrcv);
        item(entries, 2).findViewById(R.id.bg).performClick();
        return Driver.next(BookActivityActivity.class);
    }

    /** Logs the seeded user in the way the app's login does: SaveInfo.saveUserInfo with the user's info. */
    static void logIn(android.content.Context context, String uid, String nickname, String mobile) {
        UserInfo info = new UserInfo();
        info.setUser_id(uid);
        info.setToken("tok" + uid);
        info.setNickname(nickname);
        info.setMobile(mobile);
        info.setUser_type("0");
        SaveInfo.saveUserInfo(context, info);
    }

    /** The view of the hub's page that shows a fragment of this class. */
    static View page(BookActivityActivity hub, Class<? extends Fragment> type) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at this position once the list has laid it out. */
    static View item(RecyclerView list, int position) {
        Driver.waitFor(() -> count(list) > position && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> titles(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            out.add(holder == null ? null : text(holder.itemView, id));
        }
        return out;
    }
}
