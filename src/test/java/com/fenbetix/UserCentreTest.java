/*
 * Tests the courier's user-centre screens. They cover the "me" tab's links and logout, list
 * screens that load, refresh and handle offline and expired sessions, the feedback form, about,
 * share, and the links from the parcel list. Screens are built directly with Robolectric. What
 * they start is read from the shadow's started-activity queue, and dialogs are read through
 * ShadowDialog. Network work is awaited with waitUntil, and the session is set up with
 * AppTestBase's loginAs.
 */
package com.fenbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenbetix.activity.app.Setting;
import com.fenbetix.activity.expressage.ExpressageList;
import com.fenbetix.activity.expressage.ProblemExpressage;
import com.fenbetix.activity.user.AboutUs;
import com.fenbetix.activity.user.Advise;
import com.fenbetix.activity.user.CommenProblem;
import com.fenbetix.activity.user.Comment;
import com.fenbetix.activity.user.HistoryRecord;
import com.fenbetix.activity.user.Login;
import com.fenbetix.activity.user.MsgCenter;
import com.fenbetix.activity.user.Share;
import com.fenbetix.activity.user.UserCenter;
import com.fenbetix.app.FenbetixApp;
import com.fenbetix.eventbus.OnOrderDelEvent;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

public class UserCentreTest extends AppTestBase {
    private static final String PHONE = "13800138001";

    /**
     * Pops the next started intent and gives its target class, or null if nothing was started;
     * each call consumes one intent.
     */
    private static Class<?> started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    private static String dialogText() {
        // Collects all text in the most recently shown dialog's window, so it sees only the latest
        // dialog.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void acceptDialog() {
        // Confirms the latest dialog through its flat accept button, using tapFlat rather than
        // performClick.
        tapFlat(ShadowDialog.getLatestDialog().findViewById(R.id.button_accept));
    }

    /** Pulls the list down and lets go, as a finger would. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Down at y=10, then a move and an up at y=300, 50 ms apart. The 290 px drag passes a
            // touch slop and 64 dp of pull at ordinary densities. dispatchTouchEvent lets the
            // layout's intercept logic see each event.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, i == 0 ? 10 : 300, 0));
        }
    }

    @Test
    public void tabMeOpensItsScreensAndLogsOutAfterAsking() throws Exception {
        loginAs(PHONE, "1");
        // Registers a push account so the check after logout, that it was cleared, has something
        // to clear.
        XGPushManager.registerPush(context(), PHONE);
        TabMain main = Robolectric.buildActivity(TabMain.class).setup().get();
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.tv_userPhone)).getText().toString());
        int[] items = {R.id.tv_msgCenter, R.id.tv_historyRecord, R.id.tv_comment, R.id.tv_commenProblem,
                R.id.tv_iwanttoshare, R.id.tv_advise, R.id.tv_aboutUs};
        Class<?>[] screens = {MsgCenter.class, HistoryRecord.class, Comment.class, CommenProblem.class,
                Share.class, Advise.class, AboutUs.class};
        // items and screens are parallel arrays: clicking items[i] must start exactly screens[i].
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(screens[i], started(main));
        }

        main.findViewById(R.id.btn_logout).performClick();
        assertTrue(dialogText().contains("确定退出账户吗？"));
        // Before confirming, nothing is started and the token is still held; only the dialog's
        // accept logs out.
        assertNull(started(main));
        assertFalse(FenbetixApp.token.isEmpty());
        acceptDialog();
        // Logout leaves TOKEN stored as an empty string rather than removing it, so the default
        // null is not returned.
        assertEquals("", context().getSharedPreferences("userInfo", 0).getString("TOKEN", null));
        assertNull(XGPushManager.registeredAccount);
        assertEquals(Login.class, started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void listScreensLoadReloadOfflineAndExpiredSession() throws Exception {
        ConnectivityManager connectivity = context().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Class<?>[] screens = {MsgCenter.class, CommenProblem.class, Comment.class};
        String[] firstRows = {"系统升级通知", "收不到验证码怎么办？", "送货很快，态度很好。"};
        // Each screen goes through the whole sequence, and the last step ends the session, so each
        // round logs in again first.
        for (int i = 0; i < screens.length; i++) {
            loginAs(PHONE, "1");
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            ListView list = screen.findViewById(R.id.list);
            SwipeRefreshLayout spinner = screen.findViewById(R.id.container);
            // A non-null adapter marks the end of the first load, after which the spinner must be
            // off.
            waitUntil(() -> list.getAdapter() != null);
            assertFalse(spinner.isRefreshing());
            View row = list.getAdapter().getView(0, null, list);
            assertTrue(texts(row).contains(firstRows[i]));
            int[] bars = {R.id.rb_comment_1, R.id.rb_comment_2, R.id.rb_comment_3, R.id.rb_comment_4};
            // The rating check applies only to Comment. The digits of "5545" are the expected
            // stars for the four bars (5, 5, 4, 5); subtracting '0' turns each char into its
            // number.
            for (int k = 0; k < 4 && screen instanceof Comment; k++) {
                assertEquals("5545".charAt(k) - '0', ((RatingBar) row.findViewById(bars[k])).getRating(), 0);
            }

            ListAdapter loaded = list.getAdapter();
            pull(spinner);
            assertTrue(spinner.isRefreshing());
            // A refresh sets a new adapter instance, so the wait compares by identity with the one
            // loaded first.
            waitUntil(() -> list.getAdapter() != loaded);
            assertFalse(spinner.isRefreshing());

            // A null active network means offline: the pull must not leave the spinner running,
            // and a dialog offers network settings instead.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            pull(spinner);
            assertFalse(spinner.isRefreshing());
            assertTrue(dialogText().contains("网络情况不佳，是否设置网络？"));
            acceptDialog();
            assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

            // online again, but the courier has logged in elsewhere since
            shadowOf(connectivity).setActiveNetworkInfo(online);
            // Logging in again on the server makes the session the app holds stale, so the next
            // refresh is answered as an expired login.
            server.login(PHONE, "1");
            pull(spinner);
            waitUntil(() -> !spinner.isRefreshing());
            assertTrue(dialogText().contains("登录信息异常，请重新登录"));
            acceptDialog();
            assertEquals(Login.class, started(screen));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void historyOpenedOfflineClosesWhenAnOrderIsDeleted() throws Exception {
        loginAs(PHONE, "1");
        // Going offline before building the screen makes its first load show the network dialog
        // straight away.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HistoryRecord history = Robolectric.buildActivity(HistoryRecord.class).setup().get();
        assertTrue(dialogText().contains("网络情况不佳，是否设置网络？"));
        // The screen closes on this event even though its dialog is still open.
        EventBus.getDefault().post(new OnOrderDelEvent());
        assertTrue(history.isFinishing());
    }

    @Test
    public void adviseCountsRefusesEmptyAndSends() throws Exception {
        loginAs(PHONE, "1");
        Advise advise = Robolectric.buildActivity(Advise.class).setup().get();
        EditText box = advise.findViewById(R.id.et_advise);
        TextView hint = advise.findViewById(R.id.tv_wordlimit);
        assertEquals("你还可输入200字", hint.getText().toString());
        // Whitespace alone counts as empty. The expected toast includes a trailing space, so it
        // must match exactly.
        box.setText("  ");
        advise.findViewById(R.id.btn_submit).performClick();
        assertEquals("反馈内容不能为空 ", ShadowToast.getTextOfLatestToast());

        box.setText("送件地址abc");
        // The hint is recounted as the text changes, without any click.
        assertEquals("你还可输入194字", hint.getText().toString());
        advise.findViewById(R.id.btn_submit).performClick();
        // The box is cleared only after a successful send, so an empty box marks that the request
        // has finished.
        waitUntil(() -> box.getText().length() == 0);
        assertEquals(1, server.received("feedback").size());
        assertEquals("送件地址abc", server.received("feedback").get(0).optString("content"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsVersionNameOfManifest() {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        assertEquals("即时送（快递员）版本号: V 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void shareActionOpensSharePanel() {
        Share share = Robolectric.buildActivity(Share.class).setup().get();
        Toolbar toolbar = share.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_share, 0));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The share panel is a chooser intent whose title lists the targets.
        assertEquals("分享到 微信、微信朋友圈、QQ、QQ空间、新浪微博", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
    }

    @Test
    public void expressageListOpensUserCentreAndSetting() throws Exception {
        loginAs(PHONE, "1");
        ExpressageList home = Robolectric.buildActivity(ExpressageList.class).setup().get();
        home.findViewById(R.id.iv_user).performClick();
        // The user centre is built from the very intent the list started, so the extras it was
        // given are used.
        UserCenter centre = Robolectric.buildActivity(UserCenter.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        assertEquals(PHONE, ((TextView) centre.findViewById(R.id.tv_userPhone)).getText().toString());

        home.findViewById(R.id.iv_setting).performClick();
        Setting setting = Robolectric.buildActivity(Setting.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        setting.findViewById(R.id.tv_checkUpdate).performClick();
        // In the Setting activity, the update row starts ProblemExpressage, which is what is
        // asserted here.
        assertEquals(ProblemExpressage.class, started(setting));
    }
}
