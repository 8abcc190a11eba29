/*
 * Collects free-text feedback from the courier. The input field reports edits to a
 * WordLimitWatcher, and the label shows how much of a 200-unit budget is left. The submit button
 * sends the trimmed, non-empty text to the server through CourierService. Views come from xUtils
 * injection, so onCreate must inflate and inject before it touches any field.
 */
package com.fenbetix.activity.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.api.CourierService;
import com.fenbetix.widget.CustomToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Advise extends BaseActivity implements View.OnClickListener{

	private static final int MAX_LENGTH = 200;
	@ViewInject(R.id.toolbar )
	Toolbar toolbar;
	@ViewInject(R.id.et_advise )
	EditText adviseInput;
	@ViewInject(R.id.tv_wordlimit )  
	TextView wordLimitText;
	@ViewInject(R.id.btn_submit )
	Button submitButton;
	/**
	 * Created during field initialisation, before onCreate runs, so the watcher is built with this
	 * activity but is attached to the input only after injection has filled adviseInput.
	 */
	TextWatcher textWatcher = new WordLimitWatcher(this);
    @Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.activity_advise);
		ViewUtils.inject(this);
		initToolbar();
		adviseInput.addTextChangedListener(textWatcher);
        adviseInput.setSelection(adviseInput.length());//将光标位置移到EditText中字符串结尾
		// Called once here so the label is filled in before the first edit.
		updateWordLimit();
		submitButton.setOnClickListener(this);
	}
    public void initToolbar() {
    	toolbar = findView(R.id.toolbar);
		toolbar.setTitle("意见反馈");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = false;
		switch (item.getItemId())
		{
			case android.R.id.home:
				result = true;
				finish();
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
    @Override
	public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_submit:
                String content =adviseInput.getText().toString().trim();
                // The text is trimmed before this check, so input made only of spaces counts as
                // empty and is rejected without a network call.
                if(TextUtils.isEmpty(content)){
                    CustomToast.makeText(getApplicationContext(), "反馈内容不能为空 ", Toast.LENGTH_SHORT).show();
                    break;
                }
                submitAdvise(content);
                break;
            default:
                break;
        }
	}
    
    /**
     * 提交意见
     * @param message 反馈内容
     */
	public void  submitAdvise(String message){
		// The message goes through the submitFeedback call; the result is handled by
		// AdviseCallback.
		new CourierService().submitFeedback(this, message, new AdviseCallback(this));
	}
	/**
	 * Counts characters with codes 1 to 126 as half a unit and all others as one unit, then rounds
	 * half up. For example, "ab中" gives 0.5 + 0.5 + 1 = 2, and a lone "a" gives 0.5, which rounds
	 * to 1.
	 */
	private long countChars(CharSequence val) {
        double length = 0;
        for (int i = 0; i < val.length(); i++) {
            char tmp = val.charAt(i);
            if (tmp > 0 && tmp < 127) {
                length += 0.5;
            } else {
                length++;
            }
        }
        return Math.round(length);
    }
	final void updateWordLimit() {
        // Shows MAX_LENGTH minus the rounded count. Three ASCII letters count 1.5, which rounds to
        // 2, so the label shows 198.
        wordLimitText.setText(Html.fromHtml("<font color=#606465 size=30>你还可输入</font><font color=#FF6100 size=36>"+
        		(MAX_LENGTH - currentLength()) +
                "</font><font color=#606465 size=30>字</font>"));
    }
	private long currentLength() {
        return countChars(adviseInput.getText().toString());
    }
	
}
