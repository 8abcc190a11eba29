/*
 * Signs a courier in with a phone number and an SMS verification code. The get-code button checks
 * the number, starts a 60-second countdown that locks the button, and asks ApiServiceImpl to send
 * a code, with the reply going to LoginSmsCodeCallback. The login button sends the number, the
 * code and device details to CourierService, with the result going to LoginSuccessCallback. Two
 * underlined links open the service protocol and the registration screen. The countdown is created
 * in onCreate and cancelled in onDestroy.
 */
package com.fenbetix.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.api.ApiServiceImpl;
import com.fenbetix.api.CourierService;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.util.PhoneValidator;
import com.fenbetix.widget.CustomToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class Login extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.toolbar)
	Toolbar toolbar;
    @ViewInject(R.id.tv_protocol)
	TextView protocolLink;
    @ViewInject(R.id.tv_gotoregiste)
	TextView registerLink;
    @ViewInject(R.id.btn_getCode)
	Button getCodeButton;
    @ViewInject(R.id.et_registedNum)
    EditText phoneInput;
    @ViewInject(R.id.et_verificationCode)
    EditText codeInput;
    @ViewInject(R.id.btn_login)
    Button loginButton;
    
    /**
     * One timer is reused for every code request. It is built once in onCreate, so it is null
     * before that.
     */
    CodeCountdown countdown;
    String phone;
    private String code;
    SharedPreferences userPrefs;
    
    @Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		initToolbar();
		initData();
		loadData();
		
		// The timer runs 60000 ms in total with a tick every 1000 ms, so the button counts down
		// from about 60 seconds.
		countdown=new CodeCountdown(60000L, 1000L);
		protocolLink.setOnClickListener(this);
		registerLink.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		// Cancelled so that pending ticks do not update getCodeButton after the activity is gone.
		countdown.cancel();
		super.onDestroy();
	}

	
    public void initToolbar() {
    	toolbar = findView(R.id.toolbar);
		toolbar.setTitle("登录(快递员)");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    @Override
    public void initData() {
    	super.initData();
        protocolLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
        registerLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }
    
    @Override
	public void loadData() {
		super.loadData();
		// Opens the private preferences file "userInfo" each time loadData runs.
		userPrefs=getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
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
		  case R.id.btn_getCode:
			  phone=phoneInput.getText().toString();
			  // An invalid number returns before the countdown starts, so the button stays usable
			  // and no request is sent.
			  if(!PhoneValidator.isPhoneNumber(phone)){
				  CustomToast.makeText(getApplicationContext(), "手机号格式不对", Toast.LENGTH_SHORT).show();
				  return;
			  }
			  // The countdown starts before the code request is made, whatever that request's
			  // outcome turns out to be.
			  countdown.start();
		      requestCode(phone, 1);
		      break;
		  case R.id.tv_protocol:
			  startActivity(new Intent(this,Protocol.class));
			  break;
		  case R.id.btn_login:
			  phone=phoneInput.getText().toString();
			  code=codeInput.getText().toString();
			  // The phone number and code are sent as typed; this path does not run the number
			  // check. The channel comes from the manifest meta-data key "UMENG_CHANNEL", followed
			  // by the device model, the manufacturer and the OS release.
			  new CourierService().loginCourier(this, phone, CommonUtils.getMetaData(getApplicationContext(), "UMENG_CHANNEL"),Build.MODEL,Build
  	            		.MANUFACTURER, Build.VERSION.RELEASE, code,
		     		new LoginSuccessCallback(this));
			  break;
		  case R.id.tv_gotoregiste:
			  startActivity(new Intent(this,Registe1.class));
			  break;
		}
	}
    
    public void requestCode(String phone,int type){
    	new ApiServiceImpl().requestVerifyCode(this,phone,type,new LoginSmsCodeCallback(this));
	}
    
    /**
     * 验证码及时倒计时
     */
    class CodeCountdown extends CountDownTimer{

		public CodeCountdown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The button is made unclickable on every tick. The integer division truncates, so
			// 59800 ms left shows "59秒".
			getCodeButton.setClickable(false);
			getCodeButton.setText(millisUntilFinished/1000+"秒");
			
		}

		@Override
		public void onFinish() {
			// Restores the label and makes the button clickable again once the 60 seconds have run
			// out.
			getCodeButton.setText("获取验证码");
			getCodeButton.setClickable(true);
		}
    	
    }
	

}
