/*
 * Receives the result of uploading the settings string; all three callbacks are empty, so the
 * switches and preferences keep their new values whatever the server answers.
 */
package com.fenbetix.fragment.tab;

import com.fenbetix.http.ResultCallback;

class SettingUploadCallback implements ResultCallback {

    final Tab_setting owner;

    SettingUploadCallback(Tab_setting owner) {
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
