/*
 * Problem-report form for one order: the user picks one of six problem categories, types optional
 * text and submits. Each category click writes a six-character code with a single "1" into
 * problemType and unchecks the other five buttons, so the last click decides the code. Submitting
 * sends problemType, a "|" and the typed text to OrderService.reportOrderProblem together with
 * orderId. ProblemSubmitCallback then closes the screen. The dial link goes to HotlineDialer, and
 * the toolbar's up arrow finishes the screen.
 */
package com.fenbetix.activity.expressage;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.api.OrderService;
import com.fenbetix.util.HotlineDialer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class ProblemExpressage extends BaseActivity implements OnClickListener,OnCheckedChangeListener{
	@ViewInject(R.id.toolbar)
	Toolbar toolbar;
	@ViewInject(R.id.rb_problem_gz)
	RadioButton gzRadio;
	@ViewInject(R.id.rb_problem_yt)
	RadioButton ytRadio;
	@ViewInject(R.id.rb_problem_wx)
	RadioButton wxRadio;
	@ViewInject(R.id.rb_problem_guanzhi)
	RadioButton guanzhiRadio;
	@ViewInject(R.id.rb_problem_dzw)
	RadioButton dzwRadio;
	@ViewInject(R.id.rb_problem_qt)
	RadioButton qtRadio;
	@ViewInject(R.id.et_problem)
	EditText problemEdit;
	@ViewInject(R.id.tv_dial)
	TextView dialText;
	@ViewInject(R.id.btn_submit2)
	Button submitButton;
	
	int tabColor;
	String orderId;
	String gzFlag = "0";
	String ytFlag = "0";
	String wxFlag = "0";
	String guanzhiFlag = "0";
	String dzwFlag = "0";
	String qtFlag = "0";
	
	/**
	 * If no category is clicked the code stays at six zeros, so the payload becomes for example
	 * "000000|text".
	 */
	String problemType = "000000";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problem_expressage);
		ViewUtils.inject(this);
		
		initToolbar();
		tabColor = getResources().getColor(R.color.tab_color);
		// The order this problem is filed against. It is passed unchanged to
		// OrderService.reportOrderProblem, even when the extra is absent and the value is null.
		orderId = getIntent().getStringExtra("orderId");
		
		initData();
		
		// All clickable views share this activity as listener, and onClick tells them apart by
		// view id.
		submitButton.setOnClickListener(this);
		dialText.setOnClickListener(this);
		
		gzRadio.setOnClickListener(this);
		ytRadio.setOnClickListener(this);
		wxRadio.setOnClickListener(this);
		guanzhiRadio.setOnClickListener(this);
		dzwRadio.setOnClickListener(this);
		qtRadio.setOnClickListener(this);

	}

	/**
	 * Looks the toolbar up again after injection, sets the title and enables the up arrow that
	 * onOptionsItemSelected turns into finish().
	 */
	public void initToolbar() {
		toolbar = findView(R.id.toolbar);
		toolbar.setTitle("问题单");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	/**
	 * Only delegates to BaseActivity and adds no setup of its own.
	 */
	@Override
	public void initData() {
		super.initData();
		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) {
		// Stays empty unless the submit button was clicked.
		String feedback = "";
		switch(v.getId()){
		case R.id.tv_dial:
			HotlineDialer.dialHotline(this);
			break;
		// The first category yields "100000". The button checks itself on click, and the other
		// five are cleared here so only one stays checked. Each following case moves the "1" one
		// place to the right, ending at "000001" for the last one.
		case R.id.rb_problem_gz:
			problemType = "100000";
			ytRadio.setChecked(false);
			wxRadio.setChecked(false);
			guanzhiRadio.setChecked(false);
			dzwRadio.setChecked(false);
			qtRadio.setChecked(false);
			break;
		case R.id.rb_problem_yt:
			problemType = "010000";
			gzRadio.setChecked(false);
			wxRadio.setChecked(false);
			guanzhiRadio.setChecked(false);
			dzwRadio.setChecked(false);
			qtRadio.setChecked(false);
			break;
		case R.id.rb_problem_wx:
			problemType = "001000";
			gzRadio.setChecked(false);
			ytRadio.setChecked(false);
			guanzhiRadio.setChecked(false);
			dzwRadio.setChecked(false);
			qtRadio.setChecked(false);
			break;
		case R.id.rb_problem_guanzhi:
			problemType = "000100";
			gzRadio.setChecked(false);
			ytRadio.setChecked(false);
			wxRadio.setChecked(false);
			dzwRadio.setChecked(false);
			qtRadio.setChecked(false);
			break;
		case R.id.rb_problem_dzw:
			problemType = "000010";
			gzRadio.setChecked(false);
			ytRadio.setChecked(false);
			wxRadio.setChecked(false);
			guanzhiRadio.setChecked(false);
			qtRadio.setChecked(false);
			break;
		case R.id.rb_problem_qt:
			problemType = "000001";
			gzRadio.setChecked(false);
			ytRadio.setChecked(false);
			wxRadio.setChecked(false);
			guanzhiRadio.setChecked(false);
			dzwRadio.setChecked(false);
			break;
		// The text is sent even when empty. With the third category and the text "broken box", the
		// payload is "001000|broken box".
		case R.id.btn_submit2:
			feedback = problemEdit.getText().toString();
			if(TextUtils.isEmpty(feedback))
				submitProblem(problemType + "|" + feedback);
			else
				submitProblem(problemType + "|" + feedback);
			break;
		}
	}
	/**
	 * A new OrderService is built for each submission. The reply goes to ProblemSubmitCallback,
	 * which finishes this activity on success and on error.
	 */
	public void submitProblem(String problem){
		OrderService request = new OrderService();
		request.reportOrderProblem(this, orderId, problem, new ProblemSubmitCallback(this));
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId()){
		case R.id.rb_problem_gz:
			break;
		case R.id.rb_problem_yt:
			break;
		case R.id.rb_problem_wx:
			break;
		case R.id.rb_problem_guanzhi:
			break;
		case R.id.rb_problem_dzw:
			break;
		case R.id.rb_problem_qt:
			break;
		}
	}
	
}
