/*
 * Step two of courier sign-up. It takes step one's four values from the intent and requests the
 * site list. Typing narrows the list, tapping picks a site, and the button registers with the
 * chosen site id. The list callback, item click listener and register callback are each
 * constructed with this activity.
 */
package com.fenbetix.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.adapter.SearchableListAdapter;
import com.fenbetix.api.CourierService;
import com.fenbetix.api.OrderService;
import com.fenbetix.model.RegionParser;
import com.fenbetix.util.CommonUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 快递员注册第二步：在站点列表里（可按名称搜索）选一个站点，带着第一步的内容注册。
 */
public class Registe2 extends BaseActivity implements View.OnClickListener, TextWatcher {
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.et_search)
    EditText searchInput;
    @ViewInject(R.id.list)
    ListView listView;
    @ViewInject(R.id.btn_register)
    Button registerButton;

    SharedPreferences userPrefs;
    String phone;
    private String code;
    private String name;
    private String idCard;
    List<RegionParser> regions;
    /**
     * onCreate does not set it, so it stays null until the site list has been handed over; typing
     * before then filters nothing.
     */
    SearchableListAdapter adapter;
    /**
     * Starts null; onClick sends whatever it holds at the moment of the tap.
     */
    String selectedRegionId;

    @Override
    protected void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_registe2);
        ViewUtils.inject(this);
        toolbar.setTitle("选择站点");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        userPrefs = getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        idCard = intent.getStringExtra("idCard");

        searchInput.addTextChangedListener(this);
        listView.setOnItemClickListener(new RegionItemClickListener(this));
        registerButton.setOnClickListener(this);
        // 站点列表
        new OrderService().listCourierSites(this, new RegionListCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Only the register button uses this listener, so no id check is made. Step one's values
        // fill the same argument positions as there, and the site id sits where step one passes an
        // empty string.
        new CourierService().registerCourier(this, name, phone, idCard, null, null, selectedRegionId, "", "",
                CommonUtils.getDeviceId(this), Build.MODEL, Build.MANUFACTURER, Build.VERSION.RELEASE,
                code, new RegisterDetailSuccessCallback(this));
    }

    /**
     * Only onTextChanged does work; the other two callbacks exist because the TextWatcher
     * interface requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke refilters with the whole current text through the adapter's own Filter.
        if (adapter != null) {
            adapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
