package com.fenbetix.api;

import com.fenbetix.http.ResultCallback;

class SettingCallback implements ResultCallback {
    final ApiServiceImpl owner;

    SettingCallback(ApiServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int process) {
    }

    @Override
    public void onSuccess(Object response) {
    }
}
