/*
 * Accept action of the problem screen's session-expired dialog: reaches CommenProblem through the
 * callback's field, opens Login and finishes that screen so back navigation skips it.
 */
package com.fenbetix.activity.user;

import android.content.Intent;
import android.view.View;

class ProblemReloginListener implements View.OnClickListener {
    final ProblemListCallback listener;

    ProblemReloginListener(ProblemListCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.problem.startActivity(new Intent(listener.problem, Login.class));
        listener.problem.finish();
    }
}
