/*
 * Shows a six-slot numeric keypad dialog. Each digit key fills the next empty slot, and the delete
 * key clears the last filled one. Filling the sixth slot marks the entry finished and dismisses
 * the dialog. setMode and setMoney configure the views before they are built, and isFinished and
 * getPassword expose the result afterwards. The slot cursor digitIndex is the only state that
 * appendDigit and deleteDigit share, and it runs from 1 to 7.
 */
package com.norvarel.xingshuo.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.xingshuo.R;

public class InputPasswordDialog extends BaseDialog implements View.OnClickListener {
    TextView pwdDigit1;
    TextView pwdDigit2;
    TextView pwdDigit3;
    TextView pwdDigit4;
    TextView pwdDigit5;
    TextView pwdDigit6;
    TextView key1;
    TextView key2;
    TextView key3;
    TextView key4;
    TextView key5;
    TextView key6;
    TextView key7;
    TextView key8;
    TextView key9;
    TextView key0;
    TextView deleteKey;
    TextView moneyText;
    LinearLayout passwordLayout;
    TextView titleText;
    private String money;
    /**
     * Becomes true only when the sixth digit is appended; deleting digits afterwards does not
     * reset it.
     */
    private boolean finished;
    public InputPasswordDialog(Context context) {
        super(context);
    }
    /**
     * Read only in initViews: 2 and 3 hide the amount and replace the title text, while any other
     * value keeps the amount visible and the layout's own title.
     */
    private int mode;
    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_inputpassword;
    }
    /**
     * Only stored here; initViews copies it into moneyText, so it must be set before the views are
     * built.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public void initViews() {
        pwdDigit1= (TextView)findViewById(R.id.tv01);
        pwdDigit2 = (TextView)findViewById(R.id.tv02);
        pwdDigit3 = (TextView)findViewById(R.id.tv03);
        pwdDigit4 = (TextView)findViewById(R.id.tv04);
        pwdDigit5 = (TextView)findViewById(R.id.tv05);
        pwdDigit6 = (TextView)findViewById(R.id.tv06);
        key0= (TextView) findViewById(R.id.tv0);
        key1 = (TextView) findViewById(R.id.tv1);
        key2 = (TextView) findViewById(R.id.tv2);
        key3 = (TextView) findViewById(R.id.tv3);
        key4 = (TextView) findViewById(R.id.tv4);
        key5 = (TextView) findViewById(R.id.tv5);
        key6 = (TextView) findViewById(R.id.tv6);
        key7 = (TextView) findViewById(R.id.tv7);
        key8 = (TextView) findViewById(R.id.tv8);
        key9= (TextView) findViewById(R.id.tv9);
        moneyText = (TextView)findViewById(R.id.money);
        deleteKey = (TextView)findViewById(R.id.delete);
        passwordLayout = (LinearLayout)findViewById(R.id.pswll);
        titleText = (TextView)findViewById(R.id.title);
        // Set in every mode, then hidden below for modes 2 and 3.
        moneyText.setText(money);
        if(mode==2){
            moneyText.setVisibility(View.GONE);
            titleText.setText("设置支付/提现密码");
        }
        if(mode==3){
            moneyText.setVisibility(View.GONE);
            titleText.setText("房间密码");
        }
    }

    @Override
    public void bindListeners() {
        // passwordLayout gets this listener too, but onClick has no case for its id, so tapping it
        // does nothing.
        passwordLayout.setOnClickListener(this);
        key0.setOnClickListener(this);
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);
        deleteKey.setOnClickListener(this);

    }
    /**
     * 1-based position of the next slot to fill; 7 means all six slots are filled and further
     * digits return early.
     */
    private int digitIndex = 1;
    public void appendDigit(String digit){
        if(digitIndex>6){
            return;
        }
        switch (digitIndex){
            case 1:
                pwdDigit1.setText(digit);

                break;
            case 2:
                pwdDigit2.setText(digit);
                break;
            case 3:
                pwdDigit3.setText(digit);
                break;
            case 4:
                pwdDigit4.setText(digit);
                break;
            case 5:
                pwdDigit5.setText(digit);
                break;
            case 6:
                pwdDigit6.setText(digit);
                break;

        }
        // The sixth digit completes the entry: finished is set before dismiss, and digitIndex
        // still advances to 7 so later keys are ignored at the top.
        if(digitIndex==6){
            finished=true;
            dismiss();
        }

        digitIndex++;
    }
    public void deleteDigit(){
        // Steps back to the last filled slot: with three digits entered digitIndex is 4, becomes
        // 3, and the third slot is cleared; after completion it goes from 7 to 6 and clears the
        // sixth slot.
        digitIndex--;
        // the first slot is index 1, so never step below it
        if(digitIndex<1){
            digitIndex = 1;
            return;
        }
        switch (digitIndex){
            case 1:
                pwdDigit1.setText("");
                break;
            case 2:
                pwdDigit2.setText("");
                break;
            case 3:
                pwdDigit3.setText("");
                break;
            case 4:
                pwdDigit4.setText("");
                break;
            case 5:
                pwdDigit5.setText("");
                break;
            case 6:
                pwdDigit6.setText("");
                break;
        }
    }
    /**
     * Joins the six slot texts in order, so after keys 1, 2, 3, 4, 5, 6 it returns 123456; slots
     * cleared by deleteDigit add empty strings and shorten the result.
     */
    public String getPassword(){
        StringBuffer buffer = new StringBuffer();
        buffer.append(pwdDigit1.getText().toString());
        buffer.append(pwdDigit2.getText().toString());
        buffer.append(pwdDigit3.getText().toString());
        buffer.append(pwdDigit4.getText().toString());
        buffer.append(pwdDigit5.getText().toString());
        buffer.append(pwdDigit6.getText().toString());
        return buffer.toString();
    }
    @Override
    public void onClick(View view) {
        // Each digit key id maps to its own digit string and the delete id maps to deleteDigit;
        // any other id falls through with no effect.
        switch (view.getId()){
            case R.id.tv1:
                appendDigit("1");
                break;
            case R.id.tv2:
                appendDigit("2");
                break;
            case R.id.tv3:
                appendDigit("3");
                break;
            case R.id.tv4:
                appendDigit("4");
                break;
            case R.id.tv5:
                appendDigit("5");
                break;
            case R.id.tv6:
                appendDigit("6");
                break;
            case R.id.tv7:
                appendDigit("7");
                break;
            case R.id.tv8:
                appendDigit("8");
                break;
            case R.id.tv9:
                appendDigit("9");
                break;
            case R.id.tv0:
                appendDigit("0");
                break;
            case R.id.delete:
                deleteDigit();
                break;
        }
    }
}
