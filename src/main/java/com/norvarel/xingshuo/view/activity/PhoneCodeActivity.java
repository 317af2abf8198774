/*
 * Base class for screens that ask for a phone number and an SMS code. It inflates the shared
 * layout, wires the back, send-code and next buttons to the subclass's onClick, and exposes the
 * form through InputFormView: checkStartActivity returns the phone, getHintText returns the code,
 * and setEditable and showMessage drive the send button. Subclasses override initViews, call super
 * first, and then set the title, the button text and their presenter.
 */
package com.norvarel.xingshuo.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.norvarel.xingshuo.R;
import com.norvarel.xingshuo.ui.listener.InputFormView;
import com.norvarel.xingshuo.view.widget.PercentTextView;

/**
 * The phone number and SMS code form (activity_phone_code) that OldPhoneActivity, ResetActivity
 * and UpdatePhoneActivity show; each sets its title and hands the clicks to its own presenter.
 */
public abstract class PhoneCodeActivity extends BaseActivity implements View.OnClickListener, InputFormView {

    LinearLayout backButton;
    PercentTextView titleView;
    EditText phoneInput;
    EditText codeInput;
    PercentTextView sendCodeButton;
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_code);
        // initViews is overridden, so this call runs the subclass version, which relies on the
        // base part to find the views.
        initViews();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        phoneInput = findViewById(R.id.phone);
        codeInput = findViewById(R.id.code);
        sendCodeButton = findViewById(R.id.codesend);
        nextButton = findViewById(R.id.login);
        // The listeners are bound here, before the subclass's own lines in initViews run, so every
        // subclass gets the same three clickable views.
        bindListeners();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void setEditable(boolean editable) {
        // Only the send-code button is affected; both input fields stay editable whatever value is
        // passed.
        sendCodeButton.setClickable(editable);
    }

    /**
     * Limits the code length (the login screen's presenter uses it to switch modes).
     */
    @Override
    public void setMaxLength(int maxLength) {
        // All existing filters on the code field are replaced by one length filter. For example, 4
        // cuts the input to four characters, and a later call replaces that limit.
        codeInput.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void showMessage(String message) {
        // Messages appear as the send button's label rather than as a toast, and the label stays
        // until the next call.
        sendCodeButton.setText(message);
    }

    /**
     * The SMS code.
     */
    @Override
    public String getHintText() {
        // The text is returned untrimmed and empty when nothing has been typed.
        return codeInput.getText().toString();
    }

    /**
     * The phone number.
     */
    @Override
    public String checkStartActivity() {
        return phoneInput.getText().toString();
    }
}
