// Stand-in for appcompat-v7's ActionBarActivity (not served): hands the support calls on to the platform action bar.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/**
 * FragmentActivity (support-v4 r7) whose toolbar is the platform action bar.
 */
public class ActionBarActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Platform ActionBar, unlike appcompat's.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
