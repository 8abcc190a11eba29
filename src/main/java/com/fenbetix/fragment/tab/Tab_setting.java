/*
 * Shows the settings tab: a hotline entry, a version label that starts a version check, and five
 * switches whose states live in the "settingInfo" preferences. initViews restores each switch from
 * its preference key, mirrors it into a "1"/"0" flag field and attaches a listener. Each listener
 * updates its flag and preference and calls uploadSettings, which sends the five flags joined into
 * one string.
 */
package com.fenbetix.fragment.tab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.api.ApiServiceImpl;
import com.fenbetix.fragment.BaseFragment;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.util.HotlineDialer;
import com.fenbetix.widget.Switch;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/***
 * 设置
 */
public class Tab_setting extends BaseFragment implements View.OnClickListener {


    @ViewInject(R.id.tv_dial)
    TextView dialView;
    @ViewInject(R.id.switch_ispush)
    Switch pushSwitch;
    @ViewInject(R.id.switch_isLJVoice)
    Switch ljVoiceSwitch;
    @ViewInject(R.id.switch_isLJzd)
    Switch ljAutoSwitch;
    @ViewInject(R.id.switch_isDriverVoice)
    Switch driverVoiceSwitch;
    @ViewInject(R.id.switch_isDriverzd)
    Switch driverAutoSwitch;
    @ViewInject(R.id.tv_checkUpdate)
    TextView checkUpdateView;


    View rootView;
    SharedPreferences settingPrefs;
    /**
     * Set to "1" or "0" by initViews and by the switch listeners; their order here is the order in
     * which uploadSettings joins them.
     */
    String pushFlag = "";
    String ljVoiceFlag = "";
    String ljAutoFlag = "";
    String driverVoiceFlag = "";
    String driverAutoFlag = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_setting, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused root view still attached to its old container must be removed before being
        // returned, since a view can have only one parent.
        if (null != parent) {
            parent.removeView(rootView);
        }
        ViewUtils.inject(this, rootView);
        // Must be set before initViews(), which reads every switch default from these preferences.
        settingPrefs = getActivity().getSharedPreferences("settingInfo", Context.MODE_PRIVATE);

        initViews();
        loadData();

        dialView.setOnClickListener(this);
        checkUpdateView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void initViews() {
        super.initViews();

        checkUpdateView.setText("v" + CommonUtils.getVersionName(getActivity()));
        dialView.setText("010-12345678-0000");
        //设置开关的默认值
        pushSwitch.setChecked(settingPrefs.getBoolean("isPush", true));
        // Must use the same default as the setChecked call above, or the flag and the switch could
        // disagree on a fresh install.
        if (settingPrefs.getBoolean("isPush", true)) {
            pushFlag = "1";
        } else {
            pushFlag = "0";
        }
        ljVoiceSwitch.setChecked(settingPrefs.getBoolean("isLJVoice", true));
        if (settingPrefs.getBoolean("isLJVoice", true)) {
            ljVoiceFlag = "1";
        } else {
            ljVoiceFlag = "0";
        }
        // The two auto switches default to off; push and both voice switches default to on.
        ljAutoSwitch.setChecked(settingPrefs.getBoolean("isLJzd", false));
        if (settingPrefs.getBoolean("isLJzd", false)) {
            ljAutoFlag = "1";
        } else {
            ljAutoFlag = "0";
        }
        driverVoiceSwitch.setChecked(settingPrefs.getBoolean("isDriverVoice", true));
        if (settingPrefs.getBoolean("isDriverVoice", true)) {
            driverVoiceFlag = "1";
        } else {
            driverVoiceFlag = "0";
        }
        driverAutoSwitch.setChecked(settingPrefs.getBoolean("isDriverzd", false));
        if (settingPrefs.getBoolean("isDriverzd", false)) {
            driverAutoFlag = "1";
        } else {
            driverAutoFlag = "0";
        }

        // Listeners are attached only after the saved states are applied, so on a first creation
        // the restoring setChecked calls find none of these listeners to call.
        pushSwitch.setOnCheckListener(new PushSwitchListener(this));
        ljVoiceSwitch.setOnCheckListener(new VoiceSwitchListener(this));
        ljAutoSwitch.setOnCheckListener(new SettingLjAutoSwitchListener(this));
        driverVoiceSwitch.setOnCheckListener(new SettingDriverVoiceSwitchListener(this));
        driverAutoSwitch.setOnCheckListener(new SettingDriverAutoSwitchListener(this));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dial:
                //拨打客服电话
                HotlineDialer.dialHotline(getActivity().getApplicationContext());
                break;
            case R.id.tv_checkUpdate:
                // 检查版本更新
                new ApiServiceImpl().checkVersion(getActivity(), new SettingUpdateCallback(this));
                break;
        }

    }

    /**
     * 上传设置中开关的信息
     */
    public void uploadSettings() {
        ApiServiceImpl service = new ApiServiceImpl();
        // Joined in a fixed order: push, LJ voice, LJ auto, driver voice, driver auto. Example:
        // the defaults on, on, off, on, off give "11010", and turning on driver auto then sends
        // "11011".
        service.updateSetting(getActivity(), pushFlag + ljVoiceFlag + ljAutoFlag + driverVoiceFlag + driverAutoFlag,
                new SettingUploadCallback(this));
    }

}
