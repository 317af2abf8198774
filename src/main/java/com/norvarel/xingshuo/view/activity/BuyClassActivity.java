/*
 * Checkout screen for buying a class. onCreate reads the ClassDetailInfo from the "class" extra.
 * initView fills in the class info, hands the class to BuyClassPresenter and asks it for coupons
 * and user data, and every click goes to the presenter. Answers arrive in showLotteries and
 * showUserInfo, which set lotteryAid and balanceEnough; the UserProfileView getters return these
 * together with the price and the class aid. onActivityResult updates the coupon or the balance
 * when another screen returns.
 */
package com.norvarel.xingshuo.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.m.bean.ClassDetailInfo;
import com.norvarel.xingshuo.m.bean.LotteryInfo;
import com.norvarel.xingshuo.m.bean.UserInfo;
import com.norvarel.xingshuo.presenter.BuyClassPresenter;
import com.norvarel.xingshuo.view.utils.SpanBuilder;
import com.norvarel.xingshuo.ui.listener.UserProfileView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.List;

public class BuyClassActivity extends BaseActivity implements View.OnClickListener, UserProfileView {
	LinearLayout backLayout;
	PercentTextView titleView;
	ImageView classLogo;
	PercentTextView classNameView;
	PercentTextView teacherView;
	PercentTextView priceView;
	PercentTextView lotteryView;
	PercentTextView balanceStateView;
	PercentTextView balanceView;
	Button payButton;
	PercentTextView totalView;
	PercentTextView payView;
	LinearLayout lotteryLayout;

	BuyClassPresenter presenter;
	ClassDetailInfo classDetail;
	ImageView selectorIcon;

	/**
	 * Coupon aid to use; it stays "" until a coupon arrives from showLotteries or from a result
	 * for request 1000.
	 */
	private String lotteryAid = "";
	/**
	 * True when the saved balance is below the class price, as computed in showUserInfo and on
	 * result 1001.
	 */
	private boolean balanceEnough = false;

	@Override
	protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyclass);
		// getExtras() needs the launching intent to carry extras, with a ClassDetailInfo under
		// "class".
		classDetail = (ClassDetailInfo) getIntent().getExtras().getSerializable("class");
		initView();
	}

	@SuppressLint("WrongViewCast")
	@Override
	public void initView() {
		backLayout = (LinearLayout) findViewById(R.id.back);
		lotteryLayout = (LinearLayout) findViewById(R.id.lotterll);
		titleView = (PercentTextView) findViewById(R.id.title);
		classLogo = (ImageView) findViewById(R.id.classlogo);
		classNameView = (PercentTextView) findViewById(R.id.classname);
		teacherView = (PercentTextView) findViewById(R.id.classauchor);
		priceView = (PercentTextView) findViewById(R.id.classprice);
		lotteryView = (PercentTextView) findViewById(R.id.lottery);
		balanceStateView = (PercentTextView) findViewById(R.id.balancestate);
		balanceView = (PercentTextView) findViewById(R.id.balance);
		payButton = (Button) findViewById(R.id.pay1);
		selectorIcon = (ImageView) findViewById(R.id.selector);
		totalView = (PercentTextView) findViewById(R.id.allmoney);
		payView = (PercentTextView) findViewById(R.id.paytv);

		titleView.setText("购买课程");
		presenter = new BuyClassPresenter(BuyClassActivity.this, this);
		presenter.setClassDetail(classDetail);
		Glide.with(BuyClassActivity.this).load(classDetail.getThumb()).into(classLogo);
		classNameView.setText(classDetail.getTitle());
		teacherView.setText(classDetail.getTeacher_name());
		String temp = classDetail.getPrice() + "星币";
		// SpanBuilder works through static state, so getInstance and text must run before the span
		// call and getBuilder.
		SpanBuilder.getInstance();
		SpanBuilder.text(temp);
		// Enlarges the last two characters, the "星币" suffix: price "30" gives "30星币" of length 4,
		// so the span runs from 2 to 4.
		SpanBuilder.sizeSpan(BuyClassActivity.this, 24, temp.length() - 2, temp.length());
		priceView.setText(SpanBuilder.getBuilder());
		lotteryView.setText("");
		totalView.setText("应付 " + classDetail.getPrice() + "星币");
		// Requests coupons for the full price; showLotteries displays the coupon answer.
		presenter.requestLottery(1, classDetail.getPrice());
		setListeners();
	}

	@Override
	public void setListeners() {
		backLayout.setOnClickListener(this);
		payView.setOnClickListener(this);
		payButton.setOnClickListener(this);
		lotteryLayout.setOnClickListener(this);
		presenter.loadUserData();
	}

	@Override
	public void onClick(View view) {
		presenter.onViewClick(view);
	}

	@Override
	public void showUserInfo(UserInfo userInfo) {
		balanceView.setText("剩余余额：" + SaveInfo.getMoney(BuyClassActivity.this));
		// Both the saved money and the price must parse as floats; e.g. money "20" against price
		// "30" takes the insufficient branch, while equal amounts count as enough.
		if (Float.parseFloat(SaveInfo.getMoney(BuyClassActivity.this)) < Float.parseFloat(classDetail.getPrice())) {
			String content = "余额支付" + "(余额不足)";
			SpanBuilder.getInstance();
			SpanBuilder.text(content);
			// Colours from index 4, the length of "余额支付", to 10, the whole length, so only
			// "(余额不足)" turns blue.
			SpanBuilder.colorSpan(BuyClassActivity.this, "余额支付".length(), content.length(), R.color.blue);
			balanceStateView.setText(SpanBuilder.getBuilder());
			// With too little balance the pay button is shown and the selector icon hidden;
			// otherwise the reverse.
			payButton.setVisibility(View.VISIBLE);
			selectorIcon.setVisibility(View.GONE);
			balanceEnough = true;
		} else {
			balanceStateView.setText("余额支付");
			payButton.setVisibility(View.GONE);
			selectorIcon.setVisibility(View.VISIBLE);
			balanceEnough = false;
		}
	}

	@Override
	public String checkStartActivity() {
		return classDetail.getPrice();
	}

	@Override
	public String getAvatarUrl() {
		return classDetail.getAid();
	}

	@Override
	public String getSignature() {
		return lotteryAid;
	}

	@Override
	public boolean isVip() {
		return balanceEnough;
	}

	@Override
	public void showLotteries(List<LotteryInfo> classList) {
		// Only the first coupon is applied; an empty list shows "购买" and leaves lotteryAid
		// unchanged.
		if (classList.size() > 0) {
			lotteryView.setText(classList.get(0).getCoupon_money() + "星币");
			totalView.setText("应付 " + classList.get(0).getActually_money() + "星币");
			lotteryAid = classList.get(0).getAid();
		} else {
			lotteryView.setText("购买");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful 1000 result carries a LotteryInfo under "data", which replaces the coupon
		// and the total; data must be non-null here.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			LotteryInfo lotteryInfo = (LotteryInfo) data.getExtras().getSerializable("data");
			lotteryView.setText(lotteryInfo.getCoupon_money() + "星币");
			totalView.setText("应付 " + lotteryInfo.getActually_money() + "星币");
			lotteryAid = lotteryInfo.getAid();
		}

		// A 2000 result, with any result code, fetches the coupons again.
		if (requestCode == 2000) {
			presenter.requestLottery(1, classDetail.getPrice());
		}

		// A 1001 result rereads the saved balance and repeats the showUserInfo check.
		if (requestCode == 1001) {
			balanceView.setText("剩余余额：" + SaveInfo.getMoney(BuyClassActivity.this));
			if (Float.parseFloat(SaveInfo.getMoney(BuyClassActivity.this)) < Float.parseFloat(classDetail.getPrice())) {
				String content = "余额支付" + "(余额不足)";
				SpanBuilder.getInstance();
				SpanBuilder.text(content);
				SpanBuilder.colorSpan(BuyClassActivity.this, "余额支付".length(), content.length(), R.color.blue);
				balanceStateView.setText(SpanBuilder.getBuilder());
				payButton.setVisibility(View.VISIBLE);
				selectorIcon.setVisibility(View.GONE);
				balanceEnough = true;
			} else {
				balanceStateView.setText("余额支付");
				payButton.setVisibility(View.GONE);
				selectorIcon.setVisibility(View.VISIBLE);
				balanceEnough = false;
			}
		}
	}
}
