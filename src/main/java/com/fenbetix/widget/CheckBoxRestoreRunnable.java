/*
 * Runnable that puts a CheckBox back into a given checked state, clears its pressed state and
 * passes a transparent color to its applyColor method.
 */
package com.fenbetix.widget;

class CheckBoxRestoreRunnable implements Runnable {
    private final boolean checked;

    CheckBoxRestoreRunnable(CheckBox checkBox, boolean checked) {
        this.checkBox = checkBox;
        this.checked = checked;
    }

    final CheckBox checkBox;

    @Override
    public void run() {
        this.checkBox.setChecked(this.checked);
        this.checkBox.setPressed(false);
        this.checkBox.applyColor(this.checkBox.getResources().getColor(android.R.color.transparent));
    }
}
