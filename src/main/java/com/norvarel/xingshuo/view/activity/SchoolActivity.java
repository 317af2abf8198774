/*
 * Sets up the banner and the two lists on empty backing lists first. It then creates
 * SchoolHomePresenter and asks it for the school, which answers through the SchoolHomeView
 * callbacks. Each callback refills a backing list in place and notifies its adapter; the banner
 * instead gets its images again and is restarted. The school id from the intent is both the
 * request key and the extra passed on by the "更多" link.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.bean.Advertising;
import com.norvarel.xingshuo.m.bean.ClassAndTeacherInfo;
import com.norvarel.xingshuo.m.bean.Classbean;
import com.norvarel.xingshuo.m.bean.Schoolbean;
import com.norvarel.xingshuo.presenter.SchoolHomePresenter;
import com.norvarel.xingshuo.ui.listener.SchoolHomeView;
import com.norvarel.xingshuo.v.adapter.ClassQualityAdapter;
import com.norvarel.xingshuo.v.adapter.ClassTeacherAdapter;
import com.norvarel.xingshuo.view.widget.PercentTextView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page of a school ("id" extra = school id, from the home screen's recommended school):
 * banner, the school's name and picture, its fine courses and its teachers (SchoolHomePresenter).
 * "更多" opens the school's full teacher list.
 */
public class SchoolActivity extends BaseActivity implements View.OnClickListener, SchoolHomeView {

    LinearLayout backButton;
    PercentTextView titleView;
    LinearLayout searchLayout;
    Banner banner;
    ImageView schoolImage;
    TextView schoolName;
    RecyclerView classRecycler;
    RecyclerView teacherRecycler;
    TextView moreTeachers;

    /**
     * Raw lists holding Advertising and ClassAndTeacherInfo items; the banner loader casts each
     * banner entry to Advertising.
     */
    List advertisings;
    List classList;
    List teacherList;
    ClassQualityAdapter classAdapter;
    ClassTeacherAdapter teacherAdapter;

    SchoolHomePresenter presenter;
    String schoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school);
        schoolId = getIntent().getStringExtra("id");
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        searchLayout = findViewById(R.id.search);
        banner = findViewById(R.id.banner);
        schoolImage = findViewById(R.id.schoollogo);
        schoolName = findViewById(R.id.schoolname);
        classRecycler = findViewById(R.id.classrcv);
        teacherRecycler = findViewById(R.id.teacherrcv);
        moreTeachers = findViewById(R.id.more);

        // The banner starts on an empty list and is filled once the presenter answers.
        advertisings = new ArrayList<Advertising>();
        banner.setBannerStyle(1);
        banner.setImageLoader(new SchoolBannerLoader());
        banner.setBannerAnimation(Transformer.Accordion);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        // Taps on a banner picture go to SchoolBannerListener, which gets this activity.
        banner.setOnBannerListener(new SchoolBannerListener(this));
        banner.setImages(advertisings);
        banner.start();

        classList = new ArrayList<ClassAndTeacherInfo>();
        classRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is switched off so the vertical course list doesn't run its own nested
        // scroll inside the page.
        classRecycler.setNestedScrollingEnabled(false);
        classAdapter = new ClassQualityAdapter(classList, this);
        classAdapter.setItemClickListener(new SchoolItemClickListener(this));
        classRecycler.setAdapter(classAdapter);

        teacherList = new ArrayList<ClassAndTeacherInfo>();
        // Teachers are laid out sideways in a single row.
        teacherRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        teacherAdapter = new ClassTeacherAdapter(teacherList, this);
        teacherAdapter.setItemClickListener(new SchoolTeacherClickListener(this));
        teacherRecycler.setAdapter(teacherAdapter);

        bindListeners();
        // The presenter is created and asked last, so the adapters and the banner already exist
        // when its answers arrive.
        presenter = new SchoolHomePresenter(this, this);
        presenter.loadSchoolHome(schoolId);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        moreTeachers.setOnClickListener(this);
        searchLayout.setOnClickListener(new SchoolSearchClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only back and more use this listener; the search bar and the list items have their own.
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.more) {
            // Opens the full teacher list for this school's id.
            Intent intent = new Intent(this, SuperstarTeacherActivity.class);
            intent.putExtra("id", schoolId);
            startActivity(intent);
        }
    }

    @Override
    public void showSchool(Schoolbean schoolbean) {
        // The school's title fills both the title bar and the name field.
        titleView.setText(schoolbean.getTitle());
        schoolName.setText(schoolbean.getTitle());
        Glide.with(this).load(schoolbean.getThumb()).into(schoolImage);
    }

    @Override
    public void showAdvertisings(List<Advertising> list) {
        // The contents are replaced but the list object stays the same. The banner is then given
        // the list again and restarted to show the new pictures.
        advertisings.clear();
        advertisings.addAll(list);
        banner.setImages(advertisings);
        banner.start();
    }

    @Override
    public void showClasses(List<Classbean> classbeans) {
    }

    /**
     * The presenter sends the school's teachers here.
     */
    @Override
    public void showClassTeachers(List<ClassAndTeacherInfo> list) {
        // Refilled in place with the whole list notified, so an empty answer clears the row of
        // teachers.
        teacherList.clear();
        teacherList.addAll(list);
        teacherAdapter.notifyDataSetChanged();
    }

    /**
     * The presenter sends the school's fine courses here.
     */
    @Override
    public void showTeacherList(List<ClassAndTeacherInfo> list) {
        // Same in-place refill for the course list; an empty answer empties it.
        classList.clear();
        classList.addAll(list);
        classAdapter.notifyDataSetChanged();
    }

    /**
     * Banner pictures are the advertisings' covers.
     */
    private class SchoolBannerLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each banner entry arrives as an Advertising object rather than a path, so it is cast
            // and its cover loaded with Glide; any other item type would throw here.
            Glide.with(context).load(((Advertising) path).getCover()).into(imageView);
        }
    }
}
