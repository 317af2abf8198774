/*
 * Shows the summary screen after a live broadcast ends. onCreate reads the stream and id extras,
 * then initViews binds the views and asks a CloseLivePresenter for the closing data. The presenter
 * calls back into showCloseLive, which fills the title, gift total, viewer count, duration and
 * avatar. The back button gets its own click listener object that holds this activity.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.CloseLiveInfo;
import com.norvarel.xingshuo.presenter.CloseLivePresenter;
import com.norvarel.xingshuo.ui.listener.CloseLiveView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 直播结束界面
 */

public class CloseLiveActvity extends BaseActivity implements CloseLiveView {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closelive);
        // Both extras must be read before initViews, because initViews passes liveId and stream
        // straight into the presenter's load call.
        stream = getIntent().getStringExtra("stream");
        liveId = getIntent().getStringExtra("id");
        initViews();
    }

    PercentTextView title;
    PercentTextView giftCount;
    PercentTextView online;
    PercentTextView time;
    PercentTextView back;
    CircleImageView headImage;
    private String stream;
    private String liveId;
    CloseLivePresenter presenter;
    @Override
    public void initViews() {
        title = (PercentTextView) findViewById(R.id.title);
        giftCount = (PercentTextView) findViewById(R.id.giftcount);
        online = (PercentTextView) findViewById(R.id.online);
        time = (PercentTextView) findViewById(R.id.time);
        back = (PercentTextView) findViewById(R.id.back);
        headImage = (CircleImageView) findViewById(R.id.headll);
        // The presenter is built and started only after every findViewById has run, since its
        // showCloseLive callback writes into these fields.
        presenter = new CloseLivePresenter(this, this);
        presenter.loadCloseLiveInfo(liveId, stream);
        bindListeners();
    }

    @Override
    public void bindListeners() {
        // The listener object holds a reference to this activity rather than the activity handling
        // the click itself.
        back.setOnClickListener(new CloseLiveClickListener(this));
    }

    @Override
    public void showCloseLive(CloseLiveInfo o) {
        title.setText(o.getTitle());
        giftCount.setText(o.getTotal_fee());
        online.setText(o.getNums());
        time.setText(o.getTimes());
        // Glide loads the avatar into the circular head image, tied to this activity's lifecycle.
        Glide.with(this).load(o.getAvatar()).into(headImage);
    }

}
