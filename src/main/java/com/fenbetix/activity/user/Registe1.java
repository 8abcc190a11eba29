/*
 * Step one of courier sign-up. Every click reads the phone, SMS code, name and ID number, then
 * takes one of three paths: request a code, register at once without a site, or pass the four
 * values to step two as intent extras. A 60-second timer locks the code button after each valid
 * request and is cancelled when the screen is destroyed.
 */
package com.fenbetix.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * 快递员注册第一步：手机号、短信验证码、姓名、身份证号。
 * 可直接注册，或带着填写的内容进入第二步（选站点，Registe2）。
 */
public class Registe1 extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.et_registedNum)
    EditText phoneInput;
    @ViewInject(R.id.btn_getCode)
    Button getCodeButton;
    @ViewInject(R.id.et_verificationCode)
    EditText codeInput;
    @ViewInject(R.id.et_name)
    EditText nameInput;
    @ViewInject(R.id.et_idCard)
    EditText idCardInput;
    @ViewInject(R.id.btn_register)
    Button registerButton;
    @ViewInject(R.id.btn_next)
    Button nextButton;

    /**
     * One timer per screen, created in onCreate and started by each valid code request.
     */
    CodeCountdown countdown;
    String phone;
    SharedPreferences userPrefs;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_registe1);
        ViewUtils.inject(this);
        toolbar.setTitle("注册(快递员)");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        userPrefs = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        // 与登录相同：验证码按钮锁 60 秒，每秒走一次
        countdown = new CodeCountdown(60000L, 1000L);
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so that no later onTick or onFinish touches the button of a
        // destroyed screen.
        countdown.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and simply closes this
        // step.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // All four fields are read before the switch, so every branch sees the current text, even
        // the code branch, which only needs the phone.
        phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        String name = nameInput.getText().toString();
        String idCard = idCardInput.getText().toString();
        switch (v.getId()) {
            case R.id.btn_getCode:
                // On a bad number neither the countdown nor the request starts, so the button
                // stays usable.
                if (!PhoneValidator.isPhoneNumber(phone)) {
                    CustomToast.makeText(getApplicationContext(), "手机号格式不对", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The lock starts before the request is sent, so a second tap cannot send another
                // request while the first is pending.
                countdown.start();
                new ApiServiceImpl().requestVerifyCode(this, phone, 1, new SmsCodeCallback(this));
                break;
            // Step two passes its chosen site id in the argument position that is empty here.
            // Device id, Build model, manufacturer and OS release go with the form in both steps.
            case R.id.btn_register:
                // 不带站点直接注册
                new CourierService().registerCourier(this, name, phone, idCard, null, null, "", "", "",
                        CommonUtils.getDeviceId(this), Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE,
                        code, new RegisterSuccessCallback(this));
                break;
            case R.id.btn_next:
                // Step two reads these back under the same four keys, so renaming a key means
                // changing both screens.
                Intent intent = new Intent(this, Registe2.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                intent.putExtra("name", name);
                intent.putExtra("idCard", idCard);
                startActivity(intent);
                break;
        }
    }

    /**
     * 验证码倒计时
     */
    class CodeCountdown extends CountDownTimer {

        /**
         * Total length and tick interval in milliseconds; onCreate passes 60000 and 1000.
         */
        public CodeCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The division drops the fraction. For example, 45500 ms left shows "45秒".
            getCodeButton.setClickable(false);
            getCodeButton.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("获取验证码");
            getCodeButton.setClickable(true);
        }
    }
}
