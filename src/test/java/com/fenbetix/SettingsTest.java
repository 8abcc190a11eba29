/*
 * Tests the settings page of TabMain and the API calls it relies on, running against the local
 * server and helpers that AppTestBase supplies (loginAs, waitUntil, server, tapFlat, context).
 * Each test logs a courier in, builds the activity, then drives it by clicks. Checks look at three
 * places: SharedPreferences, requests the server recorded by name, and what Robolectric shadows
 * saw (started intents, dialogs, notifications). Network replies arrive off the main thread, so
 * each check on them is preceded by waitUntil.
 */
package com.fenbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenbetix.api.ApiServiceImpl;
import com.fenbetix.http.ResultCallback;
import com.fenbetix.widget.ButtonFlat;
import com.fenbetix.widget.ConfirmDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends AppTestBase {

    /** TabMain of a logged-in courier, turned to its settings page. */
    private TabMain settingsPage() throws Exception {
        // Most tests need a session, because the page's uploads carry the logged-in phone number.
        loginAs("13800138001", "1");
        TabMain main = Robolectric.buildActivity(TabMain.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private SharedPreferences settings() {
        // Mode 0 is MODE_PRIVATE; the test reads and writes the same file the app uses, so seeded
        // values and stored changes both go through here.
        return context().getSharedPreferences("settingInfo", 0);
    }

    @Test
    public void switchesShowStoredValuesAndEachChangeIsStoredAndUploaded() throws Exception {
        // commit() writes synchronously, so the seeded values are in place before the activity is
        // built and reads them into its switches.
        settings().edit().putBoolean("isPush", false).putBoolean("isLJzd", true).commit();
        TabMain main = settingsPage();
        assertEquals("v1.0", ((TextView) main.findViewById(R.id.tv_checkUpdate)).getText().toString());
        // Only showing the stored values must not upload anything; a request is sent only after a
        // switch changes.
        assertTrue(server.received("setting").isEmpty());

        main.findViewById(R.id.switch_ispush).performClick();
        waitUntil(() -> server.received("setting").size() == 1);
        assertTrue(settings().getBoolean("isPush", false));
        // Each click uploads the whole flag string, not just the changed flag; with isPush turned
        // on it reads "11110".
        assertEquals("11110", server.received("setting").get(0).optString("setting"));
        assertEquals("13800138001", server.received("setting").get(0).optString("phone"));

        main.findViewById(R.id.switch_isDriverVoice).performClick();
        main.findViewById(R.id.switch_isDriverzd).performClick();
        // Two clicks in a row give two uploads that can overlap, so the server may record them in
        // either order.
        waitUntil(() -> server.received("setting").size() == 3);
        assertFalse(settings().getBoolean("isDriverVoice", true));
        assertTrue(settings().getBoolean("isDriverzd", false));
        String sent = server.received("setting").get(1).optString("setting")
                + server.received("setting").get(2).optString("setting");
        // From "11110", switching voice off clears the fourth flag ("11100") and switching zd on
        // sets the fifth ("11101"). Either arrival order is accepted: "11100"+"11101" or
        // "11101"+"11100".
        assertTrue(sent, sent.equals("1110011101") || sent.equals("1110111100"));
    }

    /** Keeps what the API tells a caller: the reply, or "failed". */
    static class Told implements ResultCallback {
        /**
         * Stays null until the API answers, so a non-null value is what ends the wait; a failure
         * stores "failed", which then fails the status check.
         */
        Object result;

        public void onFailure() {
            result = "failed";
        }

        public void onSuccess(Object object) {
            result = object;
        }

        /**
         * Progress is ignored; only the final answer counts here.
         */
        public void onProgress(int percent) {
        }
    }

    @Test
    public void courierSettingAndOpenedOrderCallsAnswerTheirCaller() throws Exception {
        loginAs("13800138001", "1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Told courier = new Told();
        Told setting = new Told();
        Told opened = new Told();
        new ApiServiceImpl().queryCourier(activity, "116.397,39.908", courier);
        new ApiServiceImpl().updateSetting(activity, "11111", setting);
        new ApiServiceImpl().updateOpenStatus(activity, "1001", opened);
        // Waits until all three calls have answered, whatever the order; a failure also counts as
        // an answer.
        waitUntil(() -> courier.result != null && setting.result != null && opened.result != null);
        for (Told told : new Told[]{courier, setting, opened}) {
            // The reply is checked as text for a JSON status of 0, and that text is the assertion
            // message, so a failing call shows what it got.
            assertTrue(String.valueOf(told.result), String.valueOf(told.result).contains("\"status\":0"));
        }
    }

    @Test
    public void confirmDialogShowsItsCancelTextAndFlatButtonsNeedNoText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity, "新版本", "发现新版本是否更新？");
        dialog.setCancelText("以后再说");
        dialog.show();
        assertEquals("以后再说", ((ButtonFlat) dialog.findViewById(R.id.button_cancel)).getText());
        // No assertion follows: the check is that building a ButtonFlat with a background
        // attribute and no text throws nothing.
        new ButtonFlat(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "@color/primary").build());
    }

    @Test
    public void hotlineOpensTheDialerAndIsCounted() throws Exception {
        TabMain main = settingsPage();
        main.findViewById(R.id.tv_dial).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click below is
        // checked only through the count.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55501234-1000", dial.getDataString());
        main.findViewById(R.id.tv_dial).performClick();
        String counted = context().getSharedPreferences("count", 0).getString("phoneTime", "");
        // Each dial adds an entry "0:number:value" and entries are joined by ';'. After two clicks
        // there are exactly two, and the third field must be non-empty and hold no ';'.
        assertTrue(counted, counted.matches("0:010-55501234-1000:[^;]+;0:010-55501234-1000:[^;]+"));
    }

    @Test
    public void confirmedUpdateIsDownloadedWithProgressButUnsignedFileIsNotInstalled() throws Exception {
        // The server now reports version "2", newer than the page's "v1.0", so checking for
        // updates offers one.
        server.setVersion("2");
        TabMain main = settingsPage();
        main.findViewById(R.id.tv_checkUpdate).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // only starts after the confirmation count as an install
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        tapFlat(dialog.findViewById(R.id.button_accept));

        NotificationManager manager = context().getSystemService(NotificationManager.class);
        // The download posts notification 0; the wait ends once its text reads "100".
        waitUntil(() -> {
            Notification n = shadowOf(manager).getNotification(0);
            return n != null && "100".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        });
        Notification n = shadowOf(manager).getNotification(0);
        assertEquals("FenbeTix.apk", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        File apk = new File(Environment.getExternalStorageDirectory() + "/fenbetix/apk/FenbeTix.apk");
        // The whole file must equal this exact text, read as UTF-8.
        assertEquals("FenbeTix update package (stand-in bytes)\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // Idling runs whatever the finished download posted; as the test name says, the file is
        // not a signed package, so no activity may start.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
