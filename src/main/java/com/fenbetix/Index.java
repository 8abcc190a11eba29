/*
 * Entry screen with two buttons, each opening another activity: the login screen or the first
 * registration step. This screen is not finished, so back returns to it.
 */
package com.fenbetix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenbetix.activity.BaseActivity;
import com.fenbetix.activity.user.Login;
import com.fenbetix.activity.user.Registe1;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 未登录快递员的入口：去登录或去注册。
 */
public class Index extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.btn_login)
    Button loginButton;
    @ViewInject(R.id.btn_register)
    Button registerButton;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_index);
        ViewUtils.inject(this);
        // Both buttons share this activity as their listener, so onClick tells them apart by view
        // id.
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(this, Login.class));
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, Registe1.class));
                break;
        }
    }
}
