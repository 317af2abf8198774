/*
 * Lets the user write the text of a help-me-read entry, either as a new entry or as an edit of an
 * existing one. onCreate reads the "bs" and "id" extras before initViews, because initViews checks
 * the mode and may call loadInfo, which sends the id. The save button calls submitEdit in edit
 * mode and checkStartActivity otherwise. Both requests send the user token and the current input
 * text through JsonDataConfig, and each response goes to a separate callback object that holds
 * this activity.
 */
package com.norvarel.xingshuo.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.m.JsonDataConfig;
import com.norvarel.xingshuo.m.SaveInfo;
import com.norvarel.xingshuo.view.widget.PercentTextView;

import java.util.HashMap;
import java.util.Map;

public class AddHelpMeReadActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout backButton;
    PercentTextView titleView;
    PercentTextView rightButton;
    EditText contentInput;

    String draftTitle;
    String content;
    int pageNumber = 1;
    //bs为"1"时为编辑已有内容
    String mode;
    String helpReadId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_help_me_read);
        // These must be read before initViews runs, because it branches on mode and loadInfo uses
        // helpReadId.
        mode = getIntent().getStringExtra("bs");
        helpReadId = getIntent().getStringExtra("id");
        initViews();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void initViews(){
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        rightButton = findViewById(R.id.right);
        contentInput = findViewById(R.id.et_putin);

        titleView.setText("新建内容");
        rightButton.setText("保存");
        // Only the exact string "1" selects edit mode. In that mode the title changes and the
        // existing entry's details are requested at once, while "新建内容" stays for any other value.
        if(mode.equals("1")){
            titleView.setText("编辑内容");
            loadInfo();
        }

       rightButton.setTextColor(getResources().getColor(R.color.blue));
        bindListeners();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // The mode read at creation picks the request. With "1" the entry named by the id
                // extra is edited, and any other value adds a new entry without an aid.
                if(mode.equals("1"))
                    submitEdit();
              else
                checkStartActivity();
                break;
        }
    }

    public void checkStartActivity(){
        Map<String,String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(this));
        // The text is read at the moment the button is tapped, so whatever is in the field then is
        // what gets sent.
        params.put("content",contentInput.getText().toString());
        JsonDataConfig.helpmereadadd(params,new AddHelpMeReadCallback(this));//求帮读添加
    }
    public void loadInfo(){
        Map<String,String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(this));
        // helpReadId comes from the "id" extra and is only sent by the edit-mode requests.
        params.put("aid",helpReadId);
        // The response goes to AddHelpMeReadDataListener, which is given this activity.
        JsonDataConfig.helpmereadinfo(params,new AddHelpMeReadDataListener(this));//求帮读详情
    }

    public void submitEdit(){
        Map<String,String> params = new HashMap<>();
        params.put("UserToken", SaveInfo.getToken(this));
        params.put("aid",helpReadId);
        // These are the same parameters as the add request plus aid, so the server can tell which
        // entry to overwrite.
        params.put("content",contentInput.getText().toString());
        JsonDataConfig.helpmereadedit(params,new HelpMeReadEditDataListener(this));//求帮读编辑
    }

}
