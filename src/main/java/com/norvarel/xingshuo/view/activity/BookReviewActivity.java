/*
 * Lets the user write and publish a review of one book. onCreate takes the "id" extra, and
 * initView starts the rating at zero with full stars and a "0分" label. setListeners attaches
 * BookReviewRatingListener to the rating bar and WordCountWatcher to the text field. The publish
 * button checks the inputs, then checkStartActivity posts book_id, score, content and UserToken
 * and hands the response to CommentPublishListener together with the loading dialog.
 */
package com.norvarel.xingshuo.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.dialog.CloseConfirmDialog;
import com.norvarel.xingshuo.dialog.LoadingDialog;
import com.norvarel.xingshuo.view.utils.AppLog;
import com.norvarel.xingshuo.view.utils.RatingBar;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.HashMap;
import java.util.Map;

public class BookReviewActivity extends BaseActivity implements View.OnClickListener {
	LinearLayout backLayout;
	PercentTextView titleView;
	PercentTextView rightButton;
	TextView scoreView;
	TextView numberView;
	RatingBar ratingBar;
	EditText contentEdit;
	/**
	 * Sent as the review's score; starts at 0 and is package-visible, so other classes in this
	 * package can update it.
	 */
	int score;

	CloseConfirmDialog dialog;

	private String reviewBookId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_review);
		reviewBookId = getIntent().getStringExtra("id");
		initView();
	}

	@SuppressLint("WrongViewCast")
	@Override
	public void initView() {
		titleView = (PercentTextView) findViewById(R.id.title);
		rightButton = (PercentTextView) findViewById(R.id.right);
		scoreView = (TextView) findViewById(R.id.tv_score);
		numberView = (TextView) findViewById(R.id.tv_number);
		contentEdit = (EditText) findViewById(R.id.et_putin);
		backLayout = (LinearLayout) findViewById(R.id.back);
		ratingBar = (RatingBar) findViewById(R.id.star);
		titleView.setText("写书评");
		rightButton.setText("发布");
		rightButton.setTextColor(this.getResources().getColor(R.color.blue));
		ratingBar.setClickable(true);
		//设置默认分数
		ratingBar.setRating(0f);
		//设置星型为全星
		ratingBar.setStarType(RatingBar.StarFillType.Full);
		scoreView.setText("0分");
		setListeners();
	}

	@Override
	public void setListeners() {
		backLayout.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		ratingBar.setRatingListener(new BookReviewRatingListener(this));

		contentEdit.addTextChangedListener(new WordCountWatcher(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.right:
				// Only a completely empty text is refused; whitespace-only content is sent.
				if (contentEdit.getText().toString().equals("")) {
					AppLog.showToast(BookReviewActivity.this, "请填写评论内容");
					return;
				} else if (scoreView.getText().equals("")) {
					AppLog.showToast(BookReviewActivity.this, "请打评分");
					return;
				}
				checkStartActivity();
				break;
		}
	}

	private void checkStartActivity() {
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("book_id", reviewBookId);
		// Appended to "" to send it as a decimal string, e.g. 4 becomes "4".
		params.put("score", score + "");
		params.put("content", contentEdit.getText().toString());
		params.put("UserToken", SaveInfo.getToken(this));
		JsonDataConfig.bookaddComment(params, new CommentPublishListener(this,loadingDialog));
	}
}
