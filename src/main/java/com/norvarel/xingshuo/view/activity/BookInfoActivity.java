/*
 * Shows one book's details and lets the user add it to the bookcase. onCreate reads the "id" and
 * "bookname" extras, then initView binds the views, creates BookInfoPresenter with this activity
 * as its BookDetailView and asks it to load the book. Answers come back through showBookInfo and
 * showTabs. showBookInfo stores the collection flag and the book's aid, which the ll_add click
 * path and checkStartActivity rely on, so those work only after a book has been shown. onRestart
 * loads the book again, which refreshes that state whenever the screen comes back to the front.
 */
package com.norvarel.xingshuo.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.LoginChecker;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.BookInfo;
import com.norvarel.xingshuo.presenter.BookInfoPresenter;
import com.norvarel.xingshuo.v.adapter.FragmentListPagerAdapter;
import com.norvarel.xingshuo.dialog.CloseSelectorDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.StarLinearLayout;
import com.norvarel.xingshuo.ui.listener.BookDetailView;
import com.norvarel.xingshuo.view.widget.CustomViewPager;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.norvarel.xingshuo.view.widget.RoundImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Book detail screen. BookInfoPresenter loads the book and calls back into showBookInfo and
 * showTabs. This class fills the views and handles the ll_add bookcase flow.
 */
public class BookInfoActivity extends BaseActivity implements View.OnClickListener, BookDetailView {
	LinearLayout backLayout;
	PercentTextView titleView;
	PercentTextView rightButton;
	RoundImageView bookLogo;
	TextView tvBookcase;
	TextView tvReadState;
	ImageView freeIcon;
	StarLinearLayout starLayout;
	ImageView rightArrow;
	TextView tvTitle;
	TextView tvAuthor;
	TextView tvScore;
	TextView tvComment;
	TextView tvPrice;
	TextView tvPublisher;
	TextView tvRead;
	TextView tvBuyPrice;
	LinearLayout llReadNumber;
	LinearLayout llAdd;
	LinearLayout llShidu;
	LinearLayout llReading;
	ExpandableTextView expandTextView;
	AppBarLayout appBarLayout;
	TabLayout tabLayout;
	CustomViewPager viewPager;

	/**
	 * Book id from the launching intent, sent to the presenter on create and on every restart;
	 * getStringExtra replaces the empty default with null when the extra is absent.
	 */
	private String bookId = "";
	BookInfoPresenter presenter;

	/**
	 * Bookcase flag copied from the last loaded BookInfo: "1" shows the already-added label and
	 * "0" lets an ll_add click open the confirm dialog; it is null until a book has been shown.
	 */
	String collection;
	/**
	 * The loaded book's aid, sent as book_id by checkStartActivity.
	 */
	String bookAid;
	private String bookName = "";

	int tabIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_info);
		bookId = getIntent().getStringExtra("id");
		bookName = getIntent().getStringExtra("bookname");
		initView();
	}

	@SuppressLint("WrongViewCast")
	@Override
	public void initView() {
		backLayout = (LinearLayout) findViewById(R.id.back);
		titleView = (PercentTextView) findViewById(R.id.title);
		// The title shows the intent's name until showBookInfo replaces it with the server's book
		// name.
		titleView.setText(bookName);
		rightButton = (PercentTextView) findViewById(R.id.right);
		rightButton.setText("开通VIP");

		bookLogo = (RoundImageView) findViewById(R.id.iv_booklogo);
		tvBookcase = (TextView) findViewById(R.id.tv_bookcase);
		tvReadState = (TextView) findViewById(R.id.tv_readstate);
		freeIcon = (ImageView) findViewById(R.id.iv_free);
		starLayout = (StarLinearLayout) findViewById(R.id.iv_star);
		rightArrow = (ImageView) findViewById(R.id.iv_right);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvAuthor = (TextView) findViewById(R.id.tv_author);
		tvScore = (TextView) findViewById(R.id.tv_score);
		tvComment = (TextView) findViewById(R.id.tv_pinglun);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		tvPublisher = (TextView) findViewById(R.id.tv_faburen);
		tvRead = (TextView) findViewById(R.id.tv_read);
		tvBuyPrice = (TextView) findViewById(R.id.buyprice);
		llReadNumber = (LinearLayout) findViewById(R.id.ll_readnumber);
		llAdd = (LinearLayout) findViewById(R.id.ll_add);
		llShidu = (LinearLayout) findViewById(R.id.ll_shidu);
		llReading = (LinearLayout) findViewById(R.id.ll_yuedu);
		expandTextView = (ExpandableTextView) findViewById(R.id.expand_text_view);
		appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
		tabLayout = (TabLayout) findViewById(R.id.tabl);
		viewPager = (CustomViewPager) findViewById(R.id.cvp);
		// The presenter gets this activity both as Context and as BookDetailView; loading starts
		// here, before the tabs and click listeners exist.
		presenter = new BookInfoPresenter(this,this);
		presenter.loadBookInfo(bookId);
		// The listener is registered before the tabs are added, so selecting the first tab with
		// addTab(..., true) already reaches BookInfoTabSelectListener.
		tabLayout.addOnTabSelectedListener(new BookInfoTabSelectListener(this));
		// Three placeholder tabs; showTabs later wires the TabLayout to the pager and names three
		// tabs.
		tabLayout.addTab(tabLayout.newTab(), true);
		tabLayout.addTab(tabLayout.newTab());
		tabLayout.addTab(tabLayout.newTab());
		setListeners();
	}

	@Override
	public void setListeners() {
		backLayout.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		llReadNumber.setOnClickListener(this);
		llAdd.setOnClickListener(this);
		llShidu.setOnClickListener(this);
		llReading.setOnClickListener(this);
		tvPublisher.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		appBarLayout.addOnOffsetChangedListener(new BookInfoOffsetListener(this));
	}

	@Override
	public void onClick(View view) {
		// The presenter sees every click first; only the ll_add case is also handled here.
		presenter.onViewClick(view);
		switch (view.getId()) {

			case R.id.ll_add:
				// A user who needs to log in is sent to LoginActivity instead; on coming back,
				// onRestart reloads the book, so collection matches the server again.
				if (LoginChecker.needLogin(this)) {
					Intent intent1 = new Intent(BookInfoActivity.this, LoginActivity.class);
					startActivity(intent1);
					return;
				} else {
					// Only a book not yet in the bookcase asks for confirmation; "1", or a null
					// flag before loading, does nothing.
					if ("0".equals(collection)) {
						CloseSelectorDialog sureDialog = new CloseSelectorDialog(BookInfoActivity.this);
						sureDialog.setContent("确定加入书架吗？");
						sureDialog.setOnDismissListener(new BookInfoDismissListener(this,sureDialog));
						sureDialog.show();
					}
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Package-private, so other classes in this package can start the add request; the
	 * LoadingDialog is handed to AddBookDataListener along with the request.
	 */
	final void checkStartActivity() {
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("UserToken", SaveInfo.getToken(this));
		// bookAid comes from showBookInfo, so before a book has loaded it is null here.
		params.put("book_id", bookAid);
		JsonDataConfig.bookadd(params, new AddBookDataListener(this,loadingDialog));
	}

	@Override
	public void showBookInfo(BookInfo bookInfo) {
		Glide.with(BookInfoActivity.this).load(bookInfo.getThumb()).into(bookLogo);
		tvTitle.setText(bookInfo.getBook_name());
		titleView.setText(bookInfo.getBook_name());
		tvAuthor.setText(bookInfo.getAuthor());
		tvScore.setText(bookInfo.getScore() + "分");
		tvPrice.setText(bookInfo.getPrice());
		tvPublisher.setText("发布人    " + bookInfo.getFrom_username());
		tvRead.setText(bookInfo.getRead_count() + "人读过");
		expandTextView.setText(bookInfo.getShort_title());
		tvReadState.setText(bookInfo.getVip_button_name());
		// Kept both in the field for checkStartActivity and in SaveInfo.
		bookAid = bookInfo.getAid();
		SaveInfo.saveBookId(this, bookAid);

		// A null comment count gives the no-comment label; otherwise e.g. "12" shows as "(12条评论)".
		if (bookInfo.getComment_count() == null) {
			tvComment.setText("(暂无评论)");
		} else {
			tvComment.setText("(" + bookInfo.getComment_count() + "条评论)");
		}
		// Integer division halves the score for the star row, e.g. score "9" gives 4 stars and
		// "10" gives 5; the score must be a whole-number string for parseInt.
		int count = (Integer.parseInt(bookInfo.getScore())) / 2;
		starLayout.setRating(count);
		collection = bookInfo.getCollection();
		// collection must be non-null here; any value other than "1" shows the add label.
		if (collection.equals("1")) {
			tvBookcase.setText("已加入书架");
		} else {
			tvBookcase.setText("加入书架");
		}
	}

	@Override
	public void showTabs(List<Fragment> fragments) {
		FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// A limit of 2 keeps the pages next to the current one alive, so with three pages none is
		// destroyed when moving between them.
		viewPager.setOffscreenPageLimit(2);
		// setupWithViewPager rebuilds the tabs from the adapter, so the titles are set after it;
		// getTabAt(0..2) needs the fragment list to hold at least three pages.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.getTabAt(0).setText("目录");
		tabLayout.getTabAt(1).setText("介绍");
		tabLayout.getTabAt(2).setText("评论");
		// Posting defers BookInfoCoverRunnable until the tab views have been laid out.
		tabLayout.post(new BookInfoCoverRunnable(this));
	}

	@Override
	public void setCurrentTab(int index) {

	}

	@Override
	public void setPageCount(int count) {

	}

	@Override
	public void setFavoriteCount(int count) {

	}

	//通过反射取出TabLayout内部的mTabStrip，给每个tab设置左右边距（dp）
	public void setTabIndicatorPadding(TabLayout tabLayout, int leftDip, int rightDip) {
		Class<?> tabLayoutClass = tabLayout.getClass();
		Field tabStrip = null;
		try {
			tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		// setAccessible lets get read the non-public field.
		tabStrip.setAccessible(true);
		LinearLayout ll_tab = null;
		try {
			ll_tab = (LinearLayout) tabStrip.get(tabLayout);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// Converts dp to px with the system display density, truncated by the cast; e.g. 10 dp at
		// density 2.0 gives 20 px.
		int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
		int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

		for (int i = 0; i < ll_tab.getChildCount(); i++) {
			View child = ll_tab.getChildAt(i);
			child.setPadding(0, 0, 0, 0);
			// Width 0 with weight 1 makes the tabs share the strip width equally, with the given
			// margins on each side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = left;
			params.rightMargin = right;
			child.setLayoutParams(params);
			child.invalidate();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads when the activity comes back from the stopped state, e.g. after login or after
		// another screen.
		presenter.loadBookInfo(bookId);
	}
}
