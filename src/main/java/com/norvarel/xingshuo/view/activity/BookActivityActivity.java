/*
 * Three-tab screen that puts three fragments in a CustomViewPager and links them to tab text views
 * and indicator views through TabSwitcher. The button at the top right acts on the editMode field:
 * it switches BookCaseFragment in or out of edit mode, or has HelpMeReadFragment open its add
 * screen. Tab switches are reported to MenuClickListener, which holds this activity.
 */
package com.norvarel.xingshuo.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.ui.fragment.BookCaseFragment;
import com.norvarel.xingshuo.ui.fragment.HelpMeReadFragment;
import com.norvarel.xingshuo.ui.fragment.LearnFragment;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.view.utils.TabSwitcher;
import com.norvarel.xingshuo.view.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class BookActivityActivity extends BaseActivity implements View.OnClickListener {

    TabLayout tabLayout;
    CustomViewPager viewPager;

    ImageView backButton;
    TextView editButton;

    TextView bookcaseTab;
    TextView booksTab;
    TextView helpTab;

    View bookcaseView;
    View booksView;
    View helpView;

    LearnFragment bookcaseFragment;
    BookCaseFragment booksFragment;
    HelpMeReadFragment helpFragment;

    /**
     * The field starts at 1, so the first tap goes to the second branch and sets "编辑", stopEdit
     * and 0. The next tap sets "取消", startEdit and 1, and so on. In this class only 0 and 1 are
     * ever assigned.
     */
    int editMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_activity);
        initViews();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initViews(){
        tabLayout = findViewById(R.id.tabl);
        viewPager = findViewById(R.id.custom);
        backButton = findViewById(R.id.iv_back);
        editButton = findViewById(R.id.tv_edit);

        bookcaseTab = findViewById(R.id.tv_bookcase);
        booksTab = findViewById(R.id.tv_books);
        helpTab = findViewById(R.id.tv_help);

        bookcaseView = findViewById(R.id.viewbookcase);
        booksView = findViewById(R.id.viewbooks);
        helpView = findViewById(R.id.viewhelp);

        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        // Two color resources passed to TabSwitcher together with the tabs.
        int[] tabColors = {R.color.blue,R.color.textcolor};
        // Index order for all three lists is books, bookcase, help.
        List<View> contentViews = new ArrayList<>();
        contentViews.add(booksView);
        contentViews.add(bookcaseView);
        contentViews.add(helpView);
        List<View> tabs = new ArrayList<>();
        List<TextView> tabTextViews = new ArrayList<>();
        tabTextViews.add(booksTab);
        tabTextViews.add(bookcaseTab);
        tabTextViews.add(helpTab);
        tabs.add(booksTab);
        tabs.add(bookcaseTab);
        tabs.add(helpTab);
        // The pager order is LearnFragment, BookCaseFragment, HelpMeReadFragment. This puts
        // BookCaseFragment at index 1, next to bookcaseTab at index 1 in the tab lists.
        List<Fragment> fragments = new ArrayList<>();
        bookcaseFragment = new LearnFragment();
        booksFragment = new BookCaseFragment();
        helpFragment = new HelpMeReadFragment();
        fragments.add(bookcaseFragment);
        fragments.add(booksFragment);
        fragments.add(helpFragment);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(),fragments));
        TabSwitcher tabSwitcher = new TabSwitcher(tabColors,contentViews,viewPager,tabs,tabTextViews,this);
        tabSwitcher.setup();
        tabSwitcher.setOnSwitchListener(new MenuClickListener(this));
    }

    /**
     * Left empty because initViews already sets the click listeners for back and edit.
     */
    @Override
    public void bindListeners() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                if(editMode==0) {
                    editButton.setText("取消");
                    booksFragment.startEdit();
                    editMode = 1;
                }else if(editMode==1){
                    editButton.setText("编辑");
                    booksFragment.stopEdit();
                    editMode=0;
                }else if(editMode==2){
                    // Mode 2 does not change editMode, so every tap opens the add screen again.
                    helpFragment.startAddActivity();
                }
                break;
        }
    }
}
