/*
 * Bridges text edits to Advise: only afterTextChanged acts, calling updateWordLimit once for each
 * change, whether typed, deleted or pasted.
 */
package com.fenbetix.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps Advise's remaining-length hint current while the user types.
 */
class WordLimitWatcher implements TextWatcher {
    final Advise advise;

    WordLimitWatcher(Advise advise) {
        this.advise = advise;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * By the time this fires, the edit has already been applied to the Editable.
     */
    @Override
    public void afterTextChanged(Editable s) {
        advise.updateWordLimit();
    }
}
