/*
 * Receives the version-check response from the settings tab; failure, progress and success are
 * ignored, so no update prompt is shown from here.
 */
package com.fenbetix.fragment.tab;

import com.fenbetix.http.ResultCallback;

class SettingUpdateCallback implements ResultCallback {

    final Tab_setting owner;

    SettingUpdateCallback(Tab_setting owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(Object response) {

    }
}
