/*
 * Fills a profile form from SaveInfo, with the nickname in an EditText and the avatar loaded by
 * Glide, and forwards every click to UserInfoPresenter. The presenter reports back through the
 * ImageSelectView methods: setImageUri shows a picture, setImagePath fills the gender label, and
 * checkStartActivity hands over the typed nickname. Activity results go to the presenter and
 * permission answers go to PermissionsManager, so the picker, camera and permission requests they
 * start can finish.
 */
package com.norvarel.xingshuo.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.bumptech.glide.Glide;
import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.presenter.UserInfoPresenter;
import com.norvarel.xingshuo.ui.listener.ImageSelectView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Profile editing: avatar (gallery or camera, cropped), nickname and gender, saved by
 * UserInfoPresenter with "保存".
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener, ImageSelectView {

    LinearLayout backButton;
    PercentTextView titleView;
    PercentTextView saveButton;
    View headLayout;
    CircleImageView headImage;
    EditText nicknameInput;
    View sexLayout;
    TextView sexText;

    UserInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        saveButton = findViewById(R.id.right);
        headLayout = findViewById(R.id.headll);
        headImage = findViewById(R.id.head);
        nicknameInput = findViewById(R.id.nickname);
        // In this layout the gender row is the view with id setpsw.
        sexLayout = findViewById(R.id.setpsw);
        sexText = findViewById(R.id.sex);
        titleView.setText("个人资料");
        saveButton.setText("保存");
        nicknameInput.setText(SaveInfo.getNickname(this));
        // Glide loads the stored head value asynchronously, so the picture may appear after the
        // screen is shown.
        Glide.with(this).load(SaveInfo.getHead(this)).into(headImage);
        // The presenter gets this activity both as its context and as the ImageSelectView it
        // reports to, and it exists before bindListeners makes the rows clickable.
        presenter = new UserInfoPresenter(this, this);
        bindListeners();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    /**
     * The cropped avatar.
     */
    @Override
    public void setImageUri(Uri uri) {
        headImage.setImageURI(uri);
    }

    /**
     * The chosen gender's text.
     */
    @Override
    public void setImagePath(String imagePath) {
        sexText.setText(imagePath);
    }

    /**
     * The nickname typed.
     */
    @Override
    public String checkStartActivity() {
        // The text is returned untrimmed, so blank or space-only nicknames reach the presenter as
        // typed.
        return nicknameInput.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter receives every result, including cancelled ones, and has to filter them by
        // requestCode and resultCode itself.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant library learns of the user's answers only through this call; without it,
        // actions waiting on a permission would never run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
}
